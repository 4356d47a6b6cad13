/*
 * Keeps a process-wide list of open activities and a weak reference to the current one. Logout can
 * then finish every tracked page, and exit can also kill the process. Pages must add and remove
 * themselves, and there is no locking.
 */
package com.ym.yimai.base;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面管理：记录打开的页面和当前页面，用于退出登录时关闭全部页面。
 */
public class ActivityManagers {
    private static final ActivityManagers instance = new ActivityManagers();
    /**
     * Holds strong references, so an activity that is never removed stays in this list.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Weak, so remembering the current page does not keep it alive; the getter returns null once
     * it has been collected.
     */
    private WeakReference<Activity> currentActivity;

    private ActivityManagers() {
    }

    public static ActivityManagers getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭全部页面
     */
    public void finishAllActivity() {
        // Finishes pages from a snapshot after clearing the shared list, so later removeActivity
        // calls find nothing and the list ends up empty.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            // Pages that are already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用
     */
    public void appExit(Context context) {
        finishAllActivity();
        // Kills the process right after the finish calls have been requested.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * 通知权限是否打开
     */
    public boolean checkNotifySetting(Context context) {
        // Reports whether notifications are enabled for this app, through
        // NotificationManagerCompat.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
