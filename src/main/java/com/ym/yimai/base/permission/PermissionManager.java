/*
 * Requests runtime permissions for an Activity and reports each permission to the callback
 * separately. Permissions that are already granted are reported as allowed at once. The rest go to
 * a fragment with no view that is added to the activity and requests them in onCreate. In
 * onRequestPermissionsResult the fragment removes itself and sorts each result into allowed,
 * refused or no-ask. Its fields are set before it is added, so a copy recreated by the system has
 * none.
 */
package com.ym.yimai.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已有的权限直接回调允许，其余交给一个不显示的 Fragment 申请并接收结果，
 * 页面本身不需要处理 onRequestPermissionsResult。
 */
public class PermissionManager {
    private static final PermissionManager instance = new PermissionManager();
    private static final String TAG = "PermissionManager";
    /**
     * Lets the fragment ignore results for request codes it did not issue.
     */
    private static final int REQUEST_CODE = 0x7a1;

    private PermissionManager() {
    }

    public static PermissionManager instance() {
        return instance;
    }

    public void request(Activity activity, OnPermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onRequestAllow(permission);
            } else {
                missing.add(permission);
            }
        }
        // When every permission is already granted, no fragment is added, so all callbacks happen
        // synchronously inside this call.
        if (missing.isEmpty()) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // The activity must be a FragmentActivity for the cast below. commitAllowingStateLoss lets
        // the add go through even after the activity's state has been saved.
        fragment.permissions = missing.toArray(new String[0]);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * 申请权限并把结果分给回调，之后移除自己。
     */
    public static class RequestFragment extends Fragment {
        OnPermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // The fragment removes itself before dispatching, so a callback that requests again
            // gets a new fragment under the same tag.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onRequestAllow(names[i]);
                } else if (shouldShowRequestPermissionRationale(names[i])) {
                    callback.onRequestRefuse(names[i]);
                } else {
                    callback.onRequestNoAsk(names[i]);
                }
            }
        }
    }
}
