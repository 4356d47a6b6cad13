/*
 * Holds the single binding-resource constant _all, whose id is zero.
 */
package com.ym.yimai;

public class BR {
  public static final int _all = 0;
}
