/*
 * Drives a grouped filter list in which each SearchPHXBean becomes a group with no footer. The
 * group's header shows its name plus its current choice text, followed by one selectable child per
 * ChildBean. Child styling follows each ChildBean's isChoice flag and the header's state text
 * comes from getChoiceName. Both are read only at bind time, so rows must be rebound after the
 * caller changes a selection.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.SearchPHXBean;

import java.util.List;

public class DrawerExpandAdapter extends GroupedRecyclerViewAdapter {
    private List<SearchPHXBean> mGroups;

    public DrawerExpandAdapter(Context mContext, List<SearchPHXBean> mGroups) {
        super(mContext);
        this.mGroups = mGroups;
    }

    @Override
    public int getGroupCount() {
        // A null group list gives zero groups.
        return null == mGroups ? 0 : mGroups.size();
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_expand_header_drawer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_expand_child;
    }

    /**
     * Resolves the group and then the child by position. Selected children get white text on
     * purple, and others get gray_666 text on the gray_f6f background. Both branches set colour
     * and background, so a reused view never keeps the previous state.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, final int childPosition) {
        SearchPHXBean searchPHXBean = mGroups.get(groupPosition);
        List<SearchPHXBean.ChildBean> beans = searchPHXBean.getChildBeans();
        SearchPHXBean.ChildBean bean = beans.get(childPosition);
        TextView tvChild = holder.itemView.findViewById(R.id.tv_child);
        holder.setText(R.id.tv_child, bean.getName());
        if (bean.isChoice()) {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);
        } else {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.gray_666));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_gray_f6f_out_gray_f6f_radius_4);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        SearchPHXBean searchPHXBean = mGroups.get(groupPosition);
        FrameLayout flItem = holder.itemView.findViewById(R.id.fl_item);
        TextView tvState = holder.itemView.findViewById(R.id.tv_state);
        // tv_state shows the text of the group's current selection beside the group name in
        // tv_expandable_header.
        tvState.setText(searchPHXBean.getChoiceName());
        holder.setText(R.id.tv_expandable_header, searchPHXBean.getName());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SearchPHXBean.ChildBean> childBeans = mGroups.get(groupPosition).getChildBeans();

        // A null child list counts as no children.
        return null == childBeans ? 0 : childBeans.size();
    }
}
