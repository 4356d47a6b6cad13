package com.ym.yimai.widget.wheelselecter;

/**
 * Told what the user chose in a city picker, or that the picker was cancelled.
 */
public abstract class OnCityItemClickListener {

    /**
     * A level that the picker does not show, or that has no entries, comes as null.
     */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
