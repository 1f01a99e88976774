/*
 * Column definitions for comment_message_table, in the order CREATE TABLE emits them. id is the
 * INTEGER PRIMARY KEY and CommentMessageDao never writes it, so SQLite assigns it. is_read holds
 * the read flag as text.
 */
package cn.cyririo.jinlin.database;

import java.util.LinkedHashMap;

final class CommentMessageColumns extends LinkedHashMap<String, String> {
    CommentMessageColumns() {
        put("id", " INTEGER  PRIMARY KEY ");
        put("push_id", " TEXT ");
        put("username", " TEXT ");
        put("nick", " TEXT ");
        put("time_stamp", " LONG ");
        put("avatar_url", " TEXT ");
        put("vent_content", " TEXT ");
        put("uuid", " TEXT ");
        put("belongToUsername", " TEXT ");
        put("type", " TEXT ");
        put("content", " TEXT ");
        put("image_url", " TEXT ");
        put("noread_num", " TEXT ");
        put("background_color", " TEXT ");
        put("info", " TEXT ");
        put("is_read", " TEXT ");
        put("inner_info", " TEXT ");
    }
}
