/*
 * Renders CommonTagsBean items as tag chips. fillValue styles each chip from two bean flags.
 * isAllLive chooses the text color, the background and whether the tag icon shows; isShowAdd
 * controls the add icon and whether taps reach the ItemListener. A tap calls the listener with the
 * view and position only when the bean still reports isShowAdd at tap time.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.CommonTagsBean;

import java.util.List;

public class CommonTagAdapter extends RecyclerView.Adapter<CommonTagAdapter.MyViewHolder> {
    private List<CommonTagsBean> list;
    private Context mContext;
    private ItemListener itemListener;

    public CommonTagAdapter(Context context, List<CommonTagsBean> list){
        this.mContext=context;
        this.list=list;
    }

    private void fillValue(int position, MyViewHolder holder) {
        CommonTagsBean tagsBean = list.get(position);
        holder.tv_tags.setText(tagsBean.getName());
        boolean isAllLive = tagsBean.isAllLive();
        boolean isShowAdd = tagsBean.isShowAdd();
        if(isAllLive){
            // Context.getColor and Context.getDrawable need API level 23 or later.
            holder.tv_tags.setTextColor(mContext.getColor(R.color.C8B572A));
            holder.rl_item.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_ecd_gray_ecd_radius_15));
            holder.iv_tag.setVisibility(View.VISIBLE);
        }else {
            holder.tv_tags.setTextColor(mContext.getColor(R.color.gray_666));
            holder.rl_item.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_15));
            // INVISIBLE keeps the tag icon's space in the layout, unlike the GONE used for the add
            // icon below.
            holder.iv_tag.setVisibility(View.INVISIBLE);
        }
        if(isShowAdd){
            holder.iv_add.setVisibility(View.VISIBLE);
        }else {
            holder.iv_add.setVisibility(View.GONE);
        }

        holder.tv_tags.setOnClickListener(v -> {
            if(itemListener!=null){
                // The flag is read from the list again when the chip is tapped, so a change made
                // to the bean after binding decides whether the tap is forwarded.
                if(list.get(position).isShowAdd()){
                    itemListener.itemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    public interface ItemListener{
        void itemClick(View view, int position);
    }

    public void setItemListener(ItemListener listener){
        this.itemListener=listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(list!=null&&list.size()>0){
            CommonTagsBean tagsBean = list.get(position);
            if(tagsBean==null){
                return;
            }
            fillValue(position, holder);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_common_tag, parent, false));
    }

    /**
     * This holder is static, unlike the other holders here, so it keeps no reference to the
     * adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tags)
        TextView tv_tags;
        @BindView(R.id.iv_add)
        ImageView iv_add;
        @BindView(R.id.iv_tag)
        ImageView iv_tag;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
