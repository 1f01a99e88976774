/*
 * Stand-in for the app's server (api.neighbors.example, images.example, avatar-cdn.example):
 * the in-memory data behind JinlinServer. Users, tokens, SMS codes, communities, posts with their
 * vents and replies, collections, notices, client ids, chat messages, advices and uploaded files.
 * Every JSON object handed out here has the keys that the app's parsers read.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's memory. Not thread-safe by itself: JinlinServer holds its lock around each call. */
final class Store {

    static final String ANONYMOUS_NICK = "匿名邻居";

    final SecureRandom random = new SecureRandom();
    /** username -> user record (the user's JSON plus "password"). */
    final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    /** token -> {username, expires}. */
    final Map<String, JSONObject> tokens = new HashMap<String, JSONObject>();
    /** mobile -> {code, verified}. */
    final Map<String, JSONObject> smsCodes = new HashMap<String, JSONObject>();
    /** communities as the app's SpecifyCommunityEntity reads them. */
    final List<JSONObject> communities = new ArrayList<JSONObject>();
    /** post id -> post, in creation order. */
    final Map<String, JSONObject> posts = new LinkedHashMap<String, JSONObject>();
    /** username -> ids of the posts that user collected. */
    final Map<String, List<String>> collections = new HashMap<String, List<String>>();
    /** username -> notices not yet fetched through noReadMessages (ReadMessageEntity form). */
    final Map<String, List<JSONObject>> unread = new HashMap<String, List<JSONObject>>();
    /** username -> push payloads not yet fetched through push/fetch. */
    final Map<String, List<String>> pushQueue = new HashMap<String, List<String>>();
    /** client id -> username. */
    final Map<String, String> clientIds = new HashMap<String, String>();
    final List<JSONObject> chat = new ArrayList<JSONObject>();
    final List<JSONObject> advices = new ArrayList<JSONObject>();
    final List<JSONObject> officials = new ArrayList<JSONObject>();
    /** uploaded file name -> bytes. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private long nextUser = 100200301L;
    private int nextCommunity = 1;
    private long nextId = 1;

    Store() {
        for (Object o : loadPlaces()) {
            JSONObject p = (JSONObject) o;
            if ("community".equals(p.getString("kind"))) {
                communities.add(community(p.getString("uid"), p.getString("name"), p.getString("city"),
                        p.getString("district"), p.getString("address"), p.getDoubleValue("lng"), p.getDoubleValue("lat")));
            }
        }
        officials.add(official("official-1", "欢迎来到近邻", "认识你身边的邻居，发一条留言打个招呼吧。"));
        officials.add(official("official-2", "邻里互助周", "本周起，小区里的互助留言会优先展示。"));
        // An account from before mobiles were verified: its old number is kept only as mobile_pristine, so its
        // login leads to binding a mobile anew. Log in as 100100001, password abc123 (sent as its MD5).
        JSONObject legacy = new JSONObject();
        legacy.put("username", "100100001");
        legacy.put("password", "e99a18c428cb38d5f260853678922e03");
        legacy.put("nick", "老邻居");
        legacy.put("sex", "M");
        legacy.put("mobile_pristine", "13800000001");
        legacy.put("mobile_open", false);
        legacy.put("accostable", true);
        legacy.put("userid_changed", false);
        legacy.put("can_udpate_sex_count", 1);
        legacy.put("created", System.currentTimeMillis());
        users.put("100100001", legacy);
    }

    /** places.json from the class path (stubs/data is a resource root), else from stubs/data. */
    static JSONArray loadPlaces() {
        try {
            InputStream in = Store.class.getResourceAsStream("/places.json");
            String text;
            if (in != null) {
                try {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } finally {
                    in.close();
                }
            } else {
                File f = new File(System.getProperty("jinlin.places", "stubs/data/places.json"));
                if (!f.exists()) {
                    return new JSONArray();
                }
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            return JSON.parseArray(text);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read places.json", e);
        }
    }

    // ---- ids, tokens, codes ------------------------------------------------------------------

    String newId() {
        return String.format("%08x%016x", nextId++, random.nextLong());
    }

    String newUsername() {
        return String.valueOf(nextUser++);
    }

    String issueToken(String username, long ttlMillis) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        JSONObject t = new JSONObject();
        t.put("username", username);
        t.put("expires", System.currentTimeMillis() + ttlMillis);
        tokens.put(token, t);
        return token;
    }

