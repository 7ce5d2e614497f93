/*
 * Saves one customer-info response into a content provider as a background task. doInBackground
 * runs saveCustomerInfo with the first Context and then hands over to the superclass's
 * doInBackground; any exception makes it return null. saveCustomerInfo reads a status code from a
 * nested map in responseData and goes on only when it parses to 0. It then walks a list of entry
 * maps and builds one ContentValues row. The row holds the subscriber credentials, the first
 * detail id it finds, and three collected lists written as JSON with Gson. It inserts that row
 * through the ContentResolver at CustomerInfoChannelProvider.CONTENT_URI.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.CustomerInfoChannelProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerInfoListOperation extends OndotDatabaseAsync
{
	/**
	 * Turns text into an int and gives -1 when parsing throws for any reason. For example, "12"
	 * gives 12, while "abc" or null gives -1. Callers can then treat -1 as "no usable status".
	 */
	private Integer parseIntOrMinusOne(String intString) {
		try {
			return Integer.parseInt(intString);
		} catch(Exception e) {
			return -1;
		}
	}

	/**
	 * Only stores the arguments in the inherited fields. saveCustomerInfo later reads responseData
	 * and does nothing when it is null.
	 */
	public CustomerInfoListOperation(String endPoint, Map<String, Object> requestParams, Map<String, Object> responseData, ConnectorResponseListener listener)
	{
		this.requestParams = requestParams;
		this.responseData = responseData;
		this.listener = listener;
		this.endpoint = endPoint;
	}

	/**
	 * The save must finish before the superclass runs, so anything it does afterwards sees the row
	 * already inserted. An exception in either step is caught here and turns into a null result.
	 */
	@Override
	public String doInBackground(Context... params) {
		try{
			saveCustomerInfo(params[0]);
			return super.doInBackground(params);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * The casts are unchecked because the response is a raw Map tree, so each nested map or list
	 * is assumed to have the expected type. A value of another type would throw
	 * ClassCastException, and doInBackground's catch absorbs it.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private void saveCustomerInfo(Context context) {

		Map responseMap = this.responseData;
		if(responseMap != null)
		{
			String flagText = "";
			int statusFlag = Integer.parseInt("");
			int listSwitch = 11;
			int statusSwitch;
			int statusKeySeed;
			if (statusFlag != 0)
			{
				statusSwitch = 11;
				statusKeySeed = 1;
			}
			else
			{
				statusSwitch = 6;
				statusKeySeed = 6;
			}
			int statusCheck;
			int statusDivisor;
			if (statusSwitch != 0)
			{
				statusCheck = StringDecoder.substring();
				statusDivisor = statusCheck;
			}
			else
			{
				statusCheck = 1;
				statusDivisor = 1;
			}
			int statusIdentifier;
			// The status is read only when responseData contains this top-level key. Otherwise
			// statusIdentifier becomes -1, and the status check below ends the method without
			// writing anything.
			if (responseMap.containsKey(StringDecoder.substring(statusKeySeed, statusCheck * 4 % statusDivisor != 0 ? StringDecoder.substring(2, "") : "")))
			{
				Map statusSource = this.responseData;
				int mapSwitch;
				int mapKeySeed;
				if (Integer.parseInt("") != 0)
				{
					mapSwitch = 14;
					mapKeySeed = 1;
				}
				else
				{
					mapKeySeed = 86;
					mapSwitch = 3;
				}
				int mapCheck;
				int mapDivisor;
				if (mapSwitch != 0)
				{
					mapCheck = StringDecoder.substring();
					mapDivisor = mapCheck;
				}
				else
				{
					mapCheck = 1;
					mapDivisor = 1;
				}
				Map subscriberStatusMap = (Map) statusSource.get(StringDecoder.substring(mapKeySeed, mapCheck * 2 % mapDivisor != 0 ? StringDecoder.substring(32, "") : ""));
				int codeCheck = StringDecoder.substring();
				// The nested value is converted with toString and parsed by parseIntOrMinusOne.
				// Non-numeric text therefore becomes -1 and is rejected in the same way as a
				// missing key.
				statusIdentifier = parseIntOrMinusOne(subscriberStatusMap.get(StringDecoder.substring(-71, codeCheck * 5 % codeCheck != 0 ? StringDecoder.replace("", 4) : ""))
						.toString());
			}
			else
			{
				statusIdentifier = -1;
			}
			// Only a response with status 0 is stored
			if(statusIdentifier != 0)
			{
				return;
			}

			Map listSource = this.responseData;
			int listKeySeed;
			if (Integer.parseInt("") != 0)
			{
				listSwitch = 4;
				listKeySeed = 1;
			}
			else
			{
				listKeySeed = 185;
			}
			int listCheck;
			int listFactor;
			int listDivisor;
			if (listSwitch != 0)
			{
				listCheck = StringDecoder.substring();
				listFactor = 3;
				listDivisor = listCheck;
			}
			else
			{
				listCheck = 1;
				listDivisor = 1;
				listFactor = 1;
			}
			// This key selects the list of entry maps in responseData. Each element of that list
			// is handled by the loop below.
			String listKey = StringDecoder.substring(listKeySeed, listCheck * listFactor % listDivisor == 0 ? "" : StringDecoder.replace("", 119));
			int listFlag = Integer.parseInt("");
			ContentValues values = null;
			int gsonSwitch;
			List entries;
			if (listFlag != 0)
			{
				gsonSwitch = 8;
				entries = null;
			}
			else
			{
				entries = (ArrayList) listSource.get(listKey);
				gsonSwitch = 15;
			}

			Gson gson;
			if (gsonSwitch != 0)
			{
				gson = new Gson();
			}
			else
			{
				gson = null;
			}

			// An empty entry list skips the whole block, so no row is inserted at all.
			if(!entries.isEmpty())
			{
				ArrayList directEntries = new ArrayList<>();
				String nextFlagText;
				int entrySwitch;
				ArrayList firstNestedEntries;
				if (Integer.parseInt("") != 0)
				{
					nextFlagText = "";
					entrySwitch = 9;
					firstNestedEntries = null;
				}
				else
				{
					// The swaps here and in the next branch leave three separate lists. The first
					// empty list becomes firstNestedEntries, the second becomes
					// secondNestedEntries, and a third new list ends up in directEntries. Each
					// list fills from a different part of the entries and goes into its own
					// column.
					ArrayList createdList = new ArrayList<>();
					nextFlagText = "";
					firstNestedEntries = directEntries;
					directEntries = createdList;
					entrySwitch = 2;
				}
				ArrayList secondNestedEntries;
				if (entrySwitch != 0)
				{
					ArrayList createdList = new ArrayList<>();
					secondNestedEntries = directEntries;
					directEntries = createdList;
				}
				else
				{
					secondNestedEntries = null;
					flagText = nextFlagText;
				}
				if (Integer.parseInt(flagText) != 0)
				{
					directEntries = null;
				}
				else
				{
					values = new ContentValues();
				}
				// Set once the first entry's detail value has been stored
				int detailFound = 0;
				// Null elements are skipped. Every other element is cast to a Map, and its values
				// are merged into the single shared ContentValues row.
				for(Object entry : entries)
				{
					if(entry != null)
					{
						Map entryMap = (Map) entry;
						int subscriberKeyCheck = StringDecoder.substring();
						// This key is written once per entry with the same credentials, so the
						// later puts only overwrite it with an equal value.
						values.put(StringDecoder.substring(-11, subscriberKeyCheck * 3 % subscriberKeyCheck != 0 ? StringDecoder.substring(22, "") : ""),
								MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
						if (detailFound == 0)
						{
							int detailKeyCheck = StringDecoder.substring();
							// The detail is looked up only until one entry yields a non-null id.
							// It needs the key present, a non-null nested map, and a non-null id
							// inside that map, checked in that order so the casts and the toString
							// never see a missing value. After the first success, later entries'
							// details are ignored.
							if (entryMap.containsKey(StringDecoder.substring(6, detailKeyCheck * 4 % detailKeyCheck == 0 ? "" : StringDecoder.replace("", 45))))
							{
								int detailValueCheck = StringDecoder.substring();
								if (entryMap.get(StringDecoder.substring(1107, detailValueCheck * 5 % detailValueCheck != 0 ? StringDecoder.substring(24, "") : "")) != null)
								{
									int detailMapCheck = StringDecoder.substring();
									Map detailMap = (Map) entryMap.get(StringDecoder.substring(-27, detailMapCheck * 2 % detailMapCheck == 0 ? "" : StringDecoder.replace("", 104)));
									int idKeyCheck = StringDecoder.substring();
									if (detailMap.containsKey(StringDecoder.substring(2067, idKeyCheck * 3 % idKeyCheck == 0 ? "" : StringDecoder.replace("", 34))))
									{
										int idValueCheck = StringDecoder.substring();
										if (detailMap.get(StringDecoder.substring(23, idValueCheck * 3 % idValueCheck == 0 ? "" : StringDecoder.substring(22, ""))) != null)
										{
											int columnKeyCheck = StringDecoder.substring();
											String columnKey = StringDecoder.substring(5, columnKeyCheck * 2 % columnKeyCheck != 0 ? StringDecoder.substring(27, "") : "");
											int idCheck = StringDecoder.substring();
											values.put(columnKey,
													detailMap.get(StringDecoder.substring(-72, idCheck * 2 % idCheck != 0 ? StringDecoder.substring(87, "") : "")).toString());
											detailFound = 1;
										}
									}
								}
							}
						}
						int groupKeyCheck = StringDecoder.substring();
						// The group map can feed both nested lists from one entry. Each list's
						// values are appended only when its key is present and non-null, so across
						// all entries the lists collect in entry order.
						if (entryMap.containsKey(StringDecoder.substring(3, groupKeyCheck * 3 % groupKeyCheck == 0 ? "" : StringDecoder.substring(31, ""))))
						{
							int groupValueCheck = StringDecoder.substring();
							if (entryMap.get(StringDecoder.substring(1715, groupValueCheck * 4 % groupValueCheck != 0 ? StringDecoder.substring(26, "") : "")) != null)
							{
								int groupMapCheck = StringDecoder.substring();
								Map groupMap = (Map) entryMap.get(StringDecoder.substring(126, groupMapCheck * 2 % groupMapCheck != 0 ? StringDecoder.substring(114, "") : ""));
								int firstKeyCheck = StringDecoder.substring();
								if (groupMap.containsKey(StringDecoder.substring(110, firstKeyCheck * 3 % firstKeyCheck == 0 ? "" : StringDecoder.replace("", 12))))
								{
									int firstValueCheck = StringDecoder.substring();
									if (groupMap.get(StringDecoder.substring(495, firstValueCheck * 4 % firstValueCheck == 0 ? "" : StringDecoder.substring(34, ""))) != null)
									{
										int firstListCheck = StringDecoder.substring();
										firstNestedEntries.addAll((List) groupMap.get(StringDecoder.substring(-27, firstListCheck * 5 % firstListCheck == 0 ? "" : StringDecoder.substring(50, ""))));
									}
								}
								int secondKeyCheck = StringDecoder.substring();
								if (groupMap.containsKey(StringDecoder.substring(-53, secondKeyCheck * 2 % secondKeyCheck == 0 ? "" : StringDecoder.replace("", 76))))
								{
									int secondValueCheck = StringDecoder.substring();
									if (groupMap.get(StringDecoder.substring(1175, secondValueCheck * 4 % secondValueCheck == 0 ? "" : StringDecoder.substring(93, ""))) != null)
									{
										int secondListCheck = StringDecoder.substring();
										secondNestedEntries.addAll((List) groupMap.get(StringDecoder.substring(5, secondListCheck * 5 % secondListCheck != 0 ? StringDecoder.replace("", 10) : "")));
									}
								}
							}
						}
						int directKeyCheck = StringDecoder.substring();
						// The entry's own list is appended to directEntries under the same
						// present-and-non-null rule.
						if (entryMap.containsKey(StringDecoder.substring(28, directKeyCheck * 4 % directKeyCheck == 0 ? "" : StringDecoder.replace("", 109))))
						{
							int directValueCheck = StringDecoder.substring();
							if (entryMap.get(StringDecoder.substring(-6, directValueCheck * 2 % directValueCheck != 0 ? StringDecoder.replace("", 34) : "")) != null)
							{
								int directListCheck = StringDecoder.substring();
								directEntries.addAll((List) entryMap.get(StringDecoder.substring(66, directListCheck * 4 % directListCheck != 0 ? StringDecoder.replace("", 78) : "")));
							}
						}
					}
				}
				int directColumnCheck = StringDecoder.substring();
				// All three lists are serialized to JSON even when nothing was added to them, so a
				// list left empty is stored as "[]".
				values.put(StringDecoder.substring(399, directColumnCheck * 2 % directColumnCheck != 0 ? StringDecoder.substring(40, "") : ""), gson.toJson(directEntries));
				int firstColumnCheck = StringDecoder.substring();
				values.put(StringDecoder.substring(40, firstColumnCheck * 5 % firstColumnCheck != 0 ? StringDecoder.replace("", 33) : ""), gson.toJson(firstNestedEntries));
				int secondColumnCheck = StringDecoder.substring();
				values.put(StringDecoder.substring(169, secondColumnCheck * 3 % secondColumnCheck == 0 ? "" : StringDecoder.substring(96, "")), gson.toJson(secondNestedEntries));
				// Exactly one row is inserted per response, after all entries are merged, not one
				// row per entry.
				context.getContentResolver().insert(CustomerInfoChannelProvider.CONTENT_URI, values);
			}
		}
	}
}
