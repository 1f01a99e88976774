/*
 * Stand-in for the Baidu search SDK's PoiResult: one page of the places a search found.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	List<PoiInfo> pois;
	int currentPageNum;

	PoiResult() {
	}

	/** The places of this page, nearest first; null when nothing was found. */
	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	/** The number of this page, from 0. */
	public int getCurrentPageNum() {
		return currentPageNum;
	}
}
