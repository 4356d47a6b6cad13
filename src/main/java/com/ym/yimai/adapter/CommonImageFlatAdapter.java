/*
 * Shows a list of image URLs as rounded thumbnails in a RecyclerView. onCreateViewHolder inflates
 * each row, and its holder binds the views through ButterKnife. onBindViewHolder loads the URL at
 * that position into the image. It also wires a tap on the row container to the optional
 * ItemListener, which receives the tapped view and the position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;

import java.util.List;

public class CommonImageFlatAdapter extends RecyclerView.Adapter<CommonImageFlatAdapter.MyViewHolder> {
    private List<String> list;
    private Context mContext;
    private ItemListener listener;

    public CommonImageFlatAdapter(Context context, List<String> list){
        this.mContext=context;
        this.list=list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return list == null?0:list.size();
    }

    public interface ItemListener{
        void itemClick(View view, int position);
    }

    public void setItemListener(ItemListener listener){
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(list!=null&&list.size()>0){
            String image= list.get(position);
            // A null entry skips both the image load and the click wiring for that row.
            if(image==null){
                return;
            }
            EasyGlide.loadRoundCornerImage(mContext, image, 8, 0,
                    holder.iv_image_f, R.drawable.icon_image_load_err);
            holder.ll_item_f.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener check runs when the row is tapped, so a listener set after
                    // binding still receives taps on rows that are already bound.
                    if(listener!=null){
                        listener.itemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while the parent still
        // supplies the row's layout params.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_image_f, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image_f)
        ImageView iv_image_f;
        @BindView(R.id.ll_item_f)
        LinearLayout ll_item_f;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
