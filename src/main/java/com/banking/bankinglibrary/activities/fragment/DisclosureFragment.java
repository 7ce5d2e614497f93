/*
 * Shows a post-login disclosure page (secondary terms, e-sign or TCPA, chosen by the
 * POST_LOGIN_CONDITION_TYPE argument) in a WebView and sends the user's accept or decline to the
 * server. onCreate reads the condition type and resolves disclosureUrl. onActivityCreated styles
 * the buttons and configures the WebView, then loadDisclosure either restores the saved WebView
 * state or loads the URL. A button click sets disclosureStatus and sends a
 * FiCustomerDisclosureInfoObj or a DisclosureStatusInfoObj request; onResponse and onErrorResponse
 * then read disclosureStatus to decide whether to mark the condition handled or close with a false
 * result. Start-over dialog choices arrive on the event bus, which this fragment listens to only
 * between onResume and onPause.
 */
package com.banking.bankinglibrary.activities.fragment;

import app.userselect.DialogFactory;

import theme.ThemeColors;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.events.DialogConfirmationEvent;
import com.banking.bankinglibrary.events.DialogRejectionEvent;
import com.banking.bankinglibrary.model.JSON.userConfiguration.ProfileStatus.ProfileStatusType;
import com.banking.bankinglibrary.model.JSON.userConfiguration.ProfileStatus.Remedy;
import com.banking.bankinglibrary.model.beans.PostLoginCondition;
import com.banking.bankinglibrary.model.datacontainer.config.Disclosure;
import com.banking.bankinglibrary.model.request.beans.DisclosureStatusInfoObj;
import com.banking.bankinglibrary.model.request.beans.FiCustomerDisclosureInfoObj;
import com.banking.bankinglibrary.utils.AlertDialogs;
import com.banking.bankinglibrary.utils.AppModeUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.material.button.MaterialButton;

import java.net.URL;

import base.BankingFragment;

import com.squareup.otto.Subscribe;

import tracking.Analytics2;

import session.AppSession;

public class DisclosureFragment extends BankingFragment implements View.OnClickListener {

    /**
     * URL of the disclosure page.
     */
    public URL disclosureUrl;

    /**
     * Indicates the esign and TCPA disclosure status.
     */
    public boolean disclosureStatus;

    /**
     * Set from the fragment arguments in onCreate. Only SECONDARY_DISCLOSURE, E_SIGN and TCPA
     * select a URL, request or error message here. For any other type, onCreate sets no URL,
     * Accept sends no request and no error dialog is chosen.
     */
    public PostLoginCondition.PostLoginConditionType postLoginConditionType;

    /**
     * Assigned in setupViews, so setupViews must run before loadDisclosure touches it.
     */
    public WebView webView;

    /**
     * Shows dialog id 102 while a page loads and removes it when loading finishes. Load failures
     * map to the same type-specific error dialog that loadDisclosure shows for an invalid URL.
     * Tapping OK on that dialog finishes the fragment with a false result.
     */
    public class DisclosureWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissDialog(102);

