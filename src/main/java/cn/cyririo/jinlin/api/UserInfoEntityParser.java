/*
 * Takes the first object in "entities", turns it back into JSON text and binds it to
 * JinlinUserInfoEntity; parse returns it as Object.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;

import com.alibaba.fastjson.JSON;

final class UserInfoEntityParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseUserInfoEntity(response);
    }

    public JinlinUserInfoEntity parseUserInfoEntity(String response) {
        return JSON.parseObject(JSON.parseObject(response).getJSONArray("entities").getJSONObject(0).toString(),JinlinUserInfoEntity.class);
    }
}
