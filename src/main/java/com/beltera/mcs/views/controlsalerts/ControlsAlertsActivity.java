/*
 * Shows and edits the alert and control preferences of one card. buildUserInterface reads the card
 * from the launch extras, loads the asset list for its group and sets up a two-page pager. Rows
 * loaded from CardsProvider are turned into ControlAlertData in onLoadFinished, and
 * updatePreferencesUI then decides which tabs exist from capability bitmaps checked against the
 * asset list. The fragments report back through ControlAlertCallback and the public setters. Row
 * clicks open detail screens for result, a changed preference is sent through CardsViewController,
 * and replies arrive in onData. updatePreferencesUI needs tabLayout and pagerAdapter from
 * setupViewPager, and onRowClicked needs a loaded row.
 */
package com.beltera.mcs.views.controlsalerts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.LocationAlertActivity;
import com.beltera.mcs.views.MerchantAlertActivity;
import com.beltera.mcs.views.ThresholdAlertActivity;
import com.beltera.mcs.views.TransactionAlertActivity;
import com.beltera.mcs.views.additionalalerts.AdditionalAlertsActivity;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertBitmap;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertDynamicAttributeValue;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertTab;
import com.beltera.mcs.widgets.MCSCustomDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Hosts the pages and receives their callbacks: preference changes, row clicks and the alert
 * toggles that feed the "no alerts selected" check.
 */
public class ControlsAlertsActivity extends BaseActivity implements ControlsAlertsFragment.ControlAlertCallback {

    /**
     * Request code for every detail screen launched here; onReceiveActivityResult refreshes data
     * only for this code.
     */
    public static final int REQUEST_PREFERCE_POLICIES = 301;
    public static final int RESULT_PREFERENCE_OK = 111;

    // Columns queried from the cards provider
    private static final String[] cardProjection = {
            StringDecoder.substring(55, ""),
            StringDecoder.substring(-88, ""),
            StringDecoder.substring(-10, ""),
            StringDecoder.substring(5, ""),
            StringDecoder.substring(46, ""),
            StringDecoder.substring(-41, ""),
            StringDecoder.substring(6, ""),
            StringDecoder.substring(45, ""),
            StringDecoder.substring(63, ""),
            StringDecoder.substring(3, ""),
            StringDecoder.substring(66, ""),
            StringDecoder.substring(118, ""),
            StringDecoder.substring(-57, ""),
            StringDecoder.substring(3, ""),
            StringDecoder.substring(5, ""),
            StringDecoder.substring(32, ""),
            StringDecoder.substring(-82, ""),
            StringDecoder.substring(1215, ""),
            StringDecoder.substring(4, ""),
            StringDecoder.substring(4, ""),
            StringDecoder.substring(-54, ""),
            StringDecoder.substring(43, ""),
            StringDecoder.substring(-34, ""),
            StringDecoder.substring(5, ""),
            StringDecoder.substring(12, ""),
            StringDecoder.substring(3, ""),
            StringDecoder.substring(-11, ""),
            StringDecoder.substring(165, ""),
            StringDecoder.substring(5, ""),
            StringDecoder.substring(67, ""),
    };

    /**
     * Created in setupViewPager; it stays null until then, and isNoAlertTabSelected checks for
     * that.
     */
    private TabLayout tabLayout;
    /**
     * Filled from the launch extras first, then replaced by a new instance for every loaded cursor
     * row, so putCardExtras always sends the latest loaded values.
     */
    private CardSummary cardSummary;
    /**
     * Read from the launch intent; the loader selection, the pager adapter and every outgoing
     * request use it.
     */
    private String cardId;
    /**
     * Taken from the launch extras, or the app default group id, and overwritten by each loaded
     * row.
     */
    private String groupId;
    private ViewPager2 viewPager;
    private TextView cardNumberText;
    /**
     * All four flags start true, so noAlertsEnabled stays false until the fragments clear all four
     * through the setters.
     */
    private boolean locationAlertEnabled = true;
    private boolean merchantAlertEnabled = true;
    private boolean transactionAlertEnabled = true;
    private boolean thresholdAlertEnabled = true;
    /**
     * Null until a fragment calls setSelectedAlertType; noAlertsEnabled treats null the same as
     * any choice other than CUSTOM.
     */
    private ControlsAlertsFragment.AlertPreference selectedAlertType;
    private ControlsAlertsPagerAdapter pagerAdapter;
    /**
     * Cleared and refilled for each loaded row with that row's alert-enabled bitmap, which
     * updateCardData reads back in its non-ALWAYS, non-NONE branch, so that branch expects a row
     * to have been loaded first.
     */
    private HashMap<String, Integer> attributeMap = new HashMap<>();
    /**
     * Set by updatePreferencesUI; onRowClicked and addTipsForMenuItem read it without a null
     * check.
     */
    private ControlAlertData controlAlertData;
    /**
     * Asset rows for the launch groupId, each used as a Map by isReadWriteCapability; it is not
     * reloaded when a loaded row reports a different groupId.
     */
    private List assetsList;

