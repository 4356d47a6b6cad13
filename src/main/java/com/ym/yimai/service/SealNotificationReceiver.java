/*
 * Handles RongCloud push callbacks. An arriving notification is only logged and returns false. A
 * click opens RYChatActivity for the sender, launched from the activity ActivityManagers reports
 * as current. isAppIsInBackground is a standalone helper that tells whether the app has a
 * foreground process.
 */
package com.ym.yimai.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ym.yimai.activity.RYChatActivity;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.log.Logger;

import java.util.List;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

    /**
     * Starts at true and clears it only on proof of foreground, so a missing ActivityManager
     * reports background.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21, a foreground process whose pkgList contains this package counts as
        // foreground. Older releases instead check whether the top activity of the most recent
        // task belongs to this package.
        if (Build.VERSION.SDK_INT > 20) {
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isBackground = false;
                            }
                        }
                    }
                }
            }
        } else {
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                if (componentInfo != null && componentInfo.getPackageName().equals(context.getPackageName())) {
                    isBackground = false;
                }
            }
        }

        return isBackground;
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Logger.d(pushNotificationMessage);
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Logger.d(pushNotificationMessage);
        // The same extra keys are used by the signed-order branch in JPushReceiver, so both kinds
        // of push open the chat the same way.
        String targetId = pushNotificationMessage.getTargetId();
        String senderName = pushNotificationMessage.getSenderName();

        Activity currentActivity = ActivityManagers.getInstance().getCurrentActivity();
        Logger.d(currentActivity);
        Intent intent = new Intent(context, RYChatActivity.class);
        intent.putExtra("oppositeUserId", targetId);
        intent.putExtra("conversationTitle", senderName);

        // Starting from an activity avoids needing FLAG_ACTIVITY_NEW_TASK. With no current
        // activity nothing opens and false is returned.
        if (currentActivity != null) {
            currentActivity.startActivity(intent);
        }
        return currentActivity != null;
    }

}
