/*
 * Shows a review screen for one travel plan built from a workflow state model. buildFormFromState
 * walks the state's parameters, fills the destination, date and contact views, and keeps the
 * submit field and the plan's reference id. The edit and delete buttons each write their own value
 * into the submit field, copy the form back into the state and continue the workflow through the
 * payment-payoff controller. When a response reaches onData with status code zero, a matching
 * operation id and a success entry, the plan is deleted from the local content provider by its
 * reference id.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.FormToStateModelConverter;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.utils.DateUtils;
import com.beltera.mcs.dynamicworkflow.views.widgets.HiddenLabelField;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffViewController;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import util.StringHelper;

public class TravelPlanReviewActivity extends BaseWorkFlowActivity implements ViewInterfaceDelegate, View.OnClickListener {

	LinearLayout countryLayout;
	TextView countryNameText;
	TextView countryLabelText;
	LinearLayout endDateLayout;
	TextView endDateLabel;
	TextView endDateText;
	LinearLayout startDateLayout;
	TextView startDateLabel;
	TextView startDateText;
	LinearLayout timeZoneLayout;
	LinearLayout contactNumberLayout;
	TextView contactNumberText;
	Button editButton;
	Button deleteButton;
	/**
	 * Set only when the state carries a submit-action parameter; onClick writes the chosen action
	 * into it and skips that step when it is null.
	 */
	HiddenLabelField submitField;

	private Form form;

	// Reference id of the current travel plan, used to remove it from the DB.
	String travelPlanRefId;
	boolean pendingRefresh = false;

	/**
	 * Holds TravelPlanDestination objects, each with either a country or a state filled in;
	 * buildDestinationList clears and refills it, and formatDestinationNames reads it.
	 */
	ArrayList destinations = new ArrayList();
	
	/**
	 * Checked in onData before deleting; the delete button sets it to true and the edit button
	 * leaves it unchanged.
	 */
	boolean removeOnSuccess = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: buildFormFromState asks workFlowUiBuildEngine for each parameter's view,
		// and its setters write into the views that bindView looks up.
		initControllers();
		bindView();
		buildFormFromState(this.stateModel);

	}

	/**
	 * A new Form is made on every call; with a null state it gets no components. Otherwise every
	 * parameter, whatever its type, gets a view from the build engine and is added to the form, so
	 * submitForm later writes all of them back into the state.
	 */
	private void buildFormFromState(StateModel fromStateModel) {
		this.form = new Form();

		if(fromStateModel != null) {
			String pageTitle = fromStateModel.getPageTitle();
			if(!StringHelper.isEmpty(pageTitle)) {
				this.setPageTitle(fromStateModel.getPageTitle());
			}
			List<StateParameterModel> stateParameters = fromStateModel.getStateParameterList();
			List<BaseDynamicView> viewComponents = new ArrayList<BaseDynamicView>();
			
			if(stateParameters != null) {
				for(StateParameterModel param : stateParameters) {
					BaseDynamicView nextView;
					StateParameterType parameterType;
					StateParameterName parameterName;

					parameterType = StateParameterType.get(param.getParamType());
					parameterName = StateParameterName.get(param.getStateParamKey());
					nextView = workFlowUiBuildEngine.getView(param);
					
					// The destination value is a JSON array string parsed into a list of maps; a
					// parse failure is only logged and the destination text keeps its previous
					// content.
					if(parameterType == StateParameterType.TRAVEL_DESTINATION_CONTROL) {
					
						try {
							setDestinations((ArrayList) OndotJSONUtils.toList(new JSONArray(param.getValue().toString())));
						} catch (Exception e) {
							this.logger.debug(StringDecoder.substring(-56, ""), StringDecoder.substring(38, "") + e.getMessage());
						}
					}
					// Both date parameters share setPlanDate; the boolean picks the start or end
					// pair of views.
					if(parameterName==StateParameterName.PLAN_START_DATE){	
						setPlanDate(param.getValue(), param.getDisplayLabel(), true);
					}
					
					if(parameterName==StateParameterName.PLAN_END_DATE){
						setPlanDate(param.getValue(), param.getDisplayLabel(),false);
					}
					
					if(parameterName == StateParameterName.CONTACT_NUMBER){
						setContactNumber(param.getValue());
					}
					if(parameterName == StateParameterName.SUBMIT_ACTION){
						this.submitField = (HiddenLabelField) nextView;	
					}
					// Without this id onData never deletes anything.
					if(parameterName == StateParameterName.TRAVEL_PLAN_REF_ID){
						this.travelPlanRefId = param.getValue().toString();
					}
					viewComponents.add(nextView);
				}
			}
			this.form.setComponents(viewComponents);
		}
	}

	/**
	 * Only a non-empty value reveals the contact row that bindView hides; the phone-number watcher
	 * added in bindView formats the text as it is set.
	 */
	private void setContactNumber(Object value) {
		if(value!=null && !TextUtils.isEmpty(value.toString())){
			contactNumberText.setText(value.toString());
			contactNumberLayout.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onData(Map<String, Object> data) {
		super.onData(data);

		// Deletion needs all of these: a known plan id, status code zero, an operation id equal
		// (ignoring case) to a fixed decoded value, and a success entry found by hasSuccessStatus.
		if(!StringHelper.isEmpty(this.travelPlanRefId)){
			Map statusMap = getResponseData(data);
			int statusCode = getStatusCode(statusMap);
			String fromOpId = getOpId(data);

			boolean hasSuccess = hasSuccessStatus(data);

			if(statusCode == 0) {
				if(fromOpId.equalsIgnoreCase(StringDecoder.replace("", 45)) && hasSuccess) {
					if(removeOnSuccess) {
						// Remove the travel plan from the Database.
						removeTravelPlanFromDB(travelPlanRefId);
					}
				}
			}
		}
	}

	/**
	 * Scans the list stored under a decoded key in the response and returns true if any non-empty
	 * map in it has a value matching a fixed decoded value, ignoring case; later entries cannot
	 * turn the result back to false.
	 */
	private boolean hasSuccessStatus(Map data) {
		boolean retVal;

		retVal = false;

		ArrayList statusList = (ArrayList) data.get(StringDecoder.replace("", 60));
		for(HashMap statusHash : (ArrayList<HashMap>) statusList){
			if(statusHash!=null && !statusHash.isEmpty()){
				if(statusHash.containsKey(StringDecoder.replace("", 3))){
					String nextValue;

					nextValue = statusHash.get(StringDecoder.replace("", -59)).toString();
					if(nextValue.equalsIgnoreCase(StringDecoder.replace("", 825))){
						retVal = true;
					}
				}
			}
		}

		return retVal;
	}

	/**
	 * Only String values are shown: the text is parsed with one decoded pattern and rendered with
	 * another. A non-string or unparsable value leaves both the date text and its label untouched.
	 */
	private void setPlanDate(Object date, Object label, boolean isStartDate){
		Date formattedDate;
		if(date instanceof String){
			formattedDate = DateUtils.toDate(String.valueOf(date), StringDecoder.substring(-114, ""));
			if(formattedDate!=null){
				if(isStartDate){
					startDateText.setText(DateUtils.toDate(formattedDate, StringDecoder.substring(-1, "")));
					startDateLabel.setText(String.valueOf(label));
				}else{
					endDateText.setText(DateUtils.toDate(formattedDate, StringDecoder.substring(3, "")));
					endDateLabel.setText(String.valueOf(label));
				}


			}
		}
	}

	/**
	 * With two or more destinations the label switches to the plural resource; with one or none
	 * the layout's own label stays.
	 */
	private void setDestinations(Object listOfHashMaps) {
		String formattedDestinations;

		if(listOfHashMaps instanceof List) {
			ArrayList destinationInfoList;

			destinationInfoList = (ArrayList) listOfHashMaps;
			buildDestinationList(destinationInfoList);

			formattedDestinations = formatDestinationNames();
			countryNameText.setText(formattedDestinations);
			
			if(!destinations.isEmpty()) {
				if(destinations.size()>1) this.countryLabelText.setText(getString(R.string.app_travelplan_details_label_destinations));
			}
		}
	}

	/**
	 * Each map becomes one destination: a non-empty country id takes priority and its name comes
	 * from the country asset list; otherwise the state id is used. For example, one map with a
	 * country id and one with only a state id give two entries, one country and one state.
	 */
	private void buildDestinationList(ArrayList destinationInfoList) {

		destinations.clear();
		if(destinationInfoList!=null && !destinationInfoList.isEmpty()){

			for(HashMap nextDestinationHash : (ArrayList<HashMap>)destinationInfoList){
				String nextCountryId;
				String nextStateId;
				TravelPlanDestination nextDestination;

				nextCountryId = (String) nextDestinationHash.get(StringDecoder.substring(3135, ""));
				nextStateId = (String) nextDestinationHash.get(StringDecoder.substring(371, ""));

				nextDestination = new TravelPlanDestination();

				if(!TextUtils.isEmpty(nextCountryId)){
					nextDestination.setCountryId(nextCountryId);
					nextDestination.setCountryName(lookupCountryName(nextCountryId));
				}else{
					nextDestination.setStateId(nextStateId);
					nextDestination.setStateName(lookupStateName(nextStateId));
				}

				destinations.add(nextDestination);
			}
		}
	}

	/**
	 * State names get a decoded suffix before the newline, country names only a newline, and
	 * entries with neither are skipped. trim drops the final newline, so two countries A and B
	 * give "A\nB".
	 */
	private String formatDestinationNames() {
		StringBuilder formattedNames = new StringBuilder();

		if(!destinations.isEmpty()){
			for(TravelPlanDestination nextDestination : (ArrayList<TravelPlanDestination>) destinations){
				if(!TextUtils.isEmpty(nextDestination.getStateName())){
					formattedNames.append(nextDestination.getStateName() + StringDecoder.substring(1003, "") + '\n');
				}else if(!TextUtils.isEmpty(nextDestination.getCountryName())){
					formattedNames.append(nextDestination.getCountryName() + "\n" );
				}
			}
		}

		return formattedNames.toString().trim();

	}

	/**
	 * Initializes the UI widgets infrastructure.
	 * (e.g. {@link WorkFlowUiBuildEngine})
	 */
	private void initControllers() {
		// Null checks keep existing instances if this is reached again.
		if (this.workFlowUiBuildEngine == null) {
			this.workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);
		}
		if (this.paymentPayoffController == null) {
			this.paymentPayoffController = new PaymentPayoffViewController(this, this);
		}

	}

	private void bindView() {
		countryLayout = (LinearLayout) findViewById(R.id.layout_country_name);
		countryNameText = (TextView) findViewById(R.id.text_country_name);
		countryLabelText = (TextView) findViewById(R.id.text_country_label);
		endDateLayout = (LinearLayout) findViewById(R.id.layout_end_date);
		endDateLabel = (TextView) findViewById(R.id.label_end_date);
		endDateText = (TextView) findViewById(R.id.text_end_date);
		startDateLayout = (LinearLayout) findViewById(R.id.layout_start_date);
		startDateLabel = (TextView) findViewById(R.id.label_start_date);
		startDateText = (TextView) findViewById(R.id.text_start_date);
		timeZoneLayout = (LinearLayout) findViewById(R.id.layout_time_zone);
		// Time zone is hidden here and nothing in this screen shows it again; the contact row is
		// shown later only by setContactNumber.
		timeZoneLayout.setVisibility(View.GONE);
		contactNumberLayout = (LinearLayout) findViewById(R.id.layout_contact_number);
		contactNumberLayout.setVisibility(View.GONE);
		contactNumberText = (TextView) findViewById(R.id.text_contact_number);
		contactNumberText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

		bindButtons();
		setAccessibilityFocusOrder();

	}

	/**
	 * Binds the delete/edit buttons
	 */
	private void bindButtons() {
		editButton = (Button) findViewById(R.id.button_edit_travel_plan);
		editButton.setOnClickListener(this);

		deleteButton = (Button) findViewById(R.id.button_delete_travel_plan);
		deleteButton.setOnClickListener(this);		
	}

	@Override
	public void buildUserInterface() {
		LayoutInflater mLayoutInflater;

		// The inflater comes from getSystemService with a decoded service name; if it is null, no
		// content view is set.
		mLayoutInflater = (LayoutInflater) this.getSystemService(StringDecoder.replace("", 4));

		if(mLayoutInflater!=null){
			View container;

			container = mLayoutInflater.inflate(R.layout.layout_travelplanworkflow_review, null);
			this.setMainContent(container);

			this.setPageTitle(getString(R.string.text_travel_plan));

		}
	}

	/**
	 * Removes the travel plan with the given reference id from the database.
	 * @param travelPlanRefId
	 */
	public void removeTravelPlanFromDB(String travelPlanRefId) {
		ContentResolver mResolver;
		Uri mUri;
		StringBuilder mClause;
		String[] selectionArgs;

		mResolver = getContentResolver();
		mUri = SubscriberCountryProvider.CONTENT_URI;

		// The clause is a decoded column condition followed by a "?" placeholder, so the id is
		// bound through selectionArgs rather than placed in the SQL text.
		mClause = new StringBuilder();
		mClause.append(StringDecoder.replace("", 17));
		mClause.append("?");

		selectionArgs = new String[] { travelPlanRefId };

		mResolver.delete(mUri, mClause.toString(), selectionArgs);
	}

	/**
	 * Linear scan of the country asset list for the app's default group, matching the id ignoring
	 * case; the first match wins and an empty string is returned when none matches.
	 */
	private String lookupCountryName(String countryId) {
		String countryName;
		Context currentContext;
		AssetsSingleton mAssetSingleton;
		List countriesList;
		String defaultGroup;

		countryName = "";
		currentContext = getApplicationContext();
		defaultGroup = currentContext.getString(R.string.app_default_group_id);

		mAssetSingleton = AssetsSingleton.getSharedInstance();
		currentContext = getApplicationContext();

		countriesList = mAssetSingleton.getAssetsListForCategory(currentContext, StringDecoder.substring(5, ""), StringDecoder.substring(3, ""), defaultGroup);

		for(Object nextObject : countriesList){
			if(nextObject instanceof HashMap){
				HashMap nextCountryInfo;

				nextCountryInfo = (HashMap)nextObject;
				if(nextCountryInfo.get(StringDecoder.substring(12, "")).toString().equalsIgnoreCase(countryId)){
					countryName = nextCountryInfo.get(StringDecoder.substring(227, "")).toString();
					break;
				}
			}
		}

		return countryName;
	}

	private String lookupStateName(String stateId) {
		String stateName;
		Context currentContext;
		AssetsSingleton mAssetSingleton;
		List statesList;
		String defaultGroup;

		// An empty id returns at once, skipping the asset lookup.
		if(TextUtils.isEmpty(stateId))	return "";

		stateName = "";
		currentContext = getApplicationContext();
		defaultGroup = currentContext.getString(R.string.app_default_group_id);

		mAssetSingleton = AssetsSingleton.getSharedInstance();
		currentContext = getApplicationContext();

		statesList = mAssetSingleton.getAssetsListForCategory(currentContext, StringDecoder.replace("", 66), StringDecoder.replace("", 3), defaultGroup);
		for(Object nextObject : statesList){
			if(nextObject instanceof HashMap){
				HashMap nextStateInfo;

				nextStateInfo = (HashMap)nextObject;
				if(nextStateInfo.containsKey(StringDecoder.replace("", 108))){
					if(nextStateInfo.get(StringDecoder.replace("", -78)).toString().equalsIgnoreCase(stateId)){
						stateName = nextStateInfo.get(StringDecoder.replace("", 4)).toString();
						break;
					}
				}
			}
		}

		return stateName;
	}

	/**
	 * No request is made from this screen.
	 */
	@Override
	public void requestData() {

	}

	@Override
	public void hideBlockingLoadingDialog() {
		this.dismissLoadingDialog();
	}

	@Override
	public void showBlockingLoadingDialog() {
		try{
			this.showLoadingDialog(this);
		}catch(ArrayIndexOutOfBoundsException e){}
	}

	/**
	 * Only dismisses the loading dialog; this screen does no navigation itself.
	 */
	@Override
	public void navigateToOtherView(Object mState) {
		this.dismissLoadingDialog();
	}

	/**
	 * Hides the keyboard, copies every form component's value into the shared state model, then
	 * hands that state to the controller to move the workflow on; nothing happens if the form was
	 * never built.
	 */
	private void submitForm(){
		if(form!=null){
			this.hideKeyBoard();
			FormToStateModelConverter.assignValuesToStateModel(this.form, super.stateModel);
			this.paymentPayoffController.continueWorkFlow(this.stateModel);
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons submit the same form and differ only in the decoded value placed in the
		// submit field; delete also sets removeOnSuccess so a successful response removes the
		// local record.
		if(v.getId() == R.id.button_delete_travel_plan){
			removeOnSuccess = true;
			if(this.submitField!=null){
				this.submitField.setValue(StringDecoder.substring(3111, ""));
			}
			this.submitForm();
		}else if(v.getId() == R.id.button_edit_travel_plan){
			if(this.submitField!=null){
				this.submitField.setValue(StringDecoder.substring(4, ""));
			}
			this.submitForm();
		}

	}

	/**
	 * After setting the title bar, the right icon's click handler is cleared, and the title takes
	 * focus and sends a focus accessibility event so reading starts at the title.
	 */
	private void setPageTitle(String pageTitle){
		setTitleBar(true, false, false, pageTitle);

		mIconRight.setOnClickListener(null);
		mTitlebarText.setFocusable(true);
		mTitlebarText.requestFocus();

		OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);

		mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
	}

	/**
	 * Chains focus and accessibility traversal in this order: title bar, page title, country,
	 * start date, end date, edit, delete. Each view's traversal-after points to the one before it
	 * and its next-focus-forward to the one after.
	 */
	private void setAccessibilityFocusOrder() {
		int previousElem;

		View pageTitle;

		mTitlebarText.setNextFocusForwardId(R.id.text_travel_plan_page_title);

		pageTitle = findViewById(R.id.text_travel_plan_page_title);
		previousElem = R.id.titlebar_text;
		pageTitle.setAccessibilityTraversalAfter(previousElem);
		findViewById(R.id.text_travel_plan_page_title).setNextFocusForwardId(R.id.layout_country_name);

		previousElem = R.id.text_travel_plan_page_title;
		findViewById(R.id.layout_country_name).setAccessibilityTraversalAfter(previousElem);
		findViewById(R.id.layout_country_name).setNextFocusForwardId(R.id.layout_start_date);

		findViewById(R.id.layout_start_date).setAccessibilityTraversalAfter(R.id.layout_country_name);
		findViewById(R.id.layout_start_date).setNextFocusForwardId(R.id.layout_end_date);

		previousElem = R.id.layout_start_date;
		findViewById(R.id.layout_end_date).setAccessibilityTraversalAfter(previousElem);
		findViewById(R.id.layout_end_date).setNextFocusForwardId(R.id.button_edit_travel_plan);

		previousElem = R.id.layout_end_date;
		findViewById(R.id.button_edit_travel_plan).setAccessibilityTraversalAfter(previousElem);
		findViewById(R.id.button_edit_travel_plan).setNextFocusForwardId(R.id.button_delete_travel_plan);

		previousElem = R.id.button_edit_travel_plan;
		findViewById(R.id.button_delete_travel_plan).setAccessibilityTraversalAfter(previousElem);

	}

	@Override
	public void onStop() {
		try{
			super.onStop();
			// Form fields are cleared after the base onStop has run.
			WorkFlowUiBuildEngine.clearFormFields(form);
		}catch(ArrayIndexOutOfBoundsException e){}
	}
}
