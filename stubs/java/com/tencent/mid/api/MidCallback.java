/*
 * Stand-in for Tencent MID (com.tencent.mid.api), which no registry serves.
 */
package com.tencent.mid.api;

/**
 * Told the device id, or why there is none.
 */
public interface MidCallback {
    void onSuccess(Object mid);

    void onFail(int errCode, String msg);
}
