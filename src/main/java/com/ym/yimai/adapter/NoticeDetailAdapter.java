/*
 * Shows the roles of one notice as a list of expandable cards and hands every user action back to
 * the screen through four listener interfaces. onCreateViewHolder inflates the card and
 * MyViewHolder binds its views. onBindViewHolder then fills them from the role at that position,
 * choosing the budget block, the apply button style, the age and height texts and whether the
 * detail panel is open. The adapter keeps no expand state of its own but reads isExpand from each
 * bean, so a card changes only after a listener updates that bean and the adapter is notified.
 * Listeners can be set at any time, because the click handlers read them only when tapped.
 */
package com.ym.yimai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.NoticeDetailBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.photoview.autoview.AutoGridView;
import com.ym.yimai.widget.photoview.autoview.SimpleAutoGridAdapter;

import java.util.List;

public class NoticeDetailAdapter extends RecyclerView.Adapter<NoticeDetailAdapter.MyViewHolder> {
    /**
     * Used for string, color and drawable lookups and for Glide loading.
     */
    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes the caller makes to its beans show up on
     * the next bind.
     */
    private List<NoticeDetailBean.JobRolesBean> noticeBeans;

    /**
     * True from construction until the first bind of a one-role list, so the auto-open rule below
     * applies only once. Later binds follow the bean's isExpand.
     */
    private boolean isFristIn = true ;
    private ItemListener itemListener;
    private ApplyListener applyListener;
    private ExpandListener expandListener;
    private FewerListener fewerListener;

    public NoticeDetailAdapter(Context context, List<NoticeDetailBean.JobRolesBean> datas){
        this.mContext = context;
        this.noticeBeans = datas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView draws no rows.
        return noticeBeans == null ? 0 : noticeBeans.size();
    }

    public void setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setFewerListener(FewerListener fewerListener) {
        this.fewerListener = fewerListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int index) {
        // With a null or empty list no view is filled, but the click listeners below are still
        // attached.
        if (noticeBeans != null && noticeBeans.size() > 0) {

            final NoticeDetailBean.JobRolesBean changeModelBean = noticeBeans.get(index);
            // A null entry returns from the whole method, so neither the views nor the click
            // listeners are set for this bind.
            if(changeModelBean == null){
                return;
            }
            int  status = changeModelBean.getStatus();
            // Status 0, or any value other than 1 and 2, leaves the visibility the holder had from
            // its previous bind.
            if (status != 0) {
                if (1 == status ){   //   1：报名中， 应该显示的样式
                    holder.ll_money.setVisibility(View.VISIBLE);   //   预算
                    holder.tv_isset_angle.setVisibility(View.GONE);   //   已招满
                    holder.ll_work.setVisibility(View.VISIBLE);     //   收起 展开
                }else if( 2 == status){  // 2：已满员
                    holder.ll_money.setVisibility(View.GONE);   //    预算
                    holder.tv_isset_angle.setVisibility(View.VISIBLE);  //  已招满
                    holder.ll_work.setVisibility(View.GONE);     //   收起 展开
                }

            }

            boolean is_self = changeModelBean.isIs_self();   // 发布者自己
            boolean is_applied = changeModelBean.isIs_applied();
            // 设置报名者按钮样式
            if (is_self) {
                holder.tv_enroll_immediately.setText(mContext.getString(R.string.to_invite));
            } else {
                if (is_applied){
                    // Disabling stops a tap on an already applied role from reaching
                    // applyListener. The else branch re-enables the button because holders are
                    // reused across rows.
                    holder.tv_enroll_immediately.setEnabled(false);    //  使其不可点击
                    holder.tv_enroll_immediately.setText(mContext.getString(R.string.applied));
                    holder.tv_enroll_immediately.setTextColor(mContext.getColor(R.color.white));  //   设置为白色
                    holder.tv_enroll_immediately.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_d1d_gray_d1d_radius_4));
                }else {

                    holder.tv_enroll_immediately.setText(mContext.getString(R.string.enroll_immediately));

                    holder.tv_enroll_immediately.setEnabled(true);
                    holder.tv_enroll_immediately.setBackground(mContext.getDrawable(R.drawable.bg_in_purple_out_purple_radius_4));
                    holder.tv_enroll_immediately.setTextColor(mContext.getColor(R.color.white));

                }
            }

