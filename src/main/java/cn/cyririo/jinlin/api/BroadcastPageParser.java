/*
 * Binds one page of broadcasts to JinlinBroadcastListResponse with fastjson; parse forwards to
 * parseBroadcastPage and returns the result as Object.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.alibaba.fastjson.JSON;

final class BroadcastPageParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseBroadcastPage(response);
    }

    public JinlinBroadcastListResponse parseBroadcastPage(String response) {
        return JSON.parseObject(response, JinlinBroadcastListResponse.class);
    }
}
