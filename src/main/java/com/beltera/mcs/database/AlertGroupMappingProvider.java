/*
 * Exposes the alert-group channel mapping table as a content provider. A static UriMatcher maps
 * three URI shapes to match codes: the whole table, the rows of one group named by the last path
 * segment, and a single row named by its id. Each operation switches on the match code to build
 * its table, WHERE clause and bound arguments. Query first checks the requested projection against
 * a fixed column list and restricts rows to the current subscriber's credentials. Delete, insert
 * and update go through the writable database from the inherited dbHandler, then call notifyChange
 * on the request URI.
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

/**
 * Content Provider for the alert group channel mapping table.
 */
public class AlertGroupMappingProvider extends DBProvider {

    public static final String ENABLED = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";

    // Used for the UriMatcher
    protected static final String AUTHORITY = loadAuthority();

    public static final String CARD_REFERENCE_ID = "";
    public static final String CHANNEL_BITMAP = "";
    public static final String BIT_POSITION = "";

    /**
     * The table name is reused as the URI path, so CONTENT_URI, the matcher patterns and the SQL
     * table all share one name.
     */
    protected static final String BASE_PATH = OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName();

    /**
     * Assigned once in the static block below, from a prefix, AUTHORITY, a separator and
     * BASE_PATH.
     */
    public static final Uri CONTENT_URI;

    /**
     * Match codes returned by uriMatcher. UriMatcher.NO_MATCH is -1, so any URI that is not
     * registered reaches the default branch of each switch.
     */
    private static final int CHANNELS_ASSOC_TO_ALERT_GROUP = 1;
    private static final int CHANNEL_IN_ALERT_GROUP = 2;
    private static final int CHANNEL_BY_ID = 3;

    public static final String CARD = "";

