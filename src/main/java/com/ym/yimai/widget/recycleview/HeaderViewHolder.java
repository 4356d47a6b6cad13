/*
 * Holds the title TextView of a section header, looked up once at creation so that render only
 * replaces its text.
 */
package com.ym.yimai.widget.recycleview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

  /**
   * Public, so code outside the holder can reach the title view.
   */
  public TextView titleView;

  public HeaderViewHolder(View itemView) {
    super(itemView);
    titleView = (TextView) itemView.findViewById(R.id.tv_title);
  }

  public void render(String title) {
    titleView.setText(title);
  }
}
