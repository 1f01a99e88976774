/*
 * Stores Message objects in message_table, one row per receiving user_id, sender user name and
 * type description, so a newer message of the same kind from the same sender replaces the older
 * row. delete removes rows by uuid instead.
 */
package cn.cyririo.jinlin.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.cyririo.jinlin.domain.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Map;

public class MessageDao extends BaseTable {

    private static final String TAG = MessageDao.class.getSimpleName();

    private static MessageDao INSTANCE = new MessageDao();

    private MessageDao() {
        super();
        tableName = "message_table";
    }

    public static MessageDao getInstance() {
        return INSTANCE;
    }

    private static final Map<String, String> COLUMNS = new MessageColumns();

    @Override
    protected Map<String, String> getColumns() {
        return COLUMNS;
    }

    public void delete(String uuid) {
        if (openHelper != null) {
            openHelper.getWritableDatabase().delete(tableName, "uuid = ?", new String[]{uuid});
        } else {
            Log.e(TAG, "sOpenHelper is null.");
        }
    }

    public boolean save(String user_id, Message message) {
        boolean result = false;
        if (openHelper != null) {
            ContentValues values = new ContentValues();
            values.put("user_id", user_id);
            values.put("uuid", message.getUuid());
            values.put("time_stamp", message.getCreatedTime());
            // getFromUser() and getType() are dereferenced here and in the update key, so both
            // must be non-null.
            values.put("from_user_id", message.getFromUser().getUserName());
            // WriteClassName adds the class name to the JSON so fastjson can parse it back to the
            // same concrete type.
            values.put("from_user_obj", JSON.toJSONString(message.getFromUser(),SerializerFeature.WriteClassName));
            values.put("type", message.getType().getDescription());
            values.put("title", message.getTitle());
            values.put("content", message.getContent());
            values.put("activity", JSON.toJSONString(message.getActivity(),SerializerFeature.WriteClassName));
            // The boolean is stored as 1 or 0 in the INTEGER column.
            values.put("is_anonymous", message.isIsAnonymous() ? 1 : 0);

            SQLiteDatabase db = openHelper.getWritableDatabase();
            // Example: a second message to user_id "u1" from sender "a" with the same type
            // description updates the existing row, replacing its uuid, content and time, and
            // returns true without inserting.
            if (db.update(tableName, values, "user_id = ? AND from_user_id = ? AND type = ?", new String[]{user_id, message.getFromUser().getUserName(), message.getType().getDescription()}) < 1) {
                // insert returns -1 on failure.
                if (db.insert(tableName, null, values) >= 0) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = true;
            }
        } else {
            Log.e(TAG, "sOpenHelper is null.");
            result = false;
        }
        return result;
    }
}
