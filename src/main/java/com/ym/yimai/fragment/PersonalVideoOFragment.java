/*
 * Shows another user's video works as a three-column grid on a profile screen. initView sets up
 * the grid layout and spacing once; initData reads the profile owner's id from
 * Constant.otherUserId and requests that user's profile. The success callback copies the profile's
 * video list into the videos field, then either shows the no-data image or builds an adapter whose
 * item taps open the player with the tapped video's URL. A 1002 response code clears the stored
 * access token, asks ActivityManagers to finish all activities and opens the login screen.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.VideoPlayActivity;
import com.ym.yimai.adapter.NewCommonVideoAdapter;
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

/**
 * 个人中心--影音作品
 */
public class PersonalVideoOFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * Guards initView so the grid layout manager and the spacing decoration are added only on the
     * first call; a second addItemDecoration call would attach another decoration on top of the
     * first.
     */
    private boolean isFristIn = true;
    private UserBean bean;
    /**
     * Videos backing the grid. It is replaced with a fresh list on each successful load, then
     * handed to the adapter, and the click handler indexes into it by position.
     */
    private List<UserBean.Video> videos;
    private NewCommonVideoAdapter adapter;
    private NoImageAdapter noImageAdapter;
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_video_o;
    }

    /**
     * Runs only after a load returns at least one video, and creates a new adapter each time over
     * the videos list as it is then.
     */
    private void setAdapter() {
        adapter = new NewCommonVideoAdapter(mContext, videos);
        recyclerview.setAdapter(adapter);

        adapter.setItemListener((v, position) -> {
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            // The player gets the tapped video's URL, the logged-in user's id from YmApplication
            // rather than the profile owner's userId, and isAudition set to false.
            intent.putExtra("VIDEO_URL", videos.get(position).getUrl());
            intent.putExtra("userId", YmApplication.userId);
            intent.putExtra("isAudition", false);
            startActivity(intent);
        });
    }


    /**
     * 接口--查看用户资料
     */
    private void userBrowser() {
        // Appends userId to the browse path, so userId "42" requests YmApi.userBrowser + "42" on
        // YmApi.BaseCommand, with the timeStamp option turned on.
        GetRequest getRequest = RxHttpUtils
                .get(YmApi.userBrowser + userId)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // Failures are only logged, so the grid and the no-data image keep whatever
                // visibility they already had.
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                // The response body is parsed as JSON, and its code field picks the branch: 200
                // loads the videos, 1002 forces a new login, and any other code only logs the
                // server's msg.
                JSONObject json_result = JSON.parseObject(result.data);
                int code = json_result.getInteger("code");
                if (200 == code) {     //成功
                    JSONObject json_data = json_result.getJSONObject("data");
                    bean = JSON.toJavaObject(json_data, UserBean.class);

                    List<UserBean.Video> mList = new ArrayList<>();
                    // The field is reset to an empty list before copying, so a null bean or a
                    // profile without videos leaves it empty and leads to the no-data image below.
                    videos = new ArrayList<>();
                    if (bean != null) {
                        // This local list hides the field of the same name, which is why the copy
                        // below goes through PersonalVideoOFragment.this.videos. A null list from
                        // the server is skipped.
                        List<UserBean.Video> videos = bean.getVideos();
                        if (videos != null) {
                            PersonalVideoOFragment.this.videos.addAll(videos);
                        }
                    }

                    // The local list is out of scope here, so this checks the field. Zero videos
                    // shows iv_no_data and hides the grid; otherwise the grid is shown and the
                    // adapter is built.
                    if (videos.size() == 0) {
                        iv_no_data.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        iv_no_data.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        setAdapter();
                    }
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    // Finishes the open activities and empties the saved token before the login
                    // screen is launched.
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = json_result.getString("msg");
                    Logger.d(msg);

                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Read once at init from the static Constant.otherUserId, so it must be set before this
        // fragment initialises.
        userId = Constant.otherUserId;

        // The profile is requested only while the host activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            userBrowser();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (isFristIn) {
            // Three columns; the spacing decoration takes a right_decoration value of 20 through
            // the map.
            recyclerview.setLayoutManager(new WGridLayoutManager(mContext, 3));
            HashMap<String, Integer> map = new HashMap<>();
            map.put("right_decoration", 20);
            recyclerview.addItemDecoration(new SpaceItemDecoration(map));
            isFristIn = false;
        }
    }
}
