/*
 * Shows GenderBean options as text chips, styles each one by its isCheck flag in one of two looks
 * chosen by type, and reports taps to an ItemListener. The adapter never changes isCheck itself;
 * the owner must update the beans and refresh the list for a tap to change a chip's look.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.GenderBean;

import java.util.List;

public class GenderAdapter extends RecyclerView.Adapter<GenderAdapter.MyViewHolder> {

    private Context mContext;
    private List<GenderBean> list;
    private ItemListener itemListener;
    /**
     * 1 selects the outlined look (purple text and outline when checked); any other value uses the
     * filled look (white on purple when checked, light gray fill otherwise).
     */
    private int type;

    public GenderAdapter(Context context, List<GenderBean> list,int type) {
        this.mContext = context;
        this.list = list;
        this.type=type;
    }

    @Override
    public GenderAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GenderAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_gender, viewGroup, false));
    }

    private void fillValue(final int position, MyViewHolder holder) {

        // getAge supplies the chip's label.
        holder.mText.setText(list.get(position).getAge());

        // Every branch sets both text colour and background, so a recycled holder never keeps a
        // previous row's state.
        if (type==1){
            if (list.get(position).isCheck()){
                holder.mText.setTextColor(mContext.getResources().getColor(R.color.purple));
                holder.mText.setBackgroundResource(R.drawable.bg_in_white_out_purple_radius_4);
            }else {
                holder.mText.setTextColor(mContext.getResources().getColor(R.color.gray_666));
                holder.mText.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
            }
        }else {
            if (list.get(position).isCheck()){
                holder.mText.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mText.setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);
            }else {
                holder.mText.setTextColor(mContext.getResources().getColor(R.color.gray_666));
                holder.mText.setBackgroundResource(R.drawable.bg_in_gray_f6f_out_gray_f6f_radius_4);
            }
        }


        // position is captured for this bind; itemListener is read at tap time and may be null.
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.itemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {
        // A null or empty list, or a null entry, skips binding and leaves the holder as it was.
        if (list != null && list.size() > 0) {
            GenderBean taxLocationBean = list.get(position);
            if (taxLocationBean == null) {
                return;
            }
            fillValue(position, holder);
        }

    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text)
        TextView mText;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
