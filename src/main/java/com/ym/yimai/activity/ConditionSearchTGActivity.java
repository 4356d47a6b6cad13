/*
 * Shows a grouped, four-column grid of filter tags and returns the chosen ones to the caller as a
 * result. Group 0 always holds the two fixed main notice types; choosing one fetches its tag tree
 * from the server and appends it as a new group, and choosing a tag that has children appends
 * another group for them. tagEntityBeanList is the single model shared by the adapter, the click
 * handler, the reset and the search button, so every change to it is followed by
 * adapter.notifyDataChanged(). Choices arriving through the intent ("mainTags", "noticeTypeId")
 * are restored when the first tree loads.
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
import com.ym.yimai.adapter.ConditionSearchTagsapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.adapter.GroupedGridLayoutManager;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.TagEntity;
import com.ym.yimai.bean.TagEntityBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConditionSearchTGActivity extends BaseActivity {
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ym_toobar_f)
    YmToolbar ym_toobar_f;
    /**
     * Ordered groups shown by the adapter; index 0 is the main-type group and each later group
     * depends on a tag chosen in the group before it.
     */
    private List<TagEntityBean> tagEntityBeanList = new ArrayList<>();
    private ConditionSearchTagsapter adapter;
    /**
     * Tag ids passed in by the caller, used only to pre-mark fetched tags as chosen; may be null
     * when the intent lacks the extra, hence the null checks.
     */
    private ArrayList<Integer> mainTags = new ArrayList<>();
    private JSONObject jsonObject;
    /**
     * Main-type id (1 or 2, or 0 for none), set from the intent, overwritten by getChoiceTas and
     * cleared by resetChoice.
     */
    private int noticeTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_tg;
    }

    /**
     * 获取已选的tags数据信息
     */
    private ArrayList<Integer> getChoiceTas() {
        ArrayList<Integer> choiceTags = new ArrayList<>();
        if (tagEntityBeanList != null) {
            for (int i = 0; i < tagEntityBeanList.size(); i++) {
                List<TagEntity> tagEntities = tagEntityBeanList.get(i).getTagEntities();
                if (tagEntities != null) {
                    for (int j = 0; j < tagEntities.size(); j++) {
                        // Group 0 feeds noticeTypeId rather than the returned list; e.g. group 0
                        // id 2 chosen, group 1 id 15, group 2 id 40 gives noticeTypeId 2 and [15,
                        // 40].
                        if (i == 0) {
                            if (tagEntities.get(j).isChoice()) {
                                noticeTypeId = tagEntities.get(j).getId();
                            }
                        } else {
                            if (tagEntities.get(j).isChoice()) {
                                choiceTags.add(tagEntities.get(j).getId());
                            }
                        }
                    }
                }
            }
        }
        return choiceTags;
    }


    /**
     * 重置已选的筛选信息
     */
    private void resetChoice() {
        if (tagEntityBeanList != null) {
            for (int i = 0; i < tagEntityBeanList.size(); i++) {
                List<TagEntity> tagEntities = tagEntityBeanList.get(i).getTagEntities();
                if (tagEntities == null) {
                    return;
                } else {
                    for (int j = 0; j < tagEntities.size(); j++) {
                        tagEntities.get(j).setChoice(false);

                    }
                }
            }
        }
        // Cleared after the loops so a later search sends no main type.
        noticeTypeId = 0;
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }


    /**
     * Must run after adapter is created in initData.
     */
    private void setAdapter() {
        rv_search.setAdapter(adapter);
        adapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            List<TagEntity> tagEntities = tagEntityBeanList.get(groupPosition).getTagEntities();
            // Keeps each group single-choice: the tapped tag is toggled and every other tag in the
            // group is unchosen.
            for (int i = 0; i < tagEntities.size(); i++) {
                if (i == childPosition) {
                    if (tagEntities.get(childPosition).isChoice()) {//已经选中了
                        tagEntityBeanList.get(groupPosition).getTagEntities().get(i).setChoice(false);
                        // Unchoosing a tag below group 0 drops every group after it, since those
                        // depended on it.
                        if (groupPosition != 0) {
                            setStatusAndRemoveData(groupPosition);
                        }
                    } else {
                        tagEntityBeanList.get(groupPosition).getTagEntities().get(i).setChoice(true);
                        if (groupPosition == 0) {//如果是设置主类型信息的话，查看子类型信息
                            // Requests the tree for the chosen main type; setStatusAndRemoveData
                            // runs right after in this handler and clears groups from the previous
                            // type, while the fetched group is added in the success callback.
                            tagsTreeByJobType_p(tagEntities.get(childPosition).getId());
                            setStatusAndRemoveData(groupPosition);
                        } else {
                            List<TagEntity> children = tagEntities.get(childPosition).getChildren();
                            if (children != null && children.size() > 0) {
                                setStatusAndRemoveData(groupPosition);
                                // The group title is formatted from the chosen tag's name, and the
                                // group is appended only after older deeper groups are removed, so
                                // it lands right after the tapped group.
                                tagEntityBeanList.add(new TagEntityBean(getString(R.string.type_s, tagEntities.get(childPosition).getName()), children));
                            } else {
                                setStatusAndRemoveData(groupPosition);
                            }
                        }

                    }
                } else { //没有选中的情况
                    tagEntityBeanList.get(groupPosition).getTagEntities().get(i).setChoice(false);
                }
            }
            adapter.notifyDataChanged();
        });
    }

    /**
     * Unchooses and removes every group after groupPosition.
     */
    private void setStatusAndRemoveData(int groupPosition) {
        for (int i = groupPosition + 1; i < tagEntityBeanList.size(); i++) {
            List<TagEntity> tagEntities = tagEntityBeanList.get(i).getTagEntities();
            if (tagEntities != null && tagEntities.size() > 0) {
                for (int j = 0; j < tagEntities.size(); j++) {
                    tagEntityBeanList.get(i).getTagEntities().get(j).setChoice(false);
                }
            }
            // i-- keeps the index in place because remove shifts the list down; e.g. size 4 and
            // groupPosition 1 removes index 2 twice, leaving 2 groups.
            tagEntityBeanList.remove(i);
            i--;
        }
    }

    /**
     * 按工种类型获取标签列表
     */
    private void tagsTreeByJobType_p(int id) {
        // The id is appended directly to the endpoint path.
        GetRequest getRequest = RxHttpUtils.get(YmApi.tagsTreeByJobType_p + id);
        getRequest.baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        String data = result.data;
                        jsonObject = JSON.parseObject(data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            List<TagEntity> tagEntities = JSON.parseArray(jsonObject.getString("data"), TagEntity.class);
                            if (tagEntities != null && tagEntities.size() > 0) {
                                for (int i = 0; i < tagEntities.size(); i++) {
                                    // Restores earlier selections by marking each fetched tag
                                    // whose id appears in mainTags.
                                    if (mainTags != null && mainTags.size() > 0) {
                                        for (int k = 0; k < mainTags.size(); k++) {
                                            if (tagEntities.get(i).getId() == mainTags.get(k)) {
                                                tagEntities.get(i).setChoice(true);
                                            }
                                        }
                                    }
                                }
                            }

                            // Appended to the end of the list, so it follows whatever groups exist
                            // when the response arrives.
                            tagEntityBeanList.add(new TagEntityBean(getString(R.string.choice_announc_type), tagEntities));
                            adapter.notifyDataChanged();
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

    @Override
    protected void initData() {
        super.initData();
        ym_toobar_f.setCenterText(getResources().getString(R.string.conditions_for));
        ym_toobar_f.setDoubleImageResAndText(R.drawable.icon_refresh_gray, getResources().getString(R.string.reset));

        ym_toobar_f.setBackListener(v -> finish());
        ym_toobar_f.setDoubleClickListener(v -> {
            resetChoice();
        });
        // Read before the grid is built so the first fetch can restore these selections.
        mainTags = getIntent().getIntegerArrayListExtra("mainTags");
        noticeTypeId = getIntent().getIntExtra("noticeTypeId", 0);
        List<TagEntity> noticeType = new ArrayList<>();//通告主类型筛选信息

        // Ids 1 and 2 match the two fixed tags below; a matching id preselects its tag and loads
        // its tree, any other value leaves both unchosen and fetches nothing.
        if (1 == noticeTypeId) {//通告类型的信息
            noticeType.add(new TagEntity(1, getString(R.string.film_crew), -1, true));
            noticeType.add(new TagEntity(2, getString(R.string.performance), -1, false));
            tagsTreeByJobType_p(noticeTypeId);
        } else if (2 == noticeTypeId) {
            noticeType.add(new TagEntity(1, getString(R.string.film_crew), -1, false));
            noticeType.add(new TagEntity(2, getString(R.string.performance), -1, true));
            tagsTreeByJobType_p(noticeTypeId);
        } else {
            noticeType.add(new TagEntity(1, getString(R.string.film_crew), -1, false));
            noticeType.add(new TagEntity(2, getString(R.string.performance), -1, false));
        }
        tagEntityBeanList.add(new TagEntityBean(getString(R.string.choice_notice_type), noticeType));//通告主类型的信息
        adapter = new ConditionSearchTagsapter(this, tagEntityBeanList);
        // The override only delegates, so each tag keeps the default span in the four-column grid.
        GroupedGridLayoutManager layoutManager = new GroupedGridLayoutManager(mContext, 4, adapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("right_decoration", 15);
        rv_search.addItemDecoration(new SpaceItemDecoration(hashMap));
        rv_search.setLayoutManager(layoutManager);
        setAdapter();
    }

    @OnClick({R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(mContext, NewConditionSearchNoticeActivity.class);
                // getChoiceTas also updates noticeTypeId, so it must run before noticeTypeId is
                // put into the intent on the next line.
                intent.putIntegerArrayListExtra("mainTags", getChoiceTas());
                intent.putExtra("noticeTypeId", noticeTypeId);
                setResult(9030, intent);
                finish();
                break;
        }
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        // Event code 9016 clears all choices, as the toolbar reset does.
        if (message != null && message.getCode() == 9016) {
            resetChoice();
        }
    }
}
