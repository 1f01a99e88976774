package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;

import com.a.a.a_2;

final class BroadcastListParser2 extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseBroadcastList(response);
    }

    public JinlinBroadcastListResponse parseBroadcastList(String response) {
        return a_2.a(response, JinlinBroadcastListResponse.class);
    }
}
