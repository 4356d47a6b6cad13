/*
 * Shows a short text notice for a fixed time. The static factories only build an instance with a
 * duration of 2000 or 3500 ms, and nothing appears until show() is called. With an Activity
 * context, show() adds a rounded, semi-transparent dark TextView near the bottom of the window's
 * decor view, then removes it after that duration. With any other context it falls back to a
 * system Toast.
 */
package com.ym.yimai.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 不依赖通知权限的提示：把文字直接加在页面上，到时移除（通知被关闭时系统 Toast 可能不显示）。
 */
public class XToast {
    /**
     * The system Toast fallback tells short from long by comparing the duration with this value.
     */
    private static final long SHORT_MILLIS = 2000;
    private static final long LONG_MILLIS = 3500;

    private final Context context;
    private final String text;
    private final long duration;

    private XToast(Context context, String text, long duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public static XToast showShortToast(Context context, String text) {
        return new XToast(context, text, SHORT_MILLIS);
    }

    public static XToast showLongToast(Context context, String text) {
        return new XToast(context, text, LONG_MILLIS);
    }

    public void show() {
        if (!(context instanceof Activity)) {
            // Without an Activity there is no window to draw into, so a system Toast is used. A
            // duration equal to SHORT_MILLIS maps to LENGTH_SHORT and anything else to
            // LENGTH_LONG.
            Toast.makeText(context, text, duration == SHORT_MILLIS ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
            return;
        }
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        float density = context.getResources().getDisplayMetrics().density;
        final TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        // Sizes are dp scaled by density. At density 2 the padding is 24 px sideways and 12 px top
        // and bottom, and the bottom margin is 160 px.
        int padding = (int) (12 * density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(6 * density);
        view.setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = (int) (80 * density);
        decor.addView(view, params);
        // Removal is posted on the added view itself, so it runs on the UI thread once the
        // duration has passed.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(view);
            }
        }, duration);
    }
}
