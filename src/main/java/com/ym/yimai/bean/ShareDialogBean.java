package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A target in the share dialog: 0 WeChat, 1 moments, 2 QQ, 3 copy link, 4 report.
 */
public class ShareDialogBean implements Serializable {

    private String name;
    private int resource;
    private int type;

    public ShareDialogBean(String name, int resource, int type) {
        this.name = name;
        this.resource = resource;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getResource() {
        return resource;
    }

    public int getType() {
        return type;
    }
}
