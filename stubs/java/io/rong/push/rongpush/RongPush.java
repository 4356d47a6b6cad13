/*
 * Stand-in for RongCloud Push (io.rong.push.*), which no registry serves: RongCloud's own push
 * channel, which needs its server; registering keeps the settings and connects nothing.
 */
package io.rong.push.rongpush;

import android.content.Context;

import io.rong.push.pushconfig.PushConfig;

public class RongPush {

    private PushConfig config;

    public RongPush() {
    }

    public void register(Context context, PushConfig config) {
        this.config = config;
    }
}
