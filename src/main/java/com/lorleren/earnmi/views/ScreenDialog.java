/*
 * Bottom filter sheet that edits MainFragment's filter fields directly. The constructor builds one
 * list of selectable beans per panel: headings plus category names on the left, a child list for
 * each category, and fixed settlement and sex choices. initView binds the views and attaches the
 * adapters. Tapping a heading swaps the adapter in the right-hand grid, and tapping a category
 * swaps the second list to that category's children. Every choice writes its position into the
 * fragment. Sure switches filtering on, goes back to page 1 and reloads; clear resets the fragment
 * and every mark. Marks live in the ScreenBean objects themselves, so they survive switching
 * panels.
 */
package com.lorleren.earnmi.views;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.adapter.ScreenSortAdapter;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseDialog;
import com.lorleren.earnmi.bean.CityBean;
import com.lorleren.earnmi.bean.ClassifyListBean;
import com.lorleren.earnmi.bean.ScreenBean;
import com.lorleren.earnmi.fragment.MainFragment;
import com.lorleren.earnmi.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter sheet for MainFragment. The left column lists three headings (area, settlement way, sex
 * limit) followed by the categories; a heading shows its choices in the grid on the right, a
 * category is chosen at once and shows its children. Choices are written straight into the
 * fragment's fields.
 */
public class ScreenDialog extends BaseDialog {
    /**
     * Left-column rows before the first category; a category at row r is classifyList[r - HEADINGS].
     */
    private static final int HEADINGS = 3;

    @BindView(R.id.screen_sort_list)
    RecyclerView screenSortList;
    @BindView(R.id.screen_second_sort_list)
    RecyclerView screenSecondSortList;
    @BindView(R.id.screen_type_list)
    RecyclerView screenTypeList;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;

    /**
     * All filter state is read and written on this fragment; the sheet keeps no copy of it.
     */
    private MainFragment mainFragment;
    private List<CityBean> cityBeanList;
    /**
     * This one list instance stays with areaAdapter; setLocation refills it in place, so the
     * adapter keeps showing it.
     */
    private List<ScreenBean> areaBeanList = new ArrayList<>();
    /**
     * Children of each category, in classifyList order.
     */
    private List<List<ScreenBean>> childBeanLists = new ArrayList<>();
    private ScreenSortAdapter sortAdapter;
    private ScreenSortAdapter secondSortAdapter;
    private ScreenSortAdapter areaAdapter;
    private ScreenSortAdapter settlementAdapter;
    private ScreenSortAdapter sexLimitAdapter;

    public ScreenDialog(BaseActivity context, MainFragment mainFragment) {
        super(context, R.style.dialog);
        this.mainFragment = mainFragment;

        List<ScreenBean> sortBeanList = new ArrayList<>();
        sortBeanList.add(new ScreenBean("区域"));
        sortBeanList.add(new ScreenBean("结算方式"));
        sortBeanList.add(new ScreenBean("性别要求"));
        // classifyList is read only here, so categories added to the fragment later don't appear
        // in this sheet.
        for (ClassifyListBean classify : mainFragment.classifyList) {
            sortBeanList.add(new ScreenBean(classify.getName()));
            List<ScreenBean> children = new ArrayList<>();
            if (classify.getChildren() != null) {
                for (int i = 0; i < classify.getChildren().size(); i++) {
                    children.add(new ScreenBean(classify.getChildren().get(i).getName()));
                }
            }
            // Added even when empty, so childBeanLists[k] matches category k and left-list row k +
            // HEADINGS.
            childBeanLists.add(children);
        }
        // The first heading is the one shown when the sheet opens.
        sortBeanList.get(0).setSelected(true);

        // The position clicked is stored as amountWay and sex, so the order is their meaning.
        List<ScreenBean> settlementBeanList = new ArrayList<>();
        settlementBeanList.add(new ScreenBean("全部"));
        settlementBeanList.add(new ScreenBean("日结"));
        settlementBeanList.add(new ScreenBean("月结"));
        settlementBeanList.add(new ScreenBean("周结"));
        settlementBeanList.add(new ScreenBean("完工结"));
        settlementBeanList.add(new ScreenBean("面议"));
        List<ScreenBean> sexLimitBeanList = new ArrayList<>();
        sexLimitBeanList.add(new ScreenBean("不限"));
        sexLimitBeanList.add(new ScreenBean("男生可做"));
        sexLimitBeanList.add(new ScreenBean("女生可做"));

        sortAdapter = new ScreenSortAdapter(sortBeanList, true, false);
        // Starts empty; a category tap gives it that category's child list through setNewInstance.
        secondSortAdapter = new ScreenSortAdapter(new ArrayList<ScreenBean>(), false, true);
        areaAdapter = new ScreenSortAdapter(areaBeanList, false, false);
        settlementAdapter = new ScreenSortAdapter(settlementBeanList, false, false);
        sexLimitAdapter = new ScreenSortAdapter(sexLimitBeanList, false, false);
        setLocation(mainFragment.cityBeanList);
    }

