/*
 * Lets the user choose one profession tag from a tree loaded from the server, a headcount and an
 * actor gender, then posts the choice as an event and closes. initData reads starting values from
 * the Intent, builds a gender grid with three options, and calls getData; the server's reply
 * becomes the first group of a grouped grid. Choosing a child trims every group after the clicked
 * child's group; if the child became selected, addData fetches that tag's children and appends
 * them as a new group. The return button reads the selection back through isChoice and getGender
 * and posts it with code 9023.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.GenderAdapter;
import com.ym.yimai.adapter.RecruitDemanddapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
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
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.GenderBean;
import com.ym.yimai.bean.PublishBean;
import com.ym.yimai.bean.RecruitDemandBean;
import com.ym.yimai.bean.RecruitDemandListBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditRecruitDemandActivity extends BaseActivity {

  @BindView(R.id.ym_toobar_j)
  YmToolbar ym_toobar_j;

  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.rl_sub)
  RelativeLayout rl_sub;
  @BindView(R.id.tv_num)
  TextView tv_num;
  @BindView(R.id.rl_add)
  RelativeLayout rl_add;
  @BindView(R.id.recyclerview_gender)
  RecyclerView recyclerview_gender;

  @BindView(R.id.tv_return_superior)
  TextView tv_return_superior;

  /**
   * Shares the genderBeans list; item clicks change the check flags in place and then refresh the
   * whole adapter.
   */
  private GenderAdapter genderAdapter;

  private List<GenderBean> genderBeans = new ArrayList<>();

  private RecruitDemanddapter recruitDemanddapter;
  /**
   * Top-level tags from getData. This same list object is the first group's children, so clearing
   * or refilling it changes what that group shows.
   */
  private List<RecruitDemandBean> recruitDemandBeans = new ArrayList<>();
  /**
   * Groups shown in recyclerview. Group 0 comes from getData, later groups are appended by
   * addData, and removeData trims them.
   */
  private List<RecruitDemandListBean> recruitDemandListBeans = new ArrayList<>();
  private int recruitDemandNum;//需求人数
  private String recruitDemandName;//需求角色名称
  /**
   * Replaced in initData by the Intent value (-1 when absent); -1 makes setAdapter preselect
   * nothing. isChoice overwrites it with the chosen tag.
   */
  private int tag_id = -100;//需求角色ID
  /**
   * -1 means no gender chosen; the return button refuses to post while it is -1.
   */
  private int recruitDemandGender = -1;//演员性别
  private boolean isEdit;
  private EventMessage<String> event;

  private GroupedGridLayoutManager gridLayoutManager;
  /**
   * isChoice appends the chosen id each time it succeeds; this class never removes entries.
   */
  private List<Integer> ids = new ArrayList<>();
  /**
   * Appended to the tag-tree request path in getData.
   */
  private int job_type;

  @Override
  protected int getLayoutId() {
        return R.layout.activity_job_orders;
    }

  @Override
  protected void initData() {
    super.initData();
    ym_toobar_j.setCenterText(getString(R.string.job_orders));
    ym_toobar_j.setBackListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Each extra falls back to -1 (or false) when the caller did not supply it.
    recruitDemandNum = getIntent().getIntExtra("number",-1);
    tag_id = getIntent().getIntExtra("tag_id",-1);
    recruitDemandGender = getIntent().getIntExtra("gender",-1);
    job_type = getIntent().getIntExtra("job_type",-1);
    isEdit = getIntent().getBooleanExtra("isEdit",false);

    // The third argument is the value compared with the gender extra: 0 for no preference, 1 for
    // male, 2 for female.
    genderBeans.add(new GenderBean("不限",false,0));
    genderBeans.add(new GenderBean("男性",false,1));
    genderBeans.add(new GenderBean("女性",false,2));

    HashMap<String, Integer> ds2 = new HashMap<>();
    ds2.put("right_decoration", 30);
    recyclerview_gender.addItemDecoration(new SpaceItemDecoration(ds2));

    // Four columns, so all three options fit on one row.
    recyclerview_gender.setLayoutManager(new GridLayoutManager(mContext, 4));
    genderAdapter = new GenderAdapter(this,genderBeans,1);
    recyclerview_gender.setAdapter(genderAdapter);

    // Pre-checks the option whose value matches the incoming gender. With the default -1 nothing
    // is checked, so the user must tap an option before confirming.
    for (int i = 0; i < genderBeans.size(); i++) {

      if(recruitDemandGender == genderBeans.get(i).getValue()){
        genderBeans.get(i).setCheck(true);
      }
    }

    // A count of 0 is shown as 1; any other value is shown unchanged, for example 3 shows "3".
    if(recruitDemandNum == 0){
      tv_num.setText("1");
    }else{
      tv_num.setText("" + recruitDemandNum);
    }

    // Single choice: the tapped position becomes checked and every other option is cleared.
    genderAdapter.setItemListener(new GenderAdapter.ItemListener() {
      @Override
      public void itemClick(View v,int position) {
        for (int i = 0; i < genderBeans.size(); i++) {
          if(i == position){
            genderBeans.get(i).setCheck(true);
          }else{
            genderBeans.get(i).setCheck(false);
          }
        }
        genderAdapter.notifyDataSetChanged();

      }
    });

    // Runs last, so setAdapter sees the tag_id already read from the Intent.
    getData();
  }

  @OnClick({R.id.rl_sub, R.id.rl_add,R.id.tv_return_superior})
  public void onClick(View view) {
    int num;
    switch (view.getId()) {
      case R.id.rl_sub:
        // The displayed text is the source of truth and is parsed again on every tap. Minus stops
        // at 1: 2 becomes 1, while 1 stays 1.
        num = Integer.valueOf(tv_num.getText().toString());
        recruitDemandNum = num;
        if(recruitDemandNum > 1){
          recruitDemandNum = recruitDemandNum - 1;
          tv_num.setText("" + recruitDemandNum);
        }
        break;
      case R.id.tv_return_superior:
        // isChoice must run first because it sets recruitDemandName and tag_id. A missing
        // profession or gender shows a toast asking the user to choose one, and nothing is posted.
        if (isChoice()) {
          getGender();
          if(recruitDemandGender == -1){
            showShortToast("请选择您需要的演员性别");
            return;
          }
          postMessage();
        }else{
          showShortToast("请选择您要招募的职业");
        }
        break;
      case R.id.rl_add:
        // Plus has no upper limit: 5 becomes 6.
        num = Integer.valueOf(tv_num.getText().toString());
        recruitDemandNum = num;
        recruitDemandNum = recruitDemandNum + 1;
        tv_num.setText("" + recruitDemandNum);
        break;
    }
  }
  /**
   * The event carries a null id, the chosen name, gender and tag id, and the headcount as text.
   * Its flag is "1" when editing and "0" otherwise, so the receiver can tell an edit from a new
   * entry. The activity then finishes.
   */
  private void postMessage() {
    PublishBean.IdArrayList idArrayList = new PublishBean.IdArrayList();

    idArrayList.setId(null);
    idArrayList.setName(recruitDemandName);
    idArrayList.setGender(recruitDemandGender);
    idArrayList.setTagId(tag_id);
    idArrayList.setNumber(tv_num.getText().toString());
    event = new EventMessage.Builder()
            .setCode(9023)
            .setFlag(isEdit ? "1" : "0")
            .setEvent(idArrayList)
            .create();
    EventBusUtils.post(event);
    finish();
  }

  /**
   * Takes the value of the last checked option and leaves the field unchanged if none is checked.
   * The click handler keeps at most one option checked.
   */
  private void getGender() {
    if(genderBeans == null){
      return;
    }
    for (int i = 0; i < genderBeans.size(); i++) {
      if(genderBeans.get(i).isCheck()){
        recruitDemandGender=genderBeans.get(i).getValue();
      }
    }
  }

  /**
   * Scans groups from last to first and returns true at the first chosen child, so a choice in a
   * deeper detail group wins over one in the top-level group. A group with null or empty children
   * makes it return false right away. A new StringBuffer is used each call, so the name is just
   * that one bean's name.
   */
  private boolean isChoice() {
    if (recruitDemandListBeans == null) {
      return false;
    }

    StringBuffer stringBuffer = new StringBuffer();
    for (int i = recruitDemandListBeans.size() - 1; i >= 0; i--) {
      List<RecruitDemandBean> beans = recruitDemandListBeans.get(i).getRecruitDemandBeans();
      if (beans != null && beans.size() > 0) {
        for (int j = 0; j < beans.size(); j++) {
          RecruitDemandBean bean = beans.get(j);
          if (bean != null && bean.isChoice()) {
            recruitDemandName = stringBuffer.append(bean.getName()).toString();
            tag_id = bean.getId();
            ids.add(bean.getId());
            return true;
          }
        }
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Fetches the tag tree for job_type. Code 200 refills recruitDemandBeans, adds it as a group
   * titled job_orders_profession and builds the adapter. Code 1002 closes every activity, blanks
   * the stored access_token and opens login. Any other code shows the server's msg.
   */
  private void getData() {
    GetRequest request = RxHttpUtils.get(YmApi.tagsTreeByJobType_p + job_type).baseUrl(YmApi.BaseCommand);
    request.timeStamp(true)
            .execute(new SimpleCallBack<CacheResult<String>>() {
              @Override
              public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
              }

              @Override
              public void onSuccess(CacheResult<String> loginResultCacheResult) {
                Logger.d(loginResultCacheResult);
                String data = loginResultCacheResult.data;
                JSONObject object = JSON.parseObject(data);
                int code = object.getInteger("code");
                if (200 == code) {
                  recruitDemandBeans.clear();
                  List<RecruitDemandBean> demandBeanList = JSON.parseArray(object.getString("data"), RecruitDemandBean.class);
                  recruitDemandBeans.addAll(demandBeanList);
                  // The group is appended rather than replacing the group list.
                  recruitDemandListBeans.add(new RecruitDemandListBean(getString(R.string.job_orders_profession), recruitDemandBeans));
                  setAdapter();
                  Logger.d("" + recruitDemandBeans.size());
                }  else if (1002 == code) {
                  showShortToast(getString(R.string.failure_tips));
                  ActivityManagers.getInstance().finishAllActivity();
                  SpCache.getInstance(mContext).put("access_token","");
                  launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                  String msg = object.getString("msg");
                  showShortToast(msg);
                }
              }
            });
  }

  private void setAdapter() {
    // Marks the tag passed in the Intent as chosen before the adapter is created. With no tag_id
    // extra the value is -1 and nothing is marked.
    if (-1 != tag_id) {
      for (int i = 0; i < recruitDemandBeans.size(); i++) {
        if (tag_id == (recruitDemandBeans.get(i).getId())) {
          recruitDemandBeans.get(i).setChoice(true);
        }
      }
    }

    recruitDemanddapter = new RecruitDemanddapter(this, recruitDemandListBeans);
    // Four spans per row; the override only returns the superclass span size.
    gridLayoutManager = new GroupedGridLayoutManager(mContext, 4, recruitDemanddapter){
      @Override
      public int getChildSpanSize(int groupPosition, int childPosition) {
        return super.getChildSpanSize(groupPosition, childPosition);
      }
    };
    HashMap<String, Integer> ds2 = new HashMap<>();
    ds2.put("right_decoration", 30);
    recyclerview.addItemDecoration(new SpaceItemDecoration(ds2));
    recyclerview.setLayoutManager(gridLayoutManager);
    recyclerview.setAdapter(recruitDemanddapter);

    // Only the clicked group is walked. The clicked child's choice is toggled and all of its
    // siblings are cleared, so each group holds at most one choice. Every click drops the groups
    // after the clicked one. For example, with groups [professions, details], a click in
    // professions removes details; if the click selected a tag, addData appends a fresh group for
    // it. Repeated removeData calls have no further effect after the first.
    recruitDemanddapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
      @Override
      public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        for (int i = 0; i < recruitDemandListBeans.size(); i++) {
          if (groupPosition == i) {
            for (int j = 0; j < recruitDemandListBeans.get(i).getRecruitDemandBeans().size(); j++) {
              if (childPosition == j) {
                if (recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).isChoice()) {
                  recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).setChoice(false);
                  removeData(groupPosition);
                  //如果选中的要删除刷新item
                } else {
                  recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).setChoice(true);
                  removeData(groupPosition);
                  addData(recruitDemandListBeans.get(groupPosition).getRecruitDemandBeans().get(childPosition).getId(),recruitDemandListBeans.get(groupPosition).getRecruitDemandBeans().get(childPosition).getName());
                }
              } else {
                recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).setChoice(false);
                removeData(groupPosition);
              }
              recruitDemanddapter.notifyChildChanged(i, j);
            }
          }
        }
      }
    });
  }

  private void addData(int id, String name) {
    // Fetches the children of tag id. A 200 reply with a non-empty list appends a group titled
    // with the tag name plus "详情" (details); an empty list adds no group, which leaves the chosen
    // tag as the deepest level. Replies are appended in the order they arrive. Code 1002 and other
    // codes are handled the same way as in getData.
    GetRequest request = RxHttpUtils.get(YmApi.tagsChildren + id).baseUrl(YmApi.BaseCommand);
    request.cacheMode(CacheMode.FIRSTREMOTE)
            .cacheKey(EditRecruitDemandActivity.class.getSimpleName())
            .cacheDiskConverter(new SerializableDiskConverter())
            .timeStamp(true)
            .execute(new SimpleCallBack<CacheResult<String>>() {
              @Override
              public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
              }

              @Override
              public void onSuccess(CacheResult<String> loginResultCacheResult) {
                Logger.d(loginResultCacheResult);
                String data = loginResultCacheResult.data;
                JSONObject object = JSON.parseObject(data);
                int code = object.getInteger("code");
                if (200 == code) {
                  List<RecruitDemandBean> demandBeanList = JSON.parseArray(object.getString("data"), RecruitDemandBean.class);
                  if (demandBeanList != null && demandBeanList.size() > 0) {
                    recruitDemandListBeans.add(new RecruitDemandListBean(name + "详情", demandBeanList));
                  }
                  if (recruitDemanddapter != null) {
                    recruitDemanddapter.notifyDataChanged();
                  }
                } else if (1002 == code) {
                  showShortToast(getString(R.string.failure_tips));
                  ActivityManagers.getInstance().finishAllActivity();
                  SpCache.getInstance(mContext).put("access_token","");
                  launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                  String msg = object.getString("msg");
                  showShortToast(msg);
                }
              }
            });
  }

  // Drops every group after the given one, iterating from the end so no group is skipped.
  private void removeData(int position) {
    for (int i = recruitDemandListBeans.size() - 1; i > position; i--) {
      recruitDemandListBeans.remove(i);
    }
    // Refreshes the whole adapter, because group count and positions may have changed.
    recruitDemanddapter.notifyDataChanged();
  }
}
