/*
 * Binds a broadcast list response to JinlinBroadcastListResponse. Calling toString on a String
 * returns it unchanged, so a null response throws NullPointerException before fastjson runs.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.alibaba.fastjson.JSON;

final class BroadcastListStringParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseBroadcastListString(response);
    }

    public JinlinBroadcastListResponse parseBroadcastListString(String response) {
        return JSON.parseObject(response.toString(), JinlinBroadcastListResponse.class);
    }
}