    @Override
    protected void initView() {
        getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        setGravity(Gravity.BOTTOM);
        setIsHeightFull(true);
        setScreen(1.0);
        setCanceledOnTouchOutside(true);
        // Binding has to come before the RecyclerViews below are used, since those fields are null
        // until then.
        ButterKnife.bind(this, ScreenDialog.this);
        screenSortList.setLayoutManager(new LinearLayoutManager(mContext));
        screenSortList.setAdapter(sortAdapter);
        screenSecondSortList.setLayoutManager(new LinearLayoutManager(mContext));
        screenSecondSortList.setAdapter(secondSortAdapter);
        screenTypeList.setLayoutManager(new GridLayoutManager(mContext, 3));
        screenTypeList.addItemDecoration(new SpaceItemDecoration());
        screenTypeList.setAdapter(areaAdapter);
        // The sheet opens on the area heading, so the children list starts hidden behind the grid.
        screenSecondSortList.setVisibility(View.GONE);

        initListener();

        // Same height as the search filter sheet: 78% of the screen minus 96dp.
        int topMargin = ScreenUtil.dip2px(mContext, 96.0F);
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) listLayout.getLayoutParams();
        // Example: a 2000px screen at density 3 makes 96dp 288px, and 2000 × 0.78 = 1560, so the
        // height is 1272px.
        param.height = (int) (ScreenUtil.getHeight(mContext) * 0.78 - topMargin);
        listLayout.setLayoutParams(param);
    }

    /**
     * Replaces the area choices; called at creation and when the fragment's area list arrives.
     */
    public void setLocation(List<CityBean> list) {
        cityBeanList = list;
        areaBeanList.clear();
        // Built index for index from cityBeanList, so grid position p is cityBeanList[p], which
        // the area click relies on.
        for (int i = 0; i < cityBeanList.size(); i++) {
            areaBeanList.add(new ScreenBean(cityBeanList.get(i).getName()));
        }
        areaAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        sortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks the tapped left row, whether it is a heading or a category.
                refreshList(sortAdapter.getData(), position);
                sortAdapter.notifyDataSetChanged();
                if (position < HEADINGS) {
                    // Positions 0, 1 and 2 map to the area, settlement and sex adapters, in the
                    // order the headings were added.
                    screenTypeList.setAdapter(position == 0 ? areaAdapter : position == 1 ? settlementAdapter : sexLimitAdapter);
                    screenTypeList.setVisibility(View.VISIBLE);
                    screenSecondSortList.setVisibility(View.GONE);
                    return;
                }
                // Choosing a category means any of its children until one is picked.
                mainFragment.secondSortSelect = position - HEADINGS;
                mainFragment.secondSortItemSelect = -1;
                // Clears the marks in every category, not just the new one, so a child mark from
                // an earlier category is gone when that category is shown again.
                for (List<ScreenBean> children : childBeanLists) {
                    refreshList(children, -1);
                }
                // Example: with HEADINGS 3, tapping row 5 selects category 2 and shows
                // childBeanLists[2].
                secondSortAdapter.setNewInstance(childBeanLists.get(position - HEADINGS));
                screenSecondSortList.setVisibility(View.VISIBLE);
                screenTypeList.setVisibility(View.GONE);
            }
        });

        secondSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getData is the current category's child list, so the mark is kept on the shared
                // ScreenBean objects.
                refreshList(secondSortAdapter.getData(), position);
                secondSortAdapter.notifyDataSetChanged();
                // An index within the chosen category's children, read together with
                // secondSortSelect.
                mainFragment.secondSortItemSelect = position;
            }
        });

        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                refreshList(areaBeanList, position);
                areaAdapter.notifyDataSetChanged();
                try {
                    // A non-numeric sn leaves areaSn as it was, as in the search filter sheet.
                    mainFragment.areaSn = Integer.parseInt(cityBeanList.get(position).getSn());
                } catch (Exception e) {
                }
            }
        });

        settlementAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                refreshList(settlementAdapter.getData(), position);
                settlementAdapter.notifyDataSetChanged();
                mainFragment.amountWay = position;
            }
        });

        sexLimitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                refreshList(sexLimitAdapter.getData(), position);
                sexLimitAdapter.notifyDataSetChanged();
                mainFragment.sex = position;
            }
        });
    }

    /**
     * Makes the given position the only selected item; -1 unselects all.
     */
    private void refreshList(List<ScreenBean> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == position);
        }
    }

    @OnClick({R.id.dismiss, R.id.screen_sure, R.id.screen_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_clear:
                // Resets the fragment's filters and every mark here; the list reloads on sure.
                mainFragment.initCondition();
                refreshList(areaBeanList, -1);
                refreshList(settlementAdapter.getData(), -1);
                refreshList(sexLimitAdapter.getData(), -1);
                for (List<ScreenBean> children : childBeanLists) {
                    refreshList(children, -1);
                }
                areaAdapter.notifyDataSetChanged();
                settlementAdapter.notifyDataSetChanged();
                sexLimitAdapter.notifyDataSetChanged();
                // secondSortAdapter shows one of the child lists just reset, so it has to be
                // redrawn too.
                secondSortAdapter.notifyDataSetChanged();
                break;
            case R.id.dismiss:
                dismiss();
                break;
            case R.id.screen_sure:
                // Filtering is switched on and the page set to 1 before refreshData runs, so the
                // reload uses the choices made here from the first page.
                mainFragment.setScreenStatus(true);
                mainFragment.page = 1;
                mainFragment.refreshData(true);
                dismiss();
                break;
        }
    }

    @Override
    protected int getContentView() {
        // The layout that supplies every id bound above.
        return R.layout.dialog_screen;
    }
}
