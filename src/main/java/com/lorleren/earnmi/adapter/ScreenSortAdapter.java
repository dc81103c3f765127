/*
 * Binds each ScreenBean to an item_screen_sort row and shows which items are selected in one of
 * three styles, chosen by the two constructor flags. In second-sort mode a selected item gets bold
 * text. Otherwise selection is shown by the background colour: white or transparent when isSort is
 * true, and yellow or light grey when it is false. itemText and screenLayout are overwritten on
 * every bind, so they only hold the row bound last.
 */
package com.lorleren.earnmi.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.bean.ScreenBean;

import java.util.List;

public class ScreenSortAdapter extends BaseQuickAdapter<ScreenBean, BaseViewHolder> {
    private TextView itemText;
    private FrameLayout screenLayout;
    private int selectedPosition = 0;
    private boolean isSort = false;
    private boolean isSecondSort = false;

    public ScreenSortAdapter(List<ScreenBean> data, boolean mIsSort, boolean mIsSecondSort) {
        super(R.layout.item_screen_sort, data);

        isSort = mIsSort;
        isSecondSort = mIsSecondSort;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScreenBean item) {

        itemText = helper.findView(R.id.item_screen_name);
        itemText.setText(item.getScreenText());
        screenLayout = helper.findView(R.id.item_screen_layout);

        // When isSecondSort is true, isSort is ignored, only the typeface changes and the
        // background stays as the layout defines it.
        if (!isSecondSort) {
            if (isSort) {
                //是否筛选
                if (item.isSelected()) {
                    // Each branch sets a value for both the selected and the unselected case, so a
                    // recycled row never keeps the look of the item it showed before.
                    screenLayout.setBackgroundColor(Color.WHITE);
                } else {
                    screenLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                if (item.isSelected()) {
                    screenLayout.setBackgroundColor(Color.parseColor("#FFD100"));
                } else {
                    screenLayout.setBackgroundColor(Color.parseColor("#F5F7F9"));
                }
            }
        } else {
            if (item.isSelected()) {
                itemText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                itemText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }


}
