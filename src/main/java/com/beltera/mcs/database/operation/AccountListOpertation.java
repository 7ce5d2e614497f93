/*
 * Stores a server account-list response in local content providers, then prunes stored account
 * rows. doInBackground calls actOnAccountList, which reads a result code and a list of account
 * records from contentsToCopyAttachments and keys the records into a HashMap by one field of each.
 * For each record it updates the account row and inserts attribute, fund-transfer, message and
 * card-mapping rows, while reporting progress through the InsertionCount singleton. Each account
 * number written by updateAccountRecord is collected in accountNumbers, and those numbers become
 * the arguments of the final delete on the account provider.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.FundTransferProvider;
import com.beltera.mcs.database.InsertionCount;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotDatabaseUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.beltera.mcs.utils.ParamsEncoder;

/**
 * Runs as one asynchronous database operation: the constructor stores its inputs, and
 * doInBackground does all parsing and writing in a single call on the given context.
 */
public class AccountListOpertation extends OndotDatabaseAsync {
	
	/**
	 * Within this class only contentsToCopyAttachments is read later; contentsToTransfer,
	 * resListener and appId are only stored. InsertionCount is reset here, before actOnAccountList
	 * sets a new total and running count for this operation.
	 */
	public AccountListOpertation(String appId,
			Map<String,Object> contentsToTransfer,
			Map<String,Object> contentsToCopyAttachments,
			ConnectorResponseListener resListener) {
		super();
		this.contentsToTransfer = contentsToTransfer;
		this.contentsToCopyAttachments = contentsToCopyAttachments;
		this.resListener = resListener;
		this.appId = appId;
		/*
		 * Reset the UI counter for updation
		 */
		InsertionCount.getInstance().resetValues();
	}
	

	/**
	 * The account list is processed fully before the superclass runs, so the superclass result is
	 * returned only after every insert, update and delete has been issued. An empty contexts array
	 * makes contexts[0] throw ArrayIndexOutOfBoundsException, which becomes a null result. The
	 * same catch also covers that exception if it is thrown anywhere inside actOnAccountList.
	 */
	@Override
	public String doInBackground(Context... contexts) {
		try {
			actOnAccountList(contexts[0]);
			return super.doInBackground(contexts);
		} catch (ArrayIndexOutOfBoundsException aobe) {
			return null;
		}
	}
	/**
	 * Method to update the account record with the response received
	 * from the server
	 * @param context
	 * @param mapValues
	 * @param accountNumber
	 */
	
