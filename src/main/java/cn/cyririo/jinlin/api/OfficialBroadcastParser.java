/*
 * Returns the first element of the "entities" array as a JinlinOfficialBroadcast by turning it
 * back into text and binding it with fastjson; an empty array throws.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinOfficialBroadcast;

import com.alibaba.fastjson.JSON;

final class OfficialBroadcastParser extends ResponseParser{
    @Override
    public Object parse(String response) {
        return parseOfficialBroadcast(response);
    }

    public JinlinOfficialBroadcast parseOfficialBroadcast(String response){
        return JSON.parseObject(JSON.parseObject(response).getJSONArray("entities").getJSONObject(0).toString(), JinlinOfficialBroadcast.class);
    }
}
