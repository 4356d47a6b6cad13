/*
 * Builds UserOrJobsBean groups, each a heading name plus a list of ChildrenBean options, for tag
 * pickers. Options are parsed from fastjson arrays into ChildrenBean, or come from two fixed
 * entries in getTop. parse2 and addData append a group to the list the caller passes and return
 * that same list. The lazily created singleton holds no state.
 */
package com.ym.yimai.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.bean.ChildrenBean;
import com.ym.yimai.bean.UserOrJobsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserOrJobTagsUtils {

    private static UserOrJobTagsUtils single = null;

    public static UserOrJobTagsUtils getInstance() {
        if (single == null) {
            single = new UserOrJobTagsUtils();
        }
        return single;
    }

    /**
     * Returns null, not the list, when userJson is null. Otherwise the "data" array becomes one
     * group headed by the choose-type string, and that group is appended to jobsBeans, which is
     * mutated and returned.
     */
    public List<UserOrJobsBean> parse2(Context mContext, List<UserOrJobsBean> jobsBeans, JSONObject userJson) {
        if (userJson == null)
            return null;
        String annocJson = userJson.getJSONArray("data").toJSONString();
        UserOrJobsBean top = new UserOrJobsBean();
        top.setName(mContext.getString(R.string.choice_announc_type));
        List<ChildrenBean> childrenList = JSON.parseArray(annocJson, ChildrenBean.class);
        top.setList(childrenList);
        jobsBeans.add(top);
        return jobsBeans;
    }

    /**
     * Builds two unselected options, id 1 for film crew and id 2 for performance; the loop's i ==
     * 0 pass adds the first and the i == 1 pass adds the second.
     */
    public UserOrJobsBean getTop(Context mContext) {
        UserOrJobsBean top = new UserOrJobsBean();
        top.setName(mContext.getString(R.string.choice_notice_type));
        List<ChildrenBean> childrenList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                ChildrenBean childrenBean = new ChildrenBean();
                childrenBean.setName(mContext.getString(R.string.film_crew));
                childrenBean.setId(1);
                childrenBean.setChoice(false);
                childrenList.add(childrenBean);
            } else {
                ChildrenBean childrenBean = new ChildrenBean();
                childrenBean.setName(mContext.getString(R.string.performance));
                childrenBean.setId(2);
                childrenBean.setChoice(false);
                childrenList.add(childrenBean);
            }
        }
        top.setList(childrenList);
        return top;
    }

    /**
     * A null array, or one that parses to null, leaves jobTags unchanged. Otherwise the heading is
     * type followed by the type suffix string, so a type of "X" is headed "X" plus that suffix.
     */
    public List<UserOrJobsBean> addData(Context mContext, List<UserOrJobsBean> jobTags, JSONArray jsonArray, String type) {
        if (jsonArray != null) {
            String jsonStr = jsonArray.toJSONString();
            List<ChildrenBean> childrenList = JSON.parseArray(jsonStr, ChildrenBean.class);
            if (childrenList == null)
                return jobTags;
            UserOrJobsBean crewBean = new UserOrJobsBean();
            crewBean.setName(type + mContext.getString(R.string.type));
            crewBean.setList(childrenList);
            jobTags.add(crewBean);
        }
        return jobTags;
    }

    /**
     * Returns the value of the first entry whose key equals field, cast to a list, or null when no
     * key matches. field must be non-null because equals is called on it.
     */
    public List<ChildrenBean> getChild(JSONObject dataObj, String field) {
        Set<Map.Entry<String, Object>> jobEntries = dataObj.entrySet();
        for (Map.Entry<String, Object> job:jobEntries) {
            if (field.equals(job.getKey())) {
                return (List<ChildrenBean>) job.getValue();
            }
        }
        return null;
    }
}
