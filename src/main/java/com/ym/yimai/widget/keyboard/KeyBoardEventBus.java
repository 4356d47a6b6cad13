package com.ym.yimai.widget.keyboard;

import android.app.Activity;
import android.graphics.Point;

/**
 * Screen measures for working out the height of the soft keyboard: the full screen height and
 * the status bar height.
 */
public class KeyBoardEventBus {

    private static final KeyBoardEventBus DEFAULT = new KeyBoardEventBus();

    public static KeyBoardEventBus getDefault() {
        return DEFAULT;
    }

    /**
     * The real height of the display, system bars included.
     */
    public int getFullScreenHeight(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    public int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