    /** The user a token belongs to, or null when the token is unknown or expired. */
    JSONObject userOfToken(String token) {
        JSONObject t = tokens.get(token);
        if (t == null) {
            return null;
        }
        if (t.getLongValue("expires") < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return users.get(t.getString("username"));
    }

    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject c = new JSONObject();
        c.put("code", code);
        c.put("verified", false);
        smsCodes.put(mobile, c);
        return code;
    }

    boolean codeMatches(String mobile, String code) {
        JSONObject c = mobile == null ? null : smsCodes.get(mobile);
        return c != null && code != null && c.getString("code").equals(code.trim());
    }

    // ---- users ---------------------------------------------------------------------------------

    /** Finds a user by username, mobile or account id (userId). */
    JSONObject findUser(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        JSONObject u = users.get(key);
        if (u != null) {
            return u;
        }
        for (JSONObject x : users.values()) {
            if (key.equals(x.getString("mobile")) || key.equals(x.getString("userId"))) {
                return x;
            }
        }
        return null;
    }

    /**
     * The user as JinlinUserEntity, JinlinUserInfoEntity and JinlinEntities read it (they share
     * keys). Another user's mobile shows only when that user opened it.
     */
    static JSONObject userJson(JSONObject u, boolean self) {
        JSONObject j = u.clone();
        j.remove("password");
        if (!self && !u.getBooleanValue("mobile_open")) {
            j.remove("mobile");
        }
        return j;
    }

    /**
     * A post's author in Actor form. An anonymous author keeps only the username (the app
     * compares it with its own to offer delete) under a neutral nick and no avatar.
     */
    static JSONObject actorJson(JSONObject u, boolean anonymous) {
        JSONObject a;
        if (anonymous) {
            a = new JSONObject();
            a.put("username", u.getString("username"));
            a.put("nick", ANONYMOUS_NICK);
            a.put("avatar_url", "");
        } else {
            a = userJson(u, false);
            a.remove("mobile");
        }
        a.put("is_anonymous", anonymous);
        return a;
    }

    /** A vent's or reply's author in VentActorEntity form, masked like actorJson when anonymous. */
    static JSONObject ventActor(JSONObject u, boolean anonymous) {
        JSONObject a = new JSONObject();
        a.put("userName", u.getString("username"));
        a.put("nick", anonymous ? ANONYMOUS_NICK : u.getString("nick"));
        a.put("avatar_url", anonymous ? "" : u.getString("avatar_url"));
        a.put("is_anonymous", anonymous);
        return a;
    }

    /** [longitude, latitude] of a user: the last reported position, else the community's. */
    static double[] userPoint(JSONObject u) {
        double[] p = point(u.getJSONObject("location"));
        if (p == null && u.getJSONObject("community") != null) {
            p = point(u.getJSONObject("community").getJSONObject("location"));
        }
        return p;
    }

    /** [longitude, latitude] from a {type, coordinates} object, or null. */
    static double[] point(JSONObject location) {
        if (location == null) {
            return null;
        }
        return lngLat(location.getJSONArray("coordinates"));
    }

    static double[] lngLat(JSONArray a) {
        if (a == null || a.size() < 2 || a.get(0) == null || a.get(1) == null) {
            return null;
        }
        return new double[]{a.getDoubleValue(0), a.getDoubleValue(1)};
    }

    static JSONObject geoPoint(double lng, double lat) {
        JSONObject o = new JSONObject();
        o.put("type", "Point");
        JSONArray c = new JSONArray();
        c.add(lng);
        c.add(lat);
        o.put("coordinates", c);
        return o;
    }

