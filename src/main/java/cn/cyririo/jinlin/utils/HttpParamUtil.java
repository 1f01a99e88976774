/*
 * Builds URL query strings from a parameter map and appends them to a URL. buildQueryString turns
 * List values into repeated key=value pairs and drops values that isEmpty2 reports as empty.
 * appendQueryString picks "?" or "&" and then calls buildQueryString. Only values are URL-encoded;
 * keys are written as given.
 */
package cn.cyririo.jinlin.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class HttpParamUtil {

    /**
     * 用于生成z=x&y=1的查询字符串
     */
    public static String buildQueryString(Map<String,Object> params) {
        String queryString="";
        if (params==null) return queryString;
        StringBuilder sb = new StringBuilder();
        // Stays true until a pair is written, so skipped values never leave a leading or doubled
        // '&'.
        boolean first = true;
        for (Map.Entry<String,Object> entry: params.entrySet()) {
            // Example: {ids=[1, "", 2]} yields "ids=1&ids=2", and an empty list adds nothing.
            if (entry.getValue() instanceof List){   //如果参数是List，则生成多个重复参数
                @SuppressWarnings("unchecked")
                List<Object> listValue = (List<Object>)entry.getValue();
                for(Object item : listValue){
                    if (isEmpty2(item))
                        continue;
                    if (!first)
                        sb.append('&');
                    first=false;
                    sb.append(entry.getKey());
                    sb.append("=");
                    try {
                        // Form encoding turns "x y" into "x+y" and "&" into "%26".
                        sb.append(URLEncoder.encode(item.toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
            else {
                Object value = entry.getValue();
                //跳过为空的字段
                if (isEmpty2(value))
                    continue;
                if (!first)
                    sb.append('&');
                first=false;
                sb.append(entry.getKey());
                sb.append("=");
                try {
                    sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        queryString = sb.toString();
        return queryString;
    }
    /**
     * A null params returns urlStr unchanged. Otherwise "?" is added when absent, "&" when the URL
     * already carries parameters, and the query string is appended. A null urlStr throws.
     */
    public static String appendQueryString(String urlStr, Map<String, Object> params) {
        if (params != null) {
            if(!urlStr.contains("?")){
                urlStr += "?";
            }else if(!urlStr.endsWith("?") && !urlStr.endsWith("&")){
                urlStr += "&";
            }
            String queryString = buildQueryString(params);
            urlStr +=queryString;
        }
        return urlStr;
    }



    /**
     * Null, strings that are blank after trim and empty Maps count as empty; an empty List does
     * not.
     */
    public static boolean isEmpty2(Object value) {
        if (value == null)
            return true;
        if ((value instanceof String)
                && ((String) value).trim().length() == 0)
            return true;
        if (value instanceof Map)
            return ((Map<?,?>) value).isEmpty();
        return false;

    }


}
