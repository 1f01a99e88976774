package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.AppWanderResponse;

import com.a.a.a_2;

final class AppWanderParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseAppWander(response);
    }

    public AppWanderResponse parseAppWander(String response) {
        return a_2.a(response, AppWanderResponse.class);
    }
}
