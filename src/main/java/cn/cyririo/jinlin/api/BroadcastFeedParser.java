/*
 * Binds a broadcast feed response to JinlinBroadcastListResponse with fastjson; parse forwards to
 * parseBroadcastFeed and returns the result untyped.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.alibaba.fastjson.JSON;

final class BroadcastFeedParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseBroadcastFeed(response);
    }

    public JinlinBroadcastListResponse parseBroadcastFeed(String response) {
        return JSON.parseObject(response, JinlinBroadcastListResponse.class);
    }
}
