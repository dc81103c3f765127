package com.lorleren.earnmi.utils;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Signs in to the IM service with the signature the app server issued.
 */
public class TUIUtil {
    /**
     * The IM application id (placeholder).
     */
    private static final int SDK_APP_ID = 1400000000;

    public static void LoginTUI(Context context, String userId, String userSig, TUICallback callback) {
        // userSig has to be issued for this userId under SDK_APP_ID; the outcome is reported
        // through callback.
        TUILogin.login(context, SDK_APP_ID, userId, userSig, callback);
    }
}
