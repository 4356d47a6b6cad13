package com.ym.yimai.amap.listeners;

import com.ym.yimai.amap.dto.LocationData;

/**
 * 回调监听类——定位
 */
public interface ZLocationListener {
	
	/**
	 * 定位开始监听器
	 */
	void onLocationStart();
	/**
	 * 定位失败监听器
	 */
	void onLocationFail(String msg);
	/**
	 * 定位回掉监听器
	 */
	void onLocationNext(LocationData mLocationData);
	/**
	 * 定位错误监听器
	 */
	void onLocationError(Throwable t);
	/**
	 * 定位完成监监听器
	 */
	void onLocationComplete();

}
