/*
 * Shows slots for picking videos, built the same way as the image slots. Each AddVideoBean is
 * either a blank "add" slot or a thumbnail, and its showDel flag toggles a delete badge. Taps on
 * the slot and on the badge go to the caller's ItemListener and DelListener with the item's
 * position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.AddVideoBean;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 多选视频
 */
public class AddVideoAdapter extends BaseRecyclerAdapter<AddVideoBean> {

    private List<AddVideoBean> list;
    private Context mContext;

    public AddVideoAdapter(Context context, List<AddVideoBean> list) {
        super(R.layout.item_add_video, list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps each holder tied to a single position.
        return position;
    }

    public interface DelListener {
        void del(View view, int position);
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private DelListener delListener;
    private ItemListener itemListener;


    @Override
    protected void bindView(BaseByViewHolder<AddVideoBean> holder, AddVideoBean model, int position) {
        RoundedImageView iv_image = holder.itemView.findViewById(R.id.iv_image);
        ImageView iv_image_add = holder.itemView.findViewById(R.id.iv_image_add);
        ImageView iv_del = holder.itemView.findViewById(R.id.iv_del);
        RelativeLayout rl_item = holder.itemView.findViewById(R.id.rl_item);
        if (model == null) {
            return;
        }
        String url = model.getUrl();
        String path = model.getPath();
        boolean blank = model.isBlank();
        boolean showDel = model.isShowDel();
        // A blank slot shows the add icon over a white, gray-bordered placeholder. A non-blank
        // slot only hides the icon.
        if (blank) {
            iv_image_add.setVisibility(View.VISIBLE);
            iv_image.setImageResource(R.drawable.bg_in_white_out_gray_radius_4);
        } else {
            iv_image_add.setVisibility(View.GONE);
        }
        if (showDel) {
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.GONE);
        }
        // A thumbnail is requested only when path is non-empty. The address actually loaded is the
        // model's url, with corner radius 8 and icon_loadfail_movie passed as an extra drawable
        // argument. With an empty path, iv_image is left unchanged.
        if (!TextUtils.isEmpty(path)) {
            EasyGlide.loadRoundCornerImage(mContext, model.getUrl(), 8, iv_image,R.drawable.icon_loadfail_movie);
        }

        // The slot tap is passed on only when a listener is set and the list is non-empty. It
        // reports the position captured at bind time.
        rl_item.setOnClickListener(v -> {
            if (itemListener != null && list != null && list.size() > 0) {
                itemListener.itemClick(v, position);
            }
        });

        // The delete badge only reports its position, and the caller owns removing the item.
        iv_del.setOnClickListener(view -> {
            if (delListener != null) {
                delListener.del(view, position);
            }
        });
    }


}
