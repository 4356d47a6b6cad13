/*
 * Screen where the user picks exactly one profession tag and saves it before moving on to
 * PersonRecordActivity. initData sets up the toolbar, the counter and a four-column grid, then
 * fetches the tags. On success, tagsTopByUserType stores them in the list field and setTagsAdapter
 * shows them and installs the tap logic that caps the choice at one and locks the rest. The save
 * button checks that a tag is chosen, and resetTags posts the chosen id. Both requests treat code
 * 200 as success and 1002 as an expired login that blanks the saved token and returns to login;
 * any other code shows the server's msg.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.NewTagsAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.WGridLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.recycleview.CommItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPersonTagActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    YmToolbar toolbar;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_save_to_next)
    TextView tv_save_to_next;
    @BindView(R.id.tv_tips)
    CssTextView tv_tips;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;

    /**
     * Tags from the server, null until the fetch succeeds, so every reader checks for null;
     * selection lives in each TagsBean's choice and showLock flags, which the adapter and the tap
     * handler share.
     */
    private List<TagsBean> list;
    private NewTagsAdapter adapter;
    /**
     * Token handed in by the launching intent; it is only forwarded unchanged to
     * PersonRecordActivity.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_tag;
    }

    /**
     * Consumes every back-key event, down and up alike, so the back key cannot leave this screen;
     * all other keys go through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {  // 禁止返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;  //返回真的时候拦截事件传递
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar.setBackVisible(View.GONE);
        toolbar.setCenterText(getString(R.string.select_person_tag));
        // select_tags is formatted with the chosen count and then the limit, so the counter starts
        // at 0 of 1.
        tv_num.setText(getString(R.string.select_tags, 0, 1));
        tv_tips.setTextClick("选择后不可修改，请谨慎选择！", v -> {

        }, false, getColor(R.color.red_d00));
        token = getIntent().getStringExtra("access_token");
        // Four tags per row, separated by a white horizontal decoration of size 15.
        WGridLayoutManager manager = new WGridLayoutManager(mContext, 4);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(CommItemDecoration.createHorizontal(mContext, Color.WHITE, 15));

        // The fetch is asynchronous, so list stays null until it returns; a save tap before then
        // shows the prompt because getChoiceNum returns 0 for null.
        tagsTopByUserType();

        tv_save_to_next.setOnClickListener(v -> {
            if (getChoiceNum(list) == 0) {
                showShortToast("请选择您的职业标签");
            } else {
                resetTags();
            }
        });
    }

    /**
     * Counts the tags whose choice flag is set by a full scan; a null list counts as 0.
     */
    private int getChoiceNum(List<TagsBean> list) {
        int num = 0;
        if (list == null) {
            return num;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoice()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Collects the ids of the chosen tags and posts them as JSON under "tags"; for example,
     * choosing the tag with id 7 sends {"tags":[7]}. The empty check repeats the caller's guard,
     * so a direct call with nothing chosen also only shows the prompt.
     */
    private void resetTags() {  //保存
        List<Integer> choiceArry = new ArrayList<>();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoice()) {    //添加选中标签
                choiceArry.add(list.get(i).getId());
            }
        }
        if (choiceArry.size() == 0) {
            showShortToast("请选择您的职业标签");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("tags", choiceArry);

            PostRequest request = RxHttpUtils.post(YmApi.userMainProfReset).baseUrl(YmApi.BaseCommand);
            request.upJson(JSON.toJSONString(params))
                    .execute(new SimpleCallBack<CacheResult<String>>() {
                        @Override
                        public void onError(ApiException e) {
                            // A failed save is only logged, so the user stays on this screen with
                            // no message shown.
                            Logger.d("请求失败：" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(CacheResult<String> s) {
                            // The code field is unboxed to int, so the response body must be a
                            // JSON object that carries it.
                            JSONObject jsonObject = JSON.parseObject(s.data);
                            int errorCode = jsonObject.getInteger("code");
                            if (200 == errorCode) {
                                // On success the same token goes on to PersonRecordActivity; this
                                // activity is not finished here.
                                Intent intent = new Intent(mContext, PersonRecordActivity.class);
                                intent.putExtra("access_token", token);
                                startActivity(intent);
                            } else if (1002 == errorCode) {//需要重新登录
                                showShortToast(getString(R.string.failure_tips));
                                ActivityManagers.getInstance().finishAllActivity();
                                SpCache.getInstance(mContext).put("access_token", "");
                                launchActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                String errorMessage = jsonObject.getString("msg");
                                showShortToast(errorMessage);
                                Logger.d(errorMessage);
                            }
                        }
                    });
        }
    }

    /**
     * First clears every lock flag. It then gives NewTagsAdapter the same list object, so the tap
     * handler can change tags in place and redraw the whole grid with notifyDataSetChanged.
     */
    private void setTagsAdapter() {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setShowLock(false);
        }
        adapter = new NewTagsAdapter(mContext, list);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnItemClickListener((itemView, position) -> {
            TagsBean tagsBean = adapter.getItemData(position);
            // Tapping the chosen tag deselects it, and the loop then unlocks every tag while
            // leaving each choice flag as it was; for example, with B chosen among A, B and C,
            // tapping B leaves none chosen and none locked.
            if (tagsBean.isChoice()) {  //取消选中
                tagsBean.setChoice(false);
                tagsBean.setShowLock(false);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChoice()) {
                        list.get(i).setShowLock(false);
                        list.get(i).setChoice(true);
                    } else {
                        list.get(i).setShowLock(false);
                        list.get(i).setChoice(false);
                    }
                }
            } else {
                // With one tag already chosen, a tap on any other tag is refused; this limit of 1
                // matches the 1 passed to the counter text.
                if (getChoiceNum(list) == 1) {  //选中达到最大数量
                    showShortToast("最多只能选择1个");
                } else {
                    tagsBean.setChoice(true);
                    tagsBean.setShowLock(false);
                    // Once the count reaches 1, each unchosen tag gets showLock set; for example,
                    // tapping B among A, B and C chooses B and locks A and C.
                    if (getChoiceNum(list) == 1) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isChoice()) {
                                list.get(i).setShowLock(false);
                                list.get(i).setChoice(true);
                            } else {
                                list.get(i).setShowLock(true);
                                list.get(i).setChoice(false);
                            }
                        }
                    }
                }
            }
            // The counter is recomputed from the list after every tap, e.g. 1 of 1 right after a
            // selection and 0 of 1 after deselecting.
            tv_num.setText(getString(R.string.select_tags, getChoiceNum(list), 1));
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * GETs the tag list; on code 200 the data.tags array is parsed into TagsBean objects.
     */
    private void tagsTopByUserType() {  //标签列表
        GetRequest request = RxHttpUtils.get(YmApi.tagsTopByUserType).baseUrl(YmApi.BaseCommand);
        request.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                // Unlike the save request, a failed fetch also shows the error text; list then
                // stays null and the grid stays empty.
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> s) {
                Logger.d(s);
                JSONObject jsonObject = JSON.parseObject(s.data);
                int errorCode = jsonObject.getInteger("code");
                if (200 == errorCode) { //成功
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The field must be assigned before setTagsAdapter runs, because that method
                    // reads list rather than taking it as a parameter.
                    list = JSON.parseArray(data.getString("tags"), TagsBean.class);
                    setTagsAdapter();
                } else if (1002 == errorCode) {//需要重新登录
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String errorMessage = jsonObject.getString("msg");
                    showShortToast(errorMessage);
                }

            }
        });

    }
}
