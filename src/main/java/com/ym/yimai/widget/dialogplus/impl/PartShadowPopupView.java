package com.ym.yimai.widget.dialogplus.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ym.yimai.widget.dialogplus.core.BasePopupView;

/**
 * Popup that opens under the view given to XPopup.Builder.atView (above it when the view is in
 * the lower half of the window) and shades only that part of the window. A tap on the shade is
 * reported to OutSideTouchListener before the popup closes.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    private OutSideTouchListener outSideTouchListener;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    public void setOutSideTouchListener(OutSideTouchListener outSideTouchListener) {
        this.outSideTouchListener = outSideTouchListener;
    }

    @Override
    protected FrameLayout.LayoutParams layoutIn(ViewGroup decorView) {
        int top = 0;
        int bottom = 0;
        if (popupInfo.atView != null) {
            int[] anchor = new int[2];
            int[] decor = new int[2];
            popupInfo.atView.getLocationInWindow(anchor);
            decorView.getLocationInWindow(decor);
            top = anchor[1] - decor[1];
            bottom = top + popupInfo.atView.getHeight();
        }
        boolean above = (top + bottom) / 2 > decorView.getHeight() / 2;
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, above ? Gravity.BOTTOM : Gravity.TOP));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                above ? top : decorView.getHeight() - bottom);
        params.topMargin = above ? 0 : bottom;
        return params;
    }

    @Override
    protected void onOutsideTouch() {
        if (outSideTouchListener != null) {
            outSideTouchListener.isOutSideTouch(true);
        }
        super.onOutsideTouch();
    }

    public interface OutSideTouchListener {
        void isOutSideTouch(boolean isOutside);
    }
}
