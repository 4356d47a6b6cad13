/*
 * Opens a DatePickDialog in a real activity for year, month and day with a start date and a
 * five-year limit. It finds the visible NumberPicker wheels by walking the window's view tree,
 * sets them to a date that does not exist, and presses confirm. The test checks the wheels'
 * starting values and year bounds, that the confirmed date is pulled back to the last day of the
 * month, and that confirming closes the dialog.
 */
package com.ym.yimai.widget.timepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ym.yimai.widget.timepicker.bean.DateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickDialogTest {

    @Test
    public void confirmReturnsTheDateOnTheWheelsWithinTheYearLimit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Date-only pattern, used both to parse the start date and to check the result.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        DatePickDialog dialog = new DatePickDialog(activity);
        // Five years either side of the start year, as the year wheel's bounds show.
        dialog.setYearLimt(5);
        dialog.setStartDate(format.parse("2020-03-05"));
        dialog.setTitle("选择您的出生日期");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        List<Date> sure = new ArrayList<>();
        dialog.setOnSureLisener(new DatePickDialog.OnSureLisener() {
            @Override
            public void onSure(Date date) {
                sure.add(date);
            }
        });
        dialog.show();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : views) {
            // Hidden wheels are skipped; exactly three are expected to be visible for this type.
            if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
                wheels.add((NumberPicker) view);
            }
        }
        // Year, month and day only, starting at the start date; years reach 5 either side.
        assertEquals(3, wheels.size());
        assertEquals(2020, wheels.get(0).getValue());
        assertEquals(2015, wheels.get(0).getMinValue());
        assertEquals(2025, wheels.get(0).getMaxValue());

        // 30 February does not exist: the month's last day is taken.
        wheels.get(0).setValue(2018);
        wheels.get(1).setValue(2);
        // NumberPicker.setValue does not call the value-change listener, so the 28 expected below
        // comes from how the dialog handles the wheels at confirm time.
        wheels.get(2).setValue(30);
        for (View view : views) {
            // The confirm button is found by its text, 确定; contentEquals compares it with the
            // CharSequence directly.
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }

        assertEquals("2018-02-28", format.format(sure.get(0)));
        assertEquals(false, dialog.isShowing());
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        // NumberPicker is itself a ViewGroup, but its inner views are not entered, so it is
        // collected as one entry.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
