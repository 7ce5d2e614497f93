/*
 * Serves the encrypted SQLCipher transactions table through Android's ContentProvider interface. A
 * UriMatcher maps each incoming URI to code 1 (whole table), code 2 (one row picked by the last
 * path segment) or code 3 (a fixed raw query). Each of delete, insert, query and update branches
 * on that code. Writes use the writable database from the inherited dbHandler and then notify
 * observers of the request URI. Queries check the projection, restrict rows to the current
 * subscriber and register the cursor for change notification. Writes and bulkInsert are
 * synchronized on the provider instance, but query is not.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * Content Provider for the OFW transactions table which manages query, insert,
 * update and delete operations.
 */
public class OFWTransactionsProvider extends DBProvider {

	/**
	 * Static initializers run in textual order, so authority and tableName are set before
	 * CONTENT_URI and the static block below read them. If the lookup fails, authority is null and
	 * concatenation puts the text null into CONTENT_URI.
	 */
	private static final String authority = resolveAuthority();

	private static final String tableName = OndotTables.OFW_TRANSACTIONS
			.getName();

	public static final Uri CONTENT_URI = Uri.parse(StringDecoder.substring(119, "")
			+ authority + "" + tableName);

	private static final UriMatcher uriMatcher;

	public static final String OFW_TRANSACTION_ID = "";
	public static final String OFW_ACCOUNT_REFERENCE_ID = "";
	public static final String OFW_SUBSCRIBER_REFERENCE_ID = "";
	public static final String OFW_CARD_REFERENCE_ID = "";
	public static final String OFW_AMOUNT = "";
	public static final String OFW_CONTROLS_BITMAP = "";
	public static final String OFW_MERCHANT_NAME = "";
	public static final String OFW_MERCHANT_CITY = "";
	public static final String OFW_REVERSAL_AMOUNT = "";
	public static final String OFW_US_STATE_CODE = "";
	public static final String OFW_MERCHANT_POSTAL_CODE = "";
	public static final String OFW_MERCHANT_COUNTRY_CODE = "";
	public static final String OFW_POSTED_TIME = "";
	public static final String OFW_TRANSACTION_TIME = "";
	public static final String OFW_REASON_DENIED_CODE = "";
	public static final String OFW_SECONDARY_ACCOUNT_REFERENCE_ID = "";
	public static final String OFW_TRANSACTION_TYPE_CODE = "";
	public static final String OFW_TRANSACTION_SUB_TYPE_CODE = "";
	public static final String OFW_TRANSACTION_ALERT_BITMAP = "";
	public static final String OFW_TRANSACTION_TAG_BITMAP = "";
	public static final String OFW_CURRENCY_CODE = "";
	public static final String TERMINAL_ID = "";
	public static final String OFW_NOTIFICATION_STATUS = "";
	public static final String OFW_GROUP_ID = "";
	public static final String OFW_TRANSACTION_DISPLAYABLE_CURRENCY = "";
	public static final String OFW_MERCHANT_TYPE_CODE = "";
	public static final String TRANSACTION_DISPLAYABLE_TYPE = "";
	public static final String TRANSACTION_DISPLAYABLE_SUBTYPE = "";
	public static final String OFW_TRANSACTION_STATUS_CODE = "";
	public static final String OFW_REVERSAL_TIME = "";
	public static final String ACCOUNT_TYPE_CODE = "";
	public static final String OFW_CARD_NUMBER_MASK = "";
	public static final String OFW_ACCOUNT_NUMBER_MASK = "";
	public static final String OFW_IS_DISPUTED = "";
	public static final String OFW_CREATE_TIME = "";
	public static final String OFW_LAST_UPDATE_TIME = "";
	public static final String OFW_UNREAD_NOTIFICATION = "";
	public static final String OFW_TRANSACTION_REFERENCE_ID = "";
	public static final String OFW_DESCRIPTION = "";
	public static final String OFW_DESCRIPTION_HEADER = "";
	public static final String OFW_HAS_ATTACHMENT = "";
	public static final String OFW_TRANSACTION_MEMO = "";
	public static final String OFW_TRACE_ID = "";

	static {
		// With a NO_MATCH root, any URI not registered here returns -1. Every method except
		// bulkInsert then reaches its default branch and throws IllegalArgumentException.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, tableName, 1);
		uriMatcher.addURI(authority, tableName + StringDecoder.substring(-14, ""), 2);
		uriMatcher.addURI(authority, tableName + StringDecoder.substring(124, ""), 3);
	}

