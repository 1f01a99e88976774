/*
 * Binds a read-message response to ReadMessageResponse with fastjson; parse forwards to
 * parseReadMessage and returns the result as Object.
 */
package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.domain.ReadMessageResponse;

import com.alibaba.fastjson.JSON;

final class ReadMessageParser extends ResponseParser {

    @Override
    public Object parse(String response) {
        return parseReadMessage(response);
    }

    public ReadMessageResponse parseReadMessage(String response) {
        return JSON.parseObject(response, ReadMessageResponse.class);
    }
}
