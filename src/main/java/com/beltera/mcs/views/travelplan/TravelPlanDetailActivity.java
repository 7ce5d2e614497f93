/*
 * Shows one saved travel plan taken from the launching Intent's extras and lets the user either
 * edit it in InternationalTravelPlan or delete it. buildUserInterface reads the id, country, plan
 * and string list from the extras, looks up a preferred time zone and binds the views, then
 * populateViews fills them in. Deleting goes from a confirmation dialog to deleteCountryPlan,
 * which records pendingTravelPlanId and sends a nested request map through the controller. onData
 * reads the reply, and on status 0 it removes the matching local row through the content provider
 * and finishes with RESULT_OK. Editing finishes the same way when the edit screen returns 100 for
 * request 101.
 */
package com.beltera.mcs.views.travelplan;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.LocationAlertController;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.InternationalTravelPlan;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.StringHelper;

/**
 * One onClick serves both buttons by comparing view identity. The overridden onData and onError
 * receive the replies to the controller this class creates in deleteCountryPlan.
 */
public class TravelPlanDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Public request code. The edit launch inside this class uses 101, not this value.
	 */
	public static final int REQUEST_VIEW_TRAVEL_PLAN_DETAILS = 4300;

    TextView pageTitle;
	LinearLayout countryNameLayout;
	TextView countryNameText;
	LinearLayout endDateLayout;
	TextView endDateText;
	LinearLayout startDateLayout;
	TextView startDateText;
	LinearLayout timeZoneLayout;
	TextView timeZoneText;
	LinearLayout contactNumberLayout;
	TextView contactNumberText;
	Button editButton;
	Button deleteButton;
    /**
     * Names the plan id both in the extras and in the delete request's service map, so one string
     * labels the id in both places.
     */
    private String travelPlanIdKey;
    /**
     * Key for the serialized OndotSubscriberTravelPlan. It is read in buildUserInterface and
     * passed on unchanged in launchEditPlan.
     */
    private String travelPlanExtraKey;
    /**
     * Key for a string list that this screen never reads itself and only forwards to the edit
     * screen.
     */
    private String stringListKey;
    /**
     * Format for the visible date text. accessibleDateFormat below produces the content
     * description that accessibility services read instead.
     */
    private String dateFormat;
    private String accessibleDateFormat;
	/**
	 * Read from SystemConfig in buildUserInterface. When it is false, populateViews collapses the
	 * screen to the country name only.
	 */
	private boolean isDetailsFeatureEnabled = false;
	private OndotSubscriberTravelPlan travelPlan;
	/**
	 * Stays null unless the extras contain stringListKey. It is forwarded to the edit screen as it
	 * is.
	 */
	private ArrayList stringExtras;
	/**
	 * Set just before the delete request is sent. It is cleared when the reply fails, when onError
	 * runs, or after the local delete. A non-empty value is required before onData removes the
	 * local row.
	 */
	String pendingTravelPlanId = null;
	/**
	 * Starts at -1, and buildUserInterface sets it to 6. After that, the travelType == 5 branches
	 * in deleteCountryPlan take their else path.
	 */
	private int travelType = -1;
	/**
	 * The constructor gives a default, which buildUserInterface replaces with Bundle.getString.
	 * That call yields null when the key is absent, and new BigInteger in deleteCountryPlan then
	 * throws.
	 */
	private String travelPlanId;
	/**
	 * Stays -1 only when there are no extras at all. Bundle.getInt returns 0 for a missing key.
	 */
	private int countryId = -1;
    /**
     * countryCode is used for the time zone lookup, for the error-message lookup in onData, and as
     * an extra for the edit screen.
     */
    private String countryCode;
    /**
     * timeZoneId and timeZoneName keep their constructor defaults unless the preferred time zone
     * lookup returns a map.
     */
    private String timeZoneId;
	private String timeZoneName;

	/**
	 * Runs before the activity's lifecycle starts, so every key is set before buildUserInterface
	 * reads the extras. Each field takes a fresh seed, and the ternary's result goes to
	 * StringDecoder.replace together with a fixed offset.
	 */
	public TravelPlanDetailActivity() {
		// keys and default values are decoded at runtime
		int seed = StringDecoder.replace();
		travelPlanIdKey = StringDecoder.replace(seed * 4 % seed != 0
				? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(22, "")
				: "", 1575);
		seed = StringDecoder.replace();
		travelPlanExtraKey = StringDecoder.replace(seed * 4 % seed != 0
				? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(18, "")
				: "", -50);
		seed = StringDecoder.replace();
		stringListKey = StringDecoder.replace(seed * 2 % seed == 0 ? ""
				: StringDecoder.replace("", 20), 21);
		seed = StringDecoder.replace();
		dateFormat = StringDecoder.replace(seed * 5 % seed == 0 ? ""
				: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, ""), 72);
		seed = StringDecoder.replace();
		accessibleDateFormat = StringDecoder.replace(seed * 5 % seed != 0
				? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, "")
				: "", 79);
		seed = StringDecoder.replace();
		travelPlanId = StringDecoder.replace(seed * 4 % seed != 0
				? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(41, "")
				: "", -18);
		seed = StringDecoder.replace();
		timeZoneName = StringDecoder.replace(seed * 3 % seed == 0 ? ""
				: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(86, ""), 4);
		seed = StringDecoder.replace();
		timeZoneId = StringDecoder.replace(seed * 2 % seed != 0
				? StringDecoder.replace("", 89) : "", -67);
	}

	/**
	 * Order matters here. The extras, the time zone and the feature flag must all be known before
	 * populateViews runs, because it reads every one of them to choose which rows to show.
	 */
	@Override
	public void buildUserInterface() {
		// The seed feeds the ternary that chooses the argument for the decoded system service
		// name. The result is cast to LayoutInflater.
		int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		LayoutInflater inflater = (LayoutInflater) getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39,
				seed * 4 % seed == 0 ? ""
						: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(20, "")));

        // The view is inflated without a parent and attached by setMainContent. The findViewById
        // calls below depend on that step.
        View v = inflater.inflate(R.layout.layout_travelplan_details, null);
		setMainContent(v);

        setTitleBar(true, true, false,
                getString(R.string.text_travel_plan));
        // Sets the accessibility and focus order: the left title-bar icon is reached after the
        // title text, and forward focus moves on to the page title.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        mIconLeft.setNextFocusForwardId(R.id.text_travel_plan_page_title);
		// This value is sent to the edit screen and also converted by getBitmapValue for the
		// delete request.
		travelType = 6;
		// Without extras, travelPlanId and countryCode keep their defaults and countryId stays -1.
		if (getIntent().getExtras() != null) {
            travelPlanId = getIntent().getExtras().getString(travelPlanIdKey);
			Intent intent = getIntent();
			Bundle b = intent.getExtras();
			seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
			countryCode = b
					.getString(com.beltera.mcs.views.creditwellness.program.StringDecoder
							.substring(56, seed * 4 % seed != 0
									? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, "")
									: ""));
			b = getIntent().getExtras();
			seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
			// Bundle.getInt gives 0 if this key is missing, so the time zone lookup below may
			// receive "0".
			countryId = b.getInt(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
					seed * 5 % seed == 0 ? ""
							: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "")));
		}

		// get time zone id
        Map localizedResult = OnDotAppUtils.getPreferTimeZoneByCountryId(this, String.valueOf(countryId), countryCode);
        // On a null result both time zone fields keep their defaults, and populateViews uses those
        // for the dates and the label.
        if (localizedResult != null) {
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            timeZoneId = localizedResult.get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                    .substring(-91, seed * 5 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(69, "")
                            : ""))
                    .toString();
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            timeZoneName = localizedResult.get(com.beltera.mcs.views.creditwellness.program.StringDecoder
                    .substring(6, seed * 3 % seed != 0
                            ? StringDecoder.replace("", 121)
                            : ""))
                    .toString();
        }
		// When the plan is absent, travelPlan stays null. populateViews then leaves the country
		// text empty and every detail row hidden, and a delete attempt throws inside the dialog
		// handler.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getSerializable(
				travelPlanExtraKey) != null) {
            travelPlan = (OndotSubscriberTravelPlan) getIntent().getExtras()
                    .getSerializable(travelPlanExtraKey);
        }
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey(
                stringListKey)) {
            // This empty list is replaced right away by getStringArrayListExtra's result.
            stringExtras = new ArrayList<String>();
            stringExtras = getIntent().getStringArrayListExtra(
                    stringListKey);
        }
		// screen objects
		pageTitle = (TextView) findViewById(R.id.text_travel_plan_page_title);
        // Starts the forward focus chain that populateViews extends through the visible rows.
        pageTitle.setNextFocusForwardId(R.id.layout_country_name);
		countryNameLayout = (LinearLayout) findViewById(R.id.layout_country_name);
		countryNameText = (TextView) findViewById(R.id.text_country_name);
		endDateLayout = (LinearLayout) findViewById(R.id.layout_end_date);
		endDateText = (TextView) findViewById(R.id.text_end_date);
		startDateLayout = (LinearLayout) findViewById(R.id.layout_start_date);
		startDateText = (TextView) findViewById(R.id.text_start_date);
		timeZoneLayout = (LinearLayout) findViewById(R.id.layout_time_zone);
		timeZoneText = (TextView) findViewById(R.id.text_timezone);
		contactNumberLayout = (LinearLayout) findViewById(R.id.layout_contact_number);
		contactNumberText = (TextView) findViewById(R.id.text_contact_number);
		// The watcher reformats the number as it is set. populateViews later builds the content
		// description from that displayed text.
		contactNumberText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		editButton = (Button) findViewById(R.id.button_edit_travel_plan);
		// Both buttons use this activity as their listener, and onClick tells them apart by
		// reference.
		editButton.setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.button_delete_travel_plan);
		deleteButton.setOnClickListener(this);
		SystemConfig systemConfig = SystemConfig.getSharedInstance(getApplicationContext());
		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // 877 / 194 is integer division and gives 4. That is the same first argument as the
        // phone-number feature check in populateViews (45 - 41).
        isDetailsFeatureEnabled = systemConfig.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(877 / 194,
                            seed * 5 % seed != 0
                                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(95, "")
                                    : ""));
		// Runs last because it needs every view bound above and the flag just read.
		populateViews();

	}

	@Override
	public void onClick(View v) {
		if (editButton == v) {
			// Passes the current plan, which may be null. It is forwarded as the plan extra.
			launchEditPlan(travelPlan);
        } else if (deleteButton == v) {
			showDeleteConfirmation();
		}
	}

	/**
	 * The dialog message inserts the plan's own country name, or an empty string if there is no
	 * plan. populateViews instead shows the first destination's name. Only the yes button acts.
	 * Any RuntimeException from deleteCountryPlan, such as one from a null plan or a non-numeric
	 * id, is swallowed, so the dialog closes without a message.
	 */
	private void showDeleteConfirmation() {
		String countryName = "";
		if (travelPlan != null) {
            countryName = travelPlan.getCountryName();
		}
		showBlockingMessage(new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    deleteCountryPlan();
                } catch (RuntimeException ignore) {
                }
            }

            @Override
            public void onButton2Click() {}

            @Override
            public void onButton3Click() {}
        }, getString(R.string.app_appName_value), String.format(
				getString(R.string.app_travel_plan_delete), countryName),
				getString(R.string.app_global_yes_text),
				getString(R.string.app_global_no_text), null);
	}

	/**
	 * Hides every optional row first, then reveals rows by data. When both dates exist, focus runs
	 * from the country to the start date, end date, time zone and then the edit button. With no
	 * dates, focus goes from the country straight to the edit button.
	 */
	private void populateViews() {
		endDateLayout.setVisibility(View.GONE);
		startDateLayout.setVisibility(View.GONE);
		timeZoneLayout.setVisibility(View.GONE);
		contactNumberLayout.setVisibility(View.GONE);
		countryNameText.setNextFocusForwardId(editButton.getId());
		if (travelPlan != null) {
			// Requires at least one destination, because get(0) on an empty list throws.
			countryNameText.setText(travelPlan.getDestinations().get(0).getCountryName());
			if (travelPlan.getEndDate() != null) {
				countryNameText.setNextFocusForwardId(startDateLayout.getId());
				endDateLayout.setVisibility(View.VISIBLE);
				// The time zone row appears when either date is present. Dates are numeric strings
				// parsed by Long.parseLong, which throws on any other text.
				timeZoneLayout.setVisibility(View.VISIBLE);
				endDateText.setText(OndotDateUtils.getDateStringByTimeZone(
						Long.parseLong(travelPlan.getEndDate()),
						dateFormat, timeZoneId));
				endDateText.setContentDescription(OndotDateUtils
						.getDateStringByTimeZone(
								Long.parseLong(travelPlan
										.getEndDate()),
								accessibleDateFormat, timeZoneId));
			}
			if (travelPlan.getStartDate() != null) {
				startDateLayout.setNextFocusForwardId(endDateLayout.getId());
				endDateLayout.setNextFocusForwardId(timeZoneLayout.getId());
				timeZoneLayout.setNextFocusForwardId(editButton.getId());
				startDateLayout.setVisibility(View.VISIBLE);
				timeZoneLayout.setVisibility(View.VISIBLE);
				startDateText.setText(OndotDateUtils.getDateStringByTimeZone(
						Long.parseLong(travelPlan.getStartDate()),
						dateFormat, timeZoneId));
				startDateText.setContentDescription(OndotDateUtils
						.getDateStringByTimeZone(Long.parseLong(travelPlan
								.getStartDate()), accessibleDateFormat,
								timeZoneId));
			}
			// The label is set even when its row stays hidden.
			timeZoneText.setText(timeZoneName);
			// The phone row needs three things: the helper allows it, feature flag 4 is on, and a
			// number exists.
			if (TravelPlanHelper.canShowPhoneNumber(this)) {
				SystemConfig systemConfig = SystemConfig.getSharedInstance(getApplicationContext());
				int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
				if (systemConfig.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45 - 41,
						seed * 5 % seed != 0
								? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(51, "")
								: "")) && travelPlan.getContactPhonenumber() != null) {
					contactNumberLayout.setVisibility(View.VISIBLE);
					contactNumberText.setText(OnDotAppUtils
							.formatPhoneNumber(
									travelPlan.getContactPhonenumber(),
									false));
					// Removes matches of the decoded regex from the displayed, formatted number.
					// AtmCardEndingNumber.getCommaSeparatedString then turns the remainder into
					// the content description. 917 / 132 is integer division and gives 6.
					String contactNumber = contactNumberText.getText().toString();
					seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
					contactNumberText.setContentDescription(AtmCardEndingNumber
							.getCommaSeparatedString(contactNumber.replaceAll(
									com.beltera.mcs.views.creditwellness.program.StringDecoder
											.substring(
													917 / 132,
													seed * 4 % seed == 0
															? ""
															: StringDecoder.replace("", 15)),
									"")));
				}
			}
		}
		// This block runs after the data branches and overrides them. With the flag off, the title
		// bar and heading use the country wording and all four rows are hidden again, even those
		// just shown.
		if (!isDetailsFeatureEnabled) {
			setTitleBar(true, true, false,
					getString(R.string.app_travelplan_country));
			pageTitle
					.setText(getString(R.string.app_travelplan_details_country_label));
			pageTitle
					.setContentDescription(getString(R.string.app_travelplan_country_details_heading_description));
			endDateLayout.setVisibility(View.GONE);
			startDateLayout.setVisibility(View.GONE);
			timeZoneLayout.setVisibility(View.GONE);
			contactNumberLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Copies this screen's context into the edit Intent: the travel type, id, country id, a false
	 * flag, country code, string list and plan. The id, string list and plan reuse the keys this
	 * screen reads.
	 */
	private void launchEditPlan(OndotSubscriberTravelPlan usrt) {
		Intent intent = new Intent(this, InternationalTravelPlan.class);
		int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(-5, seed * 5 % seed == 0
                                ? ""
                                : StringDecoder.replace("", 111)),
				travelType);
		intent.putExtra(travelPlanIdKey,
				travelPlanId);
		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(36, seed * 5 % seed != 0
                                ? StringDecoder.replace("", 6)
                                : ""),
				countryId);
		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(149, seed * 3 % seed == 0
                                ? ""
                                : StringDecoder.replace("", 22)),
				false);
		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		intent.putExtra(
				com.beltera.mcs.views.creditwellness.program.StringDecoder
                        .substring(28, seed * 3 % seed == 0
                                        ? ""
                                        : com.beltera.mcs.views.creditwellness.program.StringDecoder
                                                .substring(31, "")),
								countryCode);
        intent.putStringArrayListExtra(stringListKey, stringExtras);
        intent.putExtra(travelPlanExtraKey, usrt);
		// Request code 101 is the value onReceiveActivityResult checks for before it closes this
		// screen.
		getStartActivityForResultWrapper()
				.launch(intent,
                        101,
						this);
	}

    /**
     * Builds the selection by appending the id directly after a decoded prefix. It passes no
     * selection arguments, and the provider deletes the rows that match.
     */
    private void deleteLocalPlan(String selectedTravelId) {
        StringBuilder selection = new StringBuilder();
        int seed = StringDecoder.replace();
        String selectionPrefix = StringDecoder.replace(seed * 2 % seed == 0
                ? ""
                : StringDecoder.replace("", 12), 70);
        selection.append(selectionPrefix)
                .append(selectedTravelId);
        selection.append("");
        getContentResolver().delete(SubscriberCountryProvider.CONTENT_URI,
                selection.toString(), null);
    }

	/**
	 * Creates the controller lazily, then builds a nested request. The top level holds the id as a
	 * BigInteger and the bitmap of travelType. The params map holds two bitmap-of-7 entries and a
	 * trips list. Needs a non-null travelPlan and a numeric travelPlanId.
	 */
	public void deleteCountryPlan(){
		if(controller == null){
			controller = new LocationAlertController(this, this);
		}
		Map<String, Object> serviceMap = new HashMap<String, Object>();
        serviceMap.put(travelPlanIdKey, new BigInteger(travelPlanId));
        int seed = StringDecoder.replace();
        serviceMap.put(StringDecoder.replace(seed * 2 % seed == 0
                        ? ""
                        : StringDecoder.replace("", 49),
                3), OnDotApiUtils.getBitmapValue(travelType));

		Map<String, Object> params = new HashMap<String, Object>();
		// Both branches store getBitmapValue(7) under two keys. Only the decoding offsets differ.
		if (travelType == 5) {
			seed = StringDecoder.replace();
            params.put(StringDecoder.replace(seed * 5 % seed == 0
                    ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(29, ""),
                    15), OnDotApiUtils.getBitmapValue(7));
			seed = StringDecoder.replace();
            params.put(StringDecoder.replace(seed * 3 % seed != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85, "")
                    : "",
                    4), OnDotApiUtils.getBitmapValue(7));
		} else {
			seed = StringDecoder.replace();
            params.put(StringDecoder.replace(seed * 2 % seed != 0
                            ? StringDecoder.replace("", 73)
                            : "",
                    6), OnDotApiUtils.getBitmapValue(7));
			seed = StringDecoder.replace();
            params.put(StringDecoder.replace(seed * 3 % seed == 0
                            ? ""
                            : StringDecoder.replace("", 63),
                    4), OnDotApiUtils.getBitmapValue(7));
		}

        // The trips list always holds exactly one entry map: a fixed decoded value, the country
        // id, and the plan id when it is present.
        ArrayList<HashMap<String, Object>> trips = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> temp = new HashMap<String, Object>();
		seed = StringDecoder.replace();
		String entryKey = StringDecoder.replace(seed * 3 % seed == 0
                        ? ""
                        : StringDecoder.replace("", 74),
                158);
		seed = StringDecoder.replace();
		temp.put(entryKey, StringDecoder.replace(seed * 3 % seed == 0
                        ? "" : StringDecoder.replace("", 1),
                162));

		seed = StringDecoder.replace();
        temp.put(StringDecoder.replace(seed * 5 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "")
                        : "",
                6), travelPlan.getCountryId());

		// The plan's own id is added only when it is non-empty. Otherwise the entry carries just
		// the fixed value and the country id.
		if (!StringHelper.isEmpty(travelPlan.getTravelPlanId())) {
			seed = StringDecoder.replace();
			temp.put(StringDecoder.replace(seed * 2 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(82, "")
                            : "", 247),
                    travelPlan.getTravelPlanId());

		}

		trips.add(temp);
		seed = StringDecoder.replace();
		params.put(StringDecoder.replace(seed * 2 % seed == 0
                        ? ""
                        : StringDecoder.replace("", 124),
				441), trips);
		if (travelType == 5) {
			seed = StringDecoder.replace();
            serviceMap.put(StringDecoder.replace(seed * 4 % seed != 0
                            ? StringDecoder.replace("", 121)
                            : "",
                    4), params);
		} else {
			seed = StringDecoder.replace();
            serviceMap.put(StringDecoder.replace(seed * 2 % seed == 0
                            ? ""
                            : StringDecoder.replace("", 91),
                    4), params);
		}

        // Recorded before requestData so that the reply handled in onData knows which local row to
        // remove.
        pendingTravelPlanId = travelPlan.getTravelPlanId();
		seed = StringDecoder.replace();
		controller.requestData(StringDecoder.replace(seed * 4 % seed == 0
                        ? ""
                        : StringDecoder.replace("", 70),
                8), serviceMap);
	}

	/**
	 * Filters by the response's api tag. One tag triggers the resume-from-background calls, and
	 * two others are ignored. The status and message come from an optional error map. Only one tag
	 * reaches the status handling at the end, and each status either shows a toast or finishes the
	 * screen.
	 */
	@Override
	public void onData(final Map<String, Object> dataMap) {
		if (dataMap == null) {
			return;
		}
		int seed = StringDecoder.replace();
		String apiTag;
		if (dataMap.containsKey(StringDecoder.replace(seed * 3 % seed == 0
				? ""
				: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1, ""), 1443))) {
			seed = StringDecoder.replace();
			apiTag = (String) dataMap.get(StringDecoder.replace(seed * 2 % seed != 0
					? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(103, "")
					: "", 27));
		} else {
			// A missing tag becomes an empty string, so the equalsIgnoreCase checks below never
			// see null.
			apiTag = "";
		}
		// Stays empty unless the error map supplies text, so a failure toast can be blank.
		String message = "";
		seed = StringDecoder.replace();
		if (apiTag.equalsIgnoreCase(StringDecoder.replace(seed * 3 % seed == 0
				? ""
				: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, ""), 106))) {
			callRequiredApisOnAppResumeFromBackground(false);
			return;
		}
		// these responses need no handling on this screen
		seed = StringDecoder.replace();
		if (apiTag.equalsIgnoreCase(StringDecoder.replace(seed * 3 % seed == 0
				? ""
				: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(104, ""), 123))) {
			return;
		}
		seed = StringDecoder.replace();
		if (apiTag.equalsIgnoreCase(StringDecoder.replace(seed * 2 % seed != 0
				? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119, "")
				: "", 1485))) {
			return;
		}
		int responseStatusCode;
		seed = StringDecoder.replace();
		if (dataMap.containsKey(StringDecoder.replace(seed * 2 % seed == 0
				? ""
				: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119, ""), 1209))) {
			seed = StringDecoder.replace();
			Map errorMap = (Map) dataMap.get(StringDecoder.replace(seed * 2 % seed == 0
					? ""
					: StringDecoder.replace("", 48), 5));
			// An error key whose value is null ends handling here, before any status is applied.
			if (errorMap == null) {
				return;
			}
			seed = StringDecoder.replace();
			// Integer.parseInt throws if the status entry is not numeric.
			responseStatusCode = Integer.parseInt(errorMap.get(StringDecoder.replace(seed * 3 % seed != 0
					? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, "")
					: "", 63)).toString());
			// Tracks whether the asset catalogue supplied the message. The raw message field is
			// used only as a fallback.
			boolean messageResolved = false;
			seed = StringDecoder.replace();
			if (errorMap.containsKey(StringDecoder.replace(seed * 5 % seed == 0
					? ""
					: StringDecoder.replace("", 66), 20))) {
				seed = StringDecoder.replace();
				if (errorMap.get(StringDecoder.replace(seed * 5 % seed != 0
						? StringDecoder.replace("", 32)
						: "", 3)) != null) {
					// message comes from the asset catalogue for the error code
					seed = StringDecoder.replace();
					String errorCode = errorMap.get(StringDecoder.replace(seed * 2 % seed == 0
							? ""
							: StringDecoder.replace("", 13), 1575)).toString();
					// Looks up the text for the error code and country. If both the catalogue text
					// contains the decoded marker and the map holds the extra entry,
					// getDynamicMessageText fills that entry into it.
					message = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), errorCode, countryCode);
					seed = StringDecoder.replace();
					if (errorMap.containsKey(StringDecoder.replace(seed * 3 % seed != 0
							? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "")
							: "", -2))) {
						seed = StringDecoder.replace();
						if (message.contains(StringDecoder.replace(seed * 2 % seed == 0
								? ""
								: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(113, ""), 805))) {
							seed = StringDecoder.replace();
							message = AssetsSingleton.getDynamicMessageText(message,
									errorMap.get(StringDecoder.replace(seed * 2 % seed == 0
											? ""
											: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1, ""), -115)));
						}
					}
					messageResolved = true;
				}
			}
			// Fallback: the message entry's own text, used only when the error code path did not
			// run.
			if (!messageResolved) {
				seed = StringDecoder.replace();
				if (errorMap.containsKey(StringDecoder.replace(seed * 3 % seed != 0
						? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, "")
						: "", 134))) {
					seed = StringDecoder.replace();
					if (errorMap.get(StringDecoder.replace(seed * 4 % seed == 0
							? ""
							: StringDecoder.replace("", 14), 192)) != null) {
						seed = StringDecoder.replace();
						message = errorMap.get(StringDecoder.replace(seed * 5 % seed == 0
								? ""
								: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, ""), -71)).toString();
					}
				}
			}
		} else {
			// A reply without an error map counts as success (status 0).
			responseStatusCode = 0;
		}
		seed = StringDecoder.replace();
		// Replies with any other tag stop here, so the status handling below applies to a single
		// request type.
		if (!apiTag.equalsIgnoreCase(StringDecoder.replace(seed * 5 % seed != 0
				? StringDecoder.replace("", 9)
				: "", 132))) {
			return;
		}
		// Statuses -1 and 2 clear the pending id and show the message. Any other nonzero status
		// leaves the screen open and keeps the pending id.
		if (responseStatusCode == -1 || responseStatusCode == 2) {
			pendingTravelPlanId = null;
			showToast(message, false);
		} else if (responseStatusCode == 0) {
			seed = StringDecoder.replace();
			// This check uses case-sensitive equals, unlike the equalsIgnoreCase checks above. The
			// local row is removed only when the tag matches exactly and a pending id exists.
			if (apiTag.equals(StringDecoder.replace(seed * 5 % seed == 0
					? ""
					: StringDecoder.replace("", 8), 203))
					&& !StringHelper.isEmpty(pendingTravelPlanId)) {
				seed = StringDecoder.replace();
				String logTag = StringDecoder.replace(seed * 4 % seed != 0
						? StringDecoder.replace("", 76)
						: "", 111);
				seed = StringDecoder.replace();
				String logMessage = StringDecoder.replace(seed * 5 % seed == 0
						? ""
						: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(115, ""), 1435);
				logger.debug(logTag, logMessage);
				deleteLocalPlan(pendingTravelPlanId);
				pendingTravelPlanId = null;
			}
			// Reports RESULT_OK and closes even when no local row was deleted.
			this.setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Clears the pending id after the base handling, so a later reply cannot delete a row for a
	 * failed request. A RuntimeException is swallowed.
	 */
	@Override
	public void onError() {
		try {
			super.onError();
			pendingTravelPlanId = null;
		} catch (RuntimeException ignore) {
		}
	}

	/**
	 * Only result 100 on request 101, which is the edit launch, passes RESULT_OK back and closes
	 * this screen. Any other result keeps it open.
	 */
	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			super.onReceiveActivityResult(requestCode, resultCode, data);
			if (requestCode == 101
					&& resultCode == 100) {
				this.setResult(RESULT_OK);
				finish();
			}
		} catch (RuntimeException ignore) {
		}
    }

	/**
	 * Left empty. The screen draws from its extras, and its own request is the one sent in
	 * deleteCountryPlan.
	 */
	@Override
	public void requestData() {
	}

}
