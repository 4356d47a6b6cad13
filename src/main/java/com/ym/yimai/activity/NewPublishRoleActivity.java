/*
 * Builds a role entry for a publish flow: role name, recruit requirement, height and age ranges,
 * work dates, work place, budget, description, audition flag and up to three images. The entry
 * goes back to the caller through the event bus under code 9033. A PublishRoleBean in the intent
 * switches the screen to edit mode and pre-fills it; without one a fresh bean is used. Images take
 * a fixed path: EasyPhotos returns to onActivityResult, Luban compresses the file, temporary OSS
 * credentials are fetched, and the upload runs on a worker thread. The OssService callbacks then
 * post to the handler, which updates the image list on the main thread. The same handler also
 * starts city-data loading in the background and restores the bottom bar after the keyboard hides.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.PublishAddImageAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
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
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.ProvinceCityDistrictBean;
import com.ym.yimai.bean.PublishBean;
import com.ym.yimai.bean.PublishRoleBean;
import com.ym.yimai.utils.AgeAndHeightUtils;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.PicUtils;
import com.ym.yimai.utils.SoftKeyBoardListener;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.calendar.Calendar;
import com.ym.yimai.widget.calendar.CalendarView;
import com.ym.yimai.widget.customrecycleview.CustomGridLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.dialog.CameraPhotoDialog;
import com.ym.yimai.widget.dialog.YBottomDialog;
import com.ym.yimai.widget.wheelselecter.CityBean;
import com.ym.yimai.widget.wheelselecter.CityConfig;
import com.ym.yimai.widget.wheelselecter.CustomCityPickerView;
import com.ym.yimai.widget.wheelselecter.DistrictBean;
import com.ym.yimai.widget.wheelselecter.OnCityItemClickListener;
import com.ym.yimai.widget.wheelselecter.ProvinceBean;
import com.zyyoona7.wheel.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OssService.ProgressCallback to receive upload results and SoftKeyBoardListener's
 * listener to react to the keyboard; both feed back into the handler or the scroll view.
 */