    // ---- communities ---------------------------------------------------------------------------

    static JSONObject community(String uid, String name, String city, String district, String address,
                                double lng, double lat) {
        JSONObject c = new JSONObject();
        c.put("path", uid);
        c.put("name", uid);
        c.put("nick", name);
        c.put("city", city);
        c.put("city_name", city);
        c.put("district", district);
        c.put("district_name", district);
        c.put("address", address);
        c.put("group_type", "community");
        c.put("location", geoPoint(lng, lat));
        return c;
    }

    /**
     * Resolves a RegisterCommunity sent by the app ({communityName, communityNick, location}) to a
     * stored community, creating one when it names a new place with a location. Returns the
     * RegisterCommunity form to keep on the user, or null when it names nothing.
     */
    JSONObject resolveCommunity(JSONObject rc, JSONObject user) {
        if (rc == null) {
            return null;
        }
        String name = rc.getString("communityName");
        String nick = rc.getString("communityNick");
        JSONObject found = null;
        for (JSONObject c : communities) {
            if (name != null && name.equals(c.getString("path"))) {
                found = c;
                break;
            }
        }
        if (found == null && nick != null) {
            for (JSONObject c : communities) {
                if (nick.equals(c.getString("nick"))) {
                    found = c;
                    break;
                }
            }
        }
        double[] p = point(rc.getJSONObject("location"));
        if (found == null) {
            if (p == null || nick == null || nick.trim().isEmpty()) {
                return null;
            }
            String city = user == null ? null : user.getString("city");
            String area = user == null ? null : user.getString("area");
            found = community("c" + (nextCommunity++), nick, city == null ? "" : city, area == null ? "" : area,
                    "", p[0], p[1]);
            communities.add(found);
        }
        JSONObject out = new JSONObject();
        out.put("communityName", found.getString("path"));
        out.put("communityNick", found.getString("nick"));
        out.put("location", found.getJSONObject("location"));
        return out;
    }

    // ---- posts ---------------------------------------------------------------------------------

    /** The post as JinlinBroadcast reads it, with the author as now and the viewer's own flags. */
    JSONObject postJson(JSONObject post, JSONObject viewer) {
        JSONObject j = JSON.parseObject(JSON.toJSONString(post, SerializerFeature.DisableCircularReferenceDetect));
        List<String> mine = viewer == null ? null : collections.get(viewer.getString("username"));
        j.put("collect_byme", mine != null && mine.contains(post.getString("_id")));
        j.put("like_byme", false);
        JSONObject author = users.get(post.getJSONObject("actor").getString("username"));
        if (author != null) {
            j.put("actor", actorJson(author, post.getBooleanValue("is_anonymous")));
        }
        return j;
    }

    /** Recomputes vent_count and comment_count after a vent or reply. */
    static void recount(JSONObject post) {
        int vents = 0;
        int replies = 0;
        for (Object p : post.getJSONArray("page")) {
            JSONArray vs = ((JSONObject) p).getJSONArray("vents");
            vents += vs.size();
            for (Object v : vs) {
                replies += ((JSONObject) v).getJSONArray("reply").size();
            }
        }
        post.put("vent_count", vents);
        post.put("comment_count", vents + replies);
    }

    /** Finds a vent of a post by its id, or null. */
    static JSONObject findVent(JSONObject post, String ventId) {
        for (Object p : post.getJSONArray("page")) {
            for (Object v : ((JSONObject) p).getJSONArray("vents")) {
                if (((JSONObject) v).getString("_id").equals(ventId)) {
                    return (JSONObject) v;
                }
            }
        }
        return null;
    }

    void deletePost(String id) {
        posts.remove(id);
        for (List<String> c : collections.values()) {
            c.remove(id);
        }
    }

    // ---- notices -------------------------------------------------------------------------------

