/*
 * Presents ArtistVideoBean entries as expandable sections: each group has a header, and only while
 * the bean's expand flag is set, one child per entry in its images list, each loaded with Glide.
 * The flag lives on the bean, so expandGroup and collapseGroup set it and then notify the base
 * adapter, either with an animated insert or remove or a full refresh. Header layout depends on
 * keyword: with none, group 0 hides its arrow and add area and later empty groups show an add area
 * that reports the group to OnBlankItemListener; with a keyword, arrows hide and group 0's header
 * is hidden.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ym.yimai.R;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.bean.ArtistVideoBean;

import java.util.List;

public class ArtistVideoAdapter extends GroupedRecyclerViewAdapter {
    private List<ArtistVideoBean> mGroups;
    private String keyword;

    public ArtistVideoAdapter(Context context, List<ArtistVideoBean> mGroups, String keyword) {
        super(context);
        this.mGroups = mGroups;
        this.keyword = keyword;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An expanded group with 3 images gives 3 children; a collapsed group, or one whose images
        // list is null, gives 0.
        return isExpand(groupPosition) ? mGroups.get(groupPosition).getImages() != null ? mGroups.get(groupPosition).getImages().size() : 0 : 0;
    }

    public boolean isExpand(int groupPosition) {
        // Reads the flag stored on the bean, so it needs a non-null list and a valid index.
        return mGroups.get(groupPosition).isExpand();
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
        return R.layout.item_expand_header_video;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_expand_video;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        final ArtistVideoBean ArtistPhotoAdapter = mGroups.get(groupPosition);
        FrameLayout fl_item = holder.itemView.findViewById(R.id.fl_item);
        holder.setText(R.id.tv_expandable_header, ArtistPhotoAdapter.getName());
        ImageView iv_right = holder.get(R.id.iv_right);
        RelativeLayout rl_add_sp = holder.itemView.findViewById(R.id.rl_add_sp);
        // An empty or null keyword means the plain, unfiltered layout.
        if (TextUtils.isEmpty(keyword)) {
            fl_item.setVisibility(View.VISIBLE);
            if (groupPosition == 0) {
                iv_right.setVisibility(View.GONE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
            }
            if (groupPosition == 0) {
                rl_add_sp.setVisibility(View.GONE);
            } else {
                // For groups after the first, the add area is shown only when the images list is
                // null or empty.
                if (mGroups.get(groupPosition).getImages() == null || mGroups.get(groupPosition).getImages().size() < 1) {
                    rl_add_sp.setVisibility(View.VISIBLE);
                } else {
                    rl_add_sp.setVisibility(View.GONE);
                }

            }
            // The listener is set on every bind with this group's position captured, and checks
            // onBlankItemListener at tap time.
            rl_add_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBlankItemListener != null) {
                        onBlankItemListener.click(groupPosition);
                    }
                }
            });
        } else {
            iv_right.setVisibility(View.GONE);
            if (groupPosition == 0) {
                fl_item.setVisibility(View.GONE);
            } else {
                fl_item.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    private OnBlankItemListener onBlankItemListener;

    public void setOnBlankItemListener(OnBlankItemListener l) {
        onBlankItemListener = l;
    }

    public interface OnBlankItemListener {
        void click(int group);
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Each child string is a path appended to a fixed base URL; Glide shows icon_not_loaded if
        // loading fails.
        final String childItem = mGroups.get(groupPosition).getImages().get(childPosition);
        ImageView itemView = holder.itemView.findViewById(R.id.iv_video);
        ((RequestBuilder) Glide.with(mContext).load("https://media-public.example/" + childItem).error(R.drawable.icon_not_loaded)).into(itemView);
    }

    /**
     * 关闭指定group
     *
     * @param groupPosition
     */
    public void collapseGroup(int groupPosition) {
        // Collapses without animation, which triggers a full refresh.
        collapseGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying so getChildrenCount already reports the new count when
        // the base adapter recounts.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }

    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying so getChildrenCount already reports the images as
        // children when they are inserted.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 展开指定group
     *
     * @param groupPosition
     */
    public void expandGroup(int groupPosition) {
        // Expands without animation, which triggers a full refresh.
        expandGroup(groupPosition, false);
    }
}
