/*
 * Exposes the subscriber region table through Android's ContentProvider operations, backed by an
 * SQLCipher database reached through the inherited dbHandler. A UriMatcher built once in the
 * static block sorts each URI into a whole-table case or a single-row case that reads the row id
 * from the last path segment. Any other URI is rejected with IllegalArgumentException. Only query
 * checks the projection and limits rows to the current subscriber's credentials. Insert, update
 * and delete notify the content resolver, which reaches the cursors that query registers for
 * change notification.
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
 * Content provider for accessing Subscriber Regions
 * data in database.
 */
public class SubscriberRegionsProvider extends DBProvider 
{
	public static final String SUBSCRIBER_REFERENCE_ID = "";
	public static final String REGION_REFERENCE_ID = "";
	public static final String LOCATION_REGION_CATEGORY = "";
	public static final String REGION_TYPE = "";
	public static final String NAME = "";
	public static final String COUNTRYID = "";
	public static final String LONGITUDE = "";
	public static final String LATITUDE = "";
	public static final String STATECODE = "";
	public static final String RADIUSOFCIRCLE = "";
	public static final String LENGTHOFRECTANGLE = "";
	public static final String POLYGON_DATA = "";
	
	
	// authority is the symbolic name for the provider
    protected static final String AUTHORITY = SubscriberRegionsProvider.loadAuthority();
    /**
     * Gets the authority for this class from ContentProviderUtility using the application
     * instance. A NullPointerException from that lookup is swallowed and the method returns null,
     * so AUTHORITY, CONTENT_URI and the matcher entries are then built from a null authority.
     */
    private static final String loadAuthority()
    {
    	String authority = null;
    	try
    	{
    		authority = ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(),SubscriberRegionsProvider.class);
    	}
    	catch (NullPointerException nullPointerException)
    	{
    		authority = null;
    	}
    	return(authority);
    }
    
	// table name
	protected static final String BASE_PATH = OndotTables.SUBSCRIBER_REGION.getName();

    // constant to identify the requested operation
    private static final int SUBSCRIBER_REGION = 1;
    /**
     * Matcher codes: 1 is the whole table and 2 is a single row, and every operation's switch
     * branches on these values.
     */
    private static final int SUBSCRIBER_REGION_ID = 2;

	public static final Uri CONTENT_URI = Uri.parse(StringDecoder.decode("", 697) + AUTHORITY + "" + BASE_PATH);

    // used for the UriMatcher
    private static final UriMatcher uriMatcher;

    /**
     * Static initialisers run in textual order, so this block sees AUTHORITY and BASE_PATH already
     * set because they are declared above it.
     */
    static 
    {
    	uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    	uriMatcher.addURI(AUTHORITY, BASE_PATH, SUBSCRIBER_REGION);
    	uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.decode("", 4), SUBSCRIBER_REGION_ID);
    }
		
    /**
     * Throws if any requested column is outside the allowed list. Both arrays go into sets, so
     * duplicate requested names count once and the order of names does not matter.
     */
    private void checkProjection(String[] projection)
    {
        String[] available =
        {
        	StringDecoder.decode("", 1421),
        	StringDecoder.decode("", 113),
        	StringDecoder.decode("", 5),
        	StringDecoder.decode("", 245),
        	StringDecoder.decode("", 5),
        	StringDecoder.decode("", 315),
        	StringDecoder.decode("", 3135),
        	StringDecoder.decode("", 3),
        	StringDecoder.decode("", 5),
        	StringDecoder.decode("", -22),
        	StringDecoder.decode("", 1155),
        	StringDecoder.decode("", 106),
        	StringDecoder.decode("", -52),
        	StringDecoder.decode("", 9),
        	StringDecoder.decode("", 2065)
        };
        
        // A null projection means all columns and is accepted without any check.
        if (projection != null) 
        {
        	HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(available));
            // check if all columns which are requested are available
            if (!availableColumns.containsAll(requestedColumns))
            {
                // The message shows the whole requested array, not just the columns that failed.
                throw new IllegalArgumentException(StringDecoder.decode("", 45) + Arrays.toString(projection));
            }
        }
    }

	/**
	 * Delete one or multiple subscriber regions.
	 */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) 
    {
    	int rowsDeleted;
    	int uriType;
    	SQLiteDatabase sqlDB;
    	
    	uriType = uriMatcher.match(uri);
    	// The writable database is opened before the URI is matched, so an unknown URI still opens
    	// it before the exception is thrown.
    	sqlDB = this.dbHandler.getWritableDatabase();

    	switch (uriType) 
    	{
    	case SUBSCRIBER_REGION:
    	{
    		rowsDeleted = sqlDB.delete(OndotTables.SUBSCRIBER_REGION.getName(), selection,
    				selectionArgs);	
    		break;
    	}
    	case SUBSCRIBER_REGION_ID:
    	{
    		String id = uri.getLastPathSegment();
    		// With no caller selection, a fixed clause is used and the id is its only argument.
    		if (TextUtils.isEmpty(selection)) 
    		{
    			rowsDeleted = sqlDB.delete(OndotTables.SUBSCRIBER_REGION.getName(), StringDecoder.substring(117, ""),
    					new String[] { id });
    		} 
    		else 
    		{
    			// The caller's selection is extended with the id clause, and
    			// OnDotAppUtils.addToStringArray adds the id to selectionArgs, so the argument
    			// positions must line up with the placeholders in the combined text.
    			rowsDeleted = sqlDB.delete(OndotTables.SUBSCRIBER_REGION.getName(), selection + StringDecoder.substring(140, "")
    					+ StringDecoder.substring(3, "") + StringDecoder.substring(66, ""), OnDotAppUtils.addToStringArray(selectionArgs,id));
    		}
    		break;
    	}
    	default:
    		throw new IllegalArgumentException(StringDecoder.substring(135, "") + uri);
    	}
    	// Mark that this data has changed.
    	getContext().getContentResolver().notifyChange(uri, null);
    	return rowsDeleted;
    }

    /**
     * Only the whole-table URI is accepted, and a single-row URI throws. The returned Uri is built
     * from BASE_PATH and the row id from insert, without the authority, so it differs from
     * CONTENT_URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
    	long id;
    	Uri _uri = null;
    	int uriType;
    	SQLiteDatabase sqlDB;
    	
    	uriType = uriMatcher.match(uri);
    	sqlDB = this.dbHandler.getWritableDatabase();
    	if(uriType == SUBSCRIBER_REGION)
    	{
    		 id = sqlDB.insert(OndotTables.SUBSCRIBER_REGION.getName(), null, values);
    		 getContext().getContentResolver().notifyChange(uri, null);
             _uri = Uri.parse(BASE_PATH + "" + id);
    	}
    	else
    	{
    		throw new IllegalArgumentException(StringDecoder.substring(429, "") + uri);
    	}
        return(_uri);
    }

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) 
	{
        SQLiteDatabase database;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // The projection is checked first, so a bad column throws before the URI is even matched.
        this.checkProjection(projection);
        queryBuilder.setTables(OndotTables.SUBSCRIBER_REGION.getName());
        
    	StringBuilder filterSelection = new StringBuilder();
    	
        // filter on the current subscriber's credentials
        filterSelection.append(StringDecoder.decode("", -24));
    	// The subscriber credentials are appended as raw where text before the switch, so both URI
    	// cases carry this filter. SQLiteQueryBuilder then combines the caller's selection with
    	// these where chunks using AND.
    	filterSelection.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());
    	filterSelection.append("");
    	queryBuilder.appendWhere(filterSelection.toString());
        
        
        database = this.dbHandler.getWritableDatabase();
    	
    	int uriType = uriMatcher.match(uri);
    	Cursor cursor = null;
    	
        switch (uriType) 
        {
        case SUBSCRIBER_REGION:
        	cursor = queryBuilder.query(database, projection, selection,selectionArgs, null, null, sortOrder);
            break;

        case SUBSCRIBER_REGION_ID:
            // The single-row case adds more where text, then appends the path segment through
            // appendWhereEscapeString, which quotes it as an SQL string literal.
            queryBuilder.appendWhere(StringDecoder.decode("", 1209));
            queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
            cursor = queryBuilder.query(database, projection, selection,selectionArgs, null, null, sortOrder);
            break;

        default:
            throw new IllegalArgumentException(StringDecoder.decode("", 4) + uri);
        }
        
        // The notification URI ties the cursor to the notifyChange calls made by insert, update
        // and delete on the same URI.
        if( cursor != null)
        {
	        // Make sure that potential listeners are getting notified
	        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }                
        return cursor;
	}
	
	
	/**
	 * Follows the same URI handling as delete: the whole table uses the caller's selection as
	 * given, and a single row uses either a fixed id clause or the caller's selection extended
	 * with the id.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) 
	{
		SQLiteDatabase sqlDB;
		int rowsUpdated;
		int uriType;
		
		uriType = uriMatcher.match(uri);
		sqlDB = this.dbHandler.getWritableDatabase();
		
		switch (uriType) 
		{
		case SUBSCRIBER_REGION:
		{
			rowsUpdated = sqlDB.update(OndotTables.SUBSCRIBER_REGION.getName(), values,
					selection,
					selectionArgs);
			break;
		}
		case SUBSCRIBER_REGION_ID:
		{
			String id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) 
			{
				rowsUpdated = sqlDB.update(OndotTables.SUBSCRIBER_REGION.getName(), values,
						StringDecoder.decode("", 221),
						new String[] { id });
			} 
			else 
			{
				rowsUpdated = sqlDB.update(OndotTables.SUBSCRIBER_REGION.getName(), values,
						selection
						+ StringDecoder.decode("", -72)
						+ StringDecoder.decode("", 5)
						+ StringDecoder.decode("", -26),
						OnDotAppUtils.addToStringArray(selectionArgs,id));
			}
			break;
		}
		default:
			throw new IllegalArgumentException(StringDecoder.decode("", 4) + uri);
		}
		// This line is reached only after a matched URI, because the default branch throws first.
		// Listeners are notified even when no rows changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return(rowsUpdated);
	}
}
