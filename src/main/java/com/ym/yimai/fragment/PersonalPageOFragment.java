/*
 * Shows another user's profile page: body measurements, languages, acting-skill tags, appearance
 * tags and performing experiences. initView sets up the three RecyclerViews and attaches adapters
 * over empty lists; initData reads the user id from Constant.otherUserId and fetches the profile
 * with userBrowser. On a code-200 reply the callback fills the text rows, hides rows whose values
 * are zero or empty, and rebuilds the lists the adapters already hold before notifying them. A
 * code-1002 reply clears the stored token and sends the user to LoginActivity, while taps on
 * experiences open detail or photo-viewer screens.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.activity.ExperienceDetailActivity;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.PerformingExperienceActivity;
import com.ym.yimai.activity.PhotoViewActivity;
import com.ym.yimai.adapter.CommonTagAdapter;
import com.ym.yimai.adapter.PerformExperienceAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.CommonTagsBean;
import com.ym.yimai.bean.PerformExperienceBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.WLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalPageOFragment extends BaseFragment {
    @BindView(R.id.tv_body_high)
    TextView tv_body_high;
    @BindView(R.id.tv_body_weight)
    TextView tv_body_weight;
    @BindView(R.id.tv_body_three_wai)
    TextView tv_body_three_wai;
    @BindView(R.id.tv_body_shoe_size)
    TextView tv_body_shoe_size;
    @BindView(R.id.tv_body_the_book)
    TextView tv_body_the_book;
    @BindView(R.id.tv_body_language)
    TextView tv_body_language;
    @BindView(R.id.tv_body_collection_manner)
    TextView tv_body_collection_manner;

    @BindView(R.id.recyclerview_skill)
    RecyclerView recyclerview_skill;
    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerview_type;
    @BindView(R.id.recyclerview_experience)
    RecyclerView recyclerview_experience;
    @BindView(R.id.tv_performing_experience)
    TextView tv_performing_experience;
    /**
     * Header control that opens the full experience list; it is disabled and its arrow hidden when
     * there are no experiences.
     */
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * Whole experience section, hidden when the user has none.
     */
    @BindView(R.id.ll_performing_experience)
    LinearLayout ll_performing_experience;
    //演艺技能
    @BindView(R.id.ll_acting_skills)
    LinearLayout ll_acting_skills;
    //形象
    @BindView(R.id.ll_image_type)
    LinearLayout ll_image_type;

    @BindView(R.id.ll_body_shoe_size)
    LinearLayout ll_body_shoe_size;
    @BindView(R.id.ll_body_language)
    LinearLayout ll_body_language;
    @BindView(R.id.ll_body_collection_manner)
    LinearLayout ll_body_collection_manner;
    @BindView(R.id.ll_three_wai)
    LinearLayout ll_three_wai;
    @BindView(R.id.ll_body_weight)
    LinearLayout ll_body_weight;
    @BindView(R.id.ll_body_high)
    LinearLayout ll_body_high;
    /**
     * Last profile parsed from the userBrowser reply; stays null until a code-200 reply with data
     * arrives.
     */
    private UserBean bean;
    private String userId;
    /**
     * The tag adapters display commonTagsBeanSkill and commonTagsBeanType, which are rebuilt in
     * place so the adapters keep seeing the same list objects.
     */
    private CommonTagAdapter skillAdapter;
    private List<CommonTagsBean> commonTagsBeanSkill;
    private List<UserBean.ProfTag> profTags;
    private CommonTagAdapter typeAdapter;
    private List<CommonTagsBean> commonTagsBeanType;
    private List<UserBean.AppearanceTags> appearanceTags;
    /**
     * This adapter is built directly on experiences, which is cleared and refilled after each
     * request rather than replaced.
     */
    private PerformExperienceAdapter performExperienceAdapter;
    private List<PerformExperienceBean> performExperienceBeans;
    private List<UserBean.Experience> experiences;
    /**
     * Spacing settings handed to SpaceItemDecoration; only right_decoration is set, to 20.
     */
    private HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
    /**
     * Guards the one-time layout manager and decoration setup, so a repeated initView does not add
     * a second decoration to the same RecyclerViews.
     */
    private boolean isFristIn = true;

    public PersonalPageOFragment() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Constant.otherUserId must already hold the user to show; it is appended to the
        // userBrowser path.
        userId = Constant.otherUserId;
        // The request is skipped when the fragment has no activity or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            userBrowser();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // The lists are created before the adapter setup below, because the adapters are
        // constructed over these lists.
        profTags = new ArrayList<>();
        experiences = new ArrayList<>();
        appearanceTags = new ArrayList<>();
        commonTagsBeanSkill = new ArrayList<>();
        commonTagsBeanType = new ArrayList<>();
        performExperienceBeans = new ArrayList<>();
        if (isFristIn) {
            // Both tag grids show four tags per row.
            recyclerview_skill.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerview_type.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerview_experience.setLayoutManager(new WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            stringIntegerHashMap.put("right_decoration", 20);
            recyclerview_skill.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
            recyclerview_type.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));

            isFristIn = false;
        }
        // Adapters are attached over the still-empty lists; userBrowser later fills these lists
        // and calls notifyDataSetChanged.
        setProfTagsAdapter();
        setAppearanceTagsAdapter();
        setPerformExperienceAdapter();

    }

    /**
     * Opens ExperienceDetailActivity with the experience id under the key experienceId.
     */
    private void launchActivityDetail(int id) {
        Intent intent = new Intent(mContext, ExperienceDetailActivity.class);
        intent.putExtra("experienceId", id);
        startActivity(intent);
    }

    /**
     * Clears and rebuilds commonTagsBeanType from appearanceTags, with every tag starting
     * unselected.
     */
    private void setAppearanceTags() {
        commonTagsBeanType.clear();
        if (appearanceTags != null && appearanceTags.size() > 0) {
            // Walking backward and inserting each tag at index 0 keeps the source order: for A, B,
            // C, C goes in first, then B before it, then A, giving A, B, C.
            for (int i = appearanceTags.size() - 1; i >= 0; i--) {
                CommonTagsBean commonTagsBean = new CommonTagsBean(appearanceTags.get(i)
                        .getName(), appearanceTags.get(i).getId(), false);
                commonTagsBeanType.add(0, commonTagsBean);
            }
        }
        // An empty result hides the whole image-type section, and the adapter is not notified in
        // that case.
        if (commonTagsBeanType.size() != 0) {
            setAppearanceTagsAdapter();
        } else {
            ll_image_type.setVisibility(View.GONE);
        }

    }

    private void setAppearanceTagsAdapter() {
        if (typeAdapter == null) {
            typeAdapter = new CommonTagAdapter(mContext, commonTagsBeanType);
            recyclerview_type.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
        typeAdapter.setItemListener((view, position) -> {

        });
    }

    /**
     * Hides the experience section when the list is empty; otherwise shows the header arrow, makes
     * rl_right open the full list and refreshes the adapter.
     */
    private void setExperiences() {
        if (experiences.size() == 0) {
            ll_performing_experience.setVisibility(View.GONE);
        } else {
            if (experiences == null || experiences.size() == 0) {
                iv_right.setVisibility(View.GONE);
                rl_right.setEnabled(false);
            } else {
                iv_right.setVisibility(View.VISIBLE);
                rl_right.setEnabled(true);
                rl_right.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, PerformingExperienceActivity.class);
                    // The cast needs experiences to be the ArrayList created in initView, and its
                    // elements must be Serializable for the extra to be written; isMySelf false
                    // marks the list as another user's.
                    intent.putExtra("experiences", (Serializable) experiences);
                    intent.putExtra("isMySelf", false);
                    startActivity(intent);
                });
            }
            setPerformExperienceAdapter();

        }
    }

    /**
     * Runs at setup and after each refresh: it creates the adapter once, afterwards only notifies,
     * and in both cases registers the three listeners again.
     */
    private void setPerformExperienceAdapter() {
        if (performExperienceAdapter == null) {
            performExperienceAdapter = new PerformExperienceAdapter(mContext, experiences, "");
            recyclerview_experience.setAdapter(performExperienceAdapter);
        } else {
            performExperienceAdapter.notifyDataSetChanged();
        }
        // A row tap and the view-detail control both open the detail screen for the experience at
        // that position.
        performExperienceAdapter.setItemListener((view, position) -> {
            launchActivityDetail(experiences.get(position).getId());
        });
        performExperienceAdapter.setViewDetailListener((view, position) -> {
            launchActivityDetail(experiences.get(position).getId());
        });
        // An image tap opens PhotoViewActivity on every asset URL of that experience, starting at
        // currentPosition; with null or zero assets the detail screen opens instead.
        performExperienceAdapter.setImageClickListener((position, currentPosition, assets, iteviews) -> {
            ArrayList<String> photoes = new ArrayList<>();

            if (assets == null) {
                launchActivityDetail(experiences.get(position).getId());
            } else {
                for (int i = 0; i < assets.size(); i++) {
                    photoes.add(assets.get(i).getUrl());
                }
                if (photoes.size() == 0) {
                    launchActivityDetail(experiences.get(position).getId());
                } else {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("photoes", photoes);
                    intent.putExtra("currentPosition", currentPosition);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Same backward insert-at-front rebuild as setAppearanceTags, here for skill tags; an empty
     * result hides the acting-skills section.
     */
    private void setProfTags() {
        commonTagsBeanSkill.clear();
        if (profTags != null && profTags.size() > 0) {
            for (int i = profTags.size() - 1; i >= 0; i--) {
                CommonTagsBean commonTagsBean = new CommonTagsBean(profTags.get(i)
                        .getName(), profTags.get(i).getId(), false);
                commonTagsBeanSkill.add(0, commonTagsBean);
            }
        }
        if (commonTagsBeanSkill.size() != 0) {
            setProfTagsAdapter();
        } else {
            ll_acting_skills.setVisibility(View.GONE);
        }

    }

    private void setProfTagsAdapter() {
        if (skillAdapter == null) {
            skillAdapter = new CommonTagAdapter(mContext, commonTagsBeanSkill);
            recyclerview_skill.setAdapter(skillAdapter);
        } else {
            skillAdapter.notifyDataSetChanged();
        }
        // Tapping any skill tag only shows a short toast.
        skillAdapter.setItemListener((view, position) -> {
            showShortToast("新增");
        });
    }

    protected int getLayoutId() {
        return R.layout.fragment_personal_page_o;
    }

    /**
     * GETs YmApi.userBrowser plus the user id against YmApi.BaseCommand, with timeStamp enabled;
     * the reply arrives as a raw JSON string in CacheResult.data.
     */
    private void userBrowser() {
        RxHttpUtils.get(YmApi.userBrowser + userId)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged, and the page keeps whatever it already shows.
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        String s = stringCacheResult.data;
                        JSONObject jsonObject = JSON.parseObject(s);
                        // code chooses the branch: 200 fills the page, 1002 logs the user out, and
                        // any other value only logs msg.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            bean = JSON.toJavaObject(data, UserBean.class);
                            // A reply without data leaves every row as it was.
                            if (bean == null) {
                                return;
                            }

                            int height = bean.getHeight();
                            int weight = bean.getWeight();
                            int bust_size = bean.getBust_size();
                            int hip_size = bean.getHip_size();
                            int waist_size = bean.getWaist_size();
                            int feet_size = bean.getFeet_size();
                            String country = bean.getCountry();
                            int book_way = bean.getCharge_type();
                            int money = bean.getCharge_amount();
                            // Zero counts as not provided: height 170 shows 170cm, while height 0
                            // hides ll_body_high, and the same rule holds for weight and shoe
                            // size.
                            if (height == 0) {
                                ll_body_high.setVisibility(View.GONE);
                            } else {
                                ll_body_high.setVisibility(View.VISIBLE);
                                tv_body_high.setText(height + "cm");
                            }
                            if (weight == 0) {
                                ll_body_weight.setVisibility(View.GONE);
                            } else {
                                ll_body_weight.setVisibility(View.VISIBLE);
                                tv_body_weight.setText(weight + "kg");
                            }
                            // The row hides only when all three sizes are 0; if any is set, all
                            // three show, zeros included, e.g. 86, 0, 90 gives the bust label with
                            // 86cm, waist label with 0cm and hip label with 90cm, separated by two
                            // tabs.
                            if (bust_size == 0 && waist_size == 0 && hip_size == 0) {
                                ll_three_wai.setVisibility(View.GONE);
                            } else {
                                ll_three_wai.setVisibility(View.VISIBLE);
                                tv_body_three_wai.setText(getString(R.string.bust) + bust_size + "cm"
                                        + "\t\t" + getString(R.string.waist) + waist_size + "cm"
                                        + "\t\t" + getString(R.string.hip) + hip_size + "cm");
                            }
                            if (feet_size == 0) {
                                ll_body_shoe_size.setVisibility(View.GONE);
                            } else {
                                ll_body_shoe_size.setVisibility(View.VISIBLE);
                                // Shoe size is shown as a bare number with no unit.
                                tv_body_shoe_size.setText(feet_size + "");
                            }
                            List<UserBean.Langs> langs = bean.getLangs();
                            String language = "";
                            if (langs != null && langs.size() > 0) {
                                // Appends a trailing 、 after every name, e.g. A、B、, which the
                                // substring below trims to A、B; with no names language stays empty
                                // and the row is hidden.
                                for (int i = 0; i < langs.size(); i++) {
                                    language += langs.get(i).getName() + "、";
                                }
                            }

                            if (!TextUtils.isEmpty(language)) {
                                language = language.substring(0, language.length() - 1);
                                tv_body_language.setText(language);
                                ll_body_language.setVisibility(View.VISIBLE);
                            } else {
                                ll_body_language.setVisibility(View.GONE);
                            }
                            // The collection-manner row is hidden on every successful load.
                            ll_body_collection_manner.setVisibility(View.GONE);
                            // The reply's tag lists replace profTags and appearanceTags, which are
                            // then copied into the lists the tag adapters hold.
                            profTags = bean.getProfTags();
                            setProfTags();
                            appearanceTags = bean.getAppearanceTags();
                            setAppearanceTags();

                            // experiences is cleared and refilled instead of reassigned because
                            // the experience adapter holds this same list object.
                            if (experiences != null) {
                                experiences.clear();
                            }
                            List<UserBean.Experience> experiences1 = bean.getExperiences();
                            experiences.addAll(experiences1);
                            if (experiences != null) {
                                // The header shows the count after the refill, e.g. three
                                // experiences format performing_experience with 3.
                                tv_performing_experience.setText(getString(R.string.performing_experience, experiences.size()));
                            } else {
                                tv_performing_experience.setText(getString(R.string.performing_experience, 0));
                            }
                            setExperiences();
                        } else if (1002 == code) {
                            // Shows the failure toast, finishes the open activities, blanks the
                            // stored access_token and only then starts LoginActivity.
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code only logs the reply's msg; the page is left
                            // unchanged.
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }

                });
    }

}
