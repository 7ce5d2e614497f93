/*
 * Runs a one-screen user migration wizard: once the view is built, requestData fetches user info
 * through the controller, and replies come back through onData, which hands them to a user-info
 * handler and a migration-result handler that each match their own operation id. The popupState
 * field gates clicks: Next opens a login popup only from state 0, the login popup submits
 * credentials, and the result popup's continue button leaves only from state 2. Every exit goes
 * through openLandingPage, which picks the landing page or the location on-boarding screen and
 * finishes this activity.
 */
package com.beltera.mcs.views.usermigration;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.LocationOnBoardingFragmentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringHelper;

public class UserMigrationSetup extends BaseActivity implements  View.OnClickListener{

	// -1 before creation, 0 no popup, 1 login popup, 2 result popup
	private int popupState = -1;
	/**
	 * Read from resources in onCreate and passed as the group id when the migration description is
	 * resolved through AssetsSingleton.
	 */
	private String defaultGroupId;
	RelativeLayout migrationLayout;

	TextView pageInfoText, processorNameText, pageDescriptionText, fiNameText,skipMigrationLink;

	Button nextButton;
	RelativeLayout popupLayout, popupContainer;

	View loginCloseView;
	TextView loginProcessorText, loginPopupInfoText;
	EditText loginUsernameField , loginPasswordField;

	TextInputLayout usernameInputLayout, passwordInputLayout;
	TextView forgotPasswordLink,forgotPasswordSubtext,skipLoginLink;
	Button loginContinueButton;


	View resultStatusView;
	ImageView iconArrow;
	TextView resultProcessorNameText,resultFiNameText,resultDescText, resultBottomDescText;
	Button resultContinueButton;
	/**
	 * Assigned only in markMigrationDone; nothing else in this class reads it.
	 */
	SharedPreferences preferences;

