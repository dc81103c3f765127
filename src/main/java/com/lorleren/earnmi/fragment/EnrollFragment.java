/*
 * Shows the user's sign-up records in a refreshable list whose filters come from the host
 * MyEnrollActivity. initView builds the presenter and adapter and requests the list with the
 * activity's time, type and status. Pull to refresh and refreshData repeat the same request. The
 * presenter answers through updateUi, where code 300004 carries a ListBean whose JSON entries
 * become EnrollTaskBean items. Load more is switched off, so only the refresh path fills the list.
 */
package com.lorleren.earnmi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.activity.MyEnrollActivity;
import com.lorleren.earnmi.activity.TaskDetailsActivity;
import com.lorleren.earnmi.adapter.EnrollAdapter;
import com.lorleren.earnmi.base.BaseListFragment;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.bean.EnrollTaskBean;
import com.lorleren.earnmi.bean.ListBean;
import com.lorleren.earnmi.http.presenterimpl.UserPresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EnrollFragment extends BaseListFragment implements BasePresenter {
    MyEnrollActivity activity;
    @BindView(R.id.task_recycle)
    RecyclerView taskRecycle;
    @BindView(R.id.task_refresh)
    SmartRefreshLayout taskRefresh;
    private UserPresenterImpl userPresenter;
    private EnrollAdapter enrollAdapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        userPresenter = new UserPresenterImpl(this, this);
        // The cast requires the hosting activity to be a MyEnrollActivity; its time, type and
        // status fields are read afresh on every request, so changing them there and then calling
        // refreshData applies the new filters.
        activity = (MyEnrollActivity) mActivity;
        userPresenter.getSignList(activity.time, activity.type, activity.status);
        enrollAdapter = new EnrollAdapter(mActivity);
        taskRecycle.setLayoutManager(new LinearLayoutManager(mActivity));
        taskRecycle.setAdapter(enrollAdapter);
    }

    /**
     * Public entry point that re-runs the same request as pull to refresh.
     */
    public void refreshData() {
        userPresenter.getSignList(activity.time, activity.type, activity.status);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        enrollAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the tapped record's id to the details screen under the key intent_int.
                startActivity(new Intent(mActivity, TaskDetailsActivity.class)
                        .putExtra("intent_int", ((EnrollTaskBean) adapter.getData().get(position)).getId()));
            }
        });
    }

    @Override
    protected void refresh() {
        userPresenter.getSignList(activity.time, activity.type, activity.status);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void tryAgain() {

    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.fragment_enroll;
    }

    @Override
    protected void bindRecyclerView() {
        // Hands the bound views to the base list class, which works on these fields; the layout's
        // load-more gesture is turned off here.
        xRecyclerView = taskRecycle;
        smartRefreshLayout = taskRefresh;
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void updateUi(Object object, int what) {
        if (what == 300004) {
            recycleComplete();
            JSONArray array = ((ListBean) object).getArray();
            List<EnrollTaskBean> list = new ArrayList<>();
            // Each entry is turned back into text and parsed with fastjson; on page 1 the
            // adapter's list is replaced, and on any other page the items are appended.
            for (int i = 0; i < array.length(); i++) {
                list.add(JSON.parseObject(array.optJSONObject(i).toString(), EnrollTaskBean.class));
            }
            if (page == 1) enrollAdapter.setList(list);
            else enrollAdapter.addData(list);
        }
    }
}
