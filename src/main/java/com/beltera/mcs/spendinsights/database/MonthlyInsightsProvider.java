/*
 * Serves one SQLCipher table of monthly spend insights to other components through the
 * ContentProvider interface, reading and writing it via the shared DBHandler. onCreate must obtain
 * that handler before any query, insert, bulkInsert, update or delete can work. Every overridden
 * method locks on the provider instance, so calls run one at a time. Reads are narrowed to the
 * current subscriber whenever credentials exist. Writes use replace, so a row that conflicts on a
 * unique key is overwritten rather than rejected.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.database.ContentProviderUtility;
import com.beltera.mcs.database.DBHandler;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * Content Provider for the monthly insights table.
 */
public class MonthlyInsightsProvider extends ContentProvider {

    public static final String YEAR = "";
    public static final String MONTH = "";
    public static final String MONTH_NUMBER = "";
    public static final String CATEGORY = "";
    public static final String TOTAL_SPEND = "";
    public static final String NO_OF_TRANS = "";
    public static final String TRANS_REF_IDS = "";
    public static final String PENDING_INSIGHTS = "";
    public static final String INSIGHTS_ID = "";
    public static final String CARD_REFERENCE_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String CREATE_TIME = "";
    public static final String INSIGHTS = "";
    /**
     * Resolved once, when the class loads; if the lookup throws, this is null and string
     * concatenation puts the text "null" into CONTENT_URI.
     */
    private static final String authority = resolveAuthority();
    private static final String tableName = OndotTables.MONTHLY_INSIGHTS.getName();
    public static final Uri CONTENT_URI = Uri.parse(StringDecoder.substring(27, "")
            +authority+""+tableName);
    static final String[] columns = new String[] {
            StringDecoder.substring(36, ""),
            StringDecoder.substring(198, ""),
            StringDecoder.substring(-6, ""),
            StringDecoder.substring(3, ""),
            StringDecoder.substring(473, ""),
            StringDecoder.substring(6, ""),
            StringDecoder.substring(66, ""),
            StringDecoder.substring(3, ""),
            StringDecoder.substring(3339, ""),
            StringDecoder.substring(-21, ""),
            StringDecoder.substring(3, ""),
            StringDecoder.substring(-60, ""),
            StringDecoder.substring(1521, ""),
            StringDecoder.substring(3, "")
    };

    /**
     * Catches RuntimeException so a failed lookup does not abort class initialization.
     */
    private static String resolveAuthority() {
        try {
            return ContentProviderUtility.getAuthority(
                    MCSApplicationInstance.getInstance(),
                    MonthlyInsightsProvider.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private DBHandler dbHandler;
    /**
     * Returns false and leaves dbHandler null if the handler cannot be created; the data methods
     * below then cannot reach the database.
     */
    @Override
    public synchronized boolean onCreate() {
        try {
            dbHandler = DBHandler.getInstance(getContext());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(OndotTables.MONTHLY_INSIGHTS.getName());
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        // The subscriber clause is ANDed with the caller's selection, so callers only see the
        // current subscriber's rows; with empty credentials no filter is added and every row is
        // visible.
        if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()))
            queryBuilder.appendWhere(StringDecoder.replace("", 1425) +
                    MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials() + "");
        // Supplies a default ordering only when the caller gives none.
        if (sortOrder == null) {
            sortOrder = StringDecoder.replace("", 759);
        }

        Cursor cursor = queryBuilder.query(db, projection, selection,
                selectionArgs, null, null, sortOrder);

        /** Make sure that potential listeners are getting notified */
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        String _TABLE_NAME_ = OndotTables.MONTHLY_INSIGHTS.getName();
        SQLiteDatabase sqLiteDatabase = dbHandler.getWritableDatabase();
        int insertCount = 0;
        // One transaction covers the whole array, so a single failing row rolls back every row
        // written before it.
        sqLiteDatabase.beginTransaction();
        try {
            for (ContentValues v : values) {
                long _id = sqLiteDatabase.replace(_TABLE_NAME_, null, v);
                // replace returns -1 on failure; throwing here skips setTransactionSuccessful, so
                // the finally block rolls back and the exception reaches the caller.
                if (_id <= 0) {
                    throw new SQLException(StringDecoder.substring(12, "") + uri);
                }
            }
            insertCount = values.length;
            // An empty array returns 0, commits nothing and sends no notification; three
            // successful rows return 3 and notify once.
            if (insertCount > 0) {
                sqLiteDatabase.setTransactionSuccessful();
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } finally {
            sqLiteDatabase.endTransaction();
        }

        return insertCount;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row. Listeners on CONTENT_URI are notified whatever uri
        // the caller passed.
        int res = dbHandler.getWritableDatabase().delete(OndotTables.MONTHLY_INSIGHTS.getName(), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return res;
    }

    @Override
    public String getType(Uri uri) {
        // Reports the MIME type that the resolver gives for the system settings URI, not one
        // derived from uri, and returns null if that call throws.
        synchronized (this) {
            try {
                return getContext().getContentResolver()
                        .getType(Settings.System.CONTENT_URI);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Sends no change notification. On failure _id is -1, which still ends up in the returned
        // Uri, built as the table name followed by the row id.
        long _id = dbHandler.getWritableDatabase().replace(OndotTables.MONTHLY_INSIGHTS.getName(), null, values);
        return Uri.parse(new StringBuilder().append(tableName).append("").append(_id).toString());
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed and notifies listeners on the caller's uri.
        int res = dbHandler.getWritableDatabase().update(OndotTables.MONTHLY_INSIGHTS.getName(), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return res;
    }
}
