package com.lorleren.earnmi.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same gap, 5dp, on every side of each item, so neighbouring items sit 10dp apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 5.0F;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = (int) (SPACE_DP * parent.getResources().getDisplayMetrics().density + 0.5F);
        outRect.set(space, space, space, space);
    }
}
