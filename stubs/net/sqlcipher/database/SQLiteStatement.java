/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteStatement: a compiled statement of the
 * platform's SQLite (see SQLiteDatabase in this folder).
 */
package net.sqlcipher.database;

public class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement platform;

    SQLiteStatement(android.database.sqlite.SQLiteStatement platform) {
        this.platform = platform;
    }

    public void execute() {
        platform.execute();
    }

    public void close() {
        platform.close();
    }
}
