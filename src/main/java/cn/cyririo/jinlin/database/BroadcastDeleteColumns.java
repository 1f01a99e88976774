/*
 * Column map for BroadcastDeleteDao's table: one uuid TEXT column, with no primary key.
 */
package cn.cyririo.jinlin.database;

import java.util.LinkedHashMap;

/**
 * {@link BroadcastDeleteDao}数据库字段
 */
final class BroadcastDeleteColumns extends LinkedHashMap<String, String> {

    BroadcastDeleteColumns() {
        put("uuid", " TEXT ");
    }
}
