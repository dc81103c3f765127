// Stand-in for the Tencent IM SDK's V2TIMManagerImpl (the SDK, its server and native libraries are
// not available here). The signed-in user and every profile live in memory in this process; as
// with the SDK, every call answers later, on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManagerImpl {

    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_NOT_LOGGED_IN = 6014;

    private static final V2TIMManagerImpl INSTANCE = new V2TIMManagerImpl();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private String loginUser;

    public static V2TIMManagerImpl getInstance() {
        return INSTANCE;
    }

    /** Signs userID in (an empty userID or userSig is refused); the user gets a profile if it has none. */
    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        main.post(() -> {
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginUser = userID;
            if (!profiles.containsKey(userID)) {
                profiles.put(userID, new V2TIMUserFullInfo());
            }
            callback.onSuccess();
        });
    }

    /** The signed-in user's id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    /** Copies of the profiles of the given users that exist. */
    public void getUsersInfo(final List<String> userIDList, final V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        main.post(() -> {
            if (loginUser == null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMUserFullInfo> result = new ArrayList<>();
            for (String id : userIDList) {
                V2TIMUserFullInfo info = profiles.get(id);
                if (info != null) {
                    result.add(new V2TIMUserFullInfo(info));
                }
            }
            callback.onSuccess(result);
        });
    }

    /** Sets the signed-in user's nickname and face URL from info (null fields are left as they are). */
    public void setSelfInfo(final V2TIMUserFullInfo info, final V2TIMCallback callback) {
        main.post(() -> {
            if (loginUser == null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMUserFullInfo self = profiles.get(loginUser);
            // Only nickname and face URL are kept here; the SDK's profile has more fields, such as
            // gender and self-signature.
            if (info.getNickName() != null) {
                self.setNickname(info.getNickName());
            }
            if (info.getFaceUrl() != null) {
                self.setFaceUrl(info.getFaceUrl());
            }
            callback.onSuccess();
        });
    }
}
