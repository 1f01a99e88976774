/*
 * Stand-in for the app's server: a small working replacement of api.neighbors.example,
 * images.example and avatar-cdn.example on the JDK's com.sun.net.httpserver, in memory, on the
 * loopback address, port 80 (system property jinlin.server.port). stubs/hosts maps the three
 * names to this machine; the Host header tells them apart. It answers every URL of the app's
 * ApiUrls with the JSON its parsers read, computed from what was stored before, plus the upload,
 * chat and push endpoints of the shared contract. Each request line and each SMS code sent goes
 * to stdout and to the log file (system property jinlin.server.log, default target/server.log).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@code java -cp <classes>:fastjson.jar server.JinlinServer} (blocks), or in-process
 * with {@link #start()} and {@link #stop()}.
 */
public final class JinlinServer {

    private static HttpServer http;
    private static ExecutorService pool;
    private static PrintWriter logFile;
    private static Store store;

    private JinlinServer() {
    }

    /** Starts the server and blocks. */
    public static void main(String[] args) throws InterruptedException {
        echo = true;
        start();
        Thread.currentThread().join();
    }

    /** Starts the server in this JVM; does nothing when it is already running. */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        int port = Integer.getInteger("jinlin.server.port", 80);
        try {
            File log = new File(System.getProperty("jinlin.server.log", "target/server.log"));
            if (log.getAbsoluteFile().getParentFile() != null) {
                log.getAbsoluteFile().getParentFile().mkdirs();
            }
            logFile = new PrintWriter(new OutputStreamWriter(new FileOutputStream(log, true), StandardCharsets.UTF_8), true);
            store = new Store();
            // another loopback address (with a hosts file that names it) lets several runs share the machine
            InetAddress host = InetAddress.getByName(System.getProperty("jinlin.server.host", "127.0.0.1"));
            http = HttpServer.create(new InetSocketAddress(host, port), 50);
        } catch (IOException e) {
            http = null;
            store = null;
            if (logFile != null) {
                logFile.close();
                logFile = null;
            }
            throw new IllegalStateException("server stand-in cannot listen on port " + port, e);
        }
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "jinlin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", JinlinServer::handle);
        http.start();
        log("server stand-in listening on port " + port);
    }

    /** Stops the server; everything it stored is dropped. */
    public static synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        pool.shutdownNow();
        log("server stand-in stopped");
        logFile.close();
        http = null;
        pool = null;
        store = null;
    }

    /** Makes every issued access token stale, so the next call that sends one gets 401. */
    public static void expireTokens() {
        Store s = store;
        if (s != null) {
            synchronized (s) {
                s.tokens.clear();
            }
        }
    }

    /** The SMS code last sent to a mobile number (also written to the log), or null. */
    public static String smsCode(String mobile) {
        Store s = store;
        if (s == null) {
            return null;
        }
        synchronized (s) {
            JSONObject c = s.smsCodes.get(mobile);
            return c == null ? null : c.getString("code");
        }
    }

    /** Started on its own (main), it also prints its log; in the app's JVM only the log file has it. */
    private static boolean echo;

    static synchronized void log(String line) {
        if (echo) {
            System.out.println("[server] " + line);
        }
        if (logFile != null) {
            logFile.println(line);
        }
    }

    // ---- plumbing ------------------------------------------------------------------------------

    /** An answer other than 200: status and the body that NetUtil reads. */
    static final class Fail extends RuntimeException {
        final int status;
        final JSONObject body = new JSONObject();

        Fail(int status, String error, String description) {
            super(error);
            this.status = status;
            body.put("error", error);
            body.put("error_description", description);
        }
    }

    static Fail bad(String error, String description) {
        return new Fail(400, error, description);
    }

    static Fail notFound(String description) {
        return new Fail(404, "not_found", description);
    }

    /** One request: method, host, path, decoded query, body, bearer token. */
    static final class Req {
        String method;
        String host;
        String path;
        final Map<String, String> query = new HashMap<String, String>();
        byte[] body;
        String token;

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        JSONObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                throw bad("invalid_request", "a JSON body is required");
            }
            try {
                JSONObject o = JSON.parseObject(text);
                if (o == null) {
                    throw bad("invalid_request", "a JSON object is required");
                }
                return o;
            } catch (RuntimeException e) {
                if (e instanceof Fail) {
                    throw e;
                }
                throw bad("invalid_request", "the body is not JSON: " + e.getMessage());
            }
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.toLowerCase();
            if (host.lastIndexOf(':') > host.lastIndexOf(']')) {
                host = host.substring(0, host.lastIndexOf(':'));
            }
            r.host = host;
            r.path = ex.getRequestURI().getPath();
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            r.body = ex.getRequestBody().readAllBytes();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                r.token = auth.substring(7).trim();
            } else if (auth != null) {
                r.token = auth.trim();
            }
            Store s = store;
            if (s == null) {
                throw new Fail(503, "unavailable", "server stopped");
            }
            Object result;
            synchronized (s) {
                result = "images.example".equals(host) || "avatar-cdn.example".equals(host)
                        ? files(s, r) : api(s, r);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = contentType(r.path);
            } else {
                out = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect)
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = f.body.toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            JSONObject o = new JSONObject();
            o.put("error", "server_error");
            o.put("error_description", String.valueOf(e));
            out = o.toJSONString().getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        String raw = ex.getRequestURI().getRawQuery();
        log(r.method + " " + r.host + r.path + (raw == null ? "" : "?" + raw) + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
        ex.close();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw bad("invalid_request", "bad query: " + pair);
            }
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".amr")) {
            return "audio/amr";
        }
        return "application/octet-stream";
    }

    /**
     * The calling user. A token that was sent must be valid (else 401, which makes NetUtil log in
     * again and retry once); without a token, 401 only when the call needs a user.
     */
    private static JSONObject me(Store s, Req r, boolean required) {
        if (r.token != null) {
            JSONObject u = s.userOfToken(r.token);
            if (u == null) {
                throw new Fail(401, "invalid_token", "access token unknown or expired");
            }
            return u;
        }
        if (required) {
            throw new Fail(401, "unauthorized", "this call needs an access token");
        }
        return null;
    }

    private static int intParam(Req r, String name, int def) {
        String v = r.q(name);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw bad("invalid_request", name + " is not a number: " + v);
        }
    }

    private static long longParam(Req r, String name, long def) {
        String v = r.q(name);
        try {
            return v == null ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw bad("invalid_request", name + " is not a number: " + v);
        }
    }

    private static double doubleParam(Req r, String name) {
        String v = r.q(name);
        if (v == null) {
            throw bad("invalid_request", name + " is required");
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw bad("invalid_request", name + " is not a number: " + v);
        }
    }

    /** "lng,lat" as the app sends it in a location parameter. */
    private static double[] locationParam(Req r) {
        String v = r.q("location");
        if (v == null || v.split(",").length != 2) {
            throw bad("invalid_request", "location must be longitude,latitude");
        }
        try {
            String[] p = v.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            throw bad("invalid_request", "location must be longitude,latitude");
        }
    }

    private static String required(JSONObject body, String key) {
        String v = body.getString(key);
        if (v == null || v.trim().isEmpty()) {
            throw bad("invalid_request", key + " is required");
        }
        return v.trim();
    }

    private static JSONObject entities(Object... items) {
        JSONObject o = new JSONObject();
        JSONArray a = new JSONArray();
        Collections.addAll(a, items);
        o.put("entities", a);
        return o;
    }

    private static JSONObject ok() {
        JSONObject o = new JSONObject();
        o.put("ok", true);
        return o;
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("\\+?[0-9]{5,15}");
    }

    // ---- images.example and avatar-cdn.example -------------------------------------------------

    private static Object files(Store s, Req r) {
        if ("/upload".equals(r.path)) {
            if (!"POST".equals(r.method)) {
                throw new Fail(405, "method_not_allowed", "upload takes POST");
            }
            String name = r.q("name");
            if (name == null || name.contains("/") || name.contains("..")) {
                throw bad("invalid_request", "name is required and may not hold a path");
            }
            s.files.put(name, r.body);
            JSONObject o = new JSONObject();
            o.put("url", "http://images.example/" + name);
            return o;
        }
        if (!"GET".equals(r.method)) {
            throw new Fail(405, "method_not_allowed", "files take GET");
        }
        byte[] b = s.files.get(r.path.startsWith("/") ? r.path.substring(1) : r.path);
        if (b == null) {
            throw notFound("no file " + r.path);
        }
        return b;
    }

    // ---- api.neighbors.example -----------------------------------------------------------------

    private static Object api(Store s, Req r) {
        String p = r.path;
        String m = r.method;
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        if (p.startsWith("/posts/") && p.length() > 7) {
            String id = p.substring(7);
            if ("GET".equals(m)) {
                return getPost(s, r, id);
            }
            if ("DELETE".equals(m)) {
                return deletePost(s, r, id);
            }
            throw new Fail(405, "method_not_allowed", m + " " + p);
        }
        String key = m + " " + p;
        switch (key) {
            case "POST /login": return login(s, r);
            case "POST /register": return register(s, r);
            case "POST /sms/register/codes": return sendSmsCode(s, r);
            case "GET /sms/register/codes": return checkSmsCode(s, r);
            case "GET /user/mobile_exist": return mobileExist(s, r);
            case "GET /user": return getUser(s, r);
            case "PUT /user": return updateUser(s, r);
            case "POST /user/gps": return reportGps(s, r);
            case "PUT /me": return setAccount(s, r);
            case "POST /updatePWDByOldPWD": return changePassword(s, r);
            case "POST /updatePWDByCheckCode": return resetPassword(s, r);
            case "GET /near_post_list": return nearPosts(s, r);
            case "GET /neighbor_list": return neighbors(s, r);
            case "GET /wander": return wander(s, r);
            case "POST /posts": return createPost(s, r);
            case "POST /vent": return vent(s, r);
            case "POST /reply": return reply(s, r);
            case "GET /myPosts": return myPosts(s, r);
            case "GET /activities/collect": return collected(s, r);
            case "POST /activities/collect": return collect(s, r, true);
            case "DELETE /activities/collect": return collect(s, r, false);
            case "GET /official/activities": return official(s, r);
            case "GET /communitySearch": return communitySearch(s, r);
            case "GET /communities": return communitiesNear(s, r);
            case "POST /advices": return advice(s, r);
            case "GET /noReadMessages": return noReadMessages(s, r);
            case "POST /appClientInfos": return registerClient(s, r);
            case "DELETE /appClientInfos": return logout(s, r);
            case "POST /chat/send": return chatSend(s, r);
            case "GET /chat/fetch": return chatFetch(s, r);
            case "GET /push/fetch": return pushFetch(s, r);
            default:
                throw notFound("no endpoint " + key);
        }
    }

    // users, sessions, SMS codes

    private static long tokenTtl() {
        return Long.getLong("jinlin.server.tokenTtlMs", 24L * 3600 * 1000);
    }

    /** JinlinLoginResponse: access_token and entities[0] = the user. The Authorization sent is ignored. */
    private static Object login(Store s, Req r) {
        JSONObject b = r.json();
        String name = required(b, "username");
        String password = b.getString("password");
        JSONObject u = s.findUser(name);
        if (u == null || password == null || !password.equals(u.getString("password"))) {
            throw bad("invalid_grant", "wrong account or password");
        }
        String token = s.issueToken(u.getString("username"), tokenTtl());
        JSONObject user = Store.userJson(u, true);
        user.put("accessToken", token);
        JSONObject o = entities(user);
        o.put("access_token", token);
        o.put("expires_in", String.valueOf(tokenTtl() / 1000));
        return o;
    }

    /** JinlinRegister in; RegisterResponse (plus entities) out. register_code must be the SMS code. */
    private static Object register(Store s, Req r) {
        JSONObject b = r.json();
        String mobile = required(b, "mobile");
        String password = required(b, "password");
        if (!validMobile(mobile)) {
            throw bad("invalid_mobile", "not a mobile number: " + mobile);
        }
        if (s.findUser(mobile) != null) {
            throw bad("mobile_registered", "this mobile number is registered already");
        }
        if (!s.codeMatches(mobile, b.getString("register_code"))) {
            throw bad("invalid_register_code", "the SMS code does not match");
        }
        s.smsCodes.remove(mobile);
        String nick = b.getString("nick");
        JSONObject u = new JSONObject();
        u.put("username", s.newUsername());
        u.put("password", password);
        u.put("mobile", mobile);
        u.put("nick", nick == null || nick.trim().isEmpty() ? "邻居" + mobile.substring(Math.max(0, mobile.length() - 4)) : nick);
        u.put("sex", b.getString("sex") == null ? "U" : b.getString("sex"));
        u.put("avatar_url", b.getString("avatar_url"));
        u.put("city", b.getString("city"));
        u.put("area", b.getString("area"));
        u.put("mobile_open", false);
        u.put("accostable", true);
        u.put("userid_changed", false);
        u.put("can_udpate_sex_count", 1);
        u.put("created", System.currentTimeMillis());
        JSONObject community = s.resolveCommunity(b.getJSONObject("community"), u);
        if (community != null) {
            u.put("community", community);
        }
        s.users.put(u.getString("username"), u);
        String token = s.issueToken(u.getString("username"), tokenTtl());
        JSONObject user = Store.userJson(u, true);
        JSONObject o = entities(user);
        o.put("access_token", token);
        o.put("expires_in", String.valueOf(tokenTtl() / 1000));
        o.put("user", user);
        return o;
    }

    /** Sends (logs) a 6-digit code for the mobile number in the body. */
    private static Object sendSmsCode(Store s, Req r) {
        me(s, r, false);
        String mobile = required(r.json(), "mobile").replace(" ", "");
        if (!validMobile(mobile)) {
            throw bad("invalid_mobile", "not a mobile number: " + mobile);
        }
        String code = s.newSmsCode(mobile);
        log("SMS code for " + mobile + ": " + code);
        JSONObject o = ok();
        o.put("mobile", mobile);
        return o;
    }

    /**
     * Checks a code: register_code and mobile. A match marks the code verified (binding a
     * phone without a session relies on it); it stays valid for register and password reset.
     */
    private static Object checkSmsCode(Store s, Req r) {
        me(s, r, false);
        String code = r.q("register_code");
        String mobile = r.q("mobile");
        if (!s.codeMatches(mobile, code)) {
            throw bad("invalid_code", "the SMS code does not match");
        }
        s.smsCodes.get(mobile).put("verified", true);
        JSONObject o = ok();
        o.put("mobile", mobile);
        o.put("register_code", code);
        return o;
    }

    private static Object mobileExist(Store s, Req r) {
        me(s, r, false);
        String mobile = r.q("mobile");
        if (mobile == null) {
            throw bad("invalid_request", "mobile is required");
        }
        JSONObject o = new JSONObject();
        o.put("is_exist", s.findUser(mobile.replace(" ", "")) != null);
        return o;
    }

    /** A user's profile by username (or mobile, or account id): entities[0]. */
    private static Object getUser(Store s, Req r) {
        JSONObject me = me(s, r, false);
        JSONObject u = s.findUser(r.q("username"));
        if (u == null) {
            throw notFound("no user " + r.q("username"));
        }
        return entities(Store.userJson(u, u == me));
    }

    /**
     * Profile update: the body's keys replace the user's. Needs the user's own token, except for
     * binding a mobile number whose SMS code was verified just before (the bind-phone screen runs
     * before a session exists).
     */
    private static Object updateUser(Store s, Req r) {
        JSONObject me = me(s, r, false);
        JSONObject b = r.json();
        JSONObject u = s.findUser(r.q("username"));
        if (me == null) {
            String mobile = b.getString("mobile");
            JSONObject code = mobile == null ? null : s.smsCodes.get(mobile);
            if (b.size() != 1 || code == null || !code.getBooleanValue("verified")) {
                throw new Fail(401, "unauthorized", "this call needs an access token");
            }
            if (u == null) {
                throw notFound("no user " + r.q("username"));
            }
        } else if (u != me) {
            throw bad("forbidden", "a profile can only be changed by its owner");
        }
        for (Map.Entry<String, Object> e : b.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            switch (k) {
                case "password": case "created": case "location": case "can_udpate_sex_count":
                    throw bad("invalid_request", k + " cannot be set here");
                case "mobile": {
                    String mobile = v == null ? "" : v.toString().replace(" ", "");
                    if (!validMobile(mobile)) {
                        throw bad("invalid_mobile", "not a mobile number: " + v);
                    }
                    JSONObject other = s.findUser(mobile);
                    if (other != null && other != u) {
                        throw bad("mobile_registered", "this mobile number belongs to another account");
                    }
                    u.put("mobile", mobile);
                    u.remove("mobile_pristine");
                    s.smsCodes.remove(mobile);
                    break;
                }
                case "username":
                case "userId":
                    setAccountId(s, u, v == null ? null : v.toString());
                    break;
                case "sex": {
                    String sex = v == null ? null : v.toString();
                    if (sex != null && !sex.equals(u.getString("sex"))) {
                        if (u.getIntValue("can_udpate_sex_count") <= 0) {
                            throw bad("sex_locked", "the sex can no longer be changed");
                        }
                        u.put("can_udpate_sex_count", u.getIntValue("can_udpate_sex_count") - 1);
                        u.put("sex", sex);
                    }
                    break;
                }
                case "community": {
                    JSONObject c = s.resolveCommunity(b.getJSONObject("community"), u);
                    if (c == null) {
                        throw bad("invalid_community", "the community names no known place and has no location");
                    }
                    u.put("community", c);
                    break;
                }
                default:
                    u.put(k, v);
            }
        }
        return entities(Store.userJson(u, true));
    }

    private static void setAccountId(Store s, JSONObject u, String id) {
        if (id == null || !id.trim().matches("[A-Za-z0-9_.-]{2,32}")) {
            throw bad("invalid_userid", "an account id has 2 to 32 letters, digits, _ . or -");
        }
        JSONObject other = s.findUser(id.trim());
        if (other != null && other != u) {
            throw bad("userid_taken", "this account id is taken");
        }
        u.put("userId", id.trim());
        u.put("userid_changed", true);
    }

    /** Sets the caller's account id ("userid"); JinlinUserEntity as entities[0]. */
    private static Object setAccount(Store s, Req r) {
        JSONObject me = me(s, r, true);
        setAccountId(s, me, r.json().getString("userid"));
        return entities(Store.userJson(me, true));
    }

    private static Object reportGps(Store s, Req r) {
        JSONObject me = me(s, r, true);
        JSONObject b = r.json();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(required(b, "latitude"));
            lng = Double.parseDouble(required(b, "longitude"));
        } catch (NumberFormatException e) {
            throw bad("invalid_request", "latitude and longitude must be numbers");
        }
        me.put("location", Store.geoPoint(lng, lat));
        me.put("gps_address", b.getString("address"));
        me.put("gps_modified", String.valueOf(System.currentTimeMillis()));
        return entities(Store.userJson(me, true));
    }

    private static Object changePassword(Store s, Req r) {
        JSONObject me = me(s, r, true);
        JSONObject b = r.json();
        String name = b.getString("username");
        if (name != null && !name.isEmpty() && s.findUser(name) != me) {
            throw bad("forbidden", "the password of another account cannot be changed");
        }
        if (!me.getString("password").equals(b.getString("old_password"))) {
            throw bad("invalid_grant", "the old password is wrong");
        }
        me.put("password", required(b, "new_password"));
        return ok();
    }

    private static Object resetPassword(Store s, Req r) {
        me(s, r, false);
        JSONObject b = r.json();
        String mobile = required(b, "mobile").replace(" ", "");
        JSONObject u = s.findUser(mobile);
        if (u == null || !mobile.equals(u.getString("mobile"))) {
            throw bad("mobile_unregistered", "no account has this mobile number");
        }
        if (!s.codeMatches(mobile, b.getString("checkCode"))) {
            throw bad("invalid_code", "the SMS code does not match");
        }
        u.put("password", required(b, "new_password"));
        s.smsCodes.remove(mobile);
        return ok();
    }

    // posts, vents, replies, collections

    /** Post ids ordered by distance from a point, then newest first. */
    private static List<JSONObject> byDistance(List<JSONObject> items, double[] from, boolean posts) {
        List<JSONObject> l = new ArrayList<JSONObject>(items);
        Map<JSONObject, Double> d = new HashMap<JSONObject, Double>();
        for (JSONObject o : l) {
            d.put(o, Store.distance(from, posts ? Store.lngLat(o.getJSONArray("location")) : Store.userPoint(o)));
        }
        l.sort(Comparator.<JSONObject, Double>comparing(d::get)
                .thenComparing(o -> -o.getLongValue("created")));
        return l;
    }

    /** One page of a distance-ordered list; the cursor is the offset of the next page. */
    private static List<JSONObject> page(Req r, List<JSONObject> all, JSONObject out) {
        int limit = intParam(r, "limit", 15);
        int offset = intParam(r, "cursor", 0);
        if (limit < 1 || limit > 100 || offset < 0) {
            throw bad("invalid_request", "limit must be 1..100 and cursor not negative");
        }
        int end = Math.min(all.size(), offset + limit);
        if (end < all.size()) {
            out.put("cursor", String.valueOf(end));
        }
        return offset >= all.size() ? new ArrayList<JSONObject>() : all.subList(offset, end);
    }

    /** JinlinBroadcastListResponse: posts nearest first, the official post and the neighbours' count. */
    private static Object nearPosts(Store s, Req r) {
        JSONObject me = me(s, r, false);
        double[] at = {doubleParam(r, "longitude"), doubleParam(r, "latitude")};
        JSONObject o = new JSONObject();
        JSONArray list = new JSONArray();
        for (JSONObject post : page(r, byDistance(new ArrayList<JSONObject>(s.posts.values()), at, true), o)) {
            list.add(s.postJson(post, me));
        }
        o.put("entities", list);
        if (!s.officials.isEmpty()) {
            o.put("officialBroadcast", s.officials.get(0));
        }
        JSONObject n = new JSONObject();
        JSONArray avatars = new JSONArray();
        int count = 0;
        for (JSONObject u : byDistance(new ArrayList<JSONObject>(s.users.values()), at, false)) {
            if (u != me && Store.distance(at, Store.userPoint(u)) <= 3000) {
                count++;
                if (avatars.size() < 5 && u.getString("avatar_url") != null) {
                    avatars.add(u.getString("avatar_url"));
                }
            }
        }
        n.put("avatars", avatars);
        n.put("count", count);
        o.put("neighborList", n);
        return o;
    }

    /** JinlinListResponse: the other users nearest first (those with a known place). */
    private static Object neighbors(Store s, Req r) {
        JSONObject me = me(s, r, false);
        double[] at = {doubleParam(r, "longitude"), doubleParam(r, "latitude")};
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject u : s.users.values()) {
            if (u != me && Store.userPoint(u) != null) {
                all.add(u);
            }
        }
        JSONObject o = new JSONObject();
        JSONArray list = new JSONArray();
        for (JSONObject u : page(r, byDistance(all, at, false), o)) {
            JSONObject j = Store.userJson(u, false);
            double[] p = Store.userPoint(u);
            j.put("distance", Math.round(Store.distance(at, p)));
            list.add(j);
        }
        o.put("entities", list);
        return o;
    }

    /**
     * AppWanderResponse: another place to look at, the nearest one more than 500 m away that has
     * posts ("post") or neighbours ("neighbor"); failing that a community of the data file.
     */
    private static Object wander(Store s, Req r) {
        JSONObject me = me(s, r, false);
        double[] at = {doubleParam(r, "longitude"), doubleParam(r, "latitude")};
        List<double[]> points = new ArrayList<double[]>();
        if ("neighbor".equals(r.q("type"))) {
            for (JSONObject u : s.users.values()) {
                if (u != me && Store.userPoint(u) != null) {
                    points.add(Store.userPoint(u));
                }
            }
        } else {
            for (JSONObject p : s.posts.values()) {
                if (Store.lngLat(p.getJSONArray("location")) != null) {
                    points.add(Store.lngLat(p.getJSONArray("location")));
                }
            }
        }
        if (points.isEmpty()) {
            for (JSONObject c : s.communities) {
                points.add(Store.point(c.getJSONObject("location")));
            }
        }
        double[] best = null;
        double bestD = Double.MAX_VALUE;
        double[] far = at;
        double farD = -1;
        for (double[] p : points) {
            double d = Store.distance(at, p);
            if (d > 500 && d < bestD) {
                best = p;
                bestD = d;
            }
            if (d > farD) {
                far = p;
                farD = d;
            }
        }
        if (best == null) {
            best = far;
        }
        JSONObject e = new JSONObject();
        JSONArray loc = new JSONArray();
        loc.add(best[0]);
        loc.add(best[1]);
        e.put("location", loc);
        return entities(e);
    }

    /** JinlinBroadcast in (page, location or none, address, actor.is_anonymous); the stored post out. */
    private static Object createPost(Store s, Req r) {
        JSONObject me = me(s, r, true);
        JSONObject b = r.json();
        JSONArray pagesIn = b.getJSONArray("page");
        if (pagesIn == null || pagesIn.isEmpty()) {
            throw bad("invalid_request", "a post needs at least one page");
        }
        // a post that names no place stands where its writer last was, or at the writer's community
        double[] at = b.get("location") == null ? Store.userPoint(me) : Store.lngLat(b.getJSONArray("location"));
        if (at == null) {
            throw bad("invalid_request", "location must be [longitude, latitude]");
        }
        JSONArray pages = new JSONArray();
        boolean empty = true;
        for (Object o : pagesIn) {
            JSONObject in = (JSONObject) o;
            JSONObject page = new JSONObject();
            page.put("content", in.getString("content") == null ? "" : in.getString("content"));
            page.put("background_color", in.getIntValue("background_color"));
            if (in.getString("image_url") != null && !in.getString("image_url").isEmpty()) {
                page.put("image_url", in.getString("image_url"));
                empty = false;
            }
            page.put("tags", new JSONArray());
            page.put("vents", new JSONArray());
            empty &= page.getString("content").trim().isEmpty();
            pages.add(page);
        }
        if (empty) {
            throw bad("invalid_request", "a post needs text or a picture");
        }
        JSONObject actor = b.getJSONObject("actor");
        boolean anonymous = b.getBooleanValue("is_anonymous")
                || (actor != null && actor.getBooleanValue("is_anonymous"));
        JSONObject post = new JSONObject();
        post.put("_id", s.newId());
        post.put("type", "post");
        post.put("verb", "post");
        post.put("actor", Store.actorJson(me, anonymous));
        post.put("is_anonymous", anonymous);
        JSONArray loc = new JSONArray();
        loc.add(at[0]);
        loc.add(at[1]);
        post.put("location", loc);
        post.put("address", b.getString("address"));
        post.put("created", System.currentTimeMillis());
        post.put("random", s.random.nextInt(1000000));
        post.put("mobile_open", me.getBooleanValue("mobile_open"));
        post.put("page", pages);
        post.put("play_count", 0);
        post.put("like_count", 0);
        post.put("dislike_count", 0);
        Store.recount(post);
        s.posts.put(post.getString("_id"), post);
        return entities(s.postJson(post, me));
    }

    /** A post by id; an unknown id is 400 {"error":"resource_not_found"}, which the detail screens read. */
    private static Object getPost(Store s, Req r, String id) {
        JSONObject me = me(s, r, false);
        JSONObject post = s.posts.get(id);
        if (post == null) {
            throw bad("resource_not_found", "no post " + id);
        }
        return entities(s.postJson(post, me));
    }

    private static Object deletePost(Store s, Req r, String id) {
        JSONObject me = me(s, r, true);
        JSONObject post = s.posts.get(id);
        if (post == null) {
            throw notFound("no post " + id);
        }
        if (!me.getString("username").equals(post.getJSONObject("actor").getString("username"))) {
            throw bad("forbidden", "only the author can delete a post");
        }
        s.deletePost(id);
        return ok();
    }

    /** A vent (comment placed on the post's first page) to the post "to"; the updated post out. */
    private static Object vent(Store s, Req r) {
        JSONObject me = me(s, r, true);
        JSONObject b = r.json();
        String text = required(b, "content");
        JSONObject post = s.posts.get(required(b, "to"));
        if (post == null) {
            throw notFound("no post " + b.getString("to"));
        }
        JSONObject actor = b.getJSONObject("actor");
        boolean anonymous = actor != null && actor.getBooleanValue("is_anonymous");
        JSONObject v = new JSONObject();
        v.put("_id", s.newId());
        v.put("content", text);
        v.put("created", System.currentTimeMillis());
        v.put("tucao_X", b.getFloatValue("tucao_X"));
        v.put("tucao_Y", b.getFloatValue("tucao_Y"));
        v.put("actor", Store.ventActor(me, anonymous));
        v.put("reply", new JSONArray());
        post.getJSONArray("page").getJSONObject(0).getJSONArray("vents").add(v);
        Store.recount(post);
        String owner = post.getJSONObject("actor").getString("username");
        if (!owner.equals(me.getString("username"))) {
            s.noticeComment(owner, me, anonymous, post, text, false);
        }
        return entities(s.postJson(post, me));
    }

    /** A reply to each vent id of "to_index", in the post "to"; the updated post out. */
    private static Object reply(Store s, Req r) {
        JSONObject me = me(s, r, true);
        JSONObject b = r.json();
        String text = required(b, "content");
        JSONObject post = s.posts.get(required(b, "to"));
        if (post == null) {
            throw notFound("no post " + b.getString("to"));
        }
        JSONArray targets = b.getJSONArray("to_index");
        if (targets == null || targets.isEmpty()) {
            throw bad("invalid_request", "to_index must name a vent");
        }
        List<JSONObject> vents = new ArrayList<JSONObject>();
        for (Object t : targets) {
            JSONObject v = t == null ? null : Store.findVent(post, t.toString());
            if (v == null) {
                throw notFound("no vent " + t + " in post " + post.getString("_id"));
            }
            vents.add(v);
        }
        JSONObject actor = b.getJSONObject("actor");
        boolean anonymous = actor != null && actor.getBooleanValue("is_anonymous");
        List<String> told = new ArrayList<String>();
        told.add(me.getString("username"));
        for (JSONObject v : vents) {
            JSONObject rep = new JSONObject();
            rep.put("to", v.getString("_id"));
            rep.put("anonymous", anonymous);
            rep.put("created", System.currentTimeMillis());
            rep.put("actor", Store.ventActor(me, anonymous));
            rep.put("content", text);
            v.getJSONArray("reply").add(rep);
            String author = v.getJSONObject("actor").getString("userName");
            if (!told.contains(author) && s.users.containsKey(author)) {
                s.noticeComment(author, me, anonymous, post, text, true);
                told.add(author);
            }
        }
        String owner = post.getJSONObject("actor").getString("username");
        if (!told.contains(owner)) {
            s.noticeComment(owner, me, anonymous, post, text, true);
        }
        Store.recount(post);
        return entities(s.postJson(post, me));
    }

    /**
     * The caller's posts, newest first: direction "down" from the newest, "up" older than
     * timestamp. The cursor is set (to the last post's time) while older posts remain.
     */
    private static Object myPosts(Store s, Req r) {
        JSONObject me = me(s, r, true);
        int limit = intParam(r, "limit", 15);
        long before = "up".equals(r.q("direction")) ? longParam(r, "timestamp", Long.MAX_VALUE) : Long.MAX_VALUE;
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (JSONObject p : s.posts.values()) {
            if (me.getString("username").equals(p.getJSONObject("actor").getString("username"))
                    && p.getLongValue("created") < before) {
                mine.add(p);
            }
        }
        mine.sort(Comparator.comparing(p -> -p.getLongValue("created")));
        JSONObject o = new JSONObject();
        JSONArray list = new JSONArray();
        for (int i = 0; i < Math.min(limit, mine.size()); i++) {
            list.add(s.postJson(mine.get(i), me));
        }
        if (mine.size() > limit) {
            o.put("cursor", String.valueOf(mine.get(limit - 1).getLongValue("created")));
        }
        o.put("entities", list);
        return o;
    }

    /**
     * The caller's collected posts, newest post first: begin=t newer than t (0 = from the
     * newest), end=t older than t; has_more while more remain.
     */
    private static Object collected(Store s, Req r) {
        JSONObject me = me(s, r, true);
        int limit = intParam(r, "limit", 15);
        long begin = longParam(r, "begin", 0);
        long end = longParam(r, "end", Long.MAX_VALUE);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (String id : Store.list(s.collections, me.getString("username"))) {
            JSONObject p = s.posts.get(id);
            long t = p == null ? 0 : p.getLongValue("created");
            if (p != null && (begin == 0 || t > begin) && t < end) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing(p -> -p.getLongValue("created")));
        JSONObject o = new JSONObject();
        JSONArray a = new JSONArray();
        for (int i = 0; i < Math.min(limit, list.size()); i++) {
            a.add(s.postJson(list.get(i), me));
        }
        o.put("entities", a);
        o.put("has_more", list.size() > limit);
        return o;
    }

    /** Collects (POST) or drops (DELETE) a post: post_id in the body or the query. */
    private static Object collect(Store s, Req r, boolean add) {
        JSONObject me = me(s, r, true);
        String id = r.q("post_id");
        if (id == null) {
            id = required(r.json(), "post_id");
        }
        if (!s.posts.containsKey(id)) {
            throw notFound("no post " + id);
        }
        List<String> mine = Store.list(s.collections, me.getString("username"));
        mine.remove(id);
        if (add) {
            mine.add(id);
        }
        return entities(s.postJson(s.posts.get(id), me));
    }

    /** An official post other than the one named in ql ("where NOT uuid=<uuid>"). */
    private static Object official(Store s, Req r) {
        me(s, r, false);
        String ql = r.q("ql");
        String not = ql != null && ql.contains("uuid=") ? ql.substring(ql.indexOf("uuid=") + 5).trim() : null;
        for (JSONObject o : s.officials) {
            if (!o.getString("uuid").equals(not)) {
                return entities(o);
            }
        }
        return entities(s.officials.get(0));
    }

    // communities

    private static boolean sameCity(String a, String b) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) {
            return true;
        }
        String x = a.replace("市", "");
        String y = b.replace("市", "");
        return x.contains(y) || y.contains(x);
    }

    /** Communities whose name or address holds wd, in the city, nearest first. */
    private static Object communitySearch(Store s, Req r) {
        me(s, r, false);
        double[] at = locationParam(r);
        String wd = r.q("wd");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject c : s.communities) {
            String text = (c.getString("nick") + " " + c.getString("address")).toLowerCase();
            if ((wd == null || text.contains(wd.trim().toLowerCase())) && sameCity(c.getString("city"), r.q("city"))) {
                found.add(c);
            }
        }
        return entities(nearest(found, at, Double.MAX_VALUE, 100).toArray());
    }

    /** Communities within radius metres of location, nearest first. */
    private static Object communitiesNear(Store s, Req r) {
        me(s, r, false);
        double[] at = locationParam(r);
        int radius = intParam(r, "radius", 1000);
        int limit = intParam(r, "limit", 100);
        return entities(nearest(s.communities, at, radius, limit).toArray());
    }

    private static List<JSONObject> nearest(List<JSONObject> items, double[] at, double radius, int limit) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject c : items) {
            if (Store.distance(at, Store.point(c.getJSONObject("location"))) <= radius) {
                l.add(c);
            }
        }
        l.sort(Comparator.comparing(c -> Store.distance(at, Store.point(c.getJSONObject("location")))));
        return l.size() > limit ? l.subList(0, limit) : l;
    }

    // advice, notices, client ids

    private static Object advice(Store s, Req r) {
        JSONObject me = me(s, r, false);
        JSONObject b = r.json();
        JSONObject a = new JSONObject();
        JSONObject actor = b.getJSONObject("actor");
        a.put("username", me != null ? me.getString("username") : actor == null ? null : actor.getString("username"));
        a.put("content", required(b, "content"));
        a.put("created", System.currentTimeMillis());
        s.advices.add(a);
        log("advice from " + a.getString("username") + ": " + a.getString("content"));
        return ok();
    }

    /** ReadMessageResponse: the caller's comment notices not fetched before. */
    private static Object noReadMessages(Store s, Req r) {
        JSONObject me = me(s, r, true);
        List<JSONObject> l = s.unread.remove(me.getString("username"));
        return entities(l == null ? new Object[0] : l.toArray());
    }

    private static Object registerClient(Store s, Req r) {
        JSONObject me = me(s, r, true);
        String cid = required(r.json(), "client_id");
        s.clientIds.put(cid, me.getString("username"));
        return ok();
    }

    /** Logout: unbinds the caller's client ids and ends the session of the token sent. */
    private static Object logout(Store s, Req r) {
        JSONObject me = me(s, r, true);
        s.unbindClients(me.getString("username"));
        s.tokens.remove(r.token);
        return ok();
    }

    // chat and push (shared contract)

    private static Object chatSend(Store s, Req r) {
        JSONObject msg = r.json();
        required(msg, "from");
        required(msg, "to");
        String type = msg.getString("type");
        if (type == null) {
            msg.put("type", "TXT");
        } else if (!type.equals("TXT") && !type.equals("IMAGE") && !type.equals("VOICE")) {
            throw bad("invalid_request", "type must be TXT, IMAGE or VOICE");
        }
        if (msg.getLongValue("time") <= 0) {
            msg.put("time", System.currentTimeMillis());
        }
        if (msg.getString("msgId") == null) {
            msg.put("msgId", s.newId());
        }
        s.chat.add(msg);
        s.noticeMessage(msg);
        return ok();
    }

    private static Object chatFetch(Store s, Req r) {
        String user = r.q("user");
        if (user == null) {
            throw bad("invalid_request", "user is required");
        }
        long since = longParam(r, "since", 0);
        JSONArray a = new JSONArray();
        for (JSONObject m : s.chat) {
            if (user.equals(m.getString("to")) && m.getLongValue("time") > since) {
                a.add(m);
            }
        }
        JSONObject o = new JSONObject();
        o.put("messages", a);
        return o;
    }

    /** The notices queued for the user bound to this client id, handed out once. */
    private static Object pushFetch(Store s, Req r) {
        String cid = r.q("cid");
        if (cid == null) {
            throw bad("invalid_request", "cid is required");
        }
        String user = s.clientIds.get(cid);
        List<String> l = user == null ? null : s.pushQueue.remove(user);
        JSONObject o = new JSONObject();
        o.put("notices", l == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(l)));
        return o;
    }
}
