package com.lorleren.earnmi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorleren.earnmi.R;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Both arrays are indexed in step: index n gives the icon and label for the same welfare item,
     * so order must match.
     */
    private int[] imgs = new int[]{R.drawable.icon_encase, R.drawable.icon_andy, R.drawable.icon_traffic_subsidies,
            R.drawable.icon_free_training, R.drawable.icon_commission, R.drawable.icon_bonus_reward, R.drawable
            .icon_positive_opportunities};
    private String[] texts = new String[]{"包住宿", "包工作餐", "交通补助", "加班补助", "有提成", "奖金奖励", "转正机会"};

    public WelfareAdapter(List<String> data) {
        super(R.layout.item_welfare, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int num = 0;
        try {
            // Welfare codes run from 1 to 7, so code n is index n - 1; a non-numeric item falls
            // back to index 0.
            num = Integer.parseInt(item) - 1;
        } catch (Exception e) {

        }

        // A code below 1 or above 7 throws ArrayIndexOutOfBoundsException.
        helper.setText(R.id.item_text, texts[num]);
        helper.setImageResource(R.id.item_img, imgs[num]);
    }
}
