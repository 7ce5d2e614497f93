/*
 * Serves the transaction geo-stamping table through Android ContentProvider query, insert, delete
 * and update calls, backed by a SQLCipher database from the inherited dbHandler. A static
 * UriMatcher sorts each incoming URI into code 1 for the whole table or code 2 for a single row,
 * and every operation branches on that code, throwing IllegalArgumentException for any other URI.
 * Queries first check the projection against a fixed list of six column names, then restrict rows
 * with a clause built from the current user's subscriber credentials. Single-row operations filter
 * on the URI's last path segment. Inserts write with replace and return a URI ending in the new
 * row id.
 */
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

/**
 * Relies on DBProvider for the dbHandler field used by every operation, and on the provider
 * context for the resolver used in change notifications.
 */
public class TransactionGeoStampingProvider extends DBProvider
{
	public static final String ACCURACY = "";
	/**
	 * Matcher code for a single-row URI; the whole-table code 1 appears as a plain literal in
	 * every method.
	 */
	public static final int GEO_STAMPING_ID = 2;
	public static final String LAST_UPDATE_TIME = "";
	public static final String LATITUDE = "";
	public static final String LONGITUDE = "";
	public static final String SUBSCRIBER_REFERENCE_ID = "";
	public static final String TRANSACTION_REFERENCE_ID = "";

	/**
	 * Must stay above the static block: Java runs static initializers in textual order, so moving
	 * this field below would leave it null when CONTENT_URI and the matcher paths are built.
	 */
	private static final String authority = resolveAuthority();
	/**
	 * Same ordering rule as authority; the static block appends this name to CONTENT_URI and to
	 * both matcher paths.
	 */
	private static final String tableName = OndotTables.TRANSACTION_GEO_STAMPING_DATA.getName();
	
	public static final Uri CONTENT_URI;
	private static final UriMatcher uriMatcher;
	
	static 
	{
		StringBuilder builder = new StringBuilder();
		int key = StringDecoder.replace();
		// CONTENT_URI joins a decoded prefix, the authority, a separator and the table name into
		// one string; a null authority would be appended as the text null.
		CONTENT_URI = Uri.parse(builder.append(StringDecoder.replace(key * 5 % key == 0 ? ""
				: StringDecoder.replace("", 89), 1537)).append(authority).append("").append(tableName).toString());
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The bare table path maps to code 1, which the operations treat as no row restriction.
		uriMatcher.addURI(authority, tableName, 1);
		StringBuilder idPathBuilder = new StringBuilder().append(tableName);
		int idKey = StringDecoder.replace();
		// The table name plus a decoded suffix maps to GEO_STAMPING_ID, and the operations then
		// read the row id from uri.getLastPathSegment().
		uriMatcher.addURI(authority,
				idPathBuilder.append(StringDecoder.replace(idKey * 5 % idKey == 0 ? ""
				: StringDecoder.substring(2, ""), 186)).toString(), GEO_STAMPING_ID);
	}	
	
