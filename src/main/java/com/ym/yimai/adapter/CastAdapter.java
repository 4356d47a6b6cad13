/*
 * Lists cast entries; each R.layout.item_cast row holds its own nested vertical list of roles,
 * drawn by CastRoleAdapter. Binding wires three callbacks: share and close report the outer row's
 * position, while a view-invite tap inside the nested list reports the nested row's position. The
 * listeners can be set at any time, since each click lambda reads its field when the tap happens
 * rather than when the row is bound.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.List;

public class CastAdapter extends RecyclerView.Adapter<CastAdapter.MyViewHolder> {
    private Context mContext;
    private List<Object> list;
    private CloseListener closeListener;
    private ShareListener shareListener;
    private ViewInviteListener viewInviteListener;


    public CastAdapter(Context mContext, List<Object> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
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

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A new nested adapter is made on every bind and replaces the previous one on the holder's
        // recycler view; it receives only the context, not any data from list.
        CastRoleAdapter sessionListAdapter = new CastRoleAdapter<>(mContext);
        holder.recyclerview.setAdapter(sessionListAdapter);
        // position1 is the position inside the nested list; the outer row's position is not passed
        // on to viewInviteListener.
        sessionListAdapter.setViewInviteApplyListener((v, position1) -> {
            if (viewInviteListener != null) {
                viewInviteListener.viewInvite(v, position1);
            }
        });

        holder.tv_share.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.share(v, position);
            }
        });
        holder.tv_close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.close(v, position);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cast, parent, false));
        // The layout manager is set once per holder here, not in onBindViewHolder, because holders
        // are reused across binds and only the adapter needs replacing.
        holder.recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        return holder;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llt_name)
        LastLineSpaceTextView llt_name;
        @BindView(R.id.tv_share)
        TextView tv_share;
        @BindView(R.id.tv_close)
        TextView tv_close;
        @BindView(R.id.recyclerview)
        CustomRecyclerView recyclerview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class; it must run before
            // onCreateViewHolder uses holder.recyclerview.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ShareListener {
        void share(View view, int position);
    }

    public interface CloseListener {
        void close(View view, int position);
    }

    public interface ViewInviteListener {
        void viewInvite(View view, int position);
    }


}
