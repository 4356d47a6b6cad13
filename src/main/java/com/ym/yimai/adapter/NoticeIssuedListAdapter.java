/*
 * Lists notices in a RecyclerView in one of two modes chosen at construction: type 1 shows the
 * publisher's controls, and any other value shows the referral controls. onBindViewHolder picks
 * the visible control group from type, then picks the message from the bean's expiry flag and
 * applicant count, and fills in the title, time and place. Seven optional callbacks are set
 * through setters. Each is tied to one control in the row and receives the tapped view and the
 * bound position, so the caller finds the bean in its own list.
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

import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.NoticeManageBean;

import java.util.List;

/**
 * Discription :通告发布列表适配器
 */
public class NoticeIssuedListAdapter extends RecyclerView.Adapter<NoticeIssuedListAdapter.MyViewHolder> {

    /**
     * Held by reference, so the caller edits this list and then notifies the adapter.
     */
    private List<NoticeManageBean> list;
    private Context mContext;
    private ItemListener itemListener;
    private ManageListener manageListener;
    private ViewReferralListener viewReferralListener;
    private InviteListener inviteListener;
    private DelListener delListener;
    private EditListener editListener;
    private PutawayListener putawayListener;
    /**
     * Only the value 1 is tested; every other value, including 0, takes the referral layout.
     */
    private int type;//1我发布的 2我转发的

    public NoticeIssuedListAdapter(Context context, List<NoticeManageBean> list, int type) {
        this.mContext = context;
        this.list = list;
        this.type = type;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notice_issued, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // With a null or empty list no row exists, since getItemCount returns 0.
        if (null != list && list.size() > 0) {
            NoticeManageBean bean = list.get(position);
            // Returning here also skips attaching the listeners, so a null entry's row keeps its
            // holder's earlier views and handlers.
            if (bean == null) {
                return;
            }
            String address = bean.getAddress();
            int count = bean.getCount();
            String title = bean.getTitle();
            String working_time = bean.getWork_time();
            boolean is_expired = bean.isIs_expired();
            bean.isIs_shelves();
            // Publisher mode shows the arrow and the issued controls and hides the referral
            // controls, then words the message from the expiry flag and count.
            if (type == 1) {
                holder.iv_right.setVisibility(View.VISIBLE);
                holder.ll_issued.setVisibility(View.VISIBLE);
                holder.ll_referrals.setVisibility(View.GONE);
                // An expired notice shows only the expired message, and the invite and
                // view-registration buttons keep whatever visibility the reused holder had.
                if (is_expired) {
                    holder.tv_message.setText(mContext.getString(R.string.notice_expired));
                } else {
                    // No applicants shows the invite button in place of view-registration. With
                    // applicants it is the reverse, for example count 3 formats total_apply with 3
                    // and shows view-registration.
                    if (count == 0) {
                        holder.tv_message.setText(mContext.getString(R.string.no_body_registration));
                        holder.tv_view_registration.setVisibility(View.GONE);
                        holder.tv_to_invite.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_message.setText(mContext.getString(R.string.total_apply, count));
                        holder.tv_view_registration.setVisibility(View.VISIBLE);
                        holder.tv_to_invite.setVisibility(View.GONE);
                    }
                }
            } else {
                // Referral mode hides the publisher controls and the arrow. Its message uses the
                // same expiry and count rules but toggles no buttons.
                holder.iv_right.setVisibility(View.GONE);
                holder.ll_issued.setVisibility(View.GONE);
                holder.ll_referrals.setVisibility(View.VISIBLE);
                if (is_expired) {
                    holder.tv_message.setText(mContext.getString(R.string.notice_expired));
                } else {
                    if (count == 0) {
                        holder.tv_message.setText(mContext.getString(R.string.no_body_registration));
                    } else {
                        holder.tv_message.setText(mContext.getString(R.string.total_apply, count));
                    }
                }
            }
            // Empty or null values leave the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(address)) {
                holder.tv_workplace.setText(address);
            }
            if (!TextUtils.isEmpty(working_time)) {
                holder.tv_working_time.setText(working_time);
            }
            if (!TextUtils.isEmpty(title)) {
                holder.tv_title.setText(title);
            }
            // Listeners are reattached on every bind, and each captures the position this row was
            // bound at. All seven are set in both modes, but only the controls visible for the
            // current type can be tapped.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemListener) {
                        itemListener.itemClick(v, position);
                    }
                }
            });
            holder.tv_manage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != manageListener) {
                        manageListener.manage(v, position);
                    }
                }
            });
            holder.tv_view_registration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != viewReferralListener) {
                        viewReferralListener.views(v, position);
                    }
                }
            });
            holder.tv_to_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != inviteListener) {
                        inviteListener.invite(v, position);
                    }
                }
            });
            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != delListener) {
                        delListener.del(v, position);
                    }
                }
            });
            holder.tv_putaway.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != putawayListener) {
                        putawayListener.putaway(v, position);
                    }
                }
            });
            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != editListener) {
                        editListener.edit(v, position);
                    }
                }
            });
        }
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }


    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setManageListener(ManageListener manageListener) {
        this.manageListener = manageListener;
    }

    public void setPutawayListener(PutawayListener putawayListener) {
        this.putawayListener = putawayListener;
    }

    public void setViewReferralListener(ViewReferralListener viewReferralListener) {
        this.viewReferralListener = viewReferralListener;
    }

    /**
     * Package-access fields are filled and cleared by the generated binding class; view_line is
     * bound but not used by the adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_working_time;
        TextView tv_workplace;
        TextView tv_message;
        LinearLayout ll_item;
        LinearLayout ll_issued;
        TextView tv_manage;
        TextView tv_to_invite;
        TextView tv_view_registration;
        LinearLayout ll_referrals;
        TextView tv_del;
        TextView tv_edit;
        ImageView iv_right;
        TextView tv_putaway;
        View view_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row tap; receives the row container and its bind-time position.
     */
    public interface ItemListener {
        void itemClick(View v, int position);
    }

    /**
     * Publisher-mode manage control.
     */
    public interface ManageListener {
        void manage(View v, int position);
    }

    /**
     * Publisher-mode view-registration control, shown only when the count is non-zero.
     */
    public interface ViewReferralListener {
        void views(View v, int position);
    }

    /**
     * Publisher-mode invite control, shown only when nobody has applied.
     */
    public interface InviteListener {
        void invite(View v, int position);
    }

    /**
     * Delete control, clickable when the referral controls are visible.
     */
    public interface DelListener {
        void del(View v, int position);
    }

    /**
     * Edit control, clickable when the referral controls are visible.
     */
    public interface EditListener {
        void edit(View v, int position);
    }

    /**
     * Tied to the tv_putaway control, which is clickable when the referral controls are visible.
     */
    public interface PutawayListener {
        void putaway(View v, int position);
    }
}
