/*
 * Shows the user's collected items in a pull-to-refresh list. initView asks UserPresenterImpl for
 * the list, and the presenter answers through updateUi, which parses each JSON entry into a
 * CollectBean and hands the batch to CollectAdapter. Pull-to-refresh sends the same request again.
 * Loading more is turned off, so a refresh is the only way to request the list again.
 */
package com.lorleren.earnmi.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.adapter.CollectAdapter;
import com.lorleren.earnmi.base.BaseListActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.bean.CollectBean;
import com.lorleren.earnmi.bean.ListBean;
import com.lorleren.earnmi.http.presenterimpl.UserPresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.collect_task_recycle)
    RecyclerView collectTaskRecycle;
    @BindView(R.id.collect_task_refresh)
    SmartRefreshLayout collectTaskRefresh;

    private UserPresenterImpl userPresenter;
    private CollectAdapter collectAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        showView(true);
        setTitle("我的收藏");

        userPresenter = new UserPresenterImpl(this, this);
        userPresenter.getCollectList();

        collectAdapter = new CollectAdapter(this);
        collectTaskRecycle.setLayoutManager(new LinearLayoutManager(this));
        collectTaskRecycle.setAdapter(collectAdapter);
    }

    @Override
    protected void bindRecyclerView() {
        // Hands this screen's views to the base class fields that its refresh handling works
        // through. Loading more is disabled because loadMore does nothing here.
        xRecyclerView = collectTaskRecycle;
        smartRefreshLayout = collectTaskRefresh;
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void refresh() {
        userPresenter.getCollectList();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void updateUi(Object object, int id) {
        // Only responses tagged 300004 are handled, and any other id leaves the list untouched.
        // recycleComplete runs before parsing, whatever the array holds.
        if (300004 == id) {
            recycleComplete();
            ListBean bean = (ListBean) object;
            JSONArray array = bean.getArray();
            List<CollectBean> beanList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                CollectBean collectBean = JSON.parseObject(jsonObject.toString(), CollectBean.class);
                beanList.add(collectBean);
            }
            // With page 1 the parsed batch replaces the adapter's contents; otherwise it is
            // appended. An empty array on page 1 clears the list, and showView then receives true.
            if (page == 1) {
                collectAdapter.setList(beanList);
            } else {
                collectAdapter.addData(beanList);
            }
            showView(collectAdapter.getData().isEmpty());
        }
    }

    @Override
    protected void tryAgain() {

    }
}
