/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseHook: called around the keying of a
 * database when it is opened (see SQLiteOpenHelper in this folder).
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
