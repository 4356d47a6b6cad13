/*
 * Renders a flat mixed list of section titles, job roles and spacer rows in one RecyclerView,
 * choosing the row kind from each item's runtime class. getItemViewType turns the item into a
 * code, onCreateViewHolder turns that code into a holder and layout, and each holder's
 * onBaseBindView casts the item back to its class. Role rows read the adapter's signType, fixed at
 * construction, to pick the count wording and the look of the view/invite button. Taps on that
 * button go to the listener set through setViewInviteListener.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.HeadBean;
import com.ym.yimai.bean.RoleEntity;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByRecyclerViewAdapter;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;

import java.util.List;

public class DkgAdapter extends BaseByRecyclerViewAdapter<Object, BaseByViewHolder<Object>> {

    private final Context context;

    /**
     * The same reference is handed to the base adapter and kept here so getItemViewType can
     * inspect items by position.
     */
    private final List<Object> list;

    /**
     * Selects the role row's wording and styling, and only 1, 2 and 3 have branches in the role
     * holder. With any other value, the button's text, colour and enabled state stay as the reused
     * view last had them.
     */
    private final int signType;

    private ViewInviteListener viewInviteListener;

    private ShareListener shareListener;

    private DelListener delListener;

    public DkgAdapter(Context context, List<Object> list, int signType) {
        super(list);
        this.context = context;
        this.list = list;
        this.signType = signType;
    }

    @Override
    public int getItemViewType(int position) {
        // HeadBean gives 1, RoleEntity gives 2, and anything else, including a null entry, gives
        // 3; onCreateViewHolder must use the same codes.
        Object object = list.get(position);
        if (object instanceof HeadBean) {
            return 1;
        } else if (object instanceof RoleEntity) {
            return 2;
        } else {
            return 3;
        }
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setViewInviteListener(ViewInviteListener viewInviteListener) {
        this.viewInviteListener = viewInviteListener;
    }

    @Override
    public BaseByViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Code 1 builds a title row, 2 a role row, and every other code a blank-line spacer,
        // matching getItemViewType.
        if (1 == viewType) {
            return new TitleHolder(parent, R.layout.item_heads);
        } else if (2 == viewType) {
            return new ViewHolder(parent, R.layout.item_job_role);
        } else {
            return new ButtonHolder(parent, R.layout.item_blank_line);
        }
    }

    /**
     * Static because title rows need nothing from the adapter; it only casts the item to HeadBean
     * and shows its title.
     */
    private static class TitleHolder extends BaseByViewHolder<Object> {

        TitleHolder(ViewGroup parent, int itemLayoutId) {
            super(parent, itemLayoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<Object> holder, Object item, int position) {
            if (null != item) {
                holder.setText(R.id.llt_name, ((HeadBean) item).getTitle());
            }
        }
    }

    /**
     * Non-static so it can read context, signType and viewInviteListener from the enclosing
     * adapter.
     */
    private class ViewHolder extends BaseByViewHolder<Object> {

        ViewHolder(ViewGroup parent, int itemLayoutId) {
            super(parent, itemLayoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<Object> holder, Object item, int position) {
            if (null != item) {
                RoleEntity roleEntity = (RoleEntity) item;
                int apply_count = roleEntity.getApply_count();
                String name = roleEntity.getName();
                int role_id = roleEntity.getRole_id();
                TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
                TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
                TextView tv_view_invite = holder.itemView.findViewById(R.id.tv_view_invite);
                tv_name.setText(name);

                // The count colour is the same for every signType, so it is set once before
                // branching.
                tv_num.setTextColor(context.getColor(R.color.FA6400));
                if (1 == signType) {//即将开机
                    // A non-zero apply_count is formatted into the count string and enables the
                    // green button; zero shows the no-count string and a grey, disabled button.
                    if (0 != apply_count) {
                        tv_num.setText(context.getString(R.string.wait_start_up_y, apply_count));
                        tv_view_invite.setEnabled(true);
                        tv_view_invite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));
                    } else {
                        tv_num.setText(context.getString(R.string.wait_start_up_n));
                        tv_view_invite.setEnabled(false);
                        tv_view_invite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
                    }
                    tv_view_invite.setTextColor(context.getColor(R.color.white));
                    tv_view_invite.setText(context.getString(R.string.view_start_up_detail));
                } else if (2 == signType) {//已召集
                    // Example: apply_count 3 formats start_up_y with 3 and enables the button with
                    // the gray_f6f background and green_3dc text. apply_count 0 disables it with
                    // white text on grey.
                    if (0 != apply_count) {
                        tv_num.setText(context.getString(R.string.start_up_y, apply_count));
                        tv_view_invite.setEnabled(true);
                        tv_view_invite.setBackground(context.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
                        tv_view_invite.setTextColor(context.getColor(R.color.green_3dc));
                    } else {
                        tv_num.setText(context.getString(R.string.start_up_n));
                        tv_view_invite.setEnabled(false);
                        tv_view_invite.setTextColor(context.getColor(R.color.white));
                        tv_view_invite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
                    }
                    tv_view_invite.setText(context.getString(R.string.view_details_n));
                } else if (3 == signType) {//已敲定
                    if (0 != apply_count) {
                        tv_num.setText(context.getString(R.string.knock_y, apply_count));
                        tv_view_invite.setEnabled(true);
                        tv_view_invite.setTextColor(context.getColor(R.color.green_3dc));
                        tv_view_invite.setBackground(context.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
                    } else {
                        // With no applicants this branch reuses start_up_n, the same string as
                        // signType 2.
                        tv_num.setText(context.getString(R.string.start_up_n));
                        tv_view_invite.setEnabled(false);
                        tv_view_invite.setTextColor(context.getColor(R.color.white));
                        tv_view_invite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
                    }
                    tv_view_invite.setText(context.getString(R.string.view_details_n));
                }
                // The listener field is read at tap time, so one set after binding still receives
                // taps. The call always passes this row's role_id with the type "invite", whatever
                // signType is. A button disabled above does not deliver taps.
                tv_view_invite.setOnClickListener(v -> {
                    if (null != viewInviteListener) {
                        viewInviteListener.viewInvite(role_id, "invite");
                    }
                });
            }
        }
    }

    private class ButtonHolder extends BaseByViewHolder<Object> {

        ButtonHolder(ViewGroup parent, int itemLayoutId) {
            super(parent, itemLayoutId);
        }

        /**
         * Spacer rows show only their layout and bind nothing.
         */
        @Override
        protected void onBaseBindView(BaseByViewHolder<Object> holder, Object item, int position) {

        }
    }

    /**
     * Receives the tapped role's id and a type string; the role holder always passes "invite".
     */
    public interface ViewInviteListener {
        void viewInvite(int role_id, String type);
    }

    public interface ShareListener {
        void share(int role_id);
    }

    public interface DelListener {
        void del(int role_id);
    }
}