	private void updateAccountRecord(Context context, Map mapValues, String accountNumber,boolean isuserAccount, String groupId) {
		// A null map means no update is made at all, even when accountNumber is set. Otherwise one
		// ContentValues row is built: the subscriber credential always, the account number only
		// when non-null, and each optional server field only when present. Columns whose source is
		// missing are not included, so the update leaves those stored values as they were.
		if (mapValues != null) {
			int test = StringDecoder.replace();
			test = test*2%test;
			ContentValues values = new ContentValues();
			values.put(StringDecoder.replace((test==0)?"":StringDecoder.replace("", 14),903),
					MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
			// Updating the account detail if the content is not null
			if (accountNumber != null) {
				test = StringDecoder.replace();
				test = test*3%test;
				values.put(StringDecoder.replace((test==0)?"":StringDecoder.substring(105,""),-58),
						accountNumber);
				// Every account number written here is remembered in accountNumbers.
				// actOnAccountList later turns this list into the delete arguments, so leaving out
				// this add would drop the number from that argument array.
				accountNumbers.add(accountNumber);
			}
			
			test = StringDecoder.replace();
			// Each block below follows the same pattern. A value is looked up in mapValues by a
			// StringDecoder key, and only when it is non-null its toString() is copied into a
			// column named by another StringDecoder call. A key that is present but mapped to null
			// is treated the same as a missing key.
			if (mapValues.get(StringDecoder.replace((test*2%test!=0)?StringDecoder.replace("", 83):"",12)) != null) {
				test = StringDecoder.replace();
				test = test*3%test;
				String value1 = StringDecoder.replace((test==0)?"":StringDecoder.substring(67,""),119);
				test = StringDecoder.replace();
				values.put(value1,
						mapValues.get(StringDecoder.replace((test*2%test==0)?"":StringDecoder.replace("", 23),25)).toString());
			}
			
			test = StringDecoder.replace();
			test = test*4%test;
			if (mapValues.get(StringDecoder.replace((test!=0)?StringDecoder.replace("", 85):"",3087)) != null) {
				test = StringDecoder.replace();
				test = test*3%test;
				String value1 = StringDecoder.replace((test==0)?"":StringDecoder.substring(53,""),4);
				test = StringDecoder.replace();
				values.put(value1,
						mapValues.get(StringDecoder.replace((test*4%test!=0)?StringDecoder.substring(11,""):"",15)).toString());
			}
			
			test = StringDecoder.replace();
			if (mapValues.get(StringDecoder.replace((test*2%test==0)?"":StringDecoder.replace("", 78),239)) != null) {
				test = StringDecoder.replace();
				test = test*5%test;
				String value1 = StringDecoder.replace((test!=0)?StringDecoder.replace("", 88):"",915);
				test = StringDecoder.replace();
				values.put(value1,
						mapValues.get(StringDecoder.replace((test*2%test!=0)?StringDecoder.replace("", 33):"",119)).toString());
			}
			
			test = StringDecoder.replace();
			if (mapValues.get(StringDecoder.replace((test*5%test==0)?"":StringDecoder.replace("", 124),6)) != null) {
				test = StringDecoder.replace();
				test = test*4%test;
				String value1 = StringDecoder.replace((test!=0)?StringDecoder.substring(47,""):"",399);
				test = StringDecoder.replace();
				values.put(value1,
						mapValues.get(StringDecoder.replace((test*2%test==0)?"":StringDecoder.substring(14,""),3)).toString());
			}
			
			test = StringDecoder.replace();
			if (mapValues.get(StringDecoder.replace((test*5%test!=0)?StringDecoder.substring(28,""):"",76)) != null) {
				test = StringDecoder.replace();
				test = test*4%test;
				String value1 = StringDecoder.replace((test!=0)?StringDecoder.substring(30,""):"",100);
				test = StringDecoder.replace();
				values.put(value1,
						mapValues.get(StringDecoder.replace((test*5%test==0)?"":StringDecoder.replace("", 123),14)).toString());
			}
			
			test = StringDecoder.replace();
			if (mapValues.get(StringDecoder.replace((test*4%test!=0)?StringDecoder.replace("", 105):"",31)) != null) {
				test = StringDecoder.replace();
				test = test*3%test;
				String value1 = StringDecoder.replace((test!=0)?StringDecoder.substring(120,""):"",21);
				test = StringDecoder.replace();
				values.put(value1,
						mapValues.get(StringDecoder.replace((test*5%test!=0)?StringDecoder.substring(98,""):"",215)).toString());
			}
			
			test = StringDecoder.replace();
			if (mapValues.get(StringDecoder.replace((test*2%test==0)?"":StringDecoder.replace("", 73),147)) != null) {
				test = StringDecoder.replace();
				test = test*5%test;
				String value1 = StringDecoder.replace((test==0)?"":StringDecoder.substring(9,""),23);
				test = StringDecoder.replace();
				values.put(value1,
						mapValues.get(StringDecoder.replace((test*4%test==0)?"":StringDecoder.substring(87,""),78)).toString());
			}

			test = StringDecoder.replace();
			if (mapValues.get(StringDecoder.replace((test*2%test!=0)?StringDecoder.replace("", 40):"",-60)) != null) {
				test = StringDecoder.replace();
				test = test*4%test;
				String value1 = StringDecoder.replace((test==0)?"":StringDecoder.substring(34,""),47);
				test = StringDecoder.replace();
				values.put(value1,
						mapValues.get(StringDecoder.replace((test*2%test==0)?"":StringDecoder.substring(70,""),1083)).toString());
			}
			// groupId is written only when it is non-null. actOnAccountList passes either the
			// app's default group string resource or the record's own group value.
			if(null != groupId) {
				test = StringDecoder.replace();
				values.put(StringDecoder.replace((test*2%test!=0)?StringDecoder.substring(21,""):"",-75),
							groupId);
			}
			
			// The flag computed by hasNonEmptyList is stored as a boolean column on every update,
			// whether it is true or false.
			test = StringDecoder.replace();
			values.put(StringDecoder.replace((test*5%test==0)?"":StringDecoder.substring(70,""),315),
					   isuserAccount);

			String workingValue = "";
			String nextValue;
			ContentResolver contentResolver;
			StringBuilder uriString;
			int test3 = 6;
			if (Integer.parseInt("") != 0) {
				nextValue = "";
				contentResolver = null;
				uriString = null;
			} else {
				contentResolver = context.getContentResolver();
				uriString = new StringBuilder();
				test3 = 2;
				nextValue = "";
			}
			/*
			 * Create the URI
			 */
			String separator;
			if (test3 != 0) {
				// The update URI is the account provider's content URI with the account number
				// appended after an empty separator. This targets one account row by path instead
				// of using a where clause.
				uriString.append(AccountProvider.CONTENT_URI);
				separator = "";
			} else {
				workingValue = nextValue;
				separator = null;
			}
			if (Integer.parseInt(workingValue) == 0) {
				uriString.append(separator);
				uriString.append(accountNumber);
			}
			// The where clause and selection arguments are null because the URI alone selects the
			// row. The number of updated rows is not used.
			contentResolver.update(Uri.parse(uriString.toString()),values,null,null);
		}	
	}

	/**
	 * Method to insert the record in the fund transfer table.
	 * @param context
	 * @param fundTransferMap
	 * @param accountNumber
	 */
	private void insertFundTransfer(Context context, Map fundTransferMap,
			String accountNumber) {
		// A null map inserts nothing; otherwise exactly one row is inserted per call. Two optional
		// list entries of the map are each wrapped in a single-entry HashMap and serialised with
		// ParamsEncoder.encode into a string column. A current-time timestamp is added last.
		if (fundTransferMap != null) {
			ContentValues values = new ContentValues();
			int test = StringDecoder.substring();
			values.put(StringDecoder.substring(-15,(test*5%test!=0)?StringDecoder.substring(42,""):""),
					MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
			if (accountNumber != null) {
				test = StringDecoder.substring();
				values.put(StringDecoder.substring(741,(test*2%test!=0)?StringDecoder.replace("", 37):""),
						accountNumber);
			}
			test = StringDecoder.substring();
			// Both the containsKey check and the non-null get check are needed, so a key present
			// with a null value is skipped just like a missing key.
			if (fundTransferMap.containsKey(StringDecoder.substring(52,(test*3%test==0)?"":StringDecoder.replace("", 103)))) {
				test = StringDecoder.substring();
				if (fundTransferMap.get(StringDecoder.substring(2,(test*3%test!=0)?StringDecoder.substring(110,""):"")) != null) {
					test = StringDecoder.substring();
					// The value is cast to ArrayList, so the parsed response must supply an
					// ArrayList here; any other List type throws ClassCastException.
					ArrayList list = (ArrayList) fundTransferMap.get(StringDecoder.substring(11,(test*2%test==0)?"":StringDecoder.substring(87,"")));
					HashMap map = new HashMap();
					test=StringDecoder.substring();
					/*
					 * Encode the ArrayList using the ParamsEncoder class
					 */
					map.put(StringDecoder.substring(1653,(test*5%test!=0)?StringDecoder.substring(10,""):""), list);

					// The encoded string is stored rather than the list itself, because a
					// ContentValues entry holds only a single value such as a string or a number.
					String userDetails = ParamsEncoder.encode(map);
					test = StringDecoder.substring();
					values.put(StringDecoder.substring(77,(test*2%test==0)?"":StringDecoder.replace("", 4)),
							userDetails);
				}
			}
			test = StringDecoder.substring();
			if (fundTransferMap.containsKey(StringDecoder.substring(105,(test*5%test!=0)?StringDecoder.replace("", 49):""))) {
				test = StringDecoder.substring();
				if (fundTransferMap.get(StringDecoder.substring(1265,(test*5%test==0)?"":StringDecoder.replace("", 2))) != null) {
					test = StringDecoder.substring();
					ArrayList list = (ArrayList) fundTransferMap.get(StringDecoder.substring(1475,(test*3%test==0)?"":StringDecoder.replace("", 94)));
					HashMap map = new HashMap();
					test=StringDecoder.substring();
					/*
					 * Encode the ArrayList using the ParamsEncoder class
					 */
					map.put(StringDecoder.substring(5,(test*5%test==0)?"":StringDecoder.replace("", 20)), list);

					String userDetails = ParamsEncoder.encode(map);
					test = StringDecoder.substring();
					values.put(StringDecoder.substring(735,(test*3%test!=0)?StringDecoder.replace("", 14):""),
							userDetails);
				}
			}
			test = StringDecoder.substring();
			// The timestamp is milliseconds since the epoch from new Date().getTime(), taken at
			// insert time rather than read from the server data.
			values.put(StringDecoder.substring(132,(test*5%test!=0)?StringDecoder.substring(51,""):""),
					new Date().getTime());
			// The row is inserted through the ContentResolver into the fund-transfer provider, and
			// the returned URI is not used.
			context.getContentResolver().insert(
					FundTransferProvider.CONTENT_URI, values);
		}
	}

	/**
	 * Method to parse the received mapping list for the Account Mappings
	 * contained in this Account. These mappings are added to the Card Account
	 * list table
	 * 
	 * @param context
	 * @param cardList
	 * @param accountNumber
	 */
	private void insertCardAccountMappings(Context context,
			List cardList, String accountNumber) {
		// A null or empty list inserts nothing. Otherwise one row is inserted for each element,
		// and each element is cast to HashMap, so elements must be HashMap instances.
		if (cardList != null && !cardList.isEmpty()) {
			Iterator iterator = cardList.iterator();
			while (iterator.hasNext()) {
				HashMap recordMap = (HashMap) iterator.next();
				ContentValues values = new ContentValues();
				int test = StringDecoder.substring();
				values.put(StringDecoder.substring(1749,(test*2%test!=0)?StringDecoder.replace("", 118):""),
						MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				test = StringDecoder.substring();
				// This optional field and the one below are copied as strings only when their
				// value in the record is non-null.
				if (recordMap.get(StringDecoder.substring(-1,(test*3%test!=0)?StringDecoder.replace("", 74):"")) != null) {
					test = StringDecoder.substring();
					String column = StringDecoder.substring(-1,(test*3%test==0)?"":StringDecoder.replace("", 1));
					test = StringDecoder.substring();
					values.put(column,
							recordMap.get(StringDecoder.substring(1189,(test*2%test==0)?"":StringDecoder.replace("", 46))).toString());
				}
				// The caller's account number is written on every mapping row, which links each
				// card mapping to the account currently being processed.
				if (accountNumber != null) {
					test = StringDecoder.substring();
					values.put(StringDecoder.substring(5,(test*4%test!=0)?StringDecoder.replace("", 87):""),
							accountNumber);
				}
				test = StringDecoder.substring();
				if (recordMap.get(StringDecoder.substring(2025,(test*5%test!=0)?StringDecoder.substring(80,""):"")) != null) {
					test = StringDecoder.substring();
					String column = StringDecoder.substring(6,(test*5%test!=0)?StringDecoder.replace("", 65):"");
					test = StringDecoder.substring();
					values.put(column,
							recordMap.get(StringDecoder.substring(-65,(test*5%test==0)?"":StringDecoder.substring(13,""))).toString());
				}
				test = StringDecoder.substring();
				// The two time columns are filled from separate new Date() calls, so their values
				// can differ slightly.
				values.put(StringDecoder.substring(153,(test*3%test!=0)?StringDecoder.substring(88,""):""),
						new Date().getTime());
				test = StringDecoder.substring();
				values.put(StringDecoder.substring(12,(test*2%test!=0)?StringDecoder.substring(10,""):""),
						new Date().getTime());
				ContentResolver contentResolver;
				Uri uri;
				if (Integer.parseInt("") != 0) {
					contentResolver = null;
					uri = null;
				} else {
					contentResolver = context.getContentResolver();
					uri = CardAccountMappingProvider.CONTENT_URI;
				}
				// Rows are inserted one at a time inside the loop, unlike insertMessages, which
				// collects its rows and calls bulkInsert once.
				contentResolver.insert(uri,
						values);
			}
		}
	}

	/**
	 * Checks whether the given map holds a non-empty list under one of
	 * the expected keys
	 * 
	 * @param dataObject
	 * @return
	 */
	private boolean hasNonEmptyList(Object dataObject) {
		// Returns true when either of two list entries in the map is non-null and non-empty. The
		// first entry returns early only when true; the second entry's emptiness decides the
		// result directly. A null argument returns false, and a non-Map argument throws at this
		// cast. Example: if the first list is empty and the second holds two items, the result is
		// true; if both are missing or empty, it is false.
		Map dataMap = (Map) dataObject;
		int test = 0;
		if (dataMap != null) {
			test = StringDecoder.replace();
			if (dataMap
					.containsKey(StringDecoder
							.replace((test*5%test!=0)?StringDecoder.replace("", 118):"",1705))) {
				test = StringDecoder.replace();
				if (dataMap
						.get(StringDecoder
								.replace((test*3%test==0)?"":StringDecoder.substring(17,""),-66)) != null) {
					test = StringDecoder.replace();
					if (!((ArrayList) dataMap
							.get(StringDecoder
									.replace((test*4%test==0)?"":StringDecoder.substring(47,""),54))).isEmpty()) {
						return true;
					}
				}
			}
			test = StringDecoder.replace();
			if (dataMap
					.containsKey(StringDecoder
							.replace((test*5%test==0)?"":StringDecoder.replace("", 97),2451))) {
				test = StringDecoder.replace();
				if (dataMap
						.get(StringDecoder
								.replace((test*3%test!=0)?StringDecoder.substring(54,""):"",-74)) != null) {
					test = StringDecoder.replace();
					return !((ArrayList) dataMap
							.get(StringDecoder
									.replace((test*3%test==0)?"":StringDecoder.replace("", 30),49))).isEmpty();
				}
			}
		}
		return false;
	}

	/**
	 * The result code is read from a status map inside contentsToCopyAttachments. A missing status
	 * entry counts as -1, and any code other than 0 returns before anything is written. With code
	 * 0, the method processes each distinct account record, then queries the subscriber's stored
	 * account rows and, if any exist, issues a delete whose arguments are the collected account
	 * numbers.
	 */
	public void actOnAccountList(Context context) {
		MCSLogger logger = new MCSLogger();
		String workingValue = "";
		int test;
		String logTag;
		if (Integer.parseInt("") != 0) {
			test = 1;
			logTag = null;
		} else {
			test = StringDecoder.replace();
			logTag = "";
		}
		String logMessage;
		if (test*3%test != 0) {
			logMessage = StringDecoder.replace("", 5);
		} else {
			logMessage = "";
		}
		int guard = Integer.parseInt("");
		int multiplier = 4;
		int step;
		if (guard != 0) {
			step = 4;
		} else {
			logMessage = StringDecoder.replace(logMessage, 371);
			step = 14;
		}
		Map userAccountMap;
		if (step != 0) {
			// One debug line is logged before any parsing starts, and a fresh HashMap is created
			// to hold the account records.
			logger.debug(logTag, logMessage);
			userAccountMap = new HashMap<String, Object>();
		} else {
			userAccountMap = null;
		}
		// When contentsToCopyAttachments is null, nothing is parsed, written or deleted.
		Map<String, Object> dataMap = contentsToCopyAttachments;
		if (dataMap != null) {
			int test1;
			int divisor1;
			int factor1;
			if (Integer.parseInt("") != 0) {
				test1 = 1;
				divisor1 = 1;
				factor1 = 1;
			} else {
				test1 = StringDecoder.replace();
				divisor1 = test1;
				factor1 = 2;
			}
			int resultCode;
			if (dataMap
					.containsKey(StringDecoder
							.replace((test1*factor1%divisor1==0)?"":StringDecoder.replace("", 118),66))) {
				Map<String, Object> statusSource = contentsToCopyAttachments;
				int test2;
				int divisor2;
				int factor2;
				if (Integer.parseInt("") != 0) {
					test2 = 1;
					divisor2 = 1;
					factor2 = 1;
				} else {
					test2 = StringDecoder.replace();
					divisor2 = test2;
					factor2 = 5;
				}
				String statusKey;
				if (test2*factor2%divisor2 == 0) {
					statusKey = "";
				} else {
					statusKey = StringDecoder.replace("", 22);
				}
				Map statusMap = (Map) statusSource.get((Integer.parseInt("") == 0)?StringDecoder.replace(statusKey, 45):statusKey);
				test = StringDecoder.replace();
				// The result code is the status value's string form parsed with Integer.parseInt.
				// A non-numeric value throws NumberFormatException, and a status entry whose value
				// is not a map throws at the cast; neither is caught in this method.
				resultCode = Integer.parseInt(statusMap
						.get(StringDecoder
								.replace((test*2%test==0)?"":StringDecoder.substring(1,""),6)).toString());
			} else {
				resultCode = -1;
			}
			// Only a successful result code is processed further
			if (resultCode != 0) {
				// Returning here also skips the pruning step, so a response with a nonzero code
				// never leads to a delete.
				return;
			}
			Map<String, Object> accountSource = contentsToCopyAttachments;
			int test3;
			int divisor3;
			int factor3;
			if (Integer.parseInt("") != 0) {
				test3 = 1;
				divisor3 = 1;
				factor3 = 1;
			} else {
				test3 = StringDecoder.replace();
				divisor3 = test3;
				factor3 = 5;
			}
			String listKey;
			if (test3*factor3%divisor3 != 0) {
				listKey = StringDecoder.replace("", 96);
			} else {
				listKey = "";
			}
			// The account list is read without a null check, so with result code 0 the response
			// must contain this list.
			List userAccountList = (List) accountSource
					.get((Integer.parseInt("") == 0)?StringDecoder.replace(listKey, 3):listKey);
			if (!userAccountList.isEmpty()) {
				// Null entries are skipped. Each record is stored under the string form of one of
				// its own fields, so records with the same value collapse into one and the later
				// record wins. Example: records whose key field reads A, B, A give a map of two
				// entries, with the second A record replacing the first.
				for(Object object : userAccountList) {
					if (object != null) {
						Map userAccWorkingMap = (Map) object;
						test = StringDecoder.replace();
						userAccountMap.put(userAccWorkingMap
								.get(StringDecoder.replace((test*3%test==0)?"":StringDecoder.substring(108,""),5))
								.toString(), userAccWorkingMap);
					}
				}
			}
			// The size counts distinct keys, not list entries. When it is 0, the per-account work
			// is skipped but the pruning step below still runs.
			int actgListSize = userAccountMap.size();
			int uriStep = 8;
			int arrayStep = 0;
			String emptyValue = "";
			/*
			 * PARSE THE ACCOUNT LIST
			 */
			if(actgListSize > 0) {
				// InsertionCount receives the total once, and the running count is then set to 1,
				// 2 and so on as each entry is taken. For example, after the second of five
				// entries the singleton holds count 2 and total 5.
				InsertionCount itcount = InsertionCount.getInstance();
				int totalCounts = userAccountMap.size();
				Set entries;
				if (Integer.parseInt("") != 0) {
					entries = null;
				} else {
					itcount.setTotalCounts(totalCounts);
					entries = userAccountMap.entrySet();
				}
				Iterator iterator = entries.iterator();
				int counts = 0;
				// Entries come from a HashMap, so accounts are processed in hash order, not in the
				// order of the server list.
				while (iterator.hasNext()) {
					int entryStep;
					String countValue;
					InsertionCount jcount;
					if (Integer.parseInt("") != 0) {
						entryStep = 6;
						countValue = "";
						counts = 1;
						jcount = null;
					} else {
						jcount = InsertionCount.getInstance();
						counts++;
						countValue = "";
						entryStep = 15;
					}
					Object object;
					if (entryStep != 0) {
						jcount.setCounts(counts);
						object = iterator.next();
						countValue = "";
					} else {
						object = null;
					}
					int valueStep;
					if (Integer.parseInt(countValue) != 0) {
						valueStep = 8;
					} else {
						object = ((Map.Entry) object).getValue();
						valueStep = 7;
					}
					Resources resources;
					Map userAccDet;
					if (valueStep != 0) {
						userAccDet = (Map) object;
						resources = context.getResources();
					} else {
						resources = null;
						userAccDet = null;
					}
					// groupId starts as the app's default group string resource. It is replaced
					// only when the record has the group key with a non-null value. The chosen
					// value is logged and passed to the account update, the attribute insert and
					// the message insert for this account.
					String groupId = resources.getString(R.string.app_default_group_id);
					int test2 = StringDecoder.replace();
					if (userAccDet.containsKey(StringDecoder
									.replace(
											(test2*5%test2==0)?"":StringDecoder.substring(58,""),
											109))) {
						test2 = StringDecoder.replace();
						if (userAccDet
								.get(StringDecoder
										.replace((test2*2%test2==0)?"":StringDecoder.replace("", 32),99)) != null) {
							test2 = StringDecoder.replace();
							groupId = userAccDet
									.get(StringDecoder
											.replace((test2*4%test2==0)?"":StringDecoder.replace("", 122),-46))
									.toString();
						}
					}
					MCSLogger logger1 = new MCSLogger();
					int logStep;
					StringBuilder groupMessage;
					String groupTag;
					if (Integer.parseInt("") != 0) {
						logStep = 4;
						groupMessage = null;
						groupTag = null;
					} else {
						groupMessage = new StringBuilder();
						groupTag = "";
						logStep = 8;
					}
					int test4;
					int factor4;
					int divisor4;
					if (logStep != 0) {
						test4 = StringDecoder.replace();
						factor4 = 4;
						divisor4 = test4;
					} else {
						test4 = 1;
						divisor4 = 1;
						factor4 = 1;
					}
					String groupPrefix;
					if (test4*factor4%divisor4 != 0) {
						groupPrefix = StringDecoder.substring(107, "");
					} else {
						groupPrefix = "";
					}
					if (Integer.parseInt("") == 0) {
						groupPrefix = StringDecoder.replace(groupPrefix, 79);
					}
					logger1.debug(groupTag, groupMessage.append(groupPrefix).append(groupId).toString());
					/*
					 * This block of code selects the account details and then updates the record in the
					 * database
					 */
					test2 = StringDecoder.replace();
					// Writes for this account happen in a fixed order: the account row, then
					// attributes, fund transfer, messages and card mappings. Each write reads only
					// the record, not the result of an earlier write.
					if (userAccDet.containsKey(StringDecoder
							.replace((test2*2%test2==0)?"":StringDecoder.substring(104,""),5))) {
						test2 = StringDecoder.replace();
						Map accountMap = (Map) userAccDet
								.get(StringDecoder
										.replace((test2*5%test2==0)?"":StringDecoder.replace("", 17),6));
						test2 = StringDecoder.replace();
						String accountNumber = userAccDet
								.get(StringDecoder
										.replace((test2*5%test2==0)?"":StringDecoder.substring(81,""),5))
								.toString();
						test2 = StringDecoder.replace();
						// hasNonEmptyList is applied to another entry of the same record, and its
						// result tells updateAccountRecord whether that entry carries a non-empty
						// list.
						updateAccountRecord(context, accountMap, accountNumber, hasNonEmptyList(userAccDet
								.get(StringDecoder
										.replace((test2*3%test2==0)?"":StringDecoder.substring(73,""),-33))),
								groupId);
					}
					test2 = StringDecoder.replace();
					if (userAccDet
							.containsKey(StringDecoder
									.replace(
											(test2*5%test2!=0)?StringDecoder.replace("", 92):"",89))) {
						test2 = StringDecoder.replace();
						List attributeList =  (List) userAccDet
								.get(StringDecoder
										.replace(
												(test2*4%test2==0)?"":StringDecoder.substring(15,""),
												46));
						test2 = StringDecoder.replace();					
						// The account number for the attribute rows is read again from the record
						// with toString(), so it must be present whenever the attribute key is.
						insertAccountAttributes(context, attributeList, userAccDet
								.get(StringDecoder
										.replace(
												(test2*5%test2!=0)?StringDecoder.substring(16,""):"",
												33)).toString(), groupId);
					}
					test2 = StringDecoder.replace();
					if (userAccDet
							.containsKey(StringDecoder
									.replace(
											(test2*4%test2!=0)?StringDecoder.replace("", 63):"",
											51))) {
						test2 = StringDecoder.replace();					
						Map fundTransferMap = (Map) userAccDet
								.get(StringDecoder
										.replace(
												(test2*4%test2==0)?"":StringDecoder.substring(34,""),
												10));
						test2 = StringDecoder.replace();				
						// A fund-transfer row is inserted whenever the key exists, even if its
						// value is null. In that case insertFundTransfer receives null and writes
						// nothing.
						insertFundTransfer(context, fundTransferMap, userAccDet
								.get(StringDecoder
										.replace(
												(test2*2%test2==0)?"":StringDecoder.substring(56,""),
												-39)).toString());
					}
					test2 = StringDecoder.replace();
					if (userAccDet
							.containsKey(StringDecoder
									.replace((test2*4%test2==0)?"":StringDecoder.replace("", 123),12))) {
						test2 = StringDecoder.replace();
						if (userAccDet
								.get(StringDecoder
										.replace((test2*4%test2!=0)?StringDecoder.replace("", 54):"",67)) != null) {
							test2 = StringDecoder.replace();
							// Messages are inserted only when their entry is present and non-null,
							// and they use the same groupId as the account row.
							insertMessages(context, (List) userAccDet
									.get(StringDecoder
											.replace((test2*2%test2!=0)?StringDecoder.substring(42,""):"",1155)), groupId);
						}
					}
					test2 = StringDecoder.replace();
					if (userAccDet
							.containsKey(StringDecoder
									.replace((test2*3%test2!=0)?StringDecoder.substring(37,""):"",4))) {
						test2 = StringDecoder.replace();
						if (userAccDet
								.get(StringDecoder
										.replace((test2*3%test2==0)?"":StringDecoder.replace("", 44),39)) != null) {
							test2 = StringDecoder.replace();
							/*
							 * parse the map to get the account mapping
							 * contained in it
							 */
							List cardList = (List) userAccDet
									.get(StringDecoder
											.replace((test2*5%test2!=0)?StringDecoder.replace("", 10):"",2835));
							test2 = StringDecoder.replace();
							// Card mappings take their account number from the record itself, read
							// with toString(), in the same way as the other inserts.
							insertCardAccountMappings(context, cardList,
									userAccDet
											.get(StringDecoder
													.replace((test2*2%test2!=0)?StringDecoder.substring(62,""):"",943))
											.toString());
						}
					}
				}
			}
			/*
			 * If the record in the account profile table is not empty then we
			 * should make sure that delete operation is performed on the unused
			 * records in the account profile table.
			 */
			if (MCSUserModel.getSharedInstance(context)
					.getUniqueSubscriberCredentials() != null) {
				// Pruning runs only when a subscriber credential is available, because that
				// credential is the only selection argument of the query below.
				ContentResolver contentResolver = context
				.getContentResolver();
				int queryStep;
				Uri uri;
				String[] projection;
				if (Integer.parseInt("") != 0) {
					queryStep = 11;
					uri = null;
					projection = null;
				} else {
					// The query asks the account provider for one projected column. Its where
					// clause has one placeholder, filled with the subscriber credential.
					// projectionTarget and argsTarget refer to the same arrays as projection and
					// selctionArgs, so writing into them fills the query's inputs.
					uri = AccountProvider.CONTENT_URI;
					projection = new String[1];
					queryStep = 4;
				}
				int test5;
				int projectionIndex;
				String[] projectionTarget;
				if (queryStep != 0) {
					test5 = StringDecoder.replace();
					projectionIndex = 0;
					projectionTarget = projection;
				} else {
					projectionIndex = 1;
					test5 = 1;
					projectionTarget = null;
				}
				String column;
				if (test5*4%test5 == 0) {
					column = "";
				} else {
					column = StringDecoder.replace("", 115);
				}
				int columnStep;
				if (Integer.parseInt("") != 0) {
					columnStep = 10;
				} else {
					column = StringDecoder.replace(column, 4);
					columnStep = 7;
				}
				int test6;
				int divisor6;
				if (columnStep != 0) {
					projectionTarget[projectionIndex] = column;
					test6 = StringDecoder.replace();
					divisor6 = test6;
				} else {
					divisor6 = 1;
					test6 = 1;
				}
				String whereClause;
				if (test6*2%divisor6 == 0) {
					whereClause = "";
				} else {
					whereClause = StringDecoder.replace("", 24);
				}
				String argsValue;
				int argsStep;
				if (Integer.parseInt("") != 0) {
					argsValue = "";
					argsStep = 14;
				} else {
					whereClause = StringDecoder.replace(whereClause, -68);
					argsValue = "";
					argsStep = 3;
				}
				String[] argsTarget;
				String[] selctionArgs;
				if (argsStep != 0) {
					argsTarget = new String[1];
					selctionArgs = argsTarget;
					argsValue = "";
				} else {
					argsTarget = null;
					selctionArgs = null;
				}
				int argIndex;
				MCSUserModel model;
				if (Integer.parseInt(argsValue) != 0) {
					argIndex = 1;
					model = null;
				} else {
					model = MCSUserModel.getSharedInstance(context);
					argIndex = 0;
				}
				// argsTarget and selctionArgs are one array, so this assignment fills the query's
				// only selection argument.
				argsTarget[argIndex] = model.getUniqueSubscriberCredentials();
				/*
				 * Perform the SELECT operation using the above condition on
				 * the table
				 */
				Cursor cursor = contentResolver.query(
						uri, projection, whereClause, selctionArgs, null);
				// The cursor is used only for its row count: when the subscriber has no stored
				// account rows, no delete is issued. The cursor is closed at the end whether or
				// not a delete ran.
				if (cursor != null) {
					/*
					 * If there are records present then the ones which are not
					 * in the received account list are deleted
					 */
					if (cursor.getCount() > 0) {
						/*
						 * Make a Content URI and also do the append operation
						 * on the existing URI
						 */
						StringBuilder contentUri = new StringBuilder();
						int test7;
						if (Integer.parseInt("") != 0) {
							test7 = 1;
						} else {
							// The delete URI is the account provider's content URI followed by a
							// suffix from StringDecoder.
							contentUri.append(AccountProvider.CONTENT_URI);
							test7 = StringDecoder.replace();
						}
						String uriSuffix;
						if (test7*4%test7 == 0) {
							uriSuffix = "";
						} else {
							uriSuffix = StringDecoder.substring(33, "");
						}
						String stepValue;
						if (Integer.parseInt("") != 0) {
							stepValue = "";
						} else {
							uriSuffix = StringDecoder.replace(uriSuffix, 387);
							uriStep = 7;
							stepValue = "";
						}
						Uri deleteUri;
						if (uriStep != 0) {
							deleteUri = Uri.parse(contentUri.append(uriSuffix).toString());
							stepValue = "";
						} else {
							arrayStep = uriStep + 7;
							deleteUri = null;
						}
						ArrayList keptAccounts;
						if (Integer.parseInt(stepValue) != 0) {
							arrayStep += 4;
							deleteUri = null;
							keptAccounts = null;
						} else {
							// keptAccounts is the same list as accountNumbers. Its size sets the
							// array length, and toArray fills that array in place, so deleteArgs
							// holds every account number written in this run, including
							// duplicates.
							keptAccounts = accountNumbers;
							arrayStep += 3;
							stepValue = "";
						}
						String[] notDeleteIds;
						if (arrayStep != 0) {
							notDeleteIds = new String[keptAccounts.size()];
							stepValue = "";
						} else {
							notDeleteIds = null;
						}
						String[] deleteArgs = (String[]) ((Integer.parseInt(stepValue) != 0)?null:accountNumbers.toArray(notDeleteIds));
						/*
						 * This count is checked because if the account is deleted
						 * or blocked then we have to prune all the account details
						 * so the delete operation should be made here
						 */
						if (resultCode == 0) {
							String selection;
							// With at least one account number, the selection is a StringDecoder
							// prefix followed by one placeholder per number. For example, three
							// numbers give three placeholders bound to those three values. With no
							// numbers, the selection is null and deleteArgs is an empty array.
							if (deleteArgs.length > 0) {
								/*
								 * Create the selection clause
								 */
								StringBuilder selectionBuilder = new StringBuilder();
								int test8;
								int divisor8;
								if (Integer.parseInt("") != 0) {
									test8 = 1;
									divisor8 = 1;
									multiplier = 1;
								} else {
									test8 = StringDecoder.replace();
									divisor8 = test8;
								}
								String selectionPrefix;
								if (test8*multiplier%divisor8 == 0) {
									selectionPrefix = "";
								} else {
									selectionPrefix = StringDecoder.replace("", 10);
								}
								int prefixStep;
								if (Integer.parseInt("") != 0) {
									emptyValue = "";
									prefixStep = 15;
								} else {
									selectionPrefix = StringDecoder.replace(selectionPrefix, -2);
									prefixStep = 6;
								}
								int length;
								if (prefixStep != 0) {
									selectionBuilder.append(selectionPrefix);
									length = deleteArgs.length;
								} else {
									length = 1;
									workingValue = emptyValue;
								}
								String selectionSuffix;
								if (Integer.parseInt(workingValue) != 0) {
									selectionSuffix = null;
								} else {
									// makeQueryPlaceHolder receives the argument count, so the
									// number of placeholders matches deleteArgs.length and the
									// bound arguments line up with them.
									selectionBuilder.append(OnDotDatabaseUtils.makeQueryPlaceHolder(length));
									selectionSuffix = "";
								}
								selection = selectionBuilder.append(selectionSuffix).toString();
							} else {
								selection = null;
							}
							// The delete goes to the suffixed account URI with the selection built
							// above and the collected account numbers as arguments. The count of
							// deleted rows is not used.
							context.getContentResolver()
									.delete(deleteUri, selection, deleteArgs);
						}
					}
					// The isClosed check keeps close from being called on a cursor that is already
					// closed.
					if (!cursor.isClosed()) {
						cursor.close();
					}
				}
			}
		}
	}

	/**
	 * Inserts the attributes of an account into the database
	 * 
	 * @param context
	 * @param attributeList
	 * @param accountNumber
	 * @param groupId
	 */
	private void insertAccountAttributes(Context context,
			List attributeList, String accountNumber, String groupId) {
		// Inserts one attribute row per element. Each row is tagged with the subscriber
		// credential, the account number when non-null, the groupId and a timestamp. A null or
		// empty list inserts nothing. ArrayIndexOutOfBoundsException is swallowed, so such a
		// failure stops the remaining attributes without reaching the caller.
		try {
			if (attributeList != null && !attributeList.isEmpty()) {
				for (Object object : attributeList) {
					int guard = Integer.parseInt("");
					ContentResolver contentResolver = null;
					Map attributeMap;
					if (guard != 0) {
						attributeMap = null;
					} else {
						attributeMap = (Map) object;
					}
					ContentValues values = new ContentValues();
					int test = StringDecoder.substring();
					values.put(StringDecoder.substring(3,(test*5%test!=0)?StringDecoder.substring(35,""):""),
							MCSUserModel.getSharedInstance(context)
									.getUniqueSubscriberCredentials());

					if (accountNumber != null) {
						test = StringDecoder.substring();
						values.put(StringDecoder.substring(4,(test*2%test!=0)?StringDecoder.substring(90,""):""),
								accountNumber);
					}
					test = StringDecoder.substring();
					// Both optional attribute fields are copied as strings only when their key is
					// present and its value is non-null.
					if (attributeMap.containsKey(StringDecoder.substring(112,(test*4%test!=0)?StringDecoder.replace("", 102):""))) {
						test = StringDecoder.substring();
						if (attributeMap
								.get(StringDecoder.substring(-14,(test*3%test==0)?"":StringDecoder.substring(73,""))) != null) {
							test = StringDecoder.substring();
							String column = StringDecoder.substring(120,(test*2%test==0)?"":StringDecoder.substring(15,""));
							test = StringDecoder.substring();
							values.put(
									column,
									attributeMap
											.get(StringDecoder.substring(2,(test*5%test!=0)?StringDecoder.replace("", 49):""))
											.toString());
						}
					}
					test = StringDecoder.substring();
					if (attributeMap.containsKey(StringDecoder.substring(1239,(test*4%test!=0)?StringDecoder.replace("", 36):""))) {
						test = StringDecoder.substring();
						if (attributeMap
								.get(StringDecoder.substring(315,(test*5%test==0)?"":StringDecoder.replace("", 27))) != null) {
							test = StringDecoder.substring();
							String column = StringDecoder.substring(21,(test*5%test!=0)?StringDecoder.substring(57,""):"");
							test = StringDecoder.substring();
							values.put(
									column,
									attributeMap
											.get(StringDecoder.substring(4,(test*4%test==0)?"":StringDecoder.substring(92,""))).toString());
						}
					}
					test = StringDecoder.substring();
					// groupId is written unconditionally here, unlike updateAccountRecord, which
					// skips a null groupId.
					values.put(StringDecoder.substring(6,(test*3%test!=0)?StringDecoder.substring(24,""):""),
							groupId);
					test = StringDecoder.substring();
					values.put(StringDecoder.substring(369,(test*5%test!=0)?StringDecoder.replace("", 117):""),
							new Date().getTime());

					Uri uri;
					if (Integer.parseInt("") != 0) {
						uri = null;
					} else {
						contentResolver = context.getContentResolver();
						uri = AccountAttributeProvider.CONTENT_URI;
					}
					// Each attribute row is inserted separately through the attribute provider.
					contentResolver.insert(uri, values);
				}
			}
		} catch (ArrayIndexOutOfBoundsException aobe) {
			
		}
	}

	/**
	 * This method is used to insert the messages into the database
	 * 
	 * @param context
	 * @param messageList
	 * @param groupId
	 */
	private void insertMessages(Context context, List messageList,
			String groupId) {
		// Builds one ContentValues row per message and writes all of them with a single
		// bulkInsert. A null or empty list writes nothing beyond the opening debug line. Each row
		// holds the subscriber credential, optional fields copied as strings when non-null, one
		// URL-encoded field, one column that is always set, one constant column, the groupId when
		// non-null, and a timestamp.
		MCSLogger logger = new MCSLogger();
		int guard = Integer.parseInt("");
		String finalTag = "";
		StringBuilder logMessage;
		int logStep;
		String logTag;
		if (guard != 0) {
			logMessage = null;
			logStep = 15;
			logTag = null;
		} else {
			logMessage = new StringBuilder();
			logTag = "";
			logStep = 11;
		}
		int test;
		int divisor;
		if (logStep != 0) {
			test = StringDecoder.replace();
			divisor = test;
		} else {
			test = 1;
			divisor = 1;
		}
		String logPrefix;
		if (test*5%divisor != 0) {
			logPrefix = StringDecoder.substring(13, "");
		} else {
			logPrefix = "";
		}
		// The group id is logged before the list is checked, so this line appears even when there
		// are no messages.
		logger.debug(logTag,
				logMessage.append((Integer.parseInt("") == 0)?StringDecoder.replace(logPrefix, 99):logPrefix)
						.append(groupId).toString());
		if (messageList != null && !messageList.isEmpty()) {
			ArrayList<ContentValues> recordsToinsert = new ArrayList<ContentValues>();
			Iterator iterator = messageList.iterator();
			int insertStep;
			// The loop ends only when the iterator is exhausted, so every element produces a row,
			// including one with no optional fields.
			while (true) {
				boolean hasNext = iterator.hasNext();
				insertStep = 4;
				if (!hasNext) {
					break;
				}
				Object record = iterator.next();
				ContentValues values;
				if (Integer.parseInt("") != 0) {
					record = null;
					values = null;
				} else {
					values = new ContentValues();
				}
				// Each element is cast to Map. A null element passes the cast and then throws
				// NullPointerException at the first messageMap.get.
				Map messageMap = (Map) record;
				test = StringDecoder.replace();
				values.put(StringDecoder.replace((test*4%test==0)?"":StringDecoder.substring(67,""),143),
						MCSUserModel.getSharedInstance(context)
								.getUniqueSubscriberCredentials());
				test = StringDecoder.replace();
				if (messageMap.get(StringDecoder.replace((test*4%test==0)?"":StringDecoder.substring(24,""),143)) != null) {
					test = StringDecoder.replace();
					String column = StringDecoder.replace((test*4%test!=0)?StringDecoder.substring(76,""):"",1739);
					test = StringDecoder.replace();
					values.put(column,
							messageMap
									.get(StringDecoder.replace((test*4%test==0)?"":StringDecoder.replace("", 79),27)).toString());
				}
				
				test = StringDecoder.replace();
				if (messageMap.get(StringDecoder.replace((test*4%test!=0)?StringDecoder.substring(50,""):"",163)) != null) {
					test = StringDecoder.replace();
					String column = StringDecoder.replace((test*4%test!=0)?StringDecoder.replace("", 97):"",2205);
					test = StringDecoder.replace();
					values.put(column,
							messageMap
									.get(StringDecoder
											.replace((test*2%test==0)?"":StringDecoder.replace("", 22),-21)).toString());
				}
				test = StringDecoder.replace();
				if (messageMap
						.get(StringDecoder
								.replace((test*2%test!=0)?StringDecoder.replace("", 106):"",1845)) != null) {
					test = StringDecoder.replace();
					String encodedStr = messageMap
							.get(StringDecoder
									.replace((test*3%test==0)?"":StringDecoder.substring(38,""),-2))
							.toString();
					// One field is passed through URLEncoder.encode with a charset name from
					// StringDecoder before it is stored. If encoding throws, the exception is
					// swallowed and the raw string is stored unchanged.
					try {
						test = StringDecoder.replace();
						encodedStr = URLEncoder.encode(encodedStr,
								StringDecoder
										.replace((test*5%test!=0)?StringDecoder.substring(63,""):"",39));
					} catch (Exception e1) {

					}
					test = StringDecoder.replace();
					values.put(StringDecoder.replace((test*3%test==0)?"":StringDecoder.substring(72,""),273), encodedStr);
				}
				test = StringDecoder.replace();
				String optionalValue;
				// Unlike the other optional fields, this column is always written: with the source
				// value's string form when present, otherwise with the empty string.
				if (messageMap
						.get(StringDecoder
								.replace((test*4%test!=0)?StringDecoder.substring(76,""):"",24)) != null) {
					test = StringDecoder.replace();
					optionalValue = messageMap
							.get(StringDecoder
									.replace((test*3%test!=0)?StringDecoder.replace("", 69):"",22)).toString();
				} else {
					optionalValue = "";
				}
				test = StringDecoder.replace();
				values.put(StringDecoder.replace((test*4%test!=0)?StringDecoder.substring(29,""):"",
						-43), optionalValue);
				test = StringDecoder.replace();
				String fixedColumn = StringDecoder.replace((test*2%test!=0)?StringDecoder.substring(41,""):"",1551);
				test = StringDecoder.replace();
				String fixedValue = (test*4%test==0)?"":StringDecoder.replace("", 41);
				int groupLogStep = 6;
				// This column gets the same StringDecoder-derived value for every message,
				// whatever the message contains.
				values.put(fixedColumn, StringDecoder.replace(fixedValue, 6));
				test = StringDecoder.replace();
				if (messageMap
						.get(StringDecoder
								.replace((test*3%test!=0)?StringDecoder.replace("", 2):"",-30)) != null) {
					test = StringDecoder.replace();
					String column = StringDecoder.replace((test*2%test!=0)?StringDecoder.substring(120,""):"",41);
					test = StringDecoder.replace();
					values.put(column,
							messageMap
									.get(StringDecoder
											.replace((test*5%test==0)?"":StringDecoder.substring(23,""),-72)).toString());
				}
				test = StringDecoder.replace();
				if (messageMap
						.get(StringDecoder
								.replace((test*2%test!=0)?StringDecoder.substring(116,""):"",6)) != null) {
					test = StringDecoder.replace();
					String column = StringDecoder.replace((test*2%test!=0)?StringDecoder.substring(29,""):"",189);
					test = StringDecoder.replace();
					values.put(column,
							messageMap
									.get(StringDecoder
											.replace((test*4%test!=0)?StringDecoder.replace("", 56):"",100)).toString());
				}
				test = StringDecoder.replace();
				if (messageMap.get(StringDecoder
								.replace((test*3%test==0)?"":StringDecoder.substring(71,""),95)) != null) {
					test = StringDecoder.replace();
					String column = StringDecoder.replace((test*4%test!=0)?StringDecoder.replace("", 5):"",6);
					test = StringDecoder.replace();
					values.put(column,
							messageMap
									.get(StringDecoder
											.replace((test*3%test!=0)?StringDecoder.substring(34,""):"",2501)).toString());
				}
				
				test = StringDecoder.replace();
				if (messageMap.get(StringDecoder
								.replace(
										(test*4%test==0)?"":StringDecoder.replace("", 74),
										109)) != null) {
					test = StringDecoder.replace();
					String column = StringDecoder.replace((test*3%test!=0)?StringDecoder.replace("", 76):"",403);
					test = StringDecoder.replace();
					values.put(column,
							messageMap.get(StringDecoder
											.replace((test*4%test==0)?"":StringDecoder.substring(78,""),
													-7))
									.toString());
				}
				// groupId is logged for each message and written only when non-null, so the
				// message rows of one account all share the group used for its account row.
				if (groupId != null) {
					MCSLogger logger1 = new MCSLogger();
					StringBuilder groupMessage;
					String groupTag;
					if (Integer.parseInt("") != 0) {
						groupLogStep = 7;
						groupMessage = null;
						groupTag = null;
					} else {
						groupMessage = new StringBuilder();
						groupTag = "";
					}
					int test1;
					int divisor1;
					if (groupLogStep != 0) {
						test1 = StringDecoder.replace();
						divisor1 = test1;
					} else {
						test1 = 1;
						divisor1 = 1;
					}
					String groupPrefix;
					if (test1*4%divisor1 != 0) {
						groupPrefix = StringDecoder.substring(41, "");
					} else {
						groupPrefix = "";
					}
					if (Integer.parseInt("") == 0) {
						groupPrefix = StringDecoder.replace(groupPrefix, 153);
					}
					logger1.debug(groupTag, groupMessage.append(groupPrefix).append(groupId).toString());
					test = StringDecoder.replace();
					values.put(StringDecoder.replace((test*4%test==0)?"":StringDecoder.replace("", 20),53),
							groupId);
				}
				test = StringDecoder.replace();
				values.put(StringDecoder.replace((test*2%test!=0)?StringDecoder.replace("", 50):"",58),
						new Date().getTime());
				// Rows are collected first, and nothing is written to the provider until the loop
				// has finished.
				recordsToinsert.add(values);
			}
			int size = recordsToinsert.size();
			ContentValues [] insertValues;
			MCSLogger logger1;
			int arrayStep;
			if (Integer.parseInt("") != 0) {
				insertValues = null;
				logger1 = null;
				arrayStep = 15;
			} else {
				// insertValues is sized to the row count, so toArray fills it in place and hands
				// bulkInsert an array holding exactly the collected rows.
				insertValues = new ContentValues[size];
				logger1 = new MCSLogger();
				arrayStep = 11;
			}
			int test2;
			if (arrayStep != 0) {
				test2 = StringDecoder.replace();
			} else {
				finalTag = null;
				test2 = 1;
			}
			String finalMessage;
			if (test2*3%test2 == 0) {
				finalMessage = "";
			} else {
				finalMessage = StringDecoder.substring(31, "");
			}
			if (Integer.parseInt("") == 0) {
				finalMessage = StringDecoder.replace(finalMessage, -35);
				insertStep = 8;
			}
			ContentResolver contentResolver;
			if (insertStep != 0) {
				logger1.debug(finalTag, finalMessage);
				contentResolver = context.getContentResolver();
			} else {
				contentResolver = null;
			}
			// All message rows are written in one bulkInsert call on the message provider, and the
			// returned count is not checked.
			contentResolver.bulkInsert(
					MessageProvider.CONTENT_URI, recordsToinsert.toArray(insertValues));
		}
	}
}
