package com.ym.yimai.base.permission;

/**
 * 权限申请结果，每个权限回调一次。
 */
public interface OnPermissionCallback {
    /**
     * 已允许
     */
    void onRequestAllow(String permissionName);

    /**
     * 被拒绝，还可以再次申请
     */
    void onRequestRefuse(String permissionName);

    /**
     * 被拒绝且不再询问，只能去设置里打开
     */
    void onRequestNoAsk(String permissionName);
}
