/*
 * Carries the one order string that AliPay.pay passes unchanged to the SDK; it is null until
 * setOrderInfo is called.
 */
package com.ym.yimai.pay.ali;

import com.ym.yimai.pay.easypay.IPayInfo;

/**
 * 支付宝支付的参数：服务端签好名的整串订单信息。
 */
public class AlipayInfoImpli implements IPayInfo {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
