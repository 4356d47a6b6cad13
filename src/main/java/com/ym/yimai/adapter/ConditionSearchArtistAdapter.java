/*
 * Binds SearchArtistBean results into item_new_artist rows through the project's
 * BaseRecyclerAdapter, which gives bindView each holder, item and position. Each row shows the
 * follower count, the name, the tag names joined into one identity line, and the cover image with
 * rounded corners.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.SearchArtistBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ConditionSearchArtistAdapter extends BaseRecyclerAdapter<SearchArtistBean> {
    private Context context;
    private List<SearchArtistBean> bean;

    public ConditionSearchArtistAdapter(Context context, List<SearchArtistBean> bean) {
        super(R.layout.item_new_artist);
        this.context=context;
        this.bean=bean;
    }

    @Override
    protected void bindView(BaseByViewHolder<SearchArtistBean> helper, SearchArtistBean item, int position) {
        LinearLayout ll_item = helper.itemView.findViewById(R.id.ll_item);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        LastLineSpaceTextView tv_identity = helper.itemView.findViewById(R.id.tv_identity);
        TextView tv_number = helper.itemView.findViewById(R.id.tv_number);
        RoundedImageView iv_header = helper.itemView.findViewById(R.id.iv_header);
        if (item == null) {
            return;
        }

        int follower_count = item.getFollower_count();
        String name = item.getName();
        String cover = item.getCover();
        List<SearchArtistBean.TagsBean> tags = item.getTags();
        // Each tag name is followed by the '．' separator, and the trailing one is cut off below.
        // For tags A and B the loop builds "A．B．" and the view shows "A．B".
        String tagStr="";
        if(tags!=null&&tags.size()>0){
            for(int i=0; i<tags.size(); i++){
                String name1 = tags.get(i).getName();
                tagStr=tagStr+name1+"．";
            }
        }

        // Concatenating with an empty string turns the int count into text; passing the int itself
        // to setText would treat it as a string resource id.
        tv_number.setText(follower_count+"");
        // With no tags, the identity text is not set at all.
        if(!TextUtils.isEmpty(tagStr)){
            tv_identity.setText(tagStr.substring(0, tagStr.length()-1));
        }
        if(!TextUtils.isEmpty(name)){
            tv_name.setText(name);
        }

        EasyGlide.loadRoundCornerImage(context, cover, 10, iv_header, R.drawable.icon_no_cover);
    }
}
