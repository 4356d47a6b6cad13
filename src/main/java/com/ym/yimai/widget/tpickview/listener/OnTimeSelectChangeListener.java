package com.ym.yimai.widget.tpickview.listener;

import java.util.Date;

/**
 * Told the time a TimePickerView shows each time one of its wheels changes.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
