/*
 * Exposes the dynamic links table of the SQLCipher database through the Android ContentProvider
 * operations query, insert, update and delete. A static initializer resolves the authority, builds
 * CONTENT_URI and registers two URI patterns: one for the whole table and one that addresses a row
 * by the URI's last path segment. Every operation first matches the incoming URI against these
 * patterns and throws IllegalArgumentException when neither matches. Writes run on dbHandler's
 * writable database and then notify the content resolver on the request URI. A query first checks
 * the requested columns with checkProjection, narrows the where clause for the row pattern, and
 * hands the builder to getCursor.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * Content provider for SQL access to the dynamic links database table.
 */
public class DynamicLinksProvider extends DBProvider {
    /**
     * Authority of this provider, or null if it could not be resolved.
     */
    private static final String AUTHORITY = loadAuthority();
    
    /**
     * URI matching codes for content provider queries.
     */
    private static final int DYNAMIC_LINK = 0;
    /**
     * Both match codes differ from UriMatcher.NO_MATCH, which is -1, so an unregistered URI always
     * reaches the default branch of each switch.
     */
    private static final int DYNAMIC_LINK_ID = 1;
    
    /**
     * Content URI of the dynamic links table.
     */
    public static final Uri CONTENT_URI;
    
    /**
     * URI matcher to use for URI-based access.
     */
    private static final UriMatcher URI_MATCHER;
    
    /**
     * Column names.
     */
    public static final String LINK_TYPE = "";
    public static final String LINK_DESCRIPTION = "";
    public static final String LINK_ORDER = "";
    public static final String ICON_BRANDABLE = "";
    public static final String BADGE_COUNT = "";
    public static final String LINK_ICON = "";
    public static final String LINK_DISPLAY_KEY = "";
    public static final String LINK_URL = "";
    public static final String LINK_LABEL_1 = "";
    public static final String LINK_LABEL_2 = "";
    public static final String LINK_LABEL_3 = "";
    public static final String LINK_LABEL_4 = "";
    public static final String LINK_DATA_CONTENT = "";
    public static final String LINK_GROUP_KEY = "";
    public static final String LINK_GROUP_ORDER = "";
    public static final String PAGE_REFERENCE_ID = "";
    public static final String REFERENCE_ID = "";
    public static final String SHOW_TITLE_BAR = "";
    public static final String TITLE_BAR_LABEL = "";
    public static final String LINK_URL_TYPE = "";
    public static final String LINK_ACTION = "";
    public static final String POST_PARAMETERS = "";
    public static final String PRE_ACTION_OPID = "";
    public static final String PRE_ACTION_POST_PARAMS = "";
    public static final String PRE_ACTION_LINK_URL = "";
    public static final String PRE_ACTION_DIALOG_TITLE = "";
    public static final String PRE_ACTION_DIALOG_DESC = "";
    public static final String PRE_ACTION_DIALOG_POSITIVE_LABEL = "";
    public static final String PRE_ACTION_DIALOG_NEGATIVE_LABEL = "";
    public static final String POST_ACTION_OPID = "";
    public static final String POST_ACTION_POST_PARAMS = "";
    public static final String POST_ACTION_LINK_URL = "";
    public static final String POST_ACTION_DIALOG_TITLE = "";
    public static final String POST_ACTION_DIALOG_DESC = "";
    public static final String POST_ACTION_DIALOG_POSITIVE_LABEL = "";
    public static final String POST_ACTION_DIALOG_NEGATIVE_LABEL = "";
    public static final String LINK_PRIMARY_TEXT = "";
    public static final String LINK_SECONDARY_TEXT = "";
    public static final String TITLE_BAR_TEXT = "";
    public static final String IS_DYNAMIC = "";
    public static final String FEATURE_TKN = "";
    public static final String POST_ACTION_SHOW_SPINNER = "";
    public static final String PRE_ACTION_SHOW_SPINNER = "";

    /**
     * Name of the backing table.
     */
    private static final String TABLE_NAME = OndotTables.DYNAMIC_LINKS.getName();

