/*
 * Opens one shared SQLCipher-encrypted database and builds its schema from the statements in
 * DatabaseQueryConstants. getInstance creates the helper on its first call, using the application
 * context. The constructor passes a password from OnDotCryptoUtils.decryptData on a string
 * resource, a version from an integer resource, and a hook that runs one statement on each
 * connection after keying. onOpen runs another statement on every open. onUpgrade runs one
 * statement per OndotTables value, clears a SharedPreferences file, then runs the schema creation
 * again.
 */
package com.beltera.mcs.database;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotCryptoUtils;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class DBHandler extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance and shared by every later caller.
     */
    private static DBHandler instance;

    /**
     * Holds the application context from getInstance; onUpgrade needs it to reach
     * SharedPreferences.
     */
    private Context context;
    private MCSLogger logger = new MCSLogger();

    /**
     * Private so that getInstance is the only way to build the helper.
     */
    private DBHandler(Context context) {
        super(
                context,
                StringDecoder.substring(5, ""),
                OnDotCryptoUtils.decryptData(context.getResources().getString(R.string.db_identifier), context, true),
                null,
                context.getResources().getInteger(R.integer.app_dbVersion_value),
                0,
                null,
                new SQLiteDatabaseHook() {
                    @Override
                    public void preKey(SQLiteConnection connection) {

                    }
                    @Override
                    public void postKey(SQLiteConnection connection) {
                        // Runs a statement on the connection once the key has been applied
                        connection.execute(StringDecoder.decode("", -25),null, null);
                    }
                },
                false);
        this.context = context;
        logger.debug(StringDecoder.substring(6, ""),StringDecoder.substring(3, ""));
    }

    /**
     * The Context argument is used only on the first call; later calls return the existing helper
     * no matter which context they pass.
     */
    public static DBHandler getInstance(Context context) {
        if(instance==null)
            instance = new DBHandler(context.getApplicationContext());
        return instance;
    }

    /**
     * Synchronized so that concurrent callers take turns on this helper's monitor while the
     * database is opened.
     */
    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * Runs the statements in array order. An exception stops the loop, so any statements after the
     * failing one are not run and the schema can be left partly built.
     */
    public void createdDB(SQLiteDatabase db) {
        try {
            DatabaseQueryConstants dbConstants = new DatabaseQueryConstants();
            String[] sqlStatements = dbConstants.getSqlStatements();

            for (int i = 0; i < sqlStatements.length; i++) {
                db.execSQL(sqlStatements[i]);
            }
        } catch (Exception e) {
            // Failures while creating the tables are ignored
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        if(sqLiteDatabase!=null) {
            try {
                createdDB(sqLiteDatabase);
                // createdDB catches its own exceptions, so this success message is logged even if
                // a statement failed.
                logger.debug(StringDecoder.substring(3, ""), StringDecoder.substring(1911, ""));
            } catch (Exception e) {
                new MCSLogger().error( StringDecoder.substring(205, ""), e.getMessage());
            }
        }
        // Logged whether or not the database was null.
        logger.debug(StringDecoder.substring(6, ""), StringDecoder.substring(16, "")+sqLiteDatabase);
    }

    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        // The parent's onOpen runs first; this extra statement then runs on every open, after
        // onCreate or onUpgrade.
        super.onOpen(sqLiteDatabase);
        sqLiteDatabase.execSQL(StringDecoder.substring(116, ""));
        logger.debug(StringDecoder.substring(-38, ""), StringDecoder.substring(99, "")+sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Every upgrade runs the same steps whatever the old and new versions are: one statement
        // per table, then the preferences are cleared, then the tables are created again.
        for (OndotTables ondotTables: OndotTables.values()) {
            sqLiteDatabase.execSQL(StringDecoder.substring(1159, "")+ondotTables);
        }

        // commit writes synchronously, so the preferences are already cleared before createdDB
        // runs.
        context.getSharedPreferences( StringDecoder.substring(4, ""), Context.MODE_PRIVATE).edit().clear().commit();
        try {
            createdDB(sqLiteDatabase);
        } catch (Exception e) {
            logger.error( StringDecoder.substring(4, ""), e.getMessage());
        }
    }
}
