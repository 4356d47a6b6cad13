/*
 * Loads the signed-in user's profile and shows their videos in a three-column grid whose first
 * cell is an edit entry. initView sets up the grid once per fragment instance, and initData calls
 * getUserMe while the host activity is alive. The reply fills videos with a blank placeholder
 * followed by the server's videos, then setAdapter builds the adapter and tap handler. Position 0
 * opens OtherVideoActivity with the profile, and any other position plays that video in
 * VideoPlayActivity. Reply code 1002 finishes all activities, clears the stored token and opens
 * login.
 */
package com.ym.yimai.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.OtherVideoActivity;
import com.ym.yimai.activity.VideoPlayActivity;
import com.ym.yimai.adapter.NewCommonVideoAdapter;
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

public class PersonalVideoFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private UserBean bean;
    /**
     * Index 0 holds the blank placeholder and server videos follow, so grid positions match
     * indexes here directly.
     */
    private List<UserBean.Video> videos;
    private NewCommonVideoAdapter adapter;
    /**
     * Starts true and is cleared by the first initView, so later initView calls on the same
     * instance skip the grid setup.
     */
    private boolean isFristIn = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_video;
    }

    @Override
    protected void initView() {
        super.initView();
        // Prevents stacking a second SpaceItemDecoration, since addItemDecoration adds to the
        // existing decorations rather than replacing them.
        if (isFristIn) {
            recyclerview.setLayoutManager(new WGridLayoutManager(mContext, 3));
            HashMap<String, Integer> decorationSizes = new HashMap<>();
            decorationSizes.put("right_decoration", 20);
            recyclerview.addItemDecoration(new SpaceItemDecoration(decorationSizes));
            isFristIn = false;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (getActivity() != null  && !getActivity().isFinishing()) {
            //获取用户个人信息
            getUserMe();
        }
    }

    //展示个人视频，首项为编辑入口
    private void setAdapter() {
        adapter = new NewCommonVideoAdapter(mContext, videos);
        recyclerview.setAdapter(adapter);
        adapter.setItemListener((view, position) -> {
            // Only position 0 is treated as the edit entry; the check uses the position, not the
            // blank flag.
            if (position == 0) {
                Intent intent = new Intent(mContext, OtherVideoActivity.class);
                intent.putExtra("userBean", bean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                // No offset is needed because videos still includes the placeholder. Example: for
                // videos [blank, V1, V2], tapping position 2 plays V2's url.
                intent.putExtra("VIDEO_URL", videos.get(position).getUrl());
                // Passes the signed-in user's id from YmApplication rather than a value from the
                // tapped video, with isAudition set to false.
                intent.putExtra("userId", YmApplication.userId);
                intent.putExtra("isAudition", false);
                startActivity(intent);
            }
        });
    }

    //获取用户个人信息
    public void getUserMe() {
        // The same userMe request PersonalPictureFragment makes, against YmApi.BaseCommand.
        GetRequest getRequest = RxHttpUtils
                .get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // Failures are only logged; the grid is left unchanged.
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    bean = JSON.toJavaObject(object, UserBean.class);
                    // A new list per reply, so the placeholder is not duplicated.
                    videos = new ArrayList<>();
                    List<UserBean.Video> videoList = new ArrayList<>();
                    UserBean.Video video = new UserBean.Video();
                    video.setBlank(true);
                    videos.add(video);
                    if (bean != null) {
                        // Replaces the empty starting list with the server's list, which may be
                        // null; the null check keeps addAll from receiving null.
                        videoList = bean.getVideos();
                        if (videoList != null) {
                            videos.addAll(videoList);
                        }
                    }
                    // Called even when only the placeholder is present, so the edit entry is
                    // reachable after any successful reply.
                    setAdapter();
                } else if (1002 == code) {
                    // Session reset: finish all activities, blank the token, open login.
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
     * Only forwards to the base handler.
     */
    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
    }
}
