/*
 * Lays out share targets as icon-and-label rows from item_share_dialog, looking up the three views
 * once per holder with findViewById. Each bind sets the icon resource and name from a
 * ShareDialogBean and attaches a row click that reports the bind-time position to ItemListener.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.bean.ShareDialogBean;

import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.MyViewHolder> {
    private List<ShareDialogBean> shareDialogBeans;
    private Context mContext;
    private ItemListener itemListener;

    public ShareDialogAdapter(Context context, List<ShareDialogBean> shareDialogBeans) {
        this.mContext = context;
        this.shareDialogBeans = shareDialogBeans;
    }

    @Override
    public int getItemCount() {
        return shareDialogBeans == null ? 0 : shareDialogBeans.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With a null or empty list the row keeps its old content but still gets the click
        // listener; a null bean returns before any listener is set.
        if (shareDialogBeans != null && shareDialogBeans.size() > 0) {
            ShareDialogBean bean = shareDialogBeans.get(position);
            if (bean == null) {
                return;
            }
            holder.iv_image.setImageResource(bean.getResource());
            holder.tv_text.setText(bean.getName());
        }

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is checked again at click time, so tapping a row bound while the list
                // was empty does nothing.
                if (itemListener != null && shareDialogBeans != null && shareDialogBeans.size() > 0) {
                    itemListener.itemClick(v, position);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_dialog, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_text;
        LinearLayout ll_item;

        /**
         * The views are found once per holder, so each bind only sets content.
         */
        public MyViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            tv_text = view.findViewById(R.id.tv_text);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
