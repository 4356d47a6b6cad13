/*
 * Lets a newly signed-in user take a face photo, shows it, and submits it before entering the main
 * screen. A tap on the placeholder or the photo checks camera permission and launches the
 * EasyPhotos capture with request code 101. onActivityResult hands the first returned path to
 * compress, whose Luban callback keeps or converts the file to JPEG, stores its Base64 text in
 * base64Image and calls assetRefreshToken. That request fetches temporary OSS credentials, then
 * upload runs on a worker thread, and the OssService callbacks post messages to handler, which
 * updates the views on the main thread. The save action sends base64Image through userFace, and on
 * success stores the Intent's access token and restarts at MainActivity.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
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
import com.ym.yimai.utils.BitmapUtils;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.PicUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.YmToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传人像页面
 */
public class UploadPersonFacePhotoActivity extends BaseActivity implements OssService.ProgressCallback {

    @BindView(R.id.toolbar)
    YmToolbar toolbar;

    /**
     * Placeholder shown until an upload succeeds; message 10021 hides it and reveals iv_photo_y.
     */
    @BindView(R.id.rl_photo_n)
    RelativeLayout rl_photo_n;
    /**
     * 选择相册或拍照
     */
    @BindView(R.id.rl_add_photo)
    RelativeLayout rl_add_photo;
    /**
     * 加载图片
     */
    @BindView(R.id.iv_photo_y)
    ImageView iv_photo_y;
    /**
     * Save button; its click is rejected until base64Image has been filled by a successful
     * compression.
     */
    @BindView(R.id.tv_save_go_home)
    TextView tv_save_go_home;
    /**
     * fileName and uploadPath are set in upload just before beginupload; uploadUrl is set in
     * onProgressSuccess and read by the handler when message 10021 arrives.
     */
    private String fileName, uploadPath, uploadUrl;
    /**
     * Access token taken from the launching Intent; it is written to SpCache only when the user
     * skips this step or when userFace succeeds.
     */
    private String token;
    /**
     * Base64 text of the compressed, and possibly converted, image; null until compress succeeds,
     * and it is what userFace submits whether or not the OSS upload has finished.
     */
    private String base64Image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_person_face_photo;
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar.setCenterText(getString(R.string.upload_face_photo));
        toolbar.setBackVisible(View.GONE);
        toolbar.setDoubleImageResAndText(0, getString(R.string.jump));
        // Read once here; if the extra is absent, token is null and that null is what gets stored
        // on skip or submit.
        token = getIntent().getStringExtra("access_token");
        // Skipping the face step: the token is stored first so the next screen can read it, then
        // the activities tracked by ActivityManagers are finished before MainActivity is launched.
        toolbar.setDoubleClickListener(v -> {
            SpCache.getInstance(mContext).put("access_token", token);
            ActivityManagers.getInstance().finishAllActivity();
            launchActivity(new Intent(mContext, MainActivity.class));
        });

    }

    /**
     * Created on the main thread when the activity is constructed, so messages posted from OSS
     * callbacks on other threads are handled where views may be touched. 10021 follows
     * onProgressSuccess and 10023 follows onProgressFail; any other code, such as the 10022 sent
     * on each progress tick, matches no case and is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10021:
                    rl_photo_n.setVisibility(View.GONE);
                    iv_photo_y.setVisibility(View.VISIBLE);
                    // uploadUrl was assigned before this message was posted, so the image loads
                    // from the uploaded object with rounded corners (12).
                    EasyGlide.loadRoundCornerImage(mContext, uploadUrl, 12, iv_photo_y);
                    // Closes the loading dialog opened in assetRefreshToken, passing true here for
                    // success and false in the 10023 case for failure.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101, used by both camera launches, is handled; a cancelled capture
        // does not return RESULT_OK and is ignored.
        if (RESULT_OK == resultCode && requestCode == 101) {//相册或者拍照的路径
            // EasyPhotos returns its picks under this key; only the first photo is used, and a
            // null or empty list is reported as an unsupported format.
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && photos.size() > 0) {
                compress(photos.get(0).path);
            } else {
                showShortToast("图片格式不支持");
            }
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission(final String permissionStr) {
        // Each outcome is handled separately: allow starts the same camera capture as onClick,
        // refuse asks again by recursing with the same permission, and "do not ask again" only
        // shows a toast pointing the user to system settings.
        PermissionManager.instance().request(UploadPersonFacePhotoActivity.this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                Logger.d("onRequestAllow: " + permission);

                AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createCamera(UploadPersonFacePhotoActivity.this);
                builder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
                builder.start(101);
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                // Re-requests at once, so the prompt repeats for as long as the user keeps
                // refusing without choosing "do not ask again".
                checkPermission(permissionStr);
            }

            @Override
            public void onRequestNoAsk(String permission) {
                Logger.d("onRequestNoAsk: " + permission);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }
        }, permissionStr);
    }

    /**
     * The placeholder and the displayed photo share one action, so tapping an uploaded image
     * retakes it; the save button submits.
     */
    @OnClick({R.id.rl_add_photo, R.id.iv_photo_y, R.id.tv_save_go_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_photo:
            case R.id.iv_photo_y://选择图片
                // With camera permission already granted the capture starts directly; otherwise
                // checkPermission requests it and starts the capture from its allow callback.
                if (PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createCamera(UploadPersonFacePhotoActivity.this);
                    // The FileProvider authority must match the one declared for this package,
                    // because the camera output is shared through a content URI under that
                    // authority.
                    builder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
                    builder.start(101);
                } else {
                    checkPermission(Manifest.permission.CAMERA);
                }

                break;
            case R.id.tv_save_go_home://保存并去主页
                // base64Image is set only after compression succeeds, so this blocks submission
                // until a photo has been taken and processed.
                if (TextUtils.isEmpty(base64Image)) {
                    showShortToast("请上传人脸照片");
                    return;
                }
                userFace();
                break;
        }
    }

