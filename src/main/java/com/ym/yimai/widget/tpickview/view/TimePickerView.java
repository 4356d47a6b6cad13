/*
 * Wraps a Dialog holding a DateWheels set up from a TimePickerBuilder. The builder's type, range
 * and first date are applied once in the constructor, while its listeners are read from its public
 * fields each time an event fires. show records the view the picker is for, and confirm passes it
 * with wheels.getDate() to the select listener; the text in the bar changes only through
 * setCurrentTimeText.
 */
package com.ym.yimai.widget.tpickview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.widget.timepicker.DateWheels;
import com.ym.yimai.widget.tpickview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Time picker shown as a dialog: a bar with cancel, a text (the current time) and confirm over the
 * wheels. Confirm hands the chosen time to the select listener together with the view the picker
 * was shown for.
 */
public class TimePickerView {

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final LinearLayout container;
    private final TextView currentTime;
    private final DateWheels wheels;
    /**
     * Null until show runs; the select listener then gets it back.
     */
    private View shownFor;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(builder.context);
        container = new LinearLayout(builder.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        wheels = new DateWheels(builder.context);
        wheels.setType(builder.type);
        // Range comes before the date, so setDate clamps the builder's date into it; a null start
        // or end leaves that side open.
        wheels.setRange(builder.startDate, builder.endDate);
        if (builder.date != null) {
            // Without a builder date the wheels stay on the date DateWheels set when created, as
            // clamped by setRange.
            wheels.setDate(builder.date.getTime());
        }
        wheels.setOnChangeLisener(date -> {
            if (builder.timeSelectChangeListener != null) {
                builder.timeSelectChangeListener.onTimeSelectChanged(date);
            }
        });
        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button("取消", v -> {
            dialog.dismiss();
            if (builder.cancelListener != null) {
                // The cancel listener gets the cancel button as its view.
                builder.cancelListener.onClick(v);
            }
        }));
        currentTime = new TextView(builder.context);
        currentTime.setGravity(Gravity.CENTER);
        currentTime.setTextColor(0xFF999999);
        // Weight 1 with zero width lets the text fill the space between the two buttons.
        bar.addView(currentTime, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", v -> {
            dialog.dismiss();
            if (builder.timeSelectListener != null) {
                // Reads the wheels at click time, after dismissing.
                builder.timeSelectListener.onTimeSelect(wheels.getDate(), shownFor);
            }
        }));
        container.addView(bar);
        container.addView(wheels);
        // BOTTOM gravity inside the frame pins the panel to the bottom of the window.
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(0xFF8A5CF6);
        int pad = (int) (14 * builder.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }

    public void setDate(Calendar date) {
        if (date != null) {
            // A null date is ignored and the wheels stay as they are.
            wheels.setDate(date.getTime());
        }
    }

    public void setCurrentTimeText(String text) {
        currentTime.setText(text);
    }

    /**
     * Shows the picker for v, which the select listener gets back.
     */
    public void show(View v) {
        shownFor = v;
        dialog.show();
    }

    public Dialog getDialog() {
        // The dialog and container are exposed so callers can restyle or adjust them.
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
