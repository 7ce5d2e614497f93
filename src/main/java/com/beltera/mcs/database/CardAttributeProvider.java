/*
 * Exposes the card attribute table through a content provider whose static block builds the public
 * content URI and a UriMatcher that tells the whole-table path apart from a single-row path. Every
 * call first runs the incoming URI through that matcher: query, delete and update accept both
 * forms, while insert accepts only the table path, and any other URI ends in an
 * IllegalArgumentException. Reads go through a SQLiteQueryBuilder that always carries a where
 * fragment containing the current subscriber's credentials, plus an escaped row key for single-row
 * URIs, after checkProjection has vetted the requested columns. Writes use the writable database
 * from the inherited dbHandler and, once the write returns, notify observers of the request URI.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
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

public class CardAttributeProvider extends DBProvider {
	/**
	 * Resolved once at class load; it is null when resolveAuthority catches its exception, and the
	 * static block below still concatenates it into CONTENT_URI and registers it with the matcher.
	 */
	protected static final String AUTHORITY = resolveAuthority();

	// used for the UriMatcher
	protected static final String BASE_PATH = OndotTables.CARD_ATTRIBUTE.getName();
	public static final Uri CONTENT_URI;

	// Constant to identify the requested operation
	private final static int CARD_ATTRIBUTES = 1;

	private final static int CARD_ATTRIBUTE_ID = 2;

	public static final String DYNAMIC_ATTRIBUTE_ID = "";

	public static final String GROUP_ID = "";

	public static final String SUBSCRIBER_REFERENCE_ID = "";

	public static final String ATTRIBUTE_VALUE = "";

	public static final String CATEGORY_CODE = "";

	private static final UriMatcher uriMatcher;
    static {
        // Runs after AUTHORITY and BASE_PATH because Java executes static initializers in source
        // order; moving this block above those fields would build the URI and matcher entries from
        // unset values.
        int uriKey = StringDecoder.substring();
        CONTENT_URI = Uri.parse(StringDecoder.substring(2205,
                uriKey * 5 % uriKey == 0 ? "" : StringDecoder.substring(105, ""))
                + AUTHORITY + "" + BASE_PATH);

		// Matching CardAttribute URI
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The bare table path maps to CARD_ATTRIBUTES and the next entry adds a decoded suffix to
		// the same path for single-row URIs; anything unmatched yields UriMatcher.NO_MATCH, which
		// every switch in this class sends to its default branch.
		uriMatcher.addURI(AUTHORITY, BASE_PATH, CARD_ATTRIBUTES);
        int idKey = StringDecoder.substring();
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(68,
                idKey * 5 % idKey != 0 ? StringDecoder.replace("", 114) : ""), CARD_ATTRIBUTE_ID);
    }

    /**
     * Resolves the authority of this provider.
	 */
    private static String resolveAuthority() {
        // Only ArrayIndexOutOfBoundsException is caught, turning into a null authority; any other
        // exception from the lookup escapes the static initializer and makes class loading fail.
        try {
			return ContentProviderUtility.getAuthority(
							MCSApplicationInstance.getInstance(),
							CardAttributeProvider.class);
        } catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * Validates the projection, always restricts rows by the current subscriber, narrows to one
	 * row for a single-row URI, and hands the builder plus the caller's selection, arguments and
	 * sort order to the inherited getCursor.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		// Check if the caller has requested a column which does not exists
		checkProjection(projection);
		queryBuilder.setTables(
				OndotTables.CARD_ATTRIBUTE.getName());

		// Restrict the results to the current subscriber
		StringBuilder sb = new StringBuilder();
		int key = StringDecoder.replace();
		sb.append(StringDecoder.replace(key * 4 % key != 0
				? StringDecoder.substring(68, "") : "", -30));
		// The credentials are concatenated straight into the where text, so the fragment filters
		// on whatever string getUniqueSubscriberCredentials returns for this context.
		sb.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());
		sb.append("");

		// appendWhere adds this text to the builder's own where clause, which is kept apart from
		// the caller's selection; getCursor receives both.
		queryBuilder.appendWhere(sb.toString());

		// If it's a query for a single row, we need to restrict the results to
		// that row
		int uriType = uriMatcher.match(uri);
		switch (uriType) {
			case CARD_ATTRIBUTE_ID:
				sb = new StringBuilder();
				int idKey = StringDecoder.replace();
				sb.append(StringDecoder.replace(idKey * 2 % idKey == 0
						? "" : StringDecoder.replace("", 13), -99));

				queryBuilder.appendWhere(sb.toString());
				// appendWhereEscapeString quotes and escapes the last path segment, so the row key
				// enters the clause as a literal string, e.g. a segment 12 becomes '12'.
				queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
				break;
            case CARD_ATTRIBUTES:
                // no filter
                break;
            default:
                int errorKey = StringDecoder.replace();
                throw new IllegalArgumentException(StringDecoder.replace(errorKey * 4 % errorKey != 0
                        ? StringDecoder.replace("", 15) : "", -30) + uri);
		}

		return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
	}

	/**
	 * For the table URI only the caller's selection and arguments filter the delete; for a
	 * single-row URI the last path segment is added as a bound argument.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int rowsDeleted;
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();

		// handle different scenarios
        switch (uriType) {
            case CARD_ATTRIBUTES:
                rowsDeleted = sqlDB.delete(OndotTables.CARD_ATTRIBUTE
                        .getName(), selection, selectionArgs);
                break;

            case CARD_ATTRIBUTE_ID:
                String dynamicAttributeID = uri.getLastPathSegment();
                String[] idArgs = new String[]{dynamicAttributeID};

                // With no caller selection the row key is the only argument, bound through idArgs
                // to the decoded where clause.
                if (TextUtils.isEmpty(selection)) {
                    int key = StringDecoder.replace();
                    rowsDeleted = sqlDB.delete(OndotTables.CARD_ATTRIBUTE.getName(),
                            StringDecoder.replace(key * 4 % key == 0
                                    ? "" : StringDecoder.replace("", 45), 609), idArgs);
                } else {
                    // Combine the other selection with the row restriction
                    StringBuilder where = new StringBuilder();
                    where.append(selection);
                    // The caller's selection comes first and the decoded pieces follow it, so the
                    // row key passed through OnDotAppUtils.addToStringArray must line up with the
                    // placeholder those pieces add; if the helper appends, args {"x"} with segment
                    // 12 become {"x", "12"}, matching that order.
                    int key = StringDecoder.replace();
                    where.append(StringDecoder.replace(key * 5 % key != 0
                            ? StringDecoder.substring(58, "") : "", -19));
                    key = StringDecoder.replace();
                    where.append(StringDecoder.replace(key * 5 % key == 0
                            ? "" : StringDecoder.substring(60, ""), -67));
                    key = StringDecoder.replace();
                    where.append(StringDecoder.replace(key * 2 % key == 0
                            ? "" : StringDecoder.substring(17, ""), 4));

                    rowsDeleted = sqlDB.delete(
                            OndotTables.CARD_ATTRIBUTE
                            .getName(), where.toString(),
                            OnDotAppUtils.addToStringArray(selectionArgs, dynamicAttributeID));
                }
                break;

            default:
                int errorKey = StringDecoder.replace();
                throw new IllegalArgumentException(StringDecoder.replace(errorKey * 3 % errorKey == 0
                        ? "" : StringDecoder.replace("", 86), 136) + uri);
        }

		// Reached only after a matched delete; observers of the request URI are notified even when
		// rowsDeleted is 0.
		getContext().getContentResolver().notifyChange(uri, null);

		return rowsDeleted;
	}

	/**
	 * Only the table URI is accepted, so a single-row URI falls to the default branch and throws;
	 * that IllegalArgumentException escapes, since the handler below catches only
	 * ArrayIndexOutOfBoundsException and returns null for it.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		try {
			int uriType = uriMatcher.match(uri);
			SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
			long id;

			switch (uriType) {
			case CARD_ATTRIBUTES:
				id = sqlDB.insert(OndotTables.CARD_ATTRIBUTE
						.getName(), null, values);
				break;
			default:
				int errorKey = StringDecoder.substring();
				throw new IllegalArgumentException(StringDecoder.substring(6,
						errorKey * 4 % errorKey != 0 ? StringDecoder.replace("", 62) : "") + uri);
			}

			getContext().getContentResolver().notifyChange(uri, null);

			// The returned Uri is built from BASE_PATH and the row id alone, with no scheme or
			// authority; when sqlDB.insert reports failure with -1, that value lands in the path
			// and notifyChange has already fired.
			return Uri.parse(BASE_PATH + "" + id);
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * Same split as delete: the table URI passes the caller's selection through unchanged, while a
	 * single-row URI binds the last path segment as an extra argument; an
	 * ArrayIndexOutOfBoundsException in the block yields 0 without notifying observers.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		try {
			int uriType = uriMatcher.match(uri);
			SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();

			int rowsUpdated;
			switch (uriType) {
            case CARD_ATTRIBUTES:
                rowsUpdated = sqlDB.update(OndotTables.CARD_ATTRIBUTE
                        .getName(), values, selection, selectionArgs);
                break;
            case CARD_ATTRIBUTE_ID:
                String dynamicAttributeID = uri.getLastPathSegment();
                String[] idArgs = new String[]{dynamicAttributeID};

                if (TextUtils.isEmpty(selection)) {
                    int key = StringDecoder.replace();
                    rowsUpdated = sqlDB.update(OndotTables.CARD_ATTRIBUTE.getName(),
                            values, StringDecoder.replace(key * 3 % key == 0
                                    ? "" : StringDecoder.substring(96, ""), 78), idArgs);
                } else {
                    StringBuilder where = new StringBuilder();
                    where.append(selection);
                    // As in delete, the decoded row restriction is appended after the caller's
                    // selection, so the argument order produced by addToStringArray must match the
                    // placeholder order of the combined clause.
                    int key = StringDecoder.replace();
                    where.append(StringDecoder.replace(key * 4 % key == 0
                            ? "" : StringDecoder.replace("", 97), -2));
                    key = StringDecoder.replace();
                    where.append(StringDecoder.replace(key * 3 % key != 0
                            ? StringDecoder.replace("", 123) : "", 199));
                    key = StringDecoder.replace();
                    where.append(StringDecoder.replace(key * 3 % key != 0
                            ? StringDecoder.substring(123, "") : "", 175));
                    rowsUpdated = sqlDB.update(OndotTables.CARD_ATTRIBUTE.getName(),
                            values, where.toString(),
                            OnDotAppUtils.addToStringArray(selectionArgs, dynamicAttributeID));
                }
                break;
            default:
                int errorKey = StringDecoder.replace();
                throw new IllegalArgumentException(StringDecoder.
                        replace(errorKey * 3 % errorKey != 0
                                ? StringDecoder.substring(46, "") : "", 4)
                        + uri);
			}

			getContext().getContentResolver().notifyChange(uri, null);

			return rowsUpdated;
		} catch (ArrayIndexOutOfBoundsException e) {
			return 0;
		}

	}

	/**
	 * Validate the projection content.
	 */
	private void checkProjection(String[] projection) {
		// Set all available columns
        String[] available = new String[10];
        // The ten accepted column names are decoded into available one slot at a time; their order
        // does not affect the check below, which compares sets.
        int key = StringDecoder.substring();
        available[0] = StringDecoder.substring(6, key * 3 % key != 0
                ? StringDecoder.substring(38, "") : "");
        key = StringDecoder.substring();
        available[1] = StringDecoder.substring(675, key * 2 % key == 0
                ? "" : StringDecoder.substring(62, ""));
        key = StringDecoder.substring();
        available[2] = StringDecoder.substring(-97, key * 3 % key != 0
                ? StringDecoder.substring(33, "") : "");
        key = StringDecoder.substring();
        available[3] = StringDecoder.substring(159, key * 5 % key == 0
                ? "" : StringDecoder.replace("", 70));
        key = StringDecoder.substring();
        available[4] = StringDecoder.substring(589, key * 3 % key == 0
                ? "" : StringDecoder.replace("", 43));
        key = StringDecoder.substring();
        available[5] = StringDecoder.substring(58, key * 4 % key == 0
                ? "" : StringDecoder.substring(27, ""));
        key = StringDecoder.substring();
        available[6] = StringDecoder.substring(3, key * 5 % key == 0
                ? "" : StringDecoder.replace("", 65));
        key = StringDecoder.substring();
        available[7] = StringDecoder.substring(255, key * 4 % key != 0
                ? StringDecoder.substring(77, "") : "");
        key = StringDecoder.substring();
        available[8] = StringDecoder.substring(101, key * 3 % key == 0
                ? "" : StringDecoder.substring(115, ""));
        key = StringDecoder.substring();
        available[9] = StringDecoder.substring(891, key * 3 % key != 0
                ? StringDecoder.replace("", 48) : "");
		// A null projection skips validation entirely. Requested names are compared as a set, so
		// duplicates collapse, and an empty array always passes because any set contains all of an
		// empty set.
		if (projection != null) {
			HashSet<String> requestedColumns = new HashSet<String>(
					Arrays.asList(projection));
			HashSet<String> availableColumns = new HashSet<String>(
					Arrays.asList(available));
			// check if all columns which are requested are available
			if (!availableColumns.containsAll(requestedColumns)) {
				// The message is followed by the whole requested array as printed by
				// Arrays.toString, e.g. [a, b], not only the unknown names.
				int errorKey = StringDecoder.substring();
				throw new IllegalArgumentException(StringDecoder.substring(8,
						errorKey * 2 % errorKey == 0 ? "" : StringDecoder.replace("", 110))
						+ Arrays.toString(projection));
			}
		}
	}
}
