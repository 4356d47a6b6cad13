/*
 * Holds the tab settings in fields set by the chained setters and shows nothing until build runs.
 * build rebuilds the bar from titleItems, wires each slot's click, gives the pager an adapter over
 * fragmentList and selects tab 0. Tab views are kept in three parallel lists indexed by tab rather
 * than by slot, so select and setHintPoint skip the custom view. Setters changed after build take
 * effect only when build runs again.
 */
package com.ym.yimai.widget.EasyNavigationBar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation of the main screen: the tab pages in a CustomViewPager above a bar of tabs
 * (icon, title, unread dot). In mode 2 a custom view sits in the middle of the bar and takes a slot
 * of its own, so with four tabs the slots are tab 0, tab 1, the custom view (2), tab 2 (3) and
 * tab 3 (4). A tap reports its slot to the tab click listener; unless that returns true, a tab
 * shows its page.
 */
public class EasyNavigationBar extends LinearLayout {

    /**
     * Mode value that turns on the middle custom view; any other mode leaves the custom view out.
     */
    public static final int MODE_ADD_VIEW = 2;

    private final CustomViewPager viewPager;
    private final LinearLayout bar;
    /**
     * Empty by default, so build with no titles makes an empty bar.
     */
    private String[] titleItems = new String[0];
    /**
     * Either array may stay null; select then leaves those icons unchanged.
     */
    private int[] normalIconItems, selectIconItems;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private boolean canScroll;
    private int mode;
    private View customView;
    private int normalTextColor = 0xFF666666, selectTextColor = 0xFF333333;
    private OnTabClickListener onTabClickListener;
    private final List<TextView> titles = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<View> hintPoints = new ArrayList<>();

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new CustomViewPager(context);
        viewPager.setId(generateViewId());
        // Zero height with weight 1 lets the pager take all the height left above the divider and
        // the 56dp bar.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFFFFFFF);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    /**
     * The pages are always hosted in the pager, whichever way this is set.
     */
    public EasyNavigationBar addAsFragment(boolean addAsFragment) {
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar addCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Where the custom view goes: only rule 0, the middle of the bar, is offered.
     */
    public EasyNavigationBar addLayoutRule(int rule) {
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public void build() {
        bar.removeAllViews();
        titles.clear();
        icons.clear();
        hintPoints.clear();
        // With 5 tabs, middle is 5 / 2 = 2, so the custom view goes just before tab 2. Without a
        // custom view, or in another mode, middle is -1 and slots equal tab indices.
        int middle = mode == MODE_ADD_VIEW && customView != null ? titleItems.length / 2 : -1;
        for (int i = 0; i < titleItems.length; i++) {
            if (i == middle) {
                addSlot(customView, middle, -1);
            }
            // Tabs at or after the middle shift one slot right to make room for the custom view.
            addSlot(tab(i), middle >= 0 && i >= middle ? i + 1 : i, i);
        }
        viewPager.setCanScroll(canScroll);
        // A limit equal to the page count, at least 1, keeps every page alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
        // fragmentManager must be set before build, since it is handed to the adapter here.
        viewPager.setAdapter(new ViewPagerAdapter(fragmentManager, fragmentList));
        select(0);
    }

    private void addSlot(View view, final int slot, final int tab) {
        bar.addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        view.setOnClickListener(v -> {
            // The listener gets the slot, not the tab index. For the custom view the tab is -1, so
            // nothing is selected even when the listener returns false.
            if (onTabClickListener != null && onTabClickListener.onTabClickEvent(v, slot)) {
                return;
            }
            if (tab >= 0) {
                select(tab);
            }
        });
    }

    /**
     * Builds the view for tab i and appends its parts to the three lists. Calls run in tab order,
     * so each list index equals the tab index.
     */
    private View tab(int i) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        FrameLayout iconBox = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        iconBox.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24)));
        View hint = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFE02020);
        hint.setBackground(dot);
        hint.setVisibility(GONE);
        // An 8dp red dot in the top-end corner of the 28x26dp box, partly over the 24dp icon.
        iconBox.addView(hint, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        tab.addView(iconBox, new LayoutParams(dp(28), dp(26)));
        TextView title = new TextView(getContext());
        title.setText(titleItems[i]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.addView(title);
        icons.add(icon);
        titles.add(title);
        hintPoints.add(hint);
        return tab;
    }

    private void select(int tab) {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == tab ? selectTextColor : normalTextColor);
            int[] iconItems = i == tab ? selectIconItems : normalIconItems;
            // Icon arrays shorter than titleItems leave the later icons unset instead of failing.
            if (iconItems != null && i < iconItems.length) {
                icons.get(i).setImageResource(iconItems[i]);
            }
        }
        // A tab without a page still changes colour and icon, but the pager stays on its current
        // page.
        if (tab < fragmentList.size()) {
            // Passing false switches pages without a scroll animation.
            viewPager.setCurrentItem(tab, false);
        }
    }

    /**
     * Shows or hides the dot on a tab, e.g. tab 1 for unread messages.
     */
    public void setHintPoint(int position, boolean show) {
        if (position >= 0 && position < hintPoints.size()) {
            hintPoints.get(position).setVisibility(show ? VISIBLE : GONE);
        }
    }

    private int dp(int value) {
        // Same rounding as in DropDownMenu: for example, 56dp at density 2 gives 112px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTabClickListener {
        /**
         * @return true to keep the tab from showing its page
         */
        boolean onTabClickEvent(View view, int position);
    }
}
