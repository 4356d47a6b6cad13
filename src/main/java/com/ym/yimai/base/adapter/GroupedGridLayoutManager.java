/*
 * Grid layout for the grouped adapter. It gets each position's span size by asking the adapter to
 * locate that position. Headers and footers fill a whole row, and children take getChildSpanSize
 * cells, which is 1 unless a subclass overrides it.
 */
package com.ym.yimai.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 分组列表的网格布局：组头、组尾占满一行，子项占 getChildSpanSize 格（默认一格）。
 */
public class GroupedGridLayoutManager extends GridLayoutManager {

    public GroupedGridLayoutManager(Context context, int spanCount, final GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] at = adapter.locate(position);
                // locate walks the groups from the start, so each span lookup takes longer the
                // further down the group is.
                return at[0] == GroupedRecyclerViewAdapter.TYPE_CHILD ? getChildSpanSize(at[1], at[2]) : getSpanCount();
            }
        });
    }

    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
