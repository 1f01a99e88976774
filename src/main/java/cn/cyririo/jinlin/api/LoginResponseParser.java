package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.JinlinLoginResponse;

import com.a.a.a_2;

final class LoginResponseParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseLoginResponse(response);
    }

    public JinlinLoginResponse parseLoginResponse(String response) {
        return a_2.a(response, JinlinLoginResponse.class);
    }
}
