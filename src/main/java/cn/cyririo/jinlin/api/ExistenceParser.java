package cn.cyririo.jinlin.api;

import com.a.a.a_2;

final class ExistenceParser extends ResponseParser<Object> {

    @Override
    public Object parse(String response) {
        return a_2.b(response).d("is_exist");
    }
}
