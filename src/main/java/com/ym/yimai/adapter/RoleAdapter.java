/*
 * Lists the models of one role as item_role cards showing a thumbnail, fan count, name and price.
 * The card's play icon and selected overlay depend on whether the model is a video and whether it
 * is checked. RoleListAdapter creates this adapter for each expanded role row and nests it there.
 * Card taps pass the position to ItemListener.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.RoleBean;
import com.ym.yimai.utils.Utils;

import java.util.List;

public class RoleAdapter  extends RecyclerView.Adapter<RoleAdapter.MyViewHolder>{

    /**
     * Model list shared with the caller; null counts as empty.
     */
    private List<RoleBean.ModelsBean>list;
    private Context mContext;
    private ItemListener itemListener;

    public RoleAdapter(Context context,List<RoleBean.ModelsBean>list){
        mContext=context;
        this.list=list;
    }
    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }


    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }


    @Override
    public RoleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent; RecyclerView attaches the view itself.
        RoleAdapter.MyViewHolder holder=new RoleAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_role,parent,false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final RoleAdapter.MyViewHolder holder, final int position) {

        // The guard protects get(position); the click listener below is still set when the guard
        // fails.
        if (list!=null&&list.size()>0){
            final RoleBean.ModelsBean roleBean= list.get(position);

            if (roleBean==null){
                return;
            }

            String face=roleBean.getImage();
            long price=roleBean.getPrice();
            boolean is_video=roleBean.isIs_video();
            String video=roleBean.getVideo();
            boolean is_checked=roleBean.isIs_checked();

            // A checked video hides the play icon and shows the selected overlay. An unchecked
            // video shows the play icon and leaves rl_fixed unchanged. The thumbnail comes from
            // the video field, with 12 px rounded corners.
            if (is_video){
                if (is_checked){
                    holder.v_play.setVisibility(View.GONE);
                    holder.rl_fixed.setVisibility(View.VISIBLE);
                }else {
                    holder.v_play.setVisibility(View.VISIBLE);
                }
                EasyGlide.loadRoundCornerImage(mContext,video,12,0,holder.iv_image,R.drawable.icon_video_loading);
            }else {

                // For images, the checked state shows the overlay and hides v_play2, and the
                // unchecked state hides the overlay. v_play is always hidden, and the thumbnail
                // comes from the image field.
                if (is_checked){
                    holder.rl_fixed.setVisibility(View.VISIBLE);
                    holder.v_play2.setVisibility(View.GONE);
                }else {
                    holder.rl_fixed.setVisibility(View.GONE);
                }

                holder.v_play.setVisibility(View.GONE);
                EasyGlide.loadRoundCornerImage(mContext,face,12,0,holder.iv_image,R.drawable.icon_not_loaded);
            }

            int fans_count=roleBean.getFans_count();
            // Appending to "" turns the int into text. Passing a bare int to setText would be read
            // as a string resource id instead.
            holder.tv_fans.setText(fans_count+"");

            String name= roleBean.getName();
            holder.tv_name.setText(name);

            // The quote label, a tab, the formatted price and the element string, in that order.
            holder.tv_money.setText(mContext.getString(R.string.quote)+"\t"+Utils.formatMoney(price)+mContext.getString(R.string.element));
        }

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemListener!=null){
                    itemListener.itemClick(v,position);
                }
            }
        });
    }

    public interface ItemListener {
        public void itemClick(View v, int position);// item点击
    }

    /**
     * Fields are filled by the generated RoleAdapter$MyViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;//图片
        @BindView(R.id.v_play)
        ImageView v_play;//播放(视频)
        @BindView(R.id.v_play2)
        ImageView v_play2;//播放(视频)
        @BindView(R.id.tv_name)
        TextView tv_name;//角色名称
        @BindView(R.id.tv_money)
        TextView tv_money;//报价
        @BindView(R.id.tv_fans)
        TextView tv_fans;//观看数（粉丝数）
        @BindView(R.id.ll_item)
        LinearLayout ll_item;//item点击
        @BindView(R.id.rl_fixed)
        RelativeLayout rl_fixed;//选中状态

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
