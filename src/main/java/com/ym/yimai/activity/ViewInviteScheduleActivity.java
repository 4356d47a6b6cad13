/*
 * Lets the user pick a span of days on a calendar for another user, then sends that user an
 * invitation. initData reads the intent extras and binds the embedded private chat through initRm.
 * It then greys out days before today with setPastDate and fetches the other user's booked days
 * with scheduleList, whose reply setCalendar paints over those past-day marks; every month change
 * repeats both steps for the month shown. Picked days are kept sorted in days. The invite button
 * either passes the first and last picked dates to SelectNoticeActivity or, when a roleId came in,
 * chains jobsDetail, jobsInvitedArtist and sendInvite, which posts a custom message into the chat
 * and then opens InviteResultActivity.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.NoticeDetailBean;
import com.ym.yimai.bean.ScheduleBean;
import com.ym.yimai.bean.ScheduleChoiceBean;
import com.ym.yimai.rongim.RYInviteMessage;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.calendar.Calendar;
import com.ym.yimai.widget.calendar.CalendarView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewInviteScheduleActivity extends BaseActivity implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarMultiSelectListener, CalendarView.OnCalendarSelectListener {
    /**
     * Days picked so far, one entry per date, kept in ascending year, month, day order by
     * sortDays; the first and last entries are the start and end of the span.
     */
    private List<ScheduleChoiceBean> days;
    /**
     * When roleId is empty the invite button goes to SelectNoticeActivity; otherwise roleId is
     * parsed as an int for the invite request, so it must then be numeric.
     */
    private String otherUserid, roleId;
    /**
     * Defaults to 0 when the extra is absent; it is sent as id in the job detail request.
     */
    private int noticeId;
    @BindView(R.id.tv_start_day)
    TextView tv_start_day;
    @BindView(R.id.tv_end_day)
    TextView tv_end_day;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_year_start)
    TextView tv_year_start;
    @BindView(R.id.tv_year_end)
    TextView tv_year_end;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.toolbar_v)
    YmToolbar toolbar_v;
    /**
     * Booked entries from the last successful scheduleList reply; null until the first one
     * arrives.
     */
    private List<ScheduleBean> scheduleBeans;
    /**
     * Marks for the blocked past days of the shown month, built by setPastDate; setCalendar merges
     * booked days into this same map, so it then holds both kinds.
     */
    private Map<String, Calendar> pastCalendar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_invite_schedule;
    }


    @Override
    protected void initData() {
        super.initData();
        toolbar_v.setCenterText(getString(R.string.view_invite_schedule));
        toolbar_v.setBackListener(view -> finish());
        toolbar_v.setRightText(getString(R.string.empty_easy_photos));
        // Clearing resets both the calendar's own multi-select state and the local days list, and
        // the invite button stays disabled until a day is picked again.
        toolbar_v.setRightClickListener(view -> {
            calendarView.clearMultiSelect();
            if (days != null) {
                days.clear();
            }

            tv_start_day.setText(getString(R.string.empty));
            tv_end_day.setText(getString(R.string.empty));
            tv_invite.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
            tv_invite.setEnabled(false);
        });
        // The extras are read before initRm because it builds the chat target from otherUserid.
        roleId = getIntent().getStringExtra("roleId");
        noticeId = getIntent().getIntExtra("noticeId", 0);
        otherUserid = getIntent().getStringExtra("otherUserid");
        initRm();
        days = new ArrayList<>();
        tv_year_start.setText(calendarView.getCurYear() + "");
        tv_year_end.setText(calendarView.getCurYear() + "");
        // Length of the current month, e.g. 30 for a 30-day month, so setPastDate can walk every
        // date in it.
        int daysOfMonth = DateUtils.getDaysByYearMonth(calendarView.getCurYear(), calendarView.getCurMonth());
        //限制时间
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(), 2020, 12, 31);
        // With isCur true only days strictly before today are marked; if today is the 15th, days 1
        // through 14 are blocked.
        setPastDate(calendarView.getCurDay(), daysOfMonth, calendarView.getCurYear(), calendarView.getCurMonth(), true);
        calendarView.setOnCalendarMultiSelectListener(this);
        //点击事件
        calendarView.setOnCalendarSelectListener(this);
        // The intercept listener makes every date that carries a scheme, past or booked,
        // unselectable.
        calendarView.setOnCalendarInterceptListener(this);
        tv_invite.setOnClickListener(view -> {
            if (days == null || days.size() == 0) {
                showShortToast("请选择档期");
                return;
            }
            if (TextUtils.isEmpty(roleId)) {
                // Dates are written as year-month-day with month and day zero-padded, e.g. month 3
                // and day 7 become 03 and 07; because days is sorted, index 0 is the earliest pick
                // and the last index the latest.
                String start_time = this.days.get(0).getYear() + "-" + (this.days.get(0).getMoth() < 10 ? "0" + this.days.get(0).getMoth() : this.days.get(0).getMoth()) + "-" + (this.days.get(0).getDay() < 10 ? "0" + this.days.get(0).getDay() : this.days.get(0).getDay());
                String end_time = this.days.get(this.days.size() - 1).getYear() + "-" + (this.days.get(this.days.size() - 1).getMoth() < 10 ? "0" + this.days.get(this.days.size() - 1).getMoth() : this.days.get(this.days.size() - 1).getMoth()) + "-" + (this.days.get(this.days.size() - 1).getDay() < 10 ? "0" + this.days.get(this.days.size() - 1).getDay() : this.days.get(this.days.size() - 1).getDay());
                Intent intent = new Intent(mContext, SelectNoticeActivity.class);
                intent.putExtra("otherUserid", otherUserid);
                intent.putExtra("start_time", start_time);
                intent.putExtra("end_time", end_time);
                startActivity(intent);
            } else {
                // With a roleId the invite goes through the three-request chain that starts here.
                jobsDetail();
            }

        });
        // Only the month numbers are compared. A shown month below the current one passes day
        // equal to the month length with isCur false, so every day is marked. A higher month
        // passes 0, which marks none. The current month marks the days before today.
        calendarView.setOnMonthChangeListener((year, month) -> {
            int days1 = DateUtils.getDaysByYearMonth(year, month);

            if (calendarView.getCurMonth() > month) {
                setPastDate(days1, days1, year, month, false);
            } else if (calendarView.getCurMonth() < month) {
                setPastDate(0, days1, year, month, false);
            } else {
                setPastDate(calendarView.getCurDay(), days1, year, month, true);
            }

            // Booked days are fetched after the past-day marks are set, so setCalendar layers them
            // on top.
            scheduleList(year, month);
        });
        scheduleList(calendarView.getCurYear(), calendarView.getCurMonth());
    }


    /**
     * Turns scheduleBeans into grey marks on the given month. It clears all marks first, then
     * returns with nothing painted if no list has arrived yet.
     */
    private void setCalendar(int year, int month) {
        calendarView.clearSchemeDate();
        Map<String, Calendar> map = new HashMap<>();
        if (scheduleBeans == null) {
            return;
        }
        for (int i = 0; i < scheduleBeans.size(); i++) {
            // Spaces are removed and the first eight characters kept; substring(6) then takes the
            // last two of those as the day number, and parseInt accepts a leading zero such as 07.
            String dateStart = scheduleBeans.get(i).getStart_time().replace(" ", "").substring(0, 8);
            String dateEnd = scheduleBeans.get(i).getEnd_time().replace(" ", "").substring(0, 8);
            int compareDate = DateUtil.compareDate(dateStart, dateEnd, 0);
            String startDay = dateStart.substring(6);
            String endDay = dateEnd.substring(6);
            if (startDay.startsWith("0")) {
                startDay.substring(1);
            }
            if (startDay.startsWith("0")) {
                endDay.substring(1);
            }
            // A compareDate result of 0 adds a single mark for the start day. Any other result
            // marks each day from the start day to the end day inclusive, all in the year and
            // month passed in; e.g. days 05 to 08 give four marks.
            if (compareDate == 0) {
                map.put(getSchemeCalendar(year, month, Integer.parseInt(startDay), 0xff979797, "通").toString(),
                        getSchemeCalendar(year, month, Integer.parseInt(startDay), 0xff979797, "通"));
            } else {
                for (int j = Integer.parseInt(startDay); j <= Integer.parseInt(endDay); j++) {
                    map.put(getSchemeCalendar(year, month, j, 0xff979797, "通").toString(),
                            getSchemeCalendar(year, month, j, 0xff979797, "通"));
                }
            }
        }

        // Booked marks are merged into the past-day map, so both kinds stay visible and both block
        // selection through onCalendarIntercept; where both hold the same key, putAll keeps the
        // booked entry.
        if (pastCalendar != null) {
            pastCalendar.putAll(map);
            calendarView.setSchemeDate(pastCalendar);
        } else {
            calendarView.setSchemeDate(map);
        }

    }

    /**
     * Builds white marks for the blocked days of one month, replaces all calendar marks with them
     * and keeps the map in pastCalendar for setCalendar to extend. day is the cut-off: with isCur
     * the days before it are marked, otherwise the days up to and including it. So day 0 marks
     * none and a day equal to the month length marks all.
     */
    private void setPastDate(int day, int days, int curYear, int curMonth, boolean isCur) {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 1; i <= days; i++) {
            if (isCur) {
                if (i < day) {
                    map.put(getSchemeCalendar(curYear, curMonth, i, 0xffffffff, "假").toString(),
                            getSchemeCalendar(curYear, curMonth, 1, 0xffffffff, "假"));
                }
            } else {
                if (i <= day) {
                    map.put(getSchemeCalendar(curYear, curMonth, i, 0xffffffff, "假").toString(),
                            getSchemeCalendar(curYear, curMonth, 1, 0xffffffff, "假"));
                }
            }
        }
        // Clearing first drops any booked marks left from a previously shown month.
        calendarView.clearSchemeDate();
        calendarView.setSchemeDate(map);
        pastCalendar = map;
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning true blocks selection of the date, so any date with a scheme can never be
        // picked.
        return calendar.hasScheme();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    /**
     * Tapping a date already in days removes it, because isInclude deletes it as a side effect;
     * tapping a new date adds it. The list is then re-sorted so index 0 and the last index give
     * the span shown, e.g. picks of the 9th, 3rd and 6th of month 5 show 5.3 to 5.9.
     */
    @Override
    public void onCalendarMultiSelect(Calendar calendar, int i, int i1) {
        Logger.d(calendar.getDay());
        if (!isInclude(calendar.getYear(), calendar.getMonth(), calendar.getDay())) {
            days.add(new ScheduleChoiceBean(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        }
        sortDays();
        if (days != null && days.size() > 0) {
            tv_start_day.setText(days.get(0).getMoth() + "." + days.get(0).getDay());
            tv_end_day.setText(days.get(days.size() - 1).getMoth() + "." + days.get(days.size() - 1).getDay());
            tv_year_start.setText(days.get(0).getYear() + "");
            tv_year_end.setText(days.get(days.size() - 1).getYear() + "");
            tv_invite.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
            tv_invite.setEnabled(true);
        } else {
            // When the last pick has been removed the labels reset, the year labels fall back to
            // the tapped date's year and the invite button is disabled.
            tv_start_day.setText(getString(R.string.empty));
            tv_end_day.setText(getString(R.string.empty));
            tv_year_start.setText(calendar.getYear() + "");
            tv_year_end.setText(calendar.getYear() + "");
            tv_invite.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
            tv_invite.setEnabled(false);
        }
    }

    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
        Logger.d(calendar.getDay());
    }

    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int i) {
        // The toast shows the maximum selection count reported by the calendar.
        showShortToast("超过最大选择数量" + i);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        Logger.d(calendar.getDay());
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Shows the tapped date, the click flag and the date's scheme text in a toast.
        showShortToast(calendar.getYear() + "  --  " + calendar.getMonth() + "  -- " + calendar.getDay() + "  --  " + isClick + "  --   " + calendar.getScheme());
    }

    /**
     * Reports whether the date is already picked and, if so, removes it from days before returning
     * true; onCalendarMultiSelect relies on this removal to toggle a pick off. An empty or null
     * list returns false.
     */
    private boolean isInclude(int year, int month, int day) {
        if (days == null || days.size() == 0) {
            return false;
        }
        for (int i = 0; i < days.size(); i++) {
            if (year == days.get(i).getYear() && month == days.get(i).getMoth() && day == days.get(i).getDay()) {
                days.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a Calendar for one date whose main scheme uses the given color and text, plus three
     * further scheme entries that are the same on every call.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    private void sortDays() {
        if (days == null) {
            return;
        }
        // 按年、月、日升序排列
        Collections.sort(days, (first, second) -> {
            if (first.getYear() != second.getYear()) {
                return first.getYear() - second.getYear();
            }
            if (first.getMoth() != second.getMoth()) {
                return first.getMoth() - second.getMoth();
            }
            return first.getDay() - second.getDay();
        });
    }

    /**
     * 初始化个人用户信息  这里要调用融云用户信息后台接口
     **/
    private UserInfo findUserById(String id) {
        // The lookup is asynchronous. The request is only started here and the method returns null
        // at once. When a reply with code 200 arrives, its id, name and avatar are pushed into
        // RongIM's user cache through refreshUserInfoCache.
        String url = YmApi.imUser + id;
        GetRequest getInfo = RxHttpUtils.get(url)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true);
        getInfo.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    //请求成功

                    JSONObject data = jsonObject.getJSONObject("data");
                    String id = data.getString("id");
                    String name = data.getString("name");
                    String avatar = data.getString("avatar");
                    UserInfo userInfo = new UserInfo(id, name, Uri.parse(avatar));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);

                } else {
                    // A reply other than code 200 shows the server's msg as a toast.
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
        return null;
    }

    /**
     * Points the layout's conversation fragment at the private chat with otherUserid. It then
     * connects to RongIM with the token saved under RIM_Token and registers findUserById as the
     * user info provider.
     */
    private void initRm() {
        //加载会话
        UriFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName()).appendQueryParameter("targetId", otherUserid).build();
        // If the layout has no conversation fragment, nothing is connected or registered.
        if (fragment == null) {
            return;
        }
        fragment.setUri(uri);
        String token = SpCache.getInstance(mContext).get("RIM_Token", "");
        RongIM.connect(token, new RongIMClient.ConnectCallbackEx() {
            @Override
            public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Logger.d("错误码++++++" + databaseOpenStatus);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("错误码++++++" + errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                Logger.d("错误码++++++");
            }

            @Override
            public void onSuccess(String s) {
                Logger.d("当前 token 对应的用户 id++++++" + s);
            }
        });

        // The true argument asks RongIM to cache the user info the provider returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                Logger.d("根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK   " + s);
                return findUserById(s);
            }
        }, true);
    }

    /**
     * First step of the invite chain. It posts noticeId as id, and on code 200 parses data into a
     * NoticeDetailBean and hands it to jobsInvitedArtist. On code 1002 it closes every activity,
     * blanks the saved access_token and opens LoginActivity; any other code shows msg.
     */
    private void jobsDetail() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("id", noticeId);
        PostRequest tokenInvalid = RxHttpUtils.post(YmApi.jobsDetail)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(parmas));
        tokenInvalid.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    NoticeDetailBean noticeDetail = JSON.toJavaObject(jsonObject.getJSONObject("data"), NoticeDetailBean.class);
                    jobsInvitedArtist(noticeDetail);
                } else if (1002 == code) {
                    //token过期
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }

        });
    }

    /**
     * Second step. It posts roleId, parsed to an int, together with otherUserid. On code 200,
     * job_id and appl_id from the reply go to sendInvite along with the notice detail; codes 1002
     * and others are handled as in jobsDetail.
     */
    private void jobsInvitedArtist(NoticeDetailBean noticeDetail) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("id", Integer.parseInt(roleId));
        parmas.put("user_id", otherUserid);
        PostRequest tokenInvalid = RxHttpUtils.post(YmApi.jobsInvitedArtist)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(parmas));
        tokenInvalid.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String jobId = data.getString("job_id");
                    String applId = data.getString("appl_id");
                    sendInvite(noticeDetail, jobId, applId);
                } else if (1002 == code) {
                    //token过期
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }

        });
    }

    /**
     * Requests otherUserid's schedule for one month, sending date as year and zero-padded month,
     * e.g. month 4 is sent as 04. On code 200 the list replaces scheduleBeans and setCalendar
     * draws it for the same year and month. A failed request is only logged and shows no toast.
     */
    private void scheduleList(int year, int month) {
        Map<String, Object> parmas = new HashMap<>();
        String dateStr = year + "-" + (month < 10 ? "0" + month : month);
        parmas.put("date", dateStr);
        parmas.put("user_id", otherUserid);
        PostRequest tokenInvalid = RxHttpUtils.post(YmApi.scheduleList)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(parmas));
        tokenInvalid.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    scheduleBeans = JSON.parseArray(jsonObject.getString("data"), ScheduleBean.class);
                    setCalendar(year, month);
                } else if (1002 == code) {
                    //token过期
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }

        });
    }

    /**
     * Last step. The job and application ids are wrapped in an RYInviteMessage addressed to
     * otherUserid in a private chat. The current user's id, name and avatar are set as sender info
     * and attached to the message before it is sent. Only onSuccess leaves the screen, opening
     * InviteResultActivity and finishing this one; a failed send shows a toast and keeps the
     * screen open.
     */
    public void sendInvite(NoticeDetailBean noticeDetailBean, String jobId, String applId) {
        RYInviteMessage ryInviteMessage = new RYInviteMessage();
        ryInviteMessage.setTitle(getString(R.string.rm_message_title));
        ryInviteMessage.setRoleStr("演艺");
        ryInviteMessage.setPublishTime(noticeDetailBean.getWork_time());
        ryInviteMessage.setAcceptType("1");
        ryInviteMessage.setApplyId(applId);
        ryInviteMessage.setNoticeId("" + jobId);
        Message message = Message.obtain(otherUserid, Conversation.ConversationType.PRIVATE, ryInviteMessage);
        message.setSenderUserId(YmApplication.userId);
        // YmApplication.userBean must already be loaded here, because its avatar is read directly.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(YmApplication.userId, YmApplication.userName, Uri.parse(YmApplication.userBean.getAvatar())));
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        /**
         * 发送自定义消息,并显示在会话列表
         */
        RongIM.getInstance().sendMessage(message, "您有新的消息", noticeDetailBean.getTitle(), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Logger.d("消息添加到本地数据库" + message);
            }

            @Override
            public void onSuccess(Message message) {
                Logger.d("消息发送成功" + message);
                launchActivity(new Intent(mContext, InviteResultActivity.class));
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Logger.d("消息发送失败" + message);
                showShortToast("消息发送失败");
            }
        });

    }
}
