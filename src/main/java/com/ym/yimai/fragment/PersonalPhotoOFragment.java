/*
 * Loads another user's profile from the server and shows that user's photos in a three-column
 * grid, or an empty-state image when there are none. initView sets up the grid. initData reads the
 * user id from Constant.otherUserId and, while the host activity is alive, calls userBrowser. Its
 * callback parses the reply into bean and photos, then calls setAdapter, which builds the adapter
 * and the tap handler that opens the full-screen viewer. A reply code of 1002 instead finishes
 * every activity, clears the stored access token and opens the login screen.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.PhotoViewActivity;
import com.ym.yimai.adapter.NewCommonImageAdapter;
import com.ym.yimai.adapter.NoImageAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.WGridLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//个人主页——照片
public class PersonalPhotoOFragment extends BaseFragment {

    /**
     * Bound by PersonalPhotoOFragment_ViewBinding and null until that binding runs.
     */
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    /**
     * Shown in place of the grid when the loaded profile has no photos.
     */
    @BindView(R.id.iv_no_data)ImageView iv_no_data;

    private UserBean bean;
    /**
     * Rebuilt on each successful reply. The tap handler reads this field at tap time, not when
     * setAdapter ran.
     */
    private List<UserBean.Photo> photos;
    private NewCommonImageAdapter adapter;
    /**
     * Copied from Constant.otherUserId in initData and appended to the request path.
     */
    private String userId;
    private NoImageAdapter noImageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        super.initView();
        // Lays the photos out three to a row.
        recyclerview.setLayoutManager(new WGridLayoutManager(mContext, 3));
        HashMap<String, Integer> decorationSizes = new HashMap<>();
        decorationSizes.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(decorationSizes));
    }

    @Override
    protected void initData() {
        super.initData();
        userId= Constant.otherUserId;
        // Skips the request when the fragment has no activity or its activity is finishing.
        if (getActivity() != null  && !getActivity().isFinishing()) {
            userBrowser();
        }
    }

    //展示个人照片
    private void setAdapter(){
        // A fresh adapter replaces any earlier one, so a repeated reply rebuilds the grid rather
        // than appending to it.
        adapter = new NewCommonImageAdapter(mContext,photos);
        recyclerview.setAdapter(adapter);
        // On each tap the viewer gets the urls of the non-blank photos and the tapped position
        // unchanged. No placeholder is prepended here, unlike the own-profile grid, so the
        // position is not shifted.
        adapter.setItemListener((view, position) -> {
                ArrayList<String> photoes = new ArrayList<>();
                if (photos != null) {

                    for (int i = 0; i < photos.size(); i++) {
                        if (!photos.get(i).isBlank()) {
                            photoes.add(photos.get(i).getUrl());
                        }
                    }
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("photoes",photoes);
                    intent.putExtra("currentPosition", position);
                    startActivity(intent);
                }
        });
    }

    private void userBrowser(){
        // GET on YmApi.userBrowser with the user id appended, against YmApi.BaseCommand, with
        // timeStamp(true) set on the builder.
        GetRequest getRequest = RxHttpUtils
                .get(YmApi.userBrowser+userId)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // Request failures are only logged; the grid and empty image keep their previous
                // state.
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> response) {
                Logger.d(response);
                // response.data is the raw JSON body. Its integer code selects among success
                // (200), session expiry (1002) and anything else.
                JSONObject jsonObject = JSON.parseObject(response.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    bean = JSON.toJavaObject(object, UserBean.class);
                    // A new list each time, so photos from an earlier reply never carry into this
                    // one.
                    photos = new ArrayList<>();
                    List<UserBean.Video> videos = new ArrayList<>();
                    // A null bean and a null photo list both leave photos empty, which leads to
                    // the empty-state branch below.
                    if (bean != null) {
                        List<UserBean.Photo> photoList = bean.getPhotos();
                        if (photoList != null) {
                            photos.addAll(photoList);
                        }
                    }

                    // Example: a profile with no photos gives size 0, so the empty image shows,
                    // the grid is hidden and setAdapter is not called, leaving adapter null.
                    if (photos.size()==0){
                        iv_no_data.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }else {
                        iv_no_data.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        setAdapter();
                    }
                } else if (1002 == code) {
                    // Code 1002 resets the session: all activities finish, the stored access_token
                    // becomes an empty string and the login screen is launched.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Any other code is only logged with the server's msg, and the screen stays as
                    // it was.
                    Logger.d(jsonObject.getString("msg"));
                }
            }
        });
    }

}