	/**
	 * Catching RuntimeException lets class initialization finish when the application instance or
	 * the authority lookup fails; the result is then null.
	 */
	private static String resolveAuthority() {
		try {
			return ContentProviderUtility.getAuthority(
					MCSApplicationInstance.getInstance(),
					OFWTransactionsProvider.class);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Only validates the projection and changes nothing. The allowed-column list is rebuilt on
	 * every call.
	 */
	private void initProjection(String[] projection) {

		// Columns a caller is allowed to request
		final String[] ELEVEN = { StringDecoder.decode("", -22),
				StringDecoder.decode("", 198), StringDecoder.decode("", 35),
				StringDecoder.decode("", 2397), StringDecoder.decode("", 103),
				StringDecoder.decode("", 69), StringDecoder.decode("", 1593),
				StringDecoder.decode("", -20), StringDecoder.decode("", 70),
				StringDecoder.decode("", 38), StringDecoder.decode("", 90),
				StringDecoder.decode("", -70), StringDecoder.decode("", 1827),
				StringDecoder.decode("", 24), StringDecoder.decode("", 1215),
				StringDecoder.decode("", 351), StringDecoder.decode("", 61),
				StringDecoder.decode("", 25), StringDecoder.decode("", 76),
				StringDecoder.decode("", -65), StringDecoder.decode("", -79),
				StringDecoder.decode("", 779), StringDecoder.decode("", 49),
				StringDecoder.decode("", 41), StringDecoder.decode("", 225),
				StringDecoder.decode("", 2703), StringDecoder.decode("", 3),
				StringDecoder.decode("", 119), StringDecoder.decode("", 4),
				StringDecoder.decode("", 1485), StringDecoder.decode("", 2491),
				StringDecoder.decode("", 26), StringDecoder.decode("", 3),
				StringDecoder.decode("", 81), StringDecoder.decode("", 851),
				StringDecoder.decode("", 155), StringDecoder.decode("", 6),
				StringDecoder.decode("", -79), StringDecoder.decode("", 6) };

		// A null projection skips the check, and SQLiteQueryBuilder then returns all columns.
		if (projection != null) {
			HashSet<String> requestedColumns = new HashSet<String>(
					Arrays.asList(projection));
			HashSet<String> availableColumns = new HashSet<String>(
					Arrays.asList(ELEVEN));
			// Comparing sets ignores order and duplicates, and an empty projection array always
			// passes. For example, {a, b} with b not allowed throws, and the message shows the
			// whole requested array.
			if (!availableColumns.containsAll(requestedColumns)) {
				throw new IllegalArgumentException(
						StringDecoder.decode("", 5) + Arrays.toString(projection));
			}
		}
	}

	@Override
	public synchronized int delete(Uri uri, String selection,
			String[] selectionArgs) {

		// The writable database is opened before the switch, so even an unmatched URI opens it
		// before the exception is thrown.
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();

		int delRows;
		switch (uriType) {
		case 1:
			delRows = sqlDB.delete(
					OndotTables.OFW_TRANSACTIONS.getName(), selection,
					selectionArgs);

			break;
		case 2:
			// The id is passed as a bound argument, not pasted into the SQL text.
			String id = uri.getLastPathSegment();

			String[] idSelectionArg = new String[1];
			idSelectionArg[0] = id;

			// A null or empty caller selection uses a fixed id clause with the id as its only
			// argument. Otherwise the caller's clause is extended with an id clause, and the id is
			// added to the caller's arguments. Positional placeholders bind in order, so the
			// argument array must line up with the caller's placeholders followed by the id's.
			if (TextUtils.isEmpty(selection)) {
				delRows = sqlDB.delete(
						OndotTables.OFW_TRANSACTIONS.getName(),
						StringDecoder.substring(765, ""), idSelectionArg);
			} else {
				StringBuilder selectionBuilder = new StringBuilder();

				selectionBuilder.append(selection)
						.append(StringDecoder.substring(5, ""))
						.append(StringDecoder.substring(58, ""))
						.append(StringDecoder.substring(97, ""));

				delRows = sqlDB.delete(OndotTables.OFW_TRANSACTIONS
						.getName(), selectionBuilder.toString(), OnDotAppUtils
						.addToStringArray(selectionArgs, id));

			}
			break;
		default:
			throw new IllegalArgumentException(
					StringDecoder.substring(1645, "") + uri);
		}

		// Runs only after the delete returns. If sqlDB.delete throws, observers are not notified.
		getContext().getContentResolver().notifyChange(uri, null);
		return delRows;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {

		// Only the table URI (code 1) accepts inserts; row URIs throw.
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();

		long id = 0;
		switch (uriType) {
		case 1:
			id = sqlDB.insert(OndotTables.OFW_TRANSACTIONS.getName(), null, values);
			break;

		default:
			throw new IllegalArgumentException(
					StringDecoder.substring(765, "") + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);

		// The result is built from tableName and the row id, not from CONTENT_URI, so it has no
		// scheme or authority. Observers are notified whatever id the insert returned.
		return Uri.parse(tableName + "" + id);
	}

	/**
	 * Not synchronized, so a query can run while a synchronized write is in progress.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Using SQLiteQueryBuilder instead of query() method

		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		// Check if the caller has requested a column which does not exist
		initProjection(projection);
		// Set the table
		queryBuilder.setTables(OndotTables.OFW_TRANSACTIONS.getName());
		// Restrict the rows to the current subscriber
		String uniqueUserKey = MCSUserModel.getSharedInstance(
				getContext()).getUniqueSubscriberCredentials();

		// The subscriber key is written into the WHERE text itself. SQLiteQueryBuilder ANDs this
		// appended clause with the caller's selection when codes 1 and 2 run their queries.
		String customWhereExpression = new StringBuilder()
				.append(StringDecoder.decode("", 19)).append(uniqueUserKey)
				.append("").toString();
		queryBuilder.appendWhere(customWhereExpression);
		
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHandler.getReadableDatabase();
		Cursor cursor;

		switch (uriType) {
		case 1:
			cursor = queryBuilder.query(sqlDB, projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 2:
			// appendWhereEscapeString quotes and escapes the id as an SQL string literal before
			// adding it to the WHERE clause.
			queryBuilder.appendWhere(StringDecoder.decode("", 194));
			queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());

			cursor = queryBuilder.query(sqlDB, projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 3:
			// The raw query bypasses the builder, so the subscriber clause, projection, selection,
			// selectionArgs and sortOrder do not apply here. The last path segment is bound to
			// both placeholders, although initProjection has already run.
			String singleOCTransactionQuery = StringDecoder.decode("", 1431);
			cursor = sqlDB.rawQuery(singleOCTransactionQuery, new String[] { uri
					.getLastPathSegment() , uri
							.getLastPathSegment()});
			break;
		default:
			throw new IllegalArgumentException(StringDecoder.decode("", 4)
					+ uri);
		}

		// The cursor watches the request URI, so a later notifyChange on that URI from a write
		// prompts its observers to reload.
		if (cursor != null) {
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {

		// Matches delete: code 1 updates by the caller's selection, code 2 limits the update to
		// the id from the last path segment, and anything else throws.
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
		int rowsUpdated;
		switch (uriType) {
		case 1:
			rowsUpdated = sqlDB.update(
					OndotTables.OFW_TRANSACTIONS.getName(), values, selection,
					selectionArgs);
			break;
		case 2:
			String id = uri.getLastPathSegment();

			String[] idSelectionArg = new String[1];
			idSelectionArg[0] = id;

			// Works like delete's id handling: the fixed clause is used alone when there is no
			// selection; otherwise the id argument is added after the caller's arguments to match
			// the combined clause.
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update(
						OndotTables.OFW_TRANSACTIONS.getName(), values,
						StringDecoder.decode("", 1653), idSelectionArg);
			} else {
				StringBuilder selectionBuilder = new StringBuilder();

				selectionBuilder.append(selection)
						.append(StringDecoder.decode("", 1071))
						.append(StringDecoder.decode("", 30))
						.append(StringDecoder.decode("", 69));

				rowsUpdated = sqlDB.update(OndotTables.OFW_TRANSACTIONS.getName(), values, 
						selectionBuilder.toString(), OnDotAppUtils
								.addToStringArray(selectionArgs, id));
			}
			break;
		default:
			throw new IllegalArgumentException(
					StringDecoder.decode("", 68) + uri);
		}

		// Reached only when the update returned. Observers of the request URI are notified even if
		// no rows changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

	@Override
	public synchronized int bulkInsert(Uri uri,
			ContentValues[] values) {
		// Starts with a fixed default table name and switches to the transactions table only for
		// the table URI. Every other URI, including row URIs, passes the default name to the
		// inherited bulkInsert.
		String activeTable = StringDecoder.substring(51, "");
		if (1 == uriMatcher.match(uri)) {
			activeTable = OndotTables.OFW_TRANSACTIONS.getName();
		}

		return (super.bulkInsert(getContext(), activeTable, uri, values));
	}

}
