/*
 * Builds its box from one layout with a transparent background. show() puts the loading text back
 * each time. The result variant of dissDialog swaps in the result text and schedules the close.
 */
package com.ym.yimai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ym.yimai.R;

/**
 * Loading box with an icon and a text. dissDialog(true) shows the second text given, and
 * dissDialog(false) the third, for a moment before the box closes.
 */
public class LoadingDialog extends Dialog {

    /**
     * How long a result text stays, in milliseconds, before the box closes.
     */
    private static final long RESULT_SHOWN_MILLIS = 800;

    private final String loadMessage;
    private final String errMessage;
    private final String failMessage;
    private final TextView messageView;

    public LoadingDialog(Context context, String loadMessage, String errMessage, String failMessage, @DrawableRes int icon) {
        super(context);
        this.loadMessage = loadMessage;
        this.errMessage = errMessage;
        this.failMessage = failMessage;
        setContentView(R.layout.widget_dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An outside touch does not close the box.
        setCanceledOnTouchOutside(false);
        ((ImageView) findViewById(R.id.iv_loading_icon)).setImageResource(icon);
        messageView = findViewById(R.id.tv_loading_message);
    }

    @Override
    public void show() {
        // A reused box shows the loading text again instead of the last result.
        messageView.setText(loadMessage);
        super.show();
    }

    public void dissDialog() {
        dismiss();
    }

    public void dissDialog(boolean isError) {
        messageView.setText(isError ? errMessage : failMessage);
        // The close is posted on the message view and runs 800 ms later; dissDialog() without an
        // argument closes at once.
        messageView.postDelayed(this::dismiss, RESULT_SHOWN_MILLIS);
    }
}
