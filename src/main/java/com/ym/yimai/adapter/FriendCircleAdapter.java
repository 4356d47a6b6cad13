/*
 * Lists photo albums, one row per ArtistPhotoBean, each with a header showing the album name and
 * image count and a nested three-column grid of its images. onCreateViewHolder sets up the inner
 * grid once per holder; onBindViewHolder gives it a new CommonImageAdapter and wires the taps. An
 * empty userId turns on the edit arrow, the add prompt for empty albums, and the header and add
 * callbacks; a non-empty one hides them and ignores those taps. Image taps go to
 * OnItemClickCallback with both the album and the image index.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.ArtistPhotoBean;
import com.ym.yimai.widget.recycleview.CommItemDecoration;

import java.util.List;

public class FriendCircleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ArtistPhotoBean> list;
    /**
     * Only its emptiness is checked; it gates the edit controls and header clicks.
     */
    private String userId;

    public FriendCircleAdapter(Context context, List<ArtistPhotoBean> listData,String userId) {
        this.list=listData;
        this.context = context;
        this.userId=userId;
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder viewHolder = new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_cirlce_o, parent, false));
        // Three images per row in the nested grid.
        viewHolder.recyclerview.setLayoutManager(new GridLayoutManager(context, 3));

        // Added when the holder is created so each holder gets it once; adding it in
        // onBindViewHolder would stack another decoration on every bind.
        viewHolder.recyclerview.addItemDecoration(CommItemDecoration.createHorizontal(context, -1, 15));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        // A null or empty list, or a null entry, leaves the row unbound with no listeners.
        if(list!=null&&list.size()>0){
            final ArtistPhotoBean artistPhotoBean = list.get(position);
            if(artistPhotoBean==null){
                return;
            }

            if (TextUtils.isEmpty(userId)){
                holder.iv_right.setVisibility(View.VISIBLE);
            } else {
                holder.iv_right.setVisibility(View.GONE);
            }
            String name = artistPhotoBean.getName();
            List<String> images = artistPhotoBean.getImages();
            boolean hasImages = (images != null) && (images.size()>0);

            // A new inner adapter is built on every bind from the album's images, which may be
            // null or empty.
            CommonImageAdapter commonAdapter = new CommonImageAdapter(context,images);
            // Turns off nested scrolling so the image grid does not scroll on its own inside the
            // outer list.
            holder.recyclerview.setNestedScrollingEnabled(false);
            holder.recyclerview.setAdapter(commonAdapter);

            if (hasImages){//非空时隐藏添加相关信息
                holder.recyclerview.setVisibility(View.VISIBLE);
                // The count uses full-width parentheses; an album named "A" with 4 images shows
                // "A（4）".
                holder.tv_expandable_header.setText(name+"（"+images.size()+"）");
                holder.rl_add.setVisibility(View.GONE);
            }else {//空时隐藏相关信息
                holder.recyclerview.setVisibility(View.GONE);
                holder.tv_expandable_header.setText(name+"（"+0+"）");
                if (TextUtils.isEmpty(userId)){
                    holder.rl_add.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_add.setVisibility(View.GONE);
                }
                // Only the first three rows get a prompt; for any later position the text stays as
                // inflated or as left by an earlier bind.
                if (0 == position){
                    holder.tv_add_content.setText(context.getString(R.string.add_mo_card));
                } else if(1 == position){
                    holder.tv_add_content.setText(context.getString(R.string.add_face_my));
                } else if (2 == position){
                    holder.tv_add_content.setText(context.getString(R.string.add_photo));
                }
            }

            // Combines the outer row position with the index the inner adapter reports, so the
            // callback knows both album and image.
            commonAdapter.setItemListener(new CommonImageAdapter.ItemListener() {
                @Override
                public void itemClick(View view, int imagePosition) {
                    if(mCallback!=null){
                        mCallback.onItemClick(view,position,imagePosition);
                    }
                }
            });

            // The header and the add area send the same click to onHeaderClickListener, and only
            // when userId is empty.
            holder.fl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeaderClickListener!=null&&TextUtils.isEmpty(userId)){
                        onHeaderClickListener.click(position,v);
                    }
                }
            });
            holder.rl_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeaderClickListener!=null&&TextUtils.isEmpty(userId)){
                        onHeaderClickListener.click(position,v);
                    }
                }
            });
        }
    }

    /**
     * Its fields are filled by the ButterKnife binding class when ButterKnife.bind runs in the
     * constructor.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.tv_expandable_header)
        TextView tv_expandable_header;
        @BindView(R.id.fl_item)
        FrameLayout fl_item;
        @BindView(R.id.iv_right)
        ImageView iv_right;
        @BindView(R.id.rl_add)
        RelativeLayout rl_add;
        @BindView(R.id.tv_add_content)
        TextView tv_add_content;


        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Read at tap time, so it may be set before or after rows are bound.
     */
    private OnHeaderClickListener onHeaderClickListener;

    public interface OnHeaderClickListener {
        void click(int position,View view);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    private OnItemClickCallback mCallback;

    public interface OnItemClickCallback {
        //外圈position,内圈imagePosition
        public void onItemClick(View itemView, int position,int imagePosition);
    }

    /**
     * May be left unset; image taps are then ignored.
     */
    public void setOnItemClickCallback(OnItemClickCallback callback) {
        mCallback = callback;
    }
}
