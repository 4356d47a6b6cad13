/*
 * Resizes the activity's content child so it matches the window's visible height whenever a global
 * layout pass changes that height. When the visible area is more than a quarter shorter than the
 * root view, as when the soft keyboard covers it, the child is shrunk to the visible height;
 * otherwise it is set back to the full root height. assistActivity creates an instance that is
 * reachable only through the registered layout listener.
 */
package com.ym.yimai.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * @用处：解决键盘对软件的遮盖问题
 */

public class AndroidBug5497Workaround {
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always differs from it and always sets an explicit
     * height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        // The cast holds because the child's parent is the android.R.id.content FrameLayout.
        // Changing the height field below resizes the child once a layout is requested.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);// 窗口可见区域的高度
    }

    /**
     * Example: root height 2000 and visible height 1200 give a difference of 800, which is more
     * than 500 (2000 / 4), so the height becomes 1200. With a visible height of 1900, the
     * difference of 100 is under the threshold, so the height goes back to 2000.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // 差值超过全屏高度的1/4时视为键盘弹出
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 高度=全屏高度-键盘高度
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;//键盘收起，恢复全屏高度
            }
            mChildOfContent.requestLayout();
            // Recorded only after a resize, so later layout passes with an unchanged visible
            // height do nothing. Without this, each requestLayout would trigger another resize.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
