/*
 * Serves the merchant-type insights table of the app's SQLCipher database through Android's
 * ContentProvider interface. Every read and write gets its handle from getSQLiteDatabase() in
 * DBProvider and targets the single MERCHANT_TYPE_INSIGHTS table, whatever URI the caller passes.
 * The data methods are synchronized on the provider instance, so inserts, queries, updates and
 * deletes run one at a time. bulkInsert, delete and update notify content observers, and query
 * registers its cursor on the caller's URI so it can be told to refresh.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.database.ContentProviderUtility;
import com.beltera.mcs.database.DBProvider;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class MerchantInsightsProvider extends DBProvider {

	public static final String TYPE_CODE = "";
	public static final String TOTAL_SPEND = "";
	public static final String NO_OF_TRANS = "";
	public static final String TRANS_REF_IDS = "";
	public static final String CREATE_TIME = "";
	public static final String CARD_REFERENCE_ID = "";
	public static final String SUBSCRIBER_REFERENCE_ID = "";

	public static final String INSIGHTS_ID = "";
	public static final String INSIGHTS = "";

	/*
	 * Define a name for the content provider
	 */
	private static final String authority = resolveAuthority();
	/**
	 * Static initializers run in textual order, so authority and this table name are set before
	 * the static block below concatenates them into CONTENT_URI.
	 */
	private static final String merchantInsightsTableName = OndotTables.MERCHANT_TYPE_INSIGHTS.getName();

	/**
	 * Built once at class load from a decoded prefix, the resolved authority and the table name;
	 * delete notifies observers on this URI.
	 */
	public static final Uri CONTENT_URI;

	/**
	 * Ten decoded column names, filled in the static block; protected, so visible to subclasses
	 * and the package.
	 */
	protected static final String[] merchantTableColumns;

	// The URI and column names are decoded at class load; each decode is guarded by a seed check.
	static {
		int seed = StringDecoder.keySeed();
		CONTENT_URI = Uri.parse(StringDecoder.decrypt(seed * 2 % seed != 0
				? StringDecoder.decrypt("", 66) : "", 100) + authority + "" + merchantInsightsTableName);

		merchantTableColumns = new String[]{
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 3 % seed != 0
						? StringDecoder.decrypt("", 31) : "", 75),
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 2 % seed != 0
						? StringDecoder.decrypt("", 28) : "", 5),
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 5 % seed == 0 ? ""
						: StringDecoder.substring(97, ""), 3),
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 5 % seed == 0 ? ""
						: StringDecoder.substring(70, ""), 94),
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 2 % seed == 0 ? ""
						: StringDecoder.substring(8, ""), 4),
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 3 % seed != 0
						? StringDecoder.substring(85, "") : "", 92),
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 4 % seed != 0
						? StringDecoder.decrypt("", 54) : "", 66),
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 2 % seed == 0 ? ""
						: StringDecoder.substring(50, ""), 152),
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 5 % seed == 0 ? ""
						: StringDecoder.substring(73, ""), 3),
				StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 2 % seed == 0 ? ""
						: StringDecoder.decrypt("", 29), 361)
		};
	}

	/**
	 * Looks up the authority registered for this provider class through the application instance;
	 * any exception is swallowed and null is returned instead.
	 */
	private static String resolveAuthority() {
		try {
			return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(),
					MerchantInsightsProvider.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Writes every entry in one transaction, so the batch lands entirely or not at all; a null
	 * array fails at values.length before any row is written.
	 */
	@Override
	public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
		String tableName = OndotTables.MERCHANT_TYPE_INSIGHTS.getName();
		SQLiteDatabase db = getSQLiteDatabase();
		int rowsAffected = 0;
		db.beginTransaction();
		try {
			int numRows = values.length;
			long rowId;
			for (int i = 0; i < numRows; i++) {
				if(Integer.parseInt("") != 0)
				{
					rowId = 0;
				}else
				{
					// replace inserts the row or overwrites one that conflicts on a unique key,
					// returning the new row id or -1 on error.
					rowId = db.replace(tableName, null, values[i]);
				}
				// A failed row throws out of the loop; the finally block then ends the transaction
				// without it being marked successful, so rows already written in this batch are
				// rolled back.
				if (rowId <= 0) {
					int seed;
					throw new SQLException(StringDecoder.decrypt((seed = StringDecoder.keySeed()) * 3 % seed != 0
							? StringDecoder.substring(7, "") : "", 6) + uri);
				}
			}
			// Reaching here means every row succeeded, so the count is just the array length, e.g.
			// three values give 3.
			rowsAffected = numRows;
			// An empty array gives 0, so nothing is committed, no observers are notified and 0 is
			// returned.
			if (rowsAffected > 0) {
				db.setTransactionSuccessful();
				getContext().getContentResolver().notifyChange(uri, null);
			}
		} finally {
			db.endTransaction();
		}
		return rowsAffected;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		int retVal = 0;
		SQLiteDatabase db = getSQLiteDatabase();

		if (Integer.parseInt("") != 0) {
			retVal = 1;
		} else {
			retVal = db.delete(OndotTables.MERCHANT_TYPE_INSIGHTS.getName(), selection, selectionArgs);
		}

		Context context = getContext();
		ContentResolver resolver;
		if (Integer.parseInt("") != 0) {
			resolver = null;
		} else {
			resolver = context.getContentResolver();
		}
		// Observers of CONTENT_URI are notified rather than the URI passed in, and the
		// notification goes out even when no rows matched.
		resolver.notifyChange(MerchantInsightsProvider.CONTENT_URI, null);

		return retVal;
	}

	@Override
	public String getType(Uri uri) {
		synchronized (this) {
			try {
				return getContext().getContentResolver().getType(Settings.System.CONTENT_URI);
			} catch (Exception ioe) {
				return null;
			}
		}
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {

		long rowId = 0;
		SQLiteDatabase db = getSQLiteDatabase();

		if (Integer.parseInt("") == 0) {
			rowId = db.replace(OndotTables.MERCHANT_TYPE_INSIGHTS.getName(), null, values);
		}

		StringBuilder builder = new StringBuilder();
		String separator = null;
		if (Integer.parseInt("") == 0) {
			builder.append(merchantInsightsTableName);
			separator = "";
		}

		// The returned URI is the table name, separator and new row id, e.g. row id 7 ends in 7,
		// while a failed replace ends in -1.
		return Uri.parse(builder.append(separator).append(rowId)
				.toString());
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
									 String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		SQLiteDatabase db = null;

		if(Integer.parseInt("") != 0)
		{
			qBuilder = null;
		}else
		{
			qBuilder.setTables(OndotTables.MERCHANT_TYPE_INSIGHTS.getName());
		}
		db = getSQLiteDatabase();
		// When the user has subscriber credentials, they are appended to the WHERE clause, which
		// SQLiteQueryBuilder ANDs with the caller's selection; with none, the query is not
		// narrowed to a subscriber.
		if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials())) {
			int seed = StringDecoder.keySeed();
			qBuilder.appendWhere(new StringBuilder().append(StringDecoder.substring(2021, seed * 3 % seed == 0 ? ""
					: StringDecoder.substring(115, ""))).append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()).append("").toString());
		}

		// A decoded default ordering is used only when the caller gives no sort order.
		if (sortOrder == null) {
			int seed;
			int divisor;
			int key;
			if (Integer.parseInt("") != 0) {
				seed = 1;
				divisor = 1;
				key = 1;
			} else {
				seed = StringDecoder.keySeed();
				key = -5;
				divisor = seed;
			}
			sortOrder = StringDecoder.substring(key, seed * 2 % divisor != 0
					? StringDecoder.substring(19, "") : "");
		}

		Cursor c = qBuilder.query(db, projection, selection, selectionArgs, null,
				null, sortOrder);
		// Ties the cursor to the caller's URI, so a notifyChange on that URI, as update sends,
		// tells the cursor's observers to reload.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/*
         * (non-Javadoc)
         *
         * @see android.content.ContentProvider#update(android.net.Uri,
         * android.content.ContentValues, java.lang.String, java.lang.String[])
         */
	@Override
	public synchronized int update(Uri uri, ContentValues values, String where,
								   String[] whereArgs) {
		int retVal = 0;
		try {
			SQLiteDatabase db = getSQLiteDatabase();

			if (Integer.parseInt("") != 0) {
				retVal = 1;
			} else {
				retVal = db.update(OndotTables.MERCHANT_TYPE_INSIGHTS.getName(), values, where,
						whereArgs);
			}

			Context context = getContext();
			ContentResolver resolver;
			if (Integer.parseInt("") != 0) {
				resolver = null;
			} else {
				resolver = context.getContentResolver();
			}
			// Observers are notified on the caller's URI only after the update call returns
			// without throwing.
			resolver.notifyChange(uri, null);
		} catch (Exception e) {
			retVal = 0;

		}
		return retVal;
	}
}
