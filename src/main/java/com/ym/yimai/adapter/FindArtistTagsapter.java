/*
 * Presents artist search filters as groups with no footers. Every FindObjectListBean in the list
 * gives a header showing its title, then one selectable child per FindObjectBean from
 * getFindArtistBeans. Each child's look comes from its isChoice flag at bind time, so a selection
 * change shows only once the affected rows are rebound.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.FindObjectBean;
import com.ym.yimai.bean.FindObjectListBean;

import java.util.List;

public class FindArtistTagsapter extends GroupedRecyclerViewAdapter {
    /**
     * Held by reference; counts and binds all read it directly.
     */
    private List<FindObjectListBean> list;

    public FindArtistTagsapter(Context mContext, List<FindObjectListBean> list) {
        super(mContext);
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups.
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
        return R.layout.item_find_artist_header_tags;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child;
    }

    /**
     * Resolves the group, then its child by position. A chosen child gets white text on the purple
     * rounded background, and an unchosen one gets gray_666 text on white with a gray outline.
     * Setting both colour and background in each branch stops a recycled view from keeping the
     * other state.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        if (null == list) {
            return;
        }
        FindObjectListBean findObjectListBean = list.get(groupPosition);
        FindObjectBean findObjectBean = findObjectListBean.getFindArtistBeans().get(childPosition);

        TextView tvChild = holder.itemView.findViewById(R.id.tv_child);
        holder.setText(R.id.tv_child, findObjectBean.getName());
        if (findObjectBean.isChoice()) {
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
        // The header layout is the same one ConditionSearchTagsapter uses and must hold
        // tv_expandable_header, which receives the group title.
        FindObjectListBean findObjectListBean = list.get(groupPosition);
        LinearLayout flItem = holder.itemView.findViewById(R.id.fl_item);
        ((TextView) holder.get(R.id.tv_expandable_header)).setText(findObjectListBean.getTitle());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FindObjectBean> findArtistBeans = list.get(groupPosition).getFindArtistBeans();
        // A null child list counts as no children.
        return null == findArtistBeans ? 0 : findArtistBeans.size();
    }
}
