/*
 * Binds WaitSelectJobBean jobs into item_wait_select_job rows. Each row has the job title, share
 * and close buttons, and a nested vertical list of the job's roles shown by
 * WaitSelectJobRoleAdapter. Clicks from the role list are forwarded with both the job position and
 * the role index. Share and close clicks are forwarded with the job position. Each goes through an
 * optional listener.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.bean.WaitSelectJobBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class WaitSelectJobAdapter extends BaseRecyclerAdapter<WaitSelectJobBean> {

    List<WaitSelectJobBean> list;
    Context mContext;
    /**
     * Handed to every nested role adapter created in bindView.
     */
    boolean isSelect;

    private ShareListener shareListener;
    private CloseListener closeListener;
    private ViewInviteListener viewInviteListener;

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setViewInviteListener(ViewInviteListener viewInviteListener) {
        this.viewInviteListener = viewInviteListener;
    }

    public interface CloseListener {
        void close(View view, int position);
    }

    public interface ShareListener {
        void share(View view, int position);
    }

    public interface ViewInviteListener {
        void viewInvite(View view, int position, int positionInChild, boolean isSelect);
    }


    // The argument is ignored; the layout is always item_wait_select_job.
    public WaitSelectJobAdapter(int layoutResId) {
        super(R.layout.item_wait_select_job);
    }

    /**
     * The same list goes to the base adapter, which drives binding.
     */
    public WaitSelectJobAdapter(Context context, List<WaitSelectJobBean> list, boolean isSelect) {
        super(R.layout.item_wait_select_job, list);
        this.list = list;
        this.mContext = context;
        this.isSelect = isSelect;
    }

    @Override
    protected void bindView(BaseByViewHolder<WaitSelectJobBean> helper, WaitSelectJobBean item, final int position) {
        LastLineSpaceTextView tv_name = helper.itemView.findViewById(R.id.llt_name);
        TextView tv_share = helper.itemView.findViewById(R.id.tv_share);
        TextView tv_close = helper.itemView.findViewById(R.id.tv_close);
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.recyclerview);
        tv_name.setText(item.getTitle());
        List<WaitSelectJobBean.RolesBean> rolesBeans = item.getRoles();
        // A new layout manager and role adapter are made on each bind, with nested scrolling off
        // so the role list does not scroll apart from the outer list.
        WLinearLayoutManager linearLayoutManager = new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        WaitSelectJobRoleAdapter adapter = new WaitSelectJobRoleAdapter(mContext, rolesBeans, isSelect);
        recyclerView.setAdapter(adapter);
        // The lambda's isSelect comes from the role adapter's callback and shadows the field, so
        // the value passed on is the child's, not this adapter's.
        adapter.setViewInviteApplyListener((view, roleIndex, isSelect) -> {
            if (viewInviteListener != null) {
                viewInviteListener.viewInvite(view, position, roleIndex, isSelect);
            }
        });
        tv_share.setOnClickListener((v) -> {
            if (shareListener != null) {
                shareListener.share(v, position);
            }
        });

        tv_close.setOnClickListener((v) -> {
            if (closeListener != null) {
                closeListener.close(v, position);
            }
        });

    }

    /**
     * One view type per position, so a holder is only rebound to its own position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
