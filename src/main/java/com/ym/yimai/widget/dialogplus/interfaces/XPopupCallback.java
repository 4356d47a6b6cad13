package com.ym.yimai.widget.dialogplus.interfaces;

/**
 * Told when a popup shows and when it goes away.
 */
public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
