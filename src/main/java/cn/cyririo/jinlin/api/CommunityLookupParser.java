package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.SpecifyCommunityResponse;

import com.a.a.a_2;

final class CommunityLookupParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseCommunityLookup(response);
    }

    public SpecifyCommunityResponse parseCommunityLookup(String response) {
        return a_2.a(response, SpecifyCommunityResponse.class);
    }
}
