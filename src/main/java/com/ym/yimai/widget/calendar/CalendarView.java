/*
 * Shows one month at a time in six reusable week rows. The rows are refilled with fresh day
 * objects whenever the month, the marks or the week class change. fillWeeks builds the days of
 * showYear and showMonth, merges each with its entry in schemeDate, and hands each row its seven
 * cells. Touches go first to a fling detector and then to the rows, whose taps come back through
 * onDayClick. Selection lives here, in selected or multiSelect, and rows call isSelected and
 * isInRange while drawing, so a change only needs the rows invalidated.
 */
package com.ym.yimai.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar: a bar of week day names over the weeks of the month shown, one WeekView per
 * week (Sunday first). A horizontal swipe or scrollToPre/Next/Calendar changes the month within
 * the range set by setRange, and the month change listener hears of it. Days carry the marks
 * given by setSchemeDate. A tap on a day in the range, unless the intercept listener stops it,
 * selects it: with a multi-select listener set, days are picked and unpicked one by one;
 * otherwise a tap selects that single day.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Read once at construction, so the current year, month and day, and the today highlight, stay
     * at the moment the view was created.
     */
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final List<WeekView> weeks = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private Class<?> weekViewClass = WeekView.class;
    private int itemHeight;
    private int showYear, showMonth;
    private int minYear = 1900, minMonth = 1, minDay = 1, maxYear = 2099, maxMonth = 12, maxDay = 31;
    /**
     * Keyed by Calendar.toString(), e.g. "20240517". setSchemeDate and clearSchemeDate replace the
     * whole map.
     */
    private Map<String, Calendar> schemeDate = new HashMap<>();
    /**
     * Picked days in tap order. Calendar.equals compares dates only, so a day rebuilt by fillWeeks
     * still matches its entry here.
     */
    private final List<Calendar> multiSelect = new ArrayList<>();
    private Calendar selected;
    private OnMonthChangeListener onMonthChangeListener;
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnCalendarMultiSelectListener onCalendarMultiSelectListener;
    private OnCalendarInterceptListener onCalendarInterceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Row height of 50dp in pixels; each WeekView reads it in onMeasure.
        itemHeight = (int) (50 * getResources().getDisplayMetrics().density);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF999999);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Set before buildWeeks below, because fillWeeks lays out this month.
        showYear = getCurYear();
        showMonth = getCurMonth();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a fling that is more horizontal than vertical changes the month; without a
                // start event it is ignored.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling (negative velocityX) moves to the next month, and a rightward
                // one moves to the previous month.
                if (velocityX < 0) {
                    scrollToNext();
                } else {
                    scrollToPre();
                }
                return true;
            }
        });
        buildWeeks();
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    int getCalendarItemHeight() {
        return itemHeight;
    }

    public void setCalendarItemHeight(int height) {
        // Rows take their height from itemHeight in onMeasure, so each one is asked to lay out
        // again.
        itemHeight = height;
        for (WeekView week : weeks) {
            week.requestLayout();
        }
    }

    /**
     * Days outside [min, max] are shown grey and cannot be selected.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.minDay = minDay;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        // Only repaints: rows check isInRange while drawing, so grey days and tap handling follow
        // the new bounds.
        invalidateWeeks();
    }

    boolean isInRange(Calendar c) {
        // Packs a date into a yyyyMMdd number: 2024-05-17 becomes (2024*100+5)*100+17 = 20240517,
        // so one integer comparison orders dates. The default max day of 31 covers any month.
        int key = (c.getYear() * 100 + c.getMonth()) * 100 + c.getDay();
        return key >= (minYear * 100 + minMonth) * 100 + minDay && key <= (maxYear * 100 + maxMonth) * 100 + maxDay;
    }

    /**
     * Sets the class that draws the weeks; it needs a (Context) constructor.
     */
    public void setWeekView(Class<?> cls) {
        // Rows are rebuilt only when the class changes, and then all six are replaced.
        if (cls != weekViewClass) {
            weekViewClass = cls;
            buildWeeks();
        }
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        showMonth(year, month);
    }

    public void scrollToPre() {
        // Crosses the year boundary: from January 2024 it asks for December 2023.
        showMonth(showMonth == 1 ? showYear - 1 : showYear, showMonth == 1 ? 12 : showMonth - 1);
    }

    public void scrollToNext() {
        showMonth(showMonth == 12 ? showYear + 1 : showYear, showMonth == 12 ? 1 : showMonth + 1);
    }

    private void showMonth(int year, int month) {
        // Counts months as year*12+month, so December 2023 (2023*12+12) sits just before January
        // 2024 (2024*12+1). Requests outside the range, or for the month already shown, end here
        // with no listener call.
        int wanted = year * 12 + month;
        if (wanted < minYear * 12 + minMonth || wanted > maxYear * 12 + maxMonth
                || (year == showYear && month == showMonth)) {
            return;
        }
        showYear = year;
        showMonth = month;
        // Refills before notifying, so the listener sees the rows already on the new month.
        fillWeeks();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void buildWeeks() {
        for (WeekView week : weeks) {
            removeView(week);
        }
        weeks.clear();
        // Six rows fit any month: 31 days starting on a Saturday span rows 0 to 5.
        for (int i = 0; i < 6; i++) {
            WeekView week;
            try {
                // The class must be WeekView or a subclass with a public (Context) constructor. If
                // that constructor is missing, the lookup fails and is rethrown as
                // IllegalArgumentException.
                week = (WeekView) weekViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No WeekView with a (Context) constructor: " + weekViewClass, e);
            }
            weeks.add(week);
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Rows get their days here, before their first measure, because WeekView.onMeasure and
        // onDraw use what setup passes them.
        fillWeeks();
    }

    private void fillWeeks() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        // clear() drops the current time fields, so only the first day of the shown month is set.
        // java.util months are 0-based, hence showMonth - 1.
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        // Sunday gives 0 and Saturday 6: the number of empty cells before day 1.
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int monthDays = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int w = 0; w < weeks.size(); w++) {
            Calendar[] days = new Calendar[7];
            for (int i = 0; i < 7; i++) {
                // If the 1st falls on a Wednesday (offset 3), cell w=0, i=3 gives day 1 and cell
                // w=1, i=0 gives day 5. Cells outside 1..monthDays stay null.
                int day = w * 7 + i - offset + 1;
                if (day >= 1 && day <= monthDays) {
                    days[i] = new Calendar();
                    days[i].setYear(showYear);
                    days[i].setMonth(showMonth);
                    days[i].setDay(day);
                    // Days without an entry in schemeDate get no mark.
                    days[i].mergeScheme(schemeDate.get(days[i].toString()));
                }
            }
            weeks.get(w).setup(this, Arrays.asList(days));
            // A row shows only when its first cell falls within the month. For a 28-day February
            // starting on a Sunday, row 4 would start at day 29, so it is hidden.
            weeks.get(w).setVisibility(w * 7 - offset + 1 <= monthDays ? VISIBLE : GONE);
        }
    }

    private void invalidateWeeks() {
        for (WeekView week : weeks) {
            week.invalidate();
        }
    }

    /**
     * Marks the days whose key (Calendar.toString()) is in the map with the map's Calendar.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        // The map itself is kept, not copied; a null map counts as no marks.
        this.schemeDate = schemeDate == null ? new HashMap<>() : schemeDate;
        fillWeeks();
    }

    public void clearSchemeDate() {
        schemeDate = new HashMap<>();
        fillWeeks();
    }

    /**
     * The picked days, earliest first; a copy.
     */
    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> list = new ArrayList<>(multiSelect);
        // Sorted by Calendar.compareTo, which compares yyyyMMdd strings, so 20231231 comes before
        // 20240101.
        Collections.sort(list);
        return list;
    }

    public void putMultiSelect(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            // Calendar.equals matches by date, so a day already picked is not added again.
            if (!multiSelect.contains(calendar)) {
                multiSelect.add(calendar);
            }
        }
        invalidateWeeks();
    }

    public void clearMultiSelect() {
        multiSelect.clear();
        invalidateWeeks();
    }

    boolean isSelected(Calendar day) {
        // The mode follows the listener: once a multi-select listener is set, the single selected
        // day is ignored.
        return onCalendarMultiSelectListener != null ? multiSelect.contains(day) : day.equals(selected);
    }

    void onDayClick(Calendar day) {
        // An out-of-range tap only goes to the listener of the current mode and changes nothing.
        if (!isInRange(day)) {
            if (onCalendarMultiSelectListener != null) {
                onCalendarMultiSelectListener.onCalendarMultiSelectOutOfRange(day);
            } else if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        // When the intercept listener returns true, the day is not selected and the listener is
        // told of the click instead.
        if (onCalendarInterceptListener != null && onCalendarInterceptListener.onCalendarIntercept(day)) {
            onCalendarInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (onCalendarMultiSelectListener != null) {
            // remove returns false when the day was not picked, so one tap toggles it.
            if (!multiSelect.remove(day)) {
                multiSelect.add(day);
            }
            invalidateWeeks();
            // The max size passed is Integer.MAX_VALUE, as this view sets no limit on the number
            // of picks.
            onCalendarMultiSelectListener.onCalendarMultiSelect(day, multiSelect.size(), Integer.MAX_VALUE);
        } else {
            // Replaces any earlier single selection; isSelected now matches only this date.
            selected = day;
            invalidateWeeks();
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarSelect(day, true);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the rows do. So a swipe across the rows, which
        // consume ACTION_DOWN, still changes the month, while taps still reach the rows.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
    }

    /**
     * Puts the calendar into multi-select mode.
     */
    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        onCalendarMultiSelectListener = listener;
        // Rows repaint because isSelected now reads multiSelect instead of selected.
        invalidateWeeks();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        onCalendarInterceptListener = listener;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
