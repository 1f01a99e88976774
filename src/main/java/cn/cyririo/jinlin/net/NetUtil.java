/*
 * Sends authenticated HTTP POST, PUT, GET and DELETE requests with Apache HttpClient and turns
 * each response status into either a parsed result or one of the app's exceptions. Each do* method
 * builds a fresh client, attaches an Authorization header taken from the current user's access
 * token, and executes the request once. On 200, and also on 204 for POST and PUT, it hands the
 * body to the request's parser. The retrying wrappers catch the ResultException raised for 401,
 * log in again with the stored login entity, save the new token through UserPrefs, and call the
 * same do* method one more time. The URL, form params, JSON body and parser travel together in
 * RequestParams.
 */
package cn.cyririo.jinlin.net;

import android.content.Context;
import android.util.Log;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.CodeException;
import cn.cyririo.jinlin.exception.ConnectionException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * HTTP helpers that send the bearer token and log in again once when it has expired.
 */
public class NetUtil {
    /**
     * Log tag used by every Log call here except the three parse-error logs, which pass the
     * literal "NetUtil".
     */
    private static final String TAG = NetUtil.class.getSimpleName();

    /**
     * Posts the request; on an authentication error logs in again and retries once.
     */
    public static Object postWithRetry(RequestParams params, Context context) throws ResultException, MessageException, CodeException, AppException {
        Object result = null;
        try {
            // Only a 401 from doPost reaches the ResultException handler below; every other
            // failure passes through the later clauses unchanged.
            result = doPost(params, context);
        } catch (ResultException e) {
            // ensure there is user ever logged in !!!.
            if (JinlinUserEntity.getMe() == null) {
                // Without a current user there is no login to replay, so the original 401 is
                // passed on as is.
                Log.e(TAG, "fatal error:  when authentication error, there is no user ever logged in.  ");
                throw e;
            } else {
                //re-login when authentication failed !!!!!.
                JinlinLoginEntity loginEntity = JinlinLoginEntity.getLoginEntity();
                // Any exception from the re-login propagates out of this method and no retry
                // happens; the saveLoginUser call below uses get(0), so it expects the login
                // response to hold at least one user entity.
                JinlinLoginResponse response = JinlinApi.login(loginEntity, context);
                Log.i(TAG, "re-login  when token expired!!!!!!!!!!!!!!!!");
                // put the login user into the preference.
                UserPrefs.saveLoginUser(context, response.getAccessToken(), response.getEntities().get(0));
                // retry post
                result = doPost(params, context);
            }
        } catch (MessageException e) {
            // These rethrow clauses change nothing; they only spell out which checked exceptions
            // pass straight through.
            throw e;
        } catch (CodeException e) {
            throw e;
        } catch (AppException e) {
            throw e;
        }
        // The retried doPost is outside any try, so a second 401 leaves as ResultException and
        // each call logs in again at most once.
        return result;
    }

