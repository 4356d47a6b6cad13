package com.ym.yimai.widget.dialogplus.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ym.yimai.widget.dialogplus.enums.PopupPosition;

/**
 * Popup whose content stands at full height on the left or right side of the window, over a
 * shade on the rest.
 */
public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams layoutIn(ViewGroup decorView) {
        int side = popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
        container.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, side));
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
