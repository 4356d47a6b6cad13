package com.xuexiang.xpush.jpush;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.d;

import com.xuexiang.xpush.c.c;

/**
 * a_4 stays null until d(Context) runs, and b and c pass it to the SDK, so d must be called first.
 */
public class a implements com.xuexiang.xpush.core.a {
    private Context a_4;

    public a() {
        new Handler();
    }

    @Override
    public String a() {
        return "JPush";
    }

    @Override
    public void b(String tag) {
        d.j(a_4, 2005, tag);
    }

    @Override
    public void c() {
        if (d.e(a_4)) {
            d.i(a_4);
        }

        String registrationId = d.c(a_4);
        // Only a non-empty cached id is forwarded, with sequence 2000 and code 0, the same values
        // onRegister uses on success.
        if (!TextUtils.isEmpty(registrationId)) {
            com.xuexiang.xpush.a.g(a_4, 2000, 0, registrationId, null, null);
        }
    }

    @Override
    public void d(Context context) {
        // Keeps the application context, so no Activity passed in here is retained.
        this.a_4 = context.getApplicationContext();
        d.k(c.f());
        d.d(context);
    }
}
