/*
 * Binds one search result per row into the item_find_person_p layout: name, intro, a price with an
 * hour or day unit, a tag strip, a rounded cover image and an optional distance label. The list
 * given to the constructor goes to BaseRecyclerAdapter and is also kept here so getItemCount can
 * read it. The base class calls bindView for each row, which looks up every view by id on each
 * call and fills it from the bean. Row taps go to an ItemListener that may be set at any time
 * after construction.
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
import com.ym.yimai.bean.SearchArtistBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;
import com.ym.yimai.widget.taglayout.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class FindPersonAdapter extends BaseRecyclerAdapter<SearchArtistBean> {

    private Context mContext;
    private List<SearchArtistBean> findPersonBeans;
    /**
     * Fixed at construction; decides for every row whether tv_distance is shown or removed from
     * layout.
     */
    private boolean isShowDistance;
    /**
     * May stay null, in which case row taps do nothing.
     */
    private ItemListener itemListener;

    public FindPersonAdapter(Context context, List<SearchArtistBean> findPersonBeans,boolean showDistance) {
        super(R.layout.item_find_person_p,findPersonBeans);
        this.mContext = context;
        this.isShowDistance=showDistance;
        this.findPersonBeans = findPersonBeans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return null == findPersonBeans ? 0 : findPersonBeans.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<SearchArtistBean> holder, SearchArtistBean bean, final int position) {
        RoundedImageView ivHeader = holder.itemView.findViewById(R.id.iv_header_p);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name_p);
        ImageView ivAutonym = holder.itemView.findViewById(R.id.iv_autonym_p);
        ImageView ivVip = holder.itemView.findViewById(R.id.iv_vip_p);
        TagContainerLayout t_use_tag = holder.itemView.findViewById(R.id.t_use_tag_p);
        TextView tvContent = holder.itemView.findViewById(R.id.tv_contents_p);
        TextView tvPrice = holder.itemView.findViewById(R.id.tv_price_p);
        RelativeLayout rl_item = holder.itemView.findViewById(R.id.rl_item_p);
        TextView tv_distance = holder.itemView.findViewById(R.id.tv_distance_p);
        // A null bean leaves the row's views as they were, with no click listener attached.
        if (bean == null){
            return;
        }
        String name = bean.getName();
        String cover = bean.getCover();
        String brief_intro = bean.getBrief_intro();
        bean.getVip_level();
        bean.isVerified();
        int charge_type = bean.getCharge_type();
        long charge_amount = bean.getCharge_amount();
        List<SearchArtistBean.TagsBean> tags = bean.getTags();
        // A null or empty intro or name leaves the view's existing text in place rather than
        // clearing it.
        if (!TextUtils.isEmpty(brief_intro)){
            tvContent.setText(brief_intro);
        }
        if (!TextUtils.isEmpty(name)){
            tvName.setText(name);
        }

        // charge_type: 1 = per hour, 2 = per day
        if (1 == charge_type){
            if (charge_amount % 100 != 0) {
                tvPrice.setText("¥\t" + Utils.formatMoney(charge_amount) + "/" + mContext.getString(R.string.hou));
            } else {
                tvPrice.setText("¥\t" + Utils.formatMoney(charge_amount) + "/" + mContext.getString(R.string.hou));
            }
        }else if (2 == charge_type){
            if (charge_amount % 100 != 0) {
                tvPrice.setText("¥\t" + Utils.formatMoney(charge_amount) + "/" + mContext.getString(R.string.day));
            } else {
                tvPrice.setText("¥\t" + Utils.formatMoney(charge_amount) + "/" + mContext.getString(R.string.day));
            }
        }
        // Tag names are copied in list order. A non-null but empty tag list still reaches setTags
        // with an empty list and leaves the strip's visibility unchanged.
        if (tags != null){
            List<String> title = new ArrayList<>();
            for (int j = 0; j < tags.size(); j++) {
                title.add(tags.get(j).getName());
            }
            t_use_tag.setTheme(-1);
            t_use_tag.setTagBackgroundColor(mContext.getColor(R.color.gray_f6f));
            t_use_tag.setTags(title);
        } else {
            t_use_tag.setVisibility(View.GONE);
        }

        {
            // The VIP and real-name badges are hidden on every row, whatever the bean holds.
            ivVip.setVisibility(View.GONE);
            ivAutonym.setVisibility(View.GONE);

            if (isShowDistance){
                tv_distance.setVisibility(View.VISIBLE);
            }else {
                tv_distance.setVisibility(View.GONE);
            }
        }
        EasyGlide.loadRoundCornerImage(mContext, cover, 8, ivHeader, R.drawable.icon_no_cover);

        // A fresh listener replaces the previous one on each bind. itemListener is read at tap
        // time, so a later setItemListener also applies to rows already bound.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.itemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position and one row's view state never carries into another.
        return position;
    }

    /**
     * Implemented by the owner of the list; receives the tapped view and the position captured at
     * bind time.
     */
    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
