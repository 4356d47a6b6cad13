/*
 * Plays one video from the "VIDEO_URL" extra with an ExoPlayer bound to a PlayerView. When
 * actionType is 1, it also shows a bottom bar with the offered fee and the applicant's rating,
 * from which the viewer can open the applicant's page or a chat. initData reads the extras, sets
 * up the bottom bar, starts the profile request and then builds, prepares and starts the player;
 * onDestroy stops and releases it. The profile response fills bean, which the chat button reads
 * for its title. An event with code 9026, which jobsSelectRoleUser posts on success, closes this
 * screen and makes ViewApplyListActivity reload.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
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
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.videoView)
    PlayerView videoView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_full)
    RelativeLayout rl_full;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_go_homepage)
    TextView tv_go_homepage;
    @BindView(R.id.tv_inappropriate)
    TextView tv_inappropriate;
    /**
     * Created in initData and released then set to null in onDestroy; it is never recreated, so it
     * is usable only between those two calls.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Media address from the launching Intent; it is parsed into a Uri with no fallback, so
     * callers must always supply it.
     */
    private String VIDEO_URL;
    /**
     * Toggle state for rl_full: true means the next tap calls landscape(), false means it calls
     * portrait(); it starts as true.
     */
    private boolean isLandscape = true;
    private Intent intent;
    private String userId;
    /**
     * Only the value 1 changes behaviour here: it shows the bottom bar and loads the profile. A
     * missing extra gives 0.
     */
    private int actionType;
    /**
     * Application id, 0 when the extra is missing; jobsSelectRoleUser sends it as "id" and the
     * homepage button forwards it.
     */
    private int appl_id;
    /**
     * Not read on this screen; it is only forwarded to the personal page.
     */
    private boolean is_checked;
    /**
     * Fee shown in tv_money after formatting by Utils.formatMoney.
     */
    private int charge_amount;
    /**
     * Null until userBrowser gets code 200; the chat button reads its name, so it needs that
     * response first.
     */
    private UserBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }


    /**
     * Each case either finishes or starts another screen, reusing the intent field for the launch.
     */
    @OnClick({R.id.rl_back, R.id.tv_go_homepage, R.id.tv_inappropriate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.tv_go_homepage://去他人主页
                // actionType is fixed at 1 and isConfirm is true, while appl_id and is_checked
                // pass through unchanged from this screen's own extras.
                intent = new Intent(mContext, PersonalPageNewOtherActivity.class);
                intent.putExtra("isConfirm",true);
                intent.putExtra("appl_id",appl_id);
                intent.putExtra("userId", userId);
                intent.putExtra("actionType", 1);
                intent.putExtra("is_checked", is_checked);
                startActivity(intent);
                break;
            case R.id.tv_inappropriate://不合适
                intent = new Intent(mContext, RYChatActivity.class);
                intent.putExtra("oppositeUserId", userId);
                // The conversation title comes from the profile that userBrowser loaded into bean.
                intent.putExtra("conversationTitle", bean.getName());
                startActivity(intent);
                break;
        }
    }


    /**
     * The isFinishing check skips building a dialog fragment on a closing activity;
     * setCancelableOutside(false) keeps the dialog open when the user taps outside it, so one of
     * the two buttons must be used.
     */
    private void showWeedOutDialog(){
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
                        // dialog_common is a shared layout, so all three texts are replaced:
                        // tv_cancel gets the i_think text and tv_think the affirm_not_appropriate
                        // text, which puts the confirm action on tv_think.
                        TextView tv_des = (TextView) viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = (TextView) viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = (TextView) viewHolder.bindView.findViewById(R.id.tv_think);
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
                                // The request is asynchronous, so the dialog closes at once, and
                                // the activity finishes later only if the server answers with code
                                // 200.
                                jobsSelectRoleUser(false);//是否通过选角 false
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
     * Extras are read before anything else because the bottom bar, the profile request and the
     * player all depend on them. The player is built last and starts without a tap.
     */
    @Override
    protected void initData() {
        super.initData();
        VIDEO_URL = getIntent().getStringExtra("VIDEO_URL");
        userId = getIntent().getStringExtra("userId");
        charge_amount = getIntent().getIntExtra("charge_amount",0);
        actionType = getIntent().getIntExtra("actionType",0);
        is_checked = getIntent().getBooleanExtra("is_checked", false);
        appl_id = getIntent().getIntExtra("appl_id", 0);
        // For example, charge_amount 500 is formatted by Utils.formatMoney and placed between the
        // cooperation_offer and element strings, separated from the first by a tab.
        if (1 == actionType) {
            rl_bottom.setVisibility(View.VISIBLE);
            // Player controls stay hidden in both branches, and landscape() and portrait() keep
            // them hidden too.
            videoView.setUseController(false);
            tv_money.setText(mContext.getString(R.string.cooperation_offer)+"\t"+ Utils.formatMoney(charge_amount)+mContext.getString(R.string.element));
            userBrowser();//获取用户主页
        } else {
            rl_bottom.setVisibility(View.GONE);
            videoView.setUseController(false);
        }

        rl_full.setVisibility(View.GONE);

        // Adaptive selection lets the track selector switch between renditions, and the builder
        // receives the selector so the player uses it.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        final DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Create the player
        exoPlayer = new SimpleExoPlayer.Builder(mContext).setTrackSelector(trackSelector).build();
        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "YmApplication"));
        // This is the MediaSource representing the media to be played.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(VIDEO_URL)));
        // Bind the player to the view.
        videoView.setPlayer(exoPlayer);
        // Prepare the player with the source.
        exoPlayer.prepare(videoSource);
        // Playback begins as soon as enough media is buffered.
        exoPlayer.setPlayWhenReady(true);
        // Each tap calls the layout method that matches the current state and then flips
        // isLandscape, so taps alternate between landscape() and portrait().
        rl_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLandscape) {
                    landscape();
                    isLandscape = false;
                } else {
                    portrait();
                    isLandscape = true;
                }
            }
        });

    }

    /**
     * Hides the bottom bar so the video stands alone.
     */
    private void landscape() {
        rl_bottom.setVisibility(View.GONE);
        videoView.setUseController(false);

    }

    /**
     * Shows the bottom bar only when userId is non-empty and differs from YmApplication.userId.
     * For example, userId "12" against YmApplication.userId "12" keeps it hidden, while "12"
     * against "7" shows it.
     */
    private void portrait() {
        if (!TextUtils.isEmpty(userId)) {
            if (userId.equals(YmApplication.userId)) {
                rl_bottom.setVisibility(View.GONE);
                videoView.setUseController(false);
            } else {
                rl_bottom.setVisibility(View.VISIBLE);
                videoView.setUseController(false);
            }
        } else {
            rl_bottom.setVisibility(View.GONE);
            videoView.setUseController(false);
        }
    }

    /**
     * Black status bar with dark status-bar text, applied through ImmersionBar after the base
     * class setup.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init();
    }


    /**
     * Stops and releases the player so its decoders and loading threads are freed with the screen,
     * then clears the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }


    /**
     * 通知接收
     *
     * @param eventMessage
     */
    @Override
    public void onMainThread(EventMessage eventMessage) {
        // Code 9026 follows a successful selection; this screen closes on it, and the isFinishing
        // check skips the call when the screen is already closing.
        super.onMainThread(eventMessage);
        if (eventMessage != null) {
            switch (eventMessage.getCode()) {
                case 9026://优选演员数据刷新
                    if (!isFinishing()) {
                        finish();
                    }
                    break;
            }
        }
    }


    /**
     * 筛选/喜欢
     *
     * @param b
     */
    private void jobsSelectRoleUser(boolean b) {
        // The JSON body has two keys: "id" carries appl_id and "is_selected" carries b; for
        // example, appl_id 37 with b false sends id 37 and is_selected false.
        Map<String, Object> map = new HashMap<>();
        map.put("id", appl_id);
        map.put("is_selected", b);
        ((PostRequest) RxHttpUtils.post(YmApi.jobsSelectRoleUser).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map))).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                // result.data holds the raw response text, so it is parsed here before the code is
                // read.
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                // Code 200 broadcasts 9026 first and then finishes, so listening lists reload
                // while this screen closes.
                if (200 == code) {
                    EventBusUtils.post(new EventMessage.Builder<>().setCode(9026).setFlag("").setEvent(null).create());//优选演员列表
                    finish();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    // Before launching LoginActivity, every activity tracked by ActivityManagers
                    // is closed and the stored access_token is emptied.
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Any other code shows the server's msg as a toast and leaves the screen open.
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }

        });
    }

    /**
     * 获取用户主页
     */
    private void userBrowser() {
        ((GetRequest) RxHttpUtils.get(YmApi.userBrowser + userId).baseUrl(YmApi.BaseCommand).timeStamp(true)).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                // On code 200 the data object is mapped to UserBean, and its JobRate fills the
                // rating row; for example, count 4 and avg_score "4.5" show "(4)" and "4.5".
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    bean = JSON.toJavaObject(data,UserBean.class);
                    if (bean == null) {
                        return;
                    }
                    UserBean.JobRate jobRate = bean.getJobRate();
                    String avg_score = jobRate.getAvg_score();
                    int count = jobRate.getCount();
                        tv_collect.setText("(" + count + ")");
                        tv_score.setText(avg_score);
                }else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Unlike jobsSelectRoleUser, this path only logs other codes and shows no
                    // toast.
                    String msg = jsonObject.getString("msg");
                    Logger.d(msg);
                }
            }
        });
    }

}
