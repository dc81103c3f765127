// Stand-in for TUIKit's chat screen (TUIKit is not served here): the conversation's title, the
// messages sent in it during this run, and a box to send one more. Built in code.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider;

/**
 * Sent text only goes into the conversation's in-memory message list shown here. Unlike TUIKit's
 * chat, nothing goes through the IM SDK, so no other device sees it and no reply from the other
 * user ever appears.
 */
public class ChatActivity extends Activity {

    public static final String CONVERSATION_ID = "conversationId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String conversationId = getIntent().getStringExtra(CONVERSATION_ID);
        ConversationInfo info = null;
        for (ConversationInfo item : ConversationProvider.getConversationList()) {
            if (item.getConversationId().equals(conversationId)) {
                info = item;
            }
        }
        if (info == null) {
            finish();
            return;
        }
        final ConversationInfo conversation = info;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(conversation.getTitle());
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 32, 0, 32);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView messages = new ListView(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, conversation.getMessages());
        messages.setAdapter(adapter);
        root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                adapter.add(text); // the adapter holds the conversation's own message list
                input.setText("");
            }
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
