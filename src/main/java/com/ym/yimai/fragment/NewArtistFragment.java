/*
 * Shows the latest users in a three-column grid and opens a profile page when one is tapped.
 * initView builds the empty list, grid and adapter, and initData then starts the first fetch. The
 * same request serves three triggers, told apart by dataType: 1 for the first load, 2 for
 * pull-to-refresh, 3 for load-more. The JSON reply is read by its code field, where 200 fills the
 * adapter, 1002 sends the user back to login, and any other code shows the server's msg;
 * setVisibility swaps between the grid and the no-data image according to the outcome.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.PersonalPageNewActivity;
import com.ym.yimai.activity.PersonalPageNewOActivity;
import com.ym.yimai.adapter.NewArtistAdapter;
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
import com.ym.yimai.bean.ArtistBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewArtistFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * Created in setAdapter over artistBeans; the request callback changes data through removeData
     * and addData on it.
     */
    private NewArtistAdapter adapter;
    /**
     * The list handed to the adapter; the item click listener reads entries from it by position,
     * so it has to match what the grid shows.
     */
    private List<ArtistBean> artistBeans;
    /**
     * Cleared after the first initView, so the spacing decoration is added only on the first call
     * for this fragment instance.
     */
    private boolean isFristIn = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_artist;
    }

    @Override
    protected void initData() {
        super.initData();
        // Skips the request when the fragment has no host or the host is closing, since the
        // callback would touch views and start activities.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        userLatest(1);
    }

    @Override
    protected void initView() {
        super.initView();
        artistBeans = new ArrayList<>();
        // Three columns per row in the grid.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        HashMap<String, Integer> offsets = new HashMap<>();
        if (isFristIn) {
            // The decoration reads its offset from the "right_decoration" key of this map; 20 is
            // passed in unchanged.
            offsets.put("right_decoration", 20);
            recyclerview.addItemDecoration(new SpaceItemDecoration(offsets));
            isFristIn = false;
        }
        setAdapter();
    }

    private void setAdapter() {
        adapter = new NewArtistAdapter(mContext, artistBeans);
        recyclerview.setAdapter(adapter);
        // Load-more asks with dataType 3 and pull-to-refresh with 2; the request itself is the
        // same in both cases.
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            userLatest(3);
        });
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            userLatest(2);
        });
        adapter.setItemListener((view, i) -> {
            Intent intent;
            // Tapping your own entry (id equal to the logged-in userId) opens your own page
            // without extras; any other entry opens the other page with that user's id passed as
            // "userId".
            if (YmApplication.userId.equals(artistBeans.get(i).getId())) {
                intent = new Intent(mContext, PersonalPageNewActivity.class);
            }else {
                intent = new Intent(mContext, PersonalPageNewOActivity.class);
                intent.putExtra("userId", artistBeans.get(i).getId());
            }
            startActivity(intent);
        });
    }

    /**
     * Shows exactly one of the grid and the placeholder: true gives the grid, false gives the
     * no-data image.
     */
    private void setVisibility(boolean visibility) {
        if (visibility) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取最新用户列表
     */
    private void userLatest(final int dataType) {
        // A plain GET against the userLatest path on the BaseCommand host, with no parameters, so
        // every dataType gets the same result list.
        GetRequest get = RxHttpUtils.get(YmApi.userLatest).baseUrl(YmApi.BaseCommand);
        get.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());

                setVisibility(false);
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                // The body is a JSON object; its code field picks the branch below, and data holds
                // an array that is parsed into ArtistBean objects.
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    String data = jsonObject.getString("data");
                    List<ArtistBean> list = JSON.parseArray(data, ArtistBean.class);
                    // First load: an empty or missing list shows the placeholder, while a
                    // non-empty one replaces the adapter contents and shows the grid.
                    if (1 == dataType) {
                        if (list == null || 0 == list.size()) {
                            setVisibility(false);
                        }else {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (2 == dataType) {
                        if (list == null || 0 == list.size()) {
                            setVisibility(false);
                        }else {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(list);
                            adapter.notifyDataSetChanged();
                            recyclerview.setRefreshing(false);
                        }
                    } else {
                        adapter.removeData();
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                        recyclerview.loadMoreEnd();

                        if (list == null || 0 == list.size()) {
                            setVisibility(false);
                        }else {
                            setVisibility(true);
                        }
                    }
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    setVisibility(false);

                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Gives this screen a light gray status bar with dark icons so they stay readable on it.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f6f)
                .statusBarDarkFont(true)
                .init();
    }
}
