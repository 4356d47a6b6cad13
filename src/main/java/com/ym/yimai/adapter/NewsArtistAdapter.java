/*
 * Binds each ArtistBean into an item_new_artist row. The holder's views are looked up by id, then
 * the follower count, the joined tag names and the name are written, and the cover is loaded with
 * rounded corners through EasyGlide. Only the two-argument constructor sets the context used for
 * image loading, and it also hands the list to BaseRecyclerAdapter.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.ArtistBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 新闻艺人列表
 */
public class NewsArtistAdapter extends BaseRecyclerAdapter {


    /**
     * Context passed to EasyGlide; it stays null when the no-argument constructor is used.
     */
    private Context context;
    private List<ArtistBean> newArtistBeans;

    public NewsArtistAdapter() {
        super(R.layout.item_new_artist);

    }

    @Override
    protected void bindView(BaseByViewHolder holder, Object item, int position) {
        TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
        TextView tv_identity = (TextView) holder.itemView.findViewById(R.id.tv_identity);
        TextView tv_number = (TextView) holder.itemView.findViewById(R.id.tv_number);
        ImageView iv_header = (ImageView) holder.itemView.findViewById(R.id.iv_header);
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        // Items arrive as Object and are cast to ArtistBean; a null item returns before any text
        // is set, so the row keeps whatever it showed before.
        ArtistBean artistBean = (ArtistBean) item;
        if (artistBean == null) {
            return;
        }

        int follower_count = artistBean.getFollower_count();
        String name = artistBean.getName();
        String cover = artistBean.getCover();
        List<ArtistBean.TagsBean> tags = artistBean.getTags();
        // Each tag name is followed by a separator, so tags "A" and "B" build "A．B．"; the
        // substring below drops the last separator, leaving "A．B".
        String tag = "";
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                tag = tag + tags.get(i).getName() + "．";
            }
        }

        tv_number.setText(follower_count + "");
        // Skipped when there are no tags, and the name likewise when empty, so a recycled row
        // keeps its previous identity or name text.
        if (!TextUtils.isEmpty(tag)) {
            tv_identity.setText(tag.substring(0, tag.length() - 1));
        }
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
        // Runs even when cover is null or empty; how that case is shown is left to EasyGlide.
        EasyGlide.loadRoundCornerImage(context, cover, 12, 0, iv_header, R.drawable.icon_not_loaded);
    }


    public NewsArtistAdapter(List<ArtistBean> newArtistBeans, Context context) {
        super(R.layout.item_new_artist, newArtistBeans);
        this.newArtistBeans = newArtistBeans;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


    }

}
