/*
 * Hosts a one-to-one chat on the Rong IM SDK. It reads the peer id and title from the launching
 * intent and points the layout's ConversationFragment at a private-conversation URI for that peer.
 * It then connects to the Rong server with the token stored in SpCache. Profiles the SDK asks for
 * are fetched from the app's own server and pushed into the SDK cache asynchronously. The activity
 * is also the conversation click listener, and when launched from a push both the toolbar back
 * arrow and the hardware back key go through finishPushActivity instead of a plain finish.
 */
package com.ym.yimai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.widget.YmToolbar;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 类描述：与融云sdk对接的聊天页面
 */
public class RYChatActivity extends BaseActivity implements RongIM.ConversationClickListener {

    @BindView(R.id.toolbar_r)
    YmToolbar toolbar;

    /**
     * Peer's user id from the intent extra; it becomes the targetId query parameter of the
     * conversation URI.
     */
    private String oppositeUserId;
    private String conversationTitle;
    //是否是推送信息启动的Activity
    private boolean fromJPush;
    //极光推送当前Activity界面
    private String currentActivity;


    /**
     * Starts a GET for the user's profile and returns null at once, so the caller gets nothing
     * from this call itself. When the response has code 200, its id, name and avatar are written
     * into the SDK's user cache through refreshUserInfoCache. Any other code toasts the server's
     * msg, and a network error logs and toasts the exception message.
     */
    private UserInfo findUserById(String userId) {
        GetRequest getRequest = RxHttpUtils
                .get(YmApi.imUser + userId)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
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
                    JSONObject data = jsonObject.getJSONObject("data");
                    String id = data.getString("id");
                    String name = data.getString("name");
                    String avatar = data.getString("avatar");
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, name, Uri.parse(avatar)));
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rychat;
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras are read first because the toolbar title, back behaviour and conversation URI all
        // depend on them; fromJPush defaults to false, so a normal launch just finishes on back.
        oppositeUserId = getIntent().getStringExtra("oppositeUserId");
        conversationTitle = getIntent().getStringExtra("conversationTitle");
        fromJPush = getIntent().getBooleanExtra("fromJPush",false);
        currentActivity = getIntent().getStringExtra("currentActivity");

        toolbar.setCenterText(conversationTitle);
        toolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromJPush){
                    finishPushActivity(currentActivity);
                }else {
                    RYChatActivity.this.finish();
                }
            }
        });

        //为fragment设置uri
        ConversationFragment conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", oppositeUserId).build();
        // Connecting and registering the user info provider happen only when the layout contains
        // the fragment; the click listener and attached-user-info setting below run either way.
        if (conversationFragment != null) {
            conversationFragment.setUri(uri);

            // Token stored under RIM_Token, with an empty default when none is saved; the connect
            // callbacks only log the outcome.
            String rim_token = SpCache.getInstance(mContext).get("RIM_Token", "");
            //连接融云服务器，token为服务器的token
            RongIM.connect(rim_token, new RongIMClient.ConnectCallbackEx() {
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
                public void onSuccess(String s) {
                    Logger.d("当前 token 对应的用户 id++++++" + s);
                }
            });

            //设置用户信息提供者
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String userId) {
                    Logger.d("根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK   " + userId);

                    // The profile reaches the SDK later, through the cache refresh in
                    // findUserById's callback.
                    return findUserById(userId);
                }
            }, true);
        }
        //监听聊天页面各种点击事件
        RongIM.setConversationClickListener(this);
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a back-key release on a push launch is intercepted and consumed by returning true;
        // other keys, and back on a normal launch, fall through to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_UP){
            if (fromJPush){
                finishPushActivity(currentActivity);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // The user's own avatar opens PersonalPageNewActivity with no extras; anyone else opens
        // PersonalPageNewOActivity with their userId. An empty id returns false, leaving the tap
        // to the SDK.
        String userId = userInfo.getUserId();
        if (TextUtils.isEmpty(userId)){
            return false;
        }
        Intent intent;
        if (userId.equals(YmApplication.userId)){
            intent = new Intent(mContext, PersonalPageNewActivity.class);
        }else {
            intent = new Intent(mContext, PersonalPageNewOActivity.class);
            intent.putExtra("userId", userId);
        }
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // Returning false here and in the remaining callbacks leaves those events to the SDK's own
        // handling.
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
