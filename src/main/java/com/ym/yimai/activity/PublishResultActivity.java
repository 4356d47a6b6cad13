/*
 * Shows the screen reached after a notice is published: a four-item share grid, a return button
 * and a button that opens recommendations. initData wires the views and reads the notice id and
 * attach_id from the launching Intent. It then calls jobsDetail, whose asynchronous reply fills
 * noticeDetailBean. The share handlers read that shared field, so their text is richer once the
 * reply has arrived: the mini-program share does nothing before then, while the moments and QQ
 * shares use a fixed summary. The back key is swallowed, so the page can be left only through the
 * two buttons.
 */
package com.ym.yimai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.ShareDialogAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.NoticeDetailBean;
import com.ym.yimai.bean.NoticeShareBean;
import com.ym.yimai.bean.ShareBean;
import com.ym.yimai.bean.ShareDialogBean;
import com.ym.yimai.share.SocialHelper;
import com.ym.yimai.share.SocialUtilHelper;
import com.ym.yimai.share.callback.SocialShareCallback;
import com.ym.yimai.share.entities.QQShareEntity;
import com.ym.yimai.share.entities.ShareEntity;
import com.ym.yimai.share.entities.WXShareEntity;
import com.ym.yimai.utils.ViewBitmapUtils;
import com.ym.yimai.utils.WeChatUtlis;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishResultActivity extends BaseActivity {

    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_view_recommend)
    TextView tv_view_recommend;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private StaggeredGridLayoutManager manager;
    private ShareDialogAdapter adapter;
    /**
     * Share targets in display order; each item's type (0 to 3) picks the branch in the item-click
     * switch, not its position in this list.
     */
    private List<ShareDialogBean> shareDialogBeans;
    private SocialHelper socialHelper;
    private int attach_id; // 上个页面传过来
    private int noticeId; // 即详情ID
    /**
     * Null until jobsDetail gets code 200; the mini-program, moments and QQ shares check it before
     * reading poster or role data.
     */
    private NoticeDetailBean noticeDetailBean; //通告详情对象
    private ShareBean shareBean; //分享内容bean

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_result;
    }

    /**
     * The third constructor argument is the type matched in the click switch, so reordering these
     * lines moves the icons but keeps each icon's action.
     */
    private List<ShareDialogBean> getReleaseData() {
        List<ShareDialogBean> data = new ArrayList<>();

        data.add(new ShareDialogBean(getString(R.string.wechat), R.drawable.icon_wechat_share, 0));
        data.add(new ShareDialogBean(getString(R.string.friend_circle), R.drawable.icon_moments_share, 1));
        data.add(new ShareDialogBean(getString(R.string.qq), R.drawable.icon_qq_share, 2));
        data.add(new ShareDialogBean(getString(R.string.copylink), R.drawable.icon_links_share, 3));
        return data;
    }

    /**
     * 查询发布通告详情
     */
    private void jobsDetail() {
        // Sends {"id": noticeId} as a JSON body; noticeId is 0 when the Intent carried none,
        // because initData reads it with the field's initial value as the default.
        Map<String, Object> params = new HashMap<>();
        params.put("id", noticeId);
        RxHttpUtils.post(YmApi.jobsDetail)
                .baseUrl((YmApi.BaseCommand))
                .upJson(JSON.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject res = JSON.parseObject(result.data);
                        int code = res.getInteger("code");
                        // Only code 200 stores the detail; the share handlers pick it up on their
                        // next click, and nothing is redrawn here.
                        if (200 == code) {
                            JSONObject data = res.getJSONObject("data");
                            noticeDetailBean = JSON.toJavaObject(data, NoticeDetailBean.class);

                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's msg text as a toast and leaves
                            // noticeDetailBean unchanged.
                            String msg = res.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Posts an event with code 9015 so subscribers elsewhere can react to the finished publish,
     * then closes this page; the isFinishing check skips a second finish when the page is already
     * closing.
     */
    private void jump() {
        EventBusUtils.post(new EventMessage.Builder<>().setCode(9015).setFlag("成功").setEvent(null).create());
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the down and the up back-key events, so neither the activity nor its views
        // see them; all other keys pass through unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        super.initData();
        ymToolbar.setCenterText(getString(R.string.publish_complete));
        // The toolbar's back arrow is hidden as well, which leaves tv_return and tv_view_recommend
        // as the only exits.
        ymToolbar.setBackVisible(View.INVISIBLE);
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        });
        tv_view_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps attach_id in a one-element list under "mainTags", then finishes so this
                // page is not left in the back stack.
                Intent me = new Intent(mContext, GuessLookingActivity.class);//查看推荐
                ArrayList<Integer> integers = new ArrayList<>();
                integers.add(attach_id);
                me.putIntegerArrayListExtra("mainTags", integers);
                startActivity(me);
                finish();
            }
        });
        socialHelper = SocialUtilHelper.INSTANCE.socialHelper;
        // attach_id falls back to 1 when the Intent has no value.
        attach_id = getIntent().getIntExtra("attach_id", 1);
        noticeId = getIntent().getIntExtra("noticeId", noticeId);
        shareDialogBeans = getReleaseData(); //分享
        // With four spans and vertical scrolling the grid has four columns, so the four share
        // targets sit in a single row.
        manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL);
        manager.setOrientation(RecyclerView.VERTICAL); // 设置为垂直滚动
        recyclerview.setLayoutManager(manager);
        adapter = new ShareDialogAdapter(this, shareDialogBeans);
        recyclerview.setAdapter(adapter);
        adapter.setItemListener(new ShareDialogAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) { //点击item
                if (shareDialogBeans != null) {
                    // Switches on the bound type rather than on the position, so the order
                    // produced by getReleaseData does not matter.
                    switch (shareDialogBeans.get(position).getType()) { //点击项上绑定的类型
                        case 0://分享到微信小程序
                            wxAppShare();
                            break;
                        case 1: //朋友圈
                            // The link carries noticeId as its id parameter and the app name is
                            // the title; with noticeId 42 the page is opened for notice 42.
                            shareBean = new ShareBean();
                            shareBean.setShareUrl("https://share.example/jobDetail/#/?id=" + noticeId);
                            shareBean.setTitle(getString(R.string.app_name));
                            // The summary joins the poster's nickname, a crew label when job_type
                            // is 1 or a performance label otherwise, the first role's tag name and
                            // numbers, and a trailing resource string; only the first role is
                            // used.
                            if (noticeDetailBean != null) {
                                shareBean.setSummary(noticeDetailBean.getPoseter().getNick_name() +
                                        (1 == noticeDetailBean.getJob_type() ? getString(R.string.film_crew_s) : getString(R.string.performance_s))//剧组 演出（公演）
                                        + noticeDetailBean.getJob_roles().get(0).getTag_name() + noticeDetailBean.getJob_roles().get(0).getNumbers()
                                        + getString(R.string.reputation_num));
                            } else {
                                // Used when the detail reply has not arrived yet or did not return
                                // code 200.
                                shareBean.setSummary("全网艺拍招募艺人");
                            }
                            wxShare(true, shareBean); //分享到朋友圈
                            break;
                        case 2://qq
                            // Builds the same link, title and summary as the moments case, but
                            // hands them to qqShare.
                            shareBean = new ShareBean();
                            shareBean.setShareUrl("https://share.example/jobDetail/#/?id=" + noticeId);
                            shareBean.setTitle(getString(R.string.app_name));
                            if (noticeDetailBean != null) {
                                shareBean.setSummary(noticeDetailBean.getPoseter().getNick_name() +
                                        (1 == noticeDetailBean.getJob_type() ? getString(R.string.film_crew_s) : getString(R.string.performance_s))//剧组 演出（公演）
                                        + noticeDetailBean.getJob_roles().get(0).getTag_name() + noticeDetailBean.getJob_roles().get(0).getNumbers()
                                        + getString(R.string.reputation_num));
                            } else {
                                shareBean.setSummary("全网艺拍招募艺人");
                            }
                            qqShare(shareBean);
                            break;
                        case 3://复制链接
                            ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            try {
                                ClipData myClip = ClipData.newPlainText(null, "https://share.example/jobDetail/#/?id=" + noticeId);
                                myClipboard.setPrimaryClip(myClip);
                                // The success toast appears only when the clipboard reports a
                                // clip; a NullPointerException on the way shows the failure toast
                                // instead.
                                if (myClipboard.hasPrimaryClip()) {
                                    myClipboard.getPrimaryClip().getItemAt(0).getText();
                                    showShortToast("复制成功");
                                }
                            } catch (NullPointerException e) {
                                showShortToast("复制失败");
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
        // Requested last, after all listeners exist; clicks made before the reply arrives take the
        // fallback or early-return paths.
        jobsDetail();//获取通告详情
    }

    /**
     * 微信分享
     */

    private void wxShare(boolean share, ShareBean share_bean) {
        // Returns quietly on null; otherwise builds a web-page share with the launcher icon as
        // thumbnail, passing the share flag straight to WXShareEntity (the moments case passes
        // true).
        if (share_bean == null) {
            return;
        }
        ShareEntity entity = WXShareEntity.createWebPageInfo(share, share_bean.getShareUrl(), R.drawable.ic_launcher, share_bean.getTitle(), share_bean.getSummary());
        // Both callbacks are empty, so neither success nor failure is reported to the user.
        socialHelper.shareWX(this, entity, new SocialShareCallback() {
            @Override
            public void socialError(String errMsg) {

            }

            @Override
            public void shareSuccess(int shareType) {

            }
        });
    }

    /**
     * QQ分享
     */

    private void qqShare(ShareBean share_bean) {
        if (share_bean == null) {
            return;
        }
        // Builds an image-and-text entity from the title, link, image URL and summary, with the
        // app name as the last argument.
        ShareEntity entity = QQShareEntity.createImageTextInfo(share_bean.getTitle(), share_bean.getShareUrl(), share_bean.getImageUrl(), share_bean.getSummary(), this.getString(R.string.app_name));
        socialHelper.shareQQ(this, entity, new SocialShareCallback() {
            @Override
            public void socialError(String errMsg) {

            }

            @Override
            public void shareSuccess(int shareType) {

            }
        });
    }

    /**
     * 分享微信小程序
     */
    private void wxAppShare() {
        // Does nothing until the detail reply has been stored.
        if (noticeDetailBean == null) {
            return;
        }
        NoticeShareBean shareBean = new NoticeShareBean();
        shareBean.setImage(noticeDetailBean.getPoseter().getAvatar());
        shareBean.setTitle(noticeDetailBean.getPoseter().getNick_name());


        // job_type 1 selects the crew label; every other value selects the performance label.
        if (1 == noticeDetailBean.getJob_type()) {
            shareBean.setNoticeType(mContext.getString(R.string.film_crew));
        } else {
            shareBean.setNoticeType(mContext.getString(R.string.performance));
        }
        List<NoticeDetailBean.JobRolesBean> jobRolesBeans = noticeDetailBean.getJob_roles();
        // The demand text and remuneration come only from the first role, and only when the role
        // list is non-null.
        if (jobRolesBeans != null) {
            shareBean.setNoticeDemand(mContext.getString(R.string.recruit) + jobRolesBeans.get(0).getTag_name() +
                    jobRolesBeans.get(0).getSex() + jobRolesBeans.get(0).getNumbers() + mContext.getString(R.string.reputation_num));//招募要求
            shareBean.setRemuneration(jobRolesBeans.get(0).getMax_budget());//酬劳
        }

        // The view count on the rendered card is always 0 here.
        shareBean.setViewNum(0);

        // Renders the notice card into a bitmap; a null result stops the share with a toast.
        Bitmap bitmap = ViewBitmapUtils.getInstance().noticeToBitmap(this, shareBean);
        if (bitmap == null) {
            showShortToast("获取分享图片失败");
            return;
        }
        // Sends the bitmap with a fixed title and a description built from the nickname and the
        // first role, plus noticeId and a final argument of 1, as given.
        WeChatUtlis.wxShareApplet(bitmap, "【十万火急】热门通告全网紧急招募艺人", noticeDetailBean.getPoseter().getNick_name() + mContext.getString(R.string.recruit) + jobRolesBeans.get(0).getTag_name() +
                jobRolesBeans.get(0).getSex() + jobRolesBeans.get(0).getNumbers() + mContext.getString(R.string.reputation_num), noticeId, 1);


    }

}
