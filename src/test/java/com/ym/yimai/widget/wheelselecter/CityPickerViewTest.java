/*
 * Sets up a CityPickerView with province, city and district wheels that open on 广东省, 深圳市 and 福田区,
 * with Hong Kong, Macao and Taiwan hidden. It shows the picker and reads the three NumberPicker
 * wheels from the newest dialog. After the district wheel is moved to 南山区 and confirm is pressed,
 * the listener must receive the three beans with the names and ids from the picker's data, and the
 * dialog must close.
 */
package com.ym.yimai.widget.wheelselecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityPickerViewTest {

    @Test
    public void confirmReportsTheProvinceCityAndDistrictChosenFromTheData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CityPickerView picker = new CityPickerView();
        picker.init(activity);
        picker.setConfig(new CityConfig.Builder().province("广东省").city("深圳市").district("福田区")
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS).setShowGAT(false).build());
        // Receives province, city and district in that order, so entries 0 to 2 are cast back to
        // those types.
        List<Object> chosen = new ArrayList<>();
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                chosen.addAll(Arrays.asList(province, city, district));
            }
        });
        picker.showCityPicker();
        // The picker shows a Dialog, and Robolectric keeps track of the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : views) {
            // Wheels are taken in tree order, expected to be province, city and district.
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            }
        }
        // The wheels open at the configured place; Hong Kong, Macao and Taiwan are left out.
        List<String> provinces = Arrays.asList(wheels.get(0).getDisplayedValues());
        // getValue is an index into the displayed names, so the name is looked up through it.
        assertEquals("广东省", provinces.get(wheels.get(0).getValue()));
        assertFalse(provinces.contains("香港特别行政区"));
        assertEquals("深圳市", wheels.get(1).getDisplayedValues()[wheels.get(1).getValue()]);
        List<String> districts = Arrays.asList(wheels.get(2).getDisplayedValues());
        assertEquals("福田区", districts.get(wheels.get(2).getValue()));

        // The district index is found by name, so the test does not depend on the order of the
        // data.
        wheels.get(2).setValue(districts.indexOf("南山区"));
        for (View view : views) {
            if (view instanceof TextView && "确定".equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }

        // The chosen beans carry the data's ids as strings, not only the names shown on the
        // wheels.
        assertEquals("440000000000", ((ProvinceBean) chosen.get(0)).getId());
        assertEquals("深圳市", ((CityBean) chosen.get(1)).getName());
        assertEquals("440300000000", ((CityBean) chosen.get(1)).getId());
        assertEquals("南山区", ((DistrictBean) chosen.get(2)).getName());
        assertEquals("440305000000", ((DistrictBean) chosen.get(2)).getId());
        assertFalse(dialog.isShowing());
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        // NumberPicker is a ViewGroup, but its inner views are not entered, so each wheel is
        // collected once.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
