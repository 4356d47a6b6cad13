/*
 * Shows a job notice as a web page and turns taps inside that page into native actions: applying
 * for a role, searching artists, signing, opening profiles, sharing the notice and taking it down.
 * initData loads the page with the notice id and access token and, alongside it, fetches the
 * notice details. Those details later feed the share card, the apply screen and the invite
 * message. Links the page tries to open are caught by WeiboWebViewClient and dispatched by their
 * status parameter. Status 1 opens an apply dialog whose video upload runs in this order: pick the
 * video, fetch temporary storage credentials, upload on a worker thread, then report back through
 * the handler. Every server request here treats code 200 as success and code 1002 as an expired
 * login that empties the token and returns to the login screen.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.permission.OnPermissionCallback;
import com.ym.yimai.base.permission.PermissionManager;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.ApplyNoticeBean;
import com.ym.yimai.bean.CommonShareBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.NoticeDetailBean;
import com.ym.yimai.bean.NoticeShareBean;
import com.ym.yimai.bean.RCMessageBean;
import com.ym.yimai.db.DbHelper;
import com.ym.yimai.rongim.RYInviteMessage;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.ShareUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.utils.ViewBitmapUtils;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.RDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 *  通告详情(H5)
 */
public class NoticeDetailWebActivity extends BaseActivity implements ShareUtils.ShareCallbackListener, OssService.ProgressCallback {

    /**
     * Toolbar whose back icon and right-hand menu icon are wired in initData.
     */
    @BindView(R.id.ym_toobar_a)
    YmToolbar ym_toobar_a;

    /**
     * Hosts the notice page; every page action reaches native code through
     * WeiboWebViewClient.shouldOverrideUrlLoading.
     */
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Loading bar advanced by MyTimer while a page loads and hidden by onPageFinished or by the
     * timer itself.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Simulated progress from 0 to 100, raised by one on each MyTimer tick; it is reset to 0 only
     * when a page finishes, so a page that starts while it is still 100 hides the bar on the first
     * tick.
     */
    private int progress = 0;
    /**
     * Created on the first page start and restarted for every later one.
     */
    private MyTimer mTimer;
    /**
     * Read from the launch intent, defaulting to 0. It is passed on to ApplyNoticeActivity and
     * stored in the local message record written after an invite is sent.
     */
    private int messageId;
    /**
     * Chat target for the invite and for ApplyNoticeActivity; when it is empty, the poster id from
     * noticeDetailBean is used instead.
     */
    private String imTargetId;
    /**
     * Shared holder reused for each screen launched from the page links and from
     * jobsApplyRoleInfo.
     */
    private Intent intent;
    /**
     * Set only by a successful jobsDetail and null until then; the share menu, the apply screen
     * extras and sendInvite all read it.
     */
    private NoticeDetailBean noticeDetailBean;
    /**
     * Whether the current user owns the notice, taken from the details response and handed to the
     * share sheet.
     */
    private boolean isMyself = false;
    /**
     * Source of the random view count printed on the share card.
     */
    private Random random;
    /**
     * Role application info from jobsApplyRoleInfo; sendInvite reads its work time and title, so
     * it must be set before an invite is sent.
     */
    private ApplyNoticeBean bean;
    /**
     * Apply dialog that is currently open, kept so that a successful jobsApply can dismiss it.
     */
    private RDialog rDialog;
    /**
     * Add-video area of the current apply dialog. It is rebound each time that dialog binds its
     * views and hidden once an upload succeeds.
     */
    private LinearLayout ll_add;
    /**
     * Thumbnail in the current apply dialog that shows the uploaded video once the handler
     * receives 10021.
     */
    private ImageView iv_video;
    /**
     * Storage key of the uploaded video, sent as path by jobsApply; emptied when the apply dialog
     * closes.
     */
    private String uploadPath;
    /**
     * Public address of the uploaded video. jobsApply refuses a video application while it is
     * empty, and closing the apply dialog empties it, so each dialog needs its own upload.
     */
    private String uploadUrl;
    /**
     * Notice id from the launch intent, 0 when absent; used in the page address, the details,
     * take-down and invite requests, and the screens launched from here.
     */
    private int noticeId;
    /**
     * Middle part of the upload key: the stored user id followed by the current time in
     * milliseconds.
     */
    private String fileName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_web_detail;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        super.initData();
        // A missing noticeId extra gives 0; the page and the details request are still made with
        // that value.
        noticeId = getIntent().getIntExtra("noticeId",0);
        imTargetId = getIntent().getStringExtra("imTargetId");
        // Passing the field as the default keeps its initial 0 when the extra is absent.
        messageId = getIntent().getIntExtra("messageId", messageId);

