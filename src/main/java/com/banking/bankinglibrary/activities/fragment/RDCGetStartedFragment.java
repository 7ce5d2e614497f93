/*
 * Decides, from the remote-deposit registration status, which setup step to show: terms with
 * accept and decline buttons, an informational web page, a network error, or a jump straight to
 * the deposit screen. On a fresh start it sends a registration-info request unless the launching
 * intent says the user is already registered. The success handler reads the resulting container
 * from AppSession and maps its status to currentLayout, and showCurrentLayout turns that number
 * into visible views. requestType records which request is pending, so a success response knows
 * whether it answers the info request or the terms-accept request. currentLayout, requestType and
 * three flags survive recreation through the saved-instance Bundle.
 */
package com.banking.bankinglibrary.activities.fragment;

import theme.BrandingColors;
import theme.ThemeColors;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.DepositCheckActivity;
import com.banking.bankinglibrary.activities.EnsentaModernUIDepositCheckActivity;
import com.banking.bankinglibrary.branding.MUIBrandingManager;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCAcceptRegistrationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCRegistrationDataContainer;
import com.banking.bankinglibrary.model.request.beans.RDCAcceptRegistrationInfoObj;
import com.banking.bankinglibrary.model.request.beans.RDCRegistrationInfoObj;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.PreferenceUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.VertifyHardErrors;
import com.google.android.material.button.MaterialButton;

import session.AppSession;

import basefragments.BaseRdcFragment;

import config.ConfigLoader;

import util.StringHelper;

public class RDCGetStartedFragment extends BaseRdcFragment{

    /**
     * The three alternative content views, found in initViews; showCurrentLayout hides all of them
     * and then shows at most one.
     */
    public View notRegisteredLayout;

    public View webViewLayout;

    public View errorLayout;

    /**
     * Declared as the accept container but also assigned the registration container, holding
     * whichever the last response or restore produced; its status and XHTML drive the layouts.
     */
    public RDCAcceptRegistrationDataContainer registrationData;

    /**
     * -1 until a status is known. Value 1 is the error view, 2 opens deposit, 3 shows terms, 4
     * shows the web page, and 5 opens deposit with the XHTML as an error; any other value shows
     * nothing.
     */
    public int currentLayout = -1;

    /**
     * 1001 marks the registration-info request, 1002 the terms-accept request, and -1 means none
     * is pending.
     */
    public int requestType = -1;

    public boolean isUserRegistered = false;

    public boolean isErrorResponseReceived = false;

    /**
     * Set once an accept response has been loaded; on restore it chooses which AppSession
     * container is read back.
     */
    public boolean isUserTocAccepted = false;

    public RDCGetStartedFragment() {}

    /**
     * Reached only through callPhone or a granted permission, after callPhone has checked that the
     * configured number is non-empty.
     */
    private void callPhoneNumber() {
        String phoneNumber = ConfigLoader.load(FISpecificConfiguration.class).getPhone().getPhoneNumber();
        Utils.dialNumber(phoneNumber);
    }

    /**
     * Fills the error texts only when an error response was received and the error layout is the
     * current one.
     */
    public final void updateErrorLayout() {
        if (isErrorResponseReceived) {
            if (currentLayout == 1) {
                errorLayout.setVisibility(View.VISIBLE);

                TextView textView1 = (TextView) findViewById(R.id.no_data_line_1);
                TextView textView2 = (TextView) findViewById(R.id.no_data_line_2);
                textView1.setText(Utils.getString(R.string.no_data_try_again_title));
                textView2.setText(Utils.getString(R.string.no_data_network_error));
            }
        }
    }

    @Override
    public boolean onErrorResponse() {
        // Clears the pending request and switches to the error layout right away; the method
        // returns true after doing so.
        requestType = -1;
        isErrorResponseReceived = true;
        currentLayout = 1;
        showCurrentLayout();
        return true;
    }

    @Override
    public void onRequestFinished() {
        hideProgress();
        super.onRequestFinished();
    }

