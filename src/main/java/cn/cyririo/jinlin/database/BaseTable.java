/*
 * Base for the table DAOs: each subclass sets tableName and supplies a column map, and this class
 * turns them into CREATE TABLE and DROP TABLE statements. One static SQLiteOpenHelper is shared by
 * every subclass.
 */
package cn.cyririo.jinlin.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据表父类
 */
public abstract class BaseTable {

    /**
     * Static, so every table shares it; the DAO methods check it for null before touching the
     * database.
     */
    protected static SQLiteOpenHelper openHelper;

    protected String tableName;

    public static void setOpenHelper(SQLiteOpenHelper openHelper) {
        BaseTable.openHelper = openHelper;
    }

    protected abstract Map<String, String> getColumns();

    public void createTable(SQLiteDatabase database) {
        database.execSQL(buildCreateSql());
    }

    /**
     * Drops the table and creates it again.
     */
    public void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every row in the table is lost on any version change.
        database.execSQL(buildDropSql());
        createTable(database);
    }

    /**
     * Column order follows getColumns iteration order. Example: a map holding only uuid -> " TEXT
     * " on broadcastDelete_table gives "CREATE TABLE broadcastDelete_table (  uuid  TEXT  )". The
     * comma separator is added only between entries.
     */
    private String buildCreateSql() {
        StringBuilder b = new StringBuilder();
        b.append("CREATE TABLE ").append(tableName).append(" ( ");
        List<String> keys = new ArrayList<String>(getColumns().keySet());
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            b.append(" ").append(key).append(" ").append(getColumns().get(key));
            if (i < keys.size() - 1) {
                b.append(" , ");
            }
        }
        b.append(" )");
        return b.toString();
    }

    private String buildDropSql() {
        StringBuilder b = new StringBuilder();
        b.append("DROP TABLE IF EXISTS ").append(tableName);
        return b.toString();
    }
}
