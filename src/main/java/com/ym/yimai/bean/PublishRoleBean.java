/*
 * Holds one role while the publish screens edit it, in camelCase fields rather than the underscore
 * names PublishBean uses; only idArrayList is the same nested type in both. Besides values
 * PublishBean also has, it keeps the picked place, the multi-selected calendar days and the images
 * being added. A bean with blank set true stands for the add tile rather than a real role, so code
 * walking a list of these should check isBlank before reading role values.
 */
package com.ym.yimai.bean;

import com.ym.yimai.widget.calendar.Calendar;

import java.io.Serializable;
import java.util.List;

/**
 * A role as the publish screens edit it before the notice is sent; a blank one is the tile that
 * adds a role.
 */
public class PublishRoleBean implements Serializable {

    private boolean blank;
    private String roleName;
    private PublishBean.IdArrayList idArrayList;
    private int gender;
    private int minAge;
    private int maxAge;
    private int minHeight;
    private int maxHeight;
    /**
     * One budget value, while PublishBean keeps a min/max pair.
     */
    private long roleBudget;
    private boolean audition;
    private String roleContent;
    private ProvinceCityDistrictBean pcdBean;
    /**
     * Calendar here is the app's own widget type imported above, not java.util.Calendar; the list
     * is held by reference as set.
     */
    private List<Calendar> multiSelectCalendars;
    /**
     * Images being added, held as the same list object the caller passed.
     */
    private List<AddImageBean> addImageBeans;

    public boolean isBlank() {
        return blank;
    }

    public String getRoleName() {
        return roleName;
    }

    public PublishBean.IdArrayList getIdArrayList() {
        return idArrayList;
    }

    public int getGender() {
        return gender;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public long getRoleBudget() {
        return roleBudget;
    }

    public boolean isAudition() {
        return audition;
    }

    public String getRoleContent() {
        return roleContent;
    }

    public ProvinceCityDistrictBean getPcdBean() {
        return pcdBean;
    }

    public List<Calendar> getMultiSelectCalendars() {
        return multiSelectCalendars;
    }

    public List<AddImageBean> getAddImageBeans() {
        return addImageBeans;
    }

    public void setBlank(boolean blank) {
        this.blank = blank;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setIdArrayList(PublishBean.IdArrayList idArrayList) {
        this.idArrayList = idArrayList;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setRoleBudget(long roleBudget) {
        this.roleBudget = roleBudget;
    }

    public void setAudition(boolean audition) {
        this.audition = audition;
    }

    public void setRoleContent(String roleContent) {
        this.roleContent = roleContent;
    }

    public void setPcdBean(ProvinceCityDistrictBean pcdBean) {
        this.pcdBean = pcdBean;
    }

    public void setMultiSelectCalendars(List<Calendar> multiSelectCalendars) {
        this.multiSelectCalendars = multiSelectCalendars;
    }

    public void setAddImageBeans(List<AddImageBean> addImageBeans) {
        this.addImageBeans = addImageBeans;
    }
}
