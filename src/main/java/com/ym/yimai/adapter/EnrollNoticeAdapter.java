/*
 * Fills a RecyclerView with the user's notice applications, one row per EnrollNoticeBean in the
 * list passed in. onCreateViewHolder inflates a row, and the holder binds its views through the
 * generated binding class. onBindViewHolder copies the bean's text fields into the row, then calls
 * setNoticeStatus to set the status message and the action button from the numeric status. Two
 * optional callbacks, one for the whole row and one for the button, are set through setters and
 * report the clicked view and bound position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.EnrollNoticeBean;

import java.util.List;

/**
 * Discription :通告报名适配器
 */
public class EnrollNoticeAdapter extends RecyclerView.Adapter<EnrollNoticeAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied, so changes made by the caller to this list show up after the
     * next notify call.
     */
    private List<EnrollNoticeBean> list;
    private Context mContext;
    private ButtonListener buttonListener;
    private ItemListener itemListener;

    /**
     * Listeners start null and clicks are ignored until a setter supplies one.
     */
    public EnrollNoticeAdapter(Context context, List<EnrollNoticeBean> list) {
        this.mContext = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_enroll_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Guards the lookup; with a null or empty list getItemCount is 0, so this branch is
        // normally the only path that runs.
        if (null != list && list.size() > 0) {
            EnrollNoticeBean bean = list.get(position);
            // A null entry returns before the click listeners below are attached, leaving the
            // row's views as the reused holder last had them.
            if (bean == null) {
                return;
            }
            String address = bean.getAddress();
            String role_name = bean.getRole_name();
            String title = bean.getTitle();
            String work_time = bean.getWork_time();
            String status_name = bean.getStatus_name();
            int status = bean.getStatus();
            // Each text view is written only when its value is non-empty; a null or empty value
            // leaves the view's current text in place.
            if (!TextUtils.isEmpty(title)) {
                holder.tv_title.setText(title);
            }
            if (!TextUtils.isEmpty(work_time)) {
                holder.tv_working_time.setText(work_time);
            }
            if (!TextUtils.isEmpty(address)) {
                holder.tv_workplace.setText(address);
            }
            if (!TextUtils.isEmpty(role_name)) {
                holder.tv_apply_for_role.setText(role_name);
            }
            // The server-supplied status name is shown first, but setNoticeStatus overwrites it
            // for statuses 3, 4, 6, 7, 8 and 9, so it only remains visible for other codes.
            if(!TextUtils.isEmpty(status_name)){
                holder.tv_message.setText(status_name);
            }
            // For example, status 4 ends with the partner-chose-you message and a purple "view
            // details" button with white text, whatever status_name said.
            setNoticeStatus(status, holder.tv_message, holder.tv_button);
        }

        // The position is captured when the row is bound, so the callback gets the index at bind
        // time, not a freshly looked-up one.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row callback also requires a non-empty list; the button callback below only
                // checks for a listener.
                if (itemListener != null&&null!=list&&list.size()>0) {
                    itemListener.itemClick(v, position);
                }
            }
        });
        holder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.click(v, position);
                }
            }
        });

    }

    /**
     * Maps a status code to the status text and the button's visibility, label and style; an
     * unlisted code changes nothing. Case 8 sets only the visibility and label, so its background
     * and text color stay as the reused row had them. Cases 6 and 7 hide the button.
     */
    private void setNoticeStatus(int status, TextView tv_status, TextView tv_button) {
        switch (status) {
            case 3:
                tv_button.setVisibility(View.VISIBLE);
                tv_status.setText(mContext.getString(R.string.wating_chose));
                tv_button.setText(mContext.getString(R.string.cancel_employ));
                tv_button.setBackground(mContext.getDrawable(R.drawable.bg_in_white_out_gray_radius_4));
                tv_button.setTextColor(mContext.getColor(R.color.gray_333));
                break;
            case 4:
                tv_button.setVisibility(View.VISIBLE);
                tv_status.setText(mContext.getString(R.string.partner_chose_you));
                tv_button.setText(mContext.getString(R.string.view_details_n));
                tv_button.setBackground(mContext.getDrawable(R.drawable.bg_in_purple_out_purple_radius_4));
                tv_button.setTextColor(mContext.getColor(R.color.white));
                break;
            case 8:
                tv_button.setVisibility(View.VISIBLE);
                tv_status.setText(mContext.getString(R.string.agree_cooperate_y));
                tv_button.setText(mContext.getString(R.string.cancel_employ));
                break;
            case 9:
                tv_button.setVisibility(View.VISIBLE);
                tv_status.setText(mContext.getString(R.string.failed_win_bid));
                tv_button.setText(mContext.getString(R.string.close));
                tv_button.setBackground(mContext.getDrawable(R.drawable.bg_in_white_out_gray_radius_4));
                tv_button.setTextColor(mContext.getColor(R.color.gray_333));
                break;
            case 7:
                tv_status.setText(mContext.getString(R.string.refuse_cooperate_y));
                tv_button.setVisibility(View.GONE);
                break;
            case 6:
                tv_status.setText(mContext.getString(R.string.cancel_apply));
                tv_button.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * A null list counts as zero rows rather than failing.
     */
    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public void setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The fields have package access so the generated binding class can assign and clear them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_working_time;
        TextView tv_workplace;
        TextView tv_apply_for_role;
        TextView tv_message;
        TextView tv_button;
        LinearLayout ll_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with the tapped button and the row's bind-time position.
     */
    public interface ButtonListener {
        void click(View v, int position);
    }

    /**
     * Called with the tapped row container and its bind-time position.
     */
    public interface ItemListener {
        void itemClick(View v, int position);
    }

}
