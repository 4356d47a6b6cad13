/*
 * Stand-in for RongCloud IMLib (io.rong.*), which no registry serves: what the in-memory IM
 * (RongIMClient) reports of one conversation of the connected user.
 */
package io.rong.imlib.model;

/**
 * A conversation with one target: its latest message and how many received messages are unread.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), SYSTEM("system"), PUBLIC_SERVICE("public_service"),
        APP_PUBLIC_SERVICE("app_public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /**
         * The name conversation URIs use, e.g. "private".
         */
        public String getName() {
            return name;
        }

        public static ConversationType fromName(String name) {
            for (ConversationType type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latestMessage;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage.getContent();
    }

    public String getObjectName() {
        return latestMessage.getObjectName();
    }

    public long getSentTime() {
        return latestMessage.getSentTime();
    }

    public long getReceivedTime() {
        return latestMessage.getReceivedTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
