/*
 * Shows the current user's profile page: a cover carousel, name, verification badge, intro text, a
 * grid of profession tags, and three tabs paged by a view pager under a slider radio group.
 * initData wires the collapsing toolbar, the tabs, the tag grid and the share menu, then calls
 * getUserMe. The success callback of getUserMe fills the header views, stores the user in bean and
 * YmApplication.userBean, and rebuilds the tag list through setTopTags and setAdapter. Messages
 * with certain codes passed to onMainThread run the same fetch again. currentPosition is the
 * shared tab index: the page-change and checked-change listeners both update it, and
 * setFakeBoldText shows it.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.ym.yimai.adapter.PersonalAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalPageNewActivity extends BaseActivity {
    @BindView(R.id.rb_homepage) RadioButton rb_homepage;
    @BindView(R.id.rb_photo) RadioButton rb_photo;
    @BindView(R.id.rb_video) RadioButton rb_video;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.tv_manage_schedule) TextView tv_manage_schedule;
    @BindView(R.id.iv_name_ture) ImageView iv_name_ture;
    @BindView(R.id.iv_vip) ImageView iv_vip;
    @BindView(R.id.tv_go_set) TextView tv_go_set;
    @BindView(R.id.tv_des) LastLineSpaceTextView tv_des;
    @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.app_bar_layout) AppBarLayout app_bar_layout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_user_name) TextView tv_user_name;
    @BindView(R.id.slider_radiogroup) SliderRadioGroup slider_radiogroup;
    @BindView(R.id.viewpagers) CustomViewPager viewpagers;
    @BindView(R.id.root_layout) CoordinatorLayout root_layout;
    @BindView(R.id.ll_no_cover) RelativeLayout ll_no_cover;
    @BindView(R.id.xbanner) XBanner banner;
    @BindView(R.id.head_layout) LinearLayout head_layout;

    /**
     * Created on the first setAdapter call and reused afterwards; later calls only notify it that
     * list changed.
     */
    private CommonTagAdapter adapter;
    private boolean isComeback = false;
    //已经添加的标签
    private List<TagsBean> tagsBeansAlready;
    /**
     * Entries shown in the tag grid. It starts in initData with a single entry whose third
     * constructor argument is true, and setTopTags and onMainThread rewrite it, so every change
     * has to be followed by setAdapter to refresh the grid.
     */
    private List<CommonTagsBean> list;
    /**
     * Last user parsed by getUserMe; null until the first successful response, which the share
     * handler checks before reading covers.
     */
    private UserBean bean;
    private List<UserBean.MainProfTags> mainProfTags;
    private List<TagsBean> alreadyTags;
    private PersonalAdapter personalAdapter; //分页的适配器
    /**
     * Selected tab index, 0 to 2, kept in step by the page-change and checked-change listeners.
     */
    private int currentPosition = 0;
    /**
     * Spacing settings handed to SpaceItemDecoration; initData puts a right_decoration value of 20
     * into it.
     */
    private HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
    /**
     * Tag source for setTopTags when the VIP level is 0 or below. Each successful fetch replaces
     * it with the server list, which may be null, and setTopTags guards against that.
     */
    private List<UserBean.MainProfTags> top_prof_tags = new ArrayList<>();
    /**
     * Holds the screen width, not its height; the app-bar listener uses it as the collapse offset
     * past which the toolbar turns white.
     */
    private int screenH = 0;
    //分享
    private CommonShareBean shareBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_page_p;
    }

    /**
     * Builds the adapter once, or else only tells it the data changed. The click listener is set
     * again on every call, and a tap on any tag opens PersonTagsActivity whatever its position.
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
                launchActivity(new Intent(mContext, PersonTagsActivity.class));
            }
        });
    }

    /**
     * 封面设置
     */
    private void setBanerData(List<UserBean.Cover> covers) {
        // Feeds the cover list to the carousel. Each page view is cast to RoundedImageView and
        // loaded from the cover URL with a corner radius of 0, and a tap on any page opens
        // SetCoverActivity.
        banner.setBannerData(covers);
        //加载广告图片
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
                launchActivity(new Intent(mContext, SetCoverActivity.class));
            }
        });
    }

    /**
     * 首页 phone  video 是否加粗
     */
    private void setFakeBoldText(int position) {
        // Bolds exactly one tab label by toggling the fake-bold flag on its paint; a position
        // outside 0 to 2 leaves all three labels as they are.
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
            default:
        }
    }

    /**
     * 设置专业,以vip为准
     */
    private void setTopTags(int vip) {
        // A VIP level above 0 replaces the list with a fixed label plus an icon entry and ignores
        // the user's own tags.
        if (vip > 0) {
            list.clear();
            list.add(new CommonTagsBean("全栖艺人", 0, false, true));
            list.add(new CommonTagsBean("", 0, true, false));
        } else {
            // With null or no tags the list is left untouched, so whatever it held before stays on
            // screen.
            if (top_prof_tags != null && top_prof_tags.size() > 0) {
                list.clear();
                // Walking backwards while inserting at index 0 keeps the server order. For tags A,
                // B, C the list grows to C, then B C, then A B C, and the icon entry is appended
                // after them.
                for (int i = top_prof_tags.size() - 1; i >= 0; i--) {
                    CommonTagsBean tagsBean = new CommonTagsBean(top_prof_tags.get(i).getName(), top_prof_tags.get(i).getId(), false);
                    list.add(0, tagsBean);
                }
                //添加图标
                list.add(new CommonTagsBean("", 0, true));
            }
        }
        // Runs in every branch so the grid shows the rebuilt list.
        setAdapter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent with light icons so the cover image shows beneath it.
        ImmersionBar.with(this).
                statusBarColor(android.R.color.transparent).
                statusBarDarkFont(false).
                init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        // Codes 9009 and 9033 only refetch the user. Code 9005 first cuts the tag list back to the
        // single icon entry, so old tags do not survive when the new response carries none, then
        // refetches.
        if (message != null) {
            if (message.getCode() == 9009) {
                getUserMe();
            }
            if (message.getCode() == 9005) {
                if (list != null) {
                    list.clear();
                    list.add(new CommonTagsBean("", 0, true));
                }
                isComeback = true;
                getUserMe();
            }
            if (9033 == message.getCode()) {
                getUserMe();
            }
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserMe() {
        ((GetRequest) RxHttpUtils.get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    // The request is a timestamped GET to the userMe endpoint. Failures are only
                    // logged and leave the current views unchanged.
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> data) {
                        // The body is parsed as JSON and the code field picks the branch: 200
                        // fills the page, 1002 signs the user out, and any other value logs msg.
                        JSONObject jsonObject = JSON.parseObject(data.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject mJsonObject = jsonObject.getJSONObject("data");
                            bean = JSON.toJavaObject(mJsonObject, UserBean.class);
                            // A missing data object yields a null bean, and then nothing on screen
                            // changes.
                            if (bean == null) {
                                return;
                            }
                            YmApplication.userBean = bean;
                            mainProfTags = bean.getMainProfTags();
                            String nickname = bean.getName();
                            if (!TextUtils.isEmpty(nickname)) {
                                tv_user_name.setText(nickname);
                            }
                            if (bean.isVerified()) {
                                iv_name_ture.setImageDrawable(getDrawable(R.drawable.icon_verified));
                            } else {
                                iv_name_ture.setImageDrawable(getDrawable(R.drawable.icon_unverified));
                            }
                            int vip_level = bean.getVip_level();
                            // The VIP badge is hidden whatever vip_level holds; the level only
                            // steers setTopTags.
                            iv_vip.setVisibility(View.GONE);
                            String brief_intro = bean.getBrief_intro();
                            if (!TextUtils.isEmpty(brief_intro)) {
                                tv_des.setText(brief_intro);
                            } else {
                                tv_des.setText(getString(R.string.no_input_des));
                            }
                            //封面信息
                            List<UserBean.Cover> covers = bean.getCovers();
                            // With no covers the carousel is hidden and the placeholder layout is
                            // shown; initData gave both views the same size.
                            if (covers == null || covers.size() == 0) {
                                banner.setVisibility(View.GONE);
                                ll_no_cover.setVisibility(View.VISIBLE);
                            } else {
                                //封面信息
                                banner.setVisibility(View.VISIBLE);
                                setBanerData(covers);
                                ll_no_cover.setVisibility(View.GONE);
                            }
                            // Has to be assigned before setTopTags, which reads this field rather
                            // than taking the list as an argument.
                            top_prof_tags = bean.getMainProfTags();
                            setTopTags(vip_level);
                        } else if (1002 == code) {
                            // The toast is queued, all activities are finished, the stored
                            // access_token is overwritten, and only then is LoginActivity
                            // launched.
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

    @Override
    protected void initData() {
        super.initData();
        tagsBeansAlready = new ArrayList<>();
        // The toolbar becomes the action bar so the up arrow can show; its navigation click goes
        // back.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //返回
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        //toobar透明
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(PersonalPageNewActivity.this,
                app_bar_layout, mCollapsingToolbarLayout, mToolbar, 0);

        // The banner height is 6/5 of the screen width, so a screen 1080 px wide gives 1080 * 6 /
        // 5 = 1296 px. The placeholder gets the same params object, so both take the same area.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = (UIUtils.getScreenWidth(this) * 6) / 5;
        screenH = UIUtils.getScreenWidth(this);
        banner.setLayoutParams(layoutParams);
        ll_no_cover.setLayoutParams(layoutParams);
        // Stays hidden until getUserMe finds covers.
        banner.setVisibility(View.GONE);

        mainProfTags = new ArrayList<>();
        alreadyTags = new ArrayList<>();

        /**
         * 碰撞行为
         */
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the bar is fully expanded and turns negative as it
                // collapses. Once it reaches minus the screen width (for example -1080 on a 1080
                // px screen) the toolbar turns white; otherwise it stays transparent. The title is
                // cleared in both cases.
                if (offset <= -screenH) {
                    mCollapsingToolbarLayout.setTitle("");
                    mToolbar.setBackgroundColor(getColor(R.color.white));
                } else {
                    mCollapsingToolbarLayout.setTitle("");
                    mToolbar.setBackgroundColor(getColor(R.color.transparent));
                }
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        /**
                         * 分享
                         */
                        CommonShareBean b = new CommonShareBean();
                        // Sharing needs a cover. The first cover is loaded asynchronously and the
                        // dialog opens only when Glide delivers the drawable, so a load that never
                        // completes shows no dialog.
                        if (bean != null && bean.getCovers() != null && bean.getCovers().size() > 0) {
                            Glide.with(mContext).load(bean.getCovers().get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    b.setTitle(mContext.getString(R.string.app_name));
                                    // The drawable is turned into a bitmap and scaled to a target
                                    // size of 300 by 240 for the share thumbnail.
                                    b.setImageBitmap(BitmapUtils.ZoomBitmap(BitmapUtils.DrawableToBitmap(resource), 300, 240));
                                    b.setImageUrl(bean.getCovers().get(0).getUrl());
                                    b.setShareUrl(""); //分享出去连接
                                    b.setArtistId(YmApplication.userId);//艺人ID
                                    b.setSummary(bean.getName()); //名称
                                    b.setType(2);
                                    ShareUtils.getInstance().showShareDialog(PersonalPageNewActivity.this, getSupportFragmentManager(), b, true);
                                }
                            });

                        } else {
                            showShortToast("您尚未设置封面,没有可分享的内容");
                        }
                        break;

                }
                // Every menu item counts as handled, including ids other than share.
                return true;
            }
        });
        personalAdapter = new PersonalAdapter(getSupportFragmentManager());
        viewpagers.setAdapter(personalAdapter);
        viewpagers.setCanScroll(false);
        viewpagers.setOffscreenPageLimit(0);
        rb_homepage.getPaint().setFakeBoldText(true);
        // currentPosition is still 0 here, so the first branch runs; the other branches apply only
        // if the field was set before this point.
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
        // Created before the setAdapter call at the end of initData, which hands this list to
        // CommonTagAdapter. Its single entry is what the grid shows until the user has loaded.
        list = new ArrayList<>();
        list.add(new CommonTagsBean("", 0, true));

        //页面选择监听
        viewpagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the scroll progress on so the slider indicator follows the pager.
                slider_radiogroup.move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition, the bold label and the checked button in step with the
                // page. Checking a button fires the radio-group listener, which then asks for the
                // same page again.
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
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        slider_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Works the other way round: a tapped button selects the matching page and updates
                // the same state.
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
                    default:
                        break;
                }
            }
        });
        tv_manage_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(new Intent(mContext, PersonRecordActivity.class));
            }
        });
        // Lays tags out four to a row, with 20 passed through the map as the right spacing.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        stringIntegerHashMap.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));

        tv_go_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(new Intent(mContext, SetCoverActivity.class));
            }
        });
        // Shows the initial single-entry list, then starts the network fetch that replaces it.
        setAdapter();
        getUserMe();
    }
}
