/*
 * Styles item_tag_new_n chips from TagsBean entries. A chosen tag shows white text on purple and
 * never the lock; an unchosen one shows gray text on white, with the lock only when showLock is
 * set. The item count comes from the kept list, 0 when it is null, and every position is its own
 * view type.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class NewTagsAdapter extends BaseRecyclerAdapter<TagsBean> {
	private Context mContext;
	private List<TagsBean> list;

	public NewTagsAdapter(Context mContext, List<TagsBean> list) {
		super(R.layout.item_tag_new_n, list);
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getItemCount() {
		return list == null ?0:list.size();
	}

	@Override
	protected void bindView(BaseByViewHolder<TagsBean> viewHolder, TagsBean beans, final int position) {
		TextView tv_tags = viewHolder.itemView.findViewById(R.id.tv_tags);
		ImageView iv_lock = viewHolder.itemView.findViewById(R.id.iv_lock);

		tv_tags.setText(beans.getName());

		boolean choice = beans.isChoice();
		boolean showLock = beans.isShowLock();
		// choice takes precedence over showLock, so a chosen tag hides the lock even when showLock
		// is true.
		if (choice) {
			//选中
			tv_tags.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_tags.setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);
			iv_lock.setVisibility(View.GONE);
		}else {
			tv_tags.setTextColor(mContext.getResources().getColor(R.color.gray_666));
			tv_tags.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);

			if (showLock) {
				iv_lock.setVisibility(View.VISIBLE);
			}else {
				iv_lock.setVisibility(View.GONE);
			}
		}


	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

}
