/*
 * Robolectric tests of artist 10602's schedule. The screen's calendar, item list and detail form
 * read and write the Backend's schedules table. The first test scrolls to January 2030 and checks
 * the item on the 15th and the day marks seen by a select listener. It then edits the item and
 * finally deletes it, checking the table and the list after each change. The second test fills a
 * new vacation item, after the form refuses a submit without a type, and compares the times kept
 * with those the form showed. Helpers open the screen, open an item, tap a calendar cell by
 * coordinates and turn a picker's year.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.AppRun.find;
import static com.ym.yimai.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.widget.calendar.Calendar;
import com.ym.yimai.widget.calendar.CalendarView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The artist's schedule: the month's items and marks, and adding, viewing, editing, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void start() {
        backend = Backend.start();
    }

    /**
     * January 2030 holds an advert shoot on the 15th (data.json): the calendar marks that day as a
     * notice ("通"); the item opens, is changed and deleted.
     */
    @Test
    public void anItemOfTheMonthIsShownEditedAndDeleted() {
        Activity schedule = openSchedule();
        CalendarView calendar = schedule.findViewById(R.id.calendarView);
        // Scrolls the calendar to 15 January 2030 without animation, which loads that month's
        // items.
        calendar.scrollToCalendar(2030, 1, 15, false);
        AppRun.waitFor("schedule/list of 2030-01", () -> find(schedule, text("广告拍摄")) != null);
        // The first item's day and time are joined with a space into "15" plus the day suffix,
        // then " 09:00".
        assertEquals("15" + schedule.getString(R.string.days) + " 09:00", ((TextView) schedule.findViewById(R.id.tv_date)).getText()
                + " " + ((TextView) schedule.findViewById(R.id.tv_time)).getText());
        List<String> marks = new ArrayList<>();
        // Set after scrolling, so only the two taps below are recorded and not the selection made
        // by the scroll.
        calendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar day) {
            }

            @Override
            public void onCalendarSelect(Calendar day, boolean isClick) {
                // Records the day's string form and its scheme, which is null when the day has no
                // mark.
                marks.add(day + " " + day.getScheme());
            }
        });
        tapJanuary2030(calendar, 15);
        tapJanuary2030(calendar, 16);
        // The 15th carries the notice mark "通", and the 16th, which has no item, carries none.
        assertEquals("[20300115 通, 20300116 null]", marks.toString());

        Activity detail = openItem(schedule, "广告拍摄");
        AppRun.waitFor("schedule/1", () -> "广州塔".equals(((EditText) detail.findViewById(R.id.et_event_address)).getText().toString()));
        find(detail, text(detail.getString(R.string.change))).performClick();
        ((EditText) detail.findViewById(R.id.et_schedule_name)).setText("广告拍摄（补拍）");
        find(detail, text(detail.getString(R.string.complete))).performClick();
        AppRun.waitFor("schedule/edit", detail::isFinishing);
        JSONObject item = backend.find("schedules", "id", 1);
        // Times are kept as "yyyy MM dd HH:mm" with spaces, and this item's calendar_type stays 1
        // after the edit.
        assertEquals("广告拍摄（补拍） 2030 01 15 09:00-2030 01 15 18:00 1", item.getString("name") + " "
                + item.getString("start_time") + "-" + item.getString("end_time") + " " + item.get("calendar_type"));
        AppRun.waitFor("the list again", () -> find(schedule, text("广告拍摄（补拍）")) != null);

        Activity again = openItem(schedule, "广告拍摄（补拍）");
        AppRun.waitFor("schedule/1", () -> "广州塔".equals(((EditText) again.findViewById(R.id.et_event_address)).getText().toString()));
        again.findViewById(R.id.tv_del_schedule).performClick();
        AppRun.waitFor("schedule/delete", again::isFinishing);
        // The delete removes the row with id 1 from the table, so the lookup returns null.
        assertNull(backend.find("schedules", "id", 1));
        AppRun.waitFor("the list without it", () -> find(schedule, text("广告拍摄（补拍）")) == null);
    }

    /** A new item needs its type first; with type, name, place and a time next year it is kept. */
    @Test
    public void anItemIsAddedThroughTheForm() {
        Activity schedule = openSchedule();
        find(schedule, text("+" + schedule.getString(R.string.add))).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
        View complete = find(form, text(form.getString(R.string.complete)));
        complete.performClick();
        // A submit with no type chosen stops at the "请选择档期类型" toast.
        assertEquals("请选择档期类型", ShadowToast.getTextOfLatestToast());

        find(form, text(form.getString(R.string.vacation))).performClick();
        ((EditText) form.findViewById(R.id.et_schedule_name)).setText("家庭旅行");
        ((EditText) form.findViewById(R.id.et_event_address)).setText("三亚");
        String start = pickNextYear(form, R.id.rl_event_time_start, R.id.tv_event_time_start);
        String end = pickNextYear(form, R.id.rl_event_time_stop, R.id.tv_event_time_stop);
        complete.performClick();
        AppRun.waitFor("schedule/addNew", form::isFinishing);
        JSONObject item = backend.find("schedules", "name", "家庭旅行");
        // The vacation type is kept as calendar_type 2.
        assertEquals("三亚 2", item.getString("address") + " " + item.get("calendar_type"));
        // The form shows times with dashes and the Backend keeps them with spaces, so dashes are
        // swapped before comparing.
        assertEquals(start.replace("-", " "), item.getString("start_time"));
        assertEquals(end.replace("-", " "), item.getString("end_time"));
    }

    /** The artist's schedule, as the calendar button of the main screen opens it. */
    private static Activity openSchedule() {
        // Logs in as artist 10602, whose schedule holds the January 2030 item.
        AppRun.loginAs("10602");
        Activity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        // The list's adapter is set once the schedule/list request answers, so its presence means
        // the screen has loaded.
        AppRun.waitFor("schedule/list", () -> ((androidx.recyclerview.widget.RecyclerView)
                schedule.findViewById(R.id.recyclerview)).getAdapter() != null);
        return schedule;
    }

    /** Taps the item of the list and opens the detail screen the tap asks for. */
    private static Activity openItem(Activity schedule, String name) {
        // Finds the ll_item row whose subtree contains the name, then taps it.
        find(schedule, v -> v.getId() == R.id.ll_item && find(v, text(name)) != null).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
    }

    /** Taps a day of January 2030 (the 1st is a Tuesday) on the calendar. */
    private static void tapJanuary2030(CalendarView calendar, int day) {
        // With Sunday in column 0, a Tuesday 1st falls in column 2, so the day maps to cell 2 +
        // day − 1. For the 15th that is cell 16, in week row 16 / 7 = 2, which is child 3 after
        // the child at index 0, and column 16 % 7 = 2.
        int cell = 2 + day - 1;
        View week = calendar.getChildAt(1 + cell / 7);
        // x is the centre of the column across the week view's width (2.5 sevenths for the 15th),
        // and y is the vertical middle of that week row.
        float x = (cell % 7 + 0.5f) * week.getWidth() / 7, y = week.getTop() + week.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, which the calendar reads as a tap on
        // that cell.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Opens the time picker from the row, turns its year wheel one year on from now and confirms;
     * returns the time the form shows then.
     */
    private static String pickNextYear(Activity form, int row, int shown) {
        form.findViewById(row).performClick();
        AppRun.idle(50);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker found in the dialog is taken as the year wheel.
        NumberPicker year = (NumberPicker) find(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker);
        year.setValue(year.getValue() + 1);
        find(picker.getWindow().getDecorView(), text("确定")).performClick();
        // Read after confirming, so the text is what the form now shows for that row.
        return ((TextView) form.findViewById(shown)).getText().toString();
    }
}
