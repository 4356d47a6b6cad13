/*
 * Shows MeasurementsBean values as item_measurements rows, each labelled with the bean's string
 * followed by "cm". When that string equals the bean's default value, the row shows its v_top and
 * v_bottom views, and otherwise hides them. Views reach MyViewHolder through ButterKnife, and the
 * two listener setters only store their listeners.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.MeasurementsBean;

import java.util.List;

public class MeasurementsAdapter extends RecyclerView.Adapter<MeasurementsAdapter.MyViewHolder> {

    private Context mContext;
    private List<MeasurementsBean> list;


    private DelListener delListener;

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }


    public MeasurementsAdapter(Context context, List<MeasurementsBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // For a null or empty list, or a null bean below, nothing is bound, so the holder keeps
        // its previous content.
        if (list == null || list.size() <= 0) {
            return;
        }

        MeasurementsBean bean = list.get(i);

        if (bean == null) {
            return;
        }

        final String str = bean.getStr();
        String defaultV = bean.getDefaultV();

        holder.tv_name.setText(str + "cm");

        // For example, str "170" with defaultV "170" shows both views and the text "170cm". With
        // defaultV "165", both are GONE. Both branches set visibility, so a reused holder always
        // gets a fresh state.
        if (str.equals(defaultV)) {
            holder.v_top.setVisibility(View.VISIBLE);
            holder.v_bottom.setVisibility(View.VISIBLE);
        }else {
            holder.v_top.setVisibility(View.GONE);
            holder.v_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_measurements, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind in the constructor fills them from itemView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.v_bottom)
        View v_bottom;
        @BindView(R.id.v_top)
        View v_top;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DelListener {
        void del(View view, int position);
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }


}