            boolean isExpand = changeModelBean.isExpand();

//            如果有一个则展开
            if(noticeBeans.size() == 1 && isFristIn){

                // With exactly one role, the card opens by itself on the first bind unless that
                // role is full. For example, a single role with status 1 shows rl_show and hides
                // the open hint even when its isExpand is false.
                if (2 == status ){  //   满员    就不展开  2：已满员

                    holder.rl_show.setVisibility(View.GONE);
                    holder.tv_open_detail.setVisibility(View.VISIBLE);

                }else {
                    holder.rl_show.setVisibility(View.VISIBLE);
                    holder.tv_open_detail.setVisibility(View.GONE);
                }

                // Cleared here so that a later bind of the same row, such as after an expand or
                // collapse refresh, follows isExpand.
                isFristIn  = false ;

            }else{
                // The detail panel and the open-detail hint are always toggled as a pair: one
                // visible, the other gone.
                if (isExpand) {
                    holder.rl_show.setVisibility(View.VISIBLE);
                    holder.tv_open_detail.setVisibility(View.GONE);
                } else {
                    holder.rl_show.setVisibility(View.GONE);
                    holder.tv_open_detail.setVisibility(View.VISIBLE);
                }

            }


            final String tag_name = changeModelBean.getTag_name();
            final String sex = changeModelBean.getSex();
            final int numbers = changeModelBean.getNumbers();
            String avatar = changeModelBean.getAvatar();
            final String work_time = changeModelBean.getWork_time();
            final String introduction = changeModelBean.getIntroduction();
            int max_age = changeModelBean.getMax_age();
            int min_age = changeModelBean.getMin_age();
            int max_height = changeModelBean.getMax_height();
            int min_height = changeModelBean.getMin_height();

            // 设置年龄
            if ((min_age == 1 && max_age == 100) ||(min_age==0&&max_age==0) ) {
                // Both 1 to 100 and 0 to 0 count as no limit. A min_age of 71 selects the fixed
                // age_71_up text whatever max_age is. Any other pair fills age_range, e.g. 18 and
                // 25 go in as its two arguments in that order.
                holder.tv_body_age_o.setText(mContext.getString(R.string.unlimited));
            } else if (min_age == 71) {
                holder.tv_body_age_o.setText(mContext.getString(R.string.age_71_up));
            } else {
                holder.tv_body_age_o.setText(mContext.getString(R.string.age_range, min_age, max_age));
            }

            // 设置身高
                       if((min_height == 1 && max_height == 400)||(min_height==0&&max_height==0)){
                // The same scheme as age applies here. Heights of 1 to 400 or 0 to 0 show
                // unlimited, and a min_height of 191 shows the fixed text. Otherwise min and max
                // fill high_range in that order.
                holder.tv_body_high_o.setText(mContext.getString(R.string.unlimited));
            } else if (min_height == 191) {
                holder.tv_body_high_o.setText(mContext.getString(R.string.height_191_up));
            } else {
                holder.tv_body_high_o.setText(mContext.getString(R.string.high_range, min_height, max_height));
            }

            // 设置工时
            if (!TextUtils.isEmpty(work_time)) {
                // An empty work time sets no text, so the holder keeps what it last showed. The
                // introduction and title below behave the same way.
                holder.tv_working_time.setText(work_time);
            }

            //招聘详细简介
            if (!TextUtils.isEmpty(introduction)) {
                holder.tv_des.setText(introduction);
            }

            // 设置角色名
            String title = changeModelBean.getTitle();

            if (!TextUtils.isEmpty(title)) {
                holder.tv_quarter_name.setText(title);
            }

            // 设置预算
            int max_budget = changeModelBean.getMax_budget();
            // A zero budget shows the can_offer text instead of an amount. Otherwise the
            // formatMoney result is followed by the element unit string.
            if (max_budget == 0) {
                holder.tv_money.setText(mContext.getString(R.string.can_offer));
            } else {
                holder.tv_money.setText(Utils.formatMoney(max_budget) + mContext.getString(R.string.element));
            }

