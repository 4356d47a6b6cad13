/*
 * Drives MainActivity under Robolectric, one scenario per test, against the Backend whose stored
 * rows the tests read back through find and data. loggedIn runs before every test: it clears the
 * static user id and the IM connection, then logs in as user 10001. Because of that, a test can
 * only pass its waits once the screen has loaded the user and reconnected itself. The checks use
 * Robolectric shadows for started activities, toasts and dialogs. The update test first marks the
 * VIP popup as shown for the user, so the dialog it waits for is the update dialog.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.model.HttpHeaders;

import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The main screen of a logged-in user: what it loads, its navigation and its popups. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Re-assigned in loggedIn before every test; the location and update tests read and change the
     * stored rows through it.
     */
    private Backend backend;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        // Both values are cleared so that the first test's wait can succeed only once this run's
        // MainActivity has set the user and connected the IM client, not on state left by an
        // earlier test.
        YmApplication.userId = null;
        RongIMClient.getInstance().disconnect();
        backend = Backend.start();
        AppRun.loginAs("10001");
    }

    @Test
    public void itLoadsTheUserConnectsTheImAndReportsTheLocation() {
        // The permission is granted before setup, so the activity is created with location access
        // in place; the other tests run without it.
        shadowOf((Application) YmApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor("the user and the IM connection", () -> "10001".equals(YmApplication.userId)
                && "10001".equals(RongIMClient.getInstance().getCurrentUserId()));

        AMapLocation fix = new AMapLocation("gps");  // what the location service hands on
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        // The fix goes straight into the activity's listener method; no location service runs
        // here.
        main.onLocationChanged(fix);
        // The test waits on lat because the report reaches the backend later than this call
        // returns; once lat is set, lon must equal the 114.06 put on the fix, within 1e-9.
        AppRun.waitFor("the location report", () -> backend.find("users", "user_id", "10001").get("lat") != null);
        assertEquals(114.06, backend.find("users", "user_id", "10001").getDoubleValue("lon"), 1e-9);
    }

    @Test
    public void theTabsSwitchPagesAndTheCentreAndToolbarOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.navigationbar);
        ViewPager pages = pager(bar);
        // tabs and shown pair by index, so tapping 消息 must show page 1, 关注 page 2 and 我的 page 3.
        // 首页 is tapped last and must return to page 0, which leaves the pager on home for the
        // checks below.
        String[] tabs = {"消息", "关注", "我的", "首页"};
        int[] shown = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            AppRun.clickText(bar, tabs[i]);
            assertEquals(tabs[i], shown[i], pages.getCurrentItem());
        }

        // Tapping the centre image must start NewPublishActivity and leave the pager where it was,
        // on page 0.
        AppRun.tap(main.findViewById(R.id.iv_image));
        // getNextStartedActivity takes the intent off the queue, so each later check sees only the
        // activity started by its own tap.
        assertEquals(NewPublishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pages.getCurrentItem());
        View toolbar = main.findViewById(R.id.hometoolbar);
        // entries and opened pair by index: each toolbar label must start its own activity, in
        // this order.
        String[] entries = {"日程", "附近", "拍照找人"};
        Class<?>[] opened = {ScheduleActivity.class, NearbyArtistActivity.class, UploadPersonFacePhotoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            AppRun.clickText(toolbar, entries[i]);
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));  // once only
        // A single back press only shows the exit hint, and the activity must not be finishing.
        assertEquals("再按一次即可退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anExpiredTokenClearsItAndOpensLogin() {
        // The expired token goes both into the preferences and into the HTTP client's common
        // Authorization header, so MainActivity's requests carry it from the start.
        SpCache.getInstance(YmApplication.getInstance()).put("access_token", "expired");
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "expired");
        RxHttpUtils.getInstance().addCommonHeaders(headers);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), AppRun.waitForStart(main).getComponent().getClassName());
        // The default "x" makes a removed key fail this check: the token must still be stored, as
        // an empty string.
        assertEquals("", SpCache.getInstance(YmApplication.getInstance()).get("access_token", "x"));
        assertEquals(YmApplication.getInstance().getString(R.string.failure_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFreeVipPopupShowsOncePerUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first MainActivity for the user shows the free VIP dialog; tv_free must open
        // PersonalPageNewActivity and, after a short idle, close the popup.
        Dialog popup = AppRun.waitForDialog(main);
        popup.findViewById(R.id.tv_free).performClick();
        assertEquals(PersonalPageNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRun.idle(100);
        assertFalse(popup.isShowing());

        // A second MainActivity for the same user must never add a fragment tagged RDialog. The
        // test waits for the user to load, then idles a further 500 so that the popup would have
        // had time to appear.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor("the user", () -> "10001".equals(YmApplication.userId));
        AppRun.idle(500);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("RDialog"));
    }

    @Test
    public void aNewerVersionAsksToUpdateAndAForcedUpdateStaysOpen() {
        SpCache.getInstance(YmApplication.getInstance()).put("10001", true);  // the VIP popup was shown
        // The config_ver row is changed before setup, with android_version raised and
        // android_force set to "1". The dialog must then carry the new-version title, and it must
        // stay showing after the update button is tapped.
        backend.data.getJSONObject("config_ver").put("android_version", "1002000");
        backend.data.getJSONObject("config_ver").put("android_force", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog popup = AppRun.waitForDialog(main);
        assertEquals("发现新版本", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        popup.findViewById(R.id.tv_immediately_update).performClick();
        AppRun.idle(100);
        assertTrue(popup.isShowing());
    }

    /**
     * Depth-first search for the first ViewPager under group. A child ViewPager is returned at
     * once, and a nested group is searched fully before its later siblings. When no pager is found
     * the result is null, and the tab test then fails on getCurrentItem.
     */
    private static ViewPager pager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewPager found = child instanceof ViewPager ? (ViewPager) child
                    : child instanceof ViewGroup ? pager((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
