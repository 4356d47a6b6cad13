package com.ym.yimai.widget.tpickview.builder;

import android.content.Context;
import android.view.View;

import com.ym.yimai.widget.tpickview.listener.OnTimeSelectChangeListener;
import com.ym.yimai.widget.tpickview.listener.OnTimeSelectListener;
import com.ym.yimai.widget.tpickview.view.TimePickerView;

import java.util.Calendar;

/**
 * Sets up a TimePickerView: the listeners, the first date, the range and the wheels shown.
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    public Calendar date, startDate, endDate;
    public boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * Year, month, day, hour, minute, second: whether each wheel is shown.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * The picker is always shown as a bottom dialog.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * The platform wheels show their own number of rows, spacing and shading; these three are
     * taken for the callers' sake only.
     */
    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
