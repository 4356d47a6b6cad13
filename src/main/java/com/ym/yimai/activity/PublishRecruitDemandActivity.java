/*
 * Lets the user pick a profession from a tag tree, an actor gender and a number of positions, then
 * broadcasts that choice and closes. On start it fills three gender options and loads the
 * top-level tags over HTTP as the first group of a grouped grid. Tapping a tag marks it and drops
 * every group after its own; a newly chosen tag also requests its children as a new group, so the
 * groups form a drill-down path. Confirming reads the deepest chosen tag and the checked gender
 * and posts them through EventBusUtils. recruitDemandListBeans is the group list the adapter
 * renders and every handler edits.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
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
import com.ym.yimai.base.Constant;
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

/**
 * 发布招募的入口(job orders)
 */
public class PublishRecruitDemandActivity extends BaseActivity {
	@BindView(R.id.ym_toobar_j)
	YmToolbar  ym_toobar_j;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;//招募内容
	@BindView(R.id.recyclerview_gender)
	RecyclerView recyclerview_gender;//演员性别
	@BindView(R.id.tv_return_superior)
	TextView tv_return_superior;  //返回上级
	@BindView(R.id.rl_sub)
	RelativeLayout rl_sub;  //职位个数：数字递减
	@BindView(R.id.rl_add)
	RelativeLayout rl_add;  //职位个数：数字递增
	private GenderAdapter genderAdapter; //演员性别
	private RecruitDemanddapter recruitDemanddapter;   //招募内容
	private List<GenderBean> genderBeans=new ArrayList<>(); //演员性别
	private List<RecruitDemandBean> recruitDemandBeans=new ArrayList<>();
	private List<RecruitDemandListBean> recruitDemandListBeans=new ArrayList<>();
	private GroupedGridLayoutManager gridLayoutManager;
	@BindView(R.id.tv_num)
	TextView tv_num;  //职位个数
	/**
	 * Stays -100 until isChoice finds a chosen tag; postMessage sends it as the tag id.
	 */
	private int tag_id = -100; //招募内容
	private List<Integer> ids=new ArrayList<>();
	private int recruitDemandNum; //演员人数
	/**
	 * -1 means no gender has been read; getGender only overwrites it when some option is checked
	 * and never resets it.
	 */
	private int recruitDemandGender=-1; //演员性别
	private String recruitDemandName ; //演员类型
	private EventMessage<String> event;  //广播
	@Override
	protected int getLayoutId() {
		return R.layout.activity_job_orders;
	}

	@Override
	protected void initData() {
		super.initData();
		ym_toobar_j.setCenterText(getString(R.string.job_orders));
		ym_toobar_j.setBackListener(view -> finish());

		// The third argument is the value getGender copies into recruitDemandGender; none starts
		// checked, so confirming before tapping one shows the gender toast.
		genderBeans.add(new GenderBean("不限", false,0));
		genderBeans.add(new GenderBean("男性", false,1));
		genderBeans.add( new GenderBean("女性", false,2));
		HashMap<String, Integer> rightDecorations = new HashMap<>();
		rightDecorations.put("right_decoration", 30);
		recyclerview_gender.addItemDecoration(new SpaceItemDecoration(rightDecorations));
		recyclerview_gender.setLayoutManager(new GridLayoutManager(mContext, 4));
		genderAdapter = new GenderAdapter(this, genderBeans, 1);
		recyclerview_gender.setAdapter(genderAdapter);
		// Single choice: only the tapped position stays checked and all others are cleared before
		// the whole list is redrawn.
		genderAdapter.setItemListener((View view, int position)-> {

				for (int i = 0; i <genderBeans.size() ; i++) {
					if(i==position){
						genderBeans.get(i).setCheck(true);
					}else{
						genderBeans.get(i).setCheck(false);
					}
				}
				genderAdapter.notifyDataSetChanged();
		
		});
		getData();
	}

	@OnClick({R.id.tv_return_superior,R.id.rl_sub,R.id.rl_add})
	@SuppressLint("SetTextI18n")
	public void onClick(View view){
		switch (view.getId()){
			 case R.id.tv_return_superior: //返回上级
				 // isChoice also fills recruitDemandName and tag_id as side effects, so it must
				 // run before postMessage reads them.
				 if(isChoice()) {
					 getGender();
					 if (recruitDemandGender == -1) {
						 showShortToast("请选择您需要的演员性别");
						 return;
					 }
					 postMessage();
				 }else{
				 	showShortToast("请选择您要招募的职业");
				 }
				 break;
			 case R.id.rl_sub: //个数减
				 // Reads the count back from tv_num, so the view must always hold a plain integer;
				 // the floor is 1, e.g. "2" becomes "1" but "1" stays "1".
				 recruitDemandNum=Integer.parseInt(tv_num.getText().toString());
				 if(recruitDemandNum>1){
					 recruitDemandNum-=1;
					 tv_num.setText(""+recruitDemandNum);
				 }
				 break;
			 case R.id.rl_add: //个数加
				 recruitDemandNum=Integer.parseInt(tv_num.getText().toString());
				 // There is no upper bound on the count.
				 recruitDemandNum+=1;
				 tv_num.setText(""+recruitDemandNum);
				 break;
		}
	}


