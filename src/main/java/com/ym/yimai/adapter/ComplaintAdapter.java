/*
 * Lists ComplaintBean items as selectable text options, using the same row layout and chip styling
 * as CommonSearchAdapter. Each bound row shows the bean's title. It uses purple text and outline
 * when isChoice is true and gray otherwise, and passes taps with the row position to the optional
 * ItemListener. The selection state lives in the beans; the adapter only reflects it.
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
import com.ym.yimai.bean.ComplaintBean;

import java.util.List;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.MyViewHolder> {
    private List<ComplaintBean> list;
    private Context mContext;
    private ItemListener itemListener;
    private int type;
    public ComplaintAdapter(Context context, List<ComplaintBean> list, int type){
        this.mContext=context;
        this.list=list;
        this.type=type;
    }

    private void fillValue(int position, MyViewHolder holder) {
        holder.mText.setText(list.get(position).getTitle());
        // Both branches restyle the text view, so a recycled row never carries the previous item's
        // selection look.
        if(list.get(position).isChoice()){
            holder.mText.setTextColor(mContext.getResources().getColor(R.color.purple));
            holder.mText.setBackgroundResource(R.drawable.bg_in_white_out_purple_radius_4);
        }else {
            holder.mText.setTextColor(mContext.getResources().getColor(R.color.gray_666));
            holder.mText.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored until setItemListener has been called; the position reported is
                // the one this row was bound with.
                if(itemListener!=null){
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
        // A null or empty list binds nothing, and a null bean leaves the row as it was.
        if(list!=null&&list.size()>0){
            ComplaintBean tagsBean =list.get(position);
            if(tagsBean==null){
                return;
            }
            fillValue(position, holder);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_layout_gender with CommonSearchAdapter; the layout must define tv_text.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_gender, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView mText;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
