/*
 * Fills item_find_person rows from CustomMarkerOptions entries with the name, cover image, brief
 * intro, tag chips and a price built from charge_type and charge_amount. The distance, autonym and
 * vip views are hidden on every bind. getItemCount reads the list kept here and returns 0 when it
 * is null, and getItemViewType returns the position, so each row is its own view type. A tap on
 * rl_item_p passes the bound position to the ItemListener when one is set.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.CustomMarkerOptions;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;
import com.ym.yimai.widget.taglayout.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class NearbyArtistAdapter extends BaseRecyclerAdapter<CustomMarkerOptions> {
	private Context mContext;
	private ItemListener itemListener;
	private List<CustomMarkerOptions> list;

	public void setItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	public interface ItemListener {
		public void itemClick(View view, int position);
	}

	public  NearbyArtistAdapter(Context mContext, List<CustomMarkerOptions> list) {
		super(R.layout.item_find_person, list);
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}


	@Override
	protected void bindView(BaseByViewHolder<CustomMarkerOptions> viewHolder, CustomMarkerOptions beans, final int position) {
		RoundedImageView iv_header_p = viewHolder.itemView.findViewById(R.id.iv_header_p);
		TextView tv_name_p = viewHolder.itemView.findViewById(R.id.tv_name_p);
		ImageView iv_autonym_p = viewHolder.itemView.findViewById(R.id.iv_autonym_p);
		ImageView iv_vip_p = viewHolder.itemView.findViewById(R.id.iv_vip_p);
		TagContainerLayout t_use_tag_p = viewHolder.itemView.findViewById(R.id.t_use_tag_p);
		TextView tv_contents_p = viewHolder.itemView.findViewById(R.id.tv_contents_p);
		TextView tv_price_p = viewHolder.itemView.findViewById(R.id.tv_price_p);
		RelativeLayout rl_item_p = viewHolder.itemView.findViewById(R.id.rl_item_p);
		TextView tv_distance_p = viewHolder.itemView.findViewById(R.id.tv_distance_p);

		// A null bean returns before any view is changed, so the row keeps its previous content.
		if (beans == null) {
			return;
		}

		tv_distance_p.setVisibility(View.GONE);

		String name = beans.getName();
		String cover = beans.getCover();
		String brief_intro = beans.getBrief_intro();
		int vip_level = beans.getVip_level();
		boolean isVerified = beans.isVerified();
		int charge_type = beans.getCharge_type();
		int charge_amount = beans.getCharge_amount();
		List<CustomMarkerOptions.TagsBean> tags = beans.getTags();

		// An empty intro falls back to the no_input_des string, so this text is always replaced on
		// bind.
		if (!TextUtils.isEmpty(brief_intro)) {
			tv_contents_p.setText(brief_intro);
		}else {
			tv_contents_p.setText(mContext.getString(R.string.no_input_des));
		}
		if (!TextUtils.isEmpty(name)) {
			tv_name_p.setText(name);
		}
		// Type 1 appends the hou string and type 2 the day string; any other type leaves
		// tv_price_p untouched. In each branch an amount not divisible by 100 goes to
		// Utils.formatMoneyII and a multiple of 100 to Utils.formatMoney, so 1250 takes
		// formatMoneyII and 1200 takes formatMoney. The text starts with a yuan sign and a tab.
		if (1 == charge_type) {
            if(charge_amount%100!=0){
                tv_price_p.setText("¥\t"+Utils.formatMoneyII(charge_amount)+"/"+mContext.getString(R.string.hou));
            }else{
                tv_price_p.setText("¥\t"+Utils.formatMoney(charge_amount)+"/"+mContext.getString(R.string.hou));
            }
		} else if (2 == charge_type) {
            if(charge_amount%100!=0){
                tv_price_p.setText("¥\t"+Utils.formatMoneyII(charge_amount)+"/"+mContext.getString(R.string.day));
            }else{
                tv_price_p.setText("¥\t"+Utils.formatMoney(charge_amount)+"/"+mContext.getString(R.string.day));
            }

		}
		// Tag names are copied in order into a plain string list for the chip layout; an empty but
		// non-null tags list still goes through setTags, while only a null list hides the layout.
		if (tags != null) {
			List<String> list_tag = new ArrayList<>();
			for (int i = 0; i < tags.size(); i++) {
				String name1 = tags.get(i).getName();
				list_tag.add(name1);
			}
			t_use_tag_p.setTags(list_tag);
		}else{
			t_use_tag_p.setVisibility(View.GONE);
		}

		// Both icons are hidden no matter what vip_level and isVerified hold.
		iv_autonym_p.setVisibility(View.GONE);
		iv_vip_p.setVisibility(View.GONE);


		// The cover is passed to EasyGlide without an empty check, together with 8 and
		// icon_no_cover.
		EasyGlide.loadRoundCornerImage(mContext,cover,8, iv_header_p,R.drawable.icon_no_cover);

		rl_item_p.setOnClickListener(new View.OnClickListener() {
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
