/*
 * Lets the user choose appearance tags from a grouped four-column grid and submit them. initData
 * reads userSex and the already-held tags from the launching Intent. tagsGenderTop then fetches
 * the tags for that sex, groups them through AppearanceTagsUtils with the held ids, and builds the
 * adapter. Taps flip isChoice on the tag objects inside appearanceTagsBeanList, and the complete
 * button reads those flags back through getChoiceIds and posts them. Both requests handle code
 * 1002 the same way: close every activity, blank the stored access token and open LoginActivity.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.AppearanceTagsapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.adapter.GroupedGridLayoutManager;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.AppearanceTag;
import com.ym.yimai.bean.AppearanceTagsBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.utils.AppearanceTagsUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppearanceTagActivity extends BaseActivity {

    @BindView(R.id.ym_toobar)
    YmToolbar ym_toobar;
    @BindView(R.id.rv_occupation)
    RecyclerView recyclerview;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    /**
     * Grouped tags backing the adapter. The field is replaced on each successful fetch, and it
     * holds the selection state, because the click handler and getChoiceIds both read isChoice
     * from it.
     */
    private List<AppearanceTagsBean> appearanceTagsBeanList;
    /**
     * Flat list of every tag from the latest fetch, cleared and refilled on each success.
     */
    private List<AppearanceTag> appearanceTags;
    private GroupedGridLayoutManager gridLayoutManager;
    /**
     * Taken from the "userSex" Intent extra, defaulting to 2, and appended to the fetch path.
     */
    private int userSex;
    private List<TagsBean> alreadyTags;
    /**
     * Ids of alreadyTags, handed to AppearanceTagsUtils.getTags when the fetched tags are grouped.
     */
    private List<Integer> alreadyTagIds;
    private AppearanceTagsapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indentity_tag;
    }

    /**
     * Appends rather than replaces, so it must run once, after alreadyTagIds is created; a null or
     * empty alreadyTags extra leaves the list empty.
     */
    private void getAlreadyTagIds() {
        if (alreadyTags != null && alreadyTags.size() > 0) {
            for (int i = 0; i < alreadyTags.size(); i++) {
                TagsBean tagsBean = alreadyTags.get(i);
                alreadyTagIds.add(tagsBean.getId());
            }
        }
    }

    /**
     * Collects the ids of chosen tags in group order, then child order; groups [[a chosen, b], [c
     * chosen]] give [a.id, c.id].
     */
    private List<Integer> getChoiceIds() {
        List<Integer> choiceIds = new ArrayList<>();
        // No groups yields null, while groups with nothing chosen yield an empty list; resetTags
        // treats both as no selection.
        if (appearanceTagsBeanList == null || appearanceTagsBeanList.size() == 0)
            return null;
        for (int j = 0; j < appearanceTagsBeanList.size(); j++) {
            AppearanceTagsBean appearanceTagsBean = appearanceTagsBeanList.get(j);
            List<AppearanceTag> appearanceTags = appearanceTagsBean.getAppearanceTags();
            if (appearanceTags != null && appearanceTags.size() > 0) {
                for (int k = 0; k < appearanceTags.size(); k++) {
                    if (appearanceTags.get(k).isChoice) {
                        choiceIds.add(appearanceTags.get(k).getId());
                    }
                }
            }
        }
        return choiceIds;
    }

    /**
     * Sends the chosen ids as a JSON body such as {"tags":[3,7]}; with nothing chosen it only
     * shows a prompt toast and sends nothing.
     */
    private void resetTags() {
        Map<String, Object> params = new HashMap<>();
        List<Integer> choiceIds = getChoiceIds();
        if (choiceIds == null || choiceIds.size() == 0) {
            showShortToast("请选择您的外观类型");
            return;
        }
        params.put("tags", choiceIds);
        PostRequest postRequest = RxHttpUtils.post(YmApi.userAppearanceTagReset).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // A request failure is only logged, so the screen stays open and complete can be
                // tapped again.
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> resultData) {
                JSONObject object = JSON.parseObject(resultData.data);
                int code = object.getInteger("code");
                // On success it posts an EventMessage with code 9009, an empty flag and no payload
                // before finishing, so listeners hear of the change as this screen closes.
                if (200 == code) {
                    EventBusUtils.post(new EventMessage.Builder<Void>()
                            .setCode(9009)
                            .setFlag("")
                            .setEvent(null)
                            .create());
                    finish();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    // The token is blanked after every activity is finished and before
                    // LoginActivity starts.
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = object.getString("msg");
                    showShortToast(msg);
                    Logger.d(msg);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        ym_toobar.setCenterText(getString(R.string.facade_type));
        ym_toobar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extras are read before the lists are built. The three lists must exist before
        // getAlreadyTagIds fills alreadyTagIds and before the fetch callback clears
        // appearanceTags.
        userSex = getIntent().getIntExtra("userSex", 2);
        alreadyTags = (List<TagsBean>) getIntent().getSerializableExtra("alreadyTags");
        tv_complete.setText(getString(R.string.set_complete));
        appearanceTags = new ArrayList<>();
        appearanceTagsBeanList = new ArrayList<>();
        alreadyTagIds = new ArrayList<>();
        getAlreadyTagIds();
        // The fetch is asynchronous, so the RecyclerView has no adapter until it succeeds, and on
        // any failure the grid stays empty.
        tagsGenderTop();
    }

    @OnClick({R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                resetTags();
                break;

        }
    }

    /**
     * Builds a new adapter over the current appearanceTagsBeanList and lays the groups out on a
     * 4-span grid. It runs after each successful fetch, so the adapter wraps the freshly grouped
     * list.
     */
    private void setAdapter() {
        adapter = new AppearanceTagsapter(AppearanceTagActivity.this, appearanceTagsBeanList);
        gridLayoutManager = new GroupedGridLayoutManager(mContext, 4, adapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                // Defers to the grouped layout manager's default child span.
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        // A spacing of 10 is passed to SpaceItemDecoration under the "right_decoration" key.
        stringIntegerHashMap.put("right_decoration", 10);
        recyclerview.addItemDecoration((new SpaceItemDecoration(stringIntegerHashMap)));
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(adapter);
        // Toggle the selection of the clicked tag
        adapter.setOnChildClickListener((adapter1, holder, groupPosition, childPosition) -> {
            // groupPosition and childPosition index straight into appearanceTagsBeanList, so this
            // relies on the adapter holding that same list.
            AppearanceTagsBean appearanceTagsBean = appearanceTagsBeanList.get(groupPosition);
            List<AppearanceTag> appearanceTags = appearanceTagsBean.getAppearanceTags();
            if (appearanceTags == null) return;
            // Only the child at childPosition is flipped and the other tags keep their state, so
            // several tags in one group may be chosen.
            for (int i = 0; i < appearanceTags.size(); i++) {
                if (childPosition == i) {
                    if (appearanceTags.get(i).isChoice)
                        appearanceTags.get(i).setIsChoice(false);
                    else appearanceTags.get(i).setIsChoice(true);
                }
            }
            // Refreshes the whole adapter so the toggled tag redraws with its new state.
            adapter1.notifyDataChanged();
        });
    }

    private void tagsGenderTop() {
        // The sex value is appended to the path, so userSex 2 requests tagsTopByGender_p followed
        // by "2".
        GetRequest get = RxHttpUtils.get(YmApi.tagsTopByGender_p + userSex)
                .baseUrl(YmApi.BaseCommand);
        get.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> resultData) {
                Logger.d(resultData);
                JSONObject object = JSON.parseObject(resultData.data);
                int code = object.getInteger("code");
                if (200 == code) {
                    if (appearanceTags != null) appearanceTags.clear();
                    String data = object.getString("data");
                    // "data" is parsed as a JSON array of AppearanceTag, and the flat list is
                    // refilled from the same response before grouping.
                    List datas = JSON.parseArray(data, AppearanceTag.class);
                    appearanceTags.addAll(datas);
                    // The field is reassigned before setAdapter because setAdapter and the click
                    // handler read the field, not a local.
                    appearanceTagsBeanList = AppearanceTagsUtils.getInstance().getTags(mContext, datas, alreadyTagIds);
                    setAdapter();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = object.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

}
