/*
 * Holds the label TextView of one content item, looked up once per view so that binding only sets
 * text.
 */
package com.ym.yimai.widget.recycleview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;

class GridInfoViewHolder extends RecyclerView.ViewHolder {

  /**
   * Public so the adapter can attach a click listener to it.
   */
  public TextView labelView;

  public GridInfoViewHolder(View itemView) {
    super(itemView);
    labelView = (TextView) itemView.findViewById(R.id.tv_content);
  }

  public void render(String content) {
    labelView.setText(content);
  }
}
