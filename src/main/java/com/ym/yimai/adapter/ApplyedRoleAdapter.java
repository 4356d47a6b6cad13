/*
 * Shows role enrollment entries as item_role cards with a rounded thumbnail, name and price label.
 * MyViewHolder gets its views through Butter Knife; onBindViewHolder chooses which overlay icons
 * show from the is_video flag and the status value, and forwards a card tap to an optional
 * ItemListener with the bound position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.RoleEnrollEntity;
import com.ym.yimai.utils.Utils;

import java.util.List;

public class ApplyedRoleAdapter extends RecyclerView.Adapter<ApplyedRoleAdapter.MyViewHolder> {
    private Context mContext;
    private List<RoleEnrollEntity.ModelsBean> list;

    public ApplyedRoleAdapter(Context context, List<RoleEnrollEntity.ModelsBean> list) {

        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        if (list != null && list.size() > 0) {
            RoleEnrollEntity.ModelsBean item = list.get(position);
            // A null item returns before the click listener below is set, so the card keeps any
            // listener from an earlier bind.
            if (item == null) {
                return;
            }

            // The fans row is hidden for every card in this list.
            holder.rl_fans.setVisibility(View.GONE);

            String cover_image = item.getCover_image();
            long price = item.getCharge_amount();
            boolean is_video = item.isIs_video();
            String video = item.getVideo();
            // Only the sign of status matters below: greater than zero shows the rl_fixed overlay.
            int appliedCount = item.getStatus();
            // Video entries load their thumbnail from the video field with the video loading
            // drawable; a positive status hides the play icon and shows rl_fixed, otherwise the
            // play icon is shown.
            if (is_video) {
                if (appliedCount > 0) {
                    holder.v_play.setVisibility(View.GONE);
                    holder.rl_fixed.setVisibility(View.VISIBLE);
                } else {
                    holder.v_play.setVisibility(View.VISIBLE);
                }
                EasyGlide.loadRoundCornerImage(mContext, video, 12, 0, holder.iv_image, R.drawable.icon_video_loading);
            } else {
                // Image entries load the cover image; rl_fixed and v_play2 follow status, and
                // v_play is always hidden.
                if (appliedCount > 0) {
                    holder.rl_fixed.setVisibility(View.VISIBLE);
                    holder.v_play2.setVisibility(View.GONE);
                } else {
                    holder.rl_fixed.setVisibility(View.GONE);
                }
                holder.v_play.setVisibility(View.GONE);
                EasyGlide.loadRoundCornerImage(mContext, cover_image, 12, 0, holder.iv_image, R.drawable.icon_image_loading);
            }
            String name = item.getName();
            holder.tv_name.setText(name);
            int chargeType = item.getCharge_type();
            // Charge type 2 uses the per-day price text and any other type the per-hour text; a
            // price of 0 shows the negotiable text in either case, e.g. type 2 with price 0 gives
            // negotiable, type 1 with a nonzero price gives the hourly text with
            // Utils.formatMoney.
            if (2 == chargeType) {
                if (0 == price) {
                    holder.tv_money.setText(mContext.getString(R.string.price_negotiable));
                } else {
                    holder.tv_money.setText(mContext.getString(R.string.monry_day, Utils.formatMoney(price)));
                }
            } else {
                if (0 == price) {
                    holder.tv_money.setText(mContext.getString(R.string.price_negotiable));
                } else {
                    holder.tv_money.setText(mContext.getString(R.string.monry_hour, Utils.formatMoney(price)));
                }
            }


        }


        // The listener captures the position from this bind and checks itemListener at tap time.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.itemClick(v, position);
                }
            }
        });
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent
        // still supplies layout params.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_role, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.v_play)
        ImageView v_play;
        @BindView(R.id.v_play2)
        ImageView v_play2;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_fans)
        TextView tv_fans;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.rl_fixed)
        RelativeLayout rl_fixed;
        @BindView(R.id.rl_fans)
        LinearLayout rl_fans;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields above through the generated
            // ApplyedRoleAdapter$MyViewHolder_ViewBinding; the returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
