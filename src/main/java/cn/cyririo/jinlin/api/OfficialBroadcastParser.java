package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.broadcast.JinlinOfficialBroadcast;

import com.a.a.a_2;

final class OfficialBroadcastParser extends ResponseParser{
    @Override
    public Object parse(String response) {
        return parseOfficialBroadcast(response);
    }

    public JinlinOfficialBroadcast parseOfficialBroadcast(String response){
        return a_2.a(a_2.b(response).c("entities").a(0).toString(), JinlinOfficialBroadcast.class);
    }
}
