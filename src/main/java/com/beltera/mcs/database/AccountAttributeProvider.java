/*
 * Exposes the account-attribute table of a SQLCipher-encrypted database through the Android
 * ContentProvider interface. A UriMatcher routes each request: code 1 addresses the whole table,
 * and ACCOUNT_DATES_ID addresses one row keyed by the URI's last path segment. Delete, insert and
 * update run directly on the writable database from dbHandler and then notify observers of the
 * URI. Query scopes a SQLiteQueryBuilder to the current subscriber and hands it to the inherited
 * getCursor. AUTHORITY and BASE_PATH are declared above both static blocks, so they are set before
 * CONTENT_URI and the matcher entries are built from them.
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

public class AccountAttributeProvider extends DBProvider {
	// used for the UriMatcher
	public static final int ACCOUNT_DATES_ID = 2;

	/**
	 * Resolved once, at class load. If the lookup throws, this is null, and CONTENT_URI and both
	 * matcher entries are then built with a null authority.
	 */
	protected static final String AUTHORITY = resolveAuthority();

	protected static final String BASE_PATH =  OndotTables.ACCOUNT_ATTRIBUTE.getName();
	
	/**
	 * Catches every exception so that a failed lookup cannot abort class initialisation.
	 */
	private static String resolveAuthority() {
		try {
			return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), AccountAttributeProvider.class);
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * Assigned in the static block below by joining a prefix string, AUTHORITY and BASE_PATH.
	 */
	public static final Uri CONTENT_URI;
	static {
		int seed = StringDecoder.replace();
		CONTENT_URI = Uri.parse(StringDecoder.replace(seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119, "") : "", 1403) + AUTHORITY + ""
				+ BASE_PATH);
	}

	public static final String GROUP_ID = "";
	public static final String DYNAMIC_ATTRIBUTE_ID = "";
	public static final String CATEGORY_CODE =  "";
	public static final String ATTRIBUTE_VALUE =  "";
	public static final String SUBSCRIBER_REFERENCE_ID = "";
	public static final String ACCOUNT_REFERENCE_ID = "";
	public static final String CREATE_TIME =  "";
	public static final String LAST_UPDATE_TIME =  "";

	/**
	 * Starts from NO_MATCH, so any URI not registered below reaches the default branch of each
	 * operation.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		// Code 1 is the bare table path. The second entry appends a suffix to the same path and
		// maps to ACCOUNT_DATES_ID.
		uriMatcher.addURI(AUTHORITY, BASE_PATH, 1);
		int seed = StringDecoder.replace();
		uriMatcher.addURI(AUTHORITY, BASE_PATH
	            + StringDecoder.replace(seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(77, ""), 3), ACCOUNT_DATES_ID);
	}

	/**
	 * Deletes rows for either URI type. In the row case the last path segment is always passed as
	 * a bound argument rather than spliced into the SQL.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		int uriType = uriMatcher.match(uri);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		int rowsDeleted = 0;
		int seed;
		switch (uriType) {
		case 1:
			rowsDeleted = db.delete(OndotTables.ACCOUNT_ATTRIBUTE
					.getName(), selection,
					selectionArgs);
			break;
		case ACCOUNT_DATES_ID:
			String id = uri.getLastPathSegment();
			String[] arguments = new String[]{id};
			// With no caller selection, only the id clause is used, with the id as its single
			// argument.
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = db.delete(
						OndotTables.ACCOUNT_ATTRIBUTE.getName(), StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(96, "") : "", 73), arguments);
			} else {
				// The caller's selection is extended with further clause text. The id is then
				// added to the caller's arguments by addToStringArray, so the placeholders and
				// arguments must line up.
				StringBuilder sb = new StringBuilder();
				sb.append(selection);
				sb.append(StringDecoder.replace((seed = StringDecoder.replace()) * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, ""), 4));
				sb.append(StringDecoder.replace((seed = StringDecoder.replace()) * 2 % seed != 0 ? StringDecoder.replace("", 81) : "", 385));
				sb.append(StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(13, "") : "", -39));
				
				String combinedselection = sb.toString();
				
				String[] combinedselectionargs = Integer.parseInt("") != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id);
				rowsDeleted = db.delete(
						OndotTables.ACCOUNT_ATTRIBUTE.getName(), combinedselection,
						combinedselectionargs);
			}
			break;
		default:
			throw new IllegalArgumentException(StringDecoder.replace((seed = StringDecoder.replace()) * 3 % seed == 0 ? "" : StringDecoder.replace("", 17), 45) + uri);
		}
		// Only reached after a matched case; an unknown URI throws first, so observers are not
		// notified for it.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
		// Stays 0 unless the insert runs. SQLiteDatabase.insert returns -1 on failure, and that
		// value then appears in the returned URI.
		long id = 0;
		int seed;
		// Only the whole-table URI accepts inserts; a row URI falls to the default branch and
		// throws.
		switch (uriType) {
		case 1:
			id = sqlDB.insert(OndotTables.ACCOUNT_ATTRIBUTE
					.getName(), null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default:
			throw new IllegalArgumentException(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, (seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 5 % seed != 0 ? StringDecoder.replace("", 15) : "") + uri);
		}
		// The id is appended directly to BASE_PATH with no authority, so for id 42 the result is
		// the table path followed by "42".
		return Uri.parse(BASE_PATH + "" + id);
	}


	/**
	 * Whitelists eight column names. A null projection means all columns and skips the check.
	 * Duplicate requested names collapse in the set, and any name outside the list throws with the
	 * full requested array in the message.
	 */
	private void checkProjection(String[] projection) {
		int seed;
		String[] available = { StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed != 0 ? StringDecoder.replace("", 80) : "", 194),
				StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : StringDecoder.replace("", 65), 403),
				StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, "") : "", 185),
				StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : StringDecoder.replace("", 71), 477),
				StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(33, ""), 22),
				StringDecoder.replace((seed = StringDecoder.replace()) * 3 % seed != 0 ? StringDecoder.replace("", 28) : "", 2867),
				StringDecoder.replace((seed = StringDecoder.replace()) * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2, ""), 99),
				StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed != 0 ? StringDecoder.replace("", 20) : "", 131) };
		if (projection != null) {
			HashSet<String> requestedColumns = new HashSet<String>(
					Arrays.asList(projection));
			HashSet<String> availableColumns = new HashSet<String>(
					Arrays.asList(available));
			// check if all columns which are requested are available
			if (!availableColumns.containsAll(requestedColumns)) {
				throw new IllegalArgumentException(StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(104, ""), -64) + Arrays.toString(projection));
			}
		}
	}

	/**
	 * Every failure, including a rejected projection or an unmatched URI, is caught and turned
	 * into a null cursor instead of an exception.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		try {

			// Using SQLiteQueryBuilder instead of query() method
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

			checkProjection(projection);
			queryBuilder.setTables(
					OndotTables.ACCOUNT_ATTRIBUTE.getName());
	
			int seed;
			StringBuilder combinedselectionBuilder = new StringBuilder();
			// Restrict the rows to the current subscriber
			combinedselectionBuilder.append(StringDecoder.replace((seed = StringDecoder.replace()) * 3 % seed == 0 ? "" : StringDecoder.replace("", 87), 1525));
			// Takes the credential value from the shared user model for this provider's context.
			combinedselectionBuilder.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());
			combinedselectionBuilder.append("");

			queryBuilder.appendWhere(combinedselectionBuilder
					.toString());

			
			int uriType = uriMatcher.match(uri);
			switch (uriType) {
			case 1:
				break;
			case ACCOUNT_DATES_ID:
				// The row key is embedded as a quoted SQL literal via sqlEscapeString, which
				// doubles any single quotes, instead of being a bound argument.
				queryBuilder.appendWhere(StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : StringDecoder.replace("", 78), 1197) + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
				break;
			default:
				throw new IllegalArgumentException(StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(118, ""), 61) + uri);
			}
	
			// Passes the builder along with the caller's own selection, arguments and sort order;
			// the builder's where clause is combined with the caller's selection.
			return getCursor(queryBuilder, uri, projection, selection,
					selectionArgs, sortOrder);
		}
		catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Follows the same routing as delete: the table case passes the caller's selection through,
	 * and the row case binds the last path segment as the id.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int uriType = uriMatcher.match(uri);
		
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		int rowsUpdated = 0;
		int seed;
		switch (uriType) {
		case 1:
			rowsUpdated = db.update(OndotTables.ACCOUNT_ATTRIBUTE
					.getName(), values, selection, selectionArgs);
			break;
		case ACCOUNT_DATES_ID:
			String id = uri.getLastPathSegment();
			// An empty caller selection leaves only the id clause, bound to a one-element array.
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = db.update(
						OndotTables.ACCOUNT_ATTRIBUTE.getName(),
						values,
						StringDecoder.replace((seed = StringDecoder.replace()) * 3 % seed == 0 ? "" : StringDecoder.replace("", 42), 5),
						new String[] {id });
			} else {
				// The caller's selection gets the id clause appended, and addToStringArray adds
				// the id to the caller's arguments to fill its placeholder.
				StringBuilder sb = new StringBuilder();
				sb.append(selection);
				sb.append(StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : StringDecoder.replace("", 42), 3));
				sb.append(StringDecoder.replace((seed = StringDecoder.replace()) * 2 % seed != 0 ? StringDecoder.replace("", 24) : "", 139));
				sb.append(StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(24, ""), 765));
				String combinedselection = sb.toString();
				String[] combinedselectionargs = Integer.parseInt("") != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id);
				rowsUpdated = db.update(
						OndotTables.ACCOUNT_ATTRIBUTE.getName(),
						values, combinedselection,
						combinedselectionargs);
			}		
			break;
		default:
			throw new IllegalArgumentException(StringDecoder.replace((seed = StringDecoder.replace()) * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(41, "") : "", 2457) + uri);
		}
		// Observers of the exact request URI are notified even when zero rows changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}		
}
