/*
 * Collects the details of one recruiting position (title, linked demand order, age and height
 * ranges, budget, work time window, role description, optional audition note and a grid of images)
 * and hands the filled PublishBean back over EventBus with code 9004. A "postBeans" extra switches
 * it into edit mode, where setData fills the form from that bean. Without the extra a new bean is
 * created. Images follow a chain: the picker returns to onActivityResult, then compress runs
 * Luban, then assetRefreshToken fetches temporary OSS credentials, then upload runs on a worker
 * thread, and the OssService callbacks post to the main-thread handler, which inserts the image
 * before the trailing add tile. The demand order arrives as an EventBus event with code 9003 in
 * onMainThread, while the age, height, budget and time pickers write the range fields that
 * confirmAdd copies into the bean.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.PublishBean;
import com.ym.yimai.bean.PublishBean.IdArrayList;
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
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * description：发布的岗位详情
 */
public class PublishQuarterDetailActivity extends BaseActivity implements OssService.ProgressCallback {
    /**
     * Views injected by ButterKnife from activity_quarter_detail. The rl_ rows open pickers or
     * dialogs, and the tv_ fields show what was chosen. confirmAdd validates against that
     * displayed text.
     */
    @BindView(R.id.ym_toobar_q)
    YmToolbar ym_toobar_q;
    @BindView(R.id.rl_job_order)
    RelativeLayout rl_job_order;
    @BindView(R.id.rl_age_requirements)
    RelativeLayout rl_age_requirements;
    @BindView(R.id.rl_height_requirements)
    RelativeLayout rl_height_requirements;
    @BindView(R.id.rl_budget_condition)
    RelativeLayout rl_budget_condition;
    @BindView(R.id.rl_work_time_start)
    RelativeLayout rl_work_time_start;
    @BindView(R.id.rl_work_time_end)
    RelativeLayout rl_work_time_end;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_job_order)
    TextView tv_job_order;
    @BindView(R.id.tv_age_requirements)
    TextView tv_age_requirements;
    @BindView(R.id.tv_height_requirements)
    TextView tv_height_requirements;
    @BindView(R.id.tv_budget_condition)
    TextView tv_budget_condition;
    @BindView(R.id.tv_work_time_start)
    TextView tv_work_time_start;
    @BindView(R.id.tv_work_time_end)
    TextView tv_work_time_end;
    @BindView(R.id.tv_audition)
    TextView tv_audition;
    @BindView(R.id.tv_confirm_add)
    TextView tv_confirm_add;
    @BindView(R.id.sw_accept)
    SwitchButton sw_accept;
    @BindView(R.id.et_job_title)
    EditText et_job_title;
    @BindView(R.id.et_role_des)
    EditText et_role_des;
    @BindView(R.id.et_audition_submissions)
    EditText et_audition_submissions;
    /**
     * Row holding the budget amount; setBudget shows it only when price_type is 1.
     */
    @BindView(R.id.rl_budget_money)
    RelativeLayout rl_budget_money;
    @BindView(R.id.et_budget_money)
    EditText et_budget_money;
    /**
     * Divider hidden and shown together with the budget amount row.
     */
    @BindView(R.id.view_line)
    View view_line;
    /**
     * Created together and only once, on the first tap of the add tile in showCameraDialog.
     */
    private CameraPhotoDialog cameraPhotoDialog;
    private FragmentManager fragmentManager;
    /**
     * Backing list of the image grid. The blank add tile is kept as its last entry: uploads and
     * edit-mode images are inserted at size() - 1, and the loops over real images stop one short
     * of the end.
     */
    private List<AddImageBean> addImageBeans = new ArrayList<>();
    private AddImageAdapter addImageAdapter;
    /**
     * Fresh entry made for each picked photo in onActivityResult; the handler fills in URL, names
     * and path only after the upload succeeds.
     */
    private AddImageBean uploadAddImageBean;
    /**
     * Object key built in upload from the current date string, fileName and the file extension;
     * the handler stores it with a leading "/" as the image path.
     */
    private String uploadPath;
    /**
     * Stored user id followed by the current milliseconds, for example user "42" at 1000 ms gives
     * "421000", so repeated uploads by one user get distinct names.
     */
    private String fileName;
    /**
     * Written in onProgressSuccess just before message 10021 is sent, so the handler reads the URL
     * of the upload that just finished.
     */
    private String uploadUrl;
    /**
     * Ids from the 9003 demand event; confirmAdd places them in the IdArrayList rather than in the
     * bean's own attach_id.
     */
    private List<Integer> attach_id;
    /**
     * Values produced by Utils.transferDateSeconds from the minute-precision picker text. The time
     * picker treats 0 as "not chosen yet" when deciding whether to cross-check start against end.
     */
    private long start_time;// 开始时间
    private long end_time;// 结束时间
    /**
     * 1 and 2 select the two gender strings in getGender; any other value is shown as no gender
     * limit.
     */
    private int gender;// 性别
    /**
     * Parsed from the string number carried by the 9003 event; also restored from the bean in edit
     * mode.
     */
    private int number;// 招募期望人数
    private int tag_id;// 岗位分类id顶级id

    /**
     * Set from the age wheel's index table. The pair 1 and 100 means no age requirement, and
     * setData maps that pair back to the age_require_no text.
     */
    private int max_age;//最大年龄
    private int min_age;// 最小年龄
    /**
     * Set from the height wheel's index table; 1 and 400 together mean no height requirement.
     */
    private int min_height;// 最小身高
    private int max_height;// 最大身高
    /**
     * Mirrors the audition switch; when true, confirmAdd requires the audition description.
     */
    private boolean is_audition;//是否需要试镜
    /**
     * The bean that confirmAdd fills and posts; it is either the one passed in for editing or a
     * new one from initData.
     */
    private PublishBean pBean;
    /**
     * showDialog sets 1 (has a budget) or 2 (artist quotes); in edit mode setData copies the
     * bean's value.
     */
    private int price_type = 0;// (1有预算，2提报价)

    /**
     * Sent with the result as flag "0" when editing and "1" when adding a new position.
     */
    private boolean isEdit = false;//是否是编辑
    /**
     * Both dialogs are rebuilt on every tap, so each opening starts from its default wheel
     * position.
     */
    private BottomDialog ageDialog;//选择年龄dialog
    private BottomDialog heightDialog;//选择身高dialog

    /**
     * One picker serves both the start and end rows; type tells onTimeSelect which field the
     * chosen date belongs to.
     */
    private TimePickerView pvTime;
    /**
     * Set in initData to the current moment truncated to the minute; it is the lower bound of the
     * picker range and the date both rows open at.
     */
    private Calendar startDate = Calendar.getInstance();//起始时间
    /**
     * Set in initData to December 31 of next year (Calendar months are zero-based, so 11 is
     * December), the upper bound of the picker range.
     */
    private Calendar endDate = Calendar.getInstance();//结束时间

    private int type;// 1:点击的开始时间，2:点击的结束时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quarter_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        ym_toobar_q.setCenterText(getString(R.string.quarter_detail));
        // Back only closes the screen; nothing is posted, so any input is discarded.
        ym_toobar_q.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each toggle swaps the audition input and its hint text and keeps is_audition in step,
        // which confirmAdd reads.
        sw_accept.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                setAuditionOpenOrClose(true);
                is_audition = true;
            } else {
                setAuditionOpenOrClose(false);
                is_audition = false;
            }
        });

        // Applies the visibility for whatever state the switch has at start-up, before any toggle
        // has happened.
        if (sw_accept.isChecked()) {
            setAuditionOpenOrClose(true);
        } else {
            setAuditionOpenOrClose(false);
        }

        //设置起始时间
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE)
                , startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        //设置结束时间
        endDate.set(endDate.get(Calendar.YEAR) + 1, 11, 31);

        //时间选择器 ，自定义布局
        initTimePicker();

        // The add tile must be in the list and the adapter must exist before setData runs. setData
        // inserts at addImageBeans.size() - 1 and refreshes addImageAdapter, so it needs both to
        // be in place first.
        addImageBeans.add(new AddImageBean("", "", "", true, false));
        // Three columns, with the add tile always in the last cell.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        // SpaceItemDecoration reads its spacing from this map; only the right_decoration key is
        // given, with 20.
        Map<String, Integer> sizes = new HashMap<>();
        sizes.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(sizes));
        setImageAdapter();

        // A bean in the "postBeans" extra means an existing position is being edited; its values
        // are copied into the form.
        pBean = (PublishBean) getIntent().getSerializableExtra("postBeans");
        if (pBean != null) {//编辑
            isEdit = true;
            setData();
        } else {
            isEdit = false;
            pBean = new PublishBean();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 101 is the request code openCameraOrPhoto uses for both
        // the camera and the album.
        if (-1 == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    // Only the first returned photo is used; this entry stays outside the grid
                    // until the handler adds it after a successful upload.
                    uploadAddImageBean = new AddImageBean("", "", "", false, false);
                    compress(resultPhotos.get(0).path);
                } else {
                    showShortToast("图片格式不支持");
                }
            }
        }

    }

    @OnClick({R.id.rl_job_order, R.id.rl_age_requirements, R.id.rl_height_requirements, R.id.rl_budget_condition, R.id.rl_work_time_start
            , R.id.rl_work_time_end, R.id.tv_confirm_add})
    public void onClick(View v) {
        // Routes the clicks bound by @OnClick; each row either opens a picker or, for the confirm
        // button, validates and sends the form.
        switch (v.getId()) {
            case R.id.rl_job_order: //岗位订单
                // The demand picked on that screen is what onMainThread's 9003 branch writes into
                // tv_job_order and the gender, number, tag and id fields.
                launchActivity(new Intent(mContext, PublishRecruitDemandActivity.class));
                break;
            case R.id.rl_age_requirements://年龄要求
                showAgeDialog();
                break;
            case R.id.rl_height_requirements://身高要求
                showHeightDialog();
                break;
            case R.id.rl_budget_condition://预算情况
                showDialog();
                break;
            case R.id.rl_work_time_start://工作开始时间
                // type = 1 makes the shared picker's callback write the start field; the picker
                // opens at startDate.
                type = 1;
                if (pvTime != null) {
                    pvTime.setDate(startDate);
                    pvTime.setCurrentTimeText(DateUtil.getCurrentTime());
                    pvTime.show(v);
                }
                break;
            case R.id.rl_work_time_end://工作结束时间

                // type = 2 routes the picker result to the end field; the same picker and the same
                // startDate are used.
                type = 2;
                if (pvTime != null) {
                    pvTime.setDate(startDate);
                    pvTime.setCurrentTimeText(DateUtil.getCurrentTime());
                    pvTime.show(v);
                }
                break;
            case R.id.tv_confirm_add://确认添加
                confirmAdd();
                break;
        }
    }

    /**
     * 确认添加
     */
    private void confirmAdd() {
        // Checks run in form order, and the first one that fails shows its toast and returns, so
        // nothing is posted until every required field has text.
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
        // A budget amount is required only for price_type 1; for 2 the amount row is hidden and
        // its text may be empty.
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
        // The audition description is required only while the switch is on.
        if (is_audition && TextUtils.isEmpty(et_audition_submissions.getText().toString())) {
            showShortToast("请填写试镜需求描述");
            return;
        }

        // Rebuilt from the values last stored by onMainThread or setData, and it replaces the
        // IdArrayList already on the bean.
        IdArrayList idArrayList = new IdArrayList();
        idArrayList.setGender(gender);
        idArrayList.setId(attach_id);
        idArrayList.setGender(number);
        idArrayList.setName(tv_job_order.getText().toString());
        pBean.setIdArrayList(idArrayList);
        // The demand ids travel inside the IdArrayList, so the bean-level field is cleared.
        pBean.setAttach_id(null);
        pBean.setAudition_desc(et_audition_submissions.getText().toString());
        pBean.setEnd_time(end_time);
        pBean.setGender(gender);
        pBean.setIntroduction(et_role_des.getText().toString());
        pBean.setIs_audition(is_audition);
        // Min and max budget both get the single entered amount, and an empty field gives 0.
        // Long.parseLong throws NumberFormatException if the text is not a whole number.
        String budget = et_budget_money.getText().toString();
        pBean.setMax_budget(TextUtils.isEmpty(budget) ? 0 : Long.parseLong(et_budget_money.getText().toString()));
        pBean.setMin_budget(TextUtils.isEmpty(budget) ? 0 : Long.parseLong(et_budget_money.getText().toString()));
        pBean.setNumber(number);
        pBean.setPrice_type(price_type);
        pBean.setStart_time(start_time);
        pBean.setTag_id(tag_id);
        pBean.setMin_age(min_age);
        pBean.setMax_age(max_age);
        pBean.setMin_height(min_height);
        pBean.setMax_height(max_height);
        pBean.setTitle(et_job_title.getText().toString());
        // Copies every entry except the last (the add tile). With three entries, indices 0 and 1
        // become images. Each image is sent with asset type 2 and the "app-bucket" bucket.
        List<PublishBean.Images> images = new ArrayList<>();
        if (addImageBeans != null && addImageBeans.size() > 1) {//已经有图片了
            for (int i = 0; i < addImageBeans.size() - 1; i++) {
                PublishBean.Images image = new PublishBean.Images();
                image.setAsset_type(2);
                image.setBucket("app-bucket");
                image.setPath(addImageBeans.get(i).getPath());
                image.setUrl(addImageBeans.get(i).getUrl());
                // Only images that already carry a server id (those loaded in edit mode) keep it;
                // new uploads have id 0 and go without one.
                if (0 != addImageBeans.get(i).getId()) {//兼容图片是修改的时候
                    image.setId(addImageBeans.get(i).getId());
                }
                images.add(image);
            }
        }
        // After this the bean is posted with code 9004, and the flag tells the receiver whether it
        // replaces an edited position ("0") or is a new one ("1").
        pBean.setImages(images);

        //通过eventbus发送岗位数据
        EventBusUtils.post(new EventMessage.Builder<>().setCode(9004).setFlag(isEdit ? "0" : "1").setEvent(pBean).create());

        // Closes only after the post, so the bean has been handed over before the screen goes
        // away.
        finish();
    }

    /**
     * 设置图片
     */
    private void setImageAdapter() {

        // The first call creates and attaches the adapter; later calls, such as after a delete,
        // only refresh it. The listeners below are set again on each call.
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(mContext, addImageBeans);
            recyclerview.setAdapter(addImageAdapter);
        } else {
            addImageAdapter.notifyDataSetChanged();
        }

        addImageAdapter.setItemListener(new AddImageAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                if (null == addImageBeans) {
                    return;
                }
                // The last position is the add tile. The picker opens while the list has at most
                // three entries (two images plus the tile), so a third image can be added, and
                // with four entries the limit toast appears.
                if (position == addImageBeans.size() - 1) {
                    if (addImageBeans.size() <= 3) {
                        showCameraDialog();
                    } else {
                        showShortToast(getString(R.string.upload_image_restriction));
                    }
                } else {
                    // Any other position opens the viewer with the URLs of the real images.
                    // Because the add tile is last, the tapped position is also the right index
                    // into this URL list.
                    ArrayList<String> photoes = new ArrayList<>();
                    for (int i = 0; i < addImageBeans.size() - 1; i++) {
                        photoes.add(addImageBeans.get(i).getUrl());
                    }
                    Intent skip = new Intent(mContext, PhotoViewActivity.class);
                    skip.putStringArrayListExtra("photoes", photoes);
                    skip.putExtra("currentPosition", position);
                    startActivity(skip);
                }
            }
        });

        addImageAdapter.setDelListener(new AddImageAdapter.DelListener() {
            @Override
            public void del(View view, int position) {
                if (null == addImageBeans) {
                    return;
                }
                // Removes the tapped entry and refreshes through setImageAdapter, which reuses the
                // existing adapter.
                addImageBeans.remove(position);
                setImageAdapter();
            }
        });
    }

    /**
     * 压缩
     */
    private void compress(String path) {
        // Compresses the single picked image with Luban: files under 100 KB are left as they are,
        // output goes to a "compress" cache folder, and the filter keeps empty paths and .gif
        // files out of compression.
        List<String> paths = new ArrayList<>();
        paths.add(path);
        Luban.Builder gear = Luban.with(this);
        gear.load(paths);
        gear.ignoreBy(100);
        gear.setTargetDir(FileUtils.crteaCancheFileRoot(YmApplication.getInstance(), "compress") + "/");
        gear.filter(new top.zibin.luban.CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        });
        gear.setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Logger.d("压缩成功" + (null != file ? file.getName() : "文件为空"));
                // Only JPEG or PNG goes straight to upload. Anything else is converted first, and
                // both paths end in assetRefreshToken.
                String imgMimeType = PicUtils.getImgMimeType(file);
                if ("image/jpeg".equals(imgMimeType) || "image/png".equals(imgMimeType)) {
                    assetRefreshToken(file.getPath());
                } else {//文件格式不正确,转成jpg格式后重试
                    // Swaps the extension for jpg. "/c/a.webp" keeps "/c/a." and becomes
                    // "/c/a.jpg". With no dot, lastIndexOf gives -1, the kept prefix is empty, and
                    // the new path is just "jpg".
                    String targetPath = file.getPath();
                    String substring = targetPath.substring(0, targetPath.lastIndexOf(".") + 1);
                    String newPath = substring + "jpg";
                    File jpgFile = PicUtils.convertToJpgFile(file.getPath(), newPath);
                    assetRefreshToken(jpgFile.getPath());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Compression failures end the chain here, so no upload and no loading dialog
                // follow.
                Logger.d("压缩异常" + e.getMessage());
                showShortToast("文件格式不正确");
            }
        });
        gear.launch();
    }


    /**
     * 拍照获取到的图片上传服务器
     *
     * @param imagePath 图片路径
     */
    private void assetRefreshToken(String imagePath) {
        // Asks the server for temporary OSS credentials using the stored access token. The reply's
        // code picks the next step: 200 starts the upload, 1002 ends the session, and anything
        // else shows the server's msg.
        RxHttpUtils.get(YmApi.assetRefreshToken)
                .baseUrl(YmApi.BaseCommand)
                .accessToken(true)
                .params("access_token", (String) SpCache.getInstance(mContext).get("access_token", ""))
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> data) {
                        // data.data holds the raw JSON text of the reply, which fastjson parses to
                        // read code, data and msg.
                        JSONObject jsonObject = JSON.parseObject(data.data);
                        Integer code = jsonObject.getInteger("code");
                        final String access_key_id;
                        final String access_key_secret;
                        final String security_token;

                        if (200 == code) {
                            // The three credentials are read from the nested data object and
                            // passed to upload, which runs on a new thread so the OSS network call
                            // stays off the main thread. The loading dialog shown just before it
                            // is closed by the handler.
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            access_key_id = jsonObjectData.getString("access_key_id");
                            access_key_secret = jsonObjectData.getString("access_key_secret");
                            security_token = jsonObjectData.getString("security_token");
                            //loading真正的上传
                            showLoadDialog(getString(R.string.uploading), getString(R.string.upload_success), getString(R.string.upload_fail));
                            //在线程中开启上传
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    upload(imagePath, access_key_id, access_key_secret, security_token);
                                }
                            }).start();
                        } else if (1002 == code) {
                            // Code 1002 means the session is gone: every activity is finished, the
                            // stored token is cleared and the login screen is opened.
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            launchActivity(intent);
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });
    }


    /**
     * 上传
     */
    private void upload(String imagePath, String access_key_id, String access_key_secret, String security_token) {
        // Runs on the worker thread from assetRefreshToken. If any credential is empty nothing is
        // uploaded and no callback follows.
        if (!TextUtils.isEmpty(access_key_id) && !TextUtils.isEmpty(access_key_secret) && !TextUtils.isEmpty(security_token)) {
            // Client for the fixed Shenzhen endpoint and the "app-bucket" bucket, built from the
            // temporary credentials.
            OssService ossService = new OssService(mContext, access_key_id, access_key_secret, security_token, "https://oss-cn-shenzhen.aliyuncs.com", "app-bucket");
            ossService.initOSSClient();
            // Progress, failure and success come back through this activity's
            // OssService.ProgressCallback methods, which forward them to the handler.
            ossService.setProgressCallback(this);
            String userId = (String) SpCache.getInstance(mContext).get("user_id", "");
            // fileName and uploadPath are fields because the handler reads them after the upload
            // finishes to fill the new image entry.
            fileName = userId + System.currentTimeMillis();
            uploadPath = DateUtil.getCurrentDateString() + fileName + Utils.getExtensionName(imagePath);
            ossService.beginupload(mContext, uploadPath, imagePath);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * its messages run there. That lets the OSS callbacks touch the adapter and dialogs through
     * it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10021:// 上传成功
                    // Message 10021: fills the pending entry from the upload fields and closes the
                    // loading dialog as successful.
                    uploadAddImageBean.setUrl(uploadUrl);
                    uploadAddImageBean.setName(fileName);
                    uploadAddImageBean.setFileName(fileName);
                    uploadAddImageBean.setShowDel(true);
                    // The path keeps a leading slash ("/" plus the object key), while uploadUrl
                    // joins the bare key to the bucket host.
                    uploadAddImageBean.setPath("/" + uploadPath);
                    uploadAddImageBean.setBucket("app-bucket");
                    // Inserted just before the add tile; with only the tile present (size 1) the
                    // image goes to index 0.
                    addImageBeans.add(addImageBeans.size() - 1, uploadAddImageBean);
                    addImageAdapter.notifyDataSetChanged();

                    dissLoadDiadlog(true);
                    break;
                case 10023:// 上传失败
                    // Message 10023: closes the loading dialog as failed and shows a toast.
                    dissLoadDiadlog(false);
                    showShortToast("上传失败");
                    break;
            }
        }
    };

    @Override
    public void onProgressCallback(double progress) {
        // Sends 10022 on each progress step; handleMessage has no case for it, so progress only
        // shows in the log.
        Logger.d("上传进度：" + progress);
        if (handler != null) {
            handler.sendEmptyMessage(10022);
        }
    }

    @Override
    public void onProgressFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Reports the failure and sends 10023 so the handler closes the loading dialog.
        showShortToast("上传失败");
        if (handler != null) {
            handler.sendEmptyMessage(10023);
        }
    }

    @Override
    public void onProgressSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.d("上传结果   ");
        // Builds the image URL from the fixed bucket host and the object key. It is stored before
        // 10021 is sent so the handler sees it.
        uploadUrl = "https://app-bucket.example/" + request.getObjectKey();
        if (handler != null) {
            handler.sendEmptyMessage(10021);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so no upload result reaches the handler after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 接收eventbus
     */
    @Override
    public void onMainThread(EventMessage event) {
        // Only code 9003 is handled here; its payload is the chosen demand as an IdArrayList.
        super.onMainThread(event);
        if (null == event) {
            return;
        }
        if (9003 == event.getCode()) {
            IdArrayList idArrayList = (IdArrayList) event.getEvent();
            if (null != idArrayList) {
                // Copies gender, ids, tag and count into the fields that confirmAdd later packs
                // into a new IdArrayList.
                gender = idArrayList.getGender();
                attach_id = idArrayList.getId();
                tag_id = idArrayList.getTagId();
                number = Integer.parseInt(idArrayList.getNumber());
                // The label is name, then gender text, then count and "名". Name "A", gender 1 and
                // number 2 give "A", the man string, "2名". Integer.parseInt throws
                // NumberFormatException if the number text is not an integer.
                tv_job_order.setText(idArrayList.getName() + getGender() + number + "名");
                // The payload is stored on the bean right away, in case pBean was never created.
                if (pBean == null) {
                    pBean = new PublishBean();
                    pBean.setIdArrayList(idArrayList);
                } else {
                    pBean.setIdArrayList(idArrayList);
                }

            }
        }
    }

    /**
     * 获取真实性别
     */
    private String getGender() {
        // Maps the gender code to display text: 1 gives the man string, 2 the woman string, and
        // anything else, including 0, gives the no-limit text.
        if (1 == gender) {
            return getString(R.string.actor_gender_man);
        } else if (2 == gender) {
            return getString(R.string.actor_gender_women);
        } else {
            return "性别不限";
        }
    }


    /**
     * 展示图片的dialog
     */
    private void showCameraDialog() {
        // Dialog and fragment manager are created on first use and reused after that.
        if (cameraPhotoDialog == null && fragmentManager == null) {
            cameraPhotoDialog = new CameraPhotoDialog();
            fragmentManager = getSupportFragmentManager();
        }
        // Shows the dialog only if it is not already added, since adding the same fragment twice
        // is not allowed. The callback is replaced on every call.
        if (!cameraPhotoDialog.isAdded()) {
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }
        cameraPhotoDialog.setDialogCallback(new CameraPhotoDialog.DialogCallback() {
            @Override
            public void openCamera() {
                // Both choices are gated on the CAMERA permission: if it is granted the picker
                // opens directly, otherwise checkPermission asks and opens it once allowed.
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    checkPermission(Manifest.permission.CAMERA, true);//相机权限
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
     * 检测权限
     *
     * @param permissionStr 权限名称
     */
    private void checkPermission(String permissionStr, boolean isCamera) {
        // Allow opens the chosen picker. "Do not ask again" only explains how to enable the
        // permission in settings. A plain refusal calls this method again, so the request repeats
        // until the user allows it or picks "do not ask again".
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


    /**
     * 打开相机或者相册
     *
     * @param isOpenCamera 是否打开相机
     */
    private void openCameraOrPhoto(boolean isOpenCamera) {
        // Both branches use request code 101, which onActivityResult matches. The camera needs the
        // app's ".fileprovider" authority to hand out the photo file.
        if (isOpenCamera) {
            AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createCamera(this);
            builder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
            builder.start(101);
        } else {
            // The album is opened without a camera button, with Glide loading thumbnails, and with
            // video and GIF selection turned off.
            AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());// 参数说明：上下文，是否显示相机按钮，[配置Glide为图片加载引擎]
            builder.setVideo(false);
            builder.setGif(false);
            builder.start(101);
        }

    }

    /**
     * 是否需要试镜（是）显示下面隐藏项，否则隐藏
     *
     * @param open 是否需要试镜
     */
    private void setAuditionOpenOrClose(boolean open) {
        // The audition input and the tv_audition text are never shown together; one is visible and
        // the other is gone.
        if (open) {//显示试镜需求输入框
            et_audition_submissions.setVisibility(View.VISIBLE);
            tv_audition.setVisibility(View.GONE);
        } else {//隐藏试镜需求输入框
            et_audition_submissions.setVisibility(View.GONE);
            tv_audition.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 选择预算情况
     */
    private void showDialog() {
        // Action sheet with two choices, each setting price_type and calling setBudget with an
        // empty amount, so choosing "has budget" starts with a blank amount field.
        new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setCancelTvMsg(mContext.getString(R.string.cancel))
                .setCancelTvColor(mContext.getColor(R.color.gray_333))
                .setCancelTvSize(18)
                .addSheetItem(getString(R.string.have_budget), mContext.getColor(R.color.gray_333), 18, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        price_type = 1;
                        setBudget("");
                    }
                })
                .addSheetItem(getString(R.string.artist_quotation), mContext.getColor(R.color.gray_333), 18, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        price_type = 2;
                        setBudget("");
                    }
                })
                .show();
    }

    /**
     * 按预算情况设置显示
     *
     * @param budget 预算金额
     */
    private void setBudget(String budget) {
        // 1 shows the amount row and fills it with budget; 2 hides the row and its divider. Any
        // other value, such as the initial 0, leaves the views as they are. In edit mode setData
        // passes the stored max budget, for example 500 becomes "500".
        if (price_type == 1) {
            tv_budget_condition.setText(getString(R.string.have_budget));
            rl_budget_money.setVisibility(View.VISIBLE);
            et_budget_money.setText(budget);
            view_line.setVisibility(View.VISIBLE);
        } else if (price_type == 2) {
            tv_budget_condition.setText(getString(R.string.artist_quotation));
            rl_budget_money.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
    }


    /**
     * 选择年龄要求的dialog
     */
    private void showAgeDialog() {
        // The wheel opens at index 8 (28 to 32). On OK the selected index sets the label and the
        // min_age and max_age pair from the table below.
        List<String> ageList = AgeAndHeightUtils.getInstance().getAgeList(mContext);
        ageDialog = new BottomDialog();
        ageDialog.setFragmentManager(getSupportFragmentManager());
        ageDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                TextView tv_ok = view.findViewById(R.id.tv_ok);
                WheelView<String> wheel_view = view.findViewById(R.id.rv_item);
                wheel_view.setData(ageList);//为wheelview设置数据
                wheel_view.setSelectedItemPosition(8);//为wheel_view设置某一项为中间项
                wheel_view.setAutoFitTextSize(true);
                wheel_view.setTextSize(18f, true);//参数1：给定的值；参数2：是否是dp
                wheel_view.setDividerColor(getColor(R.color.gray_f6f));

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ageDialog.dismissDialogFragment();
                    }
                });

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loop only finds the entry equal to the selected index. An index
                        // outside the list, or one with no table entry, leaves the label and the
                        // range unchanged.
                        for (int i = 0; i < ageList.size(); i++) {
                            if (i == wheel_view.getSelectedItemPosition()) {
                                tv_age_requirements.setText(ageList.get(i));

                                // Index 0 gives 1 to 100 (no requirement) and 16 gives 71 to 100.
                                // The rest are fixed bands, such as 8 giving 28 to 32. setData
                                // maps these min values back to the same texts.
                                if (wheel_view.getSelectedItemPosition() == 0) {
                                    min_age = 1;
                                    max_age = 100;
                                } else if (1 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 1;
                                    max_age = 2;
                                } else if (2 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 3;
                                    max_age = 6;
                                } else if (3 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 7;
                                    max_age = 10;
                                } else if (4 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 11;
                                    max_age = 14;
                                } else if (5 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 15;
                                    max_age = 18;
                                } else if (6 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 19;
                                    max_age = 22;
                                } else if (7 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 23;
                                    max_age = 27;
                                } else if (8 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 28;
                                    max_age = 32;
                                } else if (9 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 33;
                                    max_age = 39;
                                } else if (10 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 40;
                                    max_age = 45;
                                } else if (11 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 46;
                                    max_age = 50;
                                } else if (12 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 51;
                                    max_age = 55;
                                } else if (13 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 56;
                                    max_age = 60;
                                } else if (14 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 61;
                                    max_age = 65;
                                } else if (15 == wheel_view.getSelectedItemPosition()) {
                                    min_age = 66;
                                    max_age = 70;
                                } else if (16 == wheel_view.getSelectedItemPosition()) {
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
        // Empty finish listener; closing the dialog changes nothing.
        ageDialog.setFinishListener(new BaseBottomFragment.onFinishListener() {
            @Override
            public void listener() {

            }
        });
        // Same layout as the height dialog, which looks up the same tv_cancel, tv_ok and rv_item
        // ids.
        ageDialog.setLayoutRes(R.layout.layout_age_height);
        ageDialog.setDimAmount(0.3f);
        ageDialog.setTag("BottomDialog");
        ageDialog.setCancelOutside(true);
        ageDialog.show();
    }

    /**
     * 选择身高要求的dialog
     */
    private void showHeightDialog() {
        // Same flow as the age dialog; the wheel opens at index 10, which maps to 161 to 165.
        List<String> heightList = AgeAndHeightUtils.getInstance().getHeightList(mContext);
        heightDialog = new BottomDialog();
        heightDialog.setFragmentManager(getSupportFragmentManager());
        heightDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                TextView tv_ok = view.findViewById(R.id.tv_ok);
                WheelView<String> wheel_view = view.findViewById(R.id.rv_item);
                wheel_view.setData(heightList);//为wheelview设置数据
                wheel_view.setSelectedItemPosition(10);//为wheel_view设置某一项为中间项
                wheel_view.setAutoFitTextSize(true);
                wheel_view.setTextSize(18f, true);//参数1：给定的值；参数2：是否是dp
                wheel_view.setDividerColor(getColor(R.color.gray_f6f));

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightDialog.dismissDialogFragment();
                    }
                });

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in the age dialog, only the selected index is used, and an index
                        // without a table entry leaves the label and range unchanged.
                        for (int i = 0; i < heightList.size(); i++) {
                            if (i == wheel_view.getSelectedItemPosition()) {
                                tv_height_requirements.setText(heightList.get(i));

                                // Index 0 gives 1 to 400 (no requirement) and 16 gives 191 to 400.
                                // Indices 1 to 7 are 10 cm bands starting at 81, and 8 to 15 are 5
                                // cm bands starting at 151.
                                if (wheel_view.getSelectedItemPosition() == 0) {
                                    min_height = 1;
                                    max_height = 400;
                                } else if (1 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 81;
                                    max_height = 90;
                                } else if (2 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 91;
                                    max_height = 100;
                                } else if (3 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 101;
                                    max_height = 110;
                                } else if (4 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 111;
                                    max_height = 120;
                                } else if (5 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 121;
                                    max_height = 130;
                                } else if (6 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 131;
                                    max_height = 140;
                                } else if (7 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 141;
                                    max_height = 150;
                                } else if (8 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 151;
                                    max_height = 155;
                                } else if (9 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 156;
                                    max_height = 160;
                                } else if (10 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 161;
                                    max_height = 165;
                                } else if (11 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 166;
                                    max_height = 170;
                                } else if (12 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 171;
                                    max_height = 175;
                                } else if (13 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 176;
                                    max_height = 180;
                                } else if (14 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 181;
                                    max_height = 185;
                                } else if (15 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 186;
                                    max_height = 190;
                                } else if (16 == wheel_view.getSelectedItemPosition()) {
                                    min_height = 191;
                                    max_height = 400;
                                }
                            }
                        }
                        // The dialog is closed whether or not a band matched.
                        heightDialog.dismissDialogFragment();
                    }
                });

            }
        });
        // Empty finish listener, as in the age dialog.
        heightDialog.setFinishListener(new BaseBottomFragment.onFinishListener() {
            @Override
            public void listener() {

            }
        });
        // Shares the age dialog's layout, so the same view ids are found in bindView.
        heightDialog.setLayoutRes(R.layout.layout_age_height);
        heightDialog.setDimAmount(0.3f);
        heightDialog.setTag("BottomDialog");
        heightDialog.setCancelOutside(true);
        heightDialog.show();
    }


    /**
     * 岗位编辑的时候查看赋值
     */
    private void setData() {

        // Restores edit mode from pBean: field values first, then the texts that confirmAdd
        // validates, then the images. It needs the add tile and adapter that initData sets up
        // before calling it.
        IdArrayList idArrayList = pBean.getIdArrayList();
        List<PublishBean.Images> images = pBean.getImages();
        String audition_desc = pBean.getAudition_desc();
        end_time = pBean.getEnd_time();
        gender = pBean.getGender();
        String introduction = pBean.getIntroduction();
        is_audition = pBean.isIs_audition();
        // Visibility is set directly here, and the switch is then set to match, with the saved
        // description filled in only when an audition is needed.
        setAuditionOpenOrClose(is_audition);
        if (is_audition) {//需要试镜
            sw_accept.setChecked(true);
            et_audition_submissions.setText(audition_desc);
        } else {
            sw_accept.setChecked(false);
        }
        if (!TextUtils.isEmpty(introduction)) {
            et_role_des.setText(introduction);
        }
        price_type = pBean.getPrice_type();
        // price_type must be set before setBudget, which picks the rows to show from it.
        setBudget(pBean.getMax_budget() + "");
        number = pBean.getNumber();
        min_age = pBean.getMin_age();
        max_age = pBean.getMax_age();
        min_height = pBean.getMin_height();
        max_height = pBean.getMax_height();

        // Height text is found from min_height, except that 1 with 400 means no requirement. A
        // min_height not in the table leaves the text empty, so confirmAdd asks for it again.
        if (1 == min_height && 400 == max_height) {
            tv_height_requirements.setText(getString(R.string.height_require_no));
        } else {
            if (81 == min_height) {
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
        }

        // Both the no-requirement band and the under-3 band start at 1, so they are matched on the
        // min and max pair before the ladder on min_age alone.
        if (1 == min_age && 100 == max_age) {
            tv_age_requirements.setText(getString(R.string.age_require_no));
        } else if (1 == min_age && 2 == max_age) {
            tv_age_requirements.setText(getString(R.string.age_3_down));
        } else {
            if (3 == min_age) {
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
        }

        start_time = pBean.getStart_time();
        tag_id = pBean.getTag_id();

        // Times come back through DateUtil.formatLongToString from the stored values, so the
        // fields hold text again for confirmAdd's checks.
        tv_work_time_end.setText(DateUtil.formatLongToString(end_time));
        tv_work_time_start.setText(DateUtil.formatLongToString(start_time));
        et_job_title.setText(pBean.getTitle());

        // Only the demand name is shown here, without the gender and count suffix that
        // onMainThread adds.
        tv_job_order.setText("");
        tv_job_order.setText(idArrayList.getName());

        if (images != null) {
            // Walking from the end while inserting each image before the add tile reverses their
            // order: images a, b, c are stored as c, b, a, then the tile.
            for (int i = images.size() - 1; i >= 0; i--) {
                AddImageBean addImageBean = new AddImageBean();
                addImageBean.setUrl(images.get(i).getUrl());
                addImageBean.setAsset_type(images.get(i).getAsset_type());
                addImageBean.setShowDel(true);
                addImageBean.setBlank(false);
                addImageBean.setBucket(images.get(i).getBucket());
                addImageBean.setPath(images.get(i).getPath());
                addImageBean.setName(images.get(i).getBucket());
                // A non-zero server id is kept so confirmAdd sends it back with the image.
                if (0 != images.get(i).getId()) {//兼容图片是修改的时候
                    addImageBean.setId(images.get(i).getId());
                }
                addImageBeans.add(addImageBeans.size() - 1, addImageBean);
            }
        }
        // The adapter from initData already exists at this point, so a refresh is enough.
        addImageAdapter.notifyDataSetChanged();

    }

    /**
     * 时间选择器
     * 自定义布局
     */
    private void initTimePicker() {

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Both fields are stored at minute precision: the text in this format, and the
                // number converted from the same text, so seconds are dropped.
                SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                // Past dates are rejected first, then dates for which DateUtils.afterThreeHours
                // returns less than 3.
                boolean pastTimes = DateUtils.isPastTimes(date, new Date());
                if (pastTimes) {
                    showShortToast("您选择的是过去时间,请重新选择");
                    return;
                }

                long x = DateUtils.afterThreeHours(date);
                if (x < 3) {
                    showShortToast("开工时间至少三个小时以后,请重新选择");
                    return;
                }

                // Start: with the end already set (non-zero), a start later than the end is
                // rejected. With start_time 100 and end_time 90, the new start is refused. With no
                // end set, any start that passed the checks above is taken.
                if (1 == type) {// 开始时间
                    if (0 == start_time && 0 == end_time) {
                        tv_work_time_start.setText(timeformat.format(date));// 设置开始时间
                        start_time = Utils.transferDateSeconds(timeformat.format(date));
                    } else if (0 != start_time && 0 != end_time) {
                        if (Utils.transferDateSeconds(timeformat.format(date)) > end_time) {
                            showShortToast("开始时间不能大于结束时间");
                            return;
                        }
                        tv_work_time_start.setText(timeformat.format(date));// 设置开始时间
                        start_time = Utils.transferDateSeconds(timeformat.format(date));
                    } else if (0 != start_time && 0 == end_time) {
                        tv_work_time_start.setText(timeformat.format(date));// 设置开始时间
                        start_time = Utils.transferDateSeconds(timeformat.format(date));
                    } else {
                        if (Utils.transferDateSeconds(timeformat.format(date)) > end_time) {
                            showShortToast("开始时间不能大于结束时间");
                            return;
                        }
                        tv_work_time_start.setText(timeformat.format(date));// 设置开始时间
                        start_time = Utils.transferDateSeconds(timeformat.format(date));
                    }
                } else {// 结束时间
                    // End: with the start already set, an end earlier than the start is rejected.
                    // With no start set, any end that passed the checks above is taken.
                    if (0 == start_time && 0 == end_time) {
                        tv_work_time_end.setText(timeformat.format(date));// 设置结束时间
                        end_time = Utils.transferDateSeconds(timeformat.format(date));
                    } else if (0 != start_time && 0 != end_time) {
                        if (start_time > Utils.transferDateSeconds(timeformat.format(date))) {
                            showShortToast("结束时间不能小于开始时间");
                            return;
                        }
                        tv_work_time_end.setText(timeformat.format(date));// 设置结束时间
                        end_time = Utils.transferDateSeconds(timeformat.format(date));
                    } else if (0 != start_time && 0 == end_time) {
                        if (start_time > Utils.transferDateSeconds(timeformat.format(date))) {
                            showShortToast("结束时间不能小于开始时间");
                            return;
                        }
                        tv_work_time_end.setText(timeformat.format(date));// 设置结束时间
                        end_time = Utils.transferDateSeconds(timeformat.format(date));
                    } else {
                        tv_work_time_end.setText(timeformat.format(date));// 设置结束时间
                        end_time = Utils.transferDateSeconds(timeformat.format(date));
                    }
                }
                Logger.i("pvTime", "onTimeSelect");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            // Wheel scrolling is only logged; fields change only in onTimeSelect.
            @Override
            public void onTimeSelectChanged(Date date) {
                Logger.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(4)
                .setLineSpacingMultiplier(2.8f)
                .isAlphaGradient(true)
                .build();

        // Current-time text shown on the picker; the same text is set again each time a time row
        // is tapped.
        pvTime.setCurrentTimeText(DateUtil.getCurrentTime());
        // In dialog mode the picker is made full width at the bottom, with zero side margins, a
        // slide animation and a 0.3 dim; without a dialog or window these changes are skipped.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.ym.yimai.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }


}
