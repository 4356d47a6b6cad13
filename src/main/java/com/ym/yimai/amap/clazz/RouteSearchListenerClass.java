/*
 * Gives an empty ZRouteSearchListener, so a subclass overrides only the route callbacks it needs;
 * each method body here does nothing.
 */
package com.ym.yimai.amap.clazz;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.ym.yimai.amap.listeners.ZRouteSearchListener;

import java.util.ArrayList;

/**
 * ZRouteSearchListener 的空实现，按需覆盖其中的方法。
 */
@Deprecated
public class RouteSearchListenerClass implements ZRouteSearchListener{

	@Override
	public void onRouteSearchStart() {
	}

	@Override
	public void onRouteSearchFail(String msg) {
		
	}

	/**
	 * Bus results arrive with a list of Float distances, and both are dropped here; the walk,
	 * drive and ride callbacks work the same way.
	 */
	@Override
	public void onBusNext(BusRouteResult busRouteResult,
			 ArrayList<Float> distances) {
		
	}

	@Override
	public void onWalkNext(WalkRouteResult walkRouteResult,
			ArrayList<Float> distances) {
		
	}

	@Override
	public void onDriveNext(DriveRouteResult driveRouteResult,
			 ArrayList<Float> distances) {
		
	}

	@Override
	public void onRideNext(RideRouteResult rideRouteResult,
			 ArrayList<Float> distances) {
		
	}

	/**
	 * A Throwable passed here is discarded unless a subclass overrides this method.
	 */
	@Override
	public void onRouteSearchError(Throwable t) {
		
	}

	@Override
	public void onRouteSearchComplete() {
		
	}

}
