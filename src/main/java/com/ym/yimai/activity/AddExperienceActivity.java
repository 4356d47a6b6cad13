/*
 * Lets the user create or edit a performance experience: a title, a description of at least 20
 * characters, a performance type and a grid of photos. Each photo picked from the camera or album
 * goes through onActivityResult, compress, assetRefreshToken and upload. When the OSS upload
 * succeeds, a handler message inserts the photo into the grid on the UI thread. The upload
 * callbacks share state through the fields uploadAddImageBean, uploadPath, uploadUrl and fileName,
 * so these must be set before the message that reads them is sent. Saving validates the form and
 * posts it as JSON, with every non-blank grid entry sent as an asset.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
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
import com.ym.yimai.widget.ActionSheetDialog;
import com.ym.yimai.widget.WGridLayoutManager;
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
 * Implements OssService.ProgressCallback. Its callbacks only record values and post messages to
 * handler, so the image list and adapter are changed only in handleMessage.
 */
public class AddExperienceActivity extends BaseActivity implements OssService.ProgressCallback{
    @BindView(R.id.ym_toobar) YmToolbar ym_toobar;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.rl_relevance_notification) RelativeLayout rl_relevance_notification;
    @BindView(R.id.tv_relevance_notification) TextView tv_relevance_notification;
    @BindView(R.id.rl_performance_type) RelativeLayout rl_performance_type;
    @BindView(R.id.tv_performance_type) TextView tv_performance_type;
    @BindView(R.id.et_excursion_name) EditText et_excursion_name;
    @BindView(R.id.et_introduce_performing) EditText et_introduce_performing;
    @BindView(R.id.tv_character) TextView tv_character;
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.tv_save) TextView tv_save;

    /**
     * Non-null when the intent carries an experience to edit. The form is then prefilled from it,
     * and its id is added to the payload that experience() posts.
     */
    private UserBean.Experience experience;
    /**
     * Backing list of the image grid. The blank "add" tile is kept last, so real images are
     * inserted at size()-1. For example, [img, img, blank] receives a new upload at index 2, which
     * pushes the blank tile to index 3.
     */
    private List<AddImageBean> addImageBeans = new ArrayList<>();
    private AddImageAdapter addImageAdapter;
    /**
     * -1 means no type is chosen yet, and experience() refuses to save while it stays -1. The
     * value 1 shows the film crew label and 2 shows the performance label.
     */
    private int job_type = -1;//演出类型
    /**
     * When non-empty, a successful save also posts an EventBus message with code 9011 before
     * finishing. When empty, the activity just finishes.
     */
    private String fromeWhere;
    /**
     * Added to the save payload as job_id only when it differs from -1.
     */
    private int job_id = -1;
    /**
     * Object key built in upload() for the current photo. The handler stores it with a leading
     * slash as the bean's path.
     */
    private String uploadPath;
    private String uploadUrl;
    private String fileName;
    /**
     * A new bean is created in onActivityResult for each picked photo and filled in by the success
     * message. Only one in-flight upload is tracked, because a second pick overwrites this field
     * and the upload fields.
     */
    private AddImageBean uploadAddImageBean;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the UI
     * thread and may touch addImageBeans and the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10021://上传图片成功回调
                    uploadAddImageBean.setUrl(uploadUrl);
                    uploadAddImageBean.setPath("/"+uploadPath);
                    uploadAddImageBean.setBucket("yimai-app-public");
                    uploadAddImageBean.setFileName(fileName);
                    uploadAddImageBean.setShowDel(true);
                    uploadAddImageBean.setAsset_type(2);
                    // Inserts just before the trailing blank tile so the add tile stays last.
                    addImageBeans.add(addImageBeans.size()-1,uploadAddImageBean);
                    addImageAdapter.notifyDataSetChanged();
                    // Closes the loading dialog opened in assetRefreshToken and marks the upload
                    // as successful.
                    dissLoadDiadlog(true);
                    break;
                case 10023://上传失败回调
                    // Closes the same loading dialog in its failure state.
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;
            }
        }
    };
    /**
     * Both fields are created lazily and together on the first call to showCameraDialog.
     */
    private CameraPhotoDialog cameraPhotoDialog;
    private FragmentManager fragmentManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_experience;
    }

    @Override
    protected void initData() {
        super.initData();
        ym_toobar.setCenterText(getString(R.string.add_performing_experiences));
        ym_toobar.setBackListener(view -> {
            setKeyboardStatus(false, et_excursion_name);
            setKeyboardStatus(false, et_introduce_performing);
            finish();
        });
        fromeWhere = getIntent().getStringExtra("fromWhere");
        experience = (UserBean.Experience) getIntent().getSerializableExtra("experience");
        if (experience != null) {
            // The blank tile goes in first, and each asset is inserted before it, which keeps the
            // server order. Assets A and B give [blank], then [A, blank], then [A, B, blank].
            addImageBeans.add(new AddImageBean("", "", "",  true,false));
            List<UserBean.Experience.Asset> assets = experience.getAssets();
            if (assets != null && assets.size() > 0) {
                for (int i = 0; i < assets.size(); i++) {
                    AddImageBean addImageBean = new AddImageBean();
                    addImageBean.setUrl(assets.get(i).getUrl());
                    addImageBean.setPath(assets.get(i).getPath());
                    addImageBean.setBucket(assets.get(i).getBucket());
                    addImageBean.setShowDel(true);
                    addImageBean.setBlank(false);
                    addImageBean.setAsset_type(assets.get(i).getAsset_type());
                    addImageBeans.add(addImageBeans.size() - 1,addImageBean);
                }
            }
            String description = experience.getDescription();
            if (!TextUtils.isEmpty(description)) {
                et_introduce_performing.setText(description);
            }
            String title = experience.getTitle();
            if (!TextUtils.isEmpty(title)) {
                et_excursion_name.setText(title);
            }
            // A type other than 1 or 2 leaves the label text unchanged but still keeps job_type,
            // so the save check at -1 does not block it.
            job_type = experience.getJobType();
            if (1 == job_type) {
                tv_performance_type.setText(getString(R.string.film_crew));
            } else if (2 == job_type) {
                tv_performance_type.setText(getString(R.string.performance));
            }
            experience.getSourceUrl();
        }else {
            addImageBeans.add(new AddImageBean("", "", "",true,false));
        }

        // Lays out the images in a grid of three columns.
        recyclerview.setLayoutManager(new WGridLayoutManager(mContext, 3));
        //RecyclerView的间隔
        HashMap<String,Integer> spacing = new HashMap<>();
        spacing.put("right_decoration",20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(spacing));
        setImageAdapter();
        et_introduce_performing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current description length over 140. For example, 37 characters
                // display "37/140".
                String content = et_introduce_performing.getText().length()+"/140";
                tv_character.setText(content);
            }
        });
    }
    /**
     * Creates the adapter only once and otherwise just refreshes it. The item and delete listeners
     * are set again on every call.
     */
    private void setImageAdapter() {
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(mContext, addImageBeans);
            recyclerview.setAdapter(addImageAdapter);
        } else {
            addImageAdapter.notifyDataSetChanged();
        }
        addImageAdapter.setItemListener((view, position) -> {
            if (addImageBeans == null) return;
            AddImageBean addImageBean = addImageBeans.get(position);
            // Only a tap on the blank add tile opens the picker dialog. Taps on existing images do
            // nothing.
            if (addImageBean.isBlank()) {
                showCameraDialog();
            }
        });
        addImageAdapter.setDelListener((view, position) -> {
            if (addImageBeans == null) return;
            // Removes the entry at the tapped position and redraws the whole grid.
            addImageBeans.remove(position);
            addImageAdapter.notifyDataSetChanged();
        });
    }
    private void showCameraDialog() {
        if (cameraPhotoDialog==null&&fragmentManager==null){
            cameraPhotoDialog = new CameraPhotoDialog();
            fragmentManager = this.getSupportFragmentManager();
        }
        // Showing a DialogFragment that is already added throws, so the dialog is shown only when
        // it is not attached.
        if (!cameraPhotoDialog.isAdded()){
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }
        // The callback is replaced on every call, so it always refers to this activity's current
        // state.
        cameraPhotoDialog.setDialogCallback(new CameraPhotoDialog.DialogCallback() {
            @Override
            public void openCamera() {
                // Without the permission, the request is made first, and the picker opens later
                // from onRequestAllow with the same isCamera flag.
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    checkPermission(Manifest.permission.CAMERA,true);
                }else {
                    openCameraOrPhoto(true);
                }
            }

            @Override
            public void openPhoto() {
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    checkPermission(Manifest.permission.CAMERA,false);
                }else {
                    openCameraOrPhoto(false);
                }
            }
        });
    }
    private void checkPermission(String permissionStr,boolean isCamera) {
        // Asks for one permission through PermissionManager. When it is allowed, the camera or
        // album opens; when it is permanently denied, the user is told to enable it in settings.
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                Logger.d("onRequestAllow: " + permissionName);
                openCameraOrPhoto(isCamera);
            }
            @Override
            public void onRequestNoAsk(String permissionName) {
                Logger.d("onRequestNoAsk: " + permissionName);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                Logger.d("onRequestRefuse: " + permissionName);
                // A plain refusal asks again by calling this method recursively. This repeats
                // until the user allows or chooses not to be asked again.
                checkPermission(permissionStr,isCamera);
            }
        }, permissionStr);
    }
    /**
     * Both branches start EasyPhotos with request code 101, the only code onActivityResult
     * handles.
     */
    private void openCameraOrPhoto(boolean isCamera){
        if (isCamera){
            AlbumBuilder albumBuilder = com.huantansheng.easyphotos.EasyPhotos.createCamera(this);
            // The camera writes its photo through a FileProvider, whose authority is this package
            // name plus ".fileprovider".
            albumBuilder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");//FileProvider的参数authority
            albumBuilder.start(101);
        }else {
            // 单独使用相册
            AlbumBuilder albumBuilder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());
            albumBuilder.setVideo(false);//不处理GIF文件
            albumBuilder.setGif(false);//不处理视频文件
            albumBuilder.start(101);
        }
    }
    //----------------------------------------获取上传凭证------------------------------------------
    private void assetRefreshToken(final String path) {
        // Fetches temporary OSS credentials using the stored access token. On code 200 it opens
        // the loading dialog and starts upload on a new thread, so the upload does not run on the
        // thread delivering this callback.
        GetRequest getRequest = RxHttpUtils.get(YmApi.assetRefreshToken);
        getRequest.baseUrl(YmApi.BaseCommand).accessToken(true);
        getRequest.params("access_token",
                SpCache.getInstance(mContext).get("access_token", ""));
        getRequest.timeStamp(true).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String accessKeyId = data.getString("access_key_id");
                    String accessKeySecret = data.getString("access_key_secret");
                    String securityToken = data.getString("security_token");
                    // The dialog opened here is closed by handler message 10021 or 10023.
                    showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upload(path, accessKeyId, accessKeySecret, securityToken);
                        }
                    }).start();
                } else if (1002 == code) {
                    // Code 1002 ends the session: all activities are closed, the stored token is
                    // cleared and the login screen opens.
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
     * Returns without uploading if any credential is empty. Otherwise it builds a client with the
     * temporary credentials and uploads the local file under a key unique per user and time.
     */
    private void upload(String path, String accessKeyId, String accessKeySecret, String securityToken) {
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken))
            return;
        OssService ossService = new OssService(mContext, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shenzhen.aliyuncs.com", "yimai-app-public");
        ossService.initOSSClient();
        ossService.setProgressCallback(this);
        // Concatenates the user id and the current millis. User id 42 at 1700000000000 gives
        // "421700000000000".
        fileName = SpCache.getInstance(mContext).get("user_id", "") + System.currentTimeMillis();
        // The key is DateUtil.getCurrentDateString(), then fileName, then the extension returned
        // by Utils.getExtensionName for the local path.
        uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(path);
        ossService.beginupload(mContext, uploadPath, path);
    }
    /**
     * 上传数据
     */
    private void experience() {
        String title = et_excursion_name.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showShortToast("请输入演艺经历或作品名称");
            return;
        }
        String description = et_introduce_performing.getText().toString();
        if (TextUtils.isEmpty(description)) {
            showShortToast("请输入演艺经历或作品描述");
            return;
        }
        if (description.length()<20){
            showShortToast("演艺经历或作品描述请输入至少20个字符");
            return;
        }
        if (job_type == -1) {
            showShortToast("请选择演出类型");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("description", description);
        // The id is sent only when editing, which tells the request apart from a new entry.
        if (experience != null) {
            map.put("id", experience.getId());
        }
        if (job_id!=-1){
            map.put("job_id",job_id);
        }
        map.put("job_type", job_type);
        map.put("title", title);
        // Copies only non-blank entries, leaving out the add tile. asset_type is set to 2 on every
        // copy, including assets loaded from an existing experience.
        List<AddImageBean> assets = new ArrayList<>();
        if (addImageBeans != null && addImageBeans.size() > 0) {
            for (int i = 0; i < addImageBeans.size(); i++) {
                if (addImageBeans.get(i).isBlank()) {
                    continue;
                }
                AddImageBean bean = new AddImageBean();
                bean.setBucket(addImageBeans.get(i).getBucket());
                bean.setPath(addImageBeans.get(i).getPath());
                bean.setAsset_type(2);
                bean.setUrl(addImageBeans.get(i).getUrl());
                assets.add(bean);
            }
        }
        // The assets key is left out entirely when no image remains.
        if (assets.size()>0) {
            map.put("assets", assets);
        }
        PostRequest postRequest = RxHttpUtils.post(YmApi.experience);
        postRequest.baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map)).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }
            @Override
            public void onSuccess(CacheResult<String> result) {
                JSONObject jsonObject = JSON.parseObject(result.data);
                // Stops when the response body does not parse to a JSON object.
                if (jsonObject==null)return;
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    if (TextUtils.isEmpty((fromeWhere))) {
                        finish();
                    }else {
                        // Posts an EventBus message with code 9011 and flag "成功" and no event
                        // payload before closing.
                        EventBusUtils.post(new EventMessage.Builder<>().setCode(9011).setFlag("成功").setEvent(null).create());
                        finish();
                    }
                } else if (1002 == code) {
                    // Same session-expiry handling as in assetRefreshToken: close all activities,
                    // clear the token and go to login.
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
    //--------------------------------------图片压缩--------------------------------------------
    private void compress(String path) {
        // Compresses one image with Luban into the app cache's "compress" directory, then passes
        // the result to assetRefreshToken.
        List<String> list = new ArrayList<>();
        list.add(path);
        Luban.Builder build = Luban.with(this);
        //打算压缩的图片
        build.load(list);
        // Luban leaves files smaller than 100 KB uncompressed.
        build.ignoreBy(100);//压缩多少K
        build.setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress")//设置压缩后的路径
                + "/");
        //忽略gif图片在压缩过程中
        build.filter(imagePath -> !TextUtils.isEmpty(imagePath) && !imagePath.toLowerCase().endsWith(".gif"));
        build.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                Logger.d("压缩成功" + (file != null ? file.getName() : "文件为空"));
                //在此处上传文件
                String imgMimeType = PicUtils.getImgMimeType(file);
                // JPEG and PNG files are uploaded as they are. Any other type is first converted
                // to a JPEG file beside the original.
                if ("image/jpeg".equals(imgMimeType) || "image/png".equals(imgMimeType)) {
                    assetRefreshToken(file.getPath());
                }else {
                    String filePath = file.getPath();
                    // Keeps the path up to and including the last dot and appends "jpg".
                    // "/c/a.webp" becomes "/c/a.jpg".
                    String substring = filePath.substring(0, filePath.lastIndexOf('.') + 1) + "jpg";
                    File file1 = PicUtils.convertToJpgFile(file.getPath(), substring);
                    assetRefreshToken(file1.getPath());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("压缩异常" + e.getMessage());
                // Any compression error is reported to the user as an unsupported file format.
                showShortToast("文件格式不正确");
            }
        });
        build.launch();
    }
    /**
     * Each sheet item sets both the label and job_type, so the two stay in step. Job type 1 is
     * film crew and 2 is performance, matching initData.
     */
    private void showNoticeTypeDialog() {
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCancelOutside(true)
                .setCancelTvMsg(mContext.getString(R.string.cancel))
                .setCancelTvColor(mContext.getColor(R.color.gray_333))
                .setCancelTvSize(18)
                .addSheetItem(getString(R.string.film_crew), mContext.getColor(R.color.gray_333), 18,
                        index -> {
                            tv_performance_type.setText(getString(R.string.film_crew));
                            job_type = 1;
                        })
                .addSheetItem(getString(R.string.performance), mContext.getColor(R.color.gray_333), 18,
                        index -> {
                            tv_performance_type.setText(getString(R.string.performance));
                            job_type = 2;
                        })
                .show();
    }
    @Override
    public void onBackPressed() {
        setKeyboardStatus(false, et_excursion_name);
        setKeyboardStatus(false, et_introduce_performing);
        super.onBackPressed();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode==101){
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            if (photos != null&&photos.size()>0) {
                // A fresh bean is created before compressing, so that handler message 10021 fills
                // this photo's entry.
                uploadAddImageBean = new AddImageBean("", "", "",false,false);
                compress(photos.get(0).path);
            }else {
                // A successful result with no photo is reported as an unsupported image format.
                showShortToast("图片格式不支持");
            }
        }
    }
    @OnClick({
            R.id.rl_relevance_notification,
            R.id.rl_performance_type,
            R.id.tv_save
    }) public void onClick(View view) {
        // ButterKnife routes clicks on the three bound views here. The notice row opens
        // RelevanceNoticeActivity, the type row opens the type sheet, and save calls experience().
        switch (view.getId()) {
            case R.id.rl_relevance_notification:
                launchActivity(new Intent(mContext, RelevanceNoticeActivity.class));
                break;
            case R.id.rl_performance_type:
                showNoticeTypeDialog();
                break;
            case R.id.tv_save:
                experience();
                break;
            default:
        }
    }
    @Override
    protected void onDestroy() {
        // Drops pending upload messages so handleMessage does not update the grid after the
        // activity is destroyed.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    @Override
    public void onProgressCallback(double progressValue) {
        Logger.d("上传进度："+progressValue);
        if (handler!=null){
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        showShortToast("上传失败");
        if (handler!=null){
            handler.sendEmptyMessage(10023);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        // Builds the public URL from the uploaded object key. uploadUrl must be assigned before
        // 10021 is sent, because handleMessage copies it into uploadAddImageBean.
        uploadUrl = "https://media-bucket.example/" + request.getObjectKey();
        if (handler!=null){
            handler.sendEmptyMessage(10021);
        }
    }
}
