/*
 * Bottom sheet of search filters with three grid lists: cities from the list passed in, fixed
 * settlement-type choices, and fixed sex-limit choices. The constructor builds one adapter per
 * list, and initView lays the grids out and calls initListener. Each item tap marks that one item
 * selected and writes a filter value straight into the SearchActivity's fields. The clear button
 * resets those fields and all selections, while the confirm button asks the activity to refresh
 * its buttons and reload before closing.
 */
package com.lorleren.earnmi.views;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.activity.SearchActivity;
import com.lorleren.earnmi.adapter.ScreenSortAdapter;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseDialog;
import com.lorleren.earnmi.bean.CityBean;
import com.lorleren.earnmi.bean.ScreenBean;
import com.lorleren.earnmi.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchScreenDialog extends BaseDialog {
    @BindView(R.id.screen_location_list)
    RecyclerView screenLocationList;
    @BindView(R.id.screen_settlement_list)
    RecyclerView screenSettlementList;
    @BindView(R.id.screen_sex_limit_list)
    RecyclerView screenSexLimitList;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;
    /**
     * Holds the context cast in the constructor, so only a SearchActivity can open this dialog.
     */
    private SearchActivity mContext;
    private ScreenSortAdapter screenLocationAdapter;
    private ScreenSortAdapter screenSettlementAdapter;
    private ScreenSortAdapter screenSexLimitAdapter;
    /**
     * Kept so location taps can look up a city's sn by the tapped position. The location items are
     * built from this list in the same order, so position i refers to the same city in both.
     */
    List<CityBean> cityBeanList;

    public SearchScreenDialog(BaseActivity context, List<CityBean> cityBeanList) {
        super(context, R.style.dialog);
        mContext = (SearchActivity) context;
        this.cityBeanList = cityBeanList;
        // Creates one ScreenBean per city name, in list order. An empty city list gives an empty
        // location grid.
        List<ScreenBean> screenLocationBeanList = new ArrayList<>();
        for (int i = 0; i < cityBeanList.size(); i++) {
            screenLocationBeanList.add(new ScreenBean(cityBeanList.get(i).getName()));
        }
        List<ScreenBean> screenSettlementBeanList = new ArrayList<>();
        // Order matters because the tapped position is stored as amountWay. Entry 0 here therefore
        // matches the 0 that the clear button restores.
        screenSettlementBeanList.add(new ScreenBean("全部"));
        screenSettlementBeanList.add(new ScreenBean("日结"));
        screenSettlementBeanList.add(new ScreenBean("月结"));
        screenSettlementBeanList.add(new ScreenBean("周结"));
        screenSettlementBeanList.add(new ScreenBean("完工结"));
        screenSettlementBeanList.add(new ScreenBean("面议"));

        List<ScreenBean> screenSexLimitBeanList = new ArrayList<>();
        // Likewise, the tapped position becomes sex, and clear resets it to 0, which is the first
        // entry here.
        screenSexLimitBeanList.add(new ScreenBean("不限"));
        screenSexLimitBeanList.add(new ScreenBean("男生可做"));
        screenSexLimitBeanList.add(new ScreenBean("女生可做"));

        screenLocationAdapter = new ScreenSortAdapter(screenLocationBeanList, false, false);
        screenSettlementAdapter = new ScreenSortAdapter(screenSettlementBeanList, false, false);
        screenSexLimitAdapter = new ScreenSortAdapter(screenSexLimitBeanList, false, false);
    }

    @Override
    protected void initView() {
        getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        setGravity(Gravity.BOTTOM);
        setIsHeightFull(true);
        setScreen(1.0);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this, SearchScreenDialog.this);
        // Each list is a three-column grid; for example, the six settlement entries fill two rows.
        screenLocationList.setLayoutManager(new GridLayoutManager(mContext, 3));
        screenLocationList.addItemDecoration(new SpaceItemDecoration());
        screenLocationList.setAdapter(screenLocationAdapter);

        screenSettlementList.setLayoutManager(new GridLayoutManager(mContext, 3));
        screenSettlementList.addItemDecoration(new SpaceItemDecoration());
        screenSettlementList.setAdapter(screenSettlementAdapter);

        screenSexLimitList.setLayoutManager(new GridLayoutManager(mContext, 3));
        screenSexLimitList.addItemDecoration(new SpaceItemDecoration());
        screenSexLimitList.setAdapter(screenSexLimitAdapter);

        initListener();

        // The list area is 78% of the screen height minus a 96dp top margin. For example, on a
        // 2000 px screen where dip2px yields 288 px, the height is (int)(1560 - 288) = 1272 px.
        int topMargin = ScreenUtil.dip2px(mContext, 96.0F);
        // The cast assumes listLayout sits inside a ConstraintLayout; with any other parent it
        // throws ClassCastException.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) listLayout.getLayoutParams();
        param.height = (int) (ScreenUtil.getHeight(mContext) * 0.78 - topMargin);
        listLayout.setLayoutParams(param);
    }

    private void initListener() {
        screenLocationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection is single choice: refreshList marks only the tapped item, then
                // notifyDataSetChanged redraws the whole grid.
                refreshList((List<ScreenBean>) adapter.getData(), position);
                screenLocationAdapter.notifyDataSetChanged();
                // If a city's sn does not parse as an integer, the exception is swallowed and
                // areaSn keeps its previous value. searchScreenSelected is still set below.
                try {
                    int sn = Integer.parseInt(cityBeanList.get(position).getSn());
                    mContext.areaSn = sn;
                } catch (Exception e) {
                }
                mContext.searchScreenSelected = true;
            }
        });

        screenSettlementAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                refreshList((List<ScreenBean>) adapter.getData(), position);
                screenSettlementAdapter.notifyDataSetChanged();
                // The index itself is the stored value, so it ranges from 0 to 5 with the current
                // list.
                mContext.amountWay = position;
                mContext.searchScreenSelected = true;
            }
        });

        screenSexLimitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                refreshList((List<ScreenBean>) adapter.getData(), position);
                screenSexLimitAdapter.notifyDataSetChanged();
                mContext.sex = position;
                mContext.searchScreenSelected = true;
            }
        });
    }

    /**
     * Selects only the item at position and deselects all others. A position outside the list
     * deselects every item, and a null list is ignored.
     */
    private void refreshList(List<ScreenBean> list, int position) {
        if (null == list) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == position);
        }
    }

    @OnClick({R.id.screen_dismiss, R.id.screen_sure, R.id.screen_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            // Clear restores the defaults (-1 for area, 0 for the other two) and deselects every
            // grid item. It updates the button state without reloading, and the dialog stays open.
            case R.id.screen_clear:
                mContext.areaSn = -1;
                mContext.amountWay = 0;
                mContext.sex = 0;
                for (int i = 0; i < screenLocationAdapter.getData().size(); i++) {
                    screenLocationAdapter.getData().get(i).setSelected(false);
                }
                for (int i = 0; i < screenSettlementAdapter.getData().size(); i++) {
                    screenSettlementAdapter.getData().get(i).setSelected(false);
                }
                for (int i = 0; i < screenSexLimitAdapter.getData().size(); i++) {
                    screenSexLimitAdapter.getData().get(i).setSelected(false);
                }
                screenLocationAdapter.notifyDataSetChanged();
                screenSettlementAdapter.notifyDataSetChanged();
                screenSexLimitAdapter.notifyDataSetChanged();
                mContext.searchScreenSelected = false;
                mContext.refreshBtnStatus();
                break;
            // Closes without reverting anything, so values from earlier taps remain in the
            // activity's fields.
            case R.id.screen_dismiss:
                dismiss();
                break;
            // Filter values were already written on each tap, so confirm only refreshes the
            // buttons, reloads, and closes.
            case R.id.screen_sure:
                mContext.refreshBtnStatus();
                mContext.refreshData();
                dismiss();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_search_screen;
    }

}
