/*
 * Serves a card-to-account mapping table in an SQLCipher database as an Android content provider,
 * with query, insert, update and delete working through the inherited dbHandler. A static block
 * builds CONTENT_URI and registers three path patterns, and every operation picks its branch from
 * the code the matcher returns. Queries first check the projection against six allowed columns,
 * then limit rows to the current subscriber's credentials, and for the id pattern also to the
 * escaped last path segment. Update and delete handle the whole-table and id patterns. Insert
 * handles only the whole-table pattern. Each write that reaches the database then notifies
 * observers of the URI passed in.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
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

public class CardAccountMappingProvider extends DBProvider {

	/**
	 * Resolved through ContentProviderUtility when the class loads, and null if that lookup throws
	 * ArrayIndexOutOfBoundsException. It must stay declared above the static block, which reads
	 * it.
	 */
	protected static final String AUTHORITY = loadAuthority();

	protected static final String BASE_PATH = OndotTables.CARD_ACCOUNT_MAPPING.getName();

	/**
	 * Assigned once in the static block from a decoded prefix, AUTHORITY and BASE_PATH, in that
	 * order.
	 */
	public static final Uri CONTENT_URI;

	private static final int ACCOUNT_CARD_MAPPINGS = 1;

	public static final int ACCOUNT_CARD_MAPPINGS_ID = 3;

	/**
	 * Maps incoming URIs to codes 1, 2 or 3. The number 2 is written as a literal in every switch,
	 * so it must stay in step with the registration below.
	 */
	private static final UriMatcher uriMatcher;

	static {
		int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.seed();
		CONTENT_URI = Uri.parse(new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 25))).append(AUTHORITY).append("").append(BASE_PATH).toString());
		// With -1 as the root code, an unmatched URI returns -1 and falls into each method's
		// default branch, which throws.
		uriMatcher = new UriMatcher(-1);
		uriMatcher.addURI(AUTHORITY, BASE_PATH, ACCOUNT_CARD_MAPPINGS);
		StringBuilder idPath = new StringBuilder().append(BASE_PATH);
		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.seed();
		// Code 2 marks a URI that ends in a row id. Delete, update and query read that id with
		// getLastPathSegment.
		uriMatcher.addURI(AUTHORITY, idPath.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(15, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 46))).toString(), 2); // Handles ID
		StringBuilder thirdPath = new StringBuilder().append(BASE_PATH);
		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.seed();
		// Code 3 is accepted only by query, which adds no filter for it. Update and delete throw
		// for it, and so does insert.
		uriMatcher.addURI(AUTHORITY, thirdPath.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(8, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 16))).toString(), ACCOUNT_CARD_MAPPINGS_ID);
	}

	public static final String 
		SUBSCRIBER_REFERENCE_ID = "",
		ACCOUNT_REFERENCE_ID = "",
		IS_PRIMARY = "";

	// Rejects projections that ask for columns outside the known set
	private void checkProjection(String[] projection) {
		// Six allowed column names are filled in slot by slot. Order does not matter, since they
		// are compared as a set.
		String[] available = new String[6];
		HashSet<String> requestedColumns = null;
		String[] target;
		int seed;
		int factor;
		int index;
		String column;

		if (Integer.parseInt("") != 0) {
			target = null;
			seed = 1;
			index = 1;
		} else {
			seed = StringDecoder.seed();
			index = 0;
			target = available;
		}
		column = seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 60);
		if (Integer.parseInt("") == 0) {
			column = StringDecoder.decode(column, 5);
		}
		target[index] = column;

		if (Integer.parseInt("") != 0) {
			seed = 1;
			factor = 1;
		} else {
			seed = StringDecoder.seed();
			factor = 4;
		}
		column = seed * factor % seed == 0 ? "" : StringDecoder.decode("", 91);
		available[1] = Integer.parseInt("") == 0 ? StringDecoder.decode(column, 1617) : column;

		if (Integer.parseInt("") != 0) {
			seed = 1;
			factor = 1;
		} else {
			seed = StringDecoder.seed();
			factor = 5;
		}
		column = seed * factor % seed != 0 ? StringDecoder.decode("", 106) : "";
		if (Integer.parseInt("") == 0) {
			column = StringDecoder.decode(column, -14);
		}
		available[2] = column;

		if (Integer.parseInt("") != 0) {
			seed = 1;
			factor = 1;
		} else {
			seed = StringDecoder.seed();
			factor = 5;
		}
		column = seed * factor % seed != 0 ? StringDecoder.decode("", 33) : "";
		if (Integer.parseInt("") == 0) {
			column = StringDecoder.decode(column, 28);
		}
		available[3] = column;

		if (Integer.parseInt("") != 0) {
			seed = 1;
			factor = 1;
		} else {
			seed = StringDecoder.seed();
			factor = 5;
		}
		column = seed * factor % seed != 0 ? StringDecoder.decode("", 86) : "";
		if (Integer.parseInt("") == 0) {
			column = StringDecoder.decode(column, 13);
		}
		available[4] = column;

		if (Integer.parseInt("") != 0) {
			seed = 1;
			factor = 1;
		} else {
			seed = StringDecoder.seed();
			factor = 4;
		}
		available[5] = StringDecoder.decode(seed * factor % seed == 0 ? "" : StringDecoder.decode("", 43), 4);
				
		// A null projection skips the check, so the query returns every column.
		if (projection != null) {
			// The requested set is moved aside before the available set takes its place
			HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(projection));
			if (Integer.parseInt("") == 0) {
				requestedColumns = availableColumns;
				availableColumns = new HashSet<String>(Arrays.asList(available));
			}
			
			// A single column outside the allowed six rejects the whole request, and the message
			// ends with the full projection. Duplicate names collapse in the set.
			if (!availableColumns.containsAll(requestedColumns)) {
				seed = StringDecoder.seed();
				throw new IllegalArgumentException(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 72) : "", 5) + Arrays.toString(projection));
			}
		}
	}

	/**
	 * A lookup failure of that one exception type gives a null authority instead of failing class
	 * loading.
	 */
	private static String loadAuthority() {
		try {
			return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), CardAccountMappingProvider.class);
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		 
		 int rowsDeleted = 0;
		 int uriType;
		 if (Integer.parseInt("") != 0) {
			 uriType = ACCOUNT_CARD_MAPPINGS;
		 } else {
			 uriType = uriMatcher.match(uri);
		 }
		 SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
		 
		 // Codes 1 and 2 delete rows. Any other code throws before notifyChange, so observers hear
		 // only about handled URIs.
		 switch (uriType) {
			 case ACCOUNT_CARD_MAPPINGS:
				 // The caller's selection is used as given. In the Android-style API a null
				 // selection removes every row.
				 rowsDeleted = sqlDB.delete(OndotTables.CARD_ACCOUNT_MAPPING.getName(), selection, selectionArgs);
				 break;
			 case 2: {
				 // For a URI ending in /42 the id is "42". It is bound as an argument, never
				 // spliced into the SQL.
				 String id = uri.getLastPathSegment();
				 String[] deleteArgs;
				 if (Integer.parseInt("") != 0) {
					 id = null;
					 deleteArgs = null;
				 } else {
					 deleteArgs = new String[1];
				 }
				 deleteArgs[0] = id;
				 // With no caller selection, a fixed clause with one placeholder is used and the
				 // id is its only argument.
				 if (TextUtils.isEmpty(selection)) {
					 String tableName = OndotTables.CARD_ACCOUNT_MAPPING.getName();
					 int seed = StringDecoder.seed();
					 rowsDeleted = sqlDB.delete(tableName, StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 126), 71), deleteArgs);
				 } else {
					 // The caller's selection is extended with decoded fragments that add the id
					 // condition. addToStringArray merges the id with the caller's arguments so
					 // the placeholders can be bound.
					 StringBuilder builder = new StringBuilder();
					 int seed;
					 if (Integer.parseInt("") != 0) {
						 seed = 1;
					 } else {
						 builder.append(selection);
						 seed = StringDecoder.seed();
					 }
					 String part = seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 120);
					 if (Integer.parseInt("") == 0) {
						 part = StringDecoder.decode(part, 41);
					 }
					 builder.append(part);
					 seed = StringDecoder.seed();
					 part = seed * 3 % seed != 0 ? StringDecoder.decode("", 102) : "";
					 if (Integer.parseInt("") == 0) {
						 part = StringDecoder.decode(part, 6);
					 }
					 builder.append(part);
					 seed = StringDecoder.seed();
					 part = seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(125, "");
					 if (Integer.parseInt("") == 0) {
						 part = StringDecoder.decode(part, 3);
					 }
					 String where = builder.append(part).toString();
					 String[] whereArgs = Integer.parseInt("") != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id);
					 rowsDeleted = sqlDB.delete(OndotTables.CARD_ACCOUNT_MAPPING.getName(), where, whereArgs);
				 }
				 break;
			 }
			 default: {
				 int seed = StringDecoder.seed();
				 throw new IllegalArgumentException(StringDecoder.decode(seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(5, "") : "", -29) + uri);
			 }
		 }

		 // Runs even when no row was deleted, so observers may see a change with nothing removed.
		 getContext().getContentResolver().notifyChange(uri, null);
		 return rowsDeleted;

	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		 int uriType = uriMatcher.match(uri);
		 String separator = null;
		 DBHandler handler;
		 if (Integer.parseInt("") != 0) {
			 uriType = ACCOUNT_CARD_MAPPINGS;
			 handler = null;
		 } else {
			 handler = dbHandler;
		 }
		 // Inserts go only through the writable database of the inherited handler.
		 SQLiteDatabase sqlDB = handler.getWritableDatabase();
		 long id = 0;
		 switch (uriType) {
			 case ACCOUNT_CARD_MAPPINGS:
		 		try {
					// A constraint violation is swallowed, so a duplicate insert returns a URI
					// with id 0 instead of failing.
					id = sqlDB.insert(OndotTables.CARD_ACCOUNT_MAPPING.getName(), null, values);
				} catch (SQLiteConstraintException e) {
					// A row that breaks a constraint is skipped and id stays 0
				} 
		 		// Observers are notified whether or not the row went in.
		 		Context context = getContext();
		 		if (Integer.parseInt("") == 0) {
		 			context.getContentResolver().notifyChange(uri, null);
		 		}
		 		break;
			 // Id URIs and code 3 are rejected here, so new rows can only be added through the
			 // base path.
			 default: {
				 int seed = StringDecoder.seed();
				 throw new IllegalArgumentException(StringDecoder.decode(seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(16, ""), 2021) + uri);
			 }
		 }
		 StringBuilder builder = new StringBuilder();
		 if (Integer.parseInt("") == 0) {
			 builder.append(BASE_PATH);
			 separator = "";
		 }
		 // The result is BASE_PATH, a separator and the id, with no scheme or authority. For
		 // example, a skipped duplicate yields the base path followed by 0.
		 return Uri.parse(builder.append(separator).append(id).toString());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		if (Integer.parseInt("") != 0) {
			queryBuilder = null;
		} else {
			// The projection is checked before any SQL is built, so a bad column fails fast with
			// IllegalArgumentException.
			checkProjection(projection);
		}
		queryBuilder.setTables(OndotTables.CARD_ACCOUNT_MAPPING.getName());
		StringBuilder builder;
		if (Integer.parseInt("") != 0) {
			builder = null;
		} else {
			builder = new StringBuilder();
		}
		int seed = StringDecoder.seed();
		String part = seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(5, "") : "";
		if (Integer.parseInt("") == 0) {
			part = StringDecoder.decode(part, 253);
		}
		builder.append(part);
		Context context = getContext();
		if (Integer.parseInt("") == 0) {
			// The current subscriber's credentials from MCSUserModel are added to the base filter.
			// Every query, whatever its URI, sees only that subscriber's rows.
			builder.append(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
		}
		builder.append("");
		if (Integer.parseInt("") == 0) {
			// appendWhere concatenates text, so the id fragment added later for code 2 must begin
			// with its own joining operator.
			queryBuilder.appendWhere(builder.toString());
		}
		
		switch (uriMatcher.match(uri)) {
			case ACCOUNT_CARD_MAPPINGS:
				break;
			case 2:
				StringBuilder idWhere = new StringBuilder();
				seed = StringDecoder.seed();
				queryBuilder.appendWhere(idWhere
							.append(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 67) : "", 16))
							.toString());
				// The segment is appended as an escaped SQL string literal, so quotes inside the
				// id cannot end the condition.
				queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
				break;
			// Code 3 keeps only the subscriber filter, the same as the base path.
			case ACCOUNT_CARD_MAPPINGS_ID:
				break;
			 default:
				 seed = StringDecoder.seed();
				 throw new IllegalArgumentException(StringDecoder.decode(seed * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(20, ""), 2035) + uri);
		}
		
		// The inherited getCursor gets the builder with its where text already set, plus the
		// caller's own selection, arguments and sort order.
		return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int rowsUpdated = 0;
		int uriType = uriMatcher.match(uri);
		DBHandler handler;
		if (Integer.parseInt("") != 0) {
			uriType = ACCOUNT_CARD_MAPPINGS;
			handler = null;
		} else {
			handler = dbHandler;
		}
		// Updates use the writable database of the same handler as insert and delete.
		SQLiteDatabase sqlDB = handler.getWritableDatabase();
		switch (uriType) {
			 case ACCOUNT_CARD_MAPPINGS:
				 // The caller's selection and arguments pass through unchanged. A null selection
				 // updates every row.
				 rowsUpdated = sqlDB.update(OndotTables.CARD_ACCOUNT_MAPPING.getName(), values, selection, selectionArgs);
				 break;
			 case 2: {
				 // The id comes from the URI path, as in delete, and is bound rather than
				 // concatenated.
				 String id = uri.getLastPathSegment();
				 String[] updateArgs;
				 if (Integer.parseInt("") != 0) {
					 id = null;
					 updateArgs = null;
				 } else {
					 updateArgs = new String[1];
				 }
				 updateArgs[0] = id;
				 
				 // With an empty selection, only the fixed id clause limits the update.
				 if (TextUtils.isEmpty(selection)) {
					 String tableName = OndotTables.CARD_ACCOUNT_MAPPING.getName();
					 int seed = StringDecoder.seed();
					 rowsUpdated = sqlDB.update(tableName, values, StringDecoder.decode(seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(35, ""), 29), updateArgs);
				 } else {
					 // The caller's selection is extended with decoded fragments, and the id joins
					 // the caller's arguments so that both conditions apply.
					 StringBuilder builder = new StringBuilder();
					 int seed;
					 if (Integer.parseInt("") != 0) {
						 seed = 1;
					 } else {
						 builder.append(selection);
						 seed = StringDecoder.seed();
					 }
					 String part = seed * 2 % seed != 0 ? StringDecoder.decode("", 79) : "";
					 if (Integer.parseInt("") == 0) {
						 part = StringDecoder.decode(part, 226);
					 }
					 builder.append(part);
					 seed = StringDecoder.seed();
					 part = seed * 2 % seed != 0 ? StringDecoder.decode("", 63) : "";
					 if (Integer.parseInt("") == 0) {
						 part = StringDecoder.decode(part, 20);
					 }
					 builder.append(part);
					 seed = StringDecoder.seed();
					 part = seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.decode(83, "") : "";
					 if (Integer.parseInt("") == 0) {
						 part = StringDecoder.decode(part, 163);
					 }
					 String where = builder.append(part).toString();
					 String[] whereArgs;
					 if (Integer.parseInt("") != 0) {
						 where = null;
						 whereArgs = null;
					 } else {
						 whereArgs = OnDotAppUtils.addToStringArray(selectionArgs, id);
					 }
					 rowsUpdated = sqlDB.update(OndotTables.CARD_ACCOUNT_MAPPING.getName(), values, where, whereArgs);
				 }
				 break;
			 }
			 default: {
				int seed = StringDecoder.seed();
				// Unmatched URIs and code 3 end here, before any row changes or any notification.
				throw new IllegalArgumentException(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 16), 125) + uri);
			 }
		}
		
		// Observers are notified even when zero rows were updated.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

}
