/*
 * Renders a mixed list of HeadBean titles, RoleEntity role rows and DqyFoot footer rows in one
 * RecyclerView. getItemViewType maps each element's class to a type code, onCreateViewHolder turns
 * that code into one of three holders, and each holder casts the element back to its class when
 * bound. The signType given to the constructor is shared by the role and footer holders and
 * chooses the texts, button states and share visibility. Share, delete and view/invite taps go to
 * listeners that may be set after construction, because each is read only at click time.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.DqyFoot;
import com.ym.yimai.bean.HeadBean;
import com.ym.yimai.bean.RoleEntity;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByRecyclerViewAdapter;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;

import java.util.List;

public class HzqyAdapter extends BaseByRecyclerViewAdapter<Object, BaseByViewHolder<Object>> {

    /**
     * The same list object handed to the base class constructor; getItemViewType indexes it
     * directly.
     */
    private List<Object> list;
    private Context context;
    /**
     * Only 1, 2 and 3 have role-row wording below; any other value leaves a role row with just its
     * name set.
     */
    private int signType;
    private ShareListener shareListener;
    private DelListener delListener;
    private ViewInviteListener viewInviteListener;

    public HzqyAdapter(Context context, List<Object> data, int type) {
        super(data);
        this.context = context;
        this.list = data;
        this.signType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are 1 for HeadBean, 2 for RoleEntity and 3 for anything else, including null
        // and DqyFoot. For example, [HeadBean, RoleEntity, RoleEntity, DqyFoot] yields 1, 2, 2, 3.
        Object obj = list.get(position);
        if (obj instanceof HeadBean) {
            return 1;
        } else if (obj instanceof RoleEntity) {
            return 2;
        }
        return 3;
    }

    public void setDelListener(DelListener listener) {
        this.delListener = listener;
    }
    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }
    public void setViewInviteListener(ViewInviteListener listener) {
        this.viewInviteListener = listener;
    }


    @Override
    public BaseByViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        // These codes must match getItemViewType; any code other than 1 or 2 gets the footer
        // layout.
        if (1 == viewType) {
            return new TitleHolder(parent, R.layout.item_heads);
        } else if (2 == viewType) {
            return new ViewHolder(parent, R.layout.item_job_role);
        } else {
            return new ButtonHolder(parent, R.layout.item_button_dqy);
        }

    }

    /**
     * Static because it reads no adapter state, unlike the other two holders.
     */
    private static class TitleHolder extends BaseByViewHolder<Object> {

        TitleHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<Object> holder, Object obj, int position) {
            if (obj != null) {
                // The cast relies on getItemViewType giving type 1 only to HeadBean elements.
                HeadBean headBean = (HeadBean) obj;
                String title = headBean.getTitle();
                holder.setText(R.id.llt_name, title);

            }

        }
    }

    /**
     * Inner (non-static) so it can read the adapter's signType, context and viewInviteListener.
     */
    private class ViewHolder extends BaseByViewHolder<Object> {

        ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<Object> holder, Object obj, int position) {
            if (obj != null) {
                RoleEntity roleEntity = (RoleEntity) obj;
                int apply_count = roleEntity.getApply_count();
                String name = roleEntity.getName();
                // role_id is captured by the click lambdas below, so a tap reports the id of the
                // role bound at that time.
                int role_id = roleEntity.getRole_id();


                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
                TextView tvNum = (TextView) holder.itemView.findViewById(R.id.tv_num);
                TextView tvViewInvite = holder.itemView.findViewById(R.id.tv_view_invite);

                tvName.setText(name);
                // For signType 1 with applicants, the green button is enabled and reports "view".
                // With zero applicants it gets the gray background, is disabled, and is given a
                // listener that reports "invite".
                if (1 == signType) {
                    if (apply_count != 0) {
                        // The count is formatted into the string, so apply_count 3 fills
                        // candidate_num_y with 3. A count of 0 uses candidate_num_n, which takes
                        // no argument.
                        tvNum.setText(context.getString(R.string.candidate_num_y, apply_count));
                        tvViewInvite.setEnabled(true);
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));

                        tvViewInvite.setOnClickListener(view -> {
                            if (viewInviteListener != null) {
                                viewInviteListener.viewInvite(role_id, "view");
                            }
                        });
                    }  else {
                        tvNum.setText(context.getString(R.string.candidate_num_n));
                        tvViewInvite.setEnabled(false);
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
                        tvViewInvite.setOnClickListener(view -> {
                            if (viewInviteListener != null) {
                                viewInviteListener.viewInvite(role_id, "invite");
                            }
                        });
                    }
                    tvNum.setTextColor(context.getColor(R.color.FA6400));
                    tvViewInvite.setText(context.getString(R.string.view_candidate_list));
                } else if (2 == signType) {
                    // For signType 2, rows with applicants report "invite". Rows with zero
                    // applicants are disabled and get no new listener here.
                    if (apply_count != 0) {
                        tvNum.setText(context.getString(R.string.sign_up_num_y, apply_count));
                        tvViewInvite.setEnabled(true);
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));

                        tvViewInvite.setOnClickListener(view -> {
                            if (viewInviteListener != null) {
                                viewInviteListener.viewInvite(role_id, "invite");
                            }
                        });
                    } else {
                        tvNum.setText(context.getString(R.string.sign_up_num_n));
                        tvViewInvite.setEnabled(false);
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
                    }
                    tvViewInvite.setText(context.getString(R.string.view_sign_up_detail));
                    tvNum.setTextColor(context.getColor(R.color.FA6400));
                } else if (3 == signType) {
                    // signType 3 follows the same pattern as 2, with its own count strings and the
                    // view_details_n label.
                    if (apply_count != 0) {
                        tvNum.setText(context.getString(R.string.sign_up_ed_num_y, apply_count));
                        tvViewInvite.setEnabled(true);
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));

                        tvViewInvite.setOnClickListener(view -> {
                            if (viewInviteListener != null) {
                                viewInviteListener.viewInvite(role_id, "invite");
                            }
                        });
                    } else {

                        tvNum.setText(context.getString(R.string.sign_up_ed_num_n));
                        tvViewInvite.setEnabled(false);
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
                    }

                    tvViewInvite.setText(context.getString(R.string.view_details_n));
                    tvNum.setTextColor(context.getColor(R.color.FA6400));
                }
            }
        }
    }

    /**
     * Inner class so it can read signType and the share and delete listeners.
     */
    private class ButtonHolder extends BaseByViewHolder<Object> {

        ButtonHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<Object> holder, Object obj, int position) {
            if (obj != null) {
                DqyFoot dqyFoot = (DqyFoot) obj;
                // The footer id is captured by both lambdas and is the value handed to share and
                // del.
                int id = dqyFoot.getId();

                TextView tvShare = (TextView) holder.itemView.findViewById(R.id.tv_share);
                TextView tvClose = (TextView) holder.itemView.findViewById(R.id.tv_close);

                // Only signType 1 shows the share button; its listener is attached either way.
                if (1 == signType) {
                    tvShare.setVisibility(View.VISIBLE);
                } else {
                    tvShare.setVisibility(View.GONE);
                }

                tvShare.setOnClickListener(view -> {
                    if (shareListener != null) {
                        shareListener.share(id);
                    }
                });

                tvClose.setOnClickListener(view -> {
                    if (delListener != null) {
                        delListener.del(id);
                    }
                });
            }
        }
    }

    public interface ShareListener {
        void share(int id);
    }

    public interface DelListener {
        void del(int id);
    }

    /**
     * flag is "view" or "invite", depending on signType and the applicant count, as set in
     * ViewHolder.
     */
    public interface ViewInviteListener {
        void viewInvite(int id, String flag);
    }
}
