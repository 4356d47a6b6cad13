/*
 * Sorts a flat list of appearance tags into eight titled sections, keyed by the numeric tag_type,
 * and returns the sections in a fixed order. Both overloads group the tags the same way. The
 * three-argument overload uses the plain section titles and also marks tags whose id is in a given
 * list as chosen. The two-argument overload uses the _n title resources and leaves choice flags as
 * they are. The shared instance is created on first use, without locking.
 */
package com.ym.yimai.utils;

import android.content.Context;

import com.ym.yimai.R;
import com.ym.yimai.bean.AppearanceTag;
import com.ym.yimai.bean.AppearanceTagsBean;

import java.util.ArrayList;
import java.util.List;

public class AppearanceTagsUtils {

    private static AppearanceTagsUtils single;

    public static AppearanceTagsUtils getInstance() {
        if (single == null)
            single = new AppearanceTagsUtils();
        return single;
    }

    /**
     * Returns null when tags is null. Otherwise it always returns all eight sections, even those
     * with no tags. Tags whose type is outside 4 to 11 are dropped. For example, a tag of type 7
     * goes to the dressing section, while a tag of type 3 appears nowhere.
     */
    public List<AppearanceTagsBean> getTags(Context context, List<AppearanceTag> tags, List<Integer> appearances) {
        List<AppearanceTagsBean> tagsBeanList = new ArrayList<>();
        AppearanceTagsBean dressing = new AppearanceTagsBean();
        dressing.setTitle(context.getString(R.string.dressing));
        AppearanceTagsBean character = new AppearanceTagsBean();
        character.setTitle(context.getString(R.string.character));
        AppearanceTagsBean appearance = new AppearanceTagsBean();
        appearance.setTitle(context.getString(R.string.appearance));
        AppearanceTagsBean feature = new AppearanceTagsBean();
        feature.setTitle(context.getString(R.string.feature));
        AppearanceTagsBean features = new AppearanceTagsBean();
        features.setTitle(context.getString(R.string.features));
        AppearanceTagsBean complexion = new AppearanceTagsBean();
        complexion.setTitle(context.getString(R.string.complexion));
        AppearanceTagsBean beardHair = new AppearanceTagsBean();
        beardHair.setTitle(context.getString(R.string.beard_hair));
        AppearanceTagsBean physical = new AppearanceTagsBean();
        physical.setTitle(context.getString(R.string.physical));
        List<AppearanceTag> dress = new ArrayList<>();
        List<AppearanceTag> chara = new ArrayList<>();
        List<AppearanceTag> appear = new ArrayList<>();
        List<AppearanceTag> featu = new ArrayList<>();
        List<AppearanceTag> feat = new ArrayList<>();
        List<AppearanceTag> complec = new ArrayList<>();
        List<AppearanceTag> beard = new ArrayList<>();
        List<AppearanceTag> phy = new ArrayList<>();

        // The check comes after the section beans are built, so for null input that work is thrown
        // away. Callers get null, not an empty list, and must test for it.
        if (tags == null)
            return null;

        // Each tag goes into at most one bucket. Type 9 has no label and fills the section titled
        // by R.string.features. The buckets hold the caller's own tag objects, not copies.
        for (int i = 0; i < tags.size(); i++) {
            if (7 == tags.get(i).getTag_type()) {//着装
                dress.add(tags.get(i));
            } else if (6 == tags.get(i).getTag_type()) {//性格
                chara.add(tags.get(i));
            } else if (4 == tags.get(i).getTag_type()) {//外貌
                appear.add(tags.get(i));
            } else if (5 == tags.get(i).getTag_type()) {//特征
                featu.add(tags.get(i));
            } else if (9 == tags.get(i).getTag_type()) {
                feat.add(tags.get(i));
            } else if (10 == tags.get(i).getTag_type()) {//肤色
                complec.add(tags.get(i));
            } else if (11 == tags.get(i).getTag_type()) {//胡子
                beard.add(tags.get(i));
            } else if (8 == tags.get(i).getTag_type()) {//体型
                phy.add(tags.get(i));
            }
        }


        dressing.setAppearanceTags(dress);
        character.setAppearanceTags(chara);
        appearance.setAppearanceTags(appear);
        feature.setAppearanceTags(featu);
        features.setAppearanceTags(feat);
        complexion.setAppearanceTags(complec);
        beardHair.setAppearanceTags(beard);
        physical.setAppearanceTags(phy);

        // The output order (dressing, character, appearance, feature, features, complexion,
        // beardHair, physical) follows the tag types 7, 6, 4, 5, 9, 10, 11, 8, not their numeric
        // order. UI code that reads sections by position depends on this order.
        tagsBeanList.add(dressing);
        tagsBeanList.add(character);
        tagsBeanList.add(appearance);
        tagsBeanList.add(feature);
        tagsBeanList.add(features);
        tagsBeanList.add(complexion);
        tagsBeanList.add(beardHair);
        tagsBeanList.add(physical);

        // 标记已选中的标签
        for (int i = 0; i < tagsBeanList.size(); i++) {
            // Sections with no tags, and a null or empty appearances list, skip the matching
            // loops.
            if (tagsBeanList.get(i).getAppearanceTags() != null && tagsBeanList.get(i).getAppearanceTags().size() > 0) {
                if (appearances != null && appearances.size() > 0) {

                    for (int j = 0; j < tagsBeanList.get(i).getAppearanceTags().size(); j++) {
                        for (int k = 0; k < appearances.size(); k++) {
                            if (tagsBeanList.get(i).getAppearanceTags().get(j).getId() == appearances.get(k)) {
                                // Only ever sets the flag to true and never clears it. A tag
                                // already marked true stays marked even if its id is not in
                                // appearances, and duplicate ids do no harm. Because the buckets
                                // share the caller's objects, the input tags are marked as well.
                                tagsBeanList.get(i).getAppearanceTags().get(j).setIsChoice(true);
                            }
                        }
                    }
                }
            }
        }

        return tagsBeanList;
    }


