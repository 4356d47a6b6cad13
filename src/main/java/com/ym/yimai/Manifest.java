/*
 * Holds the name of the app's custom JPush message permission as a string constant.
 */
package com.ym.yimai;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.ym.yimai.permission.JPUSH_MESSAGE";
  }
}
