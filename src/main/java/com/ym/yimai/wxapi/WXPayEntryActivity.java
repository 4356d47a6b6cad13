/*
 * Receives WeChat SDK responses for authorization, payment and sharing. onCreate creates the
 * IWXAPI and hands it the launching intent, which results in a call to onReq or onResp on this
 * activity. onResp logs the error code, then closes the screen on unsupported, denied or cancelled
 * results and on successful auth or share. The window is fullscreen with dark status bar text.
 */
package com.ym.yimai.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.pay.wechat.WXPayActivity;

public class WXPayEntryActivity extends WXPayActivity implements IWXAPIEventHandler{
	private final String TAG = "WXPayEntryActivity";

	protected void initImmersionBar() {
		ImmersionBar.with(this)
				.statusBarDarkFont(true)
				.init();
	}

	private IWXAPI iwxapi;
    private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initImmersionBar();
        context = this;
		// handleIntent reads the launching intent and dispatches its request or response to onReq
		// or onResp of this handler.
		iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onPause() {
		// Passing 0, 0 removes the transition animation when the screen goes away.
		overridePendingTransition(0, 0);
		super.onPause();

	}

	@Override
	public void onReq(BaseReq req) {
        Logger.d(TAG, req.openId);
	}

	@Override
	public void onResp(BaseResp resp) {
        Logger.d(TAG, "错误码   " + resp.errCode);
		Log.d(TAG, "错误码   " + resp.errCode);
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				Logger.d("关闭");
				finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Logger.d("拒绝授权");
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				switch (resp.getType()) {
					case ConstantsAPI.COMMAND_SENDAUTH:
						// The type check makes the cast to SendAuth.Resp valid; its code field
						// holds the authorization code.
						Logger.d(TAG, "授权成功11" + ((SendAuth.Resp) resp).code);
						finish();
						break;
					// Unlike auth and share, a successful payment only logs and does not call
					// finish, so the activity stays open.
					case ConstantsAPI.COMMAND_PAY_BY_WX:
						Logger.d(TAG, "支付成功11");
						break;
					case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
						Logger.d(TAG, "分享成功11");
						finish();
						break;
					default:
						break;
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Logger.d(TAG, resp.getType());
				switch (resp.getType()) {
					case ConstantsAPI.COMMAND_PAY_BY_WX:
						Logger.d(TAG, "取消支付");
						break;
					case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
						Logger.d(TAG, "取消分享");
						finish();
						break;
					default:
						break;
				}
				// Reached after the inner switch for every cancelled response type, so any
				// cancellation closes the activity.
				finish();
				break;
			default:
				break;
		}
	}
}
