package com.ym.yimai.widget.xbanner.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Helpers for banner pages, handed on to the served banner library.
 */
public class BannerUtils {

    /**
     * Inflates a page layout for parent, sized to fill the banner.
     */
    public static View getView(ViewGroup parent, @LayoutRes int layoutId) {
        return com.youth.banner.util.BannerUtils.getView(parent, layoutId);
    }
}
