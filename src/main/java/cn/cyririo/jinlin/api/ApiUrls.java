/*
 * Builds the endpoint URLs the client calls. Fixed paths are returned as constants, while the
 * build* methods fill a fresh parameter map on every call, hand it with the base path to
 * HttpParamUtil.appendQueryString and return that result. No state is shared between calls, so the
 * methods can be used in any order. Optional parameters are added only when their condition holds,
 * so the server sees them absent rather than empty.
 */
package cn.cyririo.jinlin.api;

import android.text.TextUtils;

import cn.cyririo.jinlin.utils.HttpParamUtil;

import java.util.HashMap;
import java.util.Map;

public class ApiUrls {

    private static final String LOG_TAG = ApiUrls.class.getSimpleName();

    /**
     * Feed of posts near a point, where limit is sent as text and the coordinates go in as boxed
     * doubles. TextUtils.isEmpty treats both null and "" as empty, so either value leaves out the
     * cursor key and asks for the first page.
     */
    public static final String buildNearPostListUrl(String cursur, double longitude,
                                                    double latitude, int limit, String direction) {
        String url = "http://api.neighbors.example/near_post_list";
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("limit", String.valueOf(limit));
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("direction", direction);

        if (!TextUtils.isEmpty(cursur)) {
            params.put("cursor", cursur);
        }
        url = HttpParamUtil.appendQueryString(url, params);
        return url;

    }

    /**
     * Same pattern as the post feed, but the arguments run coordinates first and cursor third, and
     * limit is stored as an Integer rather than as text.
     */
    public static final String buildNeighborListUrl(double longitude,double latitude,String cursor,int limit){
        String url = "http://api.neighbors.example/neighbor_list";
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("limit", limit);

        if (!TextUtils.isEmpty(cursor)) {
            params.put("cursor", cursor);
        }
        url = HttpParamUtil.appendQueryString(url, params);
        return url;
    }

    public static final String getVentUrl() {
        return "http://api.neighbors.example/vent";
    }

    public static final String getReplyUrl() {
        return "http://api.neighbors.example/reply";
    }

    public static final String getPostsUrl() {
        return "http://api.neighbors.example/posts";
    }

    /**
     * The id is appended unchanged as the last path segment, and getPostDetailUrl yields the same
     * URL for the same id.
     */
    public static final String getPostUrl(String posstId) {
        return "http://api.neighbors.example/posts/" + posstId;
    }

    public static final String getSmsRegisterCodesUrl() {
        return "http://api.neighbors.example/sms/register/codes";
    }

    /**
     * Uses the same path as getSmsRegisterCodesUrl, with the code and mobile as query parameters.
     * String.valueOf turns a null code into the text "null" instead of leaving it out.
     */
    public static final String buildSmsRegisterCodesUrl(String registerCode, String mobile) {
        String url = "http://api.neighbors.example/sms/register/codes";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("register_code", String.valueOf(registerCode));
        params.put("mobile", mobile);
        url = HttpParamUtil.appendQueryString(url, params);
        return url;
    }

    public static final String buildCommunitySearchUrl(String keyword,String city,String district,double longitude,double latitude){
        String url = "http://api.neighbors.example/communitySearch";
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("wd",keyword);
        params.put("city",city);
        params.put("district",district);
        // The location value is longitude first, then latitude, joined by a comma; for example
        // 121.5 and 31.2 give "121.5,31.2".
        params.put("location",longitude + "," + latitude);
        url = HttpParamUtil.appendQueryString(url,params);
        return url;
    }
    public static final String getRegisterUrl() {
        return "http://api.neighbors.example/register";
    }

    public static final String getLoginUrl() {
        return "http://api.neighbors.example/login";
    }

    public static final String buildCommunitiesUrl(String lan, String lng) {
        String url = "http://api.neighbors.example/communities";
        Map<String, Object> params = new HashMap<String, Object>();
        // The second argument is written first, so buildCommunitiesUrl("31.2", "121.5") sends
        // location "121.5,31.2". Radius 1000 and limit 100 are fixed on every call.
        params.put("location", lng + "," + lan);
        params.put("radius",1000);
        params.put("limit",100);
        url = HttpParamUtil.appendQueryString(url, params);
        return url;
    }

    public static final String buildUserUrl(String username) {
        String url = "http://api.neighbors.example/user";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        url = HttpParamUtil.appendQueryString(url, params);
        return url;
    }

    public static final String getUserGpsUrl() {
        return "http://api.neighbors.example/user/gps";
    }

    public static final String getAdvicesUrl() {
        return "http://api.neighbors.example/advices";
    }

    public static final String getUpdatePwdByOldPwdUrl() {
        return "http://api.neighbors.example/updatePWDByOldPWD";
    }

    public static final String getMeUrl() {
        return "http://api.neighbors.example/me";
    }

    public static final String buildMobileExistUrl(String mobile){
        String url = "http://api.neighbors.example/user/mobile_exist";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        url = HttpParamUtil.appendQueryString(url, params);
        return url;
    }

    public static final String getUpdatePwdByCheckCodeUrl(){
        return "http://api.neighbors.example/updatePWDByCheckCode";
    }

    // Names without an "http:" part are relative to the image host
    public static String buildAccostImageUrl(String url) {
        if (url == null || !url.contains("http:")) {
            url = "http://images.neighbors.example/accost/" + url;
        }
        return url;
    }

    public static final String buildOfficialActivitiesUrl(String uuid) {
        String url = "http://api.neighbors.example/official/activities";
        Map<String,Object> params = new HashMap<String, Object>();
        // The uuid is formatted into a query expression, so uuid "abc" gives ql
        // "where+NOT+uuid=abc", and the plus signs are literal characters in the value.
        params.put("ql", String.format("where+NOT+uuid=%s",uuid));
        url = HttpParamUtil.appendQueryString(url, params);
        return url;
    }

    public static final String buildActivitiesCollectUrl(int limit,long timestamp,boolean begin) {
        String url = "http://api.neighbors.example/activities/collect";
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("limit",limit);
        // The flag picks exactly one of begin or end to carry the timestamp, so the value bounds
        // the range from one side only.
        if(begin) {
            params.put("begin",timestamp);
        }else {
            params.put("end",timestamp);
        }
        url = HttpParamUtil.appendQueryString(url,params);
        return url;
    }

    public static final String buildMyPostsUrl(boolean refresh,int pageSize,long mTimeStamp,String direction) {
        String url = "http://api.neighbors.example/myPosts";
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("limit",String.valueOf(pageSize));
        params.put("direction", direction);
        // A refresh leaves out timestamp so the first page is requested; otherwise mTimeStamp
        // marks where the next page continues, in the given direction.
        if(!refresh){
            params.put("timestamp",mTimeStamp);
        }
        url = HttpParamUtil.appendQueryString(url, params);
        return url;
    }

    public static String getPostDetailUrl(String broadcastId) {
        return "http://api.neighbors.example/posts/" + broadcastId;
    }

    public static String getNoReadMessagesUrl() {
        return "http://api.neighbors.example/noReadMessages";
    }

    public static String getAppClientInfosUrl() {
        return "http://api.neighbors.example/appClientInfos";
    }

    public static String buildWanderUrl(double longitude,double latitude,String type) {
        String url = "http://api.neighbors.example/wander";
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        params.put("type",type);
        url = HttpParamUtil.appendQueryString(url, params);
        return url;
    }
}
