/*
 * Lets the user manage a grid of profile photos. It loads the existing photos from the intent's
 * user. It adds a new photo by picking or shooting a picture, compressing it, fetching temporary
 * Aliyun OSS credentials and uploading it, and the complete button saves the whole list to the
 * server. The add path runs through onActivityResult, compress, assetRefreshToken and upload on a
 * worker thread; upload's OssService callbacks then post messages to the handler, which appends
 * the finished item to addImageBeans. The fields uploadAddImageBean, uploadUrl, uploadPath and
 * fileName carry one upload's state across these steps, and each new pick replaces them.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.app.Activity;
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

public class PersonPhotoActivity extends BaseActivity implements OssService.ProgressCallback {

    @BindView(R.id.ym_toobar_s)
    YmToolbar ym_toobar_s;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_upgrade_vip)
    TextView tv_upgrade_vip;
    @BindView(R.id.tv_image_num)
    TextView tv_image_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_tips)
    TextView tv_title_tips;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_set_complete)
    TextView tv_set_complete;
    @BindView(R.id.iv_image_add)
    ImageView iv_image_add;
    private AddImageAdapter addImageAdapter;
    /**
     * Backing list shared with AddImageAdapter, so every change here must be followed by
     * notifyDataSetChanged to keep the grid in step. Items flagged blank are skipped both when
     * toggling delete mode and when saving.
     */
    private List<AddImageBean> addImageBeans = new ArrayList<>();
    private CameraPhotoDialog cameraPhotoDialog;
    private FragmentManager fragmentManager;
    /**
     * The item being built for the current upload: it is created in onActivityResult, then filled
     * and appended in the handler's 10021 case. initView also uses it as a scratch variable while
     * copying existing photos.
     */
    private AddImageBean uploadAddImageBean;
    /**
     * Delete-mode flag, flipped by tv_edit and copied into each non-blank item's showDel.
     */
    private boolean isEdit = false;
    private UserBean userBean;
    /**
     * Written in onProgressSuccess and upload() rather than on the handler's thread. The handler
     * reads them when the 10021 message arrives, so it sees the values of the upload that just
     * finished.
     */
    private String uploadUrl;
    private String uploadPath;
    private String fileName;
    /**
     * Request payload reused across saves; it is cleared and rebuilt on each call to
     * userProfileAssetReset.
     */
    private List<Assets> assetsX;
    /**
     * Read from the "position" extra, or -1 when the extra is absent.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_image_photo;
    }

    /**
     * The handler is created with the activity, on the main thread, so messages posted from upload
     * callbacks run their cases there. Case 10023 closes the loading dialog in its failed state.
     * Case 10021 completes uploadAddImageBean with the uploaded URL, name and path and appends it
     * to the grid.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10023:
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;
                case 10021:
                    uploadAddImageBean.setUrl(uploadUrl);
                    uploadAddImageBean.setName(fileName);
                    // The stored path gets a leading slash, while the object key held in
                    // uploadPath has none.
                    uploadAddImageBean.setPath("/" + uploadPath);
                    uploadAddImageBean.setBucket("public-bucket");
                    uploadAddImageBean.setShowDel(false);
                    uploadAddImageBean.setBlank(false);
                    addImageBeans.add(uploadAddImageBean);
                    addImageAdapter.notifyDataSetChanged();

                    // Closes the loading dialog opened in assetRefreshToken, in its success state.
                    dissLoadDiadlog(true);
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        ym_toobar_s.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before userProfileAssetReset clears it.
        assetsX = new ArrayList<>();
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        position = getIntent().getIntExtra("position", -1);
        // Three-column grid; the decoration receives 20 under the key right_decoration.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        HashMap<String, Integer> maps = new HashMap<>();
        maps.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(maps));
        ym_toobar_s.setCenterText(getString(R.string.cover_image_my));
        tv_title.setText(getString(R.string.add_photo));
        tv_title_tips.setText(getString(R.string.cover_image_add_tips));
        tv_image_num.setText(getString(R.string.image_photos_uploaded));

        //隐藏升级VIP按钮
        tv_upgrade_vip.setVisibility(View.GONE);

        // Copies each existing photo into an AddImageBean. Only a non-zero id is copied, so an
        // id-less photo stays without one here and again when the list is saved.
        if (userBean != null) {
            List<UserBean.Photo> photos = userBean.getPhotos();
            if (photos != null && photos.size() > 0) {
                for (int i = 0; i < photos.size(); i++) {
                    uploadAddImageBean = new AddImageBean();
                    uploadAddImageBean.setBucket(photos.get(i).getBucket());
                    uploadAddImageBean.setPath(photos.get(i).getPath());
                    uploadAddImageBean.setUrl(photos.get(i).getUrl());
                    if (photos.get(i).getId() != 0) {
                        uploadAddImageBean.setId(photos.get(i).getId());
                    }
                    addImageBeans.add(uploadAddImageBean);
                }
            }
        }
        // The first call creates the adapter over addImageBeans and attaches its listeners.
        setImageAdapter();
    }

    /**
     * Saves the current photo list. It builds one Assets entry per non-blank item, carrying path,
     * bucket, url and any non-zero id, and posts {asset_type, assets} as JSON. With no entries it
     * shows a toast and sends nothing. The complete button calls it with 4.
     */
    private void userProfileAssetReset(int asset_type) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("asset_type", asset_type);

        if (addImageBeans != null) {
            assetsX.clear();
            for (int i = 0; i < addImageBeans.size(); i++) {
                if (!addImageBeans.get(i).isBlank()) {
                    Assets assets = new Assets();
                    assets.setPath(addImageBeans.get(i).getPath());
                    assets.setBucket(addImageBeans.get(i).getBucket());
                    assets.setUrl(addImageBeans.get(i).getUrl());
                    if (addImageBeans.get(i).getId() != 0) {
                        assets.setId(addImageBeans.get(i).getId());
                    }
                    assetsX.add(assets);
                }
            }
        }
        if (assetsX == null || assetsX.size() == 0) {
            showShortToast("请上传形象照片");
            return;
        }

        objectMap.put("assets", assetsX);
        PostRequest postRequest = (PostRequest) RxHttpUtils.post(YmApi.userProfileAssetReset)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(objectMap));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> response) {
                // On response code 200 it posts an EventBus message with code 9006 and closes the
                // screen. Code 1002 clears the stored access token, finishes every activity and
                // opens login. Any other code only logs msg.
                JSONObject jsonObject = JSON.parseObject(response.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    EventBusUtils.post(new EventMessage.Builder<>().setCode(9006).setFlag("").setEvent(null).create());
                    finish();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObject.getString("msg");
                    Logger.d(msg);
                }
            }
        });
    }

    /**
     * Creates the adapter only once; later calls just refresh it. The listeners are set again on
     * every call, replacing earlier ones.
     */
    private void setImageAdapter() {
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(mContext, addImageBeans);
            recyclerview.setAdapter(addImageAdapter);
        } else {
            addImageAdapter.notifyDataSetChanged();
        }

        addImageAdapter.setItemListener(new AddImageAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                ArrayList<String> imgUrls = new ArrayList<>();
                if (addImageBeans != null && addImageBeans.size() > 0) {
                    for (int i = 0; i < addImageBeans.size(); i++) {
                        // Builds a full URL for every item from the bucket base plus its path, so
                        // the viewer's index lines up with the tapped grid position.
                        imgUrls.add("https://public-bucket.example/" + addImageBeans.get(i).getPath());
                    }
                }
                if (imgUrls.size() > 0) {
                    intent.putStringArrayListExtra("photoes", imgUrls);
                    // Here position is the tapped item's index from the adapter, not the field
                    // read in initView.
                    intent.putExtra("currentPosition", position);
                    startActivity(intent);
                }

            }
        });

        addImageAdapter.setDelListener(new AddImageAdapter.DelListener() {
            @Override
            public void del(View view, int position) {

                if (addImageBeans == null || addImageBeans.size() == 0) {
                    return;
                }
                // Only the local list changes; the server keeps the old set until the complete
                // button saves.
                addImageBeans.remove(position);
                addImageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is used by openCameraOrPhoto for both the camera and the album. Only
        // the first returned photo is used.
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            if (resultPhotos != null && resultPhotos.size() > 0) {
                // A fresh item is made for each pick; the handler fills it in once the upload
                // succeeds.
                uploadAddImageBean = new AddImageBean("", "", "", false, false);
                compress(resultPhotos.get(0).path);
            } else {
                showShortToast("图片格式不支持");
            }
        }
    }


    /**
     * 压缩图片
     */
    private void compress(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        Luban.Builder builder = Luban.with(this);
        builder.load(paths);
        // Luban leaves files under 100 KB uncompressed.
        builder.ignoreBy(100);
        builder.setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress") + "/");
        builder.filter(new top.zibin.luban.CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // The predicate rejects empty paths and GIFs, so Luban does not compress them.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        });
        builder.setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Logger.d("压缩成功" + (file != null ? file.getName() : "文件为空"));
                String mimeType = PicUtils.getImgMimeType(file);
                // A file that is neither JPEG nor PNG is converted to JPEG before upload. For
                // example, /x/compress/a.webp keeps everything up to and including the last dot
                // and becomes /x/compress/a.jpg.
                if (!"image/jpeg".equals(mimeType) && !"image/png".equals(mimeType)) {
                    int lastIndexOfPoint = file.getPath().lastIndexOf('.');
                    String jpgPath = file.getPath().substring(0, lastIndexOfPoint + 1) + "jpg";
                    File jpgFile = PicUtils.convertToJpgFile(file.getPath(), jpgPath);
                    assetRefreshToken(jpgFile.getPath());
                } else {
                    //上传
                    assetRefreshToken(file.getPath());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("压缩异常" + e.getMessage());
                // A compression failure ends the flow here; no token request or upload starts.
                showShortToast("文件格式不正确");
            }
        });
        builder.launch();
    }

    @OnClick({R.id.rl_add, R.id.tv_edit, R.id.tv_cancel, R.id.tv_set_complete, R.id.tv_upgrade_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                showCameraDialog();
                break;
            case R.id.tv_edit:
                // Toggles delete mode. Items flagged blank never get a delete button.
                isEdit = !isEdit;
                if (addImageBeans != null) {
                    for (int i = 0; i < addImageBeans.size(); i++) {
                        if (!addImageBeans.get(i).isBlank()) {
                            addImageBeans.get(i).setShowDel(isEdit);
                        }
                    }
                }
                addImageAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_set_complete:
                // Sends 4 as the asset_type to the reset endpoint.
                userProfileAssetReset(4);
                break;
            case R.id.tv_upgrade_vip:
                showShortToast("暂未开放");
                break;
        }
    }

    private void showCameraDialog() {
        // The dialog and fragment manager are created together once and then reused. The isAdded
        // check stops the same DialogFragment from being shown twice, which would throw.
        if (cameraPhotoDialog == null && fragmentManager == null) {
            cameraPhotoDialog = new CameraPhotoDialog();
            fragmentManager = getSupportFragmentManager();
        }
        if (!cameraPhotoDialog.isAdded()) {
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }
        // The callback is registered again on each show. Both choices check the CAMERA permission,
        // requesting it first when it is missing, before opening the picker.
        cameraPhotoDialog.setDialogCallback(new CameraPhotoDialog.DialogCallback() {
            @Override
            public void openCamera() {
                boolean hasPermission = PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA);
                if (!hasPermission) {
                    checkPermission(Manifest.permission.CAMERA, true);
                } else {
                    openCameraOrPhoto(true);
                }
            }

            @Override
            public void openPhoto() {
                boolean hasPermission = PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA);
                if (!hasPermission) {
                    checkPermission(Manifest.permission.CAMERA, false);
                } else {
                    openCameraOrPhoto(false);
                }

            }
        });
    }

    private void openCameraOrPhoto(boolean isCamera) {
        if (isCamera) {
            // Both branches start the picker with request code 101, which onActivityResult
            // matches. The camera is given the app's FileProvider authority, built from the
            // package name, so the captured file can be shared with it.
            AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createCamera(this);
            builder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
            builder.start(101);
        } else {
            // Album mode lists images only, with no video or GIF.
            AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());
            builder.setVideo(false);
            builder.setGif(false);
            builder.start(101);
        }
    }

    /**
     * When the permission is granted it opens the requested source. A plain refusal makes it ask
     * again by calling itself. A never-ask-again refusal tells the user to enable the permission
     * in system settings.
     */
    private void checkPermission(String permissionStr, boolean isCamera) {
        PermissionManager.instance().request(this, new OnPermissionCallback() {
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

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops queued upload messages so the handler no longer touches views or the adapter
            // once the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onProgressCallback(double progress) {
        // Logs the progress and posts message 10022.
        Logger.d("上传进度：" + progress);
        if (handler != null) {
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException exception, ServiceException serviceException) {
        // Posts 10023 so the handler closes the loading dialog in its failed state.
        showShortToast("上传失败");
        if (handler != null) {
            handler.sendEmptyMessage(10023);
        }

    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        // The public URL is the bucket base plus the object key, which is the uploadPath set in
        // upload().
        uploadUrl = "https://public-bucket.example/" + request.getObjectKey();
        if (handler != null) {
            handler.sendEmptyMessage(10021);
        }
    }


    /**
     * 获取阿里云OSS临时授权
     */
    private void assetRefreshToken(String path) {
        // Fetches temporary OSS credentials, sending the stored access token along with a
        // timestamp. On code 200 it opens the loading dialog and hands the three credential
        // strings to upload on a new thread. Code 1002 sends the user to login, as in
        // userProfileAssetReset, and other codes show the server's msg.
        GetRequest getRequest = (GetRequest) RxHttpUtils.get(YmApi.assetRefreshToken)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true)
                .params("access_token", SpCache.getInstance(mContext).get("access_token", ""))
                .timeStamp(true);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    String access_key_id = dataObj.getString("access_key_id");
                    String access_key_secret = dataObj.getString("access_key_secret");
                    String security_token = dataObj.getString("security_token");
                    showLoadDialog(getString(R.string.uploading),
                            getString(R.string.upload_success),
                            getString(R.string.upload_fail));
                    // The upload runs off the main thread, and its result comes back through the
                    // OssService callbacks and the handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upload(path, access_key_id, access_key_secret, security_token);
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

    /**
     * 上传文件到阿里云OSS
     *
     * @param path              文件路径
     * @param access_key_id     OSS AccessKeyID
     * @param access_key_secret OSS AccessKeySecret
     * @param security_token    OSS SecurityToken
     */
    private void upload(String path, String access_key_id, String access_key_secret, String security_token) {

        // If any credential is empty, it returns without starting an upload or firing any
        // callback.
        if (TextUtils.isEmpty(access_key_id) || TextUtils.isEmpty(access_key_secret) || TextUtils.isEmpty(security_token)) {
            return;
        }

        //上传
        OssService ossService = new OssService(mContext,
                access_key_id,
                access_key_secret,
                security_token,
                "https://oss-cn-shenzhen.aliyuncs.com",
                "public-bucket");
        ossService.initOSSClient();
        // Registering this activity routes progress, failure and success to its ProgressCallback
        // methods.
        ossService.setProgressCallback(this);
        // The object name is user_id followed by the current time in milliseconds; for example,
        // user 42 at 123456 gives 42123456. uploadPath puts the current date string in front of it
        // and appends the source file's extension, and the handler reads both fields later.
        fileName = SpCache.getInstance(mContext).get("user_id", "") + System.currentTimeMillis();
        uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(path);
        ossService.beginupload(mContext, uploadPath, path);
    }
}
