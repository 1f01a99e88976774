/*
 * Binds a generic list response to JinlinListResponse with fastjson; parse returns the same object
 * typed as Object.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.JinlinListResponse;

import com.alibaba.fastjson.JSON;

final class ListResponseParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseListResponse(response);
    }

    public JinlinListResponse parseListResponse(String response) {
        return JSON.parseObject(response, JinlinListResponse.class);
    }
}
