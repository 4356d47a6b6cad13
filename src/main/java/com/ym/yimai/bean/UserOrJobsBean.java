/*
 * Holds a serializable name, a removable flag and a list of ChildrenBean items; it only stores
 * what callers set, with no checks and no copying of the list.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class UserOrJobsBean implements Serializable {

    private boolean isCanRemove;
    private String name;
    private List<ChildrenBean> list;

    public List<ChildrenBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public boolean isCanRemove() {
        return isCanRemove;
    }

    public void setCanRemove(boolean canRemove) {
        isCanRemove = canRemove;
    }

    public void setList(List<ChildrenBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

}
