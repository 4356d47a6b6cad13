package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * Footer row of a job in the mixed lists of the notice tabs; holds the job id.
 */
public class DqyFoot implements Serializable {

    private int id;

    public DqyFoot(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
