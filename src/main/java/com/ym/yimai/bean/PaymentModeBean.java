/*
 * Option row in the payment picker, with its icon, label and type fixed by the constructor.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A payment method in the picker: icon, label, whether chosen, and type (1 WeChat, 2 Alipay).
 */
public class PaymentModeBean implements Serializable {

    /**
     * Despite its name, url is an int, not a link.
     */
    private int url;
    private String itemStr;
    private boolean choose;
    private int type;

    public PaymentModeBean(int url, String itemStr, boolean choose, int type) {
        this.url = url;
        this.itemStr = itemStr;
        this.choose = choose;
        this.type = type;
    }

    public int getUrl() {
        return url;
    }

    public String getItemStr() {
        return itemStr;
    }

    public boolean isChoose() {
        return choose;
    }

    public int getType() {
        return type;
    }

    /**
     * choose is the only field with a setter, so only the selection changes after construction.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
