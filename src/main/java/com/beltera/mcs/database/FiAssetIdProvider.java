/*
 * Exposes one table of an encrypted SQLCipher database, OndotTables.FI_ASSET_ID, through the
 * Android content-provider interface. A static initializer resolves the authority, builds
 * CONTENT_URI and registers three URI match codes: code 1 for the whole table, and codes 2 and 3
 * for paths that extend the base path. Every entry point first maps the incoming Uri to one of
 * these codes and then works on the table through the inherited dbHandler. insert, update and
 * delete call notifyChange on the Uri they were given, and query registers that same Uri on its
 * cursor, so observers of a Uri are told when writes go through it.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class FiAssetIdProvider extends DBProvider {
    /**
     * Empty-string constants that the methods in this class never read.
     */
    public static final String FI_TKN = "";
    public static final String ASSET_VALUE = "";
    public static final String GROUP_ID = "";
    public static final String CATEGORY = "";
    public static final String ASSET_TAG = "";
    public static final String LANGUAGE = "";
    /**
     * Match code for URIs that address rows through an id in the last path segment; query and
     * update switch on it, and delete uses the literal 2 for the same case.
     */
    public static final int FI_ASSETS_ID = 2;

    /**
     * Content-provider authority, resolved once in the static initializer; it is null if that
     * resolution failed.
     */
    protected static final String AUTHORITY;

    // path to access the table
    protected static final String BASE_PATH;

    /**
     * Parsed from a prefix, the authority and the base path. It stays null if any step of the
     * static initializer throws.
     */
    public static final Uri CONTENT_URI;

    static {
        // Each value is built in a local first and copied to the final static fields only after
        // the try block. Any RuntimeException therefore leaves the remaining fields null instead
        // of aborting class loading.
        String tsLongAuthority = null;
        String tsLongBasePath = null;
        Uri tsLongContentUri = null;
        UriMatcher tsLongUriMatcher = null;
        // Match code for the bare base path, which covers the whole table; the switch statements
        // below use the literal 1 for it.
        final int FI_ASSETS_ALL = 1;
        int seed;
        String tsLongMatcher;
        try {
            tsLongAuthority = resolveAuthority();
            tsLongBasePath = OndotTables.FI_ASSET_ID.getName();
            // The seed chooses which fallback string is passed. With a small nonzero seed, for
            // example 7, 7 * 2 % 7 is 0, so the empty-string branch is taken.
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            tsLongContentUri = Uri.parse(new StringBuilder().append(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(26,
                            seed * 2 % seed == 0 ? "" :
                                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(
                                            73, ""))).append(tsLongAuthority).append(
                    "").append(tsLongBasePath).toString());
            // NO_MATCH makes any unregistered Uri match as -1, which reaches the default branch
            // and its IllegalArgumentException in every entry point.
            tsLongUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            tsLongUriMatcher.addURI(tsLongAuthority, tsLongBasePath, FI_ASSETS_ALL);
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            tsLongMatcher = new StringBuilder().append(tsLongBasePath).append(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(149,
                            seed * 3 % seed == 0 ? "" :
                                    com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 100))).toString();
            // Registers the first suffixed path under FI_ASSETS_ID; query, update and delete read
            // the id from the last segment of these URIs.
            tsLongUriMatcher.addURI(tsLongAuthority, tsLongMatcher, FI_ASSETS_ID);
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            tsLongMatcher = new StringBuilder().append(tsLongBasePath).append(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(147,
                            seed * 5 % seed == 0 ? "" :
                                    com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 77))).toString();
            // Code 3 is handled only by query, where it adds its own where-clause. insert, update
            // and delete reject it in their default branches.
            tsLongUriMatcher.addURI(tsLongAuthority, tsLongMatcher, 3);
        } catch (RuntimeException e) {
        }
        // Final statics are assigned exactly once here, after the try block, whether or not it
        // completed.
        AUTHORITY = tsLongAuthority;
        BASE_PATH = tsLongBasePath;
        CONTENT_URI = tsLongContentUri;
        uriMatcher = tsLongUriMatcher;
    }

    /**
     * Asks ContentProviderUtility for the authority registered for this class, using the
     * application instance. Any RuntimeException is swallowed and null is returned instead.
     */
    private static String resolveAuthority() {
        String out = null;
        try {
            out = ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(),
                    FiAssetIdProvider.class);
        } catch (RuntimeException e) {
        }
        return out;
    }

    /**
     * Assigned in the static block above, which runs before any instance method can use it.
     */
    private static final UriMatcher uriMatcher;


    /**
     * Builds the seven column names that callers may request, then rejects any projection that
     * asks for a column outside that set. A null projection passes unchecked, and query then
     * returns every column of the table.
     */
    private void checkProjection(String[] projection) {
        String[] available = new String[7];
        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        available[0] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(493,
                seed * 3 % seed == 0 ? "" :
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, ""));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        available[1] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(65,
                seed * 3 % seed == 0 ? "" :
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(113, ""));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        available[2] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38,
                seed * 5 % seed == 0 ? "" :
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(96, ""));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        available[3] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(97,
                seed * 2 % seed == 0 ? "" :
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(46, ""));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        available[4] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(225,
                seed * 3 % seed == 0 ? "" :
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(100, ""));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        available[5] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                seed * 5 % seed == 0 ? "" :
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(124, ""));
        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        available[6] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2565,
                seed * 3 % seed == 0 ? "" :
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(75, ""));
        if (projection != null) {

            // Duplicates in the projection collapse in the set, so repeating an allowed column is
            // accepted.
            HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList
                    (projection));
            HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(available));
            // check if all columns which are requested are available
            if (!availableColumns.containsAll(requestedColumns)) {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // The message includes the whole requested projection, not only the columns that
                // are missing.
                throw new IllegalArgumentException(new StringBuilder().append(
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(41,
                                seed * 5 % seed == 0 ? "" :
                                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(97, ""))).append(Arrays.toString(projection)).toString());
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Code 1 deletes across the table, code 2 deletes by the id in the last path segment, and
        // any other code throws.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsDeleted = 0;
        String id;
        int seed;
        switch (uriType) {
            case 1:
                // The caller's selection and arguments pass through unchanged. Android-style
                // SQLite treats a null selection as delete-all.
                rowsDeleted = sqlDB.delete(OndotTables.FI_ASSET_ID.getName(),
                        selection,
                        selectionArgs);
                break;
            case 2:
                // The id comes from the URI as a string and is bound as a query argument, never
                // concatenated into the SQL.
                id =  uri.getLastPathSegment();
                    String[] selArray = new String[]{id};
                    // Without a caller selection the fixed id clause stands alone, and selArray
                    // supplies its single argument.
                    if (TextUtils.isEmpty(selection)) {
                        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        rowsDeleted = sqlDB.delete(OndotTables.FI_ASSET_ID.getName(),
                                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(625,
                                        seed * 5 % seed == 0 ? "" :
                                                com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 71)),
                                selArray);
                    } else {
                        // With a caller selection, the id clause is appended after it. The id must
                        // therefore follow the caller's arguments in the array passed to
                        // OnDotAppUtils.addToStringArray.
                        StringBuilder where = new StringBuilder().append(selection);
                        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                                seed * 3 % seed == 0 ? "" :
                                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(7, "")));
                        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(333,
                                seed * 5 % seed == 0 ? "" :
                                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 80)));
                        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                                seed * 2 % seed == 0 ? "" :
                                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(112, "")));
                        rowsDeleted = sqlDB.delete(OndotTables.FI_ASSET_ID.getName(),
                                where.toString(), OnDotAppUtils.addToStringArray(selectionArgs, id));
                    }

                break;
            default:
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                throw new IllegalArgumentException(new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                                seed * 2 % seed == 0 ? "" :
                                com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 55)))
                        .append(uri).toString());
        }
        // Notification happens only after a successful delete; the default branch throws before
        // reaching it.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are accepted only on the whole-table URI (code 1); an insert on an id URI
        // throws.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        long id = 0;
        int seed;
        switch (uriType) {
            case 1:
                // SQLiteDatabase.insert reports a failed insert as -1, and that value flows into
                // the returned Uri unchecked.
                id = sqlDB.insert(OndotTables.FI_ASSET_ID.getName(), null, values);
                break;
            default:
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                throw new IllegalArgumentException(new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(37,
                                seed * 4 % seed == 0 ? "" :
                                com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 44)))
                        .append(uri).toString());
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned Uri is BASE_PATH followed by the new row id, so it carries no scheme or
        // authority. For example, id 12 gives the base path with 12 appended.
        return Uri.parse(new StringBuilder().append(BASE_PATH)
                .append("").append(id).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // using SQLiteQueryBuilder instead of query() method
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // check if the caller has requested a column which does not exists
        checkProjection(projection);
        // Set the table
        queryBuilder.setTables(OndotTables.FI_ASSET_ID.getName());
        // The projection is already checked and the table already set before matching, so a bad
        // projection throws even when the Uri is also unmatched.
        int uriType = uriMatcher.match(uri);
        int seed;
        String[] queryArgs = selectionArgs;
        switch (uriType) {
            // The whole-table case adds no condition of its own; only the caller's selection
            // filters rows.
            case 1:

                break;
            case FI_ASSETS_ID:
                // adding the ID to the original query
                seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                // appendWhere puts this clause ahead of the caller's selection in the final WHERE.
                // Its ? is therefore the first placeholder, which is why the id is prepended to
                // the arguments rather than appended.
                queryBuilder.appendWhere(new StringBuilder().append(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                                seed * 2 % seed == 0 ? "" :
                                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(52, ""), 551)).append("?").toString());
                queryArgs = prependToStringArray(selectionArgs, uri.getLastPathSegment());
                break;
            // Code 3 follows the same pattern as FI_ASSETS_ID but with a different clause; again,
            // the last path segment is bound as the first argument.
            case FI_ASSETS_ID + 1:
                seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                queryBuilder.appendWhere(new StringBuilder().append(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                                seed * 4 % seed == 0 ? "" :
                                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 89), 172)).append("?")
                        .append("").toString());
                queryArgs = prependToStringArray(selectionArgs, uri.getLastPathSegment());
                break;
            default:
                seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(
                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                                seed * 2 % seed == 0 ? "" :
                                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 16), 1443))
                        .append(uri).toString());
        }
        // Reads also open the writable database through dbHandler, the same handle the write
        // methods use.
        SQLiteDatabase database = dbHandler.getWritableDatabase();
        Cursor cursor = queryBuilder.query(database, projection, selection,
                queryArgs, null, null, sortOrder);
        // Ties the cursor to this Uri, so notifyChange calls from insert, update or delete on it
        // let observers reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Returns a new array with value at index 0, followed by args in order. For example, args
     * {"a","b"} and value "7" give {"7","a","b"}. A null args gives {"7"}, and an empty args gives
     * a one-element array too.
     */
    private static String[] prependToStringArray(String[] args, String value) {
        if (args == null) {
            return new String[]{value};
        }
        String[] out = new String[args.length + 1];
        out[0] = value;
        System.arraycopy(args, 0, out, 1, args.length);
        return out;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        String id;
        // Update handles only codes 1 and 2, mirroring delete; code 3 and unmatched URIs throw.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsUpdated = 0;
        int seed;
        switch (uriType) {
            case 1:
                // Updates go across the table with the caller's selection as given; a null
                // selection updates every row.
                rowsUpdated = sqlDB.update(OndotTables.FI_ASSET_ID.getName(),
                        values,
                        selection,
                        selectionArgs);
                break;
            case FI_ASSETS_ID:
                 id = uri.getLastPathSegment();
                    String[] updArray = new String[]{id};
                    // An empty selection leaves the fixed id clause alone, with updArray as its
                    // only argument.
                    if (TextUtils.isEmpty(selection)) {
                        seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                        rowsUpdated = sqlDB.update(OndotTables.FI_ASSET_ID.getName(),
                                values,
                                com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                                        seed * 4 % seed == 0 ? "" :
                                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 93), 145)
                                , updArray);
                    } else {
                        // Three pieces are appended after the caller's selection to form the id
                        // condition. The id is combined with the caller's arguments through
                        // OnDotAppUtils.addToStringArray, so the id placeholder must line up with
                        // where the id lands in that array.
                        StringBuilder where = new StringBuilder().append(selection);
                        seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                        where.append(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                                seed * 2 % seed == 0 ? "" :
                                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 104), 99));
                        seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                        where.append(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                                seed * 5 % seed == 0 ? "" :
                                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 97), -89));
                        seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                        where.append(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                                seed * 3 % seed == 0 ? "" :
                                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(77, ""), 6));
                        rowsUpdated = sqlDB.update(OndotTables.FI_ASSET_ID.getName(),
                                values,
                                where.toString(),
                                OnDotAppUtils.addToStringArray(selectionArgs, id));
                    }
                break;
            default:
                seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(
                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                                seed * 3 % seed == 0 ? "" :
                                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 57), 4))
                        .append(uri).toString());
        }
        // Observers are notified even when zero rows were updated, since the call does not depend
        // on rowsUpdated.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
