/*
 * Lets the user submit a new price for a notice. initData reads the notice id and current price
 * from the launching Intent, shows the formatted current price, and adds a watcher that removes a
 * lone "0" typed into the amount field. Clicks arrive through onClick, which either closes the
 * screen or calls jobsModifyApplPrice. That method posts the entered amount times 100 as JSON.
 * Depending on the response code, it then posts an event and finishes, sends the user back to
 * login, or shows the server's message.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.YmToolbar;

import java.util.HashMap;
import java.util.Map;

public class ChangePriceActivity extends BaseActivity {
    @BindView(R.id.toobar_c)
    YmToolbar      toobar_c;
    @BindView(R.id.tv_money)
    TextView       tv_money;
    @BindView(R.id.et_money)
    EditText       et_money;
    @BindView(R.id.tv_i_think)
    TextView       tv_i_think;
    @BindView(R.id.tv_confirm_modification)
    TextView       tv_confirm_modification;
    /**
     * Id of the notice being repriced, read from the "noticeId" extra in initData and sent as "id"
     * in the request; it is 0 when the extra is absent.
     */
    private int    noticeId;

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        super.initData();
        toobar_c.setCenterText(getString(R.string.change_price));
        toobar_c.setBackListener(v -> finish());
        noticeId = getIntent().getIntExtra("noticeId", 0);
        // The current price arrives as a long and is only shown, formatted by Utils.formatMoney
        // with a unit string appended; it is never sent back.
        long noticePrice = getIntent().getLongExtra("noticePrice", 0);
        tv_money.setText(Utils.formatMoney(noticePrice) + getString(R.string.element));
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the field when its whole content is a single "0", so the amount cannot
                // start with zero: typing "0" leaves the field empty, while "10" is kept because
                // its length is 2.
                if (s.toString().length() == 1 && "0".equals(s.toString())) {
                    s.clear();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_price;
    }

    @OnClick
    public void onClick(View view) {
        // Both clickable views are routed here by the binding class; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_i_think:
                finish();
                break;
            case R.id.tv_confirm_modification:
                jobsModifyApplPrice();
                break;
        }
    }

    /**
     * Submits the entered price (in cents) for the notice.
     */
    private void jobsModifyApplPrice() {
        String price = et_money.getText().toString();

        // An empty field shows a fixed prompt and sends no request.
        if (TextUtils.isEmpty(price)) {
            showShortToast("\u8bf7\u8f93\u5165\u613f\u5408\u4f5c\u62a5\u916c\u7684\u4ef7\u683c");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", noticeId);
        // The typed text is parsed as a whole number and scaled by 100 before sending, so "25"
        // goes out as 2500.
        params.put("price", Long.parseLong(price) * 100);
        String json = JSON.toJSONString(params);

        PostRequest request = (PostRequest) RxHttpUtils.post(YmApi.jobsModifyApplPrice).baseUrl(YmApi.BaseCommand).upJson(json);

        request.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("\u8bf7\u6c42\u5931\u8d25\uff1a" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                // A code of 200 means success, 1002 takes the logout path, and any other code
                // shows the server's "msg" field.
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    // The event carries code 9013 and the raw typed text, not the scaled value,
                    // and this screen then closes.
                    EventBusUtils.post(new EventMessage.Builder<String>().setCode(9013).setFlag(price).setEvent(null).create());
                    finish();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    // Every open activity is finished and the stored access_token is blanked
                    // before LoginActivity is launched.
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


}
