/*
 * Builds its own hierarchy in the constructor: a tab bar, a divider and a FrameLayout container.
 * setDropDownMenu then fills the bar with one tab per text and stacks the content, the mask and
 * the menu views in the container in that order, so the menus draw on top. current holds the open
 * tab's index or -1, and openMenu, closeMenu, setTabText and isShowing all go through it. Tabs and
 * menu views pair by index.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Filter bar: a row of tabs over a content view. A tap on a tab opens that tab's menu view over the
 * content (with a dimmed mask below it); a second tap, a tap on the mask or closeMenu closes it.
 * The screen writes the chosen value back into the open tab with setTabText.
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout menus;
    /**
     * -1 means no menu is open; otherwise it is the index of the tab whose menu is visible.
     */
    private int current = -1;
    private OnItemMenuClickListener onItemMenuClickListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(0xFFEEEEEE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        // The mask and the menu frame are created here but are attached to the container only in
        // setDropDownMenu.
        mask.setOnClickListener(v -> closeMenu());
        menus = new FrameLayout(context);
        menus.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing all three lets the method be called again with new tabs. The mask and the menu
        // frame leave with the container's children and are added back below.
        tabBar.removeAllViews();
        container.removeAllViews();
        menus.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(0xFF333333);
            tab.setOnClickListener(v -> {
                if (onItemMenuClickListener != null) {
                    // The listener hears the tap before the menu toggles, so isShowing still
                    // reports the state before this tap.
                    onItemMenuClickListener.OnItemMenuClick(tab, position);
                }
                // Tapping the open tab closes its menu. Tapping any other tab switches straight to
                // that tab's view and hides the previous one.
                if (current == position) {
                    closeMenu();
                } else {
                    openMenu(position);
                }
            });
            // Zero width with weight 1 shares the bar evenly among the tabs.
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        for (View popupView : popupViews) {
            // Each menu view stays hidden until openMenu shows it.
            popupView.setVisibility(GONE);
            menus.addView(popupView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Order matters in a FrameLayout: the content is drawn first, the mask over it, and the
        // menus over both.
        container.addView(contentView);
        container.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(menus, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void openMenu(int position) {
        for (int i = 0; i < menus.getChildCount(); i++) {
            // A tab with no view at its index still shows the mask and an empty menu frame.
            menus.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        current = position;
        menus.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }

    /**
     * Sets the text of the tab whose menu is open.
     */
    public void setTabText(String text) {
        if (current >= 0 && current < tabBar.getChildCount()) {
            ((TextView) tabBar.getChildAt(current)).setText(text);
        }
    }

    public void closeMenu() {
        // Resetting to -1 makes setTabText do nothing and isShowing return false until a tab is
        // opened again.
        current = -1;
        menus.setVisibility(GONE);
        mask.setVisibility(GONE);
    }

    public boolean isShowing() {
        return current >= 0;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        this.onItemMenuClickListener = onItemMenuClickListener;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, 44dp at density 2.75 gives 121 + 0.5 = 121.5,
        // which truncates to 121.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemMenuClickListener {
        void OnItemMenuClick(TextView textView, int position);
    }
}
