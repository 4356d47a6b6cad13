/*
 * Lets a user enter a project name and build a list of roles, then posts them as one job
 * publication. Roles are edited in NewPublishRoleActivity and return through onMainThread as event
 * 9033. There they are inserted before a permanent trailing blank entry, or they replace the entry
 * at currentPos, the index remembered when an edit was started. publish validates the name and
 * role count, converts each non-blank PublishRoleBean into a NewPublishBean and sends the title
 * plus sub_jobs as JSON. Keyboard callbacks hide and restore the bottom bar.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.PublishRoleAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.NewPublishBean;
import com.ym.yimai.bean.PublishRoleBean;
import com.ym.yimai.utils.SoftKeyBoardListener;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPublishActivity extends BaseActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    @BindView(R.id.toolbar)
    YmToolbar toolbar;
    @BindView(R.id.et_project_name)
    EditText et_project_name;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.tv_publish_immediately)
    TextView tv_publish_immediately;
    @BindView(R.id.tv_project)
    CssTextView tv_project;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    
    private Intent intent;
    /**
     * Rows shown in the list, with the blank "add role" entry kept last, so real roles occupy
     * indices 0 to size-2.
     */
    private List<PublishRoleBean> publishRoleBeans;
    private PublishRoleAdapter adapter;
    /**
     * Index of the role last opened for editing; it is read when the edited role comes back, so it
     * must still match that role's list position at that time.
     */
    private int currentPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_new;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setCenterText(getString(R.string.alerts));
        // Hides the soft keyboard for the name field before finishing, so it does not stay open
        // over the previous screen.
        toolbar.setBackListener(view -> {
            setKeyboardStatus(false,et_project_name);
            finish();
        });
        
        tv_project.setTextClick("*",s -> {},false,getColor(R.color.E02020));
        
        // Registers for keyboard show/hide callbacks, which drive the bottom bar's visibility.
        SoftKeyBoardListener.setListener(this,this);

        publishRoleBeans = new ArrayList<>();
        // The hint is shown at 13 dip whatever the field's text size; the span covers the whole
        // string, and SpannedString gives the hint its own immutable copy.
        SpannableString ss = new SpannableString(getString(R.string.project_name_hint));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13,true);
        ss.setSpan(ass,0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_project_name.setHint(new SpannedString(ss));
        
        WLinearLayoutManager manager = new WLinearLayoutManager(mContext, WLinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(manager);

        // The trailing blank entry serves as the "add role" item
        PublishRoleBean blankPublishRoleBean = new PublishRoleBean();
        blankPublishRoleBean.setBlank(true);
        publishRoleBeans.add(blankPublishRoleBean);

        setAdapter();
    }

    private void setAdapter() {
        // The adapter shares this list object, so every change to publishRoleBeans must be
        // followed by a notify call to refresh the rows.
        adapter = new PublishRoleAdapter(mContext, publishRoleBeans);
        recyclerview.setAdapter(adapter);
        
        adapter.setDelListener((view, position) -> {
            // Removal shifts later roles down one index, so a currentPos captured earlier can then
            // point at a different role.
            publishRoleBeans.remove(position);
            adapter.notifyDataSetChanged();
        });
        
        adapter.setEditListener((view, position) -> {
            currentPos = position;
            intent = new Intent(mContext, NewPublishRoleActivity.class);
            // Passes the role so the editor opens with its current values; the edited result comes
            // back later as an event with a non-empty flag.
            intent.putExtra("publishRoleBean", publishRoleBeans.get(position));
            startActivity(intent);
        });

        adapter.setAddListener((view, position) -> {
            // Only the blank entry opens an empty role editor; taps on real roles are ignored by
            // this listener.
            if (publishRoleBeans.get(position).isBlank()){
                launchActivity(new Intent(mContext, NewPublishRoleActivity.class));
            }
        });

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8888:
                    ll_bottom.setVisibility(View.GONE);
                    break;
                case 8889:
                    ll_bottom.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void keyBoardHide(int height) {
        // Showing the bar goes through the handler queue, so it happens on a later main-thread
        // turn rather than inside this callback.
        if (handler != null) {
            handler.sendEmptyMessage(8889);
        }
    }

    @Override
    public void keyBoardShow(int height) {
        // Hiding is applied directly, so the bar disappears as soon as the keyboard is reported
        // open.
        ll_bottom.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_publish_immediately})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_immediately:
                publish();
                break;
            default:
                break;
        }
    }

    private void publish(){
        // Checks run in order: empty name, then a name under 6 characters, which reuses the hint
        // text as the message, then the role count.
        String projectName = et_project_name.getText().toString();
        if (TextUtils.isEmpty(projectName)){
            showShortToast("请输入项目名称");
            return;
        }else {
            if (projectName.length()<6){
                showShortToast(getString(R.string.project_name_hint));
                return;
            }
        }

        // The blank entry counts toward size, so fewer than two entries means no real role has
        // been added yet.
        if (publishRoleBeans.size()<2){
            showShortToast(getString(R.string.publish_immediately_tips));
            return;
        }

        // The request body has two keys: the project title and sub_jobs, which holds one
        // NewPublishBean per real role in list order.
        Map<String,Object> params = new HashMap<>();
        params.put("title", projectName);
        List<NewPublishBean> newPublishBeans = new ArrayList<>();
        for (int i = 0; i < publishRoleBeans.size(); i++) {
            // The blank entry exists only for the list UI and is never sent.
            if (publishRoleBeans.get(i).isBlank()){
                continue;
            }
            PublishRoleBean roleBean = publishRoleBeans.get(i);

            NewPublishBean newPublishBean = new NewPublishBean();
            newPublishBean.setAddress("");
            newPublishBean.setAttach_id(null);
            // Without a chosen location the three region codes are sent as empty strings.
            newPublishBean.setCity(roleBean.getPcdBean()==null?"":roleBean.getPcdBean().getCityCode());
            newPublishBean.setDistrict(roleBean.getPcdBean()==null?"":roleBean.getPcdBean().getDistrictCode());
            newPublishBean.setProvince(roleBean.getPcdBean()==null?"":roleBean.getPcdBean().getProvinceCode());

            // Stays null when no days were picked, so days is set to null rather than to an empty
            // list.
            List<String> newDays = null;
            if (roleBean.getMultiSelectCalendars()!=null) {
                newDays = new ArrayList<>();
                for (int j = 0; j < roleBean.getMultiSelectCalendars().size(); j++) {
                    // Builds year-month-day strings in which only the month is zero-padded: month
                    // 3 and day 7 give "-03-7" after the year.
                    String strData = roleBean.getMultiSelectCalendars().get(j).getYear()+"-"+(roleBean.getMultiSelectCalendars().get(j).getMonth()<10?"0"+roleBean.getMultiSelectCalendars().get(j).getMonth():roleBean.getMultiSelectCalendars().get(j).getMonth())
                            +"-"+roleBean.getMultiSelectCalendars().get(j).getDay();
                    newDays.add(strData);
                }
            }
            newPublishBean.setDays(newDays);
            newPublishBean.setGender(roleBean.getGender());

            // Blank image placeholders are filtered out; if the role has no image list at all,
            // images is left unset on the bean.
            List<AddImageBean> reallyAddImageBeans = new ArrayList<>();
            if (roleBean.getAddImageBeans()!=null){
                List<AddImageBean> addImageBeans = roleBean.getAddImageBeans();
                for (int j = 0; j < addImageBeans.size(); j++) {
                    if (!addImageBeans.get(j).isBlank()){
                        reallyAddImageBeans.add(addImageBeans.get(j));
                    }
                }
                newPublishBean.setImages(reallyAddImageBeans);
            }
            newPublishBean.setIntroduction(roleBean.getRoleContent());
            newPublishBean.setIs_audition(roleBean.isAudition());
            newPublishBean.setMin_age(roleBean.getMinAge());
            newPublishBean.setMax_age(roleBean.getMaxAge());
            newPublishBean.setMin_height(roleBean.getMinHeight());
            newPublishBean.setMax_height(roleBean.getMaxHeight());
            // A budget of 0 is sent as price_type 2 with both bounds 0; any other value, such as
            // 500, is sent as price_type 1 with min_budget and max_budget both 500.
            if (0 ==roleBean.getRoleBudget()){
                newPublishBean.setPrice_type(2);
                newPublishBean.setMin_budget(0);
                newPublishBean.setMax_budget(0);
            }else {
                newPublishBean.setPrice_type(1);
                newPublishBean.setMin_budget(roleBean.getRoleBudget());
                newPublishBean.setMax_budget(roleBean.getRoleBudget());
            }
            // Tag and head count are set only when the role has an id selection; the count goes
            // through Integer.parseInt, which throws NumberFormatException on non-numeric text.
            if (roleBean.getIdArrayList()!=null) {
                newPublishBean.setTag_id(roleBean.getIdArrayList().getTagId());
                newPublishBean.setNumber(Integer.parseInt(roleBean.getIdArrayList().getNumber()));
            }
            newPublishBean.setTitle(roleBean.getRoleName());

            newPublishBeans.add(newPublishBean);
        }

        params.put("sub_jobs",newPublishBeans);

        // With retryCount(0) a failed publish is reported once through onError and is not sent
        // again automatically.
        PostRequest post = RxHttpUtils
                .post(YmApi.jobsPublish)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .retryCount(0);
        post.execute(new SimpleCallBack<CacheResult<String>>() {

            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> data) {

                // The body arrives as a raw string and is parsed here; a body that parses to null
                // is dropped without any message.
                JSONObject obj = JSON.parseObject(data.data);
                if (obj!=null) {
                    int code = obj.getInteger("code");
                    if (200==code) {
                        // On code 200 the new job id is read from data.job_id and passed to the
                        // result screen as noticeId, and this screen then finishes.
                        int id = obj.getJSONObject("data").getInteger("job_id");
                        Intent intent = new Intent(mContext, PublishResultActivity.class);
                        intent.putExtra("noticeId",id);
                        startActivity(intent);
                        finish();
                    }else if (1002==code){
                        // Code 1002 closes every tracked activity, empties the stored access_token
                        // and opens the login screen.
                        showShortToast(getString(R.string.failure_tips));
                        ActivityManagers.getInstance().finishAllActivity();
                        SpCache.getInstance(mContext).put("access_token", "");
                        launchActivity(new Intent(mContext, LoginActivity.class));
                    }else {
                        // For any other code the server's msg text is shown as is.
                        String msg = obj.getString("msg");
                        showShortToast(msg);
                    }
                }
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        if (handler!=null) {
            // Drops queued bar-visibility messages, so none of them reaches ll_bottom after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onMainThread(EventMessage object) {
        super.onMainThread(object);
        if (object!=null){
            // Only event code 9033 carries a role: an empty flag means a new role, and a non-empty
            // flag means the role at currentPos was edited.
            if (9033==object.getCode()){
                String flag = object.getFlag();
                PublishRoleBean publishRoleBean = (PublishRoleBean)object.getEvent();
                if (TextUtils.isEmpty(flag)){
                    // New role: insert before the trailing blank entry
                    if (publishRoleBean != null){
                        publishRoleBeans.add(publishRoleBeans.size()-1,publishRoleBean);
                    }
                }else {
                    // The loop writes only index currentPos; if currentPos is outside the list,
                    // nothing is replaced.
                    for (int i = 0; i < publishRoleBeans.size(); i++) {
                        if (i==currentPos){
                            publishRoleBeans.set(i,publishRoleBean);
                        }
                    }
                }
                // Refreshes the list after either path, even when nothing changed.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
