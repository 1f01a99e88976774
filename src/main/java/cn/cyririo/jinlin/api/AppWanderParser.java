/*
 * Binds a JSON response body to AppWanderResponse with fastjson; parse returns it as Object, while
 * parseAppWander gives callers the typed result.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.AppWanderResponse;

import com.alibaba.fastjson.JSON;

final class AppWanderParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseAppWander(response);
    }

    public AppWanderResponse parseAppWander(String response) {
        return JSON.parseObject(response, AppWanderResponse.class);
    }
}
