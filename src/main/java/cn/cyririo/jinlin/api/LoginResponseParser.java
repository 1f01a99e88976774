/*
 * Binds a login response body to JinlinLoginResponse with fastjson; parse forwards to
 * parseLoginResponse and returns its result as Object.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.JinlinLoginResponse;

import com.alibaba.fastjson.JSON;

final class LoginResponseParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseLoginResponse(response);
    }

    public JinlinLoginResponse parseLoginResponse(String response) {
        return JSON.parseObject(response, JinlinLoginResponse.class);
    }
}
