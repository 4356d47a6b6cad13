/*
 * Exposes the current sticky header's position and its bounds as a Rect.
 */
package com.ym.yimai.widget.recycleview;

import android.graphics.Rect;

public interface IStickyHeaderDecoration {
  int getStickyHeaderPosition();

  Rect getStickyHeaderRect();
}
