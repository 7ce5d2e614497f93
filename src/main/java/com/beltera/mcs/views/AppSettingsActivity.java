/*
 * Builds and runs the settings screen. On each resume it assembles a list of header, row and
 * separator items, each shown or hidden by SystemConfig feature flags, resource booleans, SDK mode
 * and card checks, and displays them through SettingsListAdapter. Each item added is also stored
 * in viewItemsByKey under a decoded key. When dynamic link groups arrive from the request started
 * in onCreate, DynamicLinkAdapter replaces the plain list and pulls those same items back by key
 * to lay out each group. Taps on any row go through itemClickListener to onRowClicked, which picks
 * the target screen by comparing the row title with localized strings.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.bronco.BroncoManager;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.multilingual.LanguagePreferenceActivity;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkUiHandler;
import com.beltera.mcs.views.multichannel.PersonalInfoScreen;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringHelper;

public class AppSettingsActivity extends BaseActivity {

    /**
     * Maps a decoded key to the list item built for it. buildSettingsItems, buildSdkModeItems and
     * addChangeLanguageItem fill it, and DynamicGroupItem reads it to place items inside dynamic
     * link groups. It is not cleared when the lists are rebuilt, so a key keeps pointing at an
     * item from an earlier build until the same key is put again.
     */
    private HashMap viewItemsByKey = new HashMap();

    private LinearLayout dynamicLinkSection;
    private ListView settingsList;

    /**
     * Groups returned by getDynamicLinksFromCache in loadDynamicLinks. While this is null or
     * empty, updateSettingsList shows the plain settings list; otherwise the list shows one row
     * per group.
     */
    private List dynamicLinkGroups;

    /**
     * Adapter built over dynamic link groups. loadDynamicLinks installs it on settingsList, while
     * buildSettingsItems only stores a new one here.
     */
    ListAdapter adapter;
    /**
     * Formatted title of the user-migration row, set only when that row is built. Both click
     * handlers compare titles against it; while it is null, equalsIgnoreCase(null) returns false,
     * so no row matches this branch.
     */
    String userMigrationTitle;

    /**
     * Attached to every settings row view, both in SettingsListAdapter and in
     * DynamicGroupItem.getViewForKey. It forwards to onRowClicked, which reads the item from the
     * view's tag.
     */
    View.OnClickListener itemClickListener;
    /**
     * Position-based click handler that forwards to onListItemClicked, which looks the item up in
     * listItems by the clicked position.
     */
    AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Ordered items of the plain list, replaced by a fresh list in each build method on resume.
     * SettingsListAdapter is given this same list, so adapter positions match listItems positions.
     */
    ArrayList listItems;

    /**
     * Both listeners are created in the constructor, so they exist before any row view is built
     * and wired to them.
     */
    public AppSettingsActivity() {
        this.itemClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                onRowClicked(v);
            }
        };
        this.onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClicked(parent, view, position, id);
            }
        };
    }

    /**
     * Callback passed to populateDynamicLinks in onCreate. The list is reloaded only when the
     * operation id matches a decoded key, the load succeeded and groups were returned. The groups
     * argument is only checked for null; loadDynamicLinks reads its own copy from the cache.
     */
    private void onDynamicLinksLoaded(String opId, List dynamicLinkGroups, boolean success) {
        int replace = StringDecoder.replace();
        if (opId.equalsIgnoreCase(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.replace("", 55) : "", 425)) && success && dynamicLinkGroups != null) {
            loadDynamicLinks();
        }
    }

    /**
     * Looks up the clicked entry by position in listItems. For entries flagged as list items, it
     * opens the screen whose localized title equals the row title, ignoring case; headers and
     * separators fall through without action. Unlike onRowClicked, it has no branch for the
     * change-language or delete-account rows.
     */
    private void onListItemClicked(AdapterView<?> parent, View view, int position,long id) {
        ListItem item = (ListItem) listItems.get(position);

        if(item.isListItem()) {
            SettingsRowItem settingsRowItem =  ((SettingsRowItem) listItems.get(position));

            String title =  settingsRowItem.getTitle();

            // Branches are tested in order, and the first title that matches wins; a title
            // matching none of them does nothing.
            if(title.equalsIgnoreCase(getString(R.string.menu_personal_info))){
                Intent personalInfoScreen = new Intent(AppSettingsActivity.this, PersonalInfoScreen.class);
                startActivity(personalInfoScreen);
            }else if(title.equalsIgnoreCase(getString(R.string.menu_set_passcode))){
                Intent passcodeActivity = new Intent(this, PasscodeActivity.class);
                int replace = StringDecoder.replace();
                // The passcode screen receives the integer 1 under a decoded extra key.
                passcodeActivity.putExtra(StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 76), 837), 1);
                startActivity(passcodeActivity);
            } else if(title.equalsIgnoreCase(biometricText)){
                Intent biometricPage = new Intent(this, FingerPrintSettingActivity.class);
                startActivity(biometricPage);

            } else if(title.equalsIgnoreCase(getString(R.string.menu_change_password))){
                Intent change_password = new Intent(this, ChangePassword.class);
                // Change password, device setting and location enrichment are launched through the
                // result wrapper, with request code 1020 for change password and 0 for the other
                // two. All other screens use plain startActivity.
                getStartActivityForResultWrapper().launch(change_password, 1020, this);
            }else if(title.equalsIgnoreCase(getString(R.string.menu_donot_disturb))){
                Intent donotDisturbActivity = new Intent(AppSettingsActivity.this, DonotDisturbActivity.class);
                startActivity(donotDisturbActivity);
            }else if(title.equalsIgnoreCase(userMigrationTitle)){
                Intent userMigrationSetup = new Intent(AppSettingsActivity.this, UserMigrationSetup.class);
                int replace = StringDecoder.replace();
                // The migration screen receives a boolean true under a decoded extra key.
                userMigrationSetup.putExtra(StringDecoder.replace(replace * 2 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(67, ""), 1029), true);
                AppSettingsActivity.this.startActivity(userMigrationSetup);
            }else if(title.equalsIgnoreCase(getString(R.string.menu_email_notifications))){
                Intent email_setting = new Intent(AppSettingsActivity.this, EmailNotificationSettings.class);
                startActivity(email_setting);
            } else if(title.equalsIgnoreCase(getString(R.string.menu_device_setting))){
                Intent device_setting = new Intent(AppSettingsActivity.this, DeviceSettingActivity.class);
                getStartActivityForResultWrapper().launch(device_setting, 0, this);
            }
            else if(title.equalsIgnoreCase(getString(R.string.settings_location_enrichment))){
                Intent locEnrichment = new Intent(AppSettingsActivity.this, LocationEnrichmentActivity.class);
                getStartActivityForResultWrapper().launch(locEnrichment, 0, this);
            }else if(title.equalsIgnoreCase(getString(R.string.transactions))){
                Intent transactionActivity = new Intent(AppSettingsActivity.this, TransactionActivity.class);
                startActivity(transactionActivity);
            }else if(title.equalsIgnoreCase(getString(R.string.menu_show_hide_cards))){
                Intent accountManagementActivity = new Intent(AppSettingsActivity.this, AccountManagement.class);
                startActivity(accountManagementActivity);
            }
        }
    }

    /**
     * Installs a fresh SettingsListAdapter over listItems only while no dynamic link groups are
     * loaded. Once groups exist, the adapter from loadDynamicLinks stays in place, and rebuilt
     * items reach the screen only through viewItemsByKey lookups when group rows are redrawn.
     */
    private void updateSettingsList() {
        if (dynamicLinkGroups == null || dynamicLinkGroups.isEmpty()) {
            AppSettingsActivity.SettingsListAdapter settingsAdapter = new AppSettingsActivity.SettingsListAdapter(this, listItems);
            settingsList.setAdapter(settingsAdapter);
            // Runs after setAdapter, so the height is computed for the adapter just installed.
            BaseActivity.setListViewHeightBasedOnChildren(settingsList);
        }
    }

    /**
     * Reports whether the stored passcode equals a decoded constant, ignoring case. It checks only
     * when biometrics are enabled. It returns false when biometrics are off, when there is no
     * cursor, or when the stored value is empty.
     */
    private boolean isPasscodeSet() {
        boolean bl = getCardAppBiometricManager().isBiometricEnabled();
        if (bl) {
            String passcode = null;
            Cursor cursor = this.getPasscodeQueryCursor();

            if (cursor != null) {
                // Every row is read and each one overwrites passcode, so with several rows only
                // the last counts; with no rows, passcode stays null and the method returns false.
                while (cursor.moveToNext()) {
                    int replace = StringDecoder.replace();
                    passcode = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(replace * 4 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(116, ""), -81)));
                }
            }
            // The cursor is closed before the comparison, so it is released whether or not a
            // passcode was found.
            if (cursor != null) {
                cursor.close();
            }

            if (!TextUtils.isEmpty(passcode)) {
                int replace = StringDecoder.replace();
                return StringDecoder.replace(replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 75), 6).equalsIgnoreCase(passcode);
            }
            return false;
        }
        return false;
    }

    /**
     * Reads the dynamic link groups for the current subscriber from the cache, using two decoded
     * keys and the subscriber credentials from MCSUserModel, and stores them in dynamicLinkGroups.
     * Only a non-empty result switches settingsList to a DynamicLinkAdapter. A null or empty
     * result leaves the current adapter, and the next updateSettingsList call then installs the
     * plain list.
     */
    private void loadDynamicLinks() {
        int replace = StringDecoder.replace();
        String string = StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.replace("", 15), 3025);
        int replace2 = StringDecoder.replace();
        String string2 = StringDecoder.replace(replace2 * 5 % replace2 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(81, "") : "", 387);
        MCSUserModel userModel = MCSUserModel.getSharedInstance(this);
        // Identifies the subscriber whose cached links are read.
        String uuid = userModel.getUniqueSubscriberCredentials();

        dynamicLinkGroups = getDynamicLinksFromCache(string, string2, uuid);

        if (dynamicLinkGroups != null && !dynamicLinkGroups.isEmpty()){
            DynamicLinkAdapter dynamicLinkAdapter = new DynamicLinkAdapter(this, dynamicLinkGroups);
            adapter = dynamicLinkAdapter;
            settingsList.setAdapter(adapter);
            BaseActivity.setListViewHeightBasedOnChildren(settingsList);
        }
    }

    /**
     * Builds the reduced list used in SDK mode, with no headers, separators, security rows or
     * language row. Device setting is always added. Personal info and show/hide cards depend on
     * feature flags. Email notifications and location enrichment also require isAllElanCard to be
     * false. Example: with every flag on and isAllElanCard true, the list is personal info, device
     * setting and show/hide cards.
     */
    private void buildSdkModeItems() {
        // A new list each time: this runs on every resume, and adding to the old list would
        // duplicate rows.
        listItems = new ArrayList();
        String title = getResources().getString(R.string.menu_personal_info);
        // The item is created before the flag check, but it is added and registered only when the
        // flag is enabled.
        SettingsRowItem menuItem = new SettingsRowItem(title, this);

        Context fContext = getApplicationContext();
        SystemConfig fSystemConfig = SystemConfig.getSharedInstance(fContext);
        int replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (fSystemConfig
                .isFeatureEnable(
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1653, replace * 2 % replace == 0 ? "" : StringDecoder.replace("", 65)))) {
            listItems.add(menuItem);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(7, replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 98)), menuItem);
        }

        title = getResources().getString(R.string.menu_device_setting);
        menuItem = new SettingsRowItem(title, this);
        listItems.add(menuItem);
        replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-73, replace * 2 % replace == 0 ? "" : StringDecoder.replace("", 121)), menuItem);

        BroncoManager broncoInstance = BroncoManager.getInstance();
        boolean isAllElanCard = broncoInstance.isAllElanCard(getApplicationContext());
        // Email notifications are considered only when isAllElanCard is false, and then only if
        // their feature flag is enabled.
        if (!isAllElanCard) {
            Context fContext2 = getApplicationContext();

            SystemConfig fSystemConfig2 = SystemConfig.getSharedInstance(fContext2);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String featureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-118, replace * 3 % replace != 0 ? StringDecoder.replace("", 13) : "");
            if (fSystemConfig2
                    .isFeatureEnable(featureKey)) {
                String fString2 = getResources().getString(R.string.menu_email_notifications);
                menuItem = new SettingsRowItem(fString2, this);
                listItems.add(menuItem);
                replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-21, replace * 3 % replace == 0 ? "" : StringDecoder.replace("", 59)), menuItem);
            }
        }

        Context fContext3 = getApplicationContext();
        SystemConfig fSystemConfig3 = SystemConfig.getSharedInstance(fContext3);
        replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        boolean featureEnabled = fSystemConfig3.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, replace * 2 % replace == 0 ? "" : StringDecoder.replace("", 25)));
        // Show/hide cards depends only on its feature flag, with no card check.
        if (featureEnabled) {

            String fString3 = getResources().getString(R.string.menu_show_hide_cards);
            menuItem = new SettingsRowItem(fString3, this);
            listItems.add(menuItem);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, replace * 4 % replace != 0 ? StringDecoder.replace("", 49) : ""), menuItem);

        }

        if (!BroncoManager.getInstance().isAllElanCard(getApplicationContext())) {
            String fString4 = getResources().getString(R.string.settings_location_enrichment);
            // Created before the flag check; added and registered only when the
            // location-enrichment flag is enabled.
            menuItem = new SettingsRowItem(fString4, this);
            Context fContext4 = getApplicationContext();
            SystemConfig fSystemConfig4 = SystemConfig.getSharedInstance(fContext4);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String featureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2915, replace * 3 % replace != 0 ? StringDecoder.replace("", 54) : "");
            boolean canEnrich = fSystemConfig4.isFeatureEnable(featureKey);
            if (canEnrich) {
                listItems.add(menuItem);
                replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(141, replace * 3 % replace != 0 ? StringDecoder.replace("", 26) : ""), menuItem);
            }
        }
        // Shows the new items unless dynamic link groups are already loaded.
        updateSettingsList();
    }

    @Override
    public void buildUserInterface() {
        int replace = StringDecoder.replace();
        // The inflater is obtained from a system service named by a decoded string.
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace(replace * 3 % replace == 0 ? "" : StringDecoder.replace("", 11), 94));
        View view = inflater.inflate(R.layout.layout_settings, null);
        setMainContent(view);

        setTitleBar(true, true, true, getString(R.string.menu_settings));

        replace = StringDecoder.replace();
        StringDecoder.replace(replace * 5 % replace != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(13, "") : "", 30);
        // Joins a decoded prefix with the localized settings title.
        StringBuilder fBuilder = new StringBuilder();
        replace = StringDecoder.replace();
        String fString = StringDecoder.replace(replace * 3 % replace != 0 ? StringDecoder.replace("", 34) : "", 3);
        fBuilder.append(fString);
        fString = getString(R.string.menu_settings);
        fBuilder.append(fString);

        dynamicLinkSection = (LinearLayout) findViewById(R.id.dynamic_link_section);
        settingsList = (ListView) findViewById(R.id.settings_list);
        settingsList.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ImageView icon_left = (ImageView) findViewById(R.id.titlebar_icon_left);
        ImageView icon = (ImageView) findViewById(R.id.image_main_top_bar_right_button);
        icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        icon.setFocusable(false);
        // Screen readers reach the left icon after the title text.
        icon_left.setAccessibilityTraversalAfter(R.id.titlebar_text);
    }

    @Override
    public void requestData() {}

    @Override
    public void onData(Map<String, Object> extrasMap) {
        String opId = getOpId(extrasMap);
        int replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if(opId.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, replace * 5 % replace == 0 ? "" : StringDecoder.replace("", 115)))) {
            callRequiredApisOnAppResumeFromBackground(false);
        }
        super.onData(extrasMap);
    }


    /**
     * Returns true only for the passcode title, and only when the decoded passcode feature flag is
     * enabled. Any other title, or the passcode title with the flag off, gives false.
     * buildSettingsItems calls it twice: once to decide the security section and once for the
     * passcode row.
     */
    public boolean isFeatureToBeAdded(String string) {
        if (string.equalsIgnoreCase(getString(R.string.menu_set_passcode))) {
            Context context = getApplicationContext();
            SystemConfig systemConfig = SystemConfig.getSharedInstance(context);
            int replace = StringDecoder.replace();
            if (systemConfig.isFeatureEnable(StringDecoder.replace(replace * 5 % replace == 0 ? "" : StringDecoder.replace("", 84), 32))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Starts the dynamic link request once per creation, with a decoded operation key and an
        // empty second argument; the result arrives in onDynamicLinksLoaded. The settings rows
        // themselves are built later, in onResume.
        super.onCreate(bundle);
        int replace = StringDecoder.replace();
        String operationKey = StringDecoder.replace(replace * 2 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(24, ""), 3);

        this.populateDynamicLinks(this, operationKey, "", (opId, result, success) -> AppSettingsActivity.this.onDynamicLinksLoaded(opId, result, success));
    }

    @Override
    public void onResume() {
        // The whole item list is rebuilt on every resume, so changes made on other screens show up
        // on return; a user who completes migration, for example, no longer gets the migration
        // row.
        super.onResume();
        if (OnDotAppUtils.isSDKMode()) {
            buildSdkModeItems();
        } else {
            buildSettingsItems();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Asks for focus on the title bar after the activity finishes resuming, passing 1000L to
        // requestTitleBarFocus.
        this.requestTitleBarFocus(1000L);
    }

    /**
     * Appends the change-language row and registers it under a decoded key only when asked to;
     * with false, listItems is left unchanged. It must run after listItems has been replaced by
     * the current build, or the row lands in the old list.
     */
    private void addChangeLanguageItem(boolean addChangeLanguageOption) {
        if (!addChangeLanguageOption) {
            return;
        }

        String fString = getResources().getString(R.string.menu_change_language);
        SettingsRowItem menuItem = new SettingsRowItem(fString, this);
        listItems.add(menuItem);
        int replace = StringDecoder.replace();
        final String key = StringDecoder.replace(replace * 4 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(65, ""), -68);
        viewItemsByKey.put(key, menuItem);
    }

    @Override
    public void cleanUpObject() {
        // After base cleanup, clears the settings listener held by the DynamicLinkManager
        // singleton, so none remains once this screen is cleaned up.
        super.cleanUpObject();
        DynamicLinkManager.getInstance().clearSettingsListener();
    }

    /**
     * Builds the full list in a fixed order: a general header, then feature-gated general rows,
     * then optionally a separator and security header followed by passcode, change-password and
     * biometric rows, and finally a closing separator. Each added item is also registered in
     * viewItemsByKey under its decoded key. It ends with updateSettingsList, so the plain list is
     * redrawn only while no dynamic link groups are loaded.
     */
    private void buildSettingsItems() {
        listItems = new ArrayList();

        String fString = getString(R.string.menu_title_general);
        // The general header is always first and is always registered.
        BaseListItem menuItem = new HeaderItem(fString, this);
        listItems.add(menuItem);
        int replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, replace * 2 % replace != 0 ? StringDecoder.replace("", 24) : ""), menuItem);

        fString = getResources().getString(R.string.menu_personal_info);
        menuItem = new SettingsRowItem(fString, this);
        // Personal info checks one feature key for companion-app builds and another for other
        // builds, chosen by the resource boolean. In both cases the row is registered under the
        // same decoded key.
        Resources fResources = getResources();
        int companionAppResId = R.bool.app_isCompanionApp_enabled;
        boolean isCompanionApp = fResources.getBoolean(companionAppResId);

        if (isCompanionApp) {
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String featureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(189, replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 93));
            Context fContext2 = getApplicationContext();
            SystemConfig fSystemConfig2 = SystemConfig.getSharedInstance(fContext2);
            boolean enablePersonalInformation = fSystemConfig2.isFeatureEnable(featureKey);
            if (enablePersonalInformation) {
                listItems.add(menuItem);
                replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, replace * 4 % replace != 0 ? StringDecoder.replace("", 85) : ""), menuItem);
            }
        } else {
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String featureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(122, replace * 4 % replace != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(46, "") : "");
            Context fContext2 = getApplicationContext();
            SystemConfig fSystemConfig2 = SystemConfig.getSharedInstance(fContext2);
            boolean enablePersonalInformation = fSystemConfig2.isFeatureEnable(featureKey);
            if (enablePersonalInformation) {

                listItems.add(menuItem);
                replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, replace * 4 % replace != 0 ? StringDecoder.replace("", 85) : ""), menuItem);
            }

        }

        // Device setting is added in every build, with no flag check.
        String fString2 = getResources().getString(R.string.menu_device_setting);
        menuItem = new SettingsRowItem(fString2, this);
        listItems.add(menuItem);
        replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();

        viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(133, replace * 3 % replace != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, "") : ""), menuItem);

        SystemConfig fSystemConfig3 = SystemConfig.getSharedInstance(getApplicationContext());
        replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();

        String fKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, replace * 3 % replace != 0 ? StringDecoder.replace("", 52) : "");
        if (fSystemConfig3.isFeatureEnable(fKey)) {
            String fString4 = getResources().getString(R.string.menu_donot_disturb);
            menuItem = new SettingsRowItem(fString4, this);
            listItems.add(menuItem);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, replace * 3 % replace != 0 ? StringDecoder.replace("", 11) : ""), menuItem);
        }

        // User migration requires migration to be enabled, a non-empty processor name and a user
        // not yet migrated. The title is the localized format string filled with the processor
        // name, and the same text is kept in userMigrationTitle for the click handlers.
        if (isUserMigrationEnabled() && !StringHelper.isNullOrEmpty(getProcessorName()) && !MCSUserModel.getSharedInstance(this).isUserMigrated()) {
            fString2 = getResources().getString(R.string.menu_user_migration);
            userMigrationTitle = String.format(fString2, getProcessorName());
            menuItem = new SettingsRowItem(userMigrationTitle, this);
            listItems.add(menuItem);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();

            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1311, replace * 4 % replace != 0 ? StringDecoder.replace("", 25) : ""), menuItem);
        }

        Context fContext5 = getApplicationContext();
        SystemConfig systemConfig2 = SystemConfig.getSharedInstance(fContext5);
        replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        final String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(23, replace * 5 % replace != 0 ? StringDecoder.replace("", 44) : "");
        boolean enableEmailNotification = systemConfig2.isFeatureEnable(key);
        // Email notifications need both their feature flag and isAllElanCard returning false.
        if (enableEmailNotification && !BroncoManager.getInstance().isAllElanCard(getApplicationContext())) {

            String fString3 = getResources().getString(R.string.menu_email_notifications);
            menuItem = new SettingsRowItem(fString3, this);
            listItems.add(menuItem);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();

            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(179, replace * 3 % replace != 0 ? StringDecoder.replace("", 51) : ""), menuItem);
        }

        // Location enrichment follows the same card check as email notifications, then its own
        // feature flag.
        if (!BroncoManager.getInstance().isAllElanCard(getApplicationContext())) {
            String fString4 = getResources().getString(R.string.settings_location_enrichment);
            menuItem = new SettingsRowItem(fString4, this);
            Context fContext4 = getApplicationContext();
            SystemConfig fSystemConfig4 = SystemConfig.getSharedInstance(fContext4);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String featureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(475, replace * 4 % replace != 0 ? StringDecoder.replace("", 30) : "");
            boolean canEnrich = fSystemConfig4.isFeatureEnable(featureKey);
            if (canEnrich) {

                listItems.add(menuItem);
                replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(46, replace * 4 % replace != 0 ? StringDecoder.replace("", 124) : ""), menuItem);
            }
        }

        // Add the change language option.
        LanguageHelper mLanguageHelper = LanguageHelper.getLanguageHelper();
        // The change-language row is added only when isEnabledInMconsole on LanguageHelper returns
        // true.
        boolean isUserLanguagePreferenceEnabled = mLanguageHelper.isEnabledInMconsole(this);
        addChangeLanguageItem(isUserLanguagePreferenceEnabled);

        Context context = getApplicationContext();
        SystemConfig systemConfig = SystemConfig.getSharedInstance(context);
        replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        final String deleteFeatureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(114, replace * 5 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, ""));
        boolean enableDeleteAccountOption = systemConfig.isFeatureEnable(deleteFeatureKey);

        // Delete account is added only when its feature flag is enabled; only onRowClicked handles
        // taps on it.
        if (enableDeleteAccountOption) {
            String deleteAccountOption = getResources().getString(R.string.delete_account);
            menuItem = new SettingsRowItem(deleteAccountOption, this);
            listItems.add(menuItem);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(943, replace * 3 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, "")), menuItem);
        }

        // The security header is created and registered here in every case, but it is added to
        // listItems only if showSecurityHeader turns out true below.
        menuItem = new HeaderItem(getString(R.string.menu_title_security), this);
        replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, replace * 5 % replace == 0 ? "" : StringDecoder.replace("", 79)), menuItem);

        // Starts as true when the passcode row would be shown, and is forced true when the build
        // is neither a companion app nor direct-login. Example: a companion app with the passcode
        // flag off gives false; both resource booleans false gives true, whatever the passcode
        // check says.
        boolean showSecuritySection = isFeatureToBeAdded(getResources().getString(R.string.menu_set_passcode)) && canShowPasscodePage();
        if (!getResources().getBoolean(R.bool.app_isCompanionApp_enabled) && !getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
            showSecuritySection = true;
        }

        Context fContext = getApplicationContext();
        SystemConfig systemConfigFp = SystemConfig.getSharedInstance(fContext);

        replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        final String biometricFeatureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, replace * 3 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(97, ""));
        // The header shows if the security section is on, or if the biometric flag is on outside
        // SDK mode and the device reports biometrics available.
        boolean showSecurityHeader = ((systemConfigFp.isFeatureEnable(biometricFeatureKey) && !OnDotAppUtils.isSDKMode()) && getCardAppBiometricManager().isBiometricAvailable()) || showSecuritySection;

        if (showSecurityHeader) {

            // A separator goes in before the header to set the security block apart from the
            // general rows.
            SeparatorItem sep = new SeparatorItem(this);
            listItems.add(sep);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(141, replace * 5 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(116, "")), sep);
            listItems.add(menuItem);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, replace * 3 % replace != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(121, "") : ""), menuItem);
        }

        // The biometric row is decided in three cases. When the passcode row is shown, it needs
        // appForLowerVersionServer, non-SDK mode and a stored passcode equal to the decoded
        // constant. Without a passcode row, it is hidden when appForLowerVersionServer is set.
        // Otherwise it depends on its flag, non-SDK mode and the device reporting biometrics
        // available.
        boolean showBiometricItem;
        if (isFeatureToBeAdded(getResources().getString(R.string.menu_set_passcode)) && canShowPasscodePage()) {
            fString2 = getResources().getString(R.string.menu_set_passcode);
            SettingsRowItem settingsPasscode = new SettingsRowItem(fString2, this);

            listItems.add(settingsPasscode);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(88, replace * 3 % replace != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(78, "") : ""), settingsPasscode);
            showBiometricItem = appForLowerVersionServer && !OnDotAppUtils.isSDKMode() && isPasscodeSet();
        } else if (appForLowerVersionServer) {
            showBiometricItem = false;
        } else {
            Context fContext3 = getApplicationContext();
            SystemConfig fSystemConfig5 = SystemConfig.getSharedInstance(fContext3);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();

            String featureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(121, replace * 4 % replace == 0 ? "" : StringDecoder.replace("", 52));
            boolean haveFp = fSystemConfig5.isFeatureEnable(featureKey);
            showBiometricItem = haveFp && !OnDotAppUtils.isSDKMode() && getCardAppBiometricManager().isBiometricAvailable();
        }
        // Change password uses the same resource check that forces the security section on, so
        // whenever this row is added, the security header above it is shown too.
        if (!getResources().getBoolean(R.bool.app_isCompanionApp_enabled) && !getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
            String fString5 = getResources().getString(R.string.menu_change_password);
            menuItem = new SettingsRowItem(fString5, this);
            listItems.add(menuItem);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, replace * 4 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(31, "")), menuItem);
        }

        if (showBiometricItem) {

            // biometricText is also the string both click handlers compare against for the
            // biometric screen.
            fString2 = biometricText;

            SettingsRowItem settingsPasscode = new SettingsRowItem(fString2, this);
            listItems.add(settingsPasscode);
            replace = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            viewItemsByKey.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(59, replace * 2 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(47, "")), settingsPasscode);
        }

        // An adapter over the current groups is stored in adapter; it is installed on the list
        // only by loadDynamicLinks.
        DynamicLinkAdapter dlAdapter = new DynamicLinkAdapter(this, dynamicLinkGroups);
        adapter = dlAdapter;
        // A closing separator always ends the list.
        listItems.add(new SeparatorItem(this));
        setListViewHeightBasedOnChildren(settingsList);
        updateSettingsList();
    }

    /**
     * Handles taps from every row view wired to itemClickListener. The view's tag holds the
     * BaseListItem set by SettingsListAdapter or getViewForKey; untagged views and other tag types
     * are ignored. The title is compared, ignoring case, with each localized menu string in turn,
     * and the first match opens its screen; a title matching none does nothing.
     */
    private void onRowClicked(View row) {
        Object tagObj = row.getTag();
        if (tagObj instanceof BaseListItem) {
            BaseListItem item = (BaseListItem) tagObj;
            String title = item.getTitle();

            if(title.equalsIgnoreCase(getString(R.string.menu_personal_info))){
                Intent personalInfoScreen = new Intent(AppSettingsActivity.this, PersonalInfoScreen.class);
                startActivity(personalInfoScreen);
            }else if(title.equalsIgnoreCase(getString(R.string.menu_set_passcode))){
                Intent passcodeActivity = new Intent(this, PasscodeActivity.class);
                int replace = StringDecoder.replace();
                // The passcode screen receives the integer 1 under a decoded extra key.
                passcodeActivity.putExtra(StringDecoder.replace(replace * 4 % replace != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19, "") : "", 969), 1);
                startActivity(passcodeActivity);
            } else if(title.equalsIgnoreCase(biometricText)){
                Intent biometricPage = new Intent(this, FingerPrintSettingActivity.class);
                startActivity(biometricPage);
            } else if(title.equalsIgnoreCase(getString(R.string.menu_change_password))){
                Intent change_password = new Intent(this, ChangePassword.class);
                getStartActivityForResultWrapper().launch(change_password, 1020, this);
            } else if(title.equalsIgnoreCase(getString(R.string.menu_change_language))){
                // Only this handler opens the language screen and, further down, the account
                // deletion screen.
                Intent change_language = new Intent(this, LanguagePreferenceActivity.class);
                startActivity(change_language);
            }else if(title.equalsIgnoreCase(getString(R.string.menu_donot_disturb))){
                Intent donotDisturbActivity = new Intent(AppSettingsActivity.this, DonotDisturbActivity.class);
                startActivity(donotDisturbActivity);
            }else if(title.equalsIgnoreCase(userMigrationTitle)){
                Intent userMigrationSetup = new Intent(AppSettingsActivity.this, UserMigrationSetup.class);
                int replace = StringDecoder.replace();
                // The migration screen receives a boolean true under a decoded extra key.
                userMigrationSetup.putExtra(StringDecoder.replace(replace * 5 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, ""), -99), true);
                AppSettingsActivity.this.startActivity(userMigrationSetup);
            }else if(title.equalsIgnoreCase(getString(R.string.menu_email_notifications))){
                Intent email_setting = new Intent(AppSettingsActivity.this, EmailNotificationSettings.class);
                startActivity(email_setting);
            } else if(title.equalsIgnoreCase(getString(R.string.menu_device_setting))){
                Intent device_setting = new Intent(AppSettingsActivity.this, DeviceSettingActivity.class);
                getStartActivityForResultWrapper().launch(device_setting, 0, this);
            }
            else if(title.equalsIgnoreCase(getString(R.string.settings_location_enrichment))){
                Intent locEnrichment = new Intent(AppSettingsActivity.this, LocationEnrichmentActivity.class);
                getStartActivityForResultWrapper().launch(locEnrichment, 0, this);
            }else if(title.equalsIgnoreCase(getString(R.string.transactions))){
                Intent transactionActivity = new Intent(AppSettingsActivity.this, TransactionActivity.class);
                startActivity(transactionActivity);
            }else if(title.equalsIgnoreCase(getString(R.string.menu_show_hide_cards))){
                Intent accountManagementActivity = new Intent(AppSettingsActivity.this, AccountManagement.class);
                startActivity(accountManagementActivity);
            } else if(title.equalsIgnoreCase(getString(R.string.delete_account))){
                Intent accountDeletionActivity = new Intent(AppSettingsActivity.this, AccountDeletionActivity.class);
                startActivity(accountDeletionActivity);
            }
        }
    }

    /**
     * Shows a group of dynamic links.
     */
    public class DynamicGroupItem extends BaseActivity.BaseListItem {

        /**
         * Context used to create the group's container and its separator view.
         */
        private Context groupContext;
        DynamicLinkPageGroup pageGroup;

        /**
         * Passes an empty title to the base item and sets the list-item flag.
         */
        public DynamicGroupItem(DynamicLinkPageGroup pageGroup, Context context) {
            super("", context);
            this.groupContext = context;
            this.pageGroup = pageGroup;
            this.listItem = true;
        }

        @Override
        public View getView() {
            // A new container is built on every call; nothing is cached between calls.
            return this.buildGroupView(pageGroup);
        }

        /**
         * Returns a vertical, full-width container. A group flagged dynamic is handed whole to
         * DynamicLinkUiHandler. Otherwise, for a group with links, the container gets the group
         * title view if its key is registered, then each link in order: dynamic links through the
         * handler, others by display key from viewItemsByKey, skipping keys with no item. A
         * trailing separator follows outside SDK mode. A non-dynamic group with null or empty
         * links yields an empty container.
         */
        private View buildGroupView(DynamicLinkPageGroup group) {
            LinearLayout groupLayout = new LinearLayout(groupContext);
            LinearLayout.LayoutParams params = null;

            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            groupLayout.setOrientation(LinearLayout.VERTICAL);
            groupLayout.setLayoutParams(params);
            if (group.isDynamic()) {
                DynamicLinkUiHandler.getInstance().addDynamicGroupViewToViewPosition(groupContext, 0, true, true, groupLayout, group, dynamicLinkListener);
            } else {
                if (group.getDynamicLinks() != null && !group.getDynamicLinks().isEmpty()) {
                    if (viewItemsByKey.containsKey(group.getGroupKey())) {
                        View groupTitleView = getViewForKey(group.getGroupKey());
                        if (groupTitleView != null) {
                            // Clearing happens after getViewForKey has attached itemClickListener,
                            // so the title ends up with no click or long-click handling and acts
                            // only as a label.
                            groupTitleView.setOnClickListener(null);
                            groupTitleView.setOnLongClickListener(null);
                            groupTitleView.setLongClickable(false);
                            // Each time an accessibility event is populated for the title view, it
                            // is set not clickable again.
                            ViewCompat.setAccessibilityDelegate(groupTitleView, new AccessibilityDelegateCompat() {
                                @Override
                                public void onPopulateAccessibilityEvent(View v, AccessibilityEvent event) {
                                    v.setClickable(false);
                                }
                            });
                            groupLayout.addView(groupTitleView);
                        }
                    }

                    View dlView;
                    for (DynamicLink dl : group.getDynamicLinks()) {
                        if (dl.isDynamic()) {
                            // Dynamic links are added through the handler together with
                            // dynamicLinkListener.
                            DynamicLinkUiHandler.getInstance().addDynamicLinkViewToViewPosition(groupContext, 0, groupLayout, dl, dynamicLinkListener);
                        } else {
                            dlView = getViewForKey(dl.getLinkDisplayKey());
                            if (dlView != null) {
                                groupLayout.addView(dlView);
                            }
                        }
                    }
                    // The trailing separator is made inert and hidden from accessibility, so it is
                    // neither tapped nor read.
                    if (!OnDotAppUtils.isSDKMode()) {
                        SeparatorItem sep = new SeparatorItem(groupContext);
                        View sepView = sep.getView();
                        groupLayout.addView(sepView);
                        sepView.setOnClickListener(null);
                        sepView.setOnLongClickListener(null);
                        sepView.setLongClickable(false);
                        sepView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                }
            }
            return groupLayout;
        }

        /**
         * Returns a fresh view for the item registered under the key, or null when none is
         * registered. Every value put in the map is a BaseListItem subclass, so the cast holds.
         * The tag lets onRowClicked read the item's title. The view is detached from any earlier
         * parent so it can join the new container, and itemClickListener is attached.
         */
        private View getViewForKey(String list_Key) {
            View itemView = null;
            if (viewItemsByKey.containsKey(list_Key)) {
                BaseListItem listItem = (BaseListItem) viewItemsByKey.get(list_Key);
                itemView = listItem.getView();
                itemView.setTag(listItem);
                if (itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) itemView.getParent()).removeView(itemView);
                }
                itemView.setOnClickListener(itemClickListener);
            }
            return itemView;
        }
    }

    /**
     * Renders the list item for settings menu.
     */
    public class SettingsListAdapter extends BaseAdapter {
        Context context;
        List items;

        public SettingsListAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // One row per entry in items, headers and separators included.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are not exposed by position; each row view carries its item in its tag
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused: each branch builds a new view from the item, and only a
            // null entry returns convertView unchanged. Headers are made inert and non-clickable
            // for accessibility, and separators inert and hidden from accessibility. Any other
            // entry is treated as a SettingsRowItem, tagged with the item and wired to
            // itemClickListener.
            ListItem item = (ListItem) items.get(position);

            View itemView = convertView;
            if (null != item) {
                if (item.isHeader()) {
                    HeaderItem header = (HeaderItem) item;
                    itemView = header.getView();
                    itemView.setOnClickListener(null);
                    itemView.setOnLongClickListener(null);
                    itemView.setLongClickable(false);
                    ViewCompat.setAccessibilityDelegate(itemView, new AccessibilityDelegateCompat() {
                        @Override
                        public void onPopulateAccessibilityEvent(View v, AccessibilityEvent event) {
                            v.setClickable(false);
                        }
                    });
                } else if (item.showSeparator()) {
                    SeparatorItem separator = (SeparatorItem) item;
                    itemView = separator.getView();
                    itemView.setOnClickListener(null);
                    itemView.setOnLongClickListener(null);
                    itemView.setLongClickable(false);
                    itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    SettingsRowItem settingsItem = (SettingsRowItem) item;
                    itemView = settingsItem.getView();
                    itemView.setTag(settingsItem);
                    itemView.setOnClickListener(itemClickListener);
                }
            }

            return itemView;
        }

    }

    /**
     * Renders each item for setting menu.
     */
    public class SettingsRowItem extends BaseActivity.BaseListItem {

        public SettingsRowItem(String title, Context context) {
            super(title, context);
            // Sets the list-item flag that onListItemClicked checks before acting on a position.
            this.listItem = true;
        }

        @Override
        public View getView() {
            // Inflates a new row with no parent on every call. It sets the title text, plus a
            // content description made of the title, a space and the localized link word.
            View view = null;
            TextView title = null;

            int replace = StringDecoder.replace();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace(replace * 2 % replace != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "") : "", 74));
            view = inflater.inflate(R.layout.row_app_settings_item_list, null);
            title = (TextView) view.findViewById(R.id.title);
            title.setContentDescription(getTitle() + " " + context.getResources().getString(R.string.link));
            title.setText(getTitle());

            return view;
        }
    }

    /**
     * Renders each header item for settings menu.
     */
    public class HeaderItem extends BaseActivity.BaseListItem {

        public HeaderItem(String title, Context context) {
            super(title, context);
            // Sets the header flag, which SettingsListAdapter checks before any other flag.
            this.header = true;
        }

        @Override
        public View getView() {
            // Returns the title TextView found in the inflated layout, not the layout root.
            TextView dateHeader = null;
            int replace = StringDecoder.replace();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace(replace * 4 % replace != 0 ? StringDecoder.replace("", 41) : "", 5));
            View view = inflater.inflate(R.layout.textview_list_header, null);
            dateHeader = (TextView) view.findViewById(R.id.title);

            dateHeader.setText(getTitle());
            return dateHeader;
        }
    }

    /**
     * Shows each item separator.
     */
    public class SeparatorItem extends BaseActivity.BaseListItem {

        public SeparatorItem(Context context) {
            super(context);
            // Sets the separator flag, which SettingsListAdapter checks after the header flag.
            this.showSeparatorFlag = true;
        }

        @Override
        public View getView() {
            // Inflates a new separator view on every call, from a decoded service name.
            int replace = StringDecoder.replace();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace(replace * 3 % replace == 0 ? "" : StringDecoder.replace("", 94), 132));
            return inflater.inflate(R.layout.separator_list_views, null);
        }
    }

    /**
     * Adapter for dynamic link groups.
     */
    public class DynamicLinkAdapter extends BaseAdapter {
        Context context;
        List groups;

        public DynamicLinkAdapter(Context context, List groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public int getCount() {
            // One row per group; loadDynamicLinks installs this adapter only with a non-empty
            // list.
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Wraps the group in a new DynamicGroupItem on each call and returns its freshly built
            // view; convertView is not reused.
            DynamicLinkPageGroup group = (DynamicLinkPageGroup) groups.get(position);
            DynamicGroupItem groupItem = new DynamicGroupItem(group, this.context);
            return groupItem.getView();
        }
    }

}
