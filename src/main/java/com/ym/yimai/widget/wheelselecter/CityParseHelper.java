package com.ym.yimai.widget.wheelselecter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the province / city / district data shipped in the assets (china_city_data.json: a list
 * of provinces, each with its cities under "cityList", each city with its districts under
 * "cityList"; every entry has an "id" and a "name").
 */
public class CityParseHelper {

    public static final String CITY_DATA = "china_city_data.json";

    private ArrayList<ProvinceBean> provinceBeanArrayList = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> cityBeanArrayList = new ArrayList<>();

    /**
     * Parses the data; each call gives fresh lists, which callers may change.
     */
    public void initData(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(CITY_DATA), StandardCharsets.UTF_8)) {
            provinceBeanArrayList = new Gson().fromJson(reader, new TypeToken<ArrayList<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + CITY_DATA, e);
        }
        cityBeanArrayList = new ArrayList<>();
        for (ProvinceBean province : provinceBeanArrayList) {
            cityBeanArrayList.add(province.getCityList());
        }
    }

    public ArrayList<ProvinceBean> getProvinceBeanArrayList() {
        return provinceBeanArrayList;
    }

    /**
     * The cities of each province, in the order of the provinces.
     */
    public ArrayList<ArrayList<CityBean>> getCityBeanArrayList() {
        return cityBeanArrayList;
    }
}
