/*
 * Shows the result screen of a fraud-alert workflow step, built entirely from the StateModel
 * carried in the launching intent. buildUserInterface inflates the layout and binds the views,
 * then readStateParameters scans the state parameters for a header, detail text, contact value and
 * flags. It passes these to showTitleAndDetail and setupActions. setupActions picks either the
 * card-details path or the system-error path, and setupContactInfo lays out the contact line from
 * a JSON fragment. onClick and onBackPressed then route to card details, the contact screen or a
 * plain close.
 */
package com.beltera.mcs.views.fraudalert;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.ContactUs;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import org.json.JSONObject;

public class FraudAlertStatusActivity extends BaseActivity implements
		View.OnClickListener {

	public static final String CARD_REFERENCE_ID = "";
	/**
	 * Set by readStateParameters when a hidden parameter carries the system-error marker;
	 * setupActions reads it to choose between the card-details section and the OK button.
	 */
	protected boolean isSystemError;
	protected StateModel stateModel;
	private String cardReferenceId;

	private Button systemErrorOkButton;
	private LinearLayout cardDetailsSection;
	private TextView contactInfoText;
	private TextView contactUsText;
	/**
	 * True only when a FRAUD_CONTACT_LINK parameter has a non-null value; setupActions shows and
	 * wires the two contact views only in that case.
	 */
	private boolean hasContactLink;
	private ImageView statusImage;

	/**
	 * The detail view is hidden when details is null or empty, but is never made visible again
	 * here, so it relies on the layout's default visibility.
	 */
	private void showTitleAndDetail(final String title, final String details) {
		TextView titleView = findViewById(R.id.fraud_alert_status_title);

		TextView detailView = findViewById(R.id.fraud_alert_status_detail_text);

		titleView.setText(title);
		detailView.setText(details);

		if (TextUtils.isEmpty(details)) {
			detailView.setVisibility(View.GONE);
		}

	}

	/**
	 * Method to apply hyperlink style
	 *
	 * @param url string containing hyper link
	 * @param ss  spannable which style need to applied
	 */
	private void applyHyperlinkStyle(String url, SpannableString ss) {
		// Both spans cover characters 0 to url.length(), so ss must start with url;
		// setupContactInfo builds its spannable with the title first for this reason. A
		// RuntimeException leaves the text partly styled or unstyled rather than failing the
		// screen.
		try {
			CustomUnderLineSpan span = new CustomUnderLineSpan(getColor(
					R.color.color_hyperlinks_text), 0, url.length());
			ss.setSpan(span, 0, url.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			int color = loadColorFromAttribRes(R.attr.color_attr_app_hyperlink);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
			ss.setSpan(colorSpan, 0, url.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (RuntimeException e) {
		}
	}
	private void setupTitleBar() {
		try {
			// A page title from the workflow state wins; otherwise the default fraud-alert-status
			// title resource is used.
			if (stateModel != null && stateModel.getPageTitle() != null) {
				setTitleBar(true, true, true, stateModel.getPageTitle());
			} else {
				setTitleBar(true, true, true, getString(R.string.app_fraud_alert_status_page_title));
			}
		} catch (RuntimeException e) {
		}
	}

	private void readStateParameters() {
		if (stateModel != null && stateModel.getStateParameterList() != null) {
			boolean usePhoneImage = false;
			String viewTtile = "";
			String viewText = "";
			String viewContactUS = "";
			// Each parameter goes to the first branch it matches, in order. For example, a
			// header-text parameter sets viewTtile and is not tested against the later branches. A
			// later parameter of the same kind overwrites the earlier value.
			for (StateParameterModel stateParameterModel : stateModel
					.getStateParameterList()) {

				StateParameterName stateParamName = StateParameterName.get(stateParameterModel
						.getStateParamKey());

				if(stateParameterModel.getValue()!=null && stateParamName != null && stateParamName.equals(StateParameterName.FRAUD_CONFIRM_SCREEN_HEADER_TEXT)) {
					viewTtile =  stateParameterModel.getValue().toString();
				}else	if (StateParameterType.get(stateParameterModel
						.getParamType()) == StateParameterType.HIDDEN &&
						stateParameterModel.getValue() != null &&
						stateParameterModel.getValue().equals(StringDecoder.substring(441, ""))) {
					// The title bar set earlier by setupTitleBar is replaced here by the generic
					// fraud-alert title.
					isSystemError = true;
					setTitleBar(true, true, true, getString(R.string.app_fraud_alert_title));
				}else if(stateParamName != null && stateParamName.equals(StateParameterName.FRAUD_CONTACT_LINK)) {
					if(stateParameterModel.getValue()!=null){
						hasContactLink = true;
						viewContactUS = stateParameterModel.getValue().toString();
					}
				}else if(stateParameterModel.getValue()!=null && stateParamName != null && stateParamName.equals(StateParameterName.FRAUD_CONFIRM_SCREEN_CARD_ADDRESSED_TEXT)) {
					viewText =  stateParameterModel.getValue().toString();
				}
				else	if (StringDecoder.substring(105, "")
						.equals(stateParameterModel.getValue())) {
					usePhoneImage = true;
				}
			}

			if(!viewContactUS.contains("")) {
				hasContactLink = false;
				viewText=new StringBuilder().append(viewText)
						.append(StringDecoder.substring(5, "")).append(viewContactUS)
						.toString();
			}

			// This phone image may still be overwritten by setupActions, which runs afterwards and
			// shows the system-error icon when isSystemError is set.
			if(usePhoneImage) {
				statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fraud_phone));
			}

			showTitleAndDetail(viewTtile,viewText);
			setupActions(viewContactUS);
		}
	}

	/**
	 * Exactly one of the card-details section or the OK button is shown and wired to onClick,
	 * depending on isSystemError.
	 */
	private void setupActions(String contactUsValue) {
		if(!isSystemError){
			cardDetailsSection.setVisibility(View.VISIBLE);
			cardDetailsSection.setOnClickListener(this);
		}else{
			statusImage.setBackground(null);
			statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_system_erro));

			systemErrorOkButton.setVisibility(View.VISIBLE);
			systemErrorOkButton.setOnClickListener(this);
		}


		if(hasContactLink){
			contactUsText.setVisibility(View.VISIBLE);
			contactInfoText.setVisibility(View.VISIBLE);
			contactUsText.setOnClickListener(this);
			contactInfoText.setOnClickListener(this);

			setupContactInfo(contactUsValue);
		}
	}

	/**
	 * method to set link and text on contact us screen
	 *
	 * @param contactInfo info containing details of contact info
	 */
	private void setupContactInfo(String contactInfo) {

		// The two views are looked up again into locals that shadow the fields; they bind to the
		// same ids, so both refer to the same widgets.
		if(contactInfo != null) {
			TextView contactInfoText = findViewById(R.id.txt_contact_info);
			TextView contactUsText = findViewById(R.id.txt_contact_us);
			// isTextFirst chooses which view shows plain text and which shows the JSON-derived
			// link text. isLinkEnable comes from a SystemConfig feature flag and decides whether
			// link styling and clicks remain.
			boolean isTextFirst = !(contactInfo.startsWith("")),
					isLinkEnable = SystemConfig.getSharedInstance(this).
							isFeatureEnable(StringDecoder.replace("", 3));
			// Any exception, such as a JSONException from a malformed fragment, is logged with its
			// message. Views keep whatever text was set before the failure.
			try {
				if (isTextFirst){

					JSONObject itemObj = new JSONObject(contactInfo.substring(contactInfo.indexOf("")));
					String contactUsTitle = itemObj.optString(StringDecoder.replace("", 57), "");


					SpannableString spannableStringTitle = new SpannableString(contactUsTitle +contactInfo.substring(contactInfo.indexOf("")+1));
					if(isLinkEnable)
						applyHyperlinkStyle(contactUsTitle, spannableStringTitle);

					contactInfoText.setText(contactInfo.substring(0,contactInfo.indexOf("")));
					contactInfoText.setOnClickListener(null);
					contactUsText.setTextColor(ContextCompat.getColor(this,R.color.contact_us_info));
					contactUsText.setText(spannableStringTitle);
					contactUsText.setContentDescription(spannableStringTitle + getString(R.string.link));
					contactUsText.setOnClickListener(this);
					StringBuilder builder = new StringBuilder();
					// With links disabled, the styled title is replaced by a plain lowercase title
					// followed by the remaining text.
					if (!isLinkEnable)contactUsText.setText(builder.append(contactUsTitle.toLowerCase()).append(contactInfo.substring(contactInfo.indexOf("")+1)).toString());

				}else{
					JSONObject itemObj = new JSONObject(contactInfo);
					String linkText = itemObj.optString(StringDecoder.replace("", 109), "");

					SpannableString spannableStringTitle = new SpannableString(linkText);
					if(isLinkEnable)
						applyHyperlinkStyle(linkText, spannableStringTitle);

					contactUsText.setText(contactInfo.substring(contactInfo.indexOf("")+1));
					contactUsText.setOnClickListener(null);

					contactInfoText.setText(spannableStringTitle);
					contactInfoText.setContentDescription(spannableStringTitle + getString(R.string.link));
					contactInfoText.setOnClickListener(this);
					contactInfoText.setTextColor(ContextCompat.getColor(this,R.color.contact_us_info));
				}

				// With links disabled, both views lose their click listeners, and their content
				// description becomes the visible text. Screen readers then no longer hear the
				// link suffix appended above.
				if(!isLinkEnable){
					contactUsText.setTextColor(ContextCompat.getColor(this,R.color.contact_us_info));
					contactUsText.setOnClickListener(null);
					contactUsText.setContentDescription(contactUsText.getText());
					contactInfoText.setTextColor(ContextCompat.getColor(this,R.color.contact_us_info));
					contactInfoText.setContentDescription(contactInfoText.getText());
					contactInfoText.setOnClickListener(null);
				}
			} catch (Exception e) {
				logger.debug(StringDecoder.replace("", 39), e.getMessage());
			}

		}
	}

	private void startCardDetailActivity() {
		// Under SDK navigation, the card reference travels in CardAppScreenParams to
		// LandingPageDecider. Otherwise CardDetailFragmentActivity is started with
		// FLAG_ACTIVITY_CLEAR_TOP, which closes any activities above an existing instance of it.
		if (CardAppSDK.isNavigationSupported()) {

			CardAppScreenParams cardAppScreenParams = new CardAppScreenParams(1);
			cardAppScreenParams.addParams(
					StringDecoder.substring(54, ""), cardReferenceId);

			LandingPageDecider.handleNextFragment(cardAppScreenParams);
		} else {
			Intent intent = new Intent(this, CardDetailFragmentActivity.class);
			intent.putExtra(StringDecoder.substring(3, ""), cardReferenceId);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		// This screen is finished on both paths, so back navigation does not return to it.
		finish();
	}

	private void startContactUsActivity() {
		try {
			final Intent intent = new Intent(this, ContactUs.class);
			// ContactUs is opened with an integer extra of 1. A RuntimeException from
			// startActivity is ignored and the user stays on this screen.
			intent.putExtra(StringDecoder.replace("", 93), 1);
			startActivity(intent);
		} catch (RuntimeException e) {
		}
	}

	@Override
	public void buildUserInterface() {

		logger.debug(StringDecoder.replace("", 43), "");
		// The state is read again here, as well as in onCreate, so this method does not depend on
		// onCreate having succeeded.
		stateModel = WorkFlowIntent.getStateFromIntent(getIntent());
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", 3));
		// Throws NullPointerException if the system returns no inflater, instead of failing later
		// at inflate.
		Objects.requireNonNull(inflater);
		View mainView = inflater.inflate(R.layout.app_fraud_alert_status,
						null);

		setMainContent(mainView);
		setupTitleBar();
		cardDetailsSection = findViewById(R.id.view_card_details);
		contactUsText = findViewById(R.id.txt_contact_us);
		contactInfoText = findViewById(R.id.txt_contact_info);
		systemErrorOkButton = findViewById(R.id.system_error_ok);
		statusImage = findViewById(R.id.status_image);

		// This must run after the views above are bound, since it changes statusImage and attaches
		// click listeners to the bound views.
		readStateParameters();

		// cardReferenceId is assigned after readStateParameters, which is fine because only the
		// later click and back handlers read it. Without a state model, it falls back to an intent
		// extra.
		if (stateModel != null) {
			cardReferenceId = stateModel.getCardReferenceId();
		} else {

			cardReferenceId = getIntent().getStringExtra(
					StringDecoder.replace("", 3));
		}

		LinearLayout dynamicLabels = findViewById(R.id.dynamic_link_section);

	}

	@Override
	public void onBackPressed() {
		// Back is redirected to the card-details screen instead of the default back behaviour.
		startCardDetailActivity();
	}

	@Override
	public void onClick(View view) {
		if (view == cardDetailsSection) {
			startCardDetailActivity();
		} else if (view == contactUsText || view == contactInfoText) {
			startContactUsActivity();
		}else if(view == systemErrorOkButton){
			finish();
		}

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// A RuntimeException from super.onCreate or from reading the state is caught. stateModel
		// is then left as it was.
		try {
			super.onCreate(savedInstanceState);
			stateModel = WorkFlowIntent.getStateFromIntent(getIntent());
		} catch (RuntimeException e) {
		}
	}

	/**
	 * Nothing is fetched; the screen is built only from the intent's workflow state.
	 */
	@Override
	public void requestData() {
	}
}
