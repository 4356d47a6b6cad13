/*
 * Renders invitation messages in a RongIM chat and lets the receiver decline or open them. newView
 * inflates the item layout and caches its widgets in a CustomHolder stored as the view's tag.
 * bindView reads that holder back and picks the status badge, and whether the action buttons show,
 * from the message direction and its accept type; it then wires the click handlers. Declining
 * posts to the backend and, on a 200 code, sends a new invitation message with accept type "0",
 * stores that type in the local message table and updates the same holder. mContext is set in
 * newView and used by every later handler, so newView must run before bindView.
 */
package com.ym.yimai.rongim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.NoticeDetailWebActivity;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ToastUtils;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.RCMessageBean;
import com.ym.yimai.db.DbHelper;
import com.ym.yimai.widget.LastLineSpaceTextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers this provider for RYInviteMessage content, showing the sender portrait and read state,
 * with items aligned to the sender's side instead of centered.
 */
@ProviderTag(messageContent = RYInviteMessage.class,showPortrait = true, centerInHorizontal = false, showReadState = true)
public class RYInviteProvider extends IContainerItemProvider.MessageProvider<RYInviteMessage>{
    /**
     * Context from the most recent newView call; the click handlers cast it to Activity to start
     * the detail page.
     */
    Context mContext;
    /**
     * Snapshot of every row in the local message table, reloaded in bindView and again after a
     * decline is sent.
     */
    List<RCMessageBean> msgList;

