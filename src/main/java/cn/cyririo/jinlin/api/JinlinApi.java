package cn.cyririo.jinlin.api;

import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.AppException;
import android.content.Context;
import android.util.Log;

import cn.cyririo.jinlin.domain.AppWanderResponse;
import cn.cyririo.jinlin.domain.JinlinListResponse;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;
import cn.cyririo.jinlin.domain.JinlinVerificationCode;
import cn.cyririo.jinlin.domain.MyCollectBroadcastListResponse;
import cn.cyririo.jinlin.domain.ReadMessageResponse;
import cn.cyririo.jinlin.domain.SpecifyCommunityResponse;
import cn.cyririo.jinlin.domain.broadcast.BroadcastReplyEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;
import cn.cyririo.jinlin.domain.broadcast.JinlinOfficialBroadcast;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.net.NetUtil;
import cn.cyririo.jinlin.net.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers for each server call. Each method fills a RequestParams with a URL, an optional
 * body and a parser, and the NetUtil method chosen decides how it is sent. The cast on each return
 * must match what its parser produces.
 */
public class JinlinApi {

	private static final String tag = JinlinApi.class.getSimpleName();

    /**
     * Position, page and usernick all go to the URL builder, so this request has no body.
     */
    public static JinlinBroadcastListResponse fetchNearbyBroadcasts(Context context,String my_location,double lat,double lon,int page,String usernick) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildNearPostListUrl(my_location, lat, lon, page, usernick);
        requestParams.parser = new NearbyBroadcastListParser();
        return (JinlinBroadcastListResponse) NetUtil.get2(requestParams, context);
    }

    public static JinlinListResponse fetchNearbyList(Context context, String location,double x,double y,int page) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildNeighborListUrl(x, y, location, page);
        requestParams.parser = new ListResponseParser();
        return (JinlinListResponse)NetUtil.get2(requestParams,context);
    }

    /**
     * The vent text and its tucao_X and tucao_Y values go out with the location as "to" and an
     * actor object holding only is_anonymous.
     */
    public static JinlinBroadcastListResponse postVent(VentEntity ventEntity, String location,Context context) throws ResultException, MessageException, AppException {
        JSONObject postData=null;
        RequestParams requestParams = new RequestParams();
        requestParams.url =  ApiUrls.getVentUrl();
        postData = new JSONObject();
        try {
            postData.put("content",ventEntity.getContent());
            postData.put("tucao_X",ventEntity.getTucao_X());
            postData.put("tucao_Y",ventEntity.getTucao_Y());
            postData.put("to",location);
            JSONObject actor = new JSONObject();
            actor.put("is_anonymous",ventEntity.getActor().isAnonymous());
            postData.put("actor",actor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.body= postData.toString();
        requestParams.parser = new BroadcastListStringParser();
        return (JinlinBroadcastListResponse)NetUtil.postWithRetry(requestParams, context);
    }

    /**
     * One reply is addressed to every post id in posts, sent together as "to_index"; location is
     * sent as "to".
     */
    public static JinlinBroadcastListResponse postBroadcastReply(BroadcastReplyEntity replyEntity, List<String> posts, String location, Context context) throws ResultException, MessageException, AppException {
        JSONObject postData =null;
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getReplyUrl();
        try {
             postData =  new JSONObject();
             JSONArray indexes = new JSONArray();
             postData.put("content", replyEntity.getReplyContext());
             postData.put("to",location);
             indexes.addAll(posts);
             postData.put("to_index",indexes);
             JSONObject actor = new JSONObject();
             actor.put("is_anonymous", replyEntity.isAnonymous());
             postData.put("actor",actor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.body = postData.toString();
        requestParams.parser = new ReplyBroadcastParser();
        return (JinlinBroadcastListResponse) NetUtil.postWithRetry(requestParams, context);
    }

    public static JinlinBroadcastListResponse updateBroadcast(JinlinBroadcast broadcast, Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getPostsUrl();
        requestParams.body = JSON.toJSONString(broadcast, new SimplePropertyPreFilter(JinlinBroadcast.class, "page", "location", "address", "actor"));
        requestParams.parser = new BroadcastListParser();
        return (JinlinBroadcastListResponse) NetUtil.postWithRetry(requestParams, context);
    }

    /**
     * The response body is not read: DeleteAckParser always yields a new Object.
     */
    public static Object deleteBroadcast(String postId, Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url =ApiUrls.getPostUrl(postId);
        requestParams.parser = new DeleteAckParser();
        return NetUtil.delete(requestParams, context);
    }


    public static JinlinOfficialBroadcast fetchOfficialBroadcast(String id, Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildOfficialActivitiesUrl(id);
        requestParams.parser = new OfficialBroadcastParser();
        return (JinlinOfficialBroadcast)NetUtil.get2(requestParams,context);
    }

    /**
     * Typed as Object because the result is whatever VerificationCodeSentParser returns.
     */
    public static Object sendVerificationCode(JinlinVerificationCode entity, Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getSmsRegisterCodesUrl();
        requestParams.body = JSON.toJSONString(entity);
        requestParams.parser = new VerificationCodeSentParser();
        return  NetUtil.postWithRetry(requestParams, context);
    }

    /**
     * The phone number and check code are passed to the URL builder, so nothing is sent in a body.
     */
    public static Object fetchPairInfo (Context context,String mobile, String checkcode) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildSmsRegisterCodesUrl(checkcode,mobile);
        requestParams.parser = new PairInfoParser();
        return NetUtil.get2(requestParams,context);
    }

    public static SpecifyCommunityResponse fetchSpecifyCommunity (Context context, String username,String neighbor,String nick,double latitude,double longitude) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildCommunitySearchUrl(username,neighbor,nick,latitude,longitude);
        requestParams.parser = new SpecifyCommunityParser();
        return (SpecifyCommunityResponse)NetUtil.get2(requestParams,context);
    }

    public static Object register (JinlinRegister entity,Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getRegisterUrl();
        requestParams.body = JSON.toJSONString(entity);
        requestParams.parser = new RawObjectParser();
        return NetUtil.postWithRetry(requestParams, context);
    }

    /**
     * Login is the only call here sent with NetUtil.doPost rather than postWithRetry.
     */
    public static JinlinLoginResponse login (JinlinLoginEntity entity, Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getLoginUrl();
        requestParams.body = JSON.toJSONString(entity);
        requestParams.parser = new LoginResponseParser();
        return (JinlinLoginResponse) NetUtil.doPost(requestParams,context);
    }

    /**
     * The user name and password are handed to the URL builder rather than placed in a body.
     */
    public static SpecifyCommunityResponse fetchCommunityByPair (Context context, String username,String userpwd) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildCommunitiesUrl(username,userpwd);
        requestParams.parser = new CommunityLookupParser();
        return (SpecifyCommunityResponse)NetUtil.get2(requestParams,context);
    }

    /**
     * The new telephone number is sent as "mobile" through putWithRetry to the user URL built from
     * username.
     */
    public static Object requestSmsCode(Context context, String username, String telephone) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildUserUrl(username);
        JSONObject postData = new JSONObject();

        try {
            postData.put("mobile",telephone);
            requestParams.body = postData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.parser = new SmsCodeRequestParser();
        return NetUtil.putWithRetry(requestParams,context);
    }

    /**
     * Coordinates are sent as strings, exactly as the caller formats them.
     */
    public static Object reportLocation(Context context, String lat, String lng, String address) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getUserGpsUrl();
        JSONObject postData = new JSONObject();

        try {
            postData.put("latitude",lat);
            postData.put("longitude",lng);
            postData.put("address",address);
            requestParams.body = postData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.parser = new LocationReportParser();
        return NetUtil.postWithRetry(requestParams,context);
    }

    /**
     * Each value is dispatched on its runtime type, so String and Boolean values reach their own
     * overloads. Anything else, including a null value, falls to the Object overload.
     */
    public static Object updateProfile(Context context, String mobile, HashMap<String,Object> parameters) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildUserUrl(mobile);
        JSONObject postData = new JSONObject();

        try {
            for(Map.Entry<String,Object> entry : parameters.entrySet()) {
                if (entry.getValue() instanceof String) {
                    postData.put(entry.getKey(), (String) entry.getValue());
                } else if (entry.getValue() instanceof Boolean) {
                    postData.put(entry.getKey(), (Boolean) entry.getValue());
                } else {
                    postData.put(entry.getKey(), entry.getValue());
                }
            }
            requestParams.body = postData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.parser = new ProfileUpdateParser();
        return NetUtil.putWithRetry(requestParams,context);
    }

    /**
     * Builds the same body as updateProfile, but parses the response into a JinlinUserInfoEntity.
     */
    public static JinlinUserInfoEntity updateProfileAndFetch(Context context, String mobile, HashMap<String,Object> parameters) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildUserUrl(mobile);
        JSONObject postData = new JSONObject();

        try {

            for(Map.Entry<String,Object> entry : parameters.entrySet()) {
                if (entry.getValue() instanceof String) {
                    postData.put(entry.getKey(), (String) entry.getValue());
                } else if (entry.getValue() instanceof Boolean) {
                    postData.put(entry.getKey(), (Boolean) entry.getValue());
                } else {
                    postData.put(entry.getKey(), entry.getValue());
                }
            }
            requestParams.body = postData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.parser = new UserInfoEntityParser();
        return  (JinlinUserInfoEntity)NetUtil.putWithRetry(requestParams,context);
    }

    public static JinlinUserInfoEntity fetchUserInfo (Context context, String mobile) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildUserUrl(mobile);
        requestParams.parser = new UserInfoParser();
        return (JinlinUserInfoEntity) NetUtil.get2(requestParams, context);
    }

    /**
     * page, timestamp and is_next are passed to the URL builder unchanged; the caller keeps the
     * paging state.
     */
    public static MyCollectBroadcastListResponse fetchCollectedBroadcasts(int page, long timestamp,boolean is_next, Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildActivitiesCollectUrl(page,timestamp,is_next);
        requestParams.parser = new MyCollectBroadcastListParser();
        return (MyCollectBroadcastListResponse) NetUtil.get2(requestParams, context);
    }

    public static JinlinBroadcastListResponse fetchBroadcastPage(boolean is_next, int page, long timestamp, String username, Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildMyPostsUrl(is_next,page,timestamp,username);
        requestParams.parser = new BroadcastPageParser();
        return (JinlinBroadcastListResponse) NetUtil.get2(requestParams, context);
    }

    /**
     * A single post still comes back wrapped in a JinlinBroadcastListResponse.
     */
    public static JinlinBroadcastListResponse fetchBroadcastById(Context context,String postId) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getPostDetailUrl(postId);
        requestParams.parser = new BroadcastFeedParser();
        return (JinlinBroadcastListResponse)NetUtil.get2(requestParams,context);
    }

    /**
     * The user name is nested in an actor object, not sent at the top level.
     */
    public static Object postAdvice(Context context, String username, String advices) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getAdvicesUrl();
        JSONObject postData = new JSONObject();

        JSONObject actor = new JSONObject();
        try {
            postData.put("verb","advice");
            postData.put("content",advices);

            actor.put("username",username);
            postData.put("actor",actor);

        } catch (JSONException e) {
            Log.i(tag,e.toString());
        }
        requestParams.body = postData.toString();
        requestParams.parser = new AdviceParser();
        return NetUtil.postWithRetry(requestParams, context);
    }

    /**
     * Needs the current password; resetPassword uses an SMS check code instead.
     */
    public static Object changePassword(Context context, String username,String password,String newpwd) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getUpdatePwdByOldPwdUrl();

        JSONObject postData = new JSONObject();

        try {

            postData.put("username", username);
            postData.put("old_password", password);
            postData.put("new_password", newpwd);
        } catch (JSONException e) {
            Log.i(tag,e.toString());
        }
        requestParams.body = postData.toString();
        requestParams.parser = new PasswordChangeParser();

        return NetUtil.postWithRetry(requestParams, context);
    }

    /**
     * The username argument is sent under the key "userid" through putWithRetry to the me URL.
     */
    public static JinlinUserEntity fetchUserById(Context context,String username) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getMeUrl();
        JSONObject postData = new JSONObject();
        postData.put("userid",username);
        requestParams.body = postData.toString();
        requestParams.parser = new UserEntityParser();
        return (JinlinUserEntity)NetUtil.putWithRetry(requestParams,context);
    }

    /**
     * userid is passed to the mobile-exists URL builder; what comes back is decided by
     * ExistenceParser.
     */
    public static Object fetchStatusById(Context context, String userid) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildMobileExistUrl(userid);
        requestParams.parser = new ExistenceParser();
        return NetUtil.get2(requestParams,context);
    }

    public static Object resetPassword(Context context, String mobile, String code, String newpwd) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getUpdatePwdByCheckCodeUrl();
        JSONObject postData = new JSONObject();
        postData.put("mobile",mobile);
        postData.put("checkCode",code);
        postData.put("new_password",newpwd);
        requestParams.body = postData.toString();
        requestParams.parser = new PasswordResetParser();
        return NetUtil.postWithRetry(requestParams,context);
    }

    public static AppWanderResponse fetchWanderers(Context context, double lat, double lon, String usernick) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildWanderUrl(lat,lon,usernick);
        requestParams.parser = new AppWanderParser();
        return (AppWanderResponse)NetUtil.get2(requestParams,context);
    }

    /**
     * Requests the no-read messages URL; ReadMessageTask stores what comes back.
     */
    public static ReadMessageResponse fetchReadMessages(Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getNoReadMessagesUrl();
        requestParams.parser = new ReadMessageParser();
        return (ReadMessageResponse) NetUtil.get2(requestParams,context);
    }

    /**
     * Registers the push client id at the same URL that logout deletes.
     */
    public static Object authorizeClient(Context context, String cid) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getAppClientInfosUrl();
        JSONObject postData = new JSONObject();
        postData.put("client_id",cid);
        // The body here comes from postData.toJSONString(), not from toString() as in the other calls.
        requestParams.body = postData.toJSONString();
        requestParams.parser = new ClientIdAckParser();
        return NetUtil.postWithRetry(requestParams,context);
    }

    /**
     * Sends a delete to the client-info URL that authorizeClient posts to; SessionDeleteParser
     * ignores the response body.
     */
    public static Object logout(Context context) throws ResultException, MessageException, AppException {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.getAppClientInfosUrl();
        requestParams.parser = new SessionDeleteParser();
        return NetUtil.delete(requestParams,context);
    }


}
