/*
 * A content provider over the payment portfolio table of a SQLCipher database, reached through the
 * inherited dbHandler. Its URI matcher and content URI are built once, when the class loads, from
 * a resolved authority and the table name. Insert, query, update and delete each accept only the
 * plain collection URI and throw IllegalArgumentException for anything else. Query checks the
 * requested columns and adds a condition built from the current user's subscriber credentials.
 * Insert, update and delete then notify observers of the URI, which reaches cursors that query
 * registered on it.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class PaymentPortfolioProvider extends DBProvider {

    /**
     * Resolved once, at class load; if the lookup throws, this stays null, and the matcher and
     * content URI below are built with that null.
     */
    protected static final String AUTHORITY = resolveAuthority();

    private static String resolveAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), PaymentPortfolioProvider.class);
        } catch (Exception e) {
            return null;
        }
    }

    protected static final String BASE_PATH = OndotTables.PAYMENT_PORTFOLIO.getName();

    public static final Uri CONTENT_URI = Uri.parse(StringDecoder.substring(-32, "") + AUTHORITY + "" + BASE_PATH);

    /**
     * Match codes returned by uriMatcher; only PAYMENT_PORTFOLIO is handled by the operations, so
     * a URI matching PAYMENT_PORTFOLIO_ID reaches the default branch and throws.
     */
    private static final int PAYMENT_PORTFOLIO = 1;
    private static final int PAYMENT_PORTFOLIO_ID = 2;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(AUTHORITY, BASE_PATH, PAYMENT_PORTFOLIO);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(36, ""), PAYMENT_PORTFOLIO_ID);
    }

    public static final String PAYMENT_PORTFOLIO_DATA = "";
    public static final String CARD_REFERENCE_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String GROUP_ID = "";
    public static final String CREATE_TIME = "";
    public static final String LAST_UPDATE_TIME = "";


    /**
     * A null projection passes and means all columns. Otherwise every requested name must be one
     * of the five listed; duplicates collapse in the set, and an empty array passes because
     * containsAll of an empty set is true. For example, one unknown name throws, with the whole
     * projection printed in the message.
     */
    private void checkProjection(String[] projection) {
        String[] allColumns = {
                StringDecoder.substring(-24, ""),
                StringDecoder.substring(183, ""),
                StringDecoder.substring(987, ""),
                StringDecoder.substring(5, ""),
                StringDecoder.substring(137, "")
        };

        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(allColumns));
            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException(StringDecoder.substring(45, "") + Arrays.toString(projection));
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        int rowsDeleted = 0;
        switch (uriType) {
            case PAYMENT_PORTFOLIO:
                // A null selection deletes every row of the table; the returned count is what the
                // database reports.
                rowsDeleted = db.delete(OndotTables.PAYMENT_PORTFOLIO.getName(), selection,
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(
                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", -4) + uri);
        }
        // Runs only after a successful match, so observers are never told of a rejected URI.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        long id = 0;
        switch (uriType) {
            case PAYMENT_PORTFOLIO:
                // replace inserts, or overwrites a row that conflicts on a unique constraint; it
                // returns the row ID, or -1 on failure.
                id = sqlDB.replace(OndotTables.PAYMENT_PORTFOLIO.getName(), null, values);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.substring(24, "") + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // Built from BASE_PATH rather than CONTENT_URI, so the result has no scheme or authority;
        // an id of 7 gives BASE_PATH followed by 7.
        return Uri.parse(BASE_PATH + "" + id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Runs before the URI is matched or the database is opened, so a bad column list fails
        // first.
        checkProjection(projection);
        queryBuilder.setTables(OndotTables.PAYMENT_PORTFOLIO.getName());

        // Restrict results to the current subscriber
        StringBuilder subscriberWhereClause = new StringBuilder();
        subscriberWhereClause.append(
                com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", -17));
        subscriberWhereClause.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());
        subscriberWhereClause.append("");

        // SQLiteQueryBuilder joins this fragment to the caller's selection with AND, so the
        // selection can narrow the subscriber filter but not widen it.
        queryBuilder.appendWhere(subscriberWhereClause.toString());
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor cursor;
        switch (uriType) {
            case PAYMENT_PORTFOLIO:
                break;
            default:
                throw new IllegalArgumentException(
                        com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 6) + uri);
        }
        // No grouping or having clause is used.
        cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the notifyChange calls made by insert, update and delete on the same
        // URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
            case PAYMENT_PORTFOLIO:
                // Unlike query, no subscriber condition is added here; the caller's selection
                // alone picks the rows.
                rowsUpdated = sqlDB.update(OndotTables.PAYMENT_PORTFOLIO.getName(), values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.substring(-45, "") + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

}
