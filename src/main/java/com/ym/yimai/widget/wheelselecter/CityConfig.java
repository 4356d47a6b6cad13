/*
 * Holds a city picker's options as values fixed at construction; the only way to make one is the
 * nested Builder, whose fluent setters start from defaults and whose build copies them across.
 * Colours are given as strings and parsed at once into ints, and six of the setters accept values
 * without storing them, returning the builder so chains still work.
 */
package com.ym.yimai.widget.wheelselecter;

import android.graphics.Color;

/**
 * What a city picker shows: title, levels (wheel type), the entries chosen at first, whether
 * wheels wrap around, whether Hong Kong, Macao and Taiwan are listed, and the texts and colours
 * of its two buttons.
 */
public class CityConfig {

    /**
     * The Builder defaults to PRO_CITY_DIS.
     */
    public enum WheelType { PRO, PRO_CITY, PRO_CITY_DIS }

    /**
     * Package-private and final: classes in this package read them directly, and nothing can
     * change them after build.
     */
    final String title;
    /**
     * Null unless set on the builder.
     */
    final String province, city, district;
    final boolean provinceCyclic, cityCyclic, districtCyclic;
    final WheelType wheelType;
    final boolean showGAT;
    final String confirmText, cancelText;
    final int confirmTextColor, cancelTextColor;

    /**
     * Private, so build is the only way to make one; the values are copied, so later builder calls
     * do not change a config already built.
     */
    private CityConfig(Builder builder) {
        title = builder.title;
        province = builder.province;
        city = builder.city;
        district = builder.district;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
        wheelType = builder.wheelType;
        showGAT = builder.showGAT;
        confirmText = builder.confirmText;
        cancelText = builder.cancelText;
        confirmTextColor = builder.confirmTextColor;
        cancelTextColor = builder.cancelTextColor;
    }

    public static class Builder {
        /**
         * Default title and button texts are given in Chinese ahead of any setter.
         */
        private String title = "选择地区";
        private String province, city, district;
        /**
         * Every wheel wraps around unless turned off.
         */
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        /**
         * False unless turned on.
         */
        private boolean showGAT;
        private String confirmText = "确定", cancelText = "取消";
        /**
         * ARGB ints; the two colour setters replace them by parsing strings.
         */
        private int confirmTextColor = 0xFF8A5CF6, cancelTextColor = 0xFF333333;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder confirTextColor(String color) {
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB": "#FF0000" gives
            // 0xFFFF0000, and an unknown string throws IllegalArgumentException before the field
            // is assigned, leaving the old colour in place.
            this.confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelTextColor(String color) {
            // Same parsing and failure rule as the confirm colour.
            this.cancelTextColor = Color.parseColor(color);
            return this;
        }

        /*
         * The picker's wheels are the platform's: they draw their own rows, dividers and shading,
         * so these are taken for the callers' sake only.
         */

        public Builder visibleItemsCount(int count) {
            // Returns the builder unchanged, so calls can still be chained.
            return this;
        }

        public Builder drawShadows(boolean drawShadows) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public Builder setCustomItemLayout(int layoutRes) {
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            return this;
        }

        public CityConfig build() {
            // Each call returns a new config, so one builder can make several.
            return new CityConfig(this);
        }
    }
}
