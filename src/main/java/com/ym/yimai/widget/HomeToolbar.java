/*
 * Fills the toolbar with one row of four equal-width text entries, created in the constructor and
 * kept in final fields. The four setters only attach a click listener to the matching entry; an
 * entry with no listener does nothing when tapped.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar of the main screen: the entries to the schedule, the nearby artists, the search and the
 * photo search, each with a click listener set by the screen.
 */
public class HomeToolbar extends Toolbar {

    private final TextView calendar, location, find, quickFind;

    public HomeToolbar(Context context) {
        this(context, null);
    }

    public HomeToolbar(Context context, AttributeSet attrs) {
        // Passes the AppCompat toolbar style attribute so the theme's toolbar styling still
        // applies.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public HomeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zero content insets let the row span the full width instead of starting after the
        // default start inset.
        setContentInsetsAbsolute(0, 0);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The labels are literal strings, so they read the same in every locale.
        calendar = entry(row, "日程");
        location = entry(row, "附近");
        find = entry(row, "查找");
        quickFind = entry(row, "拍照找人");
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private TextView entry(LinearLayout row, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        // Zero width with weight 1 gives each entry a quarter of the row.
        row.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    public void setCalendarClickListener(OnClickListener listener) {
        calendar.setOnClickListener(listener);
    }

    public void setLocationClickListener(OnClickListener listener) {
        location.setOnClickListener(listener);
    }

    public void setFindClickListener(OnClickListener listener) {
        find.setOnClickListener(listener);
    }

    public void setQuickFindClickListener(OnClickListener listener) {
        quickFind.setOnClickListener(listener);
    }
}
