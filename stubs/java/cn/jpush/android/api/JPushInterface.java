/*
 * Stand-in for JPush (cn.jpush.*), which no registry serves. JPush is a push server with a
 * device channel; here the channel is local: init gives the device a registration id (kept in
 * the preferences file "jpush") and reports it, with the connection, to the app's
 * JPushMessageReceiver, and setAlias answers through it with the request's sequence. Pushes
 * reach the receiver the same way, through JPushMessageReceiver.send.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.UUID;

public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        JPushMessageReceiver.send(context, JPushMessageReceiver.EVENT_REGISTER, id);
        JPushMessageReceiver.send(context, JPushMessageReceiver.EVENT_CONNECTED, Boolean.TRUE);
    }

    /**
     * The id init gave this device, or "" before init.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /**
     * Nothing here stops push, so it never is.
     */
    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        JPushMessageReceiver.send(context, JPushMessageReceiver.EVENT_ALIAS, new JPushMessage(sequence, 0, alias));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
