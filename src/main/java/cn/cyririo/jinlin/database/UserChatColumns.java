/*
 * Column definitions for user_chat_table. UserChatDao writes username, nick and avartar and never
 * writes id or time_stamp.
 */
package cn.cyririo.jinlin.database;

import java.util.LinkedHashMap;

final class UserChatColumns extends LinkedHashMap<String, String> {
    UserChatColumns() {
        put("id", " INTEGER  PRIMARY KEY ");
        put("username", " TEXT ");
        put("nick", " TEXT ");
        put("time_stamp", " LONG ");
        put("avartar", " TEXT ");
    }
}
