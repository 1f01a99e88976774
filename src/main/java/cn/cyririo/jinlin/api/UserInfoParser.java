package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;

import com.a.a.a_2;

final class UserInfoParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseUserInfo(response);
    }

    public JinlinUserInfoEntity parseUserInfo(String response) {
        return a_2.a(a_2.b(response).c("entities").a(0).toString(),JinlinUserInfoEntity.class);
    }
}
