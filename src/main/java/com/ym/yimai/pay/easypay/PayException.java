/*
 * Checked exception pairing its message with a numeric error code, which the setter can replace
 * later.
 */
package com.ym.yimai.pay.easypay;

/**
 * 自定义异常
 */

public class PayException extends Exception {

    private int mCode;

    public PayException(String msg, int code) {
        super(msg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int mCode) {
        this.mCode = mCode;
    }
}
