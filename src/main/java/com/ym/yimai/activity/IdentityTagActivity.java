/*
 * Lets a user pick identity tags from a grouped grid and submits them before opening the main
 * screen. On start it reads the token, user type and first-login flag from the launching intent
 * and fetches the top-level tag tree, which becomes group 0 of the shared group list behind the
 * adapter. Taps on children toggle selection and call removeData on the tapped group: group 0
 * allows one pick, while other groups allow up to three. The complete button requires a selection,
 * sends the ids of the deepest group that holds one, and on success stores the token and moves to
 * the main screen. Every response handler treats code 1002 as an expired session: it closes all
 * activities, blanks the stored token and opens login.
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
import com.ym.yimai.adapter.RecruitDemandapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedGridLayoutManager;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.converter.SerializableDiskConverter;
import com.ym.yimai.base.rxhttp.cache.model.CacheMode;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.RecruitDemandBean;
import com.ym.yimai.bean.RecruitDemandListBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentityTagActivity extends BaseActivity {

    @BindView(R.id.ym_toobar)
    YmToolbar ym_toobar;
    @BindView(R.id.rv_occupation)
    RecyclerView recyclerview;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    /**
     * Children of group 0, refilled from each successful top-level tag response.
     */
    private List<RecruitDemandBean> list = new ArrayList<>();
    /**
     * Groups shown by the adapter, in order: index 0 holds the top-level tags and later indexes
     * are appended by addData. The adapter, the click handler, removeData, getIds and isChoice all
     * read or change this one list.
     */
    private List<RecruitDemandListBean> recruitDemandListBeans = new ArrayList<>();
    private RecruitDemandapter recruitDemandapter;
    private GroupedGridLayoutManager gridLayoutManager;
    /**
     * Read from the intent with default 0 and sent only by userType.
     */
    private int user_type;
    /**
     * Token handed over by the launching screen; it is written to SpCache only after the tags are
     * saved successfully.
     */
    private String access_token;
    /**
     * When true, a successful save also records last_login_by in SpCache.
     */
    private boolean isFristLogin;
    /**
     * Reusable buffer for the tag ids sent by userMainProfReset; getIds clears and refills it
     * before each request.
     */
    private List<Integer> ids = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        ym_toobar.setCenterText(getString(R.string.choose_identity_tag));
        ym_toobar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Extras are read before the request starts, so the callbacks see them; a missing token
        // stays null and a missing user type becomes 0.
        access_token = getIntent().getStringExtra("access_token");
        user_type = getIntent().getIntExtra("user_type", 0);
        isFristLogin = getIntent().getBooleanExtra("isFristLogin", false);
        // The adapter is created only when this request succeeds, so until then the RecyclerView
        // has no adapter.
        tagsUserTop();
    }

    @OnClick({R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // isChoice blocks a submit with nothing selected; the toast reuses the screen
                // title string as its prompt.
                if (!isChoice()) {
                    showShortToast(getString(R.string.choose_identity_tag));
                    return;
                }
                userMainProfReset();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the grouped adapter over the shared group list and installs the tap rules that set
     * selections and call removeData.
     */
    private void setAdapter() {
        recruitDemandapter = new RecruitDemandapter(this, recruitDemandListBeans);
        // Four spans per row; the override only defers to the parent span size.
        gridLayoutManager = new GroupedGridLayoutManager(mContext, 4, recruitDemandapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        // SpaceItemDecoration reads its spacing by key, and only the right spacing of 30 is
        // supplied.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("right_decoration", 30);
        recyclerview.addItemDecoration(new SpaceItemDecoration(hashMap));
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(recruitDemandapter);
        recruitDemandapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Only the tapped group is changed: group 0 has its own branch, and for later
                // groups only the outer pass whose index equals groupPosition does any work.
                for (int i = 0; i < recruitDemandListBeans.size(); i++) {
                    // Group 0 is single-choice: the tapped child flips, every other child is
                    // cleared, and removeData(0) runs for each child.
                    if (groupPosition == 0) {
                        for (int j = 0; j < recruitDemandListBeans.get(0).getRecruitDemandBeans().size(); j++) {
                            if (childPosition == j) {
                                if (recruitDemandListBeans.get(0).getRecruitDemandBeans().get(j).isChoice()) {
                                    recruitDemandListBeans.get(0).getRecruitDemandBeans().get(j).setChoice(false);
                                    removeData(0);
                                } else {
                                    recruitDemandListBeans.get(0).getRecruitDemandBeans().get(j).setChoice(true);
                                    removeData(0);
                                }
                            } else {
                                recruitDemandListBeans.get(0).getRecruitDemandBeans().get(j).setChoice(false);
                                removeData(0);
                            }
                            // Each child is refreshed, so cleared siblings redraw as well as the
                            // tapped one.
                            recruitDemandapter.notifyChildChanged(0, j);
                        }
                    } else {
                        if (groupPosition == i) {
                            for (int j = 0; j < recruitDemandListBeans.get(i).getRecruitDemandBeans().size(); j++) {
                                if (childPosition == j) {
                                    if (recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).isChoice()) {
                                        recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).setChoice(false);
                                        // Deselecting also calls removeData on this group.
                                        removeData(groupPosition);
                                    } else {
                                        // maxChoice returns the selected count plus one. With two
                                        // picks it returns 3 and the tap is accepted; with three
                                        // picks it returns 4 and the toast shows instead, so each
                                        // group after 0 holds at most three picks.
                                        if (maxChoice(recruitDemandListBeans.get(i).getRecruitDemandBeans()) <= 3){
                                            recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).setChoice(true);
                                            removeData(groupPosition);
                                        } else {
                                            showShortToast("最多只能选择3个");
                                        }
                                    }
                                } else {
                                    // Untapped siblings keep their state in this branch, which
                                    // lets several children of one group stay selected; only
                                    // removeData runs for them.
                                    if (recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).isChoice()) {
                                        removeData(groupPosition);
                                    } else {
                                        recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).setChoice(false);
                                        removeData(groupPosition);
                                    }
                                }
                                recruitDemandapter.notifyChildChanged(i, j);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Tests each index in turn and removes the entry found at any index above position, then tells
     * the adapter the whole data set changed. A position at or past the last index removes
     * nothing.
     */
    private void removeData(int position) {
        for (int i = 0; i < recruitDemandListBeans.size(); i++) {
            if (i > position) {
                recruitDemandListBeans.remove(i);
            }
        }
        recruitDemandapter.notifyDataChanged();
    }

    /**
     * Fetches the child tags of tag_id and appends them as a new group whose header depends on the
     * current group count. With one group it uses the your_field_occupation header, with two the
     * appearance_type header, and otherwise full_name followed by the particulars string, with
     * empty tips.
     */
    private void addData(int tag_id, String full_name) {
        GetRequest getRequest = RxHttpUtils.get(YmApi.tagsChildren + tag_id);
        getRequest.baseUrl(YmApi.BaseCommand)
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheKey(IdentityTagActivity.class.getSimpleName())
                .cacheDiskConverter(new SerializableDiskConverter())
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        // Code 200 is success, 1002 an expired session, and any other code shows
                        // the server's msg.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            List<RecruitDemandBean> recruitDemandBeans =
                                    JSON.parseArray(jsonObject.getString("data"),
                                            RecruitDemandBean.class);
                            // A null or empty child list adds no group, but the adapter is still
                            // refreshed below.
                            if (recruitDemandBeans != null && recruitDemandBeans.size() > 0) {
                                if (recruitDemandListBeans.size() == 1) {
                                    recruitDemandListBeans.add(new RecruitDemandListBean(getString(R.string.your_field_occupation),
                                            getString(R.string.more_detailed_tips),
                                            recruitDemandBeans));
                                } else if (recruitDemandListBeans.size() == 2) {
                                    recruitDemandListBeans.add(new RecruitDemandListBean(getString(R.string.appearance_type),
                                            getString(R.string.add_information_tips),
                                            recruitDemandBeans));
                                } else {
                                    recruitDemandListBeans.add(new RecruitDemandListBean(full_name + getString(R.string.particulars),
                                            "",
                                            recruitDemandBeans));
                                }
                                // Marks the header of every group that already has a selected
                                // child before the refresh redraws the list.
                                setTitleColor();
                            }
                            // The null check covers a response that arrives before setAdapter has
                            // created the adapter.
                            if (recruitDemandapter != null)
                                recruitDemandapter.notifyDataChanged();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }
                        else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });
    }

    private void tagsUserTop() {
        // The path suffix is fixed to 1 and is not taken from user_type.
        GetRequest getRequest = RxHttpUtils.get(YmApi.tagsTreeByUserType_p + "1");
        getRequest.baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // Clearing before addAll keeps a repeated response from doubling the
                            // tags in list.
                            list.clear();
                            List<RecruitDemandBean> recruitDemandBeans = JSON.parseArray(jsonObject.getString("data"),
                                    RecruitDemandBean.class);
                            list.addAll(recruitDemandBeans);
                            recruitDemandListBeans.add(new RecruitDemandListBean(
                                    getString(R.string.choose_primary_occupation),
                                    getString(R.string.choose_primary_occupation_tips),
                                    list, false));
                            // The layout manager, decoration and click listener are installed only
                            // after group 0 exists.
                            setAdapter();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }
                        else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });
    }

    /**
     * Sets the choice flag on each group that has at least one selected child; it never clears the
     * flag, so a group stays marked after its children are deselected.
     */
    private void setTitleColor() {
        if (recruitDemandListBeans == null) {
            return;
        }
        for (int i = 0; i < recruitDemandListBeans.size(); i++) {
            List<RecruitDemandBean> beans = recruitDemandListBeans.get(i).getRecruitDemandBeans();
            if (beans != null && beans.size() > 0) {
                for (int j = 0; j < beans.size(); j++) {
                    RecruitDemandBean recruitDemandBean = beans.get(j);
                    if (recruitDemandBean != null && recruitDemandBean.isChoice())
                        recruitDemandListBeans.get(i).setChoice(true);
                }
            }
        }
    }

    // Number of selected items plus one for the item about to be selected
    private int maxChoice(List<RecruitDemandBean> beans) {
        int num = 0;
        // Null or empty lists return 0, so the <= 3 check in the click handler passes for them.
        if (beans == null || beans.size() == 0) {
            return num;
        }
        int choice = 1;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isChoice()){
                choice++;
            }

        }
        return choice;
    }

    /**
     * Returns true as soon as any non-null bean in the list is selected; null or empty lists give
     * false. getIds uses it to find the group whose ids it sends.
     */
    private boolean lastChoice(List<RecruitDemandBean> beans) {
        if (beans == null || beans.size() == 0) {
            return false;
        }
        for (int i = 0; i < beans.size(); i++) {
            RecruitDemandBean recruitDemandBean = beans.get(i);
            if (recruitDemandBean != null && recruitDemandBean.isChoice())
                return true;
        }
        return false;
    }

    /**
     * Scans groups from last to first, copies the ids of the selected beans from the first group
     * that has any, then stops, so only the deepest group with a selection is sent. Example: group
     * 0 with one pick and group 1 with picks 7 and 9 gives ids [7, 9]; if only group 0 has a pick,
     * that single id is sent. With no selection ids stays empty.
     */
    private void getIds() {
        ids.clear();
        for (int i = recruitDemandListBeans.size() - 1; i >= 0; i--) {
            List<RecruitDemandBean> beans = recruitDemandListBeans.get(i).getRecruitDemandBeans();
            boolean isChoice = lastChoice(beans);
            if (isChoice) {
                for (int j = 0; j < beans.size(); j++) {
                    RecruitDemandBean recruitDemandBean = beans.get(j);
                    if (recruitDemandBean.isChoice()) {
                        ids.add(recruitDemandBean.getId());
                    }
                }
                break;
            }
        }
    }

    /**
     * Scans from the last group back and returns true at the first selected bean. A group with
     * null or no children ends the scan, so groups before it are never checked. Example: group 0
     * with one pick followed by an empty group 1 returns false.
     */
    private boolean isChoice() {
        if (recruitDemandListBeans == null) {
            return false;
        }
        for (int i = recruitDemandListBeans.size() - 1; i >= 0; i--) {
            List<RecruitDemandBean> beans = recruitDemandListBeans.get(i).getRecruitDemandBeans();
            if (beans == null || beans.size() <= 0) {
                break;
            }
            for (int j = 0; j < beans.size(); j++) {
                RecruitDemandBean recruitDemandBean = beans.get(j);
                if (recruitDemandBean != null && recruitDemandBean.isChoice()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts the user type as JSON and, on code 200, goes on to userMainProfReset, so the two saves
     * run in sequence.
     */
    private void userType() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_type", user_type);
        PostRequest postRequest = RxHttpUtils.post(YmApi.userType);
        postRequest.baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code){
                            userMainProfReset();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }
                        else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });
    }

    private void userMainProfReset() {
        // Ids are rebuilt right before the body is built, so the request matches the selection at
        // the moment of sending.
        getIds();
        Map<String, Object> params = new HashMap<>();
        params.put("tags", ids);
        PostRequest postRequest = RxHttpUtils.post(YmApi.userMainProfReset);
        postRequest.baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code){
                            // The token is stored only now, after the tags are accepted, and then
                            // this screen is replaced by the main screen.
                            SpCache.getInstance(mContext).put("access_token", access_token);
                            if (isFristLogin){
                                SpCache.getInstance(mContext).put("last_login_by", "wechat");
                            }
                            launchActivity(new Intent(mContext, MainActivity.class));
                            finish();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }
                        else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies the toolbar, the rv_occupation list and the tv_complete button
        // bound to the fields above.
        return R.layout.activity_indentity_tag;
    }
}
