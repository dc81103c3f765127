// Stand-in for TUIKit's ConversationInfo (TUIKit is not served here): one conversation of the
// signed-in user, with the messages sent in it during this run.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {

    private String conversationId;
    private String title;
    private final List<String> messages = new ArrayList<>();

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Kept only in this stub; the library's ConversationInfo holds no list of messages.
     */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "ConversationInfo{conversationId=" + conversationId + ", title=" + title + "}";
    }
}
