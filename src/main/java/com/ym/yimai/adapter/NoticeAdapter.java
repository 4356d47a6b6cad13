/*
 * Lists NoticeBean items as item_hot_notice rows in a RecyclerView. onCreateViewHolder inflates
 * the row, binds its views through ButterKnife and gives the row's nested RecyclerView a
 * three-column grid with a white horizontal decoration. onBindViewHolder attaches a click handler
 * to ll_item that reports the row's position to the ItemListener registered through
 * setItemListener.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.NoticeBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.recycleview.CommItemDecoration;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.MyViewHolder> {


    private Context mContext;
    private List<NoticeBean> noticeBeans;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private ItemListener itemListener;
    private CheckListener checkListener;

    public NoticeAdapter(Context mContext, List<NoticeBean> noticeBeans) {
        this.mContext = mContext;
        this.noticeBeans = noticeBeans;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return noticeBeans == null ? 0 : noticeBeans.size();
    }


    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }


    /**
     * Called on a tap on a row's ll_item with the clicked view and the position the row was last
     * bound at.
     */
    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public interface CheckListener {
        void check(View view, int position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (noticeBeans != null) {
            noticeBeans.size();
        }


        // A new listener is set on each bind and replaces the one on a recycled row, so the
        // position it reports is the one from the latest bind.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通知对外点击事件
                if (itemListener != null) {
                    // Checked at click time rather than bind time, so a list that became null or
                    // empty after binding suppresses the callback.
                    if (noticeBeans == null) {
                        return;
                    }
                    if (noticeBeans.size() > 0) {
                        itemListener.itemClick(view, position);
                    }
                }

            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_notice, parent, false));
        // The grid and decoration are set up once per holder here rather than per bind; adding the
        // decoration in onBindViewHolder would stack another one on each rebind of a recycled row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        holder.recyclerview.setLayoutManager(layoutManager);
        holder.recyclerview.addItemDecoration(CommItemDecoration.createHorizontal(mContext, android.graphics.Color.WHITE, 15));
        return holder;
    }

    /**
     * Holds the row's views; the constructor has ButterKnife fill the annotated fields from
     * itemView, including the nested recyclerview used by onCreateViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_recruitment_jobs)
        TextView tv_recruitment_jobs;
        @BindView(R.id.tv_workplace)
        LastLineSpaceTextView tv_workplace;
        @BindView(R.id.tv_working_time)
        TextView tv_working_time;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_identity)
        TextView tv_identity;
        @BindView(R.id.tv_residueTime)
        TextView tv_residueTime;
        @BindView(R.id.iv_header)
        ImageView iv_header;
        @BindView(R.id.iv_tag)
        ImageView iv_tag;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
