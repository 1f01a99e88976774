package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.JinlinListResponse;

import com.a.a.a_2;

final class ListResponseParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseListResponse(response);
    }

    public JinlinListResponse parseListResponse(String response) {
        return a_2.a(response, JinlinListResponse.class);
    }
}