    //删除消息
    private void delMsg(UIMessage msg) {
        // Only this one message is deleted, by its local message id; both outcomes are only
        // logged.
        int[] ids = {msg.getMessageId()};
        RongIMClient.getInstance().deleteMessages(ids, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger.d("删除成功" + aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("删除失败" + errorCode);
            }
        });
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_layout, viewGroup, false);
        // Widgets are looked up once here and kept on the view's tag, so bindView can reach them
        // without calling findViewById again.
        CustomHolder holder = new CustomHolder();
        holder.tv_title = (LastLineSpaceTextView) view.findViewById(R.id.tv_title);
        holder.tv_role = (LastLineSpaceTextView) view.findViewById(R.id.tv_role);
        holder.tv_time = (LastLineSpaceTextView) view.findViewById(R.id.tv_time);
        holder.tv_lose_interest = (TextView) view.findViewById(R.id.tv_lose_interest);
        holder.tv_accept_invite = (TextView) view.findViewById(R.id.tv_accept_invite);
        holder.iv_invite_tag = (ImageView) view.findViewById(R.id.iv_invite_tag);
        holder.rl_custom = (RelativeLayout) view.findViewById(R.id.rl_custom);
        holder.rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RYInviteMessage customContact, UIMessage uiMessage) {
        // Views are recycled, so each branch below resets visibility and text instead of relying
        // on defaults from the layout.
        CustomHolder holder = (CustomHolder) view.getTag();
        msgList = DbHelper.getInstance().ryMsg().loadAll();
        String acceptType = customContact.getAcceptType();
        // Messages this user sent never show the action buttons, only a status. An empty accept
        // type means waiting, "0" means refused, "1" means accepted; any other non-empty value
        // changes neither icon nor text.
        if (uiMessage.getMessageDirection().getValue() == Message.MessageDirection.SEND.getValue()){
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.rl_bottom.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(acceptType)){
                if ("0".equals(acceptType)) {
                    holder.iv_invite_tag.setImageDrawable(mContext.getDrawable(R.drawable.icon_invite_tag_n));
                    holder.tv_status.setText(mContext.getString(R.string.s_refused));
                }else if ("1".equals(acceptType)) {
                    holder.iv_invite_tag.setImageDrawable(mContext.getDrawable(R.drawable.icon_invite_tag));
                    holder.tv_status.setText(mContext.getString(R.string.accepted_invite));
                }
            }else{
                holder.iv_invite_tag.setImageDrawable(mContext.getDrawable(R.drawable.icon_invite_tag));
                holder.tv_status.setText(mContext.getString(R.string.wait_accept));
            }
        }else{
            // For received messages the decline and accept buttons stay visible only while the
            // invitation has no accept type yet.
            if (TextUtils.isEmpty(acceptType)) {
                //如果没有回复过消息，需要显示按钮
                holder.tv_status.setVisibility(View.GONE);
                holder.rl_bottom.setVisibility(View.VISIBLE);
            } else {
                //如果已经回复过消息了，则不显示按钮了，直接显示状态
                holder.rl_bottom.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.VISIBLE);
                if ("0".equals(acceptType)) {
                    holder.iv_invite_tag.setImageDrawable(mContext.getDrawable(R.drawable.icon_invite_tag_n));
                    holder.tv_status.setText(mContext.getString(R.string.s_refused));
                }else if ("1".equals(acceptType)) {
                    holder.iv_invite_tag.setImageDrawable(mContext.getDrawable(R.drawable.icon_invite_tag));
                    holder.tv_status.setText(mContext.getString(R.string.accepted_invite));
                }
            }
        }

        // Title, role and publish time are copied straight from the message content into the card.
        holder.tv_title.setText(customContact.getTitle());
        holder.tv_role.setText(customContact.getRoleStr());
        holder.tv_time.setText(customContact.getPublishTime());

        // Decline handler. The id is added only when applyId is non-empty, and it must parse as an
        // integer, or parseInt throws NumberFormatException.
        holder.tv_lose_interest.setOnClickListener(view12 -> {
            Map<String, Object> param = new HashMap<>();
            String applyId = customContact.getApplyId();
            if(!TextUtils.isEmpty(applyId)){
                param.put("id",Integer.parseInt(applyId));
            }
            param.put("is_agree",false);
            // With applyId "12" the body sent is the JSON of {"id":12,"is_agree":false}, posted to
            // the invite check endpoint on the command base URL.
            PostRequest request = RxHttpUtils.post(YmApi.jobsArtistCheckInvited).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(param));
            request.execute(new SimpleCallBack<CacheResult<String>>() {
                @Override
                public void onError(ApiException e) {
                    Logger.d("请求失败：" + e.getMessage());
                    ToastUtils.showShortToast(mContext, e.getMessage());
                }

                @Override
                public void onSuccess(CacheResult<String> stringCacheResult) {
                    Logger.d(stringCacheResult);
                    JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                    // The decline counts as done only when the response's code field equals 200;
                    // otherwise the response's msg field is shown as a toast.
                    if (200 == jsonObject.getInteger("code").intValue()) {
                        // The reply copies title, role, publish time and notice id from the
                        // original invitation and marks it refused with accept type "0"; applyId
                        // is not copied.
                        RYInviteMessage inviteMessage = new RYInviteMessage();
                        // Makes RongIM attach the current user's info to outgoing messages before
                        // this reply is sent.
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        inviteMessage.setTitle(customContact.getTitle());
                        inviteMessage.setRoleStr(customContact.getRoleStr());
                        inviteMessage.setPublishTime(customContact.getPublishTime());
                        inviteMessage.setNoticeId(customContact.getNoticeId());
                        inviteMessage.setAcceptType("0");

                        // The reply goes to the same private conversation target. Its push content
                        // is the fixed refusal text and its push data is the invitation title.
                        final Message msg = Message.obtain(uiMessage.getTargetId(), Conversation.ConversationType.PRIVATE, inviteMessage);
                        msg.setSenderUserId(YmApplication.userId);
                        RongIM.getInstance().sendMessage(msg, "您已拒绝了邀约", inviteMessage.getTitle(), new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                Logger.d("消息添加到本地数据库" + message);
                            }

                            @Override
                            public void onSuccess(Message message) {
                                Logger.d("消息发送成功" + message);
                                // The row is keyed by the local id of the invitation being
                                // declined, not of the reply, with accept type "0".
                                RCMessageBean rcMessageBean = new RCMessageBean();
                                rcMessageBean.setId(uiMessage.getMessageId());
                                rcMessageBean.setAcceptType("0");
                                DbHelper.getInstance().ryMsg().insert(rcMessageBean);
                                // After the insert, the table is reloaded and scanned for the row
                                // whose id matches this message. That row's accept type then
                                // switches the holder to the status view at once, without waiting
                                // for a rebind.
                                msgList = DbHelper.getInstance().ryMsg().loadAll();
                                if (msgList != null && msgList.size() > 0) {
                                    Logger.d("本地数据" );
                                    for (int j = 0; j < msgList.size(); j++) {
                                        if (uiMessage.getMessageId() == msgList.get(j).getId()) {
                                            String acceptType = msgList.get(j).getAcceptType();
                                            holder.tv_status.setVisibility(View.VISIBLE);
                                            holder.rl_bottom.setVisibility(View.GONE);
                                            if ("0".equals(acceptType)) {
                                                holder.iv_invite_tag.setImageDrawable(mContext.getDrawable(R.drawable.icon_invite_tag_n));
                                                holder.tv_status.setText(mContext.getString(R.string.s_refused));
                                            }else if ("1".equals(acceptType)) {
                                                holder.iv_invite_tag.setImageDrawable(mContext.getDrawable(R.drawable.icon_invite_tag));
                                                holder.tv_status.setText(mContext.getString(R.string.accepted_invite));
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                // A failed send is only logged; the holder keeps its buttons and
                                // no row is written.
                                Logger.d("消息发送失败" + message);
                            }
                        });
                    } else {
                        String s_message = jsonObject.getString("msg");
                        ToastUtils.showShortToast(mContext, s_message);
                    }
                }
            });
        });

        // Accept handler. It sends nothing itself; it opens the notice detail page with the notice
        // id as an int plus the IM target and message ids. It does nothing when the notice id is
        // empty.
        holder.tv_accept_invite.setOnClickListener(view1 -> {
            if (TextUtils.isEmpty(customContact.getNoticeId())) {
                return;
            }
            Intent intent = new Intent(mContext,NoticeDetailWebActivity.class);
            intent.putExtra("noticeId",Integer.parseInt(customContact.getNoticeId()));
            intent.putExtra("imTargetId",uiMessage.getTargetId());
            intent.putExtra("messageId",uiMessage.getMessageId());
            // The cast requires mContext to be an Activity; any other Context throws
            // ClassCastException before the null check is reached.
            Activity activity = (Activity) mContext;
            if (activity != null){
                activity.startActivity(intent);
            }
        });

        // Tapping anywhere on the card opens the same detail page, with the same extras and the
        // same empty-notice-id guard as the accept button.
        holder.rl_custom.setOnClickListener(view13 -> {
            if (TextUtils.isEmpty(customContact.getNoticeId())) {
                return;
            }
            Intent intent = new Intent(mContext,NoticeDetailWebActivity.class);
            intent.putExtra("noticeId",Integer.parseInt(customContact.getNoticeId()));
            intent.putExtra("imTargetId",uiMessage.getTargetId());
            intent.putExtra("messageId",uiMessage.getMessageId());
            Activity activity = (Activity) mContext;
            if (activity != null){
                activity.startActivity(intent);
            }
        });


    }



    @Override
    public Spannable getContentSummary(RYInviteMessage messageContent) {
        // The conversation list shows the invitation title as this message's summary.
        return new SpannableString(messageContent.getTitle());
    }

    /**
     * Left empty; all item clicks are handled by the listeners set in bindView.
     */
    @Override
    public void onItemClick(View view, int i, RYInviteMessage messageContent, UIMessage uiMessage) {

    }

    public void sendGift(String title,String pushContent){
        // Sends an RYInviteMessage with no fields set to a fixed private target, with title as
        // push content and no push data. Every callback is empty, so the result of the send is not
        // reported.
        RYInviteMessage message = new RYInviteMessage();
        Message msg1 = Message.obtain("8afc582592564347bf1e10639881ad81", Conversation.ConversationType.PRIVATE, message);
        RongIM.getInstance().sendMessage(msg1, title, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    /**
     * Widget cache for one item view, created in newView and read back in bindView.
     */
    class CustomHolder{
        LastLineSpaceTextView tv_title; //具体job的名字，角色
        LastLineSpaceTextView tv_role; //当前job招聘的角色，名字
        LastLineSpaceTextView tv_time;//当前邀约的时间
        TextView tv_lose_interest; //拒绝按钮，不感兴趣
        TextView tv_accept_invite; //接受按钮，接受邀请
        ImageView iv_invite_tag; //用来显示接受还是拒绝
        RelativeLayout rl_custom; //自定义招聘布局div点击事件，点击跳转到招聘详情页
        RelativeLayout rl_bottom; //下面按钮布局
        TextView tv_status; //用来显示邀约已接受和已拒绝
    }
}
