/*
 * Lets the window draw behind a transparent status bar and has the collapsing toolbar layout paint
 * the bar area once it collapses.
 */
package com.ym.yimai.utils.barutils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 状态栏：带折叠标题栏的页面让头图延伸到状态栏下面，折叠后状态栏显示 statusColor。
 */
public class StatusBarCompat {

    /**
     * @param statusColor 折叠后状态栏的颜色，0 为透明
     */
    public static void setStatusBarColorForCollapsingToolbar(Activity activity, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, int statusColor) {
        Window window = activity.getWindow();
        // The translucent flag must be off and the bar-background flag on, or the status bar
        // colour set next is not applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content sit under the status bar, and LAYOUT_STABLE keeps the
        // insets the same as the bars come and go.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ViewCompat.setFitsSystemWindows(appBarLayout, true);
        ViewCompat.setFitsSystemWindows(collapsingToolbarLayout, true);
        // The toolbar sits below the status bar once collapsed; the scrim fills the bar above it.
        ViewCompat.setFitsSystemWindows(toolbar, false);
        collapsingToolbarLayout.setStatusBarScrimColor(statusColor);
        // Insets are dispatched again so the new fitsSystemWindows settings take effect without
        // waiting for the next layout.
        ViewCompat.requestApplyInsets(appBarLayout);
    }
}
