package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.a.a.a_2;

final class BroadcastListStringParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseBroadcastListString(response);
    }

    public JinlinBroadcastListResponse parseBroadcastListString(String response) {
        return a_2.a(response.toString(), JinlinBroadcastListResponse.class);
    }
}
