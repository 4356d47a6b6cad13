/*
 * Feeds a grouped recycler list where each AppearanceTagsBean becomes one group with a title
 * header and one child row per AppearanceTag, and no footers. Group and child counts come from the
 * bean list and each bean's tag list, and the bind methods read that same list by group and child
 * position. A child row's text color and background follow the tag's isChoice flag, so changing
 * that flag and rebinding redraws the row as selected or not.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.AppearanceTag;
import com.ym.yimai.bean.AppearanceTagsBean;

import java.util.List;

public class AppearanceTagsapter extends GroupedRecyclerViewAdapter {
    private List<AppearanceTagsBean> list;

    public AppearanceTagsapter(Context context, List<AppearanceTagsBean> list) {

        super(context);
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list reports zero groups, so no header or child binding is asked for.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AppearanceTag> appearanceTags = list.get(groupPosition).getAppearanceTags();
        // A bean with a null tag list gets zero children and shows only its title header.
        return appearanceTags == null ? 0 : appearanceTags.size();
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
    public int getHeaderLayout(int viewType) {
        return R.layout.item_header_tags;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // No layout id is needed because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        if (list == null) {
            return;
        }
        final AppearanceTagsBean appearanceTagsBean = list.get(groupPosition);

        LinearLayout fl_item = holder.itemView.findViewById(R.id.fl_item);
        TextView textView = holder.get(R.id.tv_expandable_header);
        textView.setText(appearanceTagsBean.getTitle());

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        if (list == null) {
            return;
        }
        AppearanceTagsBean appearanceTagsBean = list.get(groupPosition);
        final AppearanceTag appearanceTag = appearanceTagsBean.getAppearanceTags().get(childPosition);
        TextView textView = holder.itemView.findViewById(R.id.tv_child);
        holder.setText(R.id.tv_child, appearanceTag.getName());
        // Both branches set text color and background together, so a recycled row never keeps the
        // selected look of an earlier tag: chosen tags get white text on the purple background,
        // others gray text on the white background with gray outline.
        if (appearanceTag.isChoice) {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getColor(R.color.white));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);
        } else {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getColor(R.color.gray_666));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }
    }


}
