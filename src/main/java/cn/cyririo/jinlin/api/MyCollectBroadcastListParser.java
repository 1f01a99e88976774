package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.MyCollectBroadcastListResponse;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.a.a.a_2;
import com.a.a.d_2;
import com.a.a.e_2;

final class MyCollectBroadcastListParser extends ResponseParser {
    @Override
    public Object parse(String response) {
        return parseMyCollectBroadcastList(response);
    }

    public MyCollectBroadcastListResponse parseMyCollectBroadcastList(String response) {
        e_2 parser = a_2.b(response);
        MyCollectBroadcastListResponse listResponse = new MyCollectBroadcastListResponse();

        try{
            listResponse.mHasMore = parser.d("has_more");
        }catch (d_2 ex){
            listResponse.mHasMore = false;
        }

        try{
            listResponse.mBroadcastList = a_2.b(parser.e("entities"), JinlinBroadcast.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return listResponse;

    }
}
