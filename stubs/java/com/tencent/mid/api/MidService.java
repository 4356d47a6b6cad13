/*
 * Stand-in for Tencent MID (com.tencent.mid.api), which no registry serves. The device id comes
 * from Tencent's server, which is not here, so the request fails, once, on the main thread, as
 * a request without network does.
 */
package com.tencent.mid.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MidService {

    public static void requestMid(Context context, MidCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(-1, "no MID server"));
    }
}
