/*
 * Lets the user pick one of their own job notices that fall within a given day and invite the chat
 * partner to it through a RongIM private message. On open it reads the partner id and the day
 * bounds from the intent, points the embedded conversation fragment at that partner, and loads
 * that day's notices into the list. Tapping a row makes it the single selection and enables the
 * invite button. Pressing the button fetches that notice's detail, builds an invite message from
 * it, sends it and then opens the result screen. When no notices come back, the list and invite
 * button give way to an empty-state image and a link that leads to publishing a notice or, for
 * unverified users, to identity verification.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.InviteNoticeAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.InvitedNoticeBean;
import com.ym.yimai.bean.NoticeEntity;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.rongim.RYInviteMessage;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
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
 * 选择邀约的通告
 */
public class SelectNoticeActivity extends BaseActivity {

    @BindView(R.id.toolbar_p)
    YmToolbar toolbar_p;
    @BindView(R.id.tv_invite)
    TextView tv_invite;

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_alerts)
    TextView tv_alerts;

    /**
     * Created empty in initView and handed to the adapter. The item click handler flips the choice
     * flags on these entries, and isHasChocie and getChoice read them.
     */
    private List<InvitedNoticeBean> manageBeans;
    private InviteNoticeAdapter adapter;

    /**
     * This id is the target of both the embedded conversation and the outgoing invite message, and
     * jobsInvitedArtist sends it as user_id.
     */
    private String otherUserid;//对方的融云id
    /**
     * Both day bounds are sent unchanged as start_time and end_time by jobsInvitedList. A missing
     * extra leaves them null.
     */
    private String start_time;//当天开始时间
    private String end_time;//当天结束时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_published_notice;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //白色状态栏，状态栏的字体黑色,在魅族手机状态栏字体换色
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.gray_666)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        // The list must exist before setAdapter runs, because setAdapter passes it to the adapter.
        manageBeans = new ArrayList<>();
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));//RecycleView设置为ListView样式

        setAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar_p.setCenterText(getString(R.string.choice_notice));

        toolbar_p.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The invite works in two steps: jobsDetail fetches the chosen notice by its job id, and
        // only its success path calls sendInvite with that id. Nothing is sent if that request
        // fails.
        tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHasChocie()) {//有选择通告
                    if (getChoice() != null) {
                        //有选择先查询通告的详情，得到角色的详细信息
                        jobsDetail(getChoice().getJob_id());//根据获取到的通告id查询该通告的详情
                    }
                } else {//没有选择通告
                    showShortToast("请选择您要邀约的通告");
                }
            }
        });

        tv_alerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先看是否认证
                UserBean userBean = YmApplication.userBean;
                // Publishing a notice requires a verified identity. A null userBean is treated as
                // unverified.
                if (null != userBean && userBean.isVerified()) {//身份认证过
                    //跳转到发布通告页
                    Intent intent = new Intent(mContext, NewPublishActivity.class);
                    // NewPublishActivity does not read this extra.
                    intent.putExtra("selectNotice", "selectNotice");
                    startActivity(intent);
                } else {
                    //跳转到身份认证的页面
                    launchActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
                }
            }
        });

        // The extras are read here, before initRm and jobsInvitedList, because the conversation
        // URI needs otherUserid and the list query needs the day bounds.
        otherUserid = getIntent().getStringExtra("otherUserid");
        start_time = getIntent().getStringExtra("start_time");//当天开始时间
        end_time = getIntent().getStringExtra("end_time");//当天结束时间

        initRm();//初始化融云聊天界面

        // Type 1 is the first load. See jobsInvitedList for how each type finishes the list
        // widget.
        jobsInvitedList(1);
    }

    /**
     * Gives the adapter to the list and registers the refresh, load-more and item-click handlers.
     * It is called once, from initView.
     */
    private void setAdapter() {
        //实例化适配器
        adapter = new InviteNoticeAdapter(mContext, manageBeans);

        recyclerview.setAdapter(adapter);//给RecycleView添加适配器

        // Pull-up and pull-down both send the same day query, with types 3 and 2. They differ only
        // in which list-widget state is ended on success.
        recyclerview.setOnLoadMoreListener(new CustomRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Logger.d("onLoadMore");
                jobsInvitedList(3);
            }
        });

        recyclerview.setOnRefreshListener(new CustomRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.d("onRefresh");
                jobsInvitedList(2);
            }
        });


        adapter.setItemListener(new InviteNoticeAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                if (null == manageBeans) {
                    return;
                }

                // Keeps a single selection: the tapped row flips and every other row is cleared.
                // Example with rows [A chosen, B, C]: tapping B gives [A, B chosen, C]; tapping B
                // again clears it, so no row is chosen and the invite button below is disabled.
                for (int i = 0; i < manageBeans.size(); i++) {
                    if (i == position) {
                        if (manageBeans.get(i).isChoice()) {
                            manageBeans.get(i).setChoice(false);
                        } else {
                            manageBeans.get(i).setChoice(true);
                        }
                    } else {
                        manageBeans.get(i).setChoice(false);
                    }
                }
                if (isHasChocie()) {//有选择了通告
                    // The button state follows the selection: purple and enabled when a row is
                    // chosen, the light background and disabled when none is.
                    tv_invite.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
                    tv_invite.setEnabled(true);
                } else {//取消所有的选择
                    tv_invite.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));//灰色背景
                    tv_invite.setEnabled(false);
                }
                // A full refresh redraws the cleared rows as well as the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 判断是否有选择
     *
     * @return
     */
    private boolean isHasChocie() {
        // Returns false for a null or empty list; otherwise it stops at the first flagged entry.
        boolean isHasChocie = false;
        if (null == manageBeans || manageBeans.size() == 0) {
            return isHasChocie;
        }
        for (int i = 0; i < manageBeans.size(); i ++) {
            if (manageBeans.get(i).isChoice()) {//有选择了通告
                isHasChocie = true;
                break;
            }
        }
        return isHasChocie;
    }

    /**
     * 获取选中的
     *
     * @return
     */
    private InvitedNoticeBean getChoice() {
        if (null == manageBeans || manageBeans.size() == 0) {
            return null;
        }
        InvitedNoticeBean checkNotice = null;
        // There is no early break, so if several entries were flagged the last one wins. After
        // itemClick runs, at most one entry is flagged.
        for (int i = 0; i < manageBeans.size(); i ++) {
            if (manageBeans.get(i).isChoice()) {//有选择了通告
                checkNotice = manageBeans.get(i);
            }
        }
        return checkNotice;
    }


    /**
     * 发送邀请
     *
     * @param noticeEntity 通知bean
     * @param noticeId     通知id
     */
    public void sendInvite(NoticeEntity noticeEntity, int noticeId) {
        // The payload carries the notice's role text and publish time, an empty accept type, and
        // the notice id as text; for example, id 42 becomes "42".
        RYInviteMessage inviteMessage = new RYInviteMessage();
        inviteMessage.setTitle(getString(R.string.rm_message_title));
        inviteMessage.setRoleStr(Utils.getRoleNameStr(noticeEntity));
        inviteMessage.setPublishTime(noticeEntity.getPublish_time());
        inviteMessage.setAcceptType("");
        inviteMessage.setNoticeId(noticeId + "");
        /**
         * 创建消息
         */
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(otherUserid, Conversation.ConversationType.PRIVATE, inviteMessage);
        message.setSenderUserId(YmApplication.userId);//消息的发送者的id
        // Registers the sender's id, name and avatar as the current user info and turns on
        // attaching it, so the sender's profile travels with the message.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(YmApplication.userId, YmApplication.userName, Uri.parse(YmApplication.userBean.getAvatar())));
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // The second and third arguments are the push content and push data used for the
        // receiver's notification; the notice title is passed as push data.
        RongIM.getInstance().sendMessage(message, "您有新的消息", noticeEntity.getTitle(), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Logger.d("消息添加到本地数据库" + message);
            }

            @Override
            public void onSuccess(Message message) {
                Logger.d("消息发送成功" + message);
                // Only a confirmed send moves on to the result screen and closes this one. On an
                // error the user stays here and sees a toast.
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


    /**
     * 初始化融云
     */
    private void initRm() {
        // Looks up the conversation fragment placed in the layout under R.id.conversation. If it
        // is absent, the whole setup is skipped, including the connect call and the user info
        // provider.
        Fragment cse = getSupportFragmentManager().findFragmentById(R.id.conversation);
        ConversationFragment fragment = (ConversationFragment) cse;
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())//单聊
                .appendQueryParameter("targetId", otherUserid)//传入对方的融云id
                .build();
        if (fragment != null) {
            fragment.setUri(uri);
            // Connects with the token stored under RIM_Token, or an empty string when none is
            // stored. Every connect callback only logs.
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
                public void onSuccess(String userId) {
                    /**
                     * userId 当前 token 对应的用户 id
                     */
                    Logger.d("当前 token 对应的用户 id++++++" + userId);
                }
            });

            // The provider is set on RongIM as a whole, and the true flag asks the SDK to cache
            // the user info it gets back. Because findUserById returns null at once, the SDK
            // receives the profile later through refreshUserInfoCache.
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String userId) {
                    /**
                     * 根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK
                     */
                    Logger.d("根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK   " + userId);
                    return findUserById(userId);
                }
            }, true);
        }
    }

    /**
     * 查询用户的信息，结果异步刷新到融云的用户缓存
     *
     * @param userId
     * @return
     */
    private UserInfo findUserById(String userId) {
        // Sends a GET with an access token to the user endpoint, with the id appended to the path.
        // The method does not wait for the result.
        RxHttpUtils
                .get(YmApi.imUser + userId)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        // On code 200, the id, name and avatar in the data object become a
                        // UserInfo that is pushed into RongIM's user cache. Any other code shows
                        // the server's msg.
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            String id = dataObj.getString("id");
                            String name = dataObj.getString("name");
                            String avatar = dataObj.getString("avatar");

                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, name, Uri.parse(avatar)));
                        } else {
                            String message = jsonObject.getString("msg");
                            showShortToast(message);
                        }
                    }
                });
        // Always returns null. The caller gets nothing synchronously; the profile arrives only
        // through the cache refresh above.
        return null;
    }

    /**
     * 获取通告的详情
     *
     * @param noticeId
     */
    private void jobsDetail(final int noticeId) {
        // The request body is {"id": noticeId}. The parameter is final so that the success
        // callback can pass the same id on to sendInvite.
        Map<String, Object> map = new HashMap<>();
        map.put("id", noticeId);
        RxHttpUtils
                .post(YmApi.jobsDetail)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // The data object is mapped directly onto NoticeEntity and passed on
                            // together with the id used for the request.
                            NoticeEntity noticeEntity = JSON.toJavaObject(jsonObject.getJSONObject("data"), NoticeEntity.class);//notice的下的详细内容
                            sendInvite(noticeEntity, noticeId);
                        } else if (1002 == code) {//令牌已经过期
                            showShortToast(getString(R.string.failure_tips));
                            // On this code every open activity is finished, the stored
                            // access_token is blanked and the login screen is started.
                            // jobsInvitedArtist and jobsInvitedList handle code 1002 the same way.
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String message = jsonObject.getString("msg");
                            showShortToast(message);
                        }
                    }
                });
    }

    /**
     * 根据角色id和要邀请的艺人的id，进行邀约
     */
    private void jobsInvitedArtist(InvitedNoticeBean bean) {
        // Posts the role's id together with otherUserid as user_id. Its error and code handling
        // follow the same pattern as the other requests.
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getRole_id());//角色id
        map.put("user_id", otherUserid);//被邀请的艺人的id:String
        RxHttpUtils
                .post(YmApi.jobsInvitedArtist)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            String job_id = dataObj.getString("job_id");
                            String appl_id = dataObj.getString("appl_id");

                        } else if (1002 == code) {//令牌已经过期
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String message = jsonObject.getString("msg");
                            showShortToast(message);
                        }
                    }
                });
    }


    /**
     * 当天包括的通知信息
     *
     * @param type 1 默认进行的 2下拉更新 3上拉加载更多
     */
    private void jobsInvitedList(final int type) {
        // Queries the notices between start_time and end_time. The type only decides which
        // list-widget state is closed after a success.
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", start_time);//开始时间
        map.put("end_time", end_time);//结束时间
        RxHttpUtils
                .post(YmApi.jobsInvitedList)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject object = JSON.parseObject(result.data);
                        int code = object.getInteger("code");
                        if (code == 200) {
                            // A missing or empty data array is treated as no notices, whatever the
                            // type.
                            List<InvitedNoticeBean> list = JSON.parseArray(object.getString("data"), InvitedNoticeBean.class);
                            // In all three modes, a non-empty result clears the adapter's rows and
                            // then adds the returned ones. For example, a reply of 3 notices
                            // always leaves exactly 3 rows.
                            if (1 == type) {//默认进行的
                                if (list == null ||
                                        list.size() == 0) {
                                    //第一次进来加载就没有数据
                                    setVisibility(false);
                                } else {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (2 == type) {//下拉刷新
                                if (list == null ||
                                        list.size() == 0) {
                                    //没有数据
                                    setVisibility(false);
                                } else {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(list);
                                    adapter.notifyDataSetChanged();
                                    // The pull-down spinner is ended only in the non-empty branch;
                                    // the empty branch shows the empty state.
                                    recyclerview.setRefreshing(false);
                                }
                            } else {//上拉加载更多
                                if (list == null ||
                                        list.size() == 0) {
                                    //没有数据
                                    setVisibility(false);
                                } else {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(list);
                                    adapter.notifyDataSetChanged();
                                    // Tells the list widget that the load-more has ended.
                                    recyclerview.loadMoreEnd();
                                }
                            }

                        } else if (1002 == code) {//令牌已经过期
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String message = object.getString("msg");
                            showShortToast(message);
                        }
                    }
                });
    }

    /**
     * 显示或者隐藏
     *
     * @param hasNotice true 有通告 false没有通告
     */
    private void setVisibility(boolean hasNotice) {
        // The list and invite button are shown together, and the empty image and publish link
        // together, so exactly one of the two actions is offered.
        if (hasNotice) {//有通告
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
            tv_invite.setVisibility(View.VISIBLE);
            tv_alerts.setVisibility(View.GONE);
        } else {//没有通告
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
            tv_invite.setVisibility(View.GONE);
            tv_alerts.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        // Closes the screen on event code 9029. The isFinishing check stops a screen that is
        // already closing from being finished a second time.
        if (null != message &&
                9029 == message.getCode()) {
            if (!isFinishing()) {
                finish();
            }
        }
    }
}
