/*
 * Serializable titled group of AppearanceTag items. The list is stored and returned by reference
 * and is null until set, so editing the returned list edits this bean.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class AppearanceTagsBean implements Serializable {

    private List<AppearanceTag> appearanceTags;
    private String title;

    public List<AppearanceTag> getAppearanceTags() {
        return appearanceTags;
    }

    public String getTitle() {
        return title;
    }

    public void setAppearanceTags(List<AppearanceTag> appearanceTags) {
        this.appearanceTags = appearanceTags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
