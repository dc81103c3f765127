/*
 * Wraps the Tencent IM SDK for three tasks: opening a one-to-one chat with a user chosen by
 * numeric id, fetching one user's profile, and updating the signed-in user's own profile. To open
 * a chat, the shared ConversationProvider looks up the conversation, and on success
 * TUIConversationUtils starts the chat screen with it; failures are only logged. The profile calls
 * go straight to the V2TIMManagerImpl singleton.
 */
package com.lorleren.earnmi.utils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManagerImpl;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider;
import com.tencent.qcloud.tuikit.tuiconversation.util.TUIConversationUtils;

import java.util.ArrayList;
import java.util.List;

public class IMUtils {

    /**
     * One provider instance is shared by every call to openIMConversationByUserId.
     */
    private static ConversationProvider provider = new ConversationProvider();

    /**
     * 打开IM
     *
     * @param authorId
     */
    public static void openIMConversationByUserId(int authorId) {
        //打开与用户的对话
        provider.getConversation(String.format("c2c_%s", "business" + authorId), new IUIKitCallback<ConversationInfo>() {
            @Override
            public void onSuccess(ConversationInfo data) {
                super.onSuccess(data);
                // The id passed to getConversation is "c2c_" plus "business" plus authorId, so
                // authorId 42 looks up "c2c_business42"; the conversation found is opened in the
                // chat screen.
                TUIConversationUtils.startChatActivity(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
                // Errors are only logged under the class's simple name, so the caller gets no
                // signal that the chat did not open.
                LogUtils.e(IMUtils.class.getSimpleName(), module + "  \n" + errCode + "  \n" + errMsg);
            }

            @Override
            public void onError(int errCode, String errMsg, ConversationInfo conversationInfo) {
                super.onError(errCode, errMsg, conversationInfo);
                LogUtils.e(IMUtils.class.getSimpleName(), conversationInfo.toString() + "  \n" + errCode + "  \n" + errMsg);
            }
        });
    }

    /**
     * 获取用户IM信息
     *
     * @param userID
     * @param callback
     */
    public static void getIMUserInfo(String userID, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<String> list = new ArrayList<>();
        list.add(userID);
        // The single id is wrapped in a list because the SDK call takes a list of ids, so the
        // callback also receives a list of profiles.
        V2TIMManagerImpl.getInstance().getUsersInfo(list, callback);
    }

    //更改用户信息
    public static void setIMUserInfo(V2TIMUserFullInfo userFullInfo) {
        // Both callbacks are empty, so the outcome of the update is not passed back to the caller.
        V2TIMManagerImpl.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }
}
