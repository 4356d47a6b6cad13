/*
 * Builds the message tab from two sources. The chat SDK's embedded conversation list is configured
 * on every load. When a chat token is stored, a connection is made that shows or hides rl_im
 * through handler messages 9001 and 9002 and refreshes the cached user names and avatars from the
 * imUser endpoint. msg_centerOverview separately adds up to two summary rows, latest visitor and
 * latest notice, to ChatListAdapter. Tapping a row opens VisitorActivity or AnnouncementActivity.
 * A banner offering notification settings appears when notifications are off.
 */
package com.ym.yimai.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.AnnouncementActivity;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.PersonalPageNewActivity;
import com.ym.yimai.activity.PersonalPageNewOActivity;
import com.ym.yimai.activity.RYChatActivity;
import com.ym.yimai.activity.VisitorActivity;
import com.ym.yimai.adapter.ChatListAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.ChatBean;
import com.ym.yimai.rongim.ConversationListAdapterEx;
import com.ym.yimai.widget.WLinearLayoutManager;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_im)
    RelativeLayout rl_im;
    @BindView(R.id.tv_immediately_open)
    TextView tv_immediately_open;
    @BindView(R.id.ll_system_notice)
    LinearLayout ll_system_notice;
    @BindView(R.id.rl_close)
    RelativeLayout rl_close;

    /**
     * Summary rows behind ChatListAdapter; the adapter is built over this same list, so rows are
     * appended here and the adapter is then only notified.
     */
    private List<ChatBean> chatBeans;
    private ChatListAdapter adapter;
    /**
     * Child conversation list fragment, looked up by id in the layout only while this field is
     * still null.
     */
    private ConversationListFragment fragement;

    /**
     * Carries conversation-list results from the SDK callback to this handler, which uses the
     * looper of the thread that builds the fragment: 9001 shows rl_im and 9002 hides it. Any other
     * what value throws, so only these two may be sent.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9001:
                    rl_im.setVisibility(View.VISIBLE);
                    break;
                case 9002:
                    rl_im.setVisibility(View.GONE);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f6f)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * The open button goes to the system notification settings. The close area only hides the
     * banner, and nothing stores that choice.
     */
    @OnClick({R.id.tv_immediately_open, R.id.rl_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_immediately_open:
                openSystemSet();
                break;
            case R.id.rl_close:
                ll_system_notice.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        // The list must exist before setAdapter builds the adapter over it. The adapter starts
        // empty; msg_centerOverview fills the list later and calls setAdapter again, which then
        // only notifies.
        chatBeans = new ArrayList<>();

        // The banner shows only when checkNotifySetting returns false for this context.
        if (!ActivityManagers.getInstance().checkNotifySetting(mContext)) {
            ll_system_notice.setVisibility(View.VISIBLE);
        } else {
            ll_system_notice.setVisibility(View.GONE);
        }

        WLinearLayoutManager layoutManager1 = new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager1);

        ryData();

        RongIM.setConversationClickListener(new MyConversationClickListener());

        setAdapter();

        msg_centerOverview();


    }

    /**
     * Tries the per-app notification settings screen first. From API 26 the package goes in the
     * platform extras; below that, in plain app_package and app_uid extras. If starting it throws,
     * for example when no activity handles it, the app details screen for a package: URI is opened
     * instead.
     */
    private void openSystemSet() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0引导
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, mContext.getApplicationInfo().uid);
            } else {
                // android 5.0-7.0
                intent.putExtra("app_package", mContext.getPackageName());
                intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 其他
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
            startActivity(intent);
        }
    }


    private void ryData() {


        // An empty stored token skips only the connection below; the child fragment, URI and
        // listeners are set up either way.
        String RIM_Token = SpCache.getInstance(mContext).get("RIM_Token", "");

        //通过 Fragment 的管理器 FragmentManager 获得子 Fragment
        FragmentManager fragmentManager = getChildFragmentManager();

        //获得 ConversationListFragment 对象
        if (fragement == null) {
            fragement = (ConversationListFragment) fragmentManager.findFragmentById(R.id.conversationlist);
        }

        //调用方法设置 ConversationList 界面的 adapter，然后界面会自动获取对应的数据
        if (fragement != null) {
            // Nothing is configured on the conversation list when the child fragment is not found
            // in the layout.
            fragement.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
        }

        //设置会话列表界面的参数
        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//群组I会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号I会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系統会话是否聚合显示
                .build();

        /*
        会话列表界面允许显示的会话类和支持的会话聚合显示状态
         */
        if (fragement != null) {
            fragement.setUri(uri);
        }


        if (!TextUtils.isEmpty(RIM_Token)) {
            // After a successful connection, getRyImList decides whether rl_im is visible, and
            // findUserById refreshes the cached profile for the connected uid. An error, an
            // incorrect token or a database-open status is only logged.
            RongIM.connect(RIM_Token, new RongIMClient.ConnectCallbackEx() {
                /**
                 * 连接服务器成功
                 *
                 * @param uid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String uid) {
                    getRyImList();
                    Logger.d("当前 token 对应的用户 id++++++" + uid);
                    /*
                      重点：使用用户的id，要及时更新缓存，否则不能及时显示用户name
                     */
                    findUserById(uid);
                }

                /**
                 * 连接服务器失败
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.d("错误码++++++" + errorCode);
                }

                @Override
                public void onTokenIncorrect() {
                    Logger.d("错误码++++++");
                }

                @Override
                public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    Logger.d("错误码++++++" + databaseOpenStatus);
                }
            });
        }


        // Only a plain conversation tap is handled: it opens RYChatActivity with the conversation
        // title and the other side's id, then returns true. Portrait taps and long presses return
        // false.
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {

            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                String conversationTargetId = uiConversation.getConversationTargetId();//对方ID
                Intent intent = new Intent(context, RYChatActivity.class);
                intent.putExtra("conversationTitle", uiConversation.getUIConversationTitle());//聊天title
                intent.putExtra("oppositeUserId", conversationTargetId);
                context.startActivity(intent);

                return true;
            }

        });


        /**
         * 消息中携带用户信息。
         */
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        /**
         * 设置接收消息的监听器。
         */
        RongIM.setOnReceiveMessageListener((message, i) -> {
            // Each incoming message refreshes the SDK's user cache from its attached sender info,
            // which setMessageAttachedUserInfo(true) above asks for. A message without that info
            // is only logged.
            UserInfo userInfo = message.getContent().getUserInfo();

            /*
               重点：收到消息时，用消息中的用户信息刷新缓存
             */
            if (userInfo == null) {
                Logger.e("消息中的UserInfo为空......");
            } else {
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
            return false;
        });
        /**
         * 设置用户信息的提供者。
         */
        RongIM.setUserInfoProvider(this::findUserById, true);

    }


    private void getRyImList() {
        // Only emptiness matters here: a non-empty list posts 9001, and a null or empty list or an
        // error posts 9002.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && conversations.size() != 0) {
                    if (handler != null) {
                        handler.sendEmptyMessage(9001);
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(9002);
                    }
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logger.d(e);
                if (handler != null) {
                    handler.sendEmptyMessage(9002);
                }
            }
        });
    }


    /**
     * Registered as the SDK's user info provider, but it always returns null at once. The id, name
     * and avatar arrive later, when the imUser request succeeds, and are pushed into the SDK cache
     * with refreshUserInfoCache.
     */
    private UserInfo findUserById(String id) {
        RxHttpUtils
                .get(YmApi.imUser + id)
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
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            String userId = dataJson.getString("id");//用户id
                            String name = dataJson.getString("name");//用户名字
                            String avatar = dataJson.getString("avatar");//用户头像
                            // A missing avatar makes Uri.parse throw; the catch only prints it, so
                            // that user's cache entry is not refreshed.
                            try {
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(avatar)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });
        return null;

    }


    private void msg_centerOverview() {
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
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            JSONObject latest_visitor = dataJsonObject.getJSONObject("latest_visitor");
                            Integer visitor_count = dataJsonObject.getInteger("visitor_count");

                            /**
                             * 最新访客
                             * visitor_count：返回对象的总个数；
                             * latest_visitor：第一条数组；
                             */
                            if (visitor_count != 0 && latest_visitor != null) {
                                if (visitor_count == 1) {
                                    chatBeans.add(new ChatBean(
                                            getString(R.string.have_visitor),//标题
                                            latest_visitor.getString("name") + getString(R.string.view_your_page),//文本
                                            latest_visitor.getString("visit_time"),//时间
                                            R.drawable.icon_new_look,
                                            true
                                    ));
                                } else {
                                    chatBeans.add(new ChatBean(
                                            getString(R.string.have_visitor),
                                            latest_visitor.getString("name") + getString(R.string.view_your_page_more, visitor_count),
                                            latest_visitor.getString("visit_time"),
                                            R.drawable.icon_new_look,
                                            true
                                    ));
                                }
                            }

                            /**
                             * 粤脉公告
                             * latest_notice：公告 （获取最新一条传递）
                             * 如果获取不到内容请不要显示
                             */

                            JSONObject latest_notice = dataJsonObject.getJSONObject("latest_notice");

                            // The notice row is added only when latest_notice exists, and its
                            // false flag routes its tap to the announcements. With both rows
                            // present, the visitor row is at position 0.
                            if (latest_notice != null) {
                                chatBeans.add(new ChatBean(
                                        getString(R.string.ym_xy),//标题
                                        latest_notice.getString("content"),//内容
                                        latest_notice.getString("create_time"),//时间
                                        R.drawable.icon_announce,
                                        false
                                ));
                            }

                            // The adapter already exists from initData, so this call only notifies
                            // it of the appended rows.
                            setAdapter();


                        } else if (1002 == code) {
                            // The sign-out order matches the other screens: activities are
                            // finished and the token is blanked before LoginActivity starts.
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


    private void setAdapter() {
        if (adapter == null) {
            adapter = new ChatListAdapter(mContext, chatBeans);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Set again on every call and reading chatBeans at tap time; any row not marked as visitor
        // opens AnnouncementActivity.
        adapter.setItemListener((view, position) -> {
            if (chatBeans == null) {
                return;
            }

            if (chatBeans.get(position).isVisitor()) {
                /**
                 * 最新访客
                 */
                launchActivity(new Intent(mContext, VisitorActivity.class));
            } else {

                /**
                 * 粤脉公告
                 */
                launchActivity(new Intent(mContext, AnnouncementActivity.class));
            }


        });

    }


    /**
     * Handles taps inside the SDK's chat screens. A portrait tap whose id equals
     * YmApplication.userId opens the user's own page; any other id opens PersonalPageNewOActivity
     * with a userId extra and returns true. An empty id and every other gesture return false.
     */
    private class MyConversationClickListener implements RongIM.ConversationClickListener {

        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String
                targetId) {

            String userID = userInfo.getUserId();
            if (TextUtils.isEmpty(userID)) {
                return false;
            }
            Intent intent = null;
            if(userID.equals(YmApplication.userId)){
                //自己
                intent = new Intent(mContext, PersonalPageNewActivity.class);
            }else{
                intent = new Intent(mContext, PersonalPageNewOActivity.class);
                intent.putExtra("userId",userID);
            }

            startActivity(intent);
            return true;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String
                targetId) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {

            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String link, io.rong.imlib.model.Message message) {
            return false;
        }

    }


    @Override
    public void onDestroy() {
        // Clears the conversation list listener and any pending 9001 or 9002 messages before the
        // base teardown, so neither reaches this fragment's views afterwards.
        RongIM.setConversationListBehaviorListener(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
