/*
 * Task search screen that starts in history mode and switches to a paged result list when a search
 * runs. On init it asks the task presenter for saved keywords and the common presenter for the
 * area list. A search starts when the search button or a history entry is tapped, and it sends the
 * edit box text and the public filter fields to getTaskList. Every reply arrives in updateUi and
 * is told apart by its request code: 200006 loads history, 200007 empties history, 200000 loads
 * task rows and 500003 loads areas. Nothing in this class assigns the filter fields beyond their
 * initial values.
 */
package com.lorleren.earnmi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.adapter.SearchHistoryAdapter;
import com.lorleren.earnmi.adapter.TaskListAdapter;
import com.lorleren.earnmi.base.BaseListActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.bean.CityBean;
import com.lorleren.earnmi.bean.ListBean;
import com.lorleren.earnmi.bean.SearchBean;
import com.lorleren.earnmi.bean.TaskListBean;
import com.lorleren.earnmi.http.presenterimpl.CommonPresenterImpl;
import com.lorleren.earnmi.http.presenterimpl.TaskPresenterImpl;
import com.lorleren.earnmi.views.ScreenSortDialog;
import com.lorleren.earnmi.views.SearchScreenDialog;
import com.lorleren.earnmi.views.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SearchActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.status_bar_view)
    View statusBarView;              //状态栏占位View
    @BindView(R.id.search_edit)
    EditText searchEdit;              //搜索框
    @BindView(R.id.search_history_list)
    RecyclerView searchHistoryList;          //搜索历史列表
    @BindView(R.id.search_history_layout)
    RelativeLayout searchHistoryLayout;     //历史界面
    @BindView(R.id.screen_text)
    TextView screenText;              //筛选text
    @BindView(R.id.screen_view)
    ImageView screenView;             //筛选箭头View
        @BindView(R.id.screen_layout)
        FrameLayout screenLayout;        //筛选按钮Layout
    @BindView(R.id.screen_sort_text)
    TextView screenSortText;          //排序text
    @BindView(R.id.screen_sort_view)
    ImageView screenSortView;         //排序箭头View
        @BindView(R.id.screen_sort_layout)
        FrameLayout screenSortLayout;    //排序按钮Layout
    @BindView(R.id.search_task_recycle)
    RecyclerView searchTaskRecycle;            //搜索任务列表
    @BindView(R.id.search_task_refresh)
    SmartRefreshLayout searchTaskRefresh;         //搜索任务刷新布局
    @BindView(R.id.search_result_layout)
    LinearLayout searchResultLayout;     //结果界面


    private TaskListAdapter taskListAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;

    private TaskPresenterImpl taskPresenter;
    private CommonPresenterImpl commonPresenter;

    private SearchScreenDialog searchScreenDialog;
    private ScreenSortDialog searchSortDialog;
    /**
     * updateUi clears and refills this list in place instead of replacing it, so the object handed
     * to SearchScreenDialog on its first opening stays the same instance.
     */
    private List<CityBean> cityBeanList = new ArrayList<>();

    /**
     * Starts at -1 and is sent unchanged as the area argument of every task query until something
     * else assigns it.
     */
    public int areaSn = -1;
    public int amountWay;
    public int sex;
    public boolean isNew;
    public boolean isNearby;
    public boolean isHot;
    /**
     * Drives the sort button group through refreshBtnStatus, while searchScreenSelected drives the
     * filter button group.
     */
    public boolean screenSelected;
    public boolean searchScreenSelected;

    @Override
    protected int initContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // The activity is passed as the BasePresenter, so the history reply comes back through
        // updateUi with code 200006.
        taskPresenter = new TaskPresenterImpl(this, this);
        taskPresenter.getSearchList();
        // The history view is shown first, and the result view stays hidden until a search runs.
        showHistoryLayout();

        commonPresenter = new CommonPresenterImpl(this, this);
        // The area reply arrives as code 500003 and fills cityBeanList for the filter dialog.
        commonPresenter.getAreaList2();

        taskListAdapter = new TaskListAdapter(this);
        searchTaskRecycle.setLayoutManager(new LinearLayoutManager(this));
        searchTaskRecycle.setAdapter(taskListAdapter);

        searchHistoryAdapter = new SearchHistoryAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // Each history keyword takes one span for every started 4 characters. For example, length
        // 5 gives 5/4 + 1 = 2 spans, and length 8 gives 2 spans. A keyword longer than 16
        // characters takes the whole row's 4 spans.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter's current data by position, so span sizes always
                // follow whatever list was last set or appended.
                int length = searchHistoryAdapter.getData().get(position).getKeyword().length();
                int i = (length % 4 == 0) ? 0 : 1;
                return Math.min(length / 4 + i, 4);
            }
        });
        searchHistoryList.setLayoutManager(manager);
        searchHistoryList.addItemDecoration(new SpaceItemDecoration());
        searchHistoryList.setAdapter(searchHistoryAdapter);
    }

    /**
     * Resetting page to 1 makes the 200000 reply replace the task list rather than append to it.
     * The -1 third argument matches every other task query in this class.
     */
    public void refreshData() {
        page = 1;
        taskPresenter.getTaskList(page, searchEdit.getText().toString(), -1,
                isHot, areaSn, amountWay, sex, isNew, isNearby);
    }

    /**
     * Copies both selection flags onto their button groups. No method in this class calls it.
     */
    public void refreshBtnStatus() {
        setScreenSortStatus(screenSelected);
        setScreenStatus(searchScreenSelected);
    }

    @Override
    protected void initListener() {
        super.initListener();
        taskListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the task details screen and passes the tapped row's task id as the
                // "intent_int" extra.
                startActivity(new Intent(SearchActivity.this, TaskDetailsActivity.class).putExtra("intent_int", ((TaskListBean) adapter.getData().get(position)).getId()));
            }
        });
        searchHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The keyword goes into the edit box first because refreshData reads the query
                // text from searchEdit.
                searchEdit.setText(searchHistoryAdapter.getData().get(position).getKeyword());
                refreshData();
                showSearchResultLayout();
            }
        });
    }

    @Override
    protected void bindRecyclerView() {
        // Hands the result list and its refresh layout to BaseListActivity, which drives refresh
        // and load-more through the overrides below.
        xRecyclerView = searchTaskRecycle;
        smartRefreshLayout = searchTaskRefresh;
    }

    @Override
    protected void refresh() {
        // Refresh, load-more and retry all send the same query with whatever page the base class
        // currently holds. Only refreshData forces page 1.
        taskPresenter.getTaskList(page, searchEdit.getText().toString(), -1, isHot, areaSn, amountWay, sex, isNew, isNearby);
    }

    @Override
    protected void loadMore() {
        taskPresenter.getTaskList(page, searchEdit.getText().toString(), -1, isHot, areaSn, amountWay, sex, isNew, isNearby);
    }

    @Override
    protected void tryAgain() {
        taskPresenter.getTaskList(page, searchEdit.getText().toString(), -1, isHot, areaSn, amountWay, sex, isNew, isNearby);
    }

    @OnClick({R.id.screen_layout, R.id.screen_sort_layout, R.id.search_btn, R.id.search_history_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen_layout:
                showSearchScreenDialog();
                break;
            case R.id.screen_sort_layout:
                showScreenSortDialog();
                break;
            case R.id.search_btn:
                refreshData();
                showSearchResultLayout();
                break;
            case R.id.search_history_clear:
                // The server's 200007 reply clears the history adapter.
                taskPresenter.delSearchList();
                break;
        }
    }

    private void showHistoryLayout() {
        searchHistoryLayout.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.GONE);
    }

    private void showSearchResultLayout() {
        searchHistoryLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
    }

    private void showSearchScreenDialog() {
        // Each dialog is built on its first opening and then reused, so its state carries over
        // between openings.
        if (searchScreenDialog == null) {
            searchScreenDialog = new SearchScreenDialog(this, cityBeanList);
        }
        searchScreenDialog.show();
    }

    private void showScreenSortDialog() {
        if (searchSortDialog == null) {
            searchSortDialog = new ScreenSortDialog(this);
        }
        searchSortDialog.show();
    }

    private void setScreenStatus(boolean status) {
        screenLayout.setSelected(status);
        screenView.setSelected(status);
        screenText.setSelected(status);
    }

    private void setScreenSortStatus(boolean status) {
        screenSortText.setSelected(status);
        screenSortView.setSelected(status);
        screenSortLayout.setSelected(status);
    }

    @Override
    public void updateUi(Object o, int requstCode) {
        // Replaces the history list when page is 1 and appends otherwise. It uses the same page
        // field as the task list.
        if (200006 == requstCode) {
            ListBean list = (ListBean) o;
            JSONArray array = list.getArray();
            List<SearchBean> lists = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                lists.add(JSON.parseObject(array.optJSONObject(i).toString(), SearchBean.class));
            }
            if (page == 1) {
                searchHistoryAdapter.setList(lists);
            } else {
                searchHistoryAdapter.addData(lists);
            }
        }
        if (200007 == requstCode) {
            // Passing null to setList empties the history adapter.
            searchHistoryAdapter.setList(null);
        }
        if (requstCode == 200000) {
            recycleComplete();
            ListBean list = (ListBean) o;
            JSONArray array = list.getArray();
            List<TaskListBean> lists = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                lists.add(JSON.parseObject(array.optJSONObject(i).toString(), TaskListBean.class));
            }
            if (page == 1) {
                taskListAdapter.setList(lists);
            } else {
                taskListAdapter.addData(lists);
            }
            // showView receives true when no rows remain after the merge, for example when page 1
            // returns zero tasks.
            showView(taskListAdapter.getData().isEmpty());
        }
        if (500003 == requstCode) {
            // Unlike the other codes, this reply is a bare JSONArray rather than a ListBean.
            JSONArray array = (JSONArray) o;
            cityBeanList.clear();
            for (int i = 0; i < array.length(); i++) {
                CityBean city = JSON.parseObject(array.optJSONObject(i).toString(), CityBean.class);
                cityBeanList.add(city);
            }
        }
    }
}
