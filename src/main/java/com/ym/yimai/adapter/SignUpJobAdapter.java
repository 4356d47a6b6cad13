/*
 * Binds each recruiting project row: it sets the title, builds a new nested role list inside the
 * row, and wires the share and close buttons. Clicks from the nested role list are relayed through
 * ViewInviteListener with both the project position and the role position, so a host can reach the
 * role as list.get(position).getRoles().get(pro_pos). Listeners are read at click time, so they
 * may be set before or after binding, and an unset listener makes the click do nothing. The share
 * button shows only when signType is 1.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.bean.SignUpJobBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 招募中项目适配器
 *
 */
public class SignUpJobAdapter extends BaseRecyclerAdapter<SignUpJobBean> {
    /**
     * Passed unchanged to every nested SignUpJobRoleAdapter, which picks its wording and button
     * states from it; here it only decides whether the share button is visible.
     */
    int signType;
    Context mContext;
    List<SignUpJobBean> list;
    private ShareListener shareListener;
    private CloseListener closeListener;
    private ViewInviteListener viewInviteListener;

    public SignUpJobAdapter(int layoutId) {
        super(R.layout.item_wait_select_job);
    }

    public interface ShareListener {
        void share(View v, int position);
    }

    public interface CloseListener {
        void close(View v, int position);
    }

    public interface ViewInviteListener {
        void viewInvite(View v, int position, int pro_pos);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setViewInviteListener(ViewInviteListener viewInviteListener) {
        this.viewInviteListener = viewInviteListener;
    }

    public SignUpJobAdapter(Context mContext, List<SignUpJobBean> list, int signType) {
        super(R.layout.item_wait_select_job, list);
        this.list = list;
        this.mContext = mContext;
        this.signType = signType;
    }

    @Override
    protected void bindView(BaseByViewHolder<SignUpJobBean> holder, SignUpJobBean data, int position) {
        LastLineSpaceTextView mTvName = holder.itemView.findViewById(R.id.llt_name);
        TextView tv_share = holder.itemView.findViewById(R.id.tv_share);
        TextView tv_close = holder.itemView.findViewById(R.id.tv_close);
        RecyclerView mCommRecyclerView = holder.itemView.findViewById(R.id.recyclerview);

        mTvName.setText(data.getTitle());
        List<SignUpJobBean.RolesBean> roles_list = data.getRoles();
        // Rebuilt on every bind, so the inner list always shows the roles of the data bound now;
        // nested scrolling is switched off on the inner RecyclerView.
        WLinearLayoutManager manager = new WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        manager.setScrollEnabled(false);
        mCommRecyclerView.setNestedScrollingEnabled(false);
        mCommRecyclerView.setLayoutManager(manager);
        SignUpJobRoleAdapter signUpJobRoleAdapter = new SignUpJobRoleAdapter(mContext, roles_list, signType);
        mCommRecyclerView.setAdapter(signUpJobRoleAdapter);
        // position is captured from this bind, so a click in role 2 of project 0 arrives as
        // viewInvite(v, 0, 2).
        signUpJobRoleAdapter.setViewInviteApplyListener((v, pos_role) -> {
            if (viewInviteListener != null) {
                viewInviteListener.viewInvite(v, position, pos_role);
            }
        });

        if (1 == signType) {
            //招募中
            tv_share.setVisibility(View.VISIBLE);
        } else {
            tv_share.setVisibility(View.GONE);
        }

        tv_share.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.share(v, position);
            }
        });

        // The close button is always wired, whatever signType is; only the share button's
        // visibility depends on it.
        tv_close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.close(v, position);
            }
        });
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position and the per-row state set in bindView does not reach other rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
