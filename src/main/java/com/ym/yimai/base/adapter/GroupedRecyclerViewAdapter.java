/*
 * Flattens groups into one RecyclerView list, where each group gives an optional header, its
 * children and an optional footer, in that order. Subclasses supply the counts, layouts and
 * binding. locate turns a flat position back into type, group and child by walking the groups from
 * the start, and getItemViewType, onBindViewHolder and the grid layout manager all depend on it.
 * getItemCount also records each group's child count, which notifyChildrenRemoved needs after the
 * data has already shrunk. The notify methods work out positions from the current data, so they
 * must be called after the data changes.
 */
package com.ym.yimai.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表的 Adapter：每组依次是可选的组头、子项和可选的组尾，子类给出各组的数量、布局和绑定。
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Only these three view types exist, and onCreateViewHolder passes the type straight on. Each
     * layout getter is therefore always called with the same value, and layouts cannot differ
     * between groups.
     */
    static final int TYPE_HEADER = 1;
    static final int TYPE_FOOTER = 2;
    static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;
    /**
     * 列表上次取数量时各组的子项数，收起一组时用来知道删掉了几项。
     */
    private int[] mChildrenCounts = new int[0];

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    @Override
    public int getItemCount() {
        int groups = getGroupCount();
        // Rebuilt on every call, so notifyChildrenRemoved can later see how many children a group
        // had before its data was cleared.
        mChildrenCounts = new int[groups];
        int count = 0;
        for (int g = 0; g < groups; g++) {
            mChildrenCounts[g] = getChildrenCount(g);
            count += (hasHeader(g) ? 1 : 0) + mChildrenCounts[g] + (hasFooter(g) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        int[] at = locate(position);
        final int groupPosition = at[1];
        final int childPosition = at[2];
        if (at[0] == TYPE_HEADER) {
            // The listener is read at bind time, so setting one later only affects rows bound
            // after that. A null listener clears any click handler left on a recycled row.
            final OnHeaderClickListener listener = mOnHeaderClickListener;
            holder.itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, groupPosition);
                }
            });
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (at[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            final OnChildClickListener listener = mOnChildClickListener;
            holder.itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChildClick(GroupedRecyclerViewAdapter.this, holder, groupPosition, childPosition);
                }
            });
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }

    /**
     * 列表位置对应的 {类型, 组, 子项}（组头、组尾的子项为 -1）。
     */
    int[] locate(int position) {
        // rest counts the items still to pass. Example: group 0 has a header and 2 children, and
        // group 1 has a header only. Position 3 passes group 0's header (rest 2) and its 2
        // children (rest 0), then matches group 1's header, giving {TYPE_HEADER, 1, -1}.
        int rest = position;
        for (int g = 0, groups = getGroupCount(); g < groups; g++) {
            if (hasHeader(g)) {
                if (rest == 0) {
                    return new int[]{TYPE_HEADER, g, -1};
                }
                rest--;
            }
            int children = getChildrenCount(g);
            if (rest < children) {
                return new int[]{TYPE_CHILD, g, rest};
            }
            rest -= children;
            if (hasFooter(g)) {
                if (rest == 0) {
                    return new int[]{TYPE_FOOTER, g, -1};
                }
                rest--;
            }
        }
        // Reached when the position is not below the summed item count of all groups.
        throw new IndexOutOfBoundsException("position " + position);
    }

    /**
     * 某组第一个子项的列表位置
     */
    private int firstChildPosition(int groupPosition) {
        // Adds up the full size of each earlier group, then steps past this group's header.
        // Example: if group 0 has a header, 3 children and a footer, and group 1 has a header,
        // group 1's first child is at 5 + 1 = 6.
        int position = 0;
        for (int g = 0; g < groupPosition; g++) {
            position += (hasHeader(g) ? 1 : 0) + getChildrenCount(g) + (hasFooter(g) ? 1 : 0);
        }
        return position + (hasHeader(groupPosition) ? 1 : 0);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        // A group's children sit next to each other, so the flat position is the group's first
        // child position plus childPosition.
        notifyItemChanged(firstChildPosition(groupPosition) + childPosition);
    }

    /**
     * 某组的子项已加入数据后调用（展开）
     */
    public void notifyChildrenInserted(int groupPosition) {
        // Uses the current child count, so the new children must already be in the data.
        notifyItemRangeInserted(firstChildPosition(groupPosition), getChildrenCount(groupPosition));
    }

    /**
     * 某组的子项已从数据中去掉后调用（收起）
     */
    public void notifyChildrenRemoved(int groupPosition) {
        // The data no longer holds these children, so the count comes from the snapshot taken at
        // the last getItemCount; a group outside that snapshot reports 0 removed. The start
        // position depends only on earlier groups and this group's header, so it is still correct.
        int removed = groupPosition < mChildrenCounts.length ? mChildrenCounts[groupPosition] : 0;
        notifyItemRangeRemoved(firstChildPosition(groupPosition), removed);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
