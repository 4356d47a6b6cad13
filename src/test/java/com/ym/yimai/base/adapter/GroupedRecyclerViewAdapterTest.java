/*
 * Checks how GroupedRecyclerViewAdapter numbers headers, children and footers as flat rows, and
 * how GroupedGridLayoutManager sizes spans. It also checks that a child click reports its group
 * and child, and that rows shift after a group's children are removed. Groups supplies a fixed
 * shape, drawn entirely with the platform's simple_list_item_1 layout. The RecyclerView is
 * measured and laid out by hand at 1080 by 1920 so that view holders exist for the rows being
 * clicked and read.
 */
package com.ym.yimai.base.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupedRecyclerViewAdapterTest {

    /** Two groups: 2 and 3 children, each with a header; only group 0 has a footer. */
    static class Groups extends GroupedRecyclerViewAdapter {
        /**
         * Mutable so the test can empty group 0 before notifying the adapter.
         */
        int[] children = {2, 3};

        Groups(Activity context) {
            super(context);
        }

        @Override public int getGroupCount() { return children.length; }
        @Override public int getChildrenCount(int groupPosition) { return children[groupPosition]; }
        @Override public boolean hasHeader(int groupPosition) { return true; }
        @Override public boolean hasFooter(int groupPosition) { return groupPosition == 0; }
        @Override public int getHeaderLayout(int viewType) { return android.R.layout.simple_list_item_1; }
        @Override public int getFooterLayout(int viewType) { return android.R.layout.simple_list_item_1; }
        @Override public int getChildLayout(int viewType) { return android.R.layout.simple_list_item_1; }
        @Override public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
            // Headers show 组 followed by the group index, which the collapse check reads.
            holder.setText(android.R.id.text1, "组" + groupPosition);
        }
        @Override public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) { }
        @Override public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
            // Children show group-child, for example 1-2 on the last row.
            holder.setText(android.R.id.text1, groupPosition + "-" + childPosition);
        }
    }

    @Test
    public void rowsMapToGroupsAndChildClicksReportTheirPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Groups adapter = new Groups(activity);
        // A grid three spans wide, driven by the same adapter so it can tell headers from
        // children.
        GroupedGridLayoutManager manager = new GroupedGridLayoutManager(activity, 3, adapter);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        List<String> clicks = new ArrayList<>();
        adapter.setOnChildClickListener((a, holder, group, child) -> clicks.add(group + "-" + child));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // header, 2 children, footer, header, 3 children
        assertEquals(8, adapter.getItemCount());
        // Rows run: 0 header, 1 and 2 group 0's children, 3 footer, 4 header, 5 to 7 group 1's
        // children; so row 7 is a child in group 1 at position 2.
        assertArrayEquals(new int[]{GroupedRecyclerViewAdapter.TYPE_CHILD, 1, 2}, adapter.locate(7));
        // Row 4, group 1's header, fills all 3 spans, while row 6, a child, takes 1.
        assertEquals(3, manager.getSpanSizeLookup().getSpanSize(4));
        assertEquals(1, manager.getSpanSizeLookup().getSpanSize(6));

        // Row 6 is group 1's child 1, so the listener must record 1-1.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals("[1-1]", clicks.toString());

        // Collapsing group 0 removes its two rows: group 1's header moves up to row 2.
        adapter.children[0] = 0;
        // children[0] is already 0 here, so after relayout row 0 is header 0, row 1 is footer 0
        // and row 2 is group 1's header.
        adapter.notifyChildrenRemoved(0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("组1", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
    }
}