    /**
     * Tab titles come from the adapter's current tab list, so they follow whatever
     * updatePreferencesUI last submitted. The spoken description adds the 1-based position and the
     * total: the second of two tabs gets "2", the page-indicator word, then "2".
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        final String tabTitle = pagerAdapter.getAlertTabList().get(position).getTitle();
        tab.setText(tabTitle);
        tab.setContentDescription(new StringBuilder().append(StringDecoder.substring(58, "")).append(tabTitle)
                .append(StringDecoder.substring(4, "")).append(position + 1)
                .append(getString(R.string.of_for_page_indicator))
                .append(pagerAdapter.getAlertTabList().size()).toString());
    }

    /**
     * Depends on TabLayout's internal view tree: child 0 is the tab strip, and its child at the
     * tab's position is the tab view. Every TextView inside that tab view gets the given style
     * (BOLD or NORMAL), and the font family is left to the default.
     */
    private void setTabTypeface(TabLayout.Tab tab, int type) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup viewTab = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
        int childCount = viewTab.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View tabChildView = viewTab.getChildAt(j);
            if (tabChildView instanceof TextView) {
                ((TextView) tabChildView).setTypeface(null, type);
            }
        }
    }

    /**
     * Matches the shape of a button click listener; only the dialog is used.
     */
    private static void dismissDialog(MCSCustomDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The first extra is a mode number, 5 for an ALERT row and 6 for any other type, followed by
     * the card id, the group id and the card display fields. Launching with
     * REQUEST_PREFERCE_POLICIES makes onReceiveActivityResult reload the data when the screen
     * returns.
     */
    private void openMerchantAlert(ControlsAlertsFragment.Type type) {
        Intent i = new Intent(this, MerchantAlertActivity.class);

        i.putExtra(StringDecoder.substring(34, ""), type == ControlsAlertsFragment.Type.ALERT ? 5 : 6);
        i.putExtra(StringDecoder.substring(5, ""), cardId);
        i.putExtra(StringDecoder.substring(163, ""), groupId);
        putCardExtras(i);

        getStartActivityForResultWrapper().launch(i, REQUEST_PREFERCE_POLICIES, this);
    }

    /**
     * Same extras and launch code as openMerchantAlert, aimed at the location screen: 5 for ALERT,
     * otherwise 6.
     */
    private void openLocationAlert(ControlsAlertsFragment.Type type) {
        Intent i = new Intent(this, LocationAlertActivity.class);

        i.putExtra(StringDecoder.substring(15, ""), type == ControlsAlertsFragment.Type.ALERT ? 5 : 6);
        i.putExtra(StringDecoder.substring(-61, ""), cardId);
        i.putExtra(StringDecoder.substring(37, ""), groupId);
        putCardExtras(i);

        getStartActivityForResultWrapper().launch(i, REQUEST_PREFERCE_POLICIES, this);
    }

    /**
     * Copies the masked number, holder name, card type and currency symbol from the current
     * cardSummary, which must already be set. buildUserInterface sets it before any row can be
     * clicked.
     */
    private void putCardExtras(Intent i) {
        i.putExtra(StringDecoder.replace("", 28), cardSummary.getCrdNoMask());
        i.putExtra(StringDecoder.replace("", 65), cardSummary.getCardHolderName());
        i.putExtra(StringDecoder.replace("", 245), cardSummary.getCardType());
        i.putExtra(StringDecoder.replace("", 1739), cardSummary.getCurrencySymbol());
    }

    /**
     * Builds the header label as card type name, prefix text and last digits. The screen-reader
     * text uses the comma-separated digits instead, so they are announced one by one. The
     * holder-name animation runs even when the mask is null.
     */
    private void showCardSummary(CardSummary cardSummary) {
        String cardNumberMask;
        String montolithCardNumberText;

        if (cardSummary.getCrdNoMask() != null) {
            cardNumberMask = cardSummary.getCrdNoMask().replace(" ", "");
            // Only masks longer than five characters are cut. "1234 5678 9012 3456" loses its
            // spaces, giving 16 characters, and keeps "3456"; a five-character mask is kept whole.
            if (cardNumberMask.length() > 5) {
                cardNumberMask = cardNumberMask.substring(cardNumberMask.length() - 4);
            }

            montolithCardNumberText = new StringBuilder()
                    .append(AssetsSingleton.getCardType(getApplicationContext(), cardSummary.getCardType(), cardSummary.getGroupId()))
                    .append(getString(R.string.app_card_number_prefix_text)).append(cardNumberMask).toString();
            cardNumberText.setText(montolithCardNumberText);

            cardNumberText.setContentDescription(new StringBuilder()
                    .append(AssetsSingleton.getCardType(getApplicationContext(), cardSummary.getCardType(), cardSummary.getGroupId()))
                    .append(getString(R.string.app_global_placeholderEndingIn_text))
                    .append(AtmCardEndingNumber.getCommaSeparatedString(cardNumberMask)).toString());

            // Moves focus back to the title bar after the card text changes, since the header is
            // rebuilt on every loaded row.
            mTitlebarText.requestFocus();
        }

        ViewFlipper vfUserNames = (ViewFlipper) findViewById(R.id.vfUserNames);
        OnDotAppUtils.animateCardHolderName(this, cardSummary.getCardHolderName(), vfUserNames, null,
                true);
    }

    /**
     * The adapter is built with cardId, so cardId must be read before this runs. The mediator
     * keeps the tabs in step with the pager pages, and the listener bolds the selected tab.
     */
    private void setupViewPager() {

        pagerAdapter = new ControlsAlertsPagerAdapter(ControlsAlertsActivity.this, cardId);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tabs);
        // Only the TabLayout view itself is excluded from accessibility; each tab still carries
        // the description set in configureTab.
        tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_hyperlinks_text));
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            configureTab(tab, position);
        });
        tabLayoutMediator.attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTabTypeface(ControlsAlertsActivity.this, tab, Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyTabTypeface(ControlsAlertsActivity.this, tab, Typeface.NORMAL);
                // Position 1 is the Alerts tab whenever both tabs exist, because
                // updatePreferencesUI adds Controls first. Leaving it with every custom alert
                // switched off brings up the dialog, whose OK button selects that tab again.
                if (tab.getPosition() == 1 && isNoAlertsSelected(ControlsAlertsActivity.this)) {
                    showNoAlertSelectionDialog();
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Ignores which item was clicked, since the menu has only one. It checks alert and auth read
     * capability the same way updatePreferencesUI does, so the tips match the visible tabs. With
     * neither capability an empty list is still shown. Returning false leaves the click unconsumed
     * for PopupMenu.
     */
    private boolean addTipsForMenuItem(ArrayList tips, MenuItem item) {

        int readCapabilityBitmap = controlAlertData.getControlAlertBitmap().getAlertReadCapabilityBitmap();
        // Seven capability names for the alert side; the test passes if any one of them maps to a
        // flag set in the read bitmap.
        String[] alertLocationRCapability = new String[7];
        alertLocationRCapability[0] = StringDecoder.replace("", 63);
        alertLocationRCapability[1] = StringDecoder.replace("", -32);
        alertLocationRCapability[2] = StringDecoder.replace("", 4);
        alertLocationRCapability[3] = StringDecoder.replace("", 74);
        alertLocationRCapability[4] = StringDecoder.replace("", -105);
        alertLocationRCapability[5] = StringDecoder.replace("", 179);
        alertLocationRCapability[6] = StringDecoder.replace("", 6);
        boolean alertLocationR = isReadWriteCapability(readCapabilityBitmap, alertLocationRCapability);
        int authReadCapabilityBitmap = controlAlertData.getControlAlertBitmap().getAuthReadCapabilityBitmap();
        // Seven capability names for the auth side, tested against the auth read bitmap.
        String[] authTxnRCapability = new String[7];
        authTxnRCapability[0] = StringDecoder.replace("", 65);
        authTxnRCapability[1] = StringDecoder.replace("", 6);
        authTxnRCapability[2] = StringDecoder.replace("", 1769);
        authTxnRCapability[3] = StringDecoder.replace("", 155);
        authTxnRCapability[4] = StringDecoder.replace("", 47);
        authTxnRCapability[5] = StringDecoder.replace("", 113);
        authTxnRCapability[6] = StringDecoder.replace("", 893);
        boolean authTxnR = isReadWriteCapability(authReadCapabilityBitmap, authTxnRCapability);

        if (alertLocationR && authTxnR) {
            tips.add(new Tip(getString(R.string.title_tips_control_pref), getString(R.string.tips_control_pref)));
            tips.add(new Tip(getString(R.string.title_tips_alert_pref), getString(R.string.tips_alert_pref)));

        } else if (alertLocationR && !authTxnR) {
            tips.add(new Tip(getString(R.string.title_tips_alert_pref), getString(R.string.tips_alert_pref)));
        } else if (!alertLocationR && authTxnR) {
            tips.add(new Tip(getString(R.string.title_tips_control_pref), getString(R.string.tips_control_pref)));
        }
        showAddtionalTips(tips);
        return false;
    }

    /**
     * A one-button notice that a touch outside cannot close; OK simply dismisses it.
     */
    private MCSCustomDialog createOtaToggleDialog() {
        MCSCustomDialog ftbStatusDialog = new MCSCustomDialog(this);
        ftbStatusDialog.setCanceledOnTouchOutside(false);
        ftbStatusDialog.setTitle(resources.getString(R.string.app_appName_value));
        ftbStatusDialog.setMessage(
                resources.getString(R.string.app_control_ota_toggle_active_popup));
        ftbStatusDialog.setButton1(resources.getString(R.string.app_global_ok_text).intern(),
                view -> dismissDialog(ftbStatusDialog, view));
        return ftbStatusDialog;
    }

    /**
     * True only when the tabs exist, the second tab is selected, and noAlertsEnabled holds. Back
     * and home use it to hold the user on the screen.
     */
    private boolean isNoAlertTabSelected() {
        TabLayout layout = tabLayout;
        return layout != null &&
                layout.getSelectedTabPosition() == 1 && noAlertsEnabled();
    }

    /**
     * Reads the stored threshold text from private preferences. An empty default or any text that
     * is not a number fails to parse and leaves 0. Zero or a negative value becomes 29: "" gives
     * 29 and "12" gives 12. The result serves as a flag number for isFlagSet and getBitmapValue.
     */
    private int getStoredThreshold() {
        SharedPreferences cardDetailPrefs = getSharedPreferences(
                StringDecoder.substring(4, ""), Context.MODE_PRIVATE);
        String spendThreshold =
                cardDetailPrefs.getString(StringDecoder.substring(5, ""), "");
        int initialThreashold = 0;
        try {
            initialThreashold = Integer.parseInt(spendThreshold);
        } catch (Exception ne) {
            // keep the default below
        }

        int flagThreshold = initialThreashold <= 0 ? 29 : initialThreashold;
        return flagThreshold;
    }

    /**
     * Sets the title and focuses it, then sends a focus event so accessibility services start
     * there. The right icon opens the overflow menu. In SDK mode the home link goes through the
     * same no-alert check as back.
     */
    private void setupTitleBar() {
        setTitleBar(true, true, true, this.getString(R.string.app_cards_controlsAndAlertPreference_text));
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();

        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        mIconRight.setFocusable(true);
        mIconRight.setContentDescription(getResources().getString(R.string.more_options));
        mIconRight.setImageResource(R.drawable.sub_menu);
        mIconRight.setOnClickListener(view -> onMoreClicked(view));

        if (OnDotAppUtils.isSDKMode())
            mTitleBarRightLink.setOnClickListener(view -> onHomeClicked(view));

        TextView mTitleText = (TextView) findViewById(R.id.titlebar_text);
        // These three settings give a traversal order of action button, title, left icon, then
        // right icon.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        mTitleText.setAccessibilityTraversalAfter(R.id.action_button);
        mIconRight.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);

    }

    /**
     * Same mode values as the other launchers, written the other way round: ALERT gives 5 and any
     * other type gives 6.
     */
    private void openThresholdAlert(ControlsAlertsFragment.Type type) {
        Intent i = new Intent(this, ThresholdAlertActivity.class);
        i.putExtra(StringDecoder.replace("", 47), type != ControlsAlertsFragment.Type.ALERT ? 6 : 5);
        i.putExtra(StringDecoder.replace("", 6), cardId);
        i.putExtra(StringDecoder.replace("", 775), groupId);
        putCardExtras(i);
        getStartActivityForResultWrapper().launch(i, REQUEST_PREFERCE_POLICIES, this);
    }

    /**
     * Opens the transaction screen with the same extras and request code as the other rule
     * screens.
     */
    private void openTransactionAlert(ControlsAlertsFragment.Type type) {
        Intent i = new Intent(this, TransactionAlertActivity.class);

        i.putExtra(StringDecoder.substring(6, ""), type == ControlsAlertsFragment.Type.ALERT ? 5 : 6);
        i.putExtra(StringDecoder.substring(76, ""), cardId);
        i.putExtra(StringDecoder.substring(129, ""), groupId);
        putCardExtras(i);

        getStartActivityForResultWrapper().launch(i, REQUEST_PREFERCE_POLICIES, this);
    }

    private void onMoreClicked(View v) {
        showMoreMenu(mIconRight);
    }

    /**
     * Stops the user on the second tab while no alerts are chosen; otherwise it defers to the base
     * home handling.
     */
    private void onHomeClicked(View v) {
        if (isNoAlertTabSelected()) {
            showNoAlertSelectionDialog();
        } else {
            validateHomeButtonClicked();
        }
    }

    /**
     * A new tips list is made for each popup, so tips never pile up across openings.
     */
    private void showMoreMenu(View v) {
        ArrayList tips = new ArrayList<>();
        PopupMenu popup1 = new PopupMenu(this, v, Gravity.END);
        Menu menu = popup1.getMenu();
        menu.add(1, R.id.menu_learn_more, 0, getString(R.string.menu_tell_me_more));
        popup1.setOnMenuItemClickListener(item -> addTipsForMenuItem(tips, item));
        popup1.show();
    }

    /**
     * Runs the setup in an order that matters. The title bar and extras come first, because cardId
     * must exist before setupViewPager builds the adapter. The header is then shown from the
     * extras, before any provider data arrives.
     */
    @Override
    public void buildUserInterface() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(-34, ""));
        View view = inflater.inflate(R.layout.layout_controls_alerts, null);
        setMainContent(view);

        cardNumberText = (TextView) findViewById(R.id.txtCardNumber);

        Help.getSharedInstance().setOpId(getString(R.string.helpid_preference_list_control));

        setupTitleBar();

        cardId = getIntent().getStringExtra(StringDecoder.substring(56, ""));
        String cardNumberMask = getIntent().getStringExtra(StringDecoder.substring(1035, ""));
        String cardHolderName = getIntent().getStringExtra(StringDecoder.substring(6, ""));
        String cardTypeValue = getIntent().getStringExtra(StringDecoder.substring(385, ""));
        String currencySymbol = getIntent().getStringExtra(StringDecoder.substring(42, ""));

        // The group id is taken only when the extra exists and is not null. toString accepts any
        // stored type, not just String.
        if (getIntent().hasExtra(StringDecoder.substring(24, ""))) {
            if (getIntent().getExtras().get(StringDecoder.substring(83, "")) != null) {
                groupId = getIntent().getExtras()
                        .get(StringDecoder.substring(969, "")).toString();
            }
        }

        if (groupId == null) {
            groupId = getApplicationContext().getString(R.string.app_default_group_id);
        }

        cardSummary = new CardSummary();
        cardSummary.setCardNumberMask(cardNumberMask);
        cardSummary.setCardHolderName(cardHolderName);
        cardSummary.setCardType(cardTypeValue);
        cardSummary.setCurrencySymbol(currencySymbol);
        cardSummary.setGroupId(groupId);
        // The asset list is fetched once for this groupId; every later capability check uses it.
        List<Object> list = AssetsSingleton.getSharedInstance().getAssetsListForCategory(this,
                StringDecoder.substring(3, ""), StringDecoder.substring(67, ""), groupId);
        assetsList = list;

        // setupViewPager must come before any loaded row, because updatePreferencesUI touches
        // tabLayout and pagerAdapter.
        setupViewPager();
        showCardSummary(cardSummary);
    }

    public ControlsAlertsFragment.AlertPreference getSelectedAlertType() {
        return selectedAlertType;
    }

    /**
     * Builds a map from capability name to flag number out of the asset rows; a later row with the
     * same name overwrites an earlier one. Each row needs both entries, and the value must parse
     * as an Integer. Returns true at the first listed name whose flag is set in
     * actualCapabilities. Returns false for a null or empty asset list or when nothing matches.
     */
    public boolean isReadWriteCapability(int actualCapabilities, String... registeredCapabilities) {
        final HashMap<String, Integer> readWriteCapabilityMap = new HashMap<>();
        if (assetsList == null || assetsList.isEmpty())
            return false;

        for (final Object rowHashMap : assetsList) {
            readWriteCapabilityMap.put(((Map) rowHashMap).get(StringDecoder.replace("", 37)).toString(),
                    Integer.valueOf(((Map) rowHashMap).get(StringDecoder.replace("", 103)).toString()));
        }
        for (String capability : registeredCapabilities) {
            if (readWriteCapabilityMap.get(capability) != null && OnDotApiUtils.isFlagSet(actualCapabilities,
                    readWriteCapabilityMap.get(capability))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both this and isWritableCapability pass their arguments and the asset list unchanged to the
     * inherited isCapability.
     */
    public boolean isReadableCapability(int capabilityValue, int authBitmap, String capabilityName) {
        return isCapability(assetsList, capabilityValue, authBitmap, capabilityName);
    }

    public boolean isWritableCapability(int capabilityValue, int authBitmap, String capabilityName) {
        return isCapability(assetsList, capabilityValue, authBitmap, capabilityName);
    }

    /**
     * A change made on a fragment is sent to the server right away through updateCardData.
     */
    @Override
    public void onAlertPreferenceChanged(ControlsAlertsFragment.AlertPreference alertPreference) {
        updateCardData(alertPreference);
    }

    /**
     * Keeps the user on the screen with the dialog while the second tab is open and every custom
     * alert is off.
     */
    @Override
    public void onBackPressed() {
        if (isNoAlertTabSelected())
            showNoAlertSelectionDialog();
        else
            super.onBackPressed();
    }

    /**
     * Starts loader 0 with this activity as callbacks. onCreateLoader builds its selection from
     * cardId, so cardId must be set when the loader is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    /**
     * Only id 0 is supported; any other id throws. The selection string is a fixed prefix joined
     * to cardId, with no selection arguments.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id != 0) {
            throw new IllegalArgumentException(StringDecoder.substring(4, ""));
        }
        CursorLoader loaderBuilder = new CursorLoader(this, CardsProvider.CONTENT_URI,
                cardProjection, new StringBuilder().append(StringDecoder.substring(14, "")).append(cardId)
                .append("").toString(), null, null);
        return loaderBuilder;
    }

    /**
     * Ignores a null cursor or another loader id. Each row rebuilds the bitmaps, amounts, card
     * summary and flags, then calls updatePreferencesUI, so with several rows the last one decides
     * the screen. Range is suppressed because getColumnIndex can return -1.
     */
    @SuppressLint("Range")
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data == null || loader.getId() != 0)
            return;
        while (data.moveToNext()) {
            attributeMap.clear();
            String cardNumberMask = data.getString(
                    data.getColumnIndex(StringDecoder.substring(2989, "")));
            String cardHolderName = data.getString(
                    data.getColumnIndex(StringDecoder.substring(21, "")));
            int alertEnabledBitmap = data.getInt(
                    data.getColumnIndex(StringDecoder.substring(-104, "")));

            // Saves the alert-enabled bitmap for updateCardData's non-ALWAYS, non-NONE branch.
            attributeMap.put(StringDecoder.substring(6, ""), alertEnabledBitmap);

            groupId = data.getString(data.getColumnIndex(StringDecoder.substring(-48, "")));
            if (groupId == null)
                groupId = getString(R.string.app_default_group_id);

            String currencyAssetName = data.getString(
                    data.getColumnIndex(StringDecoder.substring(53, "")));
            String currencySymbol = OnDotAppUtils.getDisplayCurrencyFromAsset(this, currencyAssetName, groupId);

            // The monthly flag tests the stored threshold flag number, 29 by default, in the
            // alert-enabled bitmap. The location flag tests flag 30.
            boolean isAlertMonthlyFlagSet = OnDotApiUtils.isFlagSet(alertEnabledBitmap,
                    getStoredThreshold());
            boolean alertLocationFlag = OnDotApiUtils.isFlagSet(alertEnabledBitmap, 30);
            int alertTransactionTypeBitmap = data
                    .getInt(data.getColumnIndex(StringDecoder.substring(172, "")));
            int alertMerchantTypeBitmap = data
                    .getInt(data.getColumnIndex(StringDecoder.substring(5, "")));
            double alertMonthlySpend =
                    data.getDouble(data.getColumnIndex(StringDecoder.substring(-59, "")));
            double alertMinimumTransactionAmount = data
                    .getDouble(data.getColumnIndex(StringDecoder.substring(34, "")));
            String shouldalwaysOverrideTypeValue = data
                    .getString(data.getColumnIndex(StringDecoder.substring(1881, "")));
            // A null value counts as false; otherwise the match ignores case.
            boolean shouldalwaysOverrideType =
                    shouldalwaysOverrideTypeValue != null && shouldalwaysOverrideTypeValue
                            .equalsIgnoreCase(StringDecoder.substring(357, ""));
            int authEnabledBitmap = data.getInt(data.getColumnIndex(StringDecoder.substring(41, "")));

            int authTransactionTypeBitmap = data
                    .getInt(data.getColumnIndex(StringDecoder.substring(1247, "")));
            int authMerchantTypeBitmap = data.getInt(
                    data.getColumnIndex(StringDecoder.substring(3, "")));
            double authMonthlySpend = data.getDouble(data.getColumnIndex(StringDecoder.substring(58, "")));
            double authMaxTransactionAmount = data.getDouble(data.getColumnIndex(StringDecoder.substring(3, "")));
            int alertReadCapabilityBitmap = data.getInt(data.getColumnIndex(StringDecoder.substring(549, "")));
            int alertWriteCapabilityBitmap = data.getInt(data.getColumnIndex(StringDecoder.substring(5, "")));
            int authReadCapabilityBitmap = data.getInt(data.getColumnIndex(StringDecoder.substring(98, "")));
            int authWriteCapabilityBitmap = data.getInt(data.getColumnIndex(StringDecoder.substring(5, "")));
            String cardTypeValue = data.getString(data.getColumnIndex(StringDecoder.substring(1071, "")));
            int monthlyFlagBitmap = data.getInt(
                    data.getColumnIndex(StringDecoder.substring(70, "")));
            String monthlyFlagValue = data.getString(
                    data.getColumnIndex(StringDecoder.substring(5, "")));
            String extraFlagValue = data.getString(
                    data.getColumnIndex(StringDecoder.substring(14, "")));
            String assetValue = data.getString(
                    data.getColumnIndex(StringDecoder.substring(1197, "")));
            CardSupportedConfig dwCardsSupportedConfig = CardSupportedConfig.getSharedInstance(this);
            boolean isAlertTypeConfig = dwCardsSupportedConfig.isFeatureEnable(
                    StringDecoder.substring(387, ""));

            ControlAlertBitmap controlAlertBitmap = new ControlAlertBitmap();
            controlAlertBitmap.setAlertEnabledBitmap(alertEnabledBitmap);
            controlAlertBitmap.setAlertTransactionTypeBitmap(alertTransactionTypeBitmap);
            controlAlertBitmap.setAlertMerchantTypeBitmap(alertMerchantTypeBitmap);
            controlAlertBitmap.setAuthEnabledBitmap(authEnabledBitmap);
            controlAlertBitmap.setAuthTransactionTypeBitmap(authTransactionTypeBitmap);
            controlAlertBitmap.setAuthMerchantTypeBitmap(authMerchantTypeBitmap);
            controlAlertBitmap.setAlertReadCapabilityBitmap(alertReadCapabilityBitmap);
            controlAlertBitmap.setAlertWriteCapabilityBitmap(alertWriteCapabilityBitmap);
            controlAlertBitmap.setAuthReadCapabilityBitmap(authReadCapabilityBitmap);
            controlAlertBitmap.setAuthWriteCapabilityBitmap(authWriteCapabilityBitmap);
            // The client-side capability bitmaps come from app resources, not from the cursor.
            controlAlertBitmap.setClientEndReadCapabilityBitmap(
                    getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value));
            controlAlertBitmap.setClientEndWriteCapabilityBitmap(
                    getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value));
            cardSummary = new CardSummary();
            cardSummary.setCardNumberMask(cardNumberMask);
            cardSummary.setCardHolderName(cardHolderName);
            cardSummary.setCardType(cardTypeValue);
            cardSummary.setCurrencySymbol(currencySymbol);
            cardSummary.setGroupId(groupId);
            ControlAlertDynamicAttributeValue controlAlertDynamicAttributeValue =
                    new ControlAlertDynamicAttributeValue();
            controlAlertDynamicAttributeValue.setAlertMonthlySpend(alertMonthlySpend);
            controlAlertDynamicAttributeValue.setAlertMinimumTransactionAmount(alertMinimumTransactionAmount);
            controlAlertDynamicAttributeValue.setAuthMonthlySpend(authMonthlySpend);
            controlAlertDynamicAttributeValue.setAuthMaxTransactionAmount(authMaxTransactionAmount);

            // Boolean.valueOf gives true only for "true" in any letter case, so a null or any
            // other text becomes false.
            ControlAlertData controlAlertData = new ControlAlertData(isAlertMonthlyFlagSet,
                    alertLocationFlag, shouldalwaysOverrideType, controlAlertBitmap, cardSummary,
                    controlAlertDynamicAttributeValue, Boolean.valueOf(monthlyFlagValue).booleanValue(),
                    isAlertTypeConfig, Boolean.valueOf(extraFlagValue).booleanValue(), assetValue, monthlyFlagBitmap);
            updatePreferencesUI(controlAlertData);
        }

    }

    /**
     * Sends the flag and UUID through the controller. A false flag shows the loading dialog; a
     * true flag shows the non-cancelable notice instead.
     */
    public void overrideCardTransaction(boolean isCLOTATrue, String UUID) {
        if (controller == null)
            controller = new CardsViewController(this, this);
        Map<String, Object> readWriteMap = new HashMap<String, Object>();
        readWriteMap.put(StringDecoder.replace("", 2835), isCLOTATrue);
        readWriteMap.put(StringDecoder.replace("", 5), UUID);
        controller.requestData(StringDecoder.replace("", 157), readWriteMap);
        if (!isCLOTATrue) {
            showLoadingDialog(this);
        } else {
            createOtaToggleDialog().show();
        }
    }

    /**
     * Steps in order: ignore null data; stop when isValidSession returns true; one operation
     * triggers the resume refresh; three operations are ignored; one closes the loading dialog.
     * The rest are handled by status code.
     */
    @Override
    public void onData(Map<String, Object> data) {
        if (data == null)
            return;

        final String opId = getOpId(data);
        if (isValidSession(opId))
            return;

        if (opId.equalsIgnoreCase(StringDecoder.replace("", 5))) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        }
        if (opId.equals(StringDecoder.replace("", 2915)) ||
                opId.equalsIgnoreCase(StringDecoder.replace("", 70)) ||
                opId.equalsIgnoreCase(StringDecoder.replace("", 6))) {
            return;
        }

        if (opId.equals(StringDecoder.replace("", 5)))
            dismissLoadingDialog();

        Map<String, Object> metaDetails = getResponseData(data);
        if (metaDetails == null)
            return;

        int statusId = getStatusCode(metaDetails);
        String message = getMessageContent(metaDetails, null);

        // Status -1 or 2 shows the server message when it is not empty. Status 0 requests the card
        // details again, so a successful update reloads the card.
        switch (statusId) {
            case -1:
            case 2:
                if (message.length() > 0) {
                    showToast(message, false);
                }
                break;

            case 0:
                requestCardDetails();
                break;
        }

        // status 4: the request succeeded only partially
        if (opId.equalsIgnoreCase(StringDecoder.replace("", 3)) && statusId == 4) {
            String msg = getApplicationContext().getString(R.string.app_partial_success_cardlist);
            showToast(msg, true);
        }
    }

    /**
     * Requests title-bar focus after a 1500 ms delay, once the resumed screen has settled.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        super.requestTitleBarFocus(1500L);
    }

    /**
     * Restores this screen's help id and, for any result code, reloads user info and card details
     * after a detail screen returns.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        Help.getSharedInstance().setOpId(getString(R.string.helpid_preference_list_control));

        switch (requestCode) {
            case REQUEST_PREFERCE_POLICIES:
                refreshUserInfo();
                requestCardDetails();
                break;
        }
    }

    /**
     * Control rows always open, while alert rows are subject to the check below. A row type not
     * listed does nothing, and controlAlertData must already be loaded.
     */
    @Override
    public void onRowClicked(ControlsAlertsFragment.Type type, ControlsAlertsFragment.PreferenceRowType rowType) {
        // alert rows cannot be edited while alerts are set to always or none
        if ((rowType == ControlsAlertsFragment.PreferenceRowType.ALERT_LOCATION
                || rowType == ControlsAlertsFragment.PreferenceRowType.ALERT_MERCHANT
                || rowType == ControlsAlertsFragment.PreferenceRowType.ALERT_TRANSACTION
                || rowType == ControlsAlertsFragment.PreferenceRowType.ALERT_THRESHOLD) &&
                (controlAlertData.isAlertAlways() || controlAlertData.isAlertNone())) {
            return;
        }

        if (rowType == ControlsAlertsFragment.PreferenceRowType.ALERT_LOCATION
                || rowType == ControlsAlertsFragment.PreferenceRowType.CONTROL_LOCATION) {
            openLocationAlert(type);
        } else if (rowType == ControlsAlertsFragment.PreferenceRowType.ALERT_TRANSACTION
                || rowType == ControlsAlertsFragment.PreferenceRowType.CONTROL_TRANSACTION) {
            openTransactionAlert(type);
        } else if (rowType == ControlsAlertsFragment.PreferenceRowType.ALERT_MERCHANT
                || rowType == ControlsAlertsFragment.PreferenceRowType.CONTROL_MERCHANT) {
            openMerchantAlert(type);
        } else if (rowType == ControlsAlertsFragment.PreferenceRowType.ALERT_THRESHOLD
                || rowType == ControlsAlertsFragment.PreferenceRowType.CONTROL_THRESHOLD) {
            openThresholdAlert(type);
        } else if (rowType == ControlsAlertsFragment.PreferenceRowType.ADDITIONAL_ALERTS) {
            openAdditionalAlerts();
        }
    }

    /**
     * Asks for user info with a bitmap built from flags 0, 1 and 5.
     */
    public void refreshUserInfo() {
        if (controller == null)
            controller = new CardsViewController(this, this);
        Map<String, Object> requestParams = new HashMap<String, Object>();

        int[] userInfoFlags = new int[3];
        userInfoFlags[0] = 0;
        userInfoFlags[1] = 1;
        userInfoFlags[2] = 5;

        int userInfoBitmap = OnDotApiUtils.getBitmapValue(userInfoFlags);
        requestParams.put(StringDecoder.replace("", 116), userInfoBitmap);
        controller.requestData(StringDecoder.replace("", 533), requestParams);
    }

    /**
     * cardId must be a decimal number string; new BigInteger throws on null or non-numeric text.
     * The id is sent as a one-element list.
     */
    public void requestCardDetails() {
        if (controller == null)
            controller = new CardsViewController(this, this);
        Map<String, Object> requestParams = new HashMap<String, Object>();

        int getCardDetailsBitmap = ApiBitmapUtils.getGetCardDetailsBitmap(this);
        requestParams.put(StringDecoder.replace("", -24), getCardDetailsBitmap);

        ArrayList<BigInteger> cardIdList = new ArrayList<BigInteger>();
        cardIdList.add(new BigInteger(cardId));
        requestParams.put(StringDecoder.replace("", 2), cardIdList);
        controller.requestData(StringDecoder.replace("", 107), requestParams);
    }

    /**
     * Sends both requests, user info first and then card details.
     */
    @Override
    public void requestData() {
        if (controller == null) {
            controller = new CardsViewController(this, this);
        }
        refreshUserInfo();
        requestCardDetails();
    }

    /**
     * The fragments keep these four flags current; noAlertsEnabled is true only when all four are
     * false under CUSTOM.
     */
    public void setIsLocAlertEnabled(boolean isLocationAlertEnabled) {
        this.locationAlertEnabled = isLocationAlertEnabled;
    }

    public void setIsMerchantAlertEnabled(boolean isMerchantAlertEnabled) {
        this.merchantAlertEnabled = isMerchantAlertEnabled;
    }

    public void setIsThresholdAlertEnabled(boolean isThresholdAlertEnabled) {
        this.thresholdAlertEnabled = isThresholdAlertEnabled;
    }

    public void setIsTxnAlertEnabled(boolean isTransactionAlertEnabled) {
        this.transactionAlertEnabled = isTransactionAlertEnabled;
    }

    /**
     * Kept so noAlertsEnabled can tell a CUSTOM choice from ALWAYS or NONE.
     */
    public void setSelectedAlertType(ControlsAlertsFragment.AlertPreference alertType) {
        this.selectedAlertType = alertType;
    }

    /**
     * Shows a blocking one-button message; buttons 2 and 3 get null labels and do nothing. OK
     * selects the second tab when it is not already selected, so a second tab must exist.
     */
    public void showNoAlertSelectionDialog() {
        DialogClickListener dialogClickListener =
                new DialogClickListener() {
                    @Override
                    public void onButton1Click() {
                        TabLayout layout = getTabLayout(ControlsAlertsActivity.this);
                        if (layout != null && layout.getSelectedTabPosition() != 1) {
                            TabLayout.Tab tab = getTabLayout(ControlsAlertsActivity.this).getTabAt(1);
                            Objects.requireNonNull(tab);
                            tab.select();
                        }
                    }

                    @Override
                    public void onButton2Click() {
                    }

                    @Override
                    public void onButton3Click() {
                    }
                };
        OnDotDialogUtils.showBlockingMessage(this, dialogClickListener,
                getString(R.string.app_appName_value),
                getString(R.string.alerts_not_enabled_message),
                getString(R.string.app_global_ok_text), null, null);
    }

    /**
     * Sends the card id and a write bitmap with flag 5 set, then fills the preference values by
     * mode. ALWAYS puts flag 30 in both values. NONE puts the stored threshold flag, 29 by
     * default, in both. Any other choice leaves the monthly value 0 and copies the current state:
     * flag 30 if the loaded alert bitmap has it, else the threshold flag.
     */
    public void updateCardData(ControlsAlertsFragment.AlertPreference alertPreference) {
        if (controller == null)
            controller = new CardsViewController(this, this);
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put(StringDecoder.replace("", 6), cardId);
        requestParams.put(StringDecoder.replace("", 135), OnDotApiUtils.getBitmapValue(5));

        int updatedThreashold = getStoredThreshold();
        int monthlyFlagBitmap = 0;
        int updatedAlertWriteBitmap;
        if (alertPreference == ControlsAlertsFragment.AlertPreference.ALWAYS) {
            monthlyFlagBitmap = OnDotApiUtils.getBitmapValue(new int[]{30});
            updatedAlertWriteBitmap = OnDotApiUtils.getBitmapValue(new int[]{30});
        } else if (alertPreference == ControlsAlertsFragment.AlertPreference.NONE) {
            monthlyFlagBitmap = OnDotApiUtils.getBitmapValue(new int[]{updatedThreashold});
            updatedAlertWriteBitmap = OnDotApiUtils.getBitmapValue(new int[]{updatedThreashold});
        } else {
            int alertEnabledBitmap = ((Integer) attributeMap.get(StringDecoder.replace("", -29))).intValue();
            if (OnDotApiUtils.isFlagSet(alertEnabledBitmap, 30)) {
                updatedAlertWriteBitmap = OnDotApiUtils.getBitmapValue(new int[]{30});
            } else {
                updatedAlertWriteBitmap = OnDotApiUtils.getBitmapValue(updatedThreashold);
            }
        }

        final Map<String, Object> alertPreferenceMap = new HashMap<String, Object>();
        alertPreferenceMap.put(StringDecoder.replace("", 19), updatedAlertWriteBitmap);
        alertPreferenceMap.put(StringDecoder.replace("", 6), monthlyFlagBitmap);

        requestParams.put(StringDecoder.replace("", 243), alertPreferenceMap);
        controller.requestData(StringDecoder.replace("", 21), requestParams);

    }

    /**
     * Shows the header, stores the data for row clicks, and rebuilds the tabs from read
     * capability. The tab strip shows only when both sides are readable. With one side the title
     * names that side; with neither the tab list is empty and the title is unchanged.
     */
    public void updatePreferencesUI(ControlAlertData controlAlertData) {
        final CardSummary cardSummary = controlAlertData.getCardSummary();
        showCardSummary(cardSummary);
        ControlAlertBitmap controlAlertBitmap = controlAlertData.getControlAlertBitmap();
        int alertReadCapabilityBitmap = controlAlertBitmap.getAlertReadCapabilityBitmap();
        int authReadCapabilityBitmap = controlAlertBitmap.getAuthReadCapabilityBitmap();
        String[] alertLocationRCapability = new String[7];
        alertLocationRCapability[0] = StringDecoder.replace("", 4);
        alertLocationRCapability[1] = StringDecoder.replace("", 4);
        alertLocationRCapability[2] = StringDecoder.replace("", 27);
        alertLocationRCapability[3] = StringDecoder.replace("", 405);
        alertLocationRCapability[4] = StringDecoder.replace("", 5);
        alertLocationRCapability[5] = StringDecoder.replace("", 5);
        alertLocationRCapability[6] = StringDecoder.replace("", 4);
        boolean alertLocationR = isReadWriteCapability(alertReadCapabilityBitmap, alertLocationRCapability);

        String[] authTxnRCapability = new String[7];
        authTxnRCapability[0] = StringDecoder.replace("", 615);
        authTxnRCapability[1] = StringDecoder.replace("", -18);
        authTxnRCapability[2] = StringDecoder.replace("", 4);
        authTxnRCapability[3] = StringDecoder.replace("", 525);
        authTxnRCapability[4] = StringDecoder.replace("", 3);
        authTxnRCapability[5] = StringDecoder.replace("", 663);
        authTxnRCapability[6] = StringDecoder.replace("", 4);
        boolean authTxnR = isReadWriteCapability(authReadCapabilityBitmap, authTxnRCapability);

        this.controlAlertData = controlAlertData;
        if (alertLocationR && authTxnR) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        if (alertLocationR && !authTxnR) {
            setTitleBar(true, true, true, getString(R.string.app_cards_alertsPreference_text));
        } else if (!alertLocationR && authTxnR) {
            setTitleBar(true, true, true, getString(R.string.app_cards_controlsPreference_text));
        }
        // Controls is added before Alerts, which is why position 1 means Alerts in the no-alert
        // checks.
        List<ControlAlertTab> tabs = new ArrayList<>();
        if (authTxnR) {
            tabs.add(new ControlAlertTab(getResources().getString(R.string.app_controls_text),
                    ControlsAlertsFragment.Type.CONTROL, controlAlertData));
        }
        if (alertLocationR) {
            tabs.add(new ControlAlertTab(getResources().getString(R.string.app_alerts_text),
                    ControlsAlertsFragment.Type.ALERT, controlAlertData));
        }
        pagerAdapter.submitList(tabs);
    }

    /**
     * Static access to noAlertsEnabled for the tab listener.
     */
    public static boolean isNoAlertsSelected(ControlsAlertsActivity controlsAlertsActivity) {
        return controlsAlertsActivity.noAlertsEnabled();
    }

    /**
     * True only when the choice is CUSTOM and location, merchant, threshold and transaction alerts
     * are all off.
     */
    private boolean noAlertsEnabled() {
        return getSelectedAlertType() != null && getSelectedAlertType() == ControlsAlertsFragment.AlertPreference.CUSTOM &&
                !locationAlertEnabled && !merchantAlertEnabled && !thresholdAlertEnabled && !transactionAlertEnabled;

    }

    /**
     * Static access to the tab layout; it is null until setupViewPager has run.
     */
    public static TabLayout getTabLayout(ControlsAlertsActivity controlsAlertsActivity) {
        return controlsAlertsActivity.tabLayout;
    }

    /**
     * Uses the same request code, so a return from this screen also refreshes the data.
     */
    private void openAdditionalAlerts() {
        Intent i = AdditionalAlertsActivity.getLaunchIntent(ControlsAlertsActivity.this, cardId);
        getStartActivityForResultWrapper().launch(i, REQUEST_PREFERCE_POLICIES, this);
    }

    /**
     * Static access to setTabTypeface for the tab selection listener, which applies BOLD or
     * NORMAL.
     */
    public static void applyTabTypeface(ControlsAlertsActivity view, TabLayout.Tab tab, int type) {
        view.setTabTypeface(tab, type);
    }

}
