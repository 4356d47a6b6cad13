package com.ym.yimai.widget.timepicker;

import java.util.Date;

/**
 * Told the chosen date when the user confirms a DatePickDialog.
 */
public interface OnSureLisener {
    void onSure(Date date);
}
