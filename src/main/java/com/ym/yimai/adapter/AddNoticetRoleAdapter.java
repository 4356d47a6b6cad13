/*
 * Lists the roles attached to a notice being edited. Each PostBean is either an "add role"
 * placeholder or a filled card built from its PublishBean. A filled card shows the title with the
 * film-type name, a start–end date range, a budget or "artist quotation" label, and the first
 * image. Three caller-set callbacks get the item position: add on the placeholder, item click on a
 * filled card, and delete on the delete text.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.PostBean;
import com.ym.yimai.bean.PublishBean;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 添加角色适配器
 */
public class AddNoticetRoleAdapter extends BaseRecyclerAdapter<PostBean> {

    private List<PostBean> list;
    private Context mContext;

    public AddNoticetRoleAdapter(Context context, List<PostBean> list) {
        super(R.layout.item_notice_edit_role, list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever rebound to the same
        // position.
        return position;
    }

    public interface AddListener {
        void add(View view, int position);
    }


    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private AddListener addListener;
    private ItemListener itemListener;

    public void setOnDeleteClickListener(OnDeleteClickLister l){
        this.mDeleteClickListener = l;
    }

    private OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister{
        void onDeleteClick(View view, int position);
    }



    @Override
    protected void bindView(BaseByViewHolder<PostBean> holder, PostBean model, int position) {

        LastLineSpaceTextView tv_role_quarters = holder.itemView.findViewById(R.id.tv_role_quarters);
        LastLineSpaceTextView tv_notice_time = holder.itemView.findViewById(R.id.tv_notice_time);
        LastLineSpaceTextView tv_role_notice_budget_s = holder.itemView.findViewById(R.id.tv_role_notice_budget_s);
        ImageView iv_image = holder.itemView.findViewById(R.id.iv_image);
        TextView tv_del = holder.itemView.findViewById(R.id.tv_del);
        RelativeLayout rl_data_n = holder.itemView.findViewById(R.id.rl_data_n);
        RelativeLayout rl_data_y = holder.itemView.findViewById(R.id.rl_data_y);
        if (model == null) {
            return;
        }
        boolean showAdd = model.isShowAdd();
        // Placeholder and filled card are exclusive. showAdd shows only the add area and hides the
        // delete text. Otherwise the data area and delete text show.
        if (showAdd) {
            rl_data_n.setVisibility(View.VISIBLE);
            rl_data_y.setVisibility(View.GONE);
            tv_del.setVisibility(View.GONE);
        } else {
            rl_data_n.setVisibility(View.GONE);
            rl_data_y.setVisibility(View.VISIBLE);
            tv_del.setVisibility(View.VISIBLE);
        }
        //内容
        PublishBean publishBean = model.getPublishBean();
        // With a null PublishBean, the filled card's text and image are left as they are.
        if (publishBean != null) {
            //标题
            String title = publishBean.getTitle();
            long startTimeL = publishBean.getStart_time();
            long endTimeL = publishBean.getEnd_time();
            //片种
            PublishBean.IdArrayList list = publishBean.getIdArrayList();
            // ptName stays empty when there is no IdArrayList, so the title is shown alone. This
            // local list shadows the field only inside this block, and the click handler further
            // down uses the field.
            String ptName = "";
            if (list != null)
                ptName = list.getName();
            int gender = publishBean.getGender();
            int price_type = publishBean.getPrice_type();
            int number = publishBean.getNumber();
            long max_budget = publishBean.getMax_budget();
            List<PublishBean.Images> images = publishBean.getImages();
            tv_role_quarters.setText(title+ptName);

            // Only the text from index 6 onward of each formatted time is kept, so
            // formatLongToString must return at least six characters or substring throws.
            String startTimeS = DateUtil.formatLongToString(startTimeL);
            startTimeS = startTimeS.substring(6);
            String endTimeS = DateUtil.formatLongToString(endTimeL);
            endTimeS = endTimeS.substring(6);
            tv_notice_time.setText(startTimeS + "-" + endTimeS);
            // price_type 1 shows a fixed per-person budget. For example, max_budget 500 shows
            // "500", then the element string, "/" and the person string. Any other price_type
            // shows the artist quotation text instead.
            if (1 == price_type) {
                tv_role_notice_budget_s.setText(max_budget + mContext.getString(R.string.element) + "/" + mContext.getString(R.string.person));
            } else {
                tv_role_notice_budget_s.setText(mContext.getString(R.string.artist_quotation));
            }

            // Only the first image is shown, and the image view is hidden when there are none.
            if (images == null || images.size() == 0) {
                iv_image.setVisibility(View.GONE);
            } else {
                iv_image.setVisibility(View.VISIBLE);
                EasyGlide.loadImage(mContext, images.get(0).getUrl(), iv_image);
            }
        }


        // The item click is passed on only when a listener is set and the adapter's list field is
        // non-empty.
        rl_data_y.setOnClickListener(v -> {
            if (itemListener != null && list != null && list.size() > 0) {
                itemListener.itemClick(v, position);
            }
        });

        // Only the placeholder area triggers add, and it reports the position it was bound at.
        rl_data_n.setOnClickListener(view -> {
            if (addListener != null) {
                addListener.add(view, position);
            }
        });
        // Delete is only reported to the caller, with the bound position, and the caller does the
        // removal.
        tv_del.setOnClickListener(view -> {
            if (mDeleteClickListener != null) {
                mDeleteClickListener.onDeleteClick(view, position);
            }
        });
    }


}
