package com.xuexiang.xpush.jpush;

public final class R {
  private R() {}

  public static final class string {
    public static final int xpush_jpush_client_name=0x7f1106f8;

    private string() {}
  }
}
