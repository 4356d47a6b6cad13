/*
 * Feeds a GroupedRecyclerViewAdapter with one group per RecruitDemandListBean. Each group is a
 * header with a title, an optional subtitle and a colour that marks whether it is chosen, followed
 * by one child row per RecruitDemandBean. No group has a footer. Choice state is read from each
 * bean's isChoice flag, and nothing in this adapter changes it. mContext comes from the base
 * class, which receives the context in the constructor.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.RecruitDemandBean;
import com.ym.yimai.bean.RecruitDemandListBean;

import java.util.List;

public class RecruitDemandapter extends GroupedRecyclerViewAdapter {

    private List<RecruitDemandListBean> recruitDemandListBeans;

    public RecruitDemandapter(Context context, List<RecruitDemandListBean> recruitDemandListBeans) {
        super(context);
        this.recruitDemandListBeans = recruitDemandListBeans;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The outer list is indexed here without a null check; a null child list gives zero
        // children.
        List<RecruitDemandBean> recruitDemandBeans = recruitDemandListBeans.get(groupPosition).getRecruitDemandBeans();

        return recruitDemandBeans == null ? 0 : recruitDemandBeans.size();
    }

    @Override
    public int getGroupCount() {
        // A null outer list gives zero groups.
        return recruitDemandListBeans == null ? 0 : recruitDemandListBeans.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group shows a header and none shows a footer, so the footer layout and footer
        // binding below are left empty.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_header_new;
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
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        if (recruitDemandListBeans == null) {
            return;
        }

        final RecruitDemandListBean recruitDemandListBean = recruitDemandListBeans.get(groupPosition);
        LinearLayout llItem = holder.itemView.findViewById(R.id.fl_item);
        TextView tvExpandableHeader = (TextView) holder.get(R.id.tv_expandable_header);

        tvExpandableHeader.setText(recruitDemandListBean.getTitle());

        // Visibility is set in both branches, so a reused header never keeps a subtitle from
        // another group. An empty or null subtitle hides the view.
        if (TextUtils.isEmpty(recruitDemandListBean.getChildTitle())) {
            holder.get(R.id.tv_expandable_header_child).setVisibility(View.GONE);
        } else {
            holder.get(R.id.tv_expandable_header_child).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_expandable_header_child, recruitDemandListBean.getChildTitle());
        }

        // A chosen group's title is green and any other group's is gray.
        if (recruitDemandListBean.isChoice()) {
            tvExpandableHeader.setTextColor(mContext.getColor(R.color.green_63b));
        } else {
            tvExpandableHeader.setTextColor(mContext.getColor(R.color.gray_333));
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        if (recruitDemandListBeans == null) {
            return;
        }

        // Assumes the group's child list holds childPosition, which follows from getChildrenCount
        // having reported its size.
        final RecruitDemandBean recruitDemandBean = recruitDemandListBeans.get(groupPosition).getRecruitDemandBeans().get(childPosition);
        TextView tvChild = holder.itemView.findViewById(R.id.tv_child);

        holder.setText(R.id.tv_child, recruitDemandBean.getName());

        // Each branch sets both the text colour and the background, so a reused child row shows
        // only its own choice state: purple outline when chosen, gray otherwise.
        if (recruitDemandBean.isChoice()) {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.purple));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_white_out_purple_radius_4);
        } else {
            ((TextView) holder.get(R.id.tv_child)).setTextColor(mContext.getResources().getColor(R.color.gray_666));
            ((TextView) holder.get(R.id.tv_child)).setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }
    }
}
