package com.ym.yimai.widget.wheelselecter;

/**
 * A district (区/县) of the bundled division data, with its 12-digit code.
 */
public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
