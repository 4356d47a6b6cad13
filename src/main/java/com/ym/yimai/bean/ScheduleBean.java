/*
 * Holds one schedule entry: id, name, address, start and end as strings, a calendar type code and
 * a flag telling whether the entry is a platform one. Times stay as text, so callers that group
 * entries by day must cut the leading yyyyMMdd part themselves; for example, substring(0, 8) of
 * start_time gives the eight-digit day key.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * An entry of the schedule; start and end begin with yyyyMMdd.
 */
public class ScheduleBean implements Serializable {

    private int id;
    private String name;
    private String address;
    private String start_time;
    private String end_time;
    /**
     * calendar_type is a raw int code with no meaning given here.
     */
    private int calendar_type;
    private boolean is_platform;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getCalendar_type() {
        return calendar_type;
    }

    public boolean isIs_platform() {
        return is_platform;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setCalendar_type(int calendar_type) {
        this.calendar_type = calendar_type;
    }

    public void setIs_platform(boolean is_platform) {
        this.is_platform = is_platform;
    }
}
