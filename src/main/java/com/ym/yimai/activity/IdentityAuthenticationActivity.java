/*
 * Runs identity verification: the user shoots or picks a photo of each side of an ID card, the OCR
 * SDK checks it, and a passing photo is uploaded to OSS with temporary credentials fetched from
 * the server. A face liveness screen returns a base64 face image, and submit posts the name and
 * number read from the front side together with that image to the verify endpoint. Which side is
 * being handled lives in isPositive. It is set when a tile is tapped and read again by the OCR
 * callback and by the upload-finished handler. The upload runs on a worker thread and reports
 * through OssService.ProgressCallback, which posts messages to handler so the views change on the
 * main thread. A server code 1002 from either request clears the stored token, finishes all
 * activities and opens login.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ym.yimai.R;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.permission.OnPermissionCallback;
import com.ym.yimai.base.permission.PermissionManager;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.utils.WXLaunchMiniUtil;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.CameraPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ProgressCallback so upload() can register this activity as the listener for OSS
 * upload progress, success and failure.
 */
public class IdentityAuthenticationActivity extends BaseActivity implements OssService.ProgressCallback {


    @BindView(R.id.toobar_i)
    YmToolbar toobar_i;
    @BindView(R.id.iv_photo_z)
    ImageView iv_photo_z;
    @BindView(R.id.iv_id_font)
    ImageView iv_id_font;
    @BindView(R.id.iv_photo_f)
    ImageView iv_photo_f;
    @BindView(R.id.iv_id_back)
    ImageView iv_id_back;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.tv_submit_certification)
    TextView tv_submit_certification;
    @BindView(R.id.tv_no_authentication)
    TextView tv_no_authentication;
    /**
     * Created lazily together with fragmentManager on the first showCameraDialog call and reused
     * afterwards.
     */
    private CameraPhotoDialog cameraPhotoDialog;
    private FragmentManager fragmentManager;
    // 是否是正面
    private boolean isPositive;
    /**
     * Filled only after a front-side photo passes the OCR checks in recIDCard, together with name;
     * userVerify reads both.
     */
    private String id_card_number;
    private String name;
    private String id_card_side;
    /**
     * Base64 face image from the liveness screen; while it is empty or null, userVerify refuses to
     * submit.
     */
    private String bestimageBase64;
    /**
     * Local path of the image last handed to upload; the handler loads it into the matching card
     * preview once the upload succeeds.
     */
    private String uploadUrl;
    private String bucketName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_authentication;
    }

    /**
     * Liveness actions handed to the face SDK; setFaceConfig fills it, and initData calls that
     * once per activity instance, so the list holds three entries.
     */
    private List<LivenessTypeEnum> livenessList = new ArrayList<LivenessTypeEnum>();


    @Override
    protected void initData() {
        // After the base setup, wires the toolbar, requests an OCR token and configures the face
        // SDK, so scanning and liveness are ready before any tile is tapped.
        super.initData();

        toobar_i.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toobar_i.setCenterText(getString(R.string.identity_authentication));
        toobar_i.setDoubleImageResAndText(R.drawable.icon_question, getString(R.string.some_doubts));
        toobar_i.setDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 以小程序方式打开
                WXLaunchMiniUtil.getInstance().sendReq(mContext);

            }
        });

        // Fetches the OCR access token up front so later recognizeIDCard calls can use it; the
        // success result is ignored and a failure is only logged.
        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            // 调用成功，返回AccessToken对象
            public void onResult(AccessToken result) {
            }

            public void onError(OCRError error) {
                Logger.d(error.getErrorCode() + error.getMessage());
            }
        }, mContext);

        // The license must be loaded before setFaceConfig, which reads and writes the config held
        // by this same manager.
        FaceSDKManager.getInstance().initialize(this, Constant.licenseID, Constant.licenseFileName);
        setFaceConfig();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the code openCameraOrPhoto starts both pickers with, and -1 equals
        // Activity.RESULT_OK; only the first returned photo is scanned, and an empty or missing
        // list gives a toast.
        if (-1 == resultCode && requestCode == 101) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

            boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            if (resultPhotos != null && resultPhotos.size() > 0) {
                recIDCard(resultPhotos.get(0).path);
            } else {
                showShortToast("图片格式不支持");
            }

        } else if (resultCode == 9998) {
            // Result code 9998 is matched without checking requestCode; its extra is kept for
            // userVerify and also decoded into a bitmap for the face tile.
            String bestimageBase64 = (String) data.getSerializableExtra("bestimageBase64");
            this.bestimageBase64 = bestimageBase64;
            Bitmap bitmap = Utils.stringtoBitmap(bestimageBase64);
            iv_face.setImageBitmap(bitmap);

        } else if (resultCode == 9997) {
            // Result code 9997 clears the stored face image, so submitting is refused until
            // liveness is done again.
            bestimageBase64 = "";
        }


    }

    @OnClick({R.id.iv_photo_z, R.id.iv_photo_f, R.id.iv_face, R.id.tv_no_authentication, R.id.tv_submit_certification})
    public void onClick(View view) {
        // The front and back tiles set isPositive before opening the dialog; recIDCard and the
        // upload handler read it later to choose the side.
        switch (view.getId()) {
            case R.id.iv_photo_z:
                isPositive = true;
                showCameraDialog();
                break;
            case R.id.iv_photo_f:
                isPositive = false;
                showCameraDialog();
                break;
            case R.id.iv_face:
                Intent intent = new Intent(mContext, FaceLivenessExpActivity.class);
                // Request 9999 starts the liveness screen; its answer comes back through the
                // resultCode branches of onActivityResult.
                startActivityForResult(intent, 9999);


                break;
            case R.id.tv_no_authentication:
                finish();
                break;
            case R.id.tv_submit_certification:
                // 提交认证
                userVerify();

                break;
        }
    }


    /**
     * Asks for the permission through PermissionManager. On allow it opens the camera or album. On
     * "don't ask again" it only shows a settings hint. A plain refusal calls this method again, so
     * the user is prompted until they allow or block it.
     */
    private void checkPermission(String permission, boolean isCame) {
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                Logger.d("onRequestAllow: " + permissionName);
                openCameraOrPhoto(isCame);
            }

            @Override
            public void onRequestNoAsk(String permissionName) {
                Logger.d("onRequestNoAsk: " + permissionName);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                Logger.d("onRequestRefuse: " + permissionName);
                checkPermission(permission, isCame);

            }
        }, permission);
    }


    /**
     * Both branches start with request 101 so onActivityResult treats camera and album results
     * alike; the camera needs the packageName + ".fileprovider" authority, and the album excludes
     * video and GIF.
     */
    private void openCameraOrPhoto(boolean isCame) {
        if (isCame) {
            AlbumBuilder albumBuilder = EasyPhotos.createCamera(this);
            albumBuilder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
            albumBuilder.start(101);
        } else {
            AlbumBuilder albumBuilder = EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());
            albumBuilder.setVideo(false);
            albumBuilder.setGif(false);
            albumBuilder.start(101);
        }

    }


    /**
     * 认证图片扫描
     *
     * @param filePath 本地图片url
     */
    private void recIDCard(String filePath) {


        // Builds the OCR request from the local file; the side sent follows isPositive, and
        // direction detection is on.
        IDCardParams params = new IDCardParams();

        params.setImageFile(new File(filePath));
        if (isPositive) {
            params.setIdCardSide("front");
        } else {
            params.setIdCardSide("back");
        }


        // 设置方向检测
        params.setDetectDirection(true);

        // 设置图像压缩质量0-100
        params.setImageQuality(30);


        OCR.getInstance(mContext).recognizeIDCard(params, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The side the SDK reports is read here; for the front it is compared with "front"
                // after the field checks pass.
                String idCardSide = result.getIdCardSide();
                if (result != null) {
                    if (isPositive) {
                        // A front photo is accepted only when direction is 0, exactly 6 word
                        // fields are found and address, birthday, name, gender and ethnic are not
                        // empty strings; for example, a result with 5 fields gives the scan-failed
                        // toast and no upload.
                        if ((result.getDirection() + "").equals("0") &&
                                (result.getWordsResultNumber() + "").equals("6") &&
                                !"".equals(result.getAddress()) &&
                                !"".equals(result.getBirthday()) &&
                                !"".equals(result.getName()) &&
                                !"".equals(result.getGender()) &&
                                !"".equals(result.getEthnic())) {


                            // Name and number are stored before the side check below, so they are
                            // kept even when the SDK says the image is not the front.
                            id_card_number = String.valueOf(result.getIdNumber());
                            name = String.valueOf(result.getName());


                            Logger.e("TAG", result.toString() + "");
                            if ("front".equals(idCardSide)) {
                                assetRefreshToken(filePath);
                            } else {
                                showShortToast("请上传身份证正面图");
                            }

                        } else {
                            showShortToast("图片扫描失败，请重新上传");
                        }
                    } else {
                        // A back photo needs sign date, expiry date and issuing authority. The raw
                        // JSON must also hold a non-empty words value under the expiry-date entry
                        // of words_result. A missing key throws, and the catch gives the same
                        // toast as an empty value.
                        if (!"".equals(result.getSignDate()) && !"".equals(result.getExpiryDate()) && !"".equals(result.getIssueAuthority())) {
                            Logger.e("ddddddddddddd", result.toString() + "");
                            String jsonRes = result.getJsonRes();
                            try {
                                JSONObject jsonObject = JSON.parseObject(jsonRes);
                                String words = jsonObject.getJSONObject("words_result").getJSONObject("失效日期").getString("words");
                                if (!TextUtils.isEmpty(words)) {
                                    assetRefreshToken(filePath);
                                } else {
                                    showShortToast("请上传身份证反面图");
                                }
                            } catch (Exception e) {
                                showShortToast("请上传身份证反面图");
                            }
                        } else {
                            showShortToast("图片扫描失败，请重新上传");
                            Logger.d("图片扫描失败，请重新上传");
                        }
                    }
                }
            }

            // Recognition errors are only logged; no toast is shown, so the tile stays unchanged.
            @Override
            public void onError(OCRError error) {
                Logger.d(error.getMessage());
                Logger.d("图片扫描失败，请重新上传");
            }
        });
    }

    /**
     * 获取阿里云上传token
     */
    private void assetRefreshToken(String imgUrl) {
        // Gets temporary OSS credentials using the stored access token; imgUrl is the local file
        // path, passed through to upload and kept in uploadUrl.
        RxHttpUtils
                .get(YmApi.assetRefreshToken)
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
                    public void onSuccess(CacheResult<String> cacheResult) {
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {

                            JSONObject listObject = jsonObject.getJSONObject("data");
                            String accessKeyId = listObject.getString("access_key_id");
                            String accessKeySecret = listObject.getString("access_key_secret");
                            String securityToken = listObject.getString("security_token");

                            // The loading dialog opens on the main thread before the worker
                            // starts; the handler closes it with a success or failure state.
                            showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));


                            // The upload is started off the main thread, and its outcome returns
                            // through the ProgressCallback methods, which post to handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadUrl = imgUrl;
                                    upload(imgUrl, accessKeyId, accessKeySecret, securityToken);
                                }
                            }).start();
                        } else if (1002 == code) {
                            // Code 1002 resets the session: clears the token, closes every
                            // activity and opens login.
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
     * Registers eye, mouth and head-turn actions and sets quality thresholds on the face SDK
     * config; with random order off, the liveness screen asks for them in that fixed order.
     */
    private void setFaceConfig() {
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.Mouth);
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(false);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);

        FaceSDKManager.getInstance().setFaceConfig(config);
    }


    private void showCameraDialog() {
        // Dialog and FragmentManager are created together on the first call only.
        if (cameraPhotoDialog == null && fragmentManager == null) {
            cameraPhotoDialog = new CameraPhotoDialog();
            //得到FragmentManager
            fragmentManager = getSupportFragmentManager();
        }
        // show() adds the fragment, so the isAdded check keeps a second tap from adding the same
        // dialog twice.
        if (!cameraPhotoDialog.isAdded()) {//判断Dialog是否被Fragment添加
            //显示弹框
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }

        // The callback is set again on every call; both choices are routed through the
        // camera-permission check.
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
                // The album path is gated by the same CAMERA permission as the camera path.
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
     * 上传图片
     */
    private void upload(String url, String accessKeyId, String accessKeySecret, String securityToken) {

        // Returns without uploading when any credential is empty.
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken)) {
            return;
        }


        // A new OssService is built for each upload with that call's credentials; the progress
        // callback is set before beginupload starts the transfer.
        OssService ossService = new OssService(mContext, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shenzhen.aliyuncs.com", "yimai-app-private");
        ossService.initOSSClient();
        ossService.setProgressCallback(this);

        // The object key is the current date string, then the stored user id with the current
        // millis appended, then whatever Utils.getExtensionName returns for the path; for user_id
        // "42" and millis 123456 the middle part is "42123456".
        String userid = SpCache.getInstance(mContext).get("user_id", "");
        userid = userid + System.currentTimeMillis() + "";
        String path = DateUtil.getCurrentDateString() + userid + Utils.getExtensionName(url);

        ossService.beginupload(mContext, path, url);

    }


    /**
     * Progress is only logged; the dialog shows no percentage.
     */
    @Override
    public void onProgressCallback(double progress) {
        Logger.d("上传进度：" + progress);

    }

    /**
     * Success and failure become messages 10021 and 10023 so the view changes run on the handler's
     * thread.
     */
    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        if (handler != null) {
            handler.sendEmptyMessage(10021);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        if (handler != null) {
            handler.sendEmptyMessage(10023);
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so handleMessage may touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 上传成功
                case 10021:
                    // isPositive is read when the upload finishes, and picks which preview gets
                    // the image and which tile gets the finished icon.
                    if (isPositive) {
                        EasyGlide.loadRoundCornerImage(mContext, uploadUrl, 12, iv_id_font);
                        iv_photo_z.setImageResource(R.drawable.icon_finish);
                    } else {
                        EasyGlide.loadRoundCornerImage(mContext, uploadUrl, 12, iv_id_back);
                        iv_photo_f.setImageResource(R.drawable.icon_finish);
                    }

                    // Closes the loading dialog in its success state; the failure branch below
                    // closes it in its failure state.
                    dissLoadDiadlog(true);
                    break;
                // 上传失败
                case 10023:
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 实名验证
     */
    private void userVerify() {
        // Only the face image is checked before sending; without it a toast is shown and no
        // request is made.
        if (TextUtils.isEmpty(bestimageBase64)) {
            showShortToast("人证不匹配");
            return;
        }
        // The JSON body carries the OCR name and number plus the base64 face image.
        Map<String, String> map = new HashMap<>();
        map.put("id_card_number", id_card_number);
        map.put("name", name);
        map.put("image", bestimageBase64);
        RxHttpUtils
                .post(YmApi.userVerify)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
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
                        // Code 200 opens the result screen and finishes this one; any other code
                        // except 1002 shows a generic verification-error toast.
                        if (200 == code) {

                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            launchActivity(new Intent(mContext, IdentityAuthenticationResultActivity.class));
                            finish();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            showShortToast(getString(R.string.verify_err_s));
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Drops pending upload messages so a late success or failure cannot reach views after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
