/*
 * Exposes a single encrypted-database table as an Android content provider, registered under one
 * URI pattern at class load. The authority and table name are resolved into static fields first,
 * then the static block builds CONTENT_URI and the matcher from them. Insert, query and update all
 * route through that matcher and use the writable or readable database from the inherited
 * dbHandler. Query also checks the projection against a fixed set of four allowed columns. Delete
 * removes no rows and only notifies observers of the URI.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class GooglePayPushProvisioningProvider extends DBProvider {
    public static final String TOKEN_ID = "";

    public static final Uri CONTENT_URI;

    private static final UriMatcher uriMatcher;
    /**
     * Static initializers run in declaration order, so authority and tableName must stay above the
     * static block that reads them; moving the block higher would let it see null values.
     */
    private static final String authority = fetchAuthority();
    private static final String tableName = OndotTables.GOOGLE_PAY_PUSH_PROVISIONING.getName();

    static {
        int key = StringDecoder.substring();
        CONTENT_URI = Uri.parse(StringDecoder.substring(3339,
                key * 3 % key == 0 ? "" : StringDecoder.replace("", 25)) + authority + "" + tableName);
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 1 is the only registered match, and insert, query and update each switch on it; any
        // other URI yields NO_MATCH and reaches their default branch.
        uriMatcher.addURI(authority, tableName, 1);
    }

    /**
     * If the authority lookup throws a RuntimeException, this returns null so class initialization
     * can continue instead of failing with an initializer error.
     */
    private static String fetchAuthority() {
        try {
            return ContentProviderUtility.getAuthority((MCSApplicationInstance.getInstance()),
                    GooglePayPushProvisioningProvider.class);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Builds the four allowed column names at run time, then rejects a projection that names any
     * column outside that set; duplicate names in the projection collapse in the HashSet and do
     * not matter.
     */
    private void checkProjection(String[] projection) {
        final String[] available = new String[4];
        String[] target;
        int key;
        int factor;
        int index;
        if (Integer.parseInt("") != 0) {
            target = null;
            key = 1;
            index = 1;
        } else {
            key = StringDecoder.replace();
            index = 0;
            target = available;
        }
        String column = key * 3 % key != 0 ? StringDecoder.substring(116, "") : "";
        if (Integer.parseInt("") == 0) {
            column = StringDecoder.replace(column, 12);
        }
        target[index] = column;

        if (Integer.parseInt("") != 0) {
            key = 1;
            factor = 1;
        } else {
            key = StringDecoder.replace();
            factor = 5;
        }
        column = key * factor % key == 0 ? "" : StringDecoder.substring(118, "");
        if (Integer.parseInt("") == 0) {
            column = StringDecoder.replace(column, 1357);
        }
        available[1] = column;

        if (Integer.parseInt("") != 0) {
            key = 1;
            factor = 1;
        } else {
            key = StringDecoder.replace();
            factor = 5;
        }
        column = key * factor % key != 0 ? StringDecoder.replace("", 16) : "";
        if (Integer.parseInt("") == 0) {
            column = StringDecoder.replace(column, 3);
        }
        available[2] = column;

        if (Integer.parseInt("") != 0) {
            key = 1;
            factor = 1;
        } else {
            key = StringDecoder.replace();
            factor = 2;
        }
        available[3] = StringDecoder.replace(key * factor % key == 0 ? "" : StringDecoder.replace("", 8), -37);

        // A null projection skips the check entirely, which lets a query select every column of
        // the table.
        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = requestedColumns;
            HashSet<String> checkedColumns = null;
            if (Integer.parseInt("") == 0) {
                availableColumns = new HashSet<>(Arrays.asList(available));
                checkedColumns = requestedColumns;
            }
            // Check if all columns which are requested are available
            if (!availableColumns.containsAll(checkedColumns)) {
                key = StringDecoder.replace();
                throw new IllegalArgumentException(
                        StringDecoder.replace(key * 2 % key != 0 ?
                                StringDecoder.substring(21, "") : "", 83) +
                                Arrays.toString(projection));
            }
        }
    }

    @Override
    public int delete(
            Uri uri, String selection, String[] selectionArgs) {
        Context context = ((Integer.parseInt("") != 0 ? null : getContext()));
        // Any cursor that query tied to this URI through setNotificationUri is told to re-query;
        // insert and update here make no such call, so only delete triggers it.
        context.getContentResolver().notifyChange(uri, null);
        // Zero is returned because no row is removed, whatever the selection.
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        DBHandler handler;
        if (Integer.parseInt("") != 0) {
            uriType = 1;
            handler = null;
        } else {
            handler = dbHandler;
        }
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        switch (uriType) {
            case 1:
                // replace performs an INSERT OR REPLACE, so a row conflicting on a unique key is
                // overwritten, and SQLite returns -1 as the row id when the insert fails.
                long id = sqlDB.replace(OndotTables.GOOGLE_PAY_PUSH_PROVISIONING.getName(), null, values);

                StringBuilder path = new StringBuilder();
                String separator = null;
                if (Integer.parseInt("") == 0) {
                    path.append(tableName);
                    separator = "";
                }
                // The result is the table name, the separator and the row id; for id 7 it ends in
                // 7, and it is built from the table name rather than from CONTENT_URI.
                return Uri.parse(path.append(separator).append(id).toString());
            default:
                int key = StringDecoder.substring();
                throw new IllegalArgumentException(
                        StringDecoder.substring(161, key * 5 % key == 0 ? "" :
                                StringDecoder.substring(64, "")) + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // The projection is validated before the URI is matched, so a bad column list throws even
        // for an unknown URI.
        checkProjection(projection);
        SQLiteDatabase db;
        int uriType = Integer.parseInt("") != 0 ? 1 : uriMatcher.match(uri);
        db = dbHandler.getReadableDatabase();
        switch (uriType) {
            case 1:
                SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                if (Integer.parseInt("") != 0) {
                    builder = null;
                } else {
                    builder.setTables(OndotTables.GOOGLE_PAY_PUSH_PROVISIONING.getName());
                }
                // A null projection here returns all columns, and the null group-by and having
                // arguments mean rows come back ungrouped.
                Cursor cursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                if (cursor != null) {
                    // Registering the notification URI lets the notifyChange call in delete reach
                    // this cursor's observers.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            default:
                int key = StringDecoder.substring();
                throw new IllegalArgumentException(
                        StringDecoder.substring(1029, key * 3 % key == 0 ? "" :
                                StringDecoder.replace("", 91)) + uri);
        }
    }

    @Override
    public int update(
            Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        DBHandler handler;
        if (Integer.parseInt("") != 0) {
            uriType = 1;
            handler = null;
        } else {
            handler = dbHandler;
        }
        SQLiteDatabase db = handler.getWritableDatabase();
        switch (uriType) {
            case 1:
                // The count is the number of rows matched by the selection; a null selection
                // updates every row in the table.
                int rowsUpdated = db.update(
                        OndotTables.GOOGLE_PAY_PUSH_PROVISIONING.getName(), values, selection,
                        selectionArgs);
                return rowsUpdated;
            default:
                int key = StringDecoder.replace();
                // Unmatched URIs are rejected with a run-time-built message followed by the
                // offending URI, the same pattern used by insert and query.
                throw new IllegalArgumentException(StringDecoder.replace(key * 5 % key != 0
                        ? StringDecoder.replace("", 66) : "", 4)
                        + uri);
        }
    }

    public static final String LAST_UPDATE_TIME = "";
    public static final String PAYMENT_KEY = "";

    public static final String WALLET_ID = "";
}
