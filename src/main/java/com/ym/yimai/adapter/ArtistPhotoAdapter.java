/*
 * Binds ArtistPhotoBean entries into item_artis_images rows, each with a name label over an
 * AdaptiveImageLayout. Row taps go to ItemListener with the row position, and image taps inside
 * the layout go to ImageClickListener with the position that layout reports; both listeners are
 * optional.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.ArtistPhotoBean;
import com.ym.yimai.widget.AdaptiveImageLayout;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ArtistPhotoAdapter extends BaseRecyclerAdapter<ArtistPhotoBean> {
    private Context mContext;
    /**
     * Held here as well so getItemCount can count it.
     */
    private List<ArtistPhotoBean> list;

    public ArtistPhotoAdapter(Context context, List<ArtistPhotoBean> list) {
        super(R.layout.item_artis_images, list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface ImageClickListener {
        void itemClick(ImageView view, int position);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void itemClick(View view, int adapterPosition);
    }

    @Override
    protected void bindView(BaseByViewHolder<ArtistPhotoBean> holder1, ArtistPhotoBean itemBean, int position) {
        LinearLayout ll_item = holder1.itemView.findViewById(R.id.ll_item);
        TextView tv_expandable_header = holder1.itemView.findViewById(R.id.tv_expandable_header);
        AdaptiveImageLayout ail_image = holder1.itemView.findViewById(R.id.ail_image);
        // A null bean returns before any listener is set, so the row keeps listeners from an
        // earlier bind.
        if (itemBean == null) {
            return;
        }
        String lable = itemBean.getName();
        itemBean.getImages();
        // An empty or null name leaves the header text as inflated.
        if (!TextUtils.isEmpty(lable)) {
            tv_expandable_header.setText(lable);
        }
        ll_item.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.itemClick(v, position);
            }
        });
        // position1 comes from the AdaptiveImageLayout callback, not from this row's position.
        ail_image.setItemListener((v, position1) -> {
            if (imageClickListener != null) {
                imageClickListener.itemClick(v, position1);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    private ItemListener itemListener;
    private ImageClickListener imageClickListener;

}
