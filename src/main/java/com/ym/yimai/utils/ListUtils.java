/*
 * Builds fresh option lists for search filters and pickers. The age, sex, sort, height, pay and
 * schedule lists each pair a string-resource label with numeric values and a flag. The province
 * and city lists come from CityParseHelper data, with fixed groups placed in front of the
 * provinces and matched against the shared Constant.Province and Constant.City values. The two
 * random helpers sample distinct elements without repeating an index. Each call creates new
 * objects, so callers may change flags without affecting later calls.
 */
package com.ym.yimai.utils;

import android.content.Context;

import com.ym.yimai.R;
import com.ym.yimai.base.Constant;
import com.ym.yimai.bean.GuessAskBean;
import com.ym.yimai.bean.SearchAgeBean;
import com.ym.yimai.bean.SearchPHXBean;
import com.ym.yimai.bean.SearchSexBean;
import com.ym.yimai.widget.wheelselecter.CityBean;
import com.ym.yimai.widget.wheelselecter.CityParseHelper;
import com.ym.yimai.widget.wheelselecter.ProvinceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ListUtils {
    //获取年龄
    public static SearchPHXBean getAge(Context context) {
        // Builds one filter group named for age; its choice name starts empty and all options
        // start unselected.
        SearchPHXBean searchPHXBean = new SearchPHXBean();
        searchPHXBean.setChoiceName("");
        searchPHXBean.setName("年龄");
        List<SearchPHXBean.ChildBean> childBeans = new ArrayList<>();
        // The first argument is 1 for every entry here, against 2 for height, 3 for pay and 4 for
        // schedule. The numeric pair after the label repeats the range in the resource name, for
        // example age_3_6 gives 3 and 6. The unlimited entry spans 1 to 100, and 100 also caps the
        // open-ended 71_up entry.
        childBeans.add(new SearchPHXBean.ChildBean(1, 1, context.getString(R.string.age_unlimited), 1, 100, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 2, context.getString(R.string.age_3_down), 1, 2, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 2, context.getString(R.string.age_3_6), 3, 6, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 3, context.getString(R.string.age_7_10), 7, 10, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 4, context.getString(R.string.age_11_14), 11, 14, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 5, context.getString(R.string.age_15_18), 15, 18, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_19_22), 19, 22, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_23_27), 23, 27, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_28_32), 28, 32, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_33_39), 33, 39, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_40_45), 40, 45, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_46_50), 46, 50, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_51_55), 51, 55, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_56_60), 56, 60, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_61_65), 61, 65, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_66_70), 66, 70, false));
        childBeans.add(new SearchPHXBean.ChildBean(1, 6, context.getString(R.string.age_71_up), 71, 100, false));
        searchPHXBean.setChildBeans(childBeans);
        return searchPHXBean;
    }

    //搜索性别筛选
    public static List<SearchSexBean> getSexList(Context context) {
        List<SearchSexBean> searchSexBeanList = new ArrayList<>();
        // The either-sex entry carries value 0 and is the only one created with its flag set to
        // true; man and women carry 1 and 2.
        searchSexBeanList.add(new SearchSexBean(context.getString(R.string.either_sex), 0, true));
        searchSexBeanList.add(new SearchSexBean(context.getString(R.string.man), 1, false));
        searchSexBeanList.add(new SearchSexBean(context.getString(R.string.women), 2, false));
        return searchSexBeanList;
    }

    /**
     * 搜索排序
     */
    public static List<SearchSexBean> getSortList(Context context) {
        List<SearchSexBean> searchSexBeanList = new ArrayList<>();
        // Reuses SearchSexBean for sort options: unlimited is 0 and starts flagged, and the other
        // orders follow as 1 to 5 in list order.
        searchSexBeanList.add(new SearchSexBean(context.getString(R.string.unlimited), 0, true));
        searchSexBeanList.add(new SearchSexBean(context.getString(R.string.most_popular), 1, false));
        searchSexBeanList.add(new SearchSexBean(context.getString(R.string.lowest_price), 2, false));
        searchSexBeanList.add(new SearchSexBean(context.getString(R.string.highest_price), 3, false));
        searchSexBeanList.add(new SearchSexBean(context.getString(R.string.single_most), 4, false));
        searchSexBeanList.add(new SearchSexBean(context.getString(R.string.latest_in), 5, false));
        return searchSexBeanList;
    }

    /**
     * 搜索中年龄筛选
     */
    public static List<SearchAgeBean> getAgeList(Context context) {
        // Same labels and bounds as getAge, as a flat list of SearchAgeBean without the wrapping
        // group; the first number matches the second argument used in getAge.
        List<SearchAgeBean> searchAgeBeanList = new ArrayList<>();
        searchAgeBeanList.add(new SearchAgeBean(1, context.getString(R.string.age_unlimited), 1, 100, false));
        searchAgeBeanList.add(new SearchAgeBean(2, context.getString(R.string.age_3_down), 1, 2, false));
        searchAgeBeanList.add(new SearchAgeBean(2, context.getString(R.string.age_3_6), 3, 6, false));
        searchAgeBeanList.add(new SearchAgeBean(3, context.getString(R.string.age_7_10), 7, 10, false));
        searchAgeBeanList.add(new SearchAgeBean(4, context.getString(R.string.age_11_14), 11, 14, false));
        searchAgeBeanList.add(new SearchAgeBean(5, context.getString(R.string.age_15_18), 15, 18, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_19_22), 19, 22, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_23_27), 23, 27, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_28_32), 28, 32, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_33_39), 33, 39, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_40_45), 40, 45, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_46_50), 46, 50, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_51_55), 51, 55, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_56_60), 56, 60, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_61_65), 61, 65, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_66_70), 66, 70, false));
        searchAgeBeanList.add(new SearchAgeBean(6, context.getString(R.string.age_71_up), 71, 100, false));
        return searchAgeBeanList;
    }

    //获取身高
    public static SearchPHXBean getHeight(Context context) {
        SearchPHXBean searchPHXBean = new SearchPHXBean();
        searchPHXBean.setChoiceName("");
        searchPHXBean.setName("身高");
        List<SearchPHXBean.ChildBean> childBeans = new ArrayList<>();
        // Every height option passes -1 as its second argument. Unlimited spans 1 to 400 and
        // 191_up is capped at 400. Brackets step by 10 up to 150 and by 5 after that, with the
        // pair again matching the resource name.
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_unlimited), 1, 400, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_81_90), 81, 90, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_91_100), 91, 100, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_101_110), 101, 110, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_111_120), 111, 120, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_121_130), 121, 130, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_131_140), 131, 140, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_141_150), 141, 150, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_151_155), 151, 155, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_156_160), 156, 160, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_161_165), 161, 165, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_166_170), 166, 170, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_171_175), 171, 175, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_176_180), 176, 180, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_181_185), 181, 185, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_186_190), 186, 190, false));
        childBeans.add(new SearchPHXBean.ChildBean(2, -1, context.getString(R.string.height_191_up), 191, 400, false));
        searchPHXBean.setChildBeans(childBeans);
        return searchPHXBean;
    }

    //搜索获取薪酬
    public static SearchPHXBean getRemuneration(Context context) {
        SearchPHXBean searchPHXBean = new SearchPHXBean();
        searchPHXBean.setChoiceName("");
        searchPHXBean.setName("薪酬");
        List<SearchPHXBean.ChildBean> childBeans = new ArrayList<>();
        // Unlike age and height, the unlimited pay option uses 0 and 0 instead of a full range.
        // The top bracket 2001 and up is capped at 200000.
        childBeans.add(new SearchPHXBean.ChildBean(3, -1, context.getString(R.string.unlimited), 0, 0, false));
        childBeans.add(new SearchPHXBean.ChildBean(3, -1, context.getString(R.string.m_down_500), 1, 500, false));
        childBeans.add(new SearchPHXBean.ChildBean(3, -1, context.getString(R.string.m_501_1000), 501, 1000, false));
        childBeans.add(new SearchPHXBean.ChildBean(3, -1, context.getString(R.string.m_1001_2000), 1001, 2000, false));
        childBeans.add(new SearchPHXBean.ChildBean(3, -1, context.getString(R.string.m_up_2001), 2001, 200000, false));
        searchPHXBean.setChildBeans(childBeans);
        return searchPHXBean;
    }

    //获取档期
    public static SearchPHXBean getSchedule(Context context) {
        SearchPHXBean searchPHXBean = new SearchPHXBean();
        searchPHXBean.setChoiceName("");
        searchPHXBean.setName("档期");
        List<SearchPHXBean.ChildBean> childBeans = new ArrayList<>();
        // Unlimited is 0 and 0 here as well. The other ranges all start at 1 and overlap (7, 30,
        // 90 and 180), so each wider option contains the narrower ones.
        childBeans.add(new SearchPHXBean.ChildBean(4, -1, context.getString(R.string.unlimited), 0, 0, false));
        childBeans.add(new SearchPHXBean.ChildBean(4, -1, context.getString(R.string.within_week), 1, 7, false));
        childBeans.add(new SearchPHXBean.ChildBean(4, -1, context.getString(R.string.within_month_1), 1, 30, false));
        childBeans.add(new SearchPHXBean.ChildBean(4, -1, context.getString(R.string.within_month_3), 1, 90, false));
        childBeans.add(new SearchPHXBean.ChildBean(4, -1, context.getString(R.string.within_month_6), 1, 180, false));
        searchPHXBean.setChildBeans(childBeans);
        return searchPHXBean;
    }

    //获取省市
    public static ArrayList<ProvinceBean> getProvinceCityBean(Context context) {
        CityParseHelper cityParseHelper = new CityParseHelper();
        // Loads the helper's data with the context before its province list is read.
        cityParseHelper.initData(context);
        final ArrayList<ProvinceBean> options1Items = new ArrayList<>();
        /*--------------当前城市---------------*/
        ArrayList<CityBean> cityBeanArrayList = new ArrayList<>();
        ArrayList<ProvinceBean> provinceBeanArrayList = cityParseHelper.getProvinceBeanArrayList();
        if (provinceBeanArrayList != null) {
            for (int i = 0; i < provinceBeanArrayList.size(); i++) {
                // Finds the province whose name equals Constant.Province and, inside it, the city
                // named Constant.City. That city becomes a new flagged CityBean with its id. When
                // nothing matches, the current-city group keeps an empty list.
                if (Constant.Province.equals(provinceBeanArrayList.get(i).getName())) {
                    ArrayList<CityBean> citylist = provinceBeanArrayList.get(i).getCityList();
                    for (int j = 0; j < citylist.size(); j++) {
                        if (Constant.City.equals(citylist.get(j).getName())) {
                            cityBeanArrayList.add(new CityBean(citylist.get(j).getId(), Constant.City, true, null));
                        }
                    }
                }
            }
        }
        // Result order is the current-city group, the hot-city group, the current province's
        // cities, then the remaining provinces; with province P holding cities A and B, that is
        // [当前城市, 热门城市, P:[A,B], other provinces...].
        options1Items.add(new ProvinceBean("", "当前城市", true, cityBeanArrayList));

        /*--------------热门城市---------------*/
        ArrayList<CityBean> cityBeanArrayList1 = new ArrayList<>();
        // Six fixed hot cities with fixed id strings, all unflagged, identical in both province
        // builders.
        cityBeanArrayList1.add(new CityBean("110100000000", "北京市", false, null));
        cityBeanArrayList1.add(new CityBean("310100000000", "上海市", false, null));
        cityBeanArrayList1.add(new CityBean("440100000000", "广州市", false, null));
        cityBeanArrayList1.add(new CityBean("440300000000", "深圳市", false, null));
        cityBeanArrayList1.add(new CityBean("510100000000", "成都市", false, null));
        cityBeanArrayList1.add(new CityBean("420100000000", "武汉市", false, null));
        options1Items.add(new ProvinceBean("", "热门城市", true, cityBeanArrayList1));
        /*--------------当前省---------------*/
        ArrayList<CityBean> cityBeanArrayList2 = new ArrayList<>();
        if (provinceBeanArrayList != null) {
            for (int i = 0; i < provinceBeanArrayList.size(); i++) {
                // Copies every city of the province matching Constant.Province into its own group.
                // It then removes that province from the helper's list so the later addAll does
                // not show it a second time.
                if (Constant.Province.equals(provinceBeanArrayList.get(i).getName())) {
                    for (int j = 0; j < provinceBeanArrayList.get(i).getCityList().size(); j++) {
                        cityBeanArrayList2.add(provinceBeanArrayList.get(i).getCityList().get(j));
                    }
                    provinceBeanArrayList.remove(i);
                }
            }
        }
        // The current province group is added even when empty, labelled with the Constant.Province
        // value and an empty id.
        options1Items.add(new ProvinceBean("", Constant.Province, true, cityBeanArrayList2));
        /*--------------所有省份---------------*/
        options1Items.addAll(provinceBeanArrayList);
        return options1Items;
    }

    //获取省市（当前城市为全国）
    public static ArrayList<ProvinceBean> getProvinceCityBeanNationwide(Context context) {
        // Same structure as getProvinceCityBean, except the current-city group holds one flagged
        // nationwide entry with an empty id, and Constant.City is not looked up.
        CityParseHelper cityParseHelper = new CityParseHelper();
        cityParseHelper.initData(context);
        final ArrayList<ProvinceBean> options1Items = new ArrayList<>();
        /*--------------当前城市---------------*/
        ArrayList<CityBean> cityBeanArrayList = new ArrayList<>();
        ArrayList<ProvinceBean> provinceBeanArrayList = cityParseHelper.getProvinceBeanArrayList();
        cityBeanArrayList.add(new CityBean("", "全国", true, null));
        options1Items.add(new ProvinceBean("", "当前城市", true, cityBeanArrayList));

        /*--------------热门城市---------------*/
        ArrayList<CityBean> cityBeanArrayList1 = new ArrayList<>();
        cityBeanArrayList1.add(new CityBean("110100000000", "北京市", false, null));
        cityBeanArrayList1.add(new CityBean("310100000000", "上海市", false, null));
        cityBeanArrayList1.add(new CityBean("440100000000", "广州市", false, null));
        cityBeanArrayList1.add(new CityBean("440300000000", "深圳市", false, null));
        cityBeanArrayList1.add(new CityBean("510100000000", "成都市", false, null));
        cityBeanArrayList1.add(new CityBean("420100000000", "武汉市", false, null));
        options1Items.add(new ProvinceBean("", "热门城市", true, cityBeanArrayList1));
        /*--------------当前省---------------*/
        ArrayList<CityBean> cityBeanArrayList2 = new ArrayList<>();
        // As in getProvinceCityBean, the current province's cities are copied out and that
        // province is dropped from the list appended below.
        if (provinceBeanArrayList != null) {
            for (int i = 0; i < provinceBeanArrayList.size(); i++) {
                if (Constant.Province.equals(provinceBeanArrayList.get(i).getName())) {
                    for (int j = 0; j < provinceBeanArrayList.get(i).getCityList().size(); j++) {
                        cityBeanArrayList2.add(provinceBeanArrayList.get(i).getCityList().get(j));
                    }
                    provinceBeanArrayList.remove(i);
                }
            }
        }
        options1Items.add(new ProvinceBean("", Constant.Province, true, cityBeanArrayList2));
        /*--------------所有省份---------------*/
        options1Items.addAll(provinceBeanArrayList);
        return options1Items;
    }

    /**
     * 从list中随机取几个数
     */
    public static List<Object> getRandomList(List<Object> list, int size) {

        Random random = new Random();// 创建随机对象

        List result = new ArrayList();//已选中的索引

        List<Object> randomList = new ArrayList<>();

        // 不重复取值，最多只能取list.size()个
        int count = Math.min(size, list.size());

        for (int i = 0; i < count; i++) {
            // Draws an index in the range 0 to list.size() minus 1; already-used indices are
            // tracked as boxed Integers, and contains matches them by equals.
            int index = random.nextInt(list.size());//生成随机数

            // 如果result集合中不包含此随机数
            if (!result.contains(index)) {
                result.add(index);// 儲存索引
                randomList.add(list.get(index));
            } else {
                // A repeated index undoes the increment so the draw is retried. Retries grow as
                // count nears list.size(), because most free indices are already taken.
                i--;// 重新選擇次數
            }
        }
        return randomList;
    }

    /**
     * Same distinct-index rejection sampling as getRandomList, typed for GuessAskBean, so the
     * result holds min(size, list.size()) entries in draw order.
     */
    public static List<GuessAskBean> getRandomGuessAskBeanList(List<GuessAskBean> list, int size) {

        Random random = new Random();// 创建随机对象

        List result = new ArrayList();//已选中的索引

        List<GuessAskBean> randomList = new ArrayList<>();

        // 不重复取值，最多只能取list.size()个
        int count = Math.min(size, list.size());

        for (int i = 0; i < count; i++) {
            int index = random.nextInt(list.size());//生成随机数

            // 如果result集合中不包含此随机数
            if (!result.contains(index)) {
                result.add(index);// 儲存索引
                randomList.add(list.get(index));
            } else {
                // Decrementing i retries a draw that hit an index already taken, so exactly count
                // distinct elements are collected.
                i--;// 重新選擇次數
            }
        }
        return randomList;
    }
}
