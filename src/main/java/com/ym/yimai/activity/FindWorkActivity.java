/*
 * Lets the user pick job tags from a cascading grouped grid and optional appearance tags, then
 * opens ConditionSearchNoticeActivity with the chosen ids. initData seeds list with a single top
 * group and requests appearance tags for the user's sex. Choosing a tag in group 0 drops all
 * deeper groups and fetches a tag tree for that job type. That response is kept in jsonObject, and
 * later group-1 clicks read it to append child groups. Click handlers flip isChoice flags on the
 * beans in list and appearanceTagsBeanList and then refresh the adapters; the search button
 * collects the chosen ids, while the toolbar reset and event 9016 clear them.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.AppearanceTagsapter;
import com.ym.yimai.adapter.FindWorkTagsapter;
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
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.AppearanceTag;
import com.ym.yimai.bean.AppearanceTagsBean;
import com.ym.yimai.bean.ChildrenBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.FindObjectListBean;
import com.ym.yimai.bean.UserOrJobsBean;
import com.ym.yimai.utils.AppearanceTagsUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.UserOrJobTagsUtils;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @describe 找工作
 */
public class FindWorkActivity extends BaseActivity {
    /**
     * Views assigned by FindWorkActivity_ViewBinding: rv_search shows the job tag groups and
     * recyclerview_a shows the appearance tags.
     */
    RecyclerView rv_search;
    RecyclerView recyclerview_a;
    TextView tv_search;
    YmToolbar ym_toobar_f;
    LinearLayout ll_expand;
    ImageView iv_expand;
    TextView tv_expand;

    private Intent intent;
    /**
     * Id of the most recently chosen group-0 tag, sent as the "job_type" extra; it keeps its old
     * value when that tag is deselected, and is 0 until a first choice.
     */
    private int job_type;
    /**
     * True means the appearance list is collapsed, so the next ll_expand click shows it and sets
     * this to false.
     */
    private boolean isExpand=true;

    private int pPosition;
    private int cPosition;
    private int userSex;
    private GroupedGridLayoutManager gridLayoutManager1,gridLayoutManager2;
    private FindWorkTagsapter adapter;
    private AppearanceTagsapter appearanceTagsapter;
    /**
     * Job tag groups by position: index 0 is the top group, and deeper groups are appended by
     * selections and dropped when an earlier group's choice changes.
     */
    private List<UserOrJobsBean> list;
    /**
     * Flat list of every appearance tag received; tagsGenderTop appends to it.
     */
    private List<AppearanceTag> appearanceTags;
    private List<AppearanceTagsBean> appearanceTagsBeanList;
    /**
     * Last response of tagsTreeByJobType_p; group-1 clicks index its "data" array by child
     * position, so group 1's children must keep that array's order.
     */
    private JSONObject jsonObject;

    private FindObjectListBean findArtistListBean;

    /**
     * Ids of chosen appearance tags in group order, then tag order; returns an empty list before
     * loading, and skips groups whose tag list is null.
     */
    private ArrayList<Integer> getAppearanceTags(){
        ArrayList<Integer> ids = new ArrayList<>();
        if (appearanceTagsBeanList==null){
            return ids;
        }
        for (int i=0;i<appearanceTagsBeanList.size();i++){
            List<AppearanceTag> appearanceTags = appearanceTagsBeanList.get(i).getAppearanceTags();
            if (appearanceTags ==null){
                continue;
            }
            for (int y=0;y<appearanceTags.size();y++){
                if (appearanceTags.get(y).isChoice){
                    ids.add(appearanceTags.get(y).getId());
                }
            }
        }
        return ids;
    }

    /**
     * Walks the groups from last to first, so deeper choices come first; e.g. top group with A
     * chosen, group 1 with B, group 2 with C and D gives [C, D, B, A].
     */
    private ArrayList<Integer> getChoiceTas(){
        ArrayList<Integer> list = new ArrayList<>();
        if (this.list==null){
            return list;
        }
        for (int i=this.list.size()-1;i>=0;i--){
            List<ChildrenBean> children = this.list.get(i).getList();
            if (children==null){
                continue;
            }
            for (int y=0;y<children.size();y++){
                if (children.get(y).isChoice()){
                    list.add(children.get(y).getId());
                }
            }
        }

        return list;
    }

