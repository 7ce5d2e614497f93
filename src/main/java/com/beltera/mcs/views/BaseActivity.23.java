package com.beltera.mcs.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListenerWithInput;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.location.workmanager.OndotLocationManager;
import com.beltera.mcs.location.workmanager.OndotWorkManager;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;
import helpers.AlertDialogHelper;

public abstract class BaseActivity extends AppCompatActivity implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener,
        DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    protected boolean isHomeButtonValidationNeeded = false;
    protected final BroadcastReceiver smsVerificationReceiver;
    MCSCustomDialogWithInput customDialogWithInput;
    LocationServiceSettingHelp locationServiceSettingHelp;
    boolean isLocationPermissionRequested;
    /**
     * The controller.
     */
    protected BaseViewController controller;
    protected LinearLayout mLayoutBottomBar;
    protected TextView mTitlebarText;
    protected MCSLogger logger = new MCSLogger();
    private MyLocationToggleListener locationToggleListener;
    private BroadcastReceiver blockingReceiver;
    private BroadcastReceiver logoutReceiver2;
    boolean flag = false;

    public void showBlockingMessageWithInput(DialogClickListenerWithInput dialogClickListener,
                                             String title, String message, String inputHint, String inputDefaulblkt, String[] buttonLabels) {

        String button1Label = buttonLabels[0];
        String button2Label = buttonLabels[1];
        String button3Label = buttonLabels[2];
        try {
            if (customDialogWithInput != null && customDialogWithInput.isShowing()) {
                customDialogWithInput.dismiss();
            }
        } catch (Exception e) {
            int key = StringDecoder.substring();
            logger.error(StringDecoder.substring(2, key * 5 % key != 0
                    ? StringDecoder.substring(76, "") : ""), e.getMessage());
        } finally {
            customDialogWithInput = null;
        }

        customDialogWithInput = new MCSCustomDialogWithInput(this,
                button1Label, button2Label, button3Label);

        customDialogWithInput.setCancelable(false);
        customDialogWithInput.setTitle(title);

        customDialogWithInput.setMessage(message);

        customDialogWithInput.setEditTextVisiblity(inputHint, inputDefaulblkt);

        if (button1Label != null) {
            customDialogWithInput.setButton1(button1Label.intern(), v -> onInputDialogButton1Clicked(dialogClickListener, v));
        }

        if (button2Label != null) {
            customDialogWithInput.setButton2(button2Label.intern(), v -> onInputDialogButton2Click(dialogClickListener, v));
        }

        if (button3Label != null) {
            customDialogWithInput.setButton3(button3Label.intern(), v -> onInputDialogButton3Click(dialogClickListener, v));
        }

        customDialogWithInput.setOnKeyListener((di, keyCode, event) -> isMenuKeyEvent(di, keyCode, event));

        this.runOnUiThread(() -> showDialogIfActive());
        this.dismissLoadingDialog();
    }

    public void showBottomBar(boolean show) {
        if (mLayoutBottomBar == null) {
            mLayoutBottomBar = (LinearLayout) findViewById(R.id.bottom_navbar);
        }
        if (show) {
            mLayoutBottomBar.setVisibility(View.VISIBLE);
        } else {
            mLayoutBottomBar.setVisibility(View.GONE);
        }
    }

    public void showContactUs(boolean isFromlogin) {
        Intent contactUsIntent = new Intent(this, ContactUs.class);
        if (isFromlogin) {
            int key = StringDecoder.replace();
            contactUsIntent.putExtra(StringDecoder.replace(key * 5 % key != 0
                    ? StringDecoder.replace("", 70) : "", 1643), 1);
        }
        startActivity(contactUsIntent);
    }

    @Override
    public void showDcsError(Activity currentActivity, ErrorType type, String message, boolean isDialogShowing) {

        this.dismissLoadingDialog();

        if (type == ErrorType.NETWORK) {
            DcsDialogUtils.showDcsErrorToast(currentActivity,
                    getString(R.string.app_global_serverUnreachable_text));
        } else {
            if (isDialogShowing) {
                DcsDialogUtils.showMessageDialogAndMoveToNextJourney(currentActivity,
                        getString(R.string.dcs_error_dialog_title), message);
            } else {
                DcsDialogUtils.showDcsErrorToast(currentActivity, message);
            }
        }
    }

    @Override
    public void showDcsLoadingView(Activity activity) {
        try {
            showLoadingDialog(activity);
        } catch (BaseActivityException e) {

        }
    }

    @Override
    public void showDcsToast(Activity activity, String message, boolean isError) {
        try {
            DcsDialogUtils.showDcsErrorToast(activity, message);

        } catch (BaseActivityException e) {

        }
    }

    /**
     * show setting to change location permissions
     */
    public void showDialogToChangeLocationPreferenceInSettings() {

        if (isLocationPermissionRequested)
            return;

        if (this instanceof LandingScreenActivity
                || (this instanceof CardDetailFragmentActivity)) {
            runOnUiThread(() -> openLocationServiceIntro());
            return;
        }

        if (locationServiceSettingHelp == null) {

            locationServiceSettingHelp = new LocationServiceSettingHelp(this, false);
            locationServiceSettingHelp.setCancelable(false);
            locationServiceSettingHelp.setCanceledOnTouchOutside(false);

            locationServiceSettingHelp.setMyLocationToggleListener(locationToggleListener);
        }
        if (!isFinishing() && !locationServiceSettingHelp.isShowing()) {
            locationServiceSettingHelp.show();
        }
    }

    public void startDcsJourney() {

        Intent intent = new Intent();
        int key = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key * 2 % key != 0
                ? StringDecoder.substring(11, "") : "", 43), true);
        this.setIntent(intent);

        int key1 = StringDecoder.replace();
        DcsManager.getInstance().initializeJourney(this, this,
                checkPermissionGranted(StringDecoder.replace(key1 * 3 % key1 == 0
                        ? "" : StringDecoder.replace("", 117), 5)));

    }

    public void startForgotUserName() {
        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(3, key * 5 % key != 0
                ? StringDecoder.substring(85, "") : "");
        int key1 = StringDecoder.substring();
        logger.debug(tag,
                StringDecoder.substring(89, key1 * 3 % key1 == 0
                        ? "" : StringDecoder.substring(50, "")));

        if (controller == null) {
            controller = new LoginViewController(this, this);
        }
        LoginViewController loginController = (LoginViewController) controller;

        loginController.startForgotUsername();
        showLoadingDialog(this);
    }

    public void startLocationService(boolean b, boolean rationale) {

        int key = StringDecoder.replace();
        // if permission not granted
        if (!checkPermissionGranted(StringDecoder.replace(key * 5 % key != 0
                ? StringDecoder.replace("", 59) : "", 80))) {
            int key1 = StringDecoder.replace();
            if (!checkPermissionGranted(StringDecoder.replace(key1 * 4 % key1 != 0
                    ? StringDecoder.substring(105, "") : "", -62))) {

                if (b == false) {
                    int key2 = StringDecoder.replace();
                    if (shouldShowRequestPermissionRationale(StringDecoder.replace(key2 * 2 % key2 == 0
                            ? "" : StringDecoder.substring(113, ""), -67))) {

                        // stop current if any of the permission not granted
                        stopLocationService();

                        // If the user denied the permission before, point them to the settings
                        if (rationale) {
                            showDialogToChangeLocationPreferenceInSettings();
                        }
                        return;
                    }

                    // stop current and request permission
                    stopLocationService();
                    requestLocationPermissionAccess();
                }
                return;
            }
        }

        int key3 = StringDecoder.replace();
        // if permission granted then start service
        if (checkPermissionGranted(StringDecoder.replace(key3 * 2 % key3 == 0
                ? "" : StringDecoder.substring(102, ""), 59))) {

            OndotWorkManager.getInstance().startPeriodicWork(15 * 60 * 1000, 0, false);

            notifyMyLocationToggle(true);

        } else if (!b) {
            OndotWorkManager.getInstance().startPeriodicWork(15 * 60 * 1000, 0, false);
            notifyMyLocationToggle(true);
            if (rationale) {
                showDialogToChangeLocationPreferenceInSettings();
            }
            return;
        }

        if (!LocationHelper.isLocationServicesEnabled(this)) {
            manuallyChangeLocationSetting(this);
        }


    }

    public void stopLocationService() {
        OndotLocationManager.getInstance().stopLocationUpdates();
        int key = StringDecoder.substring();
        SharedPreferences.Editor editor = getSharedPreferences(StringDecoder.substring(5, key * 5 % key != 0
                ? StringDecoder.replace("", 105) : ""), 0).edit();
        int key1 = StringDecoder.substring();
        editor.remove(StringDecoder.substring(555, key1 * 2 % key1 == 0
                ? "" : StringDecoder.substring(19, ""))).apply();

        notifyMyLocationToggle(false);
    }

    /**
     * unregister sms receiver
     */
    public void unRegisterSMSReceiver() {
        try {
            unregisterReceiver(smsVerificationReceiver);
        } catch (BaseActivityException e) {

        }
    }


    @Override
    public void updateApplicationInfo() {
        setDataDrawer();
    }

    public void updateOTP(String code) {

    }

    public void validateControlsChanged(boolean includeMain) {
    }

    public void validateHomeButtonClicked() {
        if (isHomeButtonValidationNeeded) {
            validateControlsChanged(true);
        } else {
            notifyCardAppExit();
        }
    }

    /**
     * The Class ListItem.
     */
    public interface ListItem {

        /**
         * Gets the view.
         *
         * @return the view
         */
        public View getView();

        boolean isAddCardRow();

        public boolean isDivider();

        /**
         * Checks if is header.
         *
         * @return true, if is header
         */
        public boolean isHeader();

        public boolean isListItem();

        boolean showSeparator();
    }

    public abstract class BaseListItem implements ListItem {

        /**
         * The header.
         */
        boolean header = false;
        boolean listItem = false;
        boolean showSeparatorFlag = false;
        Context _con;
        boolean divider = false;
        private boolean _addCardRow;
        private String title;

        /**
         * Instantiates a new base list item.
         */
        public BaseListItem() {
        }

        /**
         * Instantiates a new base list item.
         *
         * @param context the context
         */
        public BaseListItem(Context context) {
            super();
            _con = context;
        }

        /**
         * Instantiates a new base list item.
         *
         * @param str the str
         * @param con the con
         */
        public BaseListItem(String str, Context con) {
            super();
            _con = con;
            this.title = str;
        }

        /**
         * Instantiates a new base list item.
         *
         * @param con           the context
         * @param isListItem the list item
         * @param showSeparator the show separator
         */
        public BaseListItem(Context con, boolean isListItem, boolean showSeparator) {
            super();
            _con = con;
            this.listItem = isListItem;
            this.showSeparatorFlag = showSeparator;
        }

        /**
         * Gets the title.
         *
         * @return the title
         */
        public String getTitle() {
            return title;
        }

        /**
         * Gets the view.
         *
         * @return the view
         */
        public View getView() {
            return null;
        }

        public boolean isAddCardRow() {
            return _addCardRow;
        }

        public boolean isDivider() {
            return divider;
        }

        /**
         * Checks if is header.
         *
         * @return true, if is header
         */
        public boolean isHeader() {
            return header;
        }

        public boolean isListItem() {
            return listItem;
        }

        public void setAddCardRow(boolean value) {
            try {
                _addCardRow = value;
            } catch (BaseActivityException e) {
            }
        }

        public boolean showSeparator() {
            return showSeparatorFlag;
        }
    }

    /**
     * The Class AccessibilityFocusRunnable.
     */
    public class AccessibilityFocusRunnable implements Runnable {

        /**
         * The request focus.
         */
        boolean requestFocus;

        /**
         * Instantiates a new accessibility focus runnable.
         *
         * @param requestFocus the request focus
         */
        public AccessibilityFocusRunnable(boolean requestFocus) {
            this.requestFocus = requestFocus;
        }

        @Override
        public void run() {
            if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {

                if (requestFocus) {
                    mTitlebarText.requestFocus();
                }
                OnDotAppUtils.sendAccessibilityEvent(mTitlebarText,
                        AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }
}
