/*
 * Fills item_new_artist cards for ArtistBean entries with follower count, name, a joined tag line
 * and a rounded cover image loaded through EasyGlide.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.ArtistBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ArtistSquareAdapter extends BaseRecyclerAdapter<ArtistBean> {
    private Context context;

    public ArtistSquareAdapter(Context context, List<ArtistBean> list) {
        super(R.layout.item_new_artist, list);
        this.context = context;
    }


    @Override
    protected void bindView(BaseByViewHolder<ArtistBean> holder1, ArtistBean itemBean, int position) {
        TextView tv_name = holder1.itemView.findViewById(R.id.tv_name);
        LastLineSpaceTextView tv_identity = holder1.itemView.findViewById(R.id.tv_identity);
        TextView tv_number = holder1.itemView.findViewById(R.id.tv_number);
        RoundedImageView uiv_header = holder1.itemView.findViewById(R.id.iv_header);
        // A null bean returns before any text or image is set.
        if (itemBean == null) {
            return;
        }
        int number = itemBean.getFollower_count();
        String name = itemBean.getName();
        String header = itemBean.getCover();
        List<ArtistBean.TagsBean> tags = itemBean.getTags();
        // Each tag name is followed by a full-width dot and the last dot is cut below; for tags A
        // and B the string becomes "A．B．" and is shown as "A．B".
        String identity = "";
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                identity += tags.get(i).getName()+"．";
            }
        }

        // The int is turned into a String because TextView.setText(int) would treat it as a string
        // resource id.
        tv_number.setText(number + "");
        // No tags leaves the identity text as inflated.
        if (!TextUtils.isEmpty(identity)) {
            tv_identity.setText(identity.substring(0,identity.length()-1));
        }
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
        }

        EasyGlide.loadRoundCornerImage(context, header, 10, uiv_header, R.drawable.icon_no_cover);

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }
}
