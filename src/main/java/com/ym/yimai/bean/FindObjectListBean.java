/*
 * Groups a titled list of FindObjectBean items with a mainTags flag. The list uses the raw
 * FindObjectBean type, so the compiler does not check the type of each item's children.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class FindObjectListBean implements Serializable {

    private List<FindObjectBean> findArtistBeans;
    private String title;
    private boolean mainTags;

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<FindObjectBean> getFindArtistBeans() {
        return findArtistBeans;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMainTags() {
        return mainTags;
    }

    public void setFindArtistBeans(List<FindObjectBean> findArtistBeans) {
        this.findArtistBeans = findArtistBeans;
    }

    public void setMainTags(boolean mainTags) {
        this.mainTags = mainTags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
