/*
 * Binds a community lookup response to SpecifyCommunityResponse with fastjson; parse forwards to
 * parseCommunityLookup and returns it as Object.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.SpecifyCommunityResponse;

import com.alibaba.fastjson.JSON;

final class CommunityLookupParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseCommunityLookup(response);
    }

    public SpecifyCommunityResponse parseCommunityLookup(String response) {
        return JSON.parseObject(response, SpecifyCommunityResponse.class);
    }
}
