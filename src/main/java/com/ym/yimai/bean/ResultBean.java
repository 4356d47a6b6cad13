package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * The data of a login answer.
 */
public class ResultBean implements Serializable {
}