	//获取招募内容
	 private void getData(){
		 // Requests the top-level tags for Constant.job_type; on code 200 they become a new group.
		 GetRequest request=RxHttpUtils.get(YmApi.tagsTreeByJobType_p+ Constant.job_type).baseUrl(YmApi.BaseCommand);
		 request.timeStamp(true)
				 .execute(new SimpleCallBack<CacheResult<String>>() {
					 @Override
					 public void onError(ApiException e) {
						 Logger.d("请求失败："+e.getMessage());
						 showShortToast(e.getMessage());
					 }
					 @Override
					 public void onSuccess(CacheResult<String> stringCacheResult) {
						 Logger.d(stringCacheResult);
						 JSONObject jsonObject= JSON.parseObject(stringCacheResult.data);
						 int code=jsonObject.getInteger("code");
						 if(200==code){
							 recruitDemandBeans.clear();
							 List <RecruitDemandBean> demandBeans= JSON.parseArray(jsonObject.getString("data"),RecruitDemandBean.class);
							 recruitDemandBeans.addAll(demandBeans);
							 // The list is appended to rather than reset, so this group is group 0
							 // only when the list is empty on arrival.
							 recruitDemandListBeans.add(new RecruitDemandListBean(getString(R.string.job_orders_profession),recruitDemandBeans));
							 setAdapter();
							 Logger.d(recruitDemandBeans.size()+"");
						 }else if(1002==code){
							 showShortToast(getString(R.string.failure_tips));
							 // Code 1002 ends the session: every activity is finished, the stored
							 // access_token is emptied and the login screen opens.
							 ActivityManagers.getInstance().finishAllActivity();
							 SpCache.getInstance(mContext).put("access_token","");
							 launchActivity(new Intent(mContext, LoginActivity.class));
							 return;
						 } else{
							 String msg=jsonObject.getString("msg");
							 showShortToast(msg);
						 }
					 }
				 });
	 }


	//二级列表：点击之后回调
	private void addData(int id,String title){
		// Requests the children of the tapped tag, whose name becomes the new group's title.
		GetRequest request=RxHttpUtils.get(YmApi.tagsChildren+id).baseUrl(YmApi.BaseCommand);
		request.cacheMode(CacheMode.FIRSTREMOTE)
				.cacheKey(PublishRecruitDemandActivity.class.getSimpleName())
				.cacheDiskConverter(new SerializableDiskConverter())
				.timeStamp(true)
				.execute(new SimpleCallBack<CacheResult<String>>() {
					@Override
					public void onError(ApiException e) {
						Logger.d("请求失败："+e.getMessage());
						showShortToast(e.getMessage());
					}
					@Override
					public void onSuccess(CacheResult<String> stringCacheResult) {
						Logger.d(stringCacheResult);
						JSONObject jsonObject= JSON.parseObject(stringCacheResult.data);
						int code=jsonObject.getInteger("code");
						if(200==code){
							List <RecruitDemandBean> demandBeans= JSON.parseArray(jsonObject.getString("data"),RecruitDemandBean.class);
							// An empty or null child list adds no group, so a tag without children
							// ends the path.
							if(demandBeans!=null&&demandBeans.size()>0){
								recruitDemandListBeans.add(new RecruitDemandListBean(title+"详情",demandBeans));
							}
							if(recruitDemanddapter!=null){
								// The adapter may still be null if this reply arrives before
								// setAdapter has run, so the redraw is skipped then.
								recruitDemanddapter.notifyDataChanged();
							}
						}else if(1002==code){
							showShortToast(getString(R.string.failure_tips));
							ActivityManagers.getInstance().finishAllActivity();
							SpCache.getInstance(mContext).put("access_token","");
							launchActivity(new Intent(mContext, LoginActivity.class));
							return;
						} else{
							String msg=jsonObject.getString("msg");
							showShortToast(msg);
						}
					}
				});
	}

