/*
 * Holds one update notice as four strings: the newest version, the force flag, a title and an
 * intro text. Nothing is parsed or checked.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * The latest app version and whether the update is forced ("0" is not).
 */
public class UpdateBean implements Serializable {

    private String android_version;
    /**
     * Kept as text, so a test against "0" is a string comparison, and an unset field reads as null
     * rather than "0".
     */
    private String android_force;
    private String title;
    private String intro;

    public String getAndroid_version() {
        return android_version;
    }

    public String getAndroid_force() {
        return android_force;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setAndroid_force(String android_force) {
        this.android_force = android_force;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
