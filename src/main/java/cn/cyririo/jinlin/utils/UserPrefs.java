/*
 * Persists user state in several private SharedPreferences files: a verification code, a profile
 * snapshot, the logged-in user, saved login credentials, a client id, a chat-login flag, a
 * shortcut flag and per-user actor names. Each save opens an editor, puts its values and commits
 * synchronously, then returns whether the write succeeded. Each getter reads with a default
 * instead of failing. saveLoginUser, getLoginUser and clearLoginUser share the "UserLogin" file.
 * There, the presence of the token key decides whether getLoginUser returns a user or null.
 */
package cn.cyririo.jinlin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.RegisterCommunity;
import cn.cyririo.jinlin.domain.UserIwant;

import java.util.HashMap;

public class UserPrefs {

    /**
     * Overwrites the single stored code; commit writes synchronously and returns false if the
     * write fails.
     */
    public static boolean saveVerifyCode(Context context, String code){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("VerifyCode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("code",code);
        return editor.commit();
    }

    public static String getVerifyCode(Context context){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("VerifyCode", Context.MODE_PRIVATE);
        // Returns "" when no code is stored, for example after clearVerifyCode.
        return sharedPreferences.getString("code","");
    }

    public static boolean clearVerifyCode(Context context){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("VerifyCode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("code");
        return editor.commit();
    }

    /**
     * Keeps one profile, and each call replaces all five values. A null value removes its key,
     * since SharedPreferences treats a null string as a removal.
     */
    public static boolean saveUserInfo(Context context, String nick, String mobile, String password, String icon, String sex){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("UserNick",nick);
        editor.putString("UserMobile",mobile);
        editor.putString("UserPassword",password);
        editor.putString("UserIconName", icon);
        editor.putString("UserSex",sex);
        return editor.commit();
    }

    /**
     * Returns a map keyed by "nick", "mobile", "password", "icon" and "sex", which differ from the
     * stored key names. Missing values come back as "".
     */
    public static HashMap<String, Object> getUserInfo(Context context){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String userNick = sharedPreferences.getString("UserNick","");
        String userMobile = sharedPreferences.getString("UserMobile","");
        String userPassword = sharedPreferences.getString("UserPassword","");
        String icon = sharedPreferences.getString("UserIconName","");
        String sex = sharedPreferences.getString("UserSex","");
        HashMap<String,Object> userInfo = new HashMap<String, Object>();
        userInfo.put("nick",userNick);
        userInfo.put("mobile",userMobile);
        userInfo.put("password",userPassword);
        userInfo.put("icon",icon);
        userInfo.put("sex",sex);
        return userInfo;
    }

    /**
     * Writes the user into the "UserLogin" file that getLoginUser reads, and a null userEntity
     * throws. Fields fall into three groups. Some are always written, with a default. Some are
     * written only when non-empty or non-null, so an older value survives. The tag strings are
     * passed as they are, and a null there removes the key.
     */
    public static boolean saveLoginUser(Context context,String accessToken, JinlinUserEntity userEntity){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("UserLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null token leaves any stored token in place, so a profile update without a token keeps
        // the user logged in.
        if(accessToken != null){
            editor.putString("UserLoginaAcessToten",accessToken);
        }
        editor.putString("UserLoginUsername",userEntity.getUserName());

        // Without a community, the previous community values stay stored.
        if (userEntity.getCommunity() != null) {
            editor.putString("UserLoginCommunityNick",userEntity.getCommunity().getCommunityNick());
            editor.putString("UserLoginCommunityName",userEntity.getCommunity().getCommunityName());
        }

        if(!TextUtils.isEmpty(userEntity.getCity())){
            editor.putString("UserLoginCity", userEntity.getCity());
        }

        // Mobile, nick, signature, address and hometown are always written, with "" for an empty
        // value, so an old value never survives a save.
        String mobile = userEntity.getMobile();
        if(!TextUtils.isEmpty(mobile)){
            editor.putString("UserLoginMobile",mobile);
        }else{
            editor.putString("UserLoginMobile","");
        }

        String nick = userEntity.getNickName();
        if(!TextUtils.isEmpty(nick)){
            editor.putString("UserLoginNick",nick);
        }else{
            editor.putString("UserLoginNick","");
        }

        String sex = userEntity.getSex();
        if(!TextUtils.isEmpty(sex)){
            editor.putString("UserLoginSex",sex);
        }else{
            // An empty sex is stored as "U", while getLoginUser's default for a missing key is "".
            editor.putString("UserLoginSex","U");
        }

        String signature= userEntity.getSignature();
        if(!TextUtils.isEmpty(signature)){
            editor.putString("UserLoginSignature",signature);
        }else{
            editor.putString("UserLoginSignature","");
        }

        String address = userEntity.getAddress();
        if(!TextUtils.isEmpty(address)){
            editor.putString("UserLoginAddress",address);
        }else{
            editor.putString("UserLoginAddress","");
        }

        String hometown = userEntity.getHometown();
        if(!TextUtils.isEmpty(hometown)){
            editor.putString("UserLoginHometown",hometown);
        }else{
            editor.putString("UserLoginHometown","");
        }

        // Job, avatar and city are written only when non-empty, so an empty new value leaves the
        // old one in place.
        String job = userEntity.getJob();
        if(!TextUtils.isEmpty(job)){
            editor.putString("UserLoginJob",job);
        }

        String avator = userEntity.getAvatorUrl();
        if(!TextUtils.isEmpty(avator)){
            editor.putString("UserAvator",avator);
        }

        // These getters' results are stored unchanged; a null removes the key, and getLoginUser
        // then reads "".
        editor.putString("UserTag",userEntity.getTag());
        editor.putString("UserTagLive", userEntity.getTagLive());
        editor.putString("UserTagServer", userEntity.getTagServer());
        editor.putString("UserTagHoroscope",userEntity.getHoroscope());
        if(userEntity.getiWant() != null){
            editor.putString("UserIwantTag",userEntity.getiWant().getTag());
            editor.putString("User_Iwant_Name",userEntity.getiWant().getContent());
        }
        // Stored only when the count is non-null; the Integer is unboxed to an int.
        if(userEntity.getCanUpateSexCount() !=  null){
            editor.putInt("user_can_update_sex_count",userEntity.getCanUpateSexCount());
        }
        // The mobile-open and user-id-changed values are stored as booleans and read back with a
        // default of false.
        editor.putBoolean("UserMobileOpen",userEntity.getMobileOpen());
        editor.putString("UserUserId",userEntity.getUserId());
        editor.putBoolean("UserIdChanged",userEntity.isUseridChanged());
        return editor.commit();
    }

    public static JinlinUserEntity getLoginUser(Context context){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("UserLogin", Context.MODE_PRIVATE);
        // The token is read with a null default because its absence means no user is logged in; no
        // other key is checked.
        String accessToken = sharedPreferences.getString("UserLoginaAcessToten",null);
        JinlinUserEntity userEntity = null;
        if(accessToken == null){
            userEntity = null;
        }else{
            String userName = sharedPreferences.getString("UserLoginUsername","");

            String communityNick = sharedPreferences.getString("UserLoginCommunityNick","");
            String communityName = sharedPreferences.getString("UserLoginCommunityName","");

            String mobile = sharedPreferences.getString("UserLoginMobile","");
            String nickName = sharedPreferences.getString("UserLoginNick","");
            String sex = sharedPreferences.getString("UserLoginSex","");
            String signature = sharedPreferences.getString("UserLoginSignature","");
            String address = sharedPreferences.getString("UserLoginAddress","");
            String hometown = sharedPreferences.getString("UserLoginHometown","");
            String job = sharedPreferences.getString("UserLoginJob","");
            String avatar = sharedPreferences.getString("UserAvator","");
            String tag = sharedPreferences.getString("UserTag","");
            String tag_live = sharedPreferences.getString("UserTagLive","");
            String tag_server = sharedPreferences.getString("UserTagServer","");
            String tag_horoscope = sharedPreferences.getString("UserTagHoroscope","");
            String iwantTag = sharedPreferences.getString("UserIwantTag","");
            String iwnatName = sharedPreferences.getString("User_Iwant_Name","");
            String city = sharedPreferences.getString("UserLoginCity", "");
            // A missing count reads as 0.
            int canUpdateSexCount = sharedPreferences.getInt("user_can_update_sex_count",0);

            boolean showMobile = sharedPreferences.getBoolean("UserMobileOpen",false);

            boolean userIdChanged = sharedPreferences.getBoolean("UserIdChanged",false);
            String userId = sharedPreferences.getString("UserUserId","");

            userEntity = new JinlinUserEntity();
            userEntity.setAccessToken(accessToken);
            userEntity.setMobile(mobile);
            userEntity.setUserName(userName);
            // A community and an iWant object are always set, with empty strings when nothing was
            // stored. RegisterCommunity receives the name first, then the nick.
            userEntity.setCommunity(new RegisterCommunity(communityName,communityNick));
            userEntity.setNickName(nickName);
            userEntity.setSex(sex);
            userEntity.setSignature(signature);
            userEntity.setAddress(address);
            userEntity.setHometown(hometown);
            userEntity.setJob(job);
            userEntity.setAvatorUrl(avatar);
            userEntity.setTag(tag);
            userEntity.setMobileOpen(showMobile);
            userEntity.setUserId(userId);
            userEntity.setUseridChanged(userIdChanged);

            userEntity.setTagLive(tag_live);
            userEntity.setTagServer(tag_server);
            userEntity.setHoroscope(tag_horoscope);
            userEntity.setCity(city);
            userEntity.setCanUpateSexCount(canUpdateSexCount);

            UserIwant userIwant = new UserIwant();
            userIwant.setTag(iwantTag);
            userIwant.setContent(iwnatName);

            userEntity.setiWant(userIwant);
        }
        return userEntity;
    }

    /**
     * Removing the token is what makes getLoginUser return null afterwards. Avatar, city, tags,
     * iWant, the sex-change count and the mobile-open flag stay in the file and are read again
     * once a token is saved.
     */
    public static boolean clearLoginUser(Context context){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("UserLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("UserLoginaAcessToten");
        editor.remove("UserLoginUsername");

        editor.remove("UserLoginCommunityNick");
        editor.remove("UserLoginCommunityName");

        editor.remove("UserLoginMobile");
        editor.remove("UserLoginNick");
        editor.remove("UserLoginSex");
        editor.remove("UserLoginSignature");
        editor.remove("UserLoginAddress");
        editor.remove("UserLoginHometown");
        editor.remove("UserLoginJob");
        editor.remove("UserUserId");
        editor.remove("UserIdChanged");
        return editor.commit();
    }


    /**
     * Stores the username and password in their own "UserEntity" file, separate from the login
     * state.
     */
    public static boolean saveLoginEntity(Context context, JinlinLoginEntity loginEntity){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("UserEntity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("UserName",loginEntity.getUserName());
        editor.putString("UserPassword",loginEntity.getUserPassword());
        return editor.commit();
    }

    public static JinlinLoginEntity getLoginEntity(Context context){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("UserEntity", Context.MODE_PRIVATE);
        JinlinLoginEntity loginEntity = null;
        // A missing username means nothing was saved, so null is returned; the password defaults
        // to "". The entity is built with the fixed first argument "password".
        String username = sharedPreferences.getString("UserName",null);
        if(username == null){
            loginEntity = null;
        }else{
            String password = sharedPreferences.getString("UserPassword","");
            loginEntity = new JinlinLoginEntity("password",username,password);
        }
        return loginEntity;
    }

    public static boolean saveClientId(Context context,String clientId){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("UserClientId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ClientId",clientId);
        return editor.commit();
    }

    public static String getClientId(Context context){
        SharedPreferences sharedPreferences =  context.getSharedPreferences("UserClientId", Context.MODE_PRIVATE);
        // Returns null when no id has been saved.
        String clientId = sharedPreferences.getString("ClientId",null);
        if(clientId == null){
            return null;
        }else{
            return clientId;
        }
    }

    /**
     * isChatLoggedIn reads this flag back, and it is false until first saved.
     */
    public static boolean saveChatLogin(Context context,boolean isLogin){
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserChatLogin",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("UserChatLoginKey",isLogin);
        return editor.commit();
    }

    public static boolean isChatLoggedIn(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserChatLogin",Context.MODE_PRIVATE);
        boolean islogin = sharedPreferences.getBoolean("UserChatLoginKey",false);
        return islogin;
    }

    /**
     * The shortcut flag is false until saved; isShortcutCreated reads it back.
     */
    public static boolean saveShortcutFlag(Context context , boolean islogin){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Jinlin_Shortcut", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("JinlinShortcutKey",islogin);
        return editor.commit();
    }

    public static boolean isShortcutCreated(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Jinlin_Shortcut", Context.MODE_PRIVATE);
        boolean isGetShortcut = sharedPreferences.getBoolean("JinlinShortcutKey",false);
        return isGetShortcut;
    }

    /**
     * Each user id is its own key in the "actor_name" file, so names for several users coexist.
     * Saving again for an id overwrites its name.
     */
    public static boolean saveActorName(Context context , String userId, String actorName){
        SharedPreferences sharedPreferences = context.getSharedPreferences("actor_name",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(userId,actorName);
        return editor.commit();
    }

    public static String getActorName(Context context , String userId){
        SharedPreferences sharedPreferences = context.getSharedPreferences("actor_name",Context.MODE_PRIVATE);
        // Returns "" for an id with no saved name.
        return sharedPreferences.getString(userId, "");
    }
}
