/*
 * Shows one toggle that marks this device as the primary device, and sends the user's choice to
 * the server. onCreate starts loader 0, and onCreateLoader queries the subscriber provider with
 * loaderProjection. onLoadFinished then decrypts the stored device id and checks the toggle when
 * that id equals this device's unique id. Only touch-driven toggle changes open a confirmation
 * dialog: Yes submits the setting through the controller, and No reverts the toggle. The
 * accessibility descriptions are rebuilt after every state change, and server replies arrive in
 * onData, which filters them before handleIntent.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.DeviceSettingViewController;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.TextStringBuilder;

import androidx.loader.content.Loader;
import androidx.loader.content.CursorLoader;
public class DeviceSettingActivity extends BaseActivity implements View.OnClickListener{
    int retryCount = 0;
    String storedDeviceId;
    boolean hasPendingAction = false;
    private ToggleButton primaryDeviceToggle;
    String primaryDeviceStatus;
    View settingsView;
    FrameLayout accessibilityContainer;
    /**
     * Set by the touch listener and cleared once a change is handled, so setChecked calls made by
     * code (loaded data, the dialog's No button) never reopen the dialog.
     */
    private boolean userTouched;
    String cachedSubscriber;
    // Columns queried from the subscriber provider.
    static final String[] loaderProjection = new String[]{
            StringDecoder.substring(-7, ""),
            StringDecoder.substring(5, ""),
            StringDecoder.substring(100, ""),
            StringDecoder.substring(6, "")
    };

    /**
     * Returns false so the touch still reaches the toggle and flips it normally; it only records
     * that the coming checked-change was caused by the user.
     */
    private boolean markUserTouched(View ignoredView, MotionEvent ignoredMotionEvent) {
        userTouched = true;
        return false;
    }

    private void onMoreIconClick(View ignoredView) {
        showMoreMenu(mIconRight);
    }


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        // Only results for loader 0 are read; with several rows the loop runs per row, so the last
        // row's values are the ones left in the fields and on the toggle.
        if (data != null && loader.getId() == 0) {
            while (data.moveToNext()) {
                cachedSubscriber = data.getString(data
                        .getColumnIndex(StringDecoder.substring(5, "")));

                storedDeviceId = data.getString(data
                        .getColumnIndex(StringDecoder.substring(99, "")));
                // A missing id becomes an empty string, so isCurrentDevice can call equals without
                // a null receiver and the toggle ends up unchecked.
                if (storedDeviceId == null) {
                    storedDeviceId = "";
                } else {
                    storedDeviceId = OnDotCryptoUtils.decryptData(null, storedDeviceId, getApplicationContext());
                }

                // Runs while userTouched is false, so the programmatic setChecked inside it is
                // ignored by onPrimaryDeviceToggled and no dialog appears.
                updatePrimaryDeviceState(storedDeviceId);
            }
        }
    }

    /**
     * Computes the desired toggle state from the stored device id and applies it to the
     * toggle button before updating the accessibility content description.
     */
    private void updatePrimaryDeviceState(String storedDeviceId) {
        boolean isCurrentDevice = isCurrentDevice(storedDeviceId);
        primaryDeviceToggle.setChecked(isCurrentDevice);
        // Reads the state back from the toggle, so the description matches what the widget
        // actually shows.
        setPrimaryDeviceContentDescription(settingsView, primaryDeviceToggle.isChecked());
    }

    private void submitPrimaryDeviceSetting() {
        // The single index 8 is combined by getBitmapValue into the integer sent under the
        // selections key.
        int[] settingSelectionsAry = new int[1];
        settingSelectionsAry[0] = 8;
        int settingSelectionsBitMap = OnDotApiUtils
                .getBitmapValue(settingSelectionsAry);
        Map<String, Object> dataMap = new HashMap<String, Object>();
        Map<String, Object> subsDataMap = new HashMap<String, Object>();

        // Stays null when the toggle is unchecked, so the request then carries a null value
        // instead of device details under the subscriber key.
        HashMap<String, String> deviceInfoMap = null;
        if (primaryDeviceToggle.isChecked()) {
            final String device_id = OnDotApiUtils
                    .getDeviceUniqueId(DeviceSettingActivity.this);
            deviceInfoMap = new HashMap<String, String>();
            deviceInfoMap.put(StringDecoder.substring(561, ""), device_id);
            deviceInfoMap.put(StringDecoder.substring(1353, ""),
                    CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());

            // The preference key is a fixed prefix plus a value read from the same preferences
            // file; that entry is reset to an empty string, and commit writes it synchronously.
            SharedPreferences preferences = getSharedPreferences(
                            StringDecoder.substring(4, ""),
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Reset the preference stored under the device-specific key
            String deviceIdentifier = StringDecoder
                    .substring(1425, "") + preferences.getString(StringDecoder.substring(45, ""), "");

            editor.putString(deviceIdentifier, "").commit();
        }

        subsDataMap.put(StringDecoder.substring(45, ""), deviceInfoMap);
        dataMap.put(StringDecoder.substring(-82, ""), settingSelectionsBitMap);
        dataMap.put(StringDecoder.substring(-51, ""), subsDataMap);

        // The controller is created lazily and shared with requestData, so whichever runs first
        // creates it.
        if (controller == null)
            controller = new DeviceSettingViewController(DeviceSettingActivity.this, this);

        controller
                .requestData(StringDecoder.substring(41, ""), dataMap);
    }

    /**
     * Called when the primary device switch is toggled
     */
    private void onPrimaryDeviceToggled(CompoundButton v, boolean isChecked) {
        // Ignores changes not preceded by a touch.
        if (!userTouched) return;

        showOnOffAlertDialog(primaryDeviceToggle, true, isChecked);
        // Cleared right after the dialog is shown, so the No button's setChecked call does not
        // trigger a second dialog.
        userTouched = false;
        setPrimaryDeviceContentDescription(settingsView, isChecked);
    }

    /**
     * Determine if passed Device ID is the current device
     */
    private boolean isCurrentDevice(String deviceId) {
        // Requires a non-null id; the comparison is exact and case-sensitive.
        return (deviceId.equals(OnDotApiUtils.getDeviceUniqueId(DeviceSettingActivity.this)));
    }

    private void showMoreMenu(View v) {
        ArrayList<Tip> tips = new ArrayList<>();
        // A new popup and tip list are built on each call, so tips never pile up across separate
        // openings.
        PopupMenu popup = new PopupMenu(this, v, Gravity.END);
        Menu menu = popup.getMenu();
        menu.add(1, R.id.menu_learn_more, 0,
                getString(R.string.menu_tell_me_more));

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            Tip savedTip;

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Tip tip = new Tip("", getString(R.string.tips_settings_primary_device));
                savedTip = tip;
                tips.add(savedTip);
                showAddtionalTips(tips);
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        popup.show();
    }

    @Override
    public void buildUserInterface() {
        LayoutInflater mInflater = (LayoutInflater) this
                .getSystemService(StringDecoder.substring(1323, ""));
        settingsView = mInflater.inflate(R.layout.layout_device_setings, null);
        setMainContent(settingsView);
        String titleText = getString(R.string.app_setting_primaryDevice_text);
        setTitleBar(true, true, true, titleText);

        primaryDeviceToggle = (ToggleButton) findViewById(R.id.primarydevice);
        // The touch listener marks userTouched before the checked-change listener runs, which is
        // what lets user flips through.
        primaryDeviceToggle.setOnTouchListener((v, event) -> markUserTouched(v, event));
        primaryDeviceToggle.setOnCheckedChangeListener((v, isChecked) -> onPrimaryDeviceToggled(v, isChecked));
        accessibilityContainer = findViewById(R.id.accessibility_primarydevice);
        mIconRight.setImageResource(R.drawable.sub_menu);
        mIconRight.setOnClickListener((v) -> onMoreIconClick(v));
        ImageView titleBarIcon = findViewById(R.id.titlebar_icon_left);
        // Orders accessibility traversal so the left icon is read after the title text.
        titleBarIcon.setAccessibilityTraversalAfter(R.id.titlebar_text);
        mIconRight.setContentDescription(getText(R.string.more_button_accessibility));
    }

    @Override
    public void onClick(View view) {
        // Only the action button and the tips row are handled; clicks from any other view id do
        // nothing.
        if (view.getId() == R.id.action_button) {
            submitPrimaryDeviceSetting();

        } else if (view.getId() == R.id.tipsrow) {
            // show additional tips screen
            ArrayList<Tip> tips = new ArrayList<Tip>();
            Tip tip = new Tip("", getString(R.string.tips_settings_primary_device));
            tips.add(tip);

            showAddtionalTips(tips);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A one-entry state array holding 0 is handed to initLoader.
        int[] topNavBarStatesAry = new int[1];
        topNavBarStatesAry[0] = 0;
        initLoader(topNavBarStatesAry);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id,
                                          Bundle args) {
        // Only loader 0 is supported
        if (id == 0)
            return new CursorLoader(this,
                    SubscriberProvider.CONTENT_URI, loaderProjection, null,
                    null, null);
        // Any loader id other than 0 gets no loader.
        return null;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onData(Map<String, Object> data) {

        // The checks run in order: null data, session check, operation-id match, then a null
        // response body; only a reply passing all of them reaches handleIntent.
        if (data == null)
            return;

        Map<String, Object> responseData = this.getResponseData(data);

        // Check if we are still in valid session
        if (this.isValidSession(getOpId(data)))
            return;

        // Replies whose operation id equals this constant, ignoring case, are dropped.
        if (StringDecoder
                .replace("", -80)
                .equalsIgnoreCase(this.getOpId(data)))
            return;

        if (responseData == null)
            return;

        int statusCode = getStatusCode(responseData);
        String message = extractMessage(responseData);

        handleIntent(statusCode, message);

    }

    private String extractMessage(Map<String, Object> responseData) {
        return getMessageContent(responseData, null);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Asks the base class to move focus to the title bar after a 1000 ms delay.
        super.requestTitleBarFocus(1000L);
    }

    @Override
    public void requestData() {
        if (controller == null)
            controller = new DeviceSettingViewController(DeviceSettingActivity.this, this);
        Map<String, Object> reqMap = new HashMap<String, Object>();

        // The indices 0, 1 and 5 are merged by getBitmapValue into one integer for the request.
        int[] target_fields_status_types = new int[3];
        target_fields_status_types[0] = 0;
        target_fields_status_types[1] = 1;
        target_fields_status_types[2] = 5;
        reqMap.put(StringDecoder.substring(98, ""),
                OnDotApiUtils.getBitmapValue(target_fields_status_types));

        controller.requestData(StringDecoder.substring(6, ""), reqMap);
    }

    /**
     * view must be the inflated settings layout, since the title, description and container are
     * looked up inside it.
     */
    public void setPrimaryDeviceContentDescription(View view, boolean isPrimaryDeviceEnabled) {
        if (isPrimaryDeviceEnabled) {
            primaryDeviceStatus = getString(R.string.app_primary_device_status_enabled);
        } else {
            primaryDeviceStatus = getString(R.string.app_primary_device_status_disabled);
        }

        // The outer container reads the status followed by the double-tap hint, for example the
        // enabled text, then a space, then the hint.
        accessibilityContainer.setContentDescription(new StringBuilder().append(primaryDeviceStatus).append(" ").append(getString(R.string.accessibility_double_tap_to_toggle)).toString());
        TextView label = view.findViewById(R.id.title);
        TextView description = view.findViewById(R.id.donot_disturb_desc);

        LinearLayout primaryDeviceContainer = (LinearLayout) view.findViewById(R.id.layout_device_setting);
        // The inner layout's description joins the title, the description text and the status,
        // with decoded separators between them.
        primaryDeviceContainer.setContentDescription(new TextStringBuilder()
                .append(label.getText())
                .append(StringDecoder.replace("", 90))
                .append(description.getText())
                .append(StringDecoder.replace("", 81))
                .append(primaryDeviceStatus)
        );
    }

    public void showOnOffAlertDialog(ToggleButton toggle, boolean onOff, boolean isOn) {
        // Show alert dialog
        String message = onOff && isOn ? getString(R.string.app_setting_primaryDeviceTurningOn_text) : "";
        message = onOff && !isOn ? getString(R.string.app_setting_primaryDeviceTurningOff_text) : message;

        showBlockingMessage(new DialogClickListener() {

            @Override
            public void onButton1Click() {
                // Yes submits whatever state the toggle now shows.
                submitSettingsFromDialog(DeviceSettingActivity.this);
            }

            @Override
            public void onButton2Click() {
                // No reverts the toggle; userTouched is already false, so the change listener
                // returns at once.
                toggle.setChecked(!isOn);
                setPrimaryDeviceContentDescription(settingsView, getPrimaryDeviceToggle(DeviceSettingActivity.this).isChecked());
                // Writes a fixed value under a key built from a prefix plus a stored value, as the
                // submit path does with an empty value.
                SharedPreferences preferences = getSharedPreferences(StringDecoder.substring(-91, ""), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                String deviceIdentifier = StringDecoder
                        .substring(33, "") + preferences.getString(StringDecoder.substring(5, ""), "");

                editor.putString(deviceIdentifier, StringDecoder.substring(-64, "")).commit();
            }

        }, getString(R.string.app_appName_value), message,
                getString(R.string.app_global_yes_text),
                getString(R.string.app_global_no_text), null);
    }

    /**
     * Static helpers used by the dialog listener to reach this activity's toggle and submit path.
     */
    public static ToggleButton getPrimaryDeviceToggle(DeviceSettingActivity deviceSettingActivity) {
        return deviceSettingActivity.primaryDeviceToggle;
    }

    public static void submitSettingsFromDialog(DeviceSettingActivity deviceSettingActivity) {
        deviceSettingActivity.submitPrimaryDeviceSetting();
    }
}
