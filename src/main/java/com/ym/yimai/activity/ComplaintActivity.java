/*
 * Lets the user file a complaint about the rating given in the "ratingId" extra by choosing one of
 * four complaint types, typing a description and attaching photos, then posting everything as
 * JSON. Each photo goes from the camera or album picker through onActivityResult into compress
 * (Luban). assetRefreshToken then fetches temporary storage credentials, and upload sends the file
 * from a worker thread through OssService. The ProgressCallback methods pass results on as handler
 * messages, and the handler fills in the pending uploadAddImageBean and inserts it before the
 * trailing add tile. Leaving with a typed text, a chosen type or an attached photo asks for
 * confirmation first.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.ym.yimai.adapter.ComplaintAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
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
import com.ym.yimai.bean.ComplaintBean;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.PicUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.CameraPhotoDialog;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 投诉
 */
public class ComplaintActivity extends BaseActivity implements OssService.ProgressCallback {

    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;

    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerview_type;
    @BindView(R.id.recyclerview_add)
    RecyclerView recyclerview_add;

    @BindView(R.id.et_complaint)
    EditText et_complaint;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * The four complaint type options. At most one is marked chosen, and its id is mirrored in
     * complaint_type.
     */
    private List<ComplaintBean> list;
    private ComplaintAdapter adapter;

    /**
     * Attached photos followed by one blank entry that is shown as the add tile, so a size of 1
     * means no photo is attached. The last-position check in itemClick and the insert at size() -
     * 1 in the handler both depend on that entry staying last.
     */
    private List<AddImageBean> addImageBeans;
    private AddImageAdapter addImageAdapter;

    /**
     * Rebuilt from addImageBeans on every submit and sent as the "images" field.
     */
    private List<Assets> assetsX;

    // 图片上传相关参数
    private String uploadUrl;//图片上传后在oss上的地址
    /**
     * Object key built in upload. These shared fields hold only the most recent upload's values.
     */
    private String uploadPath;//图片上传需要
    private String fileName;//上传图片名字

    /**
     * Reused for both grids; each one gets the same 20 under "right_decoration".
     */
    private HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
    // 选择上传图片
    private AddImageBean uploadAddImageBean;
    private CameraPhotoDialog cameraPhotoDialog;
    private FragmentManager fragmentManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    /**
     * Read from the intent with a default of 0 and sent as "id".
     */
    private int ratingId;
    /**
     * 0 means no type has been chosen, and submit refuses that value. A tap on the type grid sets
     * it to 1–4.
     */
    private int complaint_type = 0;

    /**
     * Asks the server for temporary storage credentials for the file at path. On code 200 it shows
     * the loading dialog and runs upload on a new thread. On code 1002 it finishes every activity,
     * clears the stored access token and opens LoginActivity. Any other code shows the server's
     * "msg".
     */
    private void assetRefreshToken(final String path) {
        GetRequest getRequest = RxHttpUtils.get(YmApi.assetRefreshToken);
        getRequest.baseUrl(YmApi.BaseCommand).accessToken(true)
                .params("access_token", SpCache.getInstance(mContext).get("access_token", "")).timeStamp(true).execute(new SimpleCallBack<CacheResult<String>>() {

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
                    JSONObject object = jsonObject.getJSONObject("data");
                    final String accessKeyID = object.getString("access_key_id");//获取OSS临时凭证密钥
                    final String accessKeySecret = object.getString("access_key_secret");//获取OSS临时凭证密钥
                    final String securityToken = object.getString("security_token");//获取OSS临时凭证密钥
                    // The handler closes this dialog through dissLoadDiadlog on message 10021 or
                    // 10023.
                    showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success),getString(R.string.upload_fail));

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
                    String message = jsonObject.getString("msg");
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * 权限判断
     */
    private void checkPermission(final String permissionStr, final boolean isCamera) {
        PermissionManager.instance().request(ComplaintActivity.this, new OnPermissionCallback() {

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
                checkPermission(permissionStr, isCamera);
            }
        }, permissionStr);
    }


