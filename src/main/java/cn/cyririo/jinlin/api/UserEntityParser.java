package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.JinlinUserEntity;

import com.a.a.a_2;

final class UserEntityParser extends ResponseParser<Object> {
    @Override
    public Object parse(String response) {
        return parseUserEntity(response);
    }

    public JinlinUserEntity parseUserEntity(String response) {
        return a_2.a(a_2.b(response).c("entities").a(0).toString(),JinlinUserEntity.class);
    }
}
