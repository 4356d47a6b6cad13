/*
 * Supplies the banner with one image page per URL string, inflating each page from the
 * banner_image layout and loading it through EasyGlide. The isRound flag picks rounded-corner or
 * plain loading for every page. updateData adds the given strings after the existing ones and
 * refreshes the banner.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.widget.xbanner.adapter.BannerAdapter;
import com.ym.yimai.widget.xbanner.util.BannerUtils;

import java.util.List;

public class ImageXBannerAdapter extends BannerAdapter<String, ImageHolder> {
  private Context context;
  private boolean isRound;
  private ItemClickListener itemClickListener;

  public ImageXBannerAdapter(Context context, List<String> data, boolean isRound) {
    super(data);
    this.context = context;
    this.isRound = isRound;
  }

  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Appends rather than replaces, so calling it twice with the same list shows each image twice.
   */
  public void updateData(List<String> data) {
    mDatas.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public void onBindView(ImageHolder holder, String data, int position, int size)  {
    //绑定  holder
    if (isRound) {
      EasyGlide.loadRoundCornerImage(context, data, 12, holder.imageView);
    } else {
      EasyGlide.loadImage(context, data, holder.imageView);
    }
  }

  @Override
  public ImageHolder onCreateHolder(ViewGroup parent, int viewType)  {
    // The layout's root must be an ImageView, because both this cast and ImageHolder rely on it.
    ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
    return new ImageHolder(imageView);
  }

  public interface ItemClickListener {
    void click(View v, int position);
  }
}
