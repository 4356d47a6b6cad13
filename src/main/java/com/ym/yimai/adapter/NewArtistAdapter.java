/*
 * Fills item_new_artist rows from ArtistBean entries with the name, follower count, cover, and tag
 * names joined into one identity line. It keeps no list of its own, so the item count comes from
 * the base class. Taps on the ll_item layout pass the bound position to the ItemListener;
 * checkListener is stored by its setter but not called anywhere in this class.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.ArtistBean;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class NewArtistAdapter extends BaseRecyclerAdapter<ArtistBean> {
	private Context mContext;
	private ItemListener itemListener;
	private CheckListener checkListener;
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

	public NewArtistAdapter(Context mContext, List<ArtistBean> list) {
		super(R.layout.item_new_artist, list);
		this.mContext = mContext;
	}
	@Override
	protected void bindView(BaseByViewHolder<ArtistBean> viewHolder, ArtistBean beans, final int position) {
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

		List<ArtistBean.TagsBean> tags = beans.getTags();
		// Each tag name is followed by a fullwidth full stop, and the last character is cut off
		// below, so tags A and B give "A．B．" and then "A．B".
		String tag_des = "";
		if (tags!=null&&tags.size()>0) {
			for (int i = 0; i <tags.size() ; i++) {
				String name1 = tags.get(i).getName();
				tag_des+=(name1+"．");
			}
		}
		// Concatenating with "" turns the int into its decimal text; passing a bare int to setText
		// would be read as a string resource id.
		tv_number.setText(""+follower_count);
		// With no tags tag_des stays empty and tv_identity keeps its earlier text.
		if (!TextUtils.isEmpty(tag_des)) {
			tv_identity.setText(tag_des.substring(0,tag_des.length()-1));
		}

		if(!TextUtils.isEmpty(name)) {
			tv_name.setText(name);
		}
		// The cover goes to EasyGlide without an empty check, together with 10 and icon_no_cover.
		EasyGlide.loadRoundCornerImage(mContext,cover,10,iv_header,R.drawable.icon_no_cover);

		tv_check.setOnClickListener(new View.OnClickListener() {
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
}
