package com.ym.yimai.widget.dialogplus.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup laid over the activity's window: a shade with the content from getImplLayoutId() in
 * its container. The content is inflated once, before onCreate(); a tap on the shade outside it
 * dismisses the popup unless the builder said otherwise.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    protected final FrameLayout container;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        container = new FrameLayout(context);
        container.setClickable(true);
        addView(container);
    }

    protected abstract int getImplLayoutId();

    /**
     * Where this popup lies in the window's decor view; it also places the container.
     */
    protected abstract FrameLayout.LayoutParams layoutIn(ViewGroup decorView);

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
            onCreate();
        }
        ViewGroup decorView = (ViewGroup) activity().getWindow().getDecorView();
        decorView.addView(this, layoutIn(decorView));
        showing = true;
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    public boolean isShow() {
        return showing;
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * The shade takes every touch, so nothing under it reacts; a tap on it is an outside touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onOutsideTouch();
        }
        return true;
    }

    protected void onOutsideTouch() {
        if (popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
    }
}
