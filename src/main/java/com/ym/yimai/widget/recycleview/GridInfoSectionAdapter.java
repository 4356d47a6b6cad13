/*
 * Renders sectioned lists in which each header and each content item is a plain string. Headers
 * inflate the title layout into a HeaderViewHolder, and items inflate the content layout into a
 * GridInfoViewHolder. Clicks on an item's label are passed to an optional ItemListener.
 */
package com.ym.yimai.widget.recycleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;

public class GridInfoSectionAdapter extends SectionDelegateAdapter {

  /**
   * Optional. It is read on every click, so it may be set or replaced after items are bound.
   */
  private ItemListener itemListener;

  @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, Object data) {
    // The data must be a String, and the holder must be the HeaderViewHolder that
    // onCreateHeaderViewHolder made; anything else throws ClassCastException.
    String title = (String) data;
    HeaderViewHolder header = (HeaderViewHolder) holder;
    header.render(title);
  }

  @Override public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
    return null;
  }

  @Override public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, Object data) {

  }

  @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    // attachToRoot is false, so the RecyclerView attaches the view itself while the layout params
    // still come from parent.
    View root = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_adapter_title, parent, false);
    return new HeaderViewHolder(root);
  }

  @Override public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
    View root = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_adapter_content, parent, false);
    return new GridInfoViewHolder(root);
  }

  @Override public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position,
      Object data) {
    String content = (String) data;
    GridInfoViewHolder gridHolder = (GridInfoViewHolder) holder;
    gridHolder.render(content);
    // Each bind replaces the previous listener. The captured position is the one passed to this
    // bind, so a moved item reports its old position until it is rebound.
    gridHolder.labelView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Clicks are ignored while no listener is set.
        if (null != itemListener) {
          itemListener.itemClick(view, position);
        }
      }
    });
  }

  public void setItemListener(ItemListener itemListener) {
    this.itemListener = itemListener;
  }

  public interface ItemListener {
    void itemClick(View view, int position);
  }
}
