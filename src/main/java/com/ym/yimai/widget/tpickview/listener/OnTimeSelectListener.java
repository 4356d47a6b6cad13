package com.ym.yimai.widget.tpickview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen time when the user confirms a TimePickerView, with the view it was shown for.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
