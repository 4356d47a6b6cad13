/*
 * Adapts the JPush SDK to XPush's IPushClient interface. init must run first: it stores the
 * application context in a_4, which bindAlias and register then pass to every SDK call. register
 * resumes a stopped push service and, if a registration ID is already available, reports it
 * straight away through XPush.transmitCommandResult.
 */
package com.xuexiang.xpush.jpush;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.xuexiang.xpush.logs.PushLog;

public class JPushClient implements com.xuexiang.xpush.core.IPushClient {
    private Context a_4;

    public JPushClient() {
        new Handler();
    }

    @Override
    public String getPlatformName() {
        return "JPush";
    }

    @Override
    public void bindAlias(String tag) {
        // The tag argument is sent as the alias, with the fixed sequence number 2005; the outcome
        // arrives later in PushMessageReceiver.onAliasOperatorResult.
        JPushInterface.setAlias(a_4, 2005, tag);
    }

    @Override
    public void register() {
        if (JPushInterface.isPushStopped(a_4)) {
            JPushInterface.resumePush(a_4);
        }

        String registrationId = JPushInterface.getRegistrationID(a_4);
        // An empty ID sends nothing here; PushMessageReceiver.onRegister also reports code 2000
        // when the SDK delivers an ID.
        if (!TextUtils.isEmpty(registrationId)) {
            com.xuexiang.xpush.XPush.transmitCommandResult(a_4, 2000, 0, registrationId, null, null);
        }
    }

    @Override
    public void init(Context context) {
        this.a_4 = context.getApplicationContext();
        JPushInterface.setDebugMode(PushLog.isDebug());
        JPushInterface.init(context);
    }
}
