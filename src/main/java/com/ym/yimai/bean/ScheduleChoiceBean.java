/*
 * Stores one day as year, moth and day integers, and compareTo orders instances by year, then
 * moth, then day, so lists of them can be sorted with Collections.sort.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * Function:排期Bean
 *  用来设置一天的信息
 */

public class ScheduleChoiceBean implements Serializable, Comparable<ScheduleChoiceBean> {

    private int moth;
    private int year;
    private int day;

    /**
     * Arguments come in the order year, moth, day, which differs from the order the fields are
     * declared.
     */
    public ScheduleChoiceBean(int year, int moth, int day) {
        this.moth = moth;
        this.year = year;
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public int getMoth() {
        return moth;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMoth(int moth) {
        this.moth = moth;
    }

    public void setYear(int year) {
        this.year = year;
    }


    /**
     * Returns the first nonzero difference. For example, (2020,3,5) against (2020,3,9) gives 5-9 =
     * -4, while (2021,1,1) against (2020,12,31) returns 1 from the year step alone, without
     * looking at moth or day.
     */
    @Override
    public int compareTo(ScheduleChoiceBean o) {

        int i = this.getYear() - o.getYear();
        if ( i == 0){
            int j = this.moth - o.getMoth();
            if (j == 0){
                return this.day - o.getDay();
            } else {
                return j;
            }
        } else {
            return i;
        }

    }
}
