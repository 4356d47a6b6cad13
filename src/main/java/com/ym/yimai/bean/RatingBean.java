/*
 * Holds one cooperation in a rating list: an int application id, a title, a name and a job time as
 * text, and two flags telling whether this user has rated and whether the opposite side has
 * committed.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A cooperation to rate, or rated.
 */
public class RatingBean implements Serializable {

    private int appl_id;
    private String title;
    private String name;
    private String job_time;
    /**
     * Field names keep their underscores, so the flag getters read isMy_ratted and
     * isIs_opposite_commit; anything that maps values by name must use them as written.
     */
    private boolean my_ratted;
    private boolean is_opposite_commit;

    public int getAppl_id() {
        return appl_id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getJob_time() {
        return job_time;
    }

    public boolean isMy_ratted() {
        return my_ratted;
    }

    public boolean isIs_opposite_commit() {
        return is_opposite_commit;
    }

    public void setAppl_id(int appl_id) {
        this.appl_id = appl_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setJob_time(String job_time) {
        this.job_time = job_time;
    }

    public void setMy_ratted(boolean my_ratted) {
        this.my_ratted = my_ratted;
    }

    public void setIs_opposite_commit(boolean is_opposite_commit) {
        this.is_opposite_commit = is_opposite_commit;
    }
}