    /**
     * Queues a comment notice for a post's owner or a vent's author: once as a ReadMessageEntity
     * for noReadMessages and once as a push payload (PushNotification JSON) for push/fetch, both
     * under the same push_id.
     */
    void noticeComment(String toUser, JSONObject from, boolean anonymous, JSONObject post, String text, boolean reply) {
        String nick = anonymous ? ANONYMOUS_NICK : from.getString("nick");
        String avatar = anonymous ? "" : from.getString("avatar_url");
        String username = anonymous ? "" : from.getString("username");
        JSONObject page = post.getJSONArray("page").getJSONObject(0);
        String pushId = newId();
        long now = System.currentTimeMillis();
        String title = reply ? "回复了你" : "点评了你的留言";
        String inner = nick + " " + title;

        JSONObject fromUser = new JSONObject();
        fromUser.put("username", username);
        fromUser.put("nick", nick);
        fromUser.put("avatar_url", avatar);
        JSONObject m = new JSONObject();
        m.put("push_id", pushId);
        m.put("created", now);
        m.put("background_color", page.getIntValue("background_color"));
        m.put("vent_content", text);
        m.put("content", page.getString("content"));
        m.put("image_url", page.getString("image_url"));
        m.put("noread_num", "1");
        m.put("from_user", fromUser);
        m.put("title", title);
        m.put("post_id", post.getString("_id"));
        m.put("message_type", "comment");
        m.put("inner_info", inner);
        list(unread, toUser).add(m);

        JSONObject p = new JSONObject();
        p.put("type", "comment");
        p.put("title", title);
        p.put("info", nick + title + "：" + text);
        p.put("username", username);
        p.put("nick", nick);
        p.put("avatar_url", avatar);
        p.put("vent_content", text);
        p.put("created", now);
        p.put("uuid", post.getString("_id"));
        p.put("noread_num", "1");
        p.put("content", page.getString("content"));
        p.put("image_url", page.getString("image_url"));
        p.put("background_color", String.valueOf(page.getIntValue("background_color")));
        p.put("inner_info", inner);
        p.put("push_id", pushId);
        list(pushQueue, toUser).add(JSON.toJSONString(p, SerializerFeature.DisableCircularReferenceDetect));
    }

    /** Queues a push payload of type "message" for the receiver of a chat message. */
    void noticeMessage(JSONObject msg) {
        String to = msg.getString("to");
        JSONObject sender = findUser(msg.getString("from"));
        String nick = sender != null ? sender.getString("nick") : msg.getString("from");
        String type = msg.getString("type");
        JSONObject p = new JSONObject();
        p.put("type", "message");
        p.put("title", "给你发了一条消息");
        p.put("info", nick + ":给你发了一条消息");
        p.put("username", msg.getString("from"));
        p.put("nick", nick);
        p.put("avatar_url", sender != null ? sender.getString("avatar_url") : "");
        p.put("content", "IMAGE".equals(type) ? "[图片]" : "VOICE".equals(type) ? "[语音]" : msg.getString("text"));
        p.put("created", msg.getLongValue("time"));
        p.put("noread_num", "1");
        p.put("push_id", newId());
        list(pushQueue, to).add(JSON.toJSONString(p, SerializerFeature.DisableCircularReferenceDetect));
    }

    /** Drops every client id bound to the user. */
    void unbindClients(String username) {
        for (Iterator<Map.Entry<String, String>> it = clientIds.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().equals(username)) {
                it.remove();
            }
        }
    }

    static <T> List<T> list(Map<String, List<T>> map, String key) {
        List<T> l = map.get(key);
        if (l == null) {
            l = new ArrayList<T>();
            map.put(key, l);
        }
        return l;
    }

    static JSONObject official(String uuid, String title, String content) {
        JSONObject o = new JSONObject();
        o.put("uuid", uuid);
        o.put("title", title);
        o.put("content", content);
        o.put("background_url", "");
        return o;
    }

    /** Great-circle distance in metres between two [longitude, latitude] points (haversine). */
    static double distance(double[] a, double[] b) {
        if (a == null || b == null) {
            return Double.MAX_VALUE;
        }
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