	//GroupedRecyclerViewAdapter
	private void setAdapter(){
		recruitDemanddapter=new RecruitDemanddapter(this,recruitDemandListBeans);
		// Four columns per row, matching the gender grid; the span override only delegates to the
		// default.
		gridLayoutManager=new GroupedGridLayoutManager(mContext, 4, recruitDemanddapter) {
			@Override
			public int getChildSpanSize(int groupPosition, int childPosition) {
				return super.getChildSpanSize(groupPosition, childPosition);
			}
		};
		HashMap<String, Integer> rightDecorations = new HashMap<>();
		rightDecorations.put("right_decoration", 30);
		recyclerview.addItemDecoration(new SpaceItemDecoration(rightDecorations));
		recyclerview.setLayoutManager(gridLayoutManager);
		recyclerview.setAdapter(recruitDemanddapter);
		recruitDemanddapter.setOnChildClickListener(( GroupedRecyclerViewAdapter adapter,
				 BaseViewHolder holder, int groupPosition, int childPosition)-> {
			// The nested loops only act on the tapped group; each child in it is updated and
			// redrawn one by one.
			for (int i = 0; i <recruitDemandListBeans.size() ; i++) {
				if(groupPosition==i){
					for (int j = 0; j <recruitDemandListBeans.get(i).getRecruitDemandBeans().size() ; j++) {
						if(childPosition==j){  //二级列表二级菜单点击
							// Tapping a chosen tag unchooses it and removes every deeper group,
							// shortening the path to this level.
							if (recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).isChoice()) {
								recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).setChoice(false);
								removeData(groupPosition);
							} else {
								recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).setChoice(true);
								// Deeper groups are removed before the request, so the new child
								// group lands right after this one; e.g. with groups 0 to 2 shown,
								// a tap in group 0 trims to group 0 and the reply becomes group 1.
								removeData(groupPosition);
								addData(recruitDemandListBeans.get(groupPosition).getRecruitDemandBeans().get(childPosition).getId(),
										recruitDemandListBeans.get(groupPosition).getRecruitDemandBeans().get(childPosition).getName());
							}
						}else{
							// Every sibling is unchosen, so each group holds at most one chosen
							// tag; removeData runs once per sibling but changes nothing after the
							// first call.
							recruitDemandListBeans.get(i).getRecruitDemandBeans().get(j).setChoice(false);
							removeData(groupPosition);
						}
						recruitDemanddapter.notifyChildChanged(i,j);
					}
				}
			}
		});
	}


	//是否选择
	private boolean isChoice(){
		if(recruitDemandListBeans==null) {
			return false;
		}
		StringBuilder builder=new StringBuilder();
		// Scans from the deepest group backwards, so the first chosen tag found is the most
		// specific one; the builder starts empty, so the name is just that tag's name.
		for (int i = recruitDemandListBeans.size()-1; i >=0 ; i--) {
			List<RecruitDemandBean> demandBeans= recruitDemandListBeans.get(i).getRecruitDemandBeans();
			if(demandBeans!=null&&demandBeans.size()>0) {
				for (int j = 0; j < demandBeans.size(); j++) {
					RecruitDemandBean demandBean = demandBeans.get(j);
					if (demandBean != null && demandBean.isChoice()) {
						recruitDemandName=builder.append(demandBean.getName()).toString();
						tag_id=demandBean.getId();
						ids.add(demandBean.getId());
						return true;
					}
				}
			}else{
				// A group with an empty or null list ends the scan and the method returns false.
				break;
			}

		}
		return false;
	}

	//移除数据：删除index之后的所有分组
	private void removeData(int index){
		// Keeps groups 0 to index; e.g. with 4 groups and index 1, groups 3 and 2 are removed.
		for (int i = recruitDemandListBeans.size()-1; i >index ; i--) {
			recruitDemandListBeans.remove(i);
		}
		recruitDemanddapter.notifyDataChanged();
	}

	/**
	 * 获取性别
	 */
	private void getGender(){
		if(genderBeans==null) return;
		for (int i = 0; i <genderBeans.size() ; i++) {
			if(genderBeans.get(i).isCheck()){
				// If several options were checked the last wins, though the gender listener keeps
				// at most one checked.
				recruitDemandGender=genderBeans.get(i).getValue();
			}
		}


	}
	//广播消息数据
	private void postMessage() {
		// The id stays null, and the count is sent as the text shown in tv_num rather than the
		// field recruitDemandNum.
		PublishBean.IdArrayList bean=new PublishBean.IdArrayList();
		bean.setId(null);
		bean.setName(recruitDemandName);
		bean.setGender(recruitDemandGender);
		bean.setTagId(tag_id);
		bean.setNumber(tv_num.getText().toString());
		// Code 9003 is what the receiver uses to recognise this message among other EventBus
		// posts.
		event=new EventMessage.Builder()
				.setCode(9003)
				.setFlag("成功")
				.setEvent(bean)
				.create();
		EventBusUtils.post(event);
		// The screen closes right after posting, so the result goes back only through the event.
		finish();
	}
}
