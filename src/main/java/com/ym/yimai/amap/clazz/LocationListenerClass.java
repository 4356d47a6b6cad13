/*
 * Gives an empty ZLocationListener, so a subclass overrides only the location callbacks it needs;
 * each method body here does nothing.
 */
package com.ym.yimai.amap.clazz;

import com.ym.yimai.amap.dto.LocationData;
import com.ym.yimai.amap.listeners.ZLocationListener;

/**
 * ZLocationListener 的空实现，按需覆盖其中的方法。
 */
@Deprecated
public class LocationListenerClass implements ZLocationListener{

	@Override
	public void onLocationStart() {
	}

	@Override
	public void onLocationFail(String msg) {
		
	}

	/**
	 * The delivered LocationData is ignored here, so a subclass must override this method to use
	 * location fixes.
	 */
	@Override
	public void onLocationNext(LocationData mLocationData) {
		
	}

	@Override
	public void onLocationError(Throwable t) {
		
	}

	@Override
	public void onLocationComplete() {
		
	}

}
