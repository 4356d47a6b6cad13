/*
 * Renders each PublishRoleBean either as an empty add card (blank bean) or as a filled role
 * summary, through the BaseRecyclerAdapter base. A filled card takes its text from the role name,
 * the selected work dates (formatted by getChoiceDate), the budget and the station name, and takes
 * its thumbnail from the first attached image. Taps on the add area and on the whole card both go
 * to AddListener, the delete label goes to DelListener and the change label goes to EditListener.
 * Each callback receives the position bound to the row.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.bean.PublishBean;
import com.ym.yimai.bean.PublishRoleBean;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.calendar.Calendar;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PublishRoleAdapter extends BaseRecyclerAdapter<PublishRoleBean> {
    private List<PublishRoleBean> beans;
    private Context mContext;
    private AddListener addListener;
    private DelListener delListener;
    private EditListener editListener;

    public PublishRoleAdapter(Context context, List<PublishRoleBean> beans) {
        super(R.layout.item_publish_role, beans);
        this.mContext = context;
        this.beans = beans;
    }

    private String getChoiceDate(List<Calendar> calendarList) {
        StringBuilder choiceDate = new StringBuilder();
        // The current year is read once per call from the device clock and default time zone.
        java.util.Calendar c = java.util.Calendar.getInstance();
        int year = c.get(java.util.Calendar.YEAR);
        for (int i = 0; i < calendarList.size(); i++) {
            Calendar calendar = calendarList.get(i);
            if (calendar.getYear() > year) {
                choiceDate.append(calendar.getYear() + ".");
                choiceDate.append(calendar.getMonth() + ".");
                choiceDate.append(calendar.getDay());
                choiceDate.append((i == calendarList.size() - 1) ? "" : "\u3001");
            } else {
                choiceDate.append(calendar.getMonth() + ".");
                choiceDate.append(calendar.getDay());
                choiceDate.append((i == calendarList.size() - 1) ? "" : "\u3001");
            }
        }
        return choiceDate.toString();
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    protected void bindView(final BaseByViewHolder<PublishRoleBean> holder, PublishRoleBean bean, final int position) {
        LinearLayout llRoleN = holder.itemView.findViewById(R.id.ll_role_n);
        LinearLayout llRoleY = holder.itemView.findViewById(R.id.ll_role_y);
        LinearLayout llAdd = holder.itemView.findViewById(R.id.ll_add);
        RelativeLayout rlItem = holder.itemView.findViewById(R.id.rl_item);
        TextView tvRoleName = holder.itemView.findViewById(R.id.tv_role_name);
        TextView tvRoleWorkDate = holder.itemView.findViewById(R.id.tv_role_work_date);
        TextView tvRoleWorkBudget = holder.itemView.findViewById(R.id.tv_role_work_budget);
        TextView tvRoleWorkStation = holder.itemView.findViewById(R.id.tv_role_work_station);
        TextView tvRoleDel = holder.itemView.findViewById(R.id.tv_role_del);
        TextView tvChange = holder.itemView.findViewById(R.id.tv_change);
        RoundedImageView ivImage = holder.itemView.findViewById(R.id.iv_image);

        if (null == bean) {
            return;
        }

        // Both layouts get an explicit visibility in each branch, so a row never shows the blank
        // and the filled card together.
        if (bean.isBlank()) {
            llRoleN.setVisibility(View.VISIBLE);
            llRoleY.setVisibility(View.GONE);
        } else {
            llRoleN.setVisibility(View.GONE);
            llRoleY.setVisibility(View.VISIBLE);

            String roleName = bean.getRoleName();
            List<Calendar> multiSelectCalendars = bean.getMultiSelectCalendars();
            long roleBudget = bean.getRoleBudget();
            PublishBean.IdArrayList idArrayList = bean.getIdArrayList();
            List<AddImageBean> addImageBeans = bean.getAddImageBeans();

            // Name and station are only written when non-empty; otherwise the TextView keeps its
            // layout or earlier text.
            if (!TextUtils.isEmpty(roleName)) {
                tvRoleName.setText(roleName);
            }

            // A null or empty list shows the "no choice" string instead of calling getChoiceDate,
            // which would give an empty line.
            if (multiSelectCalendars == null || multiSelectCalendars.size() == 0) {
                tvRoleWorkDate.setText(mContext.getString(R.string.identifying_choice_n));
            } else {
                tvRoleWorkDate.setText(getChoiceDate(multiSelectCalendars));
            }

            // Only a budget of exactly 0 shows the quotation string; any other value, negative
            // included, is formatted into yuan_person.
            if (0 == roleBudget) {
                tvRoleWorkBudget.setText(mContext.getString(R.string.artist_quotation));
            } else {
                tvRoleWorkBudget.setText(mContext.getString(R.string.yuan_person, roleBudget));
            }

            if (idArrayList != null && !TextUtils.isEmpty(idArrayList.getName())) {
                tvRoleWorkStation.setText(idArrayList.getName());
            }

            // A null list, or a list of exactly one entry, hides the thumbnail. Otherwise the
            // first entry's url is loaded at corner radius 6, with a loading drawable as
            // placeholder.
            if (addImageBeans == null || addImageBeans.size() == 1) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                EasyGlide.loadRoundCornerImage(mContext, addImageBeans.get(0).getUrl(), 6, ivImage, R.drawable.icon_image_loading);
            }
        }

        // These listeners are attached for blank and filled beans alike; the add area and the
        // whole card call the same AddListener.
        llAdd.setOnClickListener(view -> {
            if (addListener != null) {
                addListener.add(view, position);
            }
        });

        rlItem.setOnClickListener(view -> {
            if (addListener != null) {
                addListener.add(view, position);
            }
        });

        tvRoleDel.setOnClickListener(view -> {
            if (delListener != null) {
                delListener.del(view, position);
            }
        });

        tvChange.setOnClickListener(view -> {
            if (editListener != null) {
                editListener.edit(view, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    public interface AddListener {
        void add(View view, int position);
    }

    public interface DelListener {
        void del(View view, int position);
    }

    public interface EditListener {
        void edit(View view, int position);
    }
}
