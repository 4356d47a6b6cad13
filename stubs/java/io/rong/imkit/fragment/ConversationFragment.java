/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: the conversation screen of
 * rong://<package>/conversation/<type>?targetId=<id>. It lists the connected user's messages of
 * that conversation through the adapter onResolveAdapter gives, the newest at the bottom and in
 * sight, keeps the list current while it is shown (marking the conversation read), and has the
 * input (RongExtension) to send a text.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the IMKit conversation screen, which pages in older history as the user scrolls up, this
 * one refills the whole list from getMessages on each change notice and on each resume.
 */
public class ConversationFragment extends UriFragment {

    private MessageListAdapter adapter;
    private RongExtension extension;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final Runnable refresh = this::refresh;

    public ConversationFragment() {
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setStackFromBottom(true);
        list.setDivider(null);
        adapter = onResolveAdapter(getActivity());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(getContext());
        root.addView(extension);
        return root;
    }

    @Override
    protected void initFragment(Uri uri) {
        conversationType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
        extension.setConversation(this, conversationType, targetId);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addChangeObserver(refresh);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.removeChangeObserver(refresh);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityResult(requestCode, resultCode, data);
    }

    private void refresh() {
        if (conversationType == null || targetId == null || adapter == null) {
            return;
        }
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        }
        List<UIMessage> rows = new ArrayList<>();
        for (Message message : RongIMClient.getInstance().getMessages(conversationType, targetId)) {
            rows.add(new UIMessage(message));
        }
        adapter.setItems(rows);
    }
}