//============================================================上传文件 START =========================================================

    /**
     * 压缩文件
     *
     * @param filePath
     */
    private void compress(String filePath) {
        // Luban takes a list, so the single path is wrapped; launch runs the work asynchronously
        // and reports through the listener set below.
        List<String> files = new ArrayList<>();
        files.add(filePath);
        Luban.Builder builder = Luban.with(this);
        builder.load(files);
        // Files of 100 KB or less are passed through without compression.
        builder.ignoreBy(100);
        builder.setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress") + "/");
        // The filter decides which inputs get compressed: an empty path or a .gif returns false
        // and the file is left as is. The check is case-insensitive, so IMG.GIF also matches.
        builder.filter(path -> {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            return !path.toLowerCase().endsWith(".gif");
        });
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Logger.d(file.getName());
                // JPEG and PNG are uploaded unchanged; any other type is first re-encoded as a
                // JPEG file beside the original.
                String type = PicUtils.getImgMimeType(file);//获取图片的mimType image/jpeg
                //如果文件格式是jpg或者png，就不用转了
                File file4 = null;
                if ("image/jpeg".equals(type) || "image/png".equals(type)) {
                    file4 = file;
                    assetRefreshToken(file4.getPath());
                } else {
                    // Replaces everything after the last dot with jpg, so /cache/compress/a.webp
                    // becomes /cache/compress/a.jpg; a path with no dot gives an empty prefix and
                    // the new name is just jpg.
                    String newName = file.getPath().substring(0, file.getPath().lastIndexOf('.') + 1) + "jpg";
                    file4 = PicUtils.convertToJpgFile(file.getPath(), newName);//转为jpg
                    assetRefreshToken(file4.getPath());
                }
                // The Base64 text comes from the same file that is uploaded, so the submitted
                // image matches the one displayed.
                base64Image = BitmapUtils.imageToBase64Str(file4.getPath());

            }

            @Override
            public void onError(Throwable e) {
                // Compression failure ends the flow here: no credentials are requested and
                // base64Image keeps whatever value it had before.
                Logger.d("压缩异常" + e.getMessage());
                showShortToast("文件格式不正确");
            }
        });
        builder.launch();

    }

    /**
     * 根据阿里云获取凭证
     */
    private void assetRefreshToken(String path) {

        // Uses the access token stored in SpCache, or an empty string if none is stored, not the
        // token field read from the Intent.
        RxHttpUtils.get(YmApi.assetRefreshToken)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true)
                .params("access_token", SpCache.getInstance(mContext).get("access_token", ""))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> objectCacheResult) {
                        // The body is parsed by hand. With code 200, data holds the key id, the
                        // secret and the security token. Code 1002 clears the stored token and
                        // sends the user to LoginActivity, and any other code shows the server's
                        // msg.
                        JSONObject msg = JSON.parseObject(objectCacheResult.data);
                        int code = msg.getInteger("code");
                        if (200 == code) {
                            JSONObject dataObj = msg.getJSONObject("data");
                            String access_key_id = dataObj.getString("access_key_id");
                            String access_key_secret = dataObj.getString("access_key_secret");
                            String security_token = dataObj.getString("security_token");

                            //token都获取到了，开始上传
                            showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));
                            // upload runs on a new thread so the OSS work does not start on the
                            // main thread; results come back to this activity through the
                            // ProgressCallback methods.
                            new Thread(() -> upload(path, access_key_id, access_key_secret, security_token)).start();

                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String errMsg = msg.getString("msg");
                            showShortToast(errMsg);
                        }
                    }
                });
    }

    /**
     * 上传
     *
     * @param path
     */
    private void upload(String path, String access_key_id, String access_key_secret, String security_token) {
        // If any of the three credentials is empty, the method does nothing and no upload is
        // started.
        if (!TextUtils.isEmpty(access_key_id) && !TextUtils.isEmpty(access_key_secret) && !TextUtils.isEmpty(security_token)) {
            // A new client is built for each upload from the temporary credentials with a fixed
            // endpoint and bucket; the progress callback is registered before beginupload starts
            // the transfer.
            OssService ossService = new OssService(mContext, access_key_id, access_key_secret, security_token, "https://oss-cn-shenzhen.aliyuncs.com", "example-public-bucket");
            ossService.initOSSClient();
            ossService.setProgressCallback(this);
            // The object name is the stored user id followed by the current time in milliseconds,
            // e.g. user 42 at 1234 gives 421234; uploadPath then prefixes the date string and
            // appends the source file's extension.
            fileName = SpCache.getInstance(mContext).get("user_id", "") + System.currentTimeMillis();
            uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(path);
            ossService.beginupload(mContext, uploadPath, path);
        }
    }

    @Override
    public void onProgressCallback(double progress) {
        Logger.d("上传进度：" + progress);
        if (handler != null) {
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        showShortToast("上传失败");
        if (handler != null) {
            handler.sendEmptyMessage(10023);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   " );
        // The public URL is a fixed host prefix plus the object key that upload built as
        // uploadPath; it must be assigned before the message is posted because the handler reads
        // it.
        uploadUrl = ("https://example-public-bucket.files.example/" + request.getObjectKey());
        if (handler != null) {
            handler.sendEmptyMessage(10021);
        }
    }
//============================================================上传文件 END  =========================================================

    /**
     * 提交人脸照片
     */
    private void userFace() {
        // The request body is the JSON object {"image": base64Image}.
        Map<String,String> params = new HashMap<>();
        params.put("image",base64Image);
        RxHttpUtils.post(YmApi.userFace)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> objectCacheResult) {
                        Logger.d(objectCacheResult);
                        // Codes are handled as in assetRefreshToken, except that 200 stores the
                        // Intent's token and replaces the screen with MainActivity.
                        JSONObject msg = JSON.parseObject(objectCacheResult.data);
                        int code = msg.getInteger("code");
                        if (200 == code) {
                            SpCache.getInstance(mContext).put("access_token",token);
                            ActivityManagers.getInstance().finishAllActivity();
                            launchActivity(new Intent(mContext,MainActivity.class));
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String errMsg = msg.getString("msg");
                            showShortToast(errMsg);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Drops messages still queued so none is handled after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
