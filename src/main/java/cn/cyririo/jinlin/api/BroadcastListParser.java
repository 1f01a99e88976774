package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.alibaba.fastjson.JSON;

/**
 * Raw ResponseParser type: parse returns Object, which updateBroadcast casts to
 * JinlinBroadcastListResponse.
 */
final class BroadcastListParser extends ResponseParser {

    @Override
    public Object parse(String responseBody) {
        return parseBroadcastList(responseBody);
    }


    public JinlinBroadcastListResponse parseBroadcastList(String responseBody) {
		return JSON.parseObject(responseBody, JinlinBroadcastListResponse.class);
	}

}