            // An HTTP error page still finishes loading normally, so a title containing "404" is
            // treated as a failed load. For example, a title "404 Not Found" on an E_SIGN
            // condition shows the e-sign error title and message.
            if (view.getTitle() != null && view.getTitle().contains("404")) {
                if (PostLoginCondition.PostLoginConditionType.SECONDARY_DISCLOSURE == postLoginConditionType) {
                    createErrorDialog(null, R.string.terms_and_conditions_empty_url_msg).show();
                }
                else if (PostLoginCondition.PostLoginConditionType.E_SIGN == postLoginConditionType) {
                    createErrorDialog(Utils.getString(R.string.esign_empty_url_title), R.string.esign_empty_url_msg).show();
                }
                else if (PostLoginCondition.PostLoginConditionType.TCPA == postLoginConditionType) {
                    createErrorDialog(null, R.string.tcpa_empty_url_msg).show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showDialog(102);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This four-argument callback reports connection-level failures of the page load and
            // reuses the dialog choice made for a 404 title.
            if (PostLoginCondition.PostLoginConditionType.SECONDARY_DISCLOSURE == postLoginConditionType) {
                createErrorDialog(null, R.string.terms_and_conditions_empty_url_msg).show();
            }
            else if (PostLoginCondition.PostLoginConditionType.E_SIGN == postLoginConditionType) {
                createErrorDialog(Utils.getString(R.string.esign_empty_url_title), R.string.esign_empty_url_msg).show();
            }
            else if (PostLoginCondition.PostLoginConditionType.TCPA == postLoginConditionType) {
                createErrorDialog(null, R.string.tcpa_empty_url_msg).show();
            }
        }

        /**
         * Lets the WebView load every URL itself.
         *
         * @param view the current WebView
         * @param url  the URL being used
         * @return false
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error ends the disclosure: OK dismisses the alert and closes the fragment
            // with a false result.
            DialogInterface.OnClickListener okClickListener = (dialog, which) -> {
                dialog.dismiss();
               DisclosureFragment.this.closeDisclosure();
            };
            AlertDialogs.showAlert(getActivity(), R.string.AlertTitle_Sorry, R.string.AlertMessage_SSOCertError, okClickListener);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        // Finds views in the inflated root layout, so it depends on onCreateView having run; it is
        // called from onActivityCreated.
        webView = (WebView) findViewById(R.id.sso_browser);

        MaterialButton disclosureDecline = (MaterialButton) findViewById(R.id.disclosure_decline);
        Button disclosureAccept = (Button) findViewById(R.id.disclosure_accept);

        // Each row of states pairs with the entry at the same index in colors, and ColorStateList
        // uses the first row that matches. An enabled decline button gets a primary-color stroke,
        // a disabled one the tertiary background color, and the empty row is the fallback.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{}  // default
        };

        final int[] colors = new int[]{
                ThemeColors.getPrimaryColor(),
                Utils.getColor(R.color.tertiary_button_background),
                ThemeColors.getPrimaryColor()
        };

        ColorStateList strokeColors = new ColorStateList(states, colors);
        disclosureDecline.setTextColor(ThemeColors.getPrimaryColor());
        disclosureDecline.setStrokeColor(strokeColors);
        disclosureAccept.setBackgroundColor(ThemeColors.getPrimaryColor());
        disclosureAccept.setTextColor(ThemeColors.getOnPrimaryColor());

        disclosureDecline.setOnClickListener(this);
        disclosureAccept.setOnClickListener(this);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);

        webSettings.setLoadsImagesAutomatically(true);
        // enable JavaScript support
        webSettings.setJavaScriptEnabled(true);

        // disable password saving for app
        webSettings.setSavePassword(false);


        // set webview client methods
        webView.setWebViewClient(new DisclosureFragment.DisclosureWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // Kept hidden until loadDisclosure restores saved state or starts loading a valid URL.
        // With an invalid URL it stays GONE behind the error dialog.
        webView.setVisibility(View.GONE);
    }

    /**
     * Shared exit for the declined, failed, SSL-error and started-over paths: it reports a false
     * result to the host before finishing.
     */
    private void closeDisclosure() {
        setFinishResult(false);
        finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores the flag stored under "disclosure_status" in onSaveInstanceState, so the
        // response handlers branch the same way after the fragment is recreated.
        if (savedInstanceState != null) {
            disclosureStatus = savedInstanceState.getBoolean("disclosure_status");
        }

        setupViews();
        // Passing the bundle lets loadDisclosure prefer the saved WebView history over a fresh
        // load.
        loadDisclosure(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            // Without arguments the type stays null, so no URL is resolved below and every later
            // type comparison fails.
            postLoginConditionType = (PostLoginCondition.PostLoginConditionType) arguments.getSerializable("POST_LOGIN_CONDITION_TYPE");
        }

        // Both the app-state update and the URL lookup below run only when the host activity
        // implements AppStateHost; otherwise disclosureUrl stays null when loadDisclosure checks
        // it.
        if (getActivity() instanceof callbacks.AppStateHost) {
             callbacks.AppStateHost appStateProvider = (callbacks.AppStateHost) getActivity();
            appStateProvider.updateAppState(AppModeUtils.getAppState(postLoginConditionType));
        }

        if (getActivity() instanceof callbacks.AppStateHost) {
            if (PostLoginCondition.PostLoginConditionType.SECONDARY_DISCLOSURE == postLoginConditionType) {
                disclosureUrl = AppModeUtils.getSecondaryDisclosureUrl();
            }
            else if (PostLoginCondition.PostLoginConditionType.E_SIGN == postLoginConditionType) {
                // E-sign and TCPA use the same remedy lookup for their CONTENT_URL, keyed by
                // profile status type.
                disclosureUrl = AppModeUtils.getRemedyUrl(ProfileStatusType.ESIGN, Remedy.RemedyType.CONTENT_URL);
            }
            else if (PostLoginCondition.PostLoginConditionType.TCPA == postLoginConditionType) {
                disclosureUrl = AppModeUtils.getRemedyUrl(ProfileStatusType.TCPA, Remedy.RemedyType.CONTENT_URL);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.disclosure_layout, container, false);
        return rootView;
    }

    /**
     * Creates the confirmation dialog shown when
     * the esign or TCPA disclosure is declined.
     */
    public Dialog createRejectDialog(int message, final IfsAppEvent analyticsEvent) {
        final DisclosureFragment fragment = this;
        String dialogMessage = Utils.getString(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        // The positive button is the decline action: it calls onDeclineConfirmed with the given
        // analytics event, which submits the profile status with disclosureStatus false. The
        // negative button only dismisses progress and leaves the page open.
        builder.setMessage(dialogMessage)
                .setTitle(Utils.getString(R.string.AlertTitle_Confirmation))
                .setPositiveButton(R.string.Btn_decline_text, (dialog, id) -> {
                        fragment.onDeclineConfirmed(analyticsEvent, dialog, id);
                    })
                .setNegativeButton(R.string.Btn_dismiss_text, (dialog, id) -> {
                        fragment.onDeclineDismissed(dialog, id);
                    });
        return builder.create();
    }

    public Dialog createErrorDialog(String title, int message) {
        final DisclosureFragment fragment = this;

        AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        // A null or empty title falls back to the generic sorry title, so callers pass null for
        // the secondary and TCPA errors.
        if (TextUtils.isEmpty(title)) {
            title = Utils.getString(R.string.AlertTitle_Sorry);
        }
        builder.setMessage(Utils.getString(message))
                .setTitle(title)
                .setPositiveButton(R.string.AlertButton_OK, (dialog, which) -> {
                        fragment.onErrorDismissed(dialog, which);
                    });
        Dialog dialog = builder.create();
        // Neither back nor an outside touch closes it, so OK and its onErrorDismissed call are the
        // only way out, and that path finishes the fragment with a false result.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Reached from onErrorResponse for request 1092 after an accept. It resets disclosureStatus,
     * logs the e-sign or TCPA accept event (the _NEW variants included) and reports the condition
     * as HANDLED to a PostLoginConditionHandler host. It does not finish the fragment itself.
     */
    public final void handleConditionAccepted(final PostLoginCondition.PostLoginConditionType postLoginConditionType) {
        disclosureStatus = false;
        if (PostLoginCondition.PostLoginConditionType.E_SIGN == postLoginConditionType ||
                PostLoginCondition.PostLoginConditionType.E_SIGN_NEW == postLoginConditionType) {
            Analytics2.trackEvent(IfsAppEvent.ESIGN_DISCLOSURE_SUCCESS);
        }
        else if (PostLoginCondition.PostLoginConditionType.TCPA == postLoginConditionType
                || PostLoginCondition.PostLoginConditionType.TCPA_NEW == postLoginConditionType) {
            Analytics2.trackEvent(IfsAppEvent.TCPA_DISCLOSURE_ACCEPT);
        }
        if (getActivity() instanceof callbacks.PostLoginConditionHandler) {
            ((callbacks.PostLoginConditionHandler) getActivity()).updateConditionStatus(postLoginConditionType, PostLoginCondition.PostLoginConditionStatus.HANDLED);
        }
    }

    /**
     * Reached after request 1050 completes with disclosureStatus set. It marks
     * SECONDARY_DISCLOSURE as handled whatever postLoginConditionType is, then removes this
     * fragment synchronously with commitNow. Both steps are skipped when the host is not a
     * PostLoginConditionHandler.
     */
    public final void proceedWithoutDisclosure() {
        disclosureStatus = false;

        if (getActivity() instanceof callbacks.PostLoginConditionHandler) {

            ((callbacks.PostLoginConditionHandler) getActivity()).updateConditionStatus(PostLoginCondition.PostLoginConditionType.SECONDARY_DISCLOSURE, PostLoginCondition.PostLoginConditionStatus.HANDLED);

            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(this)
                    .commitNow();
        }
    }

    public final void onDeclineDismissed(DialogInterface dialog, int id) {
        dismissProgress();
    }

    /**
     * disclosureStatus is cleared before submitting, so DisclosureStatusInfoObj carries false. A
     * later error response for 1050 or 1092 then closes the disclosure instead of accepting it.
     */
    public final void onDeclineConfirmed(IfsAppEvent analyticsEvent, DialogInterface dialog, int id) {
        disclosureStatus = false;
        Analytics2.trackEvent(analyticsEvent);
        if (PostLoginCondition.PostLoginConditionType.E_SIGN == postLoginConditionType) {
            submitProfileStatus(ProfileStatusType.ESIGN);
        }
        else if (PostLoginCondition.PostLoginConditionType.TCPA == postLoginConditionType) {
            submitProfileStatus(ProfileStatusType.TCPA);
        }
    }

    /**
     * Closes the disclosure when the error dialog is dismissed.
     */
    public final void onErrorDismissed(DialogInterface dialog, int id) {
        setFinishResult(false);
        finish();
    }

    /**
     * Sends REJECT_DISCLOSURE with the flag cleared. When request 1050 then returns, onResponse
     * takes no further action, while onErrorResponse with arg1 2002 closes the fragment.
     */
    public final void onRejectConfirmed(DialogInterface dialog, int id) {
        disclosureStatus = false;
        submitDisclosure(FiCustomerDisclosureInfoObj.REJECT_DISCLOSURE);
    }

    public final void onRejectCancelled(DialogInterface dialog, int id) {
        dismissProgress();
    }

    public final void loadDisclosure(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // If restoreState returns null, the WebView stays hidden and nothing is reloaded.
            if (webView.restoreState(savedInstanceState) != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }
        else {
            webView.setWebViewClient(new DisclosureFragment.DisclosureWebViewClient());
            webView.setWebChromeClient(new WebChromeClient());

            // A valid URL starts loading, shows the view and records the e-sign or TCPA screen
            // state. An invalid one shows the type-specific error dialog, which ends the fragment
            // on OK.
            if (Utils.isValidUrl(disclosureUrl)) {
                webView.loadUrl(disclosureUrl.toString());
                webView.setVisibility(View.VISIBLE);
                if (PostLoginCondition.PostLoginConditionType.E_SIGN == postLoginConditionType) {
                    Analytics2.trackState(IfsAppState.TRACK_ESIGN_DISCLOSURE);
                }
                else if (PostLoginCondition.PostLoginConditionType.TCPA == postLoginConditionType) {
                    Analytics2.trackState(IfsAppState.TRACK_TCPA_DISCLOSURE);
                }
            }
            else {
                if (PostLoginCondition.PostLoginConditionType.SECONDARY_DISCLOSURE == postLoginConditionType) {
                    createErrorDialog(null, R.string.terms_and_conditions_empty_url_msg).show();
                }
                else if (PostLoginCondition.PostLoginConditionType.E_SIGN == postLoginConditionType) {
                    createErrorDialog(Utils.getString(R.string.esign_empty_url_title), R.string.esign_empty_url_msg).show();
                }
                else if (PostLoginCondition.PostLoginConditionType.TCPA == postLoginConditionType) {
                    createErrorDialog(null, R.string.tcpa_empty_url_msg).show();
                }
            }
        }
    }

    /*
     * method intended to show alert dialog for
     * reject terms and conditions
     */
    public Dialog createSecondaryRejectDialog() {
        final DisclosureFragment fragment = this;

        AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        // Yes leads to onRejectConfirmed and a REJECT_DISCLOSURE submission; No only dismisses
        // progress and leaves the disclosure open.
        builder.setMessage(Utils.getString(R.string.terms_and_conditions_reject_msg))
                .setTitle(Utils.getString(R.string.AlertTitle_Confirmation))
                .setPositiveButton(R.string.AlertButton_Yes, (dialog, id) -> {
                        fragment.onRejectConfirmed(dialog, id);
                    })
                .setNegativeButton(R.string.AlertButton_No, (dialog, id) -> {
                        fragment.onRejectCancelled(dialog, id);
                    });
        return builder.create();
    }

    @Override
    public void onResponse(Message msg) {
        // Every response is first reported to the session as completed, keyed by msg.arg2. Request
        // 1050 is consumed here: only an accepted submission moves on through
        // proceedWithoutDisclosure, and a rejected one gets no further action. Other requests go
        // to the base handling.
        AppSession.getInstance().onRequestCompleted(msg.arg2);
        if (msg.arg2 == 1050) {
            if (disclosureStatus) {
                proceedWithoutDisclosure();
            }
        }
        else {
            super.onResponse(msg);
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        // Only errors with arg1 2002 are interpreted per request. For 1050 and 1092, an accepted
        // submission proceeds or is marked handled, and a declined one closes with a false result.
        // For example, arg1 2002 and arg2 1092 after Accept calls handleConditionAccepted. Any
        // other arg1 dismisses progress and defers to the base class.
        if (msg.arg1 == 2002) {
            switch (msg.arg2) {
                case 1050:
                    dismissProgress();
                    if (disclosureStatus) {
                        proceedWithoutDisclosure();
                    }
                    else {
                        closeDisclosure();
                    }
                    break;
                case 1092:
                    dismissProgress();
                    if (disclosureStatus) {
                        handleConditionAccepted(postLoginConditionType);
                    }
                    else {
                        closeDisclosure();
                    }
                    break;
                default:
                    dismissProgress();
            }
        } else {
            dismissProgress();
            super.onErrorResponse(msg);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back never leaves directly: it asks first through the start-over dialog, whose confirm
        // event calls closeDisclosure.
        showStartOverDialog();
        return true;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStartOverDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registration in onResume, so start-over dialog events posted while the
        // fragment is paused do not reach it.
        Utils.getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.getEventBus().register(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.disclosure_accept) {
            // Set before sending so the response handlers take the accepted branch; it is also
            // what submitProfileStatus puts into the request.
            disclosureStatus = true;

            if (PostLoginCondition.PostLoginConditionType.SECONDARY_DISCLOSURE == postLoginConditionType) {
                submitDisclosure(FiCustomerDisclosureInfoObj.ACCEPT_DISCLOSURE);
            }
            else if (PostLoginCondition.PostLoginConditionType.E_SIGN == postLoginConditionType) {
                submitProfileStatus(ProfileStatusType.ESIGN);
            }
            else if (PostLoginCondition.PostLoginConditionType.TCPA == postLoginConditionType) {
                submitProfileStatus(ProfileStatusType.TCPA);
            }
        }
        else if (id == R.id.disclosure_decline) {
            // Decline sends nothing yet; it only opens the matching confirmation dialog.
            if (PostLoginCondition.PostLoginConditionType.SECONDARY_DISCLOSURE == postLoginConditionType) {
                createSecondaryRejectDialog().show();
            }
            else if (PostLoginCondition.PostLoginConditionType.E_SIGN == postLoginConditionType) {
                createRejectDialog(R.string.esign_reject_msg, IfsAppEvent.ESIGN_DISCLOSURE_DECLINED).show();
            }
            else if (PostLoginCondition.PostLoginConditionType.TCPA == postLoginConditionType) {
                createRejectDialog(R.string.tcpa_reject_msg, IfsAppEvent.TCPA_DISCLOSURE_DECLINED).show();
            }
        }
        else {
            super.onClick(view);
        }
    }

    public final void submitProfileStatus(ProfileStatusType profileStatusType) {
        // Wraps the configured Disclosure with the current disclosureStatus. If no Disclosure is
        // configured for the type, no request is sent, so no response handler runs.
        Disclosure disclosure = AppModeUtils.getDisclosure(profileStatusType);
        if (disclosure != null) {
            DisclosureStatusInfoObj disclosureInfo = new DisclosureStatusInfoObj(disclosure, disclosureStatus);
            sendRequest(disclosureInfo);
        }
    }

    /**
     * The parameter holds the ACCEPT or REJECT string and hides the boolean field of the same name
     * inside this method. The request is sent only when the session has an FI customer id.
     */
    public final void submitDisclosure(final String disclosureStatus) {
        String fiCustomerId = AppSession.getInstance().getFiCustomerId();

        FiCustomerDisclosureInfoObj disclosureInfo = new FiCustomerDisclosureInfoObj();
        disclosureInfo.setFIID(Utils.getString(R.string.fiid));
        disclosureInfo.setFICustomerId(fiCustomerId);
        disclosureInfo.setDisclosure(disclosureStatus);

        if (fiCustomerId != null) {
            sendRequest(disclosureInfo);
        }
    }

    public void showStartOverDialog() {
        String firQuoteTitle = Utils.getString(R.string.AlertTitle_Are_you);
        String startOverMessage = Utils.getString(R.string.mfa_start_over_msg);
        String positiveButtonText = Utils.getString(R.string.mfa_start_over);
        String negativeButtonText = Utils.getString(R.string.ActionSheetButton_Cancel);

        // Confirm and cancel are delivered as DialogConfirmationEvent and DialogRejectionEvent on
        // the event bus, handled by the @Subscribe methods below while the fragment is resumed.
        DialogFragment dialog = DialogFactory.newInstance(firQuoteTitle,
                startOverMessage, positiveButtonText, new DialogConfirmationEvent(),
                negativeButtonText, new DialogRejectionEvent());
        dialog.setCancelable(true);
        dialog.show(getFragmentManager(), getClass().getName());
    }

    @Subscribe
    public void onConfirmationEvent(DialogConfirmationEvent event) {
        // Any DialogConfirmationEvent on the bus closes the disclosure while this fragment is
        // registered.
        closeDisclosure();
    }

    @Subscribe
    public void onRejectionEvent(DialogRejectionEvent event) {
        //just close dialog
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        /**
         * save the view states on orientation change
         */
        webView.saveState(outState);
        // Read back in onActivityCreated under the same key.
        outState.putBoolean("disclosure_status", disclosureStatus);
        outState.putBoolean("DISCLOSURES_LOADING_STATUS", disclosureStatus);
    }
}
