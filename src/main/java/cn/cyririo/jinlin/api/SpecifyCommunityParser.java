package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.SpecifyCommunityResponse;

import com.a.a.a_2;

final class SpecifyCommunityParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseSpecifyCommunity(response);
    }

    public SpecifyCommunityResponse parseSpecifyCommunity(String response) {
        return a_2.a(response, SpecifyCommunityResponse.class);
    }
}
