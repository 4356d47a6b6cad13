/*
 * Manages the list of other videos on the user's profile. Existing videos from the userBean extra
 * fill a three-column grid, new videos are picked from the album, uploaded to OSS and appended,
 * and saving posts the whole list to the profile-asset endpoint. A pick returns in
 * onActivityResult, which fetches temporary OSS credentials in assetRefreshToken. On success
 * upload runs on a new thread, and OssService reports back through the ProgressCallback methods,
 * which post messages to the handler. The handler fills the pending addVideoBean from the
 * uploadPath, fileName and uploadUrl fields set during the upload.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.AddVideoAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.permission.OnPermissionCallback;
import com.ym.yimai.base.permission.PermissionManager;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.AddVideoBean;
import com.ym.yimai.bean.Assets;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.ActionSheetDialog;
import com.ym.yimai.widget.YmToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 其他视频
 */
public class OtherVideoActivity extends BaseActivity implements OssService.ProgressCallback {
    /**
     * Object key of the current upload, built in upload() from the date string, fileName and the
     * file extension; the handler stores it as the item path with a leading slash.
     */
    private String uploadPath;
    /**
     * The user id followed by the upload's millisecond timestamp, so user "42" at time 1234 gives
     * "421234"; the handler saves it as the item name.
     */
    private String fileName;
    private AddVideoAdapter addVideoAdapter;
    @BindView(R.id.ym_toobar_s)
    YmToolbar ym_toobar_s;
    @BindView(R.id.recyclerview_show)
    RecyclerView recyclerview_show;
    private UserBean userBean;
    /**
     * Backing list shared with AddVideoAdapter. The handler adds to it, the delete listener
     * removes from it, and the save step reads it.
     */
    private List<AddVideoBean> addVideoBeans;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    /**
     * Item for the video being uploaded. It is created empty in onActivityResult and completed by
     * the handler when the upload succeeds, so a second pick before that replaces it.
     */
    private AddVideoBean addVideoBean;
    /**
     * Rebuilt from addVideoBeans on each save and holds only the non-blank items.
     */
    private List<Assets> assetsX;
    private String uploadUrl;
    /**
     * True while delete buttons are hidden; the edit button flips it together with every item's
     * showDel flag.
     */
    private boolean isShowEdit = true;
    @BindView(R.id.tv_set_complete)
    TextView tv_set_complete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_video;
    }

    @Override
    protected void initData() {
        super.initData();

        ym_toobar_s.setCenterText(getString(R.string.other_videos));
        ym_toobar_s.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addVideoBeans = new ArrayList<>();
        assetsX = new ArrayList<>();
        // Three columns, with a spacing of 20 passed to SpaceItemDecoration under the key
        // right_decoration.
        recyclerview_show.setLayoutManager(new GridLayoutManager(mContext, 3));
        Map<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 20);
        recyclerview_show.addItemDecoration(new SpaceItemDecoration(map));
        // Without a userBean extra, the grid starts empty but still gets an adapter, so uploads
        // can be added.
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        if (null != userBean) {
            List<UserBean.Video> video = userBean.getVideos();
            if (video != null && video.size() > 0) {
                for (int i = 0; i < video.size(); i++) {
                    AddVideoBean bean = new AddVideoBean();
                    bean.setPath(video.get(i).getPath());
                    bean.setBlank(false);
                    bean.setShowDel(false);
                    bean.setBucket(video.get(i).getBucket());
                    bean.setUrl(video.get(i).getUrl());
                    // Only nonzero ids are copied; an id of 0 leaves the bean's own default.
                    if (video.get(i).getId() != 0) {
                        bean.setId(video.get(i).getId());
                    }
                    addVideoBeans.add(bean);
                }
            }
        }
        setAdapter();
    }

    @OnClick({R.id.rl_add, R.id.tv_set_complete, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                showDialog();
                break;
            case R.id.tv_set_complete:
                // Save posts every non-blank item as asset type 6.
                userProfileAssetReset(6);
                break;
            case R.id.tv_edit:
                if (null != addVideoBeans) {
                    // The first tap shows delete buttons on all items and the next tap hides them;
                    // the adapter is refreshed after either tap.
                    if (isShowEdit) {
                        for (int i = 0; i < addVideoBeans.size(); i++) {
                            addVideoBeans.get(i).setShowDel(true);
                        }
                        isShowEdit = false;
                    } else {
                        for (int i = 0; i < addVideoBeans.size(); i++) {
                            addVideoBeans.get(i).setShowDel(false);
                        }
                        isShowEdit = true;
                    }
                    if (null != addVideoAdapter) {
                        addVideoAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    //请求权限，通过后打开相机或相册
    private void checkPermission(final String permissionStr, final boolean isCamera) {
        // If the user chooses not to be asked again, a hint to open the settings is shown. A plain
        // refusal calls this method again, so the request repeats until it is allowed or blocked.
        PermissionManager.instance().request(OtherVideoActivity.this, new OnPermissionCallback() {

            @Override
            public void onRequestAllow(String permission) {
                Logger.d("onRequestAllow: " + permission);
                openCameraOrPhoto(isCamera);
            }

            @Override
            public void onRequestNoAsk(String permission) {
                Logger.d("onRequestNoAsk: " + permission);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                checkPermission(permissionStr, isCamera);
            }
        }, permissionStr);
    }

    //打开相册或者拍照
    private void openCameraOrPhoto(boolean isCamera) {
        if (isCamera) {//拍摄图片
            AlbumBuilder albumBuilder = com.huantansheng.easyphotos.EasyPhotos.createCamera(this);
            // Both branches start with request code 101, the only code onActivityResult handles.
            albumBuilder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider").start(101);
        } else {//选择图片
            AlbumBuilder build = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, GlideEngine.getInstance());
            // The album picker is set to onlyVideo(); the chosen item comes back in
            // onActivityResult.
            build.setVideo(false)
                    .setGif(false)
                    .onlyVideo()
                    .start(101);
        }
    }

    private void setAdapter() {
        // Creates the adapter once around the shared list, and later calls only refresh it. The
        // item and delete listeners are set again on every call and replace the earlier ones.
        if (null == addVideoAdapter) {
            addVideoAdapter = new AddVideoAdapter(mContext, addVideoBeans);
            recyclerview_show.setAdapter(addVideoAdapter);
        } else {
            addVideoAdapter.notifyDataSetChanged();
        }
        addVideoAdapter.setItemListener(new AddVideoAdapter.ItemListener() {
            @Override
            public void itemClick(View v, int position) {
                // Opens VideoPlayActivity for the tapped item: its stored path is appended to the
                // bucket's base address, together with the current user id and isAudition false.
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("VIDEO_URL", "https://media-bucket.oss.example/" + addVideoBeans.get(position).getPath());
                intent.putExtra("userId", YmApplication.userId);
                intent.putExtra("isAudition", false);
                startActivity(intent);
            }
        });
        addVideoAdapter.setDelListener(new AddVideoAdapter.DelListener() {
            @Override
            public void del(View v, int position) {
                if (null != addVideoBeans) {
                    // Removes the item at position. After the removal the loop continues over the
                    // shorter list, but i has already passed position, so no second item matches.
                    for (int i = 0; i < addVideoBeans.size(); i++) {
                        if (i == position) {
                            addVideoBeans.remove(i);
                        }
                    }
                }
                addVideoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showDialog() {
        // The sheet has a single video entry. It checks the CAMERA permission and then opens the
        // album picker (isCamera false), either at once or after the grant.
        new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setCancelTvMsg(mContext.getString(R.string.cancel))
                .setCancelTvColor(mContext.getColor(R.color.gray_333))
                .setCancelTvSize(18)
                .addSheetItem(getString(R.string.video), mContext.getColor(R.color.gray_333), 18, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (!(PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA))) {
                            checkPermission(Manifest.permission.CAMERA, false);
                        } else {
                            openCameraOrPhoto(false);
                        }
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            // Only the first returned item is used; an empty or missing result shows the
            // unsupported-format toast.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            if (null != resultPhotos && resultPhotos.size() > 0) {
                // The new item starts with empty fields; the handler fills them only after the
                // upload succeeds.
                addVideoBean = new AddVideoBean("", "", "", "", false, false);
                assetRefreshToken(resultPhotos.get(0).path);
            } else {
                showShortToast("图片格式不支持");
            }
        }
    }

    private void assetRefreshToken(final String path) {
        // The stored access token is sent as a query parameter; it is empty if none was saved.
        String accessToken = SpCache.getInstance(mContext).get("access_token", "");
        GetRequest getRequest = (GetRequest) RxHttpUtils.get(YmApi.assetRefreshToken)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true)
                .params("access_token", accessToken);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> t) {
                JSONObject jsonObject = JSON.parseObject(t.data);
                // Code 200 starts the upload. Code 1002 finishes every activity, clears the stored
                // token and opens LoginActivity. Any other code shows the server's msg.
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String accessKeyID = data.getString("access_key_id");
                    String accessKeySecret = data.getString("access_key_secret");
                    String securityToken = data.getString("security_token");
                    // The loading dialog opened here is closed by the handler, as success on 10021
                    // or as failure on 10023.
                    showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));
                     // upload runs off the main thread; its results reach the UI only through
                     // handler messages.
                     new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    upload(path, accessKeyID, accessKeySecret, securityToken);
                                }
                            }).start();
                } else if (1002 == code) {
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

    private void upload(String path, String accessKeyID, String accessKeySecret, String securityToken) {
        // Nothing is uploaded unless all three temporary credentials are non-empty.
        if (!TextUtils.isEmpty(accessKeyID) && !TextUtils.isEmpty(accessKeySecret) && !TextUtils.isEmpty(securityToken)) {
            OssService ossService = new OssService(mContext, accessKeyID, accessKeySecret, securityToken, "http://oss-cn-shenzhen.aliyuncs.com", "media-bucket");
            ossService.initOSSClient();
            // This activity receives the progress, success and failure callbacks for the upload.
            ossService.setProgressCallback(this);
            String userId = SpCache.getInstance(mContext).get("user_id", "");
            fileName = userId + System.currentTimeMillis();
            // Example: date string D, user "42", time 1234 gives D + "421234" + whatever
            // Utils.getExtensionName returns for path.
            uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(path);
            ossService.beginupload(mContext, uploadPath, path);
        }
    }

    /**
     * 完善资料
     */
    private void userProfileAssetReset(final int assetType) {
        Map<String, Object> map = new HashMap<>();
        // The request body has the form {asset_type, assets}. Each entry in assets is tagged with
        // type 6 and keeps its id only when that id is nonzero.
        map.put("asset_type", assetType);
        if (addVideoBeans != null) {
            assetsX.clear();
            for (int i = 0; i < addVideoBeans.size(); i++) {
                if (!addVideoBeans.get(i).isBlank()) {
                    Assets assets = new Assets();
                    assets.setPath(addVideoBeans.get(i).getPath());
                    assets.setBucket(addVideoBeans.get(i).getBucket());
                    assets.setUrl(addVideoBeans.get(i).getUrl());
                    assets.setAsset_type(6);
                    if (addVideoBeans.get(i).getId() != 0) {
                        assets.setId(addVideoBeans.get(i).getId());
                    }
                    assetsX.add(assets);
                }
            }
        }
        // An empty list is never posted; the user is asked to upload a video instead.
        if (assetsX == null || assetsX.size() == 0) {
            showShortToast("请上传视频");
            return;
        }
        map.put("assets", assetsX);
        PostRequest postRequest = (PostRequest) RxHttpUtils.post(YmApi.userProfileAssetReset)
                .baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // Errors are only logged, and the screen stays open.
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> t) {
                JSONObject jsonObject = JSON.parseObject(t.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    // On success, an EventMessage with code 9007 is posted through EventBusUtils
                    // before the screen closes.
                    EventBusUtils.post(new EventMessage.Builder<>().setCode(9007).setFlag("").setEvent(null).create());
                    finish();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                    Logger.d(msg);
                }
            }
        });
    }


    /**
     * Compresses one image with Luban into the app's compress cache directory, and then passes the
     * result to assetRefreshToken just like a picked file. Files under Luban's ignoreBy threshold
     * of 100 KB are left as they are.
     */
    private void compress(final String file) {
        List<String> mickList = new ArrayList<>();
        mickList.add(file);
        Luban.Builder b = Luban.with(this);
        b.load(mickList);//传入要压缩的图片列表
        b.ignoreBy(100);
        b.setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress") + "/");
        // GIFs and empty paths skip compression, because the predicate returns false for them.
        b.filter(new top.zibin.luban.CompressionPredicate() {//设置压缩条件，压缩格式不是.GIF就进行压缩
            @Override
            public boolean apply(String imgPath) {
                return !TextUtils.isEmpty(imgPath) && !imgPath.toLowerCase().endsWith(".gif");
            }
        });
        b.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Logger.d("压缩成功" + (null != file ? file.getName() : "文件为空"));
                if (null != file) {
                    // A null result file ends the flow silently after logging.
                    assetRefreshToken(file.getPath());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("压缩异常" + e.getMessage());
                showShortToast("文件格式不正确");
            }
        });
        b.launch();
    }

    @Override
    public void onProgressCallback(double progress) {
        // Each progress report posts message 10022 to the handler.
        Logger.d("上传进度：" + progress);
        if (null != handler) {
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   " );
        // Built from the object key of the completed request and kept for the handler's 10021
        // case.
        uploadUrl = "https://media-bucket.oss.example/" + request.getObjectKey();
        if (null != handler) {
            handler.sendEmptyMessage(10021);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // The toast is shown here, and message 10023 makes the handler close the dialog as failed.
        showShortToast("上传失败");
        if (null != handler) {
            handler.sendEmptyMessage(10023);
        }
    }

    /**
     * Created as a field with no looper argument, so it runs on the thread that constructs the
     * activity. Case 10021 appends the uploaded item and case 10023 reports failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10021:
                    addVideoBean.setUrl(uploadUrl);
                    addVideoBean.setName(fileName);
                    addVideoBean.setBucket("media-bucket");
                    // The item path gets a leading slash, which uploadPath itself does not have.
                    addVideoBean.setPath("/" + uploadPath);
                    addVideoBean.setShowDel(false);
                    addVideoBeans.add(addVideoBean);
                    setAdapter();
                    // Closes the loading dialog opened in assetRefreshToken and shows it as
                    // successful.
                    dissLoadDiadlog(true);
                    break;
                case 10023:
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (null != handler) {
            // Drops pending upload messages so the handler does not touch the list or the dialog
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
