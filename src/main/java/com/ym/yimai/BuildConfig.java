package com.ym.yimai;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ym.yimai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Official";
  public static final int VERSION_CODE = 1001001;
  public static final String VERSION_NAME = "1.1.1";
  public static final String HOST_ADDRESS = "https://api.app.example/";
  public static final String YM_Web_Url = "https://dist.app.example/";
  public static final String CHANNEL_ID = "com.ym.yimai.Tencent";
}