    /**
     * Filled only by the static block below, so the patterns are registered once per class load
     * and shared by all operations.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        // Static fields are initialized in textual order, and AUTHORITY and BASE_PATH are declared
        // above this block, so both are set when it runs. Moving the block above them would build
        // the URI and patterns from null values.
        int uriKey = StringDecoder.substring();
        CONTENT_URI = Uri.parse(StringDecoder.substring(149,
                uriKey * 3 % uriKey == 0 ? "" : StringDecoder.replace("", 58)) + AUTHORITY + "" + BASE_PATH);

        // Registers the bare table path as code 1, the pattern used for whole-table operations.
        uriMatcher.addURI(AUTHORITY, BASE_PATH, CHANNELS_ASSOC_TO_ALERT_GROUP);
        int channelKey = StringDecoder.substring();
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(-28,
                channelKey * 2 % channelKey == 0 ? "" : StringDecoder.replace("", 63)), CHANNEL_IN_ALERT_GROUP);
        int pathKey = StringDecoder.substring();
        // Shared prefix for the by-id pattern. The next registration adds a further segment to it
        // and maps the result to code 3.
        String channelByIdPath = BASE_PATH + StringDecoder.substring(5,
                pathKey * 3 % pathKey == 0 ? "" : StringDecoder.substring(112, ""));
        int idKey = StringDecoder.substring();
        uriMatcher.addURI(AUTHORITY, channelByIdPath + StringDecoder.substring(437,
                idKey * 4 % idKey != 0 ? StringDecoder.replace("", 19) : ""), CHANNEL_BY_ID);
    }

    /**
     * Looks up the authority registered for this provider class through ContentProviderUtility. A
     * NullPointerException from the lookup is caught and null is returned, so class initialization
     * does not fail with an ExceptionInInitializerError.
     */
    private static String loadAuthority() {
        String authority = null;
        try {
            authority = ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), AlertGroupMappingProvider.class);
        } catch (NullPointerException npe) {
            // authority stays null
        }
        return authority;
    }

    /**
     * Checks to see if the list of columns the user specified in a query exist.
     *
     * @param projection - List of columns requested in a query
     */
    private void checkProjection(String[] projection) {

        // Sets the columns of data that the caller will receive; the names are decoded at runtime
        String[] mProjection = new String[5];
        // Builds the five allowed column names into mProjection. The validation below compares the
        // requested names against this list.
        String[] target;
        int index;
        int key;
        int factor;
        if (Integer.parseInt("") != 0) {
            target = null;
            key = 1;
            index = 1;
        } else {
            key = StringDecoder.replace();
            index = 0;
            target = mProjection;
        }
        String column = key * 5 % key != 0 ? StringDecoder.substring(9, "") : "";
        target[index] = Integer.parseInt("") == 0 ? StringDecoder.replace(column, 21) : column;

        if (Integer.parseInt("") != 0) {
            key = 1;
            factor = 1;
        } else {
            key = StringDecoder.replace();
            factor = 5;
        }
        column = key * factor % key != 0 ? StringDecoder.substring(100, "") : "";
        if (Integer.parseInt("") == 0) {
            column = StringDecoder.replace(column, 3);
        }
        mProjection[1] = column;

        if (Integer.parseInt("") != 0) {
            key = 1;
            factor = 1;
        } else {
            key = StringDecoder.replace();
            factor = 2;
        }
        column = key * factor % key != 0 ? StringDecoder.substring(16, "") : "";
        if (Integer.parseInt("") == 0) {
            column = StringDecoder.replace(column, 735);
        }
        mProjection[2] = column;

        if (Integer.parseInt("") != 0) {
            key = 1;
            factor = 1;
        } else {
            key = StringDecoder.replace();
            factor = 2;
        }
        column = key * factor % key != 0 ? StringDecoder.substring(41, "") : "";
        if (Integer.parseInt("") == 0) {
            column = StringDecoder.replace(column, 2501);
        }
        mProjection[3] = column;

        if (Integer.parseInt("") != 0) {
            key = 1;
            factor = 1;
        } else {
            key = StringDecoder.replace();
            factor = 5;
        }
        // Fills the fifth and last slot, so all five entries are set before the comparison.
        mProjection[4] = StringDecoder.replace(key * factor % key == 0 ? "" : StringDecoder.replace("", 96), 24);

        // Check if the caller has requested a column that does not exist
        if (projection != null) {

            // Both sides are HashSets, so duplicate and reordered names do not matter. An empty
            // projection passes, because containsAll of an empty set is true. A null projection
            // skips the check entirely.
            HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
            HashSet<String> availableColumns = requestedColumns;
            if (Integer.parseInt("") == 0) {
                availableColumns = new HashSet<String>(Arrays.asList(mProjection));
            } else {
                requestedColumns = null;
            }
            // Check if all columns which are requested are available
            if (!availableColumns.containsAll(requestedColumns)) {
                // The message ends with Arrays.toString(projection), so a request for columns a
                // and b reports "[a, b]".
                key = StringDecoder.replace();
                throw new IllegalArgumentException(StringDecoder.replace(key * 4 % key == 0 ? ""
                        : StringDecoder.substring(17, ""), 160) + Arrays.toString(projection));
            }
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] cvArray) {
        // Stays -1 for any URI other than the whole-table one, and the database is not touched in
        // that case.
        int result = -1;

        int uriType = uriMatcher.match(uri);

        switch (uriType) {
            case CHANNELS_ASSOC_TO_ALERT_GROUP: {
                Context context;
                String tableName;
                if (Integer.parseInt("") != 0) {
                    context = null;
                    tableName = null;
                } else {
                    context = getContext();
                    tableName = OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName();
                }
                // Delegates to the inherited bulkInsert with the table name and the flag true. The
                // return value is whatever that call reports.
                result = bulkInsert(context, tableName, uri, cvArray, true);
                break;
            }
            default:
                break;
        }

        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Stays 0 only when a matched branch deletes nothing. Unmatched URIs throw before reaching
        // the return.
        int rowsDeleted = 0;
        int uriType = Integer.parseInt("") != 0 ? CHANNELS_ASSOC_TO_ALERT_GROUP : uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int key;

        switch (uriType) {
            case CHANNELS_ASSOC_TO_ALERT_GROUP:
                // The caller's selection and arguments pass through unchanged. A null selection
                // lets SQLite delete every row of the table.
                rowsDeleted = sqlDB.delete(OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName(), selection, selectionArgs);
                break;
            case CHANNEL_IN_ALERT_GROUP:
                // The group key is the last path segment, so a URI ending in /7 yields "7".
                String id = uri.getLastPathSegment();
                String[] themeJunctionArgs;
                if (Integer.parseInt("") != 0) {
                    id = null;
                    themeJunctionArgs = null;
                } else {
                    themeJunctionArgs = new String[1];
                }
                themeJunctionArgs[0] = id;

                // With no caller selection, a fixed clause is used, and the id is its only bound
                // argument in themeJunctionArgs.
                if (TextUtils.isEmpty(selection)) {
                    key = StringDecoder.replace();
                    rowsDeleted = sqlDB.delete(OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName(),
                            StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(92, ""), 49),
                            themeJunctionArgs);
                } else {
                    // With a caller selection, the group clause is appended after the caller's
                    // text, so its placeholder comes last. The id is therefore combined with
                    // selectionArgs through OnDotAppUtils.addToStringArray.
                    StringBuilder builder = new StringBuilder();
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                    } else {
                        builder.append(selection);
                        key = StringDecoder.replace();
                    }
                    String part = key * 4 % key == 0 ? "" : StringDecoder.substring(119, "");
                    if (Integer.parseInt("") == 0) {
                        part = StringDecoder.replace(part, 7);
                    }
                    builder.append(part);
                    key = StringDecoder.replace();
                    part = key * 5 % key == 0 ? "" : StringDecoder.substring(98, "");
                    if (Integer.parseInt("") == 0) {
                        part = StringDecoder.replace(part, 957);
                    }
                    String where = builder.append(part).toString();
                    rowsDeleted = sqlDB.delete(OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName(), where,
                            Integer.parseInt("") != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id));
                }

                break;
            case CHANNEL_BY_ID:
                // The row id comes from the last path segment. This branch ignores the caller's
                // selection and selectionArgs and binds only the id.
                String alert_group_channel_mapping_id = uri.getLastPathSegment();
                key = StringDecoder.replace();
                rowsDeleted = sqlDB.delete(OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName(),
                        StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 42) : "", 44),
                        new String[]{alert_group_channel_mapping_id});
                break;
            default:
                // An unmatched URI throws with the URI appended to the message, before any change
                // notification is sent.
                key = StringDecoder.replace();
                throw new IllegalArgumentException(StringDecoder.replace(key * 2 % key != 0
                        ? StringDecoder.replace("", 80) : "", 105) + uri);
        }

        // Runs after every matched branch, even when no row was deleted, so observers of the URI
        // are always told.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the whole-table URI accepts inserts. Every other match code throws in the default
        // branch.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = null;
        if (Integer.parseInt("") == 0) {
            sqlDB = dbHandler.getWritableDatabase();
        } else {
            uriType = CHANNELS_ASSOC_TO_ALERT_GROUP;
        }
        long id;
        StringBuilder builder = new StringBuilder();
        switch (uriType) {
            case CHANNELS_ASSOC_TO_ALERT_GROUP:
                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
                id = sqlDB.insert(OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName(), null, values);
                break;
            default:
                int key = StringDecoder.replace();
                throw new IllegalArgumentException(StringDecoder.replace(key * 4 % key == 0 ? ""
                        : StringDecoder.replace("", 10), 14) + uri);
        }
        Context context = getContext();
        if (Integer.parseInt("") == 0) {
            // Observers of the request URI are notified before the result URI is built.
            context.getContentResolver().notifyChange(uri, null);
        }
        String separator = null;
        if (Integer.parseInt("") == 0) {
            builder.append(BASE_PATH);
            separator = "";
        }
        // The returned URI is relative: BASE_PATH, a separator, then the row id, with no scheme or
        // authority. Row id 12 gives BASE_PATH, the separator and "12".
        return Uri.parse(builder.append(separator).append(id).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Check if the caller has requested a column which does not exists
        if (Integer.parseInt("") != 0) {
            queryBuilder = null;
        } else {
            // Validation runs before the query builder is configured, so an unknown column fails
            // with IllegalArgumentException before any SQL is built.
            checkProjection(projection);
        }
        queryBuilder.setTables(OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName());
        StringBuilder builder = null;
        if (Integer.parseInt("") == 0) {
            builder = new StringBuilder();
        }
        // Limit the rows to the current subscriber
        int key = StringDecoder.replace();
        // The subscriber filter is assembled as text: a prefix, then the current subscriber
        // credentials, then a suffix.
        String prefix = key * 2 % key == 0 ? "" : StringDecoder.substring(29, "");
        builder.append(Integer.parseInt("") == 0 ? StringDecoder.replace(prefix, 6) : prefix);
        Context context = getContext();
        if (Integer.parseInt("") == 0) {
            // The credentials come from the MCSUserModel shared instance for this provider's
            // context.
            builder.append(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
        }
        builder.append("");
        if (Integer.parseInt("") == 0) {
            // appendWhere concatenates raw text with no separator, so every later fragment must
            // carry its own operators and quoting.
            queryBuilder.appendWhere(builder.toString());
        }
        // The URI is matched only after the subscriber filter is in place, so every accepted shape
        // keeps that restriction.
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            // The whole-table shape adds nothing here. Only the subscriber filter and the caller's
            // selection limit the rows.
            case CHANNELS_ASSOC_TO_ALERT_GROUP:
                break;
            case CHANNEL_IN_ALERT_GROUP:
                key = StringDecoder.replace();
                queryBuilder.appendWhere(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(74, "") : "", 1593));
                key = StringDecoder.replace();
                // The group key from the last path segment is appended as literal SQL text, not as
                // a bound argument.
                queryBuilder.appendWhere(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(25, "") : "", 1485)
                        + uri.getLastPathSegment());
                break;
            case CHANNEL_BY_ID:
                key = StringDecoder.replace();
                queryBuilder.appendWhere(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(102, "") : "", 231));
                key = StringDecoder.replace();
                // Same two-step pattern for a single row: a connector fragment, then the row id
                // from the last path segment as literal text.
                queryBuilder.appendWhere(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(123, ""), 2115)
                        + uri.getLastPathSegment());
                break;
            default:
                key = StringDecoder.replace();
                throw new IllegalArgumentException(StringDecoder.replace(key * 4 % key != 0
                        ? StringDecoder.replace("", 106) : "", 1) + uri);
        }

        // The configured builder and the caller's projection, selection, arguments and sort order
        // are passed to the inherited getCursor.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int rowsUpdated = 0;
        int uriType = uriMatcher.match(uri);
        DBHandler handler;
        if (Integer.parseInt("") != 0) {
            handler = null;
            uriType = CHANNELS_ASSOC_TO_ALERT_GROUP;
        } else {
            handler = dbHandler;
        }
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        int key;
        switch (uriType) {
            case CHANNELS_ASSOC_TO_ALERT_GROUP:
                // The whole-table shape passes the caller's selection and arguments straight to
                // update.
                rowsUpdated = sqlDB.update(OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName(), values, selection, selectionArgs);
                break;
            case CHANNEL_BY_ID:
                // Only codes 1 and 3 are handled here. A group URI (code 2) falls into the default
                // branch and throws.
                String petId = uri.getLastPathSegment();
                String[] rowSelectionArgs;

                if (Integer.parseInt("") != 0) {
                    petId = null;
                    rowSelectionArgs = null;
                } else {
                    rowSelectionArgs = new String[1];
                }

                rowSelectionArgs[0] = petId;

                // With no caller selection, a fixed clause is used with the row id as its single
                // bound argument.
                if (TextUtils.isEmpty(selection)) {
                    key = StringDecoder.substring();
                    rowsUpdated = sqlDB.update(OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName(), values,
                            StringDecoder.substring(-14, key * 4 % key != 0 ? StringDecoder.substring(91, "") : ""),
                            rowSelectionArgs);
                } else {
                    // The caller's selection comes first, followed by three fragments. The id
                    // placeholder is therefore last, and the id is passed together with
                    // selectionArgs to addToStringArray.
                    StringBuilder builder = new StringBuilder();
                    int offset;
                    if (Integer.parseInt("") != 0) {
                        offset = 0;
                    } else {
                        builder.append(selection);
                        offset = 53 * 57;
                    }
                    key = StringDecoder.substring();
                    String part = StringDecoder.substring(offset,
                            key * 2 % key != 0 ? StringDecoder.replace("", 13) : "");
                    if (Integer.parseInt("") != 0) {
                        offset = 0;
                    } else {
                        builder.append(part);
                        offset = 31 * 25;
                    }
                    key = StringDecoder.substring();
                    part = StringDecoder.substring(offset,
                            key * 4 % key != 0 ? StringDecoder.substring(117, "") : "");
                    if (Integer.parseInt("") != 0) {
                        offset = 0;
                    } else {
                        builder.append(part);
                        offset = 19 * 59;
                    }
                    key = StringDecoder.substring();
                    part = StringDecoder.substring(offset,
                            key * 5 % key != 0 ? StringDecoder.substring(52, "") : "");
                    String where = Integer.parseInt("") != 0 ? null : builder.append(part).toString();

                    rowsUpdated = sqlDB.update(OndotTables.ALERT_GROUP_CHANNEL_MAPPING.getName(), values, where,
                            OnDotAppUtils.addToStringArray(selectionArgs, petId));
                }

                break;
            default:
                key = StringDecoder.substring();
                // An unmatched URI throws with the URI appended, and no rows are updated.
                throw new IllegalArgumentException(StringDecoder.substring(78, key * 2 % key != 0
                        ? StringDecoder.substring(107, "") : "") + uri);
        }

        // Notifies observers of the request URI after any matched update, including one that
        // changed zero rows.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

}