    /**
     * Compresses one picked image with Luban into the "compress" cache directory. Files at or
     * under the ignoreBy threshold of 100 (KB in Luban) are not compressed. The filter also skips
     * empty paths and GIFs.
     */
    private void compress(String path) {
        // 图片压缩
        List<String> list = new ArrayList<>();
        list.add(path);
        Luban.Builder build = Luban.with(this);
        build.load(list);
        build.ignoreBy(100);
        build.setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress") + "/");
        build.filter(new top.zibin.luban.CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                if (path.toLowerCase().endsWith(".gif")) {
                    return false;
                }
                // 是否需要压缩
                return true;
            }
        });
        build.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                Logger.d("压缩成功" + (file != null ? file.getName() : "文件为空"));
                // JPEG and PNG files go straight to assetRefreshToken. Any other MIME type is
                // first converted to a JPEG next to the compressed file.
                String imgMimeType = PicUtils.getImgMimeType(file);
                if ("image/jpeg".equals(imgMimeType) || "image/png".equals(imgMimeType)) {
                    assetRefreshToken(file.getPath());
                } else {
                    // Keeps everything up to and including the last dot and appends "jpg"; for
                    // example "/cache/compress/a1.webp" becomes "/cache/compress/a1.jpg".
                    String jpgFilePath = file.getPath().substring(0, file.getPath().lastIndexOf('.') + 1) + "jpg";// 转为jpg的文件路径
                    File jpgFile = PicUtils.convertToJpgFile(file.getPath(), jpgFilePath);
                    assetRefreshToken(jpgFile.getPath());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("压缩异常" + e.getMessage());
                showShortToast("文件格式不正确");
            }
        });
        build.launch();
    }


    /**
     * Submits the complaint. It returns with a toast if the description is empty or no type is
     * chosen. Otherwise it posts id, complaint_type, images and remark as a JSON body. Code 200
     * opens ComplaintResultActivity and closes this screen, code 1002 logs the user out as in
     * assetRefreshToken, and any other code shows "msg".
     */
    private void jobsRattingComplaintUser() {
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(et_complaint.getText().toString())) {
            showShortToast("请描述您的投诉");
            return;
        }
        if (complaint_type == 0) {
            showShortToast("请选择投诉的问题类型");
            return;
        }

        if (addImageBeans != null) {
            // Cleared first so that a second tap on submit does not send the same images twice.
            // Only non-blank entries become Assets, each with asset_type 2.
            assetsX.clear();
            for (int i = 0; i < addImageBeans.size(); i++) {
                if (!addImageBeans.get(i).isBlank()) {
                    Assets assets = new Assets();
                    assets.setPath(addImageBeans.get(i).getPath());
                    assets.setBucket(addImageBeans.get(i).getBucket());
                    assets.setUrl(addImageBeans.get(i).getUrl());
                    assets.setAsset_type(2);
                    assetsX.add(assets);
                }
            }
        }
        map.put("id", ratingId);
        map.put("complaint_type", complaint_type);
        map.put("images", assetsX);
        map.put("remark", et_complaint.getText().toString());

        PostRequest postRequest = RxHttpUtils.post(YmApi.jobsRattingComplaintUser);
        postRequest.baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map)).execute(new SimpleCallBack<CacheResult<String>>() {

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
                    launchActivity(new Intent(mContext, ComplaintResultActivity.class));
                    finish();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String message = jsonObject.getString("msg");
                    showShortToast(message);
                }
            }
        });

    }

    /**
     * Does nothing unless all three credentials are non-empty. The object key is the current date
     * string, then the stored user id followed by the current milliseconds, then the extension as
     * Utils.getExtensionName returns it. For example, user id "42" at millis 1234 gives fileName
     * "421234".
     */
    private void upload(String path, String accessKeyID, String accessKeySecret, String securityToken) {
        if (!TextUtils.isEmpty(accessKeyID) && !TextUtils.isEmpty(accessKeySecret) && !TextUtils.isEmpty(securityToken)) {
            OssService ossService = new OssService(mContext, accessKeyID, accessKeySecret, securityToken, "http://oss-cn-shenzhen.aliyuncs.com", "example-public-bucket");
            ossService.initOSSClient();
            // Registers this activity so that the onProgress callbacks below receive the upload's
            // progress, success or failure.
            ossService.setProgressCallback(this);
            fileName = SpCache.getInstance(mContext).get("user_id", "")  + System.currentTimeMillis();
            uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(path);
            ossService.beginupload(mContext, uploadPath, path);

        }
    }

    /**
     * Wires the toolbar, reads ratingId, and builds two grids: the photo grid with three columns,
     * seeded with only the add tile, and the type grid with four columns holding options with ids
     * 1 to 4.
     */
    @Override
    protected void initData() {
        super.initData();
        ymToolbar.setCenterText(getString(R.string.complaint));
        ymToolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onKeyUp: any typed text, a chosen type or more than the add tile in
                // the photo list means there is input worth confirming before leaving.
                if (!TextUtils.isEmpty(et_complaint.getText().toString())
                        || complaint_type != 0
                        || addImageBeans.size() > 1) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        assetsX = new ArrayList<>();
        ratingId = getIntent().getIntExtra("ratingId", 0);

        addImageBeans = new ArrayList<>();
        // The single starting entry that serves as the add tile.
        addImageBeans.add(new AddImageBean("", "", "", true, false));
        recyclerview_add.setLayoutManager(new GridLayoutManager(mContext, 3));
        stringIntegerHashMap.put("right_decoration", 20);
        recyclerview_add.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        setImageAdapter();


        list = new ArrayList<>();
        recyclerview_type.setLayoutManager(new GridLayoutManager(mContext, 4));
        stringIntegerHashMap.put("right_decoration", 20);
        recyclerview_type.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        list.add(new ComplaintBean(getString(R.string.work_attitude), 1, false));
        list.add(new ComplaintBean(getString(R.string.personal_safety), 2, false));
        list.add(new ComplaintBean(getString(R.string.harass), 3, false));
        list.add(new ComplaintBean(getString(R.string.other), 4, false));

        setAdapter();

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jobsRattingComplaintUser();
            }
        });
    }

    /**
     * 选择问题
     */
    private void setAdapter() {
        // Creates the adapter on the first call and only refreshes it after that. The listener is
        // set again on each call. A tap marks only the tapped option as chosen and copies its id
        // into complaint_type, so tapping another option replaces the choice.
        if (adapter == null) {
            adapter = new ComplaintAdapter(mContext, list, 1);
            recyclerview_type.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        adapter.setItemListener(new ComplaintAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setChoice(true);
                        complaint_type = list.get(i).getId();
                    } else {
                        list.get(i).setChoice(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Creates the photo adapter on the first call and only refreshes it after that. Only a tap on
     * the last position, the add tile, opens the picker dialog; taps on photos are ignored. A
     * delete removes the entry at the given position and redraws the grid.
     */
    private void setImageAdapter() {
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(mContext, addImageBeans);
            recyclerview_add.setAdapter(addImageAdapter);
        } else {
            addImageAdapter.notifyDataSetChanged();
        }

        addImageAdapter.setItemListener(new AddImageAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                if (addImageBeans == null) {
                    return;
                }
                if (position == addImageBeans.size() - 1) {
                    // 选择图片
                    showCameraDialog();
                }

            }
        });

        addImageAdapter.setDelListener(new AddImageAdapter.DelListener() {
            @Override
            public void del(View view, int position) {
                if (addImageBeans == null) {
                    return;
                }
                addImageBeans.remove(position);
                addImageAdapter.notifyDataSetChanged();
            }
        });

    }


    private void showCameraDialog() {
        // The dialog and fragment manager are created once and reused. isAdded stops a second show
        // while the dialog is already attached.
        if (cameraPhotoDialog == null && fragmentManager == null) {
            cameraPhotoDialog = new CameraPhotoDialog();
            fragmentManager = getSupportFragmentManager();
        }
        if (!cameraPhotoDialog.isAdded()) {
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }
        // The callback is set again on every show. Each option checks the CAMERA permission,
        // asking for it first if missing, before opening the camera or album.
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

    /**
     * Asks whether to discard the complaint. tv_cancel dismisses the dialog and closes the
     * activity, while tv_think only dismisses it. A tap outside does not close it, and nothing is
     * shown once the activity is finishing.
     */
    private void showDialog() {
        if (isFinishing()) {
            return;
        }
        RDialog rDialog = new RDialog.Builder(getSupportFragmentManager()).setLayoutRes(R.layout.dialog_common).setDimAmount(0.5f).setScreenWidthAspect(mContext, 0.85F)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think).setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_des = viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = viewHolder.bindView.findViewById(R.id.tv_think);
                        tv_des.setText(getString(R.string.complaint_tips));
                        tv_cancel.setText(getString(R.string.confirm_give_up));
                        tv_think.setText(getString(R.string.continue_editing));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog fragment) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                fragment.dismiss();
                                finish();
                                break;
                            case R.id.tv_think:
                                fragment.dismiss();
                                break;
                        }
                    }
                }).setCancelableOutside(false).create();
        rDialog.show();
    }

    /**
     * Both branches use request code 101, which is the only code onActivityResult handles. The
     * camera uses the app's "<package>.fileprovider" authority, and the album hides videos and
     * GIFs.
     */
    private void openCameraOrPhoto(boolean isCamera) {
        if (isCamera) {
            //打开相机
            AlbumBuilder albumBuilder = com.huantansheng.easyphotos.EasyPhotos.createCamera(ComplaintActivity.this);
            albumBuilder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
            albumBuilder.start(101);

        } else {
            //从相册获取文件
            AlbumBuilder albumBuilder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(ComplaintActivity.this, false, GlideEngine.getInstance());
            albumBuilder.setVideo(false);
            albumBuilder.setGif(false);
            albumBuilder.start(101);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed pick is ignored, so no pending bean is created.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 101) {
            ArrayList<Photo> userPick = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            // Only the first picked photo is used. A fresh pending bean is created before
            // compression so that the handler fills and inserts a new object each time.
            if (userPick != null && userPick.size() > 0) {
                uploadAddImageBean = new AddImageBean("", "", "", false, false);
                compress(userPick.get(0).path);
            } else {
                showShortToast("图片格式不支持");
            }
        }
    }

    // 上传oss事件提交进度
    @Override
    public void onProgressCallback(double progress) {
        Logger.d("上传进度：" + progress);
        if (handler != null) {
            handler.sendEmptyMessage(10022);
        }

    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        uploadUrl = "https://example-public-bucket.oss.example/" + request.getObjectKey();
        if (handler != null) {
            handler.sendEmptyMessage(10021);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        showShortToast("上传失败");
        if (handler != null) {
            handler.sendEmptyMessage(10023);
        }
    }

    /**
     * Created on the activity's thread, so the list and adapter are only changed there and not
     * from the upload callbacks. On 10021 the pending bean gets URL, name, path and bucket and
     * goes just before the add tile. For example, [photo1, add] becomes [photo1, new, add], and
     * the dialog closes as a success.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10021:
                    uploadAddImageBean.setUrl(uploadUrl);
                    uploadAddImageBean.setName(fileName);
                    uploadAddImageBean.setShowDel(true);
                    uploadAddImageBean.setPath("/" + uploadPath);
                    uploadAddImageBean.setBucket("example-public-bucket");
                    addImageBeans.add(addImageBeans.size() - 1, uploadAddImageBean);
                    addImageAdapter.notifyDataSetChanged();
                    dissLoadDiadlog(true);
                    break;
                case 10023:
                    showShortToast("上传失败");
                    dissLoadDiadlog(false);
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Drops queued messages so that none is handled after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (!TextUtils.isEmpty(et_complaint.getText().toString())
                    || complaint_type != 0
                    || addImageBeans.size() > 1) {
                showDialog();
            } else {
                return super.onKeyUp(keyCode, event);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);

    }
}
