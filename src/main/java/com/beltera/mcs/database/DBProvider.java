/*
 * Exposes the DBHandler database as a ContentProvider. The standard query, insert, delete and
 * update methods return null or 0, so callers use the public getCursor and bulkInsert methods
 * instead. onCreate binds the shared DBHandler. getCursor runs a SQLiteQueryBuilder query on the
 * readable database and registers the URI for change notifications. bulkInsert writes an array of
 * rows in a single transaction and then notifies observers of that same URI. The string constants
 * name columns for card auth and alert settings.
 */
package com.beltera.mcs.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class DBProvider extends ContentProvider {
    public static final String UNKNOWN_COLUMNS = "Unknown columns: ";
    public static final String UN_SUPPORTED_URI = "Unsupported URI: ";
    public static final String IS_LATEST="isLatest";
    public static final String LAST_UPDATE_TIME="last_update_time";
    public static final String CREATE_TIME="create_time";
    public static final String CARD_REFERENCE_ID="card_reference_id";
    public static final String AND=" AND ";

    public static final String AUTH_ON_OFF_STATE="auth_on_off_state";
    public static final String AUTH_MAX_TXN_AMOUNT="auth_max_txn_amount";
    public static final String AUTH_MONTHLY_SPEND_THRESHOLD="auth_monthly_spend_threshold";
    public static final String AUTH_WEEKLY_SPEND_THRESHOLD="auth_weekly_spend_threshold";
    public static final String AUTH_MERCHANT_TYPE_BITMAP="auth_merchant_type_bitmap";
    public static final String AUTH_ENABLED_BITMAP="auth_enabled_bitmap";
    public static final String AUTH_TRANSACTION_TYPE_BITMAP="auth_transaction_type_bitmap";

    public static final String ALERT_MINIMUM_TRANS_AMOUNT="alert_minimum_trans_amount";
    public static final String ALERT_MONTHLY_SPEND_THRESHOLD="alert_monthly_spend_threshold";
    public static final String ALERT_WEEKLY_SPEND_THRESHOLD="alert_weekly_spend_threshold";
    public static final String ALERT_ALWAYS="alert_always";
    public static final String ALERT_ENABLED_BITMAP="alert_enabled_bitmap";
    public static final String ALERT_MERCHANT_TYPE_BITMAP="alert_merchant_type_bitmap";
    public static final String ALERT_TRANSACTION_TYPE_BITMAP="alert_transaction_type_bitmap";
    public static final String ALERT_ALLOWED_CHANNEL_BITMAP="allowed_channel_bitmap";

    /**
     * Package-private and set in onCreate; it stays null if onCreate has not run.
     */
    DBHandler dbHandler;
    private MCSLogger logger = new MCSLogger();
    @Override
    public boolean onCreate() {
        // The condition always holds, so onCreate always fetches the shared helper and reports
        // success only when it is non-null.
        if(Integer.parseInt("0")==0)
            dbHandler = DBHandler.getInstance(getContext());
        return dbHandler != null;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }


    /**
     * Passes null for groupBy and having. Any exception, including a null dbHandler or a failed
     * open, returns null instead of throwing, so callers must check for null.
     */
    public Cursor getCursor(SQLiteQueryBuilder queryBuilder, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try{
           SQLiteDatabase database=dbHandler.getReadableDatabase();
           Cursor cursor = queryBuilder.query(database,projection,selection,selectionArgs,null,null, sortOrder);

            if (cursor != null) {
                // Ties the cursor to the URI, so a notifyChange on that URI from bulkInsert
                // reaches the cursor's observers.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return cursor;
        }catch (Exception exception){
            return null;
        }
    }


    /**
     * When conflict is true, replace overwrites rows that clash on a unique constraint; otherwise
     * insertOrThrow is used. A row id of 0 or less throws, and the transaction then ends without
     * being marked successful, so earlier rows roll back. For example, with 3 rows where the
     * second fails, nothing is committed and the exception propagates. An empty array returns 0
     * without committing or notifying.
     */
    public int bulkInsert(Context context, String table, Uri uri,ContentValues [] cv, boolean conflict){
        // If dbHandler is unset this is null, and beginTransaction throws a NullPointerException.
        SQLiteDatabase sqLiteDatabase=getSQLiteDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            for (ContentValues contentValues : cv) {
                long _id;
                if (conflict) {
                    _id = sqLiteDatabase.replace(table, null, contentValues);
                } else {
                    _id = sqLiteDatabase.insertOrThrow(table, null, contentValues);
                }
                if (_id <= 0) throw new SQLException( StringDecoder.substring(175, "") + uri);
            }

            int count = cv.length;
            if (count > 0) {
                sqLiteDatabase.setTransactionSuccessful();
                context.getContentResolver().notifyChange(uri, null);
            }
            return count;
        }finally{
            // Always ends the transaction; the rows are committed only if setTransactionSuccessful
            // was reached.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Synchronized wrapper that never replaces existing rows. A NullPointerException, such as from
     * a null array or an unset dbHandler, returns 0; a SQLException still propagates.
     */
    public synchronized int bulkInsert(Context context, String table, Uri uri,ContentValues [] cv){
        try{
            return  bulkInsert(context, table,uri,cv,false);
        }catch(NullPointerException exception){
            return 0;
        }
    }


    @Override
    public String getType(Uri uri) {
        try{
            return getContext().getContentResolver().getType(android.provider.Settings.System.CONTENT_URI);
        }catch(NullPointerException exception){
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    /**
     * Returns the writable database, or null when dbHandler has not been set.
     */
    public SQLiteDatabase getSQLiteDatabase(){
        try{
            return dbHandler.getWritableDatabase();
        }catch(NullPointerException exception){
            return null;
        }
    }
}
