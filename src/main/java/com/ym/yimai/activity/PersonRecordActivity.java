/*
 * Lets the signed-in user view and edit a personal profile and submit it to the server. getUserMe
 * fills the form and the shared fields (gender, birthday, cityCode, collectType, uploadUrl) that
 * userProfileRequired later sends. An avatar change runs from the picker through onActivityResult,
 * compress and assetRefreshToken (which fetches temporary storage credentials) to upload on a
 * worker thread. The OssService callbacks then message the Handler so the main thread updates the
 * view. An access_token extra selects first-time setup mode: back is blocked, gender and birth
 * rows start locked, and a successful save opens PersonRecordOActivity instead of finishing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.EventBusUtils;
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
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.PicUtils;
import com.ym.yimai.utils.SoftKeyBoardListener;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.ActionSheetDialog;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.CameraPhotoDialog;
import com.ym.yimai.widget.timepicker.DatePickDialog;
import com.ym.yimai.widget.timepicker.bean.DateType;
import com.ym.yimai.widget.wheelselecter.CityBean;
import com.ym.yimai.widget.wheelselecter.CityConfig;
import com.ym.yimai.widget.wheelselecter.CityParseHelper;
import com.ym.yimai.widget.wheelselecter.CityPickerView;
import com.ym.yimai.widget.wheelselecter.DistrictBean;
import com.ym.yimai.widget.wheelselecter.OnCityItemClickListener;
import com.ym.yimai.widget.wheelselecter.ProvinceBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Receives upload progress, success and failure from OssService through ProgressCallback, and
 * keyboard show/hide heights from SoftKeyBoardListener, which initData registers.
 */
public class PersonRecordActivity extends BaseActivity implements OssService.ProgressCallback ,SoftKeyBoardListener.OnSoftKeyBoardChangeListener{


