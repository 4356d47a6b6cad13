/*
 * Plain holder for one radar entry, read by RadarViewGroup. portraitId becomes a portrait's image
 * resource, sex picks its border colour, and distance, measured against the largest distance among
 * all entries, sets how far from the centre it sits.
 */
package com.ym.yimai.widget.radar;

/**
 * A person found by the radar: portrait, name, age text, sex (true = male) and distance in km.
 */
public class Info {

    private int portraitId;
    private String name;
    private String age;
    private boolean sex;
    private float distance;

    public int getPortraitId() {
        return portraitId;
    }

    public void setPortraitId(int portraitId) {
        this.portraitId = portraitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean getSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
