package com.ym.yimai.amap.listeners;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;

/**
 * 回调监听类——路径规划
 */
public interface ZRouteSearchListener {

	/**
	 * 路径规划开始
	 */
	void onRouteSearchStart();

	/**
	 * 路径规划失败
	 */
	void onRouteSearchFail(String msg);

	/**
	 * 公交路线结果，distances 为各条路线的距离
	 */
	void onBusNext(BusRouteResult busRouteResult, ArrayList<Float> distances);

	/**
	 * 步行路线结果
	 */
	void onWalkNext(WalkRouteResult walkRouteResult, ArrayList<Float> distances);

	/**
	 * 驾车路线结果
	 */
	void onDriveNext(DriveRouteResult driveRouteResult, ArrayList<Float> distances);

	/**
	 * 骑行路线结果
	 */
	void onRideNext(RideRouteResult rideRouteResult, ArrayList<Float> distances);

	/**
	 * 路径规划出错
	 */
	void onRouteSearchError(Throwable t);

	/**
	 * 路径规划完成
	 */
	void onRouteSearchComplete();

}
