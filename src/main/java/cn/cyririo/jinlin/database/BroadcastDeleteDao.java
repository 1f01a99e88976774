/*
 * Keeps a set of uuids in broadcastDelete_table through a singleton using the shared openHelper:
 * insertUuid adds one, hasUuid tests membership and delete removes it. Without an open helper each
 * call logs an error and returns false or does nothing.
 */
package cn.cyririo.jinlin.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.util.Map;

/**
 * 已删除的消息uuid
 */
public class BroadcastDeleteDao extends BaseTable{

    private static final String TAG = BroadcastDeleteDao.class.getSimpleName();

    /**
     * Built before COLUMNS is assigned, which works because the constructor does not read COLUMNS.
     */
    private static BroadcastDeleteDao INSTANCE = new BroadcastDeleteDao();

    private BroadcastDeleteDao() {
        super();
        tableName = "broadcastDelete_table";
    }

    public static BroadcastDeleteDao getInstance() {
        return INSTANCE;
    }

    private static final Map<String, String> COLUMNS = new BroadcastDeleteColumns();

    @Override
    protected Map<String, String> getColumns() {
        return COLUMNS;
    }

    public void delete(String uuid) {
        if (openHelper != null) {
            // Removes every row holding this uuid, duplicates included.
            openHelper.getWritableDatabase().delete(tableName, "uuid = ?", new String[]{uuid});
        } else {
            Log.e(TAG, "sOpenHelper is null.");
        }
    }

    public boolean insertUuid(String uuid) {
        boolean result = false;
        if (openHelper != null) {
            ContentValues values = new ContentValues();
            values.put("uuid", uuid);
            // insert returns -1 on failure, so any non-negative row id counts as success. The
            // column has no unique constraint, so repeating a uuid adds another row.
            if (openHelper.getWritableDatabase().insert(tableName, null, values) >= 0) {
                result = true;
            }
        } else {
            Log.e(TAG, "sOpenHelper is null.");
            result = false;
        }
        return result;
    }

    public boolean hasUuid(String uuid) {
        boolean result = false;
        if (openHelper != null) {
            ContentValues values = new ContentValues();
            values.put("uuid", uuid);

            Cursor cursor = openHelper.getWritableDatabase().query(tableName, null, "uuid=?",new String[]{uuid}, null, null, null);


            try {
                // True exactly when at least one row matches.
                result = cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        } else {
            Log.e(TAG, "sOpenHelper is null.");
            result = false;
        }
        return result;
    }
}
