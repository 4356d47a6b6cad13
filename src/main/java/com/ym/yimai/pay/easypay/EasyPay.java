/*
 * Delegates payment to a strategy, whose type parameter fixes which payment-info type it accepts.
 */
package com.ym.yimai.pay.easypay;

import android.app.Activity;

public class EasyPay {

    public static <T extends IPayInfo> void pay(IPayStrategy<T> payStrategy, Activity activity, T payInfo, IPayCallback payCallback) {
        payStrategy.pay(activity, payInfo, payCallback);
    }
}
