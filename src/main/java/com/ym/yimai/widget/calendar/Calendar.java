package com.ym.yimai.widget.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A day of the CalendarView (month 1-based), with an optional mark (scheme): a text such as
 * "休" and its colour, plus further marks. toString() is the day's key, yyyyMMdd, under which
 * setSchemeDate finds the marks of a day. Serializable, as the days chosen for a role travel in
 * an intent.
 */
public class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        Scheme s = new Scheme();
        s.schemeColor = schemeColor;
        s.scheme = scheme;
        addScheme(s);
    }

    public boolean hasScheme() {
        return (scheme != null && !scheme.isEmpty()) || (schemes != null && !schemes.isEmpty());
    }

    /**
     * Takes the marks of another Calendar of the same day.
     */
    void mergeScheme(Calendar other) {
        schemeColor = other == null ? 0 : other.schemeColor;
        scheme = other == null ? null : other.scheme;
        schemes = other == null ? null : other.schemes;
    }

    boolean isSameDay(int year, int month, int day) {
        return this.year == year && this.month == month && this.day == day;
    }

    @Override
    public int compareTo(Calendar other) {
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).isSameDay(year, month, day);
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /**
     * One more mark of a day.
     */
    public static class Scheme implements Serializable {
        private int schemeColor;
        private String scheme;
    }
}
