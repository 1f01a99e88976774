/*
 * Stand-in for the Baidu search SDK's SearchResult: the base of every search result, with its
 * error code.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

	/** The outcome of a search. */
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;

	public SearchResult() {
	}
}
