package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.a.a.a_2;

final class BroadcastFeedParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseBroadcastFeed(response);
    }

    public JinlinBroadcastListResponse parseBroadcastFeed(String response) {
        return a_2.a(response, JinlinBroadcastListResponse.class);
    }
}
