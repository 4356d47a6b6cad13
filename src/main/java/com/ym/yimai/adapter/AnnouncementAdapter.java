/*
 * Lists message announcements. Each row shows a title, content, a formatted creation time and an
 * optional image. Tapping the "detail" text or anywhere on the row sends the same ItemListener
 * callback with the row's position. A CheckListener can be set, but its check callback is never
 * called here.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.AnnouncementBean;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 消息公告适配器
 */
public class AnnouncementAdapter extends BaseRecyclerAdapter<AnnouncementBean> {

    private List<AnnouncementBean> list;
    private Context mContext;

    public AnnouncementAdapter(Context context, List<AnnouncementBean> list) {
        super(R.layout.item_announcement, list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position as view type keeps each holder bound to a single position.
        return position;
    }

    public interface CheckListener {
        void check(View view, int position);
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private CheckListener checkListener;
    private ItemListener itemListener;


    @Override
    protected void bindView(BaseByViewHolder<AnnouncementBean> holder, AnnouncementBean model, int position) {

        TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
        LastLineSpaceTextView tv_content = holder.itemView.findViewById(R.id.tv_content);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        ImageView iv_image = holder.itemView.findViewById(R.id.iv_image_a);
        TextView tv_detail = holder.itemView.findViewById(R.id.tv_detail);
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);

        if (model == null) {
            return;
        }
        String content = model.getContent();
        String create_time = model.getCreate_time();
        String image = model.getImage();
        String title = model.getTitle();
        // Empty title, content or time fields are skipped, which leaves whatever text the view
        // already holds.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        if (!TextUtils.isEmpty(create_time)) {
            // The raw create_time string is reformatted by DateUtils before display.
            String dateString2formatString = DateUtils.dateString2formatString(create_time);
            tv_time.setText(dateString2formatString);
        }
        // An empty image string hides the image view. Otherwise the image loads with
        // icon_not_loaded passed as an extra drawable argument.
        if (TextUtils.isEmpty(image)) {
            iv_image.setVisibility(View.GONE);
        } else {
            iv_image.setVisibility(View.VISIBLE);
            EasyGlide.loadImage(mContext, image, iv_image,R.drawable.icon_not_loaded);
        }

        // The detail text and the whole row call the same itemClick with the same position. The
        // listener can tell them apart only by the View argument.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && list != null && list.size() > 0) {
                    itemListener.itemClick(v, position);
                }
            }
        });

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the detail tap, this fires only when a listener is set and the list is
                // non-empty.
                if (itemListener != null && list != null && list.size() > 0) {
                    itemListener.itemClick(v, position);
                }
            }
        });
    }


}
