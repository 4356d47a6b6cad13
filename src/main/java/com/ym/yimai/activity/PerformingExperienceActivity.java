/*
 * Lists performance experiences in a RecyclerView. The list comes either from an "experiences"
 * intent extra or, when that extra is absent, from the server's current-user endpoint. getUserMe
 * clears and refills one shared list in place, switches between the list and the empty image, and
 * calls setAdapter. setAdapter builds the adapter on its first call and after that only notifies
 * it. Adapter callbacks open the photo viewer, the detail screen, or an edit/delete sheet. A
 * successful delete, and an event with code 9011, both lead to a fresh getUserMe.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.PerformExperienceAdapter;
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
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.widget.ActionSheetDialog;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformingExperienceActivity extends BaseActivity {

    @BindView(R.id.ym_toobar_s)
    YmToolbar ymToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * The adapter is built around this list object, so after the adapter exists the code clears
     * and refills this same instance instead of assigning a new one.
     */
    private List<UserBean.Experience> experiences = new ArrayList<>();
    private PerformExperienceAdapter performExperienceAdapter;
    /**
     * Stays true when the list is loaded from the server; it is read from the intent only when a
     * list is passed in, and there it defaults to false.
     */
    private boolean isMySelf = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performing_experience;
    }

    @Override
    protected void initData() {
        super.initData();

        ymToolbar.setCenterText(getString(R.string.performing_experiences));
        // The right toolbar text acts as an add entry, opening AddExperienceActivity with
        // fromWhere "performing".
        ymToolbar.setRightText(getString(R.string.added));
        ymToolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ymToolbar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddExperienceActivity.class);
                intent.putExtra("fromWhere", "performing");
                startActivity(intent);
            }
        });

        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        Object obj = getIntent().getSerializableExtra("experiences");
        // A passed-in list is shown as given: the right toolbar text is blanked and no request is
        // made.
        if(obj != null){
            experiences = (List<UserBean.Experience>) obj;
            ymToolbar.setRightText("");
            isMySelf = getIntent().getBooleanExtra("isMySelf", false);
            setAdapter();
        }else{
            experiences = new ArrayList<>();
            // getUserMe is asynchronous, so setAdapter below runs first with the empty list; the
            // response then refills it and calls setAdapter again, which only notifies.
            getUserMe();
            setAdapter();
        }


    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);

        if(message != null){
            // Only events with code 9011 cause a reload; every other event is left to the base
            // class.
            if(9011 == message.getCode()){
                getUserMe();
            }
        }
    }

    private void setAdapter(){
        // The first call creates the adapter; for example, when isMySelf is false it is given an
        // empty mode string instead of "performExperience".
        if(performExperienceAdapter == null){
            performExperienceAdapter = new PerformExperienceAdapter(mContext, experiences, isMySelf ? "performExperience" : "");
            recyclerview.setAdapter(performExperienceAdapter);
        }else{
            performExperienceAdapter.notifyDataSetChanged();
        }

        // The listeners are set again on every call, including the calls that only refresh data.
        performExperienceAdapter.setImageClickListener(new PerformExperienceAdapter.ImageClickListener() {
            @Override
            public void click(int parentPosition, int currPosition, List<UserBean.Experience.Asset> assetList, ViewGroup group) {
                // Each asset path gets a fixed base address in front of it. For example, with
                // three assets and currPosition 1, the viewer opens on the second of three URLs. A
                // null or empty asset list opens nothing.
                ArrayList<String> strings = new ArrayList<>();
                if(assetList != null && assetList.size() > 0){
                    for(int i = 0; i < assetList.size(); i++){
                        strings.add("https://files.example/" + assetList.get(i).getPath());
                    }
                }
                if(strings.size() > 0){
                    Intent intent = new Intent(PerformingExperienceActivity.this.mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("photoes",strings);
                    intent.putExtra("currentPosition",currPosition);
                    PerformingExperienceActivity.this.startActivity(intent);
                }
            }
        });

        performExperienceAdapter.setItemListener(new PerformExperienceAdapter.ItemListener() {
            @Override
            public void itemClick(View v, int position) {
                // Tapping the row and tapping its view-detail control both open the detail screen
                // for the experience at that position.
                launchActivityDetail(experiences.get(position).getId());
            }
        });
        performExperienceAdapter.setViewDetailListener(new PerformExperienceAdapter.ViewDetailListener() {
            @Override
            public void view(View v, int position) {
                launchActivityDetail(experiences.get(position).getId());
            }
        });
        performExperienceAdapter.setDownListener(new PerformExperienceAdapter.DownListener() {
            @Override
            public void down(View v, final int position) {
                // The sheet gets both the id, used for deletion, and the whole experience, used to
                // prefill editing.
                showEditOrDelDialog(experiences.get(position).getId(), experiences.get(position));
            }
        });
    }

    private void showEditOrDelDialog(final int id, final UserBean.Experience experience){
        // The sheet can be cancelled outside or with its cancel item. Re-edit reuses the add
        // screen with the experience attached, and delete sends the removal request.
        new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCancelOutside(true).setCancelTvMsg(mContext.getString(R.string.cancel))
                .setCancelTvColor(mContext.getColor(R.color.gray_333))
                .setCancelTvSize(18)
                .addSheetItem(getString(R.string.re_edit), mContext.getColor(R.color.gray_333), 18, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(mContext, AddExperienceActivity.class);
                        intent.putExtra("fromWhere", "performing");
                        intent.putExtra("experience", experience);
                        startActivity(intent);
                    }
                })
                .addSheetItem(getString(R.string.del), mContext.getColor(R.color.gray_333), 18, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        experienceRemove(id);
                    }
                }).show();
    }

    private void launchActivityDetail(int experienceId){
        Intent intent = new Intent(mContext, ExperienceDetailActivity.class);
        intent.putExtra("experienceId", experienceId);
        startActivity(intent);
    }

    public void experienceRemove(int id){
        // The body is JSON holding only the id; for example, id 42 gives {"id":42}.
        Map<String, Object> paras = new HashMap<>();
        paras.put("id", id);

        ((PostRequest) RxHttpUtils.post(YmApi.experienceRemove)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paras)))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");

                        // On success the list is reloaded from the server, not edited locally, so
                        // the rows and the empty image match the server state.
                        if(200 == code){

                            //重新获取并调整
                            getUserMe();
                        }else if(1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else{
                            // Other codes only log the server's msg, so the user sees no feedback;
                            // network errors are likewise only logged.
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });

    }


    public void getUserMe(){
        ((GetRequest) RxHttpUtils.get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");

                        if(200 == code){
                            // If the data field does not parse into a user, the response is
                            // ignored and the screen keeps what it showed before.
                            UserBean userBean = JSON.toJavaObject(jsonObject.getJSONObject("data"), UserBean.class);
                            if(userBean == null){
                                return;
                            }
                            // Stores the fresh user in the application-wide static field, which
                            // makes it visible to the rest of the app.
                            YmApplication.userBean = userBean;

                            List<UserBean.Experience> experienceList = userBean.getExperiences();


                            // Clearing and then adding keeps the list instance the adapter holds,
                            // so the following notify shows the new rows.
                            if(experiences != null){
                                experiences.clear();
                            }
                            experiences.addAll(experienceList);

                            // An empty result shows the no-data image in place of the list, and a
                            // non-empty one does the reverse.
                            if(experiences == null || experiences.size() == 0){
                                iv_no_data.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            }else{
                                iv_no_data.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                            }

                            setAdapter();

                        }else if(1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else{
                            Logger.d(jsonObject.getString("msg"));
                        }

                    }
                });
    }
}
