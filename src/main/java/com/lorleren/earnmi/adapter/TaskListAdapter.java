/*
 * Binds TaskListBean entries to item_task_list cards: title, a salary string with unit, an address
 * or fallback text, the first business name, and a row of label chips built in code. The chips'
 * pixel sizes are computed once in the constructor, so every bind reuses them. The enroll button
 * is hidden or shown for the whole adapter by hideBtn. Its click handler runs only through
 * TaskListAdapter_ViewBinding.
 */
package com.lorleren.earnmi.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.bean.TaskListBean;
import com.lorleren.earnmi.utils.ScreenUtil;
import com.lorleren.earnmi.utils.ToastUtil;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {

    private Context mContext;

    private int paddingLR = 0;
    private int paddingTB = 0;
    private int textSize = 0;
    private LinearLayout itemTaskTips;
    /**
     * Defaults to false, so the one-argument constructor leaves the enroll button visible.
     */
    private boolean isHideBtn = false;

    public TaskListAdapter(Context mContext, boolean hideBtn) {
        super(R.layout.item_task_list);
        this.mContext = mContext;
        // The 4dp horizontal padding, converted to pixels, is also reused as the gap to the right
        // of each chip.
        paddingLR = ScreenUtil.dip2px(mContext, 4);
        paddingTB = ScreenUtil.dip2px(mContext, 3);
        // textSize is already in pixels, so getTaskTipText must apply it with COMPLEX_UNIT_PX; the
        // default unit would scale it a second time as sp.
        textSize = ScreenUtil.sp2px(mContext, 12);

        isHideBtn = hideBtn;
    }

    public TaskListAdapter(Context mContext) {
        super(R.layout.item_task_list);
        this.mContext = mContext;
        paddingLR = ScreenUtil.dip2px(mContext, 4);
        paddingTB = ScreenUtil.dip2px(mContext, 3);
        textSize = ScreenUtil.sp2px(mContext, 12);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {

        helper.setText(R.id.item_task_shop_name, item.getTitle());
        setMoneyText(helper.getView(R.id.item_task_remuneration), item);
        // Only address type 1 shows the item's own address; every other value shows the text for
        // an unrestricted address.
        if (item.getAddressType() == 1) {
            helper.setText(R.id.item_task_location, item.getAddress());
        } else {
            helper.setText(R.id.item_task_location, "不限地址");
        }
        //取第一个企业的名称
        List<TaskListBean.BusinessDTO> business = item.getBusiness();
        // business must be non-null and hold at least one entry; an empty list throws
        // IndexOutOfBoundsException here.
        helper.setText(R.id.item_task_boss_name, business.get(0).getBusinessName());

        itemTaskTips = helper.getView(R.id.item_task_tips);
        // View holders are recycled, so the chips from the previously bound item must be removed,
        // or the labels would pile up across binds.
        itemTaskTips.removeAllViews();
        for (int i = 0; i < item.getLabelName().size(); i++) {
            itemTaskTips.addView(getTaskTipText(item.getLabelName().get(i)));
        }
        // With isHideBtn true the enroll button is set to GONE, so it takes no space in the card.
        helper.setGone(R.id.item_task_enroll,isHideBtn);

    }

    private TextView getTaskTipText(String tip) {
        TextView tipText = new TextView(mContext);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tipText.setText(tip);
        tipText.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        tipText.setBackgroundResource(R.drawable.screen_un_click_bg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // Only a right margin is set, so the chips sit in a row with paddingLR between them and no
        // gap before the first one.
        params.setMargins(0, 0, paddingLR, 0);

        tipText.setLayoutParams(params);
        return tipText;
    }

    /**
     * Shows a toast; this runs only after TaskListAdapter_ViewBinding has attached its listener to
     * the enroll view.
     */
    @OnClick(R.id.item_task_enroll)
    public void onClick() {
        ToastUtil.show("报名");
    }

    /**
     * 设置钱
     */
    private void setMoneyText(TextView textView, TaskListBean taskListBean) {

        String unit = "";//薪资单位

        // Amount types 1 to 6 map to a unit suffix. Any other type leaves unit empty, so only the
        // number is shown.
        switch (taskListBean.getAmountType()) {
            case 1:
                unit = "元/天";
                break;
            case 2:
                unit = "元/小时";
                break;
            case 3:
                unit = "元/周";
                break;
            case 4:
                unit = "元/月";
                break;
            case 5:
                unit = "元/次";
                break;
            case 6:
                unit = "其他计算";
                break;
        }

        String money = "";
        String minMoney = "";
        String maxMoney = "";
        // Salary type 1 shows the max amount alone; any other type shows a range. For example, min
        // 100, max 200 and amount type 1 give "100 - 200元/天".
        if (taskListBean.getSalaryType() == 1) {//固定工资
            money = taskListBean.getMaxAmount() + "";
        } else {
            minMoney = taskListBean.getMinAmount() + "";
            maxMoney = taskListBean.getMaxAmount() + "";

            money = minMoney + " - " + maxMoney;
        }

        money += unit;

        textView.setText(money);
    }


    /**
     * 福利 增值服务 1:包住宿 2:包工作餐 3:交通补助 4:加班补助 5:有提成 6:奖金奖励 7:转正机会
     */
    private String getWelfareText(int type) {
        // A code outside 1 to 7 matches no case, so the method returns the empty string.
        String text = "";
        switch (type) {
            case 1:
                text = "包住宿";
                break;
            case 2:
                text = "包工作餐";
                break;
            case 3:
                text = "交通补助";
                break;
            case 4:
                text = "加班补助";
                break;
            case 5:
                text = "有提成";
                break;
            case 6:
                text = "奖金奖励";
                break;
            case 7:
                text = "转正机会";
                break;
        }
        return text;
    }
}
