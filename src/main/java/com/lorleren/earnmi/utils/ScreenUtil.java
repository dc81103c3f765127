package com.lorleren.earnmi.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/sp to pixel conversion.
 */
public class ScreenUtil {
    /**
     * Set by the first initMetric call; until then getHeight reads the context's own metrics.
     */
    private static DisplayMetrics metrics;

    public static void initMetric(Activity activity) {
        metrics = activity.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // giving 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Screen height in pixels, as read by initMetric once it has run.
     */
    public static int getHeight(Context context) {
        if (metrics != null) {
            return metrics.heightPixels;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