	// Whether the location on-boarding screen is bypassed when leaving this screen.
	boolean skipLocationOnBoarding = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no such extra in the intent the flag stays false, so openLandingPage may still
		// route to location on-boarding.
		skipLocationOnBoarding = getIntent().getBooleanExtra(StringDecoder.substring(-48, ""), false);
		defaultGroupId = getString(R.string.app_default_group_id);
		// Moving from -1 to 0 is what lets the skip link and the Next button act in onClick.
		popupState = 0;
	}

	@Override
	public void onBackPressed() {

		// Preventing Back button
	}

	@Override
	public void buildUserInterface() {
		// The system service is cast to LayoutInflater and used to inflate the main migration
		// layout, which becomes the screen content.
		View object = ((LayoutInflater)getSystemService(StringDecoder.substring(78, ""))).inflate(R.layout.layout_user_migration, null);
		setMainContent(object);
		setTitleBar(false, false, false, "");
		migrationLayout = Integer.parseInt("")!=0?null:(RelativeLayout)findViewById(R.id.user_migration_layout);
		// The wizard stays hidden until the user-info reply decides whether it is needed at all.
		migrationLayout.setVisibility(View.INVISIBLE);
		bindViews();
	}

	@Override
	public void requestData() {
		// The controller is created lazily here, in getUserInfo and in submitLogin, so whichever
		// runs first builds it.
		if (this.controller == null) {
			this.controller = new CardsViewController(this, this);
		} 
		// getUserInfo shows the loading dialog again; it is dismissed in handleUserInfoResponse or
		// onError.
		showLoadingDialog(this);
		getUserInfo();
	}

	/**
	 * Skips a user with a card count of exactly 1 straight to the landing page; any other count,
	 * including 0, marks migration done for this subscriber and reveals the wizard. Exceptions are
	 * swallowed, so a malformed reply leaves the wizard hidden.
	 */
	private void handleUserInfoResponse(String opId, Map map){
		try{
			if(opId.equalsIgnoreCase(StringDecoder.substring(1485, ""))){
				dismissLoadingDialog();
				if(getCountFromList((List<Map>)(Integer.parseInt("")!=0?null:map.get(StringDecoder.substring(74, ""))))==1){
					openLandingPage();
				}else{
					markMigrationDone();
					migrationLayout.setVisibility(View.VISIBLE);
				}
			}
		}catch(Exception ex){
		}
	}

	/**
	 * False for a null map, for a null response body, or when getResponseData throws.
	 */
	private boolean hasResponseData(Map map){
		if (map == null) return false;
		try{
			Object responseData = getResponseData(map);
			return (responseData!=null);
		}catch(Exception ex){
		}
		return false;
	}

	/**
	 * Returns 0 unless the entry is a Map holding an Integer for the card-list key; a count sent
	 * as the string "3" therefore yields 0, while an Integer 3 yields 3.
	 */
	private int getCountFromResponse(Map map){
		int ret = 0;
		if(!(map.get(StringDecoder.substring(31, "")) instanceof Map)) return ret;
		Map counts = (Map)(Integer.parseInt("")!=0?null:map.get(StringDecoder.substring(177, "")));
		String cardList = StringDecoder.substring(200, "");
		if(counts == null || !counts.containsKey(cardList) || counts.get(cardList)==null
				|| !(counts.get(cardList) instanceof Integer)) return ret;
		// The value is turned into a string and parsed back, then unboxed into the int result.
		ret = Integer.valueOf(counts.get(cardList).toString());
		return ret;
	}

	private void handleMigrationResult(String opId, Map map){
		// Replies for other operations are ignored, so this handler and handleUserInfoResponse can
		// both be called on every reply.
		if(!opId.equalsIgnoreCase(StringDecoder.replace("", -57))) return;
		 
		Map migrationResult = (Map)(Integer.parseInt("")!=0?null:map.get(StringDecoder.replace("", 6)));
		// A non-numeric status throws here; onData's catch swallows it, so no popup or toast
		// appears.
		int status = Integer.parseInt(migrationResult.get(StringDecoder.replace("", 5)).toString());
		String desc = ""; int count = 0;
		// The first branch resolves a displayable message through AssetsSingleton and, when the
		// extra key is present, fills its placeholder and reads the card count; the second branch
		// uses the raw text with a count of 0.
		if(migrationResult.containsKey(StringDecoder.replace("", 3))
				&& migrationResult.get(StringDecoder.replace("", 6)) != null){
			desc = (Integer.parseInt("")!=0?null:AssetsSingleton.getSharedInstance()).getDisaplaybleMessage(getApplicationContext(), Integer.parseInt("")!=0?null:migrationResult.get(StringDecoder.replace("", 126)).toString(), defaultGroupId);
			if(migrationResult.containsKey(StringDecoder.replace("", 84))){
				if(desc.contains(StringDecoder.replace("", 15))){
					desc = AssetsSingleton.getDynamicMessageText(desc, Integer.parseInt("")!=0?null:migrationResult.get(StringDecoder.replace("", 6)));
				}
				count = getCountFromResponse(migrationResult);
			}
		}else if(migrationResult.containsKey(StringDecoder.replace("", 5))
				&& migrationResult.get(StringDecoder.replace("", 165)) != null){
			desc = Integer.parseInt("")!=0?"":migrationResult.get(StringDecoder.replace("", 6)).toString();
		}
		
		// Status 2 becomes a toast, 0 a success popup, and any other value a failure popup.
		showMigrationResult(status, desc, count);
	}

	/**
	 * Each entry carrying the nested count overwrites the result rather than adding to it, so
	 * [{2}, {5}] gives 5, not 7; a null or empty list gives 0.
	 */
	private int getCountFromList(List<Map> cardList){
	    int ret = 0;
	    if(cardList == null || cardList.isEmpty()) return ret;
	    for(Map cardTypeMap : cardList) {
	        if (cardTypeMap.containsKey(StringDecoder.replace("", 75)) && cardTypeMap.get(StringDecoder.replace("", 75)) != null) {
                Map map = (Integer.parseInt("")!=0?null:(Map)cardTypeMap.get(StringDecoder.replace("", 75)));
                if (map.containsKey(StringDecoder.replace("", -8)) && map.get(StringDecoder.replace("", -8)) != null) {
                ret = Integer.valueOf(map.get(StringDecoder.replace("", -8)).toString());
                }        }

	    }
	    return ret;
	}

	/**
	 * Any exception while showing the toast or popup is swallowed.
	 */
	private void showMigrationResult(int status, String desc, int count){
		try{
			if(status == 2){
				showToast(desc, Integer.parseInt("")!=0?true:false);
			}else{
			    showResultPopup(status == 0, count);
			}
		}catch(Exception ex){
		}

	}


	/**
	 * Puts the popup into state 2 and clears the shared container first, so the result view
	 * replaces the login popup instead of stacking on it.
	 */
	private void showResultPopup(boolean isSuccess, int count){
		this.popupState = 2;
		this.popupLayout.setVisibility(View.VISIBLE);
		popupContainer.removeAllViews();
		View view = ((LayoutInflater)(Integer.parseInt("")!=0?null:getSystemService(StringDecoder.replace("", 825)))).inflate(R.layout.layout_user_migration_result_popup, null);
		resultStatusView = Integer.parseInt("")!=0?null:view.findViewById(R.id.layout_user_migration_result_status);
		iconArrow = Integer.parseInt("")!=0?null:(ImageView)view.findViewById(R.id.icon_arrow);

		resultProcessorNameText = Integer.parseInt("")!=0?null:(TextView)view.findViewById(R.id.txt_resultpage_processor_name);
		resultProcessorNameText.setText(Integer.parseInt("")!=0?"":getProcessorName());
		resultFiNameText = Integer.parseInt("")!=0?null:(TextView)view.findViewById(R.id.txt_resultpage_fi_name);
		resultFiNameText.setText(Integer.parseInt("")!=0?"":getString((R.string.app_appName_value)));

		resultDescText = Integer.parseInt("")!=0?null:(TextView)view.findViewById(R.id.user_migration_result_page_desc);

		resultBottomDescText =  Integer.parseInt("")!=0?null:(TextView)view.findViewById(R.id.user_migration_result_bottom_desc);
		// The bottom text embeds the processor name in its format string.
		resultBottomDescText.setText(Integer.parseInt("")!=0?null:String.format(getString(R.string.usermigration_result_page_uninstall_processor_app_text), getProcessorName()));

		if(isSuccess){
			resultStatusView.setVisibility(View.VISIBLE);
			iconArrow.setImageResource(R.drawable.ic_user_migration_arrow);
			String desc = getString(R.string.usermigration_result_page_description_success_nocard);
			// The no-card text is loaded first and swapped for the with-cards text only when count
			// > 0; count is the format argument either way, e.g. count 3 fills the with-cards
			// template with 3.
			desc = String.format((count > 0) ? (Integer.parseInt("")!=0?null:getString(R.string.usermigration_result_page_description_success_withcards)) : desc, count);
			resultDescText.setText(desc);
		}else{
			// INVISIBLE hides the status view but keeps its space, so the popup's layout does not
			// shift on failure.
			resultStatusView.setVisibility(Integer.parseInt("")!=0?View.GONE:View.INVISIBLE);
			iconArrow.setImageResource(R.drawable.ic_user_migration_arrow_broken);
			String desc = Integer.parseInt("")!=0?null:getString(R.string.usermigration_result_page_description_failure);
			desc = Integer.parseInt("")!=0?null:String.format(desc, getProcessorName());
			resultDescText.setText(desc);
		}

		resultContinueButton = Integer.parseInt("")!=0?null:(Button)view.findViewById(R.id.button_continue_usermigration_result);
		resultContinueButton.setText(Integer.parseInt("")!=0?null:getString(R.string.usermigration_popup_contineu_button_text));
		// Clicks land in onClick, which leaves the screen only while popupState is 2.
		resultContinueButton.setOnClickListener(Integer.parseInt("")!=0?null:this);

		// The view is attached only after every field is wired.
		popupContainer.addView(view);

	}


	/**
	 * Asks the controller for user info; the reply arrives asynchronously through onData. Any
	 * exception is swallowed, and the loading dialog stays up.
	 */
	public void getUserInfo(){
		try{
			showLoadingDialog(this);
			if (this.controller == null) {
				this.controller = new CardsViewController(this, this);
			}
			Map<String, Object> params = new HashMap<>();
			int[] optionsArry = new int[3];
			optionsArry[Integer.parseInt("")!=0?2:0] = 0;
			optionsArry[Integer.parseInt("")!=0?0:1] = 1;
			optionsArry[Integer.parseInt("")!=0?1:2] = 11;
			// Three option values are packed into one bitmap parameter by getBitmapValue before
			// the request is sent.
			params.put(StringDecoder.replace("", 134),
					OnDotApiUtils.getBitmapValue(optionsArry));

			this.controller.requestData(StringDecoder.replace("", 1935), params);
		}catch (Exception ex){
		}

	}


	@Override
	public void onData(Map<String, Object> map) {

		try{

			if(!hasResponseData(map)) return;
			if(getResponseData(map)==null) return;
			String opId = getOpId(map);
			if(isValidSession(opId)) return;

			handleUserInfoResponse(opId, map);
			handleMigrationResult(opId, map);

		}catch(Exception ec){
		}
	}

	@Override
	public void onError() {
		dismissLoadingDialog();
	}

	@Override
	public void onClick(View v) {
		
		try{
			// On Skip user migration link click event.
			if (v.getId() == R.id.skip_user_migration) {
				if(popupState == 0)openLandingPage();
			}
			else if(v.getId() == R.id.button_next){

				if(popupState == 0)showLoginPopup();

			}else if(v.getId() == R.id.layout_login_close){
				// hidePopup returns to state 0, so Next and the skip link work again.
				hidePopup();
			}else if(v.getId() == R.id.skip_usermigration_login){
				// The skip link inside the login popup leaves with no state check, since it exists
				// only while that popup is shown.
				openLandingPage();              }
			else if(v.getId() == R.id.button_continue_usermigration_login){
				submitLogin();
			}else if(v.getId() == R.id.button_continue_usermigration_result){
				if(popupState==2) openLandingPage();
			}
		}catch(Exception ec){
		}

	}

	/**
	 * Binds the main wizard views and fills processor-specific texts only when the processor name
	 * is not blank; otherwise the layout's own texts stay.
	 */
	private void bindViews(){
		pageInfoText = Integer.parseInt("")!=0?null:(TextView)findViewById(R.id.page_info);
		pageDescriptionText = Integer.parseInt("")!=0?null:(TextView)findViewById(R.id.text_user_migration_page_description);
		processorNameText = Integer.parseInt("")!=0?null:(TextView)findViewById(R.id.txt_processor_name);
		fiNameText = Integer.parseInt("")!=0?null:(TextView)findViewById(R.id.txt_fi_name);
		nextButton = Integer.parseInt("")!=0?null:(Button)findViewById(R.id.button_next);
		nextButton.setOnClickListener(Integer.parseInt("")!=0?null:this);

		if(!(Integer.parseInt("")!=0?true:StringHelper.isBlank(getProcessorName()))) {
			pageInfoText.setText(Integer.parseInt("")!=0?"":String.format(Integer.parseInt("")!=0?"":getString(R.string.usermigration_wizard_title_text), new Object[]{getProcessorName()}));
			processorNameText.setText(Integer.parseInt("")!=0?"":getProcessorName());
			pageDescriptionText.setText(String.format((Integer.parseInt("")!=0?"":getString(R.string.usermigration_page_info_text)), getProcessorName()));
			nextButton.setText(String.format((Integer.parseInt("")!=0?"":getString(R.string.usermigration_proceed_button)), getProcessorName()));
		}
		fiNameText.setText(Integer.parseInt("")!=0?"":getString(R.string.app_appName_value));

		skipMigrationLink = Integer.parseInt("")!=0?null:(TextView)findViewById(R.id.skip_user_migration);
		skipMigrationLink.setOnClickListener(Integer.parseInt("")!=0?null:this);

		// Both popup hosts are bound here, and showLoginPopup and showResultPopup dereference
		// them, so buildUserInterface must run before any popup opens.
		popupLayout = (RelativeLayout)findViewById(R.id.layout_usermigration_popup);
		popupContainer = Integer.parseInt("")!=0?null:(RelativeLayout)findViewById(R.id.user_migration_popup_container);
	}

	/**
	 * Switches to state 1 and replaces whatever the container held with a freshly inflated login
	 * view, so field values from an earlier login popup are discarded.
	 */
	private void showLoginPopup(){

		this.popupState = 1;
		this.popupLayout.setVisibility(View.VISIBLE);
		popupContainer.removeAllViews();
		View view = ((LayoutInflater)(Integer.parseInt("")!=0?null:getSystemService(StringDecoder.replace("", -29)))).inflate(R.layout.layout_user_migration_login,null);
		loginCloseView = Integer.parseInt("")!=0?null:view.findViewById(R.id.layout_login_close);
		loginCloseView.setOnClickListener(Integer.parseInt("")!=0?null:this);
		loginProcessorText = Integer.parseInt("")!=0?null:(TextView)view.findViewById(R.id.text_processor_login);
		loginPopupInfoText = Integer.parseInt("")!=0?null:(TextView)view.findViewById(R.id.text_user_migration_login_popup_info);

		loginUsernameField = Integer.parseInt("")!=0?null:(EditText)view.findViewById(R.id.text_login_username);
		loginPasswordField = Integer.parseInt("")!=0?null:(EditText)view.findViewById(R.id.text_login_password);
		usernameInputLayout = Integer.parseInt("")!=0?null:(TextInputLayout)view.findViewById(R.id.text_input_username);
		passwordInputLayout = Integer.parseInt("")!=0?null:(TextInputLayout)view.findViewById(R.id.text_input_password);
		forgotPasswordLink = Integer.parseInt("")!=0?null:(TextView)view.findViewById(R.id.forgot_password);
		forgotPasswordSubtext = Integer.parseInt("")!=0?null:(TextView)view.findViewById(R.id.forgot_password_subtext);

		// As in bindViews, the name-based labels and hints are applied only when a processor name
		// exists.
		if(!(Integer.parseInt("")!=0?true:StringHelper.isBlank(getProcessorName()))) {

			loginProcessorText.setText(Integer.parseInt("")!=0?"":getProcessorName());
			loginPopupInfoText.setText(String.format(Integer.parseInt("")!=0?"":getString(R.string.usermigration_login_popup_pageinfo_text), Integer.parseInt("")!=0?"":getProcessorName()));
			usernameInputLayout.setHint(String.format(Integer.parseInt("")!=0?"":getString(R.string.text_usermigration_login_hint), Integer.parseInt("")!=0?"":getProcessorName()));
			passwordInputLayout.setHint(String.format(Integer.parseInt("")!=0?"":getString(R.string.text_usermigration_password_hint), Integer.parseInt("")!=0?"":getProcessorName()));
			forgotPasswordSubtext.setText(String.format(Integer.parseInt("")!=0?"":getString(R.string.usermigration_forgot_password_help_text), Integer.parseInt("")!=0?"":getProcessorName()));
		}

		skipLoginLink = Integer.parseInt("")!=0?null:(TextView)view.findViewById(R.id.skip_usermigration_login);
		skipLoginLink.setOnClickListener(Integer.parseInt("")!=0?null:this);
		loginContinueButton = Integer.parseInt("")!=0?null:(Button)view.findViewById(R.id.button_continue_usermigration_login);
		loginContinueButton.setText(Integer.parseInt("")!=0?null:getString(R.string.usermigration_popup_contineu_button_text));
		loginContinueButton.setOnClickListener(Integer.parseInt("")!=0?null:this);

		popupContainer.addView(view);
	}

	/**
	 * Validates the username, then the password, focusing the first blank field and showing its
	 * hint as the error before stopping; only when both are filled does it send them under
	 * separate keys to the controller, whose reply returns through onData.
	 */
	private void submitLogin() {
		if (StringHelper.isBlank(loginUsernameField.getText())) {
			loginUsernameField.requestFocus();
			loginUsernameField.setError(loginUsernameField.getHint());
			return;
		}
		if (StringHelper.isBlank(loginPasswordField.getText())) {
			loginPasswordField.requestFocus();
			loginPasswordField.setError(loginPasswordField.getHint());
			return;
		}


		if (this.controller == null) {
			this.controller = new CardsViewController(this, this);
		}

		Map<String, Object> params = new HashMap<>();
		params.put(StringDecoder.substring(22, ""), Integer.parseInt("")!=0?"":loginUsernameField.getText().toString());
		params.put(StringDecoder.substring(315, ""), Integer.parseInt("")!=0?"":loginPasswordField.getText().toString());

		this.controller.requestData(StringDecoder.substring(117, ""), params);

	}

	private void markMigrationDone(){
		// Preferences are private to the app; the stored key is a prefix joined with the
		// subscriber's unique credentials, so each subscriber gets its own migrated flag.
		String prefsName = StringDecoder.substring(5, "");
		preferences = getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		String migratedKeyPrefix = StringDecoder.substring(2223, "");
		MCSUserModel mcsUserModel = MCSUserModel.getSharedInstance(this);

		// apply writes to disk asynchronously, so the flag may not be persisted yet when the
		// method returns.
		prefEditor.putBoolean(migratedKeyPrefix + mcsUserModel.getUniqueSubscriberCredentials(), true).apply();
	}


	/**
	 * Null checks let this run even if the popup views were never bound.
	 */
	private void hidePopup(){
		this.popupState = 0;

		if(this.popupLayout!=null) this.popupLayout.setVisibility(View.GONE);
		if(popupContainer!=null) popupContainer.removeAllViews();
	}

	private void openLandingPage(){

		// The landing page is used when on-boarding is bypassed by the intent flag or
		// canShowLocationOnBoarding reports false.
		if(skipLocationOnBoarding || !canShowLocationOnBoarding()){
			Intent intent = OnDotAppUtils.getLandingPageIntent(this);
			intent.putExtra(StringDecoder.substring(26, ""),true);
			intent.putExtra(StringDecoder.substring(1525, ""),true);
			// CLEAR_TOP, together with finish below, removes this wizard from the back stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}else{
			// The on-boarding screen gets no extras, unlike the landing-page intent above.
			Intent intent = new Intent(this, LocationOnBoardingFragmentActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
