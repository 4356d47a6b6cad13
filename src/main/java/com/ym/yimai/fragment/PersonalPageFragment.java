/*
 * Shows the current user's profile page: body measurements, country, languages, charge, two tag
 * grids and a list of performing experiences. initView creates the lists, layout managers and
 * adapters, and initData calls getUserMe, whose success callback parses the JSON reply into a
 * UserBean, fills the text rows and rebuilds the tag and experience lists the adapters were
 * created with. Tag rows, experience rows and the layout's tap targets open other activities,
 * passing appearance tags, a gender code or an experience id as extras. A reply code of 1002
 * empties the stored access token and opens LoginActivity.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.ActingSkillsTagActivity;
import com.ym.yimai.activity.AddExperienceActivity;
import com.ym.yimai.activity.AppearanceTagActivity;
import com.ym.yimai.activity.ExperienceDetailActivity;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.PerformingExperienceActivity;
import com.ym.yimai.activity.PersonRecordOActivity;
import com.ym.yimai.activity.PhotoViewActivity;
import com.ym.yimai.adapter.CommonTagAdapter;
import com.ym.yimai.adapter.PerformExperienceAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.CommonTagsBean;
import com.ym.yimai.bean.PerformExperienceBean;
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.WLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalPageFragment extends BaseFragment {
    /**
     * Appearance tags turned into TagsBean entries for AppearanceTagActivity; cleared and refilled
     * on each jump there.
     */
    private List<TagsBean> alreadyTags;
    private List<UserBean.AppearanceTags> appearanceTags;
    private UserBean bean;
    private List<CommonTagsBean> commonTagsBeanSkill;
    private List<CommonTagsBean> commonTagsBeanType;
    private List<UserBean.Experience> experiences;
    /**
     * Shared by several click handlers; each one assigns a fresh Intent before starting it.
     */
    private Intent intent;
    @BindView(R.id.ll_body_collection_manner)
    LinearLayout ll_body_collection_manner;
    @BindView(R.id.ll_body_high)
    LinearLayout ll_body_high;
    @BindView(R.id.ll_body_language)
    LinearLayout ll_body_language;
    @BindView(R.id.ll_body_shoe_size)
    LinearLayout ll_body_shoe_size;
    @BindView(R.id.ll_body_weight)
    LinearLayout ll_body_weight;
    @BindView(R.id.ll_three_wai)
    LinearLayout ll_three_wai;
    private List<UserBean.MainProfTags> mainProfTags;
    private PerformExperienceAdapter performExperienceAdapter;
    private List<PerformExperienceBean> performExperienceBeans;
    private List<UserBean.ProfTag> profTags;
    @BindView(R.id.recyclerview_experience)
    RecyclerView recyclerview_experience;
    @BindView(R.id.recyclerview_skill)
    RecyclerView recyclerview_skill;
    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerview_type;
    @BindView(R.id.rl_acting_skills)
    RelativeLayout rl_acting_skills;
    @BindView(R.id.rl_add_xx)
    RelativeLayout rl_add_xx;
    @BindView(R.id.rl_add_yy)
    RelativeLayout rl_add_yy;
    @BindView(R.id.rl_add_yyjl)
    RelativeLayout rl_add_yyjl;
    @BindView(R.id.rl_image_type)
    RelativeLayout rl_image_type;
    @BindView(R.id.rl_performing_experience)
    RelativeLayout rl_performing_experience;
    @BindView(R.id.rl_personal_file)
    RelativeLayout rl_personal_file;
    private CommonTagAdapter skillAdapter;
    @BindView(R.id.tv_body_collection_manner)
    TextView tv_body_collection_manner;
    @BindView(R.id.tv_body_high)
    TextView tv_body_high;
    @BindView(R.id.tv_body_language)
    TextView tv_body_language;
    @BindView(R.id.tv_body_shoe_size)
    TextView tv_body_shoe_size;
    @BindView(R.id.tv_body_the_book)
    TextView tv_body_the_book;
    @BindView(R.id.tv_body_three_wai)
    TextView tv_body_three_wai;
    @BindView(R.id.tv_body_weight)
    TextView tv_body_weight;
    @BindView(R.id.tv_performing_experience)
    TextView tv_performing_experience;
    private CommonTagAdapter typeAdapter;
    /**
     * Gender from the last successful getUserMe reply; stays 0 until then and is mapped to the
     * userSex extra in jumpAppearanceTagsActivity.
     */
    private int userSex;
    /**
     * Spacing options handed to SpaceItemDecoration; only the right_decoration key is set, to 20.
     */
    private HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
    /**
     * Guards the one-time RecyclerView setup in initView so layout managers and decorations are
     * not added a second time.
     */
    private boolean isFristIn = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_page;
    }

    @Override
    protected void initView() {
        super.initView();
        // experiences must exist before getUserMe succeeds, because its callback calls addAll on
        // it; the tag lists are filled later by setProfTags and setAppearanceTags.
        this.profTags = new ArrayList();
        this.experiences = new ArrayList();
        this.appearanceTags = new ArrayList();
        this.commonTagsBeanSkill = new ArrayList();
        this.commonTagsBeanType = new ArrayList();
        this.performExperienceBeans = new ArrayList();
        this.mainProfTags = new ArrayList();
        this.alreadyTags = new ArrayList();
        // addItemDecoration adds to any earlier decorations, so without this guard a second pass
        // would apply the 20 spacing twice per tag grid.
        if (this.isFristIn) {
            // Both tag grids show four tags per row.
            this.recyclerview_skill.setLayoutManager(new GridLayoutManager(this.mContext, 4));
            this.recyclerview_type.setLayoutManager(new GridLayoutManager(this.mContext, 4));
            this.recyclerview_experience.setLayoutManager(new WLinearLayoutManager(this.mContext, 1, false));
            this.stringIntegerHashMap.put("right_decoration", 20);
            RecyclerView recyclerView = this.recyclerview_skill;
            recyclerView.addItemDecoration(new SpaceItemDecoration(this.stringIntegerHashMap));
            RecyclerView recyclerView2 = this.recyclerview_type;
            recyclerView2.addItemDecoration(new SpaceItemDecoration(this.stringIntegerHashMap));
            this.isFristIn = false;
        }
        // Adapters are built on the still-empty lists so each RecyclerView has one before data
        // arrives; later calls only notify them.
        setProfTagsAdapter();
        setAppearanceTagsAdapter();
        setPerformExperienceAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Skips the request when there is no live activity, since the reply handler reads
        // resources and starts activities.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getUserMe();
    }

    /**
     * Fetches the profile with a timestamped GET and fills the page from the reply; a failed
     * request is only logged and leaves the views unchanged.
     */
    public void getUserMe() {
        ((GetRequest) RxHttpUtils.get(YmApi.userMe).baseUrl(YmApi.BaseCommand).timeStamp(true)).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                // The body is JSON with an integer code, a data object and a msg string; code
                // picks one of three branches below.
                JSONObject object = JSON.parseObject(stringCacheResult.data);
                int code = object.getInteger("code");
                if (200 == code) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    // fastjson maps the data object onto the UserBean fields.
                    PersonalPageFragment.this.bean = JSON.toJavaObject(jsonObject, UserBean.class);
                    // The shared YmApplication.userBean is replaced even when data maps to null,
                    // before the early return below.
                    YmApplication.userBean = PersonalPageFragment.this.bean;
                    if (PersonalPageFragment.this.bean == null) {
                        return;
                    }
                    int height = PersonalPageFragment.this.bean.getHeight();
                    int weight = PersonalPageFragment.this.bean.getWeight();
                    int bust_size = PersonalPageFragment.this.bean.getBust_size();
                    int hip_size = PersonalPageFragment.this.bean.getHip_size();
                    int waist_size = PersonalPageFragment.this.bean.getWaist_size();
                    int feet_size = PersonalPageFragment.this.bean.getFeet_size();
                    PersonalPageFragment.this.userSex = PersonalPageFragment.this.bean.getGender();
                    String country = PersonalPageFragment.this.bean.getCountry();
                    PersonalPageFragment.this.bean.getPrimary_lang();
                    PersonalPageFragment.this.bean.getSecondary_lang();
                    int charge_type = PersonalPageFragment.this.bean.getCharge_type();
                    int charge_amount = PersonalPageFragment.this.bean.getCharge_amount();
                    // A zero value hides its row rather than printing 0; for example height 175
                    // shows 175cm, height 0 hides ll_body_high.
                    if (height == 0) {
                        PersonalPageFragment.this.ll_body_high.setVisibility(8);
                    } else {
                        PersonalPageFragment.this.ll_body_high.setVisibility(0);
                        TextView textView = PersonalPageFragment.this.tv_body_high;
                        textView.setText(height + "cm");
                    }
                    if (weight == 0) {
                        PersonalPageFragment.this.ll_body_weight.setVisibility(8);
                    } else {
                        PersonalPageFragment.this.ll_body_weight.setVisibility(0);
                        TextView textView2 = PersonalPageFragment.this.tv_body_weight;
                        textView2.setText(weight + "kg");
                    }
                    // The row hides only when all three are zero; if any one is set, zeros still
                    // print for the rest, so bust 86 alone shows 0cm for waist and hip.
                    if (bust_size == 0 && waist_size == 0 && hip_size == 0) {
                        PersonalPageFragment.this.ll_three_wai.setVisibility(8);
                    } else {
                        PersonalPageFragment.this.ll_three_wai.setVisibility(0);
                        TextView textView3 = PersonalPageFragment.this.tv_body_three_wai;
                        textView3.setText(PersonalPageFragment.this.getString(R.string.bust) + bust_size + "cm\t\t" + PersonalPageFragment.this.getString(R.string.waist) + waist_size + "cm\t\t" + PersonalPageFragment.this.getString(R.string.hip) + hip_size + "cm");
                    }
                    if (feet_size == 0) {
                        PersonalPageFragment.this.ll_body_shoe_size.setVisibility(8);
                    } else {
                        PersonalPageFragment.this.ll_body_shoe_size.setVisibility(0);
                        TextView textView4 = PersonalPageFragment.this.tv_body_shoe_size;
                        textView4.setText(feet_size + "");
                    }
                    TextView textView5 = PersonalPageFragment.this.tv_body_the_book;
                    // TextUtils.isEmpty also covers null, so a missing country shows empty text.
                    if (TextUtils.isEmpty(country)) {
                        country = "";
                    }
                    textView5.setText(country);
                    String language = "";
                    List<UserBean.Langs> lang = PersonalPageFragment.this.bean.getLangs();
                    if (lang != null && lang.size() > 0) {
                        // Each name is followed by 、 and the last character is cut below, so names
                        // A and B become A、B.
                        for (int i = 0; i < lang.size(); i++) {
                            language = language + lang.get(i).getName() + "、";
                        }
                    }
                    // A null or empty language list leaves the string empty and hides the row.
                    if (!TextUtils.isEmpty(language)) {
                        String string = language.substring(0, language.length() - 1);
                        PersonalPageFragment.this.tv_body_language.setText(string);
                        PersonalPageFragment.this.ll_body_language.setVisibility(0);
                    } else {
                        PersonalPageFragment.this.ll_body_language.setVisibility(8);
                    }
                    // charge_type 1 shows the amount per R.string.hou, 2 per R.string.day, and any
                    // other value hides the row; type 2 with 500 shows 500, the element text, a
                    // slash and the day text.
                    if (1 == charge_type) {
                        PersonalPageFragment.this.ll_body_collection_manner.setVisibility(0);
                        TextView textView6 = PersonalPageFragment.this.tv_body_collection_manner;
                        textView6.setText(charge_amount + PersonalPageFragment.this.getString(R.string.element) + "/" + PersonalPageFragment.this.getString(R.string.hou));
                    } else if (2 == charge_type) {
                        PersonalPageFragment.this.ll_body_collection_manner.setVisibility(0);
                        TextView textView7 = PersonalPageFragment.this.tv_body_collection_manner;
                        textView7.setText(charge_amount + PersonalPageFragment.this.getString(R.string.element) + "/" + PersonalPageFragment.this.getString(R.string.day));
                    } else {
                        PersonalPageFragment.this.ll_body_collection_manner.setVisibility(8);
                    }
                    PersonalPageFragment personalPageFragment = PersonalPageFragment.this;
                    // The bean's tag lists replace the fields, then setProfTags and
                    // setAppearanceTags copy them into the adapter lists.
                    personalPageFragment.profTags = personalPageFragment.bean.getProfTags();
                    PersonalPageFragment.this.setProfTags();
                    PersonalPageFragment personalPageFragment2 = PersonalPageFragment.this;
                    personalPageFragment2.appearanceTags = personalPageFragment2.bean.getAppearanceTags();
                    PersonalPageFragment.this.setAppearanceTags();
                    // experiences is cleared and refilled in place rather than reassigned, because
                    // performExperienceAdapter was created with this list object.
                    List<UserBean.Experience> tmpExperienceList = PersonalPageFragment.this.bean.getExperiences();
                    if (PersonalPageFragment.this.experiences != null) {
                        PersonalPageFragment.this.experiences.clear();
                    }
                    PersonalPageFragment.this.experiences.addAll(tmpExperienceList);
                    if (PersonalPageFragment.this.experiences != null) {
                        TextView textView8 = PersonalPageFragment.this.tv_performing_experience;
                        PersonalPageFragment personalPageFragment3 = PersonalPageFragment.this;
                        // The heading formats the count into R.string.performing_experience, for
                        // example 3 for three experiences.
                        textView8.setText(personalPageFragment3.getString(R.string.performing_experience, Integer.valueOf(personalPageFragment3.experiences.size())));
                    } else {
                        TextView textView9 = PersonalPageFragment.this.tv_performing_experience;
                        PersonalPageFragment personalPageFragment4 = PersonalPageFragment.this;
                        textView9.setText(personalPageFragment4.getString(R.string.performing_experience, 0));
                    }
                    PersonalPageFragment.this.setExperiences();
                    PersonalPageFragment personalPageFragment5 = PersonalPageFragment.this;
                    personalPageFragment5.mainProfTags = personalPageFragment5.bean.getMainProfTags();
                } else if (1002 == code) {
                    PersonalPageFragment personalPageFragment6 = PersonalPageFragment.this;
                    personalPageFragment6.showShortToast(personalPageFragment6.getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(PersonalPageFragment.this.mContext).put("access_token", "");
                    PersonalPageFragment personalPageFragment7 = PersonalPageFragment.this;
                    personalPageFragment7.launchActivity(new Intent(personalPageFragment7.mContext, LoginActivity.class));
                } else {
                    // Any other code only logs the msg field; the page keeps its earlier content.
                    Logger.d(object.getString("msg"));
                }
            }
        });
    }

    /**
     * Rebuilds commonTagsBeanSkill from profTags in the same order, plus one trailing entry with
     * an empty name, id 0 and a true flag.
     */
    private void setProfTags() {
        this.commonTagsBeanSkill.clear();
        List<UserBean.ProfTag> list = this.profTags;
        if (list != null && list.size() > 0) {
            // Walking backwards while inserting at index 0 keeps the source order: for A, B the
            // list becomes B, then A, B.
            for (int i = this.profTags.size() - 1; i >= 0; i--) {
                CommonTagsBean commonTagsBean2 = new CommonTagsBean(this.profTags.get(i).getName(), this.profTags.get(i).getId(), false);
                this.commonTagsBeanSkill.add(0, commonTagsBean2);
            }
        }
        this.commonTagsBeanSkill.add(new CommonTagsBean("", 0, true));
        // The trailing entry is always added, so size is at least 1; above 1 means at least one
        // real tag, so the grid shows and the rl_add_yy prompt hides, otherwise the reverse.
        if (this.commonTagsBeanSkill.size() != 0 && this.commonTagsBeanSkill.size() != 1) {
            this.recyclerview_skill.setVisibility(0);
            this.rl_add_yy.setVisibility(8);
            setProfTagsAdapter();
            return;
        }
        this.recyclerview_skill.setVisibility(8);
        this.rl_add_yy.setVisibility(0);
    }

    private void jumpActingSkillsTagActivity() {
        Intent intent = new Intent(this.mContext, ActingSkillsTagActivity.class);
        startActivity(intent);
    }

    /**
     * Creates the skill adapter once on commonTagsBeanSkill and afterwards only notifies it; the
     * item listener is set on every call, and a tap at any position opens ActingSkillsTagActivity.
     */
    private void setProfTagsAdapter() {
        CommonTagAdapter commonTagAdapter = this.skillAdapter;
        if (commonTagAdapter == null) {
            this.skillAdapter = new CommonTagAdapter(this.mContext, this.commonTagsBeanSkill);
            this.recyclerview_skill.setAdapter(this.skillAdapter);
        } else {
            commonTagAdapter.notifyDataSetChanged();
        }
        this.skillAdapter.setItemListener((view, position) -> jumpActingSkillsTagActivity());
    }

    /**
     * Same steps as setProfTags for appearance tags, switching between recyclerview_type and the
     * rl_add_xx prompt.
     */
    private void setAppearanceTags() {
        this.commonTagsBeanType.clear();
        List<UserBean.AppearanceTags> list = this.appearanceTags;
        if (list != null && list.size() > 0) {
            for (int i = this.appearanceTags.size() - 1; i >= 0; i--) {
                CommonTagsBean commonTagsBean2 = new CommonTagsBean(this.appearanceTags.get(i).getName(), this.appearanceTags.get(i).getId(), false);
                this.commonTagsBeanType.add(0, commonTagsBean2);
            }
        }
        this.commonTagsBeanType.add(new CommonTagsBean("", 0, true));
        if (this.commonTagsBeanType.size() != 0 && this.commonTagsBeanType.size() != 1) {
            this.recyclerview_type.setVisibility(0);
            this.rl_add_xx.setVisibility(8);
            setAppearanceTagsAdapter();
            return;
        }
        this.recyclerview_type.setVisibility(8);
        this.rl_add_xx.setVisibility(0);
    }

    /**
     * Same pattern as setProfTagsAdapter, but a tap on any tag opens the appearance tag screen.
     */
    private void setAppearanceTagsAdapter() {
        CommonTagAdapter commonTagAdapter = this.typeAdapter;
        if (commonTagAdapter == null) {
            this.typeAdapter = new CommonTagAdapter(this.mContext, this.commonTagsBeanType);
            this.recyclerview_type.setAdapter(this.typeAdapter);
        } else {
            commonTagAdapter.notifyDataSetChanged();
        }
        this.typeAdapter.setItemListener((view, position) -> jumpAppearanceTagsActivity());
    }

    /**
     * Sends the current appearance tags to AppearanceTagActivity as TagsBean entries with choice
     * and showDel false, plus a userSex extra derived from the gender.
     */
    private void jumpAppearanceTagsActivity() {
        List<UserBean.AppearanceTags> list = this.appearanceTags;
        if (list != null) {
            if (this.alreadyTags != null) {
                this.alreadyTags.clear();
            }
            for (int i = 0; i < this.appearanceTags.size(); i++) {
                TagsBean tagsBean = new TagsBean();
                tagsBean.setId(this.appearanceTags.get(i).getId());
                tagsBean.setName(this.appearanceTags.get(i).getName());
                tagsBean.setChoice(false);
                tagsBean.setShowDel(false);
                this.alreadyTags.add(tagsBean);
            }
        }
        this.intent = new Intent(this.mContext, AppearanceTagActivity.class);
        // Gender 1 sends 2, gender 2 sends 3, and anything else, including 0 before any reply,
        // sends 1.
        int i2 = this.userSex;
        if (1 == i2) {
            this.intent.putExtra("userSex", 2);
        } else if (2 == i2) {
            this.intent.putExtra("userSex", 3);
        } else {
            this.intent.putExtra("userSex", 1);
        }
        // The cast works because alreadyTags holds an ArrayList, which implements Serializable.
        this.intent.putExtra("alreadyTags", (Serializable) this.alreadyTags);
        startActivity(this.intent);
    }

    /**
     * Shows the experience list when it holds at least one entry; otherwise hides it and shows the
     * rl_add_yyjl prompt.
     */
    private void setExperiences() {
        List<UserBean.Experience> list = this.experiences;
        if (list != null && list.size() >= 1) {
            this.recyclerview_experience.setVisibility(0);
            this.rl_add_yyjl.setVisibility(8);
            setPerformExperienceAdapter();
            return;
        }
        this.recyclerview_experience.setVisibility(8);
        this.rl_add_yyjl.setVisibility(0);
    }

    /**
     * Creates the experience adapter once on experiences and then only notifies it; both the
     * detail button and a row tap open ExperienceDetailActivity for the experience at that
     * position.
     */
    private void setPerformExperienceAdapter() {
        PerformExperienceAdapter performExperienceAdapter = this.performExperienceAdapter;
        if (performExperienceAdapter == null) {
            this.performExperienceAdapter = new PerformExperienceAdapter(this.mContext, this.experiences, "");
            this.recyclerview_experience.setAdapter(this.performExperienceAdapter);
        } else {
            performExperienceAdapter.notifyDataSetChanged();
        }
        this.performExperienceAdapter.setViewDetailListener((view, position) -> launchActivityDetail(this.experiences.get(position).getId()));
        this.performExperienceAdapter.setItemListener((view, position) -> launchActivityDetail(this.experiences.get(position).getId()));
        // The first argument indexes experiences, the second is the tapped photo's position, and
        // list holds UserBean.Experience.Asset items whose urls feed PhotoViewActivity.
        this.performExperienceAdapter.setImageClickListener((id, position, list, group) -> {
            ArrayList<String> photoes = new ArrayList<>();
            if (list != null) {
                for (int b = 0; b < list.size(); b++) {
                    photoes.add(((UserBean.Experience.Asset) list.get(b)).getUrl());
                }
                // Assets present but none collected opens the experience detail instead of an
                // empty photo viewer.
                if (photoes.size() == 0) {
                    launchActivityDetail(this.experiences.get(id).getId());
                    return;
                }
                Intent intent = new Intent(this.mContext, PhotoViewActivity.class);
                intent.putStringArrayListExtra("photoes", photoes);
                // currentPosition lets the viewer open on the tapped photo, for example 2 for the
                // third image.
                intent.putExtra("currentPosition", position);
                startActivity(intent);
                return;
            }
            // A null asset list also falls back to the detail screen for that experience.
            launchActivityDetail(this.experiences.get(id).getId());
        });
    }

    /**
     * The argument is an experience id, sent as the experienceId extra.
     */
    private void launchActivityDetail(int index) {
        Intent intent = new Intent(this.mContext, ExperienceDetailActivity.class);
        intent.putExtra("experienceId", index);
        startActivity(intent);
    }

    /**
     * Two pairs of views share a target: rl_acting_skills and rl_add_yy open the skill tags,
     * rl_image_type and rl_add_xx the appearance tags.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_acting_skills:
                jumpActingSkillsTagActivity();
                return;
            case R.id.rl_add_xx:
                jumpAppearanceTagsActivity();
                return;
            case R.id.rl_add_yy:
                jumpActingSkillsTagActivity();
                return;
            case R.id.rl_add_yyjl:
                // An empty experiences extra is sent when starting the add-experience screen.
                this.intent = new Intent(this.mContext, AddExperienceActivity.class);
                this.intent.putExtra("experiences", "");
                launchActivity(this.intent);
                return;
            case R.id.rl_image_type:
                jumpAppearanceTagsActivity();
                return;
            case R.id.rl_performing_experience:
                this.intent = new Intent(this.mContext, PerformingExperienceActivity.class);
                launchActivity(this.intent);
                return;
            case R.id.rl_personal_file:
                Intent intent = new Intent(this.mContext, PersonRecordOActivity.class);
                launchActivity(intent);
                return;
            default:
                return;
        }
    }
}
