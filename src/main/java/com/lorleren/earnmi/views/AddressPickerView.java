/*
 * Builds a three-column province, city and district picker in code: a title bar with a sure button
 * above three equal ListViews, each backed by a Column adapter. The view keeps one chosen index
 * per level. Every tap sets its level's index, resets the levels below to 0 and calls refresh.
 * refresh derives the cities from the chosen province and the districts from the chosen city, then
 * pushes all three lists and their marks to the adapters. Nothing is shown until initData supplies
 * the tree.
 */
package com.lorleren.earnmi.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleren.earnmi.bean.AreaBean;
import com.lorleren.earnmi.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district in three columns side by side. Choosing a province shows its cities
 * and a city its districts; the first entry of each column is chosen until another is tapped. Sure
 * reports the three chosen indices.
 */
public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(int provinceIndex, int cityIndex, int districtIndex);
    }

    private List<AreaBean> provinceList = new ArrayList<>();
    /**
     * Indexes into provinceList, the chosen province's children and the chosen city's children; an
     * index can point past an empty list, which childrenOf and the sure check allow for.
     */
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;
    private Column provinceColumn = new Column();
    private Column cityColumn = new Column();
    private Column districtColumn = new Column();
    private ListView cityListView;
    private ListView districtListView;
    private OnAddressPickerSureListener onAddressPickerSure;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        TextView title = newText("选择地区", Color.parseColor("#333333"));
        // Zero width with weight 1 lets the title take all the width left over by the fixed 80dp
        // sure button.
        bar.addView(title, new LayoutParams(0, dp(48), 1));
        TextView sure = newText("确定", Color.parseColor("#333333"));
        sure.setBackgroundColor(Color.parseColor("#FFD100"));
        bar.addView(sure, new LayoutParams(dp(80), dp(48)));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(HORIZONTAL);
        ListView provinceListView = newColumn(columns, provinceColumn);
        cityListView = newColumn(columns, cityColumn);
        districtListView = newColumn(columns, districtColumn);
        // Zero height with weight 1 gives the columns all the vertical space under the bar.
        addView(columns, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                // The lower levels go back to their first entry because the old city and district
                // indices belonged to the previous province's lists.
                cityIndex = 0;
                districtIndex = 0;
                refresh();
                // Scrolls the lower columns back to the top, so the reset first entry is in view.
                cityListView.setSelection(0);
                districtListView.setSelection(0);
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                districtIndex = 0;
                refresh();
                districtListView.setSelection(0);
            }
        });
        districtListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtIndex = position;
                refresh();
            }
        });
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to report until the areas are there down to a district.
                if (onAddressPickerSure != null && districtIndex < districtColumn.list.size()) {
                    onAddressPickerSure.onSureClick(provinceIndex, cityIndex, districtIndex);
                }
            }
        });
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        onAddressPickerSure = listener;
    }

    public void initData(List<AreaBean> list) {
        // The caller's list is held by reference, so later changes to it appear on the next
        // refresh.
        provinceList = list;
        provinceIndex = 0;
        cityIndex = 0;
        districtIndex = 0;
        refresh();
    }

    private void refresh() {
        // Example: a province with 5 cities and cityIndex 0 shows those 5 cities and the first
        // city's districts; a province with null children gives empty city and district columns.
        List<AreaBean> cityList = childrenOf(provinceList, provinceIndex);
        provinceColumn.show(provinceList, provinceIndex);
        cityColumn.show(cityList, cityIndex);
        districtColumn.show(childrenOf(cityList, cityIndex), districtIndex);
    }

    private static List<AreaBean> childrenOf(List<AreaBean> list, int index) {
        // The bounds check covers empty or shorter lists, so an out-of-range index gives an empty
        // column instead of an exception.
        if (index < list.size() && list.get(index).getChildren() != null) {
            return list.get(index).getChildren();
        }
        return new ArrayList<>();
    }

    private ListView newColumn(LinearLayout columns, Column column) {
        ListView listView = new ListView(getContext());
        listView.setAdapter(column);
        // Zero width with weight 1 in each of the three columns splits the row into equal thirds.
        columns.addView(listView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return listView;
    }

    private TextView newText(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private int dp(int value) {
        return ScreenUtil.dip2px(getContext(), value);
    }

    /**
     * One column's names; the chosen row is shown on a yellow ground.
     */
    private class Column extends BaseAdapter {
        List<AreaBean> list = new ArrayList<>();
        /**
         * The position drawn with the highlight; every other row is drawn white.
         */
        int selected;

        void show(List<AreaBean> list, int selected) {
            this.list = list;
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are always TextViews made by newText, so a recycled view can be cast back.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = newText("", Color.parseColor("#333333"));
                textView.setMinHeight(dp(44));
            }
            textView.setText(list.get(position).getName());
            // The background is set on every bind because a recycled row may still carry the
            // highlight from an earlier position.
            textView.setBackgroundColor(position == selected ? Color.parseColor("#FFD100") : Color.WHITE);
            return textView;
        }
    }
}
