/*
 * Shows a sign-in QR code for one application. initData sets up the toolbar, reads the application
 * id from the launching intent and posts it to the server. The response callback then takes one of
 * three paths: it draws the returned text as a QR bitmap in the image view, sends the user back to
 * login when the session has expired, or toasts the server message. The QR view has to be bound
 * before the reply arrives, because create writes into it.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.utils.WXLaunchMiniUtil;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.zxing.encode.CodeCreator;

import java.util.HashMap;
import java.util.Map;

//扫码签到

public class SweepSignActivity extends BaseActivity {

    @BindView(R.id.toobar_s)
    YmToolbar toobar_c;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    /**
     * Sent as "id" in the request body; stays 0 when the intent has no "Appl_id" extra, and 0 is
     * then sent as is.
     */
    private int Appl_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweep_sign;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_c.setCenterText(getString(R.string.begin_immediately));
        toobar_c.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toobar_c.setDoubleImageResAndText(R.drawable.icon_service, getString(R.string.service));
        toobar_c.setDoubleClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                WXLaunchMiniUtil.getInstance().sendReq(mContext);
            }
        });

        Appl_id = getIntent().getIntExtra("Appl_id", 0);
        jobsStartWorkQR();
    }

    //生成二维码
    private void create(String url) {
        // The same pixel size is used for width and height, so the code is square; if the
        // dimension resolves to 510 px, the bitmap is 510 by 510.
        int with = getResources().getDimensionPixelSize(R.dimen.dp_170);
        Bitmap bitmap = CodeCreator.createQRCode(url, with, with, null);
        iv_scan.setImageBitmap(bitmap);
    }

    //请求二维码内容并生成二维码
    private void jobsStartWorkQR() {
        Map<String, Object> params = new HashMap<>();
        // The body goes out as one-entry JSON through upJson, for example {"id":12} when Appl_id
        // is 12.
        params.put("id", Appl_id);

        RxHttpUtils.post(YmApi.jobsStartWorkQR)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> data) {
                        Logger.d(data);
                        JSONObject jsonObject = JSON.parseObject(data.data);
                        // getInteger gives null when "code" is missing, and the int assignment
                        // then throws, so each reply must carry a code.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            String url = jsonObject.getString("data");
                            create(url);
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

}
