/*
 * Robolectric tests of the Home tab's banner, notice square and artist square, driven through the
 * main screen and checked by the intents that taps start. Each test logs in, starts the main
 * screen through open(), then finds its list through home() and list(); open() must run first
 * because those helpers and every shadowOf(main) call read the main field it sets. row() and
 * layOut() give each list a fixed phone-sized layout so its rows exist as child views to click.
 * The notice test also adds jobs to the backend's "jobs" table and counts the roles on shelf to
 * know how many rows two pages should hold.
 */
package com.ym.yimai.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.activity.InvitationActivity;
import com.ym.yimai.activity.MainActivity;
import com.ym.yimai.activity.NoticeDetailWebActivity;
import com.ym.yimai.activity.PersonalPageNewActivity;
import com.ym.yimai.activity.PersonalPageNewOActivity;
import com.ym.yimai.activity.VipActivity;
import com.ym.yimai.activity.WebviewActivity;
import com.ym.yimai.widget.banner.XBanner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The Home tab of the main screen: the banner, the notice square and the artist square. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set before each test from the value Backend.start() returns, so the notice test can add rows
     * to the same tables the app reads.
     */
    private Backend backend;
    private MainActivity main;

    /**
     * Starts the backend once before any test of the class; loggedIn() calls start again and keeps
     * the instance it returns.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        backend = Backend.start();
        // User 10003 is the viewer in every test, so the artist square splits its rows into this
        // user's own row and everyone else's.
        AppRun.loginAs("10003");
    }

    @Test
    public void theBannerOpensItsLinks() {
        open();
        XBanner banner = home().getView().findViewById(R.id.xbanner);
        Banner<?, ?> pages = (Banner<?, ?>) banner.getChildAt(0);
        // getRealCount counts the banner's own pages, not the extra copies a looping banner adds,
        // so the wait ends once all three pages have loaded.
        AppRun.waitFor("the banner", () -> pages.getRealCount() == 3);
        Class<?>[] opened = {WebviewActivity.class, VipActivity.class, InvitationActivity.class};
        for (int i = 0; i < opened.length; i++) {
            pages.setCurrentItem(i + 1, false);  // swiped to the i-th (the looping banner's pages start at 1)
            // The ViewPager2's first child is its inner RecyclerView; the click goes to the item
            // at adapter position i + 1, the page just selected.
            RecyclerView shown = (RecyclerView) pages.getViewPager2().getChildAt(0);
            AppRun.item(shown, i + 1).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            // Only the first page passes a commonUrl extra; the other two pages start their
            // screens without one.
            assertEquals(i == 0 ? "https://www.example.com/guide" : null, intent.getStringExtra("commonUrl"));
        }
    }

    @Test
    public void theNoticeSquareListsRolesByPageAndATapOpensTheNotice() {
        for (int i = 0; i < 9; i++) {  // with the data's notices, more roles on shelf than a page of 10
            // Each added job is on shelf, owned by user 10002 and carries a single role whose id
            // matches the job id, so the nine jobs add nine roles on shelf.
            backend.table("jobs").add(JSON.parseObject("{\"job_id\":" + (100 + i) + ",\"is_shelves\":true,\"user_id\":\"10002\",\"title\":\"旧通告" + i
                    + "\",\"publish_time\":\"2024-01-0" + (i + 1) + " 09:00:00\",\"roles\":[{\"role_id\":" + (100 + i)
                    + ",\"title\":\"配角\",\"tag_id\":1,\"max_budget\":10000,\"city\":\"110100000000\"}]}"));
        }
        open();
        RecyclerView list = list(NoticeSquareFragment.class);
        AppRun.waitFor("the notices", () -> list.getAdapter().getItemCount() > 2);  // more than the header and footer
        assertEquals(10, list.getAdapter().getItemCount() - 2);  // the refresh header and load-more footer
        View newest = row(list, 0);
        // The newest row is a notice from the backend's own data, not one of the jobs added above.
        assertEquals("运动品牌春季新品平面拍摄", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());

        // The scroll and layout attach the load-more footer, then the idle state tells the list
        // that a drag has just finished.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);  // a drag ended at the list's end
        // A second page adds up to ten more rows, so the count stops at the number of roles on
        // shelf; with 14 roles on shelf it expects 14, with 25 it expects 20.
        int twoPages = Math.min(rolesOnShelf(), 20);
        AppRun.waitFor("the second page", () -> list.getAdapter().getItemCount() - 2 == twoPages);
        // row() looks only at child views the list has attached, so the list returns to the top
        // before row 0 is tapped.
        list.scrollToPosition(0);
        row(list, 0).findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's notice id, 2, belongs to the backend's own data; the jobs added above
        // have ids from 100.
        assertEquals(2, detail.getIntExtra("noticeId", 0));
    }

    @Test
    public void theArtistSquareOpensAnotherArtistsHomepageOrMine() {
        open();
        RecyclerView list = list(ArtistSquareFragment.class);
        AppRun.waitFor("the artists", () -> list.getAdapter().getItemCount() > 2);  // more than the header and footer
        // Row 0 belongs to user 10004, so it opens another user's homepage; row 1, the logged-in
        // user's own row, opens PersonalPageNewActivity.
        row(list, 0).performClick();
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalPageNewOActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("10004", other.getStringExtra("userId"));
        row(list, 1).performClick();
        assertEquals(PersonalPageNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen, once it has the user (the squares tell the user's own rows by it). */
    private void open() {
        // Sets the main field that home(), list() and every shadowOf(main) call read.
        main = AppRun.startMain();
        shadowOf(main).clearNextStartedActivities();  // the permission request
    }

    /**
     * The index-th row the square shows (its refresh header and load-more footer aside), laid out
     * as on a phone: the squares sit in pagers inside the main screen's pager, which Robolectric
     * leaves without a size.
     */
    private static View row(RecyclerView list, int index) {
        // The list is laid out again before each lookup so rows that a scroll brought in are
        // attached as children.
        layOut(list);
        int row = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Children whose view type is one of the two lowest int values are skipped as header
            // or footer, and only other rows advance the counter; with children header, A, B and
            // index 1, A is row 0 and B is returned.
            if (list.getChildViewHolder(child).getItemViewType() > Integer.MIN_VALUE + 1 && row++ == index) {
                return child;
            }
        }
        throw new AssertionError("the list shows no row " + index);
    }

    /**
     * Exact specs of 1080 by 4000 pixels stand in for the size the nested pagers never get; rows
     * past 4000 pixels stay unlaid.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Searches the activity's own fragments and fails the test with an AssertionError when no
     * HomeFragment is among them.
     */
    private Fragment home() {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                return tab;
            }
        }
        throw new AssertionError("the main screen shows no Home tab");
    }

    /**
     * Looks among the Home tab's child fragments, so the square must already be created there; the
     * list is the view with id recyclerview inside it.
     */
    private RecyclerView list(Class<? extends Fragment> square) {
        for (Fragment page : home().getChildFragmentManager().getFragments()) {
            if (square.isInstance(page)) {
                return page.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("the Home tab shows no " + square.getSimpleName());
    }

    /**
     * Adds up the roles of every job whose is_shelves is true; fastjson's getBooleanValue reads a
     * missing flag as false, so such a job adds nothing.
     */
    private int rolesOnShelf() {
        int roles = 0;
        for (Object row : backend.table("jobs")) {
            JSONObject job = (JSONObject) row;
            roles += job.getBooleanValue("is_shelves") ? job.getJSONArray("roles").size() : 0;
        }
        return roles;
    }
}
