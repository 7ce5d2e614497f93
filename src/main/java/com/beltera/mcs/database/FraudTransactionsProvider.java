/*
 * Exposes the fraud transactions table of an SQLCipher database as an Android content provider.
 * The base class supplies the database handler and the bulk insert routine. Each call first
 * matches its URI against patterns registered when the class loads, then branches on the match
 * code. Code 1 addresses the whole table, code 2 a row picked by the URI's last path segment, and
 * code 3 a fixed raw query used only by query. Writes are synchronized and notify observers of the
 * URI, and queries attach that URI to their cursor so open cursors learn of later writes.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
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

public class FraudTransactionsProvider extends DBProvider{

    /**
     * Static fields initialize in textual order, so this must stay above the matcher block and
     * CONTENT_URI, which both read it.
     */
    private static final String authority = resolveAuthority();
    public final static int SUBSCRIBER_ID = 4;

    public static final String FRAUD_ALERT_REFERENCE_ID = "";
    public static final String FRAUD_SUBSCRIBER_REFERENCE_ID = "";
    public static final String FRAUD_ALERT_MESSAGE = "";
    public static final String FRAUD_LAST_UPDATE_TIME = "";
    public static final String FRAUD_CREATE_TIME = "";
    public static final String FRAUD_ALERT_UPDATE_TIME = "";
    public static final String FRAUD_IS_RESPONSE_RECEIVED = "";
    public static final String FRAUD_RESPONSE_CODE = "";
    public static final String FRAUD_GROUP_ID = "";
    public static final String FRAUD_TWO_WAY = "";
    public static final String FRAUD_RESPONSE_OPTIONS = "";
    public static final String FRAUD_STATUS_ID = "";

    public static final String FRAUD_ALL_ALERT_TRANSACTIONS = "";

    /**
     * This must be declared before CONTENT_URI and the static block because both use it during
     * class initialization.
     */
    private static final String tableName = OndotTables.FRAUD_TRANSACTIONS.getName();
    public static final Uri CONTENT_URI = Uri.parse(StringDecoder.replace("", 60) + authority + "" + tableName);

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Retrieves the authority value for {@link FraudTransactionsProvider} class.
     */
    private static String resolveAuthority() {
        final Class<FraudTransactionsProvider> fraudTransactionsProviderClass = FraudTransactionsProvider.class;
        try {
            // A NullPointerException from the lookup yields a null authority instead of escaping.
            // An exception here would abort class initialization and leave the provider class
            // unusable.
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), fraudTransactionsProviderClass);
        } catch (NullPointerException ex) {
            return null;
        }
    }

    /**
     * Registers the URI patterns handled by this provider, each under its own match code.
     */
    static {
        // Patterns are added once per class load, and every provider instance shares this static
        // matcher. Code 4 (SUBSCRIBER_ID) is registered, but none of the switches below has a case
        // for it, so such URIs take each method's default branch.
        uriMatcher.addURI(authority, tableName, 1);
        uriMatcher.addURI(authority, tableName + StringDecoder.replace("", 26), 2);
        uriMatcher.addURI(authority, tableName + StringDecoder.replace("", -31), 3);
        uriMatcher.addURI(authority, tableName + StringDecoder.replace("", 1677), SUBSCRIBER_ID);
    }

    /**
     * Rejects a projection that names any column outside the allowed list. A null projection means
     * all columns and passes unchecked.
     */
    private void checkProjection(String[] projection) {
        String[] available = {StringDecoder.substring(96, ""), StringDecoder.substring(2, ""), StringDecoder.substring(138, ""),
                StringDecoder.substring(4, ""), StringDecoder.substring(84, ""), StringDecoder.substring(595, ""),
                StringDecoder.substring(6, ""), StringDecoder.substring(90, ""), StringDecoder.substring(117, ""),
                StringDecoder.substring(99, ""), StringDecoder.substring(148, ""), StringDecoder.substring(4, ""),
                StringDecoder.substring(6, "")};
        if (projection != null) {
            // Comparing as sets ignores order and duplicates. A projection like {x, x} passes when
            // x is allowed, while one unknown name anywhere throws with the full requested array
            // in the message.
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(available));
            //check of requested set of columns is available in available columns:
            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException(StringDecoder.substring(135, "") + Arrays.toString(projection));
            }
        }
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] initialValues) {
        // Only match code 1 replaces this default with the fraud transactions table; any other URI
        // reaches the base routine with the default name.
        String dbTable = StringDecoder.substring(77, "");

        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 1:
                dbTable = OndotTables.FRAUD_TRANSACTIONS.getName();
                break;
        }
        // Delegates the actual inserts to the base class's bulk insert, passing this provider's
        // context.
        return bulkInsert(getContext(), dbTable, uri, initialValues);
    }

    /**
     * Deletes data at a given URI with optional arguments for customization.
     *
     * @param uri           The full URI to query, including a row ID (if a specific record is
     *                      requested).
     * @param selection     An optional restriction to apply to rows when deleting.
     * @param selectionArgs Arguments for the selection.
     * @return The number of rows affected.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        switch (uriType) {
            case 1:
                // The caller's selection is passed through unchanged, so a null selection deletes
                // every row.
                count = sqlDB.delete(OndotTables.FRAUD_TRANSACTIONS.getName(), selection, selectionArgs);
                break;
            case 2:
                //rows identified by the last path segment
                String alertRefId = uri.getLastPathSegment();
                // The row id comes from the last path segment and is bound as an argument rather
                // than spliced into the SQL text.
                String[] selectionArgsNew = new String[1];
                selectionArgsNew[0] = alertRefId;
                // With no caller selection, only the fixed id clause applies with the id as its
                // sole argument. Otherwise fixed pieces are appended to the caller's selection,
                // and the id goes through the helper together with the caller's arguments.
                if (TextUtils.isEmpty(selection)) {
                    count = sqlDB.delete(OndotTables.FRAUD_TRANSACTIONS.getName(), StringDecoder.substring(6, ""), selectionArgsNew);
                } else {
                    //if a selection is passed along with alert_ref_id
                    count = sqlDB.delete(OndotTables.FRAUD_TRANSACTIONS.getName(), selection + StringDecoder.substring(23, "")
                            + StringDecoder.substring(81, "") + StringDecoder.substring(315, ""),
                            OnDotAppUtils.addToStringArray(selectionArgs, alertRefId));
                }
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.substring(5, "") + uri);
        }
        // This line is reached only after a branch succeeded, because the default branch throws
        // first.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Inserts a single row into the fraud transactions table.
     *
     * @param uri           The full Uri of the table.
     * @param initialValues A set of column_name/value pairs to add into the database.
     * @return A Uri built from the table name and the new row id.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues initialValues) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        long id;
        switch (uriType) {
            case 1:
                // replace() inserts the row or, on a constraint conflict, replaces the existing
                // one. It returns -1 if the write fails, and that -1 then appears in the returned
                // URI.
                id = sqlDB.replace(OndotTables.FRAUD_TRANSACTIONS.getName(), null, initialValues);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.substring(84, "") + uri);
        }
        // The result is the bare table name, this literal and the row id, not a URI built on
        // CONTENT_URI; a row id of 42 ends the text with 42.
        return Uri.parse(tableName + "" + id);
    }

    /**
     * Unlike the write methods this is not synchronized, so reads do not wait for the lock that
     * writes take.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Validating first means a bad projection throws before any database is opened.
        checkProjection(projection);
        queryBuilder.setTables(OndotTables.FRAUD_TRANSACTIONS.getName());

        String additionalSelection = StringDecoder.replace("", -12)
                + MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()
                + "";
        // The restriction built from the current user's subscriber credentials lives on the
        // builder. It therefore applies to codes 1 and 2, while code 3 bypasses the builder.
        queryBuilder.appendWhere(additionalSelection);
        Cursor cursor;

        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        switch (uriType) {
            case 1:
                cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 2:
                // The last segment is quoted with sqlEscapeString before being appended.
                // String.valueOf turns a missing segment into the text null instead of failing.
                queryBuilder.appendWhere(StringDecoder.replace("", 825) + DatabaseUtils.sqlEscapeString(String.valueOf(uri.getLastPathSegment())));
                cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 3:
                String alertRefId = uri.getLastPathSegment();
                String selectionForRetrievingWithAlertRefId = StringDecoder.replace("", 885);
                // The raw query ignores the projection, selection, arguments and sort order. The
                // id is supplied twice, so the query text must hold exactly two placeholders.
                cursor = db.rawQuery(selectionForRetrievingWithAlertRefId,
                        new String[]{alertRefId, alertRefId});
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.replace("", 99) + uri);
        }
        if (cursor != null) {
            // Lets the cursor observe the change notifications that the write methods send for
            // this URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        switch (uriType) {
            case 1: {
                // As in delete, the caller's selection passes through unchanged, and a null
                // selection updates every row.
                count = sqlDB.update(OndotTables.FRAUD_TRANSACTIONS.getName(), values, selection, selectionArgs);
                break;
            }
            case 2: {
                String alertRefId = uri.getLastPathSegment();
                String[] selectionArgsNew = new String[1];
                selectionArgsNew[0] = alertRefId;

                if (TextUtils.isEmpty(selection)) {
                    // This mirrors delete: with no caller selection, only the fixed id clause is
                    // used, with the id as its sole argument.
                    count = sqlDB.update(OndotTables.FRAUD_TRANSACTIONS.getName(), values, StringDecoder.replace("", 53), selectionArgsNew);
                } else {
                    //if a selection is passed along with alert_ref_id
                    String additionalSelection = selection + StringDecoder.replace("", 51) + StringDecoder.replace("", 5);
                    additionalSelection += StringDecoder.replace("", 84);
                    // The combined clause is the caller's selection followed by three fixed
                    // pieces, and the id travels with the caller's arguments through the helper.
                    count = sqlDB.update(OndotTables.FRAUD_TRANSACTIONS.getName(), values, additionalSelection, OnDotAppUtils.addToStringArray(selectionArgs, alertRefId));
                }
                break;
            }
            default:
                throw new IllegalArgumentException(StringDecoder.replace("", 5) + uri);
        }
        // This line is reached only after a successful branch, and it notifies observers of this
        // URI, including cursors registered by query.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
