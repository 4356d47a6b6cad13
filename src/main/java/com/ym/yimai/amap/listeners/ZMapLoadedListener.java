package com.ym.yimai.amap.listeners;

/**
 * 回调监听类——地图加载
 */
public interface ZMapLoadedListener {
	/**
	 * 地图瓦片加载完成
	 */
	void onMapLoaded();

	/**
	 * 地图加载异常监听器
	 */
	void onMapError(Throwable t);
}
