// Stand-in for SQLCipher's SQLiteConnection as a database hook receives it: runs a statement on
// the connection being opened, through android.database.sqlite.
package net.zetetic.database.sqlcipher;

import android.os.CancellationSignal;

public class SQLiteConnection {
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteConnection(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execute(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        if (bindArgs == null) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, bindArgs);
        }
    }
}
