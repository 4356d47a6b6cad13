/*
 * A mutable tag record holding a name, an integer id and two independent boolean flags. Three
 * constructors of growing length set name and id plus zero, one or two of the flags, and setters
 * can change any field afterwards.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class CommonTagsBean implements Serializable {
    private String name;
    private int id;

    /**
     * Both flags default to false whenever a constructor leaves them out; for example, new
     * CommonTagsBean("a", 1) has isShowAdd and isAllLive both false.
     */
    private boolean isShowAdd;
    private boolean isAllLive;

    public CommonTagsBean() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAllLive() {
        return isAllLive;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    public void setAllLive(boolean allLive) {
        isAllLive = allLive;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public CommonTagsBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public CommonTagsBean(String name, int id, boolean isShowAdd) {
        this.name = name;
        this.id = id;
        this.isShowAdd = isShowAdd;
    }

    public CommonTagsBean(String name, int id, boolean isShowAdd, boolean isAllLive) {
        this.name = name;
        this.id = id;
        this.isShowAdd = isShowAdd;
        this.isAllLive = isAllLive;
    }
}
