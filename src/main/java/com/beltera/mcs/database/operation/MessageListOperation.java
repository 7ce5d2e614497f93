/*
 * Copies message lists from a response held in the params map into the message content provider,
 * then removes stored messages whose ids were gathered along the way. doInBackground runs this
 * storage pass on its first Context and then hands over to the background work of
 * OndotDatabaseAsync. The pass reads a retrieval method number from a nested params map and only
 * goes on when it is 0 or 4. It then walks the row maps of a params list, turns each message map
 * of up to seven keyed lists into ContentValues and bulk-inserts each list, with insertMessageList
 * doing one of those lists. Values gathered into the inherited messageIds list become the delete
 * arguments, used only when a query by subscriber credentials finds stored rows.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotDatabaseUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Inherits params, listener, endpoint and the messageIds list from OndotDatabaseAsync; this class
 * adds the storage pass that runs before the superclass's own doInBackground, and
 * insertMessageList, which shares that pass's messageIds list.
 */
public class MessageListOperation extends OndotDatabaseAsync{

	/**
	 * Only stores its three arguments. params is kept as the same reference the caller passed, so
	 * the message maps that insertMessageList later puts into are the caller's own maps, and any
	 * other holder of that map sees those entries.
	 */
	public MessageListOperation(String endpoint, Map<String, Object> params, ConnectorResponseListener listener){
		this.params		= params;
		this.listener	= listener;
		this.endpoint	= endpoint;
	}
	
