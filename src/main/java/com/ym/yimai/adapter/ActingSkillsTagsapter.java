/*
 * Grouped list of acting skill tags. Each ActingSkillTagsBean is one group, with a header showing
 * its title and one child row per tag. There are never footers. Each tag row shows its name, and
 * its text color and background show whether the tag is chosen.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.ActingSkillTag;
import com.ym.yimai.bean.ActingSkillTagsBean;

import java.util.List;

/**
 * 演技技巧适配器
 */
public class ActingSkillsTagsapter extends GroupedRecyclerViewAdapter {

    private List<ActingSkillTagsBean> list;

    public ActingSkillsTagsapter(Context context, List<ActingSkillTagsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so nothing is drawn.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null tag list counts as zero children, so that group shows only its header.
        List<ActingSkillTag> skillsList = list.get(groupPosition).getActingSkillTags();
        return skillsList == null ? 0 : skillsList.size();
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
        return R.layout.item_header_tags_n;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // No footer layout is needed because hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child;
    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        if (list == null) {
            return;
        }
        ActingSkillTagsBean actingSkillTagsBean = list.get(groupPosition);
        LinearLayout fl_item = holder.itemView.findViewById(R.id.fl_item);
        TextView ivHead = holder.get(R.id.tv_expandable_header);
        TextView tv_blank = holder.get(R.id.tv_blank);
        ivHead.setText(actingSkillTagsBean.getTitle());
        // The blank spacer shows only under a group that has no tags and is not the last group.
        // For example, with three groups where group 1 and group 2 are empty, group 1 shows the
        // spacer and group 2, the last one, hides it.
        if (groupPosition != list.size() - 1) {
            if (list.get(groupPosition).getActingSkillTags() == null || list.get(groupPosition).getActingSkillTags().size() == 0) {
                tv_blank.setVisibility(View.VISIBLE);
            } else {
                tv_blank.setVisibility(View.GONE);
            }
        } else {
            tv_blank.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        TextView childTextView = (TextView) holder.itemView.findViewById(R.id.tv_child);

        if (list == null || list.size() == 0) {
        } else {
            ActingSkillTag actingSkillTag = list.get(groupPosition).getActingSkillTags().get(childPosition);
            holder.setText(R.id.tv_child, actingSkillTag.getName());
            // Both branches set both the color and the background, so a reused row view never
            // keeps the style of a tag bound earlier.
            if (actingSkillTag.isChoice) {
                ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getColor(R.color.white));
                ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);

            } else {
                ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getColor(R.color.gray_666));
                ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);

            }
        }

    }


}
