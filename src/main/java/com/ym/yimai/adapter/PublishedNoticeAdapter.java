/*
 * Feeds a list of NoticeManageBean items into a RecyclerView, with one item_notice_published row
 * for each item. onCreateViewHolder inflates the row, and MyViewHolder binds its views through
 * ButterKnife. onBindViewHolder then copies the title, work time, address and selection state into
 * those views. Taps on the row or on the selection icon are passed, with the bound position, to
 * one optional ItemListener set after construction.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.NoticeManageBean;

import java.util.List;

public class PublishedNoticeAdapter extends RecyclerView.Adapter<PublishedNoticeAdapter.MyViewHolder> {

    private List<NoticeManageBean> list;
    private Context mContext;
    /**
     * Optional; while it is null, clicks on rows and icons do nothing.
     */
    private ItemListener itemListener;
    private int type;

    public PublishedNoticeAdapter(Context mContext, List<NoticeManageBean> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public void setItemListener(ItemListener itemListener){
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (null != list && list.size() > 0) {
            NoticeManageBean noticeManageBean = list.get(position);
            if (null == noticeManageBean) {
                return;
            }
            String address = noticeManageBean.getAddress();
            boolean isChoice = noticeManageBean.isChoice();
            noticeManageBean.getCount();
            String title = noticeManageBean.getTitle();
            String workTime = noticeManageBean.getWork_time();
            noticeManageBean.isIs_expired();
            noticeManageBean.isIs_shelves();

            // Each text is set only when it is non-empty, so a recycled row keeps its previous
            // text for a missing field.
            if (!TextUtils.isEmpty(address)) {
                holder.tv_workplace.setText(address);
            }

            if (!TextUtils.isEmpty(workTime)) {
                holder.tv_working_time.setText(workTime);
            }

            if (!TextUtils.isEmpty(title)) {
                holder.tv_title.setText(title);
            }

            //是否选中
            if (isChoice) {
                // Selected items get the _y icon and all others the _n icon. The icon is set on
                // every bind, so a recycled row never keeps the old selection image.
                holder.iv_choice.setImageResource(R.drawable.icon_chose_no_circle_y);
            } else {
                holder.iv_choice.setImageResource(R.drawable.icon_chose_no_circle_n);
            }

            // Both listeners capture the position passed to this bind and read itemListener at
            // click time, so a listener set after binding still receives clicks. The View argument
            // tells a row tap from an icon tap.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemListener!=null){
                        itemListener.itemClick(v, position);
                    }
                }
            });

            holder.iv_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemListener!=null){
                        itemListener.itemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_notice_published,
                parent, false));
    }

    /**
     * Holds the views of one row. The fields stay package-private so the generated binding class
     * can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_working_time)
        TextView tv_working_time;
        @BindView(R.id.tv_workplace)
        TextView tv_workplace;
        @BindView(R.id.iv_choice)
        ImageView iv_choice;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
