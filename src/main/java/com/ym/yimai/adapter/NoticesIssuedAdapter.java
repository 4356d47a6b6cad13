/*
 * Binds notice rows for a RecyclerView in one of two modes, chosen by the type given to the
 * constructor. Type 1 shows the publish-side controls and the publish-time label; any other value
 * shows the referral block and the shelve-time label. bindView reads the title, time, role names
 * and shelved flag from each NoticeManageBean, fills the views, then wires seven buttons to
 * optional listener interfaces. The listener fields are read when a click happens, not when the
 * row is bound, so a setter works whether it is called before or after the data is shown. Each
 * callback gets the clicked view and the position the row had when it was bound.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.NoticeManageBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class NoticesIssuedAdapter extends BaseRecyclerAdapter<NoticeManageBean> {
    private Context mContext;
    /**
     * These are optional callbacks, one per button, and each click handler checks its own field
     * for null at the moment of the tap.
     */
    private ItemListener itemListener;
    private ManageListener manageListener;
    private ViewReferralListener viewReferralListener;
    private InviteListener inviteListener;
    private DelListener delListener;
    private EditListener editListener;
    private PutawayListener putawayListener;
    /**
     * This is assigned in the three-argument constructor: 1 selects the published-notice layout
     * and anything else the referral layout.
     */
    private int type;

    public NoticesIssuedAdapter(int type) {
        super(R.layout.item_notice_issued);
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
     * The context kept here serves every getString call in bindView, so it must be non-null before
     * any row binds.
     */
    public NoticesIssuedAdapter(List<NoticeManageBean> list, Context mContext, int type) {
        super(R.layout.item_notice_issued, list);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void bindView(BaseByViewHolder<NoticeManageBean> holder, NoticeManageBean noticeManageBean, int position) {
        // All views are looked up before the null check, so a null bean returns and leaves them
        // holding whatever the layout or an earlier bind put there.
        LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);
        LastLineSpaceTextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        TextView tvRole = holder.itemView.findViewById(R.id.tv_role);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        LastLineSpaceTextView tvTimeP = holder.itemView.findViewById(R.id.tv_time_p);
        TextView tvMessage = holder.itemView.findViewById(R.id.tv_message);
        LinearLayout llIssued = holder.itemView.findViewById(R.id.ll_issued);
        TextView tvOperation = holder.itemView.findViewById(R.id.tv_operation);
        TextView tvInvite = holder.itemView.findViewById(R.id.tv_invite);
        LinearLayout llReferrals = holder.itemView.findViewById(R.id.ll_referrals);
        TextView tvDel = holder.itemView.findViewById(R.id.tv_del);
        TextView tvEdit = holder.itemView.findViewById(R.id.tv_edit);
        ImageView ivRight = holder.itemView.findViewById(R.id.iv_right);
        TextView tvPutaway = holder.itemView.findViewById(R.id.tv_re_shelve);
        View viewLine = holder.itemView.findViewById(R.id.view_line);

        if (noticeManageBean == null) {
            return;
        }

        String title = noticeManageBean.getTitle();
        String time = noticeManageBean.getTime();
        List<String> roleName = noticeManageBean.getRole_names();
        boolean is_shelves = noticeManageBean.isIs_shelves();
        // With type 1 the arrow and issued-controls block appear and the referral block is
        // removed. The invite button is then shown only for shelved notices, and the message text
        // switches to match.
        if (type == 1) {
            ivRight.setVisibility(View.VISIBLE);
            llIssued.setVisibility(View.VISIBLE);
            llReferrals.setVisibility(View.GONE);
            tvTime.setText(mContext.getString(R.string.publish_time));

            if (is_shelves) {
                tvInvite.setVisibility(View.VISIBLE);
                tvMessage.setText(mContext.getString(R.string.shelved));
            } else {
                tvInvite.setVisibility(View.GONE);
                tvMessage.setText(mContext.getString(R.string.shelved_person));
            }
        } else {
            // With any other type the message is always the shelved-person text, whatever
            // is_shelves holds.
            ivRight.setVisibility(View.GONE);
            llIssued.setVisibility(View.GONE);
            llReferrals.setVisibility(View.VISIBLE);
            tvMessage.setText(mContext.getString(R.string.shelved_person));
            tvTime.setText(mContext.getString(R.string.shelve_time));
        }
        // The time is set without a check, unlike the title and roles; only its label above
        // depends on type.
        tvTimeP.setText(time);
        // Roles and title are written only when present, so an empty list or empty title leaves
        // the view's earlier text in place.
        if (roleName != null && roleName.size() > 0) {
            tvRole.setText(Utils.getListStr(roleName));
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Each handler captures the position given to this bind, so listeners receive the index
        // the item had when the row was last bound.
        llItem.setOnClickListener((v) -> {
            if (itemListener != null) itemListener.itemClick(v, position);
        });
        tvOperation.setOnClickListener((v) -> {
            if (manageListener != null) manageListener.manage(v, position);
        });
        tvInvite.setOnClickListener((v) -> {
            if (inviteListener != null) inviteListener.invite(v, position);
        });
        holder.itemView.findViewById(R.id.tv_view_registration).setOnClickListener((v) -> {
            if (viewReferralListener != null) viewReferralListener.views(v, position);
        });
        tvDel.setOnClickListener((v) -> {
            if (delListener != null) delListener.del(v, position);
        });
        tvPutaway.setOnClickListener((v) -> {
            if (putawayListener != null) putawayListener.putaway(v, position);
        });
        tvEdit.setOnClickListener((v) -> {
            if (editListener != null) editListener.edit(v, position);
        });
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position and never carries one row's visibility settings over to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * This is the callback for a tap anywhere on the row container, separate from the individual
     * buttons.
     */
    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public interface ManageListener {
        void manage(View view, int position);
    }

    /**
     * Called by the view-registrations button, as in NoticeIssuedListAdapter.
     */
    public interface ViewReferralListener {
        void views(View view, int position);
    }

    public interface InviteListener {
        void invite(View view, int position);
    }

    public interface DelListener {
        void del(View view, int position);
    }

    public interface EditListener {
        void edit(View view, int position);
    }

    public interface PutawayListener {
        void putaway(View view, int position);
    }
}
