package com.ym.yimai.widget.dialog;

/**
 * Bottom dialog set up in one chain that starts with create(), which hands back this same dialog,
 * so the field that holds it can dismiss what was shown.
 */
public class YBottomDialog extends BottomDialog {

    public YBottomDialog create() {
        return this;
    }
}
