// Stand-in for TUIKit's TUIConversationUtils (TUIKit is not served here): opens the stand-in chat
// screen for a conversation.
package com.tencent.qcloud.tuikit.tuiconversation.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.ChatActivity;

public class TUIConversationUtils {

    public static void startChatActivity(ConversationInfo conversationInfo) {
        Context context = TUILogin.getAppContext();
        Intent intent = new Intent(context, ChatActivity.class)
                .putExtra(ChatActivity.CONVERSATION_ID, conversationInfo.getConversationId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
