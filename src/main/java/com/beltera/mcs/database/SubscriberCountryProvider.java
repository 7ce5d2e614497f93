/*
 * Exposes one table of a SQLCipher-encrypted database as an Android content provider, using the
 * database handler and bulk-insert helper inherited from DBProvider. A URI matcher sorts incoming
 * URIs into the whole table (code 1) or a single row whose id is the last path segment (code 2),
 * and each operation branches on that code. Queries first check the requested columns against an
 * allowed list, then limit rows with a where clause built from the current user's subscriber
 * credentials. Insert, update and delete notify the content resolver of the URI they touched,
 * which reaches cursors that query registered on that URI.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.Context;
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

public class SubscriberCountryProvider extends DBProvider {

    /**
     * Static fields are set in textual order, so authority and tableName already hold values when
     * the static block and CONTENT_URI below use them. If loadAuthority catches a
     * NullPointerException, authority is null here.
     */
    private static final String authority = loadAuthority();
    private static final String tableName = OndotTables.SUBSCRIBER_COUNTRY.getName();
    /**
     * Maps URIs to code 1 for the table and code 2 for the single-row pattern; any other URI
     * matches as NO_MATCH (-1), which reaches the default branches that throw
     * IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher;
    public static final Uri CONTENT_URI = Uri.parse(new StringBuilder().append(StringDecoder.substring(-12, "")).append(authority).append("").append(tableName).toString());

    public static final String CARD_REFERENCE_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String TRAVEL_EVENT_REFERENCEID = "";
    public static final String START_DATE = "";
    public static final String END_DATE = "";
    public static final String STATUS = "";
    public static final String MESSAGE_CODE = "";
    public static final String TRAVEL_PLAN_ID_PREFIX = "";
    public static final String FEATURE_TYPE = "";
    public static final String PHONE_NO = "";
    public static final String TIME_ZONE = "";
    public static final String PREFERENCE_CATEGORY = "";

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(authority, tableName, 1);
        uriMatcher.addURI(authority, new StringBuilder().append(tableName).append(StringDecoder.substring(5, "")).toString(), 2);
    }


    /**
     * Looks up the authority for this class through ContentProviderUtility using the application
     * instance. Only NullPointerException is caught; other exceptions propagate and fail class
     * initialization.
     */
    private static final String loadAuthority() {
        try {
            Context context = MCSApplicationInstance.getInstance();
            return ContentProviderUtility.getAuthority(context, SubscriberCountryProvider.class);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Both branches of the ternary produce the same table name, so every URI goes to the inherited
     * bulkInsert. Unlike insert, an unmatched URI does not throw here.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = OndotTables.SUBSCRIBER_COUNTRY.getName();
        int uriType = uriMatcher.match(uri);
        table = 1 == uriType ? OndotTables.SUBSCRIBER_COUNTRY.getName() : table;
        return bulkInsert(this.getContext(), table, uri, values, true);
    }

    /**
     * A null projection passes, and the query then returns all columns. Otherwise each requested
     * name must appear in the allowed list. Duplicates collapse in the HashSet, so {a, a} is
     * checked as {a}.
     */
    private void checkProjection(String[] projection) {
        HashSet<String> requestedColumns;

        // Columns a query is allowed to request
        String[] columns = new String[]{StringDecoder.substring(155, ""), StringDecoder.substring(3, ""), StringDecoder.substring(89, ""), StringDecoder.substring(19, ""), StringDecoder.substring(23, ""), StringDecoder.substring(49, ""), StringDecoder.substring(285, ""), StringDecoder.substring(315, ""), StringDecoder.substring(134, ""), StringDecoder.substring(77, ""), StringDecoder.substring(97, ""), StringDecoder.substring(3, ""), StringDecoder.substring(96, "")};

        if (projection != null) {
            requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(columns));

            if (!availableColumns.containsAll(requestedColumns)) {
                // The message includes the full projection, not only the rejected names.
                throw new IllegalArgumentException(StringDecoder.substring(79, "") + Arrays.toString(projection));
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHandler.getWritableDatabase();

        int rowsAffected = 0;
        // For code 1, the caller's selection and arguments are passed through unchanged.
        switch (uriMatcher.match(uri)) {
            case 1:
                rowsAffected = db.delete(OndotTables.SUBSCRIBER_COUNTRY.getName(), selection, selectionArgs);
                break;
            case 2:
                // Single row: the id comes from the last path segment
                String lastPathSegment = uri.getLastPathSegment();
                // With no caller selection, the id clause is used alone and the path segment is
                // its only argument. Otherwise the id clause is appended after the caller's
                // selection, so its placeholder comes last and the segment is added to the
                // caller's arguments.
                if (TextUtils.isEmpty(selection)) {
                    rowsAffected = db.delete(OndotTables.SUBSCRIBER_COUNTRY.getName(), StringDecoder.substring(1189, ""), new String[]{lastPathSegment});
                } else {
                    rowsAffected = db.delete(OndotTables.SUBSCRIBER_COUNTRY.getName(), new StringBuilder().append(selection).append(StringDecoder.substring(1891, "")).append(StringDecoder.substring(6, "")).append(StringDecoder.substring(-33, "")).toString(), OnDotAppUtils.addToStringArray(selectionArgs, lastPathSegment));
                }
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(5, "")).append(uri).toString());
        }
        // Notifies observers even when no rows were affected.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsAffected;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the table URI is accepted; a single-row URI throws.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHandler.getWritableDatabase();

        switch (uriType) {
            case 1:
                long id = db.insert(OndotTables.SUBSCRIBER_COUNTRY.getName(), null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                // The returned URI carries whatever id insert produced, including a failure value.
                return Uri.parse(new StringBuilder().append(tableName).append("").append(id).toString());
            default:
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace("", -39)).append(uri).toString());
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // Runs before any database access, so a disallowed column throws without opening the
        // database.
        checkProjection(projection);

        queryBuilder.setTables(OndotTables.SUBSCRIBER_COUNTRY.getName());

        // Restrict rows to the current subscriber
        StringBuilder where = new StringBuilder();
        where.append(StringDecoder.replace("", 1209));
        where.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());

        where.append("");

        // Applies to both URI codes, so even whole-table queries return only rows matching the
        // current subscriber's credentials.
        queryBuilder.appendWhere(where.toString());

        // The writable database is used for reads as well.
        SQLiteDatabase db = dbHandler.getWritableDatabase();

        Cursor cursor = null;

        switch (uriMatcher.match(uri)) {
            case 1:
                cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 2:
                // appendWhere text goes before the caller's selection in the final WHERE. The id
                // placeholder is therefore the first one in the statement, and its argument must
                // lead the array.
                queryBuilder.appendWhere(new StringBuilder().append(StringDecoder.replace("", -87)).append("?").toString());
                // With selectionArgs {"x"} and last segment "7", the bound arguments become {"7",
                // "x"}, matching the placeholder order above.
                cursor = queryBuilder.query(db, projection, selection, prependArg(uri.getLastPathSegment(), selectionArgs), null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace("", 37)).append(uri).toString());
        }

        // Registers the cursor on the query URI so the notifyChange calls in insert, update and
        // delete reach its observers.
        if (cursor != null)
            cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * Returns a new array and leaves args unchanged. A null args gives {arg}; "7" with {"a", "b"}
     * gives {"7", "a", "b"}.
     */
    private static String[] prependArg(String arg, String[] args) {
        if (args == null) {
            return new String[]{arg};
        }
        String[] result = new String[args.length + 1];
        result[0] = arg;
        System.arraycopy(args, 0, result, 1, args.length);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);

        SQLiteDatabase db = dbHandler.getWritableDatabase();

        int rowsAffected = 0;
        switch (uriType) {
            case 1:
                // For code 1, values are written to every row matching the caller's selection as
                // given.
                rowsAffected = db.update(OndotTables.SUBSCRIBER_COUNTRY.getName(), values, selection, selectionArgs);
                break;
            case 2:
                // Single row: the id comes from the last path segment
                String lastPathSegment = uri.getLastPathSegment();
                // Follows the same pattern as delete: with no selection, the id clause alone binds
                // the segment. Otherwise the id clause follows the caller's selection, and the
                // segment is added to the caller's arguments.
                if (TextUtils.isEmpty(selection)) {
                    rowsAffected = db.update(OndotTables.SUBSCRIBER_COUNTRY.getName(), values, StringDecoder.substring(5, ""), new String[]{lastPathSegment});
                } else {
                    rowsAffected = db.update(OndotTables.SUBSCRIBER_COUNTRY.getName(), values, new StringBuilder().append(selection).append(StringDecoder.substring(121, "")).append(StringDecoder.substring(-27, "")).append(StringDecoder.substring(123, "")).toString(), OnDotAppUtils.addToStringArray(selectionArgs, lastPathSegment));
                }
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(1287, "")).append(uri).toString());
        }

        // Notifies observers even when no rows were affected.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsAffected;
    }
}
