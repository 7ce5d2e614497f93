/*
 * Serves one SQLCipher table of alert-channel mappings through the Android content-provider
 * interface, using the database handle and cursor helper inherited from DBProvider. A UriMatcher,
 * built once when the class loads, sorts each incoming URI into one of three shapes: all rows,
 * single row or extended single row. Each of delete, insert, query and update branches on that
 * code and rejects any other URI with IllegalArgumentException. Queries are always narrowed to the
 * signed-in subscriber's credentials before any path filter is added. Every accepted write then
 * notifies content observers registered on the given URI.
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

public class AlertChannelMappingProvider extends DBProvider {

    public final static String SUBSCRIBER_REFERENCE_ID = "";

    public final static String CARD_REFERENCE_ID = "";

    public final static String ALERT_TYPE_CODE = "";

    public final static String CHANNEL_BITMAP = "";

    public final static String MANDATORY = "";

    public final static String ENABLED = "";

    public final static String CARD = "";

    public final static String ALERT_GROUP_BIT_POSITION = "";

    public final static String ALERT_ATTRIBUTES = "";

    /**
     * Must stay declared above the static block. Static initializers run in text order, and the
     * matcher registration reads this value and BASE_PATH.
     */
    protected final static String AUTHORITY = resolveAuthority();

    protected final static String BASE_PATH = OndotTables.ALERT_CHANNEL_MAPPING.getName();

    public final static Uri CONTENT_URI = Uri.parse(StringDecoder.substring(2145, "") + AUTHORITY + "" + BASE_PATH);

    // used for the UriMatcher
    private static final int ALL_ROWS = 1;
    private static final int SINGLE_ROW = 2;
    private static final int EXTENDED_SINGLE_ROW = 3;

    /**
     * Built once for the class. match returns NO_MATCH for any URI not registered below, and each
     * method sends that to its default branch.
     */
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, BASE_PATH, ALL_ROWS);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(47, ""), SINGLE_ROW);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(2079, "") + StringDecoder.substring(64, ""), EXTENDED_SINGLE_ROW);
    }

    /**
     * Asks ContentProviderUtility for this provider's authority. A RuntimeException from that
     * lookup yields null instead of aborting class initialization, so the matcher and CONTENT_URI
     * are then built with a null authority.
     */
    private static String resolveAuthority()
    {
        try
        {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), AlertChannelMappingProvider.class);
        }
        catch(RuntimeException e)
        {
            return null;
        }
    }

    /**
     * Returns the number of rows removed. For ALL_ROWS the caller's selection and arguments go to
     * SQLite unchanged, so a null selection clears the whole table.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        int numRows = 0;

        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();

        switch (uriType) {
            case ALL_ROWS:
                numRows = sqlDB.delete(OndotTables.ALERT_CHANNEL_MAPPING.getName(), selection, selectionArgs);
                break;

            case SINGLE_ROW:
                // The row id comes from the last path segment and is bound as a selection
                // argument, not spliced into the SQL text.
                String rowID = uri.getLastPathSegment();

                String[] selectionArgsArray = new String[] { rowID };

                // With no caller filter, only the fixed id clause and the single id argument are
                // used. Otherwise the id clause is joined onto the caller's selection, and the id
                // is merged into the caller's arguments through addToStringArray.
                if(TextUtils.isEmpty(selection)) {
                    numRows = sqlDB.delete(OndotTables.ALERT_CHANNEL_MAPPING.getName(), StringDecoder.replace("", 90), selectionArgsArray);
                }
                else {
                    selection = selection + StringDecoder.replace("", 3) + StringDecoder.replace("", 5);
                    numRows = sqlDB.delete(OndotTables.ALERT_CHANNEL_MAPPING.getName(), selection, OnDotAppUtils.addToStringArray(selectionArgs, rowID));
                }
                break;

            case EXTENDED_SINGLE_ROW:
                // This shape ignores the caller's selection and arguments and filters only by the
                // id from the path.
                String dataRowID = uri.getLastPathSegment();

                numRows = sqlDB.delete(OndotTables.ALERT_CHANNEL_MAPPING.getName(), StringDecoder.replace("", 159), new String[] { dataRowID });

                break;

            default:
                throw new IllegalArgumentException(StringDecoder.replace("", 136) + uri);
        }

        // Observers are told even when numRows is zero.
        getContext().getContentResolver().notifyChange(uri, null);

        return numRows;
    }

    /**
     * Only the all-rows URI accepts inserts; single-row shapes fall to the default branch and
     * throw.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);

        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // value flows unchanged into the returned URI.
        long id = 0;
        switch (uriType) {
            case ALL_ROWS:
                id = sqlDB.insert(OndotTables.ALERT_CHANNEL_MAPPING.getName(), null, values);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.replace("", 9) + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        // The result is BASE_PATH with the id appended directly, so row id 42 yields BASE_PATH
        // followed by 42.
        return Uri.parse(BASE_PATH + "" + id);
    }

    /**
     * Validates the projection before touching the database, so an unknown column throws before
     * any SQL runs.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        //check if the caller has requested a column that does not exists
        checkProjection(projection);

        // Set the table
        queryBuilder.setTables(OndotTables.ALERT_CHANNEL_MAPPING.getName());

        StringBuilder stringBuilder = new StringBuilder();

        // appendWhere adds text with no separator, so these three pieces form one clause that
        // limits every query to the current subscriber's credentials, whatever the URI.
        stringBuilder.append(StringDecoder.substring(100, ""));

        stringBuilder.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());

        stringBuilder.append("");

        queryBuilder.appendWhere(stringBuilder.toString());
		
        // The URI is matched only after the subscriber clause is built, so an unknown URI still
        // throws, but only after that credential lookup has run.
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case ALL_ROWS:
                break;

            // Path segments are quoted with DatabaseUtils.sqlEscapeString. A segment containing a
            // quote therefore becomes a single SQL string literal instead of breaking the clause.
            case SINGLE_ROW:
                //add the last path segment to the original query
                queryBuilder.appendWhere(StringDecoder.substring(117, "") + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
                break;

            case EXTENDED_SINGLE_ROW:
                //add the last path segment to the original query
                queryBuilder.appendWhere(StringDecoder.substring(4, "") + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
                break;

            default:
                throw new IllegalArgumentException(StringDecoder.substring(64, "") + uri);
        }

        // getCursor, inherited from DBProvider, receives the caller's own selection, arguments and
        // sort order on top of the where text built here.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns the number of rows changed. Only the all-rows and extended single-row shapes are
     * accepted; a plain single-row URI falls to the default branch and throws.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);

        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();

        int numRows = 0;
        switch (uriType) {
            case ALL_ROWS:
                numRows = sqlDB.update(OndotTables.ALERT_CHANNEL_MAPPING.getName(), values, selection, selectionArgs);
                break;
            case EXTENDED_SINGLE_ROW:
                String rowID = uri.getLastPathSegment();

                String[] selectionArgsArray = new String[] { rowID };

                // As in delete, the id clause either stands alone with the id as its only
                // argument, or is appended to the caller's selection with the id merged into the
                // arguments through addToStringArray.
                if(TextUtils.isEmpty(selection)) {
                    numRows = sqlDB.update(OndotTables.ALERT_CHANNEL_MAPPING.getName(), values, StringDecoder.substring(301, ""), selectionArgsArray);
                }
                else {
                    selection = selection + StringDecoder.substring(137, "") + StringDecoder.substring(3477, "") + StringDecoder.substring(101, "");
                    numRows = sqlDB.update(
                            OndotTables.ALERT_CHANNEL_MAPPING.getName(),
                            values, selection, OnDotAppUtils.addToStringArray(selectionArgs, rowID));

                }
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.substring(1, "") + uri);
        }

        // Sent after any accepted update, including one that matched no rows.
        getContext().getContentResolver().notifyChange(uri, null);

        return numRows;
    }

    //this function checks to see if the caller has not requested a column that does not exists
    private void checkProjection(String[] projection){

        // Lists the eight columns a caller may request; a projection naming anything outside this
        // list is refused.
        String[] available = {
                StringDecoder.substring(19, ""),
                StringDecoder.substring(6, ""),
                StringDecoder.substring(945, ""),
                StringDecoder.substring(108, ""),
                StringDecoder.substring(36, ""),
                StringDecoder.substring(48, ""),
                StringDecoder.substring(-80, ""),
                StringDecoder.substring(1045, "")};

        // A null projection asks for all columns and skips the check. An empty array also passes,
        // because an empty set is contained in any set.
        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            // Converting both arrays to sets makes duplicate requested names harmless. The thrown
            // message still lists the projection as the caller passed it.
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(available));

            // check if all columns which are requested are available
            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException(StringDecoder.substring(99, "") + Arrays.toString(projection));
            }
        }
    }
}
