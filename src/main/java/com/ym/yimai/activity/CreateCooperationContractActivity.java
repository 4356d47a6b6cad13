/*
 * Collects the terms of a cooperation offer for one candidate artist and, once the server accepts
 * them, sends the artist an invitation message over RongIM. The role and candidate come from the
 * launching intent, and setData copies the candidate's appl_id into a field. The time picker
 * writes arrive_time and the city picker writes the three region codes, so both dialogs must be
 * used before submitting. Tapping the submit button runs policySignCooperationDemand, which checks
 * the inputs, posts them as JSON and calls sendInvite only on code 200. The message handler and
 * the keyboard callbacks share isEtDes and the submit button's visibility, hiding the button while
 * the keyboard is open.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.RoleCandidateEntity;
import com.ym.yimai.rongim.RYContractMessage;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.utils.SoftKeyBoardListener;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.tpickview.builder.TimePickerBuilder;
import com.ym.yimai.widget.tpickview.listener.OnTimeSelectChangeListener;
import com.ym.yimai.widget.tpickview.listener.OnTimeSelectListener;
import com.ym.yimai.widget.tpickview.view.TimePickerView;
import com.ym.yimai.widget.wheelselecter.CityBean;
import com.ym.yimai.widget.wheelselecter.CityConfig;
import com.ym.yimai.widget.wheelselecter.CityPickerView;
import com.ym.yimai.widget.wheelselecter.DistrictBean;
import com.ym.yimai.widget.wheelselecter.OnCityItemClickListener;
import com.ym.yimai.widget.wheelselecter.ProvinceBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Also registers itself as the soft-keyboard listener in initData, so keyBoardShow and
 * keyBoardHide receive each keyboard open and close.
 */
