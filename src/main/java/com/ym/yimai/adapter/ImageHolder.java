/*
 * Holds a banner page whose root view must itself be the ImageView the adapter loads images into.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
  public ImageView imageView;

  public ImageHolder(View view) {
    super(view);
    //请注意，这里的参数要是ImageView
    imageView = (ImageView) view;
  }

}
