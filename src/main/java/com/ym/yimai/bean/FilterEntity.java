/*
 * A Serializable class with no fields or methods, so its instances carry no data.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class FilterEntity implements Serializable {
}