    /**
     * Executes one POST without retry. It returns the parser's result for 200 or 204, or null when
     * no parser is set. A 401 becomes ResultException, 404 and 400 become AppException (400
     * carries the body), any other status becomes CodeException with status and body, and
     * transport failures become MessageException.
     */
    public static Object doPost(RequestParams params, Context context) throws ResultException, MessageException, CodeException, AppException {
        logRequest(params);
        // A new client per call, so no connections or cookies are shared between requests.
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(params.url);
        HttpParams httpParams = new BasicHttpParams();
        // Only the connect timeout is set here: 10000 ms to establish the connection.
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        post.setParams(httpParams);
        //add headers
        List<BasicHeader> headerList = new ArrayList<>();

        // Null when no user is logged in; the request then goes out without Authorization.
        BasicHeader header = authHeader(context);
        if(header != null){
            headerList.add(header);
        }

        // Content-Type follows the payload, with body checked first here; with neither body nor
        // params, no Content-Type header is sent.
        if (params.body != null) { // json string
            headerList.add(
                    new BasicHeader("Content-Type", "application/json;charset=UTF-8")
            );
        } else if (params.params != null) {
            headerList.add(
                    new BasicHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
            );
        }

        // setHeaders replaces whatever headers the request already had with exactly this list.
        post.setHeaders(headerList.toArray(new BasicHeader[headerList.size()]));

        Object result = null;
        try {
            // set params.
            if (params.params != null) {
                Map<String, Object> postParams = params.params;
                // params.
                HttpEntity httpEntity = null;
                List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
                Iterator<Map.Entry<String, Object>> it = postParams.entrySet()
                        .iterator();
                while (it.hasNext()) {
                    Entry<String, Object> param = it.next();
                    // Each map entry becomes one form field through toString(), so every value
                    // must be non-null; e.g. {id=3, name=a b} encodes as id=3&name=a+b, in the
                    // map's iteration order.
                    valuePairs.add(new BasicNameValuePair(param.getKey(), param.getValue().toString()));
                }
                // Percent-encodes the fields as UTF-8.
                httpEntity = new UrlEncodedFormEntity(valuePairs, HTTP.UTF_8);
                post.setEntity(httpEntity);
            } else if (params.body != null) {
                // The JSON string is sent as-is in UTF-8, and only when params is null.
                post.setEntity(new StringEntity(params.body, HTTP.UTF_8));
            }
            HttpResponse response = client.execute(post);
            // Both 200 and 204 count as success; without a parser the body is never read and null
            // is returned.
            if(response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 204){
                if (params.parser != null) {
                    String json = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                    // fastjson's JSONException is unchecked, so it is caught explicitly and mapped
                    // to AppException; other runtime exceptions from the parser are not caught
                    // here.
                    try {
                        Log.i(TAG, "json return from server: \n"+ json);
                        result = params.parser.parse(json);
                    } catch (JSONException e) {
                        Log.e("NetUtil",e.getLocalizedMessage(),e);
                        e.printStackTrace();
                        throw new AppException(e.getMessage());
                    }
                }
            } else if(response.getStatusLine().getStatusCode() == 401){
                // This is the only status that makes postWithRetry log in again.
                throw new ResultException();
            } else if(response.getStatusLine().getStatusCode() == 404) {
                throw new AppException("404 NOT FOUND");
            } else if(response.getStatusLine().getStatusCode() == 400) {
                // The 400 body is appended to the message, e.g. "SC_BAD_REQUEST:" followed by the
                // server's JSON.
                String json = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                throw new AppException("SC_BAD_REQUEST:" + json);
            } else {
                String json = EntityUtils.toString(response.getEntity(),HTTP.UTF_8);
                throw new CodeException(response.getStatusLine().getStatusCode(),json);
            }

        } catch (ClientProtocolException e) {
            // ClientProtocolException extends IOException, so it has to be caught first; both end
            // up as MessageException carrying the original message.
            e.printStackTrace();
            throw new MessageException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new MessageException(e.getMessage());
        }
        return result;
    }


    /**
     * Same single-retry flow as postWithRetry, but with doPut in both attempts.
     */
    public static Object putWithRetry(RequestParams params, Context context) throws ResultException, MessageException, CodeException, AppException {
        Object result = null;
        try {
            result = doPut(params, context);
        } catch (ResultException e) {
            // ensure there is user ever logged in !!!.
            if (JinlinUserEntity.getMe() == null) {
                Log.e(TAG, "fatal error:  when authentication error, there is no user ever logged in.  ");
                throw e;
            } else {
                //re-login when authentication failed !!!!!.
                JinlinLoginEntity loginEntity = JinlinLoginEntity.getLoginEntity();
                // A failing re-login propagates directly. The retried doPut at the end is not
                // caught, so a second 401 leaves as ResultException.
                JinlinLoginResponse response = JinlinApi.login(loginEntity, context);
                Log.i(TAG, "re-login  when token expired!!!!!!!!!!!!!!!!");
                // put the login user into the preference.
                UserPrefs.saveLoginUser(context, response.getAccessToken(), response.getEntities().get(0));
                // retry put
                result = doPut(params, context);
            }
        } catch (MessageException e) {
            throw e;
        } catch (CodeException e) {
            throw e;
        } catch (AppException e) {
            throw e;
        }
        return result;
    }

