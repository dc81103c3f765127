/*
 * Runs a paged pull-to-refresh list screen. initView lets the subclass bind the list and refresh
 * layout, then wires the pull-down and pull-up gestures to the shared page counter. initListener
 * makes a tap on the empty view retry. After each load the subclass calls recycleComplete and
 * showView.
 */
package com.lorleren.earnmi.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleren.earnmi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A screen with a paged list: pull down reloads page 1, pull up loads the next page, and the empty
 * view (shown instead of the list when there is nothing) retries on tap.
 */
public abstract class BaseListActivity extends BaseActivity {

    public RecyclerView xRecyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public int page = 1;
    protected View emptyView;

    protected abstract void bindRecyclerView();

    protected abstract void refresh();

    protected abstract void loadMore();

    protected abstract void tryAgain();

    @Override
    protected void initView() {
        // The subclass must assign smartRefreshLayout and xRecyclerView here, or the listener
        // calls below throw NullPointerException.
        bindRecyclerView();
        emptyView = findViewById(R.id.empty_view);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts the list from the first page, whatever page was
                // reached before.
                page = 1;
                refresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before loadMore runs, so loadMore reads the page to fetch. For
                // example, after a refresh page is 1, and the first pull-up asks for 2.
                page++;
                loadMore();
            }
        });
    }

    @Override
    protected void initListener() {
        // emptyView is only found in initView, so that hook must have run first, or this call hits
        // null.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgain();
            }
        });
    }

    /**
     * Stops both the refresh and the load-more animation, so one call works whichever gesture
     * started the request.
     */
    public void recycleComplete() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * The empty view and the list swap places, so exactly one of them is visible at a time.
     */
    public void showView(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        xRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