        ym_toobar_a.setCenterText(getResources().getString(R.string.annunciate_details));
        ym_toobar_a.setRightImageRes(R.drawable.icon_more_dot);
        // The back icon first steps back through the page's own history, bypassing the cache for
        // that load. Only when no history is left does it clear the cache and close the screen.
        ym_toobar_a.setBackListener(view -> {
            if (webView.canGoBack()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();
            } else {
                //清除缓存
                if (webView != null) {
                    webView.clearCache(true);
                }
                finish();
            }
        });
        // The share menu does nothing until jobsDetail has filled noticeDetailBean; isMyself is
        // read at tap time, so it reflects the latest details response.
        ym_toobar_a.setRightImageClickListener(view -> {
            showDialog(isMyself);
        });

        // Leaves the page unloaded and skips the details request when the view was not bound.
        if (webView == null) {
            return;
        }
        // JavaScript and DOM storage are enabled so the page's scripts can run and keep local
        // data.
        webView.getSettings().setJavaScriptEnabled(true);
        //开启硬件加速
        webView.setLayerType( View.LAYER_TYPE_HARDWARE , null);
        // Installs the client that drives the progress bar and intercepts page links.
        webView.setWebViewClient(new NoticeDetailWebActivity.WeiboWebViewClient());
        //不保存密码
        webView.getSettings().setSavePassword(false);
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        //开启DOM storage存储
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        // Compatibility mode lets a secure page load some insecure content such as images instead
        // of blocking all of it.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The notice id and the stored access token are appended to the page address; with no
        // stored token the token parameter is empty.
        webView.loadUrl("https://dist.app.example/jobDetail/#/?id=" + noticeId + "&token=" + SpCache.getInstance(mContext).get("access_token", ""));
        //分享
        ShareUtils.getInstance().setShareCallbackListener(this);
        // Details are requested alongside the page load and nothing waits for them; screens that
        // need noticeDetailBean return or do nothing until it arrives.
        jobsDetail();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // White status bar with dark icons so the icons stay visible against it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results are handled, so a cancelled picker changes nothing.
        if (RESULT_OK == resultCode){
            switch (requestCode){
                // Request 101 is the video-only album picker, started from the apply dialog or
                // after the camera permission is granted.
                case 101:
                    // Only the first picked item is used; a missing or empty list is reported as
                    // an unsupported format.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (null == resultPhotos || resultPhotos.size() <= 0) {
                        showShortToast("图片格式不支持");
                        return;
                    }
                    // The duration comes from FileUtils and is compared with 1000*60*2 = 120000
                    // ms. A clip of 125000 ms is rejected, while one of exactly 120000 ms passes.
                    long duration = FileUtils.getLocalVideoDuration(resultPhotos.get(0).path);
                    if (duration > 1000 * 60 * 2){
                        showShortToast("视频长度不能超过2分钟");
                        return;
                    }
                    // A valid clip starts the upload chain by asking the server for temporary
                    // storage credentials.
                    assetRefreshToken(resultPhotos.get(0).path);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued upload messages so no dialog or view is touched after the screen is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history goes back inside the page and consumes the key. In every other
        // case, including keys other than back, the web cache is cleared before the default
        // handling runs; for back, that handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.goBack();
            return true;
        }else {
            //清除缓存
            if (webView != null) {
                webView.clearCache(true);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        // Codes 9001, 9014 and 9032 reload the page so it is fetched again; other codes get only
        // the base class handling.
        if (event == null) return;
        if (9001 == event.getCode() ||
                9014 == event.getCode() ||
                9032 == event.getCode()){
            //刷新页面
            if (null != webView) {
                webView.reload();
            }
        }
    }

    @Override
    public void success(int rule, String json) {
        // Only rule -1 is handled. json carries the chosen menu item: "xj" takes the notice down
        // and "jb" opens the report screen; any other value is ignored.
        if (-1 == rule) {
            if ("xj".equals(json)) {
                //执行下架操作
                jobsJobShelvesAction();
            }else if ("jb".equals(json)){
                //跳转至 举报界面
                launchActivity(new Intent(mContext, ReportActivity.class));
            }
        }
    }

    @Override
    public void failed(String code) {
    }

    /**
     * OSS进度回调
     */
    @Override
    public void onProgressCallback(double progress) {
        // Called from the upload; progress is logged and signalled to the handler as message
        // 10022.
        Logger.d("上传进度："+progress);
        if (handler != null) {
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Shows the failure at once; the handler then closes the loading dialog in its failed
        // state through 10023.
        showShortToast("上传失败");
        if (handler != null) {
            handler.sendEmptyMessage(10023);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        // The object key is appended to the bucket's public base address. The result is stored
        // before message 10021 is sent, so the handler can load the thumbnail from it.
        uploadUrl = "https://yimai-app-public.oss-cn-shenzhen.aliyuncs.com/" + request.getObjectKey();
        if (handler != null) {
            handler.sendEmptyMessage(10021);
        }
    }

    /**
     * 获取token
     */
    private void assetRefreshToken(String path) {

        // Asks the server for temporary storage credentials. On 200 it opens the loading dialog
        // and starts the upload on a new thread, so the upload runs off the main thread.
        RxHttpUtils
                .get(YmApi.assetRefreshToken)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true)
                .params("access_token", SpCache.getInstance(mContext).get("access_token", ""))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        // The body is parsed as JSON; a missing code field would fail the unboxing
                        // to int.
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String accessKeyId = data.getString("access_key_id");
                            String accessKeySecret = data.getString("access_key_secret");
                            // The three credentials go straight to upload, which stops without a
                            // message if any of them is empty.
                            String securityToken = data.getString("security_token");

                            // The loading dialog is given its uploading, success and failure
                            // texts; the handler later closes it with true or false.
                            showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));
                            new Thread(() -> NoticeDetailWebActivity.this.upload(path, accessKeyId, accessKeySecret, securityToken)).start();
                        } else if (1002 == code){
                            // The login has expired: every open screen is closed, the stored token
                            // emptied and the login screen opened, the same handling used by each
                            // request in this screen.
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            //清空登录信息缓存
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's msg text.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Runs on the worker thread started by assetRefreshToken. It builds a storage client with the
     * temporary credentials for the public bucket, registers this activity for the progress and
     * result callbacks, and begins uploading the local file under a new key. Results reach the
     * views only through the handler.
     */
    private void upload(String path, String accessKeyId, String accessKeySecret, String securityToken) {

        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken))
            return;

