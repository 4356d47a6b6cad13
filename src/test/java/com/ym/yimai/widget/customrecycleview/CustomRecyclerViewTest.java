/*
 * Hosts a CustomRecyclerView in a real activity with a two-name adapter and listeners that log
 * refresh, load-more and item clicks, then drives it with clicks and synthetic drags. The tests
 * check that a click reports the row's data position, that dragging up at the end asks for more
 * until loadMoreEnd turns that off, and that pulling down refreshes and turns load-more back on.
 * setUp builds a fresh view for each test, and the main looper is idled after each change so that
 * layout and posted work finish before rows are looked up.
 */
package com.ym.yimai.widget.customrecycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomRecyclerViewTest {

    /** A one-line row adapter, as the screens' adapters are made. */
    static class NameAdapter extends BaseRecyclerAdapter<String> {
        NameAdapter(List<String> names) {
            // The platform's one-line layout, whose text view has the id android.R.id.text1.
            super(android.R.layout.simple_list_item_1, names);
        }

        @Override
        protected void bindView(BaseByViewHolder<String> holder, String name, int position) {
            holder.setText(android.R.id.text1, name);
        }
    }

    private CustomRecyclerView recyclerview;
    private List<String> names;
    private NameAdapter adapter;
    /**
     * Listener calls in the order they happened; each test compares this list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerview = new CustomRecyclerView(activity);
        activity.setContentView(recyclerview);
        recyclerview.setLayoutManager(new WLinearLayoutManager(activity, WLinearLayoutManager.VERTICAL, false));
        // This is the list handed to the adapter, and the tests read it to see the adapter's
        // additions and removals; it is a mutable copy so it can grow and shrink.
        names = new ArrayList<>(Arrays.asList("张三", "李四"));
        adapter = new NameAdapter(names);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnRefreshListener(() -> calls.add("refresh"));
        recyclerview.setOnLoadMoreListener(() -> calls.add("loadMore"));
        recyclerview.setOnItemClickListener((view, position) -> calls.add("click " + position));
        // Lets the first layout pass run so rows exist before any test looks for them.
        ShadowLooper.idleMainLooper();
    }

    private TextView row(String text) {
        // Only attached children are searched, so a row that is not laid out gives null.
        for (int i = 0; i < recyclerview.getChildCount(); i++) {
            View child = recyclerview.getChildAt(i);
            // Rows and footer states are told apart by their text alone.
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
        }
        return null;
    }

    private void drag(float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        recyclerview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // Ten evenly spaced moves 10 ms apart make a gradual drag; from 300 to 100 each step moves
        // 20 px.
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            recyclerview.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        recyclerview.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50, toY, 0));
        // Runs whatever the drag posted to the main looper before any assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsRowsAndReportsTheClickedDataPosition() {
        // 李四 is the second name, so its data position 1 is reported.
        row("李四").performClick();
        assertEquals(Arrays.asList("click 1"), calls);
        // With only two rows, a footer row showing the pull-up prompt is expected below them.
        assertTrue(row("上拉加载更多") != null);
    }

    @Test
    public void draggingAtTheEndLoadsMoreUntilLoadMoreEnd() {
        // Dragging up 200 px while the list is at its end triggers exactly one load-more.
        drag(300, 100);
        assertEquals(Arrays.asList("loadMore"), calls);

        adapter.addData(Arrays.asList("王五"));
        adapter.notifyDataSetChanged();
        recyclerview.loadMoreEnd();
        ShadowLooper.idleMainLooper();
        // addData added to the same names list the test holds.
        assertEquals(3, names.size());
        assertTrue(row("王五") != null);
        assertTrue(row("没有更多数据了") != null);
        assertFalse(recyclerview.isLoadMoreEnabled());

        // After loadMoreEnd the same drag triggers nothing, so calls still has one entry.
        drag(300, 100);
        assertEquals(1, calls.size());
    }

    @Test
    public void pullingDownRefreshesAndResetsLoadMoreEnd() {
        // Load-more is turned off first so the test can show that a refresh turns it back on.
        recyclerview.loadMoreEnd();
        // A 400 px pull down from near the top starts a refresh.
        drag(100, 500);
        assertEquals(Arrays.asList("refresh"), calls);
        assertTrue(recyclerview.isRefreshing());
        assertTrue(recyclerview.isLoadMoreEnabled());

        adapter.removeData();
        adapter.notifyDataSetChanged();
        // The view stays refreshing until the caller ends it here.
        recyclerview.setRefreshing(false);
        ShadowLooper.idleMainLooper();
        assertTrue(names.isEmpty());
        assertEquals(null, row("张三"));
        assertFalse(recyclerview.isRefreshing());
    }
}
