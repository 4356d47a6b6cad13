package com.ym.yimai.widget.wheelselecter;

import java.util.ArrayList;

/**
 * A province of the bundled division data, with its 12-digit code and cities; the search screens
 * also use it for a group of cities ("当前城市", "热门城市") that opens and closes (expand).
 */
public class ProvinceBean {

    private String id;
    private String name;
    private boolean expand;
    private ArrayList<CityBean> cityList;

    public ProvinceBean(String id, String name, boolean expand, ArrayList<CityBean> cityList) {
        this.id = id;
        this.name = name;
        this.expand = expand;
        this.cityList = cityList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList == null ? new ArrayList<>() : cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
