/*
 * Shows one schedule entry as a form that creates a new entry or views, edits and deletes an
 * existing one, chosen by the integer "ids" extra, where 0 means new. initData wires the toolbar
 * and builds the three-item type grid before it optionally loads the entry with getData. It also
 * prepares one shared bottom time picker, whose callback fills the start or end row according to
 * the type field set by the row that opened it. submitAdd and scheduleEdit validate the same form
 * and post the same JSON fields, with edit adding the id, while scheduleDelete posts only the id.
 * All four server callbacks branch the same way: 200 is success, 1002 sends the user back to
 * login, and any other code shows the server's msg.
 */
package com.ym.yimai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.ScheduleTypeAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.ScheduleTypeBean;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.SwitchButton;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.timepicker.DatePickDialog;
import com.ym.yimai.widget.timepicker.OnChangeLisener;
import com.ym.yimai.widget.timepicker.bean.DateType;
import com.ym.yimai.widget.tpickview.builder.TimePickerBuilder;
import com.ym.yimai.widget.tpickview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScheduleDetailActivity extends BaseActivity {

    @BindView(R.id.et_schedule_name)
    EditText et_schedule_name;
    @BindView(R.id.et_event_address)
    EditText et_event_address;
    @BindView(R.id.rl_event_time_start)
    RelativeLayout rl_event_time_start;
    @BindView(R.id.rl_event_time_stop)
    RelativeLayout rl_event_time_stop;
    @BindView(R.id.sw_accept)
    SwitchButton sw_accept;
    @BindView(R.id.et_add_remark)
    EditText et_add_remark;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar_s)
    YmToolbar toolbar_s;
    @BindView(R.id.tv_del_schedule)
    TextView tv_del_schedule;
    @BindView(R.id.tv_event_time_start)
    TextView tv_event_time_start;
    @BindView(R.id.tv_event_time_stop)
    TextView tv_event_time_stop;


    /**
     * Backing list for the type grid, created in setAdapter; its item values 1, 2 and 3 are what
     * calendar_type and the server's calendar_type are matched against. It is null until
     * setAdapter runs, so getData and isCheck depend on initData calling setAdapter first.
     */
    private List<ScheduleTypeBean> scheduleTypeBeans;

    private ScheduleTypeAdapter adapter;
    private String name;//名称
    private String address;//地址
    private String active_time;//活动时间
    /**
     * Set by onClick just before the picker opens, so the shared picker callback knows whether the
     * chosen time is for the start row (1) or, for any other value, the end row.
     */
    private int type;//1：开始时间    2：结束时间
    /**
     * start_time and end_time hold the converted values of picked times and use 0 to mean not
     * picked yet; the picker callback compares a new pick only against whichever of the two is
     * non-zero.
     */
    private long start_time;
    private long end_time;
    /**
     * -1 means no type chosen. A grid tap sets it, and isCheck also refreshes it from the checked
     * item, which is the value that gets submitted.
     */
    private int calendar_type = -1;//日程类型
    /**
     * Mirrors the switch through its listener; the add and edit requests read
     * sw_accept.isChecked() directly rather than this field.
     */
    private boolean is_reminder;//是否提前一天提醒，true是，false否
    private String remark;//备注

    /**
     * 0 selects create mode; any other value is used as the path segment for loading and as the id
     * sent for edit and delete.
     */
    private int id;//详情id
    /**
     * Used only for an existing entry: false while the form is read-only, and true after the
     * toolbar button has enabled it, so that the next press submits the edit.
     */
    private boolean isCanEdit = false; //是否可以编辑

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_detail;
    }

    /**
     * Built once in initTimePicker and reused by both time rows.
     */
    private TimePickerView pvTime;
    /**
     * Captured when the activity is created, so it holds that moment; it is the picker's lower
     * bound and the date the picker opens on for both rows.
     */
    private Calendar startDate = Calendar.getInstance();
    /**
     * Upper bound of the picker range; initData moves it to 31 December of the following year.
     */
    private Calendar endDate = Calendar.getInstance();
    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent, which makes the screen a new-entry form.
        id = getIntent().getIntExtra("ids",0);

        toolbar_s.setCenterText(getString(R.string.schedule_detail));
        toolbar_s.setBackListener(v -> finish());
        toolbar_s.setRightTextColor(getColor(R.color.purple));
        // In create mode every press submits. For an existing entry, presses alternate. The first
        // press enables the form and calls setKeyboardStatus with true on the name field. The
        // second calls it with false and sends the edit. isCanEdit flips on each press.
        toolbar_s.setRightClickListener(v -> {
            if(id == 0){
                submitAdd();
            }else {
                toolbar_s.setRightText(getString(R.string.complete));
                if(isCanEdit){
                    setKeyboardStatus(false, et_schedule_name);
                    scheduleEdit();//编辑表单数据
                    isCanEdit = false;
                }else {
                    setKeyboardStatus(true, et_schedule_name);
                    setCanceEdit(true);
                    isCanEdit = true;
                }

            }
        });

        // setAdapter must run in both branches before getData, because the detail callback marks
        // the matching type in scheduleTypeBeans.
        if(id == 0){
            setCanceEdit(true);
            toolbar_s.setRightText(getString(R.string.complete));
            tv_del_schedule.setVisibility(View.GONE);
            setAdapter();
        }else {
            setCanceEdit(false);
            toolbar_s.setRightText(getString(R.string.change));
            tv_del_schedule.setVisibility(View.VISIBLE);
            setAdapter();
            getData();
        }

        sw_accept.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                is_reminder = true;
            }else {
                is_reminder = false;
            }
        });
        // Re-sets startDate from its own year, month, day, hour and minute, so it still holds the
        // moment it was created.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH),startDate.get(Calendar.HOUR_OF_DAY),startDate.get(Calendar.MINUTE));
        // Calendar months are zero-based, so 11 is December: in year Y, the last selectable day is
        // 31 December of Y+1.
        endDate.set(endDate.get(Calendar.YEAR)+1, 11, 31);
        // Must follow both bound assignments, since the builder reads startDate and endDate for
        // its initial date and range.
        initTimePicker();

    }

    private void initTimePicker() {
        // Runs when a time is confirmed. The date is formatted to minute precision, then converted
        // with Utils.transferDateSeconds. A pick for which DateUtils.isPastTimes returns true is
        // refused with a toast. On any refusal, the row text and the stored value stay unchanged.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            if(DateUtils.isPastTimes(date,new Date())){
                showShortToast("您选择的是过去时间,请重新选择");
                return;
            }
            // Start pick: accepted outright when no end is stored. When an end exists, the pick is
            // refused only if its value is strictly greater than end_time. For example, with
            // end_time 5000, a start converting to 5200 is refused, while one converting to 5000
            // is accepted.
            if(1 == type){
                if(0 == start_time&&0==end_time){
                    tv_event_time_start.setText(simpleDateFormat.format(date));
                    start_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
                }else if(0 != start_time&&0!=end_time){
                    if(Utils.transferDateSeconds(simpleDateFormat.format(date))>end_time){
                        showShortToast("开始时间不能大于结束时间");
                        return;
                    }else {
                        tv_event_time_start.setText(simpleDateFormat.format(date));
                        start_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
                    }
                }else{
                    // Exactly one of the two is set here. If it is start_time, the new start
                    // simply replaces it; otherwise only end_time exists, and it bounds the pick.
                    if(0 != start_time){
                        tv_event_time_start.setText(simpleDateFormat.format(date));
                        start_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
                    }else {
                        if(Utils.transferDateSeconds(simpleDateFormat.format(date))>end_time){
                            showShortToast("开始时间不能大于结束时间");
                            return;
                        }else {
                            tv_event_time_start.setText(simpleDateFormat.format(date));
                            start_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
                        }
                    }
                }

            }else {
                // End pick mirrors the start rules: it is refused only when a stored start_time is
                // strictly greater than the new value, so an end equal to the start is allowed.
                if(0 == start_time&&0==end_time){
                    tv_event_time_stop.setText(simpleDateFormat.format(date));
                    end_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
                }else if(0 != start_time&&0!=end_time){
                    if(start_time > Utils.transferDateSeconds(simpleDateFormat.format(date))){
                        showShortToast("结束时间不能小于开始时间");
                        return;
                    }else {
                        tv_event_time_stop.setText(simpleDateFormat.format(date));
                        end_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
                    }
                }else{
                    // Exactly one is set: a stored start bounds the new end, while a stored end on
                    // its own is simply replaced.
                    if(0 != start_time){
                        if(start_time > Utils.transferDateSeconds(simpleDateFormat.format(date))){
                            showShortToast("结束时间不能小于开始时间");
                            return;
                        }else {
                            tv_event_time_stop.setText(simpleDateFormat.format(date));
                            end_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
                        }
                    }else {
                        tv_event_time_stop.setText(simpleDateFormat.format(date));
                        end_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
                    }
                }
            }
            Logger.i("pvTime", "onTimeSelect");
        }).setTimeSelectChangeListener(date -> Logger.i("pvTime", "onTimeSelectChanged"))
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false}).isDialog(true)
                .addOnCancelClickListener(view -> Logger.i("pvTime", "onCancelClickListener"))
                .setItemVisibleCount(4)
                .setLineSpacingMultiplier(2.8f)
                .isAlphaGradient(true)
                .build();
        // Labels the picker with the current-time text from DateUtil; onClick refreshes this label
        // on every opening.
        pvTime.setCurrentTimeText(DateUtil.getCurrentTime());
        // Because the picker is built as a dialog, its container is pinned to the bottom at full
        // width, with a slide animation and a 0.3 dim. The null checks skip this styling when no
        // dialog or window exists.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * 5、提交新增档期
     */
    private void submitAdd() {
        // Checks run in form order and stop at the first failure with a single toast. isCheck also
        // copies the checked type into calendar_type, so the value posted below is the grid's
        // current choice.
        if(!isCheck()){
            showShortToast("请选择档期类型");
            return;
        }
        if(TextUtils.isEmpty(et_schedule_name.getText().toString())){
            showShortToast("请输入档期名称");
            return;
        }
        if(TextUtils.isEmpty(et_event_address.getText().toString())){
            showShortToast("请输入活动地点");
            return;
        }
        if(TextUtils.isEmpty(tv_event_time_start.getText().toString())){
            showShortToast("请选择活动开始时间");
            return;
        }
        if(TextUtils.isEmpty(tv_event_time_stop.getText().toString())){
            showShortToast("请选择活动结束时间");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Hyphens inside each time text become spaces, so the one remaining hyphen separates start
        // from end: two texts shaped yyyy-MM-dd HH:mm become yyyy MM dd HH:mm-yyyy MM dd HH:mm.
        map.put("active_time", tv_event_time_start.getText().toString().replace("-"," ")+"-"+tv_event_time_stop.getText().toString().replace("-"," "));//活动时间
        map.put("address", et_event_address.getText().toString());
        map.put("calendar_type", calendar_type);
        map.put("is_reminder", sw_accept.isChecked());
        map.put("name", et_schedule_name.getText().toString());
        map.put("remark", et_add_remark.getText().toString());
        RxHttpUtils
                .post(YmApi.scheduleAddNew)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Request failures are only logged; the form stays open with no toast.
                        Logger.d("请求失败：" + e.getMessage());
                    }
                    @Override
                    public void onSuccess(CacheResult<String> o) {
                        Logger.d(o);
                        // The body arrives as a raw string and is parsed here with fastjson before
                        // the code field is read.
                        JSONObject jsonObject = JSON.parseObject(o.data);
                        int code = jsonObject.getInteger("code");
                        // Posts an EventMessage with code 60011 for subscribers to refresh, then
                        // closes this screen.
                        if (200 == code) {
                            EventBusUtils.post(new EventMessage.Builder<>()
                                    .setCode(60011)
                                    .setFlag("成功")
                                    .setEvent(null)
                                    .create());//刷新
                            finish();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's msg text, and the form stays open.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     *  4、编辑档期接口
     */
    private void scheduleEdit(){
        // Same checks and toasts as submitAdd, in the same order; a failure returns before any
        // request is made.
        if(!isCheck()){
            showShortToast("请选择档期类型");
            return;
        }
        if(TextUtils.isEmpty(et_schedule_name.getText().toString())){
            showShortToast("请输入档期名称");
            return;
        }
        if(TextUtils.isEmpty(et_event_address.getText().toString())){
            showShortToast("请输入活动地点");
            return;
        }
        if(TextUtils.isEmpty(tv_event_time_start.getText().toString())){
            showShortToast("请选择活动开始时间");
            return;
        }
        if(TextUtils.isEmpty(tv_event_time_stop.getText().toString())){
            showShortToast("请选择活动结束时间");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("active_time", tv_event_time_start.getText().toString().replace("-"," ")+"-"+tv_event_time_stop.getText().toString().replace("-"," "));//活动时间
        map.put("address", et_event_address.getText().toString());
        map.put("calendar_type", calendar_type);
        // The only key that differs from submitAdd's body; it tells the server which entry to
        // change.
        map.put("id", id);
        map.put("is_reminder", sw_accept.isChecked());
        map.put("name", et_schedule_name.getText().toString());
        map.put("remark", et_add_remark.getText().toString());
        RxHttpUtils
                .post(YmApi.scheduleEdit)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }
                    @Override
                    public void onSuccess(CacheResult<String> o) {
                        Logger.d(o);
                        JSONObject jsonObject = JSON.parseObject(o.data);
                        int code = jsonObject.getInteger("code");
                        // Posts the same 60011 event as a new entry, so listeners refresh the same
                        // way after a create or an edit.
                        if (200 == code) {
                            EventBusUtils.post(new EventMessage.Builder<>()
                                    .setCode(60011)
                                    .setFlag("成功")
                                    .setEvent(null)
                                    .create());//刷新
                            finish();
                        } else if (1002 == code) {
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
     * 档期详情
     */
    private void getData(){
        // Loads the entry with a GET whose path ends in the id: for id 7, the request goes to
        // YmApi.schedule followed by /7.
        GetRequest r = RxHttpUtils
                .get(YmApi.schedule+"/"+id);
        r.baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> o) {
                        Logger.d(o);
                        JSONObject jsonObject = JSON.parseObject(o.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // The locals below shadow the fields of the same names, so loading
                            // fills only the views and leaves the start_time, end_time and
                            // calendar_type fields unchanged.
                            JSONObject data = jsonObject.getJSONObject("data");
                            int calendar_type = data.getInteger("calendar_type");
                            String name = data.getString("name");
                            String address = data.getString("address");
                            String start_time = data.getString("start_time");
                            String end_time = data.getString("end_time");
                            String remark = data.getString("remark");
                            boolean is_reminder_of_yesterday = data.getBoolean("is_reminder_of_yesterday");//提前
                            boolean is_manual = data.getBoolean("is_manual");//手动填入
                            // Marks every type whose value equals calendar_type and unmarks none.
                            // This relies on setAdapter having just built the list with every item
                            // false.
                            for(int i = 0; i< scheduleTypeBeans.size(); i++){
                                if(calendar_type == scheduleTypeBeans.get(i).getValue()){
                                    scheduleTypeBeans.get(i).setCheck(true);
                                }
                            }
                            if(adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                            et_schedule_name.setText(name);
                            et_event_address.setText(address);
                            if(is_reminder_of_yesterday){
                                sw_accept.setChecked(true);
                            }else{
                                sw_accept.setChecked(false);
                            }
                            // The server's start and end strings go into the rows unchanged; an
                            // edit later builds active_time from this row text.
                            tv_event_time_start.setText(start_time);
                            tv_event_time_stop.setText(end_time);
                            et_add_remark.setText(remark);

                        } else if (1002 == code) {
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
     * Builds the three types with values 1, 2 and 3, all unchecked, in a four-column grid, so they
     * share one row, and passes a right_decoration size of 30 to SpaceItemDecoration.
     */
    private void setAdapter() {
        scheduleTypeBeans = new ArrayList<>();
        scheduleTypeBeans.add(new ScheduleTypeBean(getString(R.string.annunciate),false,1));
        scheduleTypeBeans.add(new ScheduleTypeBean(getString(R.string.vacation),false,2));
        scheduleTypeBeans.add(new ScheduleTypeBean(getString(R.string.business),false,3));

        HashMap<String, Integer> spaceSize = new HashMap<>();
        spaceSize.put("right_decoration",30);
        recyclerview.addItemDecoration(new SpaceItemDecoration(spaceSize));
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new ScheduleTypeAdapter(this, scheduleTypeBeans);
        recyclerview.setAdapter(adapter);

        // Single choice: the tapped position is checked and its value stored in calendar_type,
        // every other item is unchecked, and then the whole grid is redrawn. Tapping the already
        // checked item keeps it checked.
        adapter.setItemListener((view, position) -> {
            for(int i = 0; i < scheduleTypeBeans.size(); i++){
                if( i == position){
                    scheduleTypeBeans.get(i).setCheck(true);
                    calendar_type = scheduleTypeBeans.get(i).getValue();
                }else {
                    scheduleTypeBeans.get(i).setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 设置表单是否可编辑
     */
    private void setCanceEdit(boolean b) {
        // Switches the three text inputs, the reminder switch and both time rows together. A
        // disabled row does not run its click handler, so the picker cannot be opened while the
        // form is read-only.
        if(b){
            et_schedule_name.setEnabled(true);
            et_event_address.setEnabled(true);
            rl_event_time_start.setEnabled(true);
            rl_event_time_stop.setEnabled(true);
            sw_accept.setEnabled(true);
            et_add_remark.setEnabled(true);
        }else {
            et_schedule_name.setEnabled(false);
            et_event_address.setEnabled(false);
            rl_event_time_stop.setEnabled(false);
            rl_event_time_start.setEnabled(false);
            sw_accept.setEnabled(false);
            et_add_remark.setEnabled(false);
        }
    }


    @OnClick({R.id.tv_del_schedule, R.id.rl_event_time_start, R.id.rl_event_time_stop})
    public void onClick(View v){
        switch (v.getId()){
            // The delete link is shown only when id is non-zero, so the request always names an
            // existing entry.
            case R.id.tv_del_schedule://删除
                scheduleDelete();//删除表单数据
                break;
            case R.id.rl_event_time_start://开始时间
                // type 1 routes the pick to the start row. The picker reopens on startDate rather
                // than on any earlier pick, after its current-time label has been refreshed.
                type = 1;
                if(pvTime != null){
                    pvTime.setDate(startDate);
                    pvTime.setCurrentTimeText(DateUtil.getCurrentTime());
                    pvTime.show(v);
                }
                break;
            case R.id.rl_event_time_stop://结束时间
                // type 2 routes the pick to the end row; the picker again opens on startDate, not
                // on the stored start.
                type = 2;
                if(pvTime != null){
                    pvTime.setDate(startDate);
                    pvTime.setCurrentTimeText(DateUtil.getCurrentTime());
                    pvTime.show(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 3、时间选择
     */
    private void timePicker(TextView type_time,int i) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置开始日期
        dialog.setStartDate(new Date(System.currentTimeMillis()));
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMDHM);
        //设置消息体的显示格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(new OnChangeLisener() {
            @Override
            public void onChanged(Date date) {
            }
        });
        //设置点击确定按钮回调
        dialog.setOnSureLisener(date -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd HH:mm");
            if(DateUtils.isPastTime(date)){
                showShortToast("选择的时间不正确");
                return;
            }
            type_time.setText(simpleDateFormat.format(date));
            if(1 == i){
                start_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
            }else {
                end_time = Utils.transferDateSeconds(simpleDateFormat.format(date));
            }
        });
        dialog.show();
    }

    /**
     * 1、删除档期
     */
    private void scheduleDelete() {
        SpCache.getInstance(mContext).get("access_token", "");
        // The body holds only the id, and this request does not call timeStamp(true), unlike add
        // and edit.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RxHttpUtils
                .post(YmApi.scheduleDelete)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }
                    @Override
                    public void onSuccess(CacheResult<String> o) {
                        Logger.d(o);
                        JSONObject jsonObject = JSON.parseObject(o.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // Success posts code 60021, which differs from the 60011 used by add
                            // and edit, then closes the screen.
                            EventBusUtils.post(new EventMessage.Builder<>()
                                    .setCode(60021)
                                    .setFlag("成功")
                                    .setEvent(null)
                                    .create());//刷新
                            finish();
                        } else if (1002 == code) {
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
     * 判断档期类型是否选中
     */
    private boolean isCheck() {
        // Returns at the first checked item and copies its value into calendar_type. It returns
        // false when nothing is checked, which keeps both submit paths from sending the default
        // -1.
        for(int i = 0; i <scheduleTypeBeans.size(); i++){
            if(scheduleTypeBeans.get(i).isCheck()){
                calendar_type = scheduleTypeBeans.get(i).getValue();
                return true;
            }
        }
        return false;
    }


}
