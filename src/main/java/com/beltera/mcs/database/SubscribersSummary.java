/*
 * Serves one encrypted SQLCipher table through the Android content-provider interface, routing
 * each request by URI to either the whole table or a single row. A static UriMatcher maps the base
 * path to code 1 and the base path plus a suffix to code 2, and every CRUD method switches on that
 * code. Code 2 takes the row key from the URI's last path segment and adds it to the caller's
 * selection. Queries are also limited to the current subscriber's rows and reject unknown columns
 * before the database is touched. Successful delete, insert and update calls notify observers of
 * the URI used.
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

/**
 * Content provider for the subscriber summary table.
 */

public class SubscribersSummary extends DBProvider {
    /**
     * Static fields initialise in textual order, so AUTHORITY and BASE_PATH are set before the
     * static block below reads them to build CONTENT_URI and register the matcher paths.
     */
    protected static final String AUTHORITY = resolveAuthority();
    protected static final String BASE_PATH = OndotTables.SUBSCRIBER_SUMMARY.getName();
    public static final Uri CONTENT_URI;
    /**
     * NO_MATCH is the root code, so an unregistered URI matches as -1 and reaches each method's
     * default branch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        int seed;
        // The scheme-like prefix comes from StringDecoder, with its second argument picked by a
        // test on a value StringDecoder returns; the authority and table path follow it directly.
        CONTENT_URI = Uri.parse(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 4 % seed == 0 ? "" : StringDecoder.replace("", 44)) + AUTHORITY + "" + BASE_PATH);
        // Code 1 addresses the whole table; each CRUD switch below treats it as a plain table-wide
        // operation.
        uriMatcher.addURI(AUTHORITY, BASE_PATH, 1);
        // Code 2 is the base path plus a StringDecoder-built suffix; the methods read the row key
        // from the last path segment of URIs matching it.
        uriMatcher.addURI(AUTHORITY, BASE_PATH + com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(142, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, "")), 2);
    }

    public static final String SUMMARY_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String DESCRIPTION = "";
    public static final String DISPLAY_LABEL = "";
    public static final String VALUE = "";

    /**
     * Looks up the authority registered for this provider class; a RuntimeException from the
     * lookup yields null instead of aborting class initialisation.
     */
    private static String resolveAuthority() {
        try {
            return com.beltera.mcs.database.ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), SubscribersSummary.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String id = "";
        int seed;
        // Matched once before the switch; an unmatched URI still opens the writable database
        // before the default branch throws.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        int rowsDeleted;
        switch (uriType) {
            case 2:
                // The last path segment is the row key; with no caller selection it becomes the
                // only bound argument of a StringDecoder-built where clause.
                id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = db.delete(OndotTables.SUBSCRIBER_SUMMARY.getName(), StringDecoder.replace((seed = StringDecoder.replace()) * 2 % seed != 0 ? StringDecoder.replace("", 1) : "", 78), new String[]{id});
                } else {
                    // Extends the caller's clause with three StringDecoder fragments; the row key
                    // is then appended to the caller's arguments so its placeholder binds after
                    // theirs.
                    selection += StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(9, ""), 2601)
                            + StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, "") : "", 6)
                            + StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed == 0 ? "" : StringDecoder.replace("", 22), 3);
                    rowsDeleted = db.delete(OndotTables.SUBSCRIBER_SUMMARY.getName(), selection, OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            case 1:
                // Code 1 passes selection and arguments through unchanged, so an empty selection
                // removes every row.
                rowsDeleted = db.delete(OndotTables.SUBSCRIBER_SUMMARY.getName(), selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.replace((seed = StringDecoder.replace()) * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(74, "") : "", -54) + uri);
        }
        // Reached only after a successful delete, since the default branch throws first; observers
        // of the exact URI passed in are told of the change.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        long id = 0;
        String urlString = "";
        int seed;
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        switch (uriType) {
            case 1:
                // The returned row id is used as-is to build the result URI.
                id = db.insert(OndotTables.SUBSCRIBER_SUMMARY.getName(), null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                // The result is BASE_PATH followed directly by the id, with no scheme or
                // authority; an id of 42 gives BASE_PATH plus "42".
                urlString = new StringBuilder(BASE_PATH).append("").append(id).toString();
                break;
            default:
                // Only the table URI accepts inserts; a single-row URI lands here as well as
                // unmatched ones.
                throw new IllegalArgumentException(StringDecoder.replace((seed = StringDecoder.replace()) * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(102, "") : "", 3) + uri);
        }
        return Uri.parse(urlString);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int seed;
        // Validated first, so a bad column name throws before any SQL is built.
        checkProjection(projection);
        queryBuilder.setTables(OndotTables.SUBSCRIBER_SUMMARY.getName());
        int uriType = uriMatcher.match(uri);
        // Only rows belonging to the current subscriber are visible
        String filterString = new StringBuilder(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(40, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 2 % seed == 0 ? "" : StringDecoder.replace("", 20)))
                .append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials())
                .append("")
                .toString();
        // SQLiteQueryBuilder.appendWhere adds raw text with no connective, so the fragment
        // appended for code 2 must itself join its condition to this one.
        queryBuilder.appendWhere(filterString);

        switch (uriType) {
            case 2:
                // The path segment is quoted and escaped by sqlEscapeString before being added as
                // literal SQL. There is no break, so control falls into case 1 and leaves the
                // switch with both conditions set.
                queryBuilder.appendWhere(new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 4 % seed == 0 ? "" : StringDecoder.replace("", 64))).append(DatabaseUtils.sqlEscapeString(uri.getLastPathSegment())).toString());
            case 1:
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, "")))
                        .append(uri).toString());
        }
        // Caller selection, arguments and sort order are handed on to getCursor together with the
        // builder that already holds the fixed conditions.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        int seed;
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        int rowsUpdated;
        switch (uriType) {
            case 2:
                // Same routing as delete: an empty selection uses a StringDecoder-built clause
                // bound to the key alone, otherwise the key is added after the caller's arguments.
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = db.update(OndotTables.SUBSCRIBER_SUMMARY.getName(), values, StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed != 0 ? StringDecoder.replace("", 39) : "", 63), new String[]{id});
                } else {
                    selection += StringDecoder.replace((seed = StringDecoder.replace()) * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, ""), -72)
                            + StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed != 0 ? StringDecoder.replace("", 94) : "", 6)
                            + StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, ""), 28);
                    rowsUpdated = db.update(OndotTables.SUBSCRIBER_SUMMARY.getName(), values, selection, OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            case 1:
                // Code 1 updates every row the caller's selection matches, or all rows when it is
                // empty.
                rowsUpdated = db.update(OndotTables.SUBSCRIBER_SUMMARY.getName(), values, selection,
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : StringDecoder.replace("", 40), -102) + uri);
        }
        // Only reached after a successful update; the default branch has already thrown for any
        // other URI.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    // Rejects projections that request columns this table does not have
    private void checkProjection(String[] projection) {
        int seed;
        // Seven accepted column names, each produced by StringDecoder.
        String[] available = {
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(97, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(112, "")),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 4 % seed == 0 ? "" : StringDecoder.replace("", 38)),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "") : ""),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 2 % seed != 0 ? StringDecoder.replace("", 64) : ""),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 4 % seed != 0 ? StringDecoder.replace("", 74) : ""),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-31, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(103, "") : ""),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 3 % seed != 0 ? StringDecoder.replace("", 13) : "")
        };
        // A null projection skips the check, which by provider convention asks for all columns.
        if (projection != null) {
            // Sets ignore order and duplicates, so ["a","a"] is checked once for "a".
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(available));
            if (!availableColumns.containsAll(requestedColumns)) {
                // The message shows the requested list as Arrays.toString formats it, e.g. [a, b].
                throw new IllegalArgumentException(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(897, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 5 % seed != 0 ? StringDecoder.replace("", 64) : "") + Arrays.toString(projection));
            }
        }
    }
}
