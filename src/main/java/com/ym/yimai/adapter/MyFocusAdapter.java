/*
 * Binds each FocusBean in the list to an item_focus row showing the avatar, the name, and the
 * description and shortened time of the bean's last activity. bindView looks up the row's views
 * and fills those whose source text is non-empty. It then attaches a click handler that passes the
 * bound position to the ItemListener set through setItemListener. getItemViewType returns the
 * position, so each row has its own view type and a recycled view is only reused for the same
 * position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.FocusBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class MyFocusAdapter extends BaseRecyclerAdapter<FocusBean> {
	private Context mContext;
	private ItemListener itemListener;
	private DelListener delListener;
	/**
	 * Same list that was handed to the base class; the click handler reads it to check that it is
	 * non-null and non-empty before reporting a tap.
	 */
	private List<FocusBean> list;

	public interface ItemListener {
		public void itemClick(View view, int position);
	}
	public interface DelListener {
		public void del(View view, int position);
	}

	public void setDelListener(DelListener delListener) {
		this.delListener = delListener;
	}

	public void setItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	public MyFocusAdapter(Context mContext, List<FocusBean> list) {
		super(R.layout.item_focus, list);
		this.mContext = mContext;
		this.list = list;
	}
	
	@Override
	protected void bindView(BaseByViewHolder<FocusBean> viewHolder, FocusBean beans, final int position) {
		ImageView iv_head = viewHolder.itemView.findViewById(R.id.iv_head);
		ImageView iv_vip = viewHolder.itemView.findViewById(R.id.iv_vip);
		TextView tv_name = viewHolder.itemView.findViewById(R.id.tv_name);
		TextView tv_time = viewHolder.itemView.findViewById(R.id.tv_time);
		TextView tv_des = viewHolder.itemView.findViewById(R.id.tv_des);
		LinearLayout ll_item = viewHolder.itemView.findViewById(R.id.ll_item);



		// Returning here leaves the row's views as they were, since the lookups above change
		// nothing on screen.
		if (beans == null) {
			return;
		}
		String avatar = beans.getAvatar();
		FocusBean.LastActivityBean last_activity = beans.getLast_activity();

		if (last_activity != null) {
			String content = last_activity.getContent();
			String description = last_activity.getDescription();
			String time = last_activity.getTime();
			int type = last_activity.getType();

			// An empty description or time leaves whatever text the view already held rather than
			// clearing it.
			if (!TextUtils.isEmpty(description)) {
				tv_des.setText(description);
			}
			if (!TextUtils.isEmpty(time)) {
				// Keeps the characters at indexes 5 to 9 of the time text, so the text needs at
				// least 10 characters; for a 16-character text the shown part is its sixth to
				// tenth characters.
				tv_time.setText(time.substring(5, 10));
			}
		}
		int vip_level = beans.getVip_level();
		boolean verified = beans.isVerified();
		String name  = beans.getName();


		// With no avatar URL the bundled default avatar drawable is loaded instead, so the head
		// view is never left without an image request.
		if (!TextUtils.isEmpty(avatar)) {
			EasyGlide.loadCircleImage(mContext, avatar, iv_head);
		} else {
			EasyGlide.loadImage(mContext, R.drawable.icon_default_avatar, iv_head);
		}
		if (!TextUtils.isEmpty(name)) {
			tv_name.setText(name);
		}

		// position is captured when the row is bound, so the listener receives the index the row
		// had at bind time.
		ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(itemListener!=null&&list!=null&&list.size()>0) {
					itemListener.itemClick(v,position);
				}
			}
		});


	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
}