    /**
     * loadRegistrationData runs before requestType is reset because it reads requestType to pick
     * the container.
     */
    @Override
    public void onSuccessResponse() {
        PreferenceUtils.putBoolean("updateAcc", false);
        loadRegistrationData();
        requestType = -1;
    }

    @Override
    public void onMessage(Message msg) {
        // A message whose arg1 is 2008 is handled like an error response, and the open dialog is
        // closed; the base class still receives the message afterwards.
        if (msg.arg1 == 2008) {
            onErrorResponse();
            dismissDialog();
        }
        super.onMessage(msg);
    }

    @Override
    public Dialog createDialog(int id) {

        Dialog dialog;
        // The configured number is read for every dialog id, including those passed to the
        // superclass.
        String phoneNumber = ConfigLoader.load(FISpecificConfiguration.class).getPhone().getPhoneNumber();

        switch (id) {
            case 104:
                dialog = createDeclinedDialog(phoneNumber);
                break;
            case 115:
                dialog = createPhoneDialog(phoneNumber);
                break;
            default:
                dialog = super.createDialog(id);
                break;
        }

        return dialog;
    }

    /**
     * Non-cancelable dialog with the phone number as a centred text view.
     */
    public final AlertDialog createPhoneDialog(String phoneNumber) {
        AlertDialog.Builder builder;
        AlertDialog alert;
        FragmentActivity context;
        context = requireActivity();
        builder = new AlertDialog.Builder(context);
        TextView message = new TextView(context);
        message.setTextSize(18f);
        message.setMinimumWidth(220);
        builder.setCancelable(false);
        // In contact-only mode the number is shown under a label with a single Cancel button;
        // otherwise Cancel and Call buttons are offered, and Call goes through callPhone.
        if(ThemeUtils.isContactOnly()) {
            final String phoneMessage = (Utils.getString(R.string.phone_number)) + phoneNumber;
            message.setPadding(0,40,0,0);
            message.setGravity(Gravity.CENTER);
            message.setText(phoneMessage);
            builder.setView(message);
            builder.setPositiveButton(Utils.getString(R.string.ActionSheetButton_Cancel), this::onCancelClicked);
        } else {
            message.setGravity(Gravity.CENTER_HORIZONTAL);
            message.setText(phoneNumber);
            builder.setView(message);
            builder.setNegativeButton(Utils.getString(R.string.ActionSheetButton_Cancel), this::onNegativeClicked);
            builder.setPositiveButton(Utils.getString(R.string.ActionSheetButton_Call), this::onCallClicked);
        }
        alert = builder.create();
        return alert;
    }

    /**
     * Non-cancelable warning built from RDC_warning_text formatted with the check-deposit header;
     * OK only dismisses.
     */
    public final AlertDialog createDeclinedDialog(String phoneNumber) {
        AlertDialog alert;
        AlertDialog.Builder builder;
        String warningMessageString;
        FragmentActivity context;

        context = requireActivity();
        builder = new AlertDialog.Builder(context);
        warningMessageString = Utils.getFormattedString(R.string.RDC_warning_text, ((Utils.getString(R.string.check_deposit_header))));
        builder.setMessage(warningMessageString)
                .setCancelable(false)
                .setTitle(R.string.AlertTitle_Declined)
                .setNegativeButton(R.string.AlertButton_OK, this::onDeclinedOk);
        // The contact button appears only when a number is configured; its label depends on
        // contact-only mode, and it opens dialog 115.
        if (phoneNumber != null && phoneNumber.length() >0) {
            builder.setPositiveButton(ThemeUtils.isContactOnly() ? R.string.contact_us : R.string.call_us, this::onContactClicked);
        }
        alert = builder.create();
        return alert;
    }

