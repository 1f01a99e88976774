/*
 * Request kinds a RequestTask passes to fetchData and handleResult.
 */
package cn.cyririo.jinlin.task;

public enum RequestType {
    GET_CREATECOMMUNIT_DATA ,
    GET_REGISTERUSER_DATA
}
