package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * Title row of a job in the mixed lists of the notice tabs.
 */
public class HeadBean implements Serializable {

    private int job_id;
    private String title;

    public HeadBean(int job_id, String title) {
        this.job_id = job_id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
