/*
 * Parses the body with fastjson into a plain Object and leaves its structure to the caller.
 */
package cn.cyririo.jinlin.api;

import com.alibaba.fastjson.JSON;

final class RawObjectParser extends ResponseParser<Object> {

    @Override
    public Object parse(String response) {
        return JSON.parseObject(response, Object.class);
    }

}
