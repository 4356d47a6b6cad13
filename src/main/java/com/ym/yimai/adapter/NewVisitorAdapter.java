/*
 * Fills item_new_artist rows, the same layout NewArtistAdapter uses, from VisitorBean entries with
 * the name, follower count, cover, and tag names joined by fullwidth full stops. The item count
 * comes from the kept list, 0 when it is null, and each position is its own view type. A tap on
 * ll_item reaches the ItemListener only while the list is non-null and non-empty; checkListener is
 * only stored.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.VisitorBean;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class NewVisitorAdapter extends BaseRecyclerAdapter<VisitorBean> {
	private Context mContext;
	private ItemListener itemListener;
	private CheckListener checkListener;
	private List<VisitorBean> list;

	public interface ItemListener {
		public void itemClick(View view, int position);
	}

	public interface CheckListener {
		public void check(View view, int position);
	}

	public void setCheckListener(CheckListener checkListener) {
		this.checkListener = checkListener;
	}

	public void setItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	public NewVisitorAdapter(Context mContext, List<VisitorBean> list) {
		super(R.layout.item_new_artist, list);
		this.mContext = mContext;
	    this.list = list;
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	protected void bindView(BaseByViewHolder<VisitorBean> viewHolder, VisitorBean beans, final int position) {
		TextView tv_name = viewHolder.itemView.findViewById(R.id.tv_name);
		TextView tv_identity = viewHolder.itemView.findViewById(R.id.tv_identity);
		TextView tv_number = viewHolder.itemView.findViewById(R.id.tv_number);
		RoundedImageView iv_header = viewHolder.itemView.findViewById(R.id.iv_header);
		LinearLayout tv_check = viewHolder.itemView.findViewById(R.id.ll_item);

		if (beans == null) {
			return;
		}

		int follower_count = beans.getFollower_count();
		String name = beans.getName();
		String cover = beans.getCover();

		List<VisitorBean.TagsBean> tags = beans.getTags();
		// Each name gets a trailing fullwidth full stop that is cut off below, so tags A and B
		// give "A．B．" and then "A．B"; with no tags tv_identity keeps its earlier text.
		String tag_des = "";
		if (tags != null && tags.size() > 0) {
			for (int i = 0; i < tags.size(); i++) {
				String name1 = tags.get(i).getName();
				tag_des += (name1 + "．");
			}
		}
		// The empty-string concatenation makes the count decimal text; a bare int passed to
		// setText would be read as a resource id.
		tv_number.setText("" + follower_count);
		if (!TextUtils.isEmpty(tag_des)) {
			tv_identity.setText(tag_des.substring(0, tag_des.length() - 1));
		}

		if (!TextUtils.isEmpty(name)) {
			tv_name.setText(name);
		}
		EasyGlide.loadRoundCornerImage(mContext, cover, 10, iv_header, R.drawable.icon_no_cover);

		tv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list check means that once the list is emptied, taps on rows still on screen
				// no longer reach the listener.
				if (null != itemListener && null != list && list.size() > 0) {
					itemListener.itemClick(v, position);
				}
			}
		});

	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
}
