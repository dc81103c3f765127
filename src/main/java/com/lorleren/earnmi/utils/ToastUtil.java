package com.lorleren.earnmi.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lorleren.earnmi.EarnApplication;

/**
 * Short toasts from any thread; calls off the main thread are posted to it.
 */
public class ToastUtil {

    public static void show(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // This runs on the main thread, so the call takes the direct path below.
                    show(msg);
                }
            });
            return;
        }
        // The application context is used, so the toast does not depend on any activity.
        Toast.makeText(EarnApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
