/*
 * Binds evaluation rows for a RecyclerView through the BaseRecyclerAdapter base. Each row shows a
 * title, a working time and a role name. Two flags, whether the user has rated and whether the
 * other side has committed, pick one of three action views and a status message. Taps on the row,
 * the evaluate-now label and the view-evaluation label each go to their own listener with the
 * bound position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.RatingBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 评价table适配器
 */
public class RatingAdapter extends BaseRecyclerAdapter<RatingBean> {
    private List<RatingBean> list;
    private Context mContext;
    private ItemListener itemListener;
    private ImmediateListener immediateListener;
    private ViewImmediateListener viewImmediateListener;

    public RatingAdapter(Context context, List<RatingBean> list) {
        super(R.layout.item_rating, list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setImmediateListener(ImmediateListener immediateListener) {
        this.immediateListener = immediateListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setViewImmediateListener(ViewImmediateListener viewImmediateListener) {
        this.viewImmediateListener = viewImmediateListener;
    }

    @Override
    protected void bindView(final BaseByViewHolder<RatingBean> holder, RatingBean bean, final int position) {
        LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        TextView tvWorkingTime = holder.itemView.findViewById(R.id.tv_working_time);
        TextView tvWorkplace = holder.itemView.findViewById(R.id.tv_workplace);
        TextView tvRole = holder.itemView.findViewById(R.id.tv_role);
        TextView tvMessage = holder.itemView.findViewById(R.id.tv_message);
        TextView tvImmediateEvaluation = holder.itemView.findViewById(R.id.tv_immediate_evaluation);
        TextView tvViewEvaluation = holder.itemView.findViewById(R.id.tv_view_evaluation);
        TextView tvEvaluationComplete = holder.itemView.findViewById(R.id.tv_evaluation_complete);

        if (null == bean) {
            return;
        }

        String title = bean.getTitle();
        String job_time = bean.getJob_time();
        String name = bean.getName();
        boolean is_opposite_commit = bean.isIs_opposite_commit();
        boolean my_ratted = bean.isMy_ratted();

        // Four cases, checked in this order. Both flags true: view button and complete_two
        // message. Only my_ratted: complete label and wait_peer message. Only is_opposite_commit:
        // evaluate-now button and peer_evaluationed message. Neither flag: evaluate-now button and
        // wait_peer message. The both-true case must come before the is_opposite_commit-only
        // branch, because that branch also matches it.
        if (my_ratted && is_opposite_commit) {//查看评价
            // Every branch sets all three action views, so a row never keeps another case's
            // visibility.
            tvImmediateEvaluation.setVisibility(View.GONE);
            tvViewEvaluation.setVisibility(View.VISIBLE);
            tvEvaluationComplete.setVisibility(View.GONE);
            tvMessage.setText(mContext.getString(R.string.evaluation_complete_two));
        } else if (!is_opposite_commit && my_ratted) {//评价完成
            tvImmediateEvaluation.setVisibility(View.GONE);
            tvViewEvaluation.setVisibility(View.GONE);
            tvEvaluationComplete.setVisibility(View.VISIBLE);
            tvMessage.setText(mContext.getString(R.string.wait_peer_evaluation));
        } else if (is_opposite_commit) {//立即评价
            tvImmediateEvaluation.setVisibility(View.VISIBLE);
            tvViewEvaluation.setVisibility(View.GONE);
            tvEvaluationComplete.setVisibility(View.GONE);
            tvMessage.setText(mContext.getString(R.string.peer_evaluationed));
        } else {
            //等待对方评价
            tvImmediateEvaluation.setVisibility(View.VISIBLE);
            tvViewEvaluation.setVisibility(View.GONE);
            tvEvaluationComplete.setVisibility(View.GONE);
            tvMessage.setText(mContext.getString(R.string.wait_peer_evaluation));
        }

        // Text fields are only written when the value is non-empty; otherwise each keeps its
        // layout or earlier text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(job_time)) {
            tvWorkingTime.setText(job_time);
        }

        // tvWorkplace is filled from title, the same value used for tvTitle.
        if (!TextUtils.isEmpty(title)) {
            tvWorkplace.setText(title);
        }

        if (!TextUtils.isEmpty(name)) {
            tvRole.setText(name);
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.itemClick(view, position);
                }
            }
        });

        // This listener is attached whatever the flags are; whether the label can be tapped
        // depends only on the visibility set above.
        tvImmediateEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (immediateListener != null) {
                    immediateListener.immediate(view, position);
                }
            }
        });

        tvViewEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewImmediateListener != null) {
                    viewImmediateListener.view(view, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same row.
        return position;
    }


    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public interface ImmediateListener {
        void immediate(View view, int position);
    }

    public interface ViewImmediateListener {
        void view(View view, int position);
    }
}
