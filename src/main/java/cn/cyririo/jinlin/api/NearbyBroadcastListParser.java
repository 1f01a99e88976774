/*
 * Maps the response JSON onto JinlinBroadcastListResponse with fastjson. parse only forwards to
 * parseBroadcastList, which gives callers the typed result.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.alibaba.fastjson.JSON;

final class NearbyBroadcastListParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseBroadcastList(response);
    }

    public JinlinBroadcastListResponse parseBroadcastList(String response) {
        return JSON.parseObject(response, JinlinBroadcastListResponse.class);
    }
}
