package com.beltera.mcs.views;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;
import i4.b_2;
import i4.c_2;
import java.util.ArrayList;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, MyLocationToggleListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String emptyText = "";
		int guard = Integer.parseInt("");
		String pendingText = "";
		int step;
		String text;
		if (guard != 0) {
			step = 12;
			text = "";
		} else {
			cardsLoaded = false;
			step = 10;
			text = "";
		}
		if (step != 0) {
			isHomeButtonValidationNeeded = true;
			text = "";
		}
		int secondGuard = Integer.parseInt(text);
		int nextStep = 13;
		int secondStep;
		if (secondGuard != 0) {
			secondStep = 11;
		} else {
			dirty = false;
			text = "";
			secondStep = 13;
		}
		if (secondStep != 0) {
			initialized = false;
			text = "";
		}
		if (Integer.parseInt(text) == 0) {
			internationalToggled = false;
		}
		gpsPromptShown = false;
		int thirdStep;
		String thirdText;
		if (Integer.parseInt("") != 0) {
			thirdStep = 7;
			thirdText = "";
		} else {
			isSaving = false;
			thirdStep = 2;
			thirdText = "";
		}
		if (thirdStep != 0) {
			cardSupportedPending = false;
			thirdText = "";
		}
		if (Integer.parseInt(thirdText) != 0) {
			pendingText = thirdText;
		} else {
			gpsPromptPending = true;
			nextStep = 4;
		}
		LocationAlertActivity listener = null;
		ArrayList list;
		LocationAlertActivity target;
		if (nextStep != 0) {
			list = new ArrayList<>();
			target = this;
		} else {
			target = null;
			emptyText = pendingText;
			list = null;
		}
		if (Integer.parseInt(emptyText) == 0) {
			target.alertList = list;
			listener = this;
			target = listener;
		}
		target.setMyLocationToggleListener(listener);
		TravelPlanHelper.setNumberOfTravelPlan(this, 0);
	}
	
	// <------------------------------------------ OBJECTS DEFINITIONS ------------------------------------------->
	
	// CONSTANTS
	static final String[] locationMessages;
	
	static final String[] alertLabels;
	
	static final String[] countryNames;
	
	static final String[] countryProjection;
	
	// ObjectData
	private ArrayList alertList;
	
	private String localeCode;
	
	private boolean awaitingResponse = false;
	private int pendingRequestId = -1;
	private int pageState = -1;
	private boolean internationalToggled = false;
	private boolean gpsPromptShown = false;
	private boolean isSaving = false;
	private boolean cardsLoaded = false;
	private boolean dirty = false;
	private boolean initialized = false;
	private String subscriberId;
	private int alertMode;
	private boolean cardSupportedPending;
	private boolean gpsPromptPending; 
	private boolean isRegionPending;
	private boolean deviceAsPrimaryRequested;
	
	// <-------------------------------------------- ASYNC LOADER --------------------------------------------> 
	
	@Override
	public c_2<Cursor> onCreateLoader(int id, Bundle args) {
		String tail = "";
		int stepA = 14;
		int stepB = 15;
		String part = "";
		String spare = "";
		int stepC = 2;
		String guardText = "";
		int modeValue = 1;
		switch (id) {
		case 0: {
			// Selection is assembled from encoded fragments, the subscriber id and the alert mode
			StringBuilder builder = new StringBuilder();
			int key;
			int divisor;
			int factor;
			if (Integer.parseInt("") != 0) {
				key = 1;
				divisor = 1;
				factor = 1;
			} else {
				key = StringDecoder.replace();
				factor = 2;
				divisor = key;
			}
			if (key * factor % divisor != 0) {
				part = StringDecoder.replace("", 72);
			}
			int step;
			String guard;
			if (Integer.parseInt("") != 0) {
				step = 10;
				guard = "";
			} else {
				part = StringDecoder.replace(part, 6);
				step = 9;
				guard = "";
			}
			if (step != 0) {
				builder.append(part);
				part = subscriberId;
				guard = "";
			}
			int middleKey;
			if (Integer.parseInt(guard) != 0) {
				middleKey = 1;
			} else {
				builder.append(part);
				middleKey = StringDecoder.replace();
			}
			String middle;
			if (middleKey * 3 % middleKey == 0) {
				middle = "";
			} else {
				middle = StringDecoder.replace("", 75);
			}
			if (Integer.parseInt("") == 0) {
				middle = StringDecoder.replace(middle, 82);
				stepB = 7;
			}
			int clauseKey;
			if (stepB != 0) {
				builder.append(middle);
				clauseKey = StringDecoder.replace();
			} else {
				clauseKey = 1;
			}
			String clause;
			if (clauseKey * 2 % clauseKey != 0) {
				clause = StringDecoder.substring(81, "");
			} else {
				clause = "";
			}
			if (Integer.parseInt("") != 0) {
				spare = "";
			} else {
				clause = StringDecoder.replace(clause, 152);
				stepA = 4;
			}
			if (stepA != 0) {
				builder.append(clause);
			} else {
				tail = clause;
				guardText = spare;
			}
			if (Integer.parseInt(guardText) == 0) {
				builder.append(tail);
				modeValue = alertMode;
			}
			String selection = builder.append(modeValue).toString();
			int sortKey;
			return new b_2(this, SubscriberRegionsProvider.CONTENT_URI, countryNames, selection, null,
					StringDecoder.replace((sortKey = StringDecoder.replace()) * 5 % sortKey == 0
							? ""
							: StringDecoder.replace("", 10), 4));
		}
		case 1: 
			return new b_2(
					this,						// Parent activity context
					SubscriberProvider.CONTENT_URI,	// Table to query 
					locationMessages,     		// Projection to return
					null,            			// No selection(where clause) clause
					null,        				// No selection arguments
					null            			// Default sort order
					);
		case 2: {
			int key;
			return new b_2(this, CardsProvider.CONTENT_URI, alertLabels,
					new StringBuilder()
							.append(StringDecoder.replace((key = StringDecoder.replace()) * 4 % key == 0
									? ""
									: StringDecoder.replace("", 45), 3717))
							.append(subscriberId).append("").toString(),
					null, null);
		}
		case 3: {
			StringBuilder builder = new StringBuilder();
			int key;
			int divisor;
			int factor;
			if (Integer.parseInt("") != 0) {
				key = 1;
				divisor = 1;
				factor = 1;
			} else {
				key = StringDecoder.replace();
				factor = 5;
				divisor = key;
			}
			if (key * factor % divisor != 0) {
				part = StringDecoder.replace("", 31);
			}
			String guard;
			if (Integer.parseInt("") != 0) {
				guard = "";
			} else {
				part = StringDecoder.replace(part, 6);
				stepB = 12;
				guard = "";
			}
			if (stepB != 0) {
				builder.append(part);
				part = subscriberId;
				guard = "";
			}
			int middleKey;
			if (Integer.parseInt(guard) != 0) {
				middleKey = 1;
			} else {
				builder.append(part);
				middleKey = StringDecoder.replace();
			}
			String middle;
			if (middleKey * 2 % middleKey == 0) {
				middle = "";
			} else {
				middle = StringDecoder.substring(46, "");
			}
			if (Integer.parseInt("") != 0) {
				stepC = 13;
			} else {
				middle = StringDecoder.replace(middle, 98);
			}
			int clauseKey;
			if (stepC != 0) {
				builder.append(middle);
				clauseKey = StringDecoder.replace();
			} else {
				clauseKey = 1;
			}
			String clause;
			if (clauseKey * 3 % clauseKey != 0) {
				clause = StringDecoder.replace("", 10);
			} else {
				clause = "";
			}
			if (Integer.parseInt("") != 0) {
				stepA = 8;
				spare = "";
			} else {
				clause = StringDecoder.replace(clause, 103);
			}
			if (stepA != 0) {
				builder.append(clause);
			} else {
				tail = clause;
				guardText = spare;
			}
			if (Integer.parseInt(guardText) == 0) {
				builder.append(tail);
				modeValue = alertMode;
			}
			String selection = builder.append(modeValue).toString();
			int sortKey;
			return new b_2(this, SubscriberCountryProvider.CONTENT_URI, countryProjection, selection, null,
					StringDecoder.replace((sortKey = StringDecoder.replace()) * 4 % sortKey == 0
							? ""
							: StringDecoder.replace("", 58), 58));
		}
		}
		return null;
	}

	@Override
	public void onData(Map<String, Object> message) {
		if (message == null) {
			return;
		}
		try {
			int guard = Integer.parseInt("");
			LocationAlertActivity target = null;
			String opId;
			if (guard != 0) {
				opId = null;
			} else {
				opId = getOpId(message);
			}
			if (isValidSession(opId)) {
				return;
			}
			String toastMessage = "";
			int resultKey = StringDecoder.substring();
			boolean hasResult = message.containsKey(StringDecoder.substring(605,
					resultKey * 3 % resultKey == 0 ? ""
							: StringDecoder.replace("", 118)));
			int tagIndex = 6;
			int tagFactor = 5;
			boolean keepPageState = false;
			int status;
			result: {
				if (hasResult) {
					int mapKey = StringDecoder.substring();
					Map subscriberMap = (Map) message.get(StringDecoder.substring(-22,
							mapKey * 3 % mapKey != 0 ? StringDecoder.replace("", 67) : ""));
					if (subscriberMap == null) {
						return;
					}
					int statusKey = StringDecoder.substring();
					status = Integer.parseInt(subscriberMap.get(StringDecoder.substring(6,
							statusKey * 2 % statusKey != 0
									? StringDecoder.substring(56, "")
									: "")).toString());
					int messageKey = StringDecoder.substring();
					if (subscriberMap.containsKey(StringDecoder.substring(6,
							messageKey * 5 % messageKey == 0 ? ""
									: StringDecoder.replace("", 121)))) {
						int messageValueKey = StringDecoder.substring();
						if (subscriberMap.get(StringDecoder.substring(33,
								messageValueKey * 5 % messageValueKey != 0
										? StringDecoder.replace("", 63)
										: "")) != null) {
							int codeKey = StringDecoder.substring();
							Object messageCode = subscriberMap.get(StringDecoder.substring(163,
									codeKey * 5 % codeKey != 0
											? StringDecoder.replace("", 33)
											: ""));
							String messageText;
							AssetsSingleton assets;
							if (Integer.parseInt("") != 0) {
								messageText = null;
								assets = null;
							} else {
								messageText = messageCode.toString();
								assets = AssetsSingleton.getSharedInstance();
							}
							toastMessage = assets.getDisaplaybleMessage(getApplicationContext(), messageText, localeCode);
							int bindKey = StringDecoder.substring();
							if (subscriberMap.containsKey(StringDecoder.substring(89,
									bindKey * 5 % bindKey != 0
											? StringDecoder.substring(124, "")
											: ""))) {
								int placeholderKey = StringDecoder.substring();
								if (toastMessage.contains(StringDecoder.substring(5,
										placeholderKey * 5 % placeholderKey != 0
												? StringDecoder.substring(51, "")
												: ""))) {
									int bindValueKey = StringDecoder.substring();
									toastMessage = AssetsSingleton.getDynamicMessageText(toastMessage,
											subscriberMap.get(StringDecoder.substring(-60,
													bindValueKey * 4 % bindValueKey == 0 ? ""
															: StringDecoder.substring(74, ""))));
								}
							}
							break result;
						}
					}
					// Fall back to a plain text message when no displayable message code is present
					int textKey = StringDecoder.substring();
					if (subscriberMap.containsKey(StringDecoder.substring(899,
							textKey * 5 % textKey == 0 ? "" : StringDecoder.replace("", 103)))) {
						int textValueKey = StringDecoder.substring();
						if (subscriberMap.get(StringDecoder.substring(315,
								textValueKey * 3 % textValueKey == 0 ? ""
										: StringDecoder.replace("", 125))) != null) {
							int plainKey = StringDecoder.substring();
							toastMessage = subscriberMap.get(StringDecoder.substring(689,
									plainKey * 4 % plainKey == 0 ? ""
											: StringDecoder.replace("", 101))).toString();
						}
					}
				} else {
					status = 0;
				}
			}
			int unit = 1;
			if (status != -1 && status != 2) {
				if (status == 0) {
					int ignoredKey = StringDecoder.substring();
					if (opId.equals(StringDecoder.substring(58,
							ignoredKey * 3 % ignoredKey != 0 ? StringDecoder.replace("", 69)
									: ""))) {
						return;
					}
					int deviceKey = StringDecoder.substring();
					int deviceRemainder = deviceKey * 2 % deviceKey;
					int removeStep = 15;
					if (opId.equals(StringDecoder.substring(58,
							deviceRemainder != 0 ? StringDecoder.replace("", 15)
									: ""))) {
						if (!LocationHelper.isLocationServicesEnabled(this) && deviceAsPrimaryRequested) {
							showAlertToEnableGPS(this, 0, false, true);
							return;
						}
						sendRequestData(0, true);
						refreshUserData();
					} else {
						requestCardDetails();
						deviceAsPrimaryRequested = false;
						int awaitingKey = StringDecoder.substring();
						if (opId.equals(StringDecoder.substring(-3,
								awaitingKey * 3 % awaitingKey == 0 ? ""
										: StringDecoder.replace("", 64)))
								&& awaitingResponse) {
							awaitingResponse = false;
						}
						int requestKey = StringDecoder.substring();
						boolean isRequestOp = opId.equals(StringDecoder.substring(195,
								requestKey * 2 % requestKey == 0
										? ""
										: StringDecoder.substring(94, "")));
						int logStep = 12;
						if (isRequestOp && pendingRequestId != -1) {
							MCSLogger activityLogger = this.logger;
							int tagStep;
							int requestTagIndex;
							if (Integer.parseInt("") != 0) {
								tagStep = 8;
								requestTagIndex = 1;
							} else {
								requestTagIndex = 169;
								tagStep = 11;
							}
							int tagKey;
							if (tagStep != 0) {
								tagKey = StringDecoder.substring();
							} else {
								tagKey = 1;
							}
							String tag = StringDecoder.substring(requestTagIndex,
									tagKey * 3 % tagKey != 0
											? StringDecoder.substring(84, "") : "");
							int textIndex;
							if (Integer.parseInt("") != 0) {
								textIndex = 1;
							} else {
								textIndex = 83;
								logStep = 15;
							}
							if (logStep != 0) {
								unit = StringDecoder.substring();
							}
							String logText = StringDecoder.substring(textIndex,
									unit * 2 % unit == 0
											? ""
											: StringDecoder.replace("", 85));
							if (Integer.parseInt("") == 0) {
								activityLogger.debug(tag, logText);
								target = this;
								removeStep = 3;
							}
							if (removeStep != 0) {
								target.removeLocalData(false, pendingRequestId);
							}
							pendingRequestId = -1;
						} else {
							int pageKey = StringDecoder.substring();
							if (opId.equals(StringDecoder.substring(3,
									pageKey * 2 % pageKey != 0
											? StringDecoder.substring(125, "")
											: "")) && pageState != -1) {
								MCSLogger activityLogger = this.logger;
								int tagStep;
								if (Integer.parseInt("") != 0) {
									tagStep = 4;
									tagIndex = 1;
								} else {
									tagStep = 2;
								}
								int tagKey;
								int tagDivisor;
								if (tagStep != 0) {
									tagKey = StringDecoder.substring();
									tagDivisor = tagKey;
								} else {
									tagKey = 1;
									tagDivisor = 1;
									tagFactor = 1;
								}
								String tag = StringDecoder.substring(tagIndex,
										tagKey * tagFactor % tagDivisor != 0
												? StringDecoder.replace("", 75)
												: "");
								int textIndex;
								if (Integer.parseInt("") != 0) {
									textIndex = 1;
								} else {
									textIndex = 855;
									logStep = 7;
								}
								int textKey;
								if (logStep != 0) {
									textKey = StringDecoder.substring();
								} else {
									textKey = 1;
								}
								String logText = StringDecoder.substring(textIndex,
										textKey * 2 % textKey != 0
												? StringDecoder.replace("", 65)
												: "");
								if (Integer.parseInt("") == 0) {
									activityLogger.debug(tag, logText);
									target = this;
									keepPageState = true;
								}
								target.removeLocalData(keepPageState, pageState);
								pageState = -1;
							}
						}
					}
				}
			} else {
				showToast(toastMessage, false);
				if (Integer.parseInt("") == 0) {
					pendingRequestId = -1;
				}
				pageState = -1;
				int regionsKey = StringDecoder.substring();
				if (opId.equalsIgnoreCase(StringDecoder.substring(851,
						regionsKey * 2 % regionsKey != 0 ? StringDecoder.replace("", 84)
								: ""))) {
					if (Integer.parseInt("") != 0) {
						unit = 0;
					} else {
						isRegionPending = false;
					}
					int[] loaderIds = new int[unit];
					loaderIds[0] = 2;
					restartLoader(loaderIds, new Bundle());
				}
			}
		} catch (IOException e) {}
	}
}
