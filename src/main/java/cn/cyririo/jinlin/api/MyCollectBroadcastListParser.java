/*
 * Fills a MyCollectBroadcastListResponse field by field from the JSON body, so that a bad value in
 * one field does not discard the other.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.MyCollectBroadcastListResponse;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

final class MyCollectBroadcastListParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseMyCollectBroadcastList(response);
    }

    public MyCollectBroadcastListResponse parseMyCollectBroadcastList(String response) {
        JSONObject parser = JSON.parseObject(response);
        MyCollectBroadcastListResponse listResponse = new MyCollectBroadcastListResponse();

        // A value that cannot be read as a boolean falls back to false, which means there is no
        // further page.
        try{
            listResponse.mHasMore = parser.getBooleanValue("has_more");
        }catch (JSONException ex){
            listResponse.mHasMore = false;
        }

        // The "entities" text is parsed as a JinlinBroadcast list. On any failure the trace is
        // printed and mBroadcastList is left as the constructor set it.
        try{
            listResponse.mBroadcastList = JSON.parseArray(parser.getString("entities"), JinlinBroadcast.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return listResponse;

    }
}
