/*
 * Opens jinlin.db at schema version 7 and, when constructed, becomes the open helper shared by
 * every BaseTable DAO; until one is built, the DAOs log and do nothing. onCreate creates the four
 * tables, and onUpgrade drops and recreates each of them.
 */
package cn.cyririo.jinlin.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JinlinDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes existing installs run onUpgrade, which drops all four tables and their
     * data.
     */
    private static final int VERSION = 7;

    private static final String DATABASE_NAME = "jinlin.db";

    public JinlinDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        BaseTable.setOpenHelper(this);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        CommentMessageDao.getInstance().createTable(sqLiteDatabase);
        UserChatDao.getInstance().createTable(sqLiteDatabase);
        BroadcastDeleteDao.getInstance().createTable(sqLiteDatabase);
        MessageDao.getInstance().createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        CommentMessageDao.getInstance().upgradeTable(sqLiteDatabase, oldVersion, newVersion);
        UserChatDao.getInstance().upgradeTable(sqLiteDatabase, oldVersion, newVersion);
        BroadcastDeleteDao.getInstance().upgradeTable(sqLiteDatabase, oldVersion, newVersion);
        MessageDao.getInstance().upgradeTable(sqLiteDatabase, oldVersion, newVersion);
    }
}
