/*
 * Builds ordered lists of localized age-range and height-range labels from string resources,
 * handed out through one lazily created shared instance that uses double-checked locking.
 */
package com.ym.yimai.utils;

import android.content.Context;

import com.ym.yimai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 年龄和身高帮助类
 */

public class AgeAndHeightUtils {

    /**
     * Volatile so that a thread which sees a non-null instance in the unlocked check also sees it
     * fully constructed.
     */
    private volatile static AgeAndHeightUtils instance = null;

    List<String> paymentModeBeans;
    private AgeAndHeightUtils(){}
    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static AgeAndHeightUtils getInstance() {
        if (instance == null) {
            synchronized (AgeAndHeightUtils.class) {
                if (instance == null) {
                    instance = new AgeAndHeightUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new list on every call, so callers may change it freely. It holds 17 labels in
     * resource order: age_require_no first, then age_3_down through age_71_up. A picked index
     * therefore maps back to a range only by this order.
     */
    public List<String> getAgeList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.age_require_no));
        list.add(context.getString(R.string.age_3_down));
        list.add(context.getString(R.string.age_3_6));
        list.add(context.getString(R.string.age_7_10));
        list.add(context.getString(R.string.age_11_14));
        list.add(context.getString(R.string.age_15_18));
        list.add(context.getString(R.string.age_19_22));
        list.add(context.getString(R.string.age_23_27));
        list.add(context.getString(R.string.age_28_32));
        list.add(context.getString(R.string.age_33_39));
        list.add(context.getString(R.string.age_40_45));
        list.add(context.getString(R.string.age_46_50));
        list.add(context.getString(R.string.age_51_55));
        list.add(context.getString(R.string.age_56_60));
        list.add(context.getString(R.string.age_61_65));
        list.add(context.getString(R.string.age_66_70));
        list.add(context.getString(R.string.age_71_up));
        return list;
    }
    /**
     * Builds a fresh 17-entry list the same way: height_require_no at index 0, then height_81_90
     * through height_191_up. Any code that stores or compares indexes depends on this order
     * staying the same.
     */
    public List<String> getHeightList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.height_require_no));
        list.add(context.getString(R.string.height_81_90));
        list.add(context.getString(R.string.height_91_100));
        list.add(context.getString(R.string.height_101_110));
        list.add(context.getString(R.string.height_111_120));
        list.add(context.getString(R.string.height_121_130));
        list.add(context.getString(R.string.height_131_140));
        list.add(context.getString(R.string.height_141_150));
        list.add(context.getString(R.string.height_151_155));
        list.add(context.getString(R.string.height_156_160));
        list.add(context.getString(R.string.height_161_165));
        list.add(context.getString(R.string.height_166_170));
        list.add(context.getString(R.string.height_171_175));
        list.add(context.getString(R.string.height_176_180));
        list.add(context.getString(R.string.height_181_185));
        list.add(context.getString(R.string.height_186_190));
        list.add(context.getString(R.string.height_191_up));
        return list;
    }
}
