/*
 * Serializable latitude and longitude pair; both are doubles that default to 0.0, so a bean with
 * neither set reads as the point 0, 0.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A position sent to the server as "location".
 */
public class LocationBean implements Serializable {

    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
