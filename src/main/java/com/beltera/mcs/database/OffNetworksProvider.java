/*
 * Exposes the fees-and-adjustment table through an Android content provider backed by an SQLCipher
 * database, and builds SQL filter text from a FeesSearchModel. Reads pass through
 * validateProjection and match_uri, get a row filter tied to the current user's subscriber
 * credentials, and end in the inherited getCursor. Writes match the URI against the static
 * UriMatcher, change the table, then notify content observers of that URI. The authority, content
 * URI and matcher are built once when the class loads, so a failed authority lookup stays null for
 * the life of the process. The write methods are synchronized on the provider instance, so they
 * never run at the same time as each other.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.FeesSearchModel;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class OffNetworksProvider extends DBProvider {

    /** The Constant authority. */
    private final static String authority = resolveAuthority();

    /** The Constant tableName. */
    private final static String tableName = OndotTables.FEES_AND_ADJUSTMENT_DATA.getName();

    /* The columns available in the table */
    public static final String GROUP_ID = "";
    public static final String AMOUNT = "";
    public static final String SHORT_DESCRIPTION = "";
    public static final String TRANSACTION_DESCRIPTION = "";
    public static final String TRANSACTION_DATE = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";

    /** The Constant CONTENT_URI. */
    public final static Uri CONTENT_URI;

    /**
     * Resolve authority.
     *
     * @return the string
     */
    private static String resolveAuthority() {
        // Starts as null so that a failed lookup returns null instead of throwing.
        String authority = null;

        try {
            // Any exception from the lookup is swallowed here, so loading the class never fails
            // because of it.
            authority = ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), OffNetworksProvider.class);
        } catch (Exception exception) {
            // The authority stays null when it cannot be resolved.
        }

        return authority;
    }

    /* The UriMatchers used by the DBProvider */
    private static final UriMatcher uriMatcher;

    /**
     * Runs once after authority and tableName are set. CONTENT_URI is a decoded prefix followed by
     * the authority and the table name. The matcher maps both the bare table path and the table
     * path with a decoded suffix to code 1, which is the only code the other methods accept, so
     * both shapes of URI are handled the same way.
     */
    static
    {
        int seed = StringDecoder.substring();
        CONTENT_URI = Uri.parse(new StringBuilder().append(StringDecoder.substring(103, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 10))).append(authority).append("").append(tableName).toString());

        // With a NO_MATCH root, any URI not registered below matches -1 and falls into the default
        // branches that throw.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        seed = StringDecoder.substring();
        uriMatcher.addURI(authority, tableName + StringDecoder.substring(55, seed * 5 % seed != 0 ? StringDecoder.substring(42, "") : ""), 1);
        uriMatcher.addURI(authority, tableName, 1);
    }

    /**
     * Any exception, including the IllegalArgumentException from validateProjection or match_uri,
     * is caught and turned into a null cursor, so callers get null rather than an exception for a
     * bad column or URI.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try
        {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();

        // The projection is checked before the URI, so a bad column is reported even when the URI
        // is also bad.
        validateProjection(projection);
        sqLiteQueryBuilder.setTables(tableName);
        match_uri(uri);

        StringBuilder exportQueryBuilder = new StringBuilder();
        int seed = StringDecoder.substring();
        exportQueryBuilder.append(StringDecoder.substring(345, seed * 4 % seed == 0 ? "" : StringDecoder.substring(120, "")));

        // The stored credentials are URL-decoded with Uri.decode and placed between a decoded
        // prefix and suffix. appendWhere adds the result to the builder's WHERE clause, which
        // SQLiteQueryBuilder combines with the caller's selection when the builder runs the query.
        exportQueryBuilder.append(Uri.decode(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()));
        exportQueryBuilder.append("");
        sqLiteQueryBuilder.appendWhere(exportQueryBuilder.toString());

        // The inherited getCursor receives the prepared builder plus the caller's arguments
        // unchanged.
        return getCursor(sqLiteQueryBuilder, uri, projection, selection, selectionArgs, sortOrder);
        }
        catch (Exception exception)
        {
            return null;
        }
    }

    /**
     * Only code 1 URIs are written. For any other URI the writable database is still opened first,
     * then an IllegalArgumentException is thrown whose message is decoded text followed by the
     * URI.
     */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriTypeCode = uriMatcher.match(uri);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        int rowsUpdated;

        switch (uriTypeCode)
        {
            case 1:
                rowsUpdated = db.update(tableName, values, selection, selectionArgs);
                break;
            default:
                int seed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 47), 6)).append(uri).toString());
        }
        // This is reached only after the write succeeds; a null observer means no registered
        // observer is skipped.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }

    /**
     * Validates the URI only and returns nothing; query relies on it throwing for anything other
     * than code 1.
     */
    private void match_uri(Uri uri) {
        int uriTypeCode = uriMatcher.match(uri);
        switch (uriTypeCode)
        {
            case 1:
                break;
            default:
                int seed = StringDecoder.substring();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(124, seed * 2 % seed == 0 ? "" : StringDecoder.substring(114, ""))).append(uri).toString());
        }
    }

    /**
     * The nine permitted column names are decoded again on every call, each from its own pair of
     * arguments. A null projection passes without any check. Requested names go into a set, so
     * duplicates collapse: {a, a, b} passes when a and b are both permitted. Any name outside the
     * list throws, and the message carries the whole requested array.
     */
    private void validateProjection(String[] projection){
        String[] availableColumns = new String[9];
        int seed = StringDecoder.replace();
        availableColumns[0] = StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(25, ""), 24);
        seed = StringDecoder.replace();
        availableColumns[1] = StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(48, ""), -44);
        seed = StringDecoder.replace();
        availableColumns[2] = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(3, ""), 57);
        seed = StringDecoder.replace();
        availableColumns[3] = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(38, "") : "", 60);
        seed = StringDecoder.replace();
        availableColumns[4] = StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(75, ""), 188);
        seed = StringDecoder.replace();
        availableColumns[5] = StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 71) : "", 34);
        seed = StringDecoder.replace();
        availableColumns[6] = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(74, ""), 969);
        seed = StringDecoder.replace();
        availableColumns[7] = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 31), 6);
        seed = StringDecoder.replace();
        availableColumns[8] = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 43), 178);

        if (projection != null)
        {
            HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
            HashSet<String> availableColumnsSet = new HashSet<String>(Arrays.asList(availableColumns));
            if (!availableColumnsSet.containsAll(requestedColumns))
            {
                seed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.substring(103, "") : "", 123)).append(Arrays.toString(projection)).toString());
            }
        }
    }

    /**
     * Deletes rows matching the selection; as with SQLiteDatabase.delete, a null selection removes
     * every row. It follows the same code 1 rule and change notification as update.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriTypeCode = uriMatcher.match(uri);
        int rowsDeleted;
        SQLiteDatabase db = dbHandler.getWritableDatabase();

        switch (uriTypeCode)
        {
            case 1:
                rowsDeleted = db.delete(OndotTables.FEES_AND_ADJUSTMENT_DATA.getName(), selection, selectionArgs);
                break;
            default:
                int seed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 8) : "", -1)).append(uri).toString());
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values)
    {
        // Delegates to the parent with this provider's context and table name; synchronized here
        // as well, so it does not interleave with update, delete or insert.
        return super.bulkInsert(getContext(), tableName, uri, values);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues contentValues) {
        int uriTypeCode = uriMatcher.match(uri);
        SQLiteDatabase sqLiteDatabase = dbHandler.getWritableDatabase();
        long rowId;

        switch (uriTypeCode) {
            case 1:
                // replace performs INSERT OR REPLACE, so a row whose unique key already exists is
                // replaced instead of making the insert fail.
                rowId = sqLiteDatabase.replace(OndotTables.FEES_AND_ADJUSTMENT_DATA.getName(), null, contentValues);
                break;

            default:
                int seed = StringDecoder.substring();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(4, seed * 3 % seed != 0 ? StringDecoder.substring(43, "") : "")).append(uri).toString());
        }

        getContext().getContentResolver().notifyChange(uri, null);
        // The returned Uri is the bare table name with the row id appended, not a path under
        // CONTENT_URI.
        return Uri.parse(new StringBuilder().append(tableName).append("").append(rowId).toString());
    }



    /**
     * Builds SQL condition text rather than a parameterized query: values from the model are
     * appended directly between decoded fragments. The card reference id always comes first. Then
     * comes at most one amount condition, followed by an optional date range and an optional text
     * match, each added on its own. Example: a model with only isDateRangeSearch true yields the
     * card part followed by the date part, with getStartDate and getEndDate inserted.
     */
    public static String filterQuery(FeesSearchModel feesSearchModel) {
        StringBuilder queryBuilder = new StringBuilder();

        int seed = StringDecoder.substring();
        queryBuilder.append(StringDecoder.substring(5, seed * 5 % seed != 0 ? StringDecoder.replace("", 56) : ""));
        seed = StringDecoder.substring();
        queryBuilder.append(StringDecoder.substring(289, seed * 3 % seed != 0 ? StringDecoder.substring(76, "") : ""));
        queryBuilder.append(feesSearchModel.getCardReferenceId());
        queryBuilder.append("");
        seed = StringDecoder.substring();
        // Decoded once and reused, because either amount branch needs the same fragment.
        String amountFragment = StringDecoder.substring(98, seed * 3 % seed != 0 ? StringDecoder.substring(55, "") : "");

        // The else-if means an exact-amount search wins over a range search when both flags are
        // true, so the from and to amounts are ignored then.
        if(feesSearchModel.isAmountSearch()){
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(-18, seed * 4 % seed != 0 ? StringDecoder.replace("", 87) : ""));
            queryBuilder.append(amountFragment);
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(-26, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 15)));
            queryBuilder.append(feesSearchModel.getAmount());
        }else if(feesSearchModel.isAmountRangeSearch()) {
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(175, seed * 4 % seed != 0 ? StringDecoder.replace("", 25) : ""));
            queryBuilder.append(amountFragment);
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(233, seed * 2 % seed != 0 ? StringDecoder.replace("", 55) : ""));
            queryBuilder.append(feesSearchModel.getFromAmount());
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(13, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 71)));
            queryBuilder.append(feesSearchModel.getToAmount());
        }

        // Checked on its own, so a date range can be combined with either amount condition or with
        // none.
        if(feesSearchModel.isDateRangeSearch()) {
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(39, seed * 4 % seed == 0 ? "" : StringDecoder.substring(1, "")));
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(78, seed * 4 % seed != 0 ? StringDecoder.replace("", 82) : ""));
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(12, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 104)));
            queryBuilder.append(feesSearchModel.getStartDate());
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(6, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 118)));
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(13, seed * 5 % seed == 0 ? "" : StringDecoder.substring(64, "")));
            queryBuilder.append("");
            queryBuilder.append(feesSearchModel.getEndDate());
            queryBuilder.append("");
        }

        // Only the text search escapes its value; the amounts, dates and card id are appended as
        // they come from the model.
        if(feesSearchModel.isTextSearch()){
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(13, seed * 4 % seed != 0 ? StringDecoder.substring(5, "") : ""));
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(1537, seed * 3 % seed != 0 ? StringDecoder.substring(54, "") : ""));
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(4, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 84)));
            String searchText = feesSearchModel.getSearchText();
            // Single quotes are doubled so the user's text cannot alter the SQL
            queryBuilder.append(searchText == null ? null : searchText.replace("'", "''"));
            seed = StringDecoder.substring();
            queryBuilder.append(StringDecoder.substring(49, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 94)));
        }

        return queryBuilder.toString();
    }
}
