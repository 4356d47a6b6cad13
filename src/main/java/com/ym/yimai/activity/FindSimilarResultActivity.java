/*
 * Shows people whose faces the server finds similar to the value in Constant.SimilarBase64Image,
 * narrowed by city, gender, age and height filters. Each of the four header rows opens a popup.
 * Choosing or confirming in a popup stores the value in a field, updates that header's label and
 * calls userSimilar_face again, while setChoiceStatus keeps header colors and arrows in step with
 * the open popup. userSimilar_face builds the request from those fields. Its callback refills the
 * adapter and switches between the list and the no-data image, or on code 1002 clears the stored
 * token and restarts at login.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.FindSimilarAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.SearchArtistBean;
import com.ym.yimai.widget.PCityShadowPopupView;
import com.ym.yimai.widget.PNAgeShadowPopupView;
import com.ym.yimai.widget.PNHeightShadowPopupView;
import com.ym.yimai.widget.PSexShadowPopupView;
import com.ym.yimai.widget.dialogplus.XPopup;
import com.ym.yimai.widget.dialogplus.core.BasePopupView;
import com.ym.yimai.widget.dialogplus.enums.PopupPosition;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindSimilarResultActivity extends BaseActivity{
    /**
     * These views are assigned by id in FindSimilarResultActivity_ViewBinding and set back to null
     * by its unbind, so they can be used only between those two points.
     */
    @BindView(R.id.toolbar_f)
    YmToolbar toolbar;
    @BindView(R.id.recyclerview_f)
    CustomRecyclerView recyclerview;

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.rl_city)
    RelativeLayout rl_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_city)
    ImageView iv_city;

    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;

    @BindView(R.id.rl_age)
    RelativeLayout rl_age;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_age)
    ImageView iv_age;

    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    private FindSimilarAdapter adapter;

    /**
     * This is the server value from the city popup; while it is empty or null, the city key is
     * left out of the request.
     */
    private String city;
    /**
     * Filter state, sent with the stored image on every search.
     */
    private int gender;
    /**
     * Zero means no age filter: age_range is sent only when both ends are non-zero, and both
     * fields stay zero until the age popup is confirmed.
     */
    private int minAges, maxAges;
    /**
     * The same rule applies to height: a zero on either end leaves height_range out.
     */
    private int minHeights, maxHeights;

    /**
     * This list is handed to the adapter when the adapter is built, and the item click reads it by
     * position to find the profile id.
     */
    private List<SearchArtistBean> bList;

    /**
     * Each popup is created once in initData and reused, and onClick wraps the same instance in a
     * new XPopup builder every time it opens.
     */
    private PSexShadowPopupView sexShadowPopupView;
    private PNAgeShadowPopupView ageShadowPopupView;
    private PCityShadowPopupView cityShadowPopupView;
    private PNHeightShadowPopupView pnHeightShadowPopupView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_similar_result;
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar.setCenterText(getString(R.string.find_similar));
        toolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bList = new ArrayList<>();
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // The dialog is shown once, here; userSimilar_face calls dissLoadDialog in both its error
        // and success callbacks, so the first response of any kind closes it.
        showLoadDialog(getString(R.string.searching), getString(R.string.searching), getString(R.string.searching));
        sexShadowPopupView = new PSexShadowPopupView(mContext);
        sexShadowPopupView.setItemClickListener(new PSexShadowPopupView.ItemClickListener() {
            @Override
            public void click(int category, String sexText) {
                tv_sex.setText(sexText);
                // gender goes into every request, starting at 0, so each pick simply replaces the
                // previous value.
                gender = category;

                userSimilar_face(1);
                sexShadowPopupView.dismiss();
                setChoiceStatus(3, false);
            }
        });
        // A touch outside closes the popup without a choice, so only the header highlight is reset
        // and no search runs.
        sexShadowPopupView.setOutSideTouchListener(new PSexShadowPopupView.OutSideTouchListener() {
            @Override
            public void isOutSideTouch(boolean isOutside) {
                if (isOutside) {
                    setChoiceStatus(3, false);
                }
            }
        });

        ageShadowPopupView = new PNAgeShadowPopupView(mContext);
        ageShadowPopupView.setAffirmListener(new PNAgeShadowPopupView.AffirmListener() {
            @Override
            public void affirm(int minAge, int maxAge) {
                // The range 1 to 100 is labelled unlimited, but both ends are non-zero, so the
                // request still carries age_range "1-100"; only the label differs.
                if (minAge == 1 && maxAge == 100) {
                    tv_age.setText(getString(R.string.age_unlimited));
                } else {
                    // For example, 18 and 30 give the formatted annum_range label here and
                    // age_range "18-30" in the next request.
                    tv_age.setText(getString(R.string.annum_range, minAge, maxAge));
                }
                minAges = minAge;
                maxAges = maxAge;
                // This runs as queryType 1, so the results replace the current rows, and an empty
                // result shows the no-data image.
                userSimilar_face(1);
                ageShadowPopupView.dismiss();
                setChoiceStatus(2, false);
            }
        });
        ageShadowPopupView.setOutSideTouchListener(new PNAgeShadowPopupView.OutSideTouchListener() {
            @Override
            public void isOutSideTouch(boolean isOutside) {
                if (isOutside) {
                    setChoiceStatus(2, false);
                }
            }
        });

        cityShadowPopupView = new PCityShadowPopupView(mContext);
        cityShadowPopupView.setItemClickListener(new PCityShadowPopupView.ItemClickListener() {
            @Override
            public void click(String city_, String cityName) {
                tv_city.setText(cityName);
                city = city_;
                userSimilar_face(1);
                cityShadowPopupView.dismiss();
                setChoiceStatus(1, false);
            }
        });
        cityShadowPopupView.setOutSideTouchListener(new PCityShadowPopupView.OutSideTouchListener() {
            @Override
            public void isOutSideTouch(boolean isOutside) {
                if (isOutside) {
                    setChoiceStatus(1, false);
                }
            }
        });

        pnHeightShadowPopupView = new PNHeightShadowPopupView(mContext);
        pnHeightShadowPopupView.setAffirmListener(new PNHeightShadowPopupView.AffirmListener() {
            @Override
            public void affirm(int minHeight, int maxHeight) {
                minHeights = minHeight;
                maxHeights = maxHeight;

                // As with age, 80 to 230 only changes the label; height_range "80-230" is still
                // sent.
                if (minHeight == 80 && maxHeight == 230) {
                    tv_more.setText(getString(R.string.height_unlimited));
                } else {
                    tv_more.setText(getString(R.string.height_range, minHeight, maxHeight));
                }
                setChoiceStatus(4, false);

                pnHeightShadowPopupView.dismiss();
                userSimilar_face(1);
            }
        });

        pnHeightShadowPopupView.setOutSideTouchListener(new PNHeightShadowPopupView.OutSideTouchListener() {
            @Override
            public void isOutSideTouch(boolean isOutside) {
                if (isOutside) {
                    setChoiceStatus(4, false);
                }
            }
        });
        // Only these four views get the shared handler, which matters because onClick maps any
        // view other than the first three to the height popup.
        for (View header : new View[]{rl_city, rl_sex, rl_age, rl_more}) {
            header.setOnClickListener(this::onClick);
        }
        // setAdapter must run before the first search, because the success callback calls methods
        // on adapter.
        setAdapter();
        userSimilar_face(1);
    }

    /**
     * Each header toggles its own popup and sets the highlight to match; the height popup opens
     * from the right, as in the artist search.
     */
    private void onClick(View view) {
        // The nested tests pick the popup and its setChoiceStatus category together: city 1, sex
        // 2, age 3, and anything else the height popup with 4.
        BasePopupView popup = view == rl_city ? cityShadowPopupView : view == rl_sex ? sexShadowPopupView
                : view == rl_age ? ageShadowPopupView : pnHeightShadowPopupView;
        int category = view == rl_city ? 1 : view == rl_sex ? 2 : view == rl_age ? 3 : 4;
        // isShow makes the header a toggle: tapping the same header again closes its popup and
        // removes the highlight.
        if (popup.isShow()) {
            popup.dismiss();
            setChoiceStatus(category, false);
        } else {
            // atView anchors the popup under the tapped header, and only the height header changes
            // position and the status bar shadow.
            XPopup.Builder builder = new XPopup.Builder(mContext).atView(view);
            if (view == rl_more) {
                builder.popupPosition(PopupPosition.Right).hasStatusBarShadow(false);
            }
            builder.asCustom(popup).show();
            setChoiceStatus(category, true);
        }
    }

    /**
     * Builds the adapter over bList and wires the list gestures: pull-to-refresh runs queryType 2
     * and load-more runs queryType 3, both with the current filters.
     */
    private void setAdapter() {
        adapter = new FindSimilarAdapter(mContext, bList, false);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            userSimilar_face(3);
        });
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            userSimilar_face(2);
        });

        adapter.setItemListener(new FindSimilarAdapter.ItemListener() {
            @Override
            public void itemClick(View clickView, int position) {
                if (bList == null) return;
                Intent intent;
                // The logged-in user's own row opens PersonalPageNewActivity with no extra; any
                // other row opens PersonalPageNewOActivity with that row's id under userId.
                if (YmApplication.userId.equals(bList.get(position).getId())) {//登录用户主页
                    intent = new Intent(mContext, PersonalPageNewActivity.class);
                } else {
                    intent = new Intent(mContext, PersonalPageNewOActivity.class);
                    intent.putExtra("userId", bList.get(position).getId());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Category 1 is city, 2 sex, 3 age and 4 height. With flag true, that header turns purple with
     * an up arrow and the other three go gray with down arrows. With flag false, every branch
     * leaves all four gray with down arrows, so any value from 1 to 4 gives the same result; a
     * value outside 1 to 4 changes nothing.
     */
    private void setChoiceStatus(int category, boolean flag) {
        if (1 == category) {
            if (flag) {
                tv_city.setTextColor(getColor(R.color.purple));
                iv_city.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_city.setTextColor(getColor(R.color.gray_666));
                iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
            tv_sex.setTextColor(getColor(R.color.gray_666));
            iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_age.setTextColor(getColor(R.color.gray_666));
            iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_more.setTextColor(getColor(R.color.gray_666));
            iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));
        } else if (2 == category) {
            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            if (flag) {
                tv_sex.setTextColor(getColor(R.color.purple));
                iv_sex.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_sex.setTextColor(getColor(R.color.gray_666));
                iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
            tv_age.setTextColor(getColor(R.color.gray_666));
            iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_more.setTextColor(getColor(R.color.gray_666));
            iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));
        } else if (3 == category) {
            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_sex.setTextColor(getColor(R.color.gray_666));
            iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            if (flag) {
                tv_age.setTextColor(getColor(R.color.purple));
                iv_age.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_age.setTextColor(getColor(R.color.gray_666));
                iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
            tv_more.setTextColor(getColor(R.color.gray_666));
            iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));
        } else if (4 == category) {
            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_sex.setTextColor(getColor(R.color.gray_666));
            iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_age.setTextColor(getColor(R.color.gray_666));
            iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            if (flag) {
                tv_more.setTextColor(getColor(R.color.purple));
                iv_more.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_more.setTextColor(getColor(R.color.gray_666));
                iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
        }
    }

    /**
     * Switches between the result list and the no-data image, so that exactly one of them is
     * visible after each call.
     */
    private void setVisibility(boolean isVisible) {
        if (isVisible) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * queryType: 1 is an initial or filter search, 2 is pull-to-refresh, 3 is load more. The
     * request body is the stored image and the filters, so all three types send the same request.
     */
    private void userSimilar_face(int queryType) {
        // The map is built fresh on each call from the current fields, so every request, refresh
        // and load-more alike, reflects the latest filter choices.
        Map<String, Object> map = new HashMap<>();
        // The image is read from the shared Constant field at request time rather than kept in
        // this activity.
        map.put("image", Constant.SimilarBase64Image);
        if (!TextUtils.isEmpty(city)) map.put("city", city);
        map.put("gender", gender);
        // Both ends must be non-zero, so with the starting values of 0 no age_range key is sent.
        if (minAges != 0 && maxAges != 0) map.put("age_range", minAges + "-" + maxAges);
        if (minHeights != 0 && maxHeights != 0) map.put("height_range", minHeights + "-" + maxHeights);

        RxHttpUtils.post(YmApi.userSimilar_face)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any request failure shows the error text and the no-data image for every
                        // queryType; the adapter's rows are left untouched behind it.
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());

                        dissLoadDialog();

                        setVisibility(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);

                        // The body is parsed by hand: code 200 carries the artist array under
                        // data, 1002 forces a new login, and any other code shows msg together
                        // with the no-data image.
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        // The dialog is closed before branching, so it goes away whatever code
                        // comes back.
                        dissLoadDialog();
                        if (200 == code) {
                            List<SearchArtistBean> searchArtistBeans = JSON.parseArray(jsonObject.getString("data"), SearchArtistBean.class);
                            // For a first or filter search, an empty array only hides the list;
                            // the adapter keeps its previous rows behind the no-data image.
                            if (1 == queryType) {
                                if (searchArtistBeans == null || searchArtistBeans.size() == 0) {
                                    setVisibility(false);
                                } else {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(searchArtistBeans);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (2 == queryType) {
                                if (searchArtistBeans == null || searchArtistBeans.size() == 0) {
                                    setVisibility(false);
                                } else {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(searchArtistBeans);
                                    adapter.notifyDataSetChanged();
                                    recyclerview.setRefreshing(false);
                                }
                            } else {
                                // Load-more replaces the rows with the response, like the other
                                // types, then ends the load-more state before choosing the list or
                                // the no-data image by result size.
                                adapter.removeData();
                                adapter.addData(searchArtistBeans);
                                adapter.notifyDataSetChanged();
                                recyclerview.loadMoreEnd();
                                if (searchArtistBeans == null || searchArtistBeans.size() == 0) {
                                    setVisibility(false);
                                } else {
                                    setVisibility(true);
                                }
                            }
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            // Closes every activity, blanks the stored access_token and opens
                            // LoginActivity, so the user starts again at login.
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            launchActivity(intent);
                        } else {
                            setVisibility(false);
                            String title = jsonObject.getString("msg");
                            showShortToast(title);
                        }
                    }
                });
    }
}
