/*
 * Stand-in for the Baidu search SDK's PoiDetailResult: the details of one place. The app never
 * asks for them, so the stand-in PoiSearch makes none.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

	PoiDetailResult() {
	}
}
