/*
 * Subclasses supply the layout, the dim and the outside-touch rule through the abstract getters.
 * onCreateView inflates the layout and hands it to bindView. onStart sizes the window to full
 * width at the bottom each time the dialog starts. The finish listener runs after every dismissal,
 * however the dialog was closed.
 */
package com.ym.yimai.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that shows its layout across the bottom of the screen. Its finish listener is
 * told whenever the dialog goes away.
 */
public abstract class BaseBottomFragment extends DialogFragment {

    private onFinishListener finishListener;

    protected abstract int getLayoutRes();

    protected abstract void bindView(View v);

    protected abstract float getDimAmount();

    protected abstract boolean getCancelOutside();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title, the layout fills the dialog from its top.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        Window window = getDialog().getWindow();
        // A transparent window background means only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dim flag makes the window apply the dimAmount set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = getDimAmount();
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs for every dismissal, by a button, the back key or an outside touch.
        if (finishListener != null) {
            finishListener.listener();
        }
    }

    public void setFinishListener(onFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Closes the dialog if it is showing, also after the screen saved its state.
     */
    public void dismissDialogFragment() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public interface onFinishListener {
        void listener();
    }
}
