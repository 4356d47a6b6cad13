/*
 * Renders one mixed list of plain objects as a job page made of title rows, role rows and a footer
 * with share and delete buttons. getItemViewType maps each element's class to a code,
 * onCreateViewHolder maps that code to a holder, and each holder casts the element back. For that
 * reason the list may hold only HeadBean, RoleEntity and DqyFoot objects. Taps are forwarded by id
 * to three optional listeners, and the isSelect flag chooses the wording of every role row.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.DqyFoot;
import com.ym.yimai.bean.HeadBean;
import com.ym.yimai.bean.RoleEntity;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByRecyclerViewAdapter;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;

import java.util.List;

public class XzhxrAdapter extends BaseByRecyclerViewAdapter<Object, BaseByViewHolder<Object>> {

    private Context context;  //上下文

    /**
     * The same reference given to the base class; getItemViewType reads element classes from it by
     * position.
     */
    private List<Object> list;  //数据

    /**
     * True picks candidate wording and false picks application wording for every role row; the
     * flag cannot change after construction.
     */
    private boolean isSelect;

    private DelListener delListener;
    private ShareListener shareListener;
    private ViewInviteListener viewInviteListener;

    public XzhxrAdapter(Context context, List<Object> data, boolean isSelect) {
        super(data);       //继承父类
        this.context = context;
        this.list = data;
        this.isSelect = isSelect;
    }

    @Override
    public int getItemViewType(int position) {
        // The codes are 1 for HeadBean, 2 for RoleEntity and 3 for anything else. A null element
        // also gets 3, because instanceof is false for null.
        Object o = list.get(position);

        if (o instanceof HeadBean) {
            return 1;
        } else if (o instanceof RoleEntity) {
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
        // Each code must match getItemViewType. Code 3 catches every other element, so a
        // non-DqyFoot value reaching ButtonHolder fails on its cast.
        if (1 == viewType) {
            return new TitleHolder(parent, R.layout.item_heads);
        } else if (2 == viewType) {
            return new ViewHolder(parent, R.layout.item_job_role);
        } else {
            return new ButtonHolder(parent, R.layout.item_button_dqy);
        }
    }

    /**
     * 底部按钮
     */
    private class ButtonHolder extends BaseByViewHolder<Object> {

        ButtonHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<Object> holder, Object o, int position) {
            if (o != null) {
                // The footer id is read once and passed unchanged to both the share and the delete
                // callbacks.
                int id = ((DqyFoot) o).getId();

                TextView tvShare = holder.itemView.findViewById(R.id.tv_share);
                TextView tvClose = holder.itemView.findViewById(R.id.tv_close);

                // The close button always gets the del_notice text, whatever the layout holds.
                tvClose.setText(context.getString(R.string.del_notice));

                tvShare.setOnClickListener(v -> {
                    // Listener fields are read at tap time, so a listener set after binding still
                    // takes effect; a null listener makes the tap do nothing.
                    if (shareListener != null) {
                        shareListener.share(id);
                    }
                });

                tvClose.setOnClickListener(v -> {
                    if (delListener != null) {
                        delListener.del(id);
                    }
                });
            }
        }
    }

    /**
     * 正文
     */
    private class ViewHolder extends BaseByViewHolder<Object> {

        ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<Object> holder, Object o, int position) {
            if (o != null) {
                RoleEntity entity = (RoleEntity) o;

                int apply_count = entity.getApply_count();
                String name = entity.getName();
                int role_id = entity.getRole_id();
                int job_id = entity.getJob_id();

                TextView tvName = holder.itemView.findViewById(R.id.tv_name);
                TextView tvNum = holder.itemView.findViewById(R.id.tv_num);

                TextView tvViewInvite = holder.itemView.findViewById(R.id.tv_view_invite);

                tvName.setText(name);
                // When the count is nonzero, isSelect uses candidate_num_y and otherwise
                // applyed_num. A zero count shows applyed_0 in gray with a purple invite button in
                // either mode. For example, isSelect false with apply_count 2 fills applyed_num
                // with 2 in orange, with a green button.
                if (isSelect) {
                    if (apply_count != 0) {
                        tvNum.setText(context.getString(R.string.candidate_num_y, apply_count));
                        tvNum.setTextColor(context.getColor(R.color.FA6400));
                        tvViewInvite.setText(context.getString(R.string.view_candidate_list));
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));

                        // When there are applicants the button passes role_id, but the zero-count
                        // branches pass job_id. The listener therefore gets a different kind of id
                        // depending on the count it also receives.
                        tvViewInvite.setOnClickListener(v -> {
                            if (viewInviteListener != null) {
                                viewInviteListener.viewInvite(role_id, apply_count);
                            }
                        });
                    } else {
                        tvNum.setText(context.getString(R.string.applyed_0));
                        tvNum.setTextColor(context.getColor(R.color.gray_999));
                        tvViewInvite.setText(context.getString(R.string.invite_artist_apply));
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_purple));

                        tvViewInvite.setOnClickListener(v -> {
                            if (viewInviteListener != null) {
                                viewInviteListener.viewInvite(job_id, apply_count);
                            }
                        });
                    }
                } else {
                    if (apply_count != 0) {
                        tvNum.setText(context.getString(R.string.applyed_num, apply_count));
                        tvNum.setTextColor(context.getColor(R.color.FA6400));
                        tvViewInvite.setText(context.getString(R.string.view_apply_list));
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));

                        tvViewInvite.setOnClickListener(v -> {
                            if (viewInviteListener != null) {
                                viewInviteListener.viewInvite(role_id, apply_count);
                            }
                        });
                    } else {
                        tvNum.setText(context.getString(R.string.applyed_0));
                        tvNum.setTextColor(context.getColor(R.color.gray_999));
                        tvViewInvite.setText(context.getString(R.string.invite_artist_apply));
                        tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_purple));

                        // Same rule as the select branch: a count of 0 sends the job id together
                        // with 0.
                        tvViewInvite.setOnClickListener(v -> {
                            if (viewInviteListener != null) {
                                viewInviteListener.viewInvite(job_id, apply_count);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 职位标题
     */
    private static class TitleHolder extends BaseByViewHolder<Object> {

        TitleHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<Object> holder, Object o, int position) {
            if (o != null) {

                HeadBean headBean = (HeadBean) o;

                // The holder is static, so it uses only the holder's setText and touches no
                // adapter state.
                holder.setText(R.id.llt_name, headBean.getTitle());
            }
        }
    }

    /**
     * Receives a role id when apply_count is nonzero and a job id when it is zero, as bound in
     * ViewHolder.
     */
    public interface ViewInviteListener {

        /**
         * 查看或邀请
         */
        void viewInvite(int id, int apply_count);
    }

    /**
     * Called with the DqyFoot id when the footer's close button is tapped.
     */
    public interface DelListener {

        /**
         * 删除
         */
        void del(int id);
    }

    /**
     * Called with the same DqyFoot id when the footer's share button is tapped.
     */
    public interface ShareListener {

        /**
         * 分享
         */
        void share(int id);
    }
}
