/*
 * Draws one week of seven day cells at the calendar's item height, splitting its width into seven
 * equal columns. CalendarView hands each row itself and the seven days through setup, which has to
 * come before the first measure and draw since both use them. For each non-null day, onDraw paints
 * the selected circle, then the mark, then the number on top, asking the calendar about selection,
 * range and today. A tap that moves less than the touch slop is mapped to its column and passed to
 * CalendarView.onDayClick.
 */
package com.ym.yimai.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * One row (week) of the CalendarView: seven cells, Sunday first, empty where a day belongs to
 * another month. It draws each day through onDrawSelected, onDrawScheme and onDrawText, which a
 * subclass handed to CalendarView.setWeekView may override, and passes taps on to the calendar.
 */
public class WeekView extends View {

    /**
     * Protected so that a subclass's overrides draw with the same paints. The drawing methods set
     * the colour before each use, as the paints are shared across cells.
     */
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarView calendarView;
    private List<Calendar> days;
    /**
     * Where the finger went down; compared with ACTION_UP to tell a tap from a swipe.
     */
    private float downX, downY;

    public WeekView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * density);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setTextSize(9 * density);
        selectedPaint.setColor(0xFF8A5CF6);
    }

    void setup(CalendarView calendarView, List<Calendar> days) {
        this.calendarView = calendarView;
        this.days = days;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height always comes from CalendarView, whatever the height spec says.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), calendarView.getCalendarItemHeight());
    }

    protected int getItemWidth() {
        // Integer division: a 1080px row without padding gives 154px cells and leaves 2px unused
        // at the right.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getItemWidth();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            if (day == null) {
                continue;
            }
            // y is 0 because each row draws its cells from its own top.
            int x = getPaddingLeft() + i * width;
            boolean selected = calendarView.isSelected(day);
            if (selected) {
                onDrawSelected(canvas, day, x, 0);
            }
            if (day.hasScheme()) {
                onDrawScheme(canvas, day, x, 0);
            }
            onDrawText(canvas, day, x, 0, day.hasScheme(), selected);
        }
    }

    /**
     * Draws the mark of a selected day: a filled circle.
     */
    protected void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y) {
        float radius = Math.min(getItemWidth(), getHeight()) * 0.4f;
        canvas.drawCircle(x + getItemWidth() / 2f, y + getHeight() / 2f, radius, selectedPaint);
    }

    /**
     * Draws the mark of a marked day: a dot in its colour under the number.
     */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        schemePaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(x + getItemWidth() / 2f, y + getHeight() * 0.85f, getHeight() * 0.05f, schemePaint);
    }

    /**
     * Draws the day's number: white on a selected day, grey outside the range, purple for today.
     */
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int color = 0xFF333333;
        if (isSelected) {
            color = 0xFFFFFFFF;
        } else if (!calendarView.isInRange(calendar)) {
            color = 0xFFCCCCCC;
        } else if (calendar.isSameDay(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay())) {
            color = 0xFF8A5CF6;
        }
        textPaint.setColor(color);
        // Subtracting half of descent plus ascent centres the glyphs vertically in the row.
        float baseline = y + getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(calendar.getDay()), x + getItemWidth() / 2f, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Consuming ACTION_DOWN is what makes this view receive the later ACTION_UP.
            return true;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
            // Math.max keeps a zero width before layout from dividing by zero. With 154px cells a
            // tap at x=500 maps to column 3, while a tap in the 2px left over maps to 7, which the
            // size check rejects.
            int index = (int) ((event.getX() - getPaddingLeft()) / Math.max(1, getItemWidth()));
            if (index >= 0 && index < days.size() && days.get(index) != null) {
                calendarView.onDayClick(days.get(index));
            }
            return true;
        }
        // Moves, cancels and other events fall through to the default View handling.
        return super.onTouchEvent(event);
    }
}
