package com.ym.yimai.widget.dialogplus.enums;

/**
 * Side of the screen a drawer popup comes from.
 */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
