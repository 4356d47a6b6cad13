/*
 * Supplies one text value to a wheel picker through IWheelEntity, and also holds a defaultV string
 * that getWheelText never reads.
 */
package com.ym.yimai.bean;

import android.text.TextUtils;

import com.zyyoona7.wheel.IWheelEntity;

import java.io.Serializable;

public class MeasurementsBean implements IWheelEntity, Serializable {
    private String str;
    private String defaultV;

    public String getDefaultV() {
        return defaultV;
    }

    public void setDefaultV(String defaultV) {
        this.defaultV = defaultV;
    }


    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    @Override
    public String getWheelText() {
        // A null or empty str yields "", so the wheel never receives null.
        return TextUtils.isEmpty(str)?"":str;
    }
}
