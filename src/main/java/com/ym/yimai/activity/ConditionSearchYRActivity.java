/*
 * Lets the user pick search conditions from two tag panels filled by the server, and returns the
 * picked tag ids to the activity that started it. initData reads earlier picks from the intent and
 * sets up the upper grid, then starts two requests. tagsTop fills group 0 of list with top-level
 * tags, and for each preselected tag getTagsData appends a group of its child tags. tagsGenderTop
 * fills appearanceTagsBeanList and builds the lower grid. Click listeners on both adapters flip
 * choice flags in place; the toolbar reset and event 9016 clear them, and the search button
 * gathers every flagged id into the result intent.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.AppearanceTagsapter;
import com.ym.yimai.adapter.FindArtistTagsapter;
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
import com.ym.yimai.bean.AppearanceTag;
import com.ym.yimai.bean.AppearanceTagsBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.FindObjectBean;
import com.ym.yimai.bean.FindObjectListBean;
import com.ym.yimai.utils.AppearanceTagsUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Extends BaseActivity, which supplies the layout hook, initData, mContext, showShortToast,
 * launchActivity and the onMainThread event hook used below.
 */
public class ConditionSearchYRActivity extends BaseActivity {

    @BindView(R.id.ym_toobar_f)
    YmToolbar ym_toobar_f;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.tv_search)
    TextView tv_search;

    private FindArtistTagsapter findArtistTagsapter;
    /**
     * Top-level tags from tagsTop. Group 0 of list holds this same list object, so choice flags
     * set on these tags show up in the grid.
     */
    private List<FindObjectBean> findArtistBeans;
    /**
     * Group most recently built by tagsTop or getTagsData. Each success overwrites it after the
     * previous one was already added to list.
     */
    private FindObjectListBean findArtistListBean;
    /**
     * Groups shown by rv_search. Index 0 is the top-level group (isMainTags true), and every later
     * entry is a child group. getTagsData appends these, and a click on another top-level tag
     * removes them.
     */
    private List<FindObjectListBean> list;
    private Intent intent;
    /**
     * Copied from YmApplication in initData and appended to the request path in tagsGenderTop.
     */
    private int userSex;
    @BindView(R.id.recyclerview_a)
    RecyclerView recyclerview_a;
    @BindView(R.id.ll_expand)
    LinearLayout ll_expand;
    @BindView(R.id.iv_expand)
    ImageView iv_expand;
    @BindView(R.id.tv_expand)
    TextView tv_expand;
    /**
     * True while recyclerview_a is hidden. Each ll_expand click flips it together with the icon,
     * the label and the visibility.
     */
    private boolean isExpand = true;
    private List<AppearanceTag> appearanceTags;
    /**
     * Grouped appearance tags shown by recyclerview_a. When tagsGenderTop succeeds, this is
     * replaced by the list AppearanceTagsUtils builds. Until then, getAppearanceTags and
     * resetChoice see the empty list made in initData.
     */
    private List<AppearanceTagsBean> appearanceTagsBeanList;
    private AppearanceTagsapter appearanceTagsapter;
    /**
     * Top-level and child tag ids preselected by the caller. initData replaces this with the
     * mainTags intent extra, which may be null, so the request callbacks check for null before
     * matching.
     */
    private ArrayList<Integer> mainTags = new ArrayList<>();
    /**
     * Appearance tag ids preselected by the caller. initData replaces this with the
     * appearance_tags extra, which may be null.
     */
    private ArrayList<Integer> appearance_tags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_person;
    }

    @OnClick({R.id.ll_expand, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_expand:
                // Collapsed state (isExpand true): show the appearance grid and switch the icon
                // and label to their expand_n versions. The else branch reverses all four steps.
                if (isExpand == true) {
                    iv_expand.setImageDrawable(getDrawable(R.drawable.icon_expand_n));
                    tv_expand.setText(getString(R.string.expand_n));
                    recyclerview_a.setVisibility(View.VISIBLE);
                    isExpand = false;
                } else {
                    iv_expand.setImageDrawable(getDrawable(R.drawable.icon_expand_y));
                    tv_expand.setText(getString(R.string.expand_y));
                    recyclerview_a.setVisibility(View.GONE);
                    isExpand = true;
                }
                break;
            case R.id.tv_search:
                // Reuses the launching intent as the result, so extras it arrived with go back as
                // well, next to the two new id lists.
                intent = getIntent();
                intent.putIntegerArrayListExtra("mainTags", getMainTags());
                intent.putIntegerArrayListExtra("appearanceTags", getAppearanceTags());
                // The caller receives the ids only with result code 9030. Both lists are always
                // present, and empty when nothing is chosen.
                ConditionSearchYRActivity.this.setResult(9030, intent);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        ym_toobar_f.setCenterText(getResources().getString(R.string.conditions_for));
        ym_toobar_f.setDoubleImageResAndText(R.drawable.icon_refresh_gray, getResources().getString(R.string.reset));
        // Back finishes without calling setResult, so no tag ids are returned on that path.
        ym_toobar_f.setBackListener(view -> finish());
        ym_toobar_f.setDoubleClickListener(view -> {
            resetChoice();
        });
        userSex = YmApplication.userSex;
        findArtistBeans = new ArrayList<>();
        list = new ArrayList<>();
        appearanceTags = new ArrayList<>();
        appearanceTagsBeanList = new ArrayList<>();
        // Either extra may be absent and leave its field null. Every later read of these two
        // fields checks for null first.
        mainTags = getIntent().getIntegerArrayListExtra("mainTags");
        appearance_tags = getIntent().getIntegerArrayListExtra("appearance_tags");
        // With preselected appearance tags, the panel starts with its collapsed look. Otherwise
        // the layout's initial visibility is kept, while isExpand still starts as true.
        if (!(appearance_tags == null || appearance_tags.size() == 0)) {
            iv_expand.setImageDrawable(getDrawable(R.drawable.icon_expand_y));
            tv_expand.setText(getString(R.string.expand_y));
            recyclerview_a.setVisibility(View.GONE);
            isExpand = true;
        }
        // list is still empty here. Its groups arrive later from tagsTop and getTagsData, and each
        // of those is followed by setAdapter to refresh the grid.
        findArtistTagsapter = new FindArtistTagsapter(this, list);
        //构造网格布局管理器
        GroupedGridLayoutManager groupedGridLayoutManager = new GroupedGridLayoutManager(mContext, 4, findArtistTagsapter) {
            /**
             * @param groupPosition 组的position
             * @param childPosition 孩子的position
             * @return 返回该孩子应该占的网格数
             */
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
                //可按需求改写此方法，选择性的合并个别孩子
            }
        };
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("right_decoration", 15);
        rv_search.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        rv_search.setLayoutManager(groupedGridLayoutManager);
        rv_search.setAdapter(findArtistTagsapter);
        // The two requests run independently. Their replies may come in either order, because each
        // one fills its own list and its own grid.
        tagsTop();
        tagsGenderTop();
    }

    /**
     * Collects chosen ids from every group, top-level and child alike, in group order and then
     * item order. For example, top tag 5 chosen plus child tags 12 and 14 chosen gives [5, 12,
     * 14]. Null or empty groups are skipped, and with nothing chosen the result is an empty list,
     * not null.
     */
    private ArrayList<Integer> getMainTags() {
        ArrayList<Integer> tags = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FindObjectListBean childMusicListBeans = list.get(i);
                if (childMusicListBeans == null) {
                    continue;
                }
                List<FindObjectBean> childMusicBeans = childMusicListBeans.getFindArtistBeans();
                if (childMusicBeans == null || childMusicBeans.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < childMusicBeans.size(); j++) {
                    if (childMusicBeans.get(j).isChoice()) {
                        tags.add(childMusicBeans.get(j).getId());
                    }
                }
            }
        }
        return tags;
    }

    /**
     * Walks the appearance groups the same way, adding each chosen tag's id. It returns a new list
     * that is empty when nothing is chosen or the groups have not loaded yet.
     */
    private ArrayList<Integer> getAppearanceTags() {
        ArrayList<Integer> tags = new ArrayList<>();
        if (appearanceTagsBeanList != null) {
            for (int i = 0; i < appearanceTagsBeanList.size(); i++) {
                List<AppearanceTag> childMusicBeans = appearanceTagsBeanList.get(i).getAppearanceTags();
                if (childMusicBeans != null) {
                    for (int j = 0; j < childMusicBeans.size(); j++) {
                        if (childMusicBeans.get(j).isChoice) {
                            tags.add(childMusicBeans.get(j).getId());
                        }
                    }
                }
            }
        }
        return tags;
    }

    /**
     * Needs the top-level group and at least one child group; with fewer than two groups it
     * returns an empty list. If any tag in the first child group is chosen, only those ids are
     * returned; otherwise the chosen top-level ids are. For example, top tag 5 with no child
     * chosen gives [5]; once child 12 is chosen it gives [12].
     */
    private ArrayList<Integer> getChoiceTags() {
        ArrayList<Integer> tags = new ArrayList<>();
        if (list == null || list.size() < 2)
            return tags;
        FindObjectListBean mainTags = list.get(0);
        FindObjectListBean allTags = list.get(1);
        if (isHaveChoice(allTags)) {
            for (int j = 0; j < allTags.getFindArtistBeans().size(); j++) {
                if (allTags.getFindArtistBeans().get(j).isChoice()) {
                    tags.add(allTags.getFindArtistBeans().get(j).getId());
                }
            }
        } else {
            for (int j = 0; j < mainTags.getFindArtistBeans().size(); j++) {
                if (mainTags.getFindArtistBeans().get(j).isChoice()) {
                    tags.add(mainTags.getFindArtistBeans().get(j).getId());
                }
            }
        }
        return tags;
    }

    /**
     * Returns true as soon as one tag in the group is chosen. A null group or a null tag list
     * counts as no choice.
     */
    private boolean isHaveChoice(FindObjectListBean allTags) {
        if (allTags == null || allTags.getFindArtistBeans() == null)
            return false;
        for (int j = 0; j < allTags.getFindArtistBeans().size(); j++) {
            if (allTags.getFindArtistBeans().get(j).isChoice()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags in both panels and refreshes both adapters. The groups themselves stay, so
     * the child groups of the last chosen top-level tag remain on screen, unselected.
     */
    private void resetChoice() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                List<FindObjectBean> findArtistBeans = list.get(i).getFindArtistBeans();
                if (findArtistBeans == null)
                    return;
                for (int j = 0; j < findArtistBeans.size(); j++) {
                    findArtistBeans.get(j).setChoice(false);
                }
            }
        }
        if (findArtistTagsapter != null) {
            findArtistTagsapter.notifyDataChanged();
        }
        if (appearanceTagsBeanList != null) {
            for (int i = 0; i < appearanceTagsBeanList.size(); i++) {
                List<AppearanceTag> findArtistBeans = appearanceTagsBeanList.get(i).getAppearanceTags();
                if (findArtistBeans == null)
                    return;
                for (int j = 0; j < findArtistBeans.size(); j++) {
                    findArtistBeans.get(j).setIsChoice(false);
                }
            }
        }
        if (appearanceTagsapter != null) {
            appearanceTagsapter.notifyDataChanged();
        }
    }

    /**
     * Refreshes the upper grid and installs its click listener. It runs after each tagsTop or
     * getTagsData success, so the same listener is installed again each time.
     */
    private void setAdapter() {
        findArtistTagsapter.notifyDataChanged();
        //设置孩子的点击监听：第一组单选并加载子标签，其余组最多选3个
        findArtistTagsapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            List<FindObjectBean> findArtistBeans = list.get(groupPosition).getFindArtistBeans();
            Iterator<FindObjectListBean> iterator = list.iterator();
            if (findArtistBeans == null)
                return;
            // A click in the top-level group is single-select. The child groups of the old choice
            // are removed first. Then the clicked tag is flagged and its children are requested,
            // and getTagsData appends them as a new group when they arrive.
            if (0 == groupPosition) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking list. Only groups with isMainTags false are removed, so group 0 stays.
                while (iterator.hasNext()) {
                    FindObjectListBean findObjectListBean = iterator.next();
                    if (!findObjectListBean.isMainTags()) {
                        iterator.remove();
                    }
                }
                for (int i = 0; i < findArtistBeans.size(); i++) {
                    if (childPosition == i) {
                        findArtistBeans.get(i).setChoice(true);
                        getTagsData(findArtistBeans.get(i).getId(), findArtistBeans.get(i).getName());
                    } else {
                        findArtistBeans.get(i).setChoice(false);
                    }
                }
            } else {
                // In a child group, a click toggles the tag, but turning one on is refused once 3
                // are already chosen there. For example, with 12, 14 and 15 chosen, clicking 16
                // only shows the toast, while clicking 14 clears it.
                for (int i = 0; i < findArtistBeans.size(); i++) {
                    if (childPosition == i) {
                        if (findArtistBeans.get(i).isChoice()) {
                            findArtistBeans.get(i).setChoice(false);
                        } else if (!isGreaterChoice(findArtistBeans)) {
                            findArtistBeans.get(i).setChoice(true);
                        } else {
                            showShortToast("最多只能选择3个");
                        }
                    }
                }
            }
            adapter.notifyDataChanged();
        });
    }

    /**
     * Called only from the tagsGenderTop success path, after appearanceTagsBeanList has been
     * replaced, so the adapter is built over the filled groups.
     */
    private void setAppearanceTagsapter() {
        appearanceTagsapter = new AppearanceTagsapter(this, appearanceTagsBeanList);
        //构造网格布局管理器
        GroupedGridLayoutManager groupedGridLayoutManager = new GroupedGridLayoutManager(mContext, 4, appearanceTagsapter) {
            /**
             * @param groupPosition 组的position
             * @param childPosition 孩子的position
             * @return 返回该孩子应该占的网格数
             */
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
                //可按需求改写此方法，选择性的合并个别孩子
            }
        };
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("right_decoration", 15);
        recyclerview_a.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        recyclerview_a.setLayoutManager(groupedGridLayoutManager);
        recyclerview_a.setAdapter(appearanceTagsapter);
        //每组单选，再次点击取消选择
        appearanceTagsapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            List<AppearanceTag> findArtistBeans = appearanceTagsBeanList.get(groupPosition).getAppearanceTags();
            if (findArtistBeans == null)
                return;
            for (int i = 0; i < findArtistBeans.size(); i++) {
                if (childPosition == i) {
                    if (findArtistBeans.get(i).isChoice) {
                        findArtistBeans.get(i).setIsChoice(false);
                    } else {
                        findArtistBeans.get(i).setIsChoice(true);
                    }
                } else {
                    findArtistBeans.get(i).setIsChoice(false);
                }
            }
            adapter.notifyDataChanged();
        });
    }

    /**
     * Counts the chosen tags in one group and reports whether the count has reached 3. A null or
     * empty list gives false, so the first pick is never refused.
     */
    private boolean isGreaterChoice(List<FindObjectBean> findArtistBeans) {
        if (findArtistBeans == null || findArtistBeans.size() == 0)
            return false;
        List<FindObjectBean> findObjectBeans = new ArrayList<>();
        for (int i = 0; i < findArtistBeans.size(); i++) {
            if (findArtistBeans.get(i).isChoice()) {
                findObjectBeans.add(findArtistBeans.get(i));
            }
        }
        if (findObjectBeans.size() >= 3)
            return true;
        return false;
    }


    /**
     * 获取所选标签的子标签
     *
     * @param type 父标签id
     */
    private void getTagsData(int type, String name) {
        // type is the id of the top-level tag whose children are fetched. name only builds the new
        // group's title.
        GetRequest request = RxHttpUtils.get(YmApi.tagsChildren + type);
        request.baseUrl(YmApi.BaseCommand).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                String data = stringCacheResult.data;
                JSONObject jsonObject = JSON.parseObject(data);
                // The body is a JSON envelope. Code 200 carries the tag array under data, 1002
                // sends the user to login, and any other code shows msg in a toast.
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    String dataBean = jsonObject.getString("data");
                    List<FindObjectBean> searchActivityBeans = JSON.parseArray(dataBean, FindObjectBean.class);
                    // An empty or missing child list adds no group, yet setAdapter still runs
                    // below and refreshes the grid.
                    if (searchActivityBeans != null && searchActivityBeans.size() > 0) {
                        for (int i = 0; i < searchActivityBeans.size(); i++) {
                            // Child tags whose id is in the mainTags extra start chosen. This
                            // match runs on every fetch, including fetches started by a later
                            // top-level click.
                            if (mainTags != null && mainTags.size() > 0) {
                                for (int j = 0; j < mainTags.size(); j++) {
                                    if (searchActivityBeans.get(i).getId() == mainTags.get(j)) {
                                        searchActivityBeans.get(i).setChoice(true);
                                    }
                                }
                            }
                        }
                        findArtistListBean = new FindObjectListBean();
                        findArtistListBean.setTitle(name + getString(R.string.type));
                        findArtistListBean.setFindArtistBeans(searchActivityBeans);
                        findArtistListBean.setMainTags(false);
                        // Appended after the top-level group, so child groups always sit at index
                        // 1 and beyond.
                        list.add(findArtistListBean);
                    }
                    setAdapter();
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

    /**
     * 根据用户类型获取顶层标签列表
     */
    private void tagsTop() {
        // The user type in the request path is fixed at 1.
        GetRequest request = RxHttpUtils.get(YmApi.tagsTreeByUserType_p + "1");
        request.baseUrl(YmApi.BaseCommand).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                String data = stringCacheResult.data;
                JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    String dataBean = jsonObject.getString("data");
                    List<FindObjectBean> findArtistBeans = JSON.parseArray(dataBean, FindObjectBean.class);
                    // Parsed tags go into the field list, and the group below shares that list. So
                    // flags set after setAdapter further down still reach the grid on its next
                    // refresh.
                    ConditionSearchYRActivity.this.findArtistBeans.addAll(findArtistBeans);
                    findArtistListBean = new FindObjectListBean();
                    findArtistListBean.setTitle(getString(R.string.select_need_artist));
                    findArtistListBean.setFindArtistBeans(ConditionSearchYRActivity.this.findArtistBeans);
                    findArtistListBean.setMainTags(true);
                    list.add(findArtistListBean);
                    setAdapter();
                    // Each top-level tag whose id is in mainTags is flagged and its children
                    // fetched. With two matching ids, two child groups are requested and appended
                    // in whichever order the replies come back.
                    if (ConditionSearchYRActivity.this.findArtistBeans != null && ConditionSearchYRActivity.this.findArtistBeans.size() > 0) {
                        for (int i = 0; i < ConditionSearchYRActivity.this.findArtistBeans.size(); i++) {
                            if (mainTags != null && mainTags.size() > 0) {
                                for (int j = 0; j < mainTags.size(); j++) {
                                    if (ConditionSearchYRActivity.this.findArtistBeans.get(i).getId() == mainTags.get(j)) {
                                        ConditionSearchYRActivity.this.findArtistBeans.get(i).setChoice(true);
                                        getTagsData(ConditionSearchYRActivity.this.findArtistBeans.get(i).getId(), ConditionSearchYRActivity.this.findArtistBeans.get(i).getName());
                                    }
                                }
                            }
                        }
                    }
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

    /**
     * 按用户性别获取外貌与气质标签
     */
    private void tagsGenderTop() {
        // The path ends with userSex, so the returned tag set follows the value read from
        // YmApplication in initData.
        GetRequest request = RxHttpUtils.get(YmApi.tagsGenderTop + userSex);
        request.baseUrl(YmApi.BaseCommand).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                String data = stringCacheResult.data;
                JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    String dataBean = jsonObject.getString("data");
                    List<AppearanceTag> findArtistBeans = JSON.parseArray(dataBean, AppearanceTag.class);
                    // appearanceTags holds the same tag objects that are passed to getTags.
                    // Flagging them below therefore marks the instances getTags received.
                    appearanceTags.addAll(findArtistBeans);
                    appearanceTagsBeanList = AppearanceTagsUtils.getInstance().getTags(mContext, findArtistBeans);
                    if (appearanceTags != null && appearanceTags.size() > 0) {
                        for (int i = 0; i < appearanceTags.size(); i++) {
                            if (appearance_tags != null && appearance_tags.size() > 0) {
                                for (int j = 0; j < appearance_tags.size(); j++) {
                                    if (appearanceTags.get(i).getId() == appearance_tags.get(j)) {
                                        appearanceTags.get(i).setIsChoice(true);
                                    }
                                }
                            }
                        }
                    }
                    // The lower grid gets its adapter only here. Until this reply arrives,
                    // appearanceTagsapter stays null, which resetChoice checks for.
                    setAppearanceTagsapter();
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
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        // Event code 9016 clears both panels, the same way the toolbar reset button does.
        if (event != null && event.getCode() == 9016) {
            resetChoice();
        }
    }

}
