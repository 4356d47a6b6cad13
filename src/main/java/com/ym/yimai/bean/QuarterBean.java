/*
 * Holds only a role type's name, readable but with no setter.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A role type.
 */
public class QuarterBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
