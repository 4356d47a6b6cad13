/*
 * Shows PopupBean entries as selectable text chips in a RecyclerView, using item_layout_gender
 * rows. Each bind writes the entry's name and styles the chip by its choice flag. A tap reports
 * the position to the item listener. Changing the choice state and refreshing the list is left to
 * the listener's owner.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.PopupBean;

import java.util.List;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.MyViewHolder> {

    private List<PopupBean> list;

    private Context mContext;

    private ItemListener itemListener;

    public PopupAdapter(Context mContext, List<PopupBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        int dataCount = 0;

        if (list != null) {
            dataCount = list.size();
        }
        return dataCount;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A null entry returns before the click handler is attached, so that chip keeps any
        // handler from an earlier bind.
        if (list != null && list.size() > 0) {
            PopupBean popupBean = list.get(position);
            if (popupBean == null) {
                return;
            }

            fillValue(position, holder);
        }

        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.itemClick(v, position);
                }
            }
        });
    }

    /**
     * Re-reads the entry from the list by position rather than taking the bean already fetched by
     * the caller.
     */
    private void fillValue(int position, MyViewHolder holder) {
        holder.mText.setText(list.get(position).getName());
        // A chosen entry gets purple text and a purple outline; an unchosen one gets grey text and
        // a grey outline. Both branches set both properties, so a recycled chip never keeps the
        // old style.
        if (list.get(position).isChoice()) {
            holder.mText.setTextColor(mContext.getResources().getColor(R.color.purple));
            holder.mText.setBackgroundResource(R.drawable.bg_in_white_out_purple_radius_4);
        } else {
            holder.mText.setTextColor(mContext.getResources().getColor(R.color.gray_666));
            holder.mText.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_gender, viewGroup, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text)
        TextView mText;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface ItemListener {
        void itemClick(View v, int position);
    }
}
