package com.ym.yimai.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * iOS-style on/off switch (sb_* attributes): the served switch-button library, with a listener
 * that hands back this class, as the Java lambdas and the Kotlin listener of the callers expect.
 */
public class SwitchButton extends com.suke.widget.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Called when the switch is turned on or off, by the user or by setChecked.
     */
    public interface OnCheckedChangeListener extends com.suke.widget.SwitchButton.OnCheckedChangeListener {

        void onCheckedChanged(SwitchButton view, boolean isChecked);

        @Override
        default void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
            onCheckedChanged((SwitchButton) view, isChecked);
        }
    }
}