    /**
     * PUT counterpart of doPost, with the same headers, payload choice, timeout and mapping from
     * status to exception.
     */
    public static Object doPut(RequestParams params, Context context) throws ResultException, MessageException, CodeException, AppException{
        logRequest(params);
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPut put = new HttpPut(params.url);
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        put.setParams(httpParams);
        List<BasicHeader> headerList = new ArrayList<>();
        BasicHeader header = authHeader(context);
        if(header != null){
            headerList.add(header);
        }
        if (params.body != null) { // json string
            headerList.add(
                    new BasicHeader("Content-Type", "application/json;charset=UTF-8")
            );
        }else if (params.params != null) {
            headerList.add(
                    new BasicHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
            );
        }

        put.setHeaders(headerList.toArray(new BasicHeader[headerList.size()]));
        Object result = null;
        try {
            // set params.
            if (params.params != null) {
                Map<String, Object> postParams = params.params;
                // params.
                HttpEntity httpEntity = null;
                List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
                Iterator<Entry<String, Object>> it = postParams.entrySet()
                        .iterator();
                while (it.hasNext()) {
                    Entry<String, Object> param = it.next();
                    valuePairs.add(new BasicNameValuePair(param.getKey(), param.getValue().toString()));
                }
                httpEntity = new UrlEncodedFormEntity(valuePairs, HTTP.UTF_8);
                put.setEntity(httpEntity);
            } else if (params.body != null) {
                put.setEntity(new StringEntity(params.body, HTTP.UTF_8));
            }



            HttpResponse response = client.execute(put);
            // 200 and 204 both succeed; if a parser is set, it reads the body in both cases.
            if(response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 204){
                if (params.parser != null) {
                    String json = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                    try {
                        Log.i(TAG, "json return from server: \n"+ json);
                        result = params.parser.parse(json);
                    } catch (JSONException e) {
                        Log.e("NetUtil",e.getLocalizedMessage(),e);
                        e.printStackTrace();
                        throw new AppException(e.getMessage());
                    }
                }
            } else if(response.getStatusLine().getStatusCode() == 401){
                throw new ResultException();
            } else if(response.getStatusLine().getStatusCode() == 404) {
                throw new AppException("404 NOT FOUND");
            } else if(response.getStatusLine().getStatusCode() == 400) {
                String json = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                throw new AppException("SC_BAD_REQUEST:" + json);
            } else {
                String json = EntityUtils.toString(response.getEntity(),HTTP.UTF_8);
                // Statuses not mapped above keep both code and body, e.g. 500 gives
                // CodeException(500, body).
                throw new CodeException(response.getStatusLine().getStatusCode(),json);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            throw new MessageException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new MessageException(e.getMessage());
        }
        return result;
    }

    /**
     * Builds "Bearer " plus the current user's token, or returns null when nobody is logged in. It
     * reads the user at call time, so calling it after a re-login uses whatever getMe then
     * returns.
     */
    private static BasicHeader authHeader(Context context){
        JinlinUserEntity user = JinlinUserEntity.getMe();
        return user != null ? new BasicHeader("Authorization", "Bearer " + JinlinUserEntity.getMe().getAccessToken())
                : null;

    }

    /**
     * Captures the auth header before the first attempt and hands it to getWithRetry, which builds
     * its own header again if a retry is needed.
     */
    public static Object get2(RequestParams params, Context context) throws ResultException, MessageException, AppException {

        List<BasicHeader> headerList = new ArrayList<>();
        BasicHeader header = authHeader(context);

        if(header != null){
            headerList.add(header);
        }

        return getWithRetry(params,headerList.toArray(new BasicHeader[headerList.size()]),context);
    }


    /**
     * Unlike the POST and PUT wrappers, this one takes headers from the caller, so after re-login
     * it builds a fresh array from authHeader, because the passed-in array still holds the old
     * token. The retry therefore sends only Authorization, whatever else the caller passed.
     */
    public static Object getWithRetry(RequestParams params, BasicHeader[] headers, Context context) throws ResultException, MessageException, AppException {
        Object result;
        try {
            result = doGet(params,headers,context);
        } catch (ResultException e) {
            // No current user means no stored login to replay, so the 401 is passed on.
            if (JinlinUserEntity.getMe() == null) {
                Log.e(TAG, "fatal error:  when authentication error, there is no user ever logged in.  ");
                throw e;
            }
            //re-login when authentication failed !!!!!.
            JinlinLoginEntity loginEntity = JinlinLoginEntity.getLoginEntity();
            // Expects at least one user entity in the login response, since get(0) is used below.
            JinlinLoginResponse response = JinlinApi.login(loginEntity, context);
            Log.i(TAG, "re-login  when token expired!!!!!!!!!!!!!!!!");
            // put the login user into the preference.
            UserPrefs.saveLoginUser(context, response.getAccessToken(), response.getEntities().get(0));

            //replace new access token
            List<BasicHeader> headerList = new ArrayList<>();
            BasicHeader header = authHeader(context);

            if(header != null){
                headerList.add(header);
            }

            // retry get
            result = doGet(params,headerList.toArray(new BasicHeader[headerList.size()]),context);
        } catch (MessageException e) {
            throw e;
        } catch (AppException e) {
            throw e;
        }
        return result;
    }



    /**
     * Runs a single GET with caller-supplied headers and no body. Only 200 is parsed. A 401 gives
     * ResultException, 404 gives ConnectionException, and 400 gives AppException with the raw
     * body. Any other status, 204 included, gives CodeException with an empty message.
     */
    public static Object doGet(RequestParams params, BasicHeader[] headers,Context context) throws ResultException, MessageException, AppException {
        logRequest(params);
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(params.url);
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        get.setParams(httpParams);

        // Replaces all request headers with the given array, which may be empty.
        get.setHeaders(headers);

        Object result = null;
        try {
            HttpResponse response = client.execute(get);
            if(response.getStatusLine().getStatusCode() == 200){
                if (params.parser != null) {
                    String json = EntityUtils.toString(response.getEntity(),HTTP.UTF_8);
                    Log.i(TAG,"json return from server: \n" +json);
                    try {
                        result = (Object) params.parser.parse(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        throw new AppException(e.getMessage());
                    }
                }
            }else if(response.getStatusLine().getStatusCode() == 401){
                throw new ResultException();
            } else if(response.getStatusLine().getStatusCode() == 404){
                throw new ConnectionException();
            } else if(response.getStatusLine().getStatusCode() == 400){
                String json = EntityUtils.toString(response.getEntity(),HTTP.UTF_8);
                throw new AppException(json);
            }else {
                // Unlike doPost, the response body is not read for unexpected statuses, so the
                // message is empty.
                throw new CodeException(response.getStatusLine().getStatusCode(),"");
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            throw new MessageException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new MessageException(e.getMessage());
        }
        return result;
    }

    /**
     * Same single-retry flow as postWithRetry using doDelete; the retried doDelete builds its
     * header again through authHeader.
     */
    public static Object delete(RequestParams params, Context context) throws ResultException, MessageException, AppException{
        Object result = null;
        try {
            result = doDelete(params, context);
        } catch (ResultException e) {
            // ensure there is user ever logged in !!!.
            if (JinlinUserEntity.getMe() == null) {
                Log.e(TAG, "fatal error:  when authentication error, there is no user ever logged in.  ");
                throw e;
            } else {
                //re-login when authentication failed !!!!!.
                JinlinLoginEntity loginEntity = JinlinLoginEntity.getLoginEntity();
                // A failing re-login propagates, and a second 401 from the retried call is not
                // caught.
                JinlinLoginResponse response = JinlinApi.login(loginEntity, context);
                Log.i(TAG, "re-login  when token expired!!!!!!!!!!!!!!!!");
                // put the login user into the preference.
                UserPrefs.saveLoginUser(context, response.getAccessToken(), response.getEntities().get(0));

                // retry delete
                result = doDelete(params, context);
            }
        } catch (MessageException e) {
            throw e;
        } catch (AppException e) {
            throw e;
        }
        return result;
    }

    /**
     * Sends one DELETE with no retry and without logging the request. Only 200 is parsed, and 204
     * returns null. 401 raises ResultException, 404 raises ConnectionException, and any other
     * status raises CodeException.
     */
    public static Object doDelete(RequestParams params, Context context) throws ResultException,MessageException, AppException {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpDelete delete = new HttpDelete(params.url);
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        delete.setParams(httpParams);

        //add headers
        List<BasicHeader> headerList = new ArrayList<>();
        BasicHeader header = authHeader(context);
        if(header != null){
            headerList.add(header);
        }

        // No Content-Type and no entity: the DELETE carries only the URL and, when a user exists,
        // Authorization.
        delete.setHeaders(headerList.toArray(new BasicHeader[headerList.size()]));

        Object result = null;
        try {
            HttpResponse response = client.execute(delete);
            if (response.getStatusLine().getStatusCode() == 200) {
                if (params.parser != null) {
                    try {
                        // The body is read inside this inner try, but an IOException from reading
                        // it is handled by the outer catch and becomes MessageException.
                        String json = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                        result = (Object) params.parser.parse(json);
                    } catch (JSONException e) {
                        Log.e("NetUtil",e.getLocalizedMessage(),e);
                        throw new AppException(e.getMessage());
                    }
                }
            } else if(response.getStatusLine().getStatusCode() == 401){
                throw new ResultException();
            } else if(response.getStatusLine().getStatusCode() == 404) {
                throw new ConnectionException();
            } else if(response.getStatusLine().getStatusCode() != 204) {
                throw new CodeException(response.getStatusLine().getStatusCode(), "");
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            throw new MessageException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new MessageException(e.getMessage());
        }

        return result;
    }


    /**
     * Serialises the RequestParams fields to JSON with fastjson and logs them between begin and
     * end marker lines.
     */
    private static void logRequest(RequestParams params){
        Log.i(TAG,"Request param is: ---begin----------------------------------.\n");
        Log.i(TAG, JSON.toJSONString(params));
        Log.i(TAG,"Request param -------ends-----------------------------------.\n");
    }

}
