/*
 * Shows recruit-demand options as titled groups of selectable chips on top of
 * GroupedRecyclerViewAdapter. Each RecruitDemandListBean becomes one group: its title fills a
 * header row, and each of its RecruitDemandBean entries becomes a child row. Groups have no
 * footer. Chip styling follows each bean's isChoice flag, so a selection shows up after the caller
 * changes the flag and rebinds.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.RecruitDemandBean;
import com.ym.yimai.bean.RecruitDemandListBean;

import java.util.List;

public class RecruitDemanddapter extends GroupedRecyclerViewAdapter {

    /**
     * Group data as passed in; a null list is treated as zero groups.
     */
    private List<RecruitDemandListBean> recruitDemandListBeans;

    public RecruitDemanddapter(Context context, List<RecruitDemandListBean> recruitDemandListBeans) {
        super(context);
        this.recruitDemandListBeans = recruitDemandListBeans;
    }

    @Override
    public int getGroupCount() {
        return recruitDemandListBeans == null ? 0 : recruitDemandListBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects groupPosition to be a valid index taken from getGroupCount; a group whose child
        // list is null counts as empty.
        List<RecruitDemandBean> list = recruitDemandListBeans.get(groupPosition).getRecruitDemandBeans();
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group shows a header built from item_header.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // With no footers, the footer layout below is never needed, so it returns 0 instead of a
        // real layout id.
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        if(recruitDemandListBeans == null){
            return;
        }
        final RecruitDemandListBean recruitDemandListBean = recruitDemandListBeans.get(groupPosition);

        FrameLayout fl_item=holder.itemView.findViewById(R.id.fl_item);

        holder.setText(R.id.tv_expandable_header, recruitDemandListBean.getTitle());
    }


    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {



        if(recruitDemandListBeans == null){
            return;
        }
        // Reads straight from the nested lists, so the index pair must match the counts reported
        // above.
        final RecruitDemandBean recruitDemandBean = recruitDemandListBeans.get(groupPosition).getRecruitDemandBeans().get(childPosition);


        TextView tv_child=(TextView)holder.itemView.findViewById(R.id.tv_child);

        holder.setText(R.id.tv_child, recruitDemandBean.getName());

        // A selected chip gets purple text on a purple-outlined background; otherwise it gets
        // gray_666 text and a gray outline. Both branches set both properties, so a reused view
        // keeps no stale style.
        if(recruitDemandBean.isChoice()){
            ((TextView)holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.purple));
            ((TextView)holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_white_out_purple_radius_4);
        }else {
            ((TextView)holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.gray_666));
            ((TextView)holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }

    }
}