    /**
     * Runs once, while the class is initialized, because AUTHORITY's initializer calls it. Only
     * NullPointerException is turned into null; any other exception escapes and fails class
     * initialization with ExceptionInInitializerError.
     */
    private static String loadAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(),
                DynamicLinksProvider.class);
        }
        catch (NullPointerException e) {
            return null;
        }
    }

    static {
        // This block must stay below AUTHORITY and TABLE_NAME, because static initializers run in
        // textual order; placed above them, it would read both as null. If AUTHORITY resolved to
        // null, StringBuilder appends the text "null" into CONTENT_URI.
        String scheme = StringDecoder.substring(4, "");
        CONTENT_URI = Uri.parse(new StringBuilder().append(scheme).append(AUTHORITY)
                                                   .append("")
                                                   .append(TABLE_NAME).toString());
        // The root takes NO_MATCH, so any URI not added below matches to -1.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME, DYNAMIC_LINK);
        // The second pattern extends the table path with a decoded suffix. Each branch for this
        // code reads the row key from the URI's last path segment.
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME + StringDecoder.substring(-92, ""), DYNAMIC_LINK_ID);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = URI_MATCHER.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        // This starting 0 is always replaced, because every case that does not throw assigns the
        // database result.
        int rowsDeleted = 0;
        switch (uriType) {
        case DYNAMIC_LINK:
            // A table-wide delete passes the caller's selection and arguments straight to the
            // database.
            rowsDeleted = sqlDB.delete(OndotTables.DYNAMIC_LINKS.getName(), selection,
                    selectionArgs);
            break;
        case DYNAMIC_LINK_ID:

            // The row key comes from the URI path, not from the caller's selectionArgs.
            String id = uri.getLastPathSegment();
            String[] format = new String[1];

            format[0] = id;
            // With no caller selection, a fixed decoded clause is used, with the id as its only
            // bound argument.
            if (TextUtils.isEmpty(selection)) {
                rowsDeleted = sqlDB.delete(OndotTables.DYNAMIC_LINKS.getName(),
                        StringDecoder.substring(132, ""), format);
            }
            else {
                // Otherwise the caller's selection is extended by three decoded fragments, and the
                // argument array is rebuilt by addToStringArray from selectionArgs and the id.
                // Bound arguments are positional, so this array must line up with the combined
                // clause.
                rowsDeleted = sqlDB.delete(OndotTables.DYNAMIC_LINKS.getName(),
                        new StringBuilder().append(selection)
                                           .append(StringDecoder.substring(4, ""))
                                           .append(StringDecoder.substring(6, ""))
                                           .append(StringDecoder.substring(29, "")).toString(),
                        OnDotAppUtils.addToStringArray(selectionArgs, id));
            }
            break;
        default:
            // Unmatched URIs are rejected with a message made of a decoded prefix followed by the
            // URI.
            throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(
                        1763, "")).append(uri).toString());
        }
        // Observers of the request URI are notified whenever the URI matched, even when no rows
        // were deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Both codes insert the same way: the last path segment of a row URI is not used, and the
        // values alone decide the new row.
        int uriType = URI_MATCHER.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        long id = 0;
        switch (uriType) {
        case DYNAMIC_LINK:
        case DYNAMIC_LINK_ID:
            // The row id returned here feeds the result URI. SQLiteDatabase.insert reports failure
            // as -1, and that value would appear in the URI unchanged.
            id = sqlDB.insert(OndotTables.DYNAMIC_LINKS.getName(), null, values);
            break;
        default:
            throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(
                        "", 37)).append(uri).toString());
        }
        getContext().getContentResolver().notifyChange(uri, null);

        StringBuilder builder = new StringBuilder();
        // The result joins TABLE_NAME and the new id as text, without the scheme and authority
        // used for CONTENT_URI. For example, id 7 yields the table name followed by 7.
        return Uri.parse(
            builder.append(TABLE_NAME)
               .append("")
               .append(id)
               .toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // Columns are checked before the URI is matched, so an unknown column throws even when the
        // URI would also be rejected.
        checkProjection(projection);
        queryBuilder.setTables(OndotTables.DYNAMIC_LINKS.getName());

        switch (URI_MATCHER.match(uri)) {
        case DYNAMIC_LINK:

            // A whole-table query adds no restriction of its own; any filtering comes from the
            // caller's selection.
            break;
        case DYNAMIC_LINK_ID:

            // For the row pattern, a decoded where fragment is added first. The path segment is
            // then appended with appendWhereEscapeString, which quotes and escapes it, so text in
            // the path cannot alter the clause.
            queryBuilder.appendWhere(StringDecoder.replace("", -70));
            queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
            break;
        default:
            throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(
                        "", 4)).append(uri).toString());
        }

        // The restriction added by appendWhere is held in the builder; the caller's selection,
        // arguments and sort order travel separately into getCursor.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = URI_MATCHER.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
        case DYNAMIC_LINK:
            // A table-wide update passes the caller's selection and arguments through unchanged.
            rowsUpdated = sqlDB.update(OndotTables.DYNAMIC_LINKS.getName(), values, selection,
                    selectionArgs);
            break;
        case DYNAMIC_LINK_ID:

            String id = uri.getLastPathSegment();
            String[] format = new String[1];

            format[0] = id;
            // With no caller selection, a fixed decoded clause is used, with the id as the single
            // argument.
            if (TextUtils.isEmpty(selection)) {
                rowsUpdated = sqlDB.update(OndotTables.DYNAMIC_LINKS.getName(), values,
                        StringDecoder.substring(25, ""), format);
            }
            else {
                // Same approach as in delete: the selection is extended by decoded fragments, and
                // the id is added to the arguments through addToStringArray, so the clause and the
                // array must stay in step.
                rowsUpdated = sqlDB.update(OndotTables.DYNAMIC_LINKS.getName(), values,
                        new StringBuilder().append(selection)
                                           .append(StringDecoder.substring(5, ""))
                                           .append(StringDecoder.substring(15, ""))
                                           .append(StringDecoder.substring(2301, "")).toString(),
                        OnDotAppUtils.addToStringArray(selectionArgs, id));
            }
            break;
        default:
            throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(
                        441, "")).append(uri).toString());
        }
        // Notification happens after any matched update, including one that changed zero rows.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }
    
    /**
     * Rejects a projection that asks for columns outside the known set.
     */
    private void checkProjection(String[] value) {
        // The allowed names are rebuilt into a fresh 43-slot array on every call.
        String[] projection = new String[43];
        projection[0] = StringDecoder.replace("", -39);
        projection[1] = StringDecoder.replace("", 3);
        projection[2] = StringDecoder.replace("", -25);
        projection[3] = StringDecoder.replace("", 73);
        projection[4] = StringDecoder.replace("", 79);
        projection[5] = StringDecoder.replace("", -20);
        projection[6] = StringDecoder.replace("", 1591);
        projection[7] = StringDecoder.replace("", -54);
        projection[8] = StringDecoder.replace("", 99);
        projection[9] = StringDecoder.replace("", 185);
        projection[10] = StringDecoder.replace("", 4);
        projection[11] = StringDecoder.replace("", -32);
        projection[12] = StringDecoder.replace("", 583);
        projection[13] = StringDecoder.replace("", 1701);
        projection[14] = StringDecoder.replace("", -12);
        projection[15] = StringDecoder.replace("", 11);
        projection[16] = StringDecoder.replace("", 105);
        projection[17] = StringDecoder.replace("", 140);
        projection[18] = StringDecoder.replace("", 1197);
        projection[19] = StringDecoder.replace("", 6);
        projection[20] = StringDecoder.replace("", 183);
        projection[21] = StringDecoder.replace("", -41);
        projection[22] = StringDecoder.replace("", 101);
        projection[23] = StringDecoder.replace("", 4);
        projection[24] = StringDecoder.replace("", 5);
        projection[25] = StringDecoder.replace("", 4);
        projection[26] = StringDecoder.replace("", -89);
        projection[27] = StringDecoder.replace("", 3213);
        projection[28] = StringDecoder.replace("", 105);
        projection[29] = StringDecoder.replace("", 43);
        projection[30] = StringDecoder.replace("", 3);
        projection[31] = StringDecoder.replace("", 405);
        projection[32] = StringDecoder.replace("", 189);
        projection[33] = StringDecoder.replace("", 5);
        projection[34] = StringDecoder.replace("", 4);
        projection[35] = StringDecoder.replace("", 155);
        projection[36] = StringDecoder.replace("", 5);
        projection[37] = StringDecoder.replace("", 81);
        projection[38] = StringDecoder.replace("", 50);
        projection[39] = StringDecoder.replace("", 819);
        projection[40] = StringDecoder.replace("", 147);
        projection[41] = StringDecoder.replace("", 5);
        projection[42] = StringDecoder.replace("", 1643);
        final String[] validColumns = projection;
        // A null projection skips the check and leaves the column choice to the query.
        if (value != null) {
            // The sets compare membership only, so order and duplicates in the request do not
            // matter. Requesting two allowed names passes, while adding a single unlisted name
            // throws.
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(value));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(validColumns));

            if (!availableColumns.containsAll(requestedColumns)) {
                // The message lists the whole requested array, not just the names that were
                // rejected.
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(
                            "", 4)).append(Arrays.toString(value)).toString());
            }
        }
    }
    
}
