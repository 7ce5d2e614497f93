/*
 * Exposes the accounts table of an encrypted SQLite database through Android's content-provider
 * interface, choosing the action for each request by matching its URI against a small set of
 * patterns. Queries always add a filter on the current user's subscriber credentials, and check
 * any requested columns against a fixed list. Writes use the writable database from the inherited
 * dbHandler. Insert and update send change notifications only once the shared InsertionCount
 * reaches its total, while delete always notifies. applyBatch runs a list of operations inside one
 * database transaction.
 */
package com.beltera.mcs.database;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class AccountProvider extends DBProvider{
	
	/**
	 * Resolved once, when the class is initialised, from the application singleton; if the lookup
	 * throws, the value is null, and that null feeds both CONTENT_URI and every matcher pattern
	 * below.
	 */
	public final static String AUTHORITY = resolveAuthority();
    public final static String BASE_PATH = OndotTables.ACCOUNTS.getName();
	/**
	 * The public address callers use for the whole table, made from a fixed prefix, the authority
	 * and BASE_PATH.
	 */
	public final static Uri CONTENT_URI = Uri.parse(StringDecoder.replace("", 95)
			+ AUTHORITY
			+ ""+ BASE_PATH);
	/**
	 * Codes returned by uriMatcher; the single-row pattern uses the plain literal 2 in every
	 * switch below instead of a named constant.
	 */
	public final static int ACCOUNTS = 1;
	public final static int ACCOUNTS_MANAGED = 3;
	public final static int SUBSCRIBER_ID = 4;
	
	public static final String MANAGED = "";

    public static final String ACCOUNT_GROUP_ID = "";
    public static final String ACCOUNT_NAME = "";
    public static final String ACCOUNT_NUMBER_MASK = "";
    public static final String ACCOUNT_REFERENCE_ID = "";
    public static final String ACCOUNT_TYPE_CODE = "";
    public static final String ACCOUNT_STATE_CODE = "";
    public static final String AUTH_READ_CAPABILITY_BITMAP = "";
    public static final String AUTH_WRITE_CAPABILITY_BITMAP = "";
    public static final String ALERT_READ_CAPABILITY_BITMAP = "";
    public static final String ALERT_WRITE_CAPABILITY_BITMAP = "";
    public static final String CURRENCY_CODE = "";
    public static final String IS_COMMON_CARD = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String WEEKLY_SPEND = "";
    public static final String MONTHLY_SPEND = "";
    public static final String ACCOUNT_HOLDER_FULL_NAME = "";
    public static final String DEPENDENT_CONTROL_ENABLED = "";
    public static final String DEPENDENT_CONTROL_CAPABLE = "";
    public static final String IS_SHARED = "";
    public static final String IS_PRIMARY = "";
    
    
    /**
     * Maps incoming URIs to the codes above; an unmatched URI yields UriMatcher.NO_MATCH, which
     * query, insert, update and delete send to their default branch and reject with
     * IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher;

    static {
    	uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    	uriMatcher.addURI(AUTHORITY, BASE_PATH, ACCOUNTS);
    	// single account addressed by the last path segment
    	uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.replace("", 1113), 2);
    	// Only query handles this code; delete and update reject it.
    	uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.replace("", 2295), ACCOUNTS_MANAGED);
    	// Only delete handles this code; query, insert and update reject it.
    	uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.replace("", 3), SUBSCRIBER_ID);
    }

    private static String resolveAuthority(){
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(),AccountProvider.class);
        }catch (Exception ex){
            return null;
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // The table name starts as the accounts table, and the switch only sets the same value
        // again, so every URI, even an unmatched one, bulk-inserts into accounts through the
        // inherited bulkInsert.
        String tableName = OndotTables.ACCOUNTS.getName();
        int uriType = uriMatcher.match(uri);
    	switch (uriType)
        {
            case ACCOUNTS:
                tableName = OndotTables.ACCOUNTS.getName();
                break;
        }
    	return bulkInsert(getContext(),tableName, uri, values);
    }

	/**
	 * Deletes rows for the matched URI and then notifies observers, even when no rows were
	 * removed.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
	    int uriType = uriMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
	    int rowsDeleted = 0;
	    switch (uriType) {
	    	case ACCOUNTS:
	    		rowsDeleted = sqlDB.delete(OndotTables.ACCOUNTS.getName(),
	    				selection, selectionArgs);
	    		break;
	    	case 2:
	    		// The id from the URI is passed as a bound argument rather than concatenated into
	    		// the clause.
	    		String id = uri.getLastPathSegment();
	    		if (TextUtils.isEmpty(selection)) {
	    			rowsDeleted = sqlDB.delete(OndotTables.ACCOUNTS.getName(),
                            StringDecoder.substring(3717, ""), new String[]{id});
	    		} else {
	    			// The id goes at the end of the caller's arguments, matching the clause that
	    			// is added after the caller's selection.
	    			rowsDeleted = sqlDB.delete(OndotTables.ACCOUNTS.getName(),
	    					selection + StringDecoder.substring(4, "") +
                                    StringDecoder.substring(6, "") +
                                    StringDecoder.substring(5, ""),
                            OnDotAppUtils.addToStringArray(selectionArgs,id));
	    		}
	    		break;
            case SUBSCRIBER_ID:
                if (TextUtils.isEmpty(selection)) {
                    // With no caller selection, the current user's credentials are concatenated
                    // straight into the clause and no arguments are bound.
                    rowsDeleted = sqlDB.delete(OndotTables.ACCOUNTS.getName(),
                            StringDecoder.substring(92, "")
                                    + MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()
                                    + "",
                            null);
                } else {
                    // The caller's selection is placed after the credential clause, and the
                    // caller's arguments are still bound.
                    rowsDeleted = sqlDB.delete(OndotTables.ACCOUNTS.getName(),
                            StringDecoder.substring(731, "")
                                    + MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()
                                    + StringDecoder.substring(27, "") + selection,
                            selectionArgs);
                }
                break;
	    	default:
	    		throw new IllegalArgumentException(StringDecoder.substring(205, "")+ uri);
            }
	    getContext().getContentResolver().notifyChange(uri, null);
	    return rowsDeleted;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Any exception, including the IllegalArgumentException for an unmatched URI, is caught
		// here, so callers get null instead of an exception.
		try
		{
			int uriType = uriMatcher.match(uri);
			SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
			long id = 0;
			switch (uriType) {
			case ACCOUNTS:
				// Returns the new row id, or -1 if the insert fails.
				id = sqlDB.insert(OndotTables.ACCOUNTS.getName(),
						null, values);
				break;
			default:
				throw new IllegalArgumentException(StringDecoder.substring(1599, "")+ uri);
			}

			// Notifications wait until the shared insertion counter reaches its total, so a run of
			// counted inserts stays silent until it is done.
			if (InsertionCount.getInstance().getCounts() >= InsertionCount.getInstance().getTotalCounts()) {
				getContext().getContentResolver().notifyChange(uri, null);
			}

			// The returned Uri is BASE_PATH followed directly by the id, with no scheme or
			// authority; for example, id 7 gives the table name followed by 7.
			return Uri.parse(BASE_PATH +""+ id);
		}catch (Exception ex){
			return null;
		}
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Runs a read restricted to the current subscriber; an unknown column in the projection
		// fails before any SQL is built.
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		
		//check if the caller has requested a column which does not exists
		checkProjection(projection);
		
		queryBuilder.setTables(OndotTables.ACCOUNTS.getName());

		StringBuilder sb = new StringBuilder();
		sb.append(StringDecoder.replace("", 1645))
                .append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials())
                .append("");

		// SQLiteQueryBuilder joins appendWhere chunks directly, with no separator, and ANDs the
		// result with the caller's selection, so each later chunk must carry its own connector.
		queryBuilder.appendWhere(sb.toString());

        int uriType = uriMatcher.match(uri);
		switch (uriType) {
        case ACCOUNTS:
            break;
        case 2:
            // The row id is quoted as an SQL literal by sqlEscapeString, so a quote inside the
            // path segment cannot end the clause.
            queryBuilder.appendWhere(StringDecoder.replace("", 3) + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
            break;
        case ACCOUNTS_MANAGED:
            queryBuilder.appendWhere(StringDecoder.replace("", -7));
            break;
        default:
            throw new IllegalArgumentException(StringDecoder.replace("", 29)+ uri);
		}
		
		// A sort order is applied only when the caller gives none.
		if(sortOrder == null){
			sortOrder = StringDecoder.replace("", 30);
		}
		
		// The built query goes to the inherited getCursor along with the caller's selection,
		// arguments and sort order.
		Cursor cursor = getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);

		return cursor;
	}

	
	/**
	 * A null projection passes, meaning all columns; an empty one also passes, because an empty
	 * set is contained in any set.
	 */
	private void checkProjection(String[] projection) {
		String[] available = new String[]{StringDecoder.replace("", 4), StringDecoder.replace("", 27),
                StringDecoder.replace("", 146), StringDecoder.replace("", 8),
                StringDecoder.replace("", 6), StringDecoder.replace("", -9),
                StringDecoder.replace("", 3), StringDecoder.replace("", 12),
                StringDecoder.replace("", 109), StringDecoder.replace("", 567),
                StringDecoder.replace("", 3021), StringDecoder.replace("", 109),
                StringDecoder.replace("", 166), StringDecoder.replace("", 663),
                StringDecoder.replace("", 141), StringDecoder.replace("", 176),
                StringDecoder.replace("", -7), StringDecoder.replace("", 2065),
                StringDecoder.replace("", 120), StringDecoder.replace("", 133),
                StringDecoder.replace("", 115), StringDecoder.replace("", 62),
                StringDecoder.replace("", 85), StringDecoder.replace("", 403),
                StringDecoder.replace("", 3), StringDecoder.replace("", 145),
                StringDecoder.replace("", 6), StringDecoder.replace("", -112),
                StringDecoder.replace("", 2), StringDecoder.replace("", -26),
                StringDecoder.replace("", 6), StringDecoder.replace("", -39),
                StringDecoder.replace("", 663), StringDecoder.replace("", 112),
                StringDecoder.replace("", -38), StringDecoder.replace("", 34)};
		if (projection != null) {
			HashSet<String> requestedColumns = new HashSet<String>(Arrays
					.asList(projection));
			// The list has repeated names; turning it into a set removes them without effect.
			HashSet<String> availableColumns = new HashSet<String>(Arrays
					.asList(available));
			// check if all columns which are requested are available
			if (!availableColumns.containsAll(requestedColumns))
            {
                throw new IllegalArgumentException(StringDecoder.replace("", 198)
                        + Arrays.toString(projection));
            }
		}
	}

	/**
	 * Updates rows for the whole table or for a single row keyed by the last path segment, and for
	 * a single row falls back to an insert when nothing matched.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
	    int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
	    int rowsUpdated = 0;
	    switch (uriType) {
	    case ACCOUNTS:
	    	rowsUpdated = sqlDB.update(OndotTables.ACCOUNTS.getName(), 
	    			values, 
					selection, 
					selectionArgs);
	      break;
	    case 2:
	      String id = uri.getLastPathSegment();
	      if (TextUtils.isEmpty(selection)) {
	        rowsUpdated = sqlDB.update(OndotTables.ACCOUNTS.getName(), 
	            values, 
	            StringDecoder.replace("", 6), 
	            new String[] {id});
	      } else {
	    	  StringBuilder sb = new StringBuilder();
	    	  sb.append(selection).append(StringDecoder.replace("", 875))
                      .append(StringDecoder.replace("", 9))
                      .append(StringDecoder.replace("", 135));
	        rowsUpdated = sqlDB.update(OndotTables.ACCOUNTS.getName(), 
	            values, 
	            sb.toString(), 
	            OnDotAppUtils.addToStringArray(selectionArgs,id));
	      }
	      // On this fallback the inserted values do not get the id from the URI, so the key
	      // columns must already be in values. The count returned is then the new row id cast to
	      // int, or -1 if the insert fails.
	      if(rowsUpdated <= 0){
			//if this is the case, we insert a new value into the database instead of updating it.
			rowsUpdated = (int) sqlDB.insert(OndotTables.ACCOUNTS.getName(), null, values);
		  }
	      break;
	    default:
	      throw new IllegalArgumentException(StringDecoder.replace("", 117)+ uri);
	    }
	    
	    // Uses the same counter gating as insert.
	    if (InsertionCount.getInstance().getCounts() >= InsertionCount.getInstance().getTotalCounts()) {
            getContext().getContentResolver().notifyChange(uri, null);           
        }
	    
	    return rowsUpdated;
	}

    /**
     * Runs all operations in one transaction, so either every change is kept or the transaction
     * ends without being marked successful.
     */
    @Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations
			) throws OperationApplicationException{
		int numOperations = operations.size();
		ContentProviderResult[] results = new ContentProviderResult[numOperations];
		SQLiteDatabase db = dbHandler.getWritableDatabase();
	    db.beginTransaction();
	    try
        {
            int i = 0;
            for (ContentProviderOperation operation : operations) {
                // The results array is passed in so that an operation can read values from earlier
                // results.
                results[i++] = operation.apply(this, results, i);
            }
            // This is reached only if every operation applied without throwing; endTransaction in
            // the finally block commits only when this mark was set.
            db.setTransactionSuccessful();
        } catch (OperationApplicationException e)
        {
            // the transaction is not marked successful
            throw e;
        } finally
        {
            db.endTransaction();
        }

		return results;
	}
}
