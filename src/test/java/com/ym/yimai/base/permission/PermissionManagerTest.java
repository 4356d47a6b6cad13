/*
 * Checks that PermissionManager reports each requested permission once through
 * OnPermissionCallback. CALL_PHONE is granted beforehand and reported as allowed without any
 * system request; CAMERA is the only permission sent to the system. The denial is then delivered
 * to the activity alone, without the screen passing it on. answers records each callback as a kind
 * plus name, so the order and count of callbacks are checked in one comparison.
 */
package com.ym.yimai.base.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {
    private final List<String> answers = new ArrayList<>();
    /**
     * Each callback appends a kind-and-name string, so both a missing and a repeated answer change
     * the list.
     */
    private final OnPermissionCallback callback = new OnPermissionCallback() {
        @Override
        public void onRequestAllow(String permissionName) {
            answers.add("allow " + permissionName);
        }

        @Override
        public void onRequestRefuse(String permissionName) {
            answers.add("refuse " + permissionName);
        }

        @Override
        public void onRequestNoAsk(String permissionName) {
            answers.add("noAsk " + permissionName);
        }
    };

    @Test
    public void eachPermissionGetsOneAnswerWithoutTheScreenForwardingResults() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granting through the application shadow makes the permission check succeed for
        // CALL_PHONE.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);

        PermissionManager.instance().request(activity, callback, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        // Runs the work the manager posted to the main looper before the recorded request is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Exactly one permission is asked for, which shows that the granted one was left out of
        // the request.
        assertEquals(1, asked.requestedPermissions.length);

        // The system answers the activity; the manager's own fragment receives it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The CAMERA denial is expected as noAsk rather than refuse, after the allow for
        // CALL_PHONE.
        assertEquals("[allow android.permission.CALL_PHONE, noAsk android.permission.CAMERA]", answers.toString());
    }
}
