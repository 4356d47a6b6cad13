/*
 * Lets the user create a new job role or edit an existing one. The form covers title, recruit
 * demand, age and height ranges, budget type, work start and end time, role description, an
 * audition option and up to three photos. On confirm, confirmAdd checks the inputs in a fixed
 * order, builds a NoticeEditBean.JobRole, posts it on the event bus with code 9022 and finishes.
 * Photos go through several steps: EasyPhotos camera or album, onActivityResult, Luban compression
 * with conversion to JPEG, a request for temporary upload credentials, and an OSS upload on a
 * worker thread; its callbacks post to a main-thread Handler that adds the image tile. The range
 * fields, price_type, start_time/end_time and the upload fields are state shared between the
 * dialogs, the pickers, the upload path and confirmAdd.
 */
package com.ym.yimai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.NoticeEditBean;
import com.ym.yimai.bean.PublishBean;
import com.ym.yimai.utils.AgeAndHeightUtils;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.OssService;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.PicUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.ActionSheetDialog;
import com.ym.yimai.widget.SwitchButton;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BaseBottomFragment;
import com.ym.yimai.widget.dialog.BottomDialog;
import com.ym.yimai.widget.dialog.CameraPhotoDialog;
import com.ym.yimai.widget.tpickview.builder.TimePickerBuilder;
import com.ym.yimai.widget.tpickview.listener.OnTimeSelectChangeListener;
import com.ym.yimai.widget.tpickview.listener.OnTimeSelectListener;
import com.ym.yimai.widget.tpickview.view.TimePickerView;
import com.zyyoona7.wheel.WheelView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 岗位的编辑和新增
 */

