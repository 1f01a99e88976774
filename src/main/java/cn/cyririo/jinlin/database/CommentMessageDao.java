/*
 * Persists PushNotification messages in comment_message_table, one row per push_id, and reads them
 * back for the signed-in user. save, saveAll and update2 copy the same fields into ContentValues
 * and match rows by push_id; save and saveAll insert when no row was updated, while update2 never
 * inserts. Before writing, each looks up the stored flag with getReadState, so a message already
 * read stays read. Reads, the unread count, markAllRead and getReadState are limited to rows whose
 * belongToUsername equals JinlinUserEntity.getMe().getUserName(), while writes and delete match
 * push_id alone.
 */
package cn.cyririo.jinlin.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.PushNotification;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CommentMessageDao extends BaseTable {

    private static final String TAG = CommentMessageDao.class.getSimpleName();

    /**
     * Assigned before COLUMNS; the constructor only sets tableName, so the order does no harm.
     */
    private static CommentMessageDao INSTANCE = new CommentMessageDao();

    private CommentMessageDao() {
        super();
        tableName = "comment_message_table";
    }

    public static CommentMessageDao getInstance() {
        return INSTANCE;
    }

    private static final Map<String, String> COLUMNS = new CommentMessageColumns();

    @Override
    protected Map<String, String> getColumns() {
        return COLUMNS;
    }

    /**
     * Matches push_id across every user's rows.
     */
    public void delete(String push_id) {
        if (openHelper != null) {
            openHelper.getWritableDatabase().delete(tableName, "push_id = ?", new String[]{push_id});
        } else {
            Log.e(TAG, "sOpenHelper is null.");
        }
    }

    /**
     * Upsert: updates rows with this push_id and inserts only if none matched. A stored "1" is
     * copied into the message, as in saveAll. is_read is written as "0" only when the message has
     * no read flag. Otherwise the column is left out, so an update keeps the stored value and an
     * insert leaves it null.
     */
    public boolean save(PushNotification message) {
        boolean result = false;
        if (openHelper != null) {
            ContentValues values = new ContentValues();
            values.put("push_id", message.getPushId());
            values.put("avatar_url", message.getAvatarUrl());
            values.put("background_color", message.getBackgroundColor());
            values.put("belongToUsername", message.getBelongToUsername());
            values.put("content", message.getContent());
            values.put("time_stamp", message.getCreated());
            values.put("image_url", message.getImageUrl());
            values.put("info", message.getInfo());
            values.put("nick", message.getNick());
            values.put("noread_num", message.getNoreadNum());
            values.put("type", message.getType());
            values.put("username", message.getUsername());
            values.put("uuid", message.getUuid());
            values.put("vent_content", message.getVentContent());
            values.put("inner_info", message.getInnerInfo());

            // Only a stored "1" is copied. getReadState looks only at the current user's row, so a
            // row saved under another belongToUsername does not count.
            if ("1".equals(getReadState(message.getPushId()))) {
                message.setIsRead("1");
            }
            if (TextUtils.isEmpty(message.getIsRead())) {
                values.put("is_read", "0");
            }
            SQLiteDatabase db = openHelper.getWritableDatabase();
            // update returns the number of rows changed. For a push_id seen for the first time it
            // is 0, so the row is inserted; if several rows share the push_id, all of them are
            // updated.
            if (db.update(tableName, values, "push_id = ? ", new String[]{message.getPushId()}) < 1) {
                // insert returns -1 on failure and a row id otherwise.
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
     * Works like save but always writes is_read and returns nothing. Each message gets its own
     * update-or-insert, with no transaction, and failed inserts are ignored. messages must not be
     * null.
     */
    public void saveAll(List<PushNotification> messages) {
        if (openHelper != null) {
            for (PushNotification message : messages) {
                ContentValues values = new ContentValues();
                values.put("push_id", message.getPushId());
                values.put("avatar_url", message.getAvatarUrl());
                values.put("background_color", message.getBackgroundColor());
                values.put("belongToUsername", message.getBelongToUsername());
                values.put("content", message.getContent());
                values.put("time_stamp", message.getCreated());
                values.put("image_url", message.getImageUrl());
                values.put("info", message.getInfo());
                values.put("nick", message.getNick());
                values.put("noread_num", message.getNoreadNum());
                values.put("type", message.getType());
                values.put("username", message.getUsername());
                values.put("uuid", message.getUuid());
                values.put("inner_info",message.getInnerInfo());
                values.put("vent_content", message.getVentContent());
                // The read flag can only move from "0" to "1" here: a stored "1" overrides an
                // incoming "0", while an incoming "1" overwrites a stored "0".
                if ("1".equals(getReadState(message.getPushId()))){
                    message.setIsRead("1");
                }
                if (TextUtils.isEmpty(message.getIsRead())) {
                    values.put("is_read", "0");
                } else {
                    values.put("is_read", message.getIsRead());
                }
                SQLiteDatabase db = openHelper.getWritableDatabase();
                if (db.update(tableName, values, "push_id = ? ", new String[]{message.getPushId()}) < 1) {
                    db.insert(tableName, null, values);
                }

            }

        }
    }

    /**
     * Updates the row with this push_id and returns false when none exists. Unlike save it never
     * inserts, and like saveAll it always writes is_read.
     */
    public boolean update2(PushNotification message) {
        boolean result = false;
        if (openHelper != null) {
            ContentValues values = new ContentValues();
            values.put("push_id", message.getPushId());
            values.put("avatar_url", message.getAvatarUrl());
            values.put("belongToUsername", message.getBelongToUsername());
            values.put("background_color", message.getBackgroundColor());
            values.put("content", message.getContent());
            values.put("time_stamp", message.getCreated());
            values.put("image_url", message.getImageUrl());
            values.put("info", message.getInfo());
            values.put("nick", message.getNick());
            values.put("noread_num", message.getNoreadNum());
            values.put("type", message.getType());
            values.put("username", message.getUsername());
            values.put("uuid", message.getUuid());
            values.put("vent_content", message.getVentContent());
            values.put("inner_info",message.getInnerInfo());

            if ("1".equals(getReadState(message.getPushId()))) {
                message.setIsRead("1");
            }
            if (TextUtils.isEmpty(message.getIsRead())) {
                values.put("is_read", "0");
            } else {
                values.put("is_read", message.getIsRead());
            }
            if (openHelper.getWritableDatabase().update(tableName, values, "push_id = ?", new String[]{message.getPushId()}) > 0) {
                result = true;
            } else {
                result = false;
            }

        } else {
            Log.e(TAG, "sOpenHelper is null.");
            result = false;
        }
        return result;
    }


    /**
     * Returns null when no helper is set; otherwise returns a list, possibly empty, of the current
     * user's messages, newest first.
     */
    public List<PushNotification> getAll() {
        List<PushNotification> result = null;
        if (openHelper != null) {
            result = new LinkedList<PushNotification>();
            // Rows are sorted by time_stamp ascending here and reversed after the loop, so
            // timestamps 100, 300, 200 come out as 300, 200, 100.
            Cursor cursor = openHelper.getWritableDatabase().query(tableName, null, "belongToUsername=?", new String[]{JinlinUserEntity.getMe().getUserName()}, null, null, "time_stamp");
            Log.i(TAG, "get recods count : " + cursor.getCount());
            // On an empty cursor isAfterLast is already true, so the loop is skipped and the list
            // stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PushNotification message = new PushNotification();
                message.setAvatarUrl(cursor.getString(cursor.getColumnIndex("avatar_url")));
                message.setBackgroundColor(cursor.getString(cursor.getColumnIndex("background_color")));
                message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                // time_stamp is read with getLong to rebuild the created time that the writers
                // stored.
                message.setCreated(cursor.getLong(cursor.getColumnIndex("time_stamp")));
                message.setBelongToUsername(cursor.getString(cursor.getColumnIndex("belongToUsername")));
                message.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
                message.setInfo(cursor.getString(cursor.getColumnIndex("info")));
                message.setNick(cursor.getString(cursor.getColumnIndex("nick")));
                message.setNoreadNum(cursor.getString(cursor.getColumnIndex("noread_num")));
                message.setPushId(cursor.getString(cursor.getColumnIndex("push_id")));
                message.setType(cursor.getString(cursor.getColumnIndex("type")));
                message.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                message.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
                message.setVentContent(cursor.getString(cursor.getColumnIndex("vent_content")));
                message.setIsRead(cursor.getString(cursor.getColumnIndex("is_read")));
                message.setInnerInfo(cursor.getString(cursor.getColumnIndex("inner_info")));
                result.add(message);
                cursor.moveToNext();
            }
            cursor.close();
            Collections.reverse(result);
        } else {
            Log.e(TAG, "sOpenHelper is null.");
        }
        return result;
    }

    public int getUnreadCount() {
        int count = 0;
        if (openHelper != null) {
            // Counts only rows whose is_read is exactly "0", so rows holding "1" or no value are
            // left out. count(*) always yields one row.
            Cursor cursor = openHelper.getWritableDatabase().rawQuery("select count(*) from " + " " + tableName + " " + "where is_read = ? and belongToUsername =?", new String[]{"0",JinlinUserEntity.getMe().getUserName()});
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
                cursor.close();
            }
        }
        return count;
    }

    public void markAllRead() {
        if (openHelper != null) {
            SQLiteDatabase db = openHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            // The integer 1 is stored as "1" because the column has TEXT affinity, which is the
            // value the "1".equals checks in the writers compare against.
            values.put("is_read", 1);
            // Marks every row of the current user, not one push_id.
            db.update(tableName, values, "belongToUsername =? ",new String[]{JinlinUserEntity.getMe().getUserName()});
        }
    }

    /**
     * Returns the current user's stored is_read for this push_id, or "0" when no row matches or no
     * helper is set. With several matching rows, the first row's value is used.
     */
    public String getReadState(String push_id) {
        String count = "0";
        if (openHelper != null) {
            Cursor cursor = openHelper.getWritableDatabase().rawQuery("select is_read from " + tableName + " " + "where push_id = ? and " +
                    " belongToUsername =?", new String[]{push_id,JinlinUserEntity.getMe().getUserName()});
            if (cursor.moveToFirst()) {
                count = cursor.getString(cursor.getColumnIndex("is_read"));
            }
            cursor.close();
        }
        return count;
    }

}
