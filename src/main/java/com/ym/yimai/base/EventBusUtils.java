/*
 * Thin wrapper over EventBus's default instance, so every register, unregister and post made
 * through it shares one bus.
 */
package com.ym.yimai.base;

import com.ym.yimai.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的简单封装，页面之间用 EventMessage 传递事件。
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegist(Object subscriber) {
        // Lets callers check before registering, because EventBus throws when the same subscriber
        // is registered twice.
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
