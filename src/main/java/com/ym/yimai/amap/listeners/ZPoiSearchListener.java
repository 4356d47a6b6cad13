package com.ym.yimai.amap.listeners;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.List;

/**
 * 回调监听类——Poi搜索
 */
public interface ZPoiSearchListener {
	/**
	 * 查询开始监听器
	 */
	void onPoiSearchStart();

	/**
	 * 查询失败监听
	 * 
	 * @param msg
	 */
	void onPoiSearchFail(String msg);

	/**
	 * 进行异步查询后的监听数据回调
	 * 
	 * @param mPoiSearchResultList
	 * @param mPoiSuggestionCityList
	 */
	void onPoiSearchNext(List<PoiItem> mPoiSearchResultList,
			List<SuggestionCity> mPoiSuggestionCityList);

	/**
	 * 根据关键字Id查询poi的回调
	 * 
	 * @param mPoiItem
	 * @param mPoiItemResultCode
	 */
	void onPoiItemSearched(PoiItem mPoiItem, int mPoiItemResultCode);

	/**
	 * poi搜索异常监听器
	 */
	void onPoiSearchError(Throwable t);

	/**
	 * poi搜索完成的回调不带数据的回调。
	 */
	void onPoiSearchComplete();
}
