/*
 * Lists the ArtistsBean entries of a MoreToStartBean as item_more_to_start rows, showing name,
 * avatar and a work status. Status 1 gives a waiting row with the cancel view shown and an enabled
 * start button on a purple background. Every other status gives a started row where cancel and
 * communication are hidden and the button is disabled, gray and relabelled. Four optional
 * listeners, each with its own setter, receive clicks on the row, cancel, communication and start
 * views. Views reach MyViewHolder through ButterKnife.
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
import com.ym.yimai.bean.MoreToStartBean;

import java.util.List;

public class MoreRoleToStartAdapter extends RecyclerView.Adapter<MoreRoleToStartAdapter.MyViewHolder> {

    private Context mContext;
    private List<MoreToStartBean.ArtistsBean> beans;

    public MoreRoleToStartAdapter(Context context, List<MoreToStartBean.ArtistsBean> beans) {
        this.mContext = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Any listener may stay null. Each click handler checks its listener first, so an unset one
     * simply ignores the click.
     */
    private CancelListener cancelListener;

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private CommunicationListener communicationListener;

    public void setCommunicationListener(CommunicationListener communicationListener) {
        this.communicationListener = communicationListener;
    }

    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private StartListener startListener;

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Row data is bound only for a non-empty list. A null bean returns before any click
        // handler is attached, while an empty list still gets them.
        if (beans != null && beans.size() > 0) {

            MoreToStartBean.ArtistsBean bean = beans.get(i);

            if (bean == null) {
                return;
            }

            int status = bean.getStatus();
            final String images_str = bean.getAvatar();
            String name = bean.getName();

            // An empty name leaves whatever text the view already showed.
            if (!TextUtils.isEmpty(name)) {
                holder.tv_name.setText(name);
            }

            // Only status 1 counts as waiting. Any other value, including 0 or an unknown code,
            // takes the started branch.
            if (1 == status) {// 待开工
                holder.tv_status.setText(mContext.getString(R.string.wait_start));
                holder.tv_status.setTextColor(mContext.getColor(R.color.green_33c));
                holder.tv_cancel.setVisibility(View.VISIBLE);

                // Enabled state matters because a disabled view does not fire its click listener.
                // In the started branch, startListener is therefore not reached from this button.
                holder.tv_immediately_or_sign.setEnabled(true);
                holder.tv_immediately_or_sign.setBackground(mContext.getDrawable(R.drawable.bg_in_purple_out_purple_radius_4));
                holder.tv_immediately_or_sign.setTextColor(mContext.getColor(R.color.white));

            } else {// 已开工
                holder.tv_status.setText(mContext.getString(R.string.started));
                holder.tv_status.setTextColor(mContext.getColor(R.color.gray_666));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_communication.setVisibility(View.GONE);

                holder.tv_immediately_or_sign.setEnabled(false);
                holder.tv_immediately_or_sign.setTextColor(mContext.getColor(R.color.white));

                holder.tv_immediately_or_sign.setText(mContext.getString(R.string.started_s));
                holder.tv_immediately_or_sign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_d1d_gray_d1d_radius_4));
            }

            // Runs for every non-null bean, whatever its status.
            EasyGlide.loadCircleImage(mContext, images_str, holder.iv_images);
        }

        // Each handler captures the position i given at bind time. New listener objects replace
        // the old ones on every bind, so a click reports the position the row had when last bound.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks are dropped while the list is null or empty.
                if (null != itemListener && null != beans && !beans.isEmpty() && beans.size() > 0) {
                    itemListener.itemClick(v, i);
                }
            }
        });

        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cancelListener) {
                    cancelListener.cancel(v, i);
                }
            }
        });

        holder.tv_communication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != communicationListener) {
                    communicationListener.communication(v, i);
                }
            }
        });

        holder.tv_immediately_or_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != startListener) {
                    startListener.start(v, i);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_to_start, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind fills all seven from itemView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.iv_images)
        ImageView iv_images;
        @BindView(R.id.tv_communication)
        TextView tv_communication;
        @BindView(R.id.tv_cancel)
        TextView tv_cancel;
        @BindView(R.id.tv_immediately_or_sign)
        TextView tv_immediately_or_sign;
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
    public interface StartListener {
        void start(View v, int i);
    }

    public interface CommunicationListener {
        void communication(View v, int i);
    }

    public interface CancelListener {
        void cancel(View v, int i);
    }

    public interface ItemListener {
        void itemClick(View v, int i);
    }

}
