/*
 * Stand-in for the Alipay security module (com.alipay.security.mobile.module), which the served
 * Alipay SDK does not hold; used by com.alipay.apmobilesecuritysdk.openapi.OpenApiStore.
 */
package com.alipay.security.mobile.module.common;

public class CommonUtils {

    /**
     * True for null or only whitespace.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
