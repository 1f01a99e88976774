/*
 * Serializable profile of another user, built by three static factories from an Actor, a
 * VentActorEntity or a JinlinUserEntity, or filled by fastjson from the neighbour list. JSONField
 * annotations map the snake_case keys avatar_url, mobile_open, i_want, tag_server, tag_live and
 * tag_horoscope onto camel-case properties; the other fields use their own names. Fields a factory
 * does not copy stay null, or false for mobileOpen, so readers must expect gaps.
 */
package cn.cyririo.jinlin.domain;

import android.text.TextUtils;

import cn.cyririo.jinlin.domain.broadcast.VentActorEntity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A neighbour as the neighbour list carries it, and as the detail and chat screens receive it
 * in an Intent. Uses the same keys as JinlinUserInfoEntity.
 */
public class JinlinEntities implements Serializable {

    private static final long serialVersionUID = 1L;

    private String username;
    private String nick;
    private String avatarUrl;
    private String sex;
    private String job;
    /**
     * A primitive, so it reads false when the data has no mobile_open key.
     */
    private boolean mobileOpen;
    /**
     * The accessors are named getiWant and setiWant; JSONField pins the key to i_want so bean
     * naming rules do not decide it.
     */
    private UserIwant iWant;
    private String tagServer;
    private String tagLive;
    private String tagHoroscope;
    private String city;
    private String area;
    private RegisterCommunity community;
    private String hometown;
    private String mobile;
    private String signature;
    private String address;

    /**
     * Copies what an Actor holds; city and area stay null.
     */
    public static JinlinEntities fromActor(Actor actor) {
        // Copies fifteen fields one by one; a field added to both this class and Actor has to be
        // added here as well. A null actor throws NullPointerException at the first getter.
        JinlinEntities entity = new JinlinEntities();
        entity.setUsername(actor.getUserName());
        entity.setNick(actor.getNickName());
        entity.setAvatarUrl(actor.getAvatorUrl());
        entity.setSex(actor.getSex());
        entity.setJob(actor.getJob());
        entity.setMobileOpen(actor.getMobileOpen());
        entity.setiWant(actor.getiWant());
        entity.setTagServer(actor.getTagServer());
        entity.setTagLive(actor.getTagLive());
        entity.setTagHoroscope(actor.getTagHoroscope());
        entity.setCommunity(actor.getCommunity());
        entity.setHometown(actor.getHometown());
        entity.setMobile(actor.getMobile());
        entity.setSignature(actor.getSignature());
        entity.setAddress(actor.getAddress());
        return entity;
    }

    /**
     * A vent's author has only username, nick and avatar; the rest is loaded by the detail
     * screen.
     */
    public static JinlinEntities fromVentActorEntity(VentActorEntity actor) {
        // Every other field, mobileOpen included, keeps its default: null or false.
        JinlinEntities entity = new JinlinEntities();
        entity.setUsername(actor.getUserName());
        entity.setNick(actor.getNick());
        entity.setAvatarUrl(actor.getAvatarUrl());
        return entity;
    }

    /**
     * Copies the profile of a JinlinUserEntity; area stays null, as the user entity has none.
     */
    public static JinlinEntities fromJinlinUserEntity(JinlinUserEntity user) {
        JinlinEntities entity = new JinlinEntities();
        entity.setUsername(user.getUserName());
        entity.setNick(user.getNickName());
        entity.setAvatarUrl(user.getAvatorUrl());
        entity.setSex(user.getSex());
        entity.setJob(user.getJob());
        entity.setMobileOpen(user.getMobileOpen());
        entity.setiWant(user.getiWant());
        entity.setTagServer(user.getTagServer());
        entity.setTagLive(user.getTagLive());
        // The user's horoscope getter feeds tagHoroscope; the names differ between the two
        // classes.
        entity.setTagHoroscope(user.getHoroscope());
        // City is copied here but not in fromActor, so a profile built from an Actor has no city.
        entity.setCity(user.getCity());
        entity.setCommunity(user.getCommunity());
        entity.setHometown(user.getHometown());
        entity.setMobile(user.getMobile());
        entity.setSignature(user.getSignature());
        entity.setAddress(user.getAddress());
        return entity;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Annotated on both getter and setter so writing and parsing JSON both use the avatar_url key.
     */
    @JSONField(name = "avatar_url")
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @JSONField(name = "avatar_url")
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Same rule as JinlinUserEntity: "" for a null or empty avatar, otherwise the 100x100
     * thumbnail query is appended.
     */
    public String getThumbnailAvatorUrl() {
        // Example: "a.jpg" gives "a.jpg?imageView2/1/w/100/h/100"; null or "" gives "", never
        // null.
        if (!TextUtils.isEmpty(avatarUrl)) {
            return avatarUrl + "?imageView2/1/w/100/h/100";
        }
        return "";
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Boolean-style getter name isMobileOpen; the annotation keeps the key mobile_open for both
     * directions.
     */
    @JSONField(name = "mobile_open")
    public boolean isMobileOpen() {
        return mobileOpen;
    }

    @JSONField(name = "mobile_open")
    public void setMobileOpen(boolean mobileOpen) {
        this.mobileOpen = mobileOpen;
    }

    @JSONField(name = "i_want")
    public UserIwant getiWant() {
        return iWant;
    }

    @JSONField(name = "i_want")
    public void setiWant(UserIwant iWant) {
        this.iWant = iWant;
    }

    @JSONField(name = "tag_server")
    public String getTagServer() {
        return tagServer;
    }

    @JSONField(name = "tag_server")
    public void setTagServer(String tagServer) {
        this.tagServer = tagServer;
    }

    @JSONField(name = "tag_live")
    public String getTagLive() {
        return tagLive;
    }

    @JSONField(name = "tag_live")
    public void setTagLive(String tagLive) {
        this.tagLive = tagLive;
    }

    @JSONField(name = "tag_horoscope")
    public String getTagHoroscope() {
        return tagHoroscope;
    }

    @JSONField(name = "tag_horoscope")
    public void setTagHoroscope(String tagHoroscope) {
        this.tagHoroscope = tagHoroscope;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * No factory sets area; only this setter or parsed data fills it.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public RegisterCommunity getCommunity() {
        return community;
    }

    public void setCommunity(RegisterCommunity community) {
        this.community = community;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
