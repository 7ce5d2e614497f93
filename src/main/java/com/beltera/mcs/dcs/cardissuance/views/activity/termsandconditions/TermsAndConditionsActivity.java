/*
 * Runs a terms and conditions screen in the card issuance journey. buildUserInterface inflates the
 * layout, binds the accept, decline and back controls, reads a list of terms ids from the
 * launching intent and asks the view controller for the content of the first id. The controller's
 * fetch result is shown in the WebView. Accepting triggers an update request, and its success
 * moves the journey forward through DcsJourneyFlowManager, whose callback then dismisses the
 * loading view.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.termsandconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.TermsAndConditionsViewController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.TermsAndConditionsViewListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.widgets.AutoResizeTextView;

import java.util.ArrayList;

public class TermsAndConditionsActivity extends DcsBaseActivity implements
        TermsAndConditionsViewListener, View.OnClickListener, NextJourneyCallBack {

    private WebView termsWebView;
    private Button acceptButton;
    private Button declineButton;
    /**
     * Raw list whose items are cast to Integer when fetched. It stays null when the intent carries
     * no matching extra, which leads to the empty-list error dialog.
     */
    private ArrayList termsIds;

    private TermsAndConditionsViewController viewController;

    @Override
    public void buildUserInterface() {

        // Created first because fetchTermsOrShowEmptyError, at the end of this method, calls it.
        viewController = new TermsAndConditionsViewController(this, this);

        // The system service name is an encoded string
        int serviceKey = StringDecoder.substring();
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(165,
                serviceKey * 2 % serviceKey != 0 ? StringDecoder.substring(77, "") : ""));
        setMainContent(inflater.inflate(R.layout.activity_terms_conditions, null));

        setTitleBarWithCloseMenu(this.getString(R.string.tnc_page_title), DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        setEnableDcsScreenExitPopup(true);
        // Order matters: findViewById only sees views after setMainContent, and termsIds must be
        // loaded before the fetch reads it.
        bindViews();
        loadIntentExtras();
        fetchTermsOrShowEmptyError();
    }

    private void loadIntentExtras() {

        try {
            if (getIntent() != null) {
                int extraKey = StringDecoder.replace();
                // A missing extra yields null. An extra that is not an ArrayList throws on the
                // cast, which is caught, so termsIds stays null.
                termsIds = (ArrayList) getIntent().getSerializableExtra(StringDecoder.replace(extraKey * 2 % extraKey != 0
                        ? StringDecoder.replace("", 114) : "", 5));
            }
        } catch (Exception ignored) {
        }
    }

    private void fetchTermsOrShowEmptyError() {

        try {

            // Only the first id is fetched: for [12, 40], 12 is requested.
            if (termsIds != null && !termsIds.isEmpty()) {
                showLoadingDialog(this);
                viewController.fetchTermsAndConditions((Integer) termsIds.get(0));
            } else {
                OnDotDialogUtils.showMessageDialog(this, getString(R.string.dcs_error_dialog_title), this.getString(R.string.dcs_content_list_is_empty));
            }
        } catch (Exception ignored) {
        }
    }

    private void bindViews() {

        termsWebView = (WebView) findViewById(R.id.terms_conditions_webview);
        acceptButton = (Button) findViewById(R.id.button_terms_conditions_accept);
        declineButton = (Button) findViewById(R.id.button_terms_conditions_decline);
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        View viewById = findViewById(R.id.txtBack);
        // The cast view is used only to attach the click listener.
        AutoResizeTextView txtBack = (AutoResizeTextView) viewById;
        WebSettings settings = termsWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        acceptButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);

        imageBack.setOnClickListener(this);
        txtBack.setOnClickListener(this);

        // Only the icon is excluded from accessibility; txtBack keeps the same back action
        // reachable.
        imageBack.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);


}

private void requestTermsUpdate(int termsId) {

try {
        showLoadingDialog(this);
        viewController.updateTermsAndConditions(termsId);
        } catch (Exception ignored) {
        }
        }

@Override
public void onClick(View v) {

        // The buttons are matched by reference to the bound fields, and the back controls by id
        // because they are not kept as fields.
        if (v == acceptButton) {
        // Within this class, requestTermsUpdate is called only here, always with 1.
        requestTermsUpdate(1);
        } else if (v == declineButton) {
        showTermsDeclinePopup(this);
        } else if (v.getId() == R.id.txtBack
        || v.getId() == R.id.imageBack) {
        onBackPressed();
            }
    }

    @Override
    public void onFetchTermsSuccess(String termsContent) {

        // With null content the WebView keeps whatever it showed before.
        if (termsContent != null) {
            WebView webView = termsWebView;
            int firstKey = StringDecoder.substring();
            String first = StringDecoder.substring(5,
                    firstKey * 4 % firstKey != 0 ? StringDecoder.substring(86, "") : "");
            int secondKey = StringDecoder.substring();
            // Content is loaded straight from the string with null base and history URLs. The
            // third and fourth arguments are the data type and encoding that StringDecoder
            // returns.
            webView.loadDataWithBaseURL(null, termsContent, first,
                    StringDecoder.substring(5,
                            secondKey * 2 % secondKey == 0 ? "" : StringDecoder.replace("", 24)), null);
        }
    }

    @Override
    public void onTermsUpdateSuccess() {

        try {
            // Passing this as the callback routes the journey result back to onNextJourneySuccess.
            DcsJourneyFlowManager.get().moveToNextJourney(this, this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onNextJourneySuccess() {

        // Closes the loading view that stayed up from the accept request until the next journey
        // step succeeded.
        dismissDcsLoadingView();
    }


}
