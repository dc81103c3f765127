package com.lorleren.earnmi.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.bean.EnrollTaskBean;

/**
 * Sign-up rows: the task's title, its pay, the sign-up status and when it was made.
 */
public class EnrollAdapter extends BaseQuickAdapter<EnrollTaskBean, BaseViewHolder> {

    /**
     * Status text by status 1 to 3, the same order as MyEnrollActivity's tabs.
     */
    private static final String[] STATUS = {"", "已报名", "已录取", "已结束"};

    public EnrollAdapter(Context context) {
        super(R.layout.item_enroll);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnrollTaskBean item) {
        int status = item.getStatus();
        helper.setText(R.id.item_enroll_title, item.getTitle());
        // Uses the same pay text as favourites, so an EnrollTaskBean is passed as a TaskListBean.
        helper.setText(R.id.item_enroll_money, CollectAdapter.getMoneyText(item));
        // STATUS[0] is empty so that status indexes it directly. Any status outside 1 to 3 shows
        // nothing.
        helper.setText(R.id.item_enroll_status, status >= 1 && status < STATUS.length ? STATUS[status] : "");
        helper.setText(R.id.item_enroll_time, "报名时间 " + item.getSignTime());
    }
}
