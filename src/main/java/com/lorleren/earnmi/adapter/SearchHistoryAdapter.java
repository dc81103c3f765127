/*
 * Shows each SearchBean's keyword as one item_search_history row; the constructor passes no data,
 * so the list starts empty until items are added through the base adapter.
 */
package com.lorleren.earnmi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.bean.SearchBean;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        helper.setText(R.id.item_search, item.getKeyword());
    }
}
