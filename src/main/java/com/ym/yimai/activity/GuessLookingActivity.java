/*
 * Shows suggested people for the integer tags passed in the mainTags extra, fetched once as page 1
 * of userFilter, with a count line above the list. Every way of leaving goes through jump: the
 * right toolbar button, the hidden back button and any key event. jump posts event code 9015
 * through EventBusUtils and finishes the activity. A successful response refills bList in place
 * and then calls setAdapter, which builds the adapter on the first result and only notifies it
 * afterwards.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.FindPersonAdapter;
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
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.SearchArtistBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuessLookingActivity extends BaseActivity{
    @BindView(R.id.toobar_g)
    YmToolbar toobar_g;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_guess)
    TextView tv_guess;

    private FindPersonAdapter findPersonAdapter;

    private List<SearchArtistBean> bList = new ArrayList<>();

    private ArrayList<Integer> mainTags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_looking;
    }

    /**
     * jump runs before normal dispatch for every key event of any key, so any key press leaves the
     * screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        jump();
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        super.initData();

        toobar_g.setBackVisible(View.INVISIBLE);
        toobar_g.setRightText(getString(R.string.jump));
        toobar_g.setCenterText(getString(R.string.guess_you_looking));
        toobar_g.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump();
            }
        });
        toobar_g.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump();
            }
        });

        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // These are the tag ids sent as prof_tags; the value is null when the extra is absent.
        mainTags = getIntent().getIntegerArrayListExtra("mainTags");

        userFilter();
    }

    private void jump() {
        // The event is posted before the isFinishing check, so every call posts it; only finish is
        // guarded against repeat calls.
        EventMessage eventMessage = new EventMessage.Builder<String>().setCode(9015).setFlag("成功").setEvent(null).create();
        EventBusUtils.post(eventMessage);
        if (!isFinishing()) {
            finish();
        }
    }

    private void setAdapter() {
        // The adapter is built on the first result with bList itself; later calls only notify,
        // after onSuccess has refilled that same list object.
        if (findPersonAdapter == null) {
            findPersonAdapter = new FindPersonAdapter(mContext, bList, false);
            recyclerview.setAdapter(findPersonAdapter);
        } else {
            findPersonAdapter.notifyDataSetChanged();
        }

        findPersonAdapter.setItemListener(new FindPersonAdapter.ItemListener() {
            @Override
            public void itemClick(View clickView, int position) {
                if (bList == null) return;
                Intent intent;
                // The user's own row opens PersonalPageNewActivity; any other row opens
                // PersonalPageNewOActivity with that row's id under userId.
                if (YmApplication.userId.equals(bList.get(position).getId())) {//登录用户主页
                    intent = new Intent(mContext, PersonalPageNewActivity.class);
                } else {
                    intent = new Intent(mContext, PersonalPageNewOActivity.class);
                    intent.putExtra("userId", bList.get(position).getId());
                }
                startActivity(intent);
            }
        });
    }

    private void userFilter() {
        Map<String, Object> map = new HashMap<>();
        // Only the first page is requested, and this screen has no paging.
        map.put("page", 1);
        map.put("prof_tags", mainTags);

        RxHttpUtils.post(YmApi.userFilter)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        // A failure only shows a toast; the list and the count keep whatever they
                        // held.
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);

                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if(200 == code){
                            // The list is cleared and refilled in place rather than replaced,
                            // because the adapter was built on this list object.
                            if (bList != null) bList.clear();

                            List<SearchArtistBean> searchArtistBeans = JSON.parseArray(jsonObject.getString("data"), SearchArtistBean.class);
                            bList.addAll(searchArtistBeans);
                            // The count is the size of the returned page; for example, 12 rows
                            // show suitable_candidate_num formatted with 12.
                            tv_guess.setText(getString(R.string.suitable_candidate_num, bList.size()));
                            setAdapter();
                        }else if(1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            // Closes every activity, blanks the stored access_token and opens
                            // LoginActivity, so the user starts again at login.
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            launchActivity(intent);
                        }else{
                            String title = jsonObject.getString("msg");
                            showShortToast(title);
                        }
                    }
                });
    }
}
