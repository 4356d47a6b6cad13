/*
 * Shows a drop-down panel with a two-thumb slider for choosing a height range from 80 to 230 cm.
 * onCreate wires up the slider, the summary label and the reset and confirm buttons. The slider
 * callback keeps minHeight and maxHeight in step with the thumbs, and confirm passes those two
 * fields to AffirmListener.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.widget.dialogplus.impl.PartShadowPopupView;
import com.ym.yimai.widget.seekbar.OnRangeChangedListener;
import com.ym.yimai.widget.seekbar.RangeSeekBar;

public class PNHeightShadowPopupView extends PartShadowPopupView {
    RangeSeekBar sb_range;
    TextView tv_reset, tv_affirm, tv_height;
    /**
     * The bounds start at the full range, so confirming before any slider move reports 80 and 230.
     */
    private int minHeight = 80;
    private int maxHeight = 230;
    private Context context;

    public PNHeightShadowPopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_height_new;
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
        tv_height = findViewById(R.id.tv_height);
        tv_affirm = findViewById(R.id.tv_affirm);
        sb_range.setRange(80, 230);
        sb_range.setProgressDefaultColor(context.getColor(R.color.gray_f6f));
        sb_range.setProgress(80, 230);
        sb_range.setIndicatorTextDecimalFormat("1cm");
        sb_range.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Thumb positions arrive as floats and are rounded, so 170.4 becomes 170; only
                // when 80 and 230 are both at the ends does the label show the unlimited text.
                minHeight = Math.round(min);
                maxHeight = Math.round(max);
                if (minHeight == 80 && maxHeight == 230) {
                    tv_height.setText(context.getString(R.string.height_unlimited));
                } else {
                    tv_height.setText(minHeight + "cm一" + maxHeight + "cm");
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
                affirmListener.affirm(minHeight, maxHeight);
            }
        });

        tv_reset.setOnClickListener(view -> {
            // The label and fields are reset directly along with the thumbs, so the state returns
            // to 80 and 230 whether or not setProgress triggers the range callback.
            tv_height.setText(context.getString(R.string.height_unlimited));
            sb_range.setProgress(80, 230);
            minHeight = 80;
            maxHeight = 230;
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
