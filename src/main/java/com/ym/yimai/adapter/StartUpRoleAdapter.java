/*
 * Renders application rows. Each row shows a cover image, a title, the workplace, the work time, a
 * formatted price, a status line, a secondary button (tvCancelSign) and a primary button
 * (tvPayView). The constructor's startUpType picks the layout state, and for type 1 the item's
 * status (1 to 4) also counts. The same branches choose a short action code string that goes to
 * the listener with the position, so callers switch on that code instead of reading the item state
 * again. Each of the three listeners is optional: while one is null, taps on its view are ignored.
 */
package com.ym.yimai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.SignUpStayPayEntity;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class StartUpRoleAdapter extends BaseRecyclerAdapter<SignUpStayPayEntity.ApplicationsBean> {

    private Context mContext;

    private List<SignUpStayPayEntity.ApplicationsBean> list;

    /**
     * Only 1, 2 and 3 have branches in bindView and the click handlers. Any other value binds the
     * address, time, price and image but sets no title, status or button text.
     */
    private int startUpType;

    private ContactOrCancelClickListener contactOrCancelClickListener;

    private StartUpListener startUpListener;

    private OnCommunicationListener communicationListener;

    public StartUpRoleAdapter(Context mContext, List<SignUpStayPayEntity.ApplicationsBean> list, int startUpType) {
        super(R.layout.item_role_sign_up, list);
        this.mContext = mContext;
        this.list = list;
        this.startUpType = startUpType;
    }

    /**
     * Counts the list held here and returns 0 for a null list, where the base adapter might not.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setContactOrCancelClickListener(ContactOrCancelClickListener contactOrCancelClickListener) {
        this.contactOrCancelClickListener = contactOrCancelClickListener;
    }

    public void setOnCommunicationListener(OnCommunicationListener communicationListener) {
        this.communicationListener = communicationListener;
    }

    public void setStartUpListener(StartUpListener startUpListener) {
        this.startUpListener = startUpListener;
    }

    /**
     * The lint check on string formats is switched off for the getString calls in this method that
     * pass format arguments.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    protected void bindView(BaseByViewHolder<SignUpStayPayEntity.ApplicationsBean> holder, SignUpStayPayEntity.ApplicationsBean signUpBean, final int position) {

        RoundedImageView ivHeader = holder.itemView.findViewById(R.id.iv_header_p);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        TextView tvWorkplace = holder.itemView.findViewById(R.id.tv_workplace);
        TextView tvWorkingTime = holder.itemView.findViewById(R.id.tv_working_time);
        TextView tvMoney = holder.itemView.findViewById(R.id.tv_money);
        TextView tvStatus = holder.itemView.findViewById(R.id.tv_status);

        //联系客服
        RelativeLayout rlCommunication = holder.itemView.findViewById(R.id.rl_communication);
        //取消/联系客服
        TextView tvCancelSign = holder.itemView.findViewById(R.id.tv_cancel_sign);
        //立即开工/关闭/结束开工/立即评价
        TextView tvPayView = holder.itemView.findViewById(R.id.tv_pay_view);

        long price = signUpBean.getPrice();
        int status = signUpBean.getStatus();
        String user_name = signUpBean.getUser_name();
        String name = signUpBean.getName();
        String cover_image = signUpBean.getCover_image();
        String work_address = signUpBean.getWork_address();
        String work_time = signUpBean.getWork_time();
        tvWorkplace.setText(work_address);
        tvWorkingTime.setText(work_time);
        // The long price is formatted by Utils.formatMoney and inserted into the money string.
        tvMoney.setText(mContext.getString(R.string.money, Utils.formatMoney(price)));
        signUpBean.isEnd_work_art();
        signUpBean.isEnd_work_dem();

        // The image is loaded through EasyGlide into the rounded header view, with icon_not_loaded
        // as the drawable argument.
        EasyGlide.loadRoundCornerImage(mContext, cover_image, 12, 0, ivHeader, R.drawable.icon_not_loaded);

        if (1 == startUpType) {
            // In type 1, a status outside 1 to 4 styles neither button nor the status line; it
            // only sets the title below.
            if (1 == status) {
                // At status 1 the secondary button is hidden, though its cancel_cooperation text
                // and style are still set. If it were shown, its click would send "qxhz".
                tvCancelSign.setVisibility(View.GONE);
                tvCancelSign.setText(mContext.getString(R.string.cancel_cooperation));
                tvCancelSign.setTextColor(mContext.getColor(R.color.gray_666));
                tvCancelSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));

                tvPayView.setText(mContext.getString(R.string.begin_immediately));
                tvPayView.setTextColor(mContext.getColor(R.color.white));
                tvPayView.setBackground(mContext.getDrawable(R.drawable.button_click_bg_change_green));

                tvStatus.setText(mContext.getString(R.string.wait_start));
                tvStatus.setTextColor(mContext.getColor(R.color.green_3dc));
            } else if (2 == status) {
                tvCancelSign.setVisibility(View.VISIBLE);
                tvCancelSign.setText(mContext.getString(R.string.contact_customer_service));
                tvCancelSign.setTextColor(mContext.getColor(R.color.gray_666));
                tvCancelSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));

                tvPayView.setText(mContext.getString(R.string.begin_immediately));
                tvPayView.setTextColor(mContext.getColor(R.color.white));
                tvPayView.setBackground(mContext.getDrawable(R.drawable.button_click_bg_change_green));

                tvStatus.setText(mContext.getString(R.string.past_start_time));
                tvStatus.setTextColor(mContext.getColor(R.color.red_d00));
            } else if (3 == status) {
                tvCancelSign.setVisibility(View.VISIBLE);
                tvCancelSign.setText(mContext.getString(R.string.contact_customer_service));
                tvCancelSign.setTextColor(mContext.getColor(R.color.gray_666));
                tvCancelSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));

                tvPayView.setText(mContext.getString(R.string.close));
                tvPayView.setTextColor(mContext.getColor(R.color.gray_666));
                tvPayView.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));

                // compensate_num takes the literal "0" here and "30" for status 4. Status 4 also
                // uses purple text where status 3 uses red.
                tvStatus.setText(mContext.getString(R.string.compensate_num, "0"));
                tvStatus.setTextColor(mContext.getColor(R.color.red_d00));
            } else if (4 == status) {
                tvCancelSign.setVisibility(View.VISIBLE);
                tvCancelSign.setText(mContext.getString(R.string.contact_customer_service));
                tvCancelSign.setTextColor(mContext.getColor(R.color.gray_666));
                tvCancelSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));

                tvPayView.setText(mContext.getString(R.string.close));
                tvPayView.setTextColor(mContext.getColor(R.color.gray_666));
                tvPayView.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));

                tvStatus.setText(mContext.getString(R.string.compensate_num, "30"));
                tvStatus.setTextColor(mContext.getColor(R.color.purple));
            }
            // Type 1 titles the row with user_name, while types 2 and 3 use name.
            tvTitle.setText(user_name);
        } else if (2 == startUpType) {
            tvTitle.setText(name);
            tvCancelSign.setVisibility(View.VISIBLE);
            tvStatus.setText(mContext.getString(R.string.starting_up));
            tvStatus.setTextColor(mContext.getColor(R.color.green_3dc));
            tvCancelSign.setText(mContext.getString(R.string.contact_customer_service));
            tvCancelSign.setTextColor(mContext.getColor(R.color.gray_666));
            tvCancelSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
            tvPayView.setText(mContext.getString(R.string.starting_end));
            tvPayView.setTextColor(mContext.getColor(R.color.white));
            tvPayView.setBackground(mContext.getDrawable(R.drawable.button_click_bg_change_green));
        } else if (3 == startUpType) {
            tvTitle.setText(name);
            tvCancelSign.setVisibility(View.VISIBLE);
            tvCancelSign.setText(mContext.getString(R.string.contact_customer_service));
            tvCancelSign.setTextColor(mContext.getColor(R.color.gray_666));
            tvCancelSign.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
            tvPayView.setText(mContext.getString(R.string.immediate_evaluation));
            tvPayView.setTextColor(mContext.getColor(R.color.white));
            tvPayView.setBackground(mContext.getDrawable(R.drawable.button_click_bg_change_green));
            // end_work_already is formatted with the both_all string as its argument.
            tvStatus.setText(mContext.getString(R.string.end_work_already, mContext.getString(R.string.both_all)));
            tvStatus.setTextColor(mContext.getColor(R.color.C4DCF9F));
        }

        // The communication area reports only the view and position, with no action code.
        rlCommunication.setOnClickListener(view -> {
            if (null != communicationListener) {
                communicationListener.communication(view, position);
            }
        });

        // The code is chosen from startUpType and the status captured at bind time. Type 1 with
        // status 1 sends "qxhz". Type 1 with status 2, 3 or 4 sends "lxkf", and so do types 2 and
        // 3 whatever the status. For example, type 3 with status 1 sends "lxkf".
        tvCancelSign.setOnClickListener(view -> {
            if (null != contactOrCancelClickListener) {
                if (1 == startUpType) {
                    if (1 == status) {//待开工 取消合作
                        contactOrCancelClickListener.contactOrCancel(view, position, "qxhz");
                    } else if (2 == status) {//逾期
                        contactOrCancelClickListener.contactOrCancel(view, position, "lxkf");
                    } else if (3 == status) {
                        contactOrCancelClickListener.contactOrCancel(view, position, "lxkf");
                    } else if (4 == status) {//已赔偿
                        contactOrCancelClickListener.contactOrCancel(view, position, "lxkf");
                    }
                } else if (2 == startUpType) {//合作中
                    contactOrCancelClickListener.contactOrCancel(view, position, "lxkf");
                } else if (3 == startUpType) {//待评价
                    contactOrCancelClickListener.contactOrCancel(view, position, "lxkf");
                }
            }
        });

        // Type 1 with status 1 or 2 sends "ljkg", and with status 3 it sends "gbtg". Type 1 with
        // status 4 sends nothing, even though the button shows close. Type 2 sends "jssg" and type
        // 3 sends "ljpj".
        tvPayView.setOnClickListener(view -> {
            if (null != startUpListener) {
                if (1 == startUpType) {
                    if (1 == status) {//待开工  立即开工
                        startUpListener.start(view, position, "ljkg");
                    } else if (2 == status) {//逾期
                        startUpListener.start(view, position, "ljkg");
                    } else if (3 == status) {
                        startUpListener.start(view, position, "gbtg");
                    }
                } else if (2 == startUpType) {//合作中
                    startUpListener.start(view, position, "jssg");
                } else if (3 == startUpType) {//待评价
                    startUpListener.start(view, position, "ljpj");
                }
            }
        });

    }

    /**
     * Every position is its own view type, so RecyclerView keeps a separate view per row instead
     * of recycling across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //取消或联系客服
    public interface ContactOrCancelClickListener {
        /**
         * type is "qxhz" or "lxkf", as chosen in bindView.
         */
        void contactOrCancel(View view, int position, String type);
    }

    //联系客服
    public interface OnCommunicationListener {
        /**
         * Fired for taps on the communication area of the row at position.
         */
        void communication(View view, int position);
    }

    public interface StartUpListener {
        /**
         * type is "ljkg", "gbtg", "jssg" or "ljpj", as chosen in bindView.
         */
        void start(View view, int position, String type);
    }
}
