/*
 * Loads the tag tree from the server and turns each top-level tag into a group of its children for
 * a grouped grid. Children whose ids are in the current user's profTags start out chosen. Tapping
 * a child flips its isChoice flag. The complete button gathers every chosen id across all groups
 * and posts them as one list, closing the page on success. Each response is branched on its code:
 * 200 is success, 1002 sends the user back to login, and any other code toasts the server's msg.
 * skillTagsBeans is the one list that the request callback fills and that the click listener and
 * resetTags read.
 */
package com.ym.yimai.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.ActingSkillsTagsapter;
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
import com.ym.yimai.bean.ActingSkillTag;
import com.ym.yimai.bean.ActingSkillTagsBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 演技技巧标签：按分组列出全部技巧标签，已有的标签预先选中；完成时以选中的整组标签替换服务器上的。
 */
public class ActingSkillsTagActivity extends BaseActivity {

    private RecyclerView recyclerview;
    /**
     * This same list instance is passed to the adapter's constructor, and the click listener
     * indexes into it by group and child position.
     */
    private final List<ActingSkillTagsBean> skillTagsBeans = new ArrayList<>();
    /**
     * Stays null until the first successful load; setAdapter uses that to decide between building
     * the grid and only notifying it.
     */
    private ActingSkillsTagsapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indentity_tag;
    }

    @Override
    protected void initData() {
        super.initData();
        YmToolbar toolbar = findViewById(R.id.ym_toobar);
        toolbar.setCenterText(getString(R.string.acting_skills));
        toolbar.setBackListener(v -> finish());
        recyclerview = findViewById(R.id.rv_occupation);
        // resetTags reads only skillTagsBeans, so a tap before the tree has loaded finds nothing
        // chosen and only shows the toast.
        findViewById(R.id.tv_complete).setOnClickListener(v -> resetTags());
        tagsTree();
    }

    /**
     * 已有的技巧标签（user/me 的 profTags）的 id。
     */
    private List<Integer> alreadyTagIds() {
        // Returns an empty list when there is no user or no profTags, so in that case nothing is
        // preselected.
        List<Integer> ids = new ArrayList<>();
        UserBean userBean = YmApplication.userBean;
        if (userBean != null && userBean.getProfTags() != null) {
            for (UserBean.ProfTag tag : userBean.getProfTags()) {
                ids.add(tag.getId());
            }
        }
        return ids;
    }

    /**
     * 标签树的每个一级标签成为一组，组里是它的子标签。
     */
    private void tagsTree() {
        RxHttpUtils.get(YmApi.INSTANCE.getTagsTree()).baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> resultData) {
                        JSONObject object = JSON.parseObject(resultData.data);
                        int code = object.getInteger("code");
                        if (200 == code) {
                            // Computed once per response, so every child is checked against the
                            // same list of user tag ids.
                            List<Integer> alreadyTagIds = alreadyTagIds();
                            // Cleared before filling, so a repeated load replaces the groups
                            // instead of appending duplicates.
                            skillTagsBeans.clear();
                            for (ActingSkillTag parent : JSON.parseArray(object.getString("data"), ActingSkillTag.class)) {
                                List<ActingSkillTag> children = new ArrayList<>();
                                if (parent.getChildren() != null) {
                                    // The children are typed as Object and cast one by one. A
                                    // parent with null children still becomes a group, with an
                                    // empty list.
                                    for (Object child : parent.getChildren()) {
                                        ActingSkillTag tag = (ActingSkillTag) child;
                                        // Example: profTags ids [3, 7] make children 3 and 7 start
                                        // chosen, and every other child starts unchosen.
                                        tag.setIsChoice(alreadyTagIds.contains(tag.getId()));
                                        children.add(tag);
                                    }
                                }
                                ActingSkillTagsBean bean = new ActingSkillTagsBean();
                                bean.setTitle(parent.getName());
                                bean.setParentId(parent.getId());
                                bean.setActingSkillTags(children);
                                skillTagsBeans.add(bean);
                            }
                            setAdapter();
                        } else if (1002 == code) {
                            loginAgain();
                        } else {
                            showShortToast(object.getString("msg"));
                        }
                    }
                });
    }

    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataChanged();
            return;
        }
        adapter = new ActingSkillsTagsapter(mContext, skillTagsBeans);
        // Lays children out four per row. The layout manager takes the adapter, so the adapter has
        // to exist before this line.
        recyclerview.setLayoutManager(new GroupedGridLayoutManager(mContext, 4, adapter));
        recyclerview.setAdapter(adapter);
        // 点一下选中，再点取消
        adapter.setOnChildClickListener((adapter1, holder, groupPosition, childPosition) -> {
            // Looks up the tapped tag by indexing skillTagsBeans directly, using the group and
            // child positions the adapter reports.
            ActingSkillTag tag = skillTagsBeans.get(groupPosition).getActingSkillTags().get(childPosition);
            // The isChoice flag on the shared object is the only selection state, and resetTags
            // later reads exactly this flag.
            tag.setIsChoice(!tag.isChoice);
            adapter1.notifyDataChanged();
        });
    }

    /**
     * 以 {"tags":[id...]} 提交选中的全部标签，成功后关闭。
     */
    private void resetTags() {
        // Walks the groups and their children in order, so ids are sent group by group. Example: 3
        // chosen in the first group and 7, 9 in the second give [3, 7, 9].
        List<Integer> choiceIds = new ArrayList<>();
        for (ActingSkillTagsBean bean : skillTagsBeans) {
            for (ActingSkillTag tag : bean.getActingSkillTags()) {
                if (tag.isChoice) {
                    choiceIds.add(tag.getId());
                }
            }
        }
        // An empty selection stops here with a toast, and no request is sent.
        if (choiceIds.isEmpty()) {
            showShortToast("请选择您的演技技巧");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tags", choiceIds);
        RxHttpUtils.post(YmApi.userSkillTagsReset).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> resultData) {
                        JSONObject object = JSON.parseObject(resultData.data);
                        int code = object.getInteger("code");
                        if (200 == code) {
                            // The page closes only on code 200, so a rejected submit leaves it
                            // open with the current choices intact.
                            finish();
                        } else if (1002 == code) {
                            loginAgain();
                        } else {
                            showShortToast(object.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Handles code 1002. It toasts, finishes every tracked activity, blanks the stored
     * access_token, and only then launches LoginActivity, so the login page is not among the pages
     * finished.
     */
    private void loginAgain() {
        showShortToast(getString(R.string.failure_tips));
        ActivityManagers.getInstance().finishAllActivity();
        // Stores an empty string rather than null, so the key stays present with an empty value
        // instead of being removed.
        SpCache.getInstance(mContext).put("access_token", "");
        launchActivity(new Intent(mContext, LoginActivity.class));
    }
}