    /**
     * Must run before showCurrentLayout or updateErrorLayout, because those use the three views
     * found here. All three start hidden so nothing shows until a layout is chosen; 0 is
     * View.VISIBLE, overridden when the header is configured hidden.
     */
    public final void initViews()
    {
        setHeaderVisibility(0);

        if(Utils.isHeaderHidden()){

            setHeaderVisibility(View.GONE);
        }
        notRegisteredLayout = findViewById(R.id.notregisteredlayout);
        webViewLayout = findViewById(R.id.webviewlayout);
        errorLayout = findViewById(R.id.error_layout);

        errorLayout.setVisibility(View.GONE);
        webViewLayout.setVisibility(View.GONE);
        notRegisteredLayout.setVisibility(View.GONE);
    }

    public final void onCancelClicked(DialogInterface dialog, int which) {
        dismissDialog();
    }

    public final void onDeclinedOk(DialogInterface dialog, int which) {
        dismissDialog();
    }

	public final void onNegativeClicked(DialogInterface dialog, int which){
	    dismissDialog();
    }

    /**
     * Replaces the declined dialog with the phone dialog, id 115.
     */
    public final void onContactClicked(DialogInterface dialog, int which) {
        dismissDialog();
        showDialogById(115);
    }

    public final void onCallClicked(DialogInterface dialog, int which) {
            dismissDialog();
            callPhone();
    }

    public final void onDeclineClicked(View view) {
       showDialogById(104);
    }

