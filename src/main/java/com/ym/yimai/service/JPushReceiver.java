/*
 * Turns push notifications delivered through XPush into app navigation. Both notification
 * callbacks parse the notice_type extra into the shared mKeyValue field. They then route through
 * startIntent, which tags the intent, asks ActivityManagers to finish all activities and launches
 * the target screen in a new task. Arrival auto-opens only the work-started screen, while a click
 * maps each known notice type to its screen and passes ids from the extras. processCustomMessage
 * builds a local notification that reopens MainActivity with the received bundle.
 */
package com.ym.yimai.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.xuexiang.xpush.core.receiver.impl.XPushReceiver;
import com.xuexiang.xpush.entity.XPushMsg;
import com.ym.yimai.R;
import com.ym.yimai.activity.ConfirmCooperationActivity;
import com.ym.yimai.activity.MainActivity;
import com.ym.yimai.activity.ManagerApplayerActivity;
import com.ym.yimai.activity.MoreRoleSignListActivity;
import com.ym.yimai.activity.NoticePayActivity;
import com.ym.yimai.activity.PersonalPageNewOActivity;
import com.ym.yimai.activity.RYChatActivity;
import com.ym.yimai.activity.ScheduleActivity;
import com.ym.yimai.activity.SignedNoticeActivity;
import com.ym.yimai.activity.SigningNoticeActivity;
import com.ym.yimai.activity.StartWorkActivity;
import com.ym.yimai.activity.ToStartNoticeActivity;
import com.ym.yimai.activity.VipActivity;
import com.ym.yimai.activity.WalletActivity;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.utils.JPushConstant;
import com.ym.yimai.zxing.CaptureActivity;

import java.util.Map;

public class JPushReceiver extends XPushReceiver {
    private static final String TAG = "MyJPushReceiver";

    public static String regId;

    /**
     * Notice type of the message being handled. Each callback overwrites it before reading it, so
     * it carries no meaning between calls.
     */
    private int mKeyValue;


    /**
     * Shows the bundle's message text as a high-importance notification whose tap reopens
     * MainActivity with the same extras.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        Intent mainAcitivity = new Intent(context, MainActivity.class);//要启动的activity,这里是主界面
        mainAcitivity.putExtras(bundle);
        mainAcitivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and flags 0, a later call with an equal intent gets the existing
        // PendingIntent back, so its extras are not replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainAcitivity, 0);

        String content = bundle.getString("cn.jpush.android.MESSAGE");
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String id = "1"; // 渠道 ID，随意写，保证唯一性即可
        // Notification channels exist only from Android O. Creating a channel again with the same
        // id does not add a second one, so this runs for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "channel_name"; // 渠道名称
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);

        builder.setAutoCancel(true);                //点击后清除通知消息
        builder.setContentText(content);
        builder.setContentTitle("我是Title");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setDefaults(Notification.DEFAULT_ALL);  //设置声音，震动等，获取系统设置的

        builder.setContentIntent(pendingIntent);        //设置显示内容的点击操作

        // The id is the current time in whole seconds, so two messages in the same second share an
        // id and the later one replaces the earlier. For example, 5000 ms and 5999 ms both give id
        // 5.
        mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), builder.build());
    }

    /**
     * Marks the launch as coming from a push and records the class name of the top activity, or an
     * empty string if there is none. It then clears the tracked activities before starting the
     * target.
     */
    private void startIntent(Intent intent, Activity activity, Context context) {
        intent.putExtra("fromJPush", true);
        intent.putExtra("currentActivity", activity != null ? activity.getComponentName().getClassName() : "");
        ActivityManagers.getInstance().finishAllActivity();
        // The receiver's context is not an activity: the screen starts in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onMessageReceived(Context context, XPushMsg message) {
        super.onMessageReceived(context, message);
    }

    @Override
    public void onNotification(Context context, XPushMsg message) {
        super.onNotification(context, message);
        // The top activity is captured before startIntent finishes everything, so its class name
        // can still be passed along.
        Activity activity = ActivityManagers.getInstance().getCurrentActivity();
        Map<String, String> extra = message.getKeyValue();
        if (extra != null) {
            String key1 = extra.get("notice_type");
            if (TextUtils.isEmpty(key1)) {
                // An empty notice_type becomes -1 here, whereas the click handler maps it to
                // PctDefault.
                mKeyValue = -1;
            } else {
                // A non-numeric notice_type throws NumberFormatException out of this method, since
                // nothing here catches it.
                mKeyValue = Integer.parseInt(key1);
            }
        } else {
            mKeyValue = JPushConstant.PctDefault;
        }
        // Only the work-started type acts on arrival, opening StartWorkActivity without waiting
        // for a tap.
        if (mKeyValue == JPushConstant.PctJobDidiStart) {
            Intent intent = new Intent(context, StartWorkActivity.class);
            startIntent(intent, activity, context);
        }
    }

