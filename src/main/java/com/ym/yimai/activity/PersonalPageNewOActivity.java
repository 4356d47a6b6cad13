/*
 * Shows another user's profile page with a cover banner, name, price, rating, professional tags
 * and a three-tab pager, then lets the viewer follow, chat, pick or reject the user for a role, or
 * send a notice invite. initData reads the launch extras, wires the collapsing toolbar, pager,
 * radio tabs and tag grid, and only then calls userBrowser, whose response fills the header and
 * stores the profile in bean. The static userId set from the extras is the key for every request
 * and for the chat invite, and bean is read later by the share menu and the chat button. Every
 * server reply is handled the same way: code 200 is success, 1002 clears the stored access token,
 * closes all activities and opens the login screen, and any other code logs or toasts the "msg"
 * field.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.CommonTagAdapter;
import com.ym.yimai.adapter.PersonalOAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.CommonShareBean;
import com.ym.yimai.bean.CommonTagsBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.NoticeEntity;
import com.ym.yimai.bean.RoleBean;
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.rongim.RYInviteMessage;
import com.ym.yimai.utils.BitmapUtils;
import com.ym.yimai.utils.ShareUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.UIUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.utils.barutils.StatusBarCompat;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.banner.XBanner;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人主页
 */

public class PersonalPageNewOActivity extends BaseActivity {

    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_des)
    LastLineSpaceTextView tv_des;
    @BindView(R.id.viewpagers)
    CustomViewPager viewpagers;
    @BindView(R.id.slider_radiogroup)
    SliderRadioGroup slider_radiogroup;
    @BindView(R.id.tv_suitable_n)
    TextView tv_suitable_n;
    @BindView(R.id.tv_suitable_y)
    TextView tv_suitable_y;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_name_ture)
    ImageView iv_name_ture;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_available_schedule)
    TextView tv_available_schedule;
    @BindView(R.id.head_layout)
    LinearLayout head_layout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.rb_homepage)
    RadioButton rb_homepage;
    @BindView(R.id.rb_photo)
    RadioButton rb_photo;
    @BindView(R.id.rb_video)
    RadioButton rb_video;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.tv_is_checked)
    TextView tv_is_checked;
    @BindView(R.id.rl_no_cover)
    RelativeLayout rl_no_cover;

    /**
     * Index of the selected tab, 0 to 2, kept in step by both the pager and the radio-group
     * listeners so either control can drive the other.
     */
    private int currentPosition = 0;
    /**
     * Spacing settings for the tag grid; initData stores "right_decoration" = 20 and hands this
     * map to SpaceItemDecoration.
     */
    private HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
    private CommonTagAdapter adapter;
    /**
     * Tag items shown in the grid; the same list instance is given to CommonTagAdapter, so
     * setTopTags edits it in place and then only notifies the adapter.
     */
    private List<CommonTagsBean> list;
    private PersonalOAdapter personalOAdapter;
    /**
     * Static and public, set in initData from the "userId" extra and read by every request, the
     * share menu, the chat button and sendInvite; opening a second instance of this screen
     * overwrites it for both.
     */
    public static String userId;
    /**
     * Mirrors bean.isFollowing() from the last successful profile load and decides whether tapping
     * the heart calls the remove or the add endpoint.
     */
    private boolean following = false;
    private List<TagsBean> tagsBeansAlready;
    /**
     * Replaced by bean.getMainProfTags() on each load and may then be null; setTopTags checks for
     * that before copying.
     */
    private List<UserBean.MainProfTags> top_prof_tags = new ArrayList<>();
    /**
     * Profile parsed by userBrowser; stays null until the first successful load.
     */
    private UserBean bean;
    private String currentActivity;
    /**
     * When true, both the toolbar arrow and the back key leave through
     * finishPushActivity(currentActivity) instead of a plain finish.
     */
    private boolean fromJPush;//是否是极光推送过来的消息
    private boolean isConfirm;
    /**
     * Despite the name, initData assigns the screen width in pixels here; together with rl_bottomH
     * it sets the scroll offset at which the toolbar turns white.
     */
    private int screenH = 0;
    /**
     * Natural height of the bottom bar, measured once in initData before layout.
     */
    private int rl_bottomH = 0;
    /**
     * Zero means no notice was passed, which makes the schedule button open the notice picker
     * instead of sending an invite.
     */
    private int noticeId;//通知页面的id
    /**
     * Sent as "id" when marking this user as selected or not selected for a role.
     */
    private int appl_id;
    private long price;//费用
    private String roleId;
    /**
     * When true, the profile load hides the schedule and invite controls and shows the checked
     * label instead, overriding both price branches.
     */
    private boolean is_checked;
    /**
     * When present, the invite row is shown and the quote comes from this role's price rather than
     * the user's own charge settings.
     */
    private RoleBean.ModelsBean roleBeansModel;
    /**
     * Reused for both the chat screen and the notice picker launches in onClick.
     */
    private Intent intent;
    private CommonShareBean shareBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_page_po;
    }

    @Override
    protected void initImmersionBar() {
        // A transparent status bar with light icons lets the cover banner draw beneath the status
        // bar.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Reads the launch extras, sets up toolbar, banner size, pager, tabs and tag grid, and calls
     * userBrowser last so the response finds every view and adapter ready.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        super.initData();

        roleId = getIntent().getStringExtra("roleId");
        // Chained assignment: the static userId and Constant.otherUserId both get the extra, which
        // is null if the caller did not supply it.
        PersonalPageNewOActivity.userId = Constant.otherUserId = getIntent().getStringExtra("userId");
        // Missing int, long and boolean extras fall back to 0 or false, so an absent noticeId
        // behaves like "no notice".
        appl_id = getIntent().getIntExtra("appl_id", 0);
        noticeId = getIntent().getIntExtra("noticeId", 0);
        price = getIntent().getLongExtra("price", 0);
        is_checked = getIntent().getBooleanExtra("is_checked", false);
        fromJPush = getIntent().getBooleanExtra("fromJPush", false);
        roleBeansModel = (RoleBean.ModelsBean) getIntent().getSerializableExtra("roleBeansModel");
        isConfirm = getIntent().getBooleanExtra("isConfirm", false);
        currentActivity = getIntent().getStringExtra("currentActivity");
        tagsBeansAlready = new ArrayList<>();

        // Installing the toolbar as the action bar is what lets onCreateOptionsMenu put the share
        // item into it.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Push-opened pages go through finishPushActivity with the stored currentActivity,
        // matching the back-key handling in onKeyUp.
        mToolbar.setNavigationOnClickListener(view -> {
            if (fromJPush) {
                finishPushActivity(currentActivity);
            } else {
                finish();
            }
        });

        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, app_bar_layout,
                mCollapsingToolbarLayout, mToolbar, 0);

        // The banner is made 6/5 of the screen width tall, so a 1080-pixel-wide screen gives a
        // 1296-pixel banner.
        ViewGroup.LayoutParams layoutParams = rl_banner.getLayoutParams();
        layoutParams.height = UIUtils.getScreenWidth(PersonalPageNewOActivity.this) * 6 / 5;
        screenH = UIUtils.getScreenWidth(PersonalPageNewOActivity.this);
        rl_banner.setLayoutParams(layoutParams);

        // Measuring with UNSPECIFIED specs gives the bar's natural height now, since its laid-out
        // height is still 0 during setup.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        rl_bottom.measure(w, h);
        rl_bottomH = rl_bottom.getMeasuredHeight();

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset grows more negative as the bar collapses; with width 1080, bottom
                // bar 200 and status bar 72 the toolbar turns white once the offset reaches -808
                // and turns transparent again above it. Both branches blank the title.
                if (verticalOffset <= -(screenH - rl_bottomH -
                        UIUtils.getStatusHeight(mContext))) {
                    //当被收缩的只剩状态栏高度时
                    mCollapsingToolbarLayout.setTitle("");

                    mToolbar.setBackgroundColor(getColor(R.color.white));
                } else {

                    mCollapsingToolbarLayout.setTitle("");
                    mToolbar.setBackgroundColor(getColor(R.color.transparent));
                }
            }
        });

        // Only the share item does anything; every click is reported as handled by returning true.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.share:
                        CommonShareBean share = new CommonShareBean();
                        // Sharing needs a first cover; its image is loaded through Glide and the
                        // dialog is built only inside onResourceReady, scaling the bitmap to 300
                        // by 240, with type 2 and userId as the artist id. If the image never
                        // arrives, no dialog appears.
                        if (bean != null && bean.getCovers() != null && bean.getCovers().size() > 0) {
                            Glide.with(mContext).load(bean.getCovers().get(0).getUrl())
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource,
                                                                    Transition<? super Drawable> transition) {
                                            share.setTitle(mContext.getString(R.string.app_name));
                                            share.setImageBitmap(BitmapUtils.ZoomBitmap(BitmapUtils.DrawableToBitmap
                                                            (resource),
                                                    300, 240));
                                            share.setImageUrl((bean.getCovers().get(0).getUrl()));
                                            share.setShareUrl("");
                                            share.setSummary(bean.getName());//用来分享音乐人
                                            share.setType(2);
                                            share.setArtistId(userId);
                                            ShareUtils.getInstance().showShareDialog
                                                    (PersonalPageNewOActivity.this,
                                                            getSupportFragmentManager(), share, false);
                                        }
                                    });
                        } else {
                            // Shown when the profile is not loaded yet or has no covers.
                            showShortToast("该用户尚未设置封面,没有可分享的内容");
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        list = new ArrayList<>();
        // The pager adapter is built on the activity's fragment manager; swiping is turned off, so
        // the tabs are the only way to change pages.
        personalOAdapter = new PersonalOAdapter(getSupportFragmentManager());
        viewpagers.setAdapter(personalOAdapter);

        //设置viewpager初始不可滚动
        viewpagers.setCanScroll(false);
        //设置viewpager预加载数量
        viewpagers.setOffscreenPageLimit(0);

        // With currentPosition still at its initial 0 on a fresh instance, the first branch runs,
        // checking and bolding the homepage tab.
        rb_homepage.getPaint().setFakeBoldText(true);
        if (currentPosition == 0) {
            rb_homepage.setChecked(true);
            setFakeBoldText(0);
            viewpagers.setCurrentItem(0);
        } else if (currentPosition == 1) {
            setFakeBoldText(1);
            rb_photo.setChecked(true);
            viewpagers.setCurrentItem(1);
        } else if (currentPosition == 2) {
            rb_video.setChecked(true);
            viewpagers.setCurrentItem(2);
        }

        // The slider under the tabs follows the swipe fraction reported in onPageScrolled.
        slider_radiogroup.setSliderGravity(SliderRadioGroup.SliderGravity.BOTTOM);
        viewpagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                slider_radiogroup.move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        currentPosition = 0;
                        setFakeBoldText(0);
                        rb_homepage.setChecked(true);
                        break;
                    case 1:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        rb_photo.setChecked(true);
                        break;
                    case 2:
                        setFakeBoldText(2);
                        currentPosition = 2;
                        rb_video.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The reverse path: a tab tap updates bold text and currentPosition, then moves the pager
        // to the matching page.
        slider_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_homepage://首页被点击
                        setFakeBoldText(0);
                        currentPosition = 0;
                        viewpagers.setCurrentItem(0);
                        break;
                    case R.id.rb_photo:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        viewpagers.setCurrentItem(1);
                        break;
                    case R.id.rb_video:
                        setFakeBoldText(2);
                        currentPosition = 2;
                        viewpagers.setCurrentItem(2);
                        break;
                }
            }
        });

        // Tags are laid out four per row with 20 units of right spacing from the decoration map.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        stringIntegerHashMap.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));

        // Attaches the adapter while the list is still empty; later calls from setTopTags only
        // refresh it.
        setAdapter();

        /*获取数据*/
        userBrowser();

    }

    /**
     * Makes exactly one of the three tab labels bold; any index other than 0, 1 or 2 leaves all
     * three unchanged.
     */
    private void setFakeBoldText(int i) {
        switch (i) {
            case 0:
                rb_homepage.getPaint().setFakeBoldText(true);
                rb_photo.getPaint().setFakeBoldText(false);
                rb_video.getPaint().setFakeBoldText(false);
                break;
            case 1:
                rb_homepage.getPaint().setFakeBoldText(false);
                rb_photo.getPaint().setFakeBoldText(true);
                rb_video.getPaint().setFakeBoldText(false);
                break;
            case 2:
                rb_homepage.getPaint().setFakeBoldText(false);
                rb_photo.getPaint().setFakeBoldText(false);
                rb_video.getPaint().setFakeBoldText(true);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the share item handled by the toolbar listener.
        getMenuInflater().inflate(R.menu.menu_item, menu);
        return true;
    }

    /**
     * Posts {"id": appl_id, "is_selected": isSelect}; on 200 it toasts only when selecting,
     * broadcasts an EventMessage with code 9026 through EventBusUtils, then closes this screen.
     */
    private void jobsSelectRoleUser(boolean isSelect) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", appl_id);
        map.put("is_selected", isSelect);
        RxHttpUtils
                .post(YmApi.jobsSelectRoleUser)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            if (isSelect) {
                                showShortToast("恭喜您找到合适的艺人");
                            }
                            EventBusUtils.post(new EventMessage.Builder<>()
                                    .setCode(9026)
                                    .setFlag("")
                                    .setEvent(null)
                                    .create());
                            finish();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            //清除登录令牌，退出所有Activity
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
     * Posts {"user_id": userId} to the follow or unfollow URL chosen by the caller; on 200 it
     * reloads the whole profile so the heart icon comes from the server's new state, while other
     * codes are only logged.
     */
    private void fav(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        RxHttpUtils
                .post(url)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);

                        JSONObject jsonObject = JSON.parseObject(response.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            userBrowser();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            //清除登录令牌，退出所有Activity
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));

                        } else {
                            String msg = jsonObject.getString("msg");
                            Logger.d(msg);
                        }
                    }
                });
    }

    /**
     * GETs the profile with userId appended to the path and fills the page from the "data" object;
     * failures are only logged, so the page keeps its layout defaults.
     */
    private void userBrowser() {

        RxHttpUtils
                .get(YmApi.userBrowser + userId)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);

                        JSONObject jsonObject = JSON.parseObject(response.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            bean = JSON.toJavaObject(object, UserBean.class);

                            // A missing "data" object yields a null bean, and the page is left
                            // untouched.
                            if (bean == null) {
                                return;
                            }

                            following = bean.isFollowing();
                            if (following) {
                                iv_attention.setImageResource(R.drawable.icon_attention_y);
                            } else {
                                iv_attention.setImageResource(R.drawable.icon_attention_n);
                            }

                            String name = bean.getName();
                            if (!TextUtils.isEmpty(name)) {
                                tv_user_name.setText(name);
                            }

                            if (bean.isVerified()) {//实名认证
                                iv_name_ture.setVisibility(View.VISIBLE);
                            } else {
                                iv_name_ture.setVisibility(View.GONE);
                            }

                            // The VIP icon is always hidden; the level is used only to pick the
                            // tag set in setTopTags.
                            int vip_level = bean.getVip_level();
                            iv_vip.setVisibility(View.GONE);

                            String brief_intro = bean.getBrief_intro();
                            if (!TextUtils.isEmpty(brief_intro)) {
                                tv_des.setText(brief_intro);
                            } else {
                                tv_des.setText(getString(R.string.no_input_des));
                            }

                            // A zero amount shows the negotiable text; otherwise type 2 with 500
                            // gives "¥500元/" plus the day string. Any other type leaves tv_money
                            // unchanged.
                            int charge_type = bean.getCharge_type();//收费类型：1每小时 2每天
                            int charge_amount = bean.getCharge_amount();//收费金额

                            if (roleBeansModel != null) {//待邀请时显示角色的报价
                                ll_invite.setVisibility(View.VISIBLE);
                                tv_available_schedule.setVisibility(View.GONE);

                                // The quote is the label, a tab, the role price formatted by
                                // Utils.formatMoney, and the currency unit string.
                                tv_money.setText(mContext.getString(R.string.quote) + "\t" +
                                        Utils.formatMoney(roleBeansModel.getPrice()) + mContext.getString(R.string.element));
                            } else {
                                tv_available_schedule.setVisibility(View.VISIBLE);
                                // Without a notice the button offers to choose one; with one it
                                // offers to confirm the invitation, matching the two paths in
                                // onClick.
                                if (noticeId == 0) {
                                    tv_available_schedule.setText(getString(R.string.choose_notice));
                                } else {
                                    tv_available_schedule.setText(getString(R.string.confirm_invitation));
                                }
                                ll_invite.setVisibility(View.GONE);

                                if (1 == charge_type) {
                                    if (charge_amount == 0) {
                                        tv_money.setText(getString(R.string.price_negotiable));
                                    } else {
                                        tv_money.setText("¥" + charge_amount + "元/" + getString(R.string.hou));
                                    }
                                } else if (2 == charge_type) {
                                    if (charge_amount == 0) {
                                        tv_money.setText(getString(R.string.price_negotiable));
                                    } else {
                                        tv_money.setText("¥" + charge_amount + "元/" + getString(R.string.day));
                                    }
                                }
                            }

                            if (is_checked) {
                                tv_available_schedule.setVisibility(View.GONE);
                                ll_invite.setVisibility(View.GONE);
                                tv_is_checked.setVisibility(View.VISIBLE);
                            }

                            // No covers hides the banner and shows the placeholder layout;
                            // otherwise the covers go to setBanerData.
                            List<UserBean.Cover> covers = bean.getCovers();
                            if (covers == null || covers.size() == 0) {
                                Logger.d("没有封面");
                                banner.setVisibility(View.GONE);
                                rl_no_cover.setVisibility(View.VISIBLE);
                            } else {
                                banner.setVisibility(View.VISIBLE);
                                rl_no_cover.setVisibility(View.GONE);
                                setBanerData(covers);
                            }

                            //设置头部
                            UserBean.JobRate jobRate = bean.getJobRate();
                            // A missing jobRate keeps whatever the count and score views already
                            // show.
                            if (jobRate != null) {
                                tv_collect.setText("(" + jobRate.getCount() + ")");
                                tv_score.setText(jobRate.getAvg_score());
                            }
                            // The tags must be stored before setTopTags runs, because it reads the
                            // field rather than taking the list as a parameter.
                            top_prof_tags = bean.getMainProfTags();

                            setTopTags(vip_level);
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            //清除登录令牌，退出所有Activity
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));

                        } else {
                            String msg = jsonObject.getString("msg");
                            Logger.d(msg);
                        }
                    }
                });
    }

    /**
     * Fills the tag grid: a positive VIP level replaces everything with one fixed tag; otherwise
     * the main tags are copied, and an empty or null set leaves the previous tags in place.
     */
    private void setTopTags(int vip_level) {

        if (vip_level > 0) {
            list.clear();
            CommonTagsBean tagsBean = new CommonTagsBean("全栖艺人", 0, false, true);
            list.add(tagsBean);
        } else {
            if(top_prof_tags != null && top_prof_tags.size()> 0){//不为空的话才添加专业标签
                list.clear();
                // Walking backwards and inserting at index 0 keeps the source order: tags A, B, C
                // give [C], then [B, C], then [A, B, C].
                for (int i=top_prof_tags.size()-1; i>=0; i--) {
                    CommonTagsBean tagsBean = new CommonTagsBean(top_prof_tags.get(i).getName(), top_prof_tags.get(i).getId(),
                            false);
                    list.add(0, tagsBean);
                }
            }
        }

        setAdapter();
    }

    /**
     * Each banner view is cast to RoundedImageView and loaded through EasyGlide with corner radius
     * 0; taps on banner items do nothing.
     */
    private void setBanerData(List<UserBean.Cover> covers) {
        banner.setBannerData(covers);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                UserBean.Cover cover = (UserBean.Cover) model;
                EasyGlide.loadRoundCornerImage(mContext, cover.getUrl(),
                        0, (RoundedImageView) view);
            }
        });

        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_attention, R.id.tv_suitable_n, R.id.tv_suitable_y, R.id.tv_available_schedule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_attention:
                // The endpoint follows the state from the last load, and fav reloads the profile
                // so the next tap sees the new state.
                if(following){
                    fav(YmApi.favRemove);
                }else{
                    fav(YmApi.fav);
                }
                break;
            case R.id.tv_suitable_n:
                // Opens the chat with this user, titled with the loaded profile name taken from
                // bean.
                intent = new Intent(mContext, RYChatActivity.class);
                intent.putExtra("oppositeUserId", userId);
                intent.putExtra("conversationTitle", bean.getName());
                startActivity(intent);
                break;
            case R.id.tv_suitable_y:
                // Opens the confirmation dialog, whose confirm button calls
                // jobsSelectRoleUser(true).
                showDialog();
                break;
            case R.id.tv_available_schedule://可办日程
                // Without a notice the picker opens for this user; with one, the notice is fetched
                // and then sent as an invite.
                if (noticeId == 0) {
                    intent = new Intent(mContext, SelectNoticeActivity.class);
                    intent.putExtra("otherUserid", userId);
                    startActivity(intent);
                } else {//调用通知详情,发送消息给到音乐人
                    jobsDetail();
                }
                break;
        }
    }

    /**
     * Posts {"id": noticeId}, parses the reply into a NoticeEntity and passes it to sendInvite;
     * unlike the other requests, network errors are also shown as a toast.
     */
    private void jobsDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", noticeId);

        RxHttpUtils.post(YmApi.jobsDetail)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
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
                            JSONObject object = jsonObject.getJSONObject("data");
                            NoticeEntity noticeEntity = JSON.toJavaObject(object, NoticeEntity.class);
                            sendInvite(noticeEntity, noticeId);

                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            //清除登录令牌，退出所有Activity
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
     * The first call creates the adapter on the shared list; later calls only notify a full data
     * change. The item listener is reattached on every call and ignores clicks.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new CommonTagAdapter(mContext, list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        adapter.setItemListener(new CommonTagAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
            }
        });
    }

    /**
     * 弹出确认合适的提示框
     */
    private void showDialog() {

        // Guards against showing a dialog on an activity that is already closing.
        if (isFinishing()) return;

        // Uses the common dialog layout at 85% of screen width with 0.5 dim; only the two buttons
        // registered here reach the click listener, and tapping outside does not close it.
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView tv_des = viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = viewHolder.bindView.findViewById(R.id.tv_think);

                        tv_des.setText(getString(R.string.suitable_tips));
                        tv_cancel.setText(getString(R.string.looking_again));
                        tv_think.setText(getString(R.string.add_candidate));

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_think:
                                // The request runs first and the dialog is then dismissed; the
                                // screen itself closes only when the server answers 200.
                                jobsSelectRoleUser(true);
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    /**
     * 弹出是否淘汰
     */
    private void showWeedOutDialog() {

        // Same dialog as showDialog with rejection texts; confirming calls
        // jobsSelectRoleUser(false), which on success closes the screen without a toast.
        if (isFinishing()) return;

        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView tv_des = viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = viewHolder.bindView.findViewById(R.id.tv_think);

                        tv_des.setText(getString(R.string.not_appropriate));
                        tv_cancel.setText(getString(R.string.i_think));
                        tv_think.setText(getString(R.string.affirm_not_appropriate));

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_think:
                                jobsSelectRoleUser(false);
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Only a back-key release on a push-opened page is taken over; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && fromJPush) {
            finishPushActivity(currentActivity);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds an invite message from the notice and sends it as a private message to the static
     * userId; success opens the invite result screen and closes this one, while failure only
     * toasts and stays here.
     */
    public void sendInvite(NoticeEntity noticeEntity, int noticeId) {

        RYInviteMessage message = new RYInviteMessage();
        message.setTitle(getString(R.string.rm_message_title));
        message.setRoleStr(Utils.getRoleNameStr(noticeEntity));
        message.setPublishTime(noticeEntity.getPublish_time());
        message.setAcceptType("");
        // The notice id travels as a string, so 42 becomes "42".
        message.setNoticeId(noticeId + "");

        Message message2 = Message.obtain(PersonalPageNewOActivity.userId, Conversation.ConversationType.PRIVATE,
                message);
        message2.setSenderUserId(YmApplication.userId);

        // Sets the sender's id, name and avatar as the current user info and attaches it to
        // outgoing messages, so the receiver gets the sender's details with the invite.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(YmApplication.userId,
                YmApplication.userName,
                Uri.parse(YmApplication.userBean.getAvatar())));
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        // The second and third arguments are the push text and push data, here a fixed new-message
        // text and the notice title.
        RongIM.getInstance().sendMessage(message2, "您有新的消息", noticeEntity.getTitle(), new IRongCallback.ISendMessageCallback() {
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
