/*
 * BaseAdapter for a job's roles, shown in item_wait_select_job_role rows. Each row has the role
 * name, its application count and a view-or-invite button. When isSelect is false, the count text,
 * its colour and the button's label and background depend on whether anyone has applied. When it
 * is true, only the name is set and the rest keep layout defaults. Button clicks go to an optional
 * listener with the row position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.WaitSelectJobBean;

import java.util.List;

public class WaitSelectJobListViewAdapter extends BaseAdapter {
    private List<WaitSelectJobBean.RolesBean> list;
    private Context context;
    private LayoutInflater inflater;
    private boolean isSelect;
    private ViewInviteApplyListener viewInviteApplyListener;

    public interface ViewInviteApplyListener {
        void viewOrInvite(View view, int position);
    }

    public WaitSelectJobListViewAdapter(List<WaitSelectJobBean.RolesBean> list, Context context, boolean isSelect) {
        this.list = list;
        this.context = context;
        this.isSelect = isSelect;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Requires a non-null list that holds position; list.get throws otherwise.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new row rather than reusing the passed view, so no text or colour
        // carries over from another role.
        View v = inflater.inflate(R.layout.item_wait_select_job_role, null);
        TextView mTvName = v.findViewById(R.id.tv_name);
        TextView mTvNum = v.findViewById(R.id.tv_num);
        TextView mTvViewInvite = v.findViewById(R.id.tv_view_invite);
        WaitSelectJobBean.RolesBean bean = list.get(position);
        int apply_count = bean.getApply_count();
        String name = bean.getName();
        mTvViewInvite.setOnClickListener((clicked) -> {
            if (viewInviteApplyListener != null) {
                viewInviteApplyListener.viewOrInvite(clicked, position);
            }
        });
        mTvName.setText(name);
        if (!isSelect) {
            // E.g. apply_count 3 fills applyed_num with 3 and offers view_apply_list; 0 shows
            // applyed_0 and offers invite_artist_apply.
            if (apply_count != 0) {
                mTvNum.setText(context.getString(R.string.applyed_num,apply_count));
                mTvNum.setTextColor(context.getColor(R.color.FA6400));
                mTvViewInvite.setText(context.getString(R.string.view_apply_list));
                mTvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));
            } else {
                mTvNum.setText(context.getString(R.string.applyed_0));
                mTvNum.setTextColor(context.getColor(R.color.gray_999));
                mTvViewInvite.setText(context.getString(R.string.invite_artist_apply));
                mTvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_purple));
            }
        }
        return v;
    }

    /**
     * Package-private, so only classes in com.ym.yimai.adapter can register the listener.
     */
    void setViewInviteApplyListener(ViewInviteApplyListener viewInviteApplyListener) {
        this.viewInviteApplyListener = viewInviteApplyListener;
    }
}
