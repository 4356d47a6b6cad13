/*
 * Shows a grouped list of selectable tags: each UserOrJobsBean is a group whose header shows its
 * name, and its ChildrenBean list fills the group's child rows. GroupedRecyclerViewAdapter uses
 * getGroupCount, getChildrenCount, hasHeader and hasFooter to lay out positions, then calls the
 * bind methods with group and child indexes. Every group has a header and none has a footer.
 * Selection state is only read here, from isChoice.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.ChildrenBean;
import com.ym.yimai.bean.UserOrJobsBean;

import java.util.List;

public class FindWorkTagsapter extends GroupedRecyclerViewAdapter {
    private List<UserOrJobsBean> list;
    public FindWorkTagsapter(Context context, List<UserOrJobsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.item_find_artist_header_tags;
    }

    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder holder, final int groupPosition) {
        // Matches getGroupCount, which reports zero groups for a null list.
        if(list==null){
            return;
        }
        UserOrJobsBean birdBean = list.get(groupPosition);
        LinearLayout flexboxLayout = (LinearLayout) holder.itemView.findViewById(R.id.fl_item);
        ((TextView) holder.get(R.id.tv_expandable_header)).setText(birdBean.getName());


    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_child;
    }

    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder,final int groupPosition,final int childPosition) {
        if(list==null){
            return;
        }
        // childPosition indexes this group's own child list, not the flat adapter position.
        ChildrenBean child = (ChildrenBean) list.get(groupPosition).getList().get(childPosition);
        TextView tv_child = (TextView) holder.itemView.findViewById(R.id.tv_child);
        holder.setText(R.id.tv_child, child.getName());
        // Both branches set text colour and background, so a reused holder never keeps the other
        // state: chosen is white on purple, unchosen is gray text on white with a gray outline.
        if(child.isChoice()){
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);
        }else{
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.gray_666));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // Paired with hasFooter returning false, so 0 is given for the footer layout.
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, final int p) {

    }


    @Override
    public int getGroupCount() {
        return list==null?0:list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null has zero children.
        List<ChildrenBean> list1 = list.get(groupPosition).getList();
        return list1==null?0:list1.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

}
