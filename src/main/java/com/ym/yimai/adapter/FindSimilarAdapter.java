/*
 * Renders similar-person results in item_find_person_similar: name, intro, an hour-or-day price,
 * tags, a rounded cover and a percentage score coloured by a threshold. The constructor passes the
 * list to BaseRecyclerAdapter and keeps it for getItemCount. The base class calls bindView for
 * each row, which looks up the views by id and fills them from the bean. Taps on the row container
 * go to an optional ItemListener.
 */
package com.ym.yimai.adapter;

import android.annotation.SuppressLint;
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

public class FindSimilarAdapter extends BaseRecyclerAdapter<SearchArtistBean> {

    private Context mContext;
    private List<SearchArtistBean> findPersonBeans;
    private boolean isShowDistance;
    /**
     * Null until setItemListener is called; taps are ignored while it is null.
     */
    private ItemListener itemListener;

    public FindSimilarAdapter(Context context, List<SearchArtistBean> findPersonBeans,boolean showDistance) {
        super(R.layout.item_find_person_similar,findPersonBeans);
        this.mContext = context;
        this.isShowDistance=showDistance;
        this.findPersonBeans = findPersonBeans;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return null == findPersonBeans ? 0 : findPersonBeans.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The lint check is suppressed because the score label is built by concatenating a number with
     * "%".
     */
    @SuppressLint("SetTextI18n")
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
        TextView tv_similar = holder.itemView.findViewById(R.id.tv_similar);
        // Returning early leaves the inflated views untouched and no click listener set.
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
        // Empty or null text leaves the previous text rather than clearing it.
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
        // Names are collected in tag order before the strip is themed and filled; a null list
        // hides the strip instead.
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

        // The threshold is inclusive: a score of 50 shows "50%" in gray_666, and 51 shows "51%" in
        // green_3dc. The value is not clamped, so any int is displayed as it is.
        int score=bean.getScore();
        tv_similar.setText(score + "%");
        if (score<=50){
            tv_similar.setTextColor(mContext.getColor(R.color.gray_666));
        }else {
            tv_similar.setTextColor(mContext.getColor(R.color.green_3dc));
        }
        {
            // VIP and real-name badges are hidden on every row.
            ivVip.setVisibility(View.GONE);
            ivAutonym.setVisibility(View.GONE);
        }
        EasyGlide.loadRoundCornerImage(mContext, cover, 8, ivHeader, R.drawable.icon_no_cover);

        // position is the final value captured for this bind; the listener field is read only when
        // the tap happens.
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
        // One view type per position means a holder is only ever rebound to the same row.
        return position;
    }

    /**
     * Receives the tapped view and the row position.
     */
    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
