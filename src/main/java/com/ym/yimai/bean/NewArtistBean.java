/*
 * Serializable holder of four strings (name, url, identity, collect) with a no-argument
 * constructor and one that takes all four.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class NewArtistBean implements Serializable {
    public NewArtistBean() {
    }

    /**
     * Arguments go in the order name, url, identity, collect. All four are Strings, so a call with
     * swapped arguments still compiles but fills the wrong fields.
     */
    public NewArtistBean(String name, String url, String identity, String collect) {
        this.name = name;
        this.url = url;
        this.identity = identity;
        this.collect = collect;
    }

    private String name;
    private String url;
    private String identity;
    private String collect;

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
