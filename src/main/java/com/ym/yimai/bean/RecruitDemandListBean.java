/*
 * Groups pickable needs under a title, with an optional child title and a group-level choice flag.
 * The three constructors differ only in how much they fill: the shorter ones leave childTitle null
 * and choice false. Only choice has a setter; title, child title and the list reference are fixed
 * at construction, but getRecruitDemandBeans returns the list that was passed in, so changing that
 * list changes the group.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of recruitment needs with its title.
 */
public class RecruitDemandListBean implements Serializable {

    private String title;
    private String childTitle;
    private List<RecruitDemandBean> recruitDemandBeans;
    private boolean choice;

    public RecruitDemandListBean(String title, List<RecruitDemandBean> recruitDemandBeans) {
        this.title = title;
        this.recruitDemandBeans = recruitDemandBeans;
    }

    public RecruitDemandListBean(String title, String childTitle, List<RecruitDemandBean> recruitDemandBeans) {
        this.title = title;
        this.childTitle = childTitle;
        this.recruitDemandBeans = recruitDemandBeans;
    }

    public RecruitDemandListBean(String title, String childTitle, List<RecruitDemandBean> recruitDemandBeans, boolean choice) {
        this.title = title;
        this.childTitle = childTitle;
        this.recruitDemandBeans = recruitDemandBeans;
        this.choice = choice;
    }

    public String getTitle() {
        return title;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public List<RecruitDemandBean> getRecruitDemandBeans() {
        return recruitDemandBeans;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
