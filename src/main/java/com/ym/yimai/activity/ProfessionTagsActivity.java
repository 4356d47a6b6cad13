/*
 * Shows the user's current profession tags beside a grid of selectable tags, and lets the user
 * change the selection within a limit set by VIP level: 1 tag at level 0, 2 at level 1, 3 at level
 * 2. initData reads the owned tags from the intent and stores them in SpCache under "alreadyTags".
 * That stored list is what isIncludeId and judgeDataChange later compare against. It also binds
 * both adapters and then fetches the selectable tags, marking the ones already owned. Taps on the
 * selectable grid go through setChoiceDataChange, and deletes come from the owned grid. The
 * completion button opens a confirm dialog whose affirm button posts the chosen ids in resetTags.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.TagsAdapter;
import com.ym.yimai.adapter.TagsDelAdapter;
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
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * explain：专业标签
 */

public class ProfessionTagsActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields by id from the layout returned by getLayoutId; initData
     * uses them directly, so they must be bound before it runs.
     */
    @BindView(R.id.ym_toobar_p)
    YmToolbar ym_toobar_p;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_set_complete)
    TextView tv_set_complete;
    @BindView(R.id.recyclerview_y)
    RecyclerView recyclerview_y;
    @BindView(R.id.tagsrecyclerview_n)
    RecyclerView recyclerview_n;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_title_tips)
    TextView tv_title_tips;
    @BindView(R.id.tv_add_tags)
    TextView tv_add_tags;
    @BindView(R.id.tv_residue)
    TextView tv_residue;
    @BindView(R.id.tv_upgrade_vip)
    TextView tv_upgrade_vip;

    /**
     * Created once in setTagsAdapter over serviceTags; later calls only refresh it.
     */
    private TagsAdapter tagsAdapter;
    /**
     * Created once in setTagsAlreadyAdapter over alreadyTags, so any change to that list shows
     * only after notifyDataSetChanged.
     */
    private TagsDelAdapter tagsAlreadyAdapter;

    /**
     * One spacing map with right_decoration set to 20, shared by the item decorations of both
     * grids.
     */
    private HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();

    /**
     * Always set to YmApi.userMainProfReset in initData; resetTags posts to it.
     */
    private String setTagsUrl;//不同的提交接口

    /**
     * Read once when the activity is built, so a level change made elsewhere (for example via
     * VipActivity) is not seen until the screen is reopened.
     */
    private int vipLevel = YmApplication.vip_level;
    /**
     * Starts true; setEdit applies the current value to the tags and then flips it, so the first
     * call marks them and the next clears them.
     */
    private boolean isEdit = true;//控制编辑状态
    private boolean isClick = false;//判断是否点击了编辑
    /**
     * The live list of owned tags, held by reference by TagsDelAdapter; adding, removing and
     * deleting all mutate it in place.
     */
    private List<TagsBean> alreadyTags;//已有标签
    /**
     * Used only on the level-0 first-time path, where it holds the single tag the user picked;
     * resetTags sends it instead of alreadyTags.
     */
    private List<TagsBean> fristInlist = new ArrayList<TagsBean>();//新首次编辑时的标签
    /**
     * Filled from the server in getTagsData and held by reference by TagsAdapter; each item's
     * choice flag drives its selected look.
     */
    private List<TagsBean> serviceTags;//可选标签

    /**
     * Set by the level-0 first-time path so that resetTags submits fristInlist.
     */
    private boolean hasNotSetTags = false;//是否为首次设置标签

    /**
     * Chooses which of two event codes resetTags posts after a successful save.
     */
    private boolean isExtendTags;
    /**
     * Taken from the intent; resetTags uses whether it is empty to choose between opening
     * MainActivity and just posting an event and closing.
     */
    private String access_token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profession_tags;
    }

    @Override
    protected void initData() {
        super.initData();

        ym_toobar_p.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra becomes an empty list, so later code can call size() without a null
        // check.
        alreadyTags = (List<TagsBean>) getIntent().getSerializableExtra("alreadyTags");
        if (alreadyTags == null) {
            //0级或者是首次设置绑定标签
            alreadyTags = new ArrayList<>();
        }
        isExtendTags = getIntent().getBooleanExtra("isExtendTags", false);
        access_token = getIntent().getStringExtra("access_token");

        // Stores the incoming tags as the baseline that isIncludeId and judgeDataChange read back;
        // onDestroy clears this key.
        SpCache.getInstance(mContext).put("alreadyTags", alreadyTags);

        // Empty until the request returns, so the adapter can be bound at once with nothing to
        // show.
        serviceTags = new ArrayList<>();

        ym_toobar_p.setCenterText(getString(R.string.professional_label));
        tv_num.setText(getString(R.string.add_tags_already_zy));
        setTagsUrl = YmApi.userMainProfReset;
        tv_title_tips.setVisibility(View.VISIBLE);
        tv_edit.setVisibility(View.GONE);
        // Shows "0 of N" where N is 1, 2 or 3 by level; any other level leaves both texts as laid
        // out.
        if (vipLevel == 0) {
            tv_add_tags.setText(getString(R.string.add_tags, 0, 1));
            tv_title_tips.setText(getString(R.string.add_tags_tips_new));
        } else if (1 == vipLevel) {
            tv_add_tags.setText(getString(R.string.add_tags, 0, 2));
            tv_title_tips.setText(getString(R.string.add_tags_tips_new));
        } else if (2 == vipLevel) {
            tv_add_tags.setText(getString(R.string.add_tags, 0, 3));
            tv_title_tips.setText(getString(R.string.add_tags_tips_new));
        }

        // Both grids use four columns.
        recyclerview_y.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerview_n.setLayoutManager(new GridLayoutManager(mContext, 4));

        stringIntegerHashMap.put("right_decoration", 20);
        recyclerview_y.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        recyclerview_n.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));


        //Vip剩余天数计算
        String vip_expire_time = "";
        if (YmApplication.userBean != null) {
            vip_expire_time = YmApplication.userBean.getVip_expire_time();
        }
        // The expiry string is normalised by DateUtil, parsed as "yyyy-MM-dd HH:mm" and turned
        // into a day count.
        if (!TextUtils.isEmpty(vip_expire_time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String s = DateUtil.parseDateString(vip_expire_time);
            try {
                int days = DateUtil.differentDays(sdf.parse(s));
                // A past or same-day expiry gives zero or a negative count, and both are shown as
                // 0 days.
                if (days <= 0)
                    tv_residue.setText(getString(R.string.remain_days, 0));
                else
                    tv_residue.setText(getString(R.string.remain_days, days));
            } catch (ParseException e) {
                // A string that fails to parse also shows 0 days rather than hiding the label.
                e.printStackTrace();
                tv_residue.setText(getString(R.string.remain_days, 0));
            }
        } else {
            // With no user or no expiry time, the remaining-days label is hidden.
            tv_residue.setVisibility(View.GONE);
        }

        // Both adapters exist before the request starts, so onSuccess and notifyAdapter can
        // refresh them without null checks.
        setTagsAdapter();
        setTagsAlreadyAdapter();
        getTagsData();
    }


    //获取标签数据
    private void getTagsData() {
        ((GetRequest) (RxHttpUtils.get(YmApi.tagsTopByUserType).baseUrl(YmApi.BaseCommand))).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> cacheResult) {
                Logger.d(cacheResult);
                JSONObject json = JSON.parseObject(cacheResult.data);
                // A server code of 200 means success and 1002 means the token has expired; any
                // other code carries a message in "msg".
                int code = json.getInteger("code");
                if (200 == code) {
                    serviceTags.clear();
                    JSONObject data = json.getJSONObject("data");
                    // The selectable tags come from data.tags and replace the previous list in
                    // place, so the adapter keeps the same list object.
                    List<TagsBean> tags = JSON.parseArray(data.getString("tags"), TagsBean.class);
                    serviceTags.addAll(tags);
                    //给数据源添加数据状态
                    if (serviceTags != null) {
                        // Marks every selectable tag whose id matches an owned tag, comparing each
                        // pair; for example, owned ids [3] against server ids [1,3,5] marks only
                        // the tag with id 3.
                        for (int i = 0; i < serviceTags.size(); i++) {
                            if (alreadyTags != null) {
                                for (int j = 0; j < alreadyTags.size(); j++) {
                                    if (alreadyTags.get(j).getId() == serviceTags.get(i).getId()) {
                                        serviceTags.get(i).setChoice(true);
                                    }
                                }
                            }
                        }
                    }
                    // Stores the baseline again after the tags are loaded.
                    SpCache.getInstance(mContext).put("alreadyTags", alreadyTags);
                    // Shows the owned count against the level's limit, for example 2 owned at
                    // level 2 shows "2 of 3".
                    if (vipLevel == 0) {
                        if (alreadyTags != null) {
                            tv_add_tags.setText(getString(R.string.add_tags, alreadyTags.size(), 1));
                        }
                    } else if (1 == vipLevel) {
                        if (alreadyTags != null) {
                            tv_add_tags.setText(getString(R.string.add_tags, alreadyTags.size(), 2));
                        }
                    } else if (2 == vipLevel) {
                        if (alreadyTags != null) {
                            tv_add_tags.setText(getString(R.string.add_tags, alreadyTags.size(), 3));
                        }
                    }
                    // The adapter already exists here, so this refreshes it and sets a fresh click
                    // listener.
                    setTagsAdapter();
                } else if (1002 == code) {
                    //token失效
                    showShortToast(getString(R.string.failure_tips));
                    // An expired token closes every activity, clears the stored token and opens
                    // LoginActivity.
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Any other code shows the server's message as a toast.
                    String msg = json.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }


    @OnClick({R.id.tv_edit, R.id.tv_set_complete, R.id.tv_upgrade_vip})
    public void onClick(View v) {
        // Edit toggles delete mode, complete asks for confirmation before saving, and upgrade
        // opens VipActivity.
        switch (v.getId()) {
            case R.id.tv_edit:
                setEdit();
                break;
            case R.id.tv_set_complete:
                //完成设置
                showDialogs();
                break;
            case R.id.tv_upgrade_vip:
                //开通会员
                launchActivity(new Intent(mContext, VipActivity.class));
                break;
        }
    }

    //设置标签编辑状态
    private void setEdit() {
        // Only at levels above 0, every owned tag except the first (the default one) gets its
        // choice flag set to the current isEdit value.
        if (alreadyTags != null && alreadyTags.size() > 0) {
            for (int i = 0; i < alreadyTags.size(); i++) {
                if (vipLevel != 0) {
                    if (i != 0) {
                        alreadyTags.get(i).setChoice(isEdit);
                    }
                }
            }
        }
        // Flipped after use, so repeated taps alternate between setting and clearing the flags.
        isEdit = !isEdit;

        tagsAlreadyAdapter.notifyDataSetChanged();
    }


    /**
     * 设置可选标签数据
     */
    private void setTagsAdapter() {
        // The adapter is built once; later calls refresh the same instance because serviceTags is
        // mutated in place.
        if (tagsAdapter == null) {
            tagsAdapter = new TagsAdapter(mContext, serviceTags);
            recyclerview_n.setAdapter(tagsAdapter);
        } else {
            tagsAdapter.notifyDataSetChanged();
        }
        // Setting the listener on every call replaces the previous one rather than adding another.
        tagsAdapter.setItemListener(new TagsAdapter.ItemListener() {
            @Override
            public void itemClick(View v, int position) {
                if (serviceTags == null) {
                    return;
                }
                //1、判断会员等级
                //2、判断所选标签
                //3、判断所选标签和已选标签的关系
                setChoiceDataChange(position);
            }
        });
    }

    //设置可选标签数据变化
    private void setChoiceDataChange(int position) {
        // Level 0 allows one tag: a free pick only when none is owned yet, and otherwise no
        // change.
        if (vipLevel == 0) {
            //没有设置过标签
            if (alreadyTags.size() == 0) {
                // The first pick at level 0 is recorded for resetTags through hasNotSetTags and
                // fristInlist, not through alreadyTags.
                hasNotSetTags = true;
                //可以自由操作
                for (int i = 0; i < serviceTags.size(); i++) {
                    if (i == position) {
                        //选中，覆盖原数据
                        fristInlist.clear();

                        serviceTags.get(i).setChoice(true);
                        fristInlist.add(serviceTags.get(position));
                    } else {
                        //取消，取消所有其他选中状态
                        serviceTags.get(i).setChoice(false);
                    }
                    notifyAdapter();
                }
            } else {
                //已有标签
                if (serviceTags.get(position).isChoice()) {
                    showShortToast("默认职业标签不可修改");
                } else {
                    //升级弹窗
                    unlockVipDialogs();
                }
            }
        } else if (1 == vipLevel) {
            //是否设置过标签
            if (alreadyTags != null && alreadyTags.size() > 0) {
                //属于已有标签里面的也不能删除
                if (isIncludeId(serviceTags.get(position).getId())) {
                    // At level 1, tags from the stored baseline cannot be toggled; only tags added
                    // on this screen can be removed.
                    showShortToast("默认职业标签不可修改");
                    return;
                }

                // A selected tag here was added on this screen, and it is the same object held in
                // serviceTags, so remove finds it in alreadyTags.
                if (serviceTags.get(position).isChoice()) {
                    //选中状态
                    alreadyTags.remove(serviceTags.get(position));
                    serviceTags.get(position).setChoice(false);
                    notifyAdapter();
                } else {
                    //未选中状态
                    if (alreadyTags.size() < 2) {
                        // Level 1 holds at most two tags: with one owned a second can be added,
                        // and with two owned the upgrade dialog appears.
                        alreadyTags.add(serviceTags.get(position));
                        serviceTags.get(position).setChoice(true);
                        notifyAdapter();
                    } else {
                        //升级弹窗
                        unlockVipDialogs();
                    }

                }
            } else {
                //首次设置标签
                alreadyTags.add(serviceTags.get(position));
                // With nothing owned at level 1, the tapped tag is added directly as the first
                // owned tag.
                serviceTags.get(position).setChoice(true);
            }
        } else if (2 == vipLevel) {
            // Level 2 allows up to three tags, and only the first owned tag is protected.
            if (alreadyTags != null && alreadyTags.size() > 0) {
                if (alreadyTags.size() > 0) {
                    // Only the first owned tag is compared, so the protection covers that one tag.
                    if (serviceTags.get(position).getId() == alreadyTags.get(0).getId()) {
                        showShortToast("默认职业标签不可修改");
                    } else {
                        // Below three owned tags the tap adds the tag; at three the upgrade dialog
                        // appears.
                        if (alreadyTags.size() < 3) {
                            alreadyTags.add(serviceTags.get(position));
                            serviceTags.get(position).setChoice(true);
                        } else {
                            //升级弹窗
                            unlockVipDialogs();
                        }
                    }
                    // Refreshes the count label and both grids after any level-2 tap on an
                    // existing list.
                    notifyAdapter();
                }
            } else {
                //首次设置标签
                alreadyTags.add(serviceTags.get(position));
                // With nothing owned at level 2, the tapped tag becomes the first owned tag.
                serviceTags.get(position).setChoice(true);
            }
        }
    }

    //判断某标签是否包含在已有标签中
    private boolean isIncludeId(int id) {
        // Reads the list stored under "alreadyTags" in SpCache, not the field, and returns true on
        // the first id match; a missing or empty list gives false.
        List<TagsBean> alreadyTags = (List<TagsBean>) SpCache.getInstance(mContext).get("alreadyTags");
        if (alreadyTags != null && alreadyTags.size() > 0) {
            for (int i = 0; i < alreadyTags.size(); i++) {
                if (alreadyTags.get(i).getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    //判断原有标签是否被删减
    private boolean judgeDataChange() {
        // Compares only the sizes of the stored list and the field, so 2 stored against 1 current
        // gives true, while swapping one tag for another gives false.
        List<TagsBean> alreadyTags = (List<TagsBean>) SpCache.getInstance(mContext).get("alreadyTags");
        if (this.alreadyTags == null || alreadyTags == null) {
            return false;
        }
        if (this.alreadyTags.size() != alreadyTags.size()) {
            return true;
        }
        return false;
    }

    //标签数据改变，更新提示的数量
    private void notifyAdapter() {
        // Level 0 always shows "1 of 1"; levels 1 and 2 show the owned count against 2 or 3.
        if (vipLevel == 0) {
            tv_add_tags.setText(getString(R.string.add_tags, 1, 1));
        } else if (1 == vipLevel) {
            tv_add_tags.setText(getString(R.string.add_tags, alreadyTags.size(), 2));
        } else if (2 == vipLevel) {
            tv_add_tags.setText(getString(R.string.add_tags, alreadyTags.size(), 3));
        }
        // Delete icons show only when isClick is set, and then follow the inverse of isEdit;
        // otherwise every icon is hidden.
        for (int i = 0; i < alreadyTags.size(); i++) {
            if (isClick) {
                alreadyTags.get(i).setShowDel(!isEdit);
            } else {
                alreadyTags.get(i).setShowDel(false);
            }
        }

        // Both grids are refreshed because a change in selection touches both lists.
        tagsAlreadyAdapter.notifyDataSetChanged();
        tagsAdapter.notifyDataSetChanged();
    }

    /**
     * 设置已有的职业标签数据
     */
    private void setTagsAlreadyAdapter() {

        // Built once over the same alreadyTags list, so deletes and additions appear after a
        // refresh.
        if (tagsAlreadyAdapter == null) {
            tagsAlreadyAdapter = new TagsDelAdapter(mContext, alreadyTags);
            recyclerview_y.setAdapter(tagsAlreadyAdapter);
        } else {
            tagsAlreadyAdapter.notifyDataSetChanged();
        }
        // A delete first clears the choice flag on the matching selectable tag and then drops the
        // owned tag, keeping both grids in step.
        tagsAlreadyAdapter.setDelListener(new TagsDelAdapter.DelListener() {
            @Override
            public void del(View view, int position) {
                if (alreadyTags == null) {
                    return;
                }
                // The owned tag at position is read for its id before it is removed; reversing
                // these steps would compare against the wrong item.
                for (int i = 0; i < serviceTags.size(); i++) {
                    if (alreadyTags.get(position).getId() == serviceTags.get(i).getId()) {
                        serviceTags.get(i).setChoice(false);
                    }
                }
                // Removal is by index, so it drops exactly the tapped item even if two entries are
                // equal.
                alreadyTags.remove(position);
                tagsAdapter.notifyDataSetChanged();
                tagsAlreadyAdapter.notifyDataSetChanged();
            }
        });
    }

    //设置标签确认弹窗
    public void showDialogs() {
        // Skips showing a dialog once the activity is finishing, when its fragment manager should
        // not be used.
        if (isFinishing()) {
            return;
        }
        // Outside taps are disabled, so the dialog closes only through its two buttons.
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel,
                        R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_des = viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = viewHolder.bindView.findViewById(R.id.tv_think);

                        tv_des.setText(getString(R.string.choice_tags_tips));
                        tv_cancel.setText(getString(R.string.cancel));
                        tv_think.setText(getString(R.string.affirm));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog rDialog) {
                        // Cancel only closes the dialog; affirm starts the save and then closes
                        // the dialog while the request runs.
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                rDialog.dismiss();
                                break;
                            case R.id.tv_think:
                                //设置标签
                                resetTags();
                                rDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    /*
    重置标签
     */
    private void resetTags() {
        // Builds the id list from fristInlist on the level-0 first-time path, or from alreadyTags
        // otherwise.
        if (alreadyTags == null) {
            return;
        }
        List<Integer> tags = new ArrayList<>();
        if (hasNotSetTags) {//首次设置时选中的标签
            if (fristInlist == null) {
                return;
            }
            for (int i = 0; i < fristInlist.size(); i++) {
                tags.add(fristInlist.get(i).getId());
            }
        } else {
            for (int i = 0; i < alreadyTags.size(); i++) {
                tags.add(alreadyTags.get(i).getId());
            }
        }

        // An empty selection is refused with a toast and no request is sent.
        if (tags.size() == 0) {
            showShortToast("请选择您的职业标签");
            return;
        }
        // The request body is a JSON object with a single "tags" array of ids, for example
        // {"tags":[3,7]}.
        HashMap<String, List<Integer>> hashMap = new HashMap<>();
        hashMap.put("tags", tags);

        ((PostRequest) (RxHttpUtils.post(setTagsUrl).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(hashMap)))).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> cacheResult) {
                JSONObject json = JSON.parseObject(cacheResult.data);
                int code = json.getInteger("code");
                if (200 == code) {
                    // With an empty intent token, the flow closes all activities and opens
                    // MainActivity; with a token, it posts an event chosen by isExtendTags and
                    // closes only this screen.
                    if (TextUtils.isEmpty(access_token)) {
                        //保存access_token
                        SpCache.getInstance(mContext).put("access_token", access_token);
                        launchActivity(new Intent(mContext, MainActivity.class));
                        ActivityManagers.getInstance().finishAllActivity();
                        finish();
                    } else {
                        postEvent(isExtendTags ? 9032 : 9009, null);
                        finish();
                    }
                } else if (1002 == code) {
                    //token失效
                    showShortToast(getString(R.string.failure_tips));
                    // An expired token closes every activity, clears the stored token and opens
                    // LoginActivity, the same as in getTagsData.
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Other codes are only logged here, and the user sees no toast.
                    String msg = json.getString("msg");
                    Logger.d(msg);
                }
            }
        });
    }

    //确认是否升级Vip
    public void unlockVipDialogs() {
        // Same guard as showDialogs; this dialog is offered when a tap would go past the level's
        // limit.
        if (isFinishing()) {
            return;
        }
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel,
                        R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Fills the shared dialog layout with the unlock message and the two
                        // button labels.
                        TextView tv_des = viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = viewHolder.bindView.findViewById(R.id.tv_think);

                        tv_des.setText(getString(R.string.unlock_vip_tips));
                        tv_cancel.setText(getString(R.string.cancel));
                        tv_think.setText(getString(R.string.immediately_unlock));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog rDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                rDialog.dismiss();
                                break;
                            case R.id.tv_think:
                                //开通会员
                                launchActivity(new Intent(mContext, VipActivity.class));
                                // The dialog closes after VipActivity is launched; vipLevel on
                                // this screen keeps its old value.
                                rDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    //取消确认弹窗
    private void showCancelDialog() {
        // A confirm dialog in which the cancel button closes both the dialog and this activity,
        // while the other button only closes the dialog; bindView sets no texts, so the layout's
        // own text is shown.
        if (isFinishing()) {
            return;
        }
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel,
                        R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog rDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                rDialog.dismiss();
                                finish();
                                break;
                            case R.id.tv_think:
                                rDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }


    @Override
    protected void onDestroy() {
        // Clears the stored baseline so a later screen cannot read this screen's tags; initData
        // stores a new one on the next open.
        SpCache.getInstance(mContext).put("alreadyTags", null);
        super.onDestroy();
    }
}