	/**
	 * Looks up this provider's authority through the application instance; a NullPointerException
	 * during the lookup yields null rather than failing class initialization.
	 */
	private static String resolveAuthority()
	{
		try
		{
			return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), TransactionGeoStampingProvider.class);
		}
		catch(NullPointerException exception)
		{
			return null;
		}
	}

	/**
	 * Runs its steps in a fixed order: validate the projection, set the table, append the
	 * subscriber restriction, then match the URI, so the restriction applies to both codes. A
	 * NullPointerException anywhere in the body makes the method return null instead of a cursor.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		try
		{
			String whereCode = "";
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
			int branch = Integer.parseInt("");
			int whereStep = 10;
			String fallbackCode = "";
			int tableStep;
			String code;
			if (branch != 0)
			{
				tableStep = 13;
				code = "";
				queryBuilder = null;
			}
			else
			{
				// Throws IllegalArgumentException for an unknown column; only NullPointerException
				// is caught below, so this reaches the caller.
				validateProjection(projection);
				tableStep = 10;
				code = "";
			}
			if (tableStep != 0)
			{
				queryBuilder.setTables(OndotTables.TRANSACTION_GEO_STAMPING_DATA.getName());
				code = "";
			}
			StringBuilder builder;
			int builderStep;
			if (Integer.parseInt(code) != 0)
			{
				builder = null;
				builderStep = 5;
			}
			else
			{
				builder = new StringBuilder();
				builderStep = 10;
				code = "";
			}
			int offset;
			if (builderStep != 0)
			{
				offset = 297;
				code = "";
			}
			else
			{
				offset = 1;
			}
			int key;
			int divisor;
			int factor;
			if (Integer.parseInt(code) != 0)
			{
				key = 1;
				divisor = 1;
				factor = 1;
			}
			else
			{
				key = StringDecoder.substring();
				factor = 5;
				divisor = key;
			}
			// Prefix text for the subscriber restriction; offset 297 is the value set on the path
			// that created the builder.
			String prefix = StringDecoder.substring(offset,
					key * factor % divisor == 0 ? ""
					: StringDecoder.substring(88, ""));
			int credentialsStep;
			String credentialsCode;
			Context context;
			if (Integer.parseInt("") != 0)
			{
				credentialsStep = 8;
				credentialsCode = "";
				context = null;
			}
			else
			{
				builder.append(prefix);
				context = getContext();
				credentialsCode = "";
				credentialsStep = 14;
			}
			if (credentialsStep != 0)
			{
				// The subscriber credentials from the user model for this context are concatenated
				// into the SQL text of the restriction, not bound as an argument.
				builder.append(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				credentialsCode = "";
			}
			if (Integer.parseInt(credentialsCode) != 0)
			{
				whereStep = 12;
				fallbackCode = credentialsCode;
			}
			else
			{
				builder.append("");
			}
			if (whereStep != 0)
			{
				// appendWhere chunks are concatenated together and then ANDed with the caller's
				// selection, so this restriction holds however the caller filters.
				queryBuilder.appendWhere(builder.toString());
			}
			else
			{
				whereCode = fallbackCode;
			}
			int matchStep;
			int uriTag;
			if (Integer.parseInt(whereCode) != 0)
			{
				matchStep = 4;
				uriTag = 1;
			}
			else
			{
				// Returns 1, GEO_STAMPING_ID, or UriMatcher.NO_MATCH (-1) for anything
				// unregistered.
				uriTag = uriMatcher.match(uri);
				matchStep = 11;
			}
			DBHandler handler;
			if (matchStep != 0)
			{
				handler = dbHandler;
			}
			else
			{
				handler = null;
				uriTag = 1;
			}
			// The writable database is opened even for reads.
			SQLiteDatabase database = handler.getWritableDatabase();
			Cursor cursor;
			if (uriTag != 1)
			{
				if (uriTag != 2)
				{
					int errorKey;
					// Reached for NO_MATCH or any code other than 1 and 2; the message is decoded
					// text followed by the URI.
					throw new IllegalArgumentException(new StringBuilder()
							.append(StringDecoder.substring(1961,
							(errorKey = StringDecoder.substring()) * 2 % errorKey != 0
							? StringDecoder.replace("", 44) : "")).append(uri)
							.toString());
				}
				StringBuilder idBuilder = new StringBuilder();
				int idKey = StringDecoder.substring();
				// This chunk is concatenated directly after the subscriber chunk, so any joining
				// text has to come from the decoded piece; the last path segment is placed into
				// the SQL as text rather than as a bound argument.
				queryBuilder.appendWhere(idBuilder.append(StringDecoder.substring(101,
						idKey * 2 % idKey == 0 ? ""
						: StringDecoder.replace("", 60))).append(uri.getLastPathSegment()).append("").toString());
				cursor = queryBuilder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
			}
			else
			{
				// Whole-table query: only the subscriber restriction and the caller's selection
				// apply; grouping and having are always null.
				cursor = queryBuilder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
			}
		    if (null != cursor)
		    {
		            // Registering the URI lets observers of this cursor hear about later
		            // notifyChange calls on the same URI, such as the one in delete.
		            cursor.setNotificationUri(getContext().getContentResolver(), uri);
		    }
		    return cursor;
		}
		catch(NullPointerException exception)
		{
			// Any NullPointerException, including one from a null authority or context, becomes a
			// null cursor.
			return null;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// Only code 1 is accepted; a single-row URI or an unregistered one throws below.
		int uriTag = uriMatcher.match(uri);
		int branch = Integer.parseInt("");
		String separator = null;
		int databaseStep;
		DBHandler handler;
		if (branch != 0)
		{
			databaseStep = 9;
			uriTag = 1;
			handler = null;
		}
		else
		{
			handler = dbHandler;
			databaseStep = 12;
		}
		SQLiteDatabase database = databaseStep != 0 ? handler.getWritableDatabase() : null;
		if (uriTag != 1)
		{
			int errorKey;
			throw new IllegalArgumentException(new StringBuilder()
					.append(StringDecoder.substring(151,
					(errorKey = StringDecoder.substring()) * 4 % errorKey == 0
					? "" : StringDecoder.replace("", 81))).append(uri)
					.toString());
		}
		// replace inserts the row or, when it conflicts with a constraint, replaces the existing
		// one; it returns the new row id, or -1 when the write fails.
		long rowId = database.replace(OndotTables.TRANSACTION_GEO_STAMPING_DATA.getName(), null, values);
		StringBuilder builder = new StringBuilder();
		int uriStep;
		if (Integer.parseInt("") != 0)
		{
			uriStep = 8;
		}
		else
		{
			builder.append(tableName);
			separator = "";
			uriStep = 14;
		}
		if (uriStep != 0)
		{
			builder.append(separator);
		}
		else
		{
			rowId = 0L;
		}
		// The returned URI is relative: table name, separator, then the id. A row id of 42 gives a
		// URI ending in 42, and a failed write ends in -1.
		return Uri.parse(builder.append(rowId).toString());
	}

	/**
	 * Returns the number of rows removed and notifies observers of the URI once either branch has
	 * completed, even when nothing was deleted.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int branch = Integer.parseInt("");
		int lastKey = 1;
		int handlerStep;
		int uriTag;
		if (branch != 0)
		{
			handlerStep = 8;
			uriTag = 1;
		}
		else
		{
			uriTag = uriMatcher.match(uri);
			handlerStep = 10;
		}
		DBHandler handler;
		if (handlerStep != 0)
		{
			handler = dbHandler;
		}
		else
		{
			uriTag = 1;
			handler = null;
		}
		SQLiteDatabase database = handler.getWritableDatabase();
		int returnValue;
		if (uriTag != 1)
		{
			if (uriTag != 2)
			{
				int errorKey;
				throw new IllegalArgumentException(new StringBuilder()
						.append(StringDecoder.replace((errorKey = StringDecoder.replace()) * 5
						% errorKey != 0 ? StringDecoder.substring(37, "")
						: "", 6)).append(uri).toString());
			}
			// The row id from the URI becomes a bound argument in both selection branches below.
			String whereString = uri.getLastPathSegment();
			int idBranch = Integer.parseInt("");
			int firstPartStep = 11;
			String[] whereArgs;
			int argsStep;
			if (idBranch != 0)
			{
				whereString = null;
				whereArgs = null;
				argsStep = 6;
			}
			else
			{
				whereArgs = new String[1];
				argsStep = 11;
			}
			if (argsStep != 0)
			{
				whereArgs[0] = whereString;
			}
			
			// With no caller selection, the where clause is the decoded id condition alone, with
			// the id as its single argument.
			if(TextUtils.isEmpty(selection))
			{
				String name = OndotTables.TRANSACTION_GEO_STAMPING_DATA.getName();
				int key = StringDecoder.replace();
				returnValue = database.delete(name,
						StringDecoder.replace(key * 2 % key == 0
						? "" : StringDecoder.replace("", 78),
						41), whereArgs);
			}
			else
			{
				// With a caller selection, the where text is that selection followed by three
				// decoded pieces appended in order.
				StringBuilder builder = new StringBuilder();
				int firstKey;
				if (Integer.parseInt("") != 0)
				{
					firstKey = 1;
				}
				else
				{
					builder.append(selection);
					firstKey = StringDecoder.replace();
				}
				String firstPart;
				if (firstKey * 5 % firstKey == 0)
				{
					firstPart = "";
				}
				else
				{
					firstPart = StringDecoder.substring(72, "");
				}
				if (Integer.parseInt("") == 0)
				{
					firstPart = StringDecoder.replace(firstPart, 121);
					firstPartStep = 4;
				}
				int secondKey;
				if (firstPartStep != 0)
				{
					builder.append(firstPart);
					secondKey = StringDecoder.replace();
				}
				else
				{
					secondKey = 1;
				}
				int secondPartStep = 5;
				String secondPart;
				if (secondKey * 5 % secondKey == 0)
				{
					secondPart = "";
				}
				else
				{
					secondPart = StringDecoder.replace("", 62);
				}
				if (Integer.parseInt("") != 0)
				{
					secondPartStep = 14;
				}
				else
				{
					secondPart = StringDecoder.replace(secondPart, 6);
				}
				if (secondPartStep != 0)
				{
					builder.append(secondPart);
					lastKey = StringDecoder.replace();
				}
				String lastPart;
				if (lastKey * 4 % lastKey == 0)
				{
					lastPart = "";
				}
				else
				{
					lastPart = StringDecoder.substring(102, "");
				}
				String where = builder.append(Integer.parseInt("") == 0 ? StringDecoder.replace(lastPart, 2891) : lastPart)
						.toString();
				// addToStringArray combines the caller's selectionArgs with the id so the combined
				// clause receives all its arguments in one array.
				String[] args = Integer.parseInt("") != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, whereString);
				returnValue = database.delete(OndotTables.TRANSACTION_GEO_STAMPING_DATA.getName(), where, args);
			}
		}
		else
		{
			// Whole-table delete passes the caller's selection unchanged; a null selection makes
			// SQLiteDatabase.delete remove every row.
			returnValue = database.delete(OndotTables.TRANSACTION_GEO_STAMPING_DATA.getName(), selection, selectionArgs);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return returnValue;
	}

	/**
	 * Follows the same routing as delete: whole-table updates use the caller's selection as given,
	 * and single-row updates add the URI's last segment as a bound id argument. Returns the count
	 * of changed rows.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{
		// Unlike insert, both codes are accepted here; anything else throws inside the single-row
		// branch.
		int uriTag = uriMatcher.match(uri);
		int branch = Integer.parseInt("");
		String[] noArgs = null;
		int lastKey = 1;
		DBHandler handler;
		if (branch != 0)
		{
			handler = null;
			uriTag = 1;
		}
		else
		{
			handler = dbHandler;
		}
		SQLiteDatabase database = handler.getWritableDatabase();
		int returnValue;
		if (uriTag != 1)
		{
			int argsStep = 2;
			if (uriTag != 2)
			{
				int errorKey;
				throw new IllegalArgumentException(new StringBuilder()
						.append(StringDecoder.substring(3,
						(errorKey = StringDecoder.substring()) * 5 % errorKey != 0
						? StringDecoder.substring(116, "") : ""))
						.append(uri).toString());
			}
			String whereString = uri.getLastPathSegment();
			int idBranch = Integer.parseInt("");
			int firstPartStep = 7;
			String[] whereArgs;
			int idStep;
			if (idBranch != 0)
			{
				whereString = null;
				whereArgs = null;
				idStep = 7;
			}
			else
			{
				whereArgs = new String[1];
				idStep = 2;
			}
			int base = 0;
			if (idStep != 0)
			{
				whereArgs[0] = whereString;
			}
			
			// Without a caller selection, the clause is decoded text at offset 8 and the id is the
			// only argument.
			if(TextUtils.isEmpty(selection))
			{
				String name = OndotTables.TRANSACTION_GEO_STAMPING_DATA.getName();
				int key = StringDecoder.substring();
				returnValue = database.update(name, values,
						StringDecoder.substring(8,
						key * 5 % key == 0 ? ""
						: StringDecoder.replace("", 104)), whereArgs);
			}
			else
			{
				StringBuilder builder = new StringBuilder();
				int selectionBranch = Integer.parseInt("");
				int dividend = 256;
				int seed;
				if (selectionBranch != 0)
				{
					firstPartStep = 10;
					seed = 256;
				}
				else
				{
					builder.append(selection);
					seed = 593;
				}
				int firstOffset;
				int firstKey;
				if (firstPartStep != 0)
				{
					// Integer division gives 593 / 157 = 3, the offset for the first decoded piece
					// on the normal path.
					firstOffset = seed / 157;
					firstKey = StringDecoder.substring();
				}
				else
				{
					firstOffset = 1;
					firstKey = 1;
				}
				String firstPart = StringDecoder.substring(firstOffset,
						firstKey * 5 % firstKey != 0 ? StringDecoder.replace("", 9) : "");
				int secondPartStep;
				int divisor;
				if (Integer.parseInt("") != 0)
				{
					secondPartStep = 12;
					divisor = 256;
				}
				else
				{
					builder.append(firstPart);
					dividend = 632;
					divisor = 176;
					secondPartStep = 13;
				}
				int secondOffset;
				int secondKey;
				int secondModulus;
				if (secondPartStep != 0)
				{
					// On the normal path 632 / 176 = 3 by integer division, so the second piece
					// also uses offset 3.
					secondOffset = dividend / divisor;
					secondKey = StringDecoder.substring();
					secondModulus = secondKey;
				}
				else
				{
					secondKey = 1;
					secondModulus = 1;
					secondOffset = 1;
				}
				String secondPart = StringDecoder.substring(secondOffset,
						secondKey * 4 % secondModulus == 0 ? ""
						: StringDecoder.substring(38, ""));
				int lastPartStep;
				int subtrahend;
				if (Integer.parseInt("") != 0)
				{
					lastPartStep = 15;
					subtrahend = 0;
				}
				else
				{
					builder.append(secondPart);
					lastPartStep = 5;
					base = 19;
					subtrahend = 54;
				}
				int lastModulus;
				int lastOffset;
				if (lastPartStep != 0)
				{
					lastModulus = StringDecoder.substring();
					// On the normal path base is 19 and subtrahend 54, so the last piece uses
					// offset 19 - 54 = -35.
					lastOffset = base - subtrahend;
					lastKey = lastModulus;
				}
				else
				{
					lastModulus = 1;
					lastOffset = 1;
				}
				String lastPart = StringDecoder.substring(lastOffset,
						lastKey * 3 % lastModulus != 0 ? StringDecoder.replace("", 121) : "");
				String where;
				if (Integer.parseInt("") != 0)
				{
					where = null;
					argsStep = 15;
				}
				else
				{
					where = builder.append(lastPart).toString();
				}
				// argsStep keeps its initial value 2 on the normal path, so the id is added to the
				// caller's arguments.
				String[] args = argsStep != 0 ? OnDotAppUtils.addToStringArray(selectionArgs, whereString) : noArgs;
				returnValue = database.update(OndotTables.TRANSACTION_GEO_STAMPING_DATA.getName(), values, where, args);
			}
		}
		else
		{
			// Whole-table update applies values to the rows matching the caller's selection; a
			// null selection updates every row.
			returnValue = database.update(OndotTables.TRANSACTION_GEO_STAMPING_DATA.getName(), values, selection, selectionArgs);
		}
		return returnValue;
	}
	
	// Builds the set of known column names and rejects projections asking for any other column.
    private void validateProjection(String[] projection)
	{
		int fourthStep = 6;
		// Six slots: indices 0 to 4 are filled in order by the steps below, and index 5 is filled
		// through lastIndex at the end.
		String[] projectionKeys = new String[6];
		int branch = Integer.parseInt("");
		int secondStep = 12;
		int index = 0;
		HashSet<String> requestedColumns = null;
		int finalKey = 1;
		String[] target;
		int firstStep;
		int firstOffset;
		int firstIndex;
		if (branch != 0)
		{
			target = null;
			firstStep = 13;
			firstOffset = 1;
			firstIndex = 1;
		}
		else
		{
			target = projectionKeys;
			firstStep = 12;
			firstIndex = 0;
			firstOffset = 3;
		}
		int firstKey;
		if (firstStep != 0)
		{
			// With firstOffset set to 3 on the normal path, this gives 3 * 31 = 93, the decode
			// offset for the first known column.
			firstOffset *= 31;
			firstKey = StringDecoder.substring();
		}
		else
		{
			firstKey = 1;
		}
		int firstCheck = firstKey * 4 % firstKey;
		int fifthStep = 14;
		String firstColumn = StringDecoder.substring(firstOffset,
				firstCheck == 0 ? "" : StringDecoder.replace("", 14));
		if (Integer.parseInt("") == 0)
		{
			// Fills slot 0 and moves index to 1; each later step writes at index and then advances
			// it.
			target[firstIndex] = firstColumn;
			target = projectionKeys;
			index = 1;
		}
		int secondBranch = Integer.parseInt("");
		int finalFactor = 4;
		int secondKey;
		int secondDivisor;
		int secondFactor;
		if (secondBranch != 0)
		{
			secondKey = 1;
			secondDivisor = 1;
			secondFactor = 1;
		}
		else
		{
			secondKey = StringDecoder.substring();
			secondDivisor = secondKey;
			secondFactor = 4;
		}
		String secondColumn = StringDecoder.substring(6,
				secondKey * secondFactor % secondDivisor == 0 ? ""
				: StringDecoder.substring(22, ""));
		int thirdBranch = Integer.parseInt("");
		int lastIndex = 5;
		String fifthCode = "";
		String secondCode;
		if (thirdBranch != 0)
		{
			secondCode = "";
		}
		else
		{
			// Second known column, decoded at offset 6, goes into slot 1.
			target[index] = secondColumn;
			index = 2;
			target = projectionKeys;
			secondStep = 5;
			secondCode = "";
		}
		int thirdKey;
		int thirdDivisor;
		int thirdFactor;
		if (Integer.parseInt(secondStep != 0 ? "" : secondCode) != 0)
		{
			thirdKey = 1;
			thirdDivisor = 1;
			thirdFactor = 1;
		}
		else
		{
			thirdKey = StringDecoder.substring();
			thirdDivisor = thirdKey;
			thirdFactor = 5;
		}
		String thirdColumn = StringDecoder.substring(144,
				thirdKey * thirdFactor % thirdDivisor != 0
				? StringDecoder.replace("", 64) : "");
		int thirdStep;
		String thirdCode;
		if (Integer.parseInt("") != 0)
		{
			thirdStep = 6;
			thirdCode = "";
		}
		else
		{
			// Third known column, decoded at offset 144, goes into slot 2.
			target[index] = thirdColumn;
			thirdStep = 7;
			target = projectionKeys;
			index = 3;
			thirdCode = "";
		}
		int fourthKey;
		int fourthDivisor;
		int fourthFactor;
		if (Integer.parseInt(thirdStep != 0 ? "" : thirdCode) != 0)
		{
			fourthKey = 1;
			fourthDivisor = 1;
			fourthFactor = 1;
		}
		else
		{
			fourthKey = StringDecoder.substring();
			fourthFactor = 3;
			fourthDivisor = fourthKey;
		}
		String fourthColumn = StringDecoder.substring(52,
				fourthKey * fourthFactor % fourthDivisor != 0
				? StringDecoder.substring(41, "")
				: "");
		String fourthCode;
		if (Integer.parseInt("") != 0)
		{
			fourthCode = "";
			fourthStep = 13;
		}
		else
		{
			// Fourth known column, decoded at offset 52, goes into slot 3.
			target[index] = fourthColumn;
			target = projectionKeys;
			index = 4;
			fourthCode = "";
		}
		int fifthKey;
		int fifthDivisor;
		int fifthFactor;
		if (Integer.parseInt(fourthStep != 0 ? "" : fourthCode) != 0)
		{
			fifthKey = 1;
			fifthDivisor = 1;
			fifthFactor = 1;
		}
		else
		{
			fifthKey = StringDecoder.substring();
			fifthDivisor = fifthKey;
			fifthFactor = 4;
		}
		String fifthColumn = StringDecoder.substring(22,
				fifthKey * fifthFactor % fifthDivisor != 0 ? StringDecoder.replace("", 61) : "");
		if (Integer.parseInt("") != 0)
		{
			fifthStep = 10;
			fifthCode = "";
			lastIndex = index;
		}
		else
		{
			// Fifth known column, decoded at offset 22, goes into slot 4.
			target[index] = fifthColumn;
			target = projectionKeys;
		}
		int finalDivisor;
		if (Integer.parseInt(fifthStep != 0 ? "" : fifthCode) != 0)
		{
			finalDivisor = 1;
			finalFactor = 1;
		}
		else
		{
			finalKey = StringDecoder.substring();
			finalDivisor = finalKey;
		}
		// lastIndex is still 5 on the normal path, so the sixth column, decoded at offset 37,
		// fills the final slot.
		target[lastIndex] = StringDecoder.substring(37,
				finalKey * finalFactor % finalDivisor == 0 ? "" : StringDecoder.replace("", 122));
		
		// A null projection skips the check entirely, and the query returns every column.
		if (projection != null)
		{
			HashSet<String> columnSet = new HashSet<>(Arrays.asList(projection));
			if(Integer.parseInt("") == 0)
			{
				// The sets are swapped so that columnSet holds the six known names and
				// requestedColumns holds the caller's names; duplicate requested names collapse to
				// one entry.
				HashSet<String> availableColumns = new HashSet<>(Arrays.asList(projectionKeys));
				requestedColumns = columnSet;
				columnSet = availableColumns;
			}
			// Any requested name outside the known set throws, with the full requested projection
			// appended to the message.
			if (!columnSet.containsAll(requestedColumns))
			{
				int errorKey;
				throw new IllegalArgumentException(new StringBuilder()
						.append(StringDecoder.substring(1537,
						(errorKey = StringDecoder.substring()) * 2 % errorKey == 0
						? "" : StringDecoder.substring(42, "")))
						.append(Arrays.toString(projection)).toString());
			}
		}
	}
}
