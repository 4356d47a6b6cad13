/*
 * Lazily created singleton that supplies the fixed list of payment options shown to the user: one
 * WeChat entry with code 1 and one Alipay entry with code 2, with text loaded from string
 * resources.
 */
package com.ym.yimai.utils;

import android.content.Context;

import com.ym.yimai.R;
import com.ym.yimai.bean.PaymentModeBean;

import java.util.ArrayList;
import java.util.List;

public class PayMethodUtils {
    /**
     * Volatile so that the double-checked locking in getInstance never sees a partly built
     * instance.
     */
    private static volatile PayMethodUtils instance = null;
    private PayMethodUtils(){}
    List<PaymentModeBean> paymentModeBeans;

    public static PayMethodUtils getInstance(){
        if(instance==null){
            synchronized (PayMethodUtils.class){
                if(instance==null){
                    instance=new PayMethodUtils();
                }
            }
        }
        return instance;
    }
    /**
     * 设置支付方式
     */
    public List<PaymentModeBean> getPaymentMode(Context context) {
        // Every call builds a fresh list and replaces the field, so lists returned earlier are
        // never changed.
        paymentModeBeans = new ArrayList<>();
        // Only this first entry is built with true as its third argument.
        paymentModeBeans.add(new PaymentModeBean(R.drawable.icon_pay_wechat, context.getString(R.string.pay_wechat), true, 1));
        paymentModeBeans.add(new PaymentModeBean(R.drawable.icon_pay_alipay, context.getString(R.string.pay_alipay), false, 2));
        return paymentModeBeans;
   }
}
