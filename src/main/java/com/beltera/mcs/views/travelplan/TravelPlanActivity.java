/*
 * Shows one card's international-usage setting, its country of residence and its travel plans, and
 * lets the user switch international on or off and add or open plans. onCreate starts loader 1,
 * which reads the card's travel-plan rows. When those rows are in, onLoadFinished starts loader 0,
 * which reads the card row and then fills the toggle, the country row and the plan list. Toggle
 * changes and refreshes go through LocationAlertController, and its replies come back to onData,
 * which either calls the card details API again or reloads the card row. In decoupled mode, chosen
 * in buildUserInterface, adding or opening a plan starts a WorkFlowInteractor workflow instead of
 * InternationalTravelPlan or TravelPlanDetailActivity. The fields isLoading, hasWriteCapability,
 * travelPlans, countryNames, countryId and cardId are shared across these callbacks, and
 * buildUserInterface must have found the views before any loader result arrives.
 */
package com.beltera.mcs.views.travelplan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.LocationAlertController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.InternationalTravelPlan;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import util.StringHelper;

/**
 * The type Travel plan activity.
 */
public class TravelPlanActivity extends BaseActivity implements WorkFlowUpdateListener, View.OnClickListener {

	/**
	 * Request code handled in onReceiveActivityResult, where any result for it, whatever its
	 * result code, triggers a fresh card details request.
	 */
	public static final int REQUEST_EDIT_HOME_COUNTRY = 102;
	/**
	 * Result code that the add-travel-plan screen (request 101) must return before this screen
	 * refreshes the card and may show the rating prompt.
	 */
	public static final int RESPONSE_SUCCESS = 100;

	/**
	 * Projection used by the cards loader.
	 */
	static final String[] CARD_PROJECTION;
	/**
	 * Projection used by the travel plan loader.
	 */
	static final String[] COUNTRY_PROJECTION;

	/**
	 * The Asset list.
	 */
	List assetList;
	/**
	 * The Country names.
	 */
	private ArrayList<String> countryNames;
	/**
	 * The Home country id.
	 */
	private String homeCountryId;

	/**
	 * internationalRootLayout is dimmed and disabled when the card lacks write capability, and
	 * dtpPageInfoLayout is made visible only in decoupled mode; internationalToggleLayout is the
	 * tappable row that flips the toggle.
	 */
	LinearLayout dtpPageInfoLayout, internationalRootLayout, internationalLayout, internationalToggleLayout;
	/**
	 * The Toggle international.
	 */
	ToggleButton toggleInternational;
	/**
	 * Country-of-residence row; a click on it or on clearTextButton opens home-country editing,
	 * and showCountryOfResident only ever makes it visible, never hides it.
	 */
	RelativeLayout countryLayout;
	/**
	 * Filled with the name resolved from countryId each time the card row is applied.
	 */
	TextView countryNameText;
	ImageButton clearTextButton;
	/**
	 * Both are shown only while international is on, and travelPlanListLayout is emptied and
	 * refilled by fillTravelPlanData on every pass.
	 */
	LinearLayout travelPlanLayout, travelPlanListLayout;
	/**
	 * Hidden in buildUserInterface and at the start of each fillTravelPlanData; onClick ignores it
	 * while isLoading is true.
	 */
	RelativeLayout addTravelPlanLayout;
	/**
	 * Shown only in decoupled mode, where it takes the place of the hidden toggle row and holds
	 * the count and limit text.
	 */
	LinearLayout internationalInfoLayout;

	/**
	 * The International info field.
	 */
	InfoLabelField internationalInfoField;

	/**
	 * The title text.
	 */
	TextView titleText;

	/**
	 * The Travel plan label text.
	 */
	TextView travelPlanLabelText;

	/**
	 * Kept so loader 0 can be started from callbacks; it is fetched again if null before each
	 * restart.
	 */
	private LoaderManager loaderManager;

	/**
	 * The Show details.
	 */
	boolean showDetails = false, restrictedSharedCardUser = false;
	/**
	 * Set only by a tap on the toggle row and cleared on the first checked-change callback, so
	 * onInternationalToggled sends a request only for that tap and ignores other setChecked calls,
	 * such as the one in the shared-user dialog.
	 */
	boolean pendingToggleChange = false;

	/**
	 * The Has write capability.
	 */
	private boolean hasWriteCapability = false;
	/**
	 * The Is loading.
	 */
	private boolean isLoading = false;
	/**
	 * Tracks the pending AppRatingPrompt flow.
	 */
	private boolean ratingPromptPending = false;
	/**
	 * Read once in buildUserInterface; when false in coupled mode the screen uses the countries
	 * wording, and when true getTravelPlanItem formats plan dates as epoch seconds in timeZone.
	 */
	private boolean isCountryFeatureEnabled = false;
	/**
	 * The Travel plans.
	 */
	ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
	/**
	 * Filled for the current card by TravelPlanUtility.getSharedUSerData; when it is not empty, a
	 * toggle change first asks for confirmation through showShareUserImpactPopup.
	 */
	ArrayList sharedUsers = new ArrayList<>();
	/**
	 * Stays -1 until buildUserInterface sets 6; it picks the rows in loader 1 (replaced by 2 in
	 * decoupled mode), is passed to child screens, and becomes a bitmap value in the toggle
	 * request.
	 */
	private int cardIndex = -1;

	/**
	 * The Is decoupled.
	 */
	private boolean isDecoupled = false;
	/**
	 * The Country id.
	 */
	private int countryId = -1;
	/**
	 * Set by fillTravelPlanData before it builds any item row, because getTravelPlanItem formats
	 * plan dates in this zone.
	 */
	private String timeZone = null;
	/**
	 * The Card id.
	 */
	private String cardId, cardIdKey, homeCountryIdKey;
	/**
	 * Created once in the constructor so updateInternationalToggle can detach and reattach the
	 * same listener instance around its programmatic setChecked.
	 */
	private View.OnClickListener travelPlanClickListener;
	private CompoundButton.OnCheckedChangeListener internationalToggleListener;

