package com.ym.yimai.widget.dialogplus.core;

import android.view.View;

import com.ym.yimai.widget.dialogplus.enums.PopupPosition;
import com.ym.yimai.widget.dialogplus.interfaces.XPopupCallback;

/**
 * What an XPopup.Builder set for one popup.
 */
public class PopupInfo {
    /** The view a part-shadow popup shows under. */
    public View atView;
    public PopupPosition popupPosition = PopupPosition.Left;
    public boolean dismissOnTouchOutside = true;
    public XPopupCallback xPopupCallback;
}
