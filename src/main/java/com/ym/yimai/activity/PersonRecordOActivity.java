/*
 * Loads the signed-in user's profile, fills the form with height, weight, shoe size, measurements,
 * nationality and languages, and posts the edited values back. initData calls getUserMe, whose
 * callback fills the form and sets the shared state: bust_size, waist_size, hip_size, langList and
 * langs. Tapping the measurements row opens showSwDialog, which overwrites the three sizes.
 * Tapping the language row opens LanguageMultiActivty, and onMainThread replaces langList when
 * event 9008 comes back. Tapping save runs userProfileOptional; on success it either finishes or,
 * when an access_token extra was passed in, goes on to UploadPersonFacePhotoActivity.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.MeasurementsAdapter;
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
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.LanguageBean;
import com.ym.yimai.bean.MeasurementsBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BaseBottomFragment;
import com.ym.yimai.widget.dialog.BottomDialog;
import com.zyyoona7.wheel.WheelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 * */

public class PersonRecordOActivity extends BaseActivity {

    @BindView(R.id.toobar_p)
    YmToolbar ym_toobar;
    @BindView(R.id.rl_stature)
    RelativeLayout rl_stature;
    @BindView(R.id.et_stature)
    EditText et_stature;
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;
    @BindView(R.id.et_weight)
    EditText et_weight;
    @BindView(R.id.rl_measurements)
    RelativeLayout rl_measurements;
    @BindView(R.id.tv_measurements)
    TextView tv_measurements;
    @BindView(R.id.et_shoe)
    EditText et_shoe;
    @BindView(R.id.rl_nationality)
    RelativeLayout rl_nationality;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.rl_language)
    RelativeLayout rl_language;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * Comes from the "access_token" extra; after a successful save, empty finishes this screen and
     * non-empty forwards the token to the face photo upload screen.
     */
    private String token = "";

    private String country;


    /**
     * Measurements in cm, where 0 means not set: 0 shows the hint in getUserMe and is sent as an
     * empty string in userProfileOptional.
     */
    private  int bust_size = 0; //胸
    private int waist_size = 0; //腰
    private int hip_size = 0;  //臀
    private BottomDialog dialog;
    private MeasurementsAdapter adapter;

    /**
     * Assigned in the dialog's bindView each time showSwDialog runs, so these are only usable
     * while that dialog is showing.
     */
    private WheelView<MeasurementsBean> rv_bust;
    private WheelView<MeasurementsBean> rv_hip;
    private WheelView<MeasurementsBean> rv_waist;
    /**
     * Built once by getSwData in initData and shared by all three wheels, so a wheel's selected
     * position indexes straight into it.
     */
    private List<MeasurementsBean> list;
    /**
     * Selected language ids: getUserMe appends those from the profile, onMainThread clears and
     * refills them, and userProfileOptional sends them as strings.
     */
    private List<Integer> langList;
    private List<String> langListStr;
    /**
     * The profile's language objects, passed to the language picker so it can show the current
     * selection; still null until getUserMe succeeds.
     */
    private List<UserBean.Langs> langs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_record_o;
    }

    @Override
    protected void initData() {
        super.initData();

        // Created before getUserMe starts, because its asynchronous callback appends to langList.
        langList = new ArrayList<>();
        langListStr = new ArrayList<>();

        // TextUtils.isEmpty treats a missing extra (null) the same as "".
        token = getIntent().getStringExtra("access_token");
        if(TextUtils.isEmpty(token)){
            tv_save.setText(getString(R.string.save));
            tv_tips.setVisibility(View.GONE);
        }else{
            tv_save.setText(getString(R.string.save));
            tv_tips.setVisibility(View.GONE);
        }

        ym_toobar.setCenterText(getResources().getString(R.string.personal_info_o));
        ym_toobar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getUserMe();

        // Must be built before the user can open showSwDialog, which hands this list to the
        // wheels.
        list=getSwData();

    }

    /**
     * Makes one entry per centimetre from 40 to 120 inclusive, 81 entries, so index i holds (40 +
     * i) + "cm"; for example index 0 is "40cm" and index 80 is "120cm".
     */
    private List<MeasurementsBean> getSwData() {

        List<MeasurementsBean> list = new ArrayList<>();
        for (int i = 40; i<= 120;i++){
            MeasurementsBean data = new MeasurementsBean();
            data.setStr(i+"cm");
            data.setDefaultV("80");
            list.add(data);
        }

        return list;
    }
    /**
     * Returns the same 40 to 120 range as plain Integers instead of labelled entries.
     */
    private List<Integer> getSwDatas() {

        List<Integer> list = new ArrayList<>();
        for (int i = 40; i<= 120;i++){
            list.add(i);
        }

        return list;
    }

    /**
     * Builds a fresh bottom dialog with three wheels for bust, hip and waist; OK writes the picks
     * into the size fields and the summary text, and Cancel dismisses without changes.
     */
    private void showSwDialog() {
        dialog = new BottomDialog();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {

                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
                rv_hip = (WheelView<MeasurementsBean>) v.findViewById(R.id.rv_hip);
                rv_bust = (WheelView<MeasurementsBean>) v.findViewById(R.id.rv_bust);
                rv_waist = (WheelView<MeasurementsBean>) v.findViewById(R.id.rv_waist);


                rv_bust.setData(list);
                rv_hip.setData(list);
                rv_waist.setData(list);

                // Position 40 is "80cm" (40 + 40), so every wheel opens at 80cm rather than at the
                // currently stored size.
                rv_bust.setSelectedItemPosition(40);
                rv_hip.setSelectedItemPosition(40);
                rv_waist.setSelectedItemPosition(40);

                rv_bust.setTextSize(20,true);
                rv_hip.setTextSize(20,true);
                rv_waist.setTextSize(20,true);

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                    }
                });

                // 确定
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads back the label at the selected index and strips the "cm" suffix by
                        // length: "80cm" has 4 characters and keeps "80", "120cm" has 5 and keeps
                        // "120"; the hip and waist loops below do the same.
                        for(int i = 0; i<list.size();i++){
                            if(i==rv_bust.getSelectedItemPosition()){
                                String displayedValue = list.get(i).getStr();
                                if(displayedValue.length()==4){
                                    displayedValue=displayedValue.substring(0, 2);
                                }else {
                                    displayedValue=displayedValue.substring(0, 3);
                                }
                                bust_size = Integer.parseInt(displayedValue);
                            }

                        }
                        for(int i = 0; i<list.size();i++){
                            if(i==rv_hip.getSelectedItemPosition()){
                                String displayedValue = list.get(i).getStr();
                                if(displayedValue.length()==4){
                                    displayedValue=displayedValue.substring(0, 2);
                                }else {
                                    displayedValue=displayedValue.substring(0, 3);
                                }
                                hip_size = Integer.parseInt(displayedValue);
                            }

                        }
                        for(int i = 0; i<list.size();i++){
                            if(i==rv_waist.getSelectedItemPosition()){
                                String displayedValue = list.get(i).getStr();
                                if(displayedValue.length()==4){
                                    displayedValue=displayedValue.substring(0, 2);
                                }else {
                                    displayedValue=displayedValue.substring(0, 3);
                                }
                                waist_size = Integer.parseInt(displayedValue);
                            }

                        }

                        // Shown in bust, waist, hip order, matching getUserMe, for example "80cm
                        // 60cm 90cm".
                        tv_measurements.setText(bust_size+"cm "+waist_size+"cm "+hip_size+"cm");
                        dialog.dismissDialogFragment();


                    }
                });
            }
        });
        dialog.setFinishListener(new BaseBottomFragment.onFinishListener() {
            @Override
            public void listener() {
            }
        });
        dialog.setLayoutRes(R.layout.layout_bottom_3w);//设置布局
        dialog.setDimAmount(0.5f);//设置灰度
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);//点击外部和取消按钮消失
        dialog.show();
    }

    /**
     * Handles clicks on the measurements, save, nationality and language rows; the dispatch is by
     * view id.
     */
    @OnClick({R.id.rl_measurements, R.id.tv_save, R.id.rl_nationality,R.id.rl_language})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_measurements:
                showSwDialog();
                break;
            case R.id.tv_save:

                userProfileOptional();
                break;

            // Passes the current langs, which may still be null; the choice comes back through
            // onMainThread as event 9008.
            case R.id.rl_language://语言
                Intent chat_intent = new Intent(mContext, LanguageMultiActivty.class);
                chat_intent.putExtra("langs", (Serializable) langs);
                startActivity(chat_intent);

                break;
        }
    }

    private void userProfileOptional() {

        String height = et_stature.getText().toString();//身高
        String weight = et_weight.getText().toString();//体重
        String feet = et_shoe.getText().toString();//鞋码
        String lang = tv_language.getText().toString();//语言
        String nationality = tv_nationality.getText().toString();//国籍
        country = nationality;
        // Converts the stored ids to strings for the request, so [3, 7] becomes ["3", "7"].
        List<String> langList = new ArrayList<>();
        if (this.langList != null && this.langList.size() > 0) {
            for (int i = 0; i < this.langList.size(); i++) {
                langList.add(this.langList.get(i) + "");
            }
        }

        // Rejects the save when every measurement is 0, all three text fields are empty and no
        // language is chosen.
        if(bust_size==0&&TextUtils.isEmpty(et_shoe.getText().toString())&& TextUtils.isEmpty(et_stature.getText().toString())&&
                hip_size == 0&&langList.size()==0&&waist_size==0&&TextUtils.isEmpty(et_weight.getText().toString())){
            showShortToast("至少填一项");
            return;
        }
        // Unset measurements go out as "", and the text fields are sent exactly as typed, possibly
        // empty.
        Map<String, Object> map = new HashMap<>();
        map.put("bust_size", bust_size==0?"":bust_size+""); //胸
        map.put("feet_size", et_shoe.getText().toString());//鞋码
        map.put("height", et_stature.getText().toString());
        map.put("hip_size", hip_size==0?"":hip_size+"");
        map.put("langs", langList);
        map.put("waist_size", waist_size==0?"":waist_size+"");
        map.put("weight", et_weight.getText().toString());

        PostRequest request = RxHttpUtils.post(YmApi.userProfileOptional);
        // Posts the map as a JSON body; a failed request is only logged and the user stays on this
        // screen.
        request.baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map)).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                JSONObject object = JSON.parseObject(result.data);
                int code = object.getInteger("code");
                if (200 == code) {
                    JSONObject object1 = object.getJSONObject("data");
                    // Without a token this is a plain edit, so it returns to the previous screen;
                    // with one, the flow continues to the face photo step carrying the token.
                    if (TextUtils.isEmpty(token)) {
                        finish();
                    } else {
                        Intent intent1 = new Intent(new Intent(mContext, UploadPersonFacePhotoActivity.class));
                        intent1.putExtra("access_token", token);
                        startActivity(intent1);
                        finish();
                    }

                } else if(1002 == code){
                    // Code 1002 ends the session: it closes every activity, clears the stored
                    // access_token and opens login. getUserMe handles 1002 the same way.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    Logger.d(object.getString("msg"));
                }
            }
        });
    }


    /**
     * Sends a GET with a timestamp parameter. On code 200 it converts "data" into a UserBean,
     * copies the identity fields into the YmApplication statics, and fills the form and the shared
     * size and language state.
     */
    public void getUserMe() {

        GetRequest request = RxHttpUtils.get(YmApi.userMe).baseUrl(YmApi.BaseCommand).timeStamp(true);
        request.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                JSONObject object = JSON.parseObject(result.data);
                int code = object.getInteger("code");
                if (200 == code) {
                    JSONObject object1 = object.getJSONObject("data");
                    UserBean userBean = JSON.toJavaObject(object1, UserBean.class);
                    if (userBean == null) {
                        return;
                    }
                    YmApplication.userBean = userBean;
                    YmApplication.userPhone = userBean.getPhone();
                    // Maps the profile gender to the app's own code: 1 becomes 2, 2 becomes 3, and
                    // anything else becomes 1.
                    if (1 == userBean.getGender()) {
                        YmApplication.userSex = 2;
                    } else if (2 == userBean.getGender()) {
                        YmApplication.userSex = 3;
                    } else {
                        YmApplication.userSex = 1;
                    }
                    YmApplication.user_type = userBean.getUser_type();
                    YmApplication.userName = userBean.getName();
                    YmApplication.vip_level = userBean.getVip_level();
                    YmApplication.referral_code = userBean.getReferral_code();
                    YmApplication.userId = userBean.getUser_id();
                    String lang = "";

                    String  nationality = "";

                    int height = userBean.getHeight();//身高
                    int weight = userBean.getWeight();//体重
                    // Stored in the fields rather than in locals, so saving without opening the
                    // dialog sends the loaded values back unchanged.
                    bust_size = userBean.getBust_size();//胸
                    hip_size = userBean.getHip_size();//臀
                    waist_size = userBean.getWaist_size();//腰
                    int feet_size = userBean.getFeet_size();//鞋码

                    langs = userBean.getLangs();
                    // Collects ids into langList and builds a label joined by "、"; for example,
                    // names A and B give "A、B、" before the last separator is trimmed.
                    if(langs != null&&langs.size()>0){
                        for (int i = 0; i < langs.size(); i++) {
                            langList.add(langs.get(i).getId());
                            lang+=langs.get(i).getName()+ "、";
                        }
                    }

                    if(!TextUtils.isEmpty(lang)){
                        // Drops the trailing "、"; an empty label leaves the view's existing text
                        // untouched.
                        lang = lang.substring(0, lang.length() - 1);
                        tv_language.setText(lang);
                    }

                    nationality = userBean.getCountry();
                    String pStr = userBean.getPrimary_lang();
                    String sStr = userBean.getSecondary_lang();

                    // Shows the summary once any of the three sizes is non-zero; when all three
                    // are 0 it shows a hint instead.
                    if(bust_size==0&& waist_size == 0&& hip_size==0){
                        tv_measurements.setHint("请选择您的三围");
                    }else {
                        tv_measurements.setText(bust_size+"cm "+waist_size+"cm "+hip_size+"cm");
                    }
                    // A value of 0 counts as unset, so the field shows a hint instead of "0";
                    // height and weight follow the same rule.
                    if (feet_size == 0) {
                        et_shoe.setHint("请输入您的鞋码");
                    } else {
                        et_shoe.setText(feet_size + "");
                    }
                    if (height == 0) {
                        et_stature.setHint("请输入您的身高");
                    } else {
                        et_stature.setText(height + "");
                    }
                    if (weight == 0) {
                        et_weight.setHint("请输入您的体重");
                    } else {
                        et_weight.setText(weight + "");
                    }

                    tv_nationality.setText(!TextUtils.isEmpty(nationality)?nationality:"");

                } else if(1002 == code){
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    Logger.d(object.getString("msg"));
                }
            }
        });
    }

    /**
     * Event 9008 carries the picker's List<LanguageBean>. Only the entries marked isChoice go into
     * langList and the label, and an empty choice blanks the language text.
     */
    @Override
    public void onMainThread(EventMessage msg) {
        super.onMainThread(msg);
        if (msg != null && 9008 == msg.getCode()) {
            if(langList != null){
                langList.clear();
            }
            List<LanguageBean> objectList = (List<LanguageBean>) msg.getEvent();
            String language = "";
            if (objectList != null) {
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i).isChoice()) {
                        langList.add(objectList.get(i).getId());
                        language+=objectList.get(i).getName() + "、";
                    }
                }
            }

            if (!TextUtils.isEmpty(language)) {
                language = language.substring(0, language.length() - 1);
            }
            tv_language.setText(language);
        }
    }
}
