package com.lorleren.earnmi.utils;

import android.util.Log;

/**
 * Log lines under one tag, or under the given one.
 */
public class LogUtils {
    private static final String TAG = "earnmi";

    public static void e(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
