/*
 * Binds a list of ToStartBean entries into item_to_start rows. Each row gets its title, time,
 * place, price and a role or artist name. The bean's artist, single-role, started and can-start
 * flags then decide which action buttons appear and whether the main button is enabled. The base
 * adapter supplies each holder and bean to bindView. Clicks on the row and on its four buttons go
 * out through five optional listener interfaces, each given the clicked view and the position the
 * row was bound at. Listener fields are read only when a click happens, so they can be set before
 * or after binding.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.ToStartBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ToStartAdapter extends BaseRecyclerAdapter<ToStartBean> {
    private List<ToStartBean> list;
    /**
     * Source of every string, color and drawable in bindView; Context.getColor and getDrawable
     * with a resource id need API 23 or later.
     */
    private Context mContext;
    private CommunicationListener communicationListener;
    private CancelListener cancelListener;
    private ImmediatelySignListener immediatelySignListener;
    private ViewDetailListener viewDetailListener;

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCommunicationListener(CommunicationListener communicationListener) {
        this.communicationListener = communicationListener;
    }

    public void setImmediatelySignListener(ImmediatelySignListener immediatelySignListener) {
        this.immediatelySignListener = immediatelySignListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setViewDetailListener(ViewDetailListener viewDetailListener) {
        this.viewDetailListener = viewDetailListener;
    }

    /**
     * Receives clicks on the whole row (ll_item); while null, row clicks do nothing.
     */
    private ItemListener itemListener;

    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public interface CancelListener {
        void cancel(View view, int position);
    }

    public interface CommunicationListener {
        void communication(View view, int position);
    }

    public interface ImmediatelySignListener {
        void immediatelySign(View view, int position);
    }

    public interface ViewDetailListener {
        void view(View view, int position);
    }

    /**
     * The list is handed to the base adapter, which binds its rows from R.layout.item_to_start.
     */
    public ToStartAdapter(Context context, List<ToStartBean> list) {
        super(R.layout.item_to_start, list);
        this.mContext = context;
        this.list = list;
    }

    /**
     * All view lookups run before the null check, so a null bean leaves the row exactly as it
     * already is.
     */
    @Override
    protected void bindView(BaseByViewHolder<ToStartBean> holder, ToStartBean bean, final int position) {
        LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);
        LastLineSpaceTextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        TextView tvWorkingTime = holder.itemView.findViewById(R.id.tv_working_time);
        LastLineSpaceTextView tvWorkplace = holder.itemView.findViewById(R.id.tv_workplace);
        TextView tvRole = holder.itemView.findViewById(R.id.tv_role);
        TextView tvMessage = holder.itemView.findViewById(R.id.tv_message);
        TextView tvCancel = holder.itemView.findViewById(R.id.tv_cancel);
        TextView tvCommunication = holder.itemView.findViewById(R.id.tv_communication);
        TextView tvImmediatelyOrSign = holder.itemView.findViewById(R.id.tv_immediately_or_sign);
        TextView tvMoreRole = holder.itemView.findViewById(R.id.tv_more_role);
        TextView tvRoleTips = holder.itemView.findViewById(R.id.tv_role_tips);
        TextView tvCooperationFor = holder.itemView.findViewById(R.id.tv_cooperation_for);
        if (bean == null) {
            return;
        }
        String title = bean.getTitle();
        String address = bean.getAddress();
        String role_name = bean.getRole_name();
        String work_time = bean.getWork_time();
        String artist_name = bean.getArtist_name();
        boolean is_artist = bean.isIs_artist();
        boolean is_single_role = bean.isIs_single_role();
        boolean is_can_start = bean.isIs_can_start();
        boolean is_started = bean.isIs_started();
        bean.isIs_has_qr();

        // Price text is the formatted price, then the R.string.element unit, a slash and
        // R.string.person; it is set before and regardless of the empty checks below.
        tvCooperationFor.setText(Utils.formatMoney(bean.getPrice()) + mContext.getString(R.string.element) + "/" + mContext.getString(R.string.person));

        // Empty or null text fields are skipped, leaving whatever text the row already holds.
        if(!TextUtils.isEmpty(address)){
            tvWorkplace.setText(address);
        }
        if(!TextUtils.isEmpty(work_time)){
            tvWorkingTime.setText(work_time);
        }
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        // Artist view: the label names the role applied for, and a single button is driven by
        // is_started and is_can_start; the more-role link is always hidden on this path.
        if (is_artist) {
            tvRoleTips.setText(mContext.getString(R.string.apply_for_role));
            if(!TextUtils.isEmpty(role_name)){
                tvRole.setText(role_name);
            }
            // Once started, cancel and communication are hidden and the button becomes a disabled
            // grey started_s label; tvMessage only gets text on the started paths.
            if (is_started) {
                tvMessage.setText(mContext.getString(R.string.started));
                tvImmediatelyOrSign.setText(mContext.getString(R.string.started_s));
                tvImmediatelyOrSign.setEnabled(false);
                tvCancel.setVisibility(View.GONE);
                tvCommunication.setVisibility(View.GONE);
                tvImmediatelyOrSign.setTextColor(mContext.getColor(R.color.gray_333));
                tvImmediatelyOrSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_d1d_gray_d1d_radius_4));
            } else {
                // Not started yet: the button reads sign_in and is purple and enabled only when
                // is_can_start is true, otherwise grey and disabled.
                tvImmediatelyOrSign.setText(mContext.getString(R.string.sign_in));
                if (is_can_start) {
                    tvImmediatelyOrSign.setEnabled(true);
                    tvImmediatelyOrSign.setBackground(mContext.getDrawable(R.drawable.bg_in_purple_out_purple_radius_4));
                    tvImmediatelyOrSign.setTextColor(mContext.getColor(R.color.white));
                } else {
                    tvImmediatelyOrSign.setEnabled(false);
                    tvImmediatelyOrSign.setTextColor(mContext.getColor(R.color.gray_333));
                    tvImmediatelyOrSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_d1d_gray_d1d_radius_4));
                }
            }
            tvMoreRole.setVisibility(View.GONE);
        } else {
            // Publisher view: the label shows the artist name, and the buttons depend on whether
            // the job has a single role.
            tvRoleTips.setText(mContext.getString(R.string.angle_artists));
            if(!TextUtils.isEmpty(artist_name)){
                tvRole.setText(artist_name);
            }
            // Single role: same started handling as the artist branch; if not started, cancel,
            // communication and the button are shown and the more-role link hidden.
            if (is_single_role) {
                if (is_started) {
                    tvMessage.setText(mContext.getString(R.string.started));
                    tvImmediatelyOrSign.setText(mContext.getString(R.string.started_s));
                    tvImmediatelyOrSign.setEnabled(false);
                    tvCancel.setVisibility(View.GONE);
                    tvCommunication.setVisibility(View.GONE);
                    tvImmediatelyOrSign.setTextColor(mContext.getColor(R.color.gray_333));
                    tvImmediatelyOrSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_d1d_gray_d1d_radius_4));
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCommunication.setVisibility(View.VISIBLE);
                    tvImmediatelyOrSign.setVisibility(View.VISIBLE);
                    tvMoreRole.setVisibility(View.GONE);


                    if (is_can_start) {
                        tvImmediatelyOrSign.setEnabled(true);
                        tvImmediatelyOrSign.setBackground(mContext.getDrawable(R.drawable.bg_in_purple_out_purple_radius_4));
                        tvImmediatelyOrSign.setTextColor(mContext.getColor(R.color.white));
                    } else {
                        tvImmediatelyOrSign.setEnabled(false);
                        // Disabled text here uses gray_666, unlike the gray_333 used in the artist
                        // branch.
                        tvImmediatelyOrSign.setTextColor(mContext.getColor(R.color.gray_666));
                        tvImmediatelyOrSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_d1d_gray_d1d_radius_4));
                    }
                    // Set after the enabled and colour choice, so the label reads
                    // begin_immediately whether or not the button is enabled.
                    tvImmediatelyOrSign.setText(mContext.getString(R.string.begin_immediately));
                }
            } else {
                // Several roles: every action button and the message are hidden, and only the
                // more-role link is shown, whose click fires ViewDetailListener.
                tvCancel.setVisibility(View.GONE);
                tvCommunication.setVisibility(View.GONE);
                tvImmediatelyOrSign.setVisibility(View.GONE);
                tvMessage.setVisibility(View.GONE);
                tvMoreRole.setVisibility(View.VISIBLE);
            }
        }


        // Each listener captures the position from this bind; it is not re-read from the holder at
        // click time.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener field is checked when clicked, so a missing listener makes the
                // click a no-op.
                if(itemListener!=null){
                    itemListener.itemClick(view,position);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancelListener!=null){
                    cancelListener.cancel(view,position);
                }
            }
        });
        tvCommunication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(communicationListener!=null){
                    communicationListener.communication(view,position);
                }
            }
        });
        tvImmediatelyOrSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(immediatelySignListener!=null){
                    immediatelySignListener.immediatelySign(view,position);
                }
            }
        });
        tvMoreRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewDetailListener!=null){
                    viewDetailListener.view(view,position);
                }
            }
        });
    }

    /**
     * Each position gets its own view type, so RecyclerView only hands a recycled holder back to
     * the same position, never to another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
