/*
 * Contract for tree nodes linked by string ids through getParentId, with children supplied through
 * setChildList.
 */
package com.ym.yimai.bean;

import java.util.List;

public interface TagTreeInterface<T> {


    String getId();

    String getParentId();

    void setChildList(List<T> list);
}