    @Override
    public void onNotificationClick(Context context, XPushMsg message) {
        super.onNotificationClick(context, message);
        Activity activity = ActivityManagers.getInstance().getCurrentActivity();
        Map<String, String> extra = message.getKeyValue();
        if (extra != null) {
            String key1 = extra.get("notice_type");
            if (TextUtils.isEmpty(key1)) {
                // A missing or empty notice_type and missing extras both fall back to PctDefault,
                // which opens MainActivity.
                mKeyValue = JPushConstant.PctDefault;
            } else {
                // This parse runs before the try block, so a non-numeric type is not handled by
                // the catch below.
                mKeyValue = Integer.parseInt(key1);
            }
        } else {
            mKeyValue = JPushConstant.PctDefault;
        }
        // Failures inside the branches, such as parsing id extras or launching an activity, are
        // caught and only printed. A bad id therefore ends the click without navigation.
        try {
            // PctDefault is tested first, and missing extras always yield PctDefault, so every
            // later branch that reads extra runs only when extra is non-null. Unknown types and
            // types with empty branches fall through without opening anything.
            if (mKeyValue == JPushConstant.PctDefault) {
                Intent intent = new Intent(context, MainActivity.class);

                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctVipWillExpirePush) {
                Intent intent = new Intent(context, VipActivity.class);
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctReferralActivate || mKeyValue == JPushConstant.PctNewArtistCandidate) {

            } else if (mKeyValue == JPushConstant.PctNewJobApply) { // 有一个新的意向单
                Intent intent = new Intent(context, ManagerApplayerActivity.class);
                // The role_id extra is sent under the noticeId key, and an empty or missing value
                // becomes 0. For example, "42" gives 42 and "" gives 0.
                String key1 = extra.get("role_id");
                int value1 = TextUtils.isEmpty(key1) ? 0 : Integer.parseInt(key1);
                intent.putExtra("noticeId", value1);
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctJobNeedConfirm) { // 签单前需要确认价格，及交通费，工作天数等（试工）
            } else if (mKeyValue == JPushConstant.PctApplySelected) { // 有人给你下意向单
                Intent intent = new Intent(context, ConfirmCooperationActivity.class);
                // For a selected application, appl_id is sent as noticeId, again defaulting to 0
                // when empty.
                String key1 = extra.get("appl_id");
                int applId = TextUtils.isEmpty(key1) ? 0 : Integer.parseInt(key1);
                intent.putExtra("noticeId", applId);
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctBeingInvitedToJob || mKeyValue == JPushConstant.PctJobCanceled) {// 被邀约，意向单被取消
            } else if (mKeyValue == JPushConstant.PctPartyAPaidMoney) { // 甲方付款至钱包（收到定金，收到预付款，收到结束款）
                Intent intent = new Intent(context, ScheduleActivity.class);
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctNewJobCandidate ||
                    mKeyValue == JPushConstant.PctJobWillStart) { // 接单成功（甲方确认价格后面） 试工成功（试工完成）
            } else if (mKeyValue == JPushConstant.PctJobDidiStart) {  //工作开始  勿扰模式
                Intent intent = new Intent(context, StartWorkActivity.class);
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctJobDidEnd) { //工作结束后去确认
                Intent intent = new Intent(context, WalletActivity.class);
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctPlatformPaidMoney ||
                    mKeyValue == JPushConstant.PctNewReceivedComment) { //收到评论 平台给你打钱
            } else if (mKeyValue == JPushConstant.PctNewFollower) { //有人关注你
                Intent intent = new Intent(context, PersonalPageNewOActivity.class);
                // userID is passed on as a string and is null if the extra is absent.
                String key1 = extra.get("userID");
                intent.putExtra("userId", key1);
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctNewVisitor ||
                    mKeyValue == JPushConstant.PctNewDirectMessage ||
                    mKeyValue == JPushConstant.PctNewPlatformNotice ||
                    mKeyValue == JPushConstant.PctNewPlatformEvent) {
            } else if (mKeyValue == JPushConstant.PctAlreadySigned) { // 签单成功后跳至聊天页面
                // The poster's user id and name open the chat with that user after signing; absent
                // values are passed as null.
                String key1 = extra.get("poster_user_id");
                String key2 = extra.get("poster_name");
                Intent intent = new Intent(context, RYChatActivity.class);
                intent.putExtra("oppositeUserId", key1);
                intent.putExtra("conversationTitle", key2);
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctConfirmCooperation) { // 可以进行签单啦
                String key1 = extra.get("appl_id");
                String key2 = extra.get("is_signed");
                // isSigned is true only for the exact string "true"; "TRUE", "1" or a missing
                // value all count as unsigned.
                boolean isSigned = !TextUtils.isEmpty(key2) && "true".equals(key2) ? true : false;
                String key3 = extra.get("policy_id");
                int applId = TextUtils.isEmpty(key1) ? 0 : Integer.parseInt(key1);
                Intent intent;
                // When signed, the payment notice opens in prepare mode with appl_id. When
                // unsigned, the signing notice opens with appl_id and policy_id. For example,
                // appl_id "7" with policy_id absent gives Appl_id 7 and policy_id 0.
                if (isSigned) {
                    intent = new Intent(context, NoticePayActivity.class);
                    intent.putExtra("isPrepare", true);
                    intent.putExtra("Appl_id", applId);
                } else {
                    // policy_id is parsed only on the unsigned path, so its value never affects
                    // the signed case.
                    int policyId = TextUtils.isEmpty(key3) ? 0 : Integer.parseInt(key3);
                    intent = new Intent(context, SigningNoticeActivity.class);
                    intent.putExtra("Appl_id", applId);
                    intent.putExtra("policy_id", policyId);
                    intent.putExtra("isMore", false);
                }
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctChangePrice) { // 按价格下单 同意甲方报价
                Intent intent = new Intent(context, MoreRoleSignListActivity.class);
                String key1 = extra.get("appl_id");
                // The appl_id extra is what gets passed as Role_id here.
                int roleId = TextUtils.isEmpty(key1) ? 0 : Integer.parseInt(key1);
                intent.putExtra("Role_id", roleId);
                startIntent(intent, activity, context);
            } else if (mKeyValue == JPushConstant.PctPayFinalPayment) { //支付结束款（扫一扫）
                // Final-payment and scan-to-sign notices both open the QR scanner.
                startIntent(new Intent(context, CaptureActivity.class), activity, context);
            } else if (mKeyValue == JPushConstant.PctPayPrepayPaymentTips) { // 收到定金，支付预付款提醒
                startIntent(new Intent(context, SignedNoticeActivity.class), activity, context);
            } else if (mKeyValue == JPushConstant.PctPayFinalPaymentTips) { // 开工前支付结束款提醒
                startIntent(new Intent(context, ToStartNoticeActivity.class), activity, context);
            } else if (mKeyValue == JPushConstant.PctSweepSign) { // 去扫一扫签单啦
                startIntent(new Intent(context, CaptureActivity.class), activity, context);
            } else if (mKeyValue == JPushConstant.PctBeforeOperation8) { // 例：您8.11有【xxx】的档期需要乙方下单确认
                // All three schedule reminders open ScheduleActivity, and the three VIP expiry
                // reminders below open VipActivity, none with extras.
                startIntent(new Intent(context, ScheduleActivity.class), activity, context);
            } else if (mKeyValue == JPushConstant.PctBeforeOperation3) { // 例：您【8.11】有【xxx】档期，还未确认是否拍摄下单
                startIntent(new Intent(context, ScheduleActivity.class), activity, context);
            } else if (mKeyValue == JPushConstant.PctBeforeOperation15m) {
                startIntent(new Intent(context, ScheduleActivity.class), activity, context);
            } else if (mKeyValue == JPushConstant.PctVipWillExpire1) {
                startIntent(new Intent(context, VipActivity.class), activity, context);
            } else if (mKeyValue == JPushConstant.PctVipWillExpire2) {
                startIntent(new Intent(context, VipActivity.class), activity, context);
            } else if (mKeyValue == JPushConstant.PctVipWillExpire3) {
                startIntent(new Intent(context, VipActivity.class), activity, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
