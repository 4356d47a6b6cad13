/*
 * Builds a bottom-anchored dialog around a DateWheels, with a title, a message line and two
 * buttons. Each wheel change reformats the message and then passes the date on to the change
 * listener; confirm dismisses and passes wheels.getDate() to the sure listener. The range and
 * first date are not applied when set but worked out in show from the start date and year limit,
 * so those setters take effect on the next show.
 */
package com.ym.yimai.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.widget.timepicker.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog to pick a date (and time, by type): a title, the chosen date in the message
 * format, the wheels, and cancel / confirm. The wheels start at the start date and reach year
 * limit years before and after it; confirm hands the chosen date to the sure listener.
 */
public class DatePickDialog extends Dialog {

    private final TextView title;
    private final TextView message;
    private final DateWheels wheels;
    private int yearLimit = 10;
    private Date startDate = new Date();
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private com.ym.yimai.widget.timepicker.OnChangeLisener onChangeLisener;
    private com.ym.yimai.widget.timepicker.OnSureLisener onSureLisener;

    public DatePickDialog(Context context) {
        super(context);
        // Must come before setContentView; the title is shown in the title TextView instead of a
        // window title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        title.setTextSize(16);
        root.addView(title);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(0xFF8A5CF6);
        root.addView(message);
        wheels = new DateWheels(context);
        // Keeps the message line in step with the wheels before the caller hears of the change.
        wheels.setOnChangeLisener(date -> {
            showMessage();
            if (onChangeLisener != null) {
                onChangeLisener.onChanged(date);
            }
        });
        root.addView(wheels);
        LinearLayout buttons = new LinearLayout(context);
        // Zero width with weight 1 makes the two buttons split the row evenly; cancel only
        // dismisses.
        buttons.addView(button("取消", v -> dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button("确定", v -> {
            // Dismisses first, then reads the wheels, which keep their values after the dialog
            // closes.
            dismiss();
            if (onSureLisener != null) {
                onSureLisener.onSure(wheels.getDate());
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background leaves the white root as the only panel, anchored
            // to the bottom at full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(0xFF8A5CF6);
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * How many years before and after the start date the year wheel reaches.
     */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setType(DateType type) {
        // getFields returns a copy, so the wheels cannot change the enum's array.
        wheels.setType(type.getFields());
    }

    /**
     * The SimpleDateFormat pattern the chosen date is shown in above the wheels.
     */
    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(com.ym.yimai.widget.timepicker.OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(com.ym.yimai.widget.timepicker.OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    public void show() {
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        int year = start.get(Calendar.YEAR);
        Calendar min = Calendar.getInstance();
        // clear() zeroes hour, minute, second and millisecond, so the range starts at midnight
        // rather than at the current time of day.
        min.clear();
        min.set(year - yearLimit, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        // With start year Y and limit 10 the range runs from Y−10, January 1, 00:00:00 to Y+10,
        // December 31, 23:59:59.
        max.set(year + yearLimit, Calendar.DECEMBER, 31, 23, 59, 59);
        // The range is set before the date, because setRange re-clamps whatever the wheels held
        // and setDate then places the start date, clamped into this range.
        wheels.setRange(min, max);
        wheels.setDate(startDate);
        // Filled before the dialog appears so the message never shows stale text.
        showMessage();
        super.show();
    }

    private void showMessage() {
        // Formatted with Locale.CHINA on each call; a malformed pattern throws
        // IllegalArgumentException when the SimpleDateFormat is built.
        message.setText(new SimpleDateFormat(messageFormat, Locale.CHINA).format(wheels.getDate()));
    }

    /**
     * Extends the top-level listener, so an instance can be passed to setOnChangeLisener.
     */
    public interface OnChangeLisener extends com.ym.yimai.widget.timepicker.OnChangeLisener {
    }

    public interface OnSureLisener extends com.ym.yimai.widget.timepicker.OnSureLisener {
    }
}
