// Stand-in for TUICore's TUILogin (TUIKit and the IM SDK are not available here): signs in through
// the stand-in V2TIMManagerImpl, which keeps the user in memory, and keeps the app context that
// the TUIKit stand-ins open their screens with.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManagerImpl;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    private static Context appContext;

    /** Answers on the main thread; an empty userSig is refused. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, final TUICallback callback) {
        appContext = context.getApplicationContext();
        // sdkAppId is ignored here; the library initializes the IM SDK with it before signing in.
        V2TIMManagerImpl.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public static boolean isUserLogined() {
        return V2TIMManagerImpl.getInstance().getLoginUser() != null;
    }

    public static String getLoginUser() {
        return V2TIMManagerImpl.getInstance().getLoginUser();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
