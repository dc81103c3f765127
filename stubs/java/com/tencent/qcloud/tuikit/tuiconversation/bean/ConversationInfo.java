// Stand-in for TUIKit's ConversationInfo (TUIKit is not served here): one conversation of the
// signed-in user, with the messages sent in it during this run.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {

    private String conversationId;
    private String id;
    private String title;
    private String iconPath;
    private final List<String> messages = new ArrayList<>();

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The other party's user id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "ConversationInfo{conversationId=" + conversationId + ", title=" + title + "}";
    }
}
