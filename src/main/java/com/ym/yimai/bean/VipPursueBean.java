package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A VIP order with what the WeChat payment needs.
 */
public class VipPursueBean implements Serializable {

    private int id;
    private PaymentBean payment;

    public int getId() {
        return id;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    /**
     * The WeChat payment request.
     */
    public static class PaymentBean extends WXPayBean {
    }
}
