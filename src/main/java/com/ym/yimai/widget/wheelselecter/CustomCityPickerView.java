package com.ym.yimai.widget.wheelselecter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * City picker for the work place of a role. Its confirm button is a filled button, and its cancel
 * button (the screen labels it "待定") means the place is not fixed yet: it reports a choice of no
 * province, city or district.
 */
public class CustomCityPickerView extends CityPickerView {

    @Override
    protected void onCancelClick() {
        if (listener != null) {
            listener.onSelected(null, null, null);
        }
    }

    @Override
    protected void styleButtons(TextView cancel, TextView confirm) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF8A5CF6);
        background.setCornerRadius(4 * confirm.getResources().getDisplayMetrics().density);
        confirm.setBackground(background);
    }
}
