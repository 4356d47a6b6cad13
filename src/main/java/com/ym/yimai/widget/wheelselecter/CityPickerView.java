/*
 * Builds a bottom dialog of up to three NumberPicker wheels (province, city, district) from the
 * list that init parses, and reports the choice to the listener. showCityPicker filters the
 * provinces into shownProvinces, builds the wheels and fills them top-down: the province wheel
 * first, then fillCities, which ends in fillDistricts, because each level reads the value of the
 * wheel above it. The selected helpers turn wheel values back into beans by index into the same
 * lists the wheels were filled from, so a wheel's entries and its list must stay in step.
 */
package com.ym.yimai.widget.wheelselecter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker of a province, its city and the city's district, from the bundled data. init
 * parses the data (callers run it off the main thread); showCityPicker opens the wheels at the
 * province, city and district named in the config; confirm reports the three chosen entries,
 * cancel calls onCancel.
 */
public class CityPickerView {

    private Context context;
    /**
     * Written by init, which may run on another thread, and read on the main thread by
     * showCityPicker; volatile makes the new list visible there, and null means not parsed yet.
     */
    private volatile ArrayList<ProvinceBean> provinces;
    private CityConfig config = new CityConfig.Builder().build();
    protected OnCityItemClickListener listener;
    private Dialog dialog;
    private NumberPicker provinceWheel, cityWheel, districtWheel;
    /**
     * The provinces actually on the province wheel, in wheel order; the province wheel's value
     * indexes this list, not provinces.
     */
    private List<ProvinceBean> shownProvinces;

    public void init(Context context) {
        this.context = context;
        CityParseHelper helper = new CityParseHelper();
        helper.initData(context);
        provinces = helper.getProvinceBeanArrayList();
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picker; before init has parsed the data there is nothing to show.
     */
    public void showCityPicker() {
        if (provinces == null) {
            return;
        }
        hide();
        shownProvinces = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            String id = province.getId() == null ? "" : province.getId();
            // Provinces whose id starts with 71, 81 or 82 are left out unless config.showGAT is
            // set; a null id counts as empty, so that province is kept.
            boolean gat = id.startsWith("71") || id.startsWith("81") || id.startsWith("82");
            if (config.showGAT || !gat) {
                shownProvinces.add(province);
            }
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(config.cancelText, config.cancelTextColor);
        // dismiss does not fire the dialog's OnCancelListener, so this path reports only through
        // onCancelClick, which a subclass may override.
        cancel.setOnClickListener(v -> {
            hide();
            onCancelClick();
        });
        TextView title = new TextView(context);
        title.setText(config.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        TextView confirm = button(config.confirmText, config.confirmTextColor);
        confirm.setOnClickListener(v -> {
            hide();
            if (listener != null) {
                // The wheels keep their values after the dialog is dismissed, so reading the
                // selection after hide still works.
                listener.onSelected(selectedProvince(), selectedCity(), selectedDistrict());
            }
        });
        styleButtons(cancel, confirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = wheel(wheels, true);
        // The city and district wheels are built even when hidden, so the fill and selected
        // helpers can always use them; the wheel type decides what gets reported.
        cityWheel = wheel(wheels, config.wheelType != CityConfig.WheelType.PRO);
        districtWheel = wheel(wheels, config.wheelType == CityConfig.WheelType.PRO_CITY_DIS);
        root.addView(wheels);
        // A new province resets city and district to their first entries; a new city resets only
        // the district.
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null, null));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts(null));
        // The province wheel must be filled before fillCities reads its value; a config name that
        // is not found leaves its wheel at the first entry.
        setEntries(provinceWheel, shownProvinces, config.province, config.provinceCyclic);
        fillCities(config.city, config.district);
        dialog.setContentView(root);
        // Back or a tap outside reaches listener.onCancel directly, never onCancelClick, so a
        // subclass's cancel override does not apply here.
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The cancel button was used (back or a tap outside only call onCancel).
     */
    protected void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Lets a subclass dress the two buttons.
     */
    protected void styleButtons(TextView cancel, TextView confirm) {
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        // 14dp in pixels: at density 2 this gives 28px at the sides and 14px above and below.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        return button;
    }

    private NumberPicker wheel(LinearLayout parent, boolean shown) {
        NumberPicker wheel = new NumberPicker(context);
        // Keeps the picker's text field from taking focus, so the wheel only scrolls and no
        // keyboard opens.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // GONE rather than INVISIBLE, so a hidden wheel's weight gives its width to the shown
        // wheels.
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Puts the entries' names on the wheel and turns it to the one named, or to the first.
     */
    private static void setEntries(NumberPicker wheel, List<?> entries, String selected, boolean cyclic) {
        // At least one slot, so an empty list still leaves one blank entry. Entries A, B, C with
        // selected B give index 1; if several names match, the last wins, and null or an unknown
        // name leaves index 0.
        String[] names = new String[Math.max(1, entries.size())];
        names[0] = "";
        int index = 0;
        for (int i = 0; i < entries.size(); i++) {
            names[i] = entries.get(i).toString();
            if (names[i].equals(selected)) {
                index = i;
            }
        }
        // Clearing the old names first keeps the wheel from looking up a name past the end of the
        // previous, possibly shorter array while the range changes.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private void fillCities(String city, String district) {
        ProvinceBean province = selectedProvince();
        setEntries(cityWheel, province == null ? new ArrayList<>() : province.getCityList(), city, config.cityCyclic);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        CityBean city = selectedCity();
        setEntries(districtWheel, city == null ? new ArrayList<>() : city.getCityList(), district, config.districtCyclic);
    }

    private ProvinceBean selectedProvince() {
        // Null only when no province passed the filter; otherwise the value lies within
        // shownProvinces, since the wheel was sized from it.
        return shownProvinces.isEmpty() ? null : shownProvinces.get(provinceWheel.getValue());
    }

    private CityBean selectedCity() {
        ProvinceBean province = selectedProvince();
        // The empty check matters: a province without cities still leaves one blank entry at value
        // 0, which would not index the empty list.
        if (province == null || config.wheelType == CityConfig.WheelType.PRO || province.getCityList().isEmpty()) {
            return null;
        }
        return province.getCityList().get(cityWheel.getValue());
    }

    private DistrictBean selectedDistrict() {
        CityBean city = selectedCity();
        // The same rule one level down: a district is reported only in three-wheel mode and when
        // the city has districts.
        if (city == null || config.wheelType != CityConfig.WheelType.PRO_CITY_DIS || city.getCityList().isEmpty()) {
            return null;
        }
        return city.getCityList().get(districtWheel.getValue());
    }
}
