/*
 * Carries one request's URL, form fields or JSON body, and response parser.
 */
package cn.cyririo.jinlin.net;

import cn.cyririo.jinlin.api.ResponseParser;

import java.util.Map;

public class RequestParams {
    public String url;
    public Map<String, Object> params;
    public ResponseParser<?> parser;
    public String body;//post body.
}