	static {
		// Holds the 17 column names for the card loader; onLoadFinished looks each column up by
		// name with getColumnIndex, so the order of this array does not affect the reads.
		String[] cardColumns = new String[17];
		int substring = StringDecoder.substring();
		cardColumns[0] = StringDecoder.substring(1075, substring * 5 % substring == 0 ? "" : StringDecoder.replace("", 107));
		substring = StringDecoder.substring();
		cardColumns[1] = StringDecoder.substring(48, substring * 4 % substring != 0 ? StringDecoder.replace("", 73) : "");
		substring = StringDecoder.substring();
		cardColumns[2] = StringDecoder.substring(30, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 4));
		substring = StringDecoder.substring();
		cardColumns[3] = StringDecoder.substring(3, substring * 2 % substring == 0 ? "" : StringDecoder.replace("", 114));
		substring = StringDecoder.substring();
		cardColumns[4] = StringDecoder.substring(-46, substring * 4 % substring != 0 ? StringDecoder.substring(53, "") : "");
		substring = StringDecoder.substring();
		cardColumns[5] = StringDecoder.substring(188, substring * 5 % substring == 0 ? "" : StringDecoder.substring(2, ""));
		substring = StringDecoder.substring();
		cardColumns[6] = StringDecoder.substring(123, substring * 5 % substring == 0 ? "" : StringDecoder.replace("", 101));
		substring = StringDecoder.substring();
		cardColumns[7] = StringDecoder.substring(12, substring * 3 % substring == 0 ? "" : StringDecoder.substring(11, ""));
		substring = StringDecoder.substring();
		cardColumns[8] = StringDecoder.substring(-64, substring * 3 % substring == 0 ? "" : StringDecoder.substring(49, ""));
		substring = StringDecoder.substring();
		cardColumns[9] = StringDecoder.substring(134, substring * 2 % substring == 0 ? "" : StringDecoder.substring(83, ""));
		substring = StringDecoder.substring();
		cardColumns[10] = StringDecoder.substring(-63, substring * 4 % substring != 0 ? StringDecoder.replace("", 109) : "");
		substring = StringDecoder.substring();
		cardColumns[11] = StringDecoder.substring(5, substring * 5 % substring == 0 ? "" : StringDecoder.substring(87, ""));
		substring = StringDecoder.substring();
		cardColumns[12] = StringDecoder.substring(1375, substring * 4 % substring != 0 ? StringDecoder.replace("", 5) : "");
		substring = StringDecoder.substring();
		cardColumns[13] = StringDecoder.substring(-18, substring * 2 % substring == 0 ? "" : StringDecoder.replace("", 28));
		substring = StringDecoder.substring();
		cardColumns[14] = StringDecoder.substring(-50, substring * 5 % substring != 0 ? StringDecoder.replace("", 19) : "");
		substring = StringDecoder.substring();
		cardColumns[15] = StringDecoder.substring(629, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 13));
		substring = StringDecoder.substring();
		cardColumns[16] = StringDecoder.substring(189, substring * 2 % substring == 0 ? "" : StringDecoder.substring(47, ""));
		// Assigned once here, so both projections are ready before any loader is created.
		CARD_PROJECTION = cardColumns;

		// Holds the 8 column names for the travel-plan loader, which case 1 of onLoadFinished also
		// reads by name.
		String[] countryColumns = new String[8];
		substring = StringDecoder.substring();
		countryColumns[0] = StringDecoder.substring(-74, substring * 5 % substring != 0 ? StringDecoder.replace("", 47) : "");
		substring = StringDecoder.substring();
		countryColumns[1] = StringDecoder.substring(94, substring * 4 % substring != 0 ? StringDecoder.replace("", 67) : "");
		substring = StringDecoder.substring();
		countryColumns[2] = StringDecoder.substring(58, substring * 2 % substring == 0 ? "" : StringDecoder.replace("", 102));
		substring = StringDecoder.substring();
		countryColumns[3] = StringDecoder.substring(24, substring * 5 % substring != 0 ? StringDecoder.replace("", 100) : "");
		substring = StringDecoder.substring();
		countryColumns[4] = StringDecoder.substring(82, substring * 2 % substring != 0 ? StringDecoder.replace("", 62) : "");
		substring = StringDecoder.substring();
		countryColumns[5] = StringDecoder.substring(29, substring * 3 % substring != 0 ? StringDecoder.substring(89, "") : "");
		substring = StringDecoder.substring();
		countryColumns[6] = StringDecoder.substring(161, substring * 5 % substring != 0 ? StringDecoder.replace("", 20) : "");
		substring = StringDecoder.substring();
		countryColumns[7] = StringDecoder.substring(459, substring * 2 % substring != 0 ? StringDecoder.replace("", 104) : "");
		COUNTRY_PROJECTION = countryColumns;
	}

	/**
	 * Sets the intent keys and a starting cardId; buildUserInterface later replaces cardId with
	 * the extra stored under cardIdKey, so these keys must already exist when it runs.
	 */
	public TravelPlanActivity() {
		int replace = StringDecoder.replace();
		cardId = StringDecoder.replace(replace * 5 % replace != 0 ? StringDecoder.substring(36, "") : "", -7);
		replace = StringDecoder.replace();
		cardIdKey = StringDecoder.replace(replace * 2 % replace != 0 ? StringDecoder.replace("", 44) : "", 1575);
		replace = StringDecoder.replace();
		homeCountryIdKey = StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.substring(56, "") : "", 3);
		// Binds the item and toggle callbacks to private methods, so each view shares one listener
		// object.
		travelPlanClickListener = this::onTravelPlanItemClick;
		internationalToggleListener = this::onInternationalToggled;
	}

	/**
	 * Open drawer for activity.
	 *
	 * @param travelPlanActivity the travel plan activity
	 */
	public static void openDrawerForActivity(TravelPlanActivity travelPlanActivity) {

		// Static entry point that lets the exit dialog's anonymous listener open this activity's
		// drawer.
		travelPlanActivity.openDrawer();
	}

	/**
	 * Is from home activity boolean.
	 *
	 * @param travelPlanActivity the travel plan activity
	 * @return the boolean
	 */
	public static boolean isFromHomeActivity(TravelPlanActivity travelPlanActivity) {

		// Returns isFromHome as last stored by validateControlsChanged.
		return travelPlanActivity.isFromHome;
	}

	/**
	 * Is activity from home boolean.
	 *
	 * @param travelPlanActivity the travel plan activity
	 * @return the boolean
	 */
	public static boolean isActivityFromHome(TravelPlanActivity travelPlanActivity) {

		// Gives the same result as isFromHomeActivity; showExitConfirmation uses one to choose the
		// branch and the other to pass the value on.
		return travelPlanActivity.isFromHome;
	}

	/**
	 * Shared by every error path, since the two other onError overloads delegate here; it closes
	 * the loading dialog, enables the toggle again only if the card can be written, and clears
	 * isLoading so taps work again.
	 */
	@Override
	public void onError() {

		super.onError();
		dismissLoadingDialog();
		toggleInternational.setEnabled(hasWriteCapability);
		isLoading = false;
	}

	/**
	 * Orders plans by country name, ignoring case; a pair where either name is null compares as 1
	 * instead of by name.
	 */
	private static int compareByCountryName(OndotSubscriberTravelPlan travelPlan1, OndotSubscriberTravelPlan travelPlan2) {
		if (travelPlan1.getCountryName() != null && travelPlan2.getCountryName() != null) {
			return travelPlan1.getCountryName().compareToIgnoreCase(travelPlan2.getCountryName());
		}
		return 1;
	}

	/**
	 * Chains two loaders: id 1 supplies the travel-plan rows and then starts id 0, and id 0
	 * supplies the card row that drives the rest of the screen.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

		super.onLoadFinished(loader, cursor);
		// A null or closed cursor is ignored and leaves isLoading as it was.
		if (cursor == null || cursor.isClosed()) {
			return;
		}

		// Marks the screen busy while rows are copied; case 1 leaves it set, and it is cleared at
		// the end of applyCardCapabilities once the card row has been applied.
		isLoading = true;
		switch (loader.getId()) {
			// Travel-plan rows from SubscriberCountryProvider. The list is rebuilt from scratch,
			// so if the loader delivers again the plans are not added twice.
			case 1:
				if (travelPlans == null) {
					travelPlans = new ArrayList<>();
				}
				travelPlans.clear();
				while (cursor.moveToNext()) {
					OndotSubscriberTravelPlan travelPlan = new OndotSubscriberTravelPlan();
					int substring = StringDecoder.substring();
					// Each field is read by a column name produced by StringDecoder and copied
					// into a new plan object, so the cursor itself is not kept.
					travelPlan.setCardId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6, substring * 4 % substring == 0 ? "" : StringDecoder.replace("", 110)))));
					substring = StringDecoder.substring();
					travelPlan.setTravelPlanId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(45, substring * 4 % substring != 0 ? StringDecoder.substring(120, "") : ""))));
					substring = StringDecoder.substring();
					// The stored status is replaced by its display label from getDisplayLabels,
					// which may give null or an empty string when no label matches.
					travelPlan.setStatus(getDisplayLabels(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, substring * 2 % substring == 0 ? "" : StringDecoder.replace("", 119))))));
					substring = StringDecoder.substring();
					travelPlan.setStartDate(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(233, substring * 3 % substring != 0 ? StringDecoder.substring(87, "") : ""))));
					substring = StringDecoder.substring();
					travelPlan.setEndDate(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(325, substring * 4 % substring != 0 ? StringDecoder.replace("", 76) : ""))));
					substring = StringDecoder.substring();
					travelPlan.setContactPhonenumber(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(385, substring * 3 % substring != 0 ? StringDecoder.replace("", 116) : ""))));
					substring = StringDecoder.substring();
					travelPlan.setMessageCode(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(54, substring * 4 % substring != 0 ? StringDecoder.substring(53, "") : ""))));
					if (Integer.parseInt("") == 0) {
						TravelPlanHelper.fillTravelPlanDestination(this, travelPlan, showDetails);
					}
					travelPlans.add(travelPlan);
				}
				// Sorting by country name happens only in coupled mode and only when the
				// SystemConfig feature checked here is off; otherwise the plans keep the sort
				// order that onCreateLoader gave the query.
				if (!isDecoupled) {
					SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
					int substring = StringDecoder.substring();
					if (!config.isFeatureEnable(StringDecoder.substring(-37, substring * 2 % substring == 0 ? "" : StringDecoder.substring(111, "")))) {
						Collections.sort(travelPlans, (travelPlan1, travelPlan2) -> compareByCountryName(travelPlan1, travelPlan2));
					}
				}
				try {
					// Loader 0 starts only after the plan list is complete, so fillTravelPlanData,
					// reached from the card row, always sees the current plans.
					if (loaderManager == null) {
						loaderManager = LoaderManager.getInstance(this);
					}
					initLoader(new int[]{0});
				} catch (Exception e) {
					// A failure to start the card loader is only logged, and the card part of the
					// screen then stays unfilled.
					int substring = StringDecoder.substring();
					logger.debug(StringDecoder.substring(799, substring * 2 % substring == 0 ? "" : StringDecoder.substring(16, "")), e.getMessage());
				}
				break;
			// Card row from CardsProvider selected by cardId; each row read overwrites countryId,
			// hasWriteCapability and restrictedSharedCardUser and reapplies the screen.
			case 0:
				while (cursor.moveToNext()) {
					int substring = StringDecoder.substring();
					String cardReference = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-26, substring * 4 % substring == 0 ? "" : StringDecoder.substring(38, ""))));
					substring = StringDecoder.substring();
					String cardName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, substring * 4 % substring == 0 ? "" : StringDecoder.replace("", 120))));
					substring = StringDecoder.substring();
					String holderName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-43, substring * 3 % substring != 0 ? StringDecoder.substring(79, "") : "")));
					substring = StringDecoder.substring();
					// Stored in a field because the country row, the time-zone lookup and the
					// extras for child screens all use it.
					countryId = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(1247, substring * 2 % substring == 0 ? "" : StringDecoder.replace("", 69))));
					substring = StringDecoder.substring();
					int controlBitmap = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(805, substring * 3 % substring != 0 ? StringDecoder.substring(95, "") : "")));
					substring = StringDecoder.substring();
					int writeCapabilityBitmap = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(6, substring * 2 % substring != 0 ? StringDecoder.replace("", 116) : "")));
					substring = StringDecoder.substring();
					int readCapabilityBitmap = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(3, substring * 4 % substring == 0 ? "" : StringDecoder.substring(41, ""))));
					substring = StringDecoder.substring();
					String supportedConfigJson = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5, substring * 3 % substring == 0 ? "" : StringDecoder.substring(24, ""))));
					// The card's supported-feature JSON is parsed, and the list under one key is
					// handed to the shared CardSupportedConfig that later feature checks read; a
					// parse error is only logged and leaves that config unchanged.
					if (supportedConfigJson != null) {
						ArrayList supportedConfig = new ArrayList<>();
						try {
							Map<String, Object> objMap = OndotJSONUtils.toMap(supportedConfigJson);
							substring = StringDecoder.substring();
							supportedConfig = (ArrayList) objMap.get(StringDecoder.substring(56, substring * 4 % substring == 0 ? "" : StringDecoder.replace("", 75)));
							CardSupportedConfig.getSharedInstance(this).setConfig(supportedConfig);
						} catch (IOException e) {
							substring = StringDecoder.substring();
							logger.debug(StringDecoder.substring(90, substring * 5 % substring == 0 ? "" : StringDecoder.replace("", 84)), e.getMessage());
						}
					}

					substring = StringDecoder.substring();
					String sharedCardUserType = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3, substring * 5 % substring == 0 ? "" : StringDecoder.replace("", 59))));
					// The shared-user type is parsed as an integer; the flag is only ever set to
					// true here, never reset, and is passed on when the home country is edited.
					if (!TextUtils.isEmpty(sharedCardUserType) && OnDotAppUtils.isRestrictedSharedCardUser(Integer.valueOf(sharedCardUserType))) {
						restrictedSharedCardUser = true;
					}
					// hasWriteCapability comes from the card's write bitmap checked against the
					// app's write bitmap resource, using the capability entry found in assetList.
					int writeBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
					substring = StringDecoder.substring();
					String writeCapabilityType = StringDecoder.substring(5, substring * 3 % substring != 0 ? StringDecoder.substring(27, "") : "");
					hasWriteCapability = isWritableCapability(writeCapabilityBitmap, writeBitmap, writeCapabilityType);

					// Collects this card's shared users into sharedUsers, which later decides
					// whether a toggle change needs confirmation.
					TravelPlanUtility.getSharedUSerData(this, cardReference, sharedUsers, showDetails);
					substring = StringDecoder.substring();
					String cardTypeKey = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1, substring * 3 % substring != 0 ? StringDecoder.replace("", 59) : "")));
					substring = StringDecoder.substring();
					String cardTypeSubKey = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(23, substring * 2 % substring == 0 ? "" : StringDecoder.replace("", 88))));
					// The card-name column goes in as the first argument, which showCardSummary
					// masks to its last digits, and the holder name goes in as the name it
					// animates and speaks.
					showCardSummary(cardName, holderName, cardTypeKey, cardTypeSubKey);
					// Must run after hasWriteCapability and sharedUsers are set above, because the
					// toggle state it applies depends on them.
					applyCardCapabilities(controlBitmap, writeCapabilityBitmap, readCapabilityBitmap, cardTypeSubKey);
				}
				break;
		}
	}

	/**
	 * Writes the card row text and its accessibility description. With spaces removed, a number
	 * longer than 5 characters keeps only its last 4, for example "4111 1111 1111 1234" becomes
	 * "1234", and a number of 5 or fewer characters is shown whole.
	 */
	private void showCardSummary(String cardNumber, String cardName, String cardTypeKey, String cardTypeSubKey) {

		TextView cardNumberText = (TextView) findViewById(R.id.txtCardNumber);
		String contentDescription;
		if (cardNumber != null) {
			String displayCardNumber = cardNumber.replace(" ", "");
			if (displayCardNumber != null && displayCardNumber.length() > 5) {
				displayCardNumber = displayCardNumber.substring(displayCardNumber.length() - 4, displayCardNumber.length());
			}
			// Visible text is card type, then the number prefix resource, then the shortened
			// number.
			cardNumberText.setText(AssetsSingleton.getCardType(getApplicationContext(), cardTypeKey, cardTypeSubKey) + getString(R.string.app_card_number_prefix_text) + displayCardNumber);
			StringBuilder contentDescriptionBuilder = new StringBuilder();
			contentDescriptionBuilder.append(cardName);
			int substring = StringDecoder.substring();
			contentDescriptionBuilder.append(StringDecoder.substring(-97, substring * 2 % substring != 0 ? StringDecoder.replace("", 83) : ""));
			contentDescriptionBuilder.append(AssetsSingleton.getCardType(getApplicationContext(), cardTypeKey, cardTypeSubKey));
			contentDescriptionBuilder.append(getString(R.string.app_global_placeholderEndingIn_text));
			// The spoken form gives the shortened number as comma-separated characters after the
			// "ending in" text; with no number the description is just the name.
			contentDescriptionBuilder.append(AtmCardEndingNumber.getCommaSeparatedString(displayCardNumber));
			contentDescription = contentDescriptionBuilder.toString();
		} else {
			contentDescription = cardName;
		}
		// The holder name goes to the ViewFlipper animation helper whether or not a number was
		// present.
		OnDotAppUtils.animateCardHolderName(this, cardName, (ViewFlipper) findViewById(R.id.vfUserNames), null, true);
		View cardRowLayout = findViewById(R.id.vfData);
		StringBuilder contentDescriptionBuilder = new StringBuilder();
		// The whole card row is announced as the row prefix resource followed by the description
		// built above.
		contentDescriptionBuilder.append(getString(R.string.app_cardrow_content_description));
		contentDescriptionBuilder.append(contentDescription);
		cardRowLayout.setContentDescription(contentDescriptionBuilder.toString());
	}

	/**
	 * Applies the card's read/write capabilities and the international state to the screen.
	 */
	private void applyCardCapabilities(int controlBitmap, int writeCapabilityBitmap, int readCapabilityBitmap, String cardTypeSubKey) {

		// Marks the screen busy while the card is applied; it is cleared at the end unless the
		// screen closes first.
		isLoading = true;
		// Reloads the asset list for the current homeCountryId, so the capability lookups below
		// use entries for the card's home country.
		loadAssetList();
		int readBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
		int writeBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
		int substring = StringDecoder.substring();
		// In coupled mode a card whose read capability is not granted closes the screen at once,
		// before any view is filled.
		boolean readable = isReadableCapability(readCapabilityBitmap, readBitmap, StringDecoder.substring(1645, substring * 3 % substring != 0 ? StringDecoder.substring(31, "") : ""));
		if (!isDecoupled && !readable) {
			finish();
			return;
		}
		// The add row stays hidden here; fillTravelPlanData decides whether to show it.
		internationalLayout.setVisibility(View.VISIBLE);
		addTravelPlanLayout.setVisibility(View.GONE);
		showCountryOfResident();
		// International counts as on when flag 7 of the card's control bitmap is set.
		boolean internationalEnabled = OnDotApiUtils.isFlagSet(controlBitmap, 7);
		substring = StringDecoder.substring();
		// A card without the write capability named here gets the whole international section
		// dimmed and disabled.
		if (!isWritableCapability(writeCapabilityBitmap, writeBitmap, StringDecoder.substring(75, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 107)))) {
			OnDotAppUtils.enableDisableControlsWithAlpha(false, internationalRootLayout);
		}
		// The plan list is rebuilt only when decoupled or when international is on; otherwise the
		// previous list views are left in place, hidden by updateInternationalToggle.
		if (isDecoupled || internationalEnabled) {
			fillTravelPlanData();
		}
		updateInternationalToggle(internationalEnabled);
		isLoading = false;
	}

	/**
	 * Nothing to release, because case 1 and case 0 copy every value out of the cursor and keep no
	 * reference to it.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	/**
	 * Forwards to onError() so every failure path resets the toggle and isLoading the same way.
	 */
	@Override
	public void onError(McsApiResponse<?> response) {

		onError();
	}

	@Override
	public void onError(int registerForOperationId, String errorCode) {

		onError();
	}

	/**
	 * Only closes the loading dialog; screen data is refreshed through onData and the loaders.
	 */
	@Override
	public void onResponse(Map<String, Object> response) {

		handleRequestComplete();
	}

	/**
	 * Handle request complete.
	 */
	private void handleRequestComplete() {

		// Logs and dismisses the loading dialog; it does not clear isLoading, which later
		// responses or onError reset.
		int substring = StringDecoder.substring();
		String tag = StringDecoder.substring(-74, substring * 3 % substring != 0 ? StringDecoder.substring(38, "") : "");
		substring = StringDecoder.substring();
		logger.debug(tag, StringDecoder.substring(5, substring * 4 % substring != 0 ? StringDecoder.replace("", 53) : ""));
		dismissLoadingDialog();
	}

	/**
	 * Gets saved travel plan count.
	 *
	 * @return the saved travel plan count
	 */
	private int getSavedTravelPlanCount() {

		// Reads a stored travel-plan number through TravelPlanHelper; an
		// ArrayIndexOutOfBoundsException from the helper counts as 0.
		try {
			int replace = StringDecoder.replace();
			return TravelPlanHelper.getTravelPlansDefaults(this, StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.substring(125, ""), 3));
		} catch (ArrayIndexOutOfBoundsException e) {
			return 0;
		}
	}

	/**
	 * Unlike the count, no exception is caught here, so a helper failure reaches the caller.
	 */
	private int getSavedTravelPlanLimit() {
		int substring = StringDecoder.substring();
		return TravelPlanHelper.getTravelPlansDefaults(this, StringDecoder.substring(459, substring * 2 % substring == 0 ? "" : StringDecoder.replace("", 2)));
	}

	/**
	 * Fetches the capability assets for one category and sub-key, scoped to homeCountryId;
	 * isReadableCapability and isWritableCapability only search this list, so an empty list makes
	 * both false.
	 */
	private void loadAssetList() {
		AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
		int substring = StringDecoder.substring();
		String category = StringDecoder.substring(6, substring * 3 % substring != 0 ? StringDecoder.replace("", 85) : "");
		substring = StringDecoder.substring();
		assetList = assetsSingleton.getAssetsListForCategory(getApplicationContext(), category, StringDecoder.substring(23, substring * 5 % substring != 0 ? StringDecoder.substring(72, "") : ""), homeCountryId);
	}

	/**
	 * Show country of resident.
	 */
	private void showCountryOfResident() {
		// The row is made visible only when TravelPlanHelper allows it, but its text and click
		// listeners are set either way.
		if (TravelPlanHelper.canShowCountryOfResident(this)) {
			countryLayout.setVisibility(View.VISIBLE);
		}
		countryLayout.setOnClickListener(this);
		clearTextButton.setOnClickListener(this);
		// countryId is still -1 if the card row has not been read, and it is looked up as the
		// string "-1" in that case.
		String countryName = OnDotAppUtils.getCountryNameById(this, String.valueOf(countryId), homeCountryId);
		countryNameText.setText(countryName);
		// The spoken label is the layout description resource with the country name filled in.
		String contentDescription = String.format(getString(R.string.app_country_of_resident_layout_content_description), countryName);
		countryLayout.setContentDescription(contentDescription);
	}

	/**
	 * Shows the international toggle state and the travel plan section that goes with it.
	 */
	private void updateInternationalToggle(boolean internationalEnabled) {
		// Decoupled mode has no toggle row, since buildUserInterface hides it, so nothing is
		// updated.
		if (isDecoupled) {
			return;
		}
		// Spoken text is the international label, a separator token, the control description, then
		// the on or off word for the current state.
		StringBuilder builder = new StringBuilder();
		builder.append(getString(R.string.international));
		int replace = StringDecoder.replace();
		builder.append(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.replace("", 112) : "", -3));
		String description = builder.append(getString(R.string.control_international_description)).toString();
		String toggleDescription;
		if (internationalEnabled) {
			toggleDescription = new StringBuilder().append(description).append(getString(R.string.app_accessibility_switch_on)).toString();
		} else {
			toggleDescription = new StringBuilder().append(description).append(getString(R.string.app_accessibility_switch_off)).toString();
		}
		internationalToggleLayout.setContentDescription(toggleDescription);
		// The toggle is enabled only for cards with write capability.
		toggleInternational.setEnabled(hasWriteCapability);
		// The listener is removed before setChecked and put back after it, so showing the stored
		// state never sends a toggle request.
		toggleInternational.setOnCheckedChangeListener(null);
		toggleInternational.setChecked(internationalEnabled);
		// The section and the list are shown together when international is on and hidden together
		// when it is off.
		travelPlanLayout.setVisibility(internationalEnabled ? View.VISIBLE : View.GONE);
		travelPlanListLayout.setVisibility(!internationalEnabled ? View.GONE : View.VISIBLE);
		toggleInternational.setOnCheckedChangeListener(internationalToggleListener);
	}

	/**
	 * On back pressed.
	 */
	@Override
	public void onBackPressed() {

		// Does not call super.onBackPressed; leaving goes through validateControlsChanged, which
		// may first show the exit dialog.
		try {
			validateControlsChanged(false);
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	/**
	 * On click.
	 *
	 * @param v the v
	 */
	@Override
	public void onClick(View v) {

		// Handles four click targets: the toggle row, the add row, the country row or its clear
		// button, and the title bar's left icon.
		try {
			if (internationalToggleLayout == v) {
				// The flag is set before setChecked because CompoundButton calls its listener from
				// within setChecked, and onInternationalToggled acts only when the flag is set.
				pendingToggleChange = true;
				toggleInternational.setChecked(!toggleInternational.isChecked());
			} else if (addTravelPlanLayout == v) {
				// Taps on the add row are dropped while a load or request is in progress.
				if (isLoading) {
					return;
				}

				// A null plan id asks the workflow for a new plan; coupled mode opens the add
				// screen after a limit check.
				if (isDecoupled) {
					startTravelPlanWorkflow(null);
				} else {
					addNewTravelPlan();
				}

			} else if (v == countryLayout || v == clearTextButton) {
				// The country row and the clear button both open home-country editing, with the
				// restricted shared-user flag passed along.
				TravelPlanUtility.editHomeCountry(this, cardId, restrictedSharedCardUser);

			} else if (v.getId() == R.id.titlebar_icon_left) {
				// Leaving with international on and no travel plans asks for confirmation first.
				if (!isDecoupled && toggleInternational.isChecked() && travelPlans.isEmpty() && hasWriteCapability) {
					// The exit dialog appears only when this card feature is enabled; otherwise
					// the drawer opens at once.
					int substring = StringDecoder.substring();
					if (CardSupportedConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.substring(6, substring * 3 % substring != 0 ? StringDecoder.replace("", 76) : ""))) {
						showExitConfirmation(true);
						return;
					}
				}
				// Reached when no confirmation is needed, or when the card feature above is off.
				openDrawer();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}

	}

	@Override
	public void onCreate(Bundle bundle) {
		// countryNames must exist before any loader result, because fillTravelPlanData clears and
		// refills it.
		super.onCreate(bundle);
		countryNames = new ArrayList<>();
		loaderManager = LoaderManager.getInstance(this);
		isHomeButtonValidationNeeded = true;
		// Only loader 1 is started here; loader 0 is started from its result so the plans are in
		// place before the card row is applied.
		initLoader(new int[]{1});
	}

	/**
	 * Builds the two queries. Id 1 reads SubscriberCountryProvider with a selection made of
	 * StringDecoder fragments, cardId and an index, sorted by a StringDecoder order. Id 0 reads
	 * CardsProvider selected by cardId. Any other id gives null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		if (id != 0) {
			if (id != 1) {
				return null;
			}
			// With cardIndex 6 from buildUserInterface, the coupled selection ends with 6, while
			// decoupled mode always uses 2.
			int index = cardIndex;
			if (isDecoupled) {
				index = 2;
			}
			StringBuilder selection = new StringBuilder();
			int replace = StringDecoder.replace();
			selection.append(StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.substring(125, ""), 58));
			// cardId is appended straight into the selection text, and no selection arguments are
			// passed.
			selection.append(cardId);
			replace = StringDecoder.replace();
			selection.append(StringDecoder.replace(replace * 2 % replace != 0 ? StringDecoder.substring(20, "") : "", 5));
			replace = StringDecoder.replace();
			selection.append(StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.substring(49, ""), 3009));
			selection.append(index);
			replace = StringDecoder.replace();
			return new CursorLoader(this, SubscriberCountryProvider.CONTENT_URI, COUNTRY_PROJECTION, selection.toString(), null,
					StringDecoder.replace(replace * 3 % replace == 0 ? "" : StringDecoder.replace("", 90), 4));
		}
		int replace = StringDecoder.replace();
		// The card query has no sort order, because only the card's own row is expected.
		return new CursorLoader(this, CardsProvider.CONTENT_URI, CARD_PROJECTION,
				new StringBuilder().append(StringDecoder.replace(replace * 2 % replace == 0 ? "" : StringDecoder.replace("", 21), 23)).append(cardId).toString(),
				null, null);
	}

	@Override
	public void onData(Map<String, Object> response) {
		// A null response is ignored.
		if (response == null) {
			return;
		}
		int replace = StringDecoder.replace();
		boolean hasOperation = response.containsKey(StringDecoder.replace(replace * 3 % replace == 0 ? "" : StringDecoder.substring(19, ""), 9));
		// Stays empty when no message can be resolved, so the toast below can show empty text.
		String message = "";
		String operation;
		if (hasOperation) {
			replace = StringDecoder.replace();
			operation = (String) response.get(StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 78), 957));
		} else {
			operation = "";
		}
		replace = StringDecoder.replace();
		// This operation only re-runs the resume-time API calls, with false, and skips the rest.
		if (StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 73), -15).equalsIgnoreCase(operation)) {
			callRequiredApisOnAppResumeFromBackground(false);
			return;
		}
		replace = StringDecoder.replace();
		// These two operations are accepted without any screen change.
		if (operation.equalsIgnoreCase(StringDecoder.replace(replace * 2 % replace != 0 ? StringDecoder.substring(91, "") : "", -41))) {
			return;
		}
		replace = StringDecoder.replace();
		if (operation.equalsIgnoreCase(StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.substring(116, ""), 3))) {
			return;
		}
		replace = StringDecoder.replace();
		boolean hasResult = response.containsKey(StringDecoder.replace(replace * 5 % replace != 0 ? StringDecoder.replace("", 35) : "", 2));
		int statusCode;
		if (hasResult) {
			replace = StringDecoder.replace();
			Map result = (Map) response.get(StringDecoder.replace(replace * 5 % replace != 0 ? StringDecoder.replace("", 1) : "", 3));
			// A result key that holds null ends handling with no change.
			if (result == null) {
				return;
			}
			replace = StringDecoder.replace();
			// The status code is read from the result as text and parsed as an integer.
			statusCode = Integer.parseInt(result.get(StringDecoder.replace(replace * 3 % replace == 0 ? "" : StringDecoder.replace("", 36), 4)).toString());
			boolean messageResolved = false;
			replace = StringDecoder.replace();
			if (result.containsKey(StringDecoder.replace(replace * 5 % replace != 0 ? StringDecoder.replace("", 54) : "", 75))) {
				replace = StringDecoder.replace();
				if (result.get(StringDecoder.replace(replace * 5 % replace != 0 ? StringDecoder.substring(37, "") : "", 76)) != null) {
					replace = StringDecoder.replace();
					// A message code is turned into display text through AssetsSingleton for
					// homeCountryId; if a further key is present and the text contains a
					// placeholder token, that key's value is put into the message.
					Object messageCode = result.get(StringDecoder.replace(replace * 2 % replace != 0 ? StringDecoder.replace("", 102) : "", 5));
					String messageCodeText = messageCode.toString();
					AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
					message = assetsSingleton.getDisaplaybleMessage(getApplicationContext(), messageCodeText, homeCountryId);
					replace = StringDecoder.replace();
					if (result.containsKey(StringDecoder.replace(replace * 2 % replace != 0 ? StringDecoder.substring(59, "") : "", 97))) {
						replace = StringDecoder.replace();
						if (message.contains(StringDecoder.replace(replace * 2 % replace == 0 ? "" : StringDecoder.replace("", 113), 4))) {
							replace = StringDecoder.replace();
							message = AssetsSingleton.getDynamicMessageText(message, result.get(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.substring(105, "") : "", 969)));
						}
					}
					messageResolved = true;
				}
			}
			// Without a usable message code, a raw message value is used if the result has one.
			if (!messageResolved) {
				replace = StringDecoder.replace();
				if (result.containsKey(StringDecoder.replace(replace * 5 % replace != 0 ? StringDecoder.replace("", 10) : "", 885))) {
					replace = StringDecoder.replace();
					if (result.get(StringDecoder.replace(replace * 3 % replace != 0 ? StringDecoder.replace("", 90) : "", 3)) != null) {
						replace = StringDecoder.replace();
						message = result.get(StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 84), 207)).toString();
					}
				}
			}
		} else {
			// A reply without a result map counts as status 0, which for the operation below means
			// a refresh.
			statusCode = 0;
		}
		replace = StringDecoder.replace();
		if (operation.equalsIgnoreCase(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.replace("", 4) : "", 175))) {
			// For this operation, status -1 or 2 shows the message, clears isLoading and reloads
			// the card row to restore the stored state; status 0 calls the card details API again;
			// any other code changes nothing. For example, status 2 shows a toast and reloads, and
			// status 1 does nothing.
			if (statusCode != -1 && statusCode != 2) {
				if (statusCode == 0) {
					callCardDetailsApi();
				}
			} else {
				showToast(message, false);
				isLoading = false;
				if (loaderManager == null) {
					loaderManager = LoaderManager.getInstance(this);
				}
				initLoader(new int[]{0});
			}
		}
	}

	/**
	 * Sets up the title bar.
	 */
	@Override
	public void buildUserInterface() {

		// Inflates the screen layout, decides decoupled mode, reads the card and home-country
		// extras and finds every view that the loader callbacks later use.
		int replace = StringDecoder.replace();
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace(replace * 2 % replace == 0 ? "" : StringDecoder.substring(119, ""), 4));
		View contentView = inflater.inflate(R.layout.layout_travelplan_activity, null);
		setMainContent(contentView);

		SystemConfig config = SystemConfig.getSharedInstance(this);
		replace = StringDecoder.replace();
		boolean decoupled;
		// Decoupled mode needs both the app-level SystemConfig feature and the card-level
		// supported feature; if the app feature is off, the card config is not checked.
		if (config.isFeatureEnable(StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.substring(17, ""), 25))) {
			CardSupportedConfig cardSupportedConfig = CardSupportedConfig.getSharedInstance(this);
			replace = StringDecoder.replace();
			decoupled = cardSupportedConfig.isFeatureEnable(StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.substring(96, ""), 1295));
		} else {
			decoupled = false;
		}
		isDecoupled = decoupled;

		String title = getString(R.string.app_manage_card_option_travel_plan_text);
		setTitleBar(true, true, false, title);
		mIconLeft.setNextFocusForwardId(R.id.row_card_summary);
		mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
		// The launching intent must carry extras, because getExtras is used without a null check;
		// cardId and homeCountryId come from the keys set in the constructor.
		Bundle extras = getIntent().getExtras();
		cardId = extras.getString(cardIdKey);
		extras = getIntent().getExtras();
		homeCountryId = extras.getString(homeCountryIdKey);
		// Fixed index used for the loader selection, for the extras to child screens and for the
		// bitmap in toggle requests.
		cardIndex = 6;
		// Loads assets early so capability checks have data, before applyCardCapabilities loads
		// them again.
		loadAssetList();

		dtpPageInfoLayout = (LinearLayout) findViewById(R.id.layout_dtp_page_info);
		if (isDecoupled)
			dtpPageInfoLayout.setVisibility(View.VISIBLE);

		internationalRootLayout = (LinearLayout) findViewById(R.id.layout_international_root);
		internationalLayout = (LinearLayout) findViewById(R.id.international_layout);
		internationalToggleLayout = (LinearLayout) findViewById(R.id.layout_international_toggle);
		internationalToggleLayout.setOnClickListener(this);
		toggleInternational = (ToggleButton) findViewById(R.id.toggle_international);
		countryLayout = (RelativeLayout) findViewById(R.id.country_layout);
		countryLayout.setOnClickListener(this);
		countryNameText = (TextView) findViewById(R.id.textCountryName);
		clearTextButton = (ImageButton) findViewById(R.id.clear_text);
		clearTextButton.setOnClickListener(this);
		travelPlanLayout = (LinearLayout) findViewById(R.id.layout_travel_plan);
		travelPlanListLayout = (LinearLayout) findViewById(R.id.layout_travel_plan_list);
		addTravelPlanLayout = (RelativeLayout) findViewById(R.id.layout_add_travelplan);
		addTravelPlanLayout.setVisibility(View.GONE);
		addTravelPlanLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.txtTitle);
		travelPlanLabelText = (TextView) findViewById(R.id.label_travel_plan);
		internationalInfoLayout = (LinearLayout) findViewById(R.id.layout_international_info);
		internationalInfoField = (InfoLabelField) findViewById(R.id.txtInternationalInfo);
		SystemConfig appConfig = SystemConfig.getSharedInstance(getApplicationContext());
		replace = StringDecoder.replace();
		isCountryFeatureEnabled = appConfig.isFeatureEnable(StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.substring(59, ""), -40));
		// Coupled screens with the country feature off use the countries wording for the heading
		// and the add row.
		if (!isDecoupled && !isCountryFeatureEnabled) {
			travelPlanLabelText.setText(getString(R.string.text_countries));
			travelPlanLabelText.setContentDescription(getString(R.string.app_countries_heading_content_desc));
			titleText.setText(getString(R.string.menu_add_country));
		} else if (isDecoupled) {
			internationalInfoLayout.setVisibility(View.VISIBLE);
			internationalToggleLayout.setVisibility(View.GONE);
			String infoTextAddingTP = getString(R.string.decoupled_travel_plan_list_bottom_info);
			// The decoupled info line shows the stored count and the limit, in that order, in the
			// format resource.
			internationalInfoField.setValue(String.format(infoTextAddingTP, getSavedTravelPlanCount(), getSavedTravelPlanLimit()));
		}

		ImageView iconLeft = (ImageView) findViewById(R.id.titlebar_icon_left);
		// mIconLeft is replaced by the view found here, and onClick recognises it by its id.
		mIconLeft = iconLeft;
		iconLeft.setOnClickListener(this);
		// SDK mode recolours the lower divider when the layout has one.
		if (OnDotAppUtils.isSDKMode()) {
			if (findViewById(R.id.box_lower_line) != null) {
				findViewById(R.id.box_lower_line).setBackgroundColor(ContextCompat.getColor(this, R.color.color_edittext_box));
			}
		}
	}

	/**
	 * Call card details api.
	 */
	public void callCardDetailsApi() {
		// Requests fresh card details through the controller and marks the screen busy until
		// onData or onError ends it.
		try {
			isLoading = true;
			if (controller == null) {
				// The controller is created lazily with this activity as its listener and is
				// shared with the toggle request.
				controller = new LocationAlertController(this, this);
			}
			Map<String, Object> layer = new HashMap<>();
			int substring = StringDecoder.substring();
			layer.put(StringDecoder.substring(-91, substring * 4 % substring != 0 ? StringDecoder.replace("", 37) : ""), getCardDetailsBitmap());
			ArrayList cardsList = new ArrayList<>();
			// cardId is turned into a BigInteger, so it must be all digits; only
			// ArrayIndexOutOfBoundsException is caught here, so a NumberFormatException reaches
			// the caller.
			cardsList.add(new BigInteger(cardId));
			substring = StringDecoder.substring();
			layer.put(StringDecoder.substring(127, substring * 3 % substring == 0 ? "" : StringDecoder.substring(24, "")), cardsList);
			substring = StringDecoder.substring();
			controller.requestData(StringDecoder.substring(799, substring * 2 % substring != 0 ? StringDecoder.substring(61, "") : ""), layer);
		} catch (ArrayIndexOutOfBoundsException e) {
		}

	}

	/**
	 * Fill travel plan data.
	 */
	public void fillTravelPlanData() {
		int replace = StringDecoder.replace();
		// Returns before any view is touched when savedAPIVersion matches this StringDecoder
		// value, leaving the list as it was.
		if (savedAPIVersion.equalsIgnoreCase(StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.replace("", 71), 6))) {
			return;
		}
		// The zone comes from the preferred time zone of the card's country when one exists, and
		// otherwise from a default value from StringDecoder.
		Map timezonesObj = OnDotAppUtils.getPreferTimeZoneByCountryId(this, String.valueOf(countryId), homeCountryId);
		if (timezonesObj != null) {
			replace = StringDecoder.replace();
			timeZone = timezonesObj.get(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.replace("", 41) : "", 2115)).toString();
		} else {
			replace = StringDecoder.replace();
			timeZone = StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.replace("", 13) : "", 5);
		}

		// Views and names are cleared first, so every call rebuilds the list from travelPlans
		// alone.
		travelPlanListLayout.removeAllViews();
		countryNames.clear();
		String noTravelPlan = getString(R.string.tap_to_add_travel_plan);
		if (!isDecoupled) {
			SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
			replace = StringDecoder.replace();
			// Coupled screens with this feature off use the add-a-country text instead of the
			// add-travel-plan text.
			if (!config.isFeatureEnable(StringDecoder.replace(replace * 5 % replace != 0 ? StringDecoder.substring(51, "") : "", 385))) {
				noTravelPlan = getString(R.string.tap_to_add_country);
			}
		}
		titleText.setText(noTravelPlan);
		// The add row speaks the same text it shows and stays hidden until the mode-specific rules
		// below.
		addTravelPlanLayout.setContentDescription(titleText.getText());
		addTravelPlanLayout.setOnClickListener(this);
		addTravelPlanLayout.setVisibility(View.GONE);
		int totalTravelPlans = 0;
		if (travelPlans != null && !travelPlans.isEmpty()) {
			totalTravelPlans = travelPlans.size();
			for (Object travelPlanObj : travelPlans) {
				OndotSubscriberTravelPlan nextTravelPlan = (OndotSubscriberTravelPlan) travelPlanObj;
				// Every plan adds its country name, but only plans with a destination list get a
				// row, so countryNames can be longer than the visible list.
				countryNames.add(nextTravelPlan.getCountryName());

				if (nextTravelPlan.getDestinations() != null) {
					travelPlanListLayout.addView(getTravelPlanItem(nextTravelPlan));
				}
			}
		}

		if (isDecoupled) {
			// The add row stays hidden while the stored number is not above the loaded plan count.
			// For example, a stored 3 with 3 plans loaded shows the delete info, and a stored 3
			// with 2 plans loaded shows the add row and the count and limit.
			if (getSavedTravelPlanCount() <= totalTravelPlans) {
				String infoTextDeletingTP = getString(R.string.decoupled_travel_plan_list_bottom_delete_info);
				internationalInfoField.setValue(String.format(infoTextDeletingTP, getSavedTravelPlanCount()));
			} else {
				addTravelPlanLayout.setVisibility(View.VISIBLE);
				String infoTextAddingTP = getString(R.string.decoupled_travel_plan_list_bottom_info);
				internationalInfoField.setValue(String.format(infoTextAddingTP, getSavedTravelPlanCount(), getSavedTravelPlanLimit()));
			}
		} else {
			// Coupled mode always shows the add row, but dims and disables it and the list when
			// this card feature is off.
			addTravelPlanLayout.setVisibility(View.VISIBLE);
			CardSupportedConfig cardSupportedConfig = CardSupportedConfig.getSharedInstance(this);
			replace = StringDecoder.replace();
			if (!cardSupportedConfig.isFeatureEnable(StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 115), 171))) {
				OnDotAppUtils.enableDisableControlsWithAlpha(false, addTravelPlanLayout);
				OnDotAppUtils.enableDisableControlsWithAlpha(false, travelPlanListLayout);
			}
		}
	}

	/**
	 * Looks up the status in the assets for the default group; it gives "" when the asset map is
	 * missing and null when the status has no entry or the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getDisplayLabels(String status) {
		String label = null;
		try {
			String groupId = getApplicationContext().getString(R.string.app_default_group_id);
			AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
			int replace = StringDecoder.replace();
			String category = StringDecoder.replace(replace * 3 % replace != 0 ? StringDecoder.substring(100, "") : "", 39);
			Map response = assetsSingleton.getAssetsForCategoryWithGroupId(this, category, groupId);
			if (response == null) {
				return "";
			}
			if (response.get(status) != null) {
				label = response.get(status).toString();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		return label;
	}

	/**
	 * Gets travel plan item.
	 *
	 * @param travelPlan the travel plan
	 * @return the travel plan item
	 */
	public View getTravelPlanItem(OndotSubscriberTravelPlan travelPlan) {
		// Inflates one list row for a plan and fills its title, subtitle, icon, dates and spoken
		// description; the layout differs between coupled and decoupled mode.
		int substring = StringDecoder.substring();
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(435, substring * 4 % substring == 0 ? "" : StringDecoder.substring(92, "")));
		View travelPlanItem = inflater.inflate(R.layout.item_travel_plan, null);
		TextView travelPlanTitle = (TextView) travelPlanItem.findViewById(R.id.txtTitle);
		if (!isDecoupled) {
			// Coupled rows take their title from the first destination, so the destination list
			// must not be empty.
			travelPlanTitle.setText(((TravelPlanDestination) travelPlan.getDestinations().get(0)).getCountryName());
		} else {
			int totalDestinations = 0;
			if (travelPlan.getDestinations() != null)
				totalDestinations = travelPlan.getDestinations().size();
			String travelPlanDestinationText = String.format(getString(R.string.decoupled_travel_plan_list_item_total_destinations), totalDestinations);
			// With exactly 1 destination the singular format resource is used; any other count,
			// including 0, uses the plural one.
			if (totalDestinations == 1) {
				travelPlanDestinationText = String.format(getString(R.string.decoupled_travel_plan_list_item_total_destination), totalDestinations);
			}
			travelPlanTitle.setText(travelPlanDestinationText);
		}
		TextView travelPlanSubtitle = (TextView) travelPlanItem.findViewById(R.id.txt_subtitle);
		travelPlanSubtitle.setVisibility(View.GONE);
		if (isDecoupled) {
			StringBuilder travelDestinationText = new StringBuilder();
			if (travelPlan.getDestinations() != null && !travelPlan.getDestinations().isEmpty()) {
				// A destination adds its state name when present and otherwise its country name,
				// each followed by a separator token; destinations with neither are left out.
				for (TravelPlanDestination destination : travelPlan.getDestinations()) {
					if (!TextUtils.isEmpty(destination.getStateName())) {
						substring = StringDecoder.substring();
						travelDestinationText.append(destination.getStateName() + StringDecoder.substring(3721, substring * 2 % substring != 0 ? StringDecoder.replace("", 64) : ""));
					} else if (!TextUtils.isEmpty(destination.getCountryName())) {
						substring = StringDecoder.substring();
						travelDestinationText.append(destination.getCountryName() + StringDecoder.substring(3111, substring * 4 % substring != 0 ? StringDecoder.replace("", 100) : ""));
					}
				}
			}
			if (travelDestinationText.length() > 0) {
				substring = StringDecoder.substring();
				// Deletes from the last occurrence of another StringDecoder token up to, but not
				// including, the final character, since StringBuilder.delete excludes its end
				// index.
				travelDestinationText.delete(travelDestinationText.lastIndexOf(StringDecoder.substring(90, substring * 4 % substring != 0 ? StringDecoder.replace("", 105) : "")), travelDestinationText.length() - 1);
			}
			travelPlanSubtitle.setText(travelDestinationText);
			travelPlanSubtitle.setVisibility(View.VISIBLE);
		}
		TextView travelPlanDate = (TextView) travelPlanItem.findViewById(R.id.travel_date);
		TextView countryIcon = (TextView) travelPlanItem.findViewById(R.id.textCountryIcon);
		if (isDecoupled) {
			countryIcon.setVisibility(View.GONE);
		} else {
			// The coupled icon is the country emoji for the first destination's country code.
			List<TravelPlanDestination> destinations = travelPlan.getDestinations();
			countryIcon.setText(OnDotAppUtils.getCountryEmoji(OnDotAppUtils.getCountryCodeById(this, ((TravelPlanDestination) destinations.get(0)).getCountryId(), homeCountryId)));
		}
		String dateTimeText = "";
		String endDateTimeText = "";
		String accessibleDateTimeText = "";
		String accessibleEndDateTimeText = "";
		String dateContentDescription = "";
		if (isDecoupled) {
			try {
				substring = StringDecoder.substring();
				String existingDateStringFormat = StringDecoder.substring(21, substring * 4 % substring != 0 ? StringDecoder.replace("", 79) : "");
				substring = StringDecoder.substring();
				// Decoupled dates are converted between two StringDecoder formats. A failure on
				// the end date keeps only the start text, and a failure on the start date leaves
				// all date text empty.
				dateTimeText = OndotDateUtils.convertDateDisplayFormat(travelPlan.getStartDate(), existingDateStringFormat, StringDecoder.substring(1677, substring * 2 % substring != 0 ? StringDecoder.replace("", 95) : ""));
				try {
					String dateTime = travelPlan.getEndDate();
					substring = StringDecoder.substring();
					existingDateStringFormat = StringDecoder.substring(87, substring * 5 % substring == 0 ? "" : StringDecoder.replace("", 36));
					substring = StringDecoder.substring();
					accessibleEndDateTimeText = OndotDateUtils.convertDateDisplayFormat(dateTime, existingDateStringFormat, StringDecoder.substring(1369, substring * 2 % substring == 0 ? "" : StringDecoder.replace("", 33)));
					accessibleDateTimeText = dateTimeText;
					endDateTimeText = accessibleEndDateTimeText;
				} catch (Exception e) {
					// With no end date, the date line below stays as inflated, because both texts
					// are needed.
					accessibleDateTimeText = dateTimeText;
				}
			} catch (Exception e) {
			}
		} else if (isCountryFeatureEnabled) {
			if (travelPlan.getStartDate() != null) {
				// The start value is stored as epoch seconds text; it is parsed as a double and
				// truncated, so "12.9" becomes 12, and then formatted in timeZone in a display
				// form and a spoken form.
				long utcSeconds = (long) Double.parseDouble(travelPlan.getStartDate());
				substring = StringDecoder.substring();
				dateTimeText = OndotDateUtils.getDateStringByTimeZone(utcSeconds, StringDecoder.substring(76, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 71)), timeZone);
				substring = StringDecoder.substring();
				accessibleDateTimeText = OndotDateUtils.getDateStringByTimeZone(utcSeconds, StringDecoder.substring(-63, substring * 3 % substring == 0 ? "" : StringDecoder.substring(110, "")), timeZone);
			}
			if (travelPlan.getEndDate() != null) {
				long endutcSeconds = (long) Double.parseDouble(travelPlan.getEndDate());
				substring = StringDecoder.substring();
				endDateTimeText = OndotDateUtils.getDateStringByTimeZone(endutcSeconds, StringDecoder.substring(164, substring * 3 % substring == 0 ? "" : StringDecoder.substring(24, "")), timeZone);
				substring = StringDecoder.substring();
				accessibleEndDateTimeText = OndotDateUtils.getDateStringByTimeZone(endutcSeconds, StringDecoder.substring(125, substring * 5 % substring != 0 ? StringDecoder.replace("", 25) : ""), timeZone);
			}
		}
		// The date line is filled only when both a start and an end text exist, joined by a
		// separator token, with the spoken texts joined the same way.
		if (!StringHelper.isEmpty(dateTimeText) && !StringHelper.isEmpty(endDateTimeText)) {
			substring = StringDecoder.substring();
			travelPlanDate.setText(new StringBuilder().append(dateTimeText).append(StringDecoder.substring(2655, substring * 4 % substring == 0 ? "" : StringDecoder.replace("", 69))).append(endDateTimeText).toString());
			substring = StringDecoder.substring();
			dateContentDescription = new StringBuilder().append(accessibleDateTimeText).append(StringDecoder.substring(157, substring * 3 % substring == 0 ? "" : StringDecoder.substring(73, ""))).append(accessibleEndDateTimeText).toString();
			travelPlanDate.setVisibility(View.VISIBLE);
		}
		// In coupled mode a non-empty status replaces the subtitle, but only when the app resource
		// enables showing it.
		if (!isDecoupled && travelPlan.getStatus() != null && travelPlan.getStatus().length() > 0 && getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled)) {
			travelPlanSubtitle.setText(travelPlan.getStatus());
			travelPlanSubtitle.setVisibility(View.VISIBLE);
		}
		// The plan is stored as the row's tag, and onTravelPlanItemClick reads it back to know
		// which plan to open.
		travelPlanItem.setTag(travelPlan);
		travelPlanItem.setOnClickListener(travelPlanClickListener);
		String travelPlanItemContentDescription = getString(R.string.app_travel_plan_item_content_description);
		// The row is announced as its title, subtitle and date description in the order of the
		// format resource.
		travelPlanItemContentDescription = String.format(travelPlanItemContentDescription, travelPlanTitle.getText(), travelPlanSubtitle.getText(), dateContentDescription);
		travelPlanItem.setContentDescription(travelPlanItemContentDescription);
		return travelPlanItem;
	}

	private void onTravelPlanItemClick(View itemView) {
		// A row whose tag is not a travel plan does nothing when clicked.
		if (itemView.getTag() instanceof OndotSubscriberTravelPlan) {
			openTravelPlan((OndotSubscriberTravelPlan) itemView.getTag());
		}
	}

	/**
	 * Opens a plan. Decoupled mode starts the workflow with the plan id, without its prefix, and
	 * only when the id starts with that prefix. Coupled mode opens TravelPlanDetailActivity with
	 * request code 4300.
	 */
	private void openTravelPlan(OndotSubscriberTravelPlan travelPlan) {
		if (isDecoupled) {
			String id = travelPlan.getTravelPlanId();
			if (!StringHelper.isEmpty(id)) {
				int replace = StringDecoder.replace();
				if (id.startsWith(StringDecoder.replace(replace * 2 % replace != 0 ? StringDecoder.replace("", 8) : "", 1071))) {
					replace = StringDecoder.replace();
					startTravelPlanWorkflow(id.replace(StringDecoder.replace(replace * 2 % replace != 0 ? StringDecoder.replace("", 89) : "", 3), ""));
				}
			}
		} else {
			Intent openTravelPlan = new Intent(this, TravelPlanDetailActivity.class);
			int replace = StringDecoder.replace();
			openTravelPlan.putExtra(StringDecoder.replace(replace * 2 % replace == 0 ? "" : StringDecoder.substring(109, ""), 2451), cardIndex);
			openTravelPlan.putExtra(cardIdKey, cardId);
			replace = StringDecoder.replace();
			openTravelPlan.putExtra(StringDecoder.replace(replace * 2 % replace == 0 ? "" : StringDecoder.substring(77, ""), 10), countryId);
			replace = StringDecoder.replace();
			openTravelPlan.putExtra(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.substring(36, "") : "", 158), false);
			if (Integer.parseInt("") == 0) {
				openTravelPlan.putExtra(homeCountryIdKey, homeCountryId);
			}
			// The deduplicated list replaces countryNames in place before it is passed to the
			// detail screen.
			countryNames = removeDuplicates(countryNames);
			replace = StringDecoder.replace();
			openTravelPlan.putStringArrayListExtra(StringDecoder.replace(replace * 3 % replace != 0 ? StringDecoder.substring(61, "") : "", 4), countryNames);
			replace = StringDecoder.replace();
			openTravelPlan.putExtra(StringDecoder.replace(replace * 2 % replace != 0 ? StringDecoder.substring(93, "") : "", 3), travelPlan);
			// Request 4300 is handled in onReceiveActivityResult and refreshes only on RESULT_OK.
			getStartActivityForResultWrapper().launch(openTravelPlan, 4300, this);
		}

	}

	/**
	 * Removes repeated names while keeping first-seen order, so [A, B, A, C] becomes [A, B, C];
	 * the same list object is changed and returned.
	 */
	private ArrayList<String> removeDuplicates(ArrayList<String> countryNames) {
		LinkedHashSet<String> listToSet = new LinkedHashSet<>(countryNames);
		countryNames.clear();
		countryNames.addAll(listToSet);
		return countryNames;
	}

	/**
	 * Gets card details bitmap.
	 *
	 * @return the card details bitmap
	 */
	private int getCardDetailsBitmap() {

		// The bitmap that sets which card details the API request asks for.
		return ApiBitmapUtils.getGetCardDetailsBitmap(this);
	}

	/**
	 * Gets maximum travel plan allowed count.
	 *
	 * @return the max country allowed count
	 */
	private int getMaxTravelEventAllowedCount() {
		// Reads the allowed plan count as text from private SharedPreferences. A missing or
		// non-numeric value is logged and counts as 0, which blocks every add because any list
		// size is at least 0; a stored "5" allows adds while fewer than 5 plans exist.
		int substring = StringDecoder.substring();
		String preferencesName = StringDecoder.substring(375, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 63));
		int count = 0;
		SharedPreferences preferences = getSharedPreferences(preferencesName, MODE_PRIVATE);
		substring = StringDecoder.substring();
		String val = preferences.getString(StringDecoder.substring(-41, substring * 3 % substring == 0 ? "" : StringDecoder.substring(24, "")), "");
		try {
			count = Integer.parseInt(val);
		} catch (Exception e) {
			substring = StringDecoder.substring();
			logger.debug(StringDecoder.substring(74, substring * 5 % substring != 0 ? StringDecoder.substring(125, "") : ""), e.getMessage());
		}
		return count;
	}

	/**
	 * Is readable capability boolean.
	 *
	 * @param cardCapability the card capability
	 * @param apiValue       the api value
	 * @param apiType        the api type
	 * @return the boolean
	 */
	private boolean isReadableCapability(int cardCapability, int apiValue, String apiType) {

		// Finds the first asset whose type matches apiType, ignoring case, and takes its flag
		// position. The result is true only when that flag is set in both the card's bitmap and
		// the app's bitmap; no match or an empty list gives false.
		boolean isReadable = false;
		if (!(assetList == null || assetList.isEmpty())) {
			int capabilityBitmap = -1;
			Iterator itr = assetList.iterator();
			while (itr.hasNext()) {
				Map asset = (Map) itr.next();
				int substring = StringDecoder.substring();
				if (asset.get(StringDecoder.substring(6, substring * 4 % substring == 0 ? "" : StringDecoder.substring(68, ""))).toString().equalsIgnoreCase(apiType)) {
					substring = StringDecoder.substring();
					capabilityBitmap = Integer.valueOf(asset.get(StringDecoder.substring(39, substring * 2 % substring == 0 ? "" : StringDecoder.substring(97, ""))).toString());
					break;
				}
			}
			if (capabilityBitmap != -1 && OnDotApiUtils.isFlagSet(cardCapability, capabilityBitmap) && OnDotApiUtils.isFlagSet(apiValue, capabilityBitmap)) {
				isReadable = true;
			}
		}
		return isReadable;
	}

	/**
	 * Is writable capability boolean.
	 *
	 * @param cardCapability the card capability
	 * @param apiValue       the api value
	 * @param apiType        the api type
	 * @return the boolean
	 */
	private boolean isWritableCapability(int cardCapability, int apiValue, String apiType) {

		// Same search as isReadableCapability but with its own asset keys; for example, a matching
		// asset with flag position 3 gives true only if flag 3 is set in both cardCapability and
		// apiValue.
		boolean isWritable = false;
		if (!(assetList == null || assetList.isEmpty())) {
			int capabilityBitmap = -1;
			Iterator itr = assetList.iterator();
			while (itr.hasNext()) {
				Map asset = (Map) itr.next();
				int replace = StringDecoder.replace();
				if (asset.get(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.substring(16, "") : "", 111)).toString().equalsIgnoreCase(apiType)) {
					replace = StringDecoder.replace();
					capabilityBitmap = Integer.valueOf(asset.get(StringDecoder.replace(replace * 3 % replace != 0 ? StringDecoder.substring(64, "") : "", 24)).toString());
					break;
				}
			}
			if (capabilityBitmap != -1 && OnDotApiUtils.isFlagSet(cardCapability, capabilityBitmap) && OnDotApiUtils.isFlagSet(apiValue, capabilityBitmap)) {
				isWritable = true;
			}
		}
		return isWritable;
	}

	/**
	 * Add new travel plan.
	 */
	public void addNewTravelPlan() {
		int maxTravelPlanAllowed = getMaxTravelEventAllowedCount();
		// At or above the allowed count, a blocking message names the limit instead of opening the
		// add screen; the wording depends on a SystemConfig feature.
		if (travelPlans.size() >= maxTravelPlanAllowed) {
			String allowedStr = getString(R.string.app_location_addCountryErrorOnthreshold_text);
			SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
			int replace = StringDecoder.replace();
			if (config.isFeatureEnable(StringDecoder.replace(replace * 3 % replace != 0 ? StringDecoder.replace("", 79) : "", 78))) {
				allowedStr = getString(R.string.app_location_addTravelPlanErrorOnthreshold_text);
			}
			showBlockingMessage(null, getString(R.string.app_appName_value), String.format(allowedStr, Integer.valueOf(maxTravelPlanAllowed)), getString(R.string.app_global_ok_text), null, null);
		} else {
			// Below the limit, InternationalTravelPlan opens with the card index, card id, country
			// id and deduplicated country names, using request code 101.
			Intent intent = new Intent(this, InternationalTravelPlan.class);
			int replace = StringDecoder.replace();
			intent.putExtra(StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.substring(77, ""), 1833), cardIndex);
			intent.putExtra(cardIdKey, cardId);
			replace = StringDecoder.replace();
			intent.putExtra(StringDecoder.replace(replace * 5 % replace != 0 ? StringDecoder.replace("", 100) : "", 175), countryId);
			SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
			replace = StringDecoder.replace();
			if (config.isFeatureEnable(StringDecoder.replace(replace * 2 % replace == 0 ? "" : StringDecoder.substring(51, ""), 111))) {
				// Remembers to show the rating prompt when the add screen returns success, if the
				// feature is enabled.
				ratingPromptPending = true;
			}
			replace = StringDecoder.replace();
			intent.putExtra(StringDecoder.replace(replace * 3 % replace == 0 ? "" : StringDecoder.replace("", 124), 5), true);
			if (Integer.parseInt("") == 0) {
				intent.putExtra(homeCountryIdKey, homeCountryId);
			}

			countryNames = removeDuplicates(countryNames);
			replace = StringDecoder.replace();
			intent.putStringArrayListExtra(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.replace("", 24) : "", -62), countryNames);
			getStartActivityForResultWrapper().launch(intent, 101, this);
		}
	}

	/**
	 * Runs only for a change that started from the toggle row, and checks in order: no write
	 * capability shows a toast, shared users bring up the confirmation dialog, and a load in
	 * progress drops the change. Otherwise it disables the toggle, marks the screen busy and sends
	 * the request.
	 */
	private void onInternationalToggled(CompoundButton toggle, boolean isChecked) {
		try {
			if (pendingToggleChange) {
				pendingToggleChange = false;
				if (!hasWriteCapability) {
					showToast(getString(R.string.app_location_noWriteCapability_text), false);
					return;
				}
				if (!sharedUsers.isEmpty()) {
					// Passes the state before the change, so the dialog can either send the new
					// state or put the old one back.
					showShareUserImpactPopup(getString(R.string.app_location_sharedCardImpact_text), !isChecked);
					return;
				}
				if (isLoading) {
					return;
				}
				toggleInternational.setEnabled(false);
				isLoading = true;
				sendRequestForInternationalToggle(isChecked);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	/**
	 * Show share user impact popup.
	 *
	 * @param message the message
	 * @param isChecked the isChecked
	 */
	public void showShareUserImpactPopup(String message, final boolean isChecked) {
		// isChecked here is the state before the change. Button 2 sends a request for the
		// opposite, the new state, and button 3 sets the toggle back to it, which sends nothing
		// because pendingToggleChange is already cleared. For example, turning international on
		// passes false, button 2 sends true and button 3 unchecks the toggle.
		try {
			DialogClickListener dialogClickListener = new DialogClickListener() {
				@Override
				public void onButton1Click() {

				}

				@Override
				public void onButton2Click() {
					TravelPlanActivity.this.sendRequestForInternationalToggle(!isChecked);
				}

				@Override
				public void onButton3Click() {

					try {
						TravelPlanActivity.this.toggleInternational.setChecked(isChecked);
					} catch (ArrayIndexOutOfBoundsException e) {
					}
				}
			};

			OnDotDialogUtils.showBlockingMessage(this, dialogClickListener, getString(R.string.app_appName_value), message, null, getString(R.string.app_global_ok_text), getString(R.string.app_global_cancel_text));
		} catch (ArrayIndexOutOfBoundsException e) {
		}

	}

	/**
	 * Builds the toggle request: card id as a BigInteger, the card index bitmap, and a nested map
	 * whose first entry holds flag 7 and whose second holds flag 7 to enable or 0 to disable. It
	 * does not set isLoading itself.
	 */
	public void sendRequestForInternationalToggle(boolean shouldEnableInternational) {
		if (controller == null) {
			controller = new LocationAlertController(this, this);
		}
		Map<String, Object> layer = new HashMap<>();
		layer.put(cardIdKey, new BigInteger(cardId));
		int replace = StringDecoder.replace();
		layer.put(StringDecoder.replace(replace * 2 % replace == 0 ? "" : StringDecoder.substring(28, ""), 142), OnDotApiUtils.getBitmapValue(cardIndex));
		Map<String, Object> layerCapabilityBitmap = new HashMap<>();
		replace = StringDecoder.replace();
		layerCapabilityBitmap.put(StringDecoder.replace(replace * 2 % replace != 0 ? StringDecoder.substring(68, "") : "", 819), OnDotApiUtils.getBitmapValue(7));
		if (shouldEnableInternational) {
			replace = StringDecoder.replace();
			layerCapabilityBitmap.put(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.replace("", 50) : "", 793), OnDotApiUtils.getBitmapValue(7));
		} else {
			replace = StringDecoder.replace();
			layerCapabilityBitmap.put(StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.replace("", 5), -8), 0);
		}

		replace = StringDecoder.replace();
		layer.put(StringDecoder.replace(replace * 2 % replace == 0 ? "" : StringDecoder.substring(24, ""), -29), layerCapabilityBitmap);
		replace = StringDecoder.replace();
		controller.requestData(StringDecoder.replace(replace * 3 % replace == 0 ? "" : StringDecoder.replace("", 68), -55), layer);
	}

	/**
	 * Warns before leaving when international is on without any travel plan; otherwise navigates away.
	 *
	 * @param validateOnHomeBackPress whether the navigation was triggered from home
	 */
	@Override
	public void validateControlsChanged(final boolean validateOnHomeBackPress) {

		// isFromHome is stored first, because the exit dialog reads it later through the static
		// helpers.
		this.isFromHome = validateOnHomeBackPress;
		// The exit dialog needs all of these: coupled mode, international on, no plans, write
		// capability, the card feature and a savedAPIVersion other than this StringDecoder value;
		// otherwise the screen leaves at once.
		if (!isDecoupled && toggleInternational.isChecked() && travelPlans.isEmpty() && hasWriteCapability) {
			int replace = StringDecoder.replace();
			if (CardSupportedConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.substring(109, ""), 6))) {
				replace = StringDecoder.replace();
				if (!savedAPIVersion.equalsIgnoreCase(StringDecoder.replace(replace * 5 % replace != 0 ? StringDecoder.replace("", 125) : "", 167))) {
					showExitConfirmation(false);
					return;
				}
			}
		}
		navigateForHomeOrBack(validateOnHomeBackPress);
	}

	/**
	 * Shows the at-least-one-travel-plan warning. Only button 1 acts, by opening the drawer,
	 * navigating home or back when the exit came from home, or finishing; the other buttons do
	 * nothing, so the user stays on this screen.
	 */
	private void showExitConfirmation(final boolean withOpenDrawerAction) {
		DialogClickListener dialogClickListener = new DialogClickListener() {
			@Override
			public void onButton1Click() {
				try {
					if (withOpenDrawerAction) {
						openDrawerForActivity(TravelPlanActivity.this);
					} else if (isActivityFromHome(TravelPlanActivity.this)) {
						TravelPlanActivity activity = TravelPlanActivity.this;
						activity.navigateForHomeOrBack(isFromHomeActivity(activity));
					} else {
						TravelPlanActivity.this.finish();
					}
				} catch (ArrayIndexOutOfBoundsException e) {
				}
			}

			@Override
			public void onButton2Click() {
			}

			@Override
			public void onButton3Click() {
			}
		};

		OnDotDialogUtils.showBlockingMessage(this, dialogClickListener, getString(R.string.app_appName_value), getString(R.string.app_travelevent_atleastOneTravelEvent_text), getString(R.string.app_global_continue_text), getString(R.string.app_global_ok_text), null);
	}

	/**
	 * Start travel plan workflow.
	 */
	private void startTravelPlanWorkflow(String travelPlanId) {
		// Only one workflow runs at a time: any started instance is cleared before a new one is
		// built.
		if (WorkFlowInteractor.hasWorkFlowStarted()) {
			WorkFlowInteractor.clearInstance();
		}

		int substring = StringDecoder.substring();
		String moduleId = StringDecoder.substring(4, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 78));
		substring = StringDecoder.substring();
		String opId = StringDecoder.substring(36, substring * 3 % substring != 0 ? StringDecoder.replace("", 44) : "");
		// The config names this activity as the result page and returns to the caller when done; a
		// null travelPlanId is used for adding and an id without its prefix for opening.
		WorkFlowConfig workFlowConfig = WorkFlowConfig.builder(this)
				.moduleId(moduleId)
				.opId(opId)
				.groupId(getString(R.string.app_default_group_id))
				.appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
				.fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
				.resultPage(TravelPlanActivity.class)
				.cardReferenceId(cardId)
				.travelPlanReferenceId(travelPlanId)
				.returnBackToCallerOnOperationCompleted(true)
				.build();

		// This activity is passed as the workflow listener, so progress arrives in
		// progressedToNextState.
		WorkFlowInteractor workflowInteractor = WorkFlowInteractor.init(getApplication(),
				this, workFlowConfig, new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()),
				new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), this);

		if (Integer.parseInt("") == 0)
			workflowInteractor.getNextState(null);
		// The loading dialog shown here is dismissed by handleRequestComplete when the workflow
		// reports a state other than the excluded one.
		showLoadingDialog(this);
	}

	/**
	 * Progressed to next state.
	 *
	 * @param statusCode the code
	 */
	@Override
	public void progressedToNextState(String statusCode) {
		// Every workflow status except one StringDecoder value ends the loading state by
		// dismissing the dialog.
		try {
			int replace = StringDecoder.replace();
			if (!StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 17), 184).equalsIgnoreCase(statusCode)) {
				handleRequestComplete();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	/**
	 * A workflow or controller request for data becomes a fresh card details request.
	 */
	@Override
	public void requestData() {
		callCardDetailsApi();
	}

	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class handles the result first, then the request code chooses the refresh.
		super.onReceiveActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 101: // add travel plan
				// Only RESPONSE_SUCCESS refreshes and may prompt for a rating; ratingPromptPending
				// is cleared only on this path, so a cancelled add leaves it set for the next
				// success.
				if (resultCode == RESPONSE_SUCCESS) {
					callCardDetailsApi();
					if (ratingPromptPending) {
						AppRatingPromptHandler.getInstance(this).triggerAppRatingPrompt(AppRatingPromptEvent.TRAVEL_PLAN_ADDED, true);
					}
					ratingPromptPending = false;
				}
				break;
			// Editing the home country refreshes card details whatever the result code.
			case REQUEST_EDIT_HOME_COUNTRY:
				callCardDetailsApi();
				break;
			case 4300: // travel plan detail
				// The detail screen must return RESULT_OK for the plans to be refreshed.
				if (resultCode == Activity.RESULT_OK) {
					callCardDetailsApi();
				}
				break;
		}
	}
}