public class NewPublishRoleActivity extends BaseActivity implements OssService.ProgressCallback, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    @BindView(R.id.ym_toobar_q)
    YmToolbar ym_toobar_q;
    @BindView(R.id.tv_add_roles)
    TextView tv_add_roles;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ctv_role_name)
    CssTextView ctv_role_name;
    @BindView(R.id.et_role_name)
    EditText et_role_name;
    @BindView(R.id.rl_job_order)
    RelativeLayout rl_job_order;
    @BindView(R.id.ctv_job_order)
    CssTextView ctv_job_order;
    @BindView(R.id.tv_job_order)
    TextView tv_job_order;

    @BindView(R.id.rl_height_requirements)
    RelativeLayout rl_height_requirements;
    @BindView(R.id.tv_height_requirements)
    TextView tv_height_requirements;
    @BindView(R.id.rl_age_requirements)
    RelativeLayout rl_age_requirements;
    @BindView(R.id.tv_age_requirements)
    TextView tv_age_requirements;
    @BindView(R.id.rl_work_date)
    RelativeLayout rl_work_date;
    @BindView(R.id.tv_work_date)
    LastLineSpaceTextView tv_work_date;

    @BindView(R.id.rl_workplace)
    RelativeLayout rl_workplace;
    @BindView(R.id.et_budget)
    EditText et_budget;
    @BindView(R.id.tv_workplace)
    LastLineSpaceTextView tv_workplace;

    @BindView(R.id.et_role_des)
    EditText et_role_des;
    @BindView(R.id.tv_importability_num)
    TextView tv_importability_num;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;

    @BindView(R.id.ll_choice)
    LinearLayout ll_choice;
    @BindView(R.id.iv_choice)
    ImageView iv_choice;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * "edit" when a bean arrived in the intent, "" otherwise; sent as the flag of the 9033 event
     * so the receiver can tell a new role from an edited one.
     */
    private String addOrEdit;
    /**
     * Holds the role being built; in edit mode it is the intent's bean, so the submit step writes
     * straight into that object before posting it.
     */
    private PublishRoleBean bean;
    /**
     * Recruit requirement chosen on PublishRecruitDemandActivity, set either from the edited bean
     * or from a 9003 event in onMainThread.
     */
    private PublishBean.IdArrayList idArrayList;
    private boolean isAudition = false;  //是否试镜
    /**
     * Backing list of the image adapter: uploaded images followed, while fewer than three exist,
     * by one trailing blank placeholder that acts as the add tile.
     */
    private List<AddImageBean> addImageBeans = new ArrayList<>();
    private PublishAddImageAdapter adapter;
    /**
     * Created lazily together with fragmentManager in showCameraDialog and then reused for every
     * later tap on the add tile.
     */
    private CameraPhotoDialog cameraPhotoDialog;
    private FragmentManager fragmentManager;

    private YBottomDialog dateDialog;
    /**
     * Year, month and day of the month currently shown in the date dialog; start as today and
     * change on month scrolls and on the jump buttons.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    /**
     * Last map of past-day markers built by setPastDate.
     */
    private Map<String, Calendar> pastCalendar;
    /**
     * Confirmed work dates; replaced by the calendar's selection on confirm, cleared by the reset
     * button, and restored into the calendar each time the dialog opens.
     */
    private List<Calendar> multiSelectCalendars = new ArrayList<>();

    //工作地点选择
    private ProvinceCityDistrictBean pcdBean;    //选中地址信息
    /**
     * Background thread that loads city data into mCityPickerView; created at most once by handler
     * message 1.
     */
    private Thread thread;
    private CustomCityPickerView mCityPickerView = new CustomCityPickerView();

    //年龄
    private YBottomDialog ageDialog;
    /**
     * Together with max_age, 1 and 100 mean no age requirement; setEditData and showAgeDialog both
     * map these pairs to labels.
     */
    private int min_age = 1;
    private int max_age = 100;
    //身高
    private YBottomDialog heightDialog;
    /**
     * Together with max_height, 1 and 400 mean no height requirement, mirroring the age defaults.
     */
    private int min_height = 1;
    private int max_height = 400;
    /**
     * Image entry created in onActivityResult before compression starts and filled in by handler
     * case 10021 once the upload succeeds.
     */
    private AddImageBean uploadAddImageBean; //上传的图片

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Guards against starting a second loader thread if message 1 is sent again.
                    if (null == thread) {
                        thread = new Thread(() -> mCityPickerView.init(mContext));
                        thread.start();
                    }
                    break;

                case 3:
                    Logger.d("数据解析失败!!!");
                    break;

                case 8888:
                    ll_bottom.setVisibility(View.VISIBLE);
                    break;

                case 10021:
                    // uploadUrl, fileName and uploadPath were set by upload() and
                    // onProgressSuccess before this message was sent, so they describe the object
                    // just uploaded.
                    uploadAddImageBean.setUrl(uploadUrl);
                    uploadAddImageBean.setName(fileName);
                    uploadAddImageBean.setFileName(fileName);
                    uploadAddImageBean.setShowDel(true);
                    uploadAddImageBean.setPath("/" + uploadPath);
                    uploadAddImageBean.setBucket("sample-bucket");
                    // Inserts before the last element so the blank add tile stays at the end:
                    // [blank] becomes [img, blank], then [img, img, blank], then [img, img, img,
                    // blank].
                    addImageBeans.add(addImageBeans.size() - 1, uploadAddImageBean);
                    // Reaching four entries means three images plus the blank, so the blank is
                    // dropped and the add tile disappears; deleting an image re-adds it in
                    // setImageAdapter.
                    if (4 == addImageBeans.size()) {
                        addImageBeans.remove(addImageBeans.size() - 1);
                    }
                    adapter.notifyDataSetChanged();
                    // The true argument selects the success state of the loading dialog opened in
                    // assetRefreshToken.
                    dissLoadDiadlog(true);
                    // Scrolls to the bottom so the grid holding the new image is visible.
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    break;

                case 10023:
                    // Failure path for message 10023 from onProgressFail: closes the loading
                    // dialog in its failure state and tells the user.
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        // Layout that the @BindView fields are bound against.
        return R.layout.activity_publish_role;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    protected void initData() {
        // Sets up the toolbar, the keyboard listener, edit-or-new mode, the image grid and the
        // description counter; setEditData must run before setImageAdapter so the adapter starts
        // with the restored images.
        super.initData();

        // Registers this activity for keyBoardShow and keyBoardHide callbacks.
        SoftKeyBoardListener.setListener(this, this);

        ym_toobar_q.setCenterText(getString(R.string.quarter_detail_add));
        // Hides the keyboard for each of the three text fields before finishing, so it does not
        // stay open over the previous screen.
        ym_toobar_q.setBackListener(view -> {
            setKeyboardStatus(false, et_role_name);
            setKeyboardStatus(false, et_budget);
            setKeyboardStatus(false, et_role_des);
            finish();
        });

        //加载省市区数据
        handler.sendEmptyMessage(1);

        // Colors the "*" on the two required labels red; the click handlers are empty, so the
        // marker is only visual.
        ctv_role_name.setTextClick("*", text -> {
        }, false, getColor(R.color.E02020));
        ctv_job_order.setTextClick("*", text -> {
        }, false, getColor(R.color.E02020));
        // Whether this extra is present decides between edit mode and a new role.
        bean = (PublishRoleBean) getIntent().getSerializableExtra("publishRoleBean");

        // Counter starts at 140 remaining characters.
        tv_importability_num.setText(getString(R.string.importability_num, 140));

        // Three-column grid with its own scrolling turned off, so the images scroll along with the
        // outer ScrollView.
        CustomGridLayoutManager mCustomLayoutManager = new CustomGridLayoutManager(mContext, 3);
        mCustomLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(mCustomLayoutManager);

        // Adds 20 of right spacing between grid items through SpaceItemDecoration.
        HashMap<String, Integer> parts = new HashMap<>();
        parts.put("right_decoration", 20);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(parts);
        recyclerview.addItemDecoration(spaceItemDecoration);
        // Edit mode copies the bean's values into the views and fields; new mode creates an empty
        // bean and seeds one blank placeholder so the grid shows an add tile.
        if (null != bean) {
            addOrEdit = "edit";
            setEditData();
        } else {
            addOrEdit = "";
            bean = new PublishRoleBean();
            addImageBeans.add(new AddImageBean("", "", "", true, false));
        }


        //角色描述剩余可输入字数
        et_role_des.addTextChangedListener(new TextWatcher() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining count is 140 minus the current length, e.g. 25 typed characters show
                // 115, and an empty field shows 140.
                tv_importability_num.setText(getString(R.string.importability_num, !TextUtils.isEmpty(et_role_des.getText().toString()) ? 140 - et_role_des.getText().toString().length() : 140));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        setImageAdapter();
        // The three touch listeners record which field was touched last: isEtRole becomes true
        // only for the description field. Each returns false so the EditText still handles the
        // touch itself.
        et_role_name.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isEtRole = false;
            }
            return false;
        });
        et_budget.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isEtRole = false;
            }
            return false;
        });
        et_role_des.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isEtRole = true;
            }
            return false;
        });
    }


    /**
     * 编辑模式设置数据
     */
    @SuppressLint("SetTextI18n")
    private void setEditData() {
        // Restores the audition toggle and its icon from the saved bean.
        isAudition = bean.isAudition();
        if (isAudition) {
            iv_choice.setImageDrawable(getDrawable(R.drawable.icon_pay_y));
        } else {
            iv_choice.setImageDrawable(getDrawable(R.drawable.icon_pay_n));
        }
        et_role_name.setText(bean.getRoleName());
        idArrayList = bean.getIdArrayList();
        if (null != idArrayList) {
            // Requirement label is the requirement's name followed by the gender text from
            // getGender.
            tv_job_order.setText(idArrayList.getName() + getGender(idArrayList.getGender()));
        }
        min_height = bean.getMinHeight();
        max_height = bean.getMaxHeight();
        min_age = bean.getMinAge();
        max_age = bean.getMaxAge();

        // Rebuilds the height label from the saved range, keyed on min_height and matching the
        // ranges set in showHeightDialog. A min_height that matches no branch leaves the label
        // unchanged.
        if (1 == min_height && 400 == max_height) {
            tv_height_requirements.setText(getString(R.string.height_require_no));
        } else if (81 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_81_90));
        } else if (91 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_91_100));
        } else if (101 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_101_110));
        } else if (111 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_111_120));
        } else if (121 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_121_130));
        } else if (131 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_131_140));
        } else if (141 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_141_150));
        } else if (151 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_151_155));
        } else if (156 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_156_160));
        } else if (161 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_161_165));
        } else if (166 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_166_170));
        } else if (171 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_171_175));
        } else if (176 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_176_180));
        } else if (181 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_181_185));
        } else if (186 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_186_190));
        } else if (191 == min_height) {
            tv_height_requirements.setText(getString(R.string.height_191_up));
        }

        // Both bounds are checked for the first two cases because "no requirement" (1–100) and
        // "under 3" (1–2) share min_age 1; every other case is keyed on min_age alone.
        if (1 == min_age && 100 == max_age) {
            tv_age_requirements.setText(getString(R.string.age_require_no));
        } else if (1 == min_age && 2 == max_age) {
            tv_age_requirements.setText(getString(R.string.age_3_down));
        } else if (3 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_3_6));
        } else if (7 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_7_10));
        } else if (11 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_11_14));
        } else if (15 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_15_18));
        } else if (19 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_19_22));
        } else if (23 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_23_27));
        } else if (28 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_28_32));
        } else if (33 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_33_39));
        } else if (40 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_40_45));
        } else if (46 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_46_50));
        } else if (51 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_51_55));
        } else if (56 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_56_60));
        } else if (61 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_61_65));
        } else if (66 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_66_70));
        } else if (71 == min_age) {
            tv_age_requirements.setText(getString(R.string.age_71_up));
        }
        // A zero budget shows a hint instead of the text "0"; on submit an empty field is turned
        // back into 0, so the value survives a round trip.
        if (0 == bean.getRoleBudget()) {
            et_budget.setHint("输入“0”为艺人报价");
        } else {
            et_budget.setText("" + bean.getRoleBudget());
        }
        // Takes the bean's list itself, so later confirms in the date dialog replace this
        // reference rather than edit the bean's list.
        multiSelectCalendars = bean.getMultiSelectCalendars();
        tv_work_date.setText(getChoiceDate(multiSelectCalendars));
        pcdBean = bean.getPcdBean();
        bean.setBlank(false);
        // With no saved place the row shows the "to be determined" text, the same state the picker
        // produces for an incomplete choice.
        if (null != pcdBean) {
            tv_workplace.setText(pcdBean.getProvinceName() + pcdBean.getCityName() + pcdBean.getDistrictName());
        } else {
            tv_workplace.setText(getString(R.string.venue_determined));
        }
        et_role_des.setText(bean.getRoleContent());

        // Same 140-minus-length rule as the TextWatcher, applied once to the restored description.
        tv_importability_num.setText(getString(R.string.importability_num, !TextUtils.isEmpty(bean.getRoleContent()) ? 140 - bean.getRoleContent().length() : 140));
        // Appends the saved images, including any trailing blank placeholder they were saved with;
        // in edit mode the list is empty before this call.
        addImageBeans.addAll(bean.getAddImageBeans());
    }

    /**
     * 加载图片适配器
     */
    private void setImageAdapter() {
        // Creates the adapter once on the shared list; later calls only refresh it. The listeners
        // are set again on every call.
        if (null == adapter) {
            adapter = new PublishAddImageAdapter(mContext, addImageBeans);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setItemListener((view, i) -> {
            if (null == addImageBeans) {
                return;
            }
            // A blank tile opens the camera or album chooser; any other tile opens the viewer.
            if (addImageBeans.get(i).isBlank()) {
                showCameraDialog();
            } else {
                // Collects the URLs of the real images only. Because the blank is always last,
                // position i still matches the image's index in this list.
                ArrayList<String> photoes = new ArrayList<>();
                for (int j = 0; j < addImageBeans.size(); j++) {
                    // 跳过末尾的空白添加项
                    if (!addImageBeans.get(j).isBlank()) {
                        photoes.add(addImageBeans.get(j).getUrl());
                    }
                }
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putStringArrayListExtra("photoes", photoes);
                intent.putExtra("currentPosition", i);
                startActivity(intent);
            }
        });
        adapter.setDelListener((view, i) -> {
            if (null == addImageBeans) {
                return;
            }
            // After a deletion the add tile must come back: from [img, img, img] deleting one
            // gives [img, img], which has no blank, so one is appended to give [img, img, blank].
            addImageBeans.remove(i);
            if (!isHaveBlank(addImageBeans)) {
                addImageBeans.add(new AddImageBean("", "", "", true, false));
            }
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * 是否存在空白默认显示
     */
    private boolean isHaveBlank(List<AddImageBean> addImageBeans) {
        // Linear scan; returns true as soon as any entry is a placeholder.
        for (int i = 0; i < addImageBeans.size(); i++) {
            if (addImageBeans.get(i).isBlank()) {
                return true;
            }
        }
        return false;
    }

    private void showCameraDialog() {
        // Dialog and manager are created together on first use and reused afterwards.
        if (null == cameraPhotoDialog && null == fragmentManager) {
            cameraPhotoDialog = new CameraPhotoDialog();
            fragmentManager = getSupportFragmentManager();
        }
        // The isAdded check keeps a second tap from showing the same fragment twice.
        if (!cameraPhotoDialog.isAdded()) {
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }
        // The callback is set again on each show; both options first check the CAMERA permission
        // and request it through checkPermission when it is missing.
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
     * Both branches start with request code 101, which onActivityResult handles. The camera needs
     * the FileProvider authority packageName + ".fileprovider" to hand back a file; the album
     * excludes videos and GIFs.
     */
    private void openCameraOrPhoto(boolean isCamera) {
        if (isCamera) {
            AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createCamera(NewPublishRoleActivity.this);
            builder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
            builder.start(101);
        } else {
            AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(NewPublishRoleActivity.this, false, GlideEngine.getInstance());
            builder.setVideo(false);
            builder.setGif(false);
            builder.start(101);
        }
    }

    /**
     * Asks for the permission once. Allow opens the camera or album, refuse calls this method
     * again to ask anew, and "don't ask again" only shows a toast pointing to system settings.
     */
    private void checkPermission(final String permissionStr, boolean isCamera) {
        PermissionManager.instance().request(NewPublishRoleActivity.this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                Logger.d("onRequestAllow: " + permission);
                openCameraOrPhoto(isCamera);
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                checkPermission(permissionStr, isCamera);
            }

            @Override
            public void onRequestNoAsk(String permission) {
                Logger.d("onRequestNoAsk: " + permission);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }
        }, permissionStr);
    }

    /**
     * 上传图片压缩
     */
    private void compress(String path) {
        // Compresses one picked image with Luban, then moves on to fetching upload credentials.
        List<String> photos = new ArrayList<>();
        photos.add(path);
        Luban.Builder with = Luban.with(this);
        with.load(photos);
        // Luban leaves files under 100 KB uncompressed.
        with.ignoreBy(100);
        // Output goes into a "compress" cache folder made by FileUtils.
        with.setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress") + "/");
        // Empty paths and GIFs are excluded from compression.
        with.filter(path1 -> !TextUtils.isEmpty(path1) && !path1.toLowerCase().endsWith(".gif"));
        with.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Logger.d(file.getName());
                String imgMimeType = PicUtils.getImgMimeType(file);
                // JPEG and PNG go straight to upload; any other type is converted to JPEG first.
                if ("image/jpeg".equals(imgMimeType) || "image/png".equals(imgMimeType)) {
                    //获取资源token
                    assetRefreshToken(file.getPath());
                } else {
                    //图片格式不对，就转成jpg
                    String jpgPath = file.getPath().substring(0, file.getPath().lastIndexOf('.') + 1) + "jpg";
                    File jpgFile = PicUtils.convertToJpgFile(file.getPath(), jpgPath);
                    //获取资源token
                    assetRefreshToken(jpgFile.getPath());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("压缩异常" + e.getMessage());
                // A compression error stops the flow here, so no credentials are requested and no
                // upload happens.
                showShortToast("文件格式不正确");
            }
        });
        with.launch();
    }

    /**
     * 获取ALICLOUD token
     */
    private void assetRefreshToken(String path) {
        // GET request to the asset-token endpoint, authenticated with the access_token stored in
        // SpCache.
        GetRequest getRequest = (GetRequest) RxHttpUtils.get(YmApi.assetRefreshToken).baseUrl(YmApi.BaseCommand).accessToken(true)
                .params("access_token", SpCache.getInstance(mContext).get("access_token", ""));
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                // The body is parsed as JSON and branched on its "code" field.
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                int code = jsonObject.getInteger("code");
                // 200 carries three temporary credentials. The loading dialog opens here, and the
                // upload runs on a new thread so it stays off the UI thread.
                if (200 == code) {
                    JSONObject jData = jsonObject.getJSONObject("data");
                    String accessKeyId = jData.getString("access_key_id");
                    String accessKeySecret = jData.getString("access_key_secret");
                    String securityToken = jData.getString("security_token");
                    showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));
                    new Thread(() -> upload(path, accessKeyId, accessKeySecret, securityToken)).start();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    //清空所有Activity,并退到登录页面
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Any other code shows the server's "msg" text.
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }

            }
        });
    }

    /**
     * These three fields are written by upload() and onProgressSuccess on background threads and
     * read in handler case 10021.
     */
    private String uploadUrl;
    private String fileName;
    private String uploadPath;

    /**
     * 上传文件到阿里云
     */
    private void upload(String imageUrl, String accessKeyId, String accessKeySecret, String securityToken) {
        // If any credential is empty the upload is skipped silently.
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken)) {
            return;
        }
        // 上传
        OssService ossService = new OssService(mContext, accessKeyId, accessKeySecret, securityToken, "http://oss-cn-shenzhen.aliyuncs.com", "sample-bucket");
        ossService.initOSSClient();
        ossService.setProgressCallback(this);

        // Object name is the stored user_id followed by the current time in milliseconds, e.g.
        // user "42" at 123 ms gives "42123".
        fileName = SpCache.getInstance(mContext).get("user_id", "") + System.currentTimeMillis();
        // Object key is the DateUtil date string, then fileName, then the extension from Utils,
        // all joined with no separators; handler case 10021 stores it with a leading "/".
        uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(imageUrl);
        ossService.beginupload(mContext, uploadPath, imageUrl);
    }

    @OnClick({R.id.rl_age_requirements, R.id.tv_add_roles, R.id.rl_height_requirements, R.id.rl_workplace, R.id.rl_work_date, R.id.rl_job_order, R.id.ll_choice})
    public void onClick(View view) {
        // Routes every bound click: submit, the five pickers and the audition toggle.
        switch (view.getId()) {
            case R.id.tv_add_roles:
                // Three checks must pass before the bean is filled: role name, recruit requirement
                // and description. The first empty one stops submission with a toast.
                String roleName = et_role_name.getText().toString();
                if (TextUtils.isEmpty(roleName)) {
                    showShortToast("请输入角色名称");
                    return;
                }

                // The requirement label is only filled when a requirement was chosen, so an empty
                // label means none was picked.
                String gender = tv_job_order.getText().toString();
                if (TextUtils.isEmpty(gender)) {
                    showShortToast("请选择招募需求");
                    return;
                }

                String roleDes = et_role_des.getText().toString();
                if (TextUtils.isEmpty(roleDes)) {
                    showShortToast(getString(R.string.role_description));
                    return;
                }

                bean.setRoleName(roleName);
                bean.setMinHeight(min_height);
                bean.setMaxHeight(max_height);
                bean.setMinAge(min_age);
                bean.setMaxAge(max_age);
                String budget = et_budget.getText().toString();
                // An empty budget is stored as 0, matching the hint shown in setEditData.
                bean.setRoleBudget(TextUtils.isEmpty(budget) ? 0L : Long.parseLong(budget));
                bean.setMultiSelectCalendars(multiSelectCalendars);
                bean.setPcdBean(pcdBean);
                bean.setRoleContent(roleDes);
                bean.setAudition(isAudition);
                bean.setAddImageBeans(addImageBeans);
                bean.setIdArrayList(idArrayList);
                bean.setBlank(false);

                //角色列表页面选择完成
                EventMessage eventMessage = new EventMessage.Builder<PublishRoleBean>().setCode(9033).setFlag(addOrEdit).setEvent(bean).create();
                finish();
                EventBusUtils.post(eventMessage);

                break;
            case R.id.rl_job_order:
                // The choice made there comes back as a 9003 event handled in onMainThread.
                launchActivity(new Intent(mContext, PublishRecruitDemandActivity.class));
                break;

            case R.id.rl_work_date:
                showDateDialog();
                break;

            case R.id.rl_workplace:
                showPickerView();
                break;

            case R.id.rl_height_requirements:
                showHeightDialog();
                break;

            case R.id.rl_age_requirements:
                showAgeDialog();
                break;

            case R.id.ll_choice:
                // Flips the audition flag and swaps the icon to match; the value is only written
                // into the bean on submit.
                if (isAudition) {
                    isAudition = false;
                    iv_choice.setImageDrawable(getDrawable(R.drawable.icon_pay_n));
                } else {
                    isAudition = true;
                    iv_choice.setImageDrawable(getDrawable(R.drawable.icon_pay_y));
                }
                break;

            default:
                break;
        }

    }

    /**
     * 年龄要求
     */
    private void showAgeDialog() {
        // A new dialog is built on each open. The wheel always starts at position 8, whatever
        // range is already set.
        List<String> ageList = AgeAndHeightUtils.getInstance().getAgeList(mContext);
        ageDialog = new YBottomDialog();
        ageDialog.create().setViewListener(view -> {
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_ok = view.findViewById(R.id.tv_ok);
            WheelView wheelView = view.findViewById(R.id.rv_item);
            wheelView.setData(ageList);
            wheelView.setSelectedItemPosition(8);
            wheelView.setAutoFitTextSize(true);
            wheelView.setTextSize(18, true);
            wheelView.setDividerColor(getColor(R.color.gray_f6f));
            tv_cancel.setOnClickListener(view4 -> ageDialog.dismiss());
            // The label comes from ageList and the range from the fixed index table below, so the
            // list order and the table must stay aligned. For example position 8 sets 28–32,
            // position 0 sets the 1–100 "no requirement" pair, and position 16 sets 71–100.
            tv_ok.setOnClickListener(view5 -> {
                for (int i = 0; i < ageList.size(); i++) {
                    if (i == wheelView.getSelectedItemPosition()) {
                        tv_age_requirements.setText(ageList.get(i));

                        if (0 == wheelView.getSelectedItemPosition()) {
                            min_age = 1;
                            max_age = 100;
                        } else if (1 == wheelView.getSelectedItemPosition()) {
                            min_age = 1;
                            max_age = 2;
                        } else if (2 == wheelView.getSelectedItemPosition()) {
                            min_age = 3;
                            max_age = 6;
                        } else if (3 == wheelView.getSelectedItemPosition()) {
                            min_age = 7;
                            max_age = 10;
                        } else if (4 == wheelView.getSelectedItemPosition()) {
                            min_age = 11;
                            max_age = 14;
                        } else if (5 == wheelView.getSelectedItemPosition()) {
                            min_age = 15;
                            max_age = 18;
                        } else if (6 == wheelView.getSelectedItemPosition()) {
                            min_age = 19;
                            max_age = 22;
                        } else if (7 == wheelView.getSelectedItemPosition()) {
                            min_age = 23;
                            max_age = 27;
                        } else if (8 == wheelView.getSelectedItemPosition()) {
                            min_age = 28;
                            max_age = 32;
                        } else if (9 == wheelView.getSelectedItemPosition()) {
                            min_age = 33;
                            max_age = 39;
                        } else if (10 == wheelView.getSelectedItemPosition()) {
                            min_age = 40;
                            max_age = 45;
                        } else if (11 == wheelView.getSelectedItemPosition()) {
                            min_age = 46;
                            max_age = 50;
                        } else if (12 == wheelView.getSelectedItemPosition()) {
                            min_age = 51;
                            max_age = 55;
                        } else if (13 == wheelView.getSelectedItemPosition()) {
                            min_age = 56;
                            max_age = 60;
                        } else if (14 == wheelView.getSelectedItemPosition()) {
                            min_age = 61;
                            max_age = 65;
                        } else if (15 == wheelView.getSelectedItemPosition()) {
                            min_age = 66;
                            max_age = 70;
                        } else if (16 == wheelView.getSelectedItemPosition()) {
                            min_age = 71;
                            max_age = 100;
                        }
                    }
                }
                // Cancel and OK both just dismiss; only OK changes min_age, max_age and the label.
                ageDialog.dismiss();
            });
        }).setFragmentManager(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_age_height)
                .setDimAmount(0.3f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * 身高要求
     */
    private void showHeightDialog() {
        // Same scheme as showAgeDialog, using the height list and layout.
        List<String> heightList = AgeAndHeightUtils.getInstance().getHeightList(mContext);
        heightDialog = new YBottomDialog();
        heightDialog.create().setViewListener(view -> {
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_ok = view.findViewById(R.id.tv_ok);
            WheelView wheelView = view.findViewById(R.id.rv_item);
            wheelView.setData(heightList);
            // The wheel starts at position 10, so confirming without scrolling sets 161–165.
            wheelView.setSelectedItemPosition(10);
            wheelView.setAutoFitTextSize(true);
            wheelView.setTextSize(18, true);
            wheelView.setDividerColor(getColor(R.color.gray_f6f));
            tv_cancel.setOnClickListener(view4 -> heightDialog.dismiss());
            // Index-to-range table that must stay aligned with heightList. For example position 8
            // sets 151–155, position 0 sets 1–400 "no requirement", and position 16 sets 191–400.
            tv_ok.setOnClickListener(view5 -> {
                for (int i = 0; i < heightList.size(); i++) {
                    if (i == wheelView.getSelectedItemPosition()) {
                        tv_height_requirements.setText(heightList.get(i));

                        if (0 == wheelView.getSelectedItemPosition()) {
                            min_height = 1;
                            max_height = 400;
                        } else if (1 == wheelView.getSelectedItemPosition()) {
                            min_height = 81;
                            max_height = 90;
                        } else if (2 == wheelView.getSelectedItemPosition()) {
                            min_height = 91;
                            max_height = 100;
                        } else if (3 == wheelView.getSelectedItemPosition()) {
                            min_height = 101;
                            max_height = 110;
                        } else if (4 == wheelView.getSelectedItemPosition()) {
                            min_height = 111;
                            max_height = 120;
                        } else if (5 == wheelView.getSelectedItemPosition()) {
                            min_height = 121;
                            max_height = 130;
                        } else if (6 == wheelView.getSelectedItemPosition()) {
                            min_height = 131;
                            max_height = 140;
                        } else if (7 == wheelView.getSelectedItemPosition()) {
                            min_height = 141;
                            max_height = 150;
                        } else if (8 == wheelView.getSelectedItemPosition()) {
                            min_height = 151;
                            max_height = 155;
                        } else if (9 == wheelView.getSelectedItemPosition()) {
                            min_height = 156;
                            max_height = 160;
                        } else if (10 == wheelView.getSelectedItemPosition()) {
                            min_height = 161;
                            max_height = 165;
                        } else if (11 == wheelView.getSelectedItemPosition()) {
                            min_height = 166;
                            max_height = 170;
                        } else if (12 == wheelView.getSelectedItemPosition()) {
                            min_height = 171;
                            max_height = 175;
                        } else if (13 == wheelView.getSelectedItemPosition()) {
                            min_height = 176;
                            max_height = 180;
                        } else if (14 == wheelView.getSelectedItemPosition()) {
                            min_height = 181;
                            max_height = 185;
                        } else if (15 == wheelView.getSelectedItemPosition()) {
                            min_height = 186;
                            max_height = 190;
                        } else if (16 == wheelView.getSelectedItemPosition()) {
                            min_height = 191;
                            max_height = 400;
                        }
                    }
                }
                heightDialog.dismiss();
            });
        }).setFragmentManager(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_age_height)
                .setDimAmount(0.3f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * 工作地点
     */
    private void showPickerView() {

        // The wheels start at the province, city and district held in Constant, falling back to
        // fixed names when those are empty. The cancel button is labeled with the "to be
        // determined" text.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("")
                .visibleItemsCount(5)
                .province(TextUtils.isEmpty(Constant.Province) ? "广东省" : Constant.Province)
                .city(TextUtils.isEmpty(Constant.City) ? "深圳市" : Constant.City)
                .district(TextUtils.isEmpty(Constant.District) ? "福田区" : Constant.District)
                .confirTextColor("#ffffff")
                .cancelTextColor("#333333")
                .cancelText(getString(R.string.venue_determined))
                .confirmText(getString(R.string.identifying_choice))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(true)
                .setLineColor("#f6f6f6")
                .setLineHeigh(1)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city_custom)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(true)
                .build();

        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A missing district, or both province and city missing, counts as "to be
                // determined" and clears pcdBean. Otherwise a new bean is filled from whichever
                // parts are present, and the label joins their names.
                if ((null == province && null == city) || null == district) {
                    tv_workplace.setText(getString(R.string.venue_determined));
                    pcdBean = null;
                } else {
                    pcdBean = new ProvinceCityDistrictBean();
                    if (null != province) {
                        pcdBean.setProvinceCode(province.getId());
                        pcdBean.setProvinceName(province.getName());
                    }
                    if (null != city) {
                        pcdBean.setCityCode(city.getId());
                        pcdBean.setCityName(city.getName());
                    }
                    if (null != district) {
                        pcdBean.setDistrictCode(district.getId());
                        pcdBean.setDistrictName(district.getName());
                    }
                    tv_workplace.setText(pcdBean.getProvinceName() + pcdBean.getCityName() + pcdBean.getDistrictName());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Relies on the city data loaded by the thread started from handler message 1.
        mCityPickerView.showCityPicker();

    }

    /**
     * 工作日期选择
     */
    private void showDateDialog() {

        // Builds the multi-select calendar dialog. The selection is only copied to
        // multiSelectCalendars on confirm, and cleared on reset.
        dateDialog = new YBottomDialog();

        dateDialog.create().setViewListener(view -> {
            CalendarView calendarView = view.findViewById(R.id.calendarView);
            RelativeLayout rl_left_end = view.findViewById(R.id.rl_left_end);
            RelativeLayout rl_left = view.findViewById(R.id.rl_left);
            RelativeLayout rl_right = view.findViewById(R.id.rl_right);
            RelativeLayout rl_right_end = view.findViewById(R.id.rl_right_end);
            TextView tv_current_year_month = view.findViewById(R.id.tv_current_year_month);
            TextView tv_identifying_choice = view.findViewById(R.id.tv_identifying_choice);
            TextView tv_return_superior = view.findViewById(R.id.tv_return_superior);

            calendarView.setCalendarItemHeight(getResources().getDimensionPixelSize(R.dimen.dp_40));
            // Starts the shown month at today.
            curYear = calendarView.getCurYear();
            curMonth = calendarView.getCurMonth();
            curDay = calendarView.getCurDay();

            // Puts back the previously confirmed dates and enables the confirm button, since a
            // selection already exists.
            if (0 != multiSelectCalendars.size()) {
                for (int i = 0; i < multiSelectCalendars.size(); i++) {
                    calendarView.putMultiSelect(multiSelectCalendars.get(i));
                }
                tv_identifying_choice.setEnabled(true);
                tv_identifying_choice.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
            }


            /*设置日期的范围*/
            calendarView.setRange(curYear, curMonth, curDay, 2030, 12, 31);
            // Marks the days before today in the current month.
            int maxDay = DateUtils.getDaysByYearMonth(curYear, curMonth);
            setPastDate(calendarView, curDay, maxDay, curYear, curMonth, true);

            // Re-applies the selected days after the markers were replaced.
            setSelectedCalendar(calendarView);

            tv_current_year_month.setText(getString(R.string.current_year_month, curYear, curMonth));

            //回到当前月份
            rl_left_end.setOnClickListener(v -> {
                // Jumping back to today's month works even when the toast says it is already
                // shown; the jump also resets curDay.
                if (curYear == calendarView.getCurYear() && curMonth == calendarView.getCurMonth()) {
                    showShortToast("亲,当前日期不可点击");
                }
                curYear = calendarView.getCurYear();
                curMonth = calendarView.getCurMonth();
                curDay = calendarView.getCurDay();
                calendarView.scrollToCalendar(curYear, curMonth, curDay, true);
                tv_current_year_month.setText(getString(R.string.current_year_month, curYear, curMonth));
            });
            //上一个月
            rl_left.setOnClickListener(v -> {
                // The toast shows when the current month is on screen, and scrollToPre is still
                // called; selections are re-applied after the move.
                if (curYear == calendarView.getCurYear() && curMonth == calendarView.getCurMonth()) {
                    showShortToast("亲,当前日期不可点击");
                }
                calendarView.scrollToPre();
                setSelectedCalendar(calendarView);
            });
            //下一个月
            rl_right.setOnClickListener(v -> {
                // Compares the shown month with the end of the range before scrolling forward.
                if (curYear == 2030 && curMonth == 12) {
                    showShortToast("亲,当前日期不可点击");
                }
                calendarView.scrollToNext();
                setSelectedCalendar(calendarView);
            });
            //跳到可选范围的最后一个月
            rl_right_end.setOnClickListener(v -> {
                // Jumps to the last month of the range and updates curYear and curMonth directly.
                if (curYear == 2030 && curMonth == 12) {
                    showShortToast("亲,当前日期不可点击");
                }
                curYear = 2030;
                curMonth = 12;
                calendarView.scrollToCalendar(2030, 12, 31, true);
                tv_current_year_month.setText(getString(R.string.current_year_month, curYear, curMonth));
            });

            //确定按钮
            tv_identifying_choice.setOnClickListener(v -> {
                // getChoiceDate(CalendarView) formats the label and also stores the calendar's
                // selection into multiSelectCalendars.
                tv_work_date.setText(getChoiceDate(calendarView));
                dateDialog.dismiss();
            });

            //清空选择并关闭
            tv_return_superior.setOnClickListener(v -> {
                // Clears both the stored dates and the calendar's own selection, then shows the
                // "not chosen" text.
                multiSelectCalendars.clear();
                calendarView.clearMultiSelect();
                tv_work_date.setText(getString(R.string.identifying_choice_n));
                dateDialog.dismiss();
            });

            /**
             * 多选模式
             */
            calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
                @Override
                public void onCalendarMultiSelect(Calendar calendar, int curMultiSelectSize, int maxMultiSelectSize) {

                    // Confirm is enabled only while at least one day is selected.
                    if (0 == calendarView.getMultiSelectCalendars().size()) {
                        tv_identifying_choice.setEnabled(false);
                        tv_identifying_choice.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                    } else {
                        tv_identifying_choice.setEnabled(true);
                        tv_identifying_choice.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
                    }
                }

                @Override
                public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
                    Logger.d(calendar);
                }

                @Override
                public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
                    Logger.d(calendar);
                }
            });


            //月份切换
            calendarView.setOnMonthChangeListener((year, month) -> {
                tv_current_year_month.setText(getString(R.string.current_year_month, year, month));
                curYear = year;
                curMonth = month;

                int monthMaxDay = DateUtils.getDaysByYearMonth(curYear, curMonth);

                if (this.curYear > calendarView.getCurYear()) {
                    setPastDate(calendarView, 0, monthMaxDay, curYear, curMonth, false);
                } else if (calendarView.getCurMonth() > curMonth) {
                    setPastDate(calendarView, monthMaxDay, monthMaxDay, curYear, curMonth, false);
                } else if (calendarView.getCurMonth() < curMonth) {
                    setPastDate(calendarView, 0, monthMaxDay, curYear, curMonth, false);
                } else {
                    setPastDate(calendarView, calendarView.getCurDay(), monthMaxDay, curYear, curMonth, true);
                }
                setSelectedCalendar(calendarView);
            });


            // onCalendarIntercept returns false, so no day is blocked from selection; intercepted
            // clicks are only logged.
            calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                @Override
                public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                    Logger.d(isClick);
                }

                @Override
                public boolean onCalendarIntercept(Calendar calendar) {
                    return false;
                }

            });
        }).setFragmentManager(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_choice_date)
                .setDimAmount(0.3f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();

    }

    /**
     * Builds markers for days 1 to maxDay, keyed by each day's calendar string, and replaces the
     * calendar's scheme dates with them. isCurrentDate uses "<" so today stays unmarked; otherwise
     * "<=" lets curDay = maxDay mark every day and curDay = 0 mark none.
     */
    private void setPastDate(CalendarView calendarView, int curDay, int maxDay, int curYear, int curMonth, boolean isCurrentDate) {
        Map<String, Calendar> calendarMap = new HashMap<>();
        for (int i = 1; i <= maxDay; i++) {
            if (isCurrentDate) {
                if (i < curDay) {
                    String key = getSchemeCalendar(curYear, curMonth, i, -1, "假").toString();
                    calendarMap.put(key, getSchemeCalendar(curYear, curMonth, 1, -1, "假"));
                }
            } else {
                if (i <= curDay) {
                    String key2 = getSchemeCalendar(curYear, curMonth, i, -1, "假").toString();
                    calendarMap.put(key2, getSchemeCalendar(curYear, curMonth, 1, -1, "假"));
                }
            }
        }
        calendarView.clearSchemeDate();
        calendarView.setSchemeDate(calendarMap);
        pastCalendar = calendarMap;
    }

    /**
     * 重新设置已选中的日期
     */
    private void setSelectedCalendar(CalendarView calendarView) {
        // Takes the calendar's current selection and puts each day back, re-applying the selection
        // after scrolls and month changes.
        List<Calendar> list = calendarView.getMultiSelectCalendars();
        for (int i = 0; i < list.size(); i++) {
            calendarView.putMultiSelect(list.get(i));
        }
    }

    /**
     * 获取已保存的日期文字
     */
    private String getChoiceDate(List<Calendar> calendarList) {
        // Null or empty gives the "not chosen" text.
        if (null == calendarList || 0 == calendarList.size()) {
            return getString(R.string.identifying_choice_n);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Dates in a later year than today's read year.month.day, others month.day, joined by "、"
        // with none after the last, e.g. days 5 and 9 of month 3 give "3.5、3.9".
        int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        for (int i = 0; i < calendarList.size(); i++) {
            Calendar calendar = calendarList.get(i);
            if (calendar.getYear() > currentYear) {
                stringBuilder.append(calendar.getYear()).append(".").append(calendar.getMonth()).append(".").append(calendar.getDay()).append(i == calendarList.size() - 1 ? "" : "、");
            } else {
                stringBuilder.append(calendar.getMonth()).append(".").append(calendar.getDay()).append(i == calendarList.size() - 1 ? "" : "、");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取当前选择的时间范围
     */
    private String getChoiceDate(CalendarView calendarView) {
        // Same formatting as the list version, but an empty selection gives "".
        StringBuilder stringBuilder = new StringBuilder();
        int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        List<Calendar> calendarList = calendarView.getMultiSelectCalendars();
        for (int i = 0; i < calendarList.size(); i++) {
            Calendar calendar = calendarList.get(i);
            if (calendar.getYear() > currentYear) {
                stringBuilder.append(calendar.getYear()).append(".").append(calendar.getMonth()).append(".").append(calendar.getDay()).append(i == calendarList.size() - 1 ? "" : "、");
            } else {
                stringBuilder.append(calendar.getMonth()).append(".").append(calendar.getDay()).append(i == calendarList.size() - 1 ? "" : "、");
            }
        }
        // Saves the calendar's selection list as the confirmed dates; this is how the confirm
        // button commits the choice.
        multiSelectCalendars = calendarList;
        return stringBuilder.toString();
    }

    /**
     * 生成带标记的日历
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Calendar for the given day with the scheme color and text, plus one extra scheme of a
        // fixed color.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(0xFF008800, "假");
        return calendar;
    }


    private String getGender(int gender) {
        // 1 and 2 map to the two gender strings; any other value gives the "unrestricted" text.
        if (1 == gender) {
            return getString(R.string.actor_gender_man);
        } else if (2 == gender) {
            return getString(R.string.actor_gender_women);
        } else {
            return "性别不限";
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with code 101 from openCameraOrPhoto is handled.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                //返回选中的图片集合
                java.util.ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Only the first picked photo is used. A new non-blank entry is prepared here and
                // filled by handler case 10021 once compression and upload finish.
                if (null != resultPhotos && resultPhotos.size() > 0) {
                    uploadAddImageBean = new AddImageBean("", "", "", false, false);
                    compress(resultPhotos.get(0).path);
                } else {
                    showShortToast("图片格式不支持");
                }
            }
        }
    }

    /**
     * True while the description field was the last one touched; it decides whether the keyboard
     * callbacks scroll the page.
     */
    private boolean isEtRole = false;

    @Override
    protected void onDestroy() {
        if (null != handler) {
            // Removes pending messages so a late upload result or keyboard message cannot touch
            // views after the activity is gone. The city picker is hidden as well.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != mCityPickerView) {
            mCityPickerView.hide();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onMainThread(EventMessage message) {
        // Event-bus delivery on the main thread. Only code 9003 from the recruit-demand screen is
        // handled: it updates the requirement label and writes the requirement and gender into the
        // bean immediately.
        super.onMainThread(message);
        if (null == message) {
            return;
        }
        //选择招募需求
        if (9003 == message.getCode()) {
            idArrayList = (PublishBean.IdArrayList) message.getEvent();
            if (null != idArrayList) {
                int gender = idArrayList.getGender();
                tv_job_order.setText(idArrayList.getName() + getGender(gender));
                bean.setIdArrayList(idArrayList);
                bean.setGender(gender);
            }
        }
    }

    @Override
    public void onProgressCallback(double progress) {
        // Progress is logged and a message is posted to the handler.
        Logger.d("上传进度：" + progress);
        if (handler != null) {
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Shows a toast and posts 10023, which closes the loading dialog in its failure state.
        showShortToast("上传失败");
        if (handler != null) {
            handler.sendEmptyMessage(10023);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        // Public URL is the fixed bucket base plus the request's object key, which is the
        // uploadPath set in upload(); 10021 then adds the image on the main thread.
        uploadUrl = "https://sample-bucket.oss.example/" + request.getObjectKey();
        if (handler != null) {
            handler.sendEmptyMessage(10021);
        }

    }

    @Override
    public void keyBoardShow(int height) {
        // When the description field is active the page scrolls to y = 400 so the field stays
        // above the keyboard; the bottom bar is hidden in every case.
        if (isEtRole) {
            scrollview.scrollTo(0, 400);
        }
        ll_bottom.setVisibility(View.GONE);
    }

    @Override
    public void keyBoardHide(int height) {
        // Scrolls back when the description field was active. The bottom bar comes back through
        // handler message 8888 rather than being shown directly here.
        if (isEtRole) {
            scrollview.scrollTo(0, -400);
        }
        if (null != handler) {
            handler.sendEmptyMessage(8888);
        }
    }
}
