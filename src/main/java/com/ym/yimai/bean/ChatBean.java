/*
 * Serializable list item for chats or visitors: title, description, time text, an int image value,
 * a visitor flag, a data type, user id, head image address and a message count. The five-argument
 * constructor fills title, des, times, imageUrl and isVisitor. dataType, userId, headUrl and
 * messageNum stay at their defaults until their setters run.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class ChatBean implements Serializable {

    private String title;
    private String des;
    /**
     * Time is kept as text, with no parsing done here.
     */
    private String times;
    /**
     * imageUrl holds an int, while headUrl holds a string.
     */
    private int imageUrl;
    private boolean isVisitor;
    /**
     * An int with no range check. It starts at 0 with either constructor.
     */
    private int dataType;
    private String userId;
    private String headUrl;
    /**
     * Starts at 0 and changes only through setMessageNum.
     */
    private int messageNum;

    public ChatBean(String title, String des, String times, int imageUrl, boolean isVisitor) {
        this.title = title;
        this.des = des;
        this.times = times;
        this.imageUrl = imageUrl;
        this.isVisitor = isVisitor;
    }
    public ChatBean() {
    }

    public int getDataType() {
        return dataType;
    }

    public String getDes() {
        return des;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public String getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isVisitor() {
        return isVisitor;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }
}
