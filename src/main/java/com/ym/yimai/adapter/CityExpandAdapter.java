/*
 * Shows provinces as collapsible groups of cities. Each group has a header row with the province
 * name and an arrow, and its city rows appear only while the ProvinceBean's expand flag is set.
 * Expanding or collapsing first writes that flag, then notifies the base
 * GroupedRecyclerViewAdapter, which reads the child count back through getChildrenCount. City rows
 * are coloured by each CityBean's choice flag, and the caller changes selection on the beans.
 * mGroups holds the caller's list by reference, so changes to it show on the next refresh.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.widget.wheelselecter.CityBean;
import com.ym.yimai.widget.wheelselecter.ProvinceBean;

import java.util.List;

/**
 * Description: 分组列表 点击展开和收缩
 */
public class CityExpandAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The caller's list; every group and child lookup indexes into it directly, so positions must
     * be in range.
     */
    private List<ProvinceBean> mGroups;

    public CityExpandAdapter(Context context, List<ProvinceBean> groups) {
        super(context);
        this.mGroups = groups;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {

        return R.layout.item_expand_header;

    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_expand_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ProvinceBean group = mGroups.get(groupPosition);
        FrameLayout fl_item = ((FrameLayout) holder.itemView.findViewById(R.id.fl_item));
        holder.setText(R.id.tv_expandable_header, group.getName());
        ImageView iv_state = (ImageView) holder.get(R.id.iv_state);
        if (fl_item != null) {
            // The first two groups get a disabled header and no arrow, while every later group is
            // enabled and shows the arrow.
            if (groupPosition == 0 || groupPosition == 1) {
                fl_item.setEnabled(false);
                iv_state.setVisibility(View.GONE);
            } else {
                fl_item.setEnabled(true);
                iv_state.setVisibility(View.VISIBLE);
            }
        }

        // The arrow is turned 180 degrees when the group is expanded and set back to 0 otherwise;
        // the rotation is set on every bind because holders are reused.
        if (group.isExpand()) {
            iv_state.setRotation(180);
        } else {
            iv_state.setRotation(0);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        CityBean child = mGroups.get(groupPosition).getCityList().get(childPosition);
        TextView tv_child = ((TextView) holder.itemView.findViewById(R.id.tv_child));
        holder.setText(R.id.tv_child, child.getName());
        // A chosen city gets white text on the purple background, any other city gets gray_666
        // text on the light grey one. Both branches set both values, so a reused holder never
        // keeps the other style.
        if (child.isChoice()) {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);
        } else {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.gray_666));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_gray_f6f_out_gray_f6f_radius_4);
        }
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report no children, which is how collapsing hides the city rows; an
        // expanded group with a null city list also reports 0.
        if (isExpand(groupPosition)) {
            List<CityBean> childList = mGroups.get(groupPosition).getCityList();
            return childList == null ? 0 : childList.size();
        }
        return 0;
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        // The flag is written before notifying, so getChildrenCount already returns 0 when the
        // base class asks. With animate true only this group's children are reported as removed;
        // with false the whole list is refreshed.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // Set before notifying, so the inserted children are counted from the new expanded state.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }
}
