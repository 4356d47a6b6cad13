/*
 * Binds each notice entity to a square card in a list built on BaseRecyclerAdapter, which gets the
 * row layout and calls bindView for each position. bindView looks up the card's views, fills
 * title, working dates, place, budget, role, poster and publish time from the entity, and loads
 * the images with Glide. Tapping a card reports its position to the ItemListener set by the
 * screen.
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

public class NoticeSquareAdapter extends BaseRecyclerAdapter<NewNoticeEntity> {
    private Context mContext;
    /**
     * The same list handed to the base class. The click handler only checks that it is non-empty
     * before reporting.
     */
    private List<NewNoticeEntity> noticeBeans;
    private ItemListener itemListener;

    public NoticeSquareAdapter(Context context, List<NewNoticeEntity> datas) {
        super(R.layout.item_notice_square_v, datas);
        this.mContext = context;
        this.noticeBeans = datas;
    }

    /**
     * Joins the working dates with "、", putting no separator after the last one. Items shorter
     * than five characters go in unchanged. Longer ones are read as starting with a four-digit
     * year: the first five characters are dropped unless that year is after the current one. With
     * current year Y, "Y-03-05" becomes "03-05", while a date in year Y+1 stays whole. If the
     * first four characters are not digits, parseInt throws NumberFormatException.
     */
    private String getChoiceDate(List<String> mlist) {
        StringBuilder stringBuilder = new StringBuilder();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < mlist.size(); i++) {
            String item = mlist.get(i);
            if (item.length() < 5) {
                stringBuilder.append(item);
                stringBuilder.append(i == mlist.size() - 1 ? "" : "、");
            } else {
                String y = item.substring(0, 4);
                if (Integer.parseInt(y) > year) {
                    stringBuilder.append(item);
                    stringBuilder.append(i == mlist.size() - 1 ? "" : "、");
                } else {
                    stringBuilder.append(item.substring(5));
                    stringBuilder.append(i == mlist.size() - 1 ? "" : "、");
                }
            }
        }
        return stringBuilder.toString();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void bindView(BaseByViewHolder<NewNoticeEntity> holder, NewNoticeEntity item, int position) {
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        LastLineSpaceTextView tv_title = holder.itemView.findViewById(R.id.tv_title);
        CssTextView tv_role = holder.itemView.findViewById(R.id.tv_role);
        TextView tv_working_time = holder.itemView.findViewById(R.id.tv_working_time);
        LastLineSpaceTextView tv_workplace = holder.itemView.findViewById(R.id.tv_workplace);
        TextView tv_budget = holder.itemView.findViewById(R.id.tv_budget);
        ImageView iv_header = holder.itemView.findViewById(R.id.iv_header);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_residueTime = holder.itemView.findViewById(R.id.tv_residueTime);
        RoundedImageView iv_image = holder.itemView.findViewById(R.id.iv_image);


        // 头像
        String avatar = item.getPoster_avatar();
        String poster = item.getPoster_name();
        // 标题
        String title = item.getTitle();
        // 标签
        String tagList = item.getRequired_tag();
        item.getSection();
        // 发布时间
        String publishTime = item.getPublish_time();
        // 工作地点
        String address = item.getAddress();
        //角色名称
        String roleTitle = item.getRole_name();
        //工作日期
        List<String> workingDaylist = item.getWorking_days();
        //图片
        String image = item.getImage();
        //预算
        long budget = item.getBudget();

        if (!TextUtils.isEmpty(image)) {
            EasyGlide.loadRoundCornerImage(mContext, image, 8, iv_image, R.drawable.icon_image_loading);
        } else {
            iv_image.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        // A null or empty date list shows the to-be-determined text. Otherwise getChoiceDate
        // builds the joined list.
        if (workingDaylist == null || workingDaylist.size() == 0) {
            tv_working_time.setText(mContext.getString(R.string.working_date_be_determined));
        } else {
            tv_working_time.setText(getChoiceDate(workingDaylist));
        }

        //工作地点
        if (!TextUtils.isEmpty(address)) {
            tv_workplace.setText(address);
        } else {
            tv_workplace.setText(mContext.getString(R.string.working_address_be_determined));
        }

        // A budget of 0 shows the artist-quotation text. Any other value fills money_person with
        // the formatMoney result.
        if (budget != 0) {
            tv_budget.setText(mContext.getString(R.string.money_person, Utils.formatMoney(budget)));
        } else {
            tv_budget.setText(mContext.getString(R.string.artist_quotation));
        }


        if (!TextUtils.isEmpty(poster)) {
            tv_name.setText(poster);
        }

        if (!TextUtils.isEmpty(roleTitle)) {
            // Role name and tags fill role_tag_name. Then the "ㅣ" character, an empty click
            // action, false and a gray color are passed to setTextClick.
            tv_role.setText(mContext.getString(R.string.role_tag_name, roleTitle, tagList));
            tv_role.setTextClick("ㅣ", view -> {

            }, false, mContext.getColor(R.color.gray_979));
        }

        // The publish time string is passed through DateUtils and then TimeUtils, and the result
        // is given the suffix "发布".
        tv_residueTime.setText(TimeUtils.timeToChineseStringII(DateUtils.dateString2formatString(publishTime)) + "发布");

        // With no avatar URL, a fixed remote image is loaded instead, without the circle crop.
        if (!TextUtils.isEmpty(avatar)) {
            EasyGlide.loadCircleImage(mContext, avatar, iv_header, R.drawable.icon_default_avatar);
        } else {
            EasyGlide.loadImage(mContext, "https://images.example/local/images/45171583752631_.pic_hd.jpg", iv_header);
        }

        ll_item.setOnClickListener(view -> {
            if (itemListener == null) {
                return;
            }
            if (noticeBeans == null || noticeBeans.size() <= 0) {
                return;
            }
            // Reports the position this row was bound at.
            itemListener.itemClick(view, position );
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // reuses a holder only for the same position.
        return position;
    }

    /**
     * Receives the tapped card view and its position.
     */
    public interface ItemListener {
        void itemClick(View view, int index);
    }

}
