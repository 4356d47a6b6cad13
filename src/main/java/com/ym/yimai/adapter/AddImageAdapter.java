/*
 * Shows a grid of image slots for picking several pictures. Each AddImageBean is either a blank
 * "add" slot or a picture loaded by URL. The URL comes from url or, failing that, from path joined
 * to a fixed storage base. Each item's showDel flag toggles its delete badge. Taps on the slot and
 * on the badge go to the caller's ItemListener and DelListener with the item's position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 多选图片多个
 */
public class AddImageAdapter extends BaseRecyclerAdapter<AddImageBean> {

    private List<AddImageBean> addImageBeans;
    private Context mContext;

    public AddImageAdapter(Context context, List<AddImageBean> list) {
        super(R.layout.item_add_image, list);
        this.mContext = context;
        this.addImageBeans = list;
    }

    @Override
    public int getItemCount() {
        return this.addImageBeans == null ? 0 : this.addImageBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own type, so a holder is
        // reused only for the same position.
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
    protected void bindView(BaseByViewHolder<AddImageBean> holder, AddImageBean model, int position) {
        ImageView iv_image = holder.itemView.findViewById(R.id.iv_image);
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
        // A blank slot shows the add icon over a plain gray placeholder. A non-blank slot hides
        // the icon and gets its picture from the load below.
        if (blank) {
            iv_image_add.setVisibility(View.VISIBLE);
            iv_image.setImageResource(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4);
        } else {
            iv_image_add.setVisibility(View.GONE);
        }
        if (showDel) {
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.GONE);
        }
        // url wins over path. For example, with an empty url and path "a/b.jpg", the image loads
        // from the base plus "a/b.jpg", with corner radius 12. If both are empty, iv_image is left
        // unchanged.
        if (!TextUtils.isEmpty(url)) {
            EasyGlide.loadRoundCornerImage(mContext, url, 12, iv_image);
        } else if (!TextUtils.isEmpty(path)) {
            String path_url = "https://oss.example/" + path;
            EasyGlide.loadRoundCornerImage(mContext, path_url, 12, iv_image);
        }


        // The item click fires only when a listener is set and the list is non-empty. It reports
        // the position captured when this row was bound.
        rl_item.setOnClickListener(v -> {
            if (itemListener != null && addImageBeans != null && addImageBeans.size() > 0) {
                itemListener.itemClick(v, position);
            }
        });

        // The delete tap is passed on with the position captured at bind time, and the caller does
        // the removal.
        iv_del.setOnClickListener(view -> {
            if (delListener != null) {
                delListener.del(view, position);
            }
        });
    }


}