public class CreateCooperationContractActivity extends BaseActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    @BindView(R.id.toolbar_m)
    YmToolbar toolbar_m;
    @BindView(R.id.tv_recruiting_role)
    TextView tv_recruiting_role;
    @BindView(R.id.tv_cooperation_artists)
    LastLineSpaceTextView tv_cooperation_artists;
    @BindView(R.id.tv_titless)
    LastLineSpaceTextView tv_titless;
    @BindView(R.id.et_budget)
    EditText et_budget;
    @BindView(R.id.et_address_detail)
    EditText et_address_detail;
    @BindView(R.id.rl_work_date)
    RelativeLayout rl_work_date;
    @BindView(R.id.rl_workplace)
    RelativeLayout rl_workplace;
    @BindView(R.id.et_cooperation_des)
    EditText et_cooperation_des;
    @BindView(R.id.tv_work_date)
    LastLineSpaceTextView tv_work_date;
    @BindView(R.id.tv_workplace)
    LastLineSpaceTextView tv_workplace;
    @BindView(R.id.tv_cooperation)
    TextView tv_cooperation;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Built once in initTimePicker; the date-row click shows it only if it is non-null.
     */
    private TimePickerView pvTime;
    private RoleCandidateEntity roleCandidateEntity;
    /**
     * Index into the candidate list, read from the intent with a default of 0; setData and
     * sendInvite both read the candidate at this index.
     */
    private int position;
    /**
     * True after the last touch ended on the description or address-detail field, false after one
     * on the budget field; the keyboard callbacks scroll the page only while it is true.
     */
    private boolean isEtDes = false;
    /**
     * Set on the first message 1 and never cleared, so the region data is parsed at most once per
     * activity.
     */
    private Thread thread;

    /**
     * The three region codes are filled only by the city picker's onSelected, and submission is
     * refused while any of them is empty.
     */
    private String province_code;
    private String city_code;
    private String district_code;
    /**
     * Stays null until a valid start time is picked, which blocks submission; sendInvite also
     * sends it as the message's time.
     */
    private String arrive_time;
    private long price;
    private String address;
    private String remark;
    /**
     * Stays 0 when the intent carries no candidates, because setData assigns it only from a
     * non-empty list.
     */
    private int appl_id;
    /**
     * Filled by mCityPickerView.init on the worker thread from message 1; showPickerView only
     * configures and shows it.
     */
    private CityPickerView mCityPickerView = new CityPickerView();


    /**
     * Dispatches three message codes on the main thread; any other value of msg.what throws
     * IllegalStateException.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // initData sends this message once, so the region data is loaded in the background
                // while the page is built.
                case 1:
                    //子线程中解析省市区数据
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mCityPickerView.init(mContext);
                            }
                        });
                        thread.start();
                    }
                    break;
                case 3:
                    showShortToast("数据解析失败!!!");
                    break;

                // Posted from keyBoardHide, so the submit button comes back only after messages
                // already in the queue have run, while keyBoardShow hides it at once.
                case 8888:
                    tv_cooperation.setVisibility(View.VISIBLE);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    };

    /**
     * The builder's type flags show year, month, day, hour and minute and hide the sixth column,
     * which matches the "yyyy-MM-dd HH:mm" format used in the selection callback.
     */
    private void initTimePicker() {
        //Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                // A result below 1 from DateUtils.afterThreeHours rejects the pick and leaves
                // tv_work_date and arrive_time unchanged, so an earlier valid choice is kept.
                double i = DateUtils.afterThreeHours(date);
                if (i < 1) {
                    showShortToast("开工时间至少一个小时以后,请重新选择");
                } else {
                    Logger.i("pvTime", "onTimeSelect");
                    //开工时间不少于1小时
                    tv_work_date.setText(sdf.format(date));
                    arrive_time = sdf.format(date);
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Logger.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(4)
                .setLineSpacingMultiplier(2.8f)
                .isAlphaGradient(true)
                .build();

        // Sets the picker's current-time label now; the date-row click sets it again just before
        // each show, so the label follows the moment the picker opens.
        pvTime.setCurrentTimeText(DateUtil.getCurrentTime());

        // Only in dialog mode does the picker have a dialog; its content is then stretched to full
        // width and pinned to the bottom edge with no side margins.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the picker to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    //提交合作需求，成功后发送邀请消息
    private void policySignCooperationDemand() {
        // Checks run in this order and stop at the first failure with a toast: budget, start time,
        // all three region codes, then the address detail.
        String budget = et_budget.getText().toString();
        if (TextUtils.isEmpty(budget)) {
            showShortToast("请输入合作薪酬");
            return;
        }
        if (TextUtils.isEmpty(arrive_time)) {
            showShortToast("请选择艺人到场时间");
            return;
        }
        if (TextUtils.isEmpty(province_code) || TextUtils.isEmpty(city_code) || TextUtils.isEmpty(district_code)) {
            showShortToast("请选择工作地点");
            return;
        }
        String address_detail = et_address_detail.getText().toString();
        if (TextUtils.isEmpty(address_detail)) {
            showShortToast("请输入详细地址");
            return;
        }

        // This local value shadows the remark field, and only the local value goes into the
        // request.
        String remark = et_cooperation_des.getText().toString();
        Map<String, Object> map = new HashMap<>();
        // The server gets the applicant id from setData rather than a user id.
        map.put("appl_id", appl_id);
        // The address sent is the picker's region text followed directly by the typed detail, with
        // no separator; sendInvite builds the same string again.
        map.put("address", tv_workplace.getText().toString() + address_detail);
        map.put("arrive_time", arrive_time);
        map.put("province_code", province_code);
        map.put("city_code", city_code);
        map.put("district_code", district_code);
        // The budget is sent multiplied by 100, so an entry of "250" goes out as 25000.
        map.put("price", Long.parseLong(budget) * 100);
        map.put("remark", remark);

        PostRequest policySignCooperationDemand = RxHttpUtils.post(YmApi.policySignCooperationDemand);
        policySignCooperationDemand.baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map)).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> s) {
                Logger.d(s);
                // A successful transport can still carry a rejection in its body; only a code of
                // 200 leads to the invite, and any other code shows the body's msg field as a
                // toast.
                JSONObject jsonObject = JSON.parseObject(s.data);
                Integer code = jsonObject.getInteger("code");
                if (200 == code) {
                    sendInvite();
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        // The keyboard listener is registered first so its callbacks are in place before any field
        // can take focus.
        super.initData();
        SoftKeyBoardListener.setListener(this, this);
        toolbar_m.setCenterText(getString(R.string.create_cooperation_contract));
        toolbar_m.setBackListener(v -> finish());
        // The entity can be absent; in that case the title, role and artist stay empty and appl_id
        // stays 0.
        roleCandidateEntity = (RoleCandidateEntity) getIntent().getSerializableExtra("roleCandidateEntity");
        position = getIntent().getIntExtra("position", 0);
        // Starts the background parse of region data before the time picker is built.
        handler.sendEmptyMessage(1);
        initTimePicker();
        if (roleCandidateEntity != null) {
            setData();
        }
        // The counter starts at 140, the limit that the description watcher counts down from.
        tv_num.setText(getString(R.string.importability_num, 140));
        // The hint is wrapped in a 13sp size span over its whole length, so it can be smaller than
        // the text the user types.
        final SpannableString ss = new SpannableString(getString(R.string.edit_cooperation_tips));//定义hint的值
        final AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_cooperation_des.setHint(new SpannedString(ss));
        et_budget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes a lone "0" as soon as it appears, so the budget cannot start with zero:
                // typing 0 and then 5 leaves "5". A pasted "05" has two characters and stays.
                if (s.toString().length() == 1 && "0".equals(s.toString())) {
                    s.clear();
                }
            }
        });
        et_cooperation_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 140: a 30-character description shows 110, and
                // an empty field shows 140.
                tv_num.setText(getString(R.string.importability_num, !TextUtils.isEmpty(et_cooperation_des.getText().toString()) ? 140 - et_cooperation_des.getText().toString().length() : 140));
            }
        });
        // Each touch listener returns false, so the field still takes focus and opens the keyboard
        // normally; it only records which field was touched last.
        et_budget.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isEtDes = false;
            }
            return false;
        });
        et_cooperation_des.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isEtDes = true;
            }
            return false;
        });
        // The address detail counts as a lower field like the description, so the page scrolls for
        // it too.
        et_address_detail.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isEtDes = true;
            }
            return false;
        });
    }


    /**
     * 软键盘收起
     */
    @Override
    public void keyBoardHide(int keyBoardHeight) {
        // Scrolls back only when the keyboard was opened from one of the lower fields.
        if (isEtDes) {
            scrollview.scrollTo(0, -400);
        }
        if (handler != null) {
            // Sends message 8888 instead of changing the view here, which defers showing the
            // submit button.
            handler.sendEmptyMessage(8888);
        }
    }

    /**
     * 软键盘弹起
     */
    @Override
    public void keyBoardShow(int keyBoardHeight) {
        // The 400-pixel scroll lifts the lower fields above the keyboard; the budget field does
        // not scroll.
        if (isEtDes) {
            scrollview.scrollTo(0, 400);
        }
        // Hides the submit button while the keyboard is open; keyBoardHide makes it visible again
        // through message 8888.
        tv_cooperation.setVisibility(View.GONE);

    }


    /**
     * Fills the header from the intent entity and picks the candidate at position for the artist
     * name and appl_id.
     */
    private void setData() {
        String title = roleCandidateEntity.getTitle();
        String role_name = roleCandidateEntity.getRole_name();
        tv_titless.setText(title);
        tv_recruiting_role.setText(role_name);
        List<RoleCandidateEntity.CandidatesBean> candidates = roleCandidateEntity.getCandidates();
        // When the list is empty or null the artist name and appl_id are left unset.
        if (candidates != null && candidates.size() > 0) {
            String name = candidates.get(position).getName();
            tv_cooperation_artists.setText(name);
            appl_id = candidates.get(position).getAppl_id();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_contract;
    }

    /**
     * The bindings class wires these three ids to this method.
     */
    @OnClick({R.id.rl_work_date, R.id.rl_workplace, R.id.tv_cooperation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_work_date:
                if (pvTime != null) {
                    // Refreshes the current-time label before each showing, because the picker
                    // object is reused.
                    pvTime.setCurrentTimeText(DateUtil.getCurrentTime());
                    pvTime.show(view);
                }
                break;
            case R.id.rl_workplace:
                showPickerView();
                break;
            case R.id.tv_cooperation:
                policySignCooperationDemand();

                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        // The wheels start on the region stored in Constant, falling back to a fixed default for
        // any part that is empty, and show province, city and district columns.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("")
                .visibleItemsCount(5)
                .province(TextUtils.isEmpty(Constant.Province) ? "广东省" : Constant.Province)
                .city(TextUtils.isEmpty(Constant.City) ? "深圳市" : Constant.City)
                .district(TextUtils.isEmpty(Constant.District) ? "福田区" : Constant.District)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(true)
                .setLineColor("#f6f6f6")
                .setLineHeigh(1)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(true)
                .build();
        //设置自定义属性
        mCityPickerView.setConfig(cityConfig);
        // The displayed text joins the three names with no separator, and the codes taken from the
        // beans are what the submission checks and sends.
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String province_name = province != null ? province.getName() : "";
                String city_name = city != null ? city.getName() : "";
                String district_name = district != null ? district.getName() : "";
                tv_workplace.setText(province_name + city_name + district_name);
                province_code = province.getId();
                city_code = city.getId();
                district_code = district.getId();
            }

            @Override
            public void onCancel() {
            }

        });
        // Uses the data parsed by the message-1 thread started in initData.
        mCityPickerView.showCityPicker();
    }


    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops all queued messages, including a pending 8888, so none reaches the views after
            // the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Runs only after the server accepts the demand; it reads the same candidate index and form
     * values that were just submitted.
     */
    public void sendInvite() {
        RYContractMessage invitationMessage = new RYContractMessage();
        invitationMessage.setTitle(getString(R.string.rm_message_contract_title));
        invitationMessage.setProjectName(roleCandidateEntity.getTitle());
        invitationMessage.setRoleStr(roleCandidateEntity.getRole_name());
        invitationMessage.setPublishTime(arrive_time);
        invitationMessage.setAddress(tv_workplace.getText().toString() + et_address_detail.getText().toString());
        invitationMessage.setAcceptType("");
        // The notice id carries the candidate's appl_id as a string, the same id that went into
        // the server request.
        invitationMessage.setNoticeId(roleCandidateEntity.getCandidates().get(position).getAppl_id() + "");

        // The message goes to a private conversation whose target is the candidate's user id.
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(roleCandidateEntity.getCandidates().get(position).getUser_id(), Conversation.ConversationType.PRIVATE, invitationMessage);
        //设置消息发送方的id
        message.setSenderUserId(YmApplication.userId);
        // Setting the current user info and enabling attached user info makes the message carry
        // the sender's id, name and avatar.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(YmApplication.userId, YmApplication.userName, Uri.parse(YmApplication.userBean.getAvatar())));

        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // The two strings are the push notification's content and extra data; the extra data is
        // the project title.
        RongIM.getInstance().sendMessage(message, "您有新的消息", roleCandidateEntity.getTitle(), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                Logger.d("消息添加到本地数据库" + message);
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                Logger.d("消息发送成功" + message);

                // On success the result page opens and this activity finishes, so Back does not
                // return to the filled form; on failure the form stays open.
                launchActivity(new Intent(mContext, InviteResultActivity.class));

                finish();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Logger.d("消息发送失败" + message);
                showShortToast("消息发送失败");
            }
        });
    }
}
