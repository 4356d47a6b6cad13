/*
 * Holds one person entry made of url, name, useTag, content and pice strings plus isAutonym, isVip
 * and isPlatform flags. The eight-argument constructor is the only one, so every field is given at
 * creation, and setters can change them afterwards without checks.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class FindPersonBean implements Serializable {

    private String url;
    private String name;
    private boolean isAutonym;
    private boolean isVip;
    private String useTag;
    private boolean isPlatform;
    private String content;
    private String pice;

    /**
     * Arguments are positional and mix strings with three booleans in the order (url, name,
     * isAutonym, isVip, useTag, isPlatform, content, pice). Swapping the neighbouring isAutonym
     * and isVip arguments still compiles but stores each flag in the other's field.
     */
    public FindPersonBean(String url, String name, boolean isAutonym, boolean isVip, String useTag, boolean isPlatform, String content, String pice) {
        this.url = url;
        this.name = name;
        this.isAutonym = isAutonym;
        this.isVip = isVip;
        this.useTag = useTag;
        this.isPlatform = isPlatform;
        this.content = content;
        this.pice = pice;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getPice() {
        return pice;
    }

    public String getUrl() {
        return url;
    }

    public String getUseTag() {
        return useTag;
    }

    public boolean isAutonym() {
        return isAutonym;
    }

    public boolean isPlatform() {
        return isPlatform;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAutonym(boolean autonym) {
        isAutonym = autonym;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPice(String pice) {
        this.pice = pice;
    }

    public void setPlatform(boolean platform) {
        isPlatform = platform;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseTag(String useTag) {
        this.useTag = useTag;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
