/*
 * Stand-in for RongCloud Push (io.rong.push.*), which no registry serves: a chat notification,
 * who sent it and in which conversation.
 */
package io.rong.push.notification;

import java.io.Serializable;

public class PushNotificationMessage implements Serializable {

    private final String targetId;
    private final String senderName;

    public PushNotificationMessage(String targetId, String senderName) {
        this.targetId = targetId;
        this.senderName = senderName;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderName() {
        return senderName;
    }

    @Override
    public String toString() {
        return "PushNotificationMessage{" + targetId + ", " + senderName + "}";
    }
}
