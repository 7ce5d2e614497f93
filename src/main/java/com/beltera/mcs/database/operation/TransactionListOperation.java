/*
 * Stores a page of transactions received from a server response into local content providers, then
 * may delete rows matched by a selection over the collected transaction ids. The work starts in
 * doInBackground, which runs addToTransactionList on the first context before handing off to the
 * parent task. For view types 0 and 4, addToTransactionList turns each transaction map into a row
 * of ContentValues, with helpers that build attribute rows, look up an attribute id from the
 * assets and read a boolean fee flag. It then bulk-inserts the transaction, attribute and
 * enrichment rows. State shared with other screens lives in the TransactionsCurrentValue singleton
 * and in the temporary id lists of ViewConstants.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.database.TransactionAttributeProvider;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.utils.OnDotDatabaseUtils;
import com.beltera.mcs.utils.SystemConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Background database task that writes a transaction list response to storage; the request name,
 * parameters and listener it receives are kept in fields inherited from OndotDatabaseAsync.
 */
public class TransactionListOperation extends OndotDatabaseAsync {

	public static final String TRANSACTION_IS_OFF_NETWORK = "";
	public static final String TRANSACTION_ACTIVE = "";
	public static final String TRANSACTION_DETECTION_REASON = "";
	public static final String TRANSACTION_STATUS_REASON = "";
	public static final String TRANSACTION_DISPUTABLE = "";
	public static final String TRANSACTION_DISPUTE_INFO = "";
	public static final String ENRICHMENT_DATA = "";
	public static final String KEY_EARLIEST_TRANSACTION_DATE = "";
	public static final String TRANSACTION_COF_TYPE = "";
	public static final String TRANSACTION_NEED_FEEDBACK = "";
	
	/**
	 * Used only to record debug messages when one of the delete calls in the cleanup step throws.
	 */
	private MCSLogger logger = new MCSLogger();

	/**
	 * Only stores its three arguments in the inherited fields; no database work happens until
	 * doInBackground runs, and params is the response map that addToTransactionList reads.
	 */
	public TransactionListOperation(String requestName, Map<String, Object> params, ConnectorResponseListener listener) {
		this.params = params;
		this.listener = listener;
		this.requestName = requestName;
	}

	/**
	 * Returns the parent task's result, or null if anything fails, so a caller sees null both for
	 * a storage failure and for a failure inside the parent's own work.
	 */
	@Override
	public String doInBackground(Context... contexts) {

		String result = null;

		// The rows are written first, so the parent step only runs after the insert and cleanup
		// succeed; if addToTransactionList throws, for example on an unparsable view type, the
		// parent step is skipped entirely.
		try {
			addToTransactionList(contexts[0]);
			result = super.doInBackground(contexts);
		} catch (Exception e) {
			// the operation reports no result in this case
		}

		return result;
	}

