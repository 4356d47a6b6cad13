/*
 * Checks that CustomViewPager's canScroll switch controls touch handling. With scrolling off, the
 * pager neither intercepts nor consumes a down event, so the touch goes to the page views; with
 * scrolling on, it consumes the event. A two-page adapter of plain views gives the pager something
 * to page through.
 */
package com.ym.yimai.widget.EasyNavigationBar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewPagerTest {

    @Test
    public void swipingTurnedOffLeavesTouchesToThePages() {
        CustomViewPager pager = new CustomViewPager(ApplicationProvider.getApplicationContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Two pages, so the pager has a page to swipe to.
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page view itself is the key that instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        long now = SystemClock.uptimeMillis();
        // One down event at (10, 10) is reused for every call below.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);

        pager.setCanScroll(false);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));

        pager.setCanScroll(true);
        // With scrolling on, the base ViewPager handling is expected to take the down.
        assertTrue(pager.onTouchEvent(down));
    }
}
