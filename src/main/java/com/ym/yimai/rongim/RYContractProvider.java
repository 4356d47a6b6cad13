/*
 * Renders RYContractMessage as a chat card and handles its view-contract button. newView inflates
 * the card layout and caches its child views in a CustomHolder stored as the view tag. bindView
 * reads that holder back, fills the texts from the message and sets a click listener. The listener
 * opens SignCooperationRightsActivity with the notice id and a flag telling whether the current
 * user is someone other than the sender. It starts the activity from the context saved in newView,
 * so newView has to run before any click.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.SignCooperationRightsActivity;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.bean.RCMessageBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.db.DbHelper;
import com.ym.yimai.widget.LastLineSpaceTextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;

import java.util.List;

/**
 * Cards of this type show the sender portrait, sit on the sender's side rather than in the centre,
 * and display read state.
 */
@ProviderTag(messageContent = RYContractMessage.class,
        showPortrait = true,
        centerInHorizontal = false ,
        showReadState = true)
public class RYContractProvider extends IContainerItemProvider.MessageProvider<RYContractMessage>{

    private Context mContext;
    private List<RCMessageBean> msgList;

    //删除消息
    private void delMsg(UIMessage message){
        //删除单条消息
        int[] delArr = {message.getMessageId()};
        // Deletes only the message behind this card, by its id; the outcome is only logged, and
        // nothing in the view is updated.
        RongIMClient.getInstance().deleteMessages(delArr, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger.d("删除成功" + aBoolean );
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("删除失败" + errorCode);
            }
        });
    }


    @Override
    public View newView(final Context context, ViewGroup group) {
        // Saved here because the click listener set in bindView starts the activity from this
        // context.
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_contract_layout,group,false);
        CustomHolder holder = new CustomHolder();
        holder.tv_title = (LastLineSpaceTextView) view.findViewById(R.id.tv_title);
        holder.tv_role = (LastLineSpaceTextView) view.findViewById(R.id.tv_role);
        holder.tv_time = (LastLineSpaceTextView) view.findViewById(R.id.tv_time);
        holder.rl_custom = (RelativeLayout) view.findViewById(R.id.rl_custom);
        holder.tv_project_name = (LastLineSpaceTextView) view.findViewById(R.id.tv_project_name);
        holder.tv_time_s = (TextView) view.findViewById(R.id.tv_time_s);
        holder.tv_address = (LastLineSpaceTextView) view.findViewById(R.id.tv_address);
        holder.tv_view_contract = (TextView) view.findViewById(R.id.tv_view_contract);
        // The holder rides on the view tag, so binding a reused row needs no further findViewById
        // lookups.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RYContractMessage contractMessage, UIMessage uiMessage) {
        final CustomHolder holder = (CustomHolder) view.getTag();

        //加载数据库数据
        msgList = DbHelper.getInstance().ryMsg().loadAll();

        //绑定数据
        String contractId = contractMessage.getContractId();
        holder.tv_project_name.setText(contractMessage.getProjectName());
        holder.tv_address.setText(contractMessage.getAddress());
        holder.tv_title.setText(contractMessage.getTitle());
        holder.tv_role.setText(contractMessage.getRoleStr());
        holder.tv_time.setText(contractMessage.getPublishTime());

        // Each bind sets a new listener in place of the old one, so a reused row acts on the
        // message it currently shows; the lambda captures contractMessage and uiMessage.
        holder.tv_view_contract.setOnClickListener( v -> {
            // The sender (CreateCooperationContractActivity) puts the application id in noticeId;
            // with none the button does nothing.
            if (!TextUtils.isEmpty(contractMessage.getNoticeId())){

                //先 设置需要跳转的界面
                Intent intent = new Intent(mContext, SignCooperationRightsActivity.class);
                // If it is not a valid integer, parseInt throws inside the click handler.
                intent.putExtra("noticeId",Integer.parseInt(contractMessage.getNoticeId()));

                //获取 是自己还是别人的
                String senderUserId = uiMessage.getSenderUserId();

                // Without a logged-in user, user_id stays empty and the click ends without opening
                // anything.
                UserBean userBean = YmApplication.userBean;
                String user_id = "";
                if (null != userBean){
                    user_id = userBean.getUser_id();
                }

                if (!TextUtils.isEmpty(user_id)){
                    // Example: if user 1001 sent the card, user 1001 gets isArtist false, and a
                    // recipient with any other id gets isArtist true.
                    if (user_id.equals(senderUserId)){
                        //是自己
                        intent.putExtra("isArtist",false);
                    }else {
                        //是别人
                        intent.putExtra("isArtist",true);
                    }

                    Activity activity = (Activity) mContext;
                    if (null != activity){
                        activity.startActivity(intent);
                    }
                }

            }

        });
    }

    @Override
    public Spannable getContentSummary(RYContractMessage contractMessage) {
        // The title alone serves as the summary text the kit shows for this message outside the
        // chat view, such as in the conversation list.
        return new SpannableString(contractMessage.getTitle());
    }

    /**
     * A tap on the card body does nothing; only the view-contract button reacts.
     */
    @Override
    public void onItemClick(View view, int i, RYContractMessage contractMessage, UIMessage uiMessage) {

    }

    /**
     * View cache filled once per inflated row in newView.
     */
    class CustomHolder {
        LastLineSpaceTextView tv_title;
        LastLineSpaceTextView tv_role;
        LastLineSpaceTextView tv_time;
        RelativeLayout rl_custom;
        LastLineSpaceTextView tv_project_name;
        TextView tv_time_s,tv_view_contract;
        LastLineSpaceTextView tv_address;
    }

}