            // 属性集合 标签 性别 名额
            holder.tv_quarter_num.setText(tag_name +" "+sex+" "+numbers+ mContext.getString(R.string.reputation));
//             九宫格

            List<String> images = changeModelBean.getImages();
            // Only the first three images reach the grid. For example, five URLs give subList(0,
            // 3), a view over the bean's own list rather than a copy.
            if (images != null && images.size() > 0) {
                holder.autoGrid.setVisibility(View.VISIBLE);
                SimpleAutoGridAdapter<String> adapter = new SimpleAutoGridAdapter<>();
                adapter.setSource(images.size() > 3 ? images.subList(0,3) : images);
                adapter.setImageLoader(new SimpleAutoGridAdapter.ImageLoader() {
                    @Override
                    public void onLoadImage(int item, Object postItem, ImageView imageView, int imageWidth) {
                        // Each cell loads its URL with Glide and shows icon_image_load_err if the
                        // load fails.
                        EasyGlide.loadImage(mContext,(String)postItem,imageView,R.drawable.icon_image_load_err);
                    }
                });
                holder.autoGrid.setOnItemClickListener(new AutoGridView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int positionImage, View view) {
                        if (itemListener != null) {
                            if (noticeBeans == null || noticeBeans.size() <= 0) {
                                return;
                            }
                            // Passes the card position captured at bind time together with the
                            // tapped image's index inside the grid, 0 to 2.
                            itemListener.itemClick(view, index , positionImage);
                        }
                    }
                });
                holder.autoGrid.setAdapter(adapter);
            } else {
                holder.autoGrid.setVisibility(View.GONE);
            }

            // 发布者头像
            EasyGlide.loadCircleImage(mContext, avatar,holder.iv_head, R.drawable.icon_notice_user);

        }

        //收起详情
        holder.tv_close_details.setOnClickListener(view -> {
            // Without a listener a tap does nothing. Collapsing happens only through whatever the
            // listener changes in the bean.
            if (fewerListener == null) {
                return;
            }
            fewerListener.fewer(view, index);
        });

        // 立即报名
        holder.tv_enroll_immediately.setOnClickListener(view -> {
            if (applyListener == null) {
                return;
            }
            applyListener.apply(view, index);
        });

        // ll_work is the block shown only for status 1. Tapping it asks expandListener to open
        // this card's details.
        holder.ll_work.setOnClickListener(view -> {
            if (expandListener == null) {
                return;
            }
            expandListener.expand(view, index);
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_quarters, viewGroup, false));
    }

    /**
     * Receives the card position and the index of the tapped grid image.
     */
    public interface ItemListener {
        void itemClick(View view, int index, int itemIndex);
    }

    public interface ApplyListener {
        void apply(View view, int index);
    }

    public interface ExpandListener {
        void expand(View view, int index);
    }

    public interface FewerListener {
        void fewer(View view, int index);
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, so they are ready before
     * onBindViewHolder runs. An id missing from item_quarters fails at that point.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_quarter_name)
        TextView tv_quarter_name;
        @BindView(R.id.tv_quarter_num)
        TextView tv_quarter_num;
        @BindView(R.id.ll_money)
        LinearLayout ll_money;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_isset_angle)
        TextView tv_isset_angle;
        @BindView(R.id.tv_working_time)
        TextView tv_working_time;
        @BindView(R.id.tv_open_detail)
        TextView tv_open_detail;
        @BindView(R.id.rl_show)
        LinearLayout rl_show;
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.autoGrid)
        AutoGridView autoGrid;
        @BindView(R.id.tv_require)
        TextView tv_require;
        @BindView(R.id.tv_enroll_immediately)
        TextView tv_enroll_immediately;
        @BindView(R.id.tv_close_details)
        TextView tv_close_details;
        @BindView(R.id.ll_work)
        LinearLayout ll_work;
        @BindView(R.id.tv_body_high_o)
        TextView tv_body_high_o;
        @BindView(R.id.tv_body_age_o)
        TextView tv_body_age_o;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