	/**
	 * Turns a list of attribute maps into one ContentValues row per map, each tagged with the
	 * current subscriber credentials and the owning transaction id, ready for a bulk insert into
	 * the attribute provider.
	 */
	private List buildAttributeValues(Context context, Object attributes, Object transaction_id) {

		List<ContentValues> result = new ArrayList<ContentValues>();

		// The unchecked cast throws ClassCastException if attributes is some other type; the
		// exception is not caught here and reaches the catch in doInBackground, which drops the
		// whole operation's result.
		List<Map<String, Object>> attribute_list = (List) attributes;
		if (attribute_list != null && !attribute_list.isEmpty()) {
			for (Map<String, Object> attributes_map : attribute_list) {
				ContentValues values = new ContentValues();

				// Every attribute row carries the same subscriber credentials that
				// addToTransactionList puts on each transaction row.
				values.put(StringDecoder.substring(35, ""),
						MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

				// With a null transaction id the column is simply left out of the row rather than
				// stored as text.
				if (transaction_id != null) {
					values.put(StringDecoder.substring(1029, ""), transaction_id.toString());
				}

				if (attributes_map.get(StringDecoder.substring(177, "")) != null) {

					values.put(StringDecoder.substring(6, ""),
							attributes_map.get(StringDecoder.substring(6, "")).toString());
				}

				if (attributes_map.get(StringDecoder.substring(54, "")) != null) {

					values.put(StringDecoder.substring(6, ""),
							attributes_map.get(StringDecoder.substring(76, "")).toString());
				}

				// A row is added for every map, even when neither optional value was copied, so
				// the output list has exactly as many rows as the input list.
				result.add(values);

			}
		}
		// Null or empty input gives an empty list, which the caller adds to its batch without
		// effect.
		return result;
	}

	/**
	 * Scans the asset entries for one category and attribute group and returns the id of the first
	 * entry whose key matches the given key, ignoring case; it returns null when nothing matches
	 * or the assets are missing.
	 */
	public static String getAttributeIdWithKey(Context context, String attribute_group_id, String key) {

		String key_result = null;

		Map<String, Object> master_attributes = AssetsSingleton.getSharedInstance()
				.getAssetsForCategoryWithGroupId(context, StringDecoder.substring(3, ""), attribute_group_id);

		// No assets for this group, or an empty map, skips the scan and returns null.
		if (master_attributes != null && master_attributes.size() != 0) {
			Set<Map.Entry<String, Object>> set = master_attributes.entrySet();

			for (Map.Entry<String, Object> map : set) {
				// Each asset entry's value is expected to be a nested map; a null value is
				// skipped, while a value of another type fails the cast.
				Map<String, Object> values = (Map) map.getValue();

				if (values != null) {

					String attribute_key = null;
					// An entry without the key field gets a blank attribute key, so it can match
					// only a blank search key.
					if (values.containsKey(StringDecoder.substring(-106, ""))) {
						attribute_key = (String) values.get(StringDecoder.substring(-26, ""));

					} else {
						attribute_key = "";
					}

					// The id defaults to a blank string and is converted with toString, so numeric
					// ids come back as their decimal text.
					String id = "";
					if (values.containsKey(StringDecoder.substring(-5, ""))) {
						id = values.get(StringDecoder.substring(45, "")).toString();
					}

					// The first match ends the scan, so if two entries share a key the result
					// depends on the iteration order of the map returned by the assets.
					if (attribute_key.equalsIgnoreCase(key)) {
						key_result = id;
						break;
					}

				}
			}
		}

		return key_result;

	}

	/**
	 * Finds the attribute map whose template id equals attribute_id, ignoring case, and returns
	 * its value parsed as a boolean; it returns false when no entry matches, the list is empty or
	 * null, or any step throws.
	 */
	public static boolean getFeeAttributeValue(String attribute_id, Object attributes) {

		boolean fee_value = false;

		// Every exception, including a failed cast of attributes, is swallowed, so the method
		// always returns a boolean and never propagates an error.
		try {

			List<Map<String, Object>> attribute_list = (List) attributes;

			if (attribute_list != null && !attribute_list.isEmpty()) {
				for (Map<String, Object> attributes_map : attribute_list) {

					// A missing or null template id is treated as blank, so such entries are
					// compared as a blank string.
					String template_id = "";
					if (attributes_map.containsKey(StringDecoder.substring(483, ""))) {
						if (attributes_map.get(StringDecoder.substring(-32, "")) != null) {

							template_id = attributes_map.get(StringDecoder.substring(207, "")).toString();
						}
					}

					// A null attribute_id, as returned by getAttributeIdWithKey when nothing
					// matches, never matches because equalsIgnoreCase returns false for null.
					if (template_id.equalsIgnoreCase(attribute_id)) {

						String attribute_value = null;
						if (attributes_map.containsKey(StringDecoder.substring(93, ""))) {
							if (attributes_map.get(StringDecoder.substring(59, "")) != null) {
								attribute_value = attributes_map.get(StringDecoder.substring(-15, "")).toString();
							}
						}

						// When the matching entry carries no value, a fixed default string is used
						// before parsing.
						if (attribute_value == null) {
							// fallback value when the entry carries none
							attribute_value = StringDecoder.substring(729, "");
						}

						// Boolean.parseBoolean returns true only for "true" in any letter case;
						// for example "TRUE" gives true, while "1", "yes" or null all give false.
						fee_value = Boolean.parseBoolean(attribute_value);

						// Only the first entry with a matching template id is read; later
						// duplicates are ignored.
						break;
					}

				}
			}
		} catch (Exception e) {

		}

		return fee_value;
	}

	/**
	 * Converts the transaction list in params into rows for the transactions, attribute and
	 * enrichment providers, bulk-inserts them, and then, when no further page is pending and no
	 * filter is active, runs deletes keyed on the ids gathered in the shared temporary id list.
	 */
	public void addToTransactionList(Context context) {
		// Resetting the returned count to -1 first means that when params is null, the view type
		// is other than 0 or 4, or the list is absent, the shared count stays at -1.
		TransactionsCurrentValue.getSharedInstance().setNoOfTransactionReturned(-1);

		int view_type = -1;

		if (this.params != null) {
			// The view type sits in a nested map and is parsed with Integer.parseInt; a
			// non-numeric value throws NumberFormatException, which doInBackground catches, so
			// nothing is inserted.
			if (this.params.containsKey(StringDecoder.replace("", 1519))) {
				view_type = Integer.parseInt(((Map<String, Object>) this.params.get(StringDecoder.replace("", 67)))
						.get(StringDecoder.replace("", 135)).toString());
			}

			// The feature flag is read once here and only consulted later, to decide whether the
			// enrichment delete runs during cleanup.
			boolean is_feature_enabled = SystemConfig.getSharedInstance(context)
					.isFeatureEnable(StringDecoder.replace("", 2257));

			// Only view types 0 and 4 store anything; every other value leaves the database
			// untouched.
			if (view_type == 0 || view_type == 4) {

				List<Map<String, Object>> list = (List) this.params.get(StringDecoder.replace("", 162));
				if (list != null) {

					// The stored count is the raw list size, so null or empty entries skipped
					// later still count; for example a list of 5 with one null entry reports 5 but
					// inserts 4 rows.
					TransactionsCurrentValue.getSharedInstance().setNoOfTransactionReturned(list.size());
					List<ContentValues> attribute_values = new ArrayList<ContentValues>();
					List<ContentValues> enrichment_values = new ArrayList<ContentValues>();

					// The next-page flag is only updated when the response carries it; otherwise
					// the singleton keeps its previous value, which later decides whether cleanup
					// runs.
					if (this.params.get(StringDecoder.replace("", 5)) != null) {
						TransactionsCurrentValue.getSharedInstance().setHaveNext(
								Boolean.parseBoolean(this.params.get(StringDecoder.replace("", 152)).toString()));
					}

					List<ContentValues> result_values = new ArrayList<ContentValues>();

					// The list of ids already shown is fetched once before the loop and checked
					// for every row below.
					List<String> shown_otl_ids = TransactionDetailsOperation.getOtoShownRefIds(context);

					for (Object row : list) {
						Map<String, Object> transaction_map = null;
						if (row != null) {
							transaction_map = (Map<String, Object>) row;
						}

						// Null rows and maps with no entries are skipped without producing any
						// row.
						if (transaction_map != null && transaction_map.entrySet().iterator().hasNext()) {

							ContentValues values = new ContentValues();
							// Each transaction row carries the current subscriber credentials
							// alongside the copied fields.
							values.put(StringDecoder.replace("", 203),
									MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

							// Each block below copies one response field as a string only when it
							// is non-null, so an absent field leaves its column out of the row
							// instead of writing the text null.
							if (transaction_map.get(StringDecoder.replace("", 1767)) != null) {
								values.put(StringDecoder.replace("", 106),
										transaction_map.get(StringDecoder.replace("", 132)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", -13)) != null) {
								values.put(StringDecoder.replace("", 2745),
										transaction_map.get(StringDecoder.replace("", -40)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 124)) != null) {
								values.put(StringDecoder.replace("", 129),
										transaction_map.get(StringDecoder.replace("", 24)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 3)) != null) {
								values.put(StringDecoder.replace("", 85),
										transaction_map.get(StringDecoder.replace("", 4)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 3)) != null) {
								values.put(StringDecoder.replace("", 3),
										transaction_map.get(StringDecoder.replace("", -8)).toString());
							}

							// When a selector field is present, its value decides the source: a
							// matching selector stores another field with one substring replaced,
							// and any other selector stores a different field unchanged.
							if (transaction_map.get(StringDecoder.replace("", 70)) != null) {
								String selector_value = transaction_map.get(StringDecoder.replace("", 6)).toString();
								String stored_value;
								if (selector_value.equalsIgnoreCase(StringDecoder.replace("", 57))) {
									stored_value = transaction_map.get(StringDecoder.replace("", 86)).toString()
											.replace(StringDecoder.replace("", 7), StringDecoder.replace("", 3));
								} else {
									stored_value = transaction_map.get(StringDecoder.replace("", 527)).toString();
								}
								values.put(StringDecoder.replace("", 108), stored_value);
							}

							if (transaction_map.get(StringDecoder.replace("", 5)) != null) {
								values.put(StringDecoder.replace("", 3),
										transaction_map.get(StringDecoder.replace("", 153)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 25)) != null) {
								values.put(StringDecoder.replace("", 41),
										transaction_map.get(StringDecoder.replace("", 129)).toString());
							}

							// Besides being stored, this field's value is appended to the shared
							// temporary transaction id list, which the cleanup step at the end
							// turns into its delete selection.
							if (transaction_map.get(StringDecoder.replace("", 3213)) != null) {
								values.put(StringDecoder.replace("", -18),
										transaction_map.get(StringDecoder.replace("", -86)).toString());
								ViewConstants.getTmpTransactionIds()
										.add(transaction_map.get(StringDecoder.replace("", 259)).toString());
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 2745))) {
								if (transaction_map.get(StringDecoder.replace("", 3)) != null) {
									values.put(StringDecoder.replace("", -58),
											transaction_map.get(StringDecoder.replace("", 6)).toString());
								}
							}

							// This value is URL-encoded before storage; URLEncoder uses form
							// encoding, so for example a space becomes a plus sign.
							if (transaction_map.get(StringDecoder.replace("", 6)) != null) {

								String raw_value = transaction_map.get(StringDecoder.replace("", 621)).toString();

								// Empty values are stored as they are, and if encoding throws, for
								// example on an unsupported charset name, the unencoded text is
								// kept.
								if (raw_value.length() > 0) {
									try {
										raw_value = URLEncoder.encode(raw_value, StringDecoder.replace("", 2091));
									} catch (Exception e) {
										// keep the unencoded value
									}
								}
								values.put(StringDecoder.replace("", -25), raw_value);
							}

							if (transaction_map.get(StringDecoder.replace("", 4)) != null) {
								values.put(StringDecoder.replace("", 903),
										transaction_map.get(StringDecoder.replace("", 667)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 513)) != null) {
								values.put(StringDecoder.replace("", -97),
										transaction_map.get(StringDecoder.replace("", 3721)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 6)) != null) {
								values.put(StringDecoder.replace("", 5),
										transaction_map.get(StringDecoder.replace("", 5)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 231)) != null) {
								values.put(StringDecoder.replace("", 4),
										transaction_map.get(StringDecoder.replace("", 3)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 5)) != null) {
								values.put(StringDecoder.replace("", -25),
										transaction_map.get(StringDecoder.replace("", 27)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 6)) != null) {
								values.put(StringDecoder.replace("", 285),
										transaction_map.get(StringDecoder.replace("", 1505)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 4)) != null) {
								values.put(StringDecoder.replace("", 531),
										transaction_map.get(StringDecoder.replace("", 5)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 4)) != null) {
								values.put(StringDecoder.replace("", 6),
										transaction_map.get(StringDecoder.replace("", 5)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 3)) != null) {
								values.put(StringDecoder.replace("", 62),
										transaction_map.get(StringDecoder.replace("", 85)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", -64)) != null) {
								values.put(StringDecoder.replace("", 3),
										transaction_map.get(StringDecoder.replace("", 35)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 7)) != null) {
								values.put(StringDecoder.replace("", 5),
										transaction_map.get(StringDecoder.replace("", 6)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 5)) != null) {
								values.put(StringDecoder.replace("", 4),
										transaction_map.get(StringDecoder.replace("", -3)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 127)) != null) {
								values.put(StringDecoder.replace("", 1003),
										transaction_map.get(StringDecoder.replace("", -54)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 3)) != null) {
								values.put(StringDecoder.replace("", 86),
										transaction_map.get(StringDecoder.replace("", 117)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 3)) != null) {
								values.put(StringDecoder.replace("", 110),
										transaction_map.get(StringDecoder.replace("", 5)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 119)) != null) {
								values.put(StringDecoder.replace("", -90),
										transaction_map.get(StringDecoder.replace("", 63)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 92)) != null) {
								values.put(StringDecoder.replace("", 65),
										transaction_map.get(StringDecoder.replace("", 26)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 78)) != null) {
								values.put(StringDecoder.replace("", 5),
										transaction_map.get(StringDecoder.replace("", -12)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 4)) != null) {
								values.put(StringDecoder.replace("", 4),
										transaction_map.get(StringDecoder.replace("", 16)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", -15)) != null) {
								values.put(StringDecoder.replace("", 6),
										transaction_map.get(StringDecoder.replace("", -62)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 42)) != null) {
								values.put(StringDecoder.replace("", 861),
										transaction_map.get(StringDecoder.replace("", 109)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 583)) != null) {
								values.put(StringDecoder.replace("", 4),
										transaction_map.get(StringDecoder.replace("", 423)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 52)) != null) {
								values.put(StringDecoder.replace("", 5),
										transaction_map.get(StringDecoder.replace("", 144)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 132)) != null) {
								values.put(StringDecoder.replace("", 122),
										transaction_map.get(StringDecoder.replace("", 4)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 135)) != null) {
								values.put(StringDecoder.replace("", -63),
										transaction_map.get(StringDecoder.replace("", 63)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 987)) != null) {
								values.put(StringDecoder.replace("", -97),
										transaction_map.get(StringDecoder.replace("", 6)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 3)) != null) {
								values.put(StringDecoder.replace("", 525),
										transaction_map.get(StringDecoder.replace("", 88)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 207)) != null) {
								values.put(StringDecoder.replace("", 423),
										transaction_map.get(StringDecoder.replace("", 193)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", -89)) != null) {
								values.put(StringDecoder.replace("", -55),
										transaction_map.get(StringDecoder.replace("", 92)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 333)) != null) {
								values.put(StringDecoder.replace("", 1677),
										transaction_map.get(StringDecoder.replace("", 76)).toString());
							}

							// Rows whose id appears in the shown list get a marker column set, so
							// the shown state survives the re-insert.
							if (shown_otl_ids.contains(transaction_map.get(StringDecoder.replace("", 163)).toString())) {
								values.put(StringDecoder.replace("", 5), "");
							}

							// The attribute group defaults to the app's resource value and is
							// replaced by the transaction's own group when that field is present
							// and non-null.
							String key = context.getString(R.string.app_default_group_id);
							if (transaction_map.containsKey(StringDecoder.replace("", 5))) {
								if (transaction_map.get(StringDecoder.replace("", 142)) != null) {
									key = transaction_map.get(StringDecoder.replace("", 69)).toString();
								}
							}
							// Attribute id used below to read the fee flag
							String fee_key = TransactionListOperation.getAttributeIdWithKey(context, key,
									StringDecoder.replace("", 160));

							// The resolved group is also stored on the row, so it is saved whether
							// it came from the response or from the default resource.
							values.put(StringDecoder.replace("", 15), key);

							if (transaction_map.get(StringDecoder.replace("", 1647)) != null) {
								values.put(StringDecoder.replace("", 4),
										transaction_map.get(StringDecoder.replace("", 675)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 7)) != null) {
								values.put(StringDecoder.replace("", -34),
										transaction_map.get(StringDecoder.replace("", 4)).toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 6)) != null) {
								values.put(StringDecoder.replace("", 145),
										transaction_map.get(StringDecoder.replace("", 5)).toString());
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 105))) {
								if (transaction_map.get(StringDecoder.replace("", 13)) != null) {
									values.put(StringDecoder.replace("", -24),
											transaction_map.get(StringDecoder.replace("", 725)).toString());
								}
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 957))) {
								if (transaction_map.get(StringDecoder.replace("", 5)) != null) {
									values.put(StringDecoder.replace("", 17),
											transaction_map.get(StringDecoder.replace("", 30)).toString());
								}
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 88))) {
								if (transaction_map.get(StringDecoder.replace("", 2)) != null) {
									values.put(StringDecoder.replace("", -7),
											transaction_map.get(StringDecoder.replace("", 1323)).toString());
								}
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 63))) {
								if (transaction_map.get(StringDecoder.replace("", 295)) != null) {
									values.put(StringDecoder.replace("", 6),
											transaction_map.get(StringDecoder.replace("", 5)).toString());
								}
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 161))) {
								if (transaction_map.get(StringDecoder.replace("", 2907)) != null) {
									values.put(StringDecoder.replace("", -7),
											transaction_map.get(StringDecoder.replace("", 63)).toString());
								}
							}

							// The null check and the value read use separate lookups, and
							// requireNonNull throws NullPointerException if the read returns null;
							// doInBackground catches that and drops the operation's result.
							if (transaction_map.containsKey(StringDecoder.replace("", 5))) {
								if (transaction_map.get(StringDecoder.replace("", 2205)) != null) {
									Object field_value = transaction_map.get(StringDecoder.replace("", 71));
									Objects.requireNonNull(field_value);
									values.put(StringDecoder.replace("", 425), field_value.toString());
								}
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 611))) {
								if (transaction_map.get(StringDecoder.replace("", 25)) != null) {
									Object field_value = transaction_map.get(StringDecoder.replace("", 78));
									Objects.requireNonNull(field_value);
									values.put(StringDecoder.replace("", -57), field_value.toString());
								}
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 3))) {
								if (transaction_map.get(StringDecoder.replace("", 35)) != null) {
									Object field_value = transaction_map.get(StringDecoder.replace("", 6));
									Objects.requireNonNull(field_value);
									values.put(StringDecoder.replace("", 104), field_value.toString());
								}
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 1015))) {
								if (transaction_map.get(StringDecoder.replace("", 4)) != null) {
									Object field_value = transaction_map.get(StringDecoder.replace("", 493));
									Objects.requireNonNull(field_value);
									values.put(StringDecoder.replace("", 1593), field_value.toString());
								}
							}

							if (transaction_map.containsKey(StringDecoder.replace("", 5))) {
								if (transaction_map.get(StringDecoder.replace("", 216)) != null) {
									Object field_value = transaction_map.get(StringDecoder.replace("", -8));
									Objects.requireNonNull(field_value);
									values.put(StringDecoder.replace("", 4), field_value.toString());
								}
							}

							if (transaction_map.get(StringDecoder.replace("", 4)) != null) {
								Object field_value = transaction_map.get(StringDecoder.replace("", 5));
								Objects.requireNonNull(field_value);
								values.put(StringDecoder.replace("", 3), field_value.toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 3)) != null) {
								Object field_value = transaction_map.get(StringDecoder.replace("", 120));
								Objects.requireNonNull(field_value);
								values.put(StringDecoder.replace("", 243), field_value.toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 3)) != null) {
								Object field_value = transaction_map.get(StringDecoder.replace("", 88));
								Objects.requireNonNull(field_value);
								values.put(StringDecoder.replace("", -4), field_value.toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 74)) != null) {
								Object field_value = transaction_map.get(StringDecoder.replace("", 3));
								Objects.requireNonNull(field_value);
								values.put(StringDecoder.replace("", 83), field_value.toString());
							}

							if (transaction_map.get(StringDecoder.replace("", 611)) != null) {
								Object field_value = transaction_map.get(StringDecoder.replace("", 3363));
								Objects.requireNonNull(field_value);
								values.put(StringDecoder.replace("", 120), field_value.toString());
							}

							// Every row gets the current time in milliseconds since the epoch, so
							// all rows from one response carry near-identical timestamps.
							values.put(StringDecoder.replace("", 3), Long.valueOf(new Date().getTime()));

							// While a search is running, matching ids are also appended to the
							// shared temporary search list for use outside this method.
							if (TransactionsCurrentValue.getSharedInstance().isSearching()) {
								if (transaction_map.get(StringDecoder.replace("", 1037)) != null) {
									ViewConstants.getTmpSearchList()
											.add(transaction_map.get(StringDecoder.replace("", 15)).toString());
								}
							}

							// Attribute rows are built only when both fields are present, and they
							// are gathered across all transactions for a single bulk insert after
							// the loop.
							if (transaction_map.get(StringDecoder.replace("", -89)) != null) {
								if (transaction_map.get(StringDecoder.replace("", 32)) != null) {
									attribute_values.addAll(buildAttributeValues(context,
											transaction_map.get(StringDecoder.replace("", 89)),
											transaction_map.get(StringDecoder.replace("", 28))));
								}
							}

							// The fee flag is looked up with the attribute id resolved above; if
							// that id is null, no entry matches and the flag is false.
							boolean fee_value = getFeeAttributeValue(fee_key,
									transaction_map.get(StringDecoder.replace("", 87)));

							// The flag is stored as the text "true" or "false" rather than as a
							// number.
							values.put(StringDecoder.replace("", -88), String.valueOf(fee_value));

							// The transaction row is queued before its enrichment data is handled,
							// so a transaction without enrichment is still inserted.
							result_values.add(values);

							/* collect the enrichment data */
							if (transaction_map.containsKey(StringDecoder.replace("", 205))) {
								if (transaction_map.get(StringDecoder.replace("", 4)) != null) {

									if (transaction_map.get(StringDecoder.replace("", 117)) != null) {

										String subscriber_credentials = MCSUserModel.getSharedInstance(context)
												.getUniqueSubscriberCredentials();
										String transaction_id = transaction_map.get(StringDecoder.replace("", 56))
												.toString();
										Object enrichment_data = transaction_map.get(StringDecoder.replace("", 4));

										if (enrichment_data != null) {
											// EnrichmentDataOperation.doInsert builds the row to
											// insert; a null result is dropped, so that
											// transaction simply gets no enrichment row.
											ContentValues content_values = EnrichmentDataOperation.doInsert(context,
													subscriber_credentials, transaction_id, enrichment_data);

											if (content_values != null) {
												enrichment_values.add(content_values);
											}
										}

									}
								}
							}

						}
					}

					// Each table gets one bulkInsert call for the whole page, and an empty batch
					// skips the call.
					if (!result_values.isEmpty()) {
						ContentValues[] result_values_array = new ContentValues[result_values.size()];
						context.getContentResolver().bulkInsert(TransactionsProvider.CONTENT_URI,
								result_values.toArray(result_values_array));
					}

					// Attribute rows are inserted after the transaction rows, in a separate call
					// to their own provider.
					if (!attribute_values.isEmpty()) {
						ContentValues[] attribute_values_array = new ContentValues[attribute_values.size()];
						context.getContentResolver().bulkInsert(TransactionAttributeProvider.CONTENT_URI,
								attribute_values.toArray(attribute_values_array));
					}

					if (!enrichment_values.isEmpty()) {
						ContentValues[] enrichment_values_array = new ContentValues[enrichment_values.size()];
						// Enrichment rows go to the enrichment provider's URI with one extra path
						// segment appended, so the provider receives them on that sub-path.
						context.getContentResolver()
								.bulkInsert(
										EnrichmentDataProvider.CONTENT_URI.buildUpon().appendPath(StringDecoder.replace("", 88)).build(),
										enrichment_values.toArray(enrichment_values_array));
					}

					/*
					 * Cleanup only runs when no further page is pending and no
					 * filter is active
					 */
					if (!TransactionsCurrentValue.getSharedInstance().getHaveNext() && !TransactionsCurrentValue
							.getSharedInstance().isFilteringTransaction()) {

						// This query only checks that the transactions table holds rows; its
						// single column is never read.
						Cursor cursor = context.getContentResolver().query(TransactionsProvider.CONTENT_URI,
								new String[] { StringDecoder.replace("", 765) },
								null, null, null);
						if (cursor != null && cursor.getCount() > 0) {
							// The delete URI is the transactions URI with a fixed suffix appended
							// as text, not added as a path segment.
							Uri uri = Uri.parse(new StringBuilder().append(TransactionsProvider.CONTENT_URI)
									.append(StringDecoder.replace("", 69)).toString());

							// The ids collected from this response and any earlier ones still in
							// the shared list are copied into the selection-argument array.
							String[] selection_array = ViewConstants.getTmpTransactionIds()
									.toArray(new String[ViewConstants.getTmpTransactionIds().size()]);

							if (view_type == 0 || view_type == 4) {

								// The enrichment delete runs only when ids were collected and the
								// feature flag read earlier is off.
								if (selection_array.length > 0 && !is_feature_enabled) {

									ContentResolver resolver = context.getContentResolver();

									String[] table_columns = { StringDecoder.replace("", 2989) };

									// The enrichment table is queried first so that the delete is
									// skipped when it has no rows.
									Cursor enrich_cursor = resolver.query(EnrichmentDataProvider.CONTENT_URI, table_columns,
											null, null, null);

									if (enrich_cursor != null && enrich_cursor.getCount() > 0) {

										StringBuilder selection = new StringBuilder();

										// The selection is a fixed column clause followed by
										// placeholders built from the id count, with the ids
										// passed as the selection arguments.
										selection.append(StringDecoder.replace("", 6)).append(
												OnDotDatabaseUtils.makeQueryPlaceHolder(selection_array.length)).append("");

										// A failed enrichment delete is logged and swallowed, so
										// the transaction delete below still runs.
										try {
											context.getContentResolver().delete(EnrichmentDataProvider.CONTENT_URI,
													selection.toString(), selection_array);
										} catch (Exception e) {
											logger.debug(
													StringDecoder.replace("", 55),
													new StringBuilder()
															.append(StringDecoder.replace("", 6)).append(e.toString())
															.toString());
										}
									}

									// The enrichment cursor is closed whether or not the delete
									// ran.
									if (enrich_cursor != null && !enrich_cursor.isClosed()) {
										enrich_cursor.close();
									}
								}

								// This delete uses the suffixed transactions URI and the same kind
								// of placeholder selection over the collected ids; it needs only a
								// non-empty id list, not the feature flag.
								if (selection_array.length > 0) {

									StringBuilder selection = new StringBuilder();

									selection.append(StringDecoder.replace("", 5)).append(
											OnDotDatabaseUtils.makeQueryPlaceHolder(selection_array.length)).append("");

									// A failure here is logged only, so the method still returns
									// normally and the parent step in doInBackground still runs.
									try {
										context.getContentResolver().delete(uri, selection.toString(), selection_array);
									} catch (Exception e) {
										logger.debug(
												StringDecoder.replace("", 2),
												new StringBuilder()
														.append(StringDecoder.replace("", 121))
														.append(e.toString()).toString());
									}
								}
							}

						}

						// The check cursor is closed after all deletes, including when it was
						// empty and no deletes ran.
						if (cursor != null && !cursor.isClosed()) {
							cursor.close();
						}

					}
				}
			}

		}

	}

}
