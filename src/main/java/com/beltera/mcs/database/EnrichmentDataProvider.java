/*
 * Exposes one transaction-enrichment table of a SQLCipher database as a content provider, using
 * the inherited dbHandler for connections. A UriMatcher turns each incoming URI into a code, and
 * each operation switches on that code, throwing IllegalArgumentException for codes it does not
 * handle. Inserts use replace semantics, and bulk inserts run inside one transaction. Queries
 * check the requested columns and are restricted to the current subscriber before rows are read.
 * Delete, insert, update and a completed bulkInsert notify observers registered on the URI passed
 * in.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 *  Database Table utilities for enrichment data transaction history
 */
public class EnrichmentDataProvider extends DBProvider {

    // Database fields
    public static final String TRANSACTION_REFERENCE_ID = "";
    public static final String ENRICHMENT_DATA = "";
    public static final String LAST_UPATE_TIME = "";
    public static final String USER_FEEDBACK_PROVIDED = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    /**
     * Resolved once at class load and may be null if the lookup fails, and CONTENT_URI and the
     * matcher registrations below are built from whatever value it holds.
     */
    protected static final String AUTHORITY = loadAuthority();
    protected static final String BASE_PATH = OndotTables.TRANSACTION_ENRICHMENT_DATA.getName();
    public static final Uri CONTENT_URI = Uri.parse(StringDecoder.substring(8, "") + AUTHORITY + "" + BASE_PATH);
    /**
     * These codes must stay distinct because every operation switches on them, and any URI the
     * matcher does not recognise returns UriMatcher.NO_MATCH, which falls to the default branch.
     */
    public static final int TRANSACTION_REF_ID = 1;
    public static final int ALL_TRANSACTIONS = 3;
    public static final int SINGLE_TRANSACTION_ID = 2;

