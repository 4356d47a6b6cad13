/*
 * Payment-method contract: pay takes a method-specific info type and reports the outcome through
 * the callback.
 */
package com.ym.yimai.pay.easypay;

import android.app.Activity;

/**
 * 通过抽象出一个 IPayStrategy，让不同的支付方式去实现
 * 定义一套逻辑支付的标准，不同的支付方式为标准的不同实现
 */

public interface IPayStrategy<T extends IPayInfo> {

    void pay(Activity activity, T payInfo, IPayCallback payCallback);
}
