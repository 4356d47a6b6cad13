/*
 * Builds a bottom-anchored dialog from a layout. builder inflates the view and creates the Dialog,
 * the setters adjust it, addSheetItem appends rows, and show displays it. builder must be called
 * first, because every setter and addSheetItem uses the dialog, item container or cancel view it
 * creates. Each row and the cancel row dismiss the dialog before anything else runs.
 */
package com.ym.yimai.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ym.yimai.R;

/**
 * iOS-style action sheet at the bottom of the screen: the items added, each closing the sheet
 * and telling its listener, and a cancel row below them.
 */
public class ActionSheetDialog {

    private final Context context;
    /**
     * Created in builder and null until then, so calling any other method earlier throws a
     * NullPointerException.
     */
    private Dialog dialog;
    private LinearLayout itemsLayout;
    private TextView cancelView;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_action_sheet, null);
        itemsLayout = view.findViewById(R.id.ll_action_sheet_items);
        cancelView = view.findViewById(R.id.tv_action_sheet_cancel);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The cancel row only dismisses the dialog; no listener is told.
        cancelView.setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        // A transparent window background means only the inflated layout's own background is
        // drawn, and the window spans the full width at the bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setCancelTvMsg(String msg) {
        cancelView.setText(msg);
        return this;
    }

    public ActionSheetDialog setCancelTvColor(@ColorInt int color) {
        cancelView.setTextColor(color);
        return this;
    }

    public ActionSheetDialog setCancelTvSize(int sp) {
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * Adds a row; its listener gets the row's number, counted from 1.
     */
    public ActionSheetDialog addSheetItem(String text, @ColorInt int color, int textSizeSp, OnSheetItemClickListener listener) {
        // The number is fixed when the row is added, from the rows already present: the first row
        // gets 1, the third gets 3. Rows added after show keep counting the same way.
        final int which = itemsLayout.getChildCount() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_action_sheet_item, itemsLayout, false);
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        item.setOnClickListener(v -> {
            // The sheet closes first and then the listener, if any, gets the row's number; with a
            // null listener the row only closes the sheet.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        itemsLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
