/*
 * Stand-in for XPush (com.xuexiang.xpush.*), which no registry serves: a push platform as XPush
 * drives it, with the four members the app's JPush adapter implements.
 */
package com.xuexiang.xpush.core;

import android.content.Context;

public interface IPushClient {

    void init(Context context);

    void register();

    void bindAlias(String alias);

    String getPlatformName();
}
