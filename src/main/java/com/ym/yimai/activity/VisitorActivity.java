/*
 * Lists the user's visitors in a three-column grid and opens a personal page when one is tapped.
 * initData sets up the toolbar and the grid, gives the adapter an empty list, and calls
 * userVisitor(1). Pull-to-refresh calls userVisitor(2) and load-more calls userVisitor(3). Each
 * call fetches the same list, replaces the adapter's contents, and switches between the grid and a
 * no-data image.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.NewVisitorAdapter;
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
import com.ym.yimai.bean.VisitorBean;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.recycleview.CommItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VisitorActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.toolbar_v)
    YmToolbar toolbar_v;

    /**
     * Handed to the adapter when it is created, and read by the item click listener to find the
     * tapped visitor's id.
     */
    private List<VisitorBean> visitorBeanList;
    private NewVisitorAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        toolbar_v.setCenterText(getString(R.string.new_visitor));
        toolbar_v.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerview.addItemDecoration(CommItemDecoration.createHorizontal(mContext, Color.WHITE, 15));
        visitorBeanList = new ArrayList<>();
        // The adapter must exist before the first userVisitor call, because that callback writes
        // into it.
        setAdapter();
        userVisitor(1);
    }

    private void setAdapter() {
        adapter = new NewVisitorAdapter(mContext, visitorBeanList);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnRefreshListener(new CustomRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.d("onRefresh");
                userVisitor(2);
            }
        });
        recyclerview.setOnLoadMoreListener(new CustomRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Logger.d("onLoadMore");
                userVisitor(3);
            }
        });
        adapter.setItemListener(new NewVisitorAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent intent;
                // Tapping your own entry opens PersonalPageNewActivity with no extras; any other
                // entry opens PersonalPageNewOActivity with that id as userId.
                // YmApplication.userId must be non-null here, or the equals call throws.
                if (YmApplication.userId.equals(visitorBeanList.get(position).getId())) {
                    intent = new Intent(mContext, PersonalPageNewActivity.class);
                } else {
                    intent = new Intent(mContext, PersonalPageNewOActivity.class);
                    intent.putExtra("userId", visitorBeanList.get(position).getId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor;
    }

    /**
     * true shows the grid and hides the no-data image; false does the reverse.
     */
    private void setVisibility(boolean flag) {
        if (flag) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * type only tells the callback how to finish: 1 is the first load, 2 is a refresh that stops
     * the refresh indicator, and any other value is load-more, which calls loadMoreEnd. The
     * request carries no page or type, so every call gets the same list.
     */
    private void userVisitor(int type) {
        GetRequest request = RxHttpUtils.get(YmApi.userVisitor)
                .baseUrl(YmApi.BaseCommand);
        request.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // Any request error hides the grid and shows the no-data image, whatever the type.
                Logger.d(e.getMessage());
                recyclerview.setVisibility(View.GONE);
                iv_no_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                JSONObject info = JSON.parseObject(stringCacheResult.data);
                int code = info.getInteger("code");
                if (200 == code) {
                    // data is parsed as a VisitorBean array; null or an empty array means there
                    // are no visitors.
                    List<VisitorBean> temps = JSON.parseArray(info.getString("data"), VisitorBean.class);
                    if (1 == type) {
                        if (null == temps || temps.size() == 0) {
                            setVisibility(false);
                        } else {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(temps);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (2 == type) {
                        if (null == temps || temps.size() == 0) {
                            setVisibility(false);
                        } else {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(temps);
                            adapter.notifyDataSetChanged();
                            recyclerview.setRefreshing(false);
                        }
                    } else {
                        if (null == temps || temps.size() == 0) {
                            setVisibility(false);
                        } else {
                            // Load-more also replaces the data instead of appending it, then calls
                            // loadMoreEnd. Unlike types 1 and 2, it leaves the grid's visibility
                            // unchanged.
                            adapter.removeData();
                            adapter.addData(temps);
                            adapter.notifyDataSetChanged();
                            recyclerview.loadMoreEnd();
                        }
                    }
                } else if (1002 == code) {
                    // 1002 ends the session: all tracked activities are finished, the token is
                    // cleared, and LoginActivity is launched.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Any other code shows the no-data image and only logs the server's msg.
                    recyclerview.setVisibility(View.GONE);
                    iv_no_data.setVisibility(View.VISIBLE);
                    Logger.d(info.getString("msg"));
                }
            }
        });
    }

}
