/*
 * Renders the candidates for a role in R.layout.item_role_candidate rows: avatar, name, intro, a
 * price line and a sign button. The price text depends on two fields: charge_type picks the day or
 * hour template, and a zero charge_amount shows R.string.price_negotiable instead. sign_status
 * switches the button between an active green style and a grey one. Taps on the button and on the
 * avatar go to two separate listeners with the row position, so every action is left to the
 * caller.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.RoleCandidateEntity;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CandidateRoleAdapter extends BaseRecyclerAdapter<RoleCandidateEntity.CandidatesBean> {
    private List<RoleCandidateEntity.CandidatesBean> list;
    private Context mContext;
    /**
     * Receives taps on tv_button; while it is null those taps do nothing.
     */
    private OnButtonListener onButtonListener;
    /**
     * Receives taps on the avatar image, separately from the button listener.
     */
    private OnHeaderClickListener onHeaderClickListener;

    public CandidateRoleAdapter(Context context, List<RoleCandidateEntity.CandidatesBean> list) {
        super(R.layout.item_role_candidate, list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public void setOnButtonListener(OnButtonListener onButtonListener) {
        this.onButtonListener = onButtonListener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    public interface OnButtonListener {
        void click(View view, int position);
    }

    public interface OnHeaderClickListener {
        void click(View view, int position);
    }

    @Override
    protected void bindView(BaseByViewHolder<RoleCandidateEntity.CandidatesBean> holder, RoleCandidateEntity.CandidatesBean response, int position) {

        RoundedImageView iv_header_p = ((RoundedImageView) holder.itemView.findViewById(R.id.iv_header_p));
        LastLineSpaceTextView tv_title = ((LastLineSpaceTextView) holder.itemView.findViewById(R.id.tv_title));
        LastLineSpaceTextView tv_content = ((LastLineSpaceTextView) holder.itemView.findViewById(R.id.tv_content));
        TextView tv_money = ((TextView) holder.itemView.findViewById(R.id.tv_money));
        TextView tv_button = ((TextView) holder.itemView.findViewById(R.id.tv_button));

        // The views are found first, but a null bean gets no text, image or listeners.
        if (response == null) {
            return;
        }

        String title = response.getName();
        String avatar = response.getAvatar();
        String content = response.getIntro();
        int type = response.getCharge_type();
        long money = response.getCharge_amount();
        int already = response.getSign_status();

        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // Only charge_type 2 uses R.string.monry_day_tags; every other value, including 0 or
        // unknown types, uses R.string.monry_hour_tags. For example, type 2 with amount 500 fills
        // the day template with Utils.formatMoney(500), and type 1 with amount 0 shows the
        // negotiable text.
        if (2 == type) {
            if (money == 0) {
                tv_money.setText(mContext.getString(R.string.price_negotiable));
            } else {
                tv_money.setText(mContext.getString(R.string.monry_day_tags, Utils.formatMoney(money)));
            }
        } else {
            if (money == 0) {
                tv_money.setText(mContext.getString(R.string.price_negotiable));
            } else {
                tv_money.setText(mContext.getString(R.string.monry_hour_tags, Utils.formatMoney(money)));
            }
        }
        // Only sign_status 0 gets the green R.string.go_cooperation_sign button; any non-zero
        // status shows R.string.in_the_contract in grey. The button stays clickable in both
        // states, so the listener has to check the status itself.
        if (already == 0) {
            tv_button.setText(mContext.getString(R.string.go_cooperation_sign));
            tv_button.setTextColor(mContext.getColor(R.color.white));
            tv_button.setBackground(mContext.getDrawable(R.drawable.button_click_bg_change_green));
        } else {
            tv_button.setText(mContext.getString(R.string.in_the_contract));
            tv_button.setTextColor(mContext.getColor(R.color.gray_666));
            tv_button.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
        }
        // Loads the avatar with a corner radius of 8 and R.drawable.icon_image_loading as
        // placeholder; unlike the text fields, it is loaded even when the avatar is null or empty.
        EasyGlide.loadRoundCornerImage(mContext, avatar, 8, iv_header_p, R.drawable.icon_image_loading);
        tv_button.setOnClickListener(v -> {
            if (onButtonListener != null) {
                onButtonListener.click(v, position);
            }
        });
        iv_header_p.setOnClickListener(v -> {
            if (onHeaderClickListener != null) {
                onHeaderClickListener.click(v, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
