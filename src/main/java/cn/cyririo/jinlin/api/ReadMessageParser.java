package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.ReadMessageResponse;

import com.a.a.a_2;

final class ReadMessageParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseReadMessage(response);
    }

    public ReadMessageResponse parseReadMessage(String response) {
        return a_2.a(response, ReadMessageResponse.class);
    }
}