    @BindView(R.id.toolbar)
    YmToolbar ym_toobar;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @BindView(R.id.et_stage_name)
    EditText et_stage_name;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.rl_head_portrait)
    RelativeLayout rl_head_portrait;
    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.tv_save)
    TextView tv_save;


    @BindView(R.id.rl_stage_name)
    RelativeLayout rl_stage_name;

    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;

    @BindView(R.id.tv_gender)
    TextView tv_gender;

    @BindView(R.id.rl_date_of_birth)
    RelativeLayout rl_date_of_birth;
    @BindView(R.id.iv_birth)
    ImageView iv_birth;
    @BindView(R.id.tv_date_of_birth)
    TextView tv_date_of_birth;
    @BindView(R.id.rl_permanent_address)
    RelativeLayout rl_permanent_address;
    @BindView(R.id.tv_permanent_address)
    TextView tv_permanent_address;
    @BindView(R.id.et_des)
    EditText et_des;
    @BindView(R.id.tv_manner)
    TextView tv_manner;
    @BindView(R.id.et_collection_price)
    EditText et_collection_price;
    /**
     * Access token from the launching intent; non-empty means first-time setup mode, checked in
     * initData, on save success, in dispatchKeyEvent, and stored again on event 9010.
     */
    private String token;
    private CameraPhotoDialog cameraPhotoDialog;
    private FragmentManager fragmentManager;
    /**
     * Created with the activity so Handler message 1 can initialise it on a worker thread before
     * the user opens the picker in showPickerView.
     */
    private  CityPickerView mCityPickerView = new CityPickerView();

    /**
     * provinceName and cityName only build the address label; the picker sets them and leaves them
     * unchanged when it returns null for either.
     */
    private String provinceName;
    private String cityName;
    /**
     * Region id sent as "city" and required by userProfileRequired; set either by matching the
     * server city name in getUserMe or by the picker.
     */
    private String cityCode;
    /**
     * Birth date as "yyyy-MM-dd" text, from the server or timePicker; sent as-is and may be null
     * when neither supplied one.
     */
    private String birthday;
    /**
     * Overwritten by the server value in getUserMe, so it can hold 0 or 3; showGenderDialog can
     * only set 1 or 2.
     */
    private int gender = 1;  //1男 2女
    /**
     * 0 shows "not set"; the server value replaces it and showCollectionMannerDialog sets 1 or 2.
     */
    private int collectType = 0;  //收费方式 1 按小时  2 按天

    /**
     * moneyH and desH act as one-shot flags: the touch listeners set them to 400, and keyBoardShow
     * scrolls, then resets them to 0.
     */
    private int moneyH = 0;
    private int desH = 0;
    /**
     * Server price, used only to prefill the price field when non-zero; the value saved is read
     * back from that EditText.
     */
    private long charge_amount;
    /**
     * Avatar URL to save: from the server profile, or the bucket URL plus object key after an
     * upload succeeds; empty means the default avatar is submitted.
     */
    private String uploadUrl;
    /**
     * Object key of the latest upload, built in upload from date, user id, time and extension.
     */
    private String uploadPath;
    /**
     * Guards Handler message 1 so the region data is initialised on at most one worker thread.
     */
    private Thread thread;
    /**
     * Created on the main thread with the activity, so handleMessage runs there and may touch
     * views. Codes: 1 starts picker init, 3 shows a parse error, 10021 shows the uploaded avatar,
     * 10023 reports upload failure; progress code 10022 has no case.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                //解析城市数据
                case 1:
                    // A repeated message 1 finds the thread already set and does nothing.
                    if (thread==null){
                        //在子线程中初始化区域选择器
                        thread  = new Thread(()->{
                           // Region data is parsed here rather than in initData so the main thread
                           // is not held up.
                           mCityPickerView.init(mContext);
                        });
                        thread.start();
                    }

                    break;
                case 3:
                    showShortToast("数据解析失败!!!");
                    break;

                case 10021:
                    // uploadUrl was set in onProgressSuccess before this message was sent, so the
                    // header shows the new object; dissLoadDiadlog(true) closes the loading dialog
                    // shown in assetRefreshToken as a success.
                    EasyGlide.loadCircleImage(mContext,uploadUrl,iv_header);
                    dissLoadDiadlog(true);
                    break;
                case 10023:
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        super.initData();
        token = getIntent().getStringExtra("access_token");
        // Hides the keyboard for all three text fields before finishing, so none is left open over
        // the next screen.
        ym_toobar.setBackListener(v -> {
            setKeyboardStatus(false,et_des);
            setKeyboardStatus(false,et_stage_name);
            setKeyboardStatus(false,et_collection_price);
            finish();
        });
        SoftKeyBoardListener.setListener(this, this);
        //解析城市数据
        handler.sendEmptyMessage(1);
        // First-time mode hides back and locks gender and birth date; getUserMe later sets these
        // two rows again from the verified flag, so the final state follows the server reply.
        if (!TextUtils.isEmpty(token)){
            ym_toobar.setBackVisible(View.GONE);  //保存到个人 不允许返回
            ym_toobar.setCenterText(getResources().getString(R.string.personal_info_b)); //第一次修改
            tv_save.setText(getString(R.string.save_to_next));
            rl_gender.setEnabled(false);
            rl_date_of_birth.setEnabled(false);
            iv_gender.setVisibility(View.GONE);
            iv_birth.setVisibility(View.GONE);
        }else{
            ym_toobar.setBackVisible(View.VISIBLE); //保存到个人
            rl_gender.setEnabled(true);
            rl_date_of_birth.setEnabled(true);
            iv_gender.setVisibility(View.VISIBLE);
            iv_birth.setVisibility(View.VISIBLE);
            ym_toobar.setCenterText(getResources().getString(R.string.personal_information)); //再次修改
            tv_save.setText(getString(R.string.save));
        }

        // Returning false lets the EditText still take focus and place the cursor; the listener
        // only arms the scroll done in keyBoardShow.
        et_des.setOnTouchListener((v, event) -> {
            desH = 400;
          return false;
        });
        et_collection_price.setOnTouchListener((v, event) -> {
            moneyH = 400;
            return false;
        });
        getUserMe();
    }

    /**
     * Fetches the user profile. With code 200 it stores the UserBean in YmApplication and fills
     * every field. Code 1002 is treated as an expired session: all activities close, the stored
     * token is cleared and login opens. Any other code only logs the server message.
     */
    public void getUserMe(){
        ((GetRequest) RxHttpUtils.get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
        ).execute(new SimpleCallBack<CacheResult<String>>() {

            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(CacheResult<String> result) {
                JSONObject object = JSON.parseObject(result.data);
                int code = object.getInteger("code");
                if (200 == code) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    UserBean userBean = JSON.toJavaObject(jsonObject, UserBean.class);
                    if(userBean==null){
                        return;
                    }
                    YmApplication.userBean = userBean;
                    // Verified users cannot change gender or birth date; unverified users get both
                    // rows enabled with their arrows, in either mode.
                    if (userBean.isVerified()){
                        rl_gender.setEnabled(false);
                        rl_date_of_birth.setEnabled(false);
                        iv_gender.setVisibility(View.GONE);
                        iv_birth.setVisibility(View.GONE);
                    }else{
                        rl_gender.setEnabled(true);
                        rl_date_of_birth.setEnabled(true);
                        iv_gender.setVisibility(View.VISIBLE);
                        iv_birth.setVisibility(View.VISIBLE);
                    }
                    String nickname = userBean.getName();
                    // When the server has no avatar a default image is shown, but uploadUrl stays
                    // empty, so saving also falls back to the default.
                    uploadUrl = userBean.getAvatar();
                    if (!TextUtils.isEmpty(uploadUrl)){
                        EasyGlide.loadCircleImage(mContext,uploadUrl,iv_header);
                    }else{
                        EasyGlide.loadCircleImage(mContext,"https://static.example/local/images/default_avatar.jpg",iv_header);
                    }
                    if (TextUtils.isEmpty(nickname)){
                        et_stage_name.setText("");
                    }else{
                        et_stage_name.setText(nickname);
                    }

                    // The label and the gender that gets saved. Value 3 is displayed but cannot
                    // be picked in showGenderDialog.
                    int sex = userBean.getGender();
                    // Copied before the label is chosen, so an unedited save sends the server
                    // value back, e.g. 0 is shown as "not set" and submitted as 0.
                    gender = sex;
                    if (1 == sex) {  //1男 2女 3人妖
                        tv_gender.setText(getString(R.string.man));
                    } else if (2 == sex) {
                        tv_gender.setText(getString(R.string.women));
                    } else if (3 == sex) {
                        tv_gender.setText(getString(R.string.actor_gender_shemale));
                    } else {
                        tv_gender.setText(getString(R.string.not_set));
                    }
                    birthday = userBean.getBirthday();

                    if (!TextUtils.isEmpty(birthday)) {
                        tv_date_of_birth.setText(birthday);
                    } else {
                        tv_date_of_birth.setText(getString(R.string.not_set));
                    }

                    String city = userBean.getCity();
                    if (!TextUtils.isEmpty(city)) {
                        tv_permanent_address.setText(city);
                    } else {
                        tv_permanent_address.setText(getString(R.string.not_set));
                    }

                    // Turns the server city name back into an id by scanning every province's city
                    // list. The last equal name wins. With no match, cityCode keeps its earlier
                    // value, null on first load, so saving then asks for an address.
                    CityParseHelper helper = new CityParseHelper();

                    helper.initData(mContext);

                    ArrayList<ArrayList<CityBean>> cityBeanArrayList = helper.getCityBeanArrayList();
                    if (cityBeanArrayList != null){
                        for (int i = 0; i < cityBeanArrayList.size(); i++) {
                            if (cityBeanArrayList.get(i) != null) {
                                for (int j = 0; j < cityBeanArrayList.get(i).size(); j++) {
                                    if (!TextUtils.isEmpty(city) && city.equals(cityBeanArrayList.get(i).get(j).getName())) {
                                        cityCode = cityBeanArrayList.get(i).get(j).getId();
                                    }
                                }
                            }
                        }
                    }

                    // A value other than 0, 1 or 2 leaves the label as laid out while still being
                    // submitted.
                    collectType = userBean.getCharge_type();
                    if (1 == collectType) {
                        tv_manner.setText(getString(R.string.hou));
                    } else if (0 == collectType){
                        tv_manner.setText(getString(R.string.not_set));
                    } else if (2 == collectType) {
                        tv_manner.setText(getString(R.string.day));
                    }
                    String brief_intro = userBean.getBrief_intro();
                    if (!TextUtils.isEmpty(brief_intro)) {
                        et_des.setText(brief_intro);
                    }
                    charge_amount = userBean.getCharge_amount();
                    // Zero is treated as unset and leaves the field empty, which blocks saving
                    // until a price is typed.
                    if (0!=charge_amount){
                        et_collection_price.setText(charge_amount+"");
                    }
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = object.getString("msg");
                    Logger.d(msg);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2F)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_record;
    }

    @OnClick({R.id.rl_head_portrait, R.id.rl_gender, R.id.rl_date_of_birth, R.id.rl_permanent_address, R.id.tv_save,R.id.rl_collection_manner})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_portrait:
                showCameraDialog();
                break;
            case R.id.rl_gender:
                showGenderDialog();
                break;
            case R.id.rl_date_of_birth:
                timePicker();
                break;

            case R.id.rl_permanent_address:
                showPickerView();
                break;
            case R.id.tv_save:
                userProfileRequired();
                break;
            case R.id.rl_collection_manner:
                showCollectionMannerDialog();
                break;
        }
    }


    /**
     * Requests one permission. On allow it opens the camera or album. On refusal it calls itself
     * and asks again. On "don't ask again" it only shows a long toast pointing the user to system
     * settings.
     */
    private void checkPermission(String permission, final boolean isCamera) {
        PermissionManager.instance().request(PersonRecordActivity.this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionStr) {
                Logger.d("onRequestAllow: " + permissionStr);
                openCameraOrPhoto(isCamera);
            }

            @Override
            public void onRequestRefuse(String permissionStr) {
                Logger.d("onRequestRefuse: " + permissionStr);
                checkPermission(permission, isCamera);
            }

            @Override
            public void onRequestNoAsk(String permissionStr) {
                Logger.d("onRequestNoAsk: " + permissionStr);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }
        }, permission);

    }

    /**
     * Compresses a single image with Luban into the app's "compress" cache folder. ignoreBy(100)
     * skips files of 100 KB or less. The filter keeps empty paths and GIFs out of compression. The
     * result goes on to assetRefreshToken.
     */
    private void compress(String photoPath) {
        List<String> list = new ArrayList<>();
        list.add(photoPath);
        Luban.Builder builder = Luban.with(this).load(list);
        builder.ignoreBy(100);
        builder.setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress") + "/");
        builder.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        });
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                Logger.d(file.getName());
                String imgMimeType = PicUtils.getImgMimeType(file);
                // JPEG and PNG upload as they are; any other type is converted to a JPEG file
                // first.
                if ("image/jpeg".equals(imgMimeType) || "image/png".equals(imgMimeType)) {
                    assetRefreshToken(file.getPath());
                } else {
                    // Keeps the path up to and including its last dot and appends "jpg", e.g.
                    // "/c/a.webp" becomes "/c/a.jpg"; with no dot, lastIndexOf gives -1, the
                    // prefix is empty and the path is just "jpg".
                    String fileTag = file.getPath().substring(0, file.getPath().lastIndexOf(".") + 1);
                    String tagetPath = fileTag + "jpg";
                    File tagetFile = PicUtils.convertToJpgFile(file.getPath(), tagetPath);
                    assetRefreshToken(tagetFile.getPath());
                }

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("压缩异常" + e.getMessage());
                showShortToast("文件格式不正确");
            }
        }).launch();
    }

    /**
     * Requests temporary storage credentials using the stored token, then starts the upload. Code
     * 1002 logs the user out the same way as getUserMe; other codes and network errors show a
     * toast.
     */
    private void assetRefreshToken(final String filePath) {
        ((GetRequest) RxHttpUtils.get(YmApi.assetRefreshToken)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true)
                .params("access_token", SpCache.getInstance(mContext).get("access_token", ""))
                .timeStamp(true)
        ).execute(new SimpleCallBack<CacheResult<String>>() {

            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                JSONObject object = JSON.parseObject(result.data);
                int code = object.getInteger("code");
                if (200 == code) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    String access_key_id = jsonObject.getString("access_key_id");
                    String access_key_secret = jsonObject.getString("access_key_secret");
                    String security_token = jsonObject.getString("security_token");
                    // The loading dialog is opened before the worker thread starts; Handler
                    // messages 10021 and 10023 close it.
                    showLoadDialog(getString(R.string.uploading),getString(R.string.upload_success),getString(R.string.upload_fail));
                    // upload runs on a new thread so the storage client and file read stay off the
                    // main thread.
                    new Thread(() -> upload(filePath, access_key_id, access_key_secret, security_token)).start();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = object.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Both sources use request code 101, which onActivityResult handles identically; the album
     * excludes video and GIF items.
     */
    private void openCameraOrPhoto(boolean isCamera) {
        if (isCamera) {
            AlbumBuilder builder = EasyPhotos.createCamera(this);
            builder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
            builder.start(101);
        } else {
            AlbumBuilder builder = EasyPhotos.createAlbum(PersonRecordActivity.this, false, GlideEngine.getInstance());
            builder.setVideo(false);
            builder.setGif(false);
            builder.start(101);
        }
    }

    private void showCameraDialog() {
        // The dialog and fragment manager are created once and reused; isAdded stops the same
        // fragment being shown twice.
        if (cameraPhotoDialog == null && fragmentManager == null) {
            cameraPhotoDialog = new CameraPhotoDialog();
            fragmentManager = getSupportFragmentManager();
        }
        if (!cameraPhotoDialog.isAdded()) {
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }
        // The callback is reassigned on each open. Both the camera and album choices check the
        // CAMERA permission before continuing.
        cameraPhotoDialog.setDialogCallback(new CameraPhotoDialog.DialogCallback() {
            @Override
            public void openCamera() {
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    checkPermission(Manifest.permission.CAMERA, true);
                } else {
                    openCameraOrPhoto(true);
                }
            }

            @Override
            public void openPhoto() {
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    checkPermission(Manifest.permission.CAMERA, false);
                } else {
                    openCameraOrPhoto(false);
                }
            }

        });
    }


    /**
     * Sets collectType to 1 for hourly or 2 for daily together with the label; cancelling leaves
     * both unchanged.
     */
    private void showCollectionMannerDialog(){
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCancelOutside(true).setCancelTvMsg(mContext.getString(R.string.cancel))
                .setCancelTvColor(mContext.getColor(R.color.gray_333))
                .setCancelTvSize(18)
                .addSheetItem(getString(R.string.hou), mContext.getColor(R.color.gray_333), 18, (which) -> {
                    tv_manner.setText(getString(R.string.hou));
                    collectType = 1;
                }).addSheetItem(getString(R.string.day), mContext.getColor(R.color.gray_333), 18, (which) -> {
                                tv_manner.setText(getString(R.string.day));
                                collectType = 2;
                            }
                ).show();
    }

    /**
     * Offers only 1 and 2, so a server gender of 0 or 3 is kept unless the user picks here.
     */
    private void showGenderDialog() {
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCancelOutside(true).setCancelTvMsg(mContext.getString(R.string.cancel))
                .setCancelTvColor(mContext.getColor(R.color.gray_333))
                .setCancelTvSize(18)
                .addSheetItem(getString(R.string.actor_gender_man), mContext.getColor(R.color.gray_333), 18, (which) -> {
                    tv_gender.setText(getString(R.string.actor_gender_man));
                    gender = 1;
                }).addSheetItem(getString(R.string.actor_gender_women), mContext.getColor(R.color.gray_333), 18, (which) -> {
                    tv_gender.setText(getString(R.string.actor_gender_women));
                    gender = 2;
                }
        ).show();
    }

    /**
     * Configures and shows the three-level province/city/district picker. It opens on the region
     * in Constant, or on a fixed default for each empty part. A selection sets the address label
     * and cityCode.
     */
    private void showPickerView() {// 弹出选择器

        CityConfig cityConfig = new CityConfig.Builder()
                .title("")
                .visibleItemsCount(5)
                .province(TextUtils.isEmpty(Constant.Province)?"广东省":Constant.Province)
                .city(TextUtils.isEmpty(Constant.City)?"深圳市":Constant.City)
                .district(TextUtils.isEmpty(Constant.District)?"福田区":Constant.District)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(true)
                .setLineColor("#f6f6f6")
                .setLineHeigh(1)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(false)
                .build();

        mCityPickerView.setConfig(cityConfig);

        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (province != null){
                    provinceName = province.getName();
                }

                if (city != null){
                    cityName = city.getName();
                }
                // Concatenates whatever names are stored, so a null from the picker reuses the
                // previous name or shows "null".
                tv_permanent_address.setText(provinceName + cityName);
                cityCode = city.getId();
            }

            @Override
            public void onCancel() {

            }
        });
        mCityPickerView.showCityPicker();

    }

    /**
     * Shows a year-month-day picker limited to 80 years, starting at today; confirming stores and
     * displays the date as "yyyy-MM-dd".
     */
    private void timePicker() {
        DatePickDialog dialog = new DatePickDialog(PersonRecordActivity.this);
        dialog.setYearLimt(80);
        dialog.setStartDate(new Date(System.currentTimeMillis()));
        dialog.setTitle("选择您的出生日期");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(new DatePickDialog.OnChangeLisener() {
            @Override
            public void onChanged(Date date) {

            }
        });
        dialog.setOnSureLisener(new DatePickDialog.OnSureLisener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSure(Date date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                birthday = simpleDateFormat.format(date);
                tv_date_of_birth.setText(simpleDateFormat.format(date));
            }
        });
        dialog.show();
    }

    /**
     * Handles only code 101 with RESULT_OK and takes the first returned photo's path; an empty
     * list shows an unsupported-format toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null && photos.size() > 0) {
                    compress(photos.get(0).path);
                } else {
                    showShortToast("图片格式不支持");
                }
            }
        }
    }

    /**
     * 执行上传
     *
     * @param file 本地文件路径
     */
    private void upload(String file, String accessKeyId, String accessKeySecret, String securityToken) {
        // Returns without uploading and without sending any Handler message when a credential is
        // empty.
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken)) {
            return;
        }
        OssService ossService = new OssService(mContext, accessKeyId, accessKeySecret, securityToken, "http://oss-cn-shenzhen.aliyuncs.com", "demo-public-bucket");
        ossService.initOSSClient();
        ossService.setProgressCallback(this);
        // The object name joins the stored user id and the current millis, e.g. id "42" at
        // 1700000000000 gives "421700000000000"; the date string and the original file extension
        // wrap it into the key.
        String fileName = SpCache.getInstance(mContext).get("user_id", "") + System.currentTimeMillis();
        String filePath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(file);
        uploadPath = filePath;
        // Progress, success and failure come back through this activity's ProgressCallback
        // methods.
        ossService.beginupload(mContext, uploadPath, file);
    }

    /**
     * 保存个人资料
     */
    private void userProfileRequired() {
        // Checks run in order (charge type, price, region id) and stop at the first failure with
        // its toast, so nothing is posted until all pass.
        if (-1 == collectType){
            showShortToast("请选择你的收费方式");
            return;
        }

        if (TextUtils.isEmpty(et_collection_price.getText().toString())) {
            showShortToast("请输入收费价格");
            return;
        }
        String intro = et_des.getText().toString();

        if (TextUtils.isEmpty(cityCode)){
            showShortToast("请选择常驻地址");
            return;
        }

        // Avatar and intro get fixed fallbacks when empty; birthday may be null; the price is sent
        // as the raw field text and city as the region id.
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(uploadUrl)) {
            map.put("avatar", "https://static.example/local/images/default_avatar.jpg");
        } else {
            map.put("avatar", uploadUrl);
        }
        map.put("birthday", birthday);
        map.put("brief_intro", TextUtils.isEmpty(intro)?"该用户有可能是个神秘大咖，竟然什么都没有留下...":intro);
        map.put("charge_amount", et_collection_price.getText().toString());
        map.put("charge_type", collectType);
        map.put("city", cityCode);
        map.put("gender", gender);
        map.put("name", et_stage_name.getText().toString());


        ((PostRequest) RxHttpUtils.post(YmApi.userProfileRequired)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
        ).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject object = JSON.parseObject(stringCacheResult.data);
                int code = object.getInteger("code");
                // First-time mode opens the next profile step with the token and keeps this
                // screen, which closes on event 9010; otherwise event 9033 is posted and the
                // screen finishes.
                if (200 == code) {
                    if (!TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(mContext, PersonRecordOActivity.class);
                        intent.putExtra("access_token", token);
                        startActivity(intent);
                    } else {
                        EventBusUtils.post(new EventMessage.Builder<>().setCode(9033).setFlag("成功").setEvent(null).create());
                        finish();
                    }

                } else if (1002 == code) {
                    // Same expired-session handling as getUserMe: close everything, clear the
                    // token, open login.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = object.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    @Override
    public void keyBoardShow(int height) {
        if (moneyH==400){
            scrollview.scrollTo(0,400);
            moneyH = 0;
        }
        if (desH==400){
            scrollview.scrollTo(0,400);
            desH = 0;
        }

    }

    @Override
    public void keyBoardHide(int height) {
        if (moneyH==0){
            scrollview.scrollTo(0,-400);
        }
        if (desH==0){
            scrollview.scrollTo(0,-400);
        }
    }

    @Override
    public void onProgressCallback(double percent) {
        Logger.d("上传进度：" + percent);
        if (handler!=null){
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        uploadUrl = "https://demo-public-bucket.oss.example/" + request.getObjectKey();
        if (handler!=null){
            handler.sendEmptyMessage(10021);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
        showShortToast("上传失败");
        if (handler!=null){
            handler.sendEmptyMessage(10023);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(token)) {
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onMainThread(EventMessage stickyEvent) {
        super.onMainThread(stickyEvent);
        if (null == stickyEvent || stickyEvent.getCode() == 0)
            return;
        if (stickyEvent.getCode()== 9010){
            SpCache.getInstance(mContext).put("access_token", token);
            if (!isFinishing()) {
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Drops pending messages so a queued upload or picker message does not reach views after
        // destruction, then hides the picker.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (mCityPickerView != null){
            mCityPickerView.hide();
        }
        super.onDestroy();
    }
}
