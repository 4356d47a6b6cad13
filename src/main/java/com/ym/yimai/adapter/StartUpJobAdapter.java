/*
 * Binds shelved project rows: it sets the title and builds a new StartUpJobRoleAdapter for the
 * project's roles, passing signType through. Role clicks come back through ViewInviteListener with
 * the project position and the role position; for example, role 1 of project 4 arrives as
 * viewInvite(v, 4, 1). Unlike SignUpJobAdapter, it has no share or close buttons.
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
 * 搁置中的项目适配器
 *
 */
public class StartUpJobAdapter extends BaseRecyclerAdapter<SignUpJobBean> {

    /**
     * Not read here; handed unchanged to each nested role adapter.
     */
    int signType;
    Context mContext;
    List<SignUpJobBean> list;

    public interface ViewInviteListener {
        public void viewInvite(View v, int position, int pro_pos);
    }

    /**
     * Read at click time; while null, role clicks are dropped.
     */
    private ViewInviteListener viewInviteListener;

    public void setViewInviteListener(ViewInviteListener viewInviteListener) {

        this.viewInviteListener = viewInviteListener;
    }

    public StartUpJobAdapter(Context mContext, List<SignUpJobBean> list, int signType) {
        super(R.layout.item_start_up_job, list);
        this.list = list;
        this.mContext = mContext;
        this.signType = signType;
    }


    @Override
    protected void bindView(BaseByViewHolder<SignUpJobBean> holder, SignUpJobBean data, int position) {
        LastLineSpaceTextView mTvName = holder.itemView.findViewById(R.id.llt_name);
        RecyclerView mCommRecyclerView = holder.itemView.findViewById(R.id.recyclerview);

        mTvName.setText(data.getTitle());
        List<SignUpJobBean.RolesBean> roles_list = data.getRoles();
        WLinearLayoutManager manager = new WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        manager.setScrollEnabled(false);
        mCommRecyclerView.setNestedScrollingEnabled(false);
        mCommRecyclerView.setLayoutManager(manager);
        // A new role adapter is built on every bind, so the inner list always matches
        // data.getRoles() for the item bound now.
        StartUpJobRoleAdapter signUpJobRoleAdapter = new StartUpJobRoleAdapter(mContext, roles_list, signType);
        mCommRecyclerView.setAdapter(signUpJobRoleAdapter);
        signUpJobRoleAdapter.setViewInviteApplyListener((v, pos_role) -> {
            if (viewInviteListener != null) {
                viewInviteListener.viewInvite(v, position, pos_role);
            }
        });
    }

    /**
     * One view type per position, so holders are only reused for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
