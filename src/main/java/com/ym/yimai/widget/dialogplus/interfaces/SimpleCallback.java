package com.ym.yimai.widget.dialogplus.interfaces;

/**
 * XPopupCallback whose methods do nothing, for callers that override only what they need.
 */
public class SimpleCallback implements XPopupCallback {

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
