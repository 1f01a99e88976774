/*
 * Returns the first element of the response's "entities" array bound to JinlinUserEntity. The
 * element is turned back into text and parsed again, and an empty array throws.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.JinlinUserEntity;

import com.alibaba.fastjson.JSON;

final class UserEntityParser extends ResponseParser<Object> {
    @Override
    public Object parse(String response) {
        return parseUserEntity(response);
    }

    public JinlinUserEntity parseUserEntity(String response) {
        return JSON.parseObject(JSON.parseObject(response).getJSONArray("entities").getJSONObject(0).toString(),JinlinUserEntity.class);
    }
}
