/*
 * Shows roles as expandable rows. Each row holds the role name with its model count and an up/down
 * toggle. It also holds a nested three-column grid driven by a fresh RoleAdapter. Expansion
 * follows each RoleBean's isExpand flag and changes only when the row is rebound. Toggle taps go
 * to UpDownListener, and model taps come back from the inner adapter with both the role and model
 * positions.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.RoleBean;
import com.ym.yimai.utils.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

public class RoleListAdapter extends RecyclerView.Adapter<RoleListAdapter.MyViewHolder> {

    private List<RoleBean> list;
    private Context mContext;
    private ItemListener itemListener;
    private UpDownListener upDownListener;

    public RoleListAdapter(Context context, List<RoleBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setUpDownListener(UpDownListener upDownListener) {
        this.upDownListener = upDownListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Grid layout and spacing are set once per holder. Doing this here rather than in
        // onBindViewHolder stops decorations from stacking each time a recycled row is rebound.
        RoleListAdapter.MyViewHolder holder = new RoleListAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_role_list, parent, false));
        holder.recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));// 给RecyclerView设置布局管理器
        HashMap<String, Integer> margin = new HashMap<>();
        // The spacing setting is passed to SpaceItemDecoration as a map entry keyed
        // "right_decoration" with value 30.
        margin.put("right_decoration", 30);
        holder.recyclerview.addItemDecoration(new SpaceItemDecoration(margin));//间距
        return holder;
    }


    @Override
    public void onBindViewHolder(final RoleListAdapter.MyViewHolder holder, final int position) {
        if (list != null && list.size() > 0) {
            final RoleBean roleBean = list.get(position);

            if (roleBean == null) {
                return;
            }
            String role = roleBean.getName();

            boolean is_expand = roleBean.isExpand();

            List<RoleBean.ModelsBean> roles = roleBean.getModels();


            // Expanded rows show the grid with an up arrow; collapsed rows hide it and show a down
            // arrow.
            if (is_expand) {
                holder.recyclerview.setVisibility(View.VISIBLE);
                holder.iv_up_down.setImageResource(R.drawable.icon_up);
            } else {
                holder.recyclerview.setVisibility(View.GONE);
                holder.iv_up_down.setImageResource(R.drawable.icon_down);
            }

            // A role with no models has nothing to expand, so the toggle is hidden.
            if (roles == null || roles.size() == 0) {
                holder.rl_up_down.setVisibility(View.GONE);
            } else {
                holder.rl_up_down.setVisibility(View.VISIBLE);
            }

            // Each bind creates a new inner adapter over the role's models, so a rebind alone
            // shows current model data.
            RoleAdapter adapter = new RoleAdapter(mContext, roles);
            holder.recyclerview.setAdapter(adapter);

            // The count goes inside full-width parentheses. For example, three models give the
            // name followed by "（3）", and a null list gives "（0）".
            holder.tv_role.setText(role + "（" + (roles == null ? 0 : roles.size()) + "）");

            // Relays inner taps with the outer row position captured at bind time and the model
            // position from RoleAdapter.
            adapter.setItemListener(new RoleAdapter.ItemListener() {
                @Override
                public void itemClick(View v, int position_one) {
                    if (itemListener != null) {
                        itemListener.itemClick(v, position, position_one);
                    }
                }
            });
        }

        // This adapter never changes isExpand itself. The listener has to update the bean and
        // rebind the row before anything changes on screen.
        holder.rl_up_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upDownListener != null) {
                    upDownListener.updown(v, position);
                }
            }
        });
    }


    public interface ItemListener {
        /**
         * position is the role row and position_one is the model within that role.
         */
        public void itemClick(View v, int position, int position_one);// item点击
    }

    public interface UpDownListener {
        public void updown(View v, int position);// 展开/收回
    }


    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_role)
        TextView tv_role;
        @BindView(R.id.rl_up_down)
        RelativeLayout rl_up_down;
        @BindView(R.id.iv_up_down)
        ImageView iv_up_down;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
