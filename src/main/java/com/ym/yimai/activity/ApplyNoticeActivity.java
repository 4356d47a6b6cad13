/*
 * Loads the details of a role and lets the user apply to it, optionally attaching a video of up to
 * one minute when the role asks for an audition. initData reads the Intent extras, binds the
 * embedded conversation fragment to a private chat with imTargetId, and fetches the role info.
 * That response fills budget_type, is_audition and the budget fields, which jobsApply reads later
 * when it validates and builds the request. A picked video is uploaded in three steps: a request
 * for temporary storage credentials, an OSS upload on a background thread, and upload callbacks
 * that post to the main-thread handler, which stores the object path in uploadAddImageBean. In the
 * invitation flow, a successful submit is followed by an accept-with-price request and then a
 * custom instant message to the inviter.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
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
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.bean.ApplyNoticeBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.RCMessageBean;
import com.ym.yimai.db.DbHelper;
import com.ym.yimai.rongim.RYInviteMessage;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.ActionSheetDialog;
import com.ym.yimai.widget.EditTextHint;
import com.ym.yimai.widget.FlowLayout;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 立即报名
 */
public class ApplyNoticeActivity extends BaseActivity implements OssService.ProgressCallback {

    /**
     * Toolbar whose centre title and back action are set in initData.
     */
    @BindView(R.id.toobar_e)
    YmToolbar toobar_e;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_quarter_name)
    TextView tv_quarter_name;
    @BindView(R.id.tv_quarter_num)
    TextView tv_quarter_num;
    @BindView(R.id.tv_recruitment_jobs)
    TextView tv_recruitment_jobs;
    @BindView(R.id.tv_workplace)
    TextView tv_workplace;
    @BindView(R.id.tv_working_time)
    TextView tv_working_time;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_grade_des)
    TextView tv_grade_des;
    @BindView(R.id.tv_page_integrit)
    TextView tv_page_integrit;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.tv_audition_requirements)
    LastLineSpaceTextView tv_audition_requirements;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.tv_remuneration)
    TextView tv_remuneration;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.ll_sign)
    RelativeLayout ll_sign;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_image_add)
    LinearLayout ll_image_add;
    @BindView(R.id.rl_add_video)
    RelativeLayout rl_add_video;
    @BindView(R.id.ll_notice_remuneration)
    LinearLayout ll_notice_remuneration;
    @BindView(R.id.et_tax_income)
    EditText et_tax_income;
    @BindView(R.id.rl_tax_income)
    LinearLayout rl_tax_income;
    @BindView(R.id.view_remuneration)
    View view_remuneration;
    @BindView(R.id.ll_flow)
    LinearLayout ll_flow;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;


    /**
     * Role details parsed in jobsApplyRoleInfo; null until that request succeeds, and sendInvite
     * reads its work time and title.
     */
    private ApplyNoticeBean bean;
    /**
     * Application id from the Intent (default -1); sent as "id" only when
     * isJobsArtistCommitAudition is true.
     */
    private int appl_id;
    private int rolesId;
    private int noticeId;
    /**
     * Id of the chat message being answered; sendInvite stores it in the local message table after
     * a successful send.
     */
    private int messageId;
    private String imTargetId;
    private boolean is_audition;
    private boolean is_sign_right_of_portrait;
    /**
     * Pricing mode from the role info: 1 sends max_budget as the price, 2 sends the user's typed
     * quote times 100, and any other value sends no price.
     */
    private int budget_type;
    private int max_budget;
    private int min_budget;
    private int jobType;
    /**
     * Chooses the commit-audition endpoint and the "id" key instead of the plain apply endpoint
     * and "role_id".
     */
    private boolean isJobsArtistCommitAudition;
    private boolean isInvite;

    /**
     * Created empty for each new picker result and filled by the handler after a successful
     * upload; jobsApply treats a non-empty file name as "video uploaded".
     */
    private AddImageBean uploadAddImageBean;
    /**
     * Set on the upload callback thread in onProgressSuccess and read on the main thread in the
     * handler.
     */
    private String uploadUrl;
    /**
     * Object key built in upload; the handler prefixes it with "/" before it is sent as "path".
     */
    private String uploadPath;
    private String fileName;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so its
     * cases can touch views even though the upload callbacks that post to it run elsewhere.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by onProgressSuccess: copies the upload results into the bean, swaps the
                // add placeholder for a rounded thumbnail and closes the loading dialog in its
                // success state.
                case 10021:
                    uploadAddImageBean.setUrl(uploadUrl);
                    uploadAddImageBean.setFileName(fileName);
                    // The path gets a leading slash, e.g. uploadPath "abc.mp4" becomes "/abc.mp4",
                    // and that value is what jobsApply sends.
                    uploadAddImageBean.setPath("/" + uploadPath);
                    uploadAddImageBean.setShowDel(true);
                    ll_image_add.setVisibility(View.GONE);
                    iv_image.setVisibility(View.VISIBLE);
                    EasyGlide.loadRoundCornerImage(mContext, uploadUrl, 12, iv_image);
                    dissLoadDiadlog(true);
                    break;
                // Sent by onProgressFail: closes the loading dialog in its failure state; the bean
                // keeps its empty file name, so submitting stays blocked.
                case 10023:
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applay_notice;
    }

    @Override
    protected void initData() {
        super.initData();

        toobar_e.setCenterText(getString(R.string.notice_enrolment_a));
        // The back button simply finishes the screen without saving anything.
        toobar_e.setBackListener(view -> finish());

        // -1 marks "no application id"; it only matters on the commit-audition path.
        appl_id = getIntent().getIntExtra("appl_id", -1);
        //岗位ID
        rolesId = getIntent().getIntExtra("rolesId", 0);
        noticeId = getIntent().getIntExtra("noticeId", 0);
        jobType = getIntent().getIntExtra("jobType", 1);
        // The default is the field's own starting value, 0.
        messageId = getIntent().getIntExtra("messageId", messageId);
        imTargetId = getIntent().getStringExtra("imTargetId");
        isJobsArtistCommitAudition = getIntent().getBooleanExtra("isJobsArtistCommitAudition", false);
        isInvite = getIntent().getBooleanExtra("isInvite", false);

        // The chat fragment is wired before the role request starts, so the conversation can load
        // while the details are fetched.
        initRm();
        jobsApplyRoleInfo();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, so data is only read on RESULT_OK.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 101:
                // Result keys written by the EasyPhotos picker started with request code 101.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    // A fresh bean with an empty file name, so jobsApply keeps rejecting until
                    // this upload finishes.
                    uploadAddImageBean = new AddImageBean("", "", "", false, false);
                    // Durations are in milliseconds: a 61000 ms clip is refused with a toast, a
                    // 59000 ms clip goes on to credential fetch and upload.
                    if (FileUtils.getLocalVideoDuration(resultPhotos.get(0).path) > 60000) {
                        showShortToast("视频长度不能超过1分钟");
                    } else {
                        assetRefreshToken(resultPhotos.get(0).path);
                    }
                } else {
                    // An empty or missing selection is reported as an unsupported format.
                    showShortToast("视频格式不支持");
                }
                break;
        }
    }

    @OnClick({R.id.iv_image, R.id.tv_apply, R.id.rl_video, R.id.ll_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the portrait-rights signing screen for this role; onMainThread updates the row
            // when event code 9012 arrives.
            case R.id.ll_sign:
                Intent intent = new Intent(mContext, SignPortraitRightsActivity.class);
                intent.putExtra("rolesId", rolesId);
                startActivity(intent);
                break;
            // Submits the application; all checks happen inside jobsApply.
            case R.id.tv_apply:
                jobsApply();
                break;
            case R.id.iv_image:
                showDialog();
                break;
            // The thumbnail and the video area both open the same picker sheet, so tapping an
            // uploaded thumbnail lets the user replace the video.
            case R.id.rl_video:
                showDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping all pending messages keeps upload results that arrive after destruction from
        // updating views of a finished activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        if (message == null) {
            return;
        }
        // Marks the right as signed and disables the row so the signing screen can't be opened
        // again.
        if (9012 == message.getCode()) {
            is_sign_right_of_portrait = true;
            tv_sign.setText(getString(R.string.portrait_contract_y));
            iv_sign.setVisibility(View.GONE);
            ll_sign.setEnabled(false);
        }
    }


    @Override
    public void onProgressCallback(double progress) {
        // Progress is only logged; each report also posts message 10022 to the handler.
        Logger.d("上传进度：" + progress);
        if (handler != null) {
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Reports the failure and hands the dialog update to the handler.
        showShortToast("上传失败");
        if (handler != null) {
            handler.sendEmptyMessage(10023);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        // Builds the public URL of the uploaded object from the fixed bucket host and the
        // request's object key; the handler uses it for the thumbnail.
        uploadUrl = "https://" + "yimai-app-public" + "." + "oss-cn-shenzhen" + ".aliyuncs.com" + "/" + request.getObjectKey();
        if (handler != null) {
            handler.sendEmptyMessage(10021);
        }
    }


    /**
     * 初始化会话界面，连接融云并设置用户信息提供者
     */
    private void initRm() {

        // The fragment comes from the layout; if it is absent, neither the chat connection nor the
        // user-info provider is set up.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // Conversation URI for a private chat with imTargetId, which the fragment uses to choose
        // which conversation to show.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", imTargetId).build();
        if (fragment != null) {
            fragment.setUri(uri);

            // Connects with the token stored under "RIM_Token" (empty string when none); every
            // callback only logs.
            RongIM.connect(SpCache.getInstance(mContext).get("RIM_Token", ""), new RongIMClient.ConnectCallbackEx() {
                @Override
                public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    Logger.d("错误码++++++" + databaseOpenStatus);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.d("错误码++++++" + errorCode);
                }

                @Override
                public void onTokenIncorrect() {
                    Logger.d("错误码++++++");
                }

                @Override
                public void onSuccess(String s) {
                    Logger.d("当前 token 对应的用户 id++++++" + s);
                }
            });

            // The second argument asks the SDK to cache the info the provider supplies; the
            // provider itself delegates to findUserById.
            RongIM.setUserInfoProvider(userId -> {
                Logger.d("根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK   " + userId);
                return findUserById(userId);
            }, true);
        }


    }

    /**
     * Starts an asynchronous lookup and returns null at once; when the response succeeds, the
     * user's id, name and avatar are pushed into the SDK cache with refreshUserInfoCache, which is
     * how the chat learns the details.
     */
    private UserInfo findUserById(String userId) {
        GetRequest getRequest = (GetRequest) RxHttpUtils.get(YmApi.imUser + userId).baseUrl(YmApi.BaseCommand).accessToken(true);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                String data = stringCacheResult.data;
                JSONObject jasonObject = JSON.parseObject(data);
                // Every response here is parsed as JSON with an integer "code"; 200 carries "data"
                // and other codes carry "msg".
                int code = jasonObject.getInteger("code");

                if (200 == code) {//获取数据成功
                    JSONObject da = jasonObject.getJSONObject("data");
                    String id = da.getString("id");
                    String name = da.getString("name");
                    String avatar = da.getString("avatar");
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, name, Uri.parse(avatar)));
                } else {
                    String msg = jasonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
        return null;
    }


    /**
     * 报名，邀约
     */
    private void jobsApply() {
        // Checks run in order: the quote for budget type 2, then the uploaded video when the role
        // requires an audition; either failure shows a toast and sends nothing.
        Map<String, Object> map = new HashMap<>();
        String inputIncome = et_tax_income.getText().toString();

        // A quote is needed only in the user-priced mode; budget type 1 ignores the input field.
        if (budget_type == 2 && TextUtils.isEmpty(inputIncome)) {
            showShortToast("请输入您的合作报价");
            return;
        }

        // The file name is set only by the handler after a successful upload, so a picked but
        // unfinished upload still fails this check.
        if (is_audition) {
            if (uploadAddImageBean == null || TextUtils.isEmpty(uploadAddImageBean.getFileName())) {
                showShortToast("请上传试镜要求的试镜视频");
                return;
            }
        }

        // The commit-audition path identifies the existing application by appl_id; the normal path
        // identifies the role by rolesId.
        if (isJobsArtistCommitAudition) {
            map.put("id", appl_id);
        } else {
            map.put("role_id", rolesId);
        }
        // Price example: budget type 1 with max_budget 30000 sends 30000; type 2 with input "50"
        // sends 5000. The input must parse as an int.
        if (1 == budget_type) {
            map.put("price", max_budget);
        } else if (2 == budget_type) {
            map.put("price", Integer.parseInt(inputIncome) * 100);
        }
        // Audition submissions carry the bucket, the slash-prefixed object path and type 3; others
        // send empty strings and type 0.
        if (is_audition) {
            map.put("bucket", "yimai-app-public");
            map.put("path", uploadAddImageBean.getPath());
            map.put("type", 3);
        } else {
            map.put("bucket", "");
            map.put("path", "");
            map.put("type", 0);
        }

        // The endpoint follows the same flag that chose "id" or "role_id" above.
        PostRequest postRequest = (PostRequest) RxHttpUtils.post(isJobsArtistCommitAudition ? YmApi.jobsArtistCommitAudition : YmApi.jobsApply).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                String data = stringCacheResult.data;
                JSONObject jasonObject = JSON.parseObject(data);
                int code = jasonObject.getInteger("code");
                if (200 == code) {//获取数据成功
                    // On the commit-audition path a success is followed by accepting the
                    // invitation, with the price computed the same way as in the request.
                    if (isJobsArtistCommitAudition)
                    {
                        if (1 == budget_type) {
                            jobsArtistCheckInvited(appl_id, max_budget);
                        } else if (2 == budget_type) {
                            jobsArtistCheckInvited(appl_id, Integer.parseInt(inputIncome) * 100);
                        }
                    } else {
                        // The plain application ends here: the result screen opens and this one
                        // closes.
                        launchActivity(new Intent(mContext, ApplyNoticeResultActivity.class));
                        finish();
                    }
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jasonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }


    /**
     * 获取报名角色详情
     */
    private void jobsApplyRoleInfo() {
        // The role is looked up by rolesId alone; timeStamp(true) adds the request library's
        // timestamp option.
        Map<String, Object> map = new HashMap<>();
        map.put("id", rolesId);

        PostRequest postRequest = (PostRequest) RxHttpUtils.post(YmApi.jobsApplyRoleInfo).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map)).timeStamp(true);
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                String data = stringCacheResult.data;
                JSONObject jasonObject = JSON.parseObject(data);
                int code = jasonObject.getInteger("code");

                if (200 == code) {//获取数据成功
                    JSONObject da = jasonObject.getJSONObject("data");
                    // The response "data" is mapped onto ApplyNoticeBean; a null result leaves
                    // every view and field unchanged.
                    bean = JSON.toJavaObject(da, ApplyNoticeBean.class);
                    if (bean == null) return;

                    String address = bean.getAddress();
                    String work_time = bean.getWork_time();
                    int complete_precent = bean.getComplete_precent();
                    // These assignments fill the activity fields that jobsApply later validates
                    // and prices against.
                    is_sign_right_of_portrait = bean.isIs_sign_right_of_portrait();
                    budget_type = bean.getBudget_type();
                    String header = bean.getHeader();
                    max_budget = bean.getMax_budget();
                    min_budget = bean.getMin_budget();
                    int number = bean.getNumber();
                    String title = bean.getTitle();//岗位
                    String tag_name = bean.getTag_name();//岗位类型
                    String sex = bean.getSex();
                    bean.getNotice();
                    String audition_desc = bean.getAudition_desc();
                    is_audition = bean.isIs_audition();

                    // When sex is empty, the either-sex string takes its place, e.g. tag "Model",
                    // sex "", number 3 gives "Model" + either_sex + "3" + reputation_num.
                    tv_recruitment_jobs.setText(tag_name + (TextUtils.isEmpty(sex) ? mContext.getString(R.string.either_sex) : sex) + number + mContext.getString(R.string.reputation_num));
                    if (!TextUtils.isEmpty(address)) {
                        tv_workplace.setText(address);
                    }
                    if (!TextUtils.isEmpty(work_time)) {
                        tv_working_time.setText(work_time);
                    }
                    tv_name.setText(YmApplication.userName);
                    tv_page_integrit.setText(complete_precent + "%");

                    // Grade buckets by completion percentage: under 50, 50 to 69, 70 to 80, and 90
                    // or more each set their own string; 81 to 89 matches none and leaves the text
                    // as it was.
                    if (complete_precent < 50) {
                        tv_grade.setText(getString(R.string.range));
                    } else if (complete_precent >= 50 && complete_precent < 70) {
                        tv_grade.setText(getString(R.string.low));
                    } else if (complete_precent >= 70 && complete_precent <= 80) {
                        tv_grade.setText(getString(R.string.excellence));
                    } else if (complete_precent >= 90) {
                        tv_grade.setText(getString(R.string.evaluate));
                    }
                    // Only audition roles show the video area and the audition description.
                    if (is_audition) {
                        rl_add_video.setVisibility(View.VISIBLE);
                        tv_audition_requirements.setText(audition_desc);
                    } else {
                        rl_add_video.setVisibility(View.GONE);
                    }

                    EasyGlide.loadCircleImage(mContext, header, iv_head, R.drawable.icon_notice_user);
                    // Fixed pricing shows max_budget formatted per person and hides the quote
                    // input; user pricing hides the fixed amount and shows the input with a 16 dp
                    // grey hint bound to et_tax_income.
                    if (1 == budget_type) {
                        ll_notice_remuneration.setVisibility(View.VISIBLE);
                        tv_remuneration.setText(Utils.formatMoney(max_budget) + mContext.getString(R.string.element) + "/" + mContext.getString(R.string.person));
                        rl_tax_income.setVisibility(View.GONE);
                        view_remuneration.setVisibility(View.VISIBLE);
                    } else if (2 == budget_type) {
                        ll_notice_remuneration.setVisibility(View.GONE);
                        rl_tax_income.setVisibility(View.VISIBLE);
                        EditTextHint adsHalfYear = new EditTextHint(ApplyNoticeActivity.this, mContext.getString(R.string.tax_income), R.id.et_tax_income);
                        adsHalfYear.hintColor(getColor(R.color.gray_999)).hintSizeInDp(16).showHint();
                        view_remuneration.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(title)) {
                        tv_quarter_name.setText(title);
                    }
                    // This line uses the raw sex value with a tab after the tag, so an empty sex
                    // adds nothing here.
                    tv_quarter_num.setText(tag_name + "\t" + sex + number + getString(R.string.reputation_num));
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jasonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }


    /**
     * 同意邀约并提交报价，成功后发送邀请消息
     */
    private void jobsArtistCheckInvited(int id, int price) {
        // Accepts the invitation with the given price; called only from jobsApply's
        // commit-audition branch.
        Map<String, Object> map = new HashMap<>();

        map.put("id", id);
        // is_agree is always true here, so the request can only accept, never decline.
        map.put("is_agree", true);
        map.put("price", price);

        // Because this runs only when isJobsArtistCommitAudition is true, the ternary resolves to
        // the commit-audition endpoint.
        PostRequest postRequest = (PostRequest) RxHttpUtils.post(isJobsArtistCommitAudition ? YmApi.jobsArtistCommitAudition : YmApi.jobsApply).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                String data = stringCacheResult.data;
                JSONObject jasonObject = JSON.parseObject(data);
                int code = jasonObject.getInteger("code");

                if (200 == code) {//获取数据成功
                    // Only after the server accepts does the chat invitation go out.
                    sendInvite();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jasonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }


    /**
     * 发送融云邀请消息
     */
    public void sendInvite() {
        //创建自定义消息对象
        RYInviteMessage bean = new RYInviteMessage();
        // Fills the custom invitation message; the publish time comes from the loaded role bean,
        // so the role info must have loaded first.
        bean.setTitle(getString(R.string.rm_message_title));
        bean.setRoleStr("演艺");
        bean.setPublishTime(this.bean.getWork_time());
        bean.setAcceptType("1");
        bean.setNoticeId("" + noticeId);

        //将消息实体类封装成融云消息对象
        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(imTargetId, Conversation.ConversationType.PRIVATE, bean);
        //设置发送者ID
        myMessage.setSenderUserId(YmApplication.userId);
        //设置当前用户信息（用户名称和头像）
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(YmApplication.userId, YmApplication.userName, Uri.parse(YmApplication.userBean.getAvatar())));
        //消息中是否携带发送者的信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // The second and third arguments are the push content and the push data, here a fixed
        // prompt and the role title.
        RongIM.getInstance().sendMessage(myMessage, "您有新的消息", this.bean.getTitle(), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                Logger.d("消息添加到本地数据库" + message);
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                //消息发送成功时调用
                Logger.d("消息发送成功" + message);
                // After a successful send, a record of the answered message with accept type "1"
                // is stored locally before the result screen opens.
                RCMessageBean rcMessageBean = new RCMessageBean();
                rcMessageBean.setId(messageId);
                rcMessageBean.setAcceptType("1");
                rcMessageBean.setNoticeId("noticeId");
                DbHelper.getInstance().ryMsg().insert(rcMessageBean);

                launchActivity(new Intent(mContext, ApplyNoticeResultActivity.class));
                finish();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Logger.d("消息发送失败" + message);
                // A failed send only shows a toast; the user stays on this screen and the local
                // record is not written.
                showShortToast("消息发送失败");
            }
        });
    }


    ////////////////////////////上传视频//////////////////////////////////

    /**
     * 请求获取账号和密钥
     */
    private void assetRefreshToken(String url) {
        // Fetches temporary storage credentials; the access token is also passed as a query
        // parameter alongside accessToken(true).
        GetRequest getRequest = (GetRequest) RxHttpUtils.get(YmApi.assetRefreshToken).baseUrl(YmApi.BaseCommand).accessToken(true).params("access_token", SpCache.getInstance(mContext).get("access_token", "")).timeStamp(true);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                String data = stringCacheResult.data;
                JSONObject jasonObject = JSON.parseObject(data);
                int code = jasonObject.getInteger("code");

                if (200 == code) {//获取数据成功
                    JSONObject daata = jasonObject.getJSONObject("data");
                    // Three credentials are taken from the response "data" and passed straight to
                    // upload.
                    String accessKeyId = daata.getString("access_key_id");
                    String accessKeySecret = daata.getString("access_key_secret");
                    String securityToken = daata.getString("security_token");

                    // The loading dialog is shown before the upload starts, and the handler later
                    // closes it in its success or failure state.
                    showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));
                    // The upload runs on a new thread rather than the main thread; its results
                    // come back through the progress callbacks.
                    new Thread(() -> upload(url, accessKeyId, accessKeySecret, securityToken)).start();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jasonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    private void upload(String fileUrl, String accessKeyId, String accessKeySecret, String securityToken) {

        // The OSS client is built only when all three credentials are non-empty.
        if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret) && !TextUtils.isEmpty(securityToken)) {
            OssService ossService = new OssService(mContext, accessKeyId, accessKeySecret, securityToken, "http://oss-cn-shenzhen.aliyuncs.com", "yimai-app-public");
            ossService.initOSSClient();
            // This activity receives the progress, success and failure callbacks.
            ossService.setProgressCallback(this);

            // The name combines the stored user id and the current time in milliseconds, e.g. user
            // "12" at time 5000 gives "125000".
            fileName = SpCache.getInstance(mContext).get("user_id", "") + System.currentTimeMillis();
            // The object key is the current date string, then the file name, then the extension
            // Utils derives from the local path.
            uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(fileUrl);

            ossService.beginupload(mContext, uploadPath, fileUrl);
        }
    }

    /**
     * Compresses one image with Luban into the "compress" cache directory, then uploads the result
     * through the same credential step.
     */
    private void compress(String pa) {

        List<String> list = new ArrayList<>();
        list.add(pa);

//压缩
        Luban.Builder watermark = Luban.with(this)
                .load(list)
                .ignoreBy(100)
                .setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress") + "/")
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Logger.d("压缩成功" + (file != null ? file.getName() : "文件为空"));
                        // The compressed file's path goes through the same credential and upload
                        // chain as a picked video.
                        assetRefreshToken(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("压缩异常" + e.getMessage());
                        showShortToast("文件格式不正确");
                    }
                });
        watermark.launch();
    }


    /**
     * true opens the camera with the app's "<package>.fileprovider" authority; false opens the
     * album restricted to videos by onlyVideo. Both use request code 101, which onActivityResult
     * handles.
     */
    private void openCameraOrPhoto(boolean isOpenCameraOrPhoto) {//是否默认拍照
        if (isOpenCameraOrPhoto) {
            com.huantansheng.easyphotos.EasyPhotos.createCamera(this)
                    .setFileProviderAuthority(mContext.getPackageName() + ".fileprovider")
                    .start(101);
        } else {
            com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                    .setVideo(false)
                    .setGif(false)
                    .onlyVideo()
                    .start(101);
        }

    }

    /**
     * The sheet has one video item; a missing CAMERA permission is requested first, otherwise the
     * album opens directly.
     */
    private void showDialog() {
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCancelOutside(true).setCancelTvMsg(mContext.getString(R.string.cancel)).setCancelTvColor(mContext.getColor(R.color.gray_333)).setCancelTvSize(18)
                .addSheetItem(getString(R.string.video), mContext.getColor(R.color.gray_333), 18, position -> {
                    if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                        checkPermission(Manifest.permission.CAMERA, false);
                    } else {
                        openCameraOrPhoto(false);
                    }
                }).show();
    }

    /**
     * Requests one permission and opens the picker in the given mode once granted.
     */
    private void checkPermission(String permissionStr, final boolean isCamera) {
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                Logger.d("onRequestAllow: " + permission);
                openCameraOrPhoto(isCamera);
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                // A plain refusal asks again, so the prompt repeats until the user allows it or
                // chooses not to be asked.
                checkPermission(permissionStr, isCamera);
            }

            @Override
            public void onRequestNoAsk(String permission) {
                Logger.d("onRequestNoAsk: " + permission);
                // After "don't ask again" the system won't prompt, so the user is told to enable
                // the camera in the phone settings.
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }
        }, permissionStr);
    }
}
