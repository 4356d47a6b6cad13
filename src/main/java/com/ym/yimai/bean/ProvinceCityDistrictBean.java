/*
 * Carries one place as three levels, each a code paired with a name. The setters fill them one at
 * a time and nothing ties a code to its name, so a caller that changes one should change the
 * other.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A place picked in the city picker: codes and names of province, city and district.
 */
public class ProvinceCityDistrictBean implements Serializable {

    /**
     * Codes are strings, so they are compared as text and kept exactly as received.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    /**
     * Setters store values as given, with no check for null or empty text.
     */
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
