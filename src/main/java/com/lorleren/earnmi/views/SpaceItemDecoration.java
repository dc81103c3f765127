package com.lorleren.earnmi.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleren.earnmi.utils.ScreenUtil;

/**
 * Puts the same gap, 5dp, on every side of each item, so neighbouring items sit 10dp apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 5.0F;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is converted from dp on every call using the parent's context, so it follows
        // screen density. At 3x density, 5dp is 15px.
        int space = ScreenUtil.dip2px(parent.getContext(), SPACE_DP);
        outRect.set(space, space, space, space);
    }
}
