/*
 * Shows a drop-down filter panel with four two-thumb sliders: age from 1 to 100, height from 80 to
 * 230 cm, remuneration from 0 to 10000 in steps of 100, and a date window from today to 180 days
 * ahead. Each slider's callback rounds its thumbs into its matching pair of fields and updates its
 * summary label, showing an unlimited text when the thumbs span the whole range. Confirm hands all
 * eight fields to AffirmListener at once, and reset returns every slider, label and field to its
 * full range.
 */
package com.ym.yimai.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.widget.dialogplus.impl.PartShadowPopupView;
import com.ym.yimai.widget.seekbar.OnRangeChangedListener;
import com.ym.yimai.widget.seekbar.RangeSeekBar;

public class PNMoreShadowPopupView extends PartShadowPopupView {
    TextView tv_reset, tv_a, tv_h, tv_x, tv_d, tv_affirm;
    RangeSeekBar sb_range_a, sb_range_h, sb_range_x, sb_range_d;
    private Context context;

    public PNMoreShadowPopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_more_new;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        sb_range_a = findViewById(R.id.sb_range_a);
        sb_range_h = findViewById(R.id.sb_range_h);
        sb_range_x = findViewById(R.id.sb_range_x);
        sb_range_d = findViewById(R.id.sb_range_d);
        tv_reset = findViewById(R.id.tv_reset);
        tv_a = findViewById(R.id.tv_a);
        tv_h = findViewById(R.id.tv_h);
        tv_x = findViewById(R.id.tv_x);
        tv_d = findViewById(R.id.tv_d);
        tv_affirm = findViewById(R.id.tv_affirm);
        // The date bounds start out null, so they are filled here with today and the day 180 days
        // ahead, matching the slider's default span before any confirm.
        time_range_start = DateUtil.addDayToDate(0);
        time_range_end = DateUtil.addDayToDate(180);
        sb_range_a.setRange(1, 100);
        sb_range_a.setProgressDefaultColor(context.getColor(R.color.gray_f6f));
        sb_range_a.setProgress(1, 100);
        sb_range_a.setIndicatorTextDecimalFormat("1岁");
        sb_range_a.setOnRangeChangedListener(new OnRangeChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Rounded the same way as in the standalone age panel, so 24.6 becomes 25; 1 and
                // 100 together show the unlimited text.
                minAge = Math.round(min);
                maxAge = Math.round(max);
                if (minAge == 1 && maxAge == 100) {
                    tv_a.setText(context.getString(R.string.age_unlimited));
                } else {
                    tv_a.setText(minAge + "岁一" + maxAge + "岁");
                }
            }


            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

        });
        sb_range_h.setRange(80, 230);
        sb_range_h.setProgressDefaultColor(context.getColor(R.color.gray_f6f));
        sb_range_h.setProgress(80, 230);
        sb_range_h.setIndicatorTextDecimalFormat("1cm");
        sb_range_h.setOnRangeChangedListener(new OnRangeChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Heights are rounded the same way; only 80 and 230 together give the unlimited
                // label.
                minHeight = Math.round(min);
                maxHeight = Math.round(max);
                if (minHeight == 80 && maxHeight == 230) {
                    tv_h.setText(context.getString(R.string.height_unlimited));
                } else {
                    tv_h.setText(minHeight + "cm一" + maxHeight + "cm");
                }
            }


            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

        });
        sb_range_x.setRange(0, 10000);
        sb_range_x.setProgressDefaultColor(context.getColor(R.color.gray_f6f));
        sb_range_x.setProgress(0, 10000);
        sb_range_x.setIndicatorTextDecimalFormat("0元");
        sb_range_x.setOnRangeChangedListener(new OnRangeChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Snap remuneration to steps of 100
                minRemuneration = Math.round(min / 100) * 100;
                // Example: a max thumb at 9951 gives 99.51, which rounds to 100, so 10000 is
                // reported and the unlimited label can still appear near the right end.
                maxRemuneration = Math.round(max / 100) * 100;
                if (minRemuneration == 0 && maxRemuneration == 10000) {
                    tv_x.setText(context.getString(R.string.remuneration_unlimited));
                } else {
                    tv_x.setText(minRemuneration + "元一" + maxRemuneration + "元");
                }
            }


            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

        });
        // Slider values are day offsets from today, which DateUtil.addDayToDate turns into date
        // strings.
        sb_range_d.setRange(0, 180);
        sb_range_d.setProgressDefaultColor(context.getColor(R.color.gray_f6f));
        sb_range_d.setProgress(0, 180);
        // Reference strings for the full 0 to 180 span, computed once when the panel is created;
        // substring(5) drops the first five characters of each date string for display.
        final String sTime = DateUtil.addDayToDate(0).substring(5);
        final String eTime = DateUtil.addDayToDate(180).substring(5);
        sb_range_d.setIndicatorTextDecimalFormat("");
        sb_range_d.setOnRangeChangedListener(new OnRangeChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                String startTime = DateUtil.addDayToDate(Math.round(min)).substring(5);
                String endTime = DateUtil.addDayToDate(Math.round(max)).substring(5);
                // The unlimited text shows only when both trimmed dates match the references from
                // creation time; otherwise the label shows the trimmed start and end dates.
                if (sTime.equals(startTime) && eTime.equals(endTime)) {
                    tv_d.setText(context.getString(R.string.calendar_unlimited));
                } else {
                    tv_d.setText(startTime + "一" + endTime);
                }
                // The stored bounds keep the full date strings from addDayToDate rather than the
                // trimmed display form, so a thumb at 30 stores the date 30 days after today.
                time_range_start = DateUtil.addDayToDate(Math.round(min));
                time_range_end = DateUtil.addDayToDate(Math.round(max));
            }


            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

        });

        tv_affirm.setOnClickListener(view -> {
            if (affirmListener != null) {
                // All four ranges are sent together, with the defaults for any slider that was
                // never moved; nothing is sent without a listener.
                affirmListener.affirm(minAge, maxAge, minHeight, maxHeight, minRemuneration, maxRemuneration, time_range_start, time_range_end);
            }
        });

        tv_reset.setOnClickListener(view -> {
            // Each slider is reset together with its label and fields, so the reported values
            // return to the full ranges whether or not setProgress fires the range callbacks.
            sb_range_a.setProgress(1, 100);
            tv_a.setText(context.getString(R.string.age_unlimited));
            minAge = 1;
            maxAge = 100;
            sb_range_h.setProgress(80, 230);
            tv_h.setText(context.getString(R.string.height_unlimited));
            minHeight = 80;
            maxHeight = 230;
            sb_range_x.setProgress(0, 10000);
            tv_x.setText(context.getString(R.string.remuneration_unlimited));
            minRemuneration = 0;
            maxRemuneration = 10000;
            sb_range_d.setProgress(0, 180);
            tv_d.setText(context.getString(R.string.calendar_unlimited));
            // The date bounds are recomputed from today rather than restored from creation time,
            // so they follow the current day.
            time_range_start = DateUtil.addDayToDate(0);
            time_range_end = DateUtil.addDayToDate(180);
        });
    }

    /**
     * Each default equals its slider's full range, so an untouched slider reports its two ends.
     */
    private int minAge = 1;
    private int maxAge = 100;
    private int minHeight = 80;
    private int maxHeight = 230;
    private int minRemuneration = 0;
    private int maxRemuneration = 10000;
    /**
     * Full date strings of the chosen window; they stay null until onCreate fills them.
     */
    private String time_range_start;
    private String time_range_end;

    public AffirmListener affirmListener;

    public void setAffirmListener(AffirmListener affirmListener) {
        this.affirmListener = affirmListener;
    }

    /**
     * Receives the age, height and remuneration bounds as integers and the date window as two date
     * strings from DateUtil.addDayToDate.
     */
    public interface AffirmListener {
        void affirm(int minAge, int maxAge, int minHeight, int maxHeight, int minRemuneration, int maxRemuneration, String time_range_start, String time_range_end);
    }
}
