package com.ym.yimai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.permission.OnPermissionCallback;
import com.ym.yimai.base.permission.PermissionManager;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.BannerStartBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.bean.UpdateBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.fragment.HomeFragment;
import com.ym.yimai.fragment.MessageFragment;
import com.ym.yimai.fragment.MineFocusFragment;
import com.ym.yimai.fragment.MineFragment;
import com.ym.yimai.utils.RIMInfoHelper;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.EasyNavigationBar.EasyNavigationBar;
import com.ym.yimai.widget.HomeToolbar;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.dialog.RDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen with four tabs: home, message, focus and mine. It also starts the location client,
 * connects to RongIM and runs the user info, popup and version checks.
 */
@SuppressLint("CheckResult")
public class MainActivity extends BaseActivity implements AMapLocationListener {


    @BindView(R.id.navigationbar)
    EasyNavigationBar navigationBar;

    @BindView(R.id.hometoolbar)
    HomeToolbar hometoolbar;

    private ArrayList<Fragment> fragments;
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private MineFocusFragment squareFragment;

    private MineFragment mineFragment;

    private String[] tabText;
    private int[] normalIcon;
    private int[] selectIcon;

    private View view;
    private ImageView iv_image;
    private LottieAnimationView lottieAnimationView;

    private Animation mAnimation;


    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * Stays true until the server accepts a location report, so every location fix before that
     * success triggers another report.
     */
    private boolean isFristLocation=true;
    /**
     * Rebuilt from each user info response that has tags. When tags is null it keeps the previous
     * list, and that older list is published again.
     */
    private List<TagsBean> alreadyTags;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f6f)
                .statusBarDarkFont(true)
                .init();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        super.initData();

        hometoolbar.setCalendarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(new Intent(mContext,ScheduleActivity.class));
            }
        });
        hometoolbar.setLocationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(new Intent(mContext,NearbyArtistActivity.class));
            }
        });
        hometoolbar.setFindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShortToast("查找");
            }
        });
        //拍照识脸找艺人
        hometoolbar.setQuickFindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(new Intent(mContext, UploadPersonFacePhotoActivity.class));
                showShortToast("暂未开放");
            }
        });

        //融云用户信息
        RIMInfoHelper.getInstance().getUserInfo(mContext);

        //数据
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        squareFragment = new MineFocusFragment();
        mineFragment = new MineFragment();

        fragments.add(homeFragment);
        fragments.add(messageFragment);
        fragments.add(squareFragment);
        fragments.add(mineFragment);

        // The four arrays and the fragment list are matched by index. Position 1 is the message
        // tab whose hint point is toggled by unread counts.
        tabText = new String[]{getString(R.string.home_page), getString(R.string.message), getString(R.string.attention_s), getString(R.string.mine)};
        normalIcon = new int[]{R.drawable.icon_home_n, R.drawable.icon_message_n, R.drawable.icon_square_n, R.drawable.icon_me_n};
        selectIcon = new int[]{R.drawable.icon_home_y, R.drawable.icon_message_y, R.drawable.icon_square_y, R.drawable.icon_me_y};


        // Custom view added to the navigation bar. Its image plays the looping animation that
        // onDestroy clears.
        view = LayoutInflater.from(this).inflate(R.layout.custom_add_view, null);
        iv_image = view.findViewById(R.id.iv_image);

        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .canScroll(false)
                .addAsFragment(false)
                .mode(2)
                .addCustomView(view)
                .fragmentManager(getSupportFragmentManager())
                .addLayoutRule(0)
                .normalTextColor(getColor(R.color.gray_666))
                .selectTextColor(getColor(R.color.purple))
                .onTabClickListener((view, position) -> {
                    // Position 2 opens the publish screen as its own activity. The callback
                    // returns false whatever tab is tapped.
                    if (2 == position){
                        launchActivity(new Intent(mContext, NewPublishActivity.class));
                    }
                    return false;
                })
                .build();

        mAnimation = AnimationUtils.loadAnimation(this, R.anim.anima_image);
        iv_image.setAnimation(mAnimation);
        mAnimation.start();

        // Requests location, camera and phone state together and gets one result per permission.
        // Only a granted fine location permission starts locating.
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        //权限管理
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Logger.d(permission);
                        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                            initLocation();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Logger.d(permission);
                    } else {
                        Logger.d(permission);

                    }
                });

        //获取用户信息
        getUserMe();


        //融云连接
        getRmMsg();
        // The version check runs regardless of login state. Its failure message is shown to the
        // user as a toast.
        configVer();
    }

    private void getRmMsg() {
        // With no stored token nothing connects, and the unread observer is never registered.
        String user_Token = SpCache.getInstance(mContext).get("RIM_Token", "");
        if (!TextUtils.isEmpty(user_Token)) {
            //连接融云服务
            RongIM.connect(user_Token, new RongIMClient.ConnectCallbackEx() {
                @Override
                public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    Logger.d("错误码++++++" + databaseOpenStatus);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.d("错误码++++++" + errorCode);
                }

                @Override
                public void onTokenIncorrect() {//Token 错误
                    //Token 可能已过期，需要向 App Server 重新请求一个新的 Token
                    Logger.d("错误码++++++");
                }

                @Override
                public void onSuccess(String s) {//连接融云成功
                    RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
                        @Override
                        public void onCountChanged(int i) {
                            // Any positive private conversation unread total shows the message tab
                            // hint and sets the launcher badge to that total. A badge failure is
                            // caught so the tab hint still updates.
                            if (i >= 1) {
                                if (navigationBar != null) {
                                    navigationBar.setHintPoint(1, true);
                                }
                                try {
                                    me.leolin.shortcutbadger.ShortcutBadger.applyCount(mContext, i);//此处传入总的未读数
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // At zero the badge is cleared, but only when the navigation bar
                                // is still bound.
                                if (navigationBar != null) {
                                    me.leolin.shortcutbadger.ShortcutBadger.removeCount(mContext);
                                    navigationBar.setHintPoint(1, false);
                                }
                            }
                        }
                    }, Conversation.ConversationType.PRIVATE);
                    Logger.d("当前 token 对应的用户 id++++++" + s);
                }
            });
        }


    }


    /**
     * On refusal this asks again at once and keeps recursing until the user allows or chooses
     * never ask again. Nothing in this class calls it.
     */
    private void checkPermission(final String permissionStr) {
        PermissionManager.instance().request((Activity) mContext, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                Logger.d("onRequestAllow: " + permissionName);
                initLocation();
            }

            @Override
            public void onRequestNoAsk(String permissionName) {
                Logger.d("onRequestNoAsk: " + permissionName);
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                Logger.d("onRequestRefuse: " + permissionName);
                //被拒绝后再次请求
                checkPermission(permissionStr);
            }
        }, permissionStr);
    }


    /**
     * A new client is created on each call. The options set continuous fixes every 2000 ms, but
     * the listener stops the client after the first result.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(locationOption);
        // 启动定位，成功或失败后在回调中调用stopLocation()
        locationClient.startLocation();
    }

    private RDialog rDialog;

    private long mExitTime;


    private void exitOrBack() {
        // The first back press, or one more than 2000 ms after the last, only shows a hint and
        // records the time. A second press within 2000 ms logs out of RongIM, disconnects and
        // exits the app.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            showShortToast("再按一次即可退出");
            mExitTime = System.currentTimeMillis();
        } else {
            RongIM.getInstance().logout();
            RongIM.getInstance().disconnect(false);
            RongIM.getInstance().disconnect();
            ActivityManagers.getInstance().appExit(mContext);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            exitOrBack();
            // Returning false without calling super means back never finishes this activity
            // directly.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        if (message == null) {
            return;
        } else if (9999 == message.getCode()) {
            getUserMe();
        }
    }


    public void getUserMe() {
        ((GetRequest) RxHttpUtils.get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand).timeStamp(true)
        )
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.data);

                        // getInteger returns Integer, so a response without "code" throws on
                        // unboxing here.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            UserBean userBean = JSON.toJavaObject(data, UserBean.class);

                            if (userBean==null){
                                return;
                            }


                            //用户信息
                            YmApplication.userBean = userBean;
                            YmApplication.userName = userBean.getName();
                            YmApplication.userId = userBean.getUser_id();

                            //将用户 id 传给 xpush
                            com.xuexiang.xpush.XPush.bindAlias(userBean.getUser_id());

                            YmApplication.userPhone = userBean.getPhone();
                            // Gender 1 maps to userSex 2 and gender 2 maps to userSex 3. Anything
                            // else, including 0, maps to userSex 1.
                            if (1 == userBean.getGender()) {
                                YmApplication.userSex = 2;
                            } else if (2 == userBean.getGender()) {
                                YmApplication.userSex = 3;
                            } else {
                                YmApplication.userSex = 1;
                            }

                            YmApplication.user_type = userBean.getUser_type();
                            //标签
                            List<UserBean.MainProfTags> tags = userBean.getMainProfTags();
                            if (tags != null) {
                                //保存之前的标签
                                alreadyTags = new ArrayList<>();
                                for (int i = 0; i < tags.size(); i++) {
                                    TagsBean alreadtBean = new TagsBean();
                                    alreadtBean.setId(tags.get(i).getId());
                                    alreadtBean.setName(tags.get(i).getName());
                                    alreadtBean.setChoice(false);
                                    alreadtBean.setShowDel(false);
                                    alreadyTags.add(alreadtBean);
                                }

                            }
                            YmApplication.alreadyTags = alreadyTags;



                            // These fields are read straight from the raw data object. userId is
                            // overwritten with the string "user_id" after being taken from the
                            // bean above.
                            YmApplication.verified = data.getBoolean("verified");
                            YmApplication.referral_code = data.getString("referral_code");
                            YmApplication.vip_level = data.getIntValue("vip_level");
                            YmApplication.userId = data.getString("user_id");//userid



                            // The VIP popup check runs only after userBean is set, because ads5
                            // and the dialog key their flag on userBean's user id.
                            ads5();



                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 查询弹窗配置，首条链接为 app:popup:promotion_vip_give_away 且该用户未展示过时弹出 VIP 弹框
     */
    private void ads5() {
        ((GetRequest) RxHttpUtils.get(YmApi.ads5)
                .baseUrl(YmApi.BaseCommand)
        )
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.data);

                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            List<BannerStartBean> bannerStartBeanList = JSON.parseArray(jsonObject.getString("data"), BannerStartBean.class);
                            if (bannerStartBeanList == null || bannerStartBeanList.size() == 0) {
                                return;
                            }

                            BannerStartBean bannerStartBean = bannerStartBeanList.get(0);
                            // Only the first entry is checked. The "already shown" flag is a
                            // boolean stored under the user id itself, so each user sees the popup
                            // at most once.
                            if ("app:popup:promotion_vip_give_away".equals(bannerStartBean.getLink()) && !SpCache.getInstance(mContext).get(YmApplication.userBean.getUser_id(), false)) {
                                showDialog();
                            }


                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    private void showDialog() {
        // Skips the dialog when the response arrives after the activity began finishing.
        if (this.isFinishing()) {
            return;
        }
        rDialog = new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_vip)
                .setDimAmount(0.60f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.rl_close, R.id.tv_free)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(viewHolder -> {
                })
                .setOnViewClickListener((viewHolder, view, fragment) -> {
                    switch (view.getId()) {
                        case R.id.rl_close:
                            fragment.dismiss();
                            break;
                        case R.id.tv_free:
                            launchActivity(new Intent(mContext, PersonalPageNewActivity.class));
                            fragment.dismiss();
                            break;
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal marks the popup as shown, whether through close, the free
                        // button or otherwise.
                        SpCache.getInstance(mContext).put(YmApplication.userBean.getUser_id(), true);
                    }
                })
                .setCancelableOutside(false)
                .create();
        rDialog.show();

    }

    private RDialog updateDialog;

    private void configVer() {
        ((GetRequest) RxHttpUtils.get(YmApi.configVer)
                .baseUrl(YmApi.BaseCommand)
        )
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);
                        JSONObject jsonObject = JSON.parseObject(response.data);

                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            UpdateBean bean = JSON.toJavaObject(data, UpdateBean.class);

                            try {
                                Long andVer = Long.parseLong(bean.getAndroid_version());
                                // 1001001 is the version this build compares against. The dialog
                                // appears only when the server's android_version parses to a
                                // larger number. A non-numeric or missing value is caught and
                                // skips the dialog.
                                if (1001001L < andVer) {//服务器版本大于当前版本
                                    showUpdateDialog(bean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    private void showUpdateDialog(UpdateBean bean) {
        if (this.isFinishing()) {
            return;
        }
        updateDialog = new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_update)
                .setDimAmount(0.60f)
                .setScreenWidthAspect(mContext, 0.80f)
                .addOnClickListener(R.id.tv_immediately_update)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(viewHolder -> {
                    TextView title = (TextView) viewHolder.bindView.findViewById(R.id.tv_title); //通过id拿到控件
                    final LastLineSpaceTextView content = (LastLineSpaceTextView) viewHolder.bindView.findViewById(R.id.tv_content); //通过id拿到控件

                    title.setText(bean.getTitle());
                    content.setText(bean.getIntro());
                })
                .setOnViewClickListener((viewHolder, view, fragment) -> {
                    switch (view.getId()) {
                        case R.id.tv_immediately_update:
                            Utils.openBrowser(mContext, "https://a.app.qq.com/o/simple.jsp?pkgname=com.ym.yimai");
                            // When android_force is anything other than "0", the dialog stays open
                            // after the store page opens. Because it cannot be cancelled by
                            // touching outside, the update is effectively forced.
                            if ("0".equals(bean.getAndroid_force())) {
                                fragment.dismiss();
                            }
                            break;
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setCancelableOutside(false)
                .create();
        updateDialog.show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iv_image != null && iv_image.getAnimation() != null) {
            iv_image.clearAnimation();
        }
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Options for a high accuracy, network-first continuous request with address lookup. Note
        // that setLocationProtocol is static, so it applies to every client.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。

                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度

                YmApplication.latitude = aMapLocation.getLatitude();
                YmApplication.longitude = aMapLocation.getLongitude();

                // Reports each fix until a report succeeds. A failed report leaves the flag set
                // for the next fix.
                if (isFristLocation) {
                    //用户位置上报
                    userLocationReport(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }


                aMapLocation.getAddress();//地址
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                Constant.Province = aMapLocation.getProvince();
                aMapLocation.getCity();//城市信息
                Constant.City = aMapLocation.getCity();
                aMapLocation.getDistrict();//城区信息
                Constant.District = aMapLocation.getDistrict();
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                // Most getters here discard their results. Only latitude, longitude, province,
                // city, district and city code are stored.
                aMapLocation.getCityCode();//城市编码
                Constant.CityCode = aMapLocation.getCityCode();
                aMapLocation.getAdCode();//地区编码
                aMapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                //获取定位时间
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);

                // Stopping after the first successful or failed result turns the continuous option
                // into a single fix per initLocation call.
                locationClient.stopLocation();
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                locationClient.stopLocation();
                Logger.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }

    }


    /**
     * Posts the coordinates as JSON like {"lat":31.2,"lon":121.4}. Only a 200 code clears
     * isFristLocation.
     */
    private void userLocationReport(Double lat, Double lon) {
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lon", lon);
        ((PostRequest) RxHttpUtils.post(YmApi.userLocationReport)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
        )
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.data);

                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            isFristLocation = false;
                        } else {
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });
    }

}
