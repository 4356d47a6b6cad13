/*
 * Loads the signed-in user's profile and shows their photos in a three-column grid whose first
 * cell is an add entry. initData calls getUserMe while the host activity is alive. Its callback
 * stores the profile in bean, builds photos with one blank placeholder ahead of the server's
 * photos, and calls setAdapter. Tapping a blank entry opens PersonPhotoActivity with the profile,
 * while tapping a real photo opens PhotoViewActivity on the list of photo urls. Reply code 1002
 * finishes all activities, clears the stored token and opens login.
 */
package com.ym.yimai.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.PersonPhotoActivity;
import com.ym.yimai.activity.PhotoViewActivity;
import com.ym.yimai.adapter.NewCommonImageAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.WGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalPictureFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The last loaded profile, passed whole to PersonPhotoActivity when the add entry is tapped.
     */
    private UserBean bean;
    /**
     * After each successful reply, index 0 is the blank placeholder added in getUserMe, and the
     * server's photos follow in their order.
     */
    private List<UserBean.Photo> photos;
    private NewCommonImageAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_circle;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerview.setLayoutManager(new WGridLayoutManager(mContext, 3));
        HashMap<String, Integer> decorationSizes = new HashMap<>();
        decorationSizes.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(decorationSizes));
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests only while attached to an activity that is not finishing.
        if (getActivity() != null  && !getActivity().isFinishing()) {
            //获取用户个人信息
            getUserMe();
        }
    }

    //展示个人照片，首项为添加入口
    private void setAdapter() {
        // Called only after a successful reply, since photos is null before then.
        adapter = new NewCommonImageAdapter(mContext, photos);
        recyclerview.setAdapter(adapter);
        adapter.setItemListener((view, position) -> {
            // Any entry flagged blank counts as the add entry, not only index 0.
            if (photos.get(position).isBlank()){
                Intent intent = new Intent(mContext, PersonPhotoActivity.class);
                // bean travels as an Intent extra, and position tells the opened screen which cell
                // was tapped.
                intent.putExtra("userBean", bean);
                intent.putExtra("position",position);
                startActivity(intent);
            }else {
                // Collects only non-blank urls, so the placeholder never reaches the viewer.
                ArrayList<String> photoes = new ArrayList<>();
                if (photos != null) {

                    for (int i = 0; i < photos.size(); i++) {
                        if (!photos.get(i).isBlank()) {
                            photoes.add(photos.get(i).getUrl());
                        }
                    }
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("photoes", photoes);
                    // Shifted by one because the placeholder sits at index 0 of photos but is left
                    // out of the url list. Example: for photos [blank, A, B], tapping B at
                    // position 2 gives urls [A, B] and currentPosition 1, which is B.
                    intent.putExtra("currentPosition", position - 1);
                    startActivity(intent);
                }
            }
        });
    }

    //获取用户个人信息
    public void getUserMe() {
        // GET on YmApi.userMe against YmApi.BaseCommand. Unlike the other-user screen, no user id
        // is appended.
        GetRequest getRequest = RxHttpUtils
                .get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // Failures are only logged, and the grid keeps what it showed before.
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    // Rebuilt on each reply, so a repeated load does not add a second placeholder.
                    photos = new ArrayList<>();
                    bean = JSON.toJavaObject(object, UserBean.class);
                    List<UserBean.Photo> videos = new ArrayList<>();
                    // The placeholder is a UserBean.Photo flagged blank, and the tap handler keys
                    // on that flag.
                    UserBean.Photo video = new UserBean.Photo();
                    video.setBlank(true);
                    photos.add(video);
                    // With no profile or no photos the grid still shows the single add entry, so
                    // this screen has no empty state.
                    if (bean != null) {
                        List<UserBean.Photo> photoList = bean.getPhotos();
                        if (photoList != null) {
                            photos.addAll(photoList);
                        }
                    }
                    // Runs on every successful reply, replacing the adapter and its listener.
                    setAdapter();
                } else if (1002 == code) {
                    // Same session reset as the other profile screens: finish all activities,
                    // blank the token, open login.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Other codes are only logged.
                    Logger.d(jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Adds nothing to the base handler.
     */
    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
    }
}
