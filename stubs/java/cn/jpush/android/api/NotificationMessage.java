/*
 * Stand-in for JPush (cn.jpush.*), which no registry serves: a notification push, with its id,
 * title, content and extras (JSON text).
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {

    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{" + notificationId + ", " + notificationTitle + ", " + notificationContent
                + ", " + notificationExtras + "}";
    }
}
