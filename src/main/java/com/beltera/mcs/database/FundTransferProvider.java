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

public class FundTransferProvider extends DBProvider {
	// the Authority for the provider used to build a content URI to access this
	// provider and to register the provider with the Android System.
	private static final String authority = getAuthority();

	// The table name: the only table the provider will act on
	private static final String tableName = OndotTables.FUND_TRANSFER.getName();

	// The content URI used to access the fund transfer table
	public static final Uri CONTENT_URI;

	// Match code for a URI that points to a single row of the Fund Transfer
	// table
	public static final int FUND_TRANSFER_ID = 2;

	// Tokens to access certain column data of the current Fund Transfer table
	public static final String ACCOUNT_REFERENCE_ID = "";
	public static final String SUBSCRIBER_REFERENCE_ID = "";
	public static final String FROM_ACCOUNT_ARRAY = "";
	public static final String TO_ACCOUNT_ARRAY = "";

	// A Uri Matcher instance matches content URIs. Here we create a new
	// UriMatcher instance and add the content URIs of this provider.
	private static final UriMatcher uriMatcher;
	static {
		// build the content URI from the authority and the table name
		int key = StringDecoder.replace();
		CONTENT_URI = Uri.parse(StringDecoder.replace(key * 5 % key != 0
				? StringDecoder.substring(18, "") : "", 6) + authority + "" + tableName);

		// create and initialize a UriMatcher instance
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		// add URI's: 1 is the whole table, FUND_TRANSFER_ID a single row
		uriMatcher.addURI(authority, tableName, 1);
		key = StringDecoder.replace();
		uriMatcher.addURI(authority, tableName
				+ StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(90, "") : "", -2),
				FUND_TRANSFER_ID);
	}

	/**
	 * Returns the Authority for the provider used to build a content URI to
	 * access this provider.
	 * 
	 * @return authority, or null if it could not be resolved
	 */
	private static String getAuthority() {
		String authority = null;
		try {
			authority = ContentProviderUtility.getAuthority(
					MCSApplicationInstance.getInstance(),
					FundTransferProvider.class);
		} catch (NullPointerException e) {
			return null;
		}
		return authority;
	}

	/**
	 * Checks that every column the client is trying to query is one of the
	 * columns this provider supports, otherwise an exception is thrown.
	 * 
	 * @param projection
	 *            the column names requested by the client
	 */
	private void checkProjection(String[] projection) {
		int key;
		final String availableProjection[] = new String[] {
				StringDecoder.substring(132, (key = StringDecoder.substring()) * 3 % key == 0 ? ""
						: StringDecoder.substring(115, "")),
				StringDecoder.substring(4, (key = StringDecoder.substring()) * 5 % key == 0 ? ""
						: StringDecoder.replace("", 36)),
				StringDecoder.substring(3, (key = StringDecoder.substring()) * 2 % key == 0 ? ""
						: StringDecoder.substring(106, "")),
				StringDecoder.substring(-14, (key = StringDecoder.substring()) * 3 % key != 0
						? StringDecoder.replace("", 4) : ""),
				StringDecoder.substring(225, (key = StringDecoder.substring()) * 4 % key != 0
						? StringDecoder.replace("", 108) : ""),
				StringDecoder.substring(-112, (key = StringDecoder.substring()) * 4 % key == 0 ? ""
						: StringDecoder.replace("", 110)) };

		// Check if projection is null that way all columns are returned,
		// otherwise check if the columns are valid for this provider
		if (projection != null) {
			HashSet<String> requestedColumns = new HashSet<String>(
					Arrays.asList(projection));
			HashSet<String> availableColumns;

			// We convert the availableProjections string array into a hash set
			// and compare it to see if the client is requesting columns that the
			// provider does not support. If the client is requesting columns
			// that do not exist on our table we throw an exception
			availableColumns = new HashSet<String>(
					Arrays.asList(availableProjection));
			if (!availableColumns.containsAll(requestedColumns))
				throw new IllegalArgumentException(StringDecoder.substring(-65,
						(key = StringDecoder.substring()) * 5 % key != 0 ? StringDecoder.replace("", 72) : "")
						+ Arrays.toString(projection));
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase database = dbHandler.getWritableDatabase();

		// We keep track of how many rows were deleted from our table
		int rowCount = 0;
		String rowId;
		int key;

		// Check the URI is valid, if not we throw an exception, if it is we can
		// move forward with our delete operation
		switch (uriType) {
		case 1:
			rowCount = database.delete(OndotTables.FUND_TRANSFER.getName(),
					selection, selectionArgs);
			break;
		case FUND_TRANSFER_ID:
			// this case is for if the current URI is pointing directly to a
			// specific row in our table. We first need to grab that id value
			// from the URI before we can delete so we grab and store it in the
			// rowId variable and then build the selection.
			rowId = uri.getLastPathSegment();

			// If there is no selection stated we just select the unique ID.
			// If there is a current selection we add the row id condition to it.
			if (TextUtils.isEmpty(selection)) {
				selection = StringDecoder.substring(135,
						(key = StringDecoder.substring()) * 3 % key != 0 ? StringDecoder.replace("", 52) : "");
				selectionArgs = new String[] { rowId };
			} else {
				selection = selection
						+ StringDecoder.substring(47,
								(key = StringDecoder.substring()) * 5 % key == 0 ? "" : StringDecoder.replace("", 120))
						+ StringDecoder.substring(6,
								(key = StringDecoder.substring()) * 3 % key == 0 ? "" : StringDecoder.replace("", 65))
						+ StringDecoder.substring(611,
								(key = StringDecoder.substring()) * 4 % key == 0 ? "" : StringDecoder.replace("", 61));

				// Add the selection
				selectionArgs = OnDotAppUtils.addToStringArray(selectionArgs,
						rowId);
			}
			rowCount = database.delete(
					OndotTables.FUND_TRANSFER.getName(), selection,
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException(
					StringDecoder.substring(74, (key = StringDecoder.substring()) * 3 % key == 0 ? ""
							: StringDecoder.replace("", 59)) + uri);
		}

		// Notifies registered observers that rows were deleted
		getContext().getContentResolver().notifyChange(uri, null);
		return rowCount;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase database = dbHandler.getWritableDatabase();

		long rowID;
		int uriType = uriMatcher.match(uri);
		int key;

		// Check the URI is valid, if not we throw an exception, if it is we
		// know we are inserting onto the fund transfer table so we can upload
		// its values into our database
		switch (uriType) {
		case 1:
			rowID = database.insert(
					OndotTables.FUND_TRANSFER.getName(), null,
					values);
			break;
		default:
			throw new IllegalArgumentException(
					StringDecoder.replace((key = StringDecoder.replace()) * 2 % key == 0 ? ""
							: StringDecoder.replace("", 102), 69) + uri);
		}
		if (rowID == -1)
			return null;
		getContext().getContentResolver().notifyChange(uri, null);

		// build the URI of the row that was inserted into the
		// FUND_TRANSFER table
		return Uri.parse(tableName + "" + rowID);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Uses the SQLiteQueryBuilder class to build SQL queries.
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		// Before we set the filters and operations make sure the requested
		// columns are available and if not throw an exception
		checkProjection(projection);

		// Set the table that the query will search through
		queryBuilder.setTables(
				OndotTables.FUND_TRANSFER.getName());

		/*
		 * Restrict the query to the rows of the current subscriber
		 */
		StringBuilder where = new StringBuilder();
		int key = StringDecoder.replace();
		where.append(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 86) : "", 146));
		Context context = getContext();
		where.append(MCSUserModel.getSharedInstance(context)
				.getUniqueSubscriberCredentials());
		where.append("");

		queryBuilder.appendWhere(where.toString());

		// Build the selection argument
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase database = dbHandler.getWritableDatabase();
		switch (uriType) {
		case 1:
			// the whole table is queried, nothing more to add
			break;
		case FUND_TRANSFER_ID:
			// Add the ID to the original query (Selection on the uri)
			key = StringDecoder.replace();
			queryBuilder.appendWhere(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 61) : "", -17)
					+ "?");
			selectionArgs = prependToStringArray(selectionArgs,
					uri.getLastPathSegment());
			break;
		default:
			key = StringDecoder.replace();
			throw new IllegalArgumentException(
					StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(92, "") : "", 21)
							+ uri);
		}

		// Return the "SELECT...." query on the database
		Cursor cursor = queryBuilder.query(database, projection,
				selection, selectionArgs, null, null, sortOrder);

		// Watch the URI for changes
		if (null != cursor) {
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}

	/**
	 * Returns a new array with the given value placed before the entries of
	 * the given array.
	 */
	private static String[] prependToStringArray(String[] array, String value) {
		if (array == null) {
			return new String[] { value };
		}
		String[] result = new String[array.length + 1];
		result[0] = value;
		System.arraycopy(array, 0, result, 1, array.length);
		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase database = dbHandler.getWritableDatabase();

		int rowCount = 0;
		int key;
		switch (uriType) {
		case 1:
			rowCount = database.update(
					OndotTables.FUND_TRANSFER.getName(), values,
					selection, selectionArgs);
			break;
		case FUND_TRANSFER_ID:
			String rowId = uri.getLastPathSegment();

			if (TextUtils.isEmpty(selection)) {
				selection = StringDecoder.substring(31,
						(key = StringDecoder.substring()) * 4 % key != 0
								? StringDecoder.substring(64, "") : "");
				selectionArgs = new String[] { rowId };
			} else {
				selection = selection
						+ StringDecoder.substring(22,
								(key = StringDecoder.substring()) * 4 % key != 0 ? StringDecoder.replace("", 98) : "")
						+ StringDecoder.substring(6,
								(key = StringDecoder.substring()) * 2 % key != 0
										? StringDecoder.substring(117, "") : "")
						+ StringDecoder.substring(-28,
								(key = StringDecoder.substring()) * 2 % key == 0 ? ""
										: StringDecoder.substring(20, ""));

				// Add the selection
				selectionArgs = OnDotAppUtils.addToStringArray(selectionArgs,
						rowId);
			}
			rowCount = database.update(
					OndotTables.FUND_TRANSFER.getName(), values,
					selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException(
					StringDecoder.substring(30, (key = StringDecoder.substring()) * 3 % key != 0
							? StringDecoder.replace("", 84) : "") + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return rowCount;
	}
}
