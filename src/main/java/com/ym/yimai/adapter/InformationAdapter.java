/*
 * Binds ChatBean rows from item_chat_list_new with an icon, title, description and short time
 * text. Rows with dataType 2 load a round avatar from headUrl and parse their time string
 * directly. Other rows show a drawable resource and pass the time through
 * DateUtils.dateString2formatString before parsing. In both paths, DateUtil.StrToDate and
 * getTimeStringAutoShort turn the time into the text shown.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.ChatBean;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.Date;
import java.util.List;

public class InformationAdapter extends BaseRecyclerAdapter<ChatBean> {

    private List<ChatBean> list;
    private Context mContext;


    public InformationAdapter(Context mContext, List<ChatBean> list) {
        super(R.layout.item_chat_list_new, list);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    protected void bindView(BaseByViewHolder<ChatBean> holder, ChatBean bean, int position) {

        ImageView ivImage = (ImageView) holder.itemView.findViewById(R.id.iv_image);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title);
        TextView tvDelete = (TextView) holder.itemView.findViewById(R.id.tv_delete);
        TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tv_time);
        TextView tvContent = (TextView) holder.itemView.findViewById(R.id.tv_content);
        TextView tvNum = (TextView) holder.itemView.findViewById(R.id.tv_num);
        RelativeLayout rlRed = (RelativeLayout) holder.itemView.findViewById(R.id.rl_red);
        LinearLayout llItem = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);

        if (bean == null) {
            return;
        }
        String content = bean.getDes();
        String title = bean.getTitle();
        String time = bean.getTimes();
        // Despite the name, this is an int resource id, passed to setImageResource below.
        int imageUrl = bean.getImageUrl();

        int dataType = bean.getDataType();
        String headUrl = bean.getHeadUrl();

        // Only dataType 2 takes the avatar path; every other value, including 0, uses the resource
        // icon and the reformatting step.
        if (2 == dataType) {
            EasyGlide.loadCircleImage(mContext, headUrl, ivImage);
            Date date = DateUtil.StrToDate(time);
            String timeStringAutoShort = DateUtil.getTimeStringAutoShort(date, false);
            tvTime.setText(timeStringAutoShort);
        } else {
            ivImage.setImageResource(imageUrl);
            String dateString2formatString = DateUtils.dateString2formatString(time);
            Date date = DateUtil.StrToDate(dateString2formatString);
            String timeStringAutoShort = DateUtil.getTimeStringAutoShort(date, false);
            tvTime.setText(timeStringAutoShort);
        }

        // Empty or null content and titles are skipped, so the TextView keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }


}
