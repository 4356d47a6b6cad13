/*
 * Monthly schedule screen. For a given year and month it posts a request to the schedule API,
 * fills a shared entry list, marks each entry's days on the calendar with a color and a
 * one-character label chosen by calendar_type, and lists the entries below. Each response, success
 * or error, ends in setAdapter, which redraws the calendar marks and then refreshes the list.
 * Switching months on the calendar and event codes 60011 or 60021 fetch again, the latter for the
 * remembered month in yearY and monthM. Response code 1002 clears the stored token and sends the
 * user to login. When the screen was opened from a push, back goes through finishPushActivity
 * instead.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.ScheduleAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.ScheduleBean;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.calendar.Calendar;
import com.ym.yimai.widget.calendar.CalendarView;
import com.ym.yimai.widget.calendar.CustomWeekView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleActivity extends BaseActivity {

    @BindView(R.id.toolbar_s)
    YmToolbar toolbar;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_all)
    TextView tv_all;

    /**
     * Read from the launching intent; it decides how back and the toolbar back button leave the
     * screen.
     */
    private boolean fromJPush;
    /**
     * Passed to finishPushActivity when leaving a screen opened from a push.
     */
    private String currentActivity;
    /**
     * One instance shared with the adapter; it is cleared and refilled in place, so the adapter
     * sees each new month.
     */
    private List<ScheduleBean> list;
    private ScheduleAdapter adapter;
    /**
     * yearY and monthM remember the month last requested, so event refreshes reload that same
     * month.
     */
    private int yearY;
    private int monthM;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    /**
     * 添加计划
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a calendar marker for one day; callers build it twice with the same arguments,
        // using one as the map key through toString and the other as the value.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Posts {"date": "year-MM"} and hands the outcome to setAdapter with the same year and month.
     */
    private void scheduleList(int year, int month) {

        Map<String, Object> map = new HashMap<>();
        String monthStr = month + "";
        // Zero-pads the month: 3 becomes "03", while 11 stays "11".
        if (month < 10) {
            monthStr = "0" + month;
        }

        String data = year + "-" + monthStr;
        map.put("date", data);
        PostRequest request = (PostRequest) RxHttpUtils.post(YmApi.scheduleList).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map));
        request.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());

                // On failure the list is left as it was and the screen is still redrawn.
                setAdapter(year, month);

            }

            @Override
            public void onSuccess(CacheResult<String> result) {

                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {

                    // Clears and refills in place rather than replacing the list, because the
                    // adapter holds this same instance.
                    list.clear();
                    List<ScheduleBean> scheduleBeans = JSON.parseArray(jsonObject.getString("data"), ScheduleBean.class);
                    list.addAll(scheduleBeans);

                } else if (1002 == code) {

                    // Code 1002 closes every activity, empties the stored access token and opens
                    // the login screen.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));

                } else {

                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);

                }
                // Runs after all three result branches, so calendar marks and list always match
                // the current contents of list.
                setAdapter(year, month);
            }
        });

    }

    /**
     * Draws the calendar marks first, then creates the adapter once or refreshes it; both
     * listeners are set again on every call.
     */
    private void setAdapter(int year, int month) {
        setCalendar(year, month);

        if (adapter == null) {
            adapter = new ScheduleAdapter(mContext, list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        adapter.setItemListener(new ScheduleAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent intent = new Intent(mContext, ScheduleDetailActivity.class);
                // The detail screen receives the entry id under the key ids; the toolbar add
                // button opens the same screen without it.
                intent.putExtra("ids", list.get(position).getId());
                startActivity(intent);
            }
        });

        adapter.setCancelListener(new ScheduleAdapter.CancelListener() {
            @Override
            public void cancel(View view, int position) {
                // Cancel only shows a toast here.
                showLongToast("取消");
            }
        });
    }

    /**
     * Rebuilds every calendar mark from list. Marks are keyed by the marker's string form, so a
     * later entry on the same day replaces an earlier one.
     */
    private void setCalendar(int year, int month) {

        mCalendarView.clearSchemeDate();
        Map<String, Calendar> map = new HashMap<>();


        // With no list there are no marks to add, and the month listener below is not set.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {

            // Spaces are removed and the first eight characters are kept as a compact date whose
            // last two characters are the day.
            String startTimeData = list.get(i).getStart_time().replace(" ", "");
            startTimeData = startTimeData.substring(0, 8);
            String endTimeData = list.get(i).getEnd_time().replace(" ", "");
            endTimeData = endTimeData.substring(0, 8);

            // A result of 0 from compareDate takes the single-day branch below; any other value
            // marks a range of days.
            int sub = DateUtil.compareDate(startTimeData, endTimeData, 0);

            String startDay = startTimeData.substring(6);
            String endDay = endTimeData.substring(6);

            // Drops a leading zero from the day, so "05" becomes "5" before it is parsed.
            if (startDay.startsWith("0")) {
                startDay = startDay.substring(1);
            }
            if (startDay.startsWith("0")) {
                endDay = endDay.substring(1);
            }

            // Type 1 is labelled 通, type 2 is labelled 休, and every other type is labelled 事, each
            // with its own ARGB color.
            if (sub == 0) {

                if (list.get(i).getCalendar_type() == 1) {

                    map.put(getSchemeCalendar(year, month, Integer.parseInt(startDay), 0xFFF6AE37, "通").toString(),
                            getSchemeCalendar(year, month, Integer.parseInt(startDay), 0xFFF6AE37, "通"));

                } else if (list.get(i).getCalendar_type() == 2) {

                    map.put(getSchemeCalendar(year, month, Integer.parseInt(startDay), 0xFF58BE68, "休").toString(),
                            getSchemeCalendar(year, month, Integer.parseInt(startDay), 0xFF58BE68, "休"));
                } else {

                    map.put(getSchemeCalendar(year, month, Integer.parseInt(startDay), 0xFF027BFF, "事").toString(),
                            getSchemeCalendar(year, month, Integer.parseInt(startDay), 0xFF027BFF, "事"));

                }

            } else {
                // Marks each day from start to end inclusive; for example, days 5 to 7 give three
                // marks. Every mark uses the year and month passed in, not the ones in the entry.
                for (int j = Integer.parseInt(startDay); j <= Integer.parseInt(endDay); j++) {
                    if (list.get(i).getCalendar_type() == 1) {

                        map.put(getSchemeCalendar(year, month, j, 0xFFF6AE37, "通").toString(),
                                getSchemeCalendar(year, month, j, 0xFFF6AE37, "通"));
                    } else if (list.get(i).getCalendar_type() == 2) {

                        map.put(getSchemeCalendar(year, month, j, 0xFF58BE68, "休").toString(),
                                getSchemeCalendar(year, month, j, 0xFF58BE68, "休"));
                    } else {

                        map.put(getSchemeCalendar(year, month, j, 0xFF027BFF, "事").toString(),
                                getSchemeCalendar(year, month, j, 0xFF027BFF, "事"));
                    }
                }
            }
        }
        // The week view class is set before the marks are applied.
        mCalendarView.setWeekView(CustomWeekView.class);
        mCalendarView.setSchemeDate(map);

        //月份切换
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                yearY = year;
                monthM = month;
                scheduleList(year, month);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        toolbar.setCenterText(getString(R.string.my_schedule));
        toolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the hardware back handling in onKeyUp.
                if (fromJPush) {
                    finishPushActivity(currentActivity);
                } else {
                    finish();
                }
            }
        });
        // The right-hand add button opens an empty detail screen.
        toolbar.setRightText("+" + getString(R.string.add));
        toolbar.setRightTextColor(getColor(R.color.purple));
        toolbar.setRightBackground(getDrawable(R.drawable.bg_in_white_out_purple_radius_4));
        toolbar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(new Intent(mContext, ScheduleDetailActivity.class));
            }
        });

        // Must exist before the first request, because both response callbacks read and write it.
        list = new ArrayList<>();

        // Both extras are optional; without them the screen behaves as a normal push-free page.
        fromJPush = getIntent().getBooleanExtra("fromJPush", false);
        currentActivity = getIntent().getStringExtra("currentActivity");

        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        //获取当前日期
        yearY = mCalendarView.getCurYear();
        // The first load uses the calendar's current month.
        monthM = mCalendarView.getCurMonth();

        //默认第一次进入页面，调用当月页面
        scheduleList(yearY, monthM);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is taken over only for push launches; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fromJPush) {
                finishPushActivity(currentActivity);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);

        if (message != null) {
            // Both codes reload the remembered month, so list and marks are rebuilt.
            if (60011 == message.getCode()) {
                scheduleList(yearY, monthM);
            } else if (60021 == message.getCode()) {
                scheduleList(yearY, monthM);
            }
        }
    }
}
