package com.ym.yimai.widget.timepicker;

import java.util.Date;

/**
 * Told the date a date picker shows each time one of its wheels changes.
 */
public interface OnChangeLisener {
    void onChanged(Date date);
}
