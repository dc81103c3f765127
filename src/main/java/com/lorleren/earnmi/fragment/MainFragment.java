/*
 * Shows a paged task list with three tab filters (all, newest, nearby), a ScreenDialog and a
 * one-shot location fix. initView requests the area list and the task classification list, loads
 * the first page of tasks and starts the AMap client only when fine-location permission is
 * granted. Filter state lives in public fields: initCondition resets them, refreshData turns them
 * into a task-list request, and the fragment itself is handed to ScreenDialog. The presenters
 * answer through updateUi, where code 200000 fills the task adapter, 500003 fills cityBeanList and
 * 200005 fills classifyList. A successful fix writes the city to the location label and to static
 * fields of EarnApplication.
 */
package com.lorleren.earnmi.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorleren.earnmi.EarnApplication;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.activity.LocationActivity;
import com.lorleren.earnmi.activity.SearchActivity;
import com.lorleren.earnmi.activity.TaskDetailsActivity;
import com.lorleren.earnmi.adapter.TaskListAdapter;
import com.lorleren.earnmi.base.BaseListFragment;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.bean.CityBean;
import com.lorleren.earnmi.bean.ClassifyListBean;
import com.lorleren.earnmi.bean.ListBean;
import com.lorleren.earnmi.bean.TaskListBean;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.http.presenterimpl.CommonPresenterImpl;
import com.lorleren.earnmi.http.presenterimpl.TaskPresenterImpl;
import com.lorleren.earnmi.utils.FileUtils;
import com.lorleren.earnmi.utils.LocationUtils;
import com.lorleren.earnmi.utils.LogUtils;
import com.lorleren.earnmi.utils.PermissionsUtils;
import com.lorleren.earnmi.utils.ToastUtil;
import com.lorleren.earnmi.views.ScreenDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MainFragment extends BaseListFragment implements BasePresenter {
    @BindView(R.id.main_all)
    TextView mainAll;
    @BindView(R.id.main_newest)
    TextView mainNewest;
    @BindView(R.id.main_nearby)
    TextView mainNearby;
    @BindView(R.id.main_screen_layout)
    FrameLayout mainScreenLayout;
    /**
     * Public and written both by the location listener and by initData; it holds the placeholder
     * text until a city is known.
     */
    @BindView(R.id.main_location_text)
    public TextView mainLocationText;
    @BindView(R.id.main_task_recycle)
    RecyclerView mainTaskRecycle;
    @BindView(R.id.main_task_refresh)
    SmartRefreshLayout mainTaskRefresh;
    TextView temp;
    @BindView(R.id.main_screen_text)
    TextView mainScreenText;
    @BindView(R.id.main_screen_view)
    ImageView mainScreenView;
    private CommonPresenterImpl commonPresenter;
    private TaskPresenterImpl taskPresenter;
    private TaskListAdapter taskListAdapter;
    /**
     * Task type filter; -1 is the value initCondition restores.
     */
    private int taskType = -1;
    /**
     * Area filter sent with every task request. initCondition resets it to -1, and the nearby tab
     * replaces it with the application's city code when that parses as an integer.
     */
    public int areaSn = -1;
    /**
     * Filled from the 500003 response and cleared before each fill, so a repeated response does
     * not duplicate cities.
     */
    public List<CityBean> cityBeanList = new ArrayList<>();
    /**
     * Filled from the 200005 response; refreshData indexes into it with secondSortSelect and
     * secondSortItemSelect.
     */
    public List<ClassifyListBean> classifyList = new ArrayList<>();
    /**
     * Amount and sex filters; initCondition resets both to 0.
     */
    public int amountWay;
    public int sex;

    /**
     * Set by the newest and nearby tabs respectively; initCondition clears both first, so after a
     * tab click at most one of them is true.
     */
    public boolean isNew;
    public boolean isNearby;
    public int secondSortSelect = -1; //-1为未选择
    /**
     * Index into the children of the classification picked by secondSortSelect; -1 when no child
     * is chosen.
     */
    public int secondSortItemSelect = -1;
    /**
     * Created on first use and then kept, so every later tap shows the same dialog.
     */
    private ScreenDialog screenDialog;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        commonPresenter = new CommonPresenterImpl(this, this);
        // The area and classification lists are requested here, and their answers arrive in
        // updateUi.
        commonPresenter.getAreaList2();
        taskPresenter = new TaskPresenterImpl(this, this);
        taskPresenter.classifyList();
        // Starts with the all tab highlighted, which matches the unfiltered first request made
        // below.
        setCheckText(mainAll);
        taskListAdapter = new TaskListAdapter(mActivity);
        mainTaskRecycle.setLayoutManager(new LinearLayoutManager(mActivity));
        mainTaskRecycle.setAdapter(taskListAdapter);
        refreshData(true);
        PackageManager pkgManager = mActivity.getPackageManager();
        // 定位权限未授予时只提示, 不初始化定位
        boolean hasLocationPermission =
                pkgManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, FileUtils.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (hasLocationPermission){
            try {
                // Any exception from initLocation is only printed, so the list keeps working
                // without a location fix.
                initLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ToastUtil.show("请开启定位权限来获取app完整功能~");
        }
    }

    /**
     * Builds a request from the current filters at the page the base class holds. Choosing a child
     * without a parent makes the parent default to index 0. Example: secondSortSelect -1 and
     * secondSortItemSelect 2 become parent 0, so sortId is classifyList.get(0).getId() and childId
     * is the id of that entry's child at index 2. With an empty classifyList both ids are -1.
     */
    public void refreshData(boolean isRefresh) {
        if (secondSortSelect == -1 && secondSortItemSelect != -1) {
            secondSortSelect = 0;
        }
        int sortId = secondSortSelect != -1 && classifyList.size() > 0 ? classifyList.get(secondSortSelect).getId() : -1;
        int childId = secondSortSelect != -1 && secondSortItemSelect != -1 && classifyList.size() > 0 ?
                classifyList.get(secondSortSelect).getChildren().get(secondSortItemSelect).getId() : -1;
        taskPresenter.getTaskList(page, null, taskType, false, areaSn, amountWay, sex, isNew, isNearby, sortId, childId);
    }

    @Override
    protected void initData() {
        // Replaces only the placeholder with a city the application already knows, so a city the
        // label already shows is not overwritten.
        if (mainLocationText.getText().toString().equals("定位") && EarnApplication.cityName != null) {
            mainLocationText.setText(EarnApplication.cityName);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registers the enroll button in each row for child clicks, which show a toast.
        taskListAdapter.addChildClickViewIds(R.id.item_task_enroll);
        taskListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_task_enroll) {
                    ToastUtil.show("报名");
                }
            }
        });
        taskListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens task details with the tapped task's id under the key intent_int.
                startActivity(new Intent(mActivity, TaskDetailsActivity.class).
                        putExtra("intent_int", ((TaskListBean) adapter.getData().get(position)).getId()));
            }
        });
    }

    /**
     * Pull to refresh, retry and load more all rebuild the request from the current filters; only
     * the page value held by the base class differs between them.
     */
    @Override
    protected void refresh() {
        refreshData(true);
    }

    @Override
    protected void loadMore() {
        refreshData(false);
    }

    @Override
    protected void tryAgain() {
        refreshData(true);
    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = mainTaskRecycle;
        smartRefreshLayout = mainTaskRefresh;
    }

    @OnClick({R.id.main_search_view, R.id.main_search_btn, R.id.main_all, R.id.main_nearby, R.id.main_newest, R.id.main_location_text,
            R.id.main_screen_layout, R.id.main_screen_text})
    public void onClick(View view) {
        switch (view.getId()) {

            // Each tab resets every filter, returns to page 1 and uses the shorter getTaskList
            // overload, which carries no classification ids.
            case R.id.main_all:
                initCondition();
                page = 1;
                taskPresenter.getTaskList(page, null, taskType, false, areaSn, amountWay, sex, isNew, isNearby);
                setCheckText(mainAll);
                break;
            case R.id.main_nearby:
                initCondition();
                page = 1;
                isNearby = true;
                int area;
                // Example: if EarnApplication.citySn is null or not numeric, parseInt throws and
                // area falls back to areaSn, which initCondition has just set to -1.
                try {
                    area = Integer.parseInt(EarnApplication.citySn);
                } catch (Exception e) {
                    area = areaSn;
                }
                areaSn = area;
                taskPresenter.getTaskList(page, null, taskType, false, area, amountWay, sex, isNew, isNearby);
                setCheckText(mainNearby);
                break;
            case R.id.main_newest:
                initCondition();
                page = 1;
                isNew = true;
                taskPresenter.getTaskList(page, null, taskType, false, areaSn, amountWay, sex, isNew, isNearby);
                setCheckText(mainNewest);
                break;
            case R.id.main_location_text:
                // LocationActivity opens only after the location permission check passes; a
                // refusal does nothing.
                mActivity.permissionsUtils.checkPermissions(mActivity, Constants.LOCATION_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        startActivity(new Intent(mActivity, LocationActivity.class));
                    }

                    @Override
                    public void refusePermissions() {

                    }
                });
                break;
            case R.id.main_search_view:
            case R.id.main_search_btn:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            case R.id.main_screen_layout:
            case R.id.main_screen_text:
                showScreenDialog();
                break;
        }
    }

    /**
     * Restores the default of every filter and clears the screen button's selected look; the tab
     * handlers then set the one flag their tab needs.
     */
    public void initCondition() {
        taskType = -1;
        areaSn = -1;
        amountWay = 0;
        sex = 0;
        isNew = false;
        isNearby = false;
        secondSortSelect = -1;
        secondSortItemSelect = -1;
        setScreenStatus(false);
    }

    /**
     * Clears the bold and selected state from all three tabs before marking the given one, so
     * exactly one tab looks active.
     */
    private void setCheckText(TextView textView) {
        mainNewest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mainNearby.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mainAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mainNewest.setSelected(false);
        mainNearby.setSelected(false);
        mainAll.setSelected(false);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setSelected(true);
    }

    /**
     * Applies the selected state to the screen container, its text and its icon together, so the
     * three render as one control.
     */
    public void setScreenStatus(boolean seletect) {
        mainScreenLayout.setSelected(seletect);
        mainScreenText.setSelected(seletect);
        mainScreenView.setSelected(seletect);
    }

    private void showScreenDialog() {
        if (screenDialog == null) {
            screenDialog = new ScreenDialog(mActivity, this);
        }
        screenDialog.show();
    }

    @Override
    public void updateUi(Object object, int what) {
        if (what == 200000) {
            recycleComplete();
            JSONArray array = ((ListBean) object).getArray();
            List<TaskListBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(JSON.parseObject(array.optJSONObject(i).toString(), TaskListBean.class));
            }
            // Page 1 replaces the adapter's data and any other page appends to it; showView then
            // receives whether the adapter is empty after the change.
            if (page == 1) taskListAdapter.setList(list);
            else taskListAdapter.addData(list);
            showView(taskListAdapter.getData().isEmpty());
        }
        if (what == 500003) {
            JSONArray array = (JSONArray) object;
            cityBeanList.clear();
            for (int i = 0; i < array.length(); i++) {
                CityBean item = JSON.parseObject(array.optJSONObject(i).toString(), CityBean.class);
                cityBeanList.add(item);
            }
            // Only a dialog that already exists receives the new city list here.
            if (screenDialog != null)
                screenDialog.setLocation(cityBeanList);
        }
        if (200005 == what) {
            JSONArray array = (JSONArray) object;
            classifyList.clear();
            for (int i = 0; i < array.length(); i++) {
                ClassifyListBean item = JSON.parseObject(array.optJSONObject(i).toString(), ClassifyListBean.class);
                classifyList.add(item);
            }
        }
    }

    //初始化定位
    public AMapLocationClient mLocationClient = null;
    /**
     * Receives the fix from the location client. On success it logs the details, puts the city on
     * the label and into EarnApplication's two city-name fields, and asks LocationUtils for the
     * city code. It stores the ad code as areaSn only when that code is non-empty. A null result
     * puts the placeholder text back on the label.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                StringBuffer sb = new StringBuffer();
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    sb.append("定位成功\n");
                    sb.append("定位类型: " + amapLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
                    sb.append("精    度    : " + amapLocation.getAccuracy() + "米\n");
                    sb.append("提供者    : " + amapLocation.getProvider() + "\n");

                    sb.append("速    度    : " + amapLocation.getSpeed() + "米/秒\n");
                    sb.append("角    度    : " + amapLocation.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + amapLocation.getSatellites() + "\n");
                    sb.append("国    家    : " + amapLocation.getCountry() + "\n");
                    sb.append("省            : " + amapLocation.getProvince() + "\n");
                    sb.append("市            : " + amapLocation.getCity() + "\n");
                    sb.append("城市编码 : " + amapLocation.getCityCode() + "\n");
                    sb.append("区            : " + amapLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + amapLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + amapLocation.getAddress() + "\n");
                    sb.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
                    sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                    sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
                }

                //解析定位结果，
                String result = sb.toString();
                LogUtils.e("location info ", result);
                // A failed fix leaves the label, the city names and the city code as they were.
                if (amapLocation.getErrorCode() != 0) return;
                mainLocationText.setText(amapLocation.getCity());
                EarnApplication.cityName=amapLocation.getCity();
                EarnApplication.locationCityName = amapLocation.getCity();
                try {
                    // An AMapException from the city-code lookup is printed and does not stop the
                    // ad code from being stored below.
                    LocationUtils.getCityCode(amapLocation.getCity());
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(amapLocation.getAdCode())) {
                    EarnApplication.areaSn = amapLocation.getAdCode();
                }
            } else {
                mainLocationText.setText("定位");
            }
        }
    };

    /**
     * The privacy show and agree calls for both the location client and the search services come
     * before the client is built, because the AMap SDK requires them before a client is created.
     * The option asks for a single high-accuracy fix, and stopLocation runs before startLocation
     * so any running request ends first.
     */
    private void initLocation() throws Exception {
            AMapLocationClient.updatePrivacyAgree(mActivity.getApplicationContext(), true);
            AMapLocationClient.updatePrivacyShow(mActivity.getApplicationContext(), true, true);
            ServiceSettings.updatePrivacyShow(mActivity.getApplicationContext(), true, true);
            ServiceSettings.updatePrivacyAgree(mActivity.getApplicationContext(), true);
            mLocationClient = new AMapLocationClient(mActivity.getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只定位一次
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(mLocationOption);
                //停止定位
                mLocationClient.stopLocation();
                //使用一次定位
                mLocationClient.startLocation();
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client holds the listener, and through it this fragment and its views.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Built in initLocation; it stays null when location permission was not granted.
     */
    public AMapLocationClientOption mLocationOption = null;
}