    /**
     * True when any artist bean is flagged as chosen; false for a null bean or a null list.
     */
    private boolean isHaveChoice(FindObjectListBean findObjectListBean) {
        if (findObjectListBean == null || findObjectListBean.getFindArtistBeans() == null) {
            return false;
        }
        for (int i=0;i<findObjectListBean.getFindArtistBeans().size();i++){
            if (findObjectListBean.getFindArtistBeans().get(i).isChoice()){
                return true;
            }
        }
        return false;
    }


    /**
     * True once three or more children are already chosen; with exactly 3 chosen it returns true,
     * which blocks a fourth choice in group 2.
     */
    private boolean isGreaterChoice(List<ChildrenBean> data) {
        if (data == null || data.size() == 0) {
            return false;
        }
        List<ChildrenBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChoice()) {
                list.add(data.get(i));
            }
        }
        if (list.size() >= 3) {
            return true;
        }
        return false;
    }

    /**
     * Drops every group after groupPosition: groups are flagged canRemove first, then removed
     * through the iterator, which avoids ConcurrentModificationException. With 4 groups and
     * groupPosition 1, groups 0 and 1 remain. A group flagged earlier at any position would also
     * be removed.
     */
    private void remove(List<UserOrJobsBean> data, int groupPosition) {
        for (int i = 0; i < data.size(); i++) {
            if (i >= groupPosition + 1) {
                data.get(i).setCanRemove(true);
            }
        }
        for (Iterator<UserOrJobsBean> iterator = data.iterator(); iterator.hasNext(); ) {
            UserOrJobsBean userOrJobsBean = iterator.next();
            if (userOrJobsBean.isCanRemove()) {
                iterator.remove();
            }
        }
    }
    /**
     * 重置
     */
    private void resetChoice() {
        // Clears the job-tag flags and then the appearance-tag flags, refreshing each adapter. The
        // groups themselves stay in list, so deeper groups remain visible.
        if (list!=null){
            for (int i=0;i<list.size();i++){
                List<ChildrenBean> data = list.get(i).getList();
                if (data== null ){
                    return;
                }
                for (int y=0;y<data.size();y++){
                    data.get(y).setChoice(false);
                }
            }
        }
        if (adapter!=null){
            adapter.notifyDataChanged();
        }

        if (appearanceTagsBeanList!=null){
            for (int i=0;i<appearanceTagsBeanList.size();i++){
                List<AppearanceTag> appearanceTags = appearanceTagsBeanList.get(i).getAppearanceTags();
                if (appearanceTags==null){
                    return;
                }
                for (int y=0;y<appearanceTags.size();y++){
                    appearanceTags.get(y).setIsChoice(false);
                }
            }
        }
        if (appearanceTagsapter!=null){
            appearanceTagsapter.notifyDataChanged();
        }
    }
    /**
     * Builds the adapter on the first call and only refreshes it on later calls. Each call
     * installs a new child-click listener, replacing the previous one, so the listener always
     * reads the current list field.
     */
    private void setAdapter() {
        if (adapter==null){
            adapter=new FindWorkTagsapter(mContext,list);
            rv_search.setAdapter(adapter);
        }else {
            adapter.notifyDataChanged();
        }

        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter,
                                     BaseViewHolder holder, int groupPosition,
                                     int childPosition) {
                // Children of the clicked group; when they are null the grid is only redrawn.
                List<ChildrenBean> data = list.get(groupPosition).getList();
                if (data==null){
                    adapter.notifyDataChanged();
                    return;
                }
                // Group 0 is single-select. Clicking the chosen tag clears it and leaves deeper
                // groups in place. Clicking another tag selects it, clears its siblings, removes
                // all deeper groups and asks for that job type's tree.
                if (groupPosition==0){//职位
                    for (int i=0;i<data.size();i++){
                        if (i==childPosition){
                            if (data.get(i).isChoice()){
                                data.get(i).setChoice(false);
                            }else {
                                data.get(i).setChoice(true);
                                pPosition=groupPosition;
                                cPosition=childPosition;
                                // Same steps as remove(list, groupPosition), done inline.
                                for (int x = 0; x < list.size(); x++) {
                                    if (x >= groupPosition + 1) {
                                        list.get(x).setCanRemove(true);
                                    }
                                }
                                for (Iterator<UserOrJobsBean> iterator = list.iterator(); iterator.hasNext(); ) {
                                    UserOrJobsBean userOrJobsBean = iterator.next();
                                    if (userOrJobsBean.isCanRemove()) {
                                        iterator.remove();
                                    }
                                }
                                job_type = data.get(i).getId();
                                // Asynchronous: the response rebuilds list through parse2 and
                                // calls setAdapter.
                                tagsTreeByJobType_p(data.get(i).getId());
                            }
                        }else {
                            data.get(i).setChoice(false);
                        }
                    }
                }else if (1==groupPosition){
                    // Group 1 is also single-select. A new choice replaces every group after 1
                    // with the children found at the same index in the stored response.
                    for (int i = 0; i < data.size(); i++) {
                        if (i==childPosition){
                            if (data.get(i).isChoice()){
                                data.get(i).setChoice(false);
                            }else {
                                data.get(i).setChoice(true);
                                pPosition=groupPosition;
                                cPosition=childPosition;
                                // Reads the field, since the local jsonObject is declared only on
                                // the line below and shadows the field from then on.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray == null) {
                                    return;
                                }
                                JSONObject jsonObject = jsonArray.getJSONObject(childPosition);
                                if (jsonObject == null) {
                                    return;
                                }
                                JSONArray childrenBeans = jsonObject.getJSONArray("children");
                                remove(list, groupPosition);
                                // The clicked tag's name is passed along with its children JSON,
                                // and the returned list replaces the field.
                                list = UserOrJobTagsUtils.getInstance().addData(mContext, list, childrenBeans,data.get(childPosition).getName());

                            }
                        }else {
                            data.get(i).setChoice(false);
                        }

                    }
                }else if (2==groupPosition){
                    // Group 2 allows several choices, up to three; deselecting a tag also removes
                    // any groups after group 2.
                    for (int i=0;i<data.size();i++){
                        if (i==childPosition){
                            if (data.get(i).isChoice()){
                                data.get(i).setChoice(false);
                                remove(list, groupPosition);
                            }else {
                                // Counts before this tag is set, so the toast (at most 3 can be
                                // chosen) appears when a fourth tag is tried.
                                if (isGreaterChoice(data)){
                                    showShortToast("最多只能选择3个");
                                }else {
                                    data.get(i).setChoice(true);

                                }
                            }
                        }
                    }

                }
                //刷新数据
                adapter.notifyDataChanged();
            }
        });
    }

    /**
     * Creates a fresh appearance adapter with a 4-column grouped grid each time it runs, and adds
     * one more SpaceItemDecoration to recyclerview_a per call.
     */
    private void setAppearanceTagsapter() {
        appearanceTagsapter = new AppearanceTagsapter(this, appearanceTagsBeanList);
        gridLayoutManager2 = new GroupedGridLayoutManager(mContext, 4, appearanceTagsapter) {
            // Only delegates to super, so child spans keep the manager's default.
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 15);
        recyclerview_a.addItemDecoration(new SpaceItemDecoration(map));
        recyclerview_a.setLayoutManager(gridLayoutManager2);
        recyclerview_a.setAdapter(appearanceTagsapter);

        appearanceTagsapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter,
                                     BaseViewHolder holder, int groupPosition,
                                     int childPosition) {
                // Single-select within one appearance group: the clicked tag toggles and the rest
                // of that group are cleared, while other groups keep their choices.
                List<AppearanceTag> appearanceTags = appearanceTagsBeanList.get(groupPosition).getAppearanceTags();
                if (appearanceTags==null){
                    return;
                }
                for (int i=0;i<appearanceTags.size();i++){
                    if (childPosition==i){
                        if (appearanceTags.get(i).isChoice){
                            appearanceTags.get(i).setIsChoice(false);
                        }else {
                            appearanceTags.get(i).setIsChoice(true);
                        }
                    }else {
                        appearanceTags.get(i).setIsChoice(false);
                    }
                }
                adapter.notifyDataChanged();
            }
        });

    }

    /**
     * 按性别获取外貌标签
     */
    private void tagsGenderTop() {
        ((GetRequest) RxHttpUtils.get(YmApi.tagsGenderTop + userSex)
                .baseUrl(YmApi.BaseCommand))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        // On a failed request, the error is logged and its message shown as a
                        // toast.
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> tagTop) {
                        Logger.d(tagTop);
                        // On code 200 the "data" array is parsed as AppearanceTag objects and
                        // appended to appearanceTags. They are then grouped by AppearanceTagsUtils
                        // and shown through a newly built adapter.
                        JSONObject jsonObject = JSON.parseObject(tagTop.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            String data = jsonObject.getString("data");
                            List<AppearanceTag> appearanceTagList = JSON.parseArray(data, AppearanceTag.class);
                            appearanceTags.addAll(appearanceTagList);
                            appearanceTagsBeanList = AppearanceTagsUtils.getInstance().getTags(mContext, appearanceTagList);
                            setAppearanceTagsapter();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            //找到当前栈的所有activity，并销毁
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token","");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }

                });

    }



    /**
     * 职位分类
     */
    private void tagsTreeByJobType_p(int type) {
        ((GetRequest) RxHttpUtils.get(YmApi.tagsTreeByJobType_p + type)
                .baseUrl(YmApi.BaseCommand))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> findMusician) {
                        Logger.d(findMusician);
                        String data = findMusician.data;
                        // Saved in the field before the code check, so group-1 clicks read
                        // whichever tree response came last.
                        jsonObject = JSON.parseObject(data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // parse2 receives the current list and the response; its result
                            // replaces list, and setAdapter then redraws and rebinds the click
                            // listener.
                            list = UserOrJobTagsUtils.getInstance().parse2(mContext, list, jsonObject);
                            setAdapter();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            //找到当前栈的所有activity，并销毁
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token","");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_work;
    }

    @Override
    protected void initData() {
        super.initData();
        ym_toobar_f.setCenterText(getResources().getString(R.string.find_work));
        ym_toobar_f.setDoubleImageResAndText(R.drawable.icon_refresh_gray, getResources().getString(R.string.reset));

        ym_toobar_f.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        ym_toobar_f.setDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetChoice();
            }
        });
        list = new ArrayList<>();
        // getTop supplies the first group, which becomes group 0.
        list.add(UserOrJobTagsUtils.getInstance().getTop(mContext));
        adapter = new FindWorkTagsapter(this, list);
        gridLayoutManager1 = new GroupedGridLayoutManager(mContext, 4, adapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 15);
        rv_search.addItemDecoration(new SpaceItemDecoration(map));
        rv_search.setLayoutManager(gridLayoutManager1);
        rv_search.setAdapter(adapter);

        // Read before tagsGenderTop, whose URL ends with this value.
        userSex = YmApplication.userSex;
        appearanceTags = new ArrayList<>();
        appearanceTagsBeanList = new ArrayList<>();
        // The adapter already exists here, so this call only refreshes it and attaches the
        // child-click listener.
        setAdapter();
        tagsGenderTop();
    }




    /**
     * Bound by FindWorkActivity_ViewBinding to ll_expand and tv_search.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_expand:
                if (isExpand){
                    iv_expand.setImageDrawable(getDrawable(R.drawable.icon_expand_n));
                    tv_expand.setText(getString(R.string.expand_n));
                    recyclerview_a.setVisibility(View.VISIBLE);
                    isExpand=false;
                }else {
                    iv_expand.setImageDrawable(getDrawable(R.drawable.icon_expand_y));
                    tv_expand.setText(getString(R.string.expand_y));
                    recyclerview_a.setVisibility(View.GONE);
                    isExpand=true;
                }
                break;
            case R.id.tv_search:
                // getChoiceTas never returns null, so only the empty case stops here; each call
                // walks all groups again.
                if (getChoiceTas() ==null||getChoiceTas().size()==0){
                    showShortToast("请选择您要找的通告类型或者职业类型");
                    return;
                }
                intent=new Intent(mContext,ConditionSearchNoticeActivity.class);
                // job_type is sent together with the chosen job ids and appearance ids.
                intent.putExtra("job_type",job_type);
                intent.putIntegerArrayListExtra("mainTags", getChoiceTas());
                intent.putIntegerArrayListExtra("appearanceTags",getAppearanceTags());
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        if (event==null){
            return;
        }
        switch (event.getCode()){
            case 9016:
                resetChoice();
                break;
        }
    }
}