	// Stores the message lists of the response rows and deletes stored messages matched by the collected message ids.
	private void storeResponseMessages(Context context){
		// A null params map ends the method at once, so nothing is inserted, queried or deleted.
		// Every key and column name in the method is built by StringDecoder calls from an int
		// index and a second string argument.
		Map params = this.params;
		if(params != null){
			int branchFlag;
			int methodKeyIndex;
			// Chooses the index and flag for the key checked just below. The else branch sets the
			// index to 71 and the flag to 13. The if branch sets 1 and 8. Either way the flag is
			// nonzero.
			if(Integer.parseInt("") != 0){
				branchFlag = 8;
				methodKeyIndex = 1;
			}
			else{
				methodKeyIndex = 71;
				branchFlag = 13;
			}
			int methodKeySeed;
			int methodKeyDivisor;
			// branchFlag is 8 or 13, never zero, so the seed always comes from
			// StringDecoder.substring() and the divisor is the same number. For a nonzero seed s
			// whose product fits in an int, s * 5 % s is 0, so the empty string becomes the second
			// argument of the key call.
			if(branchFlag != 0){
				methodKeySeed = StringDecoder.substring();
				methodKeyDivisor = methodKeySeed;
			}
			else{
				methodKeySeed = 1;
				methodKeyDivisor = 1;
			}
			int messageRetrievalMethod;
			// When params lacks this key, the method number becomes -1. That fails the 0-or-4 test
			// below, so no row is stored and no pruning query runs.
			if(params.containsKey(StringDecoder.substring(methodKeyIndex, methodKeySeed * 5 % methodKeyDivisor == 0 ? "" : StringDecoder.substring(36, "")))){
				Map paramsMap = this.params;
				int innerFlag;
				int innerKeyIndex;
				if(Integer.parseInt("") != 0){
					innerFlag = 4;
					innerKeyIndex = 1;
				}
				else{
					// The else branch gives the nested map's key the index 1755 and innerFlag the
					// value 8. Because innerFlag is nonzero in both branches, the seed, divisor
					// and multiplier below are always taken from the StringDecoder branch.
					innerKeyIndex = 1755;
					innerFlag = 8;
				}
				int innerSeed;
				int innerDivisor;
				int innerMultiplier;
				if(innerFlag != 0){
					innerSeed = StringDecoder.substring();
					innerDivisor = innerSeed;
					innerMultiplier = 5;
				}
				else{
					innerSeed = 1;
					innerDivisor = 1;
					innerMultiplier = 1;
				}
				// The nested map is read under a key of its own. If that lookup yields null, the
				// get just below throws NullPointerException. doInBackground catches it and
				// returns null, and the superclass work is never reached.
				Map methodMap = (Map) paramsMap.get(StringDecoder.substring(innerKeyIndex, innerSeed * innerMultiplier % innerDivisor == 0 ? "" : StringDecoder.replace("", 67)));
				int methodSeed = StringDecoder.substring();
				// The entry is turned into text with toString and parsed as a base-10 int. For
				// example the text 4 selects storage, while text that is not a number makes
				// Integer.parseInt throw NumberFormatException, which doInBackground does not
				// catch.
				messageRetrievalMethod = Integer.parseInt(methodMap.get(StringDecoder.substring(-32, methodSeed * 4 % methodSeed != 0 ? StringDecoder.replace("", 8) : "")).toString());
			}
			else{
				messageRetrievalMethod = -1;
			}
			// Only methods 0 and 4 go on. Any other value, such as 2 or the -1 fallback set when
			// the key is missing, ends the method with no database work at all.
			if(messageRetrievalMethod == 0 || messageRetrievalMethod == 4){
				Map paramsMap = this.params;
				int listFlag;
				int listKeyIndex;
				if(Integer.parseInt("") != 0){
					listFlag = 10;
					listKeyIndex = 1;
				}
				else{
					listKeyIndex = 4;
					listFlag = 3;
				}
				int listSeed;
				int listDivisor;
				if(listFlag != 0){
					listSeed = StringDecoder.substring();
					listDivisor = listSeed;
				}
				else{
					listSeed = 1;
					listDivisor = 1;
				}
				// rows is the list of response row maps. If it is null, the method ends before the
				// query and delete further down. If it is an empty list, the loop does nothing but
				// the query and delete still run with whatever messageIds already holds.
				List rows = (List) paramsMap.get(StringDecoder.substring(listKeyIndex, listSeed * 3 % listDivisor != 0 ? StringDecoder.replace("", 70) : ""));
				if(rows != null){
					Iterator iterator = rows.iterator();
					String where;
					// where is set back to null at the top of every pass, including the pass that
					// breaks, so after the loop it is always null. Only the placeholder branch
					// near the end gives it text.
					while(true){
						boolean hasNext = iterator.hasNext();
						where = null;
						if(!hasNext){
							break;
						}
						Object rowObject = iterator.next();
						Map row;
						// A null element becomes a null row and is skipped by the test below, as
						// is a row map with no entries. An element that is not a Map throws
						// ClassCastException, which nothing here catches.
						if(rowObject != null){
							row = (Map) rowObject;
						}
						else{
							row = null;
						}
						// Each non-empty row is checked for up to seven message lists, each under
						// its own key and in a fixed order. Every list that is present and
						// non-empty gets its own bulkInsert call, so one row can add several
						// batches.
						if(row != null && row.entrySet().iterator().hasNext()){
							int firstListCheckSeed = StringDecoder.substring();
							List firstMessages;
							if(row.containsKey(StringDecoder.substring(-12, firstListCheckSeed * 4 % firstListCheckSeed != 0 ? StringDecoder.replace("", 47) : ""))){
								int listKeySeed = StringDecoder.substring();
								// The first list is read only when the row holds its key. A
								// missing key, a null value or an empty list skips this whole
								// batch without error.
								firstMessages = (List) row.get(StringDecoder.substring(5, listKeySeed * 3 % listKeySeed == 0 ? "" : StringDecoder.substring(34, "")));
							}
							else{
								firstMessages = null;
							}
							if(firstMessages != null && !firstMessages.isEmpty()){
								// rowValues collects one ContentValues per message in list order,
								// so the whole list reaches the provider in a single bulkInsert
								// instead of one insert per message.
								ArrayList rowValues = new ArrayList<>();
								for(Object item : firstMessages){
									ContentValues values;
									// Only the else branch gives values a fresh ContentValues, and
									// every put below dereferences it. Making a new object for
									// each message keeps the rows from sharing columns.
									if(Integer.parseInt("") != 0){
										values = null;
										item = null;
									}
									else{
										values = new ContentValues();
									}
									// This list has no null check on its elements. A null element
									// gets its credentials put first, then fails at
									// message.containsKey with NullPointerException, which ends
									// the pass through doInBackground's catch.
									Map message = (Map) item;
									int credentialsKeySeed = StringDecoder.substring();
									// Each row is tagged with the current user's unique subscriber
									// credentials from the MCSUserModel shared instance. The same
									// value later selects the rows whose presence decides whether
									// pruning runs.
									values.put(StringDecoder.substring(5, credentialsKeySeed * 5 % credentialsKeySeed != 0 ? StringDecoder.replace("", 113) : ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
									int groupCheckSeed = StringDecoder.substring();
									String groupId;
									// The group id falls back to the app_default_group_id string
									// resource both when the key is absent and when it maps to
									// null, so the group column is written for every message of
									// the list.
									if(message.containsKey(StringDecoder.substring(3009, groupCheckSeed * 5 % groupCheckSeed == 0 ? "" : StringDecoder.replace("", 123)))){
										int lookupSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(3, lookupSeed * 3 % lookupSeed == 0 ? "" : StringDecoder.substring(18, ""))) != null){
											int valueSeed = StringDecoder.substring();
											groupId = message.get(StringDecoder.substring(86, valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.replace("", 3))).toString();
										}
										else{
											groupId = context.getString(R.string.app_default_group_id);
										}
									}
									else{
										groupId = context.getString(R.string.app_default_group_id);
									}
									int groupKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(225, groupKeySeed * 2 % groupKeySeed == 0 ? "" : StringDecoder.replace("", 73)), groupId);
									int messageIdCheckSeed = StringDecoder.substring();
									// When this entry is non-null, one value of the message is
									// written to a column and another value read from the same
									// message is appended to messageIds. Those collected strings
									// later become the delete arguments.
									if(message.get(StringDecoder.substring(20, messageIdCheckSeed * 4 % messageIdCheckSeed != 0 ? StringDecoder.substring(89, "") : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(79, columnSeed * 3 % columnSeed == 0 ? "" : StringDecoder.substring(107, ""));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(5, valueSeed * 3 % valueSeed != 0 ? StringDecoder.replace("", 87) : "")).toString());
										ArrayList ids = this.messageIds;
										int idSeed = StringDecoder.substring();
										ids.add(message.get(StringDecoder.substring(236, idSeed * 3 % idSeed != 0 ? StringDecoder.substring(26, "") : "")).toString());
									}
									int detailCheckSeed = StringDecoder.substring();
									// This is an optional column. It is copied as text only when
									// its entry is non-null; otherwise it is left out of values.
									if(message.get(StringDecoder.substring(35, detailCheckSeed * 5 % detailCheckSeed == 0 ? "" : StringDecoder.substring(122, ""))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(91, columnSeed * 3 % columnSeed == 0 ? "" : StringDecoder.replace("", 57));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(5, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(60, "") : "")).toString());
									}
									int encodedCheckSeed = StringDecoder.substring();
									// The text entry goes through URLEncoder.encode with a charset
									// name built by StringDecoder before it is stored. Under that
									// form encoding a space becomes + and an ampersand becomes
									// %26, so hello world is stored as hello+world.
									if(message.get(StringDecoder.substring(4, encodedCheckSeed * 5 % encodedCheckSeed == 0 ? "" : StringDecoder.substring(98, ""))) != null){
										int valueSeed = StringDecoder.substring();
										String encoded = message.get(StringDecoder.substring(85, valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.substring(56, ""))).toString();
										try{
											int encodingSeed = StringDecoder.substring();
											encoded = URLEncoder.encode(encoded, StringDecoder.substring(2915, encodingSeed * 4 % encodingSeed != 0 ? StringDecoder.replace("", 98) : ""));
										}
										catch(Exception ex) {
											// the raw text is kept when encoding fails
										}
										int columnSeed = StringDecoder.substring();
										values.put(StringDecoder.substring(85, columnSeed * 4 % columnSeed == 0 ? "" : StringDecoder.replace("", 49)), encoded);
									}
									int defaultedCheckSeed = StringDecoder.substring();
									String defaulted;
									// Unlike the optional columns, this column is always written.
									// It holds the message's text when the entry is non-null and
									// the empty string when the entry is missing or null.
									if(message.get(StringDecoder.substring(79, defaultedCheckSeed * 5 % defaultedCheckSeed != 0 ? StringDecoder.replace("", 28) : "")) != null){
										int valueSeed = StringDecoder.substring();
										defaulted = message.get(StringDecoder.substring(621, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(2, "") : "")).toString();
									}
									else{
										defaulted = "";
									}
									int defaultedKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(61, defaultedKeySeed * 4 % defaultedKeySeed != 0 ? StringDecoder.replace("", 86) : ""), defaulted);
									int constantKeySeed = StringDecoder.substring();
									// Both the column name and its value come from StringDecoder,
									// so every message in this list gets the same value here
									// whatever the message holds.
									String constantColumn = StringDecoder.substring(9, constantKeySeed * 3 % constantKeySeed == 0 ? "" : StringDecoder.substring(77, ""));
									int constantValueSeed = StringDecoder.substring();
									values.put(constantColumn, StringDecoder.substring(45, constantValueSeed * 5 % constantValueSeed == 0 ? "" : StringDecoder.substring(61, "")));
									int firstOptionalSeed = StringDecoder.substring();
									// Four optional columns follow. Each is copied through
									// toString only when its checked entry is non-null, so a
									// message lacking them simply produces a row with fewer
									// columns.
									if(message.get(StringDecoder.substring(3, firstOptionalSeed * 3 % firstOptionalSeed != 0 ? StringDecoder.replace("", 72) : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(-108, columnSeed * 3 % columnSeed == 0 ? "" : StringDecoder.substring(57, ""));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(81, valueSeed * 3 % valueSeed == 0 ? "" : StringDecoder.substring(14, ""))).toString());
									}
									int secondOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(3, secondOptionalSeed * 2 % secondOptionalSeed != 0 ? StringDecoder.substring(117, "") : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(6, columnSeed * 4 % columnSeed == 0 ? "" : StringDecoder.substring(95, ""));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(74, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(5, "") : "")).toString());
									}
									int thirdOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(30, thirdOptionalSeed * 3 % thirdOptionalSeed != 0 ? StringDecoder.substring(25, "") : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(175, columnSeed * 3 % columnSeed != 0 ? StringDecoder.replace("", 86) : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(5, valueSeed * 3 % valueSeed == 0 ? "" : StringDecoder.replace("", 100))).toString());
									}
									int fourthOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(76, fourthOptionalSeed * 5 % fourthOptionalSeed == 0 ? "" : StringDecoder.substring(33, ""))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(1815, columnSeed * 2 % columnSeed == 0 ? "" : StringDecoder.replace("", 115));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(121, valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.substring(29, ""))).toString());
									}
									int timestampKeySeed = StringDecoder.substring();
									// Each row is stamped with the current time in milliseconds
									// since the epoch, read once per message. Rows of one batch
									// can therefore differ by a few milliseconds.
									values.put(StringDecoder.substring(158, timestampKeySeed * 5 % timestampKeySeed == 0 ? "" : StringDecoder.replace("", 93)), Long.valueOf(new Date().getTime()));
									rowValues.add(values);
								}
								int size = rowValues.size();
								ContentValues[] valuesArray;
								ContentResolver resolver;
								// valuesArray gets exactly the list's size, so toArray fills it in
								// place rather than allocating another array, and the rows keep
								// their list order when handed to bulkInsert.
								if(Integer.parseInt("") != 0){
									valuesArray = null;
									resolver = null;
								}
								else{
									valuesArray = new ContentValues[size];
									resolver = context.getContentResolver();
								}
								// Any exception the provider throws here leaves the method,
								// skipping the remaining lists, later rows and the pruning step.
								// Only a NullPointerException is turned into a null result by
								// doInBackground.
								resolver.bulkInsert(MessageProvider.CONTENT_URI, (ContentValues[]) rowValues.toArray(valuesArray));
							}
							int secondListCheckSeed = StringDecoder.substring();
							List secondMessages;
							if(row.containsKey(StringDecoder.substring(210, secondListCheckSeed * 3 % secondListCheckSeed != 0 ? StringDecoder.substring(56, "") : ""))){
								int listKeySeed = StringDecoder.substring();
								// The second list is read under its own keys and follows the first
								// list's steps, with the group column written before the
								// credentials. ContentValues is keyed by column name, so that
								// order does not change the inserted row.
								secondMessages = (List) row.get(StringDecoder.substring(-40, listKeySeed * 5 % listKeySeed == 0 ? "" : StringDecoder.replace("", 38)));
							}
							else{
								secondMessages = null;
							}
							if(secondMessages != null && !secondMessages.isEmpty()){
								ArrayList rowValues = new ArrayList<>();
								for(Object item : secondMessages){
									int flag;
									ContentValues values;
									// flag is 12 or 3, both nonzero, so message always takes the
									// cast item and values keeps the fresh ContentValues. A
									// non-Map element fails the cast with ClassCastException.
									if(Integer.parseInt("") != 0){
										flag = 12;
										item = null;
										values = null;
									}
									else{
										values = new ContentValues();
										flag = 3;
									}
									Map message;
									if(flag != 0){
										message = (Map) item;
									}
									else{
										message = null;
										values = null;
									}
									int groupCheckSeed = StringDecoder.substring();
									String groupId;
									// As in the first list, a null element has no guard and throws
									// NullPointerException at this containsKey call, before any
									// column of its row is written.
									if(message.containsKey(StringDecoder.substring(21, groupCheckSeed * 2 % groupCheckSeed != 0 ? StringDecoder.replace("", 52) : ""))){
										int lookupSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(4, lookupSeed * 2 % lookupSeed != 0 ? StringDecoder.substring(69, "") : "")) != null){
											int valueSeed = StringDecoder.substring();
											groupId = message.get(StringDecoder.substring(67, valueSeed * 2 % valueSeed != 0 ? StringDecoder.substring(76, "") : "")).toString();
										}
										else{
											groupId = context.getString(R.string.app_default_group_id);
										}
									}
									else{
										groupId = context.getString(R.string.app_default_group_id);
									}
									int groupKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(-24, groupKeySeed * 4 % groupKeySeed != 0 ? StringDecoder.substring(104, "") : ""), groupId);
									int credentialsKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(203, credentialsKeySeed * 2 % credentialsKeySeed == 0 ? "" : StringDecoder.substring(124, "")), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
									int messageIdCheckSeed = StringDecoder.substring();
									// A present id entry writes one column and appends a value of
									// the message to the shared messageIds list, which grows
									// across all lists and rows of this pass.
									if(message.get(StringDecoder.substring(13, messageIdCheckSeed * 5 % messageIdCheckSeed == 0 ? "" : StringDecoder.substring(85, ""))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(4, columnSeed * 2 % columnSeed != 0 ? StringDecoder.replace("", 40) : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(26, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(114, "") : "")).toString());
										ArrayList ids = this.messageIds;
										int idSeed = StringDecoder.substring();
										ids.add(message.get(StringDecoder.substring(5, idSeed * 2 % idSeed != 0 ? StringDecoder.replace("", 50) : "")).toString());
									}
									int detailCheckSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(425, detailCheckSeed * 2 % detailCheckSeed == 0 ? "" : StringDecoder.replace("", 37))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(235, columnSeed * 5 % columnSeed != 0 ? StringDecoder.replace("", 8) : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(110, valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.replace("", 24))).toString());
									}
									int encodedCheckSeed = StringDecoder.substring();
									// The encoded column is written only when its entry is
									// non-null. If encoding throws, the catch block leaves encoded
									// holding the raw text.
									if(message.get(StringDecoder.substring(1287, encodedCheckSeed * 4 % encodedCheckSeed != 0 ? StringDecoder.replace("", 123) : "")) != null){
										int valueSeed = StringDecoder.substring();
										String encoded = message.get(StringDecoder.substring(35, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.substring(34, ""))).toString();
										try{
											int encodingSeed = StringDecoder.substring();
											encoded = URLEncoder.encode(encoded, StringDecoder.substring(5, encodingSeed * 3 % encodingSeed != 0 ? StringDecoder.substring(123, "") : ""));
										}
										catch(Exception ex) {
											// the raw text is kept when encoding fails
										}
										int columnSeed = StringDecoder.substring();
										values.put(StringDecoder.substring(3, columnSeed * 5 % columnSeed != 0 ? StringDecoder.substring(79, "") : ""), encoded);
									}
									int defaultedCheckSeed = StringDecoder.substring();
									String defaulted;
									// The column is written in every case, falling back to the
									// empty string when the entry is missing or null.
									if(message.get(StringDecoder.substring(5, defaultedCheckSeed * 5 % defaultedCheckSeed == 0 ? "" : StringDecoder.substring(101, ""))) != null){
										int valueSeed = StringDecoder.substring();
										defaulted = message.get(StringDecoder.substring(3, valueSeed * 2 % valueSeed != 0 ? StringDecoder.replace("", 28) : "")).toString();
									}
									else{
										defaulted = "";
									}
									int defaultedKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(3, defaultedKeySeed * 4 % defaultedKeySeed == 0 ? "" : StringDecoder.substring(110, "")), defaulted);
									int constantKeySeed = StringDecoder.substring();
									String constantColumn = StringDecoder.substring(169, constantKeySeed * 5 % constantKeySeed == 0 ? "" : StringDecoder.substring(40, ""));
									int constantValueSeed = StringDecoder.substring();
									// This fixed value is set for every message of the second
									// list, like the constant column of the first list.
									values.put(constantColumn, StringDecoder.substring(1325, constantValueSeed * 4 % constantValueSeed == 0 ? "" : StringDecoder.replace("", 89)));
									int firstOptionalSeed = StringDecoder.substring();
									// Four optional columns follow; each appears in the row only
									// when its checked entry is non-null.
									if(message.get(StringDecoder.substring(5, firstOptionalSeed * 4 % firstOptionalSeed == 0 ? "" : StringDecoder.replace("", 28))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(3, columnSeed * 3 % columnSeed == 0 ? "" : StringDecoder.replace("", 111));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(6, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.substring(83, ""))).toString());
									}
									int secondOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(5, secondOptionalSeed * 4 % secondOptionalSeed != 0 ? StringDecoder.replace("", 22) : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(13, columnSeed * 2 % columnSeed != 0 ? StringDecoder.replace("", 30) : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(1525, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.replace("", 8))).toString());
									}
									int thirdOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(125, thirdOptionalSeed * 3 % thirdOptionalSeed != 0 ? StringDecoder.substring(62, "") : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(37, columnSeed * 5 % columnSeed == 0 ? "" : StringDecoder.replace("", 112));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(3, valueSeed * 2 % valueSeed != 0 ? StringDecoder.replace("", 90) : "")).toString());
									}
									int fourthOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(-20, fourthOptionalSeed * 5 % fourthOptionalSeed == 0 ? "" : StringDecoder.substring(118, ""))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(6, columnSeed * 2 % columnSeed == 0 ? "" : StringDecoder.replace("", 33));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(78, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.substring(125, ""))).toString());
									}
									int timestampKeySeed = StringDecoder.substring();
									// The current time in milliseconds is taken for each message
									// at the moment its values are finished.
									values.put(StringDecoder.substring(81, timestampKeySeed * 5 % timestampKeySeed == 0 ? "" : StringDecoder.replace("", 105)), Long.valueOf(new Date().getTime()));
									rowValues.add(values);
								}
								int size = rowValues.size();
								ContentValues[] valuesArray;
								ContentResolver resolver;
								if(Integer.parseInt("") != 0){
									valuesArray = null;
									resolver = null;
								}
								else{
									valuesArray = new ContentValues[size];
									resolver = context.getContentResolver();
								}
								// The whole second list goes to the provider in one bulkInsert, in
								// list order.
								resolver.bulkInsert(MessageProvider.CONTENT_URI, (ContentValues[]) rowValues.toArray(valuesArray));
							}
							int thirdListCheckSeed = StringDecoder.substring();
							// The third list goes to insertMessageList, which works with its own
							// key set and returns at once for a null or empty list. A value under
							// this key that is not a List makes the cast throw ClassCastException.
							if(row.containsKey(StringDecoder.substring(6, thirdListCheckSeed * 3 % thirdListCheckSeed == 0 ? "" : StringDecoder.substring(38, "")))){
								int listKeySeed = StringDecoder.substring();
								insertMessageList(context, (List) row.get(StringDecoder.substring(1683, listKeySeed * 3 % listKeySeed != 0 ? StringDecoder.substring(65, "") : "")));
							}
							int fourthListCheckSeed = StringDecoder.substring();
							List fourthMessages;
							if(row.containsKey(StringDecoder.substring(-31, fourthListCheckSeed * 3 % fourthListCheckSeed == 0 ? "" : StringDecoder.replace("", 43)))){
								int listKeySeed = StringDecoder.substring();
								// The fourth list is read only when its key is present, and an
								// empty or null list skips the batch.
								fourthMessages = (List) row.get(StringDecoder.substring(-33, listKeySeed * 2 % listKeySeed == 0 ? "" : StringDecoder.substring(47, "")));
							}
							else{
								fourthMessages = null;
							}
							if(fourthMessages != null && !fourthMessages.isEmpty()){
								ArrayList rowValues = new ArrayList<>();
								for(Object item : fourthMessages){
									ContentValues values;
									int flag;
									// flag is 6 or 9, nonzero either way, so message is always the
									// cast item and values the new ContentValues.
									if(Integer.parseInt("") != 0){
										item = null;
										values = null;
										flag = 6;
									}
									else{
										values = new ContentValues();
										flag = 9;
									}
									Map message;
									if(flag != 0){
										message = (Map) item;
									}
									else{
										message = null;
										values = null;
									}
									int groupCheckSeed = StringDecoder.substring();
									String groupId;
									// A null element fails here with NullPointerException. A
									// present key with a null value still falls back to the
									// default group string resource.
									if(message.containsKey(StringDecoder.substring(198, groupCheckSeed * 5 % groupCheckSeed == 0 ? "" : StringDecoder.substring(114, "")))){
										int lookupSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(21, lookupSeed * 5 % lookupSeed != 0 ? StringDecoder.substring(2, "") : "")) != null){
											int valueSeed = StringDecoder.substring();
											groupId = message.get(StringDecoder.substring(235, valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.substring(32, ""))).toString();
										}
										else{
											groupId = context.getString(R.string.app_default_group_id);
										}
									}
									else{
										groupId = context.getString(R.string.app_default_group_id);
									}
									int groupKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(40, groupKeySeed * 4 % groupKeySeed != 0 ? StringDecoder.substring(62, "") : ""), groupId);
									int credentialsKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(1275, credentialsKeySeed * 4 % credentialsKeySeed == 0 ? "" : StringDecoder.replace("", 72)), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
									int messageIdCheckSeed = StringDecoder.substring();
									// A non-null id entry writes a column and adds a value of the
									// message to messageIds, widening the set of ids the pruning
									// step passes to delete.
									if(message.get(StringDecoder.substring(715, messageIdCheckSeed * 3 % messageIdCheckSeed != 0 ? StringDecoder.substring(71, "") : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(84, columnSeed * 2 % columnSeed != 0 ? StringDecoder.substring(64, "") : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(5, valueSeed * 4 % valueSeed != 0 ? StringDecoder.substring(10, "") : "")).toString());
										ArrayList ids = this.messageIds;
										int idSeed = StringDecoder.substring();
										ids.add(message.get(StringDecoder.substring(4, idSeed * 3 % idSeed == 0 ? "" : StringDecoder.replace("", 5))).toString());
									}
									int detailCheckSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(6, detailCheckSeed * 4 % detailCheckSeed == 0 ? "" : StringDecoder.replace("", 74))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(357, columnSeed * 5 % columnSeed != 0 ? StringDecoder.replace("", 109) : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(-37, valueSeed * 2 % valueSeed != 0 ? StringDecoder.replace("", 9) : "")).toString());
									}
									int encodedCheckSeed = StringDecoder.substring();
									// The stored text is URL-encoded with a charset name from
									// StringDecoder. On an encoding exception the raw text is
									// stored instead.
									if(message.get(StringDecoder.substring(6, encodedCheckSeed * 4 % encodedCheckSeed != 0 ? StringDecoder.replace("", 67) : "")) != null){
										int valueSeed = StringDecoder.substring();
										String encoded = message.get(StringDecoder.substring(4, valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.replace("", 10))).toString();
										try{
											int encodingSeed = StringDecoder.substring();
											encoded = URLEncoder.encode(encoded, StringDecoder.substring(101, encodingSeed * 5 % encodingSeed != 0 ? StringDecoder.replace("", 12) : ""));
										}
										catch(Exception ex) {
											// the raw text is kept when encoding fails
										}
										int columnSeed = StringDecoder.substring();
										values.put(StringDecoder.substring(6, columnSeed * 4 % columnSeed != 0 ? StringDecoder.substring(118, "") : ""), encoded);
									}
									int defaultedCheckSeed = StringDecoder.substring();
									String defaulted;
									// This column is always present in the row, holding the
									// message's text or the empty string.
									if(message.get(StringDecoder.substring(110, defaultedCheckSeed * 2 % defaultedCheckSeed != 0 ? StringDecoder.substring(94, "") : "")) != null){
										int valueSeed = StringDecoder.substring();
										defaulted = message.get(StringDecoder.substring(-58, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(102, "") : "")).toString();
									}
									else{
										defaulted = "";
									}
									int defaultedKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(3, defaultedKeySeed * 5 % defaultedKeySeed != 0 ? StringDecoder.replace("", 93) : ""), defaulted);
									int constantKeySeed = StringDecoder.substring();
									String constantColumn = StringDecoder.substring(481, constantKeySeed * 5 % constantKeySeed != 0 ? StringDecoder.substring(59, "") : "");
									int constantValueSeed = StringDecoder.substring();
									values.put(constantColumn, StringDecoder.substring(441, constantValueSeed * 3 % constantValueSeed == 0 ? "" : StringDecoder.replace("", 49)));
									int firstOptionalSeed = StringDecoder.substring();
									// Four optional columns follow, copied only when their entries
									// are non-null.
									if(message.get(StringDecoder.substring(1829, firstOptionalSeed * 3 % firstOptionalSeed == 0 ? "" : StringDecoder.replace("", 113))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(5, columnSeed * 5 % columnSeed == 0 ? "" : StringDecoder.replace("", 18));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(495, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.substring(68, ""))).toString());
									}
									int secondOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(4, secondOptionalSeed * 2 % secondOptionalSeed == 0 ? "" : StringDecoder.replace("", 124))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(5, columnSeed * 3 % columnSeed == 0 ? "" : StringDecoder.replace("", 22));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(2597, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.replace("", 52))).toString());
									}
									int thirdOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(1003, thirdOptionalSeed * 4 % thirdOptionalSeed != 0 ? StringDecoder.substring(90, "") : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(6, columnSeed * 3 % columnSeed == 0 ? "" : StringDecoder.substring(42, ""));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(127, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.replace("", 58))).toString());
									}
									int fourthOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(-108, fourthOptionalSeed * 5 % fourthOptionalSeed == 0 ? "" : StringDecoder.substring(35, ""))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(4, columnSeed * 4 % columnSeed != 0 ? StringDecoder.substring(68, "") : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(-1, valueSeed * 2 % valueSeed != 0 ? StringDecoder.substring(103, "") : "")).toString());
									}
									int timestampKeySeed = StringDecoder.substring();
									// Each message gets its own current-time stamp in
									// milliseconds.
									values.put(StringDecoder.substring(168, timestampKeySeed * 5 % timestampKeySeed != 0 ? StringDecoder.replace("", 48) : ""), Long.valueOf(new Date().getTime()));
									rowValues.add(values);
								}
								int size = rowValues.size();
								ContentValues[] valuesArray;
								ContentResolver resolver;
								if(Integer.parseInt("") != 0){
									valuesArray = null;
									resolver = null;
								}
								else{
									valuesArray = new ContentValues[size];
									resolver = context.getContentResolver();
								}
								// All rows built from the fourth list are inserted together
								// through MessageProvider.CONTENT_URI.
								resolver.bulkInsert(MessageProvider.CONTENT_URI, (ContentValues[]) rowValues.toArray(valuesArray));
							}
							int fifthListCheckSeed = StringDecoder.substring();
							List fifthMessages;
							if(row.containsKey(StringDecoder.substring(-10, fifthListCheckSeed * 3 % fifthListCheckSeed == 0 ? "" : StringDecoder.replace("", 77)))){
								int listKeySeed = StringDecoder.substring();
								// The fifth list is read only when its key is present; a null or
								// empty list skips this batch.
								fifthMessages = (List) row.get(StringDecoder.substring(28, listKeySeed * 3 % listKeySeed == 0 ? "" : StringDecoder.substring(102, "")));
							}
							else{
								fifthMessages = null;
							}
							if(fifthMessages != null && !fifthMessages.isEmpty()){
								ArrayList rowValues = new ArrayList<>();
								for(Object item : fifthMessages){
									int flag;
									ContentValues values;
									// flag is 12 or 14, so message is the cast item. A null
									// element has no guard and fails at the containsKey just
									// below.
									if(Integer.parseInt("") != 0){
										flag = 12;
										item = null;
										values = null;
									}
									else{
										values = new ContentValues();
										flag = 14;
									}
									Map message;
									if(flag != 0){
										message = (Map) item;
									}
									else{
										message = null;
										values = null;
									}
									int groupCheckSeed = StringDecoder.substring();
									String groupId;
									if(message.containsKey(StringDecoder.substring(10, groupCheckSeed * 5 % groupCheckSeed == 0 ? "" : StringDecoder.substring(111, "")))){
										int lookupSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(3, lookupSeed * 4 % lookupSeed != 0 ? StringDecoder.substring(21, "") : "")) != null){
											int valueSeed = StringDecoder.substring();
											groupId = message.get(StringDecoder.substring(767, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(125, "") : "")).toString();
										}
										else{
											groupId = context.getString(R.string.app_default_group_id);
										}
									}
									else{
										groupId = context.getString(R.string.app_default_group_id);
									}
									int groupKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(152, groupKeySeed * 5 % groupKeySeed == 0 ? "" : StringDecoder.substring(93, "")), groupId);
									int credentialsKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(3, credentialsKeySeed * 3 % credentialsKeySeed == 0 ? "" : StringDecoder.substring(29, "")), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
									int messageIdCheckSeed = StringDecoder.substring();
									// Here the stored id column gets a prefix from StringDecoder
									// placed before the message's value, and the string added to
									// messageIds is built the same way with a prefix of its own.
									// The delete arguments therefore carry a prefixed form.
									if(message.get(StringDecoder.substring(3, messageIdCheckSeed * 5 % messageIdCheckSeed != 0 ? StringDecoder.replace("", 85) : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(5, columnSeed * 4 % columnSeed != 0 ? StringDecoder.replace("", 110) : "");
										StringBuilder builder = new StringBuilder();
										int prefixSeed = StringDecoder.substring();
										StringBuilder prefixed = builder.append(StringDecoder.substring(3, prefixSeed * 5 % prefixSeed == 0 ? "" : StringDecoder.substring(55, "")));
										int valueSeed = StringDecoder.substring();
										values.put(column, prefixed.append(message.get(StringDecoder.substring(-47, valueSeed * 4 % valueSeed != 0 ? StringDecoder.substring(87, "") : "")).toString()).toString());
										String flagText;
										ArrayList idList;
										StringBuilder idBuilder;
										int idFlag;
										// idFlag is 11 or 2, so idList ends up as this.messageIds
										// and idBuilder as a new builder. The flag and text only
										// steer which seed values feed the prefix lookup below.
										if(Integer.parseInt("") != 0){
											flagText = "";
											idList = null;
											idBuilder = null;
											idFlag = 11;
										}
										else{
											idList = this.messageIds;
											idBuilder = new StringBuilder();
											flagText = "";
											idFlag = 2;
										}
										if(idFlag != 0){
											flagText = "";
										}
										int idSeed;
										int idMultiplier;
										int idDivisor;
										if(Integer.parseInt(flagText) != 0){
											idSeed = 1;
											idMultiplier = 1;
											idDivisor = 1;
										}
										else{
											idSeed = StringDecoder.substring();
											idMultiplier = 4;
											idDivisor = idSeed;
										}
										// idPrefixed is the builder with the prefix already
										// appended, so appending the message value gives prefix
										// followed by value. A prefix p and a value 42 give p42.
										StringBuilder idPrefixed = idBuilder.append(StringDecoder.substring(180, idSeed * idMultiplier % idDivisor != 0 ? StringDecoder.replace("", 60) : ""));
										int idValueSeed = StringDecoder.substring();
										idList.add(idPrefixed.append(message.get(StringDecoder.substring(6, idValueSeed * 5 % idValueSeed != 0 ? StringDecoder.substring(108, "") : "")).toString()).toString());
									}
									int detailCheckSeed = StringDecoder.substring();
									// This list writes two detail columns where the others write
									// one. Each is copied only when its own entry is non-null.
									if(message.get(StringDecoder.substring(-26, detailCheckSeed * 2 % detailCheckSeed == 0 ? "" : StringDecoder.replace("", 119))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(-11, columnSeed * 5 % columnSeed == 0 ? "" : StringDecoder.substring(31, ""));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(585, valueSeed * 3 % valueSeed == 0 ? "" : StringDecoder.replace("", 80))).toString());
									}
									int secondDetailCheckSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(4, secondDetailCheckSeed * 4 % secondDetailCheckSeed == 0 ? "" : StringDecoder.replace("", 38))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(4, columnSeed * 4 % columnSeed == 0 ? "" : StringDecoder.replace("", 76));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(-16, valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.substring(9, ""))).toString());
									}
									int encodedCheckSeed = StringDecoder.substring();
									// The encoded text column follows the same rule as the other
									// lists: URL-encoded when possible, raw text if encoding
									// throws.
									if(message.get(StringDecoder.substring(6, encodedCheckSeed * 3 % encodedCheckSeed == 0 ? "" : StringDecoder.replace("", 124))) != null){
										int valueSeed = StringDecoder.substring();
										String encoded = message.get(StringDecoder.substring(120, valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.substring(104, ""))).toString();
										try{
											int encodingSeed = StringDecoder.substring();
											encoded = URLEncoder.encode(encoded, StringDecoder.substring(19, encodingSeed * 2 % encodingSeed == 0 ? "" : StringDecoder.replace("", 65)));
										}
										catch(Exception ex) {
											// the raw text is kept when encoding fails
										}
										int columnSeed = StringDecoder.substring();
										values.put(StringDecoder.substring(6, columnSeed * 2 % columnSeed == 0 ? "" : StringDecoder.substring(34, "")), encoded);
									}
									int defaultedCheckSeed = StringDecoder.substring();
									String defaulted;
									// The column is always written, holding the entry's text or
									// the empty string.
									if(message.get(StringDecoder.substring(-27, defaultedCheckSeed * 4 % defaultedCheckSeed != 0 ? StringDecoder.replace("", 36) : "")) != null){
										int valueSeed = StringDecoder.substring();
										defaulted = message.get(StringDecoder.substring(1485, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.replace("", 28))).toString();
									}
									else{
										defaulted = "";
									}
									int defaultedKeySeed = StringDecoder.substring();
									values.put(StringDecoder.substring(80, defaultedKeySeed * 5 % defaultedKeySeed == 0 ? "" : StringDecoder.replace("", 79)), defaulted);
									int constantKeySeed = StringDecoder.substring();
									String constantColumn = StringDecoder.substring(80, constantKeySeed * 2 % constantKeySeed == 0 ? "" : StringDecoder.replace("", 36));
									int constantValueSeed = StringDecoder.substring();
									// The fixed value from StringDecoder is set on every row of
									// the fifth list.
									values.put(constantColumn, StringDecoder.substring(6, constantValueSeed * 3 % constantValueSeed != 0 ? StringDecoder.replace("", 20) : ""));
									int firstOptionalSeed = StringDecoder.substring();
									// Six optional columns follow here, two more than in the
									// first, second and fourth lists, each copied only when its
									// entry is non-null.
									if(message.get(StringDecoder.substring(92, firstOptionalSeed * 5 % firstOptionalSeed != 0 ? StringDecoder.replace("", 35) : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(180, columnSeed * 5 % columnSeed != 0 ? StringDecoder.replace("", 125) : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(3, valueSeed * 4 % valueSeed != 0 ? StringDecoder.replace("", 52) : "")).toString());
									}
									int secondOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(228, secondOptionalSeed * 4 % secondOptionalSeed != 0 ? StringDecoder.substring(28, "") : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(155, columnSeed * 4 % columnSeed == 0 ? "" : StringDecoder.replace("", 116));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(4, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(95, "") : "")).toString());
									}
									int thirdOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(-49, thirdOptionalSeed * 3 % thirdOptionalSeed == 0 ? "" : StringDecoder.replace("", 28))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(3, columnSeed * 2 % columnSeed == 0 ? "" : StringDecoder.substring(35, ""));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(5, valueSeed * 4 % valueSeed != 0 ? StringDecoder.replace("", 23) : "")).toString());
									}
									int fourthOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(69, fourthOptionalSeed * 5 % fourthOptionalSeed != 0 ? StringDecoder.substring(13, "") : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(-23, columnSeed * 5 % columnSeed == 0 ? "" : StringDecoder.replace("", 70));
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(-5, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.substring(66, ""))).toString());
									}
									int fifthOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(15, fifthOptionalSeed * 2 % fifthOptionalSeed == 0 ? "" : StringDecoder.substring(22, ""))) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(15, columnSeed * 2 % columnSeed != 0 ? StringDecoder.substring(64, "") : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(-50, valueSeed * 5 % valueSeed != 0 ? StringDecoder.replace("", 15) : "")).toString());
									}
									int sixthOptionalSeed = StringDecoder.substring();
									if(message.get(StringDecoder.substring(174, sixthOptionalSeed * 3 % sixthOptionalSeed != 0 ? StringDecoder.substring(35, "") : "")) != null){
										int columnSeed = StringDecoder.substring();
										String column = StringDecoder.substring(3, columnSeed * 4 % columnSeed != 0 ? StringDecoder.substring(89, "") : "");
										int valueSeed = StringDecoder.substring();
										values.put(column, message.get(StringDecoder.substring(122, valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.substring(38, ""))).toString());
									}
									int timestampKeySeed = StringDecoder.substring();
									// The timestamp is taken per message in milliseconds since the
									// epoch.
									values.put(StringDecoder.substring(495, timestampKeySeed * 4 % timestampKeySeed == 0 ? "" : StringDecoder.substring(121, "")), Long.valueOf(new Date().getTime()));
									rowValues.add(values);
								}
								int size = rowValues.size();
								ContentValues[] valuesArray;
								ContentResolver resolver;
								if(Integer.parseInt("") != 0){
									valuesArray = null;
									resolver = null;
								}
								else{
									valuesArray = new ContentValues[size];
									resolver = context.getContentResolver();
								}
								// The fifth list's rows are inserted in one bulkInsert call.
								resolver.bulkInsert(MessageProvider.CONTENT_URI, (ContentValues[]) rowValues.toArray(valuesArray));
							}
							int sixthListCheckSeed = StringDecoder.substring();
							List sixthMessages;
							if(row.containsKey(StringDecoder.substring(75, sixthListCheckSeed * 4 % sixthListCheckSeed == 0 ? "" : StringDecoder.substring(93, "")))){
								int listKeySeed = StringDecoder.substring();
								// The sixth list is read only when its key is present; a null or
								// empty list skips the batch.
								sixthMessages = (List) row.get(StringDecoder.substring(83, listKeySeed * 5 % listKeySeed == 0 ? "" : StringDecoder.replace("", 14)));
							}
							else{
								sixthMessages = null;
							}
							if(sixthMessages != null && !sixthMessages.isEmpty()){
								ArrayList rowValues = new ArrayList<>();
								for(Object item : sixthMessages){
									// This list and the seventh skip null elements. A
									// ContentValues is made for each item but added to rowValues
									// only inside the null check, so the batch can be shorter than
									// the list. If every element is null, bulkInsert gets a
									// zero-length array.
									ContentValues values = new ContentValues();
									if(item != null){
										Map message = (Map) item;
										int groupCheckSeed = StringDecoder.substring();
										String groupId;
										if(message.containsKey(StringDecoder.substring(212, groupCheckSeed * 4 % groupCheckSeed != 0 ? StringDecoder.replace("", 24) : ""))){
											int lookupSeed = StringDecoder.substring();
											if(message.get(StringDecoder.substring(63, lookupSeed * 2 % lookupSeed != 0 ? StringDecoder.substring(85, "") : "")) != null){
												int valueSeed = StringDecoder.substring();
												groupId = message.get(StringDecoder.substring(152, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.substring(92, ""))).toString();
											}
											else{
												groupId = context.getString(R.string.app_default_group_id);
											}
										}
										else{
											groupId = context.getString(R.string.app_default_group_id);
										}
										int groupKeySeed = StringDecoder.substring();
										values.put(StringDecoder.substring(88, groupKeySeed * 3 % groupKeySeed != 0 ? StringDecoder.substring(91, "") : ""), groupId);
										int credentialsKeySeed = StringDecoder.substring();
										values.put(StringDecoder.substring(517, credentialsKeySeed * 2 % credentialsKeySeed != 0 ? StringDecoder.substring(105, "") : ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
										int messageIdCheckSeed = StringDecoder.substring();
										// As in the fifth list, the id column and the collected id
										// both get a StringDecoder prefix placed before the
										// message's value.
										if(message.get(StringDecoder.substring(104, messageIdCheckSeed * 3 % messageIdCheckSeed == 0 ? "" : StringDecoder.substring(105, ""))) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(575, columnSeed * 2 % columnSeed != 0 ? StringDecoder.replace("", 60) : "");
											StringBuilder builder = new StringBuilder();
											int prefixSeed = StringDecoder.substring();
											StringBuilder prefixed = builder.append(StringDecoder.substring(3, prefixSeed * 2 % prefixSeed == 0 ? "" : StringDecoder.substring(89, "")));
											int valueSeed = StringDecoder.substring();
											values.put(column, prefixed.append(message.get(StringDecoder.substring(48, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.substring(62, ""))).toString()).toString());
											String flagText;
											ArrayList idList;
											StringBuilder idBuilder;
											int idFlag;
											if(Integer.parseInt("") != 0){
												flagText = "";
												idList = null;
												idBuilder = null;
												idFlag = 5;
											}
											else{
												idList = this.messageIds;
												idBuilder = new StringBuilder();
												flagText = "";
												idFlag = 9;
											}
											if(idFlag != 0){
												flagText = "";
											}
											int idSeed;
											int idMultiplier;
											int idDivisor;
											if(Integer.parseInt(flagText) != 0){
												idSeed = 1;
												idMultiplier = 1;
												idDivisor = 1;
											}
											else{
												idSeed = StringDecoder.substring();
												idDivisor = idSeed;
												idMultiplier = 2;
											}
											StringBuilder idPrefixed = idBuilder.append(StringDecoder.substring(-38, idSeed * idMultiplier % idDivisor != 0 ? StringDecoder.substring(94, "") : ""));
											int idValueSeed = StringDecoder.substring();
											idList.add(idPrefixed.append(message.get(StringDecoder.substring(6, idValueSeed * 5 % idValueSeed == 0 ? "" : StringDecoder.replace("", 61))).toString()).toString());
										}
										int detailCheckSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(495, detailCheckSeed * 3 % detailCheckSeed == 0 ? "" : StringDecoder.substring(3, ""))) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(41, columnSeed * 3 % columnSeed != 0 ? StringDecoder.substring(28, "") : "");
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(4, valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.substring(9, ""))).toString());
										}
										int encodedCheckSeed = StringDecoder.substring();
										// The encoded text column is written only when its entry
										// is non-null, and it keeps the raw text if URLEncoder
										// throws.
										if(message.get(StringDecoder.substring(-81, encodedCheckSeed * 4 % encodedCheckSeed == 0 ? "" : StringDecoder.substring(118, ""))) != null){
											int valueSeed = StringDecoder.substring();
											String encoded = message.get(StringDecoder.substring(4, valueSeed * 4 % valueSeed != 0 ? StringDecoder.replace("", 105) : "")).toString();
											try{
												int encodingSeed = StringDecoder.substring();
												encoded = URLEncoder.encode(encoded, StringDecoder.substring(4, encodingSeed * 3 % encodingSeed != 0 ? StringDecoder.replace("", 51) : ""));
											}
											catch(Exception ex) {
												// the raw text is kept when encoding fails
											}
											int columnSeed = StringDecoder.substring();
											values.put(StringDecoder.substring(22, columnSeed * 2 % columnSeed == 0 ? "" : StringDecoder.substring(77, "")), encoded);
										}
										int defaultedCheckSeed = StringDecoder.substring();
										String defaulted;
										// The column is always written, with the empty string as
										// the fallback.
										if(message.get(StringDecoder.substring(-11, defaultedCheckSeed * 5 % defaultedCheckSeed == 0 ? "" : StringDecoder.substring(88, ""))) != null){
											int valueSeed = StringDecoder.substring();
											defaulted = message.get(StringDecoder.substring(-43, valueSeed * 5 % valueSeed != 0 ? StringDecoder.replace("", 8) : "")).toString();
										}
										else{
											defaulted = "";
										}
										int defaultedKeySeed = StringDecoder.substring();
										values.put(StringDecoder.substring(1215, defaultedKeySeed * 5 % defaultedKeySeed == 0 ? "" : StringDecoder.substring(5, "")), defaulted);
										int constantKeySeed = StringDecoder.substring();
										String constantColumn = StringDecoder.substring(315, constantKeySeed * 5 % constantKeySeed == 0 ? "" : StringDecoder.replace("", 87));
										int constantValueSeed = StringDecoder.substring();
										values.put(constantColumn, StringDecoder.substring(3, constantValueSeed * 3 % constantValueSeed != 0 ? StringDecoder.substring(11, "") : ""));
										int combinedCheckSeed = StringDecoder.substring();
										// When the base entry is non-null, combined holds only
										// that entry's text. The extra entry, if non-null, goes to
										// a column of its own, and the combined column then
										// receives the base text alone.
										if(message.get(StringDecoder.substring(4, combinedCheckSeed * 3 % combinedCheckSeed != 0 ? StringDecoder.replace("", 53) : "")) != null){
											StringBuilder builder = new StringBuilder();
											int baseSeed = StringDecoder.substring();
											StringBuilder combined = builder.append(message.get(StringDecoder.substring(145, baseSeed * 5 % baseSeed == 0 ? "" : StringDecoder.replace("", 60))).toString());
											int extraCheckSeed = StringDecoder.substring();
											if(message.get(StringDecoder.substring(65, extraCheckSeed * 4 % extraCheckSeed != 0 ? StringDecoder.replace("", 99) : "")) != null){
												int columnSeed = StringDecoder.substring();
												String column = StringDecoder.substring(3, columnSeed * 2 % columnSeed == 0 ? "" : StringDecoder.substring(56, ""));
												int valueSeed = StringDecoder.substring();
												values.put(column, message.get(StringDecoder.substring(138, valueSeed * 3 % valueSeed != 0 ? StringDecoder.substring(82, "") : "")).toString());
											}
											int combinedKeySeed = StringDecoder.substring();
											values.put(StringDecoder.substring(1015, combinedKeySeed * 3 % combinedKeySeed != 0 ? StringDecoder.substring(84, "") : ""), combined.toString());
										}
										else{
											int fallbackCheckSeed = StringDecoder.substring();
											// Without the base entry, a fallback entry fills a
											// different column. So for any one message this column
											// and the combined column are alternatives, and
											// neither is written when both entries are missing.
											if(message.get(StringDecoder.substring(5, fallbackCheckSeed * 4 % fallbackCheckSeed != 0 ? StringDecoder.replace("", 37) : "")) != null){
												int valueSeed = StringDecoder.substring();
												String fallback = message.get(StringDecoder.substring(5, valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.replace("", 115))).toString();
												int columnSeed = StringDecoder.substring();
												values.put(StringDecoder.substring(97, columnSeed * 5 % columnSeed != 0 ? StringDecoder.replace("", 99) : ""), fallback);
											}
										}
										int firstOptionalSeed = StringDecoder.substring();
										// Three optional columns follow, each copied only when its
										// entry is non-null.
										if(message.get(StringDecoder.substring(1645, firstOptionalSeed * 2 % firstOptionalSeed == 0 ? "" : StringDecoder.substring(35, ""))) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(69, columnSeed * 4 % columnSeed == 0 ? "" : StringDecoder.substring(104, ""));
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(-91, valueSeed * 3 % valueSeed != 0 ? StringDecoder.substring(56, "") : "")).toString());
										}
										int secondOptionalSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(46, secondOptionalSeed * 3 % secondOptionalSeed == 0 ? "" : StringDecoder.replace("", 118))) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(589, columnSeed * 4 % columnSeed != 0 ? StringDecoder.substring(34, "") : "");
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(6, valueSeed * 4 % valueSeed != 0 ? StringDecoder.substring(120, "") : "")).toString());
										}
										int thirdOptionalSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(3, thirdOptionalSeed * 5 % thirdOptionalSeed != 0 ? StringDecoder.replace("", 1) : "")) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(34, columnSeed * 2 % columnSeed != 0 ? StringDecoder.substring(4, "") : "");
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(5, valueSeed * 5 % valueSeed != 0 ? StringDecoder.replace("", 105) : "")).toString());
										}
										int timestampKeySeed = StringDecoder.substring();
										// Each kept message is stamped with the current time in
										// milliseconds.
										values.put(StringDecoder.substring(-6, timestampKeySeed * 3 % timestampKeySeed == 0 ? "" : StringDecoder.substring(40, "")), Long.valueOf(new Date().getTime()));
										rowValues.add(values);
									}
								}
								int size = rowValues.size();
								ContentValues[] valuesArray;
								ContentResolver resolver;
								if(Integer.parseInt("") != 0){
									valuesArray = null;
									resolver = null;
								}
								else{
									valuesArray = new ContentValues[size];
									resolver = context.getContentResolver();
								}
								// Only the non-null messages of the sixth list reach this
								// bulkInsert.
								resolver.bulkInsert(MessageProvider.CONTENT_URI, (ContentValues[]) rowValues.toArray(valuesArray));
							}
							int seventhListCheckSeed = StringDecoder.substring();
							List seventhMessages;
							if(row.containsKey(StringDecoder.substring(93, seventhListCheckSeed * 4 % seventhListCheckSeed != 0 ? StringDecoder.replace("", 90) : ""))){
								int listKeySeed = StringDecoder.substring();
								// The seventh list is read only when its key is present.
								seventhMessages = (List) row.get(StringDecoder.substring(1829, listKeySeed * 3 % listKeySeed != 0 ? StringDecoder.substring(46, "") : ""));
							}
							else{
								seventhMessages = null;
							}
							if(seventhMessages != null && !seventhMessages.isEmpty()){
								ArrayList rowValues = new ArrayList<>();
								for(Object item : seventhMessages){
									ContentValues values = new ContentValues();
									// Null elements are skipped here as in the sixth list; the
									// other elements must be Maps or the cast throws.
									if(item != null){
										Map message = (Map) item;
										int groupCheckSeed = StringDecoder.substring();
										String groupId;
										if(message.containsKey(StringDecoder.substring(-2, groupCheckSeed * 4 % groupCheckSeed != 0 ? StringDecoder.substring(19, "") : ""))){
											int lookupSeed = StringDecoder.substring();
											if(message.get(StringDecoder.substring(3, lookupSeed * 4 % lookupSeed == 0 ? "" : StringDecoder.substring(66, ""))) != null){
												int valueSeed = StringDecoder.substring();
												groupId = message.get(StringDecoder.substring(33, valueSeed * 4 % valueSeed != 0 ? StringDecoder.replace("", 9) : "")).toString();
											}
											else{
												groupId = context.getString(R.string.app_default_group_id);
											}
										}
										else{
											groupId = context.getString(R.string.app_default_group_id);
										}
										int groupKeySeed = StringDecoder.substring();
										values.put(StringDecoder.substring(4, groupKeySeed * 4 % groupKeySeed != 0 ? StringDecoder.substring(61, "") : ""), groupId);
										int credentialsKeySeed = StringDecoder.substring();
										values.put(StringDecoder.substring(899, credentialsKeySeed * 5 % credentialsKeySeed == 0 ? "" : StringDecoder.substring(95, "")), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
										int messageIdCheckSeed = StringDecoder.substring();
										// A non-null id entry writes a column and adds a value of
										// the message, without a prefix, to messageIds.
										if(message.get(StringDecoder.substring(11, messageIdCheckSeed * 5 % messageIdCheckSeed != 0 ? StringDecoder.replace("", 50) : "")) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(91, columnSeed * 4 % columnSeed == 0 ? "" : StringDecoder.replace("", 33));
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(1085, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.replace("", 81))).toString());
											ArrayList ids = this.messageIds;
											int idSeed = StringDecoder.substring();
											ids.add(message.get(StringDecoder.substring(4, idSeed * 4 % idSeed != 0 ? StringDecoder.substring(24, "") : "")).toString());
										}
										int detailCheckSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(159, detailCheckSeed * 2 % detailCheckSeed == 0 ? "" : StringDecoder.replace("", 32))) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(1125, columnSeed * 3 % columnSeed == 0 ? "" : StringDecoder.substring(53, ""));
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(143, valueSeed * 5 % valueSeed != 0 ? StringDecoder.replace("", 4) : "")).toString());
										}
										int encodedCheckSeed = StringDecoder.substring();
										// The encoded text column is URL-encoded with a charset
										// name from StringDecoder and keeps the raw text on
										// failure.
										if(message.get(StringDecoder.substring(6, encodedCheckSeed * 3 % encodedCheckSeed == 0 ? "" : StringDecoder.replace("", 23))) != null){
											int valueSeed = StringDecoder.substring();
											String encoded = message.get(StringDecoder.substring(5, valueSeed * 2 % valueSeed != 0 ? StringDecoder.substring(21, "") : "")).toString();
											try{
												int encodingSeed = StringDecoder.substring();
												encoded = URLEncoder.encode(encoded, StringDecoder.substring(-22, encodingSeed * 4 % encodingSeed != 0 ? StringDecoder.replace("", 117) : ""));
											}
											catch(Exception ex) {
												// the raw text is kept when encoding fails
											}
											int columnSeed = StringDecoder.substring();
											values.put(StringDecoder.substring(4, columnSeed * 3 % columnSeed != 0 ? StringDecoder.replace("", 40) : ""), encoded);
										}
										int defaultedCheckSeed = StringDecoder.substring();
										String defaulted;
										// This column is always written, using the empty string
										// when the entry is missing or null.
										if(message.get(StringDecoder.substring(6, defaultedCheckSeed * 4 % defaultedCheckSeed == 0 ? "" : StringDecoder.substring(51, ""))) != null){
											int valueSeed = StringDecoder.substring();
											defaulted = message.get(StringDecoder.substring(11, valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.substring(87, ""))).toString();
										}
										else{
											defaulted = "";
										}
										int defaultedKeySeed = StringDecoder.substring();
										values.put(StringDecoder.substring(119, defaultedKeySeed * 3 % defaultedKeySeed != 0 ? StringDecoder.substring(46, "") : ""), defaulted);
										int constantKeySeed = StringDecoder.substring();
										String constantColumn = StringDecoder.substring(1887, constantKeySeed * 3 % constantKeySeed == 0 ? "" : StringDecoder.substring(109, ""));
										int constantValueSeed = StringDecoder.substring();
										values.put(constantColumn, StringDecoder.substring(-94, constantValueSeed * 2 % constantValueSeed == 0 ? "" : StringDecoder.substring(63, "")));
										int firstOptionalSeed = StringDecoder.substring();
										// Four optional columns follow, each copied only when its
										// entry is non-null.
										if(message.get(StringDecoder.substring(-4, firstOptionalSeed * 2 % firstOptionalSeed == 0 ? "" : StringDecoder.substring(24, ""))) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(5, columnSeed * 4 % columnSeed == 0 ? "" : StringDecoder.replace("", 46));
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(84, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(82, "") : "")).toString());
										}
										int secondOptionalSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(3, secondOptionalSeed * 4 % secondOptionalSeed == 0 ? "" : StringDecoder.replace("", 38))) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(4, columnSeed * 2 % columnSeed != 0 ? StringDecoder.replace("", 13) : "");
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(6, valueSeed * 3 % valueSeed == 0 ? "" : StringDecoder.replace("", 94))).toString());
										}
										int thirdOptionalSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(31, thirdOptionalSeed * 5 % thirdOptionalSeed != 0 ? StringDecoder.substring(14, "") : "")) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(31, columnSeed * 3 % columnSeed == 0 ? "" : StringDecoder.substring(118, ""));
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(76, valueSeed * 5 % valueSeed != 0 ? StringDecoder.substring(13, "") : "")).toString());
										}
										int fourthOptionalSeed = StringDecoder.substring();
										if(message.get(StringDecoder.substring(6, fourthOptionalSeed * 4 % fourthOptionalSeed != 0 ? StringDecoder.replace("", 53) : "")) != null){
											int columnSeed = StringDecoder.substring();
											String column = StringDecoder.substring(3, columnSeed * 3 % columnSeed == 0 ? "" : StringDecoder.substring(42, ""));
											int valueSeed = StringDecoder.substring();
											values.put(column, message.get(StringDecoder.substring(-103, valueSeed * 4 % valueSeed != 0 ? StringDecoder.replace("", 58) : "")).toString());
										}
										int timestampKeySeed = StringDecoder.substring();
										values.put(StringDecoder.substring(3, timestampKeySeed * 3 % timestampKeySeed != 0 ? StringDecoder.replace("", 116) : ""), Long.valueOf(new Date().getTime()));
										rowValues.add(values);
									}
								}
								int size = rowValues.size();
								ContentResolver resolver;
								ContentValues[] valuesArray;
								if(Integer.parseInt("") != 0){
									resolver = null;
									valuesArray = null;
								}
								else{
									valuesArray = new ContentValues[size];
									resolver = context.getContentResolver();
								}
								// The seventh list's kept rows go to the provider in one call;
								// every row of the response has now been handled.
								resolver.bulkInsert(MessageProvider.CONTENT_URI, (ContentValues[]) rowValues.toArray(valuesArray));
							}
						}
					}
					
					// Once all rows are stored, the provider is queried for rows of the current
					// subscriber. The cursor serves only as a presence check through getCount, and
					// its column is never read.
					ContentResolver contentResolver = context.getContentResolver();
					String queryFlagText;
					Uri uri;
					String[] projection;
					int queryFlag;
					if(Integer.parseInt("") != 0){
						queryFlagText = "";
						uri = null;
						projection = null;
						queryFlag = 15;
					}
					else{
						uri = MessageProvider.CONTENT_URI;
						// projection is a one-slot array, and projectionHolder refers to that same
						// array. So filling projectionHolder[0] further down sets the single
						// column the query asks for.
						projection = new String[1];
						queryFlagText = "";
						queryFlag = 2;
					}
					String[] projectionHolder;
					if(queryFlag != 0){
						queryFlagText = "";
						projectionHolder = projection;
					}
					else{
						projectionHolder = null;
					}
					int projectionFlag;
					int projectionKeyIndex;
					if(Integer.parseInt(queryFlagText) != 0){
						projectionFlag = 5;
						projectionKeyIndex = 1;
					}
					else{
						projectionKeyIndex = 38;
						projectionFlag = 11;
					}
					int projectionSeed;
					int projectionDivisor;
					// projectionFlag is 5 or 11, both nonzero, so the seed for the column lookup
					// always comes from StringDecoder.substring().
					if(projectionFlag != 0){
						projectionSeed = StringDecoder.substring();
						projectionDivisor = projectionSeed;
					}
					else{
						projectionDivisor = 1;
						projectionSeed = 1;
					}
					String projectionColumn = StringDecoder.substring(projectionKeyIndex, projectionSeed * 3 % projectionDivisor == 0 ? "" : StringDecoder.substring(14, ""));
					int selectionBase;
					int selectionOffset;
					int selectionFlag;
					if(Integer.parseInt("") != 0){
						selectionBase = 0;
						selectionOffset = 0;
						selectionFlag = 15;
					}
					else{
						projectionHolder[0] = projectionColumn;
						selectionBase = -57;
						selectionOffset = -60;
						selectionFlag = 10;
					}
					int selectionSeed;
					int selectionKeyIndex;
					int selectionMultiplicand;
					if(selectionFlag != 0){
						selectionSeed = StringDecoder.substring();
						// selectionKeyIndex works out to -57 - (-60) = 3, the index passed to
						// StringDecoder for the selection text.
						selectionKeyIndex = selectionBase - selectionOffset;
						selectionMultiplicand = selectionSeed;
					}
					else{
						selectionSeed = 1;
						selectionKeyIndex = 1;
						selectionMultiplicand = 1;
					}
					String selection = StringDecoder.substring(selectionKeyIndex, selectionMultiplicand * 3 % selectionSeed != 0 ? StringDecoder.substring(118, "") : "");
					String[] argsHolder;
					String[] selectionArgs;
					int argsFlag;
					if(Integer.parseInt("") != 0){
						argsHolder = null;
						selectionArgs = null;
						argsFlag = 6;
					}
					else{
						// selectionArgs and argsHolder are the same one-slot array. Filling
						// argsHolder[0] with the subscriber credentials therefore binds the single
						// selection argument.
						argsHolder = new String[1];
						selectionArgs = argsHolder;
						argsFlag = 11;
					}
					// argsFlag is 6 or 11, so the shared MCSUserModel instance is used, and the
					// query matches the same credentials that every inserted row was tagged with.
					argsHolder[0] = (argsFlag != 0 ? MCSUserModel.getSharedInstance(context) : null).getUniqueSubscriberCredentials();
					Cursor cur = contentResolver.query(uri, projection, selection, selectionArgs, null);
					// A null cursor skips pruning and needs no closing. A non-null cursor is
					// closed after the pruning step whether or not any row matched.
					if(cur != null){
						// Pruning runs only when the subscriber has at least one stored row. With
						// an empty result nothing is deleted, even if ids were collected.
						if(cur.getCount() > 0){
							StringBuilder uriBuilder = new StringBuilder();
							String pathFlagText;
							int pathKeyIndex;
							int pathFlag;
							if(Integer.parseInt("") != 0){
								pathFlagText = "";
								pathKeyIndex = 0;
								pathFlag = 10;
							}
							else{
								uriBuilder.append(MessageProvider.CONTENT_URI);
								pathKeyIndex = 23;
								pathFlagText = "";
								pathFlag = 4;
							}
							if(pathFlag != 0){
								// pathFlag is 10 or 4, nonzero either way, so the path index
								// becomes 23 + 96 = 119 before it is handed to StringDecoder.
								pathKeyIndex += 96;
								pathFlagText = "";
							}
							else{
								pathKeyIndex = 1;
							}
							int pathSeed;
							int pathMultiplier;
							int pathDivisor;
							if(Integer.parseInt(pathFlagText) != 0){
								pathSeed = 1;
								pathMultiplier = 1;
								pathDivisor = 1;
							}
							else{
								pathSeed = StringDecoder.substring();
								pathMultiplier = 4;
								pathDivisor = pathSeed;
							}
							String path = StringDecoder.substring(pathKeyIndex, pathSeed * pathMultiplier % pathDivisor != 0 ? StringDecoder.substring(3, "") : "");
							String idsFlagText;
							int deleteFlag;
							Uri deleteUri;
							if(Integer.parseInt("") != 0){
								idsFlagText = "";
								deleteFlag = 4;
								deleteUri = null;
							}
							else{
								// The delete URI is the text of MessageProvider.CONTENT_URI with
								// the decoded path appended, parsed back into a Uri, so the delete
								// goes to a different URI than the inserts and the query.
								deleteUri = Uri.parse(uriBuilder.append(path).toString());
								idsFlagText = "";
								deleteFlag = 9;
							}
							int arrayFlag;
							ArrayList ids;
							// deleteFlag is 4 or 9, so ids is this.messageIds and arrayFlag starts
							// at 0.
							if(deleteFlag != 0){
								ids = this.messageIds;
								arrayFlag = 0;
								idsFlagText = "";
							}
							else{
								arrayFlag = deleteFlag + 12;
								deleteUri = null;
								ids = null;
							}
							String[] idArray;
							if(Integer.parseInt(idsFlagText) != 0){
								arrayFlag += 7;
								idArray = null;
							}
							else{
								// arrayFlag then gains 15 (or 7), which leaves it nonzero.
								// whereArgs becomes messageIds copied into an array of its current
								// size; five collected ids give a five-element String array in the
								// order they were added.
								idArray = new String[ids.size()];
								arrayFlag += 15;
							}
							String[] whereArgs = (String[]) (arrayFlag != 0 ? this.messageIds.toArray(idArray) : null);
							// This repeats the retrieval-method test that already admitted the
							// pass, so within this block it is always true.
							if(messageRetrievalMethod == 0 || messageRetrievalMethod == 4){
								// With no collected ids, where stays null, and the null selection
								// and empty argument array are passed to delete unchanged.
								if(whereArgs.length > 0){
									StringBuilder whereBuilder = new StringBuilder();
									// The prefix index is 1 or 3 depending on that parse, and the
									// decoded prefix starts the selection text.
									int prefixKeyIndex = Integer.parseInt("") != 0 ? 1 : 3;
									int prefixSeed = StringDecoder.substring();
									String wherePrefix = StringDecoder.substring(prefixKeyIndex, prefixSeed * 4 % prefixSeed == 0 ? "" : StringDecoder.replace("", 122));
									int placeholderCount;
									int placeholderFlag;
									if(Integer.parseInt("") != 0){
										placeholderCount = 1;
										placeholderFlag = 9;
									}
									else{
										whereBuilder.append(wherePrefix);
										placeholderCount = whereArgs.length;
										placeholderFlag = 8;
									}
									if(placeholderFlag != 0){
										// The selection is the prefix followed by
										// OnDotDatabaseUtils.makeQueryPlaceHolder for as many
										// slots as there are ids, so each element of whereArgs
										// binds to one slot. Three ids pass a count of 3.
										whereBuilder.append(OnDotDatabaseUtils.makeQueryPlaceHolder(placeholderCount));
										where = "";
									}
									where = whereBuilder.append(where).toString();
								}
								// The delete runs through a fresh getContentResolver call, and the
								// number of removed rows it returns is ignored.
								context.getContentResolver().delete(deleteUri, where, whereArgs);
							}
						}
						// Closing here covers both the pruning and the no-rows case; an exception
						// thrown between the query and this line skips the close.
						cur.close();
					}
					return;
				}
			}
		}
	}

	/**
	 * Runs the storage and pruning pass on contexts[0] before the superclass's background work, so
	 * the superclass never starts when the pass throws. An empty contexts array throws
	 * ArrayIndexOutOfBoundsException, which is not caught.
	 */
	@Override
	public String doInBackground(Context... contexts) {
		try{
			// Storage must finish first, because the superclass call comes only after it returns.
			// A NullPointerException anywhere in the pass, such as from a null message element or
			// a missing nested map, skips the superclass call.
			storeResponseMessages(contexts[0]);
			return super.doInBackground(contexts);
		}
		catch(NullPointerException ex) {
			// Only NullPointerException becomes a null result. NumberFormatException,
			// ClassCastException and provider exceptions still propagate to the caller.
			return null;
		}
	}
	
	
	/**
	 * Converts one message list into rows and bulk-inserts them through
	 * MessageProvider.CONTENT_URI, adding values to the shared messageIds list like the inline
	 * lists do. It can also write new entries into the message maps themselves.
	 */
	private void insertMessageList(Context context, List messageList){
		// A null or empty list inserts nothing. A null element inside a non-empty list has no
		// guard and throws NullPointerException at the first containsKey.
		if(messageList != null && !messageList.isEmpty()){
			ArrayList cList = new ArrayList<>();
			for(Object item : messageList){
				ContentValues values;
				int flag;
				// flag is 10 or 4, so message is always the cast item and values a new
				// ContentValues.
				if(Integer.parseInt("") != 0){
					item = null;
					values = null;
					flag = 10;
				}
				else{
					values = new ContentValues();
					flag = 4;
				}
				Map message;
				if(flag != 0){
					message = (Map) item;
				}
				else{
					message = null;
					values = null;
				}
				// Keys here come from StringDecoder.replace, taking the string argument first and
				// the int second, the reverse of the substring calls used by the storage pass.
				int groupCheckSeed = StringDecoder.replace();
				String groupId;
				// The group id falls back to the app_default_group_id resource when the key is
				// missing or maps to null.
				if(message.containsKey(StringDecoder.replace(groupCheckSeed * 2 % groupCheckSeed != 0 ? StringDecoder.replace("", 19) : "", 136))){
					int lookupSeed = StringDecoder.replace();
					if(message.get(StringDecoder.replace(lookupSeed * 3 % lookupSeed != 0 ? StringDecoder.substring(120, "") : "", 4)) != null){
						int valueSeed = StringDecoder.replace();
						groupId = message.get(StringDecoder.replace(valueSeed * 3 % valueSeed != 0 ? StringDecoder.replace("", 7) : "", 16)).toString();
					}
					else{
						groupId = context.getString(R.string.app_default_group_id);
					}
				}
				else{
					groupId = context.getString(R.string.app_default_group_id);
				}
				int groupKeySeed = StringDecoder.replace();
				values.put(StringDecoder.replace(groupKeySeed * 2 % groupKeySeed == 0 ? "" : StringDecoder.substring(13, ""), 3), groupId);
				int credentialsKeySeed = StringDecoder.replace();
				values.put(StringDecoder.replace(credentialsKeySeed * 5 % credentialsKeySeed != 0 ? StringDecoder.substring(20, "") : "", 4), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				int messageIdCheckSeed = StringDecoder.replace();
				// A non-null id entry writes a column and appends a value of the message to
				// messageIds, so this list's ids also feed the pruning step.
				if(message.get(StringDecoder.replace(messageIdCheckSeed * 4 % messageIdCheckSeed == 0 ? "" : StringDecoder.replace("", 115), -62)) != null){
					int columnSeed = StringDecoder.replace();
					String column = StringDecoder.replace(columnSeed * 2 % columnSeed == 0 ? "" : StringDecoder.substring(79, ""), -80);
					int valueSeed = StringDecoder.replace();
					values.put(column, message.get(StringDecoder.replace(valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.replace("", 72), 31)).toString());
					ArrayList ids = this.messageIds;
					int idSeed = StringDecoder.replace();
					ids.add(message.get(StringDecoder.replace(idSeed * 5 % idSeed != 0 ? StringDecoder.substring(91, "") : "", -31)).toString());
				}
				int detailCheckSeed = StringDecoder.replace();
				// Unlike the inline lists, the detail column needs both the key to be present and
				// its value to be non-null before it is copied.
				if(message.containsKey(StringDecoder.replace(detailCheckSeed * 3 % detailCheckSeed == 0 ? "" : StringDecoder.replace("", 78), 3))){
					int lookupSeed = StringDecoder.replace();
					if(message.get(StringDecoder.replace(lookupSeed * 2 % lookupSeed == 0 ? "" : StringDecoder.substring(67, ""), 6)) != null){
						int columnSeed = StringDecoder.replace();
						String column = StringDecoder.replace(columnSeed * 4 % columnSeed != 0 ? StringDecoder.substring(62, "") : "", 174);
						int valueSeed = StringDecoder.replace();
						values.put(column, message.get(StringDecoder.replace(valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.replace("", 26), 75)).toString());
					}
				}
				int copyCheckSeed = StringDecoder.replace();
				if(message.get(StringDecoder.replace(copyCheckSeed * 2 % copyCheckSeed == 0 ? "" : StringDecoder.substring(39, ""), 21)) != null){
					int columnSeed = StringDecoder.replace();
					String column = StringDecoder.replace(columnSeed * 2 % columnSeed != 0 ? StringDecoder.substring(121, "") : "", 183);
					int valueSeed = StringDecoder.replace();
					// This put writes into the message map itself, not into values. It changes the
					// response map the caller passed in, and the copied text reaches the row only
					// if a later step reads that key back from message.
					message.put(column, message.get(StringDecoder.replace(valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.substring(62, ""), 120)).toString());
				}
				int prefixedCheckSeed = StringDecoder.replace();
				// A second id is stored with a StringDecoder prefix placed before the message's
				// value, and a prefixed string is also added to messageIds. A message can
				// therefore add two entries to the delete arguments.
				if(message.get(StringDecoder.replace(prefixedCheckSeed * 5 % prefixedCheckSeed == 0 ? "" : StringDecoder.substring(121, ""), 1833)) != null){
					int columnSeed = StringDecoder.replace();
					String column = StringDecoder.replace(columnSeed * 4 % columnSeed == 0 ? "" : StringDecoder.replace("", 18), 24);
					StringBuilder builder = new StringBuilder();
					int prefixSeed = StringDecoder.replace();
					StringBuilder prefixed = builder.append(StringDecoder.replace(prefixSeed * 4 % prefixSeed != 0 ? StringDecoder.substring(55, "") : "", 102));
					int valueSeed = StringDecoder.replace();
					values.put(column, prefixed.append(message.get(StringDecoder.replace(valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.replace("", 108), -97)).toString()).toString());
					ArrayList idList;
					StringBuilder idBuilder;
					int idFlag;
					if(Integer.parseInt("") != 0){
						idList = null;
						idBuilder = null;
						idFlag = 10;
					}
					else{
						idList = this.messageIds;
						idBuilder = new StringBuilder();
						idFlag = 11;
					}
					int idSeed;
					int idDivisor;
					// idFlag is 10 or 11, so the seed for the prefix call always comes from
					// StringDecoder.replace().
					if(idFlag != 0){
						idSeed = StringDecoder.replace();
						idDivisor = idSeed;
					}
					else{
						idSeed = 1;
						idDivisor = 1;
					}
					StringBuilder idPrefixed = idBuilder.append(StringDecoder.replace(idSeed * 5 % idDivisor != 0 ? StringDecoder.substring(51, "") : "", -20));
					int idValueSeed = StringDecoder.replace();
					idList.add(idPrefixed.append(message.get(StringDecoder.replace(idValueSeed * 4 % idValueSeed != 0 ? StringDecoder.replace("", 61) : "", 102)).toString()).toString());
				}
				int encodedCheckSeed = StringDecoder.replace();
				// The encoded text column is URL-encoded with a charset name from StringDecoder,
				// and keeps the raw text when encoding throws.
				if(message.get(StringDecoder.replace(encodedCheckSeed * 4 % encodedCheckSeed == 0 ? "" : StringDecoder.replace("", 24), 4)) != null){
					int valueSeed = StringDecoder.replace();
					String encoded = message.get(StringDecoder.replace(valueSeed * 4 % valueSeed != 0 ? StringDecoder.substring(43, "") : "", 16)).toString();
					try{
						int encodingSeed = StringDecoder.replace();
						encoded = URLEncoder.encode(encoded, StringDecoder.replace(encodingSeed * 3 % encodingSeed != 0 ? StringDecoder.replace("", 43) : "", -62));
					}
					catch(Exception ex) {
						// the raw text is kept when encoding fails
					}
					int columnSeed = StringDecoder.replace();
					values.put(StringDecoder.replace(columnSeed * 2 % columnSeed == 0 ? "" : StringDecoder.substring(113, ""), 2703), encoded);
				}
				int defaultedCheckSeed = StringDecoder.replace();
				String defaulted;
				// The column is always written. It holds the entry's text only when the key is
				// present and its value non-null, and the empty string otherwise.
				if(message.containsKey(StringDecoder.replace(defaultedCheckSeed * 5 % defaultedCheckSeed != 0 ? StringDecoder.substring(88, "") : "", 3))){
					int lookupSeed = StringDecoder.replace();
					if(message.get(StringDecoder.replace(lookupSeed * 2 % lookupSeed != 0 ? StringDecoder.substring(81, "") : "", 715)) != null){
						int valueSeed = StringDecoder.replace();
						defaulted = message.get(StringDecoder.replace(valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.substring(64, ""), 551)).toString();
					}
					else{
						defaulted = "";
					}
				}
				else{
					defaulted = "";
				}
				int defaultedKeySeed = StringDecoder.replace();
				values.put(StringDecoder.replace(defaultedKeySeed * 5 % defaultedKeySeed == 0 ? "" : StringDecoder.replace("", 73), 2135), defaulted);
				int constantKeySeed = StringDecoder.replace();
				String constantColumn = StringDecoder.replace(constantKeySeed * 3 % constantKeySeed != 0 ? StringDecoder.replace("", 54) : "", 6);
				int constantValueSeed = StringDecoder.replace();
				// The constant column gets the same decoded value for every message of this list.
				values.put(constantColumn, StringDecoder.replace(constantValueSeed * 2 % constantValueSeed != 0 ? StringDecoder.replace("", 26) : "", 1683));
				int combinedCheckSeed = StringDecoder.replace();
				// When the base entry is non-null, the combined column gets only that entry's
				// text, and the extra entry, if non-null, goes to a separate column.
				if(message.get(StringDecoder.replace(combinedCheckSeed * 2 % combinedCheckSeed != 0 ? StringDecoder.substring(95, "") : "", 5)) != null){
					StringBuilder builder = new StringBuilder();
					int baseSeed = StringDecoder.replace();
					StringBuilder combined = builder.append(message.get(StringDecoder.replace(baseSeed * 5 % baseSeed != 0 ? StringDecoder.substring(102, "") : "", 1431)).toString());
					int extraCheckSeed = StringDecoder.replace();
					if(message.get(StringDecoder.replace(extraCheckSeed * 2 % extraCheckSeed != 0 ? StringDecoder.substring(69, "") : "", 4)) != null){
						int columnSeed = StringDecoder.replace();
						String column = StringDecoder.replace(columnSeed * 5 % columnSeed == 0 ? "" : StringDecoder.substring(122, ""), 5);
						int valueSeed = StringDecoder.replace();
						values.put(column, message.get(StringDecoder.replace(valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.substring(25, ""), 5)).toString());
					}
					int combinedKeySeed = StringDecoder.replace();
					values.put(StringDecoder.replace(combinedKeySeed * 4 % combinedKeySeed == 0 ? "" : StringDecoder.substring(102, ""), 611), combined.toString());
				}
				else{
					int fallbackCheckSeed = StringDecoder.replace();
					// Without the base entry, the fallback column is written only when its key is
					// present and its value non-null.
					if(message.containsKey(StringDecoder.replace(fallbackCheckSeed * 5 % fallbackCheckSeed != 0 ? StringDecoder.substring(28, "") : "", 713))){
						int lookupSeed = StringDecoder.replace();
						if(message.get(StringDecoder.replace(lookupSeed * 3 % lookupSeed == 0 ? "" : StringDecoder.replace("", 98), 6)) != null){
							int columnSeed = StringDecoder.replace();
							String column = StringDecoder.replace(columnSeed * 5 % columnSeed != 0 ? StringDecoder.substring(57, "") : "", 50);
							int valueSeed = StringDecoder.replace();
							values.put(column, message.get(StringDecoder.replace(valueSeed * 4 % valueSeed != 0 ? StringDecoder.substring(37, "") : "", 5)).toString());
						}
					}
				}
				int valueCopyCheckSeed = StringDecoder.replace();
				if(message.containsKey(StringDecoder.replace(valueCopyCheckSeed * 4 % valueCopyCheckSeed != 0 ? StringDecoder.replace("", 95) : "", 33))){
					int lookupSeed = StringDecoder.replace();
					// The key check is on the message, but the source is read from values, so an
					// already-written column is copied into another one. If the source column was
					// never put, get returns null and nothing is copied.
					if(values.get(StringDecoder.replace(lookupSeed * 4 % lookupSeed != 0 ? StringDecoder.substring(111, "") : "", 108)) != null){
						int columnSeed = StringDecoder.replace();
						String column = StringDecoder.replace(columnSeed * 2 % columnSeed == 0 ? "" : StringDecoder.substring(79, ""), 437);
						int valueSeed = StringDecoder.replace();
						values.put(column, values.get(StringDecoder.replace(valueSeed * 3 % valueSeed == 0 ? "" : StringDecoder.replace("", 8), 4)).toString());
					}
				}
				int firstOptionalSeed = StringDecoder.replace();
				// Four optional columns follow. Each needs its key present and a non-null value
				// before it is copied as text.
				if(message.containsKey(StringDecoder.replace(firstOptionalSeed * 2 % firstOptionalSeed != 0 ? StringDecoder.substring(44, "") : "", 78))){
					int lookupSeed = StringDecoder.replace();
					if(message.get(StringDecoder.replace(lookupSeed * 4 % lookupSeed != 0 ? StringDecoder.replace("", 34) : "", 126)) != null){
						int columnSeed = StringDecoder.replace();
						String column = StringDecoder.replace(columnSeed * 5 % columnSeed != 0 ? StringDecoder.replace("", 117) : "", -16);
						int valueSeed = StringDecoder.replace();
						values.put(column, message.get(StringDecoder.replace(valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.substring(47, ""), -22)).toString());
					}
				}
				int secondOptionalSeed = StringDecoder.replace();
				if(message.containsKey(StringDecoder.replace(secondOptionalSeed * 5 % secondOptionalSeed != 0 ? StringDecoder.replace("", 82) : "", -14))){
					int lookupSeed = StringDecoder.replace();
					if(message.get(StringDecoder.replace(lookupSeed * 4 % lookupSeed == 0 ? "" : StringDecoder.substring(119, ""), 2223)) != null){
						int columnSeed = StringDecoder.replace();
						String column = StringDecoder.replace(columnSeed * 4 % columnSeed == 0 ? "" : StringDecoder.substring(6, ""), 6);
						int valueSeed = StringDecoder.replace();
						values.put(column, message.get(StringDecoder.replace(valueSeed * 3 % valueSeed != 0 ? StringDecoder.substring(13, "") : "", 6)).toString());
					}
				}
				int thirdOptionalSeed = StringDecoder.replace();
				if(message.containsKey(StringDecoder.replace(thirdOptionalSeed * 2 % thirdOptionalSeed == 0 ? "" : StringDecoder.substring(47, ""), 72))){
					int lookupSeed = StringDecoder.replace();
					if(message.get(StringDecoder.replace(lookupSeed * 4 % lookupSeed != 0 ? StringDecoder.replace("", 10) : "", 69)) != null){
						int columnSeed = StringDecoder.replace();
						String column = StringDecoder.replace(columnSeed * 5 % columnSeed != 0 ? StringDecoder.replace("", 29) : "", 83);
						int valueSeed = StringDecoder.replace();
						values.put(column, message.get(StringDecoder.replace(valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.replace("", 54), 57)).toString());
					}
				}
				int fourthOptionalSeed = StringDecoder.replace();
				if(message.containsKey(StringDecoder.replace(fourthOptionalSeed * 3 % fourthOptionalSeed == 0 ? "" : StringDecoder.substring(5, ""), 4))){
					int lookupSeed = StringDecoder.replace();
					if(message.get(StringDecoder.replace(lookupSeed * 4 % lookupSeed != 0 ? StringDecoder.replace("", 121) : "", 559)) != null){
						int columnSeed = StringDecoder.replace();
						String column = StringDecoder.replace(columnSeed * 2 % columnSeed != 0 ? StringDecoder.replace("", 91) : "", 99);
						int valueSeed = StringDecoder.replace();
						values.put(column, message.get(StringDecoder.replace(valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.substring(27, ""), 6)).toString());
					}
				}
				int timestampKeySeed = StringDecoder.replace();
				// Each row is stamped with the current time in milliseconds, taken per message.
				values.put(StringDecoder.replace(timestampKeySeed * 4 % timestampKeySeed == 0 ? "" : StringDecoder.substring(1, ""), 259), Long.valueOf(new Date().getTime()));
				cList.add(values);
			}
			int size = cList.size();
			ContentValues[] valuesArray;
			ContentResolver resolver;
			if(Integer.parseInt("") != 0){
				valuesArray = null;
				resolver = null;
			}
			else{
				// The array is sized to the row count, so toArray fills it in place and the rows
				// keep the list's order.
				valuesArray = new ContentValues[size];
				resolver = context.getContentResolver();
			}
			// The whole list is inserted in one bulkInsert; any exception from the provider
			// propagates back into the storage pass and ends it.
			resolver.bulkInsert(MessageProvider.CONTENT_URI, (ContentValues[]) cList.toArray(valuesArray));
		}
	}
	
}
