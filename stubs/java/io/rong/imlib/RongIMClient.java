/*
 * Stand-in for RongCloud IMLib (io.rong.*), which no registry serves: a small working IM in
 * memory. There is no IM server; the store below lives once in the process and holds, for each
 * user id, that user's conversations and the messages still on their way to that user, so that
 * two app users in one process can talk. The connected user is the one whose token the pluggable
 * TokenCheck (set by the backend stand-in that issued the token through im/token) vouches for.
 * A sent message is encoded with its content's encode(), rebuilt for the receiver with the
 * content class's (byte[]) constructor, and delivered when the receiver is connected (at once,
 * or when the receiver connects next). Callbacks run on the main thread.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connection, message store and delivery of the in-memory IM.
 */
public class RongIMClient {

    public enum ErrorCode {
        /** No backend has plugged in a TokenCheck, so no token can be checked. */
        NET_UNAVAILABLE,
        NOT_CONNECTED,
        /** The content's class was not registered with registerMessageType. */
        MESSAGE_TYPE_NOT_REGISTERED
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        /**
         * @param userId the user the token belongs to
         */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class ConnectCallbackEx extends ConnectCallback {
        public abstract void OnDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface OnReceiveMessageListener {
        /**
         * @param left how many messages of the same delivery follow this one
         */
        boolean onReceived(Message message, int left);
    }

    /**
     * Says which user a token belongs to, or null when it issued no such token. The backend
     * stand-in that answers im/token plugs one in; it must answer at once.
     */
    public interface TokenCheck {
        String userIdOf(String token);
    }

    /** One conversation of one user. */
    private static class Box {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Box(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final Map<String, Map<String, Box>> STORE = new HashMap<>();
    private static final Map<String, List<Message>> PENDING = new HashMap<>();
    private static final List<Runnable> OBSERVERS = new CopyOnWriteArrayList<>();
    private static TokenCheck tokenCheck;
    private static OnReceiveMessageListener receiveListener;
    private static String currentUserId;
    private static int lastMessageId;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setTokenCheck(TokenCheck check) {
        tokenCheck = check;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        synchronized (STORE) {
            TYPES.put(tag.value(), type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /**
     * Connects the user the token belongs to; the messages sent to that user meanwhile are
     * delivered right after onSuccess.
     */
    public static void connect(String token, ConnectCallback callback) {
        TokenCheck check = tokenCheck;
        if (check == null) {
            post(() -> callback.onError(ErrorCode.NET_UNAVAILABLE));
            return;
        }
        String userId = check.userIdOf(token);
        if (TextUtils.isEmpty(userId)) {
            post(callback::onTokenIncorrect);
            return;
        }
        synchronized (STORE) {
            currentUserId = userId;
        }
        post(() -> {
            if (callback instanceof ConnectCallbackEx) {
                ((ConnectCallbackEx) callback).OnDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            }
            callback.onSuccess(userId);
        });
        deliverPending(userId);
        notifyChanged();
    }

    public void disconnect() {
        synchronized (STORE) {
            currentUserId = null;
        }
        notifyChanged();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Stores the message in the sender's conversation and sends a copy, rebuilt from its encoded
     * bytes, to the target.
     */
    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        String sender = currentUserId;
        if (sender == null) {
            fail(message, callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        Class<? extends MessageContent> type;
        synchronized (STORE) {
            type = TYPES.get(message.getObjectName());
        }
        if (type == null) {
            fail(message, callback, ErrorCode.MESSAGE_TYPE_NOT_REGISTERED);
            return;
        }
        MessageContent content = message.getContent();
        MessageContent copy;
        try {
            copy = type.getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " has no (byte[]) constructor", e);
        }
        copy.setUserInfo(content.getUserInfo());
        long now = System.currentTimeMillis();
        Message received = Message.obtain(sender, message.getConversationType(), copy);
        received.setSenderUserId(sender);
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        received.setSentTime(now);
        synchronized (STORE) {
            message.setMessageId(++lastMessageId);
            message.setSenderUserId(sender);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(now);
            message.setReceivedTime(now);
            box(sender, message.getConversationType(), message.getTargetId()).messages.add(message);
            pending(message.getTargetId()).add(received);
        }
        if (callback != null) {
            post(() -> callback.onAttached(message));
            post(() -> callback.onSuccess(message));
        }
        if (message.getTargetId().equals(currentUserId)) {
            deliverPending(currentUserId);
        }
        notifyChanged();
    }

    /**
     * The connected user's conversations that hold messages, the latest first.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        String userId = currentUserId;
        if (userId == null) {
            post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        List<Conversation> list = new ArrayList<>();
        synchronized (STORE) {
            for (Box box : boxes(userId).values()) {
                if (!box.messages.isEmpty()) {
                    list.add(new Conversation(box.type, box.targetId, box.messages.get(box.messages.size() - 1), box.unread));
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        post(() -> callback.onSuccess(list));
    }

    /**
     * The messages of one conversation of the connected user, the oldest first.
     */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        synchronized (STORE) {
            String userId = currentUserId;
            return userId == null ? new ArrayList<>() : new ArrayList<>(box(userId, type, targetId).messages);
        }
    }

    /**
     * Marks the conversation read; true when it had unread messages.
     */
    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (STORE) {
            String userId = currentUserId;
            if (userId == null || box(userId, type, targetId).unread == 0) {
                return false;
            }
            box(userId, type, targetId).unread = 0;
        }
        notifyChanged();
        return true;
    }

    /**
     * Unread messages of the connected user in conversations of the given types.
     */
    public int getTotalUnreadCount(Conversation.ConversationType... types) {
        int total = 0;
        synchronized (STORE) {
            if (currentUserId != null) {
                for (Box box : boxes(currentUserId).values()) {
                    if (Arrays.asList(types).contains(box.type)) {
                        total += box.unread;
                    }
                }
            }
        }
        return total;
    }

    /**
     * Deletes the connected user's messages with these ids; true when any was found.
     */
    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean removed = false;
        synchronized (STORE) {
            if (currentUserId != null) {
                for (Box box : boxes(currentUserId).values()) {
                    for (Iterator<Message> it = box.messages.iterator(); it.hasNext(); ) {
                        int id = it.next().getMessageId();
                        for (int wanted : messageIds) {
                            if (id == wanted) {
                                it.remove();
                                removed = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        boolean result = removed;
        post(() -> callback.onSuccess(result));
        notifyChanged();
    }

    /**
     * Runs the observer on the main thread after every change of the store, connection or user
     * info, until it is removed. The stand-in's own views and unread counters use it.
     */
    public static void addChangeObserver(Runnable observer) {
        OBSERVERS.add(observer);
    }

    public static void removeChangeObserver(Runnable observer) {
        OBSERVERS.remove(observer);
    }

    public static void notifyChanged() {
        post(() -> {
            for (Runnable observer : OBSERVERS) {
                observer.run();
            }
        });
    }

    private static void deliverPending(String userId) {
        List<Message> arrived;
        synchronized (STORE) {
            arrived = pending(userId);
            PENDING.remove(userId);
            long now = System.currentTimeMillis();
            for (Message message : arrived) {
                message.setMessageId(++lastMessageId);
                message.setReceivedTime(now);
                Box box = box(userId, message.getConversationType(), message.getTargetId());
                box.messages.add(message);
                box.unread++;
            }
        }
        for (int i = 0; i < arrived.size(); i++) {
            Message message = arrived.get(i);
            int left = arrived.size() - 1 - i;
            post(() -> {
                OnReceiveMessageListener listener = receiveListener;
                if (listener != null) {
                    listener.onReceived(message, left);
                }
            });
        }
    }

    private static void fail(Message message, IRongCallback.ISendMessageCallback callback, ErrorCode code) {
        if (callback != null) {
            post(() -> callback.onError(message, code));
        }
    }

    private static Map<String, Box> boxes(String userId) {
        Map<String, Box> boxes = STORE.get(userId);
        if (boxes == null) {
            boxes = new LinkedHashMap<>();
            STORE.put(userId, boxes);
        }
        return boxes;
    }

    private static Box box(String userId, Conversation.ConversationType type, String targetId) {
        Map<String, Box> boxes = boxes(userId);
        String key = type.getName() + "/" + targetId;
        Box box = boxes.get(key);
        if (box == null) {
            box = new Box(type, targetId);
            boxes.put(key, box);
        }
        return box;
    }

    private static List<Message> pending(String userId) {
        List<Message> list = PENDING.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            PENDING.put(userId, list);
        }
        return list;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
