/*
 * Builds one TextView per notice in startWithList and lets ViewFlipper swap them. Each incoming
 * text slides up from one of its own heights below, and each outgoing one slides up by its own
 * height, both moves taking half a second.
 */
package com.ym.yimai.widget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line notice board that shows its texts in turn, each sliding up out of view after three
 * seconds.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * The move is vertical only and is measured in the view's own height, so 1 to 0 brings a text
     * up from just below and 0 to -1 carries it out past the top.
     */
    private static TranslateAnimation slide(float from, float to) {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, from, TranslateAnimation.RELATIVE_TO_SELF, to);
        animation.setDuration(500);
        return animation;
    }

    public void startWithList(List<String> notices) {
        // Stopping and clearing first means a second call replaces the texts instead of adding to
        // them; an empty list leaves the board blank.
        stopFlipping();
        removeAllViews();
        for (String notice : notices) {
            TextView view = new TextView(getContext());
            view.setText(notice);
            view.setSingleLine(true);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(0xFF333333);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single notice is left standing without flipping.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
