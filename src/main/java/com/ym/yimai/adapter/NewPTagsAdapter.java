/*
 * Styles tag chips from TagsEntity entries in item_tags_new rows: chosen tags get white text on a
 * purple background and the rest gray text on a white one. The lock icon follows isShowLock. It
 * defines no listeners and uses the base class's item count and view types.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.TagsEntity;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class NewPTagsAdapter extends BaseRecyclerAdapter<TagsEntity> {

	private Context mContext;
	private List<TagsEntity> list;

	public  NewPTagsAdapter(Context mContext, List<TagsEntity> list) {
		super(R.layout.item_tags_new, list);
		this.list = list;
		this.mContext = mContext;
	}


	@Override
	protected void bindView(BaseByViewHolder<TagsEntity> viewHolder, TagsEntity beans, final int position) {
		TextView tv_name = viewHolder.itemView.findViewById(R.id.tv_name);
		ImageView iv_lock = viewHolder.itemView.findViewById(R.id.iv_lock);

		tv_name.setText(beans.getName());

        // Context.getColor needs API level 23 or later.
        if (beans.isChoice()) {
            iv_lock.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getColor(R.color.white));
            tv_name.setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);
        } else {
            tv_name.setTextColor(mContext.getColor(R.color.gray_666));
            tv_name.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }
		// This runs after the choice branch and overrides the lock visibility set there, so only
		// isShowLock decides whether the lock shows.
		if (beans.isShowLock()) {
			iv_lock.setVisibility(View.VISIBLE);
		}else {
			iv_lock.setVisibility(View.GONE);
		}

	}


}
