/*
 * A content provider over the single click-to-call table. Every operation first checks that the
 * URI matches that table's path, then inserts, bulk-inserts, queries or deletes through the base
 * class's database handler. Inserts and deletes then notify the URI's observers. The authority is
 * read from the manifest when the class loads, and the URI matcher and CONTENT_URI are both built
 * from it.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.MCSApplicationInstance;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * Serves the click-to-call rows that ClickToCallOperation stores from the server's response and
 * the card list loads.
 */
public class ClickToCallProvider extends DBProvider {

    protected static final String AUTHORITY = resolveAuthority();

    private static String resolveAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(),
                    ClickToCallProvider.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    protected static final String BASE_PATH = OndotTables.CLICK_TO_CALL.getName();

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH);

    /**
     * The only match code; checkUri rejects every URI that does not map to it.
     */
    private static final int CLICK_TO_CALL = 1;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(AUTHORITY, BASE_PATH, CLICK_TO_CALL);
    }

    private void checkUri(Uri uri) {
        // Every public operation calls this first, so a URI for another table, or one with a row
        // id appended to the path, throws IllegalArgumentException.
        if (uriMatcher.match(uri) != CLICK_TO_CALL) {
            throw new IllegalArgumentException(UN_SUPPORTED_URI + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);
        long id = dbHandler.getWritableDatabase().insert(BASE_PATH, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // Appends the new row id, so row 7 gives CONTENT_URI/7.
        return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        checkUri(uri);
        return bulkInsert(getContext(), BASE_PATH, uri, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        checkUri(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(BASE_PATH);
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        int rowsDeleted = db.delete(BASE_PATH, selection, selectionArgs);
        // Observers are notified even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }
}
