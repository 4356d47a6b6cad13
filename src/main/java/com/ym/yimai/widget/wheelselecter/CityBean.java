package com.ym.yimai.widget.wheelselecter;

import java.util.ArrayList;

/**
 * A city of the bundled division data, with its 12-digit code, its districts, and whether it is
 * ticked in the city lists of the search screens.
 */
public class CityBean {

    private String id;
    private String name;
    private boolean choice;
    private ArrayList<DistrictBean> cityList;

    public CityBean(String id, String name, boolean choice, ArrayList<DistrictBean> cityList) {
        this.id = id;
        this.name = name;
        this.choice = choice;
        this.cityList = cityList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    /**
     * The districts; empty where the data lists none.
     */
    public ArrayList<DistrictBean> getCityList() {
        return cityList == null ? new ArrayList<>() : cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
