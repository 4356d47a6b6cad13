/*
 * Lists the job roles of a notice being edited. Each row is either a blank placeholder, whose tap
 * asks the caller to add a role, or a filled role showing its post, work period, budget and an
 * optional image. A filled row's taps report an item click or a delete. onBindViewHolder fills the
 * row from the role at that position and wires the add, item and delete areas to listeners set
 * through setters and read at tap time. jobType, fixed at construction, picks the post text
 * prefix.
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
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.NoticeEditBean;
import com.ym.yimai.widget.LastLineSpaceTextView;

import java.util.List;

public class EditNoticetRoleAdapter extends RecyclerView.Adapter<EditNoticetRoleAdapter.MyViewHolder> {

    private AddListener addListener;
    private Context mContext;
    private List<NoticeEditBean.JobRole> list;
    /**
     * 1 and 2 choose the film crew or performance prefix for the post line; other values leave
     * that line untouched.
     */
    private int jobType;

    public EditNoticetRoleAdapter(Context mContext, List<NoticeEditBean.JobRole> list, int jobType) {
        this.mContext = mContext;
        this.list = list;
        this.jobType = jobType;
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    /**
     * Maps 1 to the male string, 2 to the female string and any other value, such as 0, to
     * either_sex.
     */
    private String getGender(int sex) {
        if (1 == sex) {
            return mContext.getString(R.string.actor_gender_man);
        } else if (2 == sex) {
            return mContext.getString(R.string.actor_gender_women);
        } else {
            return mContext.getString(R.string.either_sex);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // With a null or empty list nothing is filled in, but the click listeners below are still
        // attached.
        if (null != list) {
            if (0 < list.size()) {
                NoticeEditBean.JobRole jobRole = list.get(position);
                if (null == jobRole) {
                    return;
                }
                boolean blank = jobRole.isBlank();
                String work_time_st = jobRole.getWork_time_st();
                String work_time_ed = jobRole.getWork_time_ed();
                // A blank role shows only the rl_data_n placeholder; a filled one shows the data
                // block and the delete button.
                if (blank) {
                    holder.rl_data_n.setVisibility(View.VISIBLE);
                    holder.rl_data_y.setVisibility(View.GONE);
                    holder.tv_del.setVisibility(View.GONE);
                } else {
                    holder.rl_data_n.setVisibility(View.GONE);
                    holder.rl_data_y.setVisibility(View.VISIBLE);
                    holder.tv_del.setVisibility(View.VISIBLE);
                    // Drops the first five characters of both times and joins what remains with a
                    // hyphen. A null time, or one shorter than five characters, throws at this
                    // point.
                    holder.tv_notice_time.setText(work_time_st.substring(5) + "-" + work_time_ed.substring(5));
                }
                int price_type = jobRole.getPrice_type();
                int max_budget = jobRole.getMax_budget();
                List<NoticeEditBean.JobRole.Image> images = jobRole.getImages();
                int sex = jobRole.getSex();
                int numbers = jobRole.getNumbers();
                String tag_name = jobRole.getTag_name();
                if (1 == jobType) {
                    // The text is prefix + tag_name + gender + numbers + reputation_num. For
                    // example, sex 2 and numbers 3 give the prefix, the tag, the female string,
                    // "3", then the suffix.
                    holder.tv_role_quarters.setText(mContext.getString(R.string.film_crew_s) + tag_name + getGender(sex) + numbers + mContext.getString(R.string.reputation_num));
                } else if (2 == jobType) {
                    holder.tv_role_quarters.setText(mContext.getString(R.string.performance_s) + tag_name + getGender(sex) + numbers + mContext.getString(R.string.reputation_num));
                }
                // price_type 1 shows the fixed budget, for example 500, followed by the element
                // string, "/" and the person string. Any other type shows the artist_quotation
                // text.
                if (1 == price_type) {
                    holder.tv_role_notice_budget_s.setText(max_budget + mContext.getString(R.string.element) + "/" + mContext.getString(R.string.person));
                } else {
                    holder.tv_role_notice_budget_s.setText(mContext.getString(R.string.artist_quotation));
                }
                // The image appears only when the role has two or more images, and then the first
                // one is loaded; none or exactly one hides it.
                if (null == images || images.isEmpty() || 1 == images.size()) {
                    holder.iv_image.setVisibility(View.GONE);
                } else {
                    holder.iv_image.setVisibility(View.VISIBLE);
                    EasyGlide.loadImage(mContext, images.get(0).getUrl(), holder.iv_image);
                }
            }
        }
        // Listeners are replaced on every bind and capture this bind's position, so a tap reports
        // the position the row had when it was last bound.
        holder.rl_data_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item taps are ignored while the list is null or empty.
                if (null != itemListener && null != list && 0 < list.size()) {
                    itemListener.itemClick(v, position);
                }
            }
        });
        holder.rl_data_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != addListener) {
                    addListener.add(v, position);
                }
            }
        });
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mDeleteClickListener) {
                    mDeleteClickListener.onDeleteClick(view, position);
                }
            }
        });
    }

    /**
     * 删除按钮的回调接口
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    /**
     * While null, delete taps are ignored.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notice_edit_role, parent, false));
        return viewHolder;
    }

    /**
     * The fields are non-private and annotated so the matching ViewBinding class can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_role_quarters)
        LastLineSpaceTextView tv_role_quarters;
        @BindView(R.id.tv_notice_time)
        LastLineSpaceTextView tv_notice_time;
        @BindView(R.id.tv_role_notice_budget_s)
        LastLineSpaceTextView tv_role_notice_budget_s;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_del)
        TextView tv_del;
        @BindView(R.id.rl_data_n)
        RelativeLayout rl_data_n;
        @BindView(R.id.rl_data_y)
        RelativeLayout rl_data_y;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface AddListener {
        void add(View view, int position);
    }

    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
