package com.lorleren.earnmi;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lorleren.earnmi.utils.DataStoreUtils;
import com.lorleren.earnmi.utils.UserUtil;
import com.umeng.commonsdk.UMConfigure;

/**
 * The application: keeps the instance for static access, the chosen and located city, and starts
 * the analytics SDK once the user has accepted the agreement.
 */
public class EarnApplication extends Application {

    private static final String UM_APP_KEY = "earnmi_um_appkey";
    private static final String UM_CHANNEL = "official";

    /**
     * Set in onCreate, so getInstance and getContext return null until the application has been
     * created.
     */
    private static EarnApplication instance;

    /**
     * Process-wide: cityName is the city the user chose, locationCityName the one found by
     * location. Both are empty again after a restart, when only citySn comes back from storage.
     */
    public static String cityName;
    public static String locationCityName;
    public static String citySn;
    public static String areaSn;

    public static EarnApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Initialised before anything below reads stored values.
        DataStoreUtils.init(this);
        // The city code saved by the last location or city choice is used until a new one comes.
        String sn = UserUtil.getUserCitySN();
        if (!TextUtils.isEmpty(sn)) {
            citySn = sn;
        }
        // Before the agreement is accepted the SDK stays off; MainActivity calls initUM on accept.
        if (DataStoreUtils.getBoolean("is_agress", false)) {
            initUM();
        }
    }

    public void initUM() {
        UMConfigure.init(this, UM_APP_KEY, UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
