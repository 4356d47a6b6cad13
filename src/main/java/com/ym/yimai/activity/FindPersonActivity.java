/*
 * Builds a two-part search screen: a grouped grid of artist tags, and a grouped grid of appearance
 * tags fetched by the user's sex. The first artist group comes from one request, and later groups
 * are added each time a tag is picked. initData creates the shared lists and the artist adapter,
 * then fires both requests. Each success callback adds its data and calls setAdapter or
 * setAppearanceTagsapter to redraw and wire click handling. Tapping a tag in the first group keeps
 * only main groups, marks that tag and requests its children as a new group. The search button
 * sends the chosen ids from both grids to the next screen, while the toolbar's second button and
 * one bus event clear choices.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedGridLayoutManager;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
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

public class FindPersonActivity extends BaseActivity {
    RecyclerView rv_search;
    RecyclerView recyclerview_a;
    TextView tv_search;
    YmToolbar ym_toobar_f;
    LinearLayout ll_expand;
    ImageView iv_expand;
    TextView tv_expand;

    private GroupedGridLayoutManager gridLayoutManager1;
    private GroupedGridLayoutManager gridLayoutManager2;
    private FindArtistTagsapter findArtistTagsapter;
    /**
     * Copied from YmApplication in initData and appended to the appearance-tag request path in
     * tagsGenderTop.
     */
    private int userSex;
    /**
     * Tags of the main group; filled by tagsTop and used as that group's tag list.
     */
    private List<FindObjectBean> findArtistBeans;
    /**
     * Holds the group built most recently; both tagsTop and getTagsData overwrite it before adding
     * it to list.
     */
    private FindObjectListBean findArtistListBean;
    /**
     * Groups shown by rv_search: index 0 is the main group from tagsTop, and later entries are
     * child groups added by getTagsData and marked non-main. It is handed to findArtistTagsapter,
     * and each edit is followed by notifyDataChanged.
     */
    private List<FindObjectListBean> list;

    private List<AppearanceTag> appearanceTags;
    /**
     * Appearance tags grouped by AppearanceTagsUtils; each tagsGenderTop success replaces this
     * list instead of appending to it.
     */
    private List<AppearanceTagsBean> appearanceTagsBeanList;
    private AppearanceTagsapter appearanceTagsapter;
    /**
     * True while recyclerview_a counts as collapsed, so the first tap on ll_expand shows it.
     */
    private boolean isExpand = true;

    private Intent intent;

    /**
     * Walks every appearance group and returns the ids whose isChoice flag is set, in group then
     * tag order. The list is empty when nothing is chosen or nothing has loaded.
     */
    private ArrayList<Integer> getAppearanceTags() {
        ArrayList<Integer> integers = new ArrayList<>();

        if (appearanceTagsBeanList != null) {
            for (int i = 0; i < appearanceTagsBeanList.size(); i++) {
                List<AppearanceTag> appearanceTagList = appearanceTagsBeanList.get(i).getAppearanceTags();
                if (appearanceTagList != null) {
                    for (int j = 0; j < appearanceTagList.size(); j++) {
                        if (appearanceTagList.get(j).isChoice) {
                            integers.add(appearanceTagList.get(j).getId());
                        }
                    }
                }
            }

        }

        return integers;
    }

    /**
     * Returns the chosen artist tag ids from the child group at index 1 if any of its tags is
     * chosen, otherwise from the main group at index 0. With fewer than two groups it returns an
     * empty list, so a main tag alone enables search only once a child group has been added.
     */
    private ArrayList<Integer> getChoiceTags() {
        ArrayList<Integer> integers = new ArrayList<>();

        if (list != null && list.size() >= 2) {
            FindObjectListBean findObjectListBean = list.get(0);
            FindObjectListBean findObjectListBean2 = list.get(1);
            if (isHaveChoice(findObjectListBean2)) {

                if (findObjectListBean2.getFindArtistBeans() != null) {
                    for (int i = 0; i < findObjectListBean2.getFindArtistBeans().size(); i++) {
                        if (findObjectListBean2.getFindArtistBeans().get(i).isChoice()) {
                            integers.add(findObjectListBean2.getFindArtistBeans().get(i).getId());
                        }
                    }
                }
            } else {
                // Falls back to the main group, for example when a main tag is picked but none of
                // its child tags is.
                for (int i = 0; i < findObjectListBean.getFindArtistBeans().size(); i++) {
                    if (findObjectListBean.getFindArtistBeans().get(i).isChoice()) {
                        integers.add(findObjectListBean.getFindArtistBeans().get(i).getId());
                    }
                }
            }
        }

        return integers;
    }

    /**
     * True as soon as one tag in the group is chosen; false for a null group or a null tag list.
     */
    private boolean isHaveChoice(FindObjectListBean findArtistListBean) {
        if (findArtistListBean != null && findArtistListBean.getFindArtistBeans() != null) {
            for (int i = 0; i < findArtistListBean.getFindArtistBeans().size(); i++) {
                if (findArtistListBean.getFindArtistBeans().get(i).isChoice()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重置选择数据
     */
    private void resetChoice() {
        // Clears the artist choices in every group and refreshes that grid, then clears the
        // appearance choices and refreshes the second grid.
        List<FindObjectBean> findArtistBeans = null;
        List<AppearanceTag> appearanceTagList = null;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                findArtistBeans = list.get(i).getFindArtistBeans();
                // A group with a null tag list ends the whole method here, so the refresh calls
                // and the appearance reset below do not run.
                if (findArtistBeans == null) {
                    return;
                }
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
                appearanceTagList = appearanceTagsBeanList.get(i).getAppearanceTags();
                // Same early return: a null list in any appearance group skips the appearance
                // adapter refresh.
                if (appearanceTagList == null) {
                    return;
                }
                for (int j = 0; j < appearanceTagList.size(); j++) {
                    appearanceTagList.get(j).setIsChoice(false);
                }
            }

        }
        if (appearanceTagsapter != null) {
            appearanceTagsapter.notifyDataChanged();
        }

    }

    /**
     * Redraws the artist grid and sets its child click listener; it is called after each
     * successful tag load so that new groups are drawn.
     */
    private void setAdapter() {
        findArtistTagsapter.notifyDataChanged();
        findArtistTagsapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                List<FindObjectBean> beans = list.get(groupPosition).getFindArtistBeans();
                // Removing through the iterator lets non-main groups be dropped from list while it
                // is being walked, without a ConcurrentModificationException.
                Iterator<FindObjectListBean> iterator = list.iterator();
                if (beans == null) {
                    return;
                }
                // Main group, single choice: all non-main groups are dropped first, so picking
                // another main tag replaces the old child group instead of stacking a second one.
                // getTagsData then adds the new children asynchronously.
                if (groupPosition == 0) {
                    while (iterator.hasNext()) {
                        FindObjectListBean object = iterator.next();
                        if (!object.isMainTags()) {
                            iterator.remove();
                        }
                    }
                    // Example: tapping child 2 of four marks only index 2 and requests the
                    // children for that tag's id and name.
                    for (int i = 0; i < beans.size(); i++) {
                        if (childPosition == i) {
                            beans.get(i).setChoice(true);
                            getTagsData(beans.get(i).getId(), beans.get(i).getName());
                        } else {
                            beans.get(i).setChoice(false);
                        }
                    }

                } else {
                    // Child groups toggle, with a cap of three chosen tags per group.
                    for (int i = 0; i < beans.size(); i++) {
                        if (childPosition == i) {
                            if (beans.get(i).isChoice()) {
                                beans.get(i).setChoice(false);
                            } else {
                                // With three already chosen, tapping a fourth unchosen tag leaves
                                // it off and shows a toast; unchoosing a tag is always allowed.
                                if (!isGreaterChoice(beans)) {
                                    beans.get(i).setChoice(true);
                                } else {
                                    showShortToast("最多只能选择3个");
                                }
                            }
                        }
                    }
                }

                // Redraws the grid for either branch; a fetched child group appears later, when
                // its request succeeds and calls setAdapter again.
                adapter.notifyDataChanged();
            }
        });
    }

    /**
     * Counts the chosen tags and returns true at three or more; a null or empty list gives false.
     */
    private boolean isGreaterChoice(List<FindObjectBean> beans) {
        if (beans == null || beans.size() == 0) {
            return false;
        }
        List<FindObjectBean> stringList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isChoice()) {
                stringList.add(beans.get(i));
            }
        }
        if (stringList.size() >= 3) {
            return true;
        }
        return false;
    }

    /**
     * Requests the children of tag id. On success with a non-empty array, it adds them to list as
     * a non-main group titled with name plus the type string.
     */
    private void getTagsData(int id, String name) {
        RxHttpUtils.get(YmApi.tagsChildren + id)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        int code = jsonObject.getInteger("code");
                        // Code 200 carries the data array, 1002 sends the user to login, and any
                        // other code shows the server's msg field.
                        if (200 == code) {
                            List<FindObjectBean> findObjectsTop = JSON.parseArray(jsonObject.getString("data"), FindObjectBean.class);
                            if (findObjectsTop != null && findObjectsTop.size() > 0) {
                                findArtistListBean = new FindObjectListBean();
                                findArtistListBean.setTitle(name + getString(R.string.type));
                                findArtistListBean.setFindArtistBeans(findObjectsTop);
                                findArtistListBean.setMainTags(false);
                                list.add(findArtistListBean);
                            }
                            // Runs on every 200 response, even with no children, so the grid still
                            // refreshes after the main-group change.
                            setAdapter();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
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

    /**
     * Loads the main artist tags into findArtistBeans and adds them as a group flagged main, so
     * later taps on group 0 keep this group when removing the others.
     */
    private void tagsTop() {
        RxHttpUtils.get(YmApi.tagsTreeByUserType_p + "1")
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            List<FindObjectBean> findObjectsTop = JSON.parseArray(jsonObject.getString("data"), FindObjectBean.class);
                            findArtistBeans.addAll(findObjectsTop);

                            findArtistListBean = new FindObjectListBean();
                            findArtistListBean.setTitle(getString(R.string.select_need_artist));
                            findArtistListBean.setFindArtistBeans(findArtistBeans);
                            findArtistListBean.setMainTags(true);
                            list.add(findArtistListBean);
                            setAdapter();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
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

    /**
     * Loads the appearance tags for userSex, groups them through AppearanceTagsUtils and builds
     * the second grid.
     */
    private void tagsGenderTop() {
        RxHttpUtils.get(YmApi.tagsGenderTop + userSex)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // The flat list goes into appearanceTags, while the grouped result
                            // below replaces the list created in initData.
                            List<AppearanceTag> appearanceTagList = JSON.parseArray(jsonObject.getString("data"), AppearanceTag.class);
                            appearanceTags.addAll(appearanceTagList);

                            appearanceTagsBeanList = AppearanceTagsUtils.getInstance()
                                    .getTags(mContext, appearanceTagList);
                            // Builds a new adapter on each success, so the second grid's adapter,
                            // layout and decoration are set up here instead of in initData.
                            setAppearanceTagsapter();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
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

    /**
     * Sets the toolbar title and reset button, creates the shared lists, attaches the artist
     * adapter to rv_search with a four-column grouped grid, then fires both requests. The lists
     * must exist before the requests start, because their callbacks add to them.
     */
    @Override
    protected void initData() {
        super.initData();
        ym_toobar_f.setCenterText(getResources().getString(R.string.find_person));
        ym_toobar_f.setDoubleImageResAndText(R.drawable.icon_refresh_gray, getResources().getString(R.string.reset));
        ym_toobar_f.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ym_toobar_f.setDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetChoice();
            }
        });
        userSex = YmApplication.userSex;
        findArtistBeans = new ArrayList<>();
        list = new ArrayList<>();
        appearanceTags = new ArrayList<>();
        appearanceTagsBeanList = new ArrayList<>();

        findArtistTagsapter = new FindArtistTagsapter(this, list);
        // Four spans per row; the override returns the default child span size unchanged.
        gridLayoutManager1 = new GroupedGridLayoutManager(mContext, 4, findArtistTagsapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        HashMap<String, Integer> spaceDivider = new HashMap<>();
        spaceDivider.put("right_decoration", 15);
        rv_search.addItemDecoration(new SpaceItemDecoration(spaceDivider));
        rv_search.setLayoutManager(gridLayoutManager1);
        rv_search.setAdapter(findArtistTagsapter);
        // The two requests run independently, and each callback fills its own grid.
        tagsTop();
        tagsGenderTop();
    }

    /**
     * Click handler for ll_expand and tv_search, wired by FindPersonActivity_ViewBinding.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_expand:
                // Toggles recyclerview_a between visible and gone and swaps the icon and label to
                // match.
                if (isExpand) {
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
                // Search needs at least one artist tag id, but the appearance ids may be empty.
                // Both lists go to ConditionSearchArtistActivity as integer array extras under
                // mainTags and appearanceTags.
                if (getChoiceTags() == null || getChoiceTags().size() == 0) {
                    showShortToast("请选择您需要找的艺人");
                } else {
                    intent = new Intent(mContext, ConditionSearchArtistActivity.class);
                    intent.putIntegerArrayListExtra("mainTags", getChoiceTags());
                    intent.putIntegerArrayListExtra("appearanceTags", getAppearanceTags());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the appearance adapter over appearanceTagsBeanList and gives recyclerview_a the same
     * four-column grid and right spacing as rv_search. It then sets up single-choice click
     * handling.
     */
    private void setAppearanceTagsapter() {
        appearanceTagsapter = new AppearanceTagsapter(this, appearanceTagsBeanList);
        gridLayoutManager2 = new GroupedGridLayoutManager(mContext, 4, appearanceTagsapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        HashMap<String, Integer> spaceDivider = new HashMap<>();
        spaceDivider.put("right_decoration", 15);
        recyclerview_a.addItemDecoration(new SpaceItemDecoration(spaceDivider));
        recyclerview_a.setLayoutManager(gridLayoutManager2);
        recyclerview_a.setAdapter(appearanceTagsapter);
        appearanceTagsapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                List<AppearanceTag> beans = appearanceTagsBeanList.get(groupPosition).getAppearanceTags();

                if (beans == null) {
                    return;
                }
                // At most one tag per group is chosen: the tapped tag toggles and every other tag
                // in that group is cleared. Example: with tag 1 chosen, tapping tag 3 clears 1 and
                // sets 3, and tapping 3 again leaves none.
                for (int i = 0; i < beans.size(); i++) {
                    if (childPosition == i) {
                        if (beans.get(i).isChoice) {
                            beans.get(i).setIsChoice(false);
                        } else {
                            beans.get(i).setIsChoice(true);
                        }
                    } else {
                        beans.get(i).setIsChoice(false);
                    }
                }
                adapter.notifyDataChanged();

            }
        });
    }

    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        // Event code 9016 from the bus clears the choices in both grids, the same as the toolbar
        // reset button.
        if (event != null && event.getCode() == 9016) {
            resetChoice();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_person;
    }
}
