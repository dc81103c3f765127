package com.lorleren.earnmi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorleren.earnmi.EarnApplication;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.bean.CityBean;
import com.lorleren.earnmi.fragment.MainFragment;
import com.lorleren.earnmi.http.presenterimpl.CommonPresenterImpl;
import com.lorleren.earnmi.utils.ActivityManagerUtil;
import com.lorleren.earnmi.utils.UserUtil;
import com.lorleren.earnmi.views.SideLetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

/**
 * City choice: the located city on top, then every city grouped by the first letter of its
 * pinyin, with a letter bar that scrolls the list. A choice becomes the home list's city.
 */
public class LocationActivity extends BaseActivity implements BasePresenter {

    private RecyclerView locationRecycle;
    /**
     * Kept for scrollToPositionWithOffset, which puts the target row at the top of the list.
     */
    private LinearLayoutManager layoutManager;
    private BaseQuickAdapter<CityBean, BaseViewHolder> cityAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView() {
        setTitle("选择城市");
        TextView current = findViewById(R.id.location_current);
        current.setText("当前定位：" + (TextUtils.isEmpty(EarnApplication.locationCityName) ? "未定位" : EarnApplication.locationCityName));
        locationRecycle = findViewById(R.id.location_recycle);
        layoutManager = new LinearLayoutManager(this);
        locationRecycle.setLayoutManager(layoutManager);
        cityAdapter = new BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.item_city) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CityBean item) {
                // The position comes from the item, so the row just above it in the sorted list
                // decides whether this row starts a group.
                int position = getItemPosition(item);
                // The letter heads only the first city of its group.
                boolean first = position == 0 || !item.getLetter().equals(getData().get(position - 1).getLetter());
                helper.setText(R.id.item_city_letter, item.getLetter());
                helper.setGone(R.id.item_city_letter, !first);
                helper.setText(R.id.item_city_name, item.getName());
            }
        };
        locationRecycle.setAdapter(cityAdapter);
        SideLetterBar letterBar = findViewById(R.id.location_letter_bar);
        letterBar.setOverlay(findViewById(R.id.location_overlay));
        letterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // "定位" and "热门" have no group of their own: they go back to the top.
                if (letter.length() > 1) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    return;
                }
                // The list is sorted by letter, so the first match is the head of its group. A
                // letter with no cities does not scroll.
                for (int i = 0; i < cityAdapter.getData().size(); i++) {
                    if (letter.equals(cityAdapter.getData().get(i).getLetter())) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The city list comes back to updateUi as 500002.
        new CommonPresenterImpl(this, this).getAreaList1();
    }

    @Override
    protected void initListener() {
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter has no header, so position indexes getData directly.
                chooseCity(cityAdapter.getData().get(position));
            }
        });
        findViewById(R.id.location_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The located city is chosen through its entry in the list, which holds its code.
                for (CityBean bean : cityAdapter.getData()) {
                    if (bean.getName().equals(EarnApplication.locationCityName)) {
                        chooseCity(bean);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Updates the process-wide city, saves its code, refreshes the home list if it is open, then
     * closes this screen.
     */
    private void chooseCity(CityBean bean) {
        EarnApplication.cityName = bean.getName();
        EarnApplication.citySn = bean.getSn();
        // Saved so that EarnApplication.onCreate restores citySn on the next launch.
        UserUtil.saveUserCitySN(bean.getSn());
        MainActivity mainActivity = (MainActivity) ActivityManagerUtil.getInstance().getActivity(MainActivity.class);
        // If the home screen is not open, only the static and stored values change.
        if (mainActivity != null) {
            MainFragment mainFragment = mainActivity.getMainFragment();
            mainFragment.mainLocationText.setText(bean.getName());
            // The chosen area belonged to the old city: the new city's areas are fetched for the
            // filter dialog, and the list starts again from its first page.
            mainFragment.areaSn = -1;
            new CommonPresenterImpl(mainActivity, mainFragment).getAreaList2();
            // The page is reset before refreshData(true), so the reload starts at page 1.
            mainFragment.page = 1;
            mainFragment.refreshData(true);
        }
        finish();
    }

    @Override
    public void updateUi(Object object, int id) {
        // 500002 is the city list.
        if (500002 == id) {
            // For this id the answer is a JSONArray of city objects.
            JSONArray array = (JSONArray) object;
            List<CityBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each element is turned back into text and bound to CityBean by fastjson.
                list.add(JSON.parseObject(array.optJSONObject(i).toString(), CityBean.class));
            }
            // A stable sort: cities keep the server's order inside their letter.
            Collections.sort(list, new Comparator<CityBean>() {
                @Override
                public int compare(CityBean o1, CityBean o2) {
                    // Plain String order compares UTF-16 values, so e.g. "A" sorts before "B".
                    return o1.getLetter().compareTo(o2.getLetter());
                }
            });
            // Replaces any earlier list completely.
            cityAdapter.setList(list);
        }
    }
}