public class EditQuarterDetailActivity extends BaseActivity implements OssService.ProgressCallback {
    /**
     * ButterKnife injects these view fields by resource id from the layout returned by
     * getLayoutId, so each id must exist in activity_quarter_detail.
     */
    @BindView(R.id.ym_toobar_q)
    YmToolbar ym_toobar_q;
    @BindView(R.id.rl_job_order)
    RelativeLayout rl_job_order;
    @BindView(R.id.rl_age_requirements)
    RelativeLayout rl_age_requirements;
    @BindView(R.id.rl_height_requirements)
    RelativeLayout rl_height_requirements;
    @BindView(R.id.tv_height_requirements)
    TextView tv_height_requirements;
    @BindView(R.id.tv_age_requirements)
    TextView tv_age_requirements;
    @BindView(R.id.rl_budget_condition)
    RelativeLayout rl_budget_condition;
    @BindView(R.id.tv_budget_condition)
    TextView tv_budget_condition;
    @BindView(R.id.rl_work_time_start)
    RelativeLayout rl_work_time_start;
    @BindView(R.id.tv_work_time_start)
    TextView tv_work_time_start;
    @BindView(R.id.rl_work_time_end)
    RelativeLayout rl_work_time_end;
    @BindView(R.id.tv_work_time_end)
    TextView tv_work_time_end;
    @BindView(R.id.et_audition_submissions)
    EditText et_audition_submissions;
    /**
     * Toggling this switch is the only place, besides edit-mode prefill, where is_audition
     * changes; it also swaps the audition input and its placeholder label.
     */
    @BindView(R.id.sw_accept)
    SwitchButton sw_accept;
    /**
     * The budget amount row and its divider are visible only while price_type is 1; setBudget
     * hides both for price_type 2.
     */
    @BindView(R.id.rl_budget_money)
    RelativeLayout rl_budget_money;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.et_budget_money)
    EditText et_budget_money;
    /**
     * In edit mode initData relabels this button as save; either way it runs confirmAdd.
     */
    @BindView(R.id.tv_confirm_add)
    TextView tv_confirm_add;
    @BindView(R.id.et_job_title)
    EditText et_job_title;
    /**
     * Holds the composed summary of tag name, gender label and head count; confirmAdd only checks
     * that it is not empty, not what it contains.
     */
    @BindView(R.id.tv_job_order)
    TextView tv_job_order;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shown in place of et_audition_submissions whenever auditions are switched off, so exactly
     * one of the two is visible.
     */
    @BindView(R.id.tv_audition)
    TextView tv_audition;
    @BindView(R.id.et_role_des)
    EditText et_role_des;
    /**
     * Backs the photo grid. In add mode it starts with one blank tile. Uploaded images are
     * inserted before the last element, and the item click treats the last element as the
     * add-photo tile.
     */
    private List<AddImageBean> addImageBeans = new ArrayList<>();
    private AddImageAdapter addImageAdapter;
    /**
     * Both bottom dialogs are created anew on every open, so the wheel always restarts at its
     * default position rather than the last choice.
     */
    private BottomDialog heightDialog;
    private BottomDialog ageDialog;
    private CameraPhotoDialog cameraPhotoDialog;
    /**
     * Mirrors sw_accept; when false, confirmAdd neither requires nor sends the audition
     * description.
     */
    private boolean is_audition;
    //预算情况 1.有预算 2.演员报价
    private int price_type = 0;
    /**
     * Height range in the encoding used by the height wheel; 1 and 400 together mean no
     * requirement. Copied unchanged into the JobRole on confirm.
     */
    private int min_height;
    private int max_height;
    /**
     * Age range in the encoding used by the age wheel; 1 and 100 together mean no requirement, and
     * 1 and 2 mean under three.
     */
    private int min_age;
    private int max_age;
    //性别
    private int gender = -1;
    /**
     * Number of people to recruit. It comes from editBean or from the event with code 9023, and it
     * is shown inside tv_job_order.
     */
    private int number;
    //文件上传的url
    private String uploadUrl;
    /**
     * Set on the upload thread just before the OSS upload starts; the 10021 handler case reads
     * them later to fill the new image tile.
     */
    private String uploadPath;
    private String fileName;
    /**
     * Last demand selection received through the event with code 9023; its gender, tag, name and
     * number are copied into the fields below.
     */
    private PublishBean.IdArrayList idArrayList;
    /**
     * Non-null only when the launching Intent carried a serialized JobRole under "JobRolesBean",
     * which switches the screen into edit mode.
     */
    private NoticeEditBean.JobRole editBean;
    private int tag_id;
    private int job_type;
    private String tag_name;
    /**
     * Sent to EditRecruitDemandActivity and used as the event flag in confirmAdd: "1" for an edit
     * and "0" for a new role.
     */
    private boolean isEditData = false;
    /**
     * Read from editBean for display state only; confirmAdd always marks the rebuilt role as not
     * coming from the server.
     */
    private boolean isServerData = false;
    private List<Integer> attach_id;
    //type 1.开始时间，2.结束时间
    private int type;
    /**
     * Captured lazily together with cameraPhotoDialog in showCameraDialog and reused for later
     * shows.
     */
    private FragmentManager fragmentManager;
    /**
     * Built once in initTimePicker and reused for both the start and the end selection.
     */
    private TimePickerView pvTime;
    /**
     * Created empty in onActivityResult for each picked photo, and filled and inserted into the
     * grid by the Handler once the upload succeeds.
     */
    private AddImageBean uploadAddImageBean;
    /**
     * Lower and upper bounds of the time picker: the moment the activity was set up, and the last
     * day of next year (set in initData).
     */
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    /**
     * Numeric forms of the chosen start and end times. Zero means not yet chosen, and the picker
     * callback branches on which of the two are zero.
     */
    private long start_time;
    private long end_time;
    /**
     * Stays 0 for a new role; in edit mode it carries editBean's id so the receiver of the posted
     * JobRole can match it.
     */
    private int id = 0;

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound by the @BindView fields.
        return R.layout.activity_quarter_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Back leaves without posting anything, so the edits made on this screen are dropped.
        ym_toobar_q.setBackListener(v -> finish());
        sw_accept.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                setAuditionOpenOrClose(true);
                is_audition = true;
            } else {
                setAuditionOpenOrClose(false);
                is_audition = false;
            }
        });
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH),
                startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY),
                startDate.get(Calendar.MINUTE));
        endDate.set(endDate.get(Calendar.YEAR) + 1, 11, 31); //月份范围在0-11之内,如果31天的不能写为减1,会把31天滚动到1号,超过12月滚1年
        //时间选择
        initTimePicker();
        // Both extras come from the launching Intent; job_type is passed on unchanged to
        // EditRecruitDemandActivity.
        editBean = (NoticeEditBean.JobRole) getIntent().getSerializableExtra("JobRolesBean");
        job_type = getIntent().getIntExtra("job_type", 0);
        if (editBean != null) {//编辑
            isEditData = true;
            ym_toobar_q.setCenterText(getString(R.string.quarter_detail_edit));
            tv_confirm_add.setText(mContext.getString(R.string.save));
            // editBean is already non-null here, so this reduces to reading its server flag.
            isServerData = editBean != null ? editBean.isServerData() : false;
            tag_name = editBean.getTag_name();//选择的岗位标签
            id = editBean.getId();
            gender = editBean.getSex();
            tag_id = editBean.getTag_id();
            number = editBean.getNumbers();
            //岗位名称
            et_job_title.setText(editBean.getJobName());
            // Builds the summary by string concatenation: with tag name "A", gender 1 and number
            // 2, the text is "A", the man label, "2", then the count suffix.
            tv_job_order.setText(tag_name + getGender() + number + getString(R.string.reputation_num));
            //身高要求
            min_height = editBean.getMin_height();
            max_height = editBean.getMax_height();
            //没有要求
            if (1 == min_height && 400 == max_height) {
                tv_height_requirements.setText(getString(R.string.height_require_no));
            } else if (81 == min_height) {//81-90
                tv_height_requirements.setText(getString(R.string.height_81_90));
            } else if (91 == min_height) {//91-100
                tv_height_requirements.setText(getString(R.string.height_91_100));
            } else if (101 == min_height) {//101-110
                tv_height_requirements.setText(getString(R.string.height_101_110));
            } else if (111 == min_height) {//111-120
                tv_height_requirements.setText(getString(R.string.height_111_120));
            } else if (121 == min_height) {//121-130
                tv_height_requirements.setText(getString(R.string.height_121_130));
            } else if (131 == min_height) {//131-140
                tv_height_requirements.setText(getString(R.string.height_131_140));
            } else if (141 == min_height) {//141-150
                tv_height_requirements.setText(getString(R.string.height_141_150));
            } else if (151 == min_height) {//151-155
                tv_height_requirements.setText(getString(R.string.height_151_155));
            } else if (156 == min_height) {//156-160
                tv_height_requirements.setText(getString(R.string.height_156_160));
            } else if (161 == min_height) {//161-165
                tv_height_requirements.setText(getString(R.string.height_161_165));
            } else if (166 == min_height) {//166-170
                tv_height_requirements.setText(getString(R.string.height_166_170));
            } else if (171 == min_height) {//171-175
                tv_height_requirements.setText(getString(R.string.height_171_175));
            } else if (176 == min_height) {//176-180
                tv_height_requirements.setText(getString(R.string.height_176_180));
            } else if (181 == min_height) {//181-185
                tv_height_requirements.setText(getString(R.string.height_181_185));
            } else if (186 == min_height) {//186-190
                tv_height_requirements.setText(getString(R.string.height_186_190));
            } else if (191 == min_height) {//191+
                tv_height_requirements.setText(getString(R.string.height_191_up));
            }
            //年龄要求
            min_age = editBean.getMin_age();
            max_age = editBean.getMax_age();
            isServerData = editBean.isServerData() ? true : false;
            //没有要求
            if (1 == min_age && 100 == max_age) {
                tv_age_requirements.setText(getString(R.string.age_require_no));
            } else if (1 == min_age && 2 == max_age) {//0-3  岁
                tv_age_requirements.setText(getString(R.string.age_3_down));
            } else if (3 == min_age) {//3-6 岁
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
            //预算情况 较大的值取出来即可
            int max_budget = editBean.getMax_budget();
            price_type = editBean.getPrice_type();
            //工作时间
            String work_time_st = editBean.getWork_time_st();
            String work_time_ed = editBean.getWork_time_ed();
            // Shows the amount row filled with the stored budget when price_type is 1, and hides
            // the row when it is 2.
            setBudget(max_budget + "");
            // Only the text views are restored here. start_time and end_time stay 0, so the first
            // new pick in edit mode is not compared with these stored times.
            tv_work_time_start.setText(work_time_st);
            tv_work_time_end.setText(work_time_ed);
            String introduction = editBean.getIntroduction();
            if (!TextUtils.isEmpty(introduction)) {
                et_role_des.setText(introduction);
            }
            String audition_desc = editBean.getAudition_desc();
            // Calls setAuditionOpenOrClose directly as well as setChecked, so the views are right
            // even if setChecked does not fire the listener for an unchanged state.
            boolean isAudition = editBean.isIs_audition();
            if (isAudition) {//接受试镜
                setAuditionOpenOrClose(true);
                sw_accept.setChecked(true);
                et_audition_submissions.setText(audition_desc);
            } else {
                sw_accept.setChecked(false);
                setAuditionOpenOrClose(false);
            }
            //图片
            List<NoticeEditBean.JobRole.Image> images = editBean.getImages();
            if (null != images) {
                for (int i = 0; i < images.size(); i++) {
                    AddImageBean addImageBean = new AddImageBean();
                    addImageBean.setAsset_type(images.get(i).getAsset_type());
                    addImageBean.setBlank(images.get(i).isBlank());
                    addImageBean.setBucket(images.get(i).getBucket());
                    addImageBean.setUrl(images.get(i).getUrl());
                    addImageBean.setPath(images.get(i).getPath());
                    addImageBean.setShowDel(!images.get(i).isBlank());
                    if (images.get(i).getId() != 0)
                        addImageBean.setId(images.get(i).getId());
                    addImageBeans.add(addImageBean);
                }
            }
        } else {
            // A new role starts with a single blank, non-deletable tile that acts as the add-photo
            // button.
            AddImageBean addImageBean = new AddImageBean();
            addImageBean.setShowDel(false);
            addImageBean.setBlank(true);
            addImageBeans.add(addImageBean);
            isEditData = false;
            ym_toobar_q.setCenterText(getString(R.string.quarter_detail_add));
        }
        // Three columns, with a spacing decoration configured through a map whose
        // "right_decoration" key is set to 20.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        HashMap<String, Integer> spaceValue = new HashMap<>();
        spaceValue.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(spaceValue));
        // Creates the adapter on first call; later calls only refresh it. Listeners are reattached
        // each time.
        setImageAdapter();
    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatting to minutes before converting drops seconds, so start and end are
                // compared at minute precision.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                //选择的时间比当前时间早
                if (DateUtils.isPastTimes(date, new Date())) {
                    showShortToast("您选择的是过去时间,请重新选择");
                    return;
                }
                if (DateUtils.afterThreeHours(date) < 3) {
                    showShortToast("开工时间至少三个小时以后,请重新选择");
                    return;
                }
                // Start-time branch. A start is rejected only when an end exists and the start
                // converts to a larger value. For example, with end at 10:00 a pick of 11:00 is
                // refused and leaves start_time unchanged.
                if (1 == type) {
                    //还没选择时间
                    if (0 == start_time && 0 == end_time) {
                        tv_work_time_start.setText(format.format(date));
                        start_time = Utils.transferDateSeconds(format.format(date));
                    } else if (0 != start_time && 0 != end_time) {//开始时间,结束时间都选取了
                        if (Utils.transferDateSeconds(format.format(date)) > end_time) {
                            showShortToast("开始时间不能大于结束时间");
                            return;
                        } else {
                            tv_work_time_start.setText(format.format(date));
                            start_time = Utils.transferDateSeconds(format.format(date));
                        }
                    } else if (0 != start_time && 0 == end_time) {//有开始时间
                        tv_work_time_start.setText(format.format(date));
                        start_time = Utils.transferDateSeconds(format.format(date));
                    } else {//有结束时间
                        if (Utils.transferDateSeconds(format.format(date)) > end_time) {
                            showShortToast("开始时间不能大于结束时间");
                            return;
                        } else {
                            tv_work_time_start.setText(format.format(date));
                            start_time = Utils.transferDateSeconds(format.format(date));
                        }

                    }
                } else {
                    // End-time branch, the mirror image: an end is refused only when a start
                    // exists and is larger than the end. Equal start and end times are accepted by
                    // both branches.
                    if (0 == start_time && 0 == end_time) {
                        tv_work_time_end.setText(format.format(date));
                        end_time = Utils.transferDateSeconds(format.format(date));
                    } else if (0 != start_time && 0 != end_time) {//都选择了
                        if (start_time > Utils.transferDateSeconds(format.format(date))) {
                            //如果结束时间小于开始时间
                            showShortToast("结束时间不能小于开始时间");
                            return;
                        } else {
                            tv_work_time_end.setText(format.format(date));
                            end_time = Utils.transferDateSeconds(format.format(date));
                        }
                    } else if (0 != start_time && 0 == end_time) {//开始时间有了
                        if (start_time > Utils.transferDateSeconds(format.format(date))) {
                            showShortToast("结束时间不能小于开始时间");
                            return;
                        } else {
                            tv_work_time_end.setText(format.format(date));
                            end_time = Utils.transferDateSeconds(format.format(date));
                        }
                    } else {//结束时间有了
                        tv_work_time_end.setText(format.format(date));
                        end_time = Utils.transferDateSeconds(format.format(date));
                    }
                }
                Logger.i("pvTime", "onTimeSelect");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Logger.i("pvTime", "onTimeSelectChanged");
            }
        }).setDate(startDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(4)
                .setLineSpacingMultiplier(2.8f)
                .isAlphaGradient(true)
                .build();
        ((TimePickerView) pvTime).setCurrentTimeText(DateUtil.getCurrentTime());
        // Restyles the picker's dialog as a full-width bottom sheet with a slide animation and a
        // 0.3 dim; it is skipped if the builder produced no dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(.3f);
            }
        }
    }

    /**
     * Only price types 1 and 2 change the views. Any other value, including the initial 0, leaves
     * the budget row as the layout defines it.
     */
    private void setBudget(String money) {
        if (1 == price_type) {
            tv_budget_condition.setText(getString(R.string.have_budget));
            rl_budget_money.setVisibility(View.VISIBLE);
            et_budget_money.setText(money);
            view_line.setVisibility(View.VISIBLE);
        } else if (2 == price_type) {
            tv_budget_condition.setText(getString(R.string.artist_quotation));
            rl_budget_money.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
    }

    //试镜的开关
    private void setAuditionOpenOrClose(boolean isOpen) {
        // Exactly one of the audition input and its placeholder label is visible after this call.
        if (isOpen) {
            et_audition_submissions.setVisibility(View.VISIBLE);
            tv_audition.setVisibility(View.GONE);
        } else {
            et_audition_submissions.setVisibility(View.GONE);
            tv_audition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the grid: clicking the last tile opens the camera/album chooser, any other tile opens
     * the full-screen viewer, and the delete icon removes that tile.
     */
    private void setImageAdapter() {
        if (null == addImageAdapter) {
            addImageAdapter = new AddImageAdapter(mContext, addImageBeans);
            recyclerview.setAdapter(addImageAdapter);
        } else {
            addImageAdapter.notifyDataSetChanged();
        }
        addImageAdapter.setItemListener(new AddImageAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int poistion) {
                if (null == addImageBeans) {
                    return;
                }
                // The add tile works while the list holds at most three items. For example, three
                // images plus the blank tile make four items, so the restriction toast is shown
                // instead.
                if (poistion == addImageBeans.size() - 1) {
                    if (addImageBeans.size() <= 3) {
                        showCameraDialog();
                    } else {
                        showShortToast(getString(R.string.upload_image_restriction));
                    }
                } else {
                    // The viewer receives every URL except the last element's, which is the add
                    // tile, so clicked positions line up with the preview list.
                    ArrayList<String> mCacheList = new ArrayList<>();
                    for (int i = 0; i < addImageBeans.size() - 1; i++) {
                        mCacheList.add(addImageBeans.get(i).getUrl());
                    }
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("photoes",
                            mCacheList);
                    intent.putExtra("currentPosition", poistion);
                    startActivity(intent);
                }
            }
        });
        addImageAdapter.setDelListener(new AddImageAdapter.DelListener() {
            @Override
            public void del(View view, int poistion) {
                if (null == addImageBeans) {
                    return;
                }
                // Removes by adapter position and redraws the whole grid; the blank tile is never
                // deletable because its delete button is hidden.
                addImageBeans.remove(poistion);
                addImageAdapter.notifyDataSetChanged();
            }
        });
    }


    //设置年龄
    private void showAgeDialog() {
        // The wheel labels come from AgeAndHeightUtils. The index-to-range table in the OK handler
        // must stay in the same order as that list, with index 0 meaning no limit and index 16
        // meaning 71 and over.
        List<String> ageList = AgeAndHeightUtils.getInstance().getAgeList(mContext);
        ageDialog = new BottomDialog();
        ageDialog.setFragmentManager(getSupportFragmentManager());
        ageDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                WheelView rv_item = v.findViewById(R.id.rv_item);
                rv_item.setData(ageList);
                rv_item.setAutoFitTextSize(true);
                // Opens on index 8, the 28-32 range, every time the dialog is created.
                rv_item.setSelectedItemPosition(8);
                rv_item.setTextSize(18f, true);
                rv_item.setDividerColor(getColor(R.color.gray_f6f));
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ageDialog.dismissDialogFragment();
                    }
                });
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loop only finds the selected index. If that index is outside the
                        // list, neither the label nor the range fields change.
                        for (int position = 0; position < ageList.size(); position++) {
                            if (position == rv_item.getSelectedItemPosition()) {
                                tv_age_requirements.setText(ageList.get(position));
                                //"不限"       1-100 岁
                                if (0 == rv_item.getSelectedItemPosition()) {
                                    min_age = 1;
                                    max_age = 100;
                                } else if (1 == rv_item.getSelectedItemPosition()) {//  "3岁以下"    0-3 岁
                                    min_age = 1;
                                    max_age = 2;
                                } else if (2 == rv_item.getSelectedItemPosition()) {//"3-6岁"  包括 3岁 包括6岁
                                    min_age = 3;
                                    max_age = 6;
                                } else if (3 == rv_item.getSelectedItemPosition()) { //"7-10岁"
                                    min_age = 7;
                                    max_age = 10;
                                } else if (4 == rv_item.getSelectedItemPosition()) {  //"11-14岁"
                                    min_age = 11;
                                    max_age = 14;
                                } else if (5 == rv_item.getSelectedItemPosition()) {//"15-18岁"
                                    min_age = 15;
                                    max_age = 18;
                                } else if (6 == rv_item.getSelectedItemPosition()) {//"19-22岁"
                                    min_age = 19;
                                    max_age = 22;
                                } else if (7 == rv_item.getSelectedItemPosition()) {//"23-27岁"
                                    min_age = 23;
                                    max_age = 27;
                                } else if (8 == rv_item.getSelectedItemPosition()) { //"28-32岁"
                                    min_age = 28;
                                    max_age = 32;
                                } else if (9 == rv_item.getSelectedItemPosition()) {  //"33-39岁"
                                    min_age = 33;
                                    max_age = 39;
                                } else if (10 == rv_item.getSelectedItemPosition()) {  //"40-45岁"
                                    min_age = 40;
                                    max_age = 45;
                                } else if (11 == rv_item.getSelectedItemPosition()) {  //"46-50岁"
                                    min_age = 46;
                                    max_age = 50;
                                } else if (12 == rv_item.getSelectedItemPosition()) {  //"51-55岁"
                                    min_age = 51;
                                    max_age = 55;
                                } else if (13 == rv_item.getSelectedItemPosition()) {  //"56-60岁"
                                    min_age = 56;
                                    max_age = 60;
                                } else if (14 == rv_item.getSelectedItemPosition()) {  //"61-65岁"
                                    min_age = 61;
                                    max_age = 65;
                                } else if (15 == rv_item.getSelectedItemPosition()) {  //"66-70岁"
                                    min_age = 66;
                                    max_age = 70;
                                } else if (16 == rv_item.getSelectedItemPosition()) {  //"71+岁"
                                    min_age = 71;
                                    max_age = 100;
                                }
                            }
                        }

                        ageDialog.dismissDialogFragment();
                    }
                });
            }
        });
        ageDialog.setFinishListener(new BaseBottomFragment.onFinishListener() {
            @Override
            public void listener() {

            }
        });
        // The age and height dialogs share this layout, which must contain tv_cancel, tv_ok and
        // the WheelView rv_item.
        ageDialog.setLayoutRes(R.layout.layout_age_height);
        ageDialog.setDimAmount(0.3f);
        ageDialog.setTag("BottomDialog");
        ageDialog.setCancelOutside(true);
        ageDialog.show();
    }

    //点击新增的时候去检测权限
    private void checkPermission(String permissionStr, boolean isCamera) {
        //检查权限
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                Logger.d("onRequestAllow: " + permissionName);
                // The permission request is asynchronous, so the camera or album opens from this
                // callback and not from the caller.
                openCameraOrPhoto(isCamera);
            }

            @Override
            public void onRequestNoAsk(String permissionName) {
                Logger.d("onRequestNoAsk: " + permissionName);
                // When the system will no longer prompt, the only way forward is the settings
                // screen, which this long toast asks the user to open.
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                Logger.d("onRequestRefuse: " + permissionName);
                // A plain refusal triggers the same request again with the same arguments.
                checkPermission(permissionStr, isCamera);
            }
        }, permissionStr);
    }

    /**
     * Shows the chooser only if it is not already added, which prevents stacking duplicates on
     * rapid taps. The callback is reattached on every call.
     */
    private void showCameraDialog() {
        if (cameraPhotoDialog == null && fragmentManager == null) {
            cameraPhotoDialog = new CameraPhotoDialog();
            fragmentManager = getSupportFragmentManager();
        }
        if (!cameraPhotoDialog.isAdded()) {
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }
        cameraPhotoDialog.setDialogCallback(new CameraPhotoDialog.DialogCallback() {
            @Override
            public void openCamera() {
                if (!PermissionUtils.getInstance().isHasPermission(mContext, "android.permission.CAMERA")) {
                    checkPermission("android.permission.CAMERA", true);
                } else {
                    openCameraOrPhoto(true);
                }
            }

            @Override
            public void openPhoto() {
                if (!PermissionUtils.getInstance().isHasPermission(mContext, "android.permission.CAMERA")) {
                    checkPermission("android.permission.CAMERA", false);
                } else {
                    openCameraOrPhoto(false);
                }
            }
        });
    }

    //打开相机或者图库
    private void openCameraOrPhoto(boolean isCamera) {
        // Camera and album both start with request code 101, so onActivityResult handles their
        // results the same way.
        if (isCamera) {
            AlbumBuilder albumBuilder = com.huantansheng.easyphotos.EasyPhotos.createCamera(this);
            // Camera capture needs a FileProvider whose authority is the package name plus
            // ".fileprovider"; it must match the provider declared for the app.
            albumBuilder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
            albumBuilder.start(101);
        } else {
            AlbumBuilder albumBuilder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());
            albumBuilder.setVideo(false);
            albumBuilder.setGif(false);
            //开始请求
            albumBuilder.start(101);
        }
    }

    /**
     * 获取上传凭证，1002 时登录失效需重新登录
     *
     * @param path
     */
    private void assetRefreshToken(String path) {
        // Requests temporary upload credentials for the stored access token. Only a 200 code
        // starts an upload, and 1002 ends the session.
        String url = YmApi.assetRefreshToken;
        String access_token = SpCache.getInstance(mContext).get("access_token", "");
        GetRequest getRequest = (GetRequest) RxHttpUtils.get(url).baseUrl(YmApi.BaseCommand).accessToken(true).
                params("access_token", access_token).timeStamp(true);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                // The response body is parsed by hand: the status comes from "code" and the
                // credentials from the "data" object.
                final JSONObject jsonObj = JSON.parseObject(result.data);
                int code = jsonObj.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObj.getJSONObject("data");
                    String access_key_id = data.getString("access_key_id");
                    String access_key_secret = data.getString("access_key_secret");
                    String security_token = data.getString("security_token");
                    // The loading dialog is shown on this thread before the upload moves to a new
                    // thread; the Handler closes it on success or failure.
                    showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upload(path, access_key_id, access_key_secret, security_token);
                        }
                    }).start();
                } else if (1002 == code) {
                    // On 1002, every activity is finished, the stored token is blanked and the
                    // login screen is opened.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObj.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 图片压缩
     *
     * @param path
     */
    private void compress(String path) {
        // Compresses one picked image with Luban into a "compress" cache directory, then hands the
        // result to assetRefreshToken for upload.
        List<String> paths = new ArrayList<>();
        paths.add(path);
        Luban.Builder builder = Luban.with(this);
        builder.load(paths);
        // Luban leaves files under this size threshold, counted in kilobytes, uncompressed.
        builder.ignoreBy(100);
        builder.setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress") + "/");
        // Empty paths and GIF files fail this predicate, so Luban skips compressing them.
        builder.filter(new top.zibin.luban.CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                //'.gif'后缀文件不压缩
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        });
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                Logger.d("压缩成功" + (null != file ? file.getName() : "文件为空"));
                // JPEG and PNG are uploaded as they are; any other MIME type is first converted to
                // a JPG file.
                String type = PicUtils.getImgMimeType(file);
                //除jpeg和png外  其他格式全部转换成JPG
                if ("image/jpeg".equals(type) || "image/png".equals(type)) {
                    assetRefreshToken(file.getPath());
                } else {
                    //转为JPG
                    String jpgPath = file.getPath().substring(0, file.getPath().lastIndexOf(46) + 1) + "jpg";
                    // The new path swaps everything after the last dot for "jpg", since 46 is the
                    // '.' character. For example, ".../a.webp" becomes ".../a.jpg".
                    File jpgFile = PicUtils.convertToJpgFile(file.getPath(), jpgPath);
                    assetRefreshToken(jpgFile.getPath());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("压缩异常" + e.getMessage());
                showShortToast("文件格式不正确");
            }
        });
        builder.launch();
    }

    /**
     * Single ButterKnife click handler for every clickable row and the confirm button, dispatched
     * by view id.
     */
    @OnClick({R.id.rl_job_order, R.id.rl_age_requirements, R.id.rl_height_requirements,
            R.id.rl_budget_condition, R.id.rl_work_time_start, R.id.rl_work_time_end, R.id.tv_confirm_add})
    public void onClick(View view) {
        switch (view.getId()) {
            //进入岗位需求
            case R.id.rl_job_order:
                // Passes the current demand values to the next screen. Changes to gender, tag,
                // name and number arrive later through the event with code 9023 in onMainThread.
                Intent intent = new Intent(mContext, EditRecruitDemandActivity.class);
                intent.putExtra("job_type", job_type);//进入二级菜单
                intent.putExtra("gender", gender);//性别
                intent.putExtra("number", number);
                intent.putExtra("tag_id", tag_id);
                intent.putExtra("isEdit", isEditData);
                startActivity(intent);
                break;
            case R.id.rl_age_requirements://设置年龄
                showAgeDialog();
                break;
            case R.id.rl_height_requirements://身高设置
                showHeightDialog();
                break;
            case R.id.rl_budget_condition://预算情况
                showDialog();
                break;
            case R.id.rl_work_time_start://开始时间
                // type must be set before show so the select callback writes the right field. Both
                // pickers open at startDate, not at the previously chosen time.
                type = 1;
                if (null != pvTime) {
                    pvTime.setDate(startDate);
                    ((TimePickerView) pvTime).setCurrentTimeText(DateUtil.getCurrentTime());
                    pvTime.show(view);
                }
                break;
            case R.id.rl_work_time_end://结束时间
                type = 2;
                if (null != pvTime) {
                    pvTime.setDate(startDate);
                    ((TimePickerView) pvTime).setCurrentTimeText(DateUtil.getCurrentTime());
                    pvTime.show(view);
                }
                break;
            case R.id.tv_confirm_add://点击编辑确定按钮
                confirmAdd();
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first failure, so the user sees one toast at a
     * time. Nothing is posted unless every required field passes.
     */
    private void confirmAdd() {
        if (TextUtils.isEmpty(et_job_title.getText().toString())) {
            showShortToast("请输入您要招聘的岗位名称");
            return;
        }
        if (TextUtils.isEmpty(tv_job_order.getText().toString())) {
            showShortToast("请选择您要招募的需求");
            return;
        }
        if (TextUtils.isEmpty(tv_age_requirements.getText().toString())) {
            showShortToast("请选择年龄要求");
            return;
        }
        if (TextUtils.isEmpty(tv_height_requirements.getText().toString())) {
            showShortToast("请选择身高要求");
            return;
        }
        if (-1 == price_type) {
            showShortToast("请选择您的预算情况");
            return;
        }
        if (1 == price_type && TextUtils.isEmpty(et_budget_money.getText().toString())) {
            showShortToast("请输入预算金额");
            return;
        }
        if (TextUtils.isEmpty(tv_work_time_start.getText().toString())) {
            showShortToast("请选择工作开始时间");
            return;
        }
        if (TextUtils.isEmpty(tv_work_time_end.getText().toString())) {
            showShortToast("请选择工作结束时间");
            return;
        }
        if (TextUtils.isEmpty(et_role_des.getText().toString())) {
            showShortToast("请输入角色描述");
            return;
        }
        if (is_audition && TextUtils.isEmpty(et_audition_submissions.getText().toString())) {
            showShortToast("请填写试镜需求描述");
            return;
        }
        // A new JobRole is built from the current form state rather than by modifying editBean; id
        // carries over the edited role's identity.
        NoticeEditBean.JobRole jobRole = new NoticeEditBean.JobRole();
        List<NoticeEditBean.JobRole.Image> images = new ArrayList<>();
        jobRole.setTag_name(tag_name);
        jobRole.setTag_id(tag_id);
        jobRole.setSex(gender);//性别
        jobRole.setId(id);
        jobRole.setServerData(false);
        //预算情况
        jobRole.setPrice_type(price_type);
        //试镜信息
        if (is_audition) {
            jobRole.setAudition_desc(et_audition_submissions.getText().toString());
        }
        //招募人数
        jobRole.setNumbers(number);
        //身高
        jobRole.setMin_height(min_height);
        jobRole.setMax_height(max_height);
        //年龄
        jobRole.setMin_age(min_age);
        jobRole.setMax_age(max_age);
        //预算
        jobRole.setMin_budget(!TextUtils.isEmpty(et_budget_money.getText().toString()) ? Integer.parseInt(et_budget_money.getText().toString()) : 0);
        jobRole.setMax_budget(!TextUtils.isEmpty(et_budget_money.getText().toString()) ? Integer.parseInt(et_budget_money.getText().toString()) : 0);
        //工作时间
        jobRole.setWork_time_st(tv_work_time_start.getText().toString());
        jobRole.setWork_time_ed(tv_work_time_end.getText().toString());
        //是否接受在线试镜
        jobRole.setIs_audition(is_audition);
        //岗位名称
        jobRole.setJobName(et_job_title.getText().toString());
        //人物简介
        jobRole.setIntroduction(et_role_des.getText().toString());

        // Every grid entry is sent, including the blank add tile, with its blank flag set. Each
        // entry gets asset_type 2 and the public bucket name.
        if (null != addImageBeans) {
            for (int i = 0; i < addImageBeans.size(); i++) {
                NoticeEditBean.JobRole.Image image = new NoticeEditBean.JobRole.Image();
                image.setAsset_type(2);
                image.setBucket("app-public-bucket");
                image.setPath(addImageBeans.get(i).getPath());
                image.setUrl(addImageBeans.get(i).getUrl());
                image.setBlank(addImageBeans.get(i).isBlank());
                if (0 != addImageBeans.get(i).getId()) {
                    image.setId(addImageBeans.get(i).getId());
                }
                images.add(image);
            }
        }
        jobRole.setImages(images);
        // Posts the role with code 9022. The flag tells the receiver whether to replace an
        // existing role ("1") or add a new one ("0").
        EventBusUtils.post(new EventMessage.Builder<NoticeEditBean.JobRole>().
                setCode(9022).setFlag(isEditData ? "1" : "0")
                .setEvent(jobRole).create());
        finish();
    }

    /**
     * Height counterpart of showAgeDialog. Index 0 means no limit (1 to 400), index 16 means 191
     * and over (191 to 400), and each label must match its index in getHeightList.
     */
    private void showHeightDialog() {
        List<String> heightList = AgeAndHeightUtils.getInstance().getHeightList(mContext);
        heightDialog = new BottomDialog();
        heightDialog.setFragmentManager(getSupportFragmentManager());
        heightDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                WheelView rv_item = v.findViewById(R.id.rv_item);
                rv_item.setData(heightList);
                // Opens on index 10, the 161-165 range.
                rv_item.setSelectedItemPosition(10);
                rv_item.setAutoFitTextSize(true);
                rv_item.setTextSize(18f, true);
                rv_item.setDividerColor(getColor(R.color.gray_f6f));
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightDialog.dismissDialogFragment();
                    }
                });
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int position = 0; position < heightList.size(); position++) {
                            if (position == rv_item.getSelectedItemPosition()) {
                                tv_height_requirements.setText(heightList.get(position));
                                if (0 == rv_item.getSelectedItemPosition()) {
                                    min_height = 1;
                                    max_height = 400;
                                } else if (1 == rv_item.getSelectedItemPosition()) {
                                    min_height = 81;
                                    max_height = 90;
                                } else if (2 == rv_item.getSelectedItemPosition()) {
                                    min_height = 91;
                                    max_height = 100;
                                } else if (3 == rv_item.getSelectedItemPosition()) {
                                    min_height = 101;
                                    max_height = 110;
                                } else if (4 == rv_item.getSelectedItemPosition()) {
                                    min_height = 111;
                                    max_height = 120;
                                } else if (5 == rv_item.getSelectedItemPosition()) {
                                    min_height = 121;
                                    max_height = 130;
                                } else if (6 == rv_item.getSelectedItemPosition()) {
                                    min_height = 131;
                                    max_height = 140;
                                } else if (7 == rv_item.getSelectedItemPosition()) {
                                    min_height = 141;
                                    max_height = 150;
                                } else if (8 == rv_item.getSelectedItemPosition()) {
                                    min_height = 151;
                                    max_height = 155;
                                } else if (9 == rv_item.getSelectedItemPosition()) {
                                    min_height = 156;
                                    max_height = 160;
                                } else if (10 == rv_item.getSelectedItemPosition()) {
                                    min_height = 161;
                                    max_height = 165;
                                } else if (11 == rv_item.getSelectedItemPosition()) {
                                    min_height = 166;
                                    max_height = 170;
                                } else if (12 == rv_item.getSelectedItemPosition()) {
                                    min_height = 171;
                                    max_height = 175;
                                } else if (13 == rv_item.getSelectedItemPosition()) {
                                    min_height = 176;
                                    max_height = 180;
                                } else if (14 == rv_item.getSelectedItemPosition()) {
                                    min_height = 181;
                                    max_height = 185;
                                } else if (15 == rv_item.getSelectedItemPosition()) {
                                    min_height = 186;
                                    max_height = 190;
                                } else if (16 == rv_item.getSelectedItemPosition()) {
                                    min_height = 191;
                                    max_height = 400;
                                }
                            }
                        }
                        heightDialog.dismissDialogFragment();
                    }
                });
            }
        });
        heightDialog.setFinishListener(new BaseBottomFragment.onFinishListener() {
            @Override
            public void listener() {

            }
        });
        heightDialog.setLayoutRes(R.layout.layout_age_height);
        heightDialog.setDimAmount(0.3f);
        heightDialog.setTag("BottomDialog");
        heightDialog.setCancelOutside(true);
        heightDialog.show();
    }

    /**
     * Picking "have budget" sets price_type to 1 and clears the amount; picking "artist quotation"
     * sets 2 and hides the amount row.
     */
    private void showDialog() {
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCancelOutside(true).
                setCancelTvMsg(mContext.getString(R.string.cancel)).
                setCancelTvColor(mContext.getColor(R.color.gray_333))
                .setCancelTvSize(18).
                addSheetItem(getString(R.string.have_budget),
                        mContext.getColor(R.color.gray_333),
                        18, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                price_type = 1;
                                setBudget("");
                            }
                        })
                .addSheetItem(getString(R.string.artist_quotation), mContext.getColor(R.color.gray_333),
                        18, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                price_type = 2;
                                setBudget("");
                            }
                        }).show();
    }

    /**
     * 获取性别
     *
     * @return
     */
    private String getGender() {
        // 1 maps to male and 2 to female; any other value, including the initial -1, maps to the
        // either-sex label.
        return 1 == gender ? getString(R.string.man) : 2 == gender ? getString(R.string.women)
                : getString(R.string.either_sex);
    }


    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        if (null == event) {
            return;
        }
        if (9023 == event.getCode()) {
            idArrayList = (PublishBean.IdArrayList) event.getEvent();
            if (null != idArrayList) {
                //获取性别
                gender = idArrayList.getGender();
                attach_id = idArrayList.getId();
                tag_id = idArrayList.getTagId();
                tag_name = idArrayList.getName();
                // The head count arrives as a string and is parsed with Integer.parseInt before
                // being stored.
                number = Integer.parseInt(idArrayList.getNumber());
                tv_job_order.setText(tag_name + getGender() + number + getString(R.string.reputation_num));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                //选择的是否为原图
                boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                if (null != resultPhotos && resultPhotos.size() > 0) {
                    // A fresh bean per pick, so a finished upload fills its own tile; the Handler
                    // sets its URL and path later.
                    uploadAddImageBean = new AddImageBean("", "", "", false, false);
                    compress(resultPhotos.get(0).path);
                } else {
                    showShortToast("图片格式不支持");
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Drops pending upload messages so none run against the views after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    //10021 上传成功，10022 上传进度，10023 上传失败
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Created on the main thread, so these cases run there even though the OSS callbacks
            // that send them may come from another thread.
            switch (msg.what) {
                case 10022:
                    break;
                case 10021:
                    // Fills the pending bean from fields set by upload and onProgressSuccess, then
                    // inserts it just before the trailing add tile so that tile stays last.
                    uploadAddImageBean.setUrl(uploadUrl);
                    uploadAddImageBean.setName(fileName);
                    uploadAddImageBean.setFileName(fileName);
                    uploadAddImageBean.setShowDel(true);
                    uploadAddImageBean.setPath("/" + uploadPath);
                    uploadAddImageBean.setBucket("app-public-bucket");
                    addImageBeans.add(addImageBeans.size() - 1, uploadAddImageBean);
                    addImageAdapter.notifyDataSetChanged();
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
     * 上传 到阿里云的
     *
     * @param path
     * @param access_key_id
     * @param access_key_secret
     * @param security_token
     */
    private void upload(String path, String access_key_id, String access_key_secret, String security_token) {
        // Runs on the worker thread started in assetRefreshToken. If any credential is empty, no
        // upload starts and no Handler message is sent.
        if (!TextUtils.isEmpty(access_key_id) && !TextUtils.isEmpty(access_key_secret) &&
                !TextUtils.isEmpty(security_token)) {
            OssService ossService = new OssService(mContext, access_key_id, access_key_secret, security_token
                    , "http://oss-cn-shenzhen.aliyuncs.com", "app-public-bucket");
            ossService.initOSSClient();
            ossService.setProgressCallback(this);
            // The object name is the stored user id followed by the current time in milliseconds.
            // The key is a date string prefix, then that name, then the extension taken from the
            // local path.
            fileName = SpCache.getInstance(mContext).get("user_id", "") + System.currentTimeMillis();
            uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(path);
            // Progress, failure and success are reported through this activity's ProgressCallback
            // methods below.
            ossService.beginupload(mContext, uploadPath, path);
        }
    }

    /**
     * 上传进度回调
     *
     * @param currentSize
     */
    @Override
    public void onProgressCallback(double currentSize) {
        // Progress is only logged; the matching Handler case does nothing.
        Logger.d("上传进度：" + currentSize);
        if (null != handler) {
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // Sends 10023 so the Handler closes the loading dialog as failed and shows the failure
        // toast again.
        showShortToast("上传失败");
        if (null != handler) {
            handler.sendEmptyMessage(10023);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        // The public URL is a fixed bucket host prefix plus the request's object key; it is stored
        // before 10021 is sent so the Handler can read it.
        uploadUrl = "https://app-public-bucket.oss.example/" + request.getObjectKey();
        if (null != handler) {
            handler.sendEmptyMessage(10021);
        }
    }


}
