/*
 * Lists SearchEntity items as selectable text chips. onBindViewHolder skips null entries and hands
 * the rest to fillValue. fillValue writes the name, picks purple or gray styling from the entity's
 * choice flag and forwards taps, with the position, to the optional ItemListener. The adapter only
 * shows the flag; changing the selection and refreshing the list is up to whoever handles the tap.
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
import com.ym.yimai.bean.SearchEntity;

import java.util.List;

public class CommonSearchAdapter extends RecyclerView.Adapter<CommonSearchAdapter.MyViewHolder> {
    private List<SearchEntity> list;
    private Context mContext;
    private ItemListener itemListener;

    public CommonSearchAdapter(Context context, List<SearchEntity> list){
        this.mContext=context;
        this.list=list;
    }

    private void fillValue(int position, MyViewHolder holder) {
        holder.mText.setText(list.get(position).getName());
        // Both branches set the text color and the background, so a recycled holder never keeps
        // the other state's look.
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
                // Without a listener, taps do nothing; the position passed is the one captured
                // when the row was bound.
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
        if(list!=null&&list.size()>0){
            SearchEntity searchEntity = list.get(position);
            if(searchEntity==null){
                return;
            }
            fillValue(position, holder);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_layout_gender, which ComplaintAdapter also uses; the layout must contain
        // tv_text or the ButterKnife binding fails.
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