        OssService ossService = new OssService(mContext, accessKeyId, accessKeySecret, securityToken,"http://oss-cn-shenzhen.aliyuncs.com", "yimai-app-public");
        ossService.initOSSClient();
        ossService.setProgressCallback(NoticeDetailWebActivity.this);
        // For example, user id "42" at millis 5000 gives the name "425000"; the date string goes
        // before it and the extension that Utils returns for the path goes after it.
        fileName = SpCache.getInstance(mContext).get("user_id", "") + System.currentTimeMillis();
        uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(path);
        // The same uploadPath is later sent by jobsApply as the video's storage path.
        ossService.beginupload(mContext, uploadPath, path);
    }

    /**
     * The handler is created with the activity on the main thread. Messages sent from upload
     * callbacks on other threads are therefore handled on the main thread, where views may be
     * changed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // 10023: the upload failed, so the loading dialog closes in its failed state.
                case 10023:
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;
                // 10021: the upload succeeded. The add-video area is hidden and the video's
                // thumbnail is shown with corner radius 8, then the loading dialog closes as
                // successful. Both views are null-checked because the apply dialog may never have
                // bound them.
                case 10021:
                    if (null != ll_add){
                        ll_add.setVisibility(View.GONE);
                    }
                    if (null != iv_video){
                        iv_video.setVisibility(View.VISIBLE);
                        EasyGlide.loadRoundCornerImage(mContext,uploadUrl,8,iv_video);
                    }
                    dissLoadDiadlog(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests a permission and, once it is granted, shows the face-recognition prompt. A plain
     * refusal asks again with the same arguments, repeating for as long as the user refuses. A
     * refusal marked not to ask again only tells the user to enable the permission in system
     * settings.
     */
    private void checkPermission(String permissionStr, boolean isCamera) {
        PermissionManager.instance().request(NoticeDetailWebActivity.this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                Logger.d("onRequestAllow: " + permission);
                //权限请求成功：
                showDialog();
            }

            @Override
            public void onRequestNoAsk(String permission) {
                Logger.d("onRequestNoAsk: " + permission);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                checkPermission(permissionStr,isCamera);
            }
        }, permissionStr);
    }

    /**
     * Same request loop as the other overload, but a grant opens the video-only album picker with
     * request code 101, which onActivityResult handles.
     */
    private void checkPermission(String permissionStr) {
        PermissionManager.instance().request(NoticeDetailWebActivity.this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                Logger.d("onRequestAllow: " + permission);
                //权限请求成功，打开视频选择
                com.huantansheng.easyphotos.EasyPhotos.createAlbum(NoticeDetailWebActivity.this,true, GlideEngine.getInstance())
                        .setVideo(false)
                        .setGif(false)
                        .onlyVideo()
                        .start(101);
            }

            @Override
            public void onRequestNoAsk(String permission) {
                Logger.d("onRequestNoAsk: " + permission);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                checkPermission(permissionStr);
            }
        }, permissionStr);
    }

    /**
     * Submits the application for a role. With isUpload set, a video is required: an empty
     * uploadUrl stops here with a prompt, otherwise bucket, key and type 3 are sent. Without it,
     * empty bucket and path with type 0 are sent. On 200 the apply dialog is dismissed, the result
     * screen opened and this screen closed.
     */
    private void jobsApply(boolean isUpload,String roleId) {
        Map<String, Object> params = new HashMap<>();
        if (isUpload && TextUtils.isEmpty(uploadUrl)){
            showShortToast("请上传试镜要求的试镜视频");
            return;
        }
        // roleId comes from the page link; an empty or non-numeric value makes parseInt throw
        // NumberFormatException before any request is sent.
        params.put("role_id", Integer.parseInt(roleId));
        if (isUpload) {
            params.put("bucket", "yimai-app-public");
            params.put("path", uploadPath);
            params.put("type", 3);
        }else{
            params.put("bucket", "");
            params.put("path", "");
            params.put("type", 0);
        }
        RxHttpUtils
                .post(YmApi.jobsApply)
                .baseUrl(YmApi.BaseCommand)
                .upJson(com.alibaba.fastjson.JSONObject.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            if (null != rDialog) {
                                rDialog.dismiss();
                            }
                            launchActivity(new Intent(mContext,ApplyNoticeResultActivity.class));
                            finish();
                        }  else if (1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            //清空登录信息缓存
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Fetches application info for a role, keeps it in bean, and picks the next step. When no
     * audition is needed and the budget type is 1, it goes straight to accepting the invite
     * through jobsArtistCheckInvited. Every other combination opens ApplyNoticeActivity.
     */
    private void jobsApplyRoleInfo(int rolesId,int appl_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", rolesId);

        RxHttpUtils
                .post(YmApi.jobsApplyRoleInfo)
                .baseUrl(YmApi.BaseCommand)
                .upJson(com.alibaba.fastjson.JSONObject.toJSONString(params))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                             bean = com.alibaba.fastjson.JSON.toJavaObject(data, ApplyNoticeBean.class);
                            //拿到预算类型,来区分  先试镜后面议 1是 2否
                            int budget_type = bean.getBudget_type();
                            //	是否需要试镜
                            boolean is_audition = bean.isIs_audition();
                            // For example, budget_type 1 with is_audition false accepts the
                            // invite. budget_type 1 with is_audition true, or budget_type 2, opens
                            // the apply screen.
                            if (1 == budget_type && !is_audition){
                                //先试镜后面议并且不需要试镜
                                jobsArtistCheckInvited(appl_id);
                            } else {
                                intent = new Intent(mContext, ApplyNoticeActivity.class);
                                intent.putExtra("rolesId", rolesId);
                                intent.putExtra("noticeId", noticeId);
                                // Needs noticeDetailBean from jobsDetail for the job type in every
                                // case, and for the chat target when imTargetId is empty.
                                intent.putExtra("imTargetId", TextUtils.isEmpty(imTargetId) ? noticeDetailBean.getPoseter().getId() : imTargetId);
                                intent.putExtra("jobType",noticeDetailBean.getJob_type());
                                intent.putExtra("messageId", messageId);
                                intent.putExtra("appl_id",appl_id);
                                // Marks the apply screen as opened from this invite flow, together
                                // with the appl_id it belongs to.
                                intent.putExtra("isJobsArtistCommitAudition",true);
                                startActivity(intent);
                            }
                        }  else if (1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            //清空登录信息缓存
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Accepts the application or invite identified by id by sending is_agree true; on 200 it sends
     * the invite card to the poster through sendInvite.
     */
    private void jobsArtistCheckInvited(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("is_agree", true);

        RxHttpUtils
                .post(YmApi.jobsArtistCheckInvited)
                .baseUrl(YmApi.BaseCommand)
                .upJson(com.alibaba.fastjson.JSONObject.toJSONString(params))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            sendInvite();
                        }  else if (1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            //清空登录信息缓存
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Loads the notice details once per screen. On 200 it fills noticeDetailBean and isMyself,
     * which the share menu, the apply screen and sendInvite depend on; on other codes those stay
     * unset.
     */
    private void jobsDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", noticeId);
        RxHttpUtils
                .post(YmApi.jobsDetail)
                .baseUrl(YmApi.BaseCommand)
                .upJson(com.alibaba.fastjson.JSONObject.toJSONString(param))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            noticeDetailBean = com.alibaba.fastjson.JSON.toJavaObject(data, NoticeDetailBean.class);
                            isMyself = noticeDetailBean.isIs_self();

                        } else if (1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            //清空登录信息缓存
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
     * Takes this notice down by sending is_shelves false for noticeId; reached from the share
     * sheet's "xj" result. Success shows a toast only and the page is not reloaded.
     */
    private void jobsJobShelvesAction() {

        Map<String, Object> param = new HashMap<>();
        param.put("is_shelves", false);
        param.put("id", noticeId);

        RxHttpUtils
                .post(YmApi.jobsJobShelvesAction)
                .baseUrl(YmApi.BaseCommand)
                .upJson(com.alibaba.fastjson.JSONObject.toJSONString(param))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败："+e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            showShortToast("下架成功");
                        } else if (1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            //清空登录信息缓存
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
     * 人脸识别提示
     */
    private void showDialog() {
        // Face-recognition prompt shown after the permission grant in checkPermission(String,
        // boolean). Its second button starts FaceLivenessExpActivity for result 9999, while the
        // first only closes the dialog. Tapping outside does not close it.
        if (isFinishing()) return;

        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(viewHolder -> {
                    TextView tv_des = viewHolder.bindView.findViewById(R.id.tv_des);
                    // The shared layout ids get new texts: tv_cancel shows the "think it over"
                    // text and tv_think shows the face-recognition action.
                    TextView tv_think = viewHolder.bindView.findViewById(R.id.tv_cancel);
                    TextView tv_big_thing = viewHolder.bindView.findViewById(R.id.tv_think);

                    tv_des.setText(getString(R.string.face_recognition_tips));
                    tv_think.setText(getString(R.string.i_think));
                    tv_big_thing.setText(getString(R.string.face_recognition));
                })
                .setOnViewClickListener(( viewHolder,  view,  dialog) ->{
                    switch(view.getId()){
                        case R.id.tv_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.tv_think:
                            Intent startIntent = new Intent(mContext, FaceLivenessExpActivity.class);
                            startActivityForResult(startIntent, 9999);
                            dialog.dismiss();
                            break;
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    /**
     * 分享
     */
    private void showDialog(boolean self) {
        // Builds a share card from the notice details and opens the share sheet; nothing happens
        // until jobsDetail has succeeded. self tells the share sheet whether the current user owns
        // the notice.
        if (noticeDetailBean == null) {
            return;
        }
        NoticeShareBean noticeBean = new NoticeShareBean();
        noticeBean.setImage(noticeDetailBean.getPoseter().getAvatar());
        noticeBean.setTitle(noticeDetailBean.getPoseter().getNick_name());
        // job_type 1 is labelled film crew and any other value performance.
        if (1 == noticeDetailBean.getJob_type()) {
            noticeBean.setNoticeType(mContext.getString(R.string.film_crew));
        } else {
            noticeBean.setNoticeType(mContext.getString(R.string.performance));
        }
        // Only the first role is described: recruit text, then its tag name, sex and number, then
        // the count suffix.
        List<NoticeDetailBean.JobRolesBean> job_roles = noticeDetailBean.getJob_roles();
        if (job_roles != null) {
            noticeBean.setNoticeDemand(mContext.getString(R.string.recruit) + job_roles.get(0).getTag_name() + job_roles.get(0).getSex() + job_roles.get(0).getNumbers() + mContext.getString(R.string.reputation_num));
            noticeBean.setRemuneration(job_roles.get(0).getMax_budget());
        }
        random = new Random();
        // The card's view count is random, 0 to 999, drawn again on each opening.
        noticeBean.setViewNum(random.nextInt(1000));
        // The card is drawn into a bitmap, which the share bean carries as its image alongside the
        // poster avatar address.
        Bitmap bitmap = ViewBitmapUtils.getInstance().noticeToBitmap(this, noticeBean);
        CommonShareBean shareBean = new CommonShareBean();
        shareBean.setImageBitmap(bitmap);
        shareBean.setTitle("【十万火急】热门通告全网紧急招募艺人");
        shareBean.setType(1);
        shareBean.setSummary(noticeDetailBean.getPoseter().getNick_name() + mContext.getString(R.string.recruit) + job_roles.get(0).getTag_name() + job_roles.get(0).getSex() + job_roles.get(0).getNumbers() + mContext.getString(R.string.reputation_num));
        shareBean.setImageUrl(noticeDetailBean.getPoseter().getAvatar());
        shareBean.setShareUrl("");
        shareBean.setNoticeId(noticeDetailBean.getJob_id());
        ShareUtils.getInstance().showShareDialog(this, getSupportFragmentManager(), shareBean, self);
    }

    /**
     * Apply dialog for a role, opened by status 1 links. Its text and confirm button depend on the
     * member's VIP level and on the page's flags, each passed as the string "true" or anything
     * else. VIP members may apply even when the role's labels do not match, while non-members with
     * a mismatch are sent to the VIP screen instead. When an audition is needed, the video area is
     * shown and confirm sends the uploaded video.
     */
    private void showDialog(String name,String isAudition,String isConformLabel,String roleId) {
        if (isFinishing()) return;

        // Kept in rDialog so jobsApply can close it after a successful submission.
        rDialog = new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_apply_notice)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.8f)
                .addOnClickListener(R.id.tv_cancel,  R.id.tv_affirm, R.id.iv_close, R.id.ll_add, R.id.iv_video)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(viewHolder -> {
                    CssTextView tv_des = viewHolder.bindView.findViewById(R.id.tv_des);
                    // The view fields are rebound on each build, so the handler updates the dialog
                    // that is currently open.
                    ll_add = viewHolder.bindView.findViewById(R.id.ll_add);
                    RelativeLayout rl_add_video = viewHolder.bindView.findViewById(R.id.rl_add_video);
                    iv_video = viewHolder.bindView.findViewById(R.id.iv_video);
                    ImageView iv_close = viewHolder.bindView.findViewById(R.id.iv_close);
                    TextView tv_cancel = viewHolder.bindView.findViewById(R.id.tv_cancel);
                    TextView tv_affirm = viewHolder.bindView.findViewById(R.id.tv_affirm);

                    // Without a loaded user only the cancel text is set, and confirm does nothing.
                    if (null == YmApplication.userBean){
                        tv_cancel.setText(getString(R.string.cancel));
                        return;
                    }
                    // VIP cases: matching labels with an audition show the video area and the
                    // submit text, and matching labels without one show the enroll text.
                    // Mismatched labels show the video area by audition, the tag-name text with a
                    // coloured bracketed label whose click handler is empty, and the
                    // use-privileges button.
                    if (YmApplication.userBean.getVip_level() > 0){
                        if ("true".equals(isConformLabel)){
                            if ("true".equals(isAudition)){
                                tv_des.setText(getString(R.string.roles_need_video_tips));
                                rl_add_video.setVisibility(View.VISIBLE);
                                tv_affirm.setText(getString(R.string.submit_apply));
                            } else {
                                tv_des.setText(getString(R.string.roles_matching_tips));
                                rl_add_video.setVisibility(View.GONE);
                                tv_affirm.setText(getString(R.string.enroll_immediately));
                            }
                        } else {

                            if ("true".equals(isAudition)){
                                rl_add_video.setVisibility(View.VISIBLE);
                            } else {
                                rl_add_video.setVisibility(View.GONE);
                            }
                            tv_des.setText(getString(R.string.habitats_artis_tips,name));
                            tv_des.setTextClick("【全栖艺人】", v -> {

                            }, false, getColor(R.color.C7A4700));
                            tv_affirm.setText(getString(R.string.use_privileges_apply));
                        }
                    } else {
                        // Non-VIP cases: matching labels pick the text and video area by audition
                        // with the enroll button; mismatched labels show the mismatch text and a
                        // button leading to the VIP screen.
                        if ("true".equals(isConformLabel)){
                            if ("true".equals(isAudition)){
                                tv_des.setText(getString(R.string.roles_need_video_tips));
                                rl_add_video.setVisibility(View.VISIBLE);
                            } else {
                                tv_des.setText(getString(R.string.roles_matching_tips));
                                rl_add_video.setVisibility(View.GONE);
                            }
                            tv_affirm.setText(getString(R.string.enroll_immediately));
                        } else {
                            tv_des.setText(getString(R.string.roles_not_matching_tips,name));
                            tv_des.setTextClick("【全栖艺人】", v -> {

                            }, false, getColor(R.color.C7A4700));
                            tv_affirm.setText(getString(R.string.to_dredge));
                        }
                    }
                    tv_cancel.setText(getString(R.string.cancel));
                })
                .setOnViewClickListener(( viewHolder,  view,  dialog) ->{
                    switch(view.getId()){
                        case R.id.tv_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.tv_affirm:
                            // For example, a VIP with mismatched labels and audition "true" calls
                            // jobsApply(true), which needs an uploaded video. A non-member with
                            // mismatched labels is sent to VipActivity instead.
                            if (null == YmApplication.userBean){
                                return;
                            }
                            if (YmApplication.userBean.getVip_level() > 0){
                                if ("true".equals(isAudition)){
                                    jobsApply(true, roleId);
                                } else {
                                    jobsApply(false, roleId);
                                }
                            } else {
                                if ("true".equals(isConformLabel)){
                                    if ("true".equals(isAudition)){
                                        jobsApply(true, roleId);
                                    } else {
                                        jobsApply(false, roleId);
                                    }
                                } else {
                                    //去开通vip
                                    launchActivity(new Intent(mContext, VipActivity.class));
                                }
                            }
                            break;
                        // Both the add area and the thumbnail open the picker, so picking again
                        // replaces the video; without camera permission the permission is
                        // requested first.
                        case R.id.ll_add:
                        case R.id.iv_video:
                            //首先判断一下是否有相机权限
                            if (!PermissionUtils.getInstance().isHasPermission(mContext,Manifest.permission.CAMERA)) {
                                //请求相机权限
                                checkPermission(Manifest.permission.CAMERA);
                            } else {
                                //显示选择
                                com.huantansheng.easyphotos.EasyPhotos.createAlbum(NoticeDetailWebActivity.this,true, GlideEngine.getInstance())
                                        .setVideo(false)
                                        .setGif(false)
                                        .onlyVideo()
                                        .start(101);
                            }
                            break;
                    }
                })
                .setOnDismissListener(dialog -> {
                    // Closing the dialog, including after a successful apply, clears the upload so
                    // the next dialog starts without a video.
                    uploadUrl = "";
                    uploadPath = "";
                })
                .setCancelableOutside(false)
                .create();
        rDialog.show();
    }

    /**
     * Drives the loading bar without real load progress. Started with 15000 ms and 50 ms ticks, it
     * raises progress by one per tick, reaching 100 after about 100 ticks (5 s), after which the
     * bar is hidden; onFinish hides it as well.
     */
    private class MyTimer extends CountDownTimer {

        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            progress = 100;
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setProgress(progress++);
            }
        }
    }

    /**
     * Drives the loading bar on page start and finish and routes links tapped in the page to
     * native screens.
     */
    private class WeiboWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("task", "onPageFinished");
            // Finishing a page cancels the timer, resets progress to 0 for the next load and hides
            // the bar.
            if (mTimer != null) {
                mTimer.cancel();
            }
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("task", "onPageStarted");
            // The timer is made once and restarted; progress carries on from its current value.
            if(mTimer==null) {
                mTimer = new MyTimer(15000, 50);
            }
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.d(error.getDescription());
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            Logger.d(errorCode);
        }

        /**
         * Every link the page tries to open comes here, and its query values decide the action.
         * Returning true keeps the page where it is; only links with no handled status and no
         * user_id fall through to the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("task", "shouldOverrideUrlLoading");
            String status = Utils.getValue(url, "status");
            String roleId = Utils.getValue(url, "id");
            String isConformLabel = Utils.getValue(url, "is_conform_label");
            String isAudition = Utils.getValue(url, "is_audition");
            String name = Utils.getValue(url, "tag_name");
            String userId = Utils.getValue(url, "user_id");
            String applId = Utils.getValue(url, "appl_id");
            // Status 0 searches artists for the role, 1 opens the apply dialog, 2 fetches role
            // application info, and 4 opens the signing screen with appl_id passed under the
            // noticeId extra. Empty ids become 0: status "2" with id "" and appl_id "7" calls
            // jobsApplyRoleInfo(0, 7).
            if ("0".equals(status) || "1".equals(status) || "2".equals(status) || "4".equals(status)){
                if ("0".equals(status)){
                    intent = new Intent(mContext, NewConditionSearchArtistActivity.class);
                    intent.putExtra("roleId",roleId);
                    intent.putExtra("noticeId", noticeId);
                    startActivity(intent);
                } else if ("1".equals(status)){
                    showDialog(name,isAudition,isConformLabel,roleId);
                } else if ("2".equals(status)) {
                    //执行报名接口
                    jobsApplyRoleInfo(TextUtils.isEmpty(roleId) ? 0 : Integer.parseInt(roleId),TextUtils.isEmpty(applId) ? 0 : Integer.parseInt(applId));
                } else {
                    intent = new Intent(mContext, SignCooperationRightsActivity.class);
                    intent.putExtra("noticeId", TextUtils.isEmpty(applId) ? 0 : Integer.parseInt(applId));
                    intent.putExtra("isArtist", false);
                    startActivity(intent);
                }
            } else {
                //点击头像跳转个人界面
                if (!TextUtils.isEmpty(userId)){
                    if (YmApplication.userId.equals(userId)) {
                        intent = new Intent(mContext, PersonalPageNewActivity.class);
                    } else {
                        intent = new Intent(mContext, PersonalPageNewOActivity.class);
                        intent.putExtra("userId", userId);
                    }
                    startActivity(intent);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            return true;
        }
    }

    /**
     * 发送消息
     */
    public void sendInvite() {
        // Sends the invite card to the poster over RongIM after jobsArtistCheckInvited succeeds.
        // It needs bean from jobsApplyRoleInfo for the work time and title, and
        // YmApplication.userBean for the avatar.
        RYInviteMessage inviteMessage = new RYInviteMessage();
        inviteMessage.setTitle(getString(R.string.rm_message_title));
        inviteMessage.setRoleStr("演艺");
        inviteMessage.setPublishTime(bean.getWork_time());
        inviteMessage.setAcceptType("1");
        inviteMessage.setNoticeId(noticeId + "");
        // Private conversation with imTargetId, or with the poster's id from the notice details
        // when it is empty.
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(TextUtils.isEmpty(imTargetId) ? noticeDetailBean.getPoseter().getId() : imTargetId, Conversation.ConversationType.PRIVATE, inviteMessage);
        message.setSenderUserId(YmApplication.userId);
        // The current user's id, name and avatar are attached to the message so the receiver sees
        // who sent it.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(YmApplication.userId, YmApplication.userName, Uri.parse(YmApplication.userBean.getAvatar())));
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // The fixed text and the role title are passed as the push content and push data of the
        // message.
        RongIM.getInstance().sendMessage(message, "您有新的消息", bean.getTitle(), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                Logger.d("消息添加到本地数据库"+message);
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                Logger.d("消息发送成功"+message);
                // After delivery, a local record with messageId, accept type "1" and the notice id
                // is stored, and the page reloads so it is fetched again.
                RCMessageBean rcMessageBean = new RCMessageBean();
                rcMessageBean.setId(messageId);
                rcMessageBean.setAcceptType("1");
                rcMessageBean.setNoticeId(noticeId + "");
                DbHelper.getInstance().ryMsg().insert(rcMessageBean);
                //刷新页面
                webView.reload();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Logger.d("消息发送失败"+message);
                // On a send failure only a toast is shown; no local record is written and the page
                // is not reloaded.
                showShortToast("消息发送失败");
            }
        });
    }
}
