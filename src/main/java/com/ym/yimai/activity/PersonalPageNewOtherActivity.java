/*
 * Shows another user's profile page, mainly a performer's, from an id passed in the launching
 * Intent. initData reads the extras and sets up the collapsing header, the tab strip tied to a
 * pager that cannot be swiped, the tag grid and the candidate button, then calls userBrowser.
 * userBrowser's response fills the views and is kept in bean, which the share menu and chat button
 * read later. Follow and unfollow requests re-fetch the profile on success. Adding a candidate
 * goes through a confirm dialog, then a POST that posts an event and closes the screen. Every
 * request treats code 1002 as an expired login.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.ym.yimai.adapter.CommonTagAdapter;
import com.ym.yimai.adapter.PersonalOAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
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
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.BitmapUtils;
import com.ym.yimai.utils.ShareUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.UIUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息页面(艺人的)
 */
public class PersonalPageNewOtherActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.slider_radiogroup)
    SliderRadioGroup slider_radiogroup;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.head_layout)
    LinearLayout head_layout;
    @BindView(R.id.banner)
    XBanner banner;
    /**
     * 没有封面
     */
    @BindView(R.id.rl_no_cover)
    RelativeLayout rl_no_cover;
    @BindView(R.id.mCollapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_des)
    LastLineSpaceTextView tv_des;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_name_ture)
    ImageView iv_name_ture;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @BindView(R.id.tv_suitable_n)
    TextView tv_suitable_n;
    @BindView(R.id.tv_suitable_y)
    TextView tv_suitable_y;

    @BindView(R.id.rb_homepage)
    RadioButton rb_homepage;
    @BindView(R.id.rb_photo)
    RadioButton rb_photo;
    @BindView(R.id.rb_video)
    RadioButton rb_video;
    @BindView(R.id.viewpagers)
    CustomViewPager viewpagers;

    /**
     * Supplies the pages of viewpagers; the pager is switched only by the tab buttons and the page
     * listener in initData.
     */
    private PersonalOAdapter personalOAdapter;
    /**
     * Index of the selected tab, 0 to 2, kept in step by both the page listener and the radio
     * group listener; it is still 0 when initData reads it.
     */
    private int currentPosition = 0;
    private CommonTagAdapter adapter;
    /**
     * Tag items shown in recyclerview; the same list object is handed to CommonTagAdapter, so
     * setTopTags edits it in place and then asks the adapter to refresh.
     */
    private List<CommonTagsBean> list;
    private List<TagsBean> tagsBeansAlready;

    /**
     * Spacing settings handed to SpaceItemDecoration; initData stores the "right_decoration" value
     * here.
     */
    private HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
    private Intent intent;
    /**
     * Static, so one value is shared by every instance of this activity; each initData call
     * overwrites it with the new Intent's extra.
     */
    public static String userId;
    /**
     * Last profile parsed by userBrowser; it stays null until the first successful response, which
     * is why the share menu and chat button check it.
     */
    private UserBean bean;
    /**
     * Follow flag copied from the server; onClick uses it to pick between the unfollow and follow
     * endpoints.
     */
    private boolean following = false;
    private CommonShareBean shareBean;
    /**
     * 屏幕宽度
     */
    private int screenH = 0;
    /**
     * Natural height of the bottom bar, measured once in initData; it is part of the collapse
     * threshold.
     */
    private int rl_bottomH = 0;
    /**
     * Replaced with the server's list on each profile load, so it may become null; setTopTags
     * checks for that.
     */
    private List<UserBean.MainProfTags> top_prof_tags = new ArrayList<>();
    /**
     * From the "is_checked" extra; when true the candidate button starts greyed out and disabled.
     */
    private boolean is_checked;
    /**
     * Sent as "id" by jobsSelectRoleUser; it is 0 when the extra is missing.
     */
    private int appl_id;
    private int actionType;

    /**
     * Runs the whole screen setup in order: read extras, set up toolbar and header, wire tabs and
     * pager, prepare the tag grid, then start the profile request.
     */
    @Override
    protected void initData() {
        super.initData();
        // Missing extras fall back to the defaults given here: null, 0, 0 and false.
        userId = getIntent().getStringExtra("userId");
        appl_id = getIntent().getIntExtra("appl_id", 0);
        actionType = getIntent().getIntExtra("actionType", 0);
        is_checked = getIntent().getBooleanExtra("is_checked", false);
        tagsBeansAlready = new ArrayList<>();
        // The toolbar must be the support action bar before home-as-up can show its back icon; the
        // click listener on the next line closes the screen.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(view -> finish());
        // 顶部渐变工具，完成状态栏白色字体，和状态栏渐变
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, app_bar_layout, mCollapsingToolbarLayout, mToolbar, 0);
        //获取到rl_banner的LayoutParams
        ViewGroup.LayoutParams layoutParams = rl_banner.getLayoutParams();
        //设置高度为屏幕宽度的1.2倍
        layoutParams.height = UIUtils.getScreenWidth(this) * 6 / 5;
        // Screen width, not height, as the existing field comment says; the banner height is 6/5
        // of the same value, e.g. 1080 wide gives a 1296 px banner.
        screenH = UIUtils.getScreenWidth(this);
        //设置rl_banner的LayoutParams
        rl_banner.setLayoutParams(layoutParams);
        // Measuring with UNSPECIFIED specs gives the bottom bar its natural height without waiting
        // for a layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        rl_bottom.measure(w, h);
        rl_bottomH = rl_bottom.getMeasuredHeight();

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appbarlayout, int offset) {
                // The offset goes negative as the bar collapses. With a width of 1080, a bottom
                // bar of 200 and a status bar of 60, any offset at or below -820 turns the toolbar
                // white; above that it is transparent.
                if (offset <= -(screenH - rl_bottomH - UIUtils.getStatusHeight(mContext))) {
                    mCollapsingToolbarLayout.setTitle("");
                    mToolbar.setBackgroundColor(getColor(R.color.white));
                } else {
                    //设置闭合展开文字设置与隐藏
                    mCollapsingToolbarLayout.setTitle("");
                    mToolbar.setBackgroundColor(getColor(R.color.transparent));
                }
            }
        });

        // Only the share item has an action; the listener returns true for every item.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // 根据菜单的item的id来判断选择的是哪一个
                switch (item.getItemId()) {
                    case R.id.share:
                        // 然后在这个位置对我们的一些按钮操作做出对应事件的处理
                        CommonShareBean share = new CommonShareBean();
                        // Sharing needs at least one cover image; otherwise the user gets a toast
                        // and no dialog.
                        if (bean != null && bean.getCovers() != null && bean.getCovers().size() > 0) {
                            // Glide loads the first cover asynchronously, and the share dialog is
                            // shown only from onResourceReady, so nothing opens until the image
                            // has arrived.
                            Glide.with(mContext).load(bean.getCovers().get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    share.setTitle(mContext.getString(R.string.app_name));
                                    share.setImageBitmap(BitmapUtils.ZoomBitmap(BitmapUtils.DrawableToBitmap(drawable), 300, 240));
                                    share.setImageUrl(bean.getCovers().get(0).getUrl()); // 分享照片的路径
                                    share.setShareUrl("");
                                    share.setSummary(bean.getName());
                                    share.setType(2);
                                    share.setArtistId(userId);
                                    ShareUtils.getInstance().showShareDialog(PersonalPageNewOtherActivity.this, getSupportFragmentManager(), share, false);
                                }
                            });
                        } else {
                            showShortToast("该用户尚未设置封面,没有可分享的内容");
                        }
                        break;
                }
                return true;
            }
        });

        // The list must exist before setAdapter at the end of initData hands it to the adapter.
        list = new ArrayList<>();

        // Paging by swipe is turned off, so only the radio buttons change pages.
        personalOAdapter = new PersonalOAdapter(getSupportFragmentManager());
        viewpagers.setAdapter(personalOAdapter);
        viewpagers.setCanScroll(false);
        viewpagers.setOffscreenPageLimit(0);
        rb_homepage.getPaint().setFakeBoldText(true);

        // currentPosition is always 0 when this runs, so the home tab is selected and bolded at
        // startup.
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

        slider_radiogroup.setSliderGravity(SliderRadioGroup.SliderGravity.BOTTOM);
        // onPageScrolled slides the indicator by the fraction scrolled, and onPageSelected syncs
        // the bold text, currentPosition and the checked button with the new page.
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

        // The reverse path: checking a button moves the pager to that page, so the two listeners
        // keep tab and page consistent.
        slider_radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_homepage:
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
        });

        // Tags are laid out four per row, with a right spacing of 20 set through the map key
        // below.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        //右边间距
        stringIntegerHashMap.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));

        // An applicant who is already a candidate gets a grey, disabled button; otherwise the
        // button is active and opens the confirm dialog.
        if (is_checked) {
            tv_suitable_y.setText(getString(R.string.candidate));
            tv_suitable_y.setBackground(getDrawable(R.drawable.bg_in_gray_999_gray_999_radius_4));
            tv_suitable_y.setEnabled(false);
        } else {
            tv_suitable_y.setText(getString(R.string.add_candidate));
            tv_suitable_y.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
            tv_suitable_y.setEnabled(true);
        }

        // Binds the still-empty tag list; userBrowser fills it once the response arrives.
        setAdapter();

        userBrowser();

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
    }


    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * One handler for the follow icon, the chat button and the add-candidate button, told apart by
     * view id.
     */
    @OnClick({R.id.iv_attention, R.id.tv_suitable_n, R.id.tv_suitable_y})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_attention://关注
                // The endpoint follows the current flag, so tapping toggles between following and
                // not following.
                if (following) {
                    fav(YmApi.favRemove);
                } else {
                    fav(YmApi.fav);
                }
                break;
            case R.id.tv_suitable_n:
                //私聊
                intent = new Intent(mContext, RYChatActivity.class);
                intent.putExtra("oppositeUserId", userId);
                // The chat title is added only once the profile has loaded; before that only the
                // user id is passed.
                if (bean != null) {
                    intent.putExtra("conversationTitle", bean.getName());
                }
                startActivity(intent);
                break;
            case R.id.tv_suitable_y:
                //添加到候选人
                showDialog();
                break;
        }
    }

    /**
     * POSTs {"user_id": userId} to the given endpoint. On code 200 it reloads the whole profile
     * instead of flipping following itself, so the icon and flag always come from the server.
     */
    private void fav(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        RxHttpUtils
                .post(url)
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
                            userBrowser();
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
     * 添加到候选人
     */
    private void jobsSelectRoleUser(boolean is_selected) {
        // Sends {"id": appl_id, "is_selected": flag}; the confirm dialog is its only caller and
        // always passes true.
        Map<String, Object> map = new HashMap<>();
        map.put("id", appl_id);
        map.put("is_selected", is_selected);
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
                            // On success it posts an event with code 9026 for other screens to
                            // react to, then closes this one.
                            EventBusUtils.post(new EventMessage.Builder<>().setCode(9026).setFlag("").setEvent(null).create());
                            finish();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Unlike fav and userBrowser, which only log other codes, this shows
                            // the server's message to the user.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Creates the adapter on the first call and only refreshes it on later calls, because the
     * adapter already holds the list object. The item click listener does nothing.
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
     * 设置字体加粗
     * <p>
     * true为黑体，false为非黑体
     */

    private void setFakeBoldText(int position) {
        // Makes exactly one of the three tab labels bold for positions 0 to 2; any other value
        // leaves all three paints as they are.
        switch (position) {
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

    /**
     * A vip_level above 0 replaces all tags with one fixed label. Otherwise the server's
     * profession tags are copied, but only when there are some; with none, the list keeps its
     * earlier contents.
     */
    private void setTopTags(int vip_level) {
        if (vip_level > 0) {
            list.clear();
            CommonTagsBean bean = new CommonTagsBean("全栖艺人", 0, false, true);
            list.add(bean);
        } else {
            //职业标签
            if (top_prof_tags != null && top_prof_tags.size() > 0) {
                list.clear();
                // Walks backward while inserting at index 0, so the source order is kept: for [A,
                // B, C] it inserts C, then B before it, then A, giving [A, B, C].
                for (int i = top_prof_tags.size() - 1; i >= 0; i--) {
                    CommonTagsBean tagsBean = new CommonTagsBean(top_prof_tags.get(i).getName(), top_prof_tags.get(i).getId(), false);
                    list.add(0, tagsBean);
                }
            }

        }
        setAdapter();
    }

    /**
     * 添加到候选人的确认弹窗
     */
    private void showDialog() {
        // No dialog is shown on an activity that is already closing.
        if (isFinishing()) {
            return;
        }
        RDialog dialog2 = new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView mTvDes = viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = viewHolder.bindView.findViewById(R.id.tv_think);
                        mTvDes.setText(getString(R.string.suitable_tips));
                        tv_cancel.setText(getString(R.string.looking_again));
                        tv_think.setText(getString(R.string.add_candidate));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, final RDialog rDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                rDialog.dismiss();
                                break;
                            case R.id.tv_think:
                                // 点击添加到候选人
                                jobsSelectRoleUser(true);
                                rDialog.dismiss();
                                break;
                        }

                    }
                })
                .setCancelableOutside(false)
                .create();

        dialog2.show();
    }

    /**
     * 个人浏览页
     */
    private void userBrowser() {
        // GET with userId appended to the endpoint path. On code 200 it fills every header view,
        // the banner and the tags from the returned UserBean.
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
                            // If "data" does not convert to a UserBean, the method returns before
                            // touching any view.
                            bean = JSON.toJavaObject(object, UserBean.class);
                            if (bean == null) return;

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

                            if (bean.isVerified()) {
                                iv_name_ture.setVisibility(View.VISIBLE);
                            } else {
                                iv_name_ture.setVisibility(View.GONE);
                            }
                            int vip_level = bean.getVip_level();
                            // The vip icon is always hidden; vip_level only decides the tag row in
                            // setTopTags.
                            iv_vip.setVisibility(View.GONE);
                            int charge_type = bean.getCharge_type();
                            int charge_amount = bean.getCharge_amount();
                            // Charge type 1 is priced per hour and type 2 per day, and an amount
                            // of 0 shows the negotiable text. For example, type 2 with 500 shows
                            // "¥500元/" followed by the day string. Any other type leaves tv_money
                            // unchanged.
                            if (1 == charge_type) {
                                //按小时计费
                                if (charge_amount == 0) {
                                    tv_money.setText(getString(R.string.price_negotiable));
                                } else {
                                    tv_money.setText("¥" + charge_amount + "元/" + getString(R.string.hou));
                                }
                            } else if (2 == charge_type) {
                                //按天计费
                                if (charge_amount == 0) {
                                    tv_money.setText(getString(R.string.price_negotiable));
                                } else {
                                    tv_money.setText("¥" + charge_amount + "元/" + getString(R.string.day));
                                }
                            }

                            String brief_intro = bean.getBrief_intro();
                            if (!TextUtils.isEmpty(brief_intro)) {
                                tv_des.setText(brief_intro);
                            } else {
                                tv_des.setText(getString(R.string.no_input_des));
                            }
                            /**
                             * 封面
                             */
                            List<UserBean.Cover> covers = bean.getCovers();
                            // With no covers, the banner is hidden and the no-cover placeholder is
                            // shown instead.
                            if (covers == null || covers.size() == 0) {
                                Logger.d("没有封面");
                                banner.setVisibility(View.GONE);
                                rl_no_cover.setVisibility(View.VISIBLE);
                            } else {
                                banner.setVisibility(View.VISIBLE);
                                rl_no_cover.setVisibility(View.GONE);
                                setBanerData(covers);
                            }

                            UserBean.JobRate jobRate = bean.getJobRate();
                            if (jobRate != null) {
                                // The rating count is shown in parentheses, e.g. 12 becomes
                                // "(12)".
                                tv_collect.setText("(" + jobRate.getCount() + ")");
                                tv_score.setText(jobRate.getAvg_score());
                            }

                            // The tags are replaced before setTopTags, which reads the field
                            // rather than taking a parameter.
                            top_prof_tags = bean.getMainProfTags();

                            setTopTags(vip_level);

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
     * Hands the cover list to the banner. The adapter casts each model back to UserBean.Cover and
     * loads its url with a corner radius of 0, so each banner item view must be a
     * RoundedImageView. Item clicks do nothing.
     */
    private void setBanerData(List<UserBean.Cover> list) {
        banner.setBannerData(list);

        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                UserBean.Cover cover = (UserBean.Cover) model;
                EasyGlide.loadRoundCornerImage(mContext, cover.getUrl(), 0, (RoundedImageView) view);
            }
        });

        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout that holds every view bound above with @BindView.
        return R.layout.activity_personal_page_other;

    }

    /**
     * Inflates the menu that holds the share item; its clicks are handled by the toolbar listener
     * set up in initData.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 显示menu下的菜单列表
        getMenuInflater().inflate(R.menu.menu_item, menu);
        return true;
    }
}
