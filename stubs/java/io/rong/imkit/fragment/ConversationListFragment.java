/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: the conversation list of
 * rong://<package>/conversationlist?<type>=<aggregate>... It lists the connected user's
 * conversations of the types the uri names, latest first, through the adapter it is given (every
 * conversation on its own row: the stand-in does not aggregate), keeps them current while shown,
 * and hands clicks to RongIM's ConversationListBehaviorListener with the screen's context.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends UriFragment {

    private ConversationListAdapter adapter;
    private ListView list;
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private final Runnable refresh = this::refresh;

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
            refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getContext());
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
            if (listener != null) {
                listener.onConversationClick(parent.getContext(), view, adapter.getItem(position));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(parent.getContext(), view, adapter.getItem(position));
        });
        return list;
    }

    @Override
    protected void initFragment(Uri uri) {
        types.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Only whether a type's parameter is present counts here, and its value is ignored. In
            // IMKit a value of true merges that type's conversations into one row.
            if (uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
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

    private void refresh() {
        if (list == null) {
            return;
        }
        ConversationListAdapter shown = adapter;
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<UIConversation> rows = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    if (types.contains(conversation.getConversationType())) {
                        rows.add(new UIConversation(conversation));
                    }
                }
                shown.setItems(rows);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                shown.setItems(new ArrayList<>());
            }
        });
    }
}
