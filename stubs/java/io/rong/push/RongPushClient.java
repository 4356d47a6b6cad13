/*
 * Stand-in for RongCloud Push (io.rong.push.*), which no registry serves. A push service is a
 * server and a device channel, not rebuilt: the client keeps what it is given and starts nothing.
 * A notification reaches the app only as a broadcast to its PushMessageReceiver.
 */
package io.rong.push;

import android.content.Context;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig pushConfig;
    private static String appKey;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static void init(Context context, String key) {
        appKey = key;
    }
}
