/*
 * Reports whether one runtime permission is currently granted, through a shared instance.
 */
package com.ym.yimai.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限是否已授予
 */
public class PermissionUtils {
    private static final PermissionUtils instance = new PermissionUtils();

    private PermissionUtils() {
    }

    public static PermissionUtils getInstance() {
        return instance;
    }

    public boolean isHasPermission(Context context, String permission) {
        // A denied permission gives false, and so does a permission name the system does not
        // recognise.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
