package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.alibaba.fastjson.JSON;

/**
 * Extends the raw ResponseParser, so parse returns Object and callers must cast to
 * JinlinBroadcastListResponse.
 */
final class ReplyBroadcastParser extends ResponseParser {

    @Override
    public Object parse(String responseBody) {
        return parseBroadcastReply(responseBody);
    }


    public JinlinBroadcastListResponse parseBroadcastReply(String responseBody) {
		// toString() on a String returns the same string; a null body throws here.
		return JSON.parseObject(responseBody.toString(), JinlinBroadcastListResponse.class);
	}

}
