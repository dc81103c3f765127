// Stand-in for Umeng's MobclickAgent (com.umeng.analytics): the real SDK is served but fails JVM
// verification under Robolectric. Events are accepted and logged; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i("MobclickAgent", "event " + eventId + " " + map);
    }
}
