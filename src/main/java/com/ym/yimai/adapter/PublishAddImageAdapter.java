/*
 * Shows AddImageBean rows as image tiles for a RecyclerView, through a BaseRecyclerAdapter base
 * that gets the layout id and the list. A blank bean shows the add placeholder. Any other bean
 * shows a rounded image loaded from its url or its path, and a bean can also show a delete icon.
 * Tile and delete taps go to the owner's listeners as (view, position). The adapter keeps the same
 * list reference, so the owner's later edits change getItemCount and the tile-click check.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 多张
 */
public class PublishAddImageAdapter extends BaseRecyclerAdapter<AddImageBean> {

    private List<AddImageBean> addImageBeans;
    private DelListener delListener;
    private ItemListener itemListener;
    private Context mContext;

    public PublishAddImageAdapter(Context context, List<AddImageBean> addImageBeans) {
        super(R.layout.item_add_image_publish, addImageBeans);
        this.mContext = context;
        this.addImageBeans = addImageBeans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return addImageBeans == null ? 0 : addImageBeans.size();
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(final BaseByViewHolder<AddImageBean> holder, AddImageBean bean, final int position) {
        ImageView ivImage = holder.itemView.findViewById(R.id.iv_image);
        ImageView ivImageAdd = holder.itemView.findViewById(R.id.iv_image_add);
        LinearLayout llImageAdd = holder.itemView.findViewById(R.id.ll_image_add);
        ImageView ivDel = holder.itemView.findViewById(R.id.iv_del);
        RelativeLayout rlItem = holder.itemView.findViewById(R.id.rl_item);

        // Views are looked up before this check; a null bean leaves the holder as it was, with no
        // click listeners attached.
        if (null == bean) {
            return;
        }
        String url = bean.getUrl();
        String path = bean.getPath();
        boolean isBlank = bean.isBlank();
        boolean showDel = bean.isShowDel();

        // Only a blank bean gets the gray placeholder drawable; a non-blank bean relies on the
        // load below to replace the image.
        if (isBlank) {
            llImageAdd.setVisibility(View.VISIBLE);
            ivImage.setImageResource(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4);
        } else {
            llImageAdd.setVisibility(View.GONE);
        }

        if (showDel) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }

        // url takes priority: with both set only url is loaded, and path is used only when url is
        // empty, prefixed with a fixed base address; with neither set the image view keeps what it
        // already showed.
        if (!TextUtils.isEmpty(url)) {
            EasyGlide.loadRoundCornerImage(mContext, url, 12, ivImage);
        } else if (!TextUtils.isEmpty(path)) {
            EasyGlide.loadRoundCornerImage(mContext, "https://images.example/" + path, 12, ivImage);
        }

        rlItem.setOnClickListener(view -> {
            // position is the value captured when the row was bound, not looked up again at click
            // time.
            if (itemListener != null && addImageBeans != null && addImageBeans.size() > 0) {
                itemListener.itemClick(view, position);
            }
        });

        ivDel.setOnClickListener(view -> {
            if (delListener != null) {
                delListener.del(view, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only ever rebound at the position
        // it was created for.
        return position;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public interface DelListener {
        void del(View view, int position);
    }
}
