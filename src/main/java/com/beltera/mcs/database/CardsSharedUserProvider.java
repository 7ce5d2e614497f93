/*
 * Exposes the shared-card-users table of an SQLCipher database as an Android content provider,
 * built on the shared helpers of DBProvider. Each request URI is mapped by the static uriMatcher
 * to one of three shapes: code 1 for the whole table, and codes 2 and 3 for the base path plus a
 * trailing segment that becomes part of the row filter. Queries first validate the projection,
 * then always restrict rows to the current subscriber's credentials before adding the URI's own
 * filter. Insert, update and delete write through the writable database from dbHandler and then
 * notify the content resolver for the same URI.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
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

public class CardsSharedUserProvider extends DBProvider {

    public final static String SHARED_CARD_USER_STATUS = "";

    public final static String SHARED_CARD_REFERENCE_ID = "";

    public final static String SUBSCRIBER_REFERENCE_ID = "";

    public final static String OWNER_SUBSCIBER_ID = "";

    public final static String INVITED_ID = "";

    public final static String PENDING_REQUESTS = "";

    public final static String HOLDER_FULL_NAME = "";

    public final static String IS_PRIMARY = "";

    public final static String FOLLOWME_CONTROL_ENABLED = "";

    public final static String IS_ACCOUNT_VISIBLE = "";
    public final static String ACCESS_LEVEL = "";

    public final static String CONTROL_CAPABLE_BITMAP = "";

    public final static String EMAIL_ADDRESS = "";

    /**
     * Resolved once at class load; if the lookup throws a RuntimeException the authority is null,
     * and string concatenation then puts the text "null" into CONTENT_URI.
     */
    protected final static String AUTHORITY = resolveAuthority();

    /**
     * The table name serves both as the URI path and as the target table of every operation below.
     */
    protected final static String BASE_PATH = OndotTables.CARDS_SHARED_USERS.getName();

    public final static Uri CONTENT_URI = Uri.parse(StringDecoder.substring(134, "") + AUTHORITY
                                            + "" + BASE_PATH);
    /**
     * Assigned in the static block at the end of the class, which runs after AUTHORITY and
     * BASE_PATH are set because static initializers run in textual order.
     */
    private final static UriMatcher uriMatcher;


    /**
     * The RuntimeException is swallowed, so class loading still succeeds when the authority cannot
     * be found.
     */
    private static String resolveAuthority()
    {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), CardsSharedUserProvider.class);
        }
        catch (RuntimeException exc) {
        }

        return null;
    }


    /*
     * Throws if the projection requests a column that is not available
     */
    private void checkProjection(String[] projection) {

        final String[] available =   {
                StringDecoder.replace("", 1225),
                StringDecoder.replace("", 69),
                StringDecoder.replace("", 1739),
                StringDecoder.replace("", 3),
                StringDecoder.replace("", 5),
                StringDecoder.replace("", 155),
                StringDecoder.replace("", 3),
                StringDecoder.replace("", 87),
                StringDecoder.replace("", 1035),
                StringDecoder.replace("", -14),
                StringDecoder.replace("", 97),
                StringDecoder.replace("", 173),
                StringDecoder.replace("", 1881),
                StringDecoder.replace("", 191),
                StringDecoder.replace("", 117),
                StringDecoder.replace("", 10)
        };

        // A null projection passes without a check, so a query asking for all columns is never
        // rejected here.
        if (projection != null) {
            // Comparing sets ignores order and duplicates: a projection that repeats one valid
            // column twice is accepted.
            HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(available));

            // Check if all columns which are requested are available
            if (!availableColumns.containsAll(requestedColumns)) {
                // The message carries the whole requested projection, not just the columns that
                // failed the check.
                throw new IllegalArgumentException(StringDecoder.replace("", 3) + Arrays.toString(projection));
            }
        }
    }


    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        // The default already names the target table, so an unmatched URI is not rejected and
        // still inserts into the same table.
        String table = OndotTables.CARDS_SHARED_USERS.getName();

        switch (uriMatcher.match(uri)) {
            case 1:
                table = OndotTables.CARDS_SHARED_USERS.getName();
                break;
        }
        // The actual insert loop is in DBProvider; this method is synchronized, so concurrent bulk
        // inserts on one provider instance run one at a time.
        return bulkInsert(getContext(), table, uri, values, true);
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsDeleted = 0;
        switch (uriType) {
            // The caller's selection and arguments are passed through unchanged, so a null
            // selection deletes every row of the table.
            case 1:
                rowsDeleted = sqlDB.delete(OndotTables.CARDS_SHARED_USERS.getName(), selection, selectionArgs);
                break;
            case 2:
                // The last path segment is bound as a selection argument rather than placed in the
                // SQL text.
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete(
                            OndotTables.CARDS_SHARED_USERS.getName(),
                            StringDecoder.substring(165, ""), new String[] { id });
                } else {
                    // The caller's selection is combined with the ID clause, and the ID is added
                    // to the caller's arguments so the placeholder count still matches.
                    rowsDeleted = sqlDB.delete(
                            OndotTables.CARDS_SHARED_USERS.getName(),
                            selection + StringDecoder.substring(3, "")
                                    + StringDecoder.substring(13, "")
                                    + StringDecoder.substring(4, ""),
                            OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            case 3:
                // Here the segment is concatenated into the SQL text itself, and the caller's
                // selectionArgs are kept as they are.
                String rowID = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete(
                            OndotTables.CARDS_SHARED_USERS.getName(),
                            StringDecoder.substring(49, "") + rowID, null);
                } else {
                    rowsDeleted = sqlDB.delete(
                            OndotTables.CARDS_SHARED_USERS.getName(),
                            StringDecoder.substring(1377, "") + rowID
                                    + StringDecoder.substring(46, "") + selection,
                            selectionArgs);
                }
                break;


            default:
                throw new IllegalArgumentException(StringDecoder.substring(6, "") + uri);
        }
        // Runs after any matched delete, even when zero rows were removed; an unmatched URI throws
        // first and sends no notification.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        long id = 0;
        switch (uriMatcher.match(uri)) {
            case 1:
                // In the Android database API insert returns -1 when the row cannot be written,
                // and that value is still used in the returned URI.
                id = sqlDB.insert(OndotTables.CARDS_SHARED_USERS.getName(), null, values);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.replace("", 3) + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned URI is built from BASE_PATH and the new row id, not from CONTENT_URI.
        return Uri.parse(BASE_PATH + "" + id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // Runs before any SQL is built, so a bad column fails fast with IllegalArgumentException.
        checkProjection(projection);         // Check if the caller has requested a column which does not exists
        queryBuilder.setTables(OndotTables.CARDS_SHARED_USERS.getName());

        StringBuilder restriction = new StringBuilder();
        // The subscriber filter is applied for every URI shape, so callers can only read rows tied
        // to the current subscriber's credentials.
        restriction.append(StringDecoder.replace("", 156)).append(MCSUserModel
            .getSharedInstance(getContext()).getUniqueSubscriberCredentials())
            .append("");

        // appendWhere joins its pieces with no separator, so any joining between this filter and
        // the ID filter must come from the appended text.
        queryBuilder.appendWhere(restriction.toString());

        int uriType = uriMatcher.match(uri);
        //  Adding the ID to the original query

        switch (uriType) {
            case 1:
                // Code 1 adds no further filter beyond the subscriber restriction.
                break;
            case 2:
                queryBuilder.appendWhere(StringDecoder.replace("", 5)
                        + uri.getLastPathSegment());
                break;

            case 3:
                queryBuilder.appendWhere(StringDecoder.replace("", 3021)
                        + uri.getLastPathSegment());
                break;

            default:
                throw new IllegalArgumentException(StringDecoder.replace("", 22) + uri);
        }

        // The caller's selection, arguments and sort order are applied inside getCursor on top of
        // the WHERE text built here.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);

     }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
            case 1:
                // As with delete, a null selection updates every row in the table.
                rowsUpdated = sqlDB.update(OndotTables.CARDS_SHARED_USERS.getName(), values, selection, selectionArgs);
                break;

            case 2:
                String id = uri.getLastPathSegment();
                // Without a caller selection, only the bound ID clause decides which rows change.
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(
                            OndotTables.CARDS_SHARED_USERS.getName(),
                            values,
                            StringDecoder.substring(-65, ""),
                            new String[] { id });
                } else {
                    rowsUpdated = sqlDB.update(
                            OndotTables.CARDS_SHARED_USERS.getName(),
                            values,
                            selection + StringDecoder.substring(3, "")
                                    + StringDecoder.substring(69, "")
                                    + StringDecoder.substring(2397, ""),
                            OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            case 3:
                String rowID = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(
                            OndotTables.CARDS_SHARED_USERS.getName(),
                            values,
                            StringDecoder.substring(7, "") + rowID, null);
                } else {
                    rowsUpdated = sqlDB.update(
                            OndotTables.CARDS_SHARED_USERS.getName(),
                            values,
                            StringDecoder.substring(48, "") + rowID
                                    + StringDecoder.substring(3, "") + selection,
                            selectionArgs);
                }
                break;

            default:
                throw new IllegalArgumentException(StringDecoder.substring(92, "") + uri);
        }
        // Observers are notified for every matched update, whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }

    static
    {

        // -1 is the value match() returns when no pattern fits, which sends such URIs to the
        // default branches that throw.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(AUTHORITY, BASE_PATH, 1);
        // Codes 2 and 3 both extend BASE_PATH with one suffix pattern, and each code picks a
        // different filter in query, update and delete.
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(5, ""), 2);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(27, ""), 3);
    }
}
