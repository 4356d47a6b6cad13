/*
 * Builds a message-centre list that mixes server summary rows with RongIM chat conversations.
 * initData reads the saved RongIM token, installs the adapter and then starts two independent
 * flows. msgCenterOverview fetches the visitor and notice summary, while initRm connects to RongIM
 * and, on success, loads the conversation list and refreshes the connected user's cached profile.
 * Every row is a ChatBean added through the shared adapter, and its dataType (0 visitor, 1 notice,
 * 2 chat) decides which screen a tap opens. The callbacks are asynchronous, so rows from each
 * source are added whenever their response arrives.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.activity.AnnouncementActivity;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.RYChatActivity;
import com.ym.yimai.activity.VisitorActivity;
import com.ym.yimai.adapter.InformationAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.ChatBean;
import com.ym.yimai.rongim.RYInviteMessage;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    /**
     * Backing list handed to the adapter when it is created. Rows are added through the adapter,
     * not directly here.
     */
    private List<ChatBean> chatBeans;
    private InformationAdapter adapter;
    /**
     * RongIM token read from SpCache. When it is empty, no chat connection is attempted.
     */
    private String RIM_Token;

    public InformationFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f6f)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // The empty-string default makes initRm skip connecting when no token has been saved.
        RIM_Token = SpCache.getInstance(mContext).get("RIM_Token", "");
        chatBeans = new ArrayList<>();
        WLinearLayoutManager linearLayoutManager = new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter must exist before either request starts, because both flows add rows through
        // it from their callbacks.
        setAdapter();
        msgCenterOverview();
        initRm();
    }

    /**
     * Connects to RongIM with the saved token. Only onSuccess continues the flow; the database,
     * error and bad-token callbacks just log.
     */
    private void initRm() {
        //融云连接
        if (!TextUtils.isEmpty(RIM_Token)) {
            RongIM.connect(RIM_Token, new RongIMClient.ConnectCallbackEx() {

                @Override
                public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                    Logger.d("错误码++++++" + code);
                }

                @Override
                public void onError(RongIMClient.ErrorCode code) {
                    Logger.d("错误码++++++" + code);
                }

                @Override
                public void onTokenIncorrect() {
                    Logger.d("错误码++++++");
                }

                @Override
                public void onSuccess(String userId) {
                    // The conversation list is requested only after a successful connection, once
                    // the client has a session.
                    getRyImList();
                    Logger.d("当前 token 对应的用户 id++++++" + userId);
                    // The return value is ignored. The call is made only so that RongIM's cached
                    // profile for the connected user is refreshed.
                    findUserById(userId);
                }
            });
        }
    }

    /**
     * Turns each RongIM conversation into a chat row (dataType 2), choosing the text by the latest
     * message's object name. RC:TxtMsg rows show the text content and RC:ImgMsg rows show a fixed
     * image label. RYInviteMessage rows need a server lookup of the other user, and any other
     * message type produces no row.
     */
    private void getRyImList() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //请求会话列表错误。
                Logger.d(errorCode);
            }

            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    for (int i = 0; i < conversations.size(); i++) {
                        ChatBean chatBean = new ChatBean();
                        Conversation conversation = conversations.get(i);
                        int unreadMessageCount = conversation.getUnreadMessageCount();
                        long sentTime = conversation.getSentTime();
                        String objectName = conversation.getObjectName();
                        if ("RC:TxtMsg".equals(objectName)) {
                            MessageContent messageContent = conversation.getLatestMessage();
                            UserInfo userInfo = messageContent.getUserInfo();
                            // Text conversations whose latest message has no user info are
                            // skipped, because the row's title and avatar come from that info.
                            if (userInfo == null) {
                                continue;
                            }
                            chatBean.setTitle(userInfo.getName());
                            chatBean.setDes(((TextMessage) messageContent).getContent());
                            chatBean.setTimes(DateUtil.formatLongToStrII(sentTime));
                            chatBean.setMessageNum(unreadMessageCount);
                            // For text messages the row's user id is the conversation target. The
                            // image branch below takes it from the message's user info instead.
                            chatBean.setUserId(conversation.getTargetId());
                            chatBean.setHeadUrl(String.valueOf(userInfo.getPortraitUri()));
                            chatBean.setDataType(2);
                            adapter.addData(chatBean);
                            adapter.notifyDataSetChanged();
                        } else if ("RC:ImgMsg".equals(objectName)) {
                            ImageMessage imageMessage = (ImageMessage) conversation.getLatestMessage();
                            UserInfo userInfo = imageMessage.getUserInfo();
                            chatBean.setTitle(userInfo.getName());
                            chatBean.setDes("[图片]");
                            chatBean.setTimes(DateUtil.formatLongToStrII(sentTime));
                            chatBean.setMessageNum(unreadMessageCount);
                            chatBean.setUserId(userInfo.getUserId());
                            chatBean.setHeadUrl(String.valueOf(userInfo.getPortraitUri()));
                            chatBean.setDataType(2);
                            adapter.addData(chatBean);
                            adapter.notifyDataSetChanged();
                        } else if ("RYInviteMessage".equals(objectName)) {
                            // Invite rows are added later from an HTTP callback, so they can
                            // appear after rows for conversations further down the list.
                            getUserInfo(conversation);
                        }
                    }
                }
            }
        });
    }

    /**
     * RYInviteMessage       邀请消息
     */
    private void getUserInfo(Conversation conversation) {
        // Fetches the other user by appending the conversation's target id to the imUser path. The
        // invite message supplies only the row text, and the name and avatar come from the
        // response.
        RYInviteMessage ryInviteMessage = (RYInviteMessage) conversation.getLatestMessage();
        GetRequest baseUrl = RxHttpUtils.get(YmApi.imUser + conversation.getTargetId())
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true);
        baseUrl.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                Integer code = jsonObject.getInteger("code");
                // A response counts as success only when its code field is 200. Any other code
                // shows the server's msg as a toast and adds no row.
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String id = data.getString("id");
                    String name = data.getString("name");
                    String avatar = data.getString("avatar");
                    ChatBean chatBean = new ChatBean();
                    chatBean.setHeadUrl(avatar);
                    chatBean.setTitle(name);
                    chatBean.setDes(ryInviteMessage.getTitle());
                    // Uses the conversation's received time, whereas the text and image branches
                    // use its sent time.
                    chatBean.setTimes(DateUtil.formatLongToStrII(conversation.getReceivedTime()));
                    chatBean.setMessageNum(conversation.getUnreadMessageCount());
                    chatBean.setUserId(id);
                    chatBean.setDataType(2);
                    adapter.addData(chatBean);
                    adapter.notifyDataSetChanged();
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * @param userId
     * 刷新融云指定用户信息缓存，始终返回 null
     */
    private UserInfo findUserById(String userId) {
        // Calls the same user endpoint as getUserInfo, but the result goes into RongIM's user
        // cache instead of a list row.
        GetRequest baseUrl = RxHttpUtils.get(YmApi.imUser + userId)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true);
        baseUrl.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                Integer code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String id = data.getString("id");
                    String name = data.getString("name");
                    String avatar = data.getString("avatar");
                    /**
                     * 刷新用户缓存数据。
                     */
                    try {
                        // Any exception from building the UserInfo or refreshing the cache is only
                        // logged, so a bad avatar value cannot crash the callback.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, name, Uri.parse(avatar)));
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

    /**
     * 消息中心首页
     */
    private void msgCenterOverview() {
        // Unlike the two user lookups, this request does not set accessToken(true).
        GetRequest baseUrl = RxHttpUtils.get(YmApi.msg_centerOverview).baseUrl(YmApi.BaseCommand);
        baseUrl.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                Integer code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject latest_visitor = data.getJSONObject("latest_visitor");
                    Integer visitor_count = data.getInteger("visitor_count");
                    adapter.removeData();
                    // A visitor row is added only when the count is non-zero and a latest-visitor
                    // object is present.
                    if (visitor_count != 0 && latest_visitor != null) {
                        ChatBean chatBean = new ChatBean();
                        // Exactly one visitor uses the plain suffix. A larger count uses a string
                        // formatted with it; for example, 3 visitors passes 3 into
                        // view_your_page_more.
                        if (visitor_count == 1) {
                            chatBean.setTitle(getString(R.string.have_visitor));
                            chatBean.setDes(latest_visitor.getString("name") + getString(R.string.view_your_page));
                            chatBean.setTimes(latest_visitor.getString("visit_time"));
                            chatBean.setImageUrl(R.drawable.icon_new_look);
                            // dataType 0 makes a tap open VisitorActivity.
                            chatBean.setDataType(0);
                            adapter.addData(chatBean);
                            adapter.notifyDataSetChanged();
                        } else {
                            chatBean.setTitle(getString(R.string.have_visitor));
                            chatBean.setDes(latest_visitor.getString("name") + getString(R.string.view_your_page_more, visitor_count));
                            chatBean.setTimes(latest_visitor.getString("visit_time"));
                            chatBean.setImageUrl(R.drawable.icon_new_look);
                            chatBean.setDataType(0);
                            adapter.addData(chatBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The notice row (dataType 1) does not depend on the visitor row, so one
                    // response can yield zero, one or two summary rows.
                    JSONObject latest_notice = data.getJSONObject("latest_notice");
                    if (latest_notice != null) {
                        ChatBean chatBean = new ChatBean();
                        chatBean.setTitle(getString(R.string.ym_xy));
                        chatBean.setDes(latest_notice.getString("content"));
                        chatBean.setTimes(latest_notice.getString("create_time"));
                        chatBean.setImageUrl(R.drawable.icon_announce);
                        chatBean.setDataType(1);
                        adapter.addData(chatBean);
                        adapter.notifyDataSetChanged();
                    }
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    launchActivity(intent);
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Creates the adapter on the first call and only refreshes it on later calls. The item click
     * listener is set again on every call.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new InformationAdapter(mContext, chatBeans);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The position indexes the adapter's data, and the row's dataType picks the screen to
        // open. Rows of any other type do nothing.
        recyclerview.setOnItemClickListener((view, position) -> {
            ChatBean chatbean = adapter.getItemData(position);
            int dataType = chatbean.getDataType();
            if (dataType == 0) {
                //访问
                Intent intent = new Intent(mContext, VisitorActivity.class);
                launchActivity(intent);
            } else if (1 == dataType) {
                //公告
                Intent intent = new Intent(mContext, AnnouncementActivity.class);
                launchActivity(intent);
            } else if (2 == dataType) {
                //聊天
                Intent intent = new Intent(mContext, RYChatActivity.class);
                // The chat screen receives the row's display title and the other user's id.
                intent.putExtra("conversationTitle", chatbean.getTitle());
                intent.putExtra("oppositeUserId", chatbean.getUserId());
                startActivity(intent);
            }
        });
    }
}