    // used for the UriMatcher
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        // The static block relies on AUTHORITY and BASE_PATH being assigned first, which Java
        // guarantees because static initialisers run in textual order.
        uriMatcher.addURI(AUTHORITY, BASE_PATH, TRANSACTION_REF_ID);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(137, ""), ALL_TRANSACTIONS);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(-11, ""), SINGLE_TRANSACTION_ID);
    }

    /**
     * Get current content authority.
     * @return Authority or null
     */
    private static String loadAuthority() {
        String authority;
        try {
            // A RuntimeException is caught so that a failed lookup leaves the authority null
            // instead of failing class initialisation.
            authority = ContentProviderUtility.getAuthority(
                    MCSApplicationInstance.getInstance(), EnrichmentDataProvider.class);
        } catch (RuntimeException e) {
            authority = null;
        }

        return authority;
    }

    /**
     * A null projection skips the check, so all columns stay allowed. Otherwise both arrays are
     * turned into sets, so duplicates are ignored, and a single requested column missing from the
     * list throws with the whole projection in the message.
     */
    private void checkProjection(String[] projection) {
        String[] available = { StringDecoder.replace("", 3),
                StringDecoder.replace("", 273),
                StringDecoder.replace("", 6),
                StringDecoder.replace("", 1007),
                StringDecoder.replace("", 6),
                StringDecoder.replace("", -9) };
        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(available));

            // Check if all columns which are requested are available
            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException(
                        StringDecoder.replace("", 109) + Arrays.toString(projection));
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsDeleted = 0;
        switch (uriType) {
            case TRANSACTION_REF_ID:
                // With a null or empty selection, SQLite deletes every row in the table.
                rowsDeleted = sqlDB.delete(OndotTables.TRANSACTION_ENRICHMENT_DATA.getName(), selection, selectionArgs);
                break;
            case SINGLE_TRANSACTION_ID:
                // The id is taken from the last path segment and never checked as a number, so any
                // trailing text is bound as the argument.
                String id = uri.getLastPathSegment();
                String[] delArgs = new String[]
                        {
                                id
                        };

                // With no caller selection, a fixed clause is used and the id is its only
                // argument. Otherwise the caller's selection is extended with more text and the id
                // is combined with the caller's arguments by OnDotAppUtils.addToStringArray.
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted =
                            sqlDB.delete(OndotTables.TRANSACTION_ENRICHMENT_DATA.getName(),
                                    StringDecoder.substring(-24, ""),
                                    delArgs);
                } else {
                    rowsDeleted = sqlDB.delete(OndotTables.TRANSACTION_ENRICHMENT_DATA.getName(),
                            selection + StringDecoder.replace("", 104) + StringDecoder.replace("", -9) + StringDecoder.replace("", 5),
                            OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            default:
                throw new IllegalArgumentException(
                        StringDecoder.substring(189, "") + uri);
        }
        // Observers are notified even when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        long id = 0;
        switch (uriType) {
            case TRANSACTION_REF_ID:
                // replace overwrites a row whose unique key conflicts instead of failing. On error
                // it returns -1, which then ends up in the returned URI.
                id = sqlDB.replace(OndotTables.TRANSACTION_ENRICHMENT_DATA.getName(),
                        null, values);
                break;
            default:
                throw new IllegalArgumentException(
                        StringDecoder.substring(-62, "") + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The result is built from BASE_PATH and not CONTENT_URI, so it has no scheme or
        // authority.
        return Uri.parse(BASE_PATH + "" + id);
    }

    /**
     * The method is synchronized so that two bulk inserts do not interleave. It skips URI
     * matching, so rows always go into the enrichment table whatever URI is passed.
     */
    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values)
    {
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        db.beginTransaction();

        int count;
        try
        {
            for (ContentValues v : values)
            {
                long id = db.replace(OndotTables.TRANSACTION_ENRICHMENT_DATA.getName(), null, v);

                // If any row fails, the loop throws and the finally block ends the transaction
                // without marking it successful, which rolls back every row. For example, with
                // three values where the second fails, none are kept and no notification is sent.
                if (id <= 0)
                {
                    throw new SQLException(StringDecoder.replace("", 3) + uri);
                }
            }
            count = values.length;
            // An empty array returns 0. The transaction is simply ended without being marked
            // successful, and observers are still notified.
            if (count > 0)
            {
                db.setTransactionSuccessful();
            }
        }
        finally
        {
            db.endTransaction();
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder)
    {
        // Uisng SQLiteQueryBuilder instead of query() method
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // The projection is validated before any database work, so a bad column fails fast.
        checkProjection(projection);
        queryBuilder.setTables(OndotTables.TRANSACTION_ENRICHMENT_DATA.getName());

        // make sure query always returns data only for the logged in ID
        StringBuilder userIdRestriction = new StringBuilder();
        // The subscriber credential is joined directly into the WHERE text and not bound as an
        // argument.
        userIdRestriction.append(StringDecoder.replace("", 5));
        userIdRestriction.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());
        userIdRestriction.append("");
        // SQLiteQueryBuilder combines text added by appendWhere with the caller's selection using
        // AND, so a caller cannot widen the result beyond the current subscriber.
        queryBuilder.appendWhere(userIdRestriction.toString());

        // Only the base-path code is served, so single-row and other registered URIs are rejected
        // here even though delete and update accept the single-row form.
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case TRANSACTION_REF_ID:
                break;
            default:
                throw new IllegalArgumentException(
                        StringDecoder.replace("", 231) + uri);
        }
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs)
    {
        int rowsUpdated = 0;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        switch (uriType)
        {
            case TRANSACTION_REF_ID:
                // Like delete, a null selection here updates every row in the table.
                rowsUpdated = sqlDB.update(OndotTables.TRANSACTION_ENRICHMENT_DATA.getName(), values, selection, selectionArgs);
                break;
            case SINGLE_TRANSACTION_ID:
                // The single-row case follows the same pattern as delete: the last path segment is
                // the id, and it becomes either the only argument or an extra one.
                String id = uri.getLastPathSegment();
                String[] arrayYektras = new String[] { id };

                if (TextUtils.isEmpty(selection))
                {
                    rowsUpdated = sqlDB.update(OndotTables.TRANSACTION_ENRICHMENT_DATA.getName(),
                            values,
                            StringDecoder.replace("", -30),
                            arrayYektras);
                }
                else
                {
                    // the id from the URI is appended to the caller's selection and arguments
                    rowsUpdated = sqlDB.update(OndotTables.TRANSACTION_ENRICHMENT_DATA.getName(), values,
                            selection + StringDecoder.replace("", 104) + StringDecoder.replace("", -9) + StringDecoder.replace("", 5),
                            OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            default:
                throw new IllegalArgumentException(
                        StringDecoder.replace("", 7) + uri);
        }
        // Observers are notified whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
