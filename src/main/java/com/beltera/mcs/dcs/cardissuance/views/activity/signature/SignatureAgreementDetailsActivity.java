/*
 * Shows a terms-and-conditions document in a WebView and lets the user leave the screen.
 * buildUserInterface creates the SignatureViewController and inflates the layout into the base
 * activity's main content. It then calls bindViews, initTitleBar and loadTerms in that order:
 * bindViews fills the webView field that onFetchTermsSuccess later writes into, and initTitleBar
 * fills termsId, which loadTerms reads. The controller answers through the SignatureViewListener
 * callbacks, and only onFetchTermsSuccess does work here. A click on the accept button finishes
 * the activity, and the back image or back text go through onBackPressed.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.signature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.SignatureViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.SignatureViewListener;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.widgets.AutoResizeTextView;

import java.util.ArrayList;

public class SignatureAgreementDetailsActivity extends DcsBaseActivity implements SignatureViewListener, View.OnClickListener {

    /**
     * Assigned in bindViews. Rendered into by onFetchTermsSuccess, so bindViews must run before
     * any fetch result arrives.
     */
    private WebView webView;
    private Button acceptButton;

    /**
     * Built in buildUserInterface with this activity as both context and listener. loadTerms uses
     * it to request the document.
     */
    private SignatureViewController signatureController;
    /**
     * Filled by initTitleBar from the launching intent with a default of 0. loadTerms treats 0 as
     * "nothing to show" and opens an error dialog instead of fetching.
     */
    private int termsId;

    private void closeActivity() {
        finish();
    }

    // Reads the terms id and the screen title from the launching intent.
    private void initTitleBar() {
        // Both extra keys come from StringDecoder calls, not from literals. An
        // IndexOutOfBoundsException raised anywhere in this block is swallowed, so termsId can
        // stay 0 and the title bar can stay unset without the caller knowing.
        try {
            if (getIntent() != null) {
                int flag = Integer.parseInt("");
                Intent titleIntent = null;
                int titleSeed = 1;
                Intent idIntent;
                int idSeed;
                if (flag != 0) {
                    idIntent = null;
                    idSeed = 1;
                } else {
                    idIntent = getIntent();
                    idSeed = StringDecoder.seed();
                }
                String idKey;
                if (idSeed * 4 % idSeed != 0) {
                    idKey = StringDecoder.decode("", 43);
                } else {
                    idKey = "";
                }
                int step;
                String marker;
                if (Integer.parseInt("") != 0) {
                    step = 10;
                    marker = "";
                } else {
                    idKey = StringDecoder.decode(idKey, 137);
                    marker = "";
                    step = 8;
                }
                if (step != 0) {
                    // A missing extra gives 0, which sends loadTerms to the empty-content error
                    // dialog.
                    termsId = idIntent.getIntExtra(idKey, 0);
                    marker = "";
                }
                if (Integer.parseInt(marker) == 0) {
                    titleIntent = getIntent();
                    titleSeed = StringDecoder.seed();
                }
                String titleKey;
                if (titleSeed * 2 % titleSeed == 0) {
                    titleKey = "";
                } else {
                    titleKey = StringDecoder.decode("", 76);
                }
                // The title comes from a string extra and is passed with the flags true and false
                // and no extra views.
                setTitleBar(true, false,
                        titleIntent.getStringExtra(Integer.parseInt("") == 0 ? StringDecoder.decode(titleKey, 427) : titleKey),
                        null, null);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Depends on termsId already being set by initTitleBar. When termsId is 0, the dialog uses
     * dcs_error_dialog_title as its title and dcs_content_list_is_empty as its message. For any
     * other id, a loading dialog is shown and the controller is asked for the document, whose text
     * comes back through onFetchTermsSuccess.
     */
    private void loadTerms() {
        if (termsId == 0) {
            String title = null;
            Context context;
            if (Integer.parseInt("") != 0) {
                context = null;
            } else {
                title = getString(R.string.dcs_error_dialog_title);
                context = this;
            }
            OnDotDialogUtils.showMessageDialog(this, title, context.getString(R.string.dcs_content_list_is_empty));
        } else {
            SignatureViewController controller = null;
            if (Integer.parseInt("") == 0) {
                // The loading dialog goes up before the request starts, so it covers the wait for
                // the controller's callback.
                showLoadingDialog(this);
                controller = signatureController;
            }

            controller.fetchTermsAndConditions(termsId);
        }
    }

    /**
     * Looks up the web view, the accept button, the back image and the back text in the inflated
     * layout, so it only works after setMainContent has attached that layout. It enables
     * JavaScript on the web view and registers this activity as the click listener of the accept
     * button, the back image and the back text.
     */
    private void bindViews() {
        String listenerFlag = "";
        int webViewFlag = Integer.parseInt("");
        String fallbackFlag = "";
        View acceptView = null;
        int webViewStep;
        WebView foundWebView;
        String flag;
        if (webViewFlag != 0) {
            webViewStep = 10;
            flag = "";
            foundWebView = null;
        } else {
            foundWebView = (WebView) findViewById(R.id.signature_agreement_webview);
            flag = "";
            webViewStep = 12;
        }
        Activity activity;
        if (webViewStep != 0) {
            webView = foundWebView;
            activity = this;
            flag = "";
        } else {
            activity = null;
        }
        int buttonStep;
        Button button;
        if (Integer.parseInt(flag) != 0) {
            buttonStep = 14;
            button = null;
        } else {
            button = (Button) activity.findViewById(R.id.button_signature_agreement_accept);
            flag = "";
            buttonStep = 2;
        }
        int backImageId;
        if (buttonStep != 0) {
            acceptButton = button;
            backImageId = R.id.imageBack;
            flag = "";
        } else {
            backImageId = 1;
        }
        int backImageFlag = Integer.parseInt(flag);
        int listenerStep = 13;
        int backImageStep;
        View backImage;
        if (backImageFlag != 0) {
            backImageStep = 6;
            backImage = null;
        } else {
            backImage = (ImageView) findViewById(backImageId);
            flag = "";
            backImageStep = 13;
        }
        View backTextView;
        if (backImageStep != 0) {
            backTextView = findViewById(R.id.txtBack);
            flag = "";
        } else {
            backTextView = null;
        }
        int settingsStep;
        SignatureAgreementDetailsActivity owner;
        View autoResizeTextView;
        if (Integer.parseInt(flag) != 0) {
            settingsStep = 15;
            owner = null;
            autoResizeTextView = null;
        } else {
            // The txtBack view must really be an AutoResizeTextView; any other widget type makes
            // this cast throw ClassCastException.
            autoResizeTextView = (AutoResizeTextView) backTextView;
            owner = this;
            flag = "";
            settingsStep = 5;
        }
        WebSettings settings;
        if (settingsStep != 0) {
            settings = owner.webView.getSettings();
            flag = "";
        } else {
            settings = null;
        }
        if (Integer.parseInt(flag) != 0) {
            fallbackFlag = flag;
        } else {
            // Scripts inside the fetched terms markup can run only because of this setting.
            settings.setJavaScriptEnabled(true);
            acceptView = acceptButton;
            listenerStep = 5;
        }
        if (listenerStep != 0) {
            acceptView.setOnClickListener(this);
            backImage.setOnClickListener(this);
        } else {
            listenerFlag = fallbackFlag;
        }
        if (Integer.parseInt(listenerFlag) == 0) {
            autoResizeTextView.setOnClickListener(this);
        }
        // The value 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the
        // back image while its click handling stays active.
        backImage.setImportantForAccessibility(2);
    }

    @Override
    public void onFetchTermsSuccess(String termsAndConditionsValue) {
        if (termsAndConditionsValue != null) {
            WebView webView2 = this.webView;
            int mimeSeed = StringDecoder.seed();
            String mimeType = StringDecoder.decode(mimeSeed * 4 % mimeSeed != 0
                    ? StringDecoder.substring(37, "")
                    : "", 78);
            int encodingSeed = StringDecoder.seed();
            webView2.loadDataWithBaseURL(null, termsAndConditionsValue, mimeType,
                    StringDecoder.decode(encodingSeed * 2 % encodingSeed == 0 ? ""
                            : StringDecoder.decode("", 83), 875), null);
        }
    }

    @Override
    public void buildUserInterface() {
        // Gets the layout inflater through getSystemService, using a service name built by
        // StringDecoder. It inflates activity_signature_agreement_details and hands the result to
        // setMainContent before binding the views.
        SignatureViewController controller = new SignatureViewController(this, this);
        String contentFlag = "";
        int seed;
        if (Integer.parseInt("") != 0) {
            seed = 1;
        } else {
            signatureController = controller;
            seed = StringDecoder.seed();
        }
        String serviceName;
        if (seed * 2 % seed != 0) {
            serviceName = StringDecoder.substring(101, "");
        } else {
            serviceName = "";
        }
        int serviceFlag = Integer.parseInt("");
        String fallbackFlag = "";
        int serviceStep;
        String flag;
        if (serviceFlag != 0) {
            serviceStep = 9;
            flag = "";
        } else {
            serviceName = StringDecoder.decode(serviceName, 3);
            serviceStep = 13;
            flag = "";
        }
        SignatureAgreementDetailsActivity activity = null;
        LayoutInflater inflater;
        if (serviceStep != 0) {
            inflater = (LayoutInflater) getSystemService(serviceName);
            flag = "";
        } else {
            inflater = null;
        }
        int contentStep;
        View inflate;
        if (Integer.parseInt(flag) != 0) {
            contentStep = 7;
            fallbackFlag = flag;
            inflate = null;
        } else {
            // Inflated without a parent view, so the layout is attached only when setMainContent
            // receives it.
            inflate = inflater.inflate(R.layout.activity_signature_agreement_details, null);
            contentStep = 6;
        }
        if (contentStep != 0) {
            setMainContent(inflate);
        } else {
            contentFlag = fallbackFlag;
        }
        if (Integer.parseInt(contentFlag) == 0) {
            bindViews();
            activity = this;
        }
        // Must come before loadTerms, which reads the termsId this call fills in.
        activity.initTitleBar();
        loadTerms();
    }

    @Override
    public void onClick(View view) {
        if (view == this.acceptButton) {
            closeActivity();
        } else if (view.getId() == R.id.txtBack || view.getId() == R.id.imageBack) {
            onBackPressed();
        }
    }

    @Override
    public void requestData() {
    }

    @Override
    public void updateSignatureUi(String title, String instruction, ArrayList<SignatureItem> additionalInfo) {
    }

    @Override
    public void sendSignatureSuccess() {
    }
}
