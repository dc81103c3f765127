/*
 * Resolves a place name to a district adcode with the AMap district search and stores the first
 * match in the shared static EarnApplication.citySn. Both methods set up the query and attach a
 * listener before starting the asynchronous search, so the result arrives later in that listener.
 * The one-argument form also saves the code through UserUtil, while the TextView form instead
 * shows the matched district's name.
 */
package com.lorleren.earnmi.utils;

import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.lorleren.earnmi.EarnApplication;

import java.util.List;

public class LocationUtils {
    //高德SDK 区域搜索关键字搜索到地址编码
    public static void getCityCode(String address) throws AMapException {
        DistrictSearch districtSearch = new DistrictSearch(EarnApplication.getContext());
        //查询参数设置和发送异步请求
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(address);
        // Boundary coordinates are not requested, since neither listener uses them.
        districtSearchQuery.setShowBoundary(false);
        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener(){
                @Override
                public void onDistrictSearched(DistrictResult districtResult) {
                    //获得行政区域查询结果
                    List<DistrictItem> districtItems = districtResult.getDistrict();
                    // When nothing matches, citySn and the saved value stay unchanged. Otherwise
                    // only the first district is used, even if the keyword matched several.
                    if (districtItems == null || districtItems.isEmpty()) return;
                    EarnApplication.citySn = districtItems.get(0).getAdcode();
                    UserUtil.saveUserCitySN(EarnApplication.citySn);
                }
            }
        );
        // The query and listener are set before the search starts, and the result comes back
        // through the listener.
        districtSearch.searchDistrictAnsy();
    }

    public static void getCityCode(String address, TextView textView) throws AMapException {
        DistrictSearch districtSearch = new DistrictSearch(EarnApplication.getContext());
        //查询参数设置和发送异步请求
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(address);
        districtSearchQuery.setShowBoundary(false);
        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener(){
                @Override
                public void onDistrictSearched(DistrictResult districtResult) {
                    //获得行政区域查询结果
                    List<DistrictItem> districtItems = districtResult.getDistrict();
                    if (districtItems != null && !districtItems.isEmpty()) {
                        // citySn is updated here but, unlike in getCityCode(String), it is not
                        // saved through UserUtil.
                        EarnApplication.citySn = districtItems.get(0).getAdcode();
                        // No match leaves the text as it was.
                        textView.setText(districtItems.get(0).getName());
                    }
                }
            }
        );
        districtSearch.searchDistrictAnsy();
    }
}
