/*
 * Lets the user keep up to five cover photos: it loads the current covers from the user endpoint
 * into a three-column grid, adds new ones from the camera or album, and sends the final list back
 * to the server. Adding a photo runs as a chain: a permission check, the picker with request code
 * 101, Luban compression with conversion to JPEG when needed, a token request for temporary
 * storage credentials, and then an upload on a background thread. The upload callbacks post
 * message codes to a main-thread Handler, which inserts the finished entry into the grid. The grid
 * list always ends with a blank placeholder entry that opens the add dialog, and the counter text
 * subtracts that entry. Any server reply with code 1002 clears the stored access token, closes all
 * activities and opens the login screen.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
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
import com.ym.yimai.adapter.AddImageAdapter;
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
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.bean.Assets;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.PicUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.CameraPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Each OssService created in upload registers this activity as its progress listener, so the three
 * callbacks below receive the upload outcome and pass it to handler as message codes.
 */
public class SetCoverActivity extends BaseActivity implements OssService.ProgressCallback{

    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.ym_toobar_s)
    YmToolbar ym_toobar_s;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_image_num)
    TextView tv_image_num;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_image_add)
    ImageView iv_image_add;
    @BindView(R.id.tv_set_complete)
    TextView tv_set_complete;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private AddImageAdapter addImageAdapter;
    /**
     * Grid entries in display order: real images first, then at most one blank placeholder at the
     * end; the upload handler drops the placeholder once five images are present.
     */
    private List<AddImageBean> addImageBeans = new ArrayList<>();
    private CameraPhotoDialog cameraPhotoDialog;
    private FragmentManager fragmentManager;
    private UserBean bean;
    /**
     * Created in onActivityResult before compression starts and filled in by handler when the
     * upload succeeds; a second pick before that point replaces it.
     */
    private AddImageBean uploadAddImageBean;
    /**
     * Toggled by the edit button and copied into showDel on every non-blank entry.
     */
    private boolean isEdit = false;
    /**
     * Rebuilt from the grid on each completion request and sent as the assets array.
     */
    private List<Assets> assetsF;
    private String bucketName;
    /**
     * fileName, uploadPath and uploadUrl are written by upload and onProgressSuccess away from the
     * main thread, and handler reads them when message 10021 arrives.
     */
    private String fileName;
    private String uploadPath;
    private String uploadUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_cover;
    }

    @Override
    protected void initData() {
        super.initData();
        // 设置图片张数显示
        tv_image_num.setText(getString(R.string.image_photos, 0, 5));
        // 顶部栏
        ym_toobar_s.setCenterText(getString(R.string.set_cover));
        ym_toobar_s.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        assetsF = new ArrayList<>();
        // 设置添加按钮标志
        addImageBeans.add(new AddImageBean("", "", "", true, false));
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        // Creates the adapter over the same list object, so later changes to addImageBeans only
        // need a notify call.
        setImageAdapter();
        // 请求数据
        getUserMe();
    }

    @OnClick({R.id.rl_add, R.id.tv_edit, R.id.tv_set_complete, R.id.tv_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_add:
                // 弹出添加图片的dialog
                showCameraDialog();
                break;
            case R.id.tv_edit:
                // 编辑图片，删除图片功能
                isEdit = !isEdit;
                if (addImageBeans != null){
                    for (int i = 0; i < addImageBeans.size(); i++){
                        if (!addImageBeans.get(i).isBlank()) {
                            addImageBeans.get(i).setShowDel(isEdit);
                        }
                    }
                }
                // A full rebind is needed because several entries may change at once.
                addImageAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_set_complete:
                // 完成设置
                userProfileAssetReset(5);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 动态权限请求
     * @param permissionStr
     */
    private void checkPermission(final String permissionStr, final boolean isCamera) {
        // A refusal re-issues the same request straight away, so the prompt repeats until the user
        // allows it or picks "don't ask again"; only the allow path opens the picker.
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionStr) {
                Logger.d("onRequestAllow: " + permissionStr);
                openCameraOrPhoto(isCamera);
            }

            @Override
            public void onRequestNoAsk(String permissionStr) {
                Logger.d("onRequestNoAsk: " + permissionStr);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                // Recursion keeps the original isCamera flag, so a later approval still opens the
                // source the user chose.
                checkPermission(permissionStr, isCamera);
            }
        }, permissionStr);
    }

    /**
     * 打开相机或相册
     */
    private void openCameraOrPhoto(boolean isCamera) {
        // Both branches start with request code 101, which onActivityResult handles the same way
        // for both.
        if (isCamera) {
            // 单张拍照
            AlbumBuilder abJpgPng = com.huantansheng.easyphotos.EasyPhotos.createCamera(this);
            // The camera needs a FileProvider authority to pass the capture file URI to the camera
            // app; here it is built from the package name plus ".fileprovider".
            abJpgPng.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
            abJpgPng.start(101);
        }else {
            // 从相册选择照片
            AlbumBuilder abNotGifNotVideo = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());
            // Videos and GIFs are hidden from the album so that only still images reach
            // compression.
            abNotGifNotVideo.setVideo(false);
            abNotGifNotVideo.setGif(false);
            abNotGifNotVideo.start(101);
        }
    }

    /**
     * 调用组件压缩图片
     *
     * @param uri 图片路径
     */
    private void compress(String uri) {
        // Luban takes a list of sources, even though only one photo is compressed here.
        List<String> list = new ArrayList<>();
        list.add(uri);
        Luban.Builder compress = Luban.with(this);
        compress.load(list);
        // Files smaller than 100 KB are left uncompressed.
        compress.ignoreBy(100);
        String rootPath = FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress");
        // Output goes into a "compress" folder under the cache root, and the trailing slash is
        // added for Luban's target path.
        compress.setTargetDir(rootPath + "/");
        compress.filter(new top.zibin.luban.CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Empty paths and GIF files fail the filter and are passed on without compression;
                // a GIF then reaches the MIME check below and is converted.
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        });
        compress.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                Logger.d("压缩成功" + (file == null ? "文件为空" : file.getName()));
                String imgMimeType = PicUtils.getImgMimeType(file);
                // JPEG and PNG output is uploaded as is; any other type goes through JPEG
                // conversion first.
                if ("image/jpeg".equals(imgMimeType) || "image/png".equals(imgMimeType)) {
                    assetRefreshToken(file.getPath());
                } else {
                    File jpg = null;
                    // Keeps everything up to and including the last dot and appends "jpg", so
                    // "/cache/compress/a.webp" becomes "/cache/compress/a.jpg" beside the
                    // original.
                    String jpg_path = file.getPath().substring(0, file.getPath().lastIndexOf(".") + 1) + "jpg";
                    jpg = PicUtils.convertToJpgFile(file.getPath(), jpg_path);
                    assetRefreshToken(jpg.getPath());
                }
            }
            @Override
            public void onError(Throwable e) {
                Logger.d("压缩异常" + e.getMessage());
                // Every compression failure is reported to the user as a wrong file format.
                showShortToast("文件格式不正确");
            }
        });
        compress.launch();
    }

    /**
     * 刷新token
     *
     * @param path
     */
    private void assetRefreshToken(final String path) {
        //刷新token
        ((GetRequest)RxHttpUtils.get(YmApi.assetRefreshToken)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true)
                .params("access_token",
                        SpCache.getInstance(mContext).get("access_token", ""))).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> jsonCacheResult) {
                // The response body is JSON carrying code, data and msg, the same shape that the
                // other two requests here parse.
                JSONObject jsonObject = JSON.parseObject(jsonCacheResult.data);
                int code = jsonObject.getInteger("code");
                // Code 200 carries temporary storage credentials that are valid only for this
                // upload.
                if (200 == code) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    final String accessKeyID = jsonObjectData.getString("access_key_id");
                    final String accessKeySecret = jsonObjectData.getString("access_key_secret");
                    final String securityToken = jsonObjectData.getString("security_token");
                    // The loading dialog opened here is closed by handler with either the success
                    // or the failure state.
                    showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));
                    // beginupload runs on this new thread, and the results come back through the
                    // progress callbacks and handler rather than to this thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upload(path, accessKeyID, accessKeySecret, securityToken);
                        }
                    }).start();
                }else if (1002 == code){
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    //清空token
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
     * The no-argument Handler binds to the looper of the thread that creates it; the field is set
     * while the activity is being built on the main thread, so views can be touched here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 10022 from the progress callback has no case and is ignored.
            switch (msg.what){
                case 10021:
                    uploadAddImageBean.setUrl(uploadUrl);
                    uploadAddImageBean.setName(fileName);
                    // The stored path gets a leading slash in front of the object key used for the
                    // upload.
                    uploadAddImageBean.setPath("/" + uploadPath);
                    uploadAddImageBean.setBucket("cover-bucket");
                    uploadAddImageBean.setShowDel(false);
                    uploadAddImageBean.setBlank(false);
                    // Inserting at size minus one keeps the placeholder last: with two images and
                    // the placeholder (three entries), the new image goes to index 2.
                    addImageBeans.add(addImageBeans.size() - 1, uploadAddImageBean);
                    // Six entries means five images plus the placeholder: the placeholder is
                    // removed, leaving five images, and the counter shows 5 of 5.
                    if (addImageBeans.size() == 6){
                        addImageBeans.remove(addImageBeans.size() - 1);
                        tv_image_num.setText(getString(R.string.image_photos, addImageBeans.size(), 5));
                    }else {
                        // Otherwise the placeholder is still present, so it is left out of the
                        // count.
                        tv_image_num.setText(getString(R.string.image_photos, addImageBeans.size() - 1, 5));
                    }
                    addImageAdapter.notifyDataSetChanged();
                    // Passing true closes the loading dialog in its success state.
                    dissLoadDiadlog(true);
                    break;
                case 10023:
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;
            }
        }
    };

    /**
     * 上传文件
     *
     * @param uploadFilePath
     * @param accessKeyId
     * @param accessKeySecret
     * @param securityToken
     */
    private void upload(String uploadFilePath, String accessKeyId, String accessKeySecret, String securityToken) {
        // If any credential is empty, nothing is uploaded and handler gets no message.
        if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret)
                && !TextUtils.isEmpty(securityToken)) {
            // The endpoint and the bucket are fixed; handler also writes the same bucket name into
            // the new entry.
            OssService ossService = new OssService(mContext, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shenzhen.aliyuncs.com", "cover-bucket");
            ossService.initOSSClient();
            ossService.setProgressCallback(this);
            String userId = SpCache.getInstance(mContext).get("user_id", "");
            // The name joins the stored user id with the current millisecond time, so user "7" at
            // time 1000 gives "71000".
            fileName = userId + System.currentTimeMillis();
            // The object key is today's date string, then that name, then the source file's
            // extension.
            uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(uploadFilePath);
            ossService.beginupload(mContext, uploadPath, uploadFilePath);
        }
    }

    @Override
    public void onProgressCallback(double progress) {
        Logger.d("上传进度："+progress);
        if (handler != null) {
            // Progress messages carry no data; the progress value is only logged.
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        Logger.d("上传结果   ");
        // The public image URL is built by adding the object key to the bucket's fixed address,
        // before the success message is posted.
        uploadUrl = "https://cover-bucket.example/" + putObjectRequest.getObjectKey();
        if (handler != null) {
            handler.sendEmptyMessage(10021);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
        if (handler != null) {
            handler.sendEmptyMessage(10023);
        }
    }


    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Pending upload messages are dropped so that handleMessage never runs against a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 添加图片
     */
    private void setImageAdapter() {
        // The adapter is created once; later calls, such as the one after getUserMe, only rebind
        // the shared list.
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(mContext, addImageBeans);
            recyclerview.setAdapter(addImageAdapter);
        }else {
            addImageAdapter.notifyDataSetChanged();
        }
        // Subtracting one assumes the placeholder is at the end of the list.
        tv_image_num.setText(getString(R.string.image_photos, addImageBeans.size() - 1, 5));
        // The listeners are set again on every call, replacing the previous ones.
        addImageAdapter.setItemListener(new AddImageAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                if (addImageBeans == null) {
                    return;
                }
                if (addImageBeans.get(position).isBlank()) {
                    showCameraDialog();
                }else {
                    // Only real images are collected; because the placeholder is always last, an
                    // image's adapter position equals its index in this list.
                    ArrayList<String> photos = new ArrayList<>();
                    for (int i = 0; i < addImageBeans.size(); i++) {
                        if (!addImageBeans.get(i).isBlank()) {
                            photos.add(addImageBeans.get(i).getUrl());
                        }
                    }
                    Intent photoIntent = new Intent(mContext, PhotoViewActivity.class);
                    photoIntent.putStringArrayListExtra("photoes", photos);
                    photoIntent.putExtra("currentPosition", position);
                    startActivity(photoIntent);
                }
            }
        });
        addImageAdapter.setDelListener(new AddImageAdapter.DelListener() {
            @Override
            public void del(View view, int position) {
                if (addImageBeans == null) {
                    return;
                }
                // Deleting from a full grid of five images (no placeholder) leaves four, so the
                // check below adds a placeholder back and the counter shows 4.
                addImageBeans.remove(position);
                if (!isHaveBlankAddImage()) {
                    addImageBeans.add(new AddImageBean("", "", "", true, false));
                }
                addImageAdapter.notifyDataSetChanged();
                tv_image_num.setText(getString(R.string.image_photos, addImageBeans.size() - 1, 5));
            }
        });
    }

    /**
     * 弹出添加图片的dialog
     */
    private void showCameraDialog(){
        // The dialog and the FragmentManager are created together, once, on first use.
        if (cameraPhotoDialog == null && fragmentManager == null) {
            cameraPhotoDialog = new CameraPhotoDialog();
            fragmentManager = getSupportFragmentManager();
        }
        // Showing a DialogFragment that is already added would throw, so a repeat tap while it is
        // open does nothing.
        if (!cameraPhotoDialog.isAdded()) {
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }
        // The callback is assigned again on every show; each choice checks the camera permission
        // before starting the picker.
        cameraPhotoDialog.setDialogCallback(new CameraPhotoDialog.DialogCallback() {
            @Override
            public void openCamera() {
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    checkPermission(Manifest.permission.CAMERA,true);
                } else {
                    openCameraOrPhoto(true);
                }
            }

            @Override
            public void openPhoto() {
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    checkPermission(Manifest.permission.CAMERA,false);
                } else {
                    openCameraOrPhoto(false);
                }
            }
        });
    }

    /**
     * 判断列表中是否还有添加占位项
     */
    private boolean isHaveBlankAddImage() {
        // Returns true as soon as any entry is blank; an empty list gives false.
        if (addImageBeans == null) {
            return false;
        }
        boolean isHaveBlank = false;
        for (int i = 0; i < addImageBeans.size(); i++) {
           if (addImageBeans.get(i).isBlank()) {
               isHaveBlank = true;
           }
        }
        return isHaveBlank;
    }

    /**
     * 完成设置
     *
     * @param type
     */

    private void userProfileAssetReset(int type) {

        // The request body is {"asset_type": type, "assets": [...]}, with each asset carrying
        // path, bucket, url and id.
        Map<String, Object> userProfileAssetReset = new HashMap<>();
        userProfileAssetReset.put("asset_type", type);
        if (addImageBeans != null) {
            // Clearing first keeps repeated taps on complete from sending the same asset twice.
            assetsF.clear();
            for (int i = 0; i < addImageBeans.size(); i++) {
                if (!addImageBeans.get(i).isBlank()) {
                    Assets assetsN = new Assets();
                    assetsN.setPath(addImageBeans.get(i).getPath());
                    assetsN.setBucket(addImageBeans.get(i).getBucket());
                    assetsN.setUrl(addImageBeans.get(i).getUrl());
                    assetsN.setId(addImageBeans.get(i).getId());
                    assetsF.add(assetsN);
                }
            }
        }

        // With no real images, a toast is shown and no request is sent.
        if (assetsF == null || assetsF.size() == 0) {
            showShortToast("请上传形象照片");
            return;
        }

        userProfileAssetReset.put("assets", assetsF);

        ((PostRequest) RxHttpUtils.post(YmApi.userProfileAssetReset)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(userProfileAssetReset)))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> jsonCacheResult) {
                        JSONObject jsonObject = JSON.parseObject(jsonCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            //请求成功
                            EventBusUtils.post(new EventMessage.Builder<String>().setCode(9005).setFlag("").setEvent(null).create());
                            finish();
                        }else if (1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            //清空token
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else {
                            String msg = jsonObject.getString("msg");
                            Logger.d(msg);
                        }
                    }
                });
    }

    /**
     * onActivityResult 获得我选择的照片地址集合
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and is ignored.
        if (RESULT_OK == resultCode) {
            // 返回图片地址集合时如果你需要知道用户选择图片时是否选择了原图时
            if (requestCode == 101) {
                // 若返回true则选用户选择了原图；若返回false则表示用户没有选择原图
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                // Only the first returned photo is used, matching the single-photo camera and
                // album flows.
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    // A fresh entry is created before compression so that handler fills this one
                    // when the upload finishes.
                    uploadAddImageBean = new AddImageBean("", "", "", false, false);
                    compress(resultPhotos.get(0).path);
                } else {
                    showShortToast("图片格式不支持");
                }
            }
        }
    }

    /**
     * 获取用户个人信息
     */
    public void getUserMe() {

        ((GetRequest)RxHttpUtils.get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true)).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> jsonCacheResult) {
                // 判断是否请求成功
                JSONObject jsonObject = JSON.parseObject(jsonCacheResult.data);
                int code = jsonObject.getInteger("code");
                // On success the user data is parsed into UserBean and stored on YmApplication for
                // other screens.
                if (200 == code) {
                    //请求成功
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    bean = JSON.toJavaObject(jsonObjectData, UserBean.class);
                    if (bean == null) {
                        return;
                    }
                    YmApplication.userBean = bean;
                    List<UserBean.Cover> covers = bean.getCovers();
                    // Existing covers replace the whole list and get a new placeholder; with no
                    // covers, the list keeps its current entries.
                    if (covers != null && covers.size() > 0) {
                        addImageBeans.clear();
                        for (int i = 0; i < covers.size(); i++) {
                            AddImageBean addImageBean = new AddImageBean();
                            addImageBean.setPath(covers.get(i).getPath());
                            addImageBean.setUrl(covers.get(i).getUrl());
                            addImageBean.setBucket(covers.get(i).getBucket());
                            addImageBean.setId(covers.get(i).getId());
                            addImageBeans.add(addImageBean);
                        }
                        // 加上"加号"占位
                        addImageBeans.add(new AddImageBean("", "", "", true, false));
                    }
                    // Rebinds the grid and refreshes the counter for the new list.
                    setImageAdapter();
                }else if (1002 == code){
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    //清空token
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    String msg = jsonObject.getString("msg");
                    Logger.d(msg);
                }
            }
        });
    }


}
