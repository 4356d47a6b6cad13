package com.ym.yimai.amap.listeners;

import com.amap.api.services.route.DistanceResult;

import java.util.ArrayList;

/**
 * 回调监听类——测距查询
 */
public interface ZDistanceSearchListener {
	/**
	 * 开始测距查询监听器
	 */
	void onDistanceSearchStart();

	/**
	 * 测距查询失败监听器
	 */
	void onDistanceSearchFail(String msg);

	/**
	 * 进行距离测距后的数据监听器
	 */
	void onDistanceSearched(DistanceResult distanceResult,
			ArrayList<Float> otherToFiveDistances);

	/**
	 * 测距异常监听器
	 */
	void onDistanceSearchError(Throwable t);

	/**
	 * 距离测距完成回调的监听器，仅仅只是完成的回调。
	 */
	void onDistanceSearchComplete();
}
