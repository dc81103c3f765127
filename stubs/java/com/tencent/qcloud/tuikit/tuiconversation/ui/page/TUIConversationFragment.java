// Stand-in for TUIKit's TUIConversationFragment (TUIKit is not served here): the signed-in user's
// conversations, each with its last message; a tap opens the chat. Built in code.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider;
import com.tencent.qcloud.tuikit.tuiconversation.util.TUIConversationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows are read again from the in-memory conversations on each resume or unhide, and are plain
 * text of the title and the last message. TUIKit's fragment is instead kept current by the IM
 * SDK's conversation updates.
 */
public class TUIConversationFragment extends Fragment {

    private final List<ConversationInfo> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                TUIConversationUtils.startChatActivity(shown.get(position)));
        TextView empty = new TextView(requireContext());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload();
        }
    }

    private void reload() {
        if (adapter == null) {
            return;
        }
        shown.clear();
        shown.addAll(ConversationProvider.getConversationList());
        adapter.clear();
        for (ConversationInfo info : shown) {
            List<String> messages = info.getMessages();
            adapter.add(messages.isEmpty() ? info.getTitle() : info.getTitle() + "\n" + messages.get(messages.size() - 1));
        }
    }
}
