/*
 * Shows the current user's published notices in a paged, pull-to-refresh list and lets the user
 * act on each one. Every server call posts a JSON body through RxHttpUtils and branches on the
 * returned code: 200 handles the data, 1002 ends the session and opens login, and any other code
 * shows the server message. jobsMyPosted fills the adapter and is driven by the first load, by
 * refresh and by load-more. A manage tap fetches the notice detail and opens the share dialog. The
 * dialog's success callback then either opens the editor or takes the notice off the shelf and
 * reloads page one. currentPage and currentPos are shared across these callbacks.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.activity.EditNoticeActivity;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.ManagerApplayerActivity;
import com.ym.yimai.activity.NoticeDetailWebActivity;
import com.ym.yimai.adapter.NoticesIssuedAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.CommonShareBean;
import com.ym.yimai.bean.NoticeDetailBean;
import com.ym.yimai.bean.NoticeManageBean;
import com.ym.yimai.bean.NoticeShareBean;
import com.ym.yimai.utils.ShareUtils;
import com.ym.yimai.utils.ViewBitmapUtils;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NoticeIssuedFragment extends BaseFragment implements ShareUtils.ShareCallbackListener {

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * A new instance is created on each detail response to pick the view count drawn on the share
     * image.
     */
    private Random random;
    private NoticesIssuedAdapter issuedAdapter;
    /**
     * Backing list handed to the adapter; every row listener looks up its item here by position.
     */
    private List<NoticeManageBean> manageBeans;
    /**
     * currentPage is the page that jobsMyPosted sends, starting at 1. currentPos is the row last
     * chosen through the manage listener, and it later names the notice to edit or take down.
     */
    private int currentPage = 1, currentPos;

    /**
     * 获取通告详情
     */
    private void jobsDetail(int jobId) {
        // Sends only the notice id. The reply supplies everything for both the share poster and
        // the share card.
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("id", jobId);

        PostRequest request = RxHttpUtils.post(YmApi.jobsDetail);
        ((PostRequest) request.baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(paraMap)))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());

                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");

                        // On 200, the data object is mapped to NoticeDetailBean and turned into a
                        // poster bitmap plus a share card, and then the share dialog opens. The
                        // dialog reports back later through success and failed.
                        if (200 == code) {
                            JSONObject obj = jsonObject.getJSONObject("data");
                            NoticeDetailBean detailBean = JSON.toJavaObject(obj, NoticeDetailBean.class);
                            if (null != detailBean) {
                                NoticeShareBean shareBean = new NoticeShareBean();
                                shareBean.setImage(detailBean.getPoseter().getAvatar());
                                shareBean.setTitle(detailBean.getPoseter().getNick_name());

                                // Job type 1 uses the film_crew string; any other value uses the
                                // performance string.
                                if (1 == detailBean.getJob_type()) {
                                    shareBean.setNoticeType(mContext.getString(R.string.film_crew));
                                } else {
                                    shareBean.setNoticeType(mContext.getString(R.string.performance));
                                }

                                List<NoticeDetailBean.JobRolesBean> rolesBeans = detailBean.getJob_roles();
                                if (null != rolesBeans) {
                                    // Only the first role is used. The recruit text, tag name,
                                    // sex, number and reputation_num suffix are joined into one
                                    // line, and that role's max budget becomes the remuneration.
                                    shareBean.setNoticeDemand(mContext.getString(R.string.recruit) + rolesBeans.get(0).getTag_name() + rolesBeans.get(0).getSex() + rolesBeans.get(0).getNumbers() + mContext.getString(R.string.reputation_num));
                                    shareBean.setRemuneration(rolesBeans.get(0).getMax_budget());
                                }

                                random = new Random();
                                // nextInt(1000) gives a view number from 0 to 999, drawn fresh on
                                // every share.
                                shareBean.setViewNum(random.nextInt(1000));

                                // The poster is rendered from shareBean, so every shareBean field
                                // above must be set before this call.
                                Bitmap bitmap = ViewBitmapUtils.getInstance().noticeToBitmap(getActivity(), shareBean);

                                CommonShareBean commonShareBean = new CommonShareBean();
                                commonShareBean.setImageBitmap(bitmap);
                                commonShareBean.setNoticeId(rolesBeans.get(0).getId());
                                commonShareBean.setTitle("【十万火急】热门通告全网紧急招募艺人");
                                commonShareBean.setType(1);
                                commonShareBean.setSummary(detailBean.getPoseter().getNick_name() + mContext.getString(R.string.recruit) + rolesBeans.get(0).getTag_name() + rolesBeans.get(0).getSex() + rolesBeans.get(0).getNumbers() + mContext.getString(R.string.reputation_num));//描述
                                commonShareBean.setImageUrl(detailBean.getPoseter().getAvatar());
                                commonShareBean.setNoticeId(detailBean.getJob_id());
                                commonShareBean.setShareUrl("");
                                ShareUtils.getInstance().showShareDialog(getActivity(), getFragmentManager(), commonShareBean, true);
                            }

                        } else if (1002 == code) {
                            // Code 1002 finishes every activity, blanks the stored access_token
                            // and opens the login screen, in that order. Every request in this
                            // class handles the code the same way.
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 上下架通告详情
     */
    private void jobsJobShelvesAction() {
        // Posts is_shelves false for the notice at currentPos. currentPos must therefore still
        // point at the row chosen before the share dialog opened.
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("is_shelves", false);
        paraMap.put("id", manageBeans.get(currentPos).getId());

        PostRequest request = RxHttpUtils.post(YmApi.jobsJobShelvesAction);
        ((PostRequest) request.baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(paraMap)))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());

                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");

                        // On success the list reloads page 1 with type 1, which replaces the
                        // adapter contents. Nothing is reloaded if the activity is gone or
                        // finishing.
                        if (200 == code) {
                            if (getActivity() == null ||
                                    getActivity().isFinishing()) {

                            } else {
                                currentPage = 1;
                                jobsMyPosted(1);
                            }
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Two toasts are shown in a row: a fixed failure text, then the
                            // server's msg.
                            showShortToast("下架失败");
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 我发布的通告列表
     */
    private void jobsMyPosted(int type) {
        // type selects how the results are merged: 1 is the first load, 2 a pull-to-refresh and 3
        // a load-more. The page is read from currentPage when the request is built, so callers
        // must set currentPage first. Only shelved notices are requested, because is_shelves is
        // sent as true.
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("is_shelves", true);
        paraMap.put("page", currentPage);

        PostRequest request = RxHttpUtils.post(YmApi.jobsMyPosted);
        ((PostRequest) request.baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(paraMap)))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());

                        showShortToast(e.getMessage());
                        // A failed request hides the list and shows the no-data image, whatever
                        // was loaded before.
                        setVisibility(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");

                        if (200 == code) {
                            JSONObject obj = jsonObject.getJSONObject("data");
                            // The reply nests the rows under data.data, next to the is_last_page
                            // flag.
                            boolean is_last = obj.getBoolean("is_last_page");
                            List<NoticeManageBean> manageList = JSON.parseArray(
                                    obj.getString("data"), NoticeManageBean.class);

                            // Types 1 and 2 replace the adapter contents with this page. An empty
                            // or missing page hides the list and shows the no-data image instead.
                            if (1 == type) {
                                if (null != manageList &&
                                        manageList.size() != 0) {
                                    setVisibility(true);
                                    issuedAdapter.removeData();
                                    issuedAdapter.addData(manageList);
                                    issuedAdapter.notifyDataSetChanged();
                                } else {
                                    setVisibility(false);
                                }

                            } else if (2 == type) {
                                if (null != manageList &&
                                        manageList.size() != 0) {
                                    setVisibility(true);
                                    issuedAdapter.removeData();
                                    issuedAdapter.addData(manageList);
                                    issuedAdapter.notifyDataSetChanged();
                                    // The refresh path stops the refresh indicator after the new
                                    // rows are shown.
                                    recyclerview.setRefreshing(false);
                                } else {
                                    setVisibility(false);
                                }

                            } else {
                                // Load-more appends the page. is_last_page then decides whether
                                // the list stops offering more (loadMoreEnd) or waits for the next
                                // scroll (loadMoreComplete). For example, after page 1 a scroll
                                // requests page 2, and a true flag on that reply ends paging.
                                issuedAdapter.addData(manageList);
                                issuedAdapter.notifyDataSetChanged();

                                if (is_last) {
                                    recyclerview.loadMoreEnd();
                                } else {
                                    recyclerview.loadMoreComplete();
                                }
                            }

                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code hides the list before showing the server message.
                            setVisibility(false);
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();

        // manageBeans must exist before setIssuedAdapter passes it to the adapter.
        manageBeans = new ArrayList<>();
        recyclerview.setLayoutManager(new WLinearLayoutManager(
                mContext, LinearLayoutManager.VERTICAL, false));

        //注册分享成功回调
        ShareUtils.getInstance().setShareCallbackListener(this);
        setIssuedAdapter();
        // The first load is skipped when the host activity is missing or finishing.
        if (getActivity() == null ||
                getActivity().isFinishing()) {

        } else {
            jobsMyPosted(1);
        }
    }

    private void setIssuedAdapter() {
        // The adapter receives manageBeans itself, the same list the listeners below index by
        // position.
        issuedAdapter = new NoticesIssuedAdapter(manageBeans, mContext, 1);
        recyclerview.setAdapter(issuedAdapter);

        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            // currentPage goes up before the request, so from page 1 the first load-more asks for
            // page 2.
            currentPage++;
            jobsMyPosted(3);
        });

        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            // Refresh restarts at page 1 and replaces the list with the reply.
            currentPage = 1;
            jobsMyPosted(2);
        });

        //查看通告
        issuedAdapter.setItemListener((view, pos) -> {
            // Every row action below also resets currentPage to 1.
            currentPage = 1;
            Intent intent = new Intent(mContext, NoticeDetailWebActivity.class);
            intent.putExtra("noticeId", manageBeans.get(pos).getId());
            startActivity(intent);
        });

        //全部分享/编辑通告/下架通告/举报通告
        issuedAdapter.setManageListener((view, pos) -> {
            currentPage = 1;
            // currentPos is kept for the share callback, which only runs after the detail request
            // returns and the dialog reports.
            currentPos = pos;
            jobsDetail(manageBeans.get(pos).getId());
        });

        //查看推荐的人
        issuedAdapter.setViewReferralListener((view, pos) -> {
            currentPage = 1;
            Intent intent = new Intent(mContext, ManagerApplayerActivity.class);
            intent.putExtra("noticeId", manageBeans.get(pos).getId());
            startActivity(intent);
        });

        issuedAdapter.setInviteListener((view, pos) -> {
            currentPage = 1;
            manageBeans.get(pos).getRole_num();

            // The invite action opens the same detail page as a plain row tap.
            Intent intent = new Intent(mContext, NoticeDetailWebActivity.class);
            intent.putExtra("noticeId", manageBeans.get(pos).getId());
            startActivity(intent);
        });
    }

    /**
     * true shows the list and hides the no-data image; false does the reverse.
     */
    private void setVisibility(boolean isVisibility) {
        if (isVisibility) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark status icons for this screen.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_issued;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, shown or hidden, resets currentPage to 1 without reloading the
        // list.
        currentPage = 1;
        if (isVisibleToUser) {
            Logger.d("可见");

        } else {
            Logger.d("不可见");
        }
    }

    @Override
    public void success(int type, String name) {
        // Only type -1 is handled, and name picks the action. edit opens EditNoticeActivity for
        // the notice at currentPos, xj takes that notice off the shelf, and jb only shows a toast.
        if (-1 == type) {
            if ("edit".equals(name)) {
                Intent intent = new Intent(mContext, EditNoticeActivity.class);
                intent.putExtra("noticeId", manageBeans.get(currentPos).getId());
                startActivity(intent);

            } else if ("xj".equals(name)) {
                if(getActivity()==null || getActivity().isFinishing()){

                }else {
                    // The take-down request runs after 300 ms on the current thread's looper, and
                    // only while the activity is alive.
                    new Handler().postDelayed(() -> jobsJobShelvesAction(), 300);
                }
            } else if ("jb".equals(name)) {
                showShortToast("举报");
            }
        }
    }

    @Override
    public void failed(String msg) {
        // Share failures are only logged.
        Logger.d(msg);
    }
}
