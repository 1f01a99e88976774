/*
 * Caches each chat user's nick and avatar in user_chat_table, keyed by username, through a
 * singleton that uses BaseTable's shared open helper. save updates the row for a username or
 * inserts one, getByUsername reads it back and delete removes it.
 */
package cn.cyririo.jinlin.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.cyririo.jinlin.domain.ChatUserEntity;

import java.util.Map;

public class UserChatDao extends BaseTable {

    private static final String TAG = UserChatDao.class.getSimpleName();

    private static UserChatDao INSTANCE = new UserChatDao();

    private UserChatDao() {
        super();
        tableName = "user_chat_table";
    }

    public static UserChatDao getInstance() {
        return INSTANCE;
    }

    private static final Map<String, String> COLUMNS = new UserChatColumns();

    @Override
    protected Map<String, String> getColumns() {
        return COLUMNS;
    }

    public void delete(String username) {
        if (openHelper != null) {
            openHelper.getWritableDatabase().delete(tableName, "username = ?", new String[]{username});
        } else {
            Log.e(TAG, "sOpenHelper is null.");
        }
    }

    public boolean save(ChatUserEntity chatEntity) {
        boolean result = false;
        if (openHelper != null) {
            ContentValues values = new ContentValues();
            values.put("avartar", chatEntity.getUserAvatar());
            values.put("username", chatEntity.getUserName());
            values.put("nick", chatEntity.getUserNick());
            SQLiteDatabase db = openHelper.getWritableDatabase();
            // Rows with this username are updated first, and a new row is inserted only when none
            // changed, so saving through this method alone keeps one row per username.
            if (db.update(tableName, values, "username = ? ", new String[]{chatEntity.getUserName()}) < 1) {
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

    /**
     * Returns null when no row matches or no helper is set. Only avatar and nick are filled in
     * from the row.
     */
    public ChatUserEntity getByUsername(String username) {
        ChatUserEntity result = null;
        if (openHelper != null) {
            Cursor cursor = openHelper.getWritableDatabase().query(tableName, null, "username = ?", new String[]{username}, null, null, null);
            Log.i(TAG, "get recods count : " + cursor.getCount());
            cursor.moveToFirst();
            // Each matching row replaces result, so with several rows the last one read is
            // returned.
            while (!cursor.isAfterLast()) {
                result = new ChatUserEntity();
                result.setUserAvatar(cursor.getString(cursor.getColumnIndex("avartar")));
                result.setUserNick(cursor.getString(cursor.getColumnIndex("nick")));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            Log.e(TAG, "sOpenHelper is null.");
        }
        return result;
    }
}
