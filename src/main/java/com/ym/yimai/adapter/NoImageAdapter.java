/*
 * Shows a list of Drawables, one per item_no_image row, in a RecyclerView. onCreateViewHolder
 * inflates the row and the holder binds iv_no_data through ButterKnife; onBindViewHolder then sets
 * the drawable for its position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;

import java.util.List;

public class NoImageAdapter extends RecyclerView.Adapter<NoImageAdapter.MyViewHolder> {

    private Context mContext;
    private List<Drawable> list;


    public NoImageAdapter(Context mContext, List<Drawable> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_no_image, parent, false));

        return holder;
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty, so no rows are requested and onBindViewHolder is not
        // reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (list != null) {
            if (list.size() > 0) {
                Drawable drawable = list.get(position);
                // A null entry leaves the ImageView untouched, so a recycled row keeps the
                // drawable it showed before.
                if (drawable == null) {
                    return;
                }
                holder.iv_no_data.setImageDrawable(list.get(position));
            }
        }


    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_no_data)
        ImageView iv_no_data;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills iv_no_data from itemView, so the field is ready before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }


}
