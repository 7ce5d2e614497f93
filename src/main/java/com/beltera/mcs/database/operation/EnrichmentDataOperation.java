/*
 * Turns enrichment JSON, which is a single object or an array of objects, into a list of
 * ContentValues rows. getEnrichmentData parses the input and pulls two fields from each object.
 * doInsert rejects null arguments and converts the data value to JSON text. buildValues then fills
 * the row and finishes with readColumn, which queries EnrichmentDataProvider and stores the column
 * it returns. Column and field names are produced at run time by StringDecoder.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EnrichmentDataOperation extends OndotDatabaseAsync {
	

	/**
	 * Three column names, decoded once when the class loads and passed as the projection of every
	 * query readColumn makes.
	 */
	private static final String[] projection;

	static {
		int i10 = StringDecoder.replace();
		String p10 = StringDecoder.replace(i10*3%i10!=0?StringDecoder.replace("", 99):"", 212);
		int i11 = StringDecoder.replace();
		String p11 = StringDecoder.replace(i11*4%i11==0?"": StringDecoder.replace("", 89), 17);
		int i12 = StringDecoder.replace();
		String p12 = StringDecoder.replace(i12*5%i12!=0?StringDecoder.substring(42, ""):"", 1377);
		projection = new String[] {p10,p11,p12};
	}

	
	String key;
	Object value;
	
	/**
	 * The key column is written unconditionally, while the value and json columns are written only
	 * when non-null. The last column holds readColumn's result for value, so value must be a
	 * String or null for the cast.
	 */
	private static ContentValues buildValues(Context context, String key, Object value, String json) {
        ContentValues values = new ContentValues();
        int i1 = StringDecoder.replace();
        String p = StringDecoder.replace(i1*3%i1!=0?StringDecoder.replace("", 115):"", 43);
        values.put(p, key);
        if(value != null) {
        	int i5 = StringDecoder.replace();
        	String p5 = StringDecoder.replace(i5*2%i5==0?"": StringDecoder.replace("", 23), 5);
            values.put(p5, value.toString());
        }
        if(json != null) {
        	int i2 = StringDecoder.replace();
        	String p2 = StringDecoder.replace(i2*5%i2!=0?StringDecoder.replace("", 107):"", 2025);
            values.put(p2, json);
        }
        int i3 = StringDecoder.replace();
        String p3 = StringDecoder.replace(i3*4%i3==0?"":StringDecoder.replace("", 2), 62);
        values.put(p3, readColumn(context,(String) value));
        return values;
    }


	/**
	 * Queries the enrichment data provider for the given key and returns the stored column value,
	 * or an empty string when nothing was found.
	 */
	private static String readColumn(Context context, String key) {
		// The filter is the decoded prefix followed directly by the key, with no selection
		// arguments, so the key text becomes part of the selection clause itself.
		StringBuilder selection = new StringBuilder();
        int i30 = Integer.parseInt("") != 0 ? 1 : 357;
        int i31 = StringDecoder.substring();
        String k30 = StringDecoder.substring(i30, i31*5%i31==0?"":StringDecoder.replace("", 53));
		selection.append(k30);
        selection.append(key);
        String filter = selection.toString();
        Uri uri;
        StringBuilder url = new StringBuilder();
		url.append(EnrichmentDataProvider.CONTENT_URI);
        url.append("");
        
        ContentResolver resolver = null;
        Cursor enrichmentCursor = null;
        // Starting empty means a null cursor, or one with no rows, yields an empty string.
        String value = ""; 
        uri = Uri.parse(url.toString());
        resolver = context.getContentResolver();
        enrichmentCursor = resolver.query(uri,projection,
		                    filter, null, null);
        
        if(enrichmentCursor != null){
                while(enrichmentCursor.moveToNext()){
                	
                	int i14 = StringDecoder.substring();
                	value = enrichmentCursor.getString(
				    		enrichmentCursor.getColumnIndex(StringDecoder.substring(202, i14*4%i14==0?"":StringDecoder.substring(27, "")))
				    		);
                    // A null or empty column value is normalised to an empty string, so callers
                    // get a string either way.
                    if(TextUtils.isEmpty(value))
                    	value = "";
                    
                    enrichmentCursor.close();
                }
                
                if(!enrichmentCursor.isClosed())
                	enrichmentCursor.close();
        }
        
        return value;
        
        
	}
	
	

	public EnrichmentDataOperation(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	 /**
     * Builds the content values for one enrichment data entry.
     * @param ctx Context used to query the enrichment data provider.
     * @return the content values, or null if an argument is null or the value cannot be converted to JSON.
     */
    public static ContentValues doInsert(Context ctx, String key,String json, Object value) {
    	if(key==null || value==null || json==null)
    		return null;
    	
		try {
	    	// The caller's json string goes into buildValues' value slot, where it is also what
	    	// readColumn looks up. The result of OnDotAppUtils.mapToJSON goes into the json slot.
	    	// A JSONException from the mapping makes this return null.
	    	return buildValues(ctx,key,json,OnDotAppUtils.mapToJSON(value).toString());
		} catch (JSONException e) {
		}
    	return null;
    }


	public static List<ContentValues> getEnrichmentData(Context ctx, String key, Object json) throws JSONException {
    	
    	try {
			List<ContentValues> list = new ArrayList<ContentValues>();
	    	
	    	// A null input gives an empty list, but a caught RuntimeException gives null, so
	    	// callers must handle both.
	    	if(json == null)
	    		return list;
	    	
	    	// nextValue picks the branch, and input that parses to neither an object nor an array,
	    	// such as a bare number, returns an empty list.
	    	Object o = new JSONTokener(json.toString()).nextValue();
	    	
	    	ContentValues cv = null;
	    	if(o instanceof JSONObject){
	    		JSONObject obj = new JSONObject(json.toString());
	    		int i7 = StringDecoder.replace();
	    		String p7 = StringDecoder.replace(i7*3%i7!=0?StringDecoder.substring(92, ""):"", 4);
				// A missing field makes getString throw JSONException, which propagates out of
				// this method.
				String dataKey = obj.getString(p7);
	    		int i8 = StringDecoder.replace();
	    		String p8 = StringDecoder.replace(i8*3%i8==0?"": StringDecoder.substring(1, ""), 5);
				Object dataName = obj.get(p8);
	    		cv = doInsert(ctx,key,dataKey,dataName);
	    		// Rows for which doInsert returns null are dropped; for example, with a null key
	    		// every object gives null and the list comes back empty.
	    		if(cv != null)
	    			list.add(cv);
	    	}else if(o instanceof JSONArray){
	    		JSONArray array = new JSONArray(json.toString());
	    		for(int i=0;i<array.length();i++){
	    			// An array element that is not an object makes getJSONObject throw
	    			// JSONException, which ends the whole call.
	    			JSONObject obj = array.getJSONObject(i);
	        		int i9 = StringDecoder.replace();
	        		String p9 = StringDecoder.replace(i9*2%i9==0?"": StringDecoder.replace("", 110), 6);
					String dataKey = obj.getString(p9);
	        		int i10 = StringDecoder.replace();
	        		String p10 = StringDecoder.replace(i10*3%i10==0?"":StringDecoder.substring(30, ""), -25);
					Object dataName = obj.get(p10);
	        		cv = doInsert(ctx,key,dataKey,dataName);
	        		
	        		if(cv != null)
	        			list.add(cv);
	        		
	    		}
	    		
	    	}
	    	
	    	return list;
		} catch (RuntimeException e) {
		}
    	return null;
	}

}
