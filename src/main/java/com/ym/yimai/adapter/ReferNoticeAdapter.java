/*
 * Binds NoticeBean items into item_refer_notice rows for a notice or recruitment feed. Each bind
 * looks up the row's views and hides the divider on the first row. It shows up to three images and
 * maps the section code to a tag icon. It fills title, time, place, budget, poster name, identity
 * and remaining days, and loads the poster avatar. Clicks on the row, the image strip or a single
 * image all report the adapter position through ItemListener.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.NoticeBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.AdaptiveImageLayoutII;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ReferNoticeAdapter extends BaseRecyclerAdapter<NoticeBean> {

    private Context mContext;
    /**
     * Stored by setCheckListener; bindView never reads it.
     */
    private CheckListener checkListener;
    private ItemListener itemListener;

    public ReferNoticeAdapter(Context context, List<NoticeBean> list) {
        super(R.layout.item_refer_notice, list);
        mContext = context;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type stops RecyclerView from reusing a holder across
        // positions, so every row keeps its own views.
        return position;
    }

    @Override
    protected void bindView(BaseByViewHolder<NoticeBean> holder, NoticeBean o, int position) {
        View view_line = holder.itemView.findViewById(R.id.view_line);
        TextView tv_title = holder.itemView.findViewById(R.id.tv_title);//标题
        TextView tv_jobs = holder.itemView.findViewById(R.id.tv_recruitment_jobs);//报价
        TextView tv_working_place = (LastLineSpaceTextView)holder.itemView.findViewById(R.id.tv_workplace);//工作地点
        TextView tv_working_time = holder.itemView.findViewById(R.id.tv_working_time);//工作时间
        TextView tv_name=holder.itemView.findViewById(R.id.tv_name);
        TextView tv_identityName=holder.itemView.findViewById(R.id.tv_identity);
        TextView tv_residueTime=holder.itemView.findViewById(R.id.tv_residueTime);
        ImageView iv_header=holder.itemView.findViewById(R.id.iv_header);
        ImageView iv_tag = holder.itemView.findViewById(R.id.iv_tag);//推荐标签
        LinearLayout ll_item=holder.itemView.findViewById(R.id.ll_item);//item点击

        AdaptiveImageLayoutII adaptive_images=holder.itemView.findViewById(R.id.adaptive_images);

        // The views are looked up before this check; a null bean leaves the row exactly as it was.
        if (null==o){
            return;
        }

        // Row 0 has no divider above it; every other row shows one.
        if (position==0){//如果是列表第一个item，分割线不显示
            view_line.setVisibility(View.GONE);
        }else {
            view_line.setVisibility(View.VISIBLE);
        }

        o.getId();
        String title=o.getTitle();
        String header=o.getPoster_header();//发布人头像
        String name=o.getPoster_name();//发布人名称
        String identityName=o.getPoster_tag();//发布人身份名称
        int position_tag=o.getSection();//推荐类型【1：置顶，2：热门，3：同城】
        int residueTime=o.getRelease_days();//还剩xx天
        String place=o.getAddress();//工作/招聘地点
        o.getRole_name();
        String time=o.getWork_time();//工作开始时间
        List<String> position_show=o.getImages();
        final int money=o.getBudget();//报价

        adaptive_images.setmItemHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_75));
        // Lists longer than three are cut with subList, so a list of five URLs shows the first
        // three. A null or empty list hides the image strip.
        if (position_show!=null&&position_show.size()>0){//有图就显示图片，最多三张
            adaptive_images.setVisibility(View.VISIBLE);
            List<String> position_show_list=position_show.size()>3?position_show.subList(0,3):position_show;
            adaptive_images.setImageUrls(position_show_list,true);
            // position1 is the tapped image's index, but the listener gets the row position, the
            // same value a row click gives.
            adaptive_images.setItemListener(new AdaptiveImageLayoutII.ItemListener() { //图片点击
                @Override
                public void itemClick(ImageView imageView, int position1) {
                    if (itemListener!=null){
                        itemListener.itemClick(imageView,position);
                    }
                }
            });
            adaptive_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener!=null){
                        itemListener.itemClick(v,position);
                    }
                }
            });
        }else {
            adaptive_images.setVisibility(View.GONE);
        }

        // Section 0 hides the tag. Codes 1, 2 and 3 show the top, hot and near icons. Any other
        // non-zero code leaves iv_tag as the layout set it.
        if (position_tag!=0){//0 - 不显示 1 - 置顶 2 - 热门 3 - 同城
            if (1==position_tag) {//职位标签 1 -置顶
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.icon_top);
            }else if (2==position_tag){//职位标签 2 -热门
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.icon_hot);
            }else if (3==position_tag){//职位标签 3 -同城
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.icon_near);
            }
        }else {//不显示
            iv_tag.setVisibility(View.GONE);
        }

        // Empty or null text fields are skipped, so those views keep whatever text they already
        // hold.
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(time)){
            tv_working_time.setText(time);
        }
        if (!TextUtils.isEmpty(place)){
            tv_working_place.setText(place);
        }
        // A non-zero budget is formatted by Utils.formatMoney and followed by the element and
        // person strings joined with "/". A budget of 0 shows the artist_quotation string instead.
        if (money!=0){
            tv_jobs.setText(Utils.formatMoney(money)+mContext.getString(R.string.element)+"/"+mContext.getString(R.string.person));
        }else {
            tv_jobs.setText(mContext.getString(R.string.artist_quotation));
        }
        if (!TextUtils.isEmpty(identityName)){
            tv_identityName.setText(identityName);
        }
        if (!TextUtils.isEmpty(name)){
            tv_name.setText(name);
        }
        // Always written, even when release_days is 0, giving "还剩0天".
        tv_residueTime.setText("还剩"+residueTime+"天");
        // Loads a circular avatar from the URL; with no URL the app logo is loaded instead.
        if (!TextUtils.isEmpty(header)){
            EasyGlide.loadCircleImage(mContext,header, iv_header);
        }else{
            EasyGlide.loadImage(mContext, R.drawable.icon_logo_new,iv_header);
        }

        // A tap anywhere on ll_item reports the row position.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener!=null){
                    itemListener.itemClick(v,position);
                }
            }
        });
    }

    public interface CheckListener {
        public void check(View v, int position);
    }

    public interface ItemListener {
        public void itemClick(View v, int position);// item点击
    }
}
