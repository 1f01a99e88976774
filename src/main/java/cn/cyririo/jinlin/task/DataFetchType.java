/*
 * Fetch kinds a DataFetchTask passes to fetchData and handleResult.
 */
package cn.cyririo.jinlin.task;

public enum DataFetchType {
    GET_ALL_DATA,
    GET_NEWER_DATA,
    GET_OLDER_DATA
}
