/*
 * Binds a community response to SpecifyCommunityResponse with fastjson; parse returns the same
 * result as parseSpecifyCommunity, typed as Object.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.SpecifyCommunityResponse;

import com.alibaba.fastjson.JSON;

final class SpecifyCommunityParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseSpecifyCommunity(response);
    }

    public SpecifyCommunityResponse parseSpecifyCommunity(String response) {
        return JSON.parseObject(response, SpecifyCommunityResponse.class);
    }
}
