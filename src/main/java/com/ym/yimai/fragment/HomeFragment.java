/*
 * Builds the home screen: three shortcut images that open search screens, an image banner, and a
 * two-page pager holding the notice square and the artist square. The page changes either by
 * swiping or through the tab radio group. The pager and the radio group each listen to the other,
 * and both write currentPosition and call setFakeBoldText, so the bold tab matches the page. After
 * wiring the views, initView requests the latest notice and the banner items. The banner response
 * goes to setBannerData, which also routes banner taps to a web page or an in-app screen. Every
 * request here treats code 1002 as an ended session.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.activity.FindSimilarActivity;
import com.ym.yimai.activity.InvitationActivity;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.NewConditionSearchArtistActivity;
import com.ym.yimai.activity.NewConditionSearchNoticeActivity;
import com.ym.yimai.activity.VipActivity;
import com.ym.yimai.activity.WebviewActivity;
import com.ym.yimai.adapter.HomePagerAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.BannerStartBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.banner.XBanner;
import com.ym.yimai.widget.dialog.RDialog;
import com.ym.yimai.widget.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseFragment{

    @BindView(R.id.iv_find_person)
    ImageView iv_find_person;
    @BindView(R.id.iv_find_simile)
    ImageView iv_find_simile;
    @BindView(R.id.iv_find_work)
    ImageView iv_find_work;
    @BindView(R.id.ll_marqueeView)
    LinearLayout ll_marqueeView;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.banner)
    XBanner banner;

    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.slider_radiogroup)
    SliderRadioGroup slider_radiogroup;
    @BindView(R.id.rb_referrals_notice)
    RadioButton rb_referrals_notice;
    @BindView(R.id.rb_new_artist)
    RadioButton rb_new_artist;

    /**
     * Pages of the pager in index order: 0 is the notice square and 1 is the artist square. The
     * tab radio buttons and currentPosition use the same indices.
     */
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private HomePagerAdapter homePagerAdapter;
    private ArtistSquareFragment artistSquareFragment;
    private NoticeSquareFragment noticeSquareFragment;

    /**
     * Selected page index, written by both the page-change listener and the radio listener, so
     * initView can restore the matching tab and page when the view is rebuilt.
     */
    private int currentPosition = 0;

    /**
     * Each shortcut image opens its own search screen: artists, similar artists, or notices.
     */
    @OnClick({R.id.iv_find_person, R.id.iv_find_simile, R.id.iv_find_work})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_find_person:           //找艺人
                intent = new Intent(mContext, NewConditionSearchArtistActivity.class);
                launchActivity(intent);
                break;
            case R.id.iv_find_simile:       //找相似
                intent = new Intent(mContext, FindSimilarActivity.class);
                launchActivity(intent);
                break;
            case R.id.iv_find_work:        //找通告
                intent = new Intent(mContext, NewConditionSearchNoticeActivity.class);
                launchActivity(intent);
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.gray_f6f).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();

        //绑定viewpager
        fragmentManager = getChildFragmentManager();

        fragments = new ArrayList<>();
        noticeSquareFragment = new NoticeSquareFragment();
        artistSquareFragment = new ArtistSquareFragment();
        fragments.add(noticeSquareFragment);
        fragments.add(artistSquareFragment);

        homePagerAdapter = new HomePagerAdapter(fragmentManager, fragments);

        viewpager.setAdapter(homePagerAdapter);
        //是否可以滚动
        viewpager.setCanScroll(true);
        //设置预加载
        viewpager.setOffscreenPageLimit(0);

        rb_referrals_notice.getPaint().setFakeBoldText(true);
        // Restores the tab from currentPosition by checking its radio button, bolding its label
        // and showing its page; any value other than 0 or 1 changes none of these.
        if(currentPosition == 0){
            rb_referrals_notice.setChecked(true);
            setFakeBoldText(0);
            viewpager.setCurrentItem(0);
        }else if(currentPosition == 1){
            setFakeBoldText(1);
            rb_new_artist.setChecked(true);
            viewpager.setCurrentItem(1);
        }

        slider_radiogroup.setSliderGravity(SliderRadioGroup.SliderGravity.BOTTOM);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the slider along with the drag; position 0 with offset 0.5 puts it halfway
                // between the two tabs.
                slider_radiogroup.move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, so the radio group follows the pager.
                switch (position){
                    case 0:
                        currentPosition = 0;
                        setFakeBoldText(0);
                        rb_referrals_notice.setChecked(true);
                        break;
                    case 1:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        rb_new_artist.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A tab tap drives the pager the other way, so either control can change the page and both
        // keep currentPosition in step.
        slider_radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_referrals_notice:
                    setFakeBoldText(0);
                    currentPosition = 0;
                    viewpager.setCurrentItem(0);
                    break;
                case R.id.rb_new_artist:
                    setFakeBoldText(1);
                    currentPosition = 1;
                    viewpager.setCurrentItem(1);
                    break;
            }
        });

        // Both startup requests are skipped when the host activity is gone or finishing.
        if(getActivity() != null && !getActivity().isFinishing()){
            noticeLatest();
            loadSplashImage();
        }

    }


    /**
     * 设置tab是否加粗
     */
    private void setFakeBoldText(int position){
        // Only the selected tab's label is drawn bold; an index other than 0 or 1 leaves both
        // labels as they are.
        switch (position){
            case 0:
                rb_referrals_notice.getPaint().setFakeBoldText(true);
                rb_new_artist.getPaint().setFakeBoldText(false);
                break;
            case 1:
                rb_referrals_notice.getPaint().setFakeBoldText(false);
                rb_new_artist.getPaint().setFakeBoldText(true);
                break;
        }
    }

    private void showTipsDialog() {
        // Shows a modal prompt at 85% of the screen width with a half-strength dim behind it.
        // Touches outside do not close it, and the close button dismisses it.
        if(getActivity() != null && !getActivity().isFinishing()){
            new RDialog.Builder(getFragmentManager())
                    .setLayoutRes(R.layout.dialog_not_find)
                    .setDimAmount(0.5f)
                    .setScreenWidthAspect(mContext, 0.85f)
                    .addOnClickListener(R.id.rl_close, R.id.tv_replenish)
                    .setDialogAnimationRes(R.style.animate_dialog_default)
                    .setOnBindViewListener(holder -> {
                        TextView tv_tips = holder.bindView.findViewById(R.id.tv_tips);
                        // Html.fromHtml renders the font tag, so the last part of the message
                        // appears in its own colour.
                        tv_tips.setText(Html.fromHtml("哎呀，糟糕，小艺发现对您一无所知，很多通告都无法给您匹配，现在立即去完善个人信息，还<font color='#5227C4'>能免费获得平台会员</font>哦。"));
                    })
                    .setOnViewClickListener((holder, view, dialog) -> {
                        switch (view.getId()) {
                            case R.id.rl_close:
                                dialog.dismiss();
                                break;
                            case R.id.tv_replenish:
                                break;
                            default:
                                break;
                        }
                    })
                    .setCancelableOutside(false)
                    .create()
                    .show();

        }
    }
    /**
     * 商业公告发布人最近一条商业公告
     */
    private void noticeLatest() {

        // Fetches the latest notice. Errors are only logged, a 1002 code logs the user out, and
        // any other non-200 code only logs the server's msg.
        RxHttpUtils
                .get(YmApi.noticeLatest)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        Integer code = jsonObject.getInteger("code");
                        if (200 == code){

                        }else if (1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            //清空所有activity栈
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else {
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }

                });

    }

    /**
     * 消息中心概览，滚动显示最新公告
     */
    private void msg_centerOverview() {

        // Fetches the message-centre overview and feeds the content of its latest notice into the
        // marquee row; a failure is also shown as a toast.
        RxHttpUtils
                .get(YmApi.msg_centerOverview)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        Integer code = jsonObject.getInteger("code");
                        if (200 == code){
                            // latest_notice may be absent from data, and in that case the marquee
                            // row is hidden.
                            JSONObject latestNotice = jsonObject.getJSONObject("data").getJSONObject("latest_notice");
                            if (latestNotice != null){
                                String content = latestNotice.getString("content");
                                if (!TextUtils.isEmpty(content)){
                                    //按分号拆分为多条滚动内容
                                    List<String> contents = Arrays.asList(content.replaceAll("\t", "").replaceAll("\n", "")
                                            .replaceAll("；", ";").split(";"));
                                    marqueeView.startWithList(contents);
                                    ll_marqueeView.setVisibility(View.VISIBLE);
                                }else {
                                    ll_marqueeView.setVisibility(View.GONE);
                                }
                            }else {
                                ll_marqueeView.setVisibility(View.GONE);
                            }
                        }else if (1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            //清空所有activity栈
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }

                });

    }


    private void loadSplashImage(){

        // Fetches the banner items and hands the data array of a 200 response to setBannerData;
        // other failures are only logged.
        RxHttpUtils
                .get(YmApi.ads1)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());

                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        Integer code = jsonObject.getInteger("code");
                        if (200 == code){
                            List<BannerStartBean> bannerList = JSON.parseArray(jsonObject.getString("data"), BannerStartBean.class);
                            setBannerData(bannerList);
                        }else if (1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            //清空所有activity栈
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else {
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }

                });
    }


    private void setBannerData(List<BannerStartBean> models) {

        // The banner gets the same list that the click handler indexes, so a click position maps
        // straight to its item.
        banner.setBannerData(models);

        banner.loadImage((banner, model, view, position) -> {
            BannerStartBean bannerStartBean = (BannerStartBean) model;
            //可以自己加载图片
            EasyGlide.loadRoundCornerImage(mContext, bannerStartBean.getImage(), 10, (RoundedImageView) view);
        });

        banner.setOnItemClickListener((banner1, model, view, position) -> {
            BannerStartBean bannerBean = models.get(position);
            if (bannerBean != null){
                String bannerBeanLink = bannerBean.getLink();
                // Web links open in the in-app web view with a fixed title. Anything else must
                // match one of two app route strings, app:page:vip for the VIP screen or
                // app:page:invite for the invitation screen; otherwise a toast says it is not a
                // web address.
                if (Utils.isHttpUrl(bannerBeanLink)){
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("commonTitle", "全网艺拍开工秘籍");
                    intent.putExtra("commonUrl", bannerBeanLink);
                    startActivity(intent);
                }else {
                    if ("app:page:vip".equals(bannerBeanLink)){
                        //会员
                        launchActivity(new Intent(mContext, VipActivity.class));
                    }else if ("app:page:invite".equals(bannerBeanLink)){
                        //奖励
                        launchActivity(new Intent(mContext, InvitationActivity.class));
                    }else {
                        showShortToast("该链接不是网址");
                    }
                }

            }
        });
    }



}
