/*
 * Binds work orders with their title, role, workplace, working time, price and a status line, and
 * chooses which action buttons appear. Two inputs decide the layout. dataType, fixed at
 * construction, picks the button group and action wording. Each bean's status picks the status
 * text and colour and, for dataType 1, which conversation and scan buttons show. Four optional
 * listeners receive clicks with the row's bound position; the end-work and evaluate actions share
 * one listener and are told apart by a string argument.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.PendingSignInBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PendingSignInAdapter extends BaseRecyclerAdapter<PendingSignInBean> {
    private List<PendingSignInBean> list;
    private Context mContext;
    private OnCommunicationListener communicationListener;
    private CancelCooperationListener cancelCooperationListener;
    private ScanSignInListener scanSignInListener;
    private EvaluateOrEndWorkListener evaluateOrEndWorkListener;
    /**
     * 1 shows the second button group with cancel-cooperation. 2 and 3 show the first group with
     * the end-work or evaluate button. Any other value shows the first group with that button's
     * text and handler left as the layout set them.
     */
    private int dataType;

    public PendingSignInAdapter(Context mContext, List<PendingSignInBean> list, int dataType) {
        super(R.layout.item_sign_in, list);
        this.mContext = mContext;
        this.list = list;
        this.dataType = dataType;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setCancelCooperationListener(CancelCooperationListener cancelCooperationListener) {
        this.cancelCooperationListener = cancelCooperationListener;
    }

    public void setEvaluateOrEndWorkListener(EvaluateOrEndWorkListener evaluateOrEndWorkListener) {
        this.evaluateOrEndWorkListener = evaluateOrEndWorkListener;
    }

    public void setOnCommunicationListener(OnCommunicationListener communicationListener) {
        this.communicationListener = communicationListener;
    }

    public void setScanSignInListener(ScanSignInListener scanSignInListener) {
        this.scanSignInListener = scanSignInListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<PendingSignInBean> holder, PendingSignInBean pendingSignInBean, int position) {
        LastLineSpaceTextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        LastLineSpaceTextView tvApplyForRole = holder.itemView.findViewById(R.id.tv_apply_for_role);
        LastLineSpaceTextView tvWorkplace = holder.itemView.findViewById(R.id.tv_workplace);
        LastLineSpaceTextView tvWorkingTime = holder.itemView.findViewById(R.id.tv_working_time);
        LastLineSpaceTextView tvCurrentStatus = holder.itemView.findViewById(R.id.tv_current_status);
        LastLineSpaceTextView tvMoney = holder.itemView.findViewById(R.id.tv_money);
        RelativeLayout rlCommunication1 = holder.itemView.findViewById(R.id.rl_communication1);
        RelativeLayout rlSweepSignIn = holder.itemView.findViewById(R.id.rl_sweep_sign_in);
        RelativeLayout rlCommunication21 = holder.itemView.findViewById(R.id.rl_communication2_1);
        RelativeLayout rlCommunication22 = holder.itemView.findViewById(R.id.rl_communication2_2);
        RelativeLayout rlButton1 = holder.itemView.findViewById(R.id.rl_button_1);
        RelativeLayout rlButton2 = holder.itemView.findViewById(R.id.rl_button_2);
        TextView tvEvaluateEndWork = holder.itemView.findViewById(R.id.tv_evaluate_end_work);
        TextView tvCancelCooperation = holder.itemView.findViewById(R.id.tv_cancel_cooperation);

        String title = pendingSignInBean.getTitle();
        String role_name = pendingSignInBean.getRole_name();
        String work_address = pendingSignInBean.getWork_address();
        String work_time = pendingSignInBean.getWork_time();
        long price = pendingSignInBean.getPrice();
        int status = pendingSignInBean.getStatus();
        boolean end_work_art = pendingSignInBean.isEnd_work_art();
        // Both end-work flags are read only when status is 4.
        boolean end_work_dem = pendingSignInBean.isEnd_work_dem();

        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        // Working time is shown as given with no placeholder, unlike the workplace below.
        tvWorkingTime.setText(work_time);

        if (!TextUtils.isEmpty(work_address)) {
            tvWorkplace.setText(work_address);
        } else {
            tvWorkplace.setText(mContext.getString(R.string.be_determined_address));
        }
        if (!TextUtils.isEmpty(role_name)) tvApplyForRole.setText(role_name);
        // The price goes through Utils.formatMoney, and the result fills the placeholder of the
        // money string.
        tvMoney.setText(mContext.getString(R.string.money, Utils.formatMoney(price)));

        // Statuses 1 and 3 use the red_d00 colour, and 2 and 4 use C4DCF9F. Any other status
        // leaves both text and colour unchanged.
        if (1 == status) {
            tvCurrentStatus.setText(mContext.getString(R.string.wait_dem_pay_retainage));
            tvCurrentStatus.setTextColor(mContext.getColor(R.color.red_d00));
        } else if (2 == status) {
            tvCurrentStatus.setText(mContext.getString(R.string.wait_art_scan_sign_in));
            tvCurrentStatus.setTextColor(mContext.getColor(R.color.C4DCF9F));
        } else if (3 == status) {
            tvCurrentStatus.setText(mContext.getString(R.string.work_in_progress));
            tvCurrentStatus.setTextColor(mContext.getColor(R.color.red_d00));
        } else if (4 == status) {
            // For status 4 the text names who has ended work: both when both flags are set, the
            // art side when only end_work_art is set, and the dem side otherwise, including when
            // neither flag is true.
            if (end_work_art && end_work_dem) {
                tvCurrentStatus.setText(mContext.getString(R.string.end_work_already, mContext.getString(R.string.both_all)));
            } else if (end_work_art) {
                tvCurrentStatus.setText(mContext.getString(R.string.end_work_already, mContext.getString(R.string.art_side)));
            } else {
                tvCurrentStatus.setText(mContext.getString(R.string.end_work_already, mContext.getString(R.string.dem_side)));
            }
            tvCurrentStatus.setTextColor(mContext.getColor(R.color.C4DCF9F));
        }

        if (dataType == 1) {
            rlButton1.setVisibility(View.GONE);
            rlButton2.setVisibility(View.VISIBLE);
            // With dataType 1, status 1 shows rl_communication2_2 alone, and status 2 shows
            // rl_communication2_1 together with scan sign-in. Other statuses leave those three
            // views' visibility and handlers untouched.
            if (1 == status) {
                rlCommunication21.setVisibility(View.GONE);
                rlCommunication22.setVisibility(View.VISIBLE);
                rlSweepSignIn.setVisibility(View.GONE);
                // 沟通
                rlCommunication22.setOnClickListener((v) -> {
                    if (communicationListener != null) communicationListener.communication(v, position);
                });
            } else if (2 == status) {
                rlCommunication21.setVisibility(View.VISIBLE);
                rlCommunication22.setVisibility(View.GONE);
                rlSweepSignIn.setVisibility(View.VISIBLE);

                // 沟通
                rlCommunication21.setOnClickListener((v) -> {
                    if (communicationListener != null) communicationListener.communication(v, position);
                });
                rlSweepSignIn.setOnClickListener((v) -> {
                    // 扫码签入
                    if (scanSignInListener != null) scanSignInListener.scanSignIn(v, position);
                });
            }
            // 取消合作
            tvCancelCooperation.setOnClickListener((v) -> {
                // This is wired for every dataType 1 row, whatever its status.
                if (cancelCooperationListener != null) cancelCooperationListener.cancel(v, position);
            });
        } else {
            rlButton1.setVisibility(View.VISIBLE);
            rlButton2.setVisibility(View.GONE);
            // Between dataType 2 and 3 only the button text and the string passed to the shared
            // listener differ: endWork or evaluate.
            if (2 == dataType) {
                tvEvaluateEndWork.setText(mContext.getString(R.string.starting_end));
                // 结束工作
                tvEvaluateEndWork.setOnClickListener((v) -> {
                    if (evaluateOrEndWorkListener != null)
                        evaluateOrEndWorkListener.evaluateOrEndWork(v, position, "endWork");
                });
            } else if (3 == dataType) {
                tvEvaluateEndWork.setText(mContext.getString(R.string.immediate_evaluation));
                // 立即评价
                tvEvaluateEndWork.setOnClickListener((v) -> {
                    if (evaluateOrEndWorkListener != null)
                        evaluateOrEndWorkListener.evaluateOrEndWork(v, position, "evaluate");
                });
            }
            // 沟通
            rlCommunication1.setOnClickListener((v) -> {
                // The conversation button of the first group is wired for every dataType other
                // than 1.
                if (communicationListener != null) communicationListener.communication(v, position);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so buttons hidden for one order never leak into
        // another order's row through holder reuse.
        return position;
    }

    public interface OnCommunicationListener {
        void communication(View view, int position);
    }

    public interface ScanSignInListener {
        void scanSignIn(View view, int position);
    }

    public interface CancelCooperationListener {
        void cancel(View view, int position);
    }

    /**
     * The type argument is endWork from dataType 2 rows and evaluate from dataType 3 rows; this
     * adapter passes no other value.
     */
    public interface EvaluateOrEndWorkListener {
        void evaluateOrEndWork(View view, int position, String type);
    }
}
