package com.ym.yimai.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Week row of the schedule: a marked day carries its mark's text (e.g. "通", "休", "事") in a
 * small circle of the mark's colour at the top right of the day.
 */
public class CustomWeekView extends WeekView {

    public CustomWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        float radius = schemePaint.getTextSize() * 0.8f;
        float cx = x + getItemWidth() * 0.8f, cy = y + radius + 2;
        schemePaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(cx, cy, radius, schemePaint);
        if (calendar.getScheme() != null) {
            schemePaint.setColor(0xFFFFFFFF);
            canvas.drawText(calendar.getScheme(), cx, cy - (schemePaint.descent() + schemePaint.ascent()) / 2, schemePaint);
        }
    }
}
