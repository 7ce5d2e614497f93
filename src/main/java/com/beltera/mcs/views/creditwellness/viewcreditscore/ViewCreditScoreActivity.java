/*
 * Shows the user's credit score on one screen, either as an animated score with its rating and
 * refresh dates or as a warning state when no positive score is known. onCreate builds the
 * controller, binds views, takes a CreditScoreStatus from the launching intent if one is there,
 * and only calls the credit score API when none was supplied. The API reply comes back through
 * navigateToViewCreditScore, which stores the status in the shared field and redraws. That field
 * also drives the terms link and the score quality dialog, and onData handles reply codes by
 * re-requesting APIs or showing a toast.
 */
package com.beltera.mcs.views.creditwellness.viewcreditscore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.TextViewUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import com.beltera.mcs.views.creditwellness.CreditWellnessViewController;
import com.beltera.mcs.views.creditwellness.viewfaq.ViewFaqActivity;
import com.beltera.mcs.views.webview.DisplayWebPageActivity;
import com.beltera.mcs.widgets.creditscoreprogressbar.CreditScoreProgressIndicator;

import java.util.Map;

/**
 * Acts as its own UI delegate for CreditWellnessViewController and as the click listener for the
 * info button and both links.
 */
public class ViewCreditScoreActivity extends BaseActivity implements CreditWellnessUserInterfaceDelegate, View.OnClickListener {

    private CreditScoreProgressIndicator scoreProgressIndicator;
    private TextView scoreRateText;
    private TextView lastUpdatedText;
    private TextView nextUpdateText;
    private ImageButton statusInfoButton;
    private TextView faqLink;
    private TextView termsLink;
    private Group scoreGroup;
    private Group scoreWarningGroup;
    /**
     * The status currently on screen, set from the intent extra or from the API callback; null
     * until one arrives, and openTerms and showScoreQualityDialog do nothing while it is null.
     */
    private CreditScoreStatus creditScoreStatus;
    /**
     * Created in initViewController; an ArrayIndexOutOfBoundsException during construction is
     * caught there and leaves this null.
     */
    private CreditWellnessViewController creditWellnessViewController;

