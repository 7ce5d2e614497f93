/*
 * Turns a click-to-call response map into content provider rows as a background database task.
 * doInBackground runs parseClickToCallData on the first Context before calling the superclass, so
 * the superclass step runs after the rows are rewritten. The parser calls delete on the resolver,
 * reads a numeric code from an error entry in params, and only for code zero turns the first
 * result's row list into ContentValues. It writes them with one bulkInsert.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.ClickToCallProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ClickToCallOperation extends OndotDatabaseAsync{
	
	@Override
	public String doInBackground(Context... context) {
		try{
			parseClickToCallData(context[0]);
			return super.doInBackground(context);
		}catch(NullPointerException e){
			return null;
		}
	}  


	/**
	 * 
	 * @param action - String to represent the action being performed
	 * @param params - Map of values for the operation
	 * @param listener - Object implementing ConnectorResponseListener interface, to receive the callback
	 */
	public ClickToCallOperation(String action, Map<String, Object> params, ConnectorResponseListener listener) {
		// These fields are assigned here but declared in OndotDatabaseAsync; params is the
		// response map the parser reads.
		this.params = params;
		this.listener = listener;
		this.action = action;
	}

	
    


	// Replaces the stored click-to-call rows with the rows of the response
	public void parseClickToCallData(Context context){
		
		// The delete call runs before params is checked, whatever params holds.
		ContentResolver contentResolver = context.getContentResolver();
		int guard = Integer.parseInt("");
		contentResolver.delete(guard != 0 ? null : ClickToCallProvider.CONTENT_URI, null, null);

		if(null != params){
			
			int seed;
			Map<String, Object> paramMap;
			if(Integer.parseInt("") != 0){
				seed = 1;
				paramMap = null;
			}else{
				paramMap = params;
				seed = StringDecoder.replace();
			}
			
			String errorKey = "";
			// -1 is the default, so if params has no error entry the code stays -1 and nothing is
			// inserted.
			int errorCodeInt = -1;
			if(paramMap.containsKey(StringDecoder.replace(seed*3%seed==0?"":com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58,""),6))){
				seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
				if(seed*5%seed != 0){
					errorKey = StringDecoder.replace("",49);
				}
				Map<String, Object> errorData = (Map<String, Object>) params.get(Integer.parseInt("") == 0 ? StringDecoder.replace(errorKey,6) : errorKey);
				seed = StringDecoder.replace();
				// The value is read through toString() and parsed, so it may be a number or a
				// numeric string. A missing value throws NullPointerException, which
				// doInBackground turns into null.
				errorCodeInt = Integer.parseInt(errorData.get(StringDecoder.replace(seed*4%seed==0?"":StringDecoder.replace("",50),6)).toString());
			}
			
			// Only a code of exactly zero leads to row parsing; any other value, including the -1
			// default, writes nothing.
			if(errorCodeInt==0){
				seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
				String resultKey = seed*4%seed != 0 ? StringDecoder.replace("",13) : "";
				List<Object> resultList = (List<Object>) params.get(Integer.parseInt("") == 0 ? StringDecoder.replace(resultKey,-39) : resultKey);
				Map<String, Object> result;
				if(resultList!=null && !resultList.isEmpty()){
					
				
				List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
				
					// Only the first element of the result list is read; a null first element
					// writes nothing.
					if((result = (Map<String, Object>) resultList.get(0))!=null){ 
							seed = StringDecoder.replace();
							List<Object> rows = (List<Object>) result.get(StringDecoder.replace(seed*5%seed!=0?StringDecoder.replace("",86):"",78));
							if(rows!=null){
							
								for(Object row : rows) {
									Map<String,Object> rowData = (Map<String, Object>) row;
									// Null rows and rows with no entries add no ContentValues.
									if (rowData != null && rowData.entrySet().iterator().hasNext()) {
										ContentValues values = new ContentValues();
										
										seed = StringDecoder.replace();
										// Each kept row carries the current user's unique
										// subscriber credentials from the shared MCSUserModel.
										values.put(StringDecoder.replace(seed*5%seed==0?"":com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(108,""),41), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
										
										seed = StringDecoder.replace();
										// The field is stored as its toString() value only when
										// present; otherwise the row has no such column.
										if(rowData.get(StringDecoder.replace(seed*3%seed!=0?com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(112,""):"",206))!=null){
											seed = StringDecoder.replace();
											String column = StringDecoder.replace(seed*2%seed!=0?StringDecoder.replace("",89):"",4);
											seed = StringDecoder.replace();
											values.put(column,rowData.get(StringDecoder.replace(seed*5%seed==0?"":StringDecoder.replace("",90),585)).toString());
										}
										
										seed = StringDecoder.replace();
										if(rowData.get(StringDecoder.replace(seed*3%seed!=0?com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35,""):"",5))!=null){
											try{
												seed = StringDecoder.replace();
												// The nested value goes through
												// OnDotAppUtils.mapToJSON and is stored as a JSON
												// string; on JSONException the error is logged and
												// the row is kept without this column.
												String customDataJsonString = OnDotAppUtils.mapToJSON(rowData.get(StringDecoder.replace(seed*5%seed!=0?StringDecoder.replace("",93):"",675))).toString();
												if(null!=customDataJsonString){
													seed = StringDecoder.replace();
													values.put(StringDecoder.replace(seed*4%seed!=0?StringDecoder.replace("",116):"",162),customDataJsonString);
												}
											}catch(JSONException e){
												MCSLogger logger = new MCSLogger();
												seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
												String tag = seed*2%seed==0 ? "" : StringDecoder.replace("",65);
												if(Integer.parseInt("") == 0){
													tag = StringDecoder.replace(tag,24);
												}
												seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
												String message = seed*3%seed!=0 ? StringDecoder.replace("",121) : "";
												if(Integer.parseInt("") == 0){
													message = StringDecoder.replace(message,2);
												}
												logger.debug(tag, message+e.getMessage());
											}
										}
										
										seed = StringDecoder.replace();
										// Each row gets the current time in epoch milliseconds,
										// taken separately per row.
										values.put(StringDecoder.replace(seed*3%seed!=0?com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(27,""):"",158), (new Date()).getTime());
										contentValuesList.add(values);
									}
								}
								// The insert is skipped when no row remains after the filters;
								// otherwise the whole batch goes in one bulkInsert call.
								if(!contentValuesList.isEmpty()){
									int size = contentValuesList.size();
									ContentValues[] valuesArray;
									ContentResolver resolver = null;
									if(Integer.parseInt("") != 0){
										valuesArray = null;
									}else{
										valuesArray = new ContentValues[size];
										resolver = context.getContentResolver();
									}
									resolver.bulkInsert(ClickToCallProvider.CONTENT_URI, contentValuesList.toArray(valuesArray));
								}
							}
					}

				}
				
			}
		}
	}
	
}
