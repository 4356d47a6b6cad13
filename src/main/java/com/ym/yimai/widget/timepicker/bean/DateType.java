package com.ym.yimai.widget.timepicker.bean;

/**
 * Which wheels a DatePickDialog shows: year, month, day and, for TYPE_YMDHM, hour and minute.
 */
public enum DateType {
    TYPE_YMDHM(new boolean[]{true, true, true, true, true, false}),
    TYPE_YMD(new boolean[]{true, true, true, false, false, false});

    private final boolean[] fields;

    DateType(boolean[] fields) {
        this.fields = fields;
    }

    /**
     * Year, month, day, hour, minute, second: whether each is shown.
     */
    public boolean[] getFields() {
        return fields.clone();
    }
}
