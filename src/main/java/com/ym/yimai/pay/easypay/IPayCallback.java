/*
 * Reports a payment's outcome: success, failure with a code and message, or cancellation.
 */
package com.ym.yimai.pay.easypay;

public interface IPayCallback {

    void success();

    void failed(int payErrorCode, String error);

    /**
     * 支付平台的回调结果为取消的状态
     */
    void cancel();
}
