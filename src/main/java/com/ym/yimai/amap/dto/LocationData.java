package com.ym.yimai.amap.dto;

/**
 * 一次定位的结果，由 ZLocationListener.onLocationNext 交给监听者。
 */
public class LocationData {
}
