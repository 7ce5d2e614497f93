// Stand-in for SQLCipher's SQLiteDatabaseHook: called before and after the key is applied to a
// connection that SQLiteOpenHelper opens.
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
