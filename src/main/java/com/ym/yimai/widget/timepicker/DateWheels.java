package com.ym.yimai.widget.timepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The wheels of the date and time pickers: year, month, day, hour, minute and second, each shown
 * or not. The date is read from the wheels; it never leaves the range (start and end, both
 * optional), and a day past the end of the month falls back to its last day. A wheel that is not
 * shown counts as its lowest value (day 1, 0 hours).
 */
public class DateWheels extends LinearLayout {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar start, end;
    private OnChangeLisener onChangeLisener;

    public DateWheels(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(value -> (index > 0 && value < 10 ? "0" : "") + value + UNITS[index]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                setDate(getDate());
                if (onChangeLisener != null) {
                    onChangeLisener.onChanged(getDate());
                }
            });
            wheels[i] = wheel;
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setDate(new Date());
    }

    /**
     * Year, month, day, hour, minute, second: whether each wheel is shown.
     */
    public void setType(boolean[] type) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i < type.length && type[i] ? VISIBLE : GONE);
        }
    }

    /**
     * Limits the dates to [start, end]; null leaves that side open (years 1900 to 2100).
     */
    public void setRange(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        wheels[0].setMinValue(start == null ? MIN[0] : start.get(Calendar.YEAR));
        wheels[0].setMaxValue(end == null ? MAX[0] : end.get(Calendar.YEAR));
        setDate(getDate());
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (start != null && c.before(start)) {
            c = (Calendar) start.clone();
        } else if (end != null && c.after(end)) {
            c = (Calendar) end.clone();
        }
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1);
        int day = Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(value(0), value(1) - 1, day, value(3), value(4), value(5));
        if (start != null && c.before(start)) {
            return start.getTime();
        }
        if (end != null && c.after(end)) {
            return end.getTime();
        }
        return c.getTime();
    }

    private int value(int i) {
        return wheels[i].getVisibility() == VISIBLE || i == 0 ? wheels[i].getValue() : MIN[i];
    }
}
