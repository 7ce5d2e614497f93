/*
 * Exposes the transaction detail table of an SQLCipher database as an Android content provider. A
 * UriMatcher sorts each request URI into a whole-table form (LIST) or a single-row form
 * (SPECIFIC). For SPECIFIC deletes and updates, the row id is taken from the last path segment and
 * added as an extra selection argument. Query checks the projection against three allowed column
 * names and passes the built query to DBProvider's getCursor. Every successful write notifies the
 * content resolver for the request URI.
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
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class TransactionDetailDataProvider extends DBProvider {

	/**
	 * Declared ahead of CONTENT_URI and the static block because static fields initialise in order
	 * and both use it; it is null when the lookup throws.
	 */
	private static final String authority = loadAuthority();
	private static final String tableName = OndotTables.TRANSACTION_DETAIL_DATA.getName();

	//Exposed content URI
	public static final Uri CONTENT_URI = Uri.parse(StringDecoder.replace("", 27) + authority + "" + tableName);

	//Column keys
	public static final String SUBSCRIBER_REFERENCE_ID = "";
	public static final String TRANSACTION_REFERENCE_ID = "";
	public static final String TRANSACTION_DETAIL = "";

	private static final int LIST = 0;
	private static final int SPECIFIC = 1;

	/**
	 * Registered once in the static block: LIST for the bare table path, SPECIFIC for the table
	 * path plus a suffix.
	 */
	private static final UriMatcher uriMatcher;

	// Prep our UriMatcher
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, tableName, LIST);
		uriMatcher.addURI(authority, tableName + StringDecoder.replace("", 11), SPECIFIC);
	}

	/**
	 * Catches any Exception so a failed lookup cannot stop the class from loading.
	 */
	private static String loadAuthority(){
		String authority = null;

		try {
			authority = ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), TransactionDetailDataProvider.class);
		} catch (Exception e){
			// the authority stays null
		}
		return authority;
	}

	/**
	 * A null projection passes and selects every column. Any requested name outside the three
	 * allowed ones throws, even when the rest are valid; for example, two allowed names plus one
	 * unknown name fail.
	 */
	private void checkProjection(String[] projection) {
		String[] available = new String[3];
		available[0] = StringDecoder.replace("", 114);
		available[1] = StringDecoder.replace("", 741);
		available[2] = StringDecoder.replace("", 735);
		if (projection != null) {
			HashSet<String> requestedColumns = new HashSet<String>(
					Arrays.asList(projection));
			HashSet<String> availableColumns = new HashSet<String>(
					Arrays.asList(available));
			// Check if all columns which are requested are available
			if (!availableColumns.containsAll(requestedColumns)) {
				throw new IllegalArgumentException(StringDecoder.replace("", 123) + Arrays.toString(projection));
			}
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		try {
			int uriType = uriMatcher.match(uri);
			SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
			int rowsDeleted = 0;
			switch (uriType) {
			case SPECIFIC:
				String id = uri.getLastPathSegment();
				String[] idArg = new String[] { id };
				if (TextUtils.isEmpty(selection)) {
					// If selection filter isn't set, delete by the id from the URI
					rowsDeleted = sqlDB.delete(
							OndotTables.TRANSACTION_DETAIL_DATA.getName(),
							StringDecoder.substring(2891, ""), idArg);
				} else {
					// Otherwise, extend the current selection filter and
					// append the id to the selection arguments
					StringBuilder sb = new StringBuilder();
					// Extends the caller's filter so that both it and the id constraint apply.
					sb.append(selection)
					.append(StringDecoder.substring(3, ""))
					.append(StringDecoder.substring(2205, ""))
					.append(StringDecoder.substring(-32, ""));
					String whereClause = sb.toString();
					// The id goes last so that it binds to the placeholder appended at the end of
					// the clause.
					String[] arraySelectionArgs = OnDotAppUtils.addToStringArray(
							selectionArgs, idArg[0]);
					rowsDeleted = sqlDB.delete(
							OndotTables.TRANSACTION_DETAIL_DATA.getName(),
							whereClause, arraySelectionArgs);
				}
				break;
			case LIST:
				rowsDeleted = sqlDB.delete(OndotTables.TRANSACTION_DETAIL_DATA.getName(),
						selection, selectionArgs);
				break;
			default:
				throw new IllegalArgumentException(StringDecoder.substring(39, "") + uri);
			}
			// Reached only after a successful delete, so observers refresh even when no row
			// matched.
			getContext().getContentResolver().notifyChange(uri, null);
			return rowsDeleted;
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
		long id = 0;
		switch (uriType) {
		case LIST: case SPECIFIC:
			id = sqlDB.replace(OndotTables.TRANSACTION_DETAIL_DATA.getName(),
					null, values);
			getContext().getContentResolver().notifyChange(uri, null);

			// Construct and return the URI of the newly inserted row.
			return Uri.parse(tableName + "" + id);
		default:
			throw new IllegalArgumentException(StringDecoder.substring(1505, "") + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		try {
			// Using SQLiteQueryBuilder instead of query() method
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

			// Runs before URI matching, so a bad projection fails even for an unmatched URI; query
			// then returns null.
			checkProjection(projection);

			// Set the table
			queryBuilder.setTables(OndotTables.TRANSACTION_DETAIL_DATA
					.getName());

			int uriType = uriMatcher.match(uri);
			switch (uriType) {
				case LIST:
					break;
				case SPECIFIC:
					// sqlEscapeString quotes the segment as an SQL literal; the builder ANDs this
					// clause with the caller's selection.
					queryBuilder.appendWhere(StringDecoder.replace("", 34) + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
					break;
				default:
					throw new IllegalArgumentException(StringDecoder.replace("", 6) + uri);
			}
			return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
		} catch (Exception e){
			return null;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
		int rowsUpdated = 0;
		switch (uriType) {
		case SPECIFIC:
			String id = uri.getLastPathSegment();
			String[] idArg = new String[] { id };
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update(
						OndotTables.TRANSACTION_DETAIL_DATA.getName(),
						values, StringDecoder.replace("", 5), idArg);
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append(selection)
				.append(StringDecoder.replace("", 81))
				.append(StringDecoder.replace("", 3))
				.append(StringDecoder.replace("", 87));
				String whereClause = sb.toString();
				String[] arraySelectionArgs = OnDotAppUtils.addToStringArray(
						selectionArgs, idArg[0]);
				rowsUpdated = sqlDB.update(
						OndotTables.TRANSACTION_DETAIL_DATA.getName(),
						values, whereClause, arraySelectionArgs);
			}
			break;
		case LIST:
			rowsUpdated = sqlDB
			.update(OndotTables.TRANSACTION_DETAIL_DATA
					.getName(), values,
					selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException(StringDecoder.replace("", 5) + uri);
		}
		// Sent even when rowsUpdated is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

}
