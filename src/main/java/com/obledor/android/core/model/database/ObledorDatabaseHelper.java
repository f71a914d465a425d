/*
 * Opens and keeps one SQLCipher-encrypted SQLite database named obledor_demo, and defines its
 * three tables: config, cache and customLogin. The constructor opens the writable database at once
 * with the passphrase from getAppText(), so SQLiteOpenHelper runs onCreate or onUpgrade then. The
 * resulting handle is kept in a field that awaitDatabase and obtainDatabase both return. onUpgrade
 * drops each table and calls onCreate, which goes through createTables to compile and run the
 * three CREATE TABLE statements.
 */
package com.obledor.android.core.model.database;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.LogUtils;

import java.util.Arrays;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

public class ObledorDatabaseHelper extends SQLiteOpenHelper {


    /**
     * Single handle opened in the constructor; every caller of awaitDatabase or obtainDatabase
     * shares this same object.
     */
    private SQLiteDatabase database;

    // Migrates databases created with older SQLCipher versions once the key is set
    static SQLiteDatabaseHook cipherHook = new SQLiteDatabaseHook() {
        public void preKey(SQLiteDatabase database) {
        }

        public void postKey(SQLiteDatabase database) {
            database.rawExecSQL("PRAGMA cipher_migrate");
        }
    };

    public ObledorDatabaseHelper() {

        // Passes the database name, the schema version from DatabaseConsts and the hook; a null
        // cursor factory leaves SQLCipher's default one in use.
        super(CoreApplicationClass.getInstance().getApplicationContext(), "obledor_demo", null, DatabaseConsts.DATABASE_VERSION, cipherHook);

        // Opening here rather than on first use means any failure to open, key or create the
        // database is thrown from this constructor.
        database = super.getWritableDatabase(CoreApplicationClass.getInstance().getAppText());

    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the shared handle when the garbage collector finalizes the helper, before the
        // superclass clean-up runs.
        database.close();

        super.finalize();
    }

    /**
     * Loops without sleeping until no other thread holds the database lock, then returns the
     * shared handle; obtainDatabase does exactly the same.
     */
    public SQLiteDatabase awaitDatabase() {

        while (database.isDbLockedByOtherThreads()) ;

        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createTables(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Whatever the old and new version numbers are, every upgrade discards stored data: config
        // entries, cached objects and saved logins are all rebuilt empty.
        LogUtils.w(ObledorDatabaseHelper.class.getName(),
                String.format("Upgrading database from version %s to %s, which will destroy all old data", oldVersion, newVersion));

        final List<String> tableNames = Arrays.asList("cache",
                "config",
                "customLogin"
        );

        // DROP TABLE IF EXISTS lets this run even when a table never existed in the old version,
        // and each statement is closed in finally even if its execute throws.
        for (String tableName : tableNames) {
            final String sql = String.format("DROP TABLE IF EXISTS %s", tableName);
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                statement.execute();
            } finally {
                statement.close();
            }
        }

        // Rebuilds the schema with the same statements as a fresh install.
        onCreate(database);
    }

    /**
     * Compiles all three statements first, then executes them in the order config, cache,
     * customLogin; the finally block closes all three even if one execute throws.
     */
    public void createTables(SQLiteDatabase database) {
        final SQLiteStatement configStatement = createConfigTableStatement(database);
        final SQLiteStatement cacheStatement = createCacheTableStatement(database);
        final SQLiteStatement customLoginStatement = createCustomLoginTableStatement(database);

        try {
            configStatement.execute();
            cacheStatement.execute();
            customLoginStatement.execute();
        } finally {
            configStatement.close();
            cacheStatement.close();
            customLoginStatement.close();
        }
    }

    public SQLiteDatabase obtainDatabase() {

        while (database.isDbLockedByOtherThreads()) ;

        return database;
    }

    private SQLiteStatement createConfigTableStatement(SQLiteDatabase database) {
        // Produces CREATE TABLE IF NOT EXISTS config(key TEXT PRIMARY KEY, value TEXT); so each
        // key holds at most one value.
        final String sql = String.format("CREATE TABLE IF NOT EXISTS %s(%s TEXT PRIMARY KEY, %s TEXT);",
                "config",
                "key",
                "value");

        return database.compileStatement(sql);
    }

    private SQLiteStatement createCustomLoginTableStatement(SQLiteDatabase database) {
        // Each customLogin row is keyed by an INTEGER PRIMARY KEY id, which SQLite uses as the
        // rowid, and keeps the profile image as a BLOB.
        final String sql = String.format("CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY, %s TEXT, %s TEXT, %s TEXT, %s BLOB );",
                "customLogin",
                "id",
                "contractNumber",
                "username",
                "loginAccessCodeType",
                "imageProfile"
        );

        return database.compileStatement(sql);
    }

    private SQLiteStatement createCacheTableStatement(SQLiteDatabase database) {
        // Each cache row maps a text key to an object stored as a BLOB and an integer timestamp.
        final String sql = String.format("CREATE TABLE IF NOT EXISTS %s(%s TEXT PRIMARY KEY, %s BLOB, %s INTEGER);",
                "cache",
                "key",
                "object",
                "timestamp");
        return database.compileStatement(sql);
    }
}
