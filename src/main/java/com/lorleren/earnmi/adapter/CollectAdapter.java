package com.lorleren.earnmi.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.bean.CollectBean;
import com.lorleren.earnmi.bean.TaskListBean;

/**
 * Favourite rows: the task's title, its pay and when it was saved.
 */
public class CollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {

    /**
     * Pay units by amountType 1 to 6, as on the task list.
     */
    private static final String[] UNITS = {"", "元/天", "元/小时", "元/周", "元/月", "元/次", "其他计算"};

    public CollectAdapter(Context context) {
        super(R.layout.item_collect);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        helper.setText(R.id.item_collect_title, item.getTitle());
        helper.setText(R.id.item_collect_money, getMoneyText(item));
        helper.setText(R.id.item_collect_time, "收藏于 " + item.getCollectTime());
    }

    /**
     * salaryType 1 shows maxAmount only, any other a range; e.g. 100, 200 and amountType 1 give
     * "100 - 200元/天".
     */
    public static String getMoneyText(TaskListBean item) {
        // Appending "" turns the number into text; the range form joins min and max with " - ".
        String money = item.getSalaryType() == 1 ? item.getMaxAmount() + ""
                : item.getMinAmount() + " - " + item.getMaxAmount();
        int type = item.getAmountType();
        // UNITS[0] is empty so that amountType indexes it directly. A type outside 1 to 6 gets no
        // unit.
        return money + (type >= 1 && type < UNITS.length ? UNITS[type] : "");
    }
}
