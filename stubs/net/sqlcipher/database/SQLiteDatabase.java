/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase. SQLCipher's native library cannot be
 * loaded on the JVM that runs the app under Robolectric, so this class hands each call on to the
 * platform's SQLite database (android.database.sqlite), without encryption. Only the members the
 * project calls are here.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.Cursor;

public class SQLiteDatabase {

    public static final int CONFLICT_REPLACE = android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

    /** The factory that the open helper may be given; the project passes null. */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase platform;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase platform) {
        this.platform = platform;
    }

    public void rawExecSQL(String sql) {
        platform.execSQL(sql);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(platform.compileStatement(sql));
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return platform.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return platform.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return platform.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return platform.delete(table, whereClause, whereArgs);
    }

    public boolean isDbLockedByCurrentThread() {
        return platform.isDbLockedByCurrentThread();
    }

    public boolean isDbLockedByOtherThreads() {
        return platform.isDbLockedByOtherThreads();
    }

    public void close() {
        platform.close();
    }
}
