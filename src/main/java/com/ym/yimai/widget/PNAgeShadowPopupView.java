/*
 * Shows a drop-down panel with a two-thumb slider for choosing an age range from 1 to 100.
 * onCreate wires up the slider, the summary label and the reset and confirm buttons. The slider
 * callback keeps minAge and maxAge in step with the thumbs, and confirm passes those two fields to
 * AffirmListener.
 */
package com.ym.yimai.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.widget.dialogplus.impl.PartShadowPopupView;
import com.ym.yimai.widget.seekbar.OnRangeChangedListener;
import com.ym.yimai.widget.seekbar.RangeSeekBar;

public class PNAgeShadowPopupView extends PartShadowPopupView {

    RangeSeekBar sb_range;
    TextView tv_reset, tv_affirm, tv_a;
    /**
     * The bounds start at the full range, so confirming before any slider move reports 1 and 100.
     */
    private int minAge = 1;
    private int maxAge = 100;

    private Context context;

    public PNAgeShadowPopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_age_new;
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
        sb_range = findViewById(R.id.sb_range);
        tv_reset = findViewById(R.id.tv_reset);
        tv_affirm = findViewById(R.id.tv_affirm);
        tv_a = findViewById(R.id.tv_a);
        sb_range.setRange(1, 100);
        sb_range.setProgressDefaultColor(context.getColor(R.color.gray_f6f));
        sb_range.setProgress(1, 100);
        sb_range.setIndicatorTextDecimalFormat("1岁");
        sb_range.setOnRangeChangedListener(new OnRangeChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Thumb positions arrive as floats and are rounded, so 24.6 becomes 25; when both
                // bounds sit at the ends, the label shows the unlimited text instead of a range.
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

        tv_affirm.setOnClickListener(view -> {
            // Nothing is reported when no listener is set, and this handler does not close the
            // panel.
            if (affirmListener != null) {
                affirmListener.affirm(minAge, maxAge);
            }
        });

        tv_reset.setOnClickListener(view -> {
            // The fields and the label are set directly along with the thumbs, so the state
            // returns to 1 and 100 whether or not setProgress triggers the range callback.
            sb_range.setProgress(1, 100);
            tv_a.setText(context.getString(R.string.age_unlimited));
            minAge = 1;
            maxAge = 100;
        });
    }

    public AffirmListener affirmListener;

    public void setAffirmListener(AffirmListener affirmListener) {
        this.affirmListener = affirmListener;
    }

    public interface AffirmListener {
        void affirm(int min, int max);
    }
}
