/*
 * Starts WeChat login and WeChat or QQ sharing, and delivers each outcome to the caller's
 * callback. loginWX and shareWX store their callback and send a request. The answer arrives later
 * through onWXResp, which clears the stored callback and reports it. A successful login first
 * trades its code for a token over HTTP. shareQQ only opens QQ with a text message. The IWXAPI and
 * both callbacks are state shared on one object.
 */
package com.ym.yimai.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ym.yimai.share.callback.SocialLoginCallback;
import com.ym.yimai.share.callback.SocialShareCallback;
import com.ym.yimai.share.entities.ShareEntity;
import com.ym.yimai.share.entities.ThirdInfoEntity;
import com.ym.yimai.share.entities.WXLoginResultEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信登录、微信分享和 QQ 分享。微信的结果由 WXPayActivity 收到后经 onWXResp 交回这里；
 * 登录拿到的授权码再向微信换取 access_token 和 openid。
 */
public class SocialHelper {

    public static final int SHARE_WX = 1;
    public static final int SHARE_QQ = 2;
    /**
     * Used both to test whether QQ is installed and to send the share Intent only to QQ.
     */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String wxAppId;
    private final String wxAppSecret;
    /**
     * OkHttp runs its callbacks on a background thread, so login results are posted through this
     * handler onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on first use from that activity's application context and reused for every later
     * call.
     */
    private IWXAPI wxApi;
    /**
     * At most one login and one share wait at a time. A new request made before the old answer
     * replaces the callback, and the old caller hears nothing.
     */
    private SocialLoginCallback loginCallback;
    private SocialShareCallback shareCallback;

    public SocialHelper(String wxAppId, String wxAppSecret) {
        this.wxAppId = wxAppId;
        this.wxAppSecret = wxAppSecret;
    }

    /**
     * 没有安装微信时返回 null。
     */
    private IWXAPI getWxApi(Activity activity) {
        // Creation and registerApp run once, but the install check runs on every call, so a later
        // install or removal is noticed.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), wxAppId, false);
            wxApi.registerApp(wxAppId);
        }
        return wxApi.isWXAppInstalled() ? wxApi : null;
    }

    public void loginWX(Activity activity, SocialLoginCallback callback) {
        IWXAPI api = getWxApi(activity);
        if (api == null) {
            callback.socialError("您还没有安装微信");
            return;
        }
        // Set before sendReq because the answer arrives later through onWXResp; cleared again if
        // the request cannot be sent.
        loginCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_wx";
        if (!api.sendReq(req)) {
            loginCallback = null;
            callback.socialError("微信登录失败");
        }
    }

    public void shareWX(Activity activity, ShareEntity entity, SocialShareCallback callback) {
        IWXAPI api = getWxApi(activity);
        if (api == null) {
            callback.socialError("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = entity.getWebUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = entity.getTitle();
        message.description = entity.getSummary();
        // Null when the resource cannot be decoded, and the message is then sent without a
        // thumbnail.
        message.thumbData = thumbData(activity, entity.getThumbRes());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = entity.isTimeLine() ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        shareCallback = callback;
        if (!api.sendReq(req)) {
            shareCallback = null;
            callback.socialError("分享失败");
        }
    }

    /**
     * 微信要求缩略图小于 32K：缩成 120x120 的 JPEG。
     */
    private static byte[] thumbData(Context context, int thumbRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), thumbRes);
        if (bitmap == null) {
            return null;
        }
        // Always 120 by 120, so a non-square picture is stretched.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /**
     * 没有 QQ SDK：把标题、摘要和链接以文字交给 QQ，QQ 不会把结果交回，所以只在失败时回调。
     */
    public void shareQQ(Activity activity, ShareEntity entity, SocialShareCallback callback) {
        if (activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE) == null) {
            callback.socialError("您还没有安装QQ");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        // String concatenation turns a null title, summary or URL into the text "null".
        intent.putExtra(Intent.EXTRA_TEXT, entity.getTitle() + "\n" + entity.getSummary() + "\n" + entity.getWebUrl());
        // Nothing reports success after this point; only the missing-QQ case calls back.
        activity.startActivity(intent);
    }

    /**
     * QQ SDK 的结果经 onActivityResult 回来；这里没有 QQ SDK，没有要处理的结果。
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 微信登录和分享的结果（由 WXPayActivity 交来）。
     */
    public void onWXResp(BaseResp resp) {
        // Only login and share responses are handled here; any other type matches neither branch
        // and is ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Read and cleared first, so a duplicate or late response, or one arriving after
            // clear(), finds null and is dropped.
            SocialLoginCallback callback = loginCallback;
            loginCallback = null;
            if (callback == null) {
                return;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The type check above makes this cast to SendAuth.Resp hold; only ERR_OK goes on
                // to the token exchange.
                getAccessToken(((SendAuth.Resp) resp).code, callback);
            } else {
                callback.socialError(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消登录" : "微信登录失败");
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SocialShareCallback callback = shareCallback;
            shareCallback = null;
            if (callback == null) {
                return;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.shareSuccess(SHARE_WX);
            } else {
                callback.socialError(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消分享" : "分享失败");
            }
        }
    }

    /**
     * 用授权码向微信换取 access_token 和 openid，结果在主线程回调。
     */
    private void getAccessToken(String code, final SocialLoginCallback callback) {
        // The query carries the app id, secret, authorization code and grant type as plainly
        // concatenated values.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + wxAppId
                + "&secret=" + wxAppSecret + "&code=" + code + "&grant_type=authorization_code";
        // A new OkHttpClient is made for each exchange, and enqueue returns at once. The callback
        // captured here still runs even if clear() is called meanwhile.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.socialError("微信登录失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp thread; only the result check and the
                // callback run on the main thread.
                WXLoginResultEntity result = JSON.parseObject(response.body().string(), WXLoginResultEntity.class);
                mainHandler.post(() -> {
                    // A null parse result or an empty access_token counts as a failed login.
                    if (result == null || TextUtils.isEmpty(result.getAccess_token())) {
                        callback.socialError("微信登录失败");
                    } else {
                        callback.loginSuccess(new ThirdInfoEntity(result));
                    }
                });
            }
        });
    }

    /**
     * 页面销毁时调用，丢掉还没回来的回调。
     */
    public void clear() {
        // Only drops pending callbacks; the IWXAPI and any token exchange already in flight are
        // kept.
        loginCallback = null;
        shareCallback = null;
    }
}
