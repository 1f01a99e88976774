package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.a.a.a_2;

final class BroadcastPageParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseBroadcastPage(response);
    }

    public JinlinBroadcastListResponse parseBroadcastPage(String response) {
        return a_2.a(response, JinlinBroadcastListResponse.class);
    }
}
