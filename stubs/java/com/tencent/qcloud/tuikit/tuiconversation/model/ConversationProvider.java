// Stand-in for TUIKit's ConversationProvider (TUIKit and the IM SDK are not available here): the
// conversations of each signed-in user live in memory; a conversation exists once it is opened.
package com.tencent.qcloud.tuikit.tuiconversation.model;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManagerImpl;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationProvider {

    private static final Map<String, List<ConversationInfo>> CONVERSATIONS = new HashMap<>();

    /** The signed-in user's conversations, the latest opened first (empty when nobody is signed in). */
    public static List<ConversationInfo> getConversationList() {
        String user = TUILogin.getLoginUser();
        if (user == null) {
            return new ArrayList<>();
        }
        List<ConversationInfo> list = CONVERSATIONS.get(user);
        if (list == null) {
            list = new ArrayList<>();
            CONVERSATIONS.put(user, list);
        }
        return list;
    }

    /**
     * The conversation with this id ("c2c_" + the other user's id), opened if it is new; its title
     * comes from the other user's IM profile when there is one. Answers on the main thread.
     */
    public void getConversation(final String conversationId, final IUIKitCallback<ConversationInfo> callback) {
        final String peer = conversationId.startsWith("c2c_") ? conversationId.substring(4) : conversationId;
        V2TIMManagerImpl.getInstance().getUsersInfo(Collections.singletonList(peer), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> profiles) {
                List<ConversationInfo> list = getConversationList();
                ConversationInfo info = null;
                for (ConversationInfo item : list) {
                    if (item.getConversationId().equals(conversationId)) {
                        info = item;
                    }
                }
                if (info == null) {
                    info = new ConversationInfo();
                    info.setConversationId(conversationId);
                    info.setTitle(peer);
                }
                list.remove(info);
                list.add(0, info);
                if (!profiles.isEmpty() && !TextUtils.isEmpty(profiles.get(0).getNickName())) {
                    info.setTitle(profiles.get(0).getNickName());
                }
                callback.onSuccess(info);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIConversation", code, desc);
            }
        });
    }
}