    /**
     * Same grouping and null handling as the overload above, but the section titles come from the
     * _n string resources and no tag's choice flag is touched. Whatever isChoice the input tags
     * already carry is returned as it is.
     */
    public List<AppearanceTagsBean> getTags(Context context, List<AppearanceTag> tags) {
        List<AppearanceTagsBean> tagsBeanList = new ArrayList<>();
        AppearanceTagsBean dressing = new AppearanceTagsBean();
        dressing.setTitle(context.getString(R.string.dressing_n));
        AppearanceTagsBean character = new AppearanceTagsBean();
        character.setTitle(context.getString(R.string.character_n));
        AppearanceTagsBean appearance = new AppearanceTagsBean();
        appearance.setTitle(context.getString(R.string.appearance_n));
        AppearanceTagsBean feature = new AppearanceTagsBean();
        feature.setTitle(context.getString(R.string.feature_n));
        AppearanceTagsBean features = new AppearanceTagsBean();
        features.setTitle(context.getString(R.string.features_n));
        AppearanceTagsBean complexion = new AppearanceTagsBean();
        complexion.setTitle(context.getString(R.string.complexion_n));
        AppearanceTagsBean beardHair = new AppearanceTagsBean();
        beardHair.setTitle(context.getString(R.string.beard_hair_n));
        AppearanceTagsBean physical = new AppearanceTagsBean();
        physical.setTitle(context.getString(R.string.physical_n));
        List<AppearanceTag> dress = new ArrayList<>();
        List<AppearanceTag> chara = new ArrayList<>();
        List<AppearanceTag> appear = new ArrayList<>();
        List<AppearanceTag> featu = new ArrayList<>();
        List<AppearanceTag> feat = new ArrayList<>();
        List<AppearanceTag> complec = new ArrayList<>();
        List<AppearanceTag> beard = new ArrayList<>();
        List<AppearanceTag> phy = new ArrayList<>();

        if (tags == null)
            return null;

        for (int i = 0; i < tags.size(); i++) {
            if (7 == tags.get(i).getTag_type()) {//着装
                dress.add(tags.get(i));
            } else if (6 == tags.get(i).getTag_type()) {//性格
                chara.add(tags.get(i));
            } else if (4 == tags.get(i).getTag_type()) {//外貌
                appear.add(tags.get(i));
            } else if (5 == tags.get(i).getTag_type()) {//特征
                featu.add(tags.get(i));
            } else if (9 == tags.get(i).getTag_type()) {
                feat.add(tags.get(i));
            } else if (10 == tags.get(i).getTag_type()) {//肤色
                complec.add(tags.get(i));
            } else if (11 == tags.get(i).getTag_type()) {//胡子
                beard.add(tags.get(i));
            } else if (8 == tags.get(i).getTag_type()) {//体型
                phy.add(tags.get(i));
            }
        }


        dressing.setAppearanceTags(dress);
        character.setAppearanceTags(chara);
        appearance.setAppearanceTags(appear);
        feature.setAppearanceTags(featu);
        features.setAppearanceTags(feat);
        complexion.setAppearanceTags(complec);
        beardHair.setAppearanceTags(beard);
        physical.setAppearanceTags(phy);

        tagsBeanList.add(dressing);
        tagsBeanList.add(character);
        tagsBeanList.add(appearance);
        tagsBeanList.add(feature);
        tagsBeanList.add(features);
        tagsBeanList.add(complexion);
        tagsBeanList.add(beardHair);
        tagsBeanList.add(physical);

        // Always eight sections in the same fixed order as the other overload, so one index-based
        // UI can work with either result.
        return tagsBeanList;
    }
}
