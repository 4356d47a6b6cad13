/*
 * Shows UserBean.Photo entries in item_common_image_new cells, where an entry flagged blank shows
 * the rl_add view instead of an image. The item count comes from the list kept here, 0 when it is
 * null, and each position is its own view type. Taps on ll_item go to the ItemListener with the
 * bound position for blank and image entries alike, so the listener has to tell them apart itself.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class NewCommonImageAdapter extends BaseRecyclerAdapter<UserBean.Photo> {
	private Context mContext;
	private ItemListener itemListener;
	private List<UserBean.Photo> list;

	public void setItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	public  NewCommonImageAdapter(Context mContext, List<UserBean.Photo> list) {
		super(R.layout.item_common_image_new, list);
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	protected void bindView(BaseByViewHolder<UserBean.Photo> viewHolder, UserBean.Photo beans, final int position) {
		RoundedImageView iv_image = viewHolder.itemView.findViewById(R.id.iv_image);
		LinearLayout ll_item = viewHolder.itemView.findViewById(R.id.ll_item);
		RelativeLayout rl_add = viewHolder.itemView.findViewById(R.id.rl_add);

		if (beans == null) {
			return;
		}
		boolean blank = beans.isBlank();

		// Both views are set in each branch, so a cell always shows exactly one of the image and
		// the add view.
		if (blank) {
			iv_image.setVisibility(View.GONE);
			rl_add.setVisibility(View.VISIBLE);
		}else {
			iv_image.setVisibility(View.VISIBLE);
			rl_add.setVisibility(View.GONE);
			String url = beans.getUrl();
			// The URL goes to EasyGlide with 0 and icon_image_loading, without an empty check.
			EasyGlide.loadRoundCornerImage(mContext,url,0, iv_image,R.drawable.icon_image_loading);
		}
		ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
					itemListener.itemClick(v,position);
				}
			}
		});

	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}


	public interface ItemListener {
		public void itemClick(View view, int position);
	}
}
