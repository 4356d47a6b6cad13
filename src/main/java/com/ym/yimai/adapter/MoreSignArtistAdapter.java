/*
 * Lists the PolicysBean entries of a MoreArtistSignBean as item_more_sign rows. Each row shows a
 * name, an avatar, a price label and a status text. The numeric status picks which action views
 * appear among re-choose, cancel cooperation, contact and sign-up, and for some statuses it also
 * recolours the status text. Five optional listeners receive clicks on the row and on those action
 * views, each with the row's bind-time position. Views reach MyViewHolder through ButterKnife.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.MoreArtistSignBean;
import com.ym.yimai.utils.Utils;

import java.util.List;

public class MoreSignArtistAdapter extends RecyclerView.Adapter<MoreSignArtistAdapter.MyViewHolder> {

    private Context mContext;
    private List<MoreArtistSignBean.PolicysBean> beans;

    public MoreSignArtistAdapter(Context context, List<MoreArtistSignBean.PolicysBean> beans) {
        this.mContext = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Any listener may stay null, because its click handler checks before calling, so an unset one
     * ignores the click. The cancel-cooperation view reports through
     * CanelCooperationListener.cancel.
     */
    private CanelCooperationListener canelCooperationListener;

    public void setCanelCooperationListener(CanelCooperationListener canelCooperationListener) {
        this.canelCooperationListener = canelCooperationListener;
    }

    private CommunicationListener communicationListener;

    public void setCommunicationListener(CommunicationListener communicationListener) {
        this.communicationListener = communicationListener;
    }

    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private RechoiceListener rechoiceListener;

    public void setRechoiceListener(RechoiceListener rechoiceListener) {
        this.rechoiceListener = rechoiceListener;
    }

    private SignListener signListener;

    public void setSignListener(SignListener signListener) {
        this.signListener = signListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Row data is bound only for a non-empty list. A null bean returns before any click
        // handler is attached, while an empty list still gets them.
        if (beans != null && beans.size() > 0) {

            MoreArtistSignBean.PolicysBean bean = beans.get(i);

            if (bean == null) {
                return;
            }

            int status = bean.getStatus();
            String status_str = bean.getStatu_str();
            String images_str = bean.getAvatar();
            String name = bean.getName();
            int price = bean.getPrice();

            // The price label is set before the name and status checks, so every non-null bean
            // gets one even when its other texts are empty.
            holder.tv_price.setText(Utils.formatMoney(price) + mContext.getString(R.string.element) + "/" + mContext.getString(R.string.person));

            if (!TextUtils.isEmpty(name)) {
                holder.tv_name.setText(name);
            }

            // An empty status text leaves whatever tv_status showed before.
            if (!TextUtils.isEmpty(status_str)) {
                holder.tv_status.setText(status_str);
            }

            // Status 1 shows cancel and contact. Status 2 adds sign-up. Status 3 swaps cancel for
            // re-choose. Status 4 matches 2 but relabels sign-up with the obligation string.
            // tv_has_sign is hidden in all four. A status outside 1 to 4 sets no visibility or
            // colour here.
            if (1 == status) {// 合作中
                holder.tv_rechoice.setVisibility(View.GONE);
                holder.tv_cancel_cooperation.setVisibility(View.VISIBLE);
                holder.tv_contact.setVisibility(View.VISIBLE);
                holder.tv_has_sign.setVisibility(View.GONE);
                holder.tv_to_sign_up.setVisibility(View.GONE);
            } else if (2 == status) {// 签约中
                holder.tv_rechoice.setVisibility(View.GONE);
                holder.tv_cancel_cooperation.setVisibility(View.VISIBLE);
                holder.tv_contact.setVisibility(View.VISIBLE);
                holder.tv_has_sign.setVisibility(View.GONE);
                holder.tv_to_sign_up.setVisibility(View.VISIBLE);
                // Only statuses 2 and 4 set the status colour. The other cases keep tv_status's
                // existing colour.
                holder.tv_status.setTextColor(mContext.getColor(R.color.green_3dc));
            } else if (3 == status) {// 被拒绝
                holder.tv_rechoice.setVisibility(View.VISIBLE);
                holder.tv_cancel_cooperation.setVisibility(View.GONE);
                holder.tv_contact.setVisibility(View.VISIBLE);
                holder.tv_has_sign.setVisibility(View.GONE);
                holder.tv_to_sign_up.setVisibility(View.GONE);
            } else if (4 == status) {// 违约中
                holder.tv_rechoice.setVisibility(View.GONE);
                holder.tv_cancel_cooperation.setVisibility(View.VISIBLE);
                holder.tv_contact.setVisibility(View.VISIBLE);
                holder.tv_has_sign.setVisibility(View.GONE);
                holder.tv_to_sign_up.setVisibility(View.VISIBLE);
                // Only status 4 sets this label. Status 2 shows the button with whatever text it
                // already carries.
                holder.tv_to_sign_up.setText(mContext.getString(R.string.obligation));
                holder.tv_status.setTextColor(mContext.getColor(R.color.green_3dc));
            }

            // Runs for every non-null bean, whatever its status.
            EasyGlide.loadCircleImage(mContext, images_str, holder.iv_images);
        }

        // Handlers capture the bind-time position i and are replaced on each bind. A listener
        // therefore gets the position the row had when last bound.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks are dropped while the list is null or empty.
                if (null != itemListener && null != beans && !beans.isEmpty() && beans.size() > 0) {
                    itemListener.itemClick(v, i);
                }
            }
        });

        // The contact view reports through CommunicationListener.
        holder.tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != communicationListener) {
                    communicationListener.communication(v, i);
                }
            }
        });

        holder.tv_cancel_cooperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != canelCooperationListener) {
                    canelCooperationListener.cancel(v, i);
                }
            }
        });

        holder.tv_to_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != signListener) {
                    signListener.sign(v, i);
                }
            }
        });

        holder.tv_rechoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != rechoiceListener) {
                    rechoiceListener.rechoice(v, i);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_sign, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind fills all eleven from itemView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.iv_images)
        ImageView iv_images;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_cancel_cooperation)
        TextView tv_cancel_cooperation;
        @BindView(R.id.tv_contact)
        TextView tv_contact;
        @BindView(R.id.tv_rechoice)
        TextView tv_rechoice;
        @BindView(R.id.tv_has_sign)
        TextView tv_has_sign;
        @BindView(R.id.tv_to_sign_up)
        TextView tv_to_sign_up;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each listener receives the clicked view and the row's bind-time position.
     */
    public interface RechoiceListener {
        void rechoice(View v, int i);
    }

    public interface SignListener {
        void sign(View v, int i);
    }

    public interface CanelCooperationListener {
        void cancel(View v, int i);
    }

    public interface CommunicationListener {
        void communication(View v, int i);
    }

    public interface ItemListener {
        void itemClick(View v, int i);
    }

}