    /**
     * API callback when credit score API is called
     */
    @Override
    public void navigateToViewCreditScore(CreditScoreStatus creditScoreStatus) {
        // The field is set before applyStatus because showNoScoreState reads the field rather than
        // its argument.
        try {
            this.creditScoreStatus = creditScoreStatus;
            applyStatus(creditScoreStatus);
        } catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    @Override
    public void buildUserInterface() {
        // The service name passed to getSystemService is produced by StringDecoder; the branch
        // only chooses which first argument StringDecoder receives.
        int seed = StringDecoder.replace();
        String serviceKey;
        if (seed * 4 % seed != 0) {
            serviceKey = StringDecoder.replace("", 99);
        } else {
            serviceKey = "";
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace(serviceKey, 98));
        // If no inflater is returned, no content view or title bar is set up at all.
        if(inflater!=null) {
            // Inflate the layout for this activity
            View view = inflater.inflate(R.layout.activity_view_credit_score,null);
            this.setMainContent(view);

            BaseActivity baseActivity = this;

            String titleBarText = "";
            // The title bar is created with empty text first, and the real title with its
            // superscript mark is written into mTitlebarText afterwards.
            baseActivity.setTitleBar(true, true, true, titleBarText);
            TextView headerText = this.mTitlebarText;
            String titleText = getString(R.string.app_credit_scrore_title_text);
            String superScript = getString(R.string.app_credit_scrore_fico_score_registered);
            TextViewUtils.setSuperScript(headerText, titleText, superScript);
            // Focusing the heading and sending a focused event lets accessibility services
            // announce the title first when the screen opens.
            headerText.setFocusable(true);
            headerText.requestFocus();
            View heading = this.mTitlebarText;
            OnDotAppUtils.sendAccessibilityEvent(heading, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            heading.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            // Clearing the listener leaves the right title bar icon with no click action on this
            // screen.
            this.mIconRight.setOnClickListener(null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The controller must exist before loadCreditScore, which may call invokeCreditScoreApi on
        // it.
        initViewController();
        // bindViews looks views up by id, so the layout has to be set as main content by this
        // point; it also has to run before loadCreditScore, whose applyStatus writes to these
        // views.
        bindViews();
        Intent intent = getIntent();
        int seed = StringDecoder.substring();
        // Both the extra's key and the seed come from StringDecoder; when the extra is present its
        // Serializable value becomes the stored status.
        if(intent.hasExtra(StringDecoder.substring(4, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 24)))) {
            seed = StringDecoder.substring();
            this.creditScoreStatus = (CreditScoreStatus) getIntent().getSerializableExtra(StringDecoder.substring(671,
                    seed * 2 % seed == 0 ? "" : StringDecoder.substring(126, "")));
        }
        // With a status from the intent the screen draws at once and no API call is made; with
        // none, the warning state shows while the request runs.
        loadCreditScore();
    }

    /**
     * nothing to request here, the data is loaded in onCreate
     */
    @Override
    public void requestData() {
    }

    /**
     * showing blocking dialog
     */
    @Override
    public void showBlockingLoadingDialog() {
        try {
            // An ArrayIndexOutOfBoundsException while showing the dialog is swallowed, so the
            // request goes on without a loading indicator.
            showLoadingDialog(this);
        } catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    /**
     * dismissing loading dialog
     */
    @Override
    public void hideBlockingLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * handling the response data from the API
     */
    @Override
    public void onData(Map<String, Object> responseData) {
        int seed = StringDecoder.replace();
        // Every key used below is produced by StringDecoder; the body object is only used as a map
        // when it actually is one, otherwise responseMap stays null.
        Object body = responseData.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 9), 4));
        Map responseMap = null;
        if (body instanceof Map) {
            responseMap = (Map) body;
        }
        // The response code stays empty unless its key exists and maps to a non-null value, in
        // which case that value's toString is used.
        String responseCode = "";
        seed = StringDecoder.replace();
        if (responseData.containsKey(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 68) : "", 559))) {
            seed = StringDecoder.replace();
            if (responseData.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 120), 26)) != null) {
                seed = StringDecoder.replace();
                responseCode = responseData.get(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 67) : "", 21)).toString();
            }
        }
        seed = StringDecoder.replace();
        // On this code the screen asks BaseActivity to re-run its required APIs and handles
        // nothing else from this reply.
        if(responseCode.equalsIgnoreCase(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(11, ""), -95))) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        }
        seed = StringDecoder.replace();
        // Two further codes end handling quietly; any other code, including an empty one, goes on
        // to the return code check.
        if(!responseCode.equalsIgnoreCase(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(38, "") : "", 102))) {
            seed = StringDecoder.replace();
            if(!responseCode.equalsIgnoreCase(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 42) : "", 39))) {
                // Defaults to -1 so a missing body map or missing key counts as a failure and
                // still reaches the message lookup.
                int returnCode = -1;
                if(responseMap != null) {
                    seed = StringDecoder.replace();
                    if(responseMap.containsKey(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(9, ""), 190))) {
                        seed = StringDecoder.replace();
                        // The stored value must parse as an int; a return code of 0 means success
                        // and shows no toast.
                        returnCode = Integer.parseInt(responseMap.get(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 86), 6)).toString());
                    }
                }
                if(returnCode != 0) {
                    String responseMessage = getMessageFromResponseData(responseMap);
                    // An empty message shows nothing, so a failure with no readable message stays
                    // silent.
                    if (responseMessage.length() > 0) {
                        showToast(responseMessage,false);
                    }
                }
            }
        }
    }


    /**
     * getting the message from the API response data
     */
    private String getMessageFromResponseData(Map responseData) {
        // Returns the first usable message in order: a direct non-empty message string, else text
        // looked up from a message code, else the empty string.
        String responseMessage = "";
        if (responseData == null){
            return responseMessage;
        }
        try {
            int seed = StringDecoder.replace();
            if (responseData.containsKey(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(102, "") : "", 5))) {
                seed = StringDecoder.replace();
                if (responseData.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 43), 3)) != null) {
                    seed = StringDecoder.replace();
                    // A direct message is returned only when its string form is non-empty; an
                    // empty one falls through to the code lookup.
                    if (responseData.get(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(32, ""), -31)).toString().length() > 0) {
                        seed = StringDecoder.replace();
                        return responseData.get(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 72) : "", 81)).toString();
                    }
                }
            }
            seed = StringDecoder.replace();
            if (responseData.containsKey(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(121, "") : "", 735))) {
                seed = StringDecoder.replace();
                if (responseData.get(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(52, ""), 3)) != null) {
                    seed = StringDecoder.replace();
                    Object messageCode = responseData.get(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(34, ""), 18));
                    String dynamicMessageCode = messageCode.toString();
                    // The message code is turned into display text through AssetsSingleton using
                    // the application context.
                    responseMessage = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), dynamicMessageCode, null);
                    seed = StringDecoder.replace();
                    if (responseData.containsKey(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 66) : "", 539))) {
                        seed = StringDecoder.replace();
                        // Arguments are filled in only when their key is present and the looked-up
                        // text contains the placeholder marker, so text without the marker is
                        // returned unchanged.
                        if (responseMessage.contains(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(98, ""), 80))) {
                            seed = StringDecoder.replace();
                            Object dynamicMessageTextArgs = responseData.get(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(15, "") : "", -44));
                            responseMessage = AssetsSingleton.getDynamicMessageText(responseMessage, dynamicMessageTextArgs);
                        }
                    }
                }
            }
        } catch (ClassCastException ex) {

        }
        return responseMessage;
    }

    /**
     * showing the stored status and requesting the credit score when there is none
     */
    private void loadCreditScore() {
        // Drawing before the null check means a missing status shows the warning state while the
        // API request is pending; the reply redraws through navigateToViewCreditScore.
        applyStatus(this.creditScoreStatus);
        if(this.creditScoreStatus == null) {
            this.creditWellnessViewController.invokeCreditScoreApi();
        }
    }

    /**
     * initializing viewcontroller
     */
    private void initViewController() {
        try {
            this.creditWellnessViewController = new CreditWellnessViewController(this,this);
        } catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    /**
     * binding views and setting listeners
     */
    private void bindViews() {
        TextView scoreTextView = findViewById(R.id.textViewCreditScore);
        lastUpdatedText = findViewById(R.id.textViewLastUpdateTime);
        scoreRateText = findViewById(R.id.textViewScoreStatus);
        nextUpdateText = findViewById(R.id.textViewNextUpdateDate);
        statusInfoButton = findViewById(R.id.imageButtonStatusInfo);
        faqLink = findViewById(R.id.viewFaq);
        termsLink = findViewById(R.id.viewTerms);
        TextView tvDisclaimer = findViewById(R.id.textViewDisclaimer);
        scoreProgressIndicator = findViewById(R.id.progressBar);
        // The indicator reports each intermediate score while it animates, so the number text
        // follows the animation rather than jumping straight to the end value.
        scoreProgressIndicator.setCreditScoreChangeListener(score -> updateScoreView(scoreTextView, score));
        scoreGroup = findViewById(R.id.groupCreditScore);
        scoreWarningGroup = findViewById(R.id.groupCreditScoreWarning);
        setClickListeners();
        String disclaimerFormat = getString(R.string.app_view_credit_score_disclaimer_text);
        // The app name fills the disclaimer format, and the registered mark is then set as
        // superscript inside that text.
        String disclaimer = String.format(disclaimerFormat, getString(R.string.app_appName_value));
        TextViewUtils.setSuperScript(tvDisclaimer, disclaimer,
                getString(R.string.app_credit_scrore_fico_score_registered));
    }

    /**
     * updating the score text and its content description
     */
    private void updateScoreView(TextView scoreTextView, int score) {
        try{
            // For a score of 720 the text reads 720 and the content description is the
            // accessibility format filled with 720, so screen readers get a full sentence instead
            // of a bare number.
            scoreTextView.setText(String.valueOf(score));
            String adaText = String.format(getString(R.string.app_text_credit_score_ada_text),
                    String.valueOf(score));
            scoreTextView.setContentDescription(adaText);
        } catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    private void applyStatus(CreditScoreStatus creditScoreAPIResponse) {
        // Only a positive score counts: a null status or a score of 0 both lead to the warning
        // state, yet a non-null status still supplies the refresh dates.
        boolean isScoreAvailable = (creditScoreAPIResponse != null && creditScoreAPIResponse.getScore() > 0);
        if(isScoreAvailable) {
            showScore(creditScoreAPIResponse);
        } else {
            showNoScoreState();
        }
    }

    /**
     *  show no credit score state when there is no score
     */
    private void showNoScoreState() {
        scoreGroup.setVisibility(View.GONE);
        scoreWarningGroup.setVisibility(View.VISIBLE);
        // Uses the field, so refresh dates still appear when a status exists but has no positive
        // score.
        showUpdateTimes(creditScoreStatus);
    }

    /**
     * show credit score when there is credit score
     */
    private void showScore(CreditScoreStatus creditScoreStatus) {
        scoreGroup.setVisibility(View.VISIBLE);
        scoreWarningGroup.setVisibility(View.GONE);
        // The animation runs with the score plus the change since last refresh, and
        // updateScoreView fills in the number through the listener set in bindViews.
        scoreProgressIndicator.animateScore(creditScoreStatus.getScore(), creditScoreStatus.getStatusSinceLastRefreshed());
        scoreRateText.setText(creditScoreStatus.getScoreRate());
        showUpdateTimes(creditScoreStatus);
    }

    /**
     * setting Last updated time and next update date from the data in API.
     */
    private void showUpdateTimes(CreditScoreStatus creditScoreStatus) {
        // With a null status both date texts keep whatever they already show.
        if(creditScoreStatus != null) {
            String lastUpdatedString = getString(R.string.app_view_credit_score_last_updated_time_text);
            // The last refreshed date is formatted into the resource string and then given the
            // registered superscript mark; the next refresh date is plain text.
            String lastUpdated = String.format(lastUpdatedString,
                    creditScoreStatus.getLastRefreshedDate());
            TextViewUtils.setSuperScript(lastUpdatedText, lastUpdated,
                    getString(R.string.app_credit_scrore_fico_score_registered));
            String nextUpdatedString = getString(R.string.app_view_credit_score_next_update_time_text);
            String nextUpdated = String.format(nextUpdatedString,
                    creditScoreStatus.getNextRefreshDate());
            nextUpdateText.setText(nextUpdated);
        }
    }

    /**
     * setting all the click listener
     */
    private void setClickListeners() {
        statusInfoButton.setOnClickListener(this);
        faqLink.setOnClickListener(this);
        termsLink.setOnClickListener(this);
    }

    /**
     * click listener callback for the faq, terms and status info views
     */
    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and any other id is ignored.
        if (v.getId() == R.id.viewFaq) {
            openFaq();
        } else if (v.getId() == R.id.viewTerms) {
            openTerms();
        } else if (v.getId() == R.id.imageButtonStatusInfo) {
            showScoreQualityDialog();
        }
    }

    private void openFaq() {
        try {
            Intent faqIntent = new Intent(this, ViewFaqActivity.class);
            startActivity(faqIntent);
        } catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    private void openTerms() {
    	// Needs both a status and a terms path; otherwise the tap does nothing.
    	if(this.creditScoreStatus != null && this.creditScoreStatus.getTermsNConditionsUrl() != null) {
    		StringBuilder endPoint = new StringBuilder();
    		// The URL is the base URL followed directly by the terms path with no separator added,
    		// so one of the two must supply any slash between them.
    		endPoint.append(getBaseURL());
    		endPoint.append(this.creditScoreStatus.getTermsNConditionsUrl());
            Intent intent = DisplayWebPageActivity.getLaunchIntent(this, endPoint.toString(),
                    getString(com.beltera.mcs.R.string.app_terms_termsAndConditionTitle_text));
            startActivity(intent);
    	}
    }

    private void showScoreQualityDialog() {
        // Without a status or a rating the info button does nothing.
        if(this.creditScoreStatus != null && this.creditScoreStatus.getScoreRate() != null) {
            String scoreQualityMessage = getScoreQualityMessage(this,this.creditScoreStatus.getScoreRate());
            String title = getString(R.string.app_view_credit_score_quality_prompt_title_text);
            // The rating is formatted into the dialog title, and the body text comes from
            // getScoreQualityMessage, which may be empty for an unrecognised rating.
            title = String.format(title, this.creditScoreStatus.getScoreRate());
            String buttonTitle = getString(R.string.app_view_credit_score_quality_prompt_close_text);
            OnDotDialogUtils.showMessageDialog(this,title,scoreQualityMessage,buttonTitle);
        }
    }

    /**
     * Compares the rating case-insensitively against five StringDecoder labels in turn, mapping
     * them to poor, fair, good, very good and exceptional texts; a null or unmatched rating
     * returns the empty string, since equalsIgnoreCase is false for null.
     */
    public static String getScoreQualityMessage(Context context, String scoreRate) {
        String scoreQualityMessage = "";
        int seed = StringDecoder.substring();
        if(StringDecoder.substring(218, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 36)).equalsIgnoreCase(scoreRate)) {
            scoreQualityMessage = context.getString(R.string.app_view_credit_score_quality_poor_text);
        } else {
            seed = StringDecoder.substring();
            if(StringDecoder.substring(4, seed * 3 % seed == 0 ? "" : StringDecoder.substring(83, "")).equalsIgnoreCase(scoreRate)) {
                scoreQualityMessage = context.getString(R.string.app_view_credit_score_quality_fair_text);
            } else {
                seed = StringDecoder.substring();
                if(StringDecoder.substring(-36, seed * 4 % seed != 0 ? StringDecoder.replace("", 8) : "").equalsIgnoreCase(scoreRate)) {
                    scoreQualityMessage = context.getString(R.string.app_view_credit_score_quality_good_text);
                } else {
                    seed = StringDecoder.substring();
                    if(StringDecoder.substring(1, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 69)).equalsIgnoreCase(scoreRate)) {
                        scoreQualityMessage = context.getString(R.string.app_view_credit_score_quality_very_good_text);
                    } else {
                        seed = StringDecoder.substring();
                        if(StringDecoder.substring(5, seed * 2 % seed != 0 ? StringDecoder.replace("", 9) : "").equalsIgnoreCase(scoreRate)) {
                            scoreQualityMessage = context.getString(R.string.app_view_credit_score_quality_exceptional_text);
                        }
                    }
                }
            }
        }
        return  scoreQualityMessage;
    }

    /**
     * launch intent for credit score activity
     */
    public static Intent getLaunchIntent(Context context, CreditScoreStatus creditScoreStatus) {
        Intent intent = new Intent(context, ViewCreditScoreActivity.class);
        int seed = StringDecoder.replace();
        // The status is stored as a Serializable extra under a key from StringDecoder; onCreate
        // reads its own extra key to decide whether the API call can be skipped.
        intent.putExtra(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 110), 1), creditScoreStatus);
        return intent;
    }

}
