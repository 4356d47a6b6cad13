package com.ym.yimai.widget.dialogplus;

import android.content.Context;
import android.view.View;

import com.ym.yimai.widget.dialogplus.core.BasePopupView;
import com.ym.yimai.widget.dialogplus.core.PopupInfo;
import com.ym.yimai.widget.dialogplus.enums.PopupPosition;
import com.ym.yimai.widget.dialogplus.interfaces.XPopupCallback;

/**
 * Entry to the popups: a Builder sets how a popup shows and hands it back from asCustom.
 */
public class XPopup {

    public static class Builder {

        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        /**
         * Kept for the callers' chains: the part-shadow popups it is used with never reach the
         * status bar.
         */
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            return this;
        }

        /**
         * The popups here never open the soft input.
         */
        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) {
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback xPopupCallback) {
            popupInfo.xPopupCallback = xPopupCallback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