    /**
     * requestType 1002 is set before sending so the success handler reads the accept container and
     * marks the terms accepted.
     */
    public final void onAcceptClicked(View view) {
        //Send accept disclaimer request
        requestType = 1002;
        RDCAcceptRegistrationInfoObj data = new RDCAcceptRegistrationInfoObj();
        String id = AppSession.getInstance().getRdcSessionId();
        data.setRDCSessionId(id);
        sendRequest(data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VertifyHardErrors.initialize(getApplicationContext());

        initViews();
        if (savedInstanceState == null) {
            // Needs both the extra and a true value to skip the info request and open deposit
            // directly.
            if (getIntent().hasExtra("KEY_USER_REGISTERED") && getIntent().getBooleanExtra("KEY_USER_REGISTERED", false)) {
                currentLayout = 2;
            }
            else {
                requestType = 1001;
                sendRequest(new RDCRegistrationInfoObj());
            }
        } else {
            // A registered user goes straight to deposit. Otherwise the container is read back
            // from AppSession, picked by whether terms were accepted, and the saved layout number
            // is kept.
            restoreState(savedInstanceState);
            if (isUserRegistered) {
                currentLayout = 2;
            } else if (!isUserTocAccepted) {
                registrationData = (RDCRegistrationDataContainer) AppSession.getInstance().getContainer(RDCRegistrationDataContainer.class.getName());

            } else {
                registrationData = (RDCAcceptRegistrationDataContainer) AppSession.getInstance().getContainer(RDCAcceptRegistrationDataContainer.class.getName());
            }
        }
        // An earlier error response overrides any other layout after both fresh start and restore.
        if (isErrorResponseReceived) {
            currentLayout = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Utils.isModernUiEnabled()) {
            rootView = inflater.inflate(R.layout.ensenta_modern_ui_rdc_getstarted_empty_layout, container, false);
        }
        else {
            rootView = inflater.inflate(R.layout.rdc_getstarted_empty_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 5 matches the one used in callPhone; the in-progress flag is cleared before
        // dialing or showing the denied explanation.
        if(requestCode == 5) {
            PermissionUtils.setRequestInProgress(false);
            if (PermissionUtils.isGranted(grantResults)) {
                callPhoneNumber();
            } else {
                PermissionUtils.showDeniedDialog(getActivity(), R.string.phonecall_permission_explanation_title,
                        R.string.error_phonecall_permission_denied);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("CURRENT_LAYOUT", this.currentLayout);
        outState.putInt("CURRENT_REQUEST_TYPE", this.requestType);
        outState.putBoolean("IS_USER_REGISTERED", isUserRegistered);
        outState.putBoolean("IS_ERROR_RESPONSE_RECEIVED", this.isErrorResponseReceived);
        outState.putBoolean("IS_USER_TOC_ACCEPTED", this.isUserTocAccepted);
    }

    /**
     * Runs after onActivityCreated, so the views exist; the current layout is re-applied on every
     * start, and for 2 or 5 that starts the deposit activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        showCurrentLayout();
    }

    /**
     * Does nothing when no number is configured or calling is unsupported.
     */
    public final void callPhone() {
        if (!TextUtils.isEmpty(ConfigLoader.load(FISpecificConfiguration.class).getPhone().getPhoneNumber())) {
            if (ThemeUtils.isCallingSupported()) {
                // Dials straight away when a permission request is already in progress or
                // PermissionUtils.shouldRequest reports false; otherwise it asks for CALL_PHONE
                // and the result arrives in onRequestPermissionsResult.
                if (PermissionUtils.isRequestInProgress() || !PermissionUtils.shouldRequest(getContext(), "android.permission.CALL_PHONE")) {
                    callPhoneNumber();
                } else {
                    PermissionUtils.requestPermission(this,
                            "android.permission.CALL_PHONE",
                            5);
                }
            }
        }
    }

    /**
     * Keys missing from the Bundle read as 0 or false.
     */
    public void restoreState(Bundle state) {
        currentLayout = state.getInt("CURRENT_LAYOUT");
        requestType = state.getInt("CURRENT_REQUEST_TYPE");
        isUserRegistered = state.getBoolean("IS_USER_REGISTERED");
        isErrorResponseReceived = state.getBoolean("IS_ERROR_RESPONSE_RECEIVED");
        isUserTocAccepted = state.getBoolean("IS_USER_TOC_ACCEPTED");
    }

    public final void loadRegistrationData() {
        // For the info request, a non-empty library type of MANUAL, in any case, turns
        // auto-capture off, and any other non-empty value turns it on; a null or empty value
        // leaves the setting unchanged.
        if (requestType == 1001) {
            RDCRegistrationDataContainer registration = (RDCRegistrationDataContainer) AppSession.getInstance().getContainer(RDCRegistrationDataContainer.class.getName());
            registrationData = registration;
            if (registration != null) {
                String libraryType = registration.getLibrary();
                if (libraryType != null && libraryType.length() > 0) {
                    BaseRdcFragment.setAutoCaptureEnabled(!libraryType.equalsIgnoreCase("MANUAL"));
                }
            }
        } else {
            registrationData = (RDCAcceptRegistrationDataContainer) AppSession.getInstance().getContainer(RDCAcceptRegistrationDataContainer.class.getName());
            isUserTocAccepted = true;
        }

        // PENDING and DISABLED both show the web page; ERROR opens deposit with the error page
        // when AppSession enables it, and the web page otherwise. Any other status leaves
        // currentLayout unchanged.
        if (registrationData != null) {
            if ("OK".equalsIgnoreCase(registrationData.getRegistrationStatus())) {
                currentLayout = 2;
            } else if ("NOT_REGISTERED".equalsIgnoreCase(registrationData.getRegistrationStatus())) {
                currentLayout = 3;
            } else if ("PENDING".equalsIgnoreCase(registrationData.getRegistrationStatus())) {
                currentLayout = 4;
            } else if ("DISABLED".equalsIgnoreCase(registrationData.getRegistrationStatus())) {
                currentLayout = 4;
            } else if ("ERROR".equalsIgnoreCase(registrationData.getRegistrationStatus())) {
                currentLayout = AppSession.getInstance().isErrorPageEnabled() ? 5 : 4;
            }
        } else {
            // With no container, auto-capture is turned on and layout 0 leaves every view hidden.
            BaseRdcFragment.setAutoCaptureEnabled(true);
            currentLayout = 0;
        }
        showCurrentLayout();
        updateErrorLayout();
    }

    public final void showCurrentLayout() {
        errorLayout.setVisibility(View.GONE);
        webViewLayout.setVisibility(View.GONE);
        notRegisteredLayout.setVisibility(View.GONE);
        switch (currentLayout) {
            case 1:
                updateErrorLayout();
                break;
            case 2:
                openDepositCheck(null);
                break;
            case 3:
                showNotRegisteredLayout();
                break;
            case 4:
                showWebViewLayout();
                break;
            case 5:
                // The container's XHTML is passed on as the deposit screen's error content.
                openDepositCheck(registrationData.getXHTML());
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the history flag, a non-empty error, and the bottom-navigation flag only when true.
     * finish() is then called after startActivity so this screen leaves the back stack.
     */
    public final void openDepositCheck(String depositCheckError) {

        boolean isBottomNavItem = false;
        Intent mainIntent = this.requireActivity().getIntent();

        if (mainIntent != null) {

            isBottomNavItem = mainIntent.getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false);
        }

        Intent depositCheckIntent;

        if(Utils.isModernUiEnabled())
            depositCheckIntent = new Intent(getActivity(), EnsentaModernUIDepositCheckActivity.class);
        else
            depositCheckIntent = new Intent(getActivity(), DepositCheckActivity.class);

        boolean showHistory = getIntent().getBooleanExtra("KEY_SHOW_HISTORY", false);
        depositCheckIntent.putExtra("KEY_SHOW_HISTORY", showHistory);
        // SINGLE_TOP with REORDER_TO_FRONT brings an existing deposit activity forward instead of
        // stacking a new copy.
        depositCheckIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (StringHelper.isNotEmpty(depositCheckError)) {
            depositCheckIntent.putExtra("KEY_RDC_ERROR", depositCheckError);
        }
        if (isBottomNavItem) {
            depositCheckIntent.putExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", isBottomNavItem);
        }
        startActivity(depositCheckIntent);
        finish();
    }

    /**
     * Does nothing without registration data; the XHTML is handed to WebView.loadData as base64
     * with UTF-8 HTML.
     */
    public final void showNotRegisteredLayout() {
        if (registrationData == null) {
            return;
        }
        notRegisteredLayout.setVisibility(View.VISIBLE);
        ((WebView) findViewById(R.id.ifs_webview1))
                .loadData(registrationData.getXHTML(), "text/html; charset=utf-8", "base64");
        MaterialButton decline = (MaterialButton) findViewById(R.id.Btn_decline);
        decline.setOnClickListener(this::onDeclineClicked);

        MaterialButton accept = (MaterialButton) findViewById(R.id.Btn_accept);
        accept.setOnClickListener(this::onAcceptClicked);
        // Modern UI styles both buttons from the light branding theme, with decline outlined and
        // accept filled; otherwise only accept gets the primary colour.
        if(Utils.isModernUiEnabled()) {
            MUIBrandingManager muiManager = MUIBrandingManager.INSTANCE;
            BrandingColors brandingColors = muiManager.getColors(MUIBrandingManager.PreferredTheme.LIGHT);
            decline.setTextColor(brandingColors.getSecondaryTextColor());
            decline.setTypeface(brandingColors.getFontFamily().forWeight(500));
            decline.setCornerRadius(brandingColors.getCornerRadius());
            decline.setStrokeColor(brandingColors.getPrimaryColorList());
            decline.setStrokeWidth(1);
            accept.setTextColor(brandingColors.getOnPrimaryColor());
            accept.setTypeface(brandingColors.getFontFamily().forWeight(500));
            accept.setCornerRadius(brandingColors.getCornerRadius());
            accept.setBackgroundTintList(brandingColors.getPrimaryColorList());
        }
        else {
            accept.setBackgroundColor(ThemeColors.getPrimaryColor());
        }
    }

    /**
     * Same guard and base64 loading as the terms view, but with no buttons.
     */
    public final void showWebViewLayout() {
        if (registrationData == null) {
            return;
        }
        webViewLayout.setVisibility(View.VISIBLE);
        ((WebView) findViewById(R.id.ifs_webview))
                .loadData(registrationData.getXHTML(), "text/html; charset=utf-8", "base64");
    }
}
