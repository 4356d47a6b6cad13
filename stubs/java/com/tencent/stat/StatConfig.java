/*
 * Stand-in for Tencent MTA (com.tencent.stat), which no registry serves. MTA reports usage to
 * Tencent's servers; nothing is reported here.
 */
package com.tencent.stat;

public class StatConfig {

    public static void setDebugEnable(boolean enable) {
    }
}
