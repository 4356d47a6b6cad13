/*
 * Shows tag groups as a grouped list: each TagEntityBean in the list becomes one group with a
 * header showing its name, then one chip-style child per TagEntity from its tag list, and no
 * footer. Each child's look is set only at bind time from its tag's isChoice flag. After a caller
 * flips that flag, the affected rows have to be rebound before the new look appears.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.TagEntity;
import com.ym.yimai.bean.TagEntityBean;

import java.util.List;

public class ConditionSearchTagsapter extends GroupedRecyclerViewAdapter {
    /**
     * Group data held by reference; counts and binds all read it directly, so edits to it show
     * only after the rows are rebound.
     */
    private List<TagEntityBean> list;

    public ConditionSearchTagsapter(Context mContext, List<TagEntityBean> list) {
        super(mContext);
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups instead of failing.
        return null == list ? 0 : list.size();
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
        // The header layout must contain tv_expandable_header, the only view the header bind
        // writes to.
        return R.layout.item_find_artist_header_tags;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child;
    }

    /**
     * Finds the group by groupPosition and then the tag by childPosition. A selected tag (isChoice
     * true) gets white text on the purple rounded background, and an unselected one gets gray_666
     * text on the white background with gray outline. Each branch sets both colour and background,
     * so a recycled view never keeps the other state.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        if (null == list) {
            return;
        }
        TagEntityBean tagEntityBean = list.get(groupPosition);
        TagEntity tagEntity = tagEntityBean.getTagEntities().get(childPosition);

        TextView tvChild = holder.itemView.findViewById(R.id.tv_child);
        holder.setText(R.id.tv_child, tagEntity.getName());
        if (tagEntity.isChoice()) {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);
        } else {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.gray_666));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        if (null == list) {
            return;
        }
        TagEntityBean tagEntityBean = list.get(groupPosition);
        LinearLayout flItem = holder.itemView.findViewById(R.id.fl_item);
        TextView tvExpandableHeader = (TextView) holder.get(R.id.tv_expandable_header);
        tvExpandableHeader.setText(tagEntityBean.getName());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TagEntity> tagEntities = list.get(groupPosition).getTagEntities();
        // A group whose tag list is null counts as having no children.
        return null == tagEntities ? 0 : tagEntities.size();
    }
}
