/*
 * Exposes the travel destination table of the SQLCipher database through a content provider. A
 * static UriMatcher sorts each URI into a whole-table code (1) or a single-row code (2), and
 * insert, query, update and delete switch on that code before calling the writable database from
 * dbHandler. Writes notify the content resolver of the request URI, and query registers its cursor
 * on that URI, so observers see later changes. Query always adds a condition built from the
 * current user's subscriber credentials before any row filter.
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

public class TravelDestinationProvider extends DBProvider {

    public static final String COUNTRY_ID = "";
    public static final String TRAVELPLAN_REFERENCE_ID = "";
    public static final String STATE_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";

    /**
     * Resolved once when the class loads. A NullPointerException during lookup leaves it null, and
     * the matcher registrations and CONTENT_URI then use that null authority.
     */
    private static final String authority = lookupAuthority();
    private static final UriMatcher uriMatcher;
    private static final String tableName = OndotTables.TRAVEL_DESTINATION.getName();
    /**
     * Built from the authority and the table name. It shares them with the matcher's whole-table
     * registration.
     */
    public static final Uri CONTENT_URI = Uri.parse(new StringBuilder().append(StringDecoder.replace("", 4)).append(authority).append("").append(tableName).toString());

    private static String lookupAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), TravelDestinationProvider.class);
        } catch (NullPointerException e) {
            return null;
        }
    }

    static {
        // With NO_MATCH, unregistered URIs match as -1 and fall to each switch's default branch.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, tableName, 1); // 1 = All
        uriMatcher.addURI(authority, tableName + StringDecoder.replace("", 92), 2); // 2 = single row
    }

    // rejects projections that ask for columns outside the allowed set
    private void checkProjection(String[] projection) {

        // Only these four names may appear in a projection.
        String[] available = {
                StringDecoder.replace("", -2),
                StringDecoder.replace("", 5),
                StringDecoder.replace("", 132),
                StringDecoder.replace("", 143)
        };

        // A null projection asks for all columns and skips the check.
        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(available));
            // Both sides are sets, so duplicates collapse. For example, {a, a} passes when a is
            // allowed, and {a, z} throws if z is not.
            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.replace("", 101)).append(Arrays.toString(projection)).toString());
            }
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Case 1 sets the same name as this default, so matched and unmatched URIs all insert into
        // the same table.
        String table = tableName;
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 1: // ALL:
                table = OndotTables.TRAVEL_DESTINATION.getName();
                break;
        }
        return bulkInsert(getContext(), table, uri, values, true);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A NullPointerException anywhere in the body, such as from a null context, makes the
        // method report 0 deleted rows with no notification.
        try {
            int uriType = uriMatcher.match(uri);
            SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
            int rowsDeleted = 0;
            String id;

            switch (uriType) {
                case 1: // ALL
                    rowsDeleted = sqlDB.delete(OndotTables.TRAVEL_DESTINATION.getName(), selection, selectionArgs);
                    break;
                case 2: // specific ID
                    // The id is passed as a bound argument, not joined into the SQL text.
                    id = uri.getLastPathSegment();
                    String delete;
                    if (TextUtils.isEmpty(selection)) {
                        // only the row addressed by the last path segment
                        delete = StringDecoder.substring(1855, "");
                        rowsDeleted = sqlDB.delete(OndotTables.TRAVEL_DESTINATION.getName(), delete, new String[]{id});
                    } else {
                        // caller's selection combined with the row id condition
                        delete = new StringBuilder().append(selection).append(StringDecoder.substring(1927, "")).append(StringDecoder.substring(3, "")).append(StringDecoder.substring(3127, "")).toString();
                        // The caller's arguments and the id are merged into one array for the
                        // combined condition.
                        String[] newSelectionArgs = OnDotAppUtils.addToStringArray(selectionArgs, id);
                        rowsDeleted = sqlDB.delete(OndotTables.TRAVEL_DESTINATION.getName(), delete, newSelectionArgs);
                    }
                    break;
                default:
                    throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(206, "")).append(uri).toString());
            }
            // Reached only after a successful delete. Unknown URIs throw before any notification.
            getContext().getContentResolver().notifyChange(uri, null);
            return rowsDeleted;
        } catch (NullPointerException e){
            return 0;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();

        long id = 0;
        switch (uriType) {
            case 1: //OndotTables.TRAVEL_DESTINATION:
                // insert gives the new row id, or -1 on failure; either value goes into the
                // returned URI.
                id = sqlDB.insert(OndotTables.TRAVEL_DESTINATION.getName(), null, values);
                break;
            // Single-row URIs (code 2) are rejected here, so a new row can only be added through
            // the table URI.
            default:
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(16, "")).append(uri).toString());

        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The result is built from the table name and id alone, without the authority used by
        // CONTENT_URI.
        return Uri.parse(new StringBuilder().append(tableName).append("").append(id).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Runs before the database is opened, so a bad projection throws without touching storage.
        checkProjection(projection);
        queryBuilder.setTables(OndotTables.TRAVEL_DESTINATION.getName());
        StringBuilder sb = new StringBuilder(StringDecoder.replace("", 179)); // NON-NLS
        // The credentials go into the where text itself, not into selectionArgs.
        sb.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()).append(""); // NON-NLS

        // appendWhere adds raw text to the where clause, and the builder joins the caller's
        // selection to it with AND.
        queryBuilder.appendWhere(sb.toString());
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 1: //OndotTables.TRAVEL_DESTINATION:
                // no filter
                break;
            case 2:
                // This second appendWhere is joined textually onto the credentials condition, with
                // the last path segment written directly into the SQL.
                queryBuilder.appendWhere(new StringBuilder(StringDecoder.replace("", 4)).append(uri.getLastPathSegment()).append("").toString());
                // filter by single row
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace("", -92)).append(uri).toString());
        }
        // Reads use the writable database as well.
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        // No grouping or having clause is applied; sortOrder is passed through unchanged.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Follows the same URI handling as delete, but has no NullPointerException guard, so such
        // failures reach the caller.
        int uriType = uriMatcher.match(uri);

        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsUpdated = 0;
        String id;

        switch (uriType) {
            case 1: //OndotTables.TRAVEL_DESTINATION:
                rowsUpdated = sqlDB.update(OndotTables.TRAVEL_DESTINATION.getName(), values, selection, selectionArgs);
                break;
            case 2: //OndotTables.TRAVEL_DESTINATION_ID:
                // Here as well, the last path segment becomes a bound argument for the row
                // condition.
                id = uri.getLastPathSegment();
                String delete;
                if (TextUtils.isEmpty(selection)) {
                    // only the row addressed by the last path segment
                    delete = StringDecoder.substring(162, "");
                    rowsUpdated = sqlDB.update(OndotTables.TRAVEL_DESTINATION.getName(), values, delete, new String[]{id});
                } else {
                    // caller's selection combined with the row id condition
                    delete = new StringBuilder().append(selection).append(StringDecoder.substring(3, "")).append(StringDecoder.substring(5, "")).append(StringDecoder.substring(46, "")).toString();
                    // The id is merged with the caller's arguments, matching the combined
                    // selection built above.
                    String[] newSelectionArgs = OnDotAppUtils.addToStringArray(selectionArgs, id);
                    rowsUpdated = sqlDB.update(OndotTables.TRAVEL_DESTINATION.getName(), values, delete, newSelectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(79, "")).append(uri).toString());
        }
        // Notification runs even when no row changed, since rowsUpdated is not checked.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
