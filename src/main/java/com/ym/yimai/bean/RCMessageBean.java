/*
 * Holds one notice message as a row of the local store, with every value a string except the long
 * row id. The full constructor fills all fields in one call in the order id, title, publishTime,
 * roleStr, acceptType, noticeId, applyId, blankStr. Seven of those parameters are Strings, so a
 * swapped argument still type-checks and must be caught by care at the call site.
 */
package com.ym.yimai.bean;

/**
 * A notice message stored in the local database (table RCMESSAGE_BEAN, see RCMessageBeanDao).
 */
public class RCMessageBean {

    private long id;
    private String title;
    private String publishTime;
    private String roleStr;
    private String acceptType;
    private String noticeId;
    private String applyId;
    private String blankStr;

    /**
     * No-argument constructor leaves id at 0 and every string null until the setters fill them.
     */
    public RCMessageBean() {
    }

    public RCMessageBean(long id, String title, String publishTime, String roleStr, String acceptType, String noticeId, String applyId, String blankStr) {
        this.id = id;
        this.title = title;
        this.publishTime = publishTime;
        this.roleStr = roleStr;
        this.acceptType = acceptType;
        this.noticeId = noticeId;
        this.applyId = applyId;
        this.blankStr = blankStr;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRoleStr() {
        return roleStr;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getBlankStr() {
        return blankStr;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRoleStr(String roleStr) {
        this.roleStr = roleStr;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setBlankStr(String blankStr) {
        this.blankStr = blankStr;
    }
}
