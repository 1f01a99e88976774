/*
 * Column definitions for message_table in CREATE order. from_user_obj and activity hold fastjson
 * text, is_anonymous holds 1 or 0, and MessageDao never writes id, so SQLite assigns it.
 */
package cn.cyririo.jinlin.database;

import java.util.LinkedHashMap;

final class MessageColumns extends LinkedHashMap<String, String> {
    MessageColumns() {
        put("id", " INTEGER  PRIMARY KEY ");
        put("user_id", " TEXT ");
        put("uuid", " TEXT ");
        put("time_stamp", " LONG ");
        put("from_user_obj", " TEXT ");
        put("from_user_id", " TEXT ");
        put("type", " TEXT ");
        put("title", " TEXT ");
        put("content", " TEXT ");
        put("activity", " TEXT ");
        put("is_anonymous", " INTEGER ");
    }
}
