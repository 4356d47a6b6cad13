/*
 * Binds NewNoticeEntity notices into item_notice_square_v rows through BaseRecyclerAdapter.
 * bindView reads the notice fields and fills in the title, optional image, working dates, place,
 * budget, poster name and avatar, role line and relative publish time. It falls back to fixed
 * strings when the dates, place or budget are missing. getChoiceDate shortens the date list for
 * display, and a row tap goes to a NoticeSquareAdapter.ItemListener set through setItemListener.
 */
package com.ym.yimai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.NewNoticeEntity;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.utils.TimeUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.Calendar;
import java.util.List;

public class ConditionSearchNoticeAdapter extends BaseRecyclerAdapter<NewNoticeEntity> {
    private Context mContext;
    private List<NewNoticeEntity> noticeBeans;
    private NoticeSquareAdapter.ItemListener itemListener;

    public ConditionSearchNoticeAdapter(Context context, List<NewNoticeEntity> noticeBeans) {
        super(R.layout.item_notice_square_v, noticeBeans);
        this.mContext = context;
        this.noticeBeans = noticeBeans;
    }

    /**
     * Joins the working days with '、' and puts no separator after the last entry. Entries shorter
     * than five characters are copied as they are. Longer ones must start with a four-digit year,
     * or parseInt throws NumberFormatException.
     */
    private String getChoiceDate(List<String> working_days) {
        StringBuilder builder = new StringBuilder();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        for (int i = 0; i < working_days.size(); i++) {
            String date = working_days.get(i);
            if (date.length() < 5) {
                builder.append(date).append(i == working_days.size() - 1 ? "" : "、");
                continue;
            }
            int tempYear = Integer.parseInt(date.substring(0, 4));
            // A year later than the current one is kept in full, so the date is not mistaken for
            // one in this year.
            if (tempYear > year) {
                builder.append(date).append(i == working_days.size() - 1 ? "" : "、");
                continue;
            }
            // Dates in the current or an earlier year lose their first five characters, the year
            // and the character after it; a ten-character value keeps only its last five
            // characters.
            builder.append(date.substring(5)).append(i == working_days.size() - 1 ? "" : "、");
        }
        return builder.toString();
    }

    public void setItemListener(NoticeSquareAdapter.ItemListener listener) {
        this.itemListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindView(BaseByViewHolder<NewNoticeEntity> helper, NewNoticeEntity item, int position) {
        LinearLayout mBg = helper.itemView.findViewById(R.id.ll_item);
        LastLineSpaceTextView mTitle = helper.itemView.findViewById(R.id.tv_title);
        CssTextView mRole = helper.itemView.findViewById(R.id.tv_role);
        TextView mTime = helper.itemView.findViewById(R.id.tv_working_time);
        LastLineSpaceTextView mSubject = helper.itemView.findViewById(R.id.tv_workplace);
        TextView mPrice = helper.itemView.findViewById(R.id.tv_budget);

        ImageView headImg = helper.itemView.findViewById(R.id.iv_header);
        TextView name = helper.itemView.findViewById(R.id.tv_name);
        TextView residueTime = helper.itemView.findViewById(R.id.tv_residueTime);
        RoundedImageView iv_image = helper.itemView.findViewById(R.id.iv_image);

        String title = item.getTitle();
        String poster_avatar = item.getPoster_avatar();
        String poster_name = item.getPoster_name();
        String required_tag = item.getRequired_tag();
        item.getSection();
        String publish_time = item.getPublish_time();
        String address = item.getAddress();
        String role_name = item.getRole_name();
        List<String> working_days = item.getWorking_days();
        String image = item.getImage();
        long budget = item.getBudget();

        if (!TextUtils.isEmpty(image)) {
            EasyGlide.loadRoundCornerImage(mContext, image, 8,
                    iv_image, R.drawable.icon_image_loading);
        } else {
            // With no image, the thumbnail view is hidden with GONE and its space is removed from
            // the row.
            iv_image.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        // A null or empty list shows the working_date_be_determined text instead of calling
        // getChoiceDate.
        if (working_days == null || working_days.size() == 0) {
            mTime.setText(mContext.getString(R.string.working_date_be_determined));
        } else {
            mTime.setText(getChoiceDate(working_days));
        }

        if(!TextUtils.isEmpty(address)) {
            mSubject.setText(address);
        } else {
            mSubject.setText(mContext.getString(R.string.working_address_be_determined));
        }

        // A budget of 0 counts as no budget and shows the artist_quotation text. Any other value
        // is formatted by Utils.formatMoney into the money_person string.
        if (budget != 0) {
            mPrice.setText(mContext.getString(R.string.money_person, Utils.formatMoney(budget)));
        } else {
            mPrice.setText(mContext.getString(R.string.artist_quotation));
        }
        if(!TextUtils.isEmpty(poster_name)) {
            name.setText(poster_name);
        }
        // The role line joins the role name and the required tag through the role_tag_name format,
        // and it is set only when a role name exists.
        if (!TextUtils.isEmpty(role_name)) {
            mRole.setText(mContext.getString(R.string.role_tag_name, role_name, required_tag));
            mRole.setTextClick("ㅣ", v -> {}, false, mContext.getColor(R.color.gray_979));
        }
        // publish_time is first reformatted by DateUtils, then turned into relative text by
        // TimeUtils, and a fixed suffix is added.
        residueTime.setText(TimeUtils.timeToChineseStringII(DateUtils.dateString2formatString(publish_time)) + "发布");
        if (!TextUtils.isEmpty(poster_avatar)) {
            EasyGlide.loadCircleImage(mContext, poster_avatar, headImg);
        } else {
            // Without an avatar URL, a fixed default avatar image is loaded from a remote address
            // instead.
            EasyGlide.loadImage(mContext, "https://cdn.example/local/images/default_avatar.jpg", headImg);
        }

        mBg.setOnClickListener(v12 -> {
            // Taps are forwarded only when a listener is set and the notice list is non-null and
            // not empty.
            if (itemListener != null && noticeBeans != null && noticeBeans.size() > 0) {
                itemListener.itemClick(v12, position);
            }
        });

    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
