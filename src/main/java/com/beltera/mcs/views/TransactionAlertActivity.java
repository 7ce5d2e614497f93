/*
 * Shows and edits one card's transaction alert or transaction control settings: a master toggle
 * and a list of per-type rows, with the screenType extra choosing the mode (6 for controls,
 * anything else for alerts, default 5). onCreate reads the card id and starts cursor loader 0.
 * buildUserInterface inflates the layout and builds one row per asset entry. onLoadFinished turns
 * each card row into six ints that updatePreferencesUI uses to set the toggle and row ticks,
 * record the starting state and apply write capability. Leaving or tapping the action button
 * compares the current state with that starting state, may ask for confirmation, then sends a
 * policy map whose reply arrives in onData.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.adapters.MerchantAndTransactionControlModel;
import com.beltera.mcs.adapters.MerchantAndTransactionControlsAdapter;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.loader.content.Loader;
import androidx.loader.content.CursorLoader;
/**
 * Shows the transaction alert or transaction control preferences of a card.
 */
public class TransactionAlertActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Mode of the screen, read from the intent in buildUserInterface. 5 selects the alert slots of
     * the card data and the alert description text. 6 selects control titles, help ids and the
     * write-capability dimming. Other values follow the alert path in most checks, but
     * loadControlModels uses the control description for anything other than 5.
     */
    private int screenType = 0;
    /**
     * Set in updatePreferencesUI from checkWriteCapability on every card load. Only in mode 6 does
     * it change what the user can touch.
     */
    protected boolean isWriteCapable = false;
    /**
     * Card identifier from the intent, set in both onCreate and buildUserInterface. It is used in
     * the loader selection, the data request and the policy request, where it must parse as a
     * BigInteger.
     */
    private String cardId;
    private TextView transactionAlertDesc;
    private RelativeLayout rootLayout;
    protected ToggleButton transactionStatus;
    protected TextView txtRestrictedAccessIntro;
    private TextView transactionStatusTitle;
    // User Defined Rules
    protected ListView mTransactionAlertListView;
    /**
     * Asset entries for the transaction category, each used as a HashMap whose bit position, label
     * and optional description become one row model. Its size is also the row count that
     * setListItemEnable walks.
     */
    private List transactionAssets;
    /**
     * Asset entries for the alert category, used only for the read/write capability check.
     */
    private List alertAssets;
    /**
     * Row models built from transactionAssets and sorted by bit position. The same list instance
     * is handed to the adapter, so updates to it followed by notifyDataSetChanged show on screen.
     */
    private ArrayList<MerchantAndTransactionControlModel> controlModels = new ArrayList<>();
    private MerchantAndTransactionControlsAdapter controlsAdapter;
    /**
     * Optional intent extra. It is passed to the asset lookups as their last argument, used as the
     * message key when reading server replies, and given to updateCardHeader as the card type
     * string.
     */
    private String policyMessageKey;

    protected TextView txtCardNumber;
    /**
     * Toggle state as loaded from the card data. validateControlsChanged compares it with the
     * current toggle to see whether anything changed.
     */
    boolean initialStatusChecked = false;
    /**
     * Raw type bitmap as loaded from the card data. validateControlsChanged compares it with the
     * sum built from the ticked rows.
     */
    int initialControlBitmap = 0;

    // Columns read from the cards provider
    static final String[] cardProjection;

    static {
        int codeLength;

        // Built once when the class loads. Every key string comes from StringDecoder, and the
        // array is the projection handed to the CursorLoader in onCreateLoader.
        cardProjection = new String[]{
                StringDecoder.substring(969, (codeLength = StringDecoder.substring()) * 5 % codeLength == 0 ? "" : StringDecoder.substring(62, "")),
                StringDecoder.substring(-48, (codeLength = StringDecoder.substring()) * 2 % codeLength != 0 ? StringDecoder.substring(72, "") : ""),
                StringDecoder.substring(12, (codeLength = StringDecoder.substring()) * 5 % codeLength == 0 ? "" : StringDecoder.substring(108, "")),
                StringDecoder.substring(158, (codeLength = StringDecoder.substring()) * 5 % codeLength == 0 ? "" : StringDecoder.replace("", 88)),
                StringDecoder.substring(3, (codeLength = StringDecoder.substring()) * 2 % codeLength != 0 ? StringDecoder.substring(96, "") : ""),
                StringDecoder.substring(6, (codeLength = StringDecoder.substring()) * 4 % codeLength == 0 ? "" : StringDecoder.substring(9, "")),
                StringDecoder.substring(3, (codeLength = StringDecoder.substring()) * 2 % codeLength != 0 ? StringDecoder.replace("", 34) : ""),
                StringDecoder.substring(112, (codeLength = StringDecoder.substring()) * 5 % codeLength != 0 ? StringDecoder.replace("", 117) : ""),
                StringDecoder.substring(1683, (codeLength = StringDecoder.substring()) * 4 % codeLength != 0 ? StringDecoder.substring(108, "") : ""),
                StringDecoder.substring(53, (codeLength = StringDecoder.substring()) * 4 % codeLength == 0 ? "" : StringDecoder.substring(17, "")),
                StringDecoder.substring(179, (codeLength = StringDecoder.substring()) * 3 % codeLength == 0 ? "" : StringDecoder.substring(85, "")),
                StringDecoder.substring(134, (codeLength = StringDecoder.substring()) * 5 % codeLength == 0 ? "" : StringDecoder.substring(92, ""))
        };
    }

    // Sends the policy request when the action button is tapped
    @Override
    public void onClick(View v) {
        // Only the action button id triggers a save, and it passes from=false so that an empty
        // selection with the toggle on is refused.
        if (v.getId() == R.id.action_button) {
            sendTransactionPolicyRequest(false);
        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            // Asks the base class to move focus to the title bar after a delay of 1000
            // milliseconds.
            super.requestTitleBarFocus(1000L);
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            validateControlsChanged(false);
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Called directly after super.onResume. The framework also calls onPostResume after
            // onResume, so the title-bar focus request can run twice per resume.
            onPostResume();
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }
    }

    /**
     * Ascending comparator on bit position, used to sort the rows. For example, positions 3 and 7
     * give -4, so position 3 comes first. Subtraction is safe for small non-negative positions but
     * could overflow for extreme int values.
     */
    private static int compareBitPositions(MerchantAndTransactionControlModel o1, MerchantAndTransactionControlModel o2) {
        int firstPosition;
        int secondPosition;
        try {
            firstPosition = o1.getBitPosition();
            secondPosition = o2.getBitPosition();
        } catch (ArrayIndexOutOfBoundsException ignore) {
            return 0;
        }
        return firstPosition - secondPosition;
    }

    /**
     * Fetches two asset lists from the shared AssetsSingleton, one for transaction types and one
     * for alert types, both keyed with policyMessageKey. The results replace the previous lists,
     * and loadControlModels and checkWriteCapability read them.
     */
    public void initAssets() {

        AssetsSingleton assetSingleton = AssetsSingleton.getSharedInstance();
        int codeLength;
        List<Object> assetList = assetSingleton.getAssetsListForCategory(getApplicationContext(),
                StringDecoder.substring(9, (codeLength = StringDecoder.substring()) * 3 % codeLength != 0 ? StringDecoder.substring(26, "") : ""),
                StringDecoder.substring(127, (codeLength = StringDecoder.substring()) * 3 % codeLength != 0 ? StringDecoder.replace("", 95) : ""),
                policyMessageKey);
        transactionAssets = assetList;

        AssetsSingleton assetSingleton2 = AssetsSingleton.getSharedInstance();
        List<Object> assetList2 = assetSingleton2.getAssetsListForCategory(getApplicationContext(),
                StringDecoder.substring(1845, (codeLength = StringDecoder.substring()) * 5 % codeLength == 0 ? "" : StringDecoder.substring(23, "")),
                StringDecoder.substring(5, (codeLength = StringDecoder.substring()) * 5 % codeLength != 0 ? StringDecoder.substring(64, "") : ""),
                policyMessageKey);
        alertAssets = assetList2;
    }

    /**
     * Rebuilds controlModels in place, with one model per transaction asset, then sorts them by
     * bit position. Each asset must hold a parseable integer bit position and a non-null label;
     * otherwise parseInt or toString throws, and neither of those exceptions is caught here.
     */
    private void loadControlModels() {

        try {
            if (controlModels == null) {
                controlModels = new ArrayList<>();
            }
            // Cleared rather than replaced, so an adapter already holding this list keeps seeing
            // the same instance.
            controlModels.clear();
            if (!(transactionAssets == null || transactionAssets.isEmpty())) {
                for (HashMap asset : (List<HashMap>) transactionAssets) {

                    int codeLength;
                    // The bit position is read as a string and parsed, so a value stored as text
                    // or as a number both work as long as toString gives digits.
                    int bitPos = Integer.parseInt(asset.get(StringDecoder.replace((codeLength = StringDecoder.replace()) * 4 % codeLength != 0 ? StringDecoder.substring(110, "") : "", 125)).toString());
                    String label = asset.get(StringDecoder.replace((codeLength = StringDecoder.replace()) * 2 % codeLength != 0 ? StringDecoder.substring(121, "") : "", 110)).toString();
                    String assetDescription = "";
                    // The description is optional. When the key is absent it stays empty and no
                    // explanatory sentence is added.
                    if (asset.get(StringDecoder.replace((codeLength = StringDecoder.replace()) * 5 % codeLength == 0 ? "" : StringDecoder.substring(71, ""), 88)) != null) {
                        assetDescription = asset.get(StringDecoder.replace((codeLength = StringDecoder.replace()) * 2 % codeLength != 0 ? StringDecoder.replace("", 78) : "", -103)).toString();
                    }
                    if (!TextUtils.isEmpty(assetDescription)) {
                        String language = LanguageHelper.getLanguageHelper().getLanguageFromPref(this);
                        String formattedLabel = label;
                        // Unless the saved language matches the decoded code, the label is
                        // lowercased with the default locale before it is put into the sentence.
                        if (!language.equalsIgnoreCase(StringDecoder.replace((codeLength = StringDecoder.replace()) * 2 % codeLength == 0 ? "" : StringDecoder.replace("", 2), 1435))) {
                            formattedLabel = label.toLowerCase(Locale.getDefault());
                        }
                        // The alert sentence is always formatted first and is then overwritten
                        // whenever the mode is not 5. The final text is therefore the alert
                        // wording only in alert mode.
                        String extendedDesc2 = getString(R.string.app_transactionAlerts_configurableDescription_string);
                        extendedDesc2 = String.format(extendedDesc2, formattedLabel);
                        if (screenType != 5) {
                            extendedDesc2 = getString(R.string.app_transactionControls_configurableDescription_string);
                            extendedDesc2 = String.format(extendedDesc2, formattedLabel);
                        }
                        // The final description is the asset's own text, a space, and the
                        // formatted sentence. When the asset has no description, the label alone
                        // is used.
                        assetDescription = assetDescription + ' ' + extendedDesc2;

                    }

                    MerchantAndTransactionControlModel controlModel = new MerchantAndTransactionControlModel(bitPos, label, assetDescription);

                    controlModels.add(controlModel);
                }
            }


            // Sorting after all rows are added keeps list order tied to bit position rather than
            // to the order of the assets.
            Collections.sort(controlModels, (o1, o2) -> compareBitPositions(o1, o2));
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }
    }

    /**
     * Delegates to the base isReadWritableCapability using the alert asset list. It returns false
     * if that call throws ArrayIndexOutOfBoundsException.
     */
    private boolean checkWriteCapability(int bitmap, int dataField, String deviceId) {

        try {
            return isReadWritableCapability(alertAssets, bitmap, dataField, deviceId);
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }
        return false;
    }

    /**
     * Shows or acts on a server reply according to its status code. A code of -1 or 2 shows the
     * message as a toast when it is not empty. A code of 0 means the save was accepted: the screen
     * navigates home when the save started from home, and otherwise finishes with result code 111.
     * Any other code does nothing beyond returning the message, and onData ignores the return
     * value.
     */
    private String handleTransactionResponse(Map json, int statusCode) {

        try {
            String statusMessageString = getMessageContent(json, policyMessageKey);
            switch (statusCode) {
                case -1:
                case 2:
                    if (statusMessageString.length() > 0) {
                        showToast(statusMessageString, false);
                    }
                    break;
                case 0:
                    if (isFromHome) {
                        navigateForHomeOrBack(isFromHome);
                    } else {
                        setResult(111);
                        finish();
                    }
                    break;
            }
            return statusMessageString;
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }
        return null;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {
        int codeLength = StringDecoder.replace();
        // The layout inflater is looked up by a service name produced by StringDecoder, then used
        // to inflate the preference layout that becomes the main content.
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace(codeLength * 3 % codeLength == 0 ? "" : StringDecoder.replace("", 124), -79));
        View contentView = inflater.inflate(R.layout.layout_transaction_preference, null);
        setMainContent(contentView);

        String maskedPAN;
        String cardProgramName;
        String cardHolderLabel;

        // Defaults to 5, the alert mode, when the intent has no such extra.
        screenType = getIntent().getIntExtra(StringDecoder.replace((codeLength = StringDecoder.replace()) * 3 % codeLength != 0 ? StringDecoder.replace("", 120) : "", 7), 5);
        cardId = getIntent().getStringExtra(StringDecoder.replace((codeLength = StringDecoder.replace()) * 4 % codeLength != 0 ? StringDecoder.replace("", 6) : "", 4));
        // policyMessageKey is only assigned when the extra exists and is non-null, so otherwise it
        // keeps its earlier value, which starts as null.
        if (getIntent().hasExtra(StringDecoder.replace((codeLength = StringDecoder.replace()) * 4 % codeLength != 0 ? StringDecoder.replace("", 125) : "", 135))) {
            if (getIntent().getStringExtra(StringDecoder.replace((codeLength = StringDecoder.replace()) * 4 % codeLength == 0 ? "" : StringDecoder.substring(75, ""), 206)) != null) {
                policyMessageKey = getIntent().getStringExtra(StringDecoder.replace((codeLength = StringDecoder.replace()) * 3 % codeLength == 0 ? "" : StringDecoder.substring(64, ""), 33));
            }
        }

        maskedPAN = getIntent().getStringExtra(StringDecoder.replace((codeLength = StringDecoder.replace()) * 3 % codeLength != 0 ? StringDecoder.replace("", 88) : "", 185));
        cardHolderLabel = getIntent().getStringExtra(StringDecoder.replace((codeLength = StringDecoder.replace()) * 4 % codeLength != 0 ? StringDecoder.replace("", 107) : "", 6));
        cardProgramName = getIntent().getStringExtra(StringDecoder.replace((codeLength = StringDecoder.replace()) * 4 % codeLength == 0 ? "" : StringDecoder.replace("", 63), -61));

        transactionStatusTitle = findViewById(R.id.transaction_status_title);
        transactionAlertDesc = findViewById(R.id.transaction_alert_desc);
        txtRestrictedAccessIntro = findViewById(R.id.restricted_access_intro);
        // Mode 6 sets its own status title. In alert mode the title from the layout is kept, and
        // only the description, title bar and help id change.
        if (screenType == 6) {
            transactionStatusTitle.setText(R.string.select_transaction_control);
            transactionAlertDesc.setText(R.string.app_preference_transactionControlDesc_text);
            setTitleBar(true, true, false, getString(R.string.transaction_control));
            Help.getSharedInstance().setOpId(getString(R.string.helpid_control_transaction_prefernce));
        } else {
            transactionAlertDesc.setText(R.string.app_preference_transactionAlertDesc_text);
            setTitleBar(true, true, false, getString(R.string.transaction_alert));
            Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_transaction_prefernce));
        }

        // The right title-bar icon is hidden and removed from focus and accessibility.
        // setListItemEnable and updateList repeat this each time they run.
        mIconRight.setVisibility(View.GONE);
        mIconRight.setFocusable(false);
        mIconRight.setClickable(false);
        mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        rootLayout = findViewById(R.id.layout);

        transactionStatus = findViewById(R.id.transactionStatus);
        // The toggle starts off until card data arrives. No change listener is attached yet, so
        // this setChecked does not run updateAccessibilityState.
        transactionStatus.setChecked(false);

        mTransactionAlertListView = findViewById(R.id.transaction_alert_items);

        txtCardNumber = findViewById(R.id.txtCardNumber);

        TextView txtTitleBar = findViewById(R.id.titlebar_text);

        // Must run after transactionStatus, the list view, the title and the description views are
        // found, because it reads and writes all of them.
        setContentDesc();

        // Set some initial states
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);

        // Load assets to be used for display
        initAssets();


        // Initialize the listview for user defined rule
        loadControlModels();
        // The adapter is given the same controlModels list, so setListItemEnable and updateList
        // only need notifyDataSetChanged to show their edits.
        controlsAdapter = new MerchantAndTransactionControlsAdapter(this, false, controlModels);
        mTransactionAlertListView.setAdapter(controlsAdapter);

        // Rows start disabled. updatePreferencesUI enables them once the card data shows the
        // toggle is on.
        setListItemEnable(false);
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        mIconLeft.setAccessibilityTraversalBefore(R.id.vfUserNames);
        txtTitleBar.setAccessibilityTraversalAfter(R.id.action_button);
        // Fills the card header from the intent values before the database row loads.
        // updatePreferencesUI fills it again later.
        updateCardHeader(policyMessageKey, maskedPAN, cardProgramName, cardHolderLabel);
    }

    /**
     * Shows the card type and the last four digits, with a comma-separated spoken form for
     * accessibility, then animates the holder name. For example, "XXXX XXXX XXXX 1234" becomes 16
     * characters once spaces are removed, and that is cut to "1234". A number of five characters
     * or fewer is shown whole. When maskedPAN is null the number views are left unchanged.
     */
    private void updateCardHeader(String cardTypeString, String maskedPAN, String cardProgramName, String name) {

        if (maskedPAN != null) {
            String cardNumber = maskedPAN.replace(" ", "");
            if (cardNumber.length() > 5) {
                cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            }

            this.txtCardNumber.setContentDescription(new StringBuilder().append(AssetsSingleton.getCardType(getApplicationContext(), cardProgramName, cardTypeString)).append(getString(R.string.app_global_placeholderEndingIn_text)).append(AtmCardEndingNumber.getCommaSeparatedString(cardNumber)).toString());
            this.txtCardNumber.setText(new StringBuilder().append(AssetsSingleton.getCardType(getApplicationContext(), cardProgramName, cardTypeString)).append(getString(R.string.app_card_number_prefix_text)).append(cardNumber).toString());
        }
        ViewFlipper vfUserNames = findViewById(R.id.vfUserNames);
        OnDotAppUtils.animateCardHolderName(this, name, vfUserNames, null, true);
    }

    @Override
    public void requestData() {
        // The controller is created lazily here and in sendTransactionPolicyRequest, so either may
        // be the first call.
        if (controller == null) {
            controller = new CardsViewController(this, this);
        }
        int codeLength;
        controller.requestData(StringDecoder.substring(3, (codeLength = StringDecoder.substring()) * 4 % codeLength == 0 ? "" : StringDecoder.replace("", 45)), controller.getCardFieldData(cardId));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loader id 0 is served. Its selection is a decoded prefix followed directly by
        // cardId, with no selection arguments.
        if (id == 0) {
            int codeLength;
            return new CursorLoader(this, CardsProvider.CONTENT_URI, cardProjection, new StringBuilder().append(StringDecoder.substring(5, (codeLength = StringDecoder.substring()) * 3 % codeLength == 0 ? "" : StringDecoder.replace("", 66))).append(cardId).append("").toString(), null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        // Each cursor row is read and passed to updatePreferencesUI. With several rows the last
        // one decides the final screen state.
        if (cursor != null && loader.getId() == 0) {

            int codeLength;
            while (cursor.moveToNext()) {

                String cardProgramName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(84, (codeLength = StringDecoder.substring()) * 4 % codeLength == 0 ? "" : StringDecoder.replace("", 22))));
                String cardHolderName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(33, (codeLength = StringDecoder.substring()) * 3 % codeLength != 0 ? StringDecoder.replace("", 87) : "")));
                String maskedPAN = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(165, (codeLength = StringDecoder.substring()) * 3 % codeLength != 0 ? StringDecoder.substring(107, "") : "")));
                String cardNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, (codeLength = StringDecoder.substring()) * 4 % codeLength == 0 ? "" : StringDecoder.substring(106, ""))));
                int cardBlock = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(3, (codeLength = StringDecoder.substring()) * 5 % codeLength == 0 ? "" : StringDecoder.substring(2, ""))));
                int cardOnlineEligible = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(33, (codeLength = StringDecoder.substring()) * 5 % codeLength != 0 ? StringDecoder.replace("", 12) : "")));
                int cardView = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(5, (codeLength = StringDecoder.substring()) * 4 % codeLength != 0 ? StringDecoder.replace("", 13) : "")));
                int daysForActivation = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(73, (codeLength = StringDecoder.substring()) * 2 % codeLength == 0 ? "" : StringDecoder.replace("", 67))));
                int appCardHolderNameName = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(6, (codeLength = StringDecoder.substring()) * 2 % codeLength == 0 ? "" : StringDecoder.replace("", 26))));
                int appCardAlert = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(-80, (codeLength = StringDecoder.substring()) * 2 % codeLength != 0 ? StringDecoder.replace("", 30) : "")));
                String alertPref = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6, (codeLength = StringDecoder.substring()) * 4 % codeLength != 0 ? StringDecoder.replace("", 30) : "")));
                String txnPref = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5, (codeLength = StringDecoder.substring()) * 5 % codeLength != 0 ? StringDecoder.replace("", 113) : "")));

                // Slot order matters to updatePreferencesUI. Slot 0 holds the alert toggle flag, 1
                // the alert type bitmap, 2 the control toggle flag, 3 the control type bitmap, and
                // 4 and 5 the values tested for write capability in alert and control mode.
                int[] bitmaps = new int[6];
                bitmaps[0] = cardBlock;
                bitmaps[1] = cardOnlineEligible;
                bitmaps[2] = cardView;
                bitmaps[3] = daysForActivation;
                bitmaps[4] = appCardHolderNameName;
                bitmaps[5] = appCardAlert;


                // Arguments are passed by position, so this order has to follow the parameter
                // order of updatePreferencesUI.
                updatePreferencesUI(cardProgramName, cardHolderName, maskedPAN, alertPref, cardNumber, bitmaps, txnPref);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the base class to check for changes before home navigation. That check is the
        // overridden validateControlsChanged with isComingFromHome true.
        isHomeButtonValidationNeeded = true;

        Intent intent = getIntent();
        int codeLength;
        cardId = intent.getStringExtra(StringDecoder.substring(72, (codeLength = StringDecoder.substring()) * 2 % codeLength != 0 ? StringDecoder.replace("", 124) : ""));
        // Starts loader 0, whose cursor arrives in onLoadFinished.
        initLoader(new int[]{0});
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(final Map<String, Object> json) {
        if (json == null)
            return;
        try {
            String responseCode = getOpId(json);

            // When isValidSession returns true for the reply's op id, the reply is dropped without
            // further handling.
            if (isValidSession(responseCode)) {
                return;
            }

            Map<String, Object> responseMap = getResponseData(json);
            if (responseMap == null) {
                return;
            }

            // The status code from the response data drives handleTransactionResponse. Status 4 on
            // the decoded op id additionally shows a partial-success toast.
            int statusCode = getStatusCode(responseMap);
            handleTransactionResponse(responseMap, statusCode);
            int codeLength;
            if (responseCode.equalsIgnoreCase(StringDecoder.replace((codeLength = StringDecoder.replace()) * 2 % codeLength != 0 ? StringDecoder.replace("", 126) : "", 72)) && statusCode == 4) {
                showToast(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
            }

        } catch (ArrayIndexOutOfBoundsException ignore) {
        }
    }

    /**
     * Builds and sends the policy map for the current screen. The type bitmap is the sum of
     * getBitmapValue over each ticked row's bitmap position. The rule value is getBitmapValue(3)
     * when the toggle is on and 0 when it is off. With from=false, the toggle on and no rows
     * ticked, a blocking message is shown and nothing is sent. from=true, used after the confirm
     * dialog, skips that check.
     */
    public void sendTransactionPolicyRequest(boolean from) {
        if (controller == null) {
            controller = new CardsViewController(this, this);
        }
        Map<String, Object> policyMess = new HashMap<String, Object>();

        int userRulePosition = 0;
        int merchantRuleValue = 0;
        for (MerchantAndTransactionControlModel controlModel : controlModels) {
            if (controlModel.isChecked()) {
                userRulePosition = userRulePosition + OnDotApiUtils.getBitmapValue(controlModel.getBitmapPosition());
            }
        }

        if (transactionStatus.isChecked()) {
            merchantRuleValue = OnDotApiUtils.getBitmapValue(3);
            String toastMessage;
            if (userRulePosition == 0 && !from) {
                toastMessage = getString(R.string.app_alertpreferene_enableAtleastOneTransactionType_text);
                if (screenType == 6) {
                    toastMessage = getString(R.string.app_controlpreferene_enableAtleastOneTransactionType_text);
                }
                showBlockingMessage(null, getString(R.string.app_appName_value), toastMessage, getString(R.string.app_global_ok_text), null, null);
                return;
            }
        }

        int codeLength;
        // The card id is sent as a BigInteger. A null cardId throws NullPointerException and
        // non-numeric text throws NumberFormatException, and neither is caught here.
        policyMess.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 3 % codeLength == 0 ? "" : StringDecoder.replace("", 37), -11), new BigInteger(cardId));

        // The two branches build the same structure: a policy type value, getBitmapValue(6) for
        // controls or getBitmapValue(5) for alerts, and a nested map holding getBitmapValue(3),
        // the rule value and the type bitmap. Only the decoded keys and the type value differ.
        if (screenType == 6) {
            policyMess.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 5 % codeLength != 0 ? StringDecoder.substring(3, "") : "", 2385), OnDotApiUtils.getBitmapValue(6));
            Map<String, Object> data = new HashMap<String, Object>();
            data.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 2 % codeLength != 0 ? StringDecoder.replace("", 53) : "", 5), OnDotApiUtils.getBitmapValue(3));
            data.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 2 % codeLength != 0 ? StringDecoder.replace("", 100) : "", 399), merchantRuleValue);
            data.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 5 % codeLength == 0 ? "" : StringDecoder.substring(63, ""), 52), userRulePosition);
            policyMess.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 4 % codeLength == 0 ? "" : StringDecoder.substring(63, ""), 767), data);
        } else {
            policyMess.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 4 % codeLength == 0 ? "" : StringDecoder.replace("", 126), -16), OnDotApiUtils.getBitmapValue(5));
            Map<String, Object> data = new HashMap<String, Object>();
            data.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 5 % codeLength == 0 ? "" : StringDecoder.substring(82, ""), 3), OnDotApiUtils.getBitmapValue(3));
            data.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 3 % codeLength != 0 ? StringDecoder.substring(120, "") : "", 507), merchantRuleValue);
            data.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 2 % codeLength == 0 ? "" : StringDecoder.replace("", 67), 5), userRulePosition);
            policyMess.put(StringDecoder.replace((codeLength = StringDecoder.replace()) * 5 % codeLength == 0 ? "" : StringDecoder.replace("", 35), 63), data);
        }

        // The reply comes back through onData.
        controller.requestData(StringDecoder.replace((codeLength = StringDecoder.replace()) * 4 % codeLength != 0 ? StringDecoder.substring(9, "") : "", 146), policyMess);
    }

    /**
     * Enables or disables every row and the adapter together. Disabling also forces rows to a
     * single line, and enabling does not undo that. The loop runs over transactionAssets.size()
     * while indexing controlModels, so it relies on loadControlModels having made one model per
     * asset.
     */
    public void setListItemEnable(boolean enable) {

        // Update the model list in adapter
        if (!(transactionAssets == null || transactionAssets.isEmpty())) {
            for (int i = 0; i < transactionAssets.size(); i++) {
                controlModels.get(i).setEnabled(enable);
                if (!enable) {
                    controlModels.get(i).setSingleLine(true);
                }
            }
            controlsAdapter.setItemEnabled(enable);
            controlsAdapter.notifyDataSetChanged();
        }
        mIconRight.setVisibility(View.GONE);
        mIconRight.setFocusable(false);
        mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Builds the spoken summary for the root layout from the status title, the description and a
     * checked or unchecked word, based on the toggle. When the toggle is on, the list becomes
     * focusable and is read after the toggle. When it is off, the list is hidden from
     * accessibility and the action button follows the toggle.
     */
    public void setContentDesc() {
        StringBuilder accessibilityDesc;
        String transactionAlertDescStr;
        if (transactionStatus.isChecked()) {
            mTransactionAlertListView.setAccessibilityTraversalAfter(R.id.transactionStatus);
            mTransactionAlertListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mTransactionAlertListView.setFocusable(true);
            accessibilityDesc = new StringBuilder();
            accessibilityDesc.append(transactionStatusTitle.getText().toString());
            transactionAlertDescStr = transactionAlertDesc.getText().toString();
            accessibilityDesc.append(transactionAlertDescStr).append(" ").append(getString(R.string.toggle_checked));
            rootLayout.setContentDescription(accessibilityDesc);
            transactionStatus.setContentDescription(transactionStatusTitle.getText().toString());
        } else {
            mActionButton.setAccessibilityTraversalAfter(R.id.transactionStatus);
            mTransactionAlertListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mTransactionAlertListView.setFocusable(false);
            accessibilityDesc = new StringBuilder();
            accessibilityDesc.append(transactionStatusTitle.getText().toString());
            transactionAlertDescStr = transactionAlertDesc.getText().toString();
            accessibilityDesc.append(transactionAlertDescStr).append(" ").append(getString(R.string.toggle_unchecked));
            rootLayout.setContentDescription(accessibilityDesc);
            transactionStatus.setContentDescription(transactionStatusTitle.getText().toString());
        }
    }

    /**
     * Runs on each user change of the toggle. It enables or disables the rows to match, keeps the
     * action button visible and refreshes the spoken summary like setContentDesc, but it does not
     * reset the toggle's own description.
     */
    private void updateAccessibilityState(CompoundButton checkBoxView, boolean isChecked) {
        StringBuilder accessibilityDesc;
        String transactionAlertDescStr;
        setListItemEnable(isChecked);
        mActionButton.setVisibility(View.VISIBLE);
        if (isChecked) {
            mTransactionAlertListView.setAccessibilityTraversalAfter(R.id.transactionStatus);
            mTransactionAlertListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mTransactionAlertListView.setFocusable(true);
            accessibilityDesc = new StringBuilder();
            accessibilityDesc.append(transactionStatusTitle.getText().toString());
            transactionAlertDescStr = transactionAlertDesc.getText().toString();
            accessibilityDesc.append(transactionAlertDescStr).append(" ").append(getString(R.string.toggle_checked));
            rootLayout.setContentDescription(accessibilityDesc);
        } else {
            mActionButton.setAccessibilityTraversalAfter(R.id.transactionStatus);
            mTransactionAlertListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mTransactionAlertListView.setFocusable(false);
            accessibilityDesc = new StringBuilder();
            accessibilityDesc.append(transactionStatusTitle.getText().toString());
            transactionAlertDescStr = transactionAlertDesc.getText().toString();
            accessibilityDesc.append(transactionAlertDescStr).append(" ").append(getString(R.string.toggle_unchecked));
            rootLayout.setContentDescription(accessibilityDesc);
        }
    }

    // Update checkbox states and other Rules in the list when card data is received
    @SuppressLint("RestrictedApi")
    public void updatePreferencesUI(String maskedPAN, String cardProgramName, String name, String cardTypeString, String trimmedCardNumber, int[] cardDetailDataArray, String policyTypeString) {

        initialStatusChecked = false;
        initialControlBitmap = 0;

        // The values are passed positionally into updateCardHeader's card type, masked number,
        // program name and holder name parameters.
        updateCardHeader(policyTypeString, cardProgramName, cardTypeString, name);

        boolean internationalPresent;
        int dispoNASBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
        int currentStatus = cardDetailDataArray[5];

        // depending on which screen to display, do the processing
        if (screenType == 5) {
            dispoNASBitmap = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
            currentStatus = cardDetailDataArray[4];
        }

        if (screenType == 5) {

            // Alert status and alert types
            internationalPresent = OnDotApiUtils.isFlagSet(cardDetailDataArray[0], 3);
            // The toggle is set before the listener is attached further down. On the first load
            // this does not run updateAccessibilityState, so setContentDesc is called directly to
            // refresh the summary.
            transactionStatus.setChecked(internationalPresent);
            setContentDesc();
            initialStatusChecked = internationalPresent;

            initialControlBitmap = cardDetailDataArray[1];
            updateList(cardDetailDataArray[1]);

        } else {

            // Transaction control status and control types
            internationalPresent = OnDotApiUtils.isFlagSet(cardDetailDataArray[2], 3);
            transactionStatus.setChecked(internationalPresent);
            setContentDesc();
            initialStatusChecked = internationalPresent;

            initialControlBitmap = cardDetailDataArray[3];
            updateList(cardDetailDataArray[3]);
        }
        // Rows are enabled only when the loaded toggle is on, matching what the listener would do
        // for a user change.
        setListItemEnable(transactionStatus.isChecked());
        // Attached only after the initial values are set. On later loads the listener is already
        // present, so setChecked above will also run it.
        transactionStatus.setOnCheckedChangeListener(transactionStatusChangeListener);
        txtRestrictedAccessIntro.setVisibility(View.GONE);
        View childItemView = findViewById(R.id.line_1);
        childItemView.setVisibility(View.GONE);

        int codeLength = StringDecoder.replace();
        float alphaFactor;
        // The selected status value and capability bitmap are checked against the alert assets. A
        // passing check keeps full opacity (1.0), and a failing one dims to 0.4, though only mode
        // 6 applies the dimming.
        if (checkWriteCapability(currentStatus, dispoNASBitmap, StringDecoder.replace(codeLength * 2 % codeLength != 0 ? StringDecoder.replace("", 24) : "", 3))) {
            isWriteCapable = true;
            alphaFactor = 1.0F;
        } else {
            isWriteCapable = false;
            alphaFactor = 0.4F;
        }
        if (screenType == 6) {
            mActionButton.setAlpha(alphaFactor);
            transactionStatus.setAlpha(alphaFactor);
            transactionStatusTitle.setAlpha(alphaFactor);
            transactionStatus.setEnabled(isWriteCapable);
            mActionButton.setEnabled(isWriteCapable);

            // In mode 6, rows stay enabled only when writing is allowed and the toggle is on. This
            // overrides the setListItemEnable call above.
            setListItemEnable(isWriteCapable == true && transactionStatus.isChecked()
                    == true ? true : false);

            // Without write access, the restricted-access note and its separator line are shown,
            // and the action button is removed entirely rather than just dimmed.
            if (isWriteCapable == false) {
                txtRestrictedAccessIntro.setVisibility(View.VISIBLE);
                View childSeparatorItemView = findViewById(R.id.line_1);
                childSeparatorItemView.setVisibility(View.VISIBLE);
                mActionButton.setVisibility(View.GONE);
            } else {
                txtRestrictedAccessIntro.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void validateControlsChanged(boolean isComingFromHome) {

        // Stored in the shared isFromHome so that the dialog buttons and handleTransactionResponse
        // know where to go after the save.
        isFromHome = isComingFromHome;
        int userRuleMatchingBitmap = 0;
        for (MerchantAndTransactionControlModel controlModel : controlModels) {
            if (controlModel.isChecked()) {
                userRuleMatchingBitmap = userRuleMatchingBitmap + OnDotApiUtils.getBitmapValue(controlModel.getBitmapPosition());
            }
        }

        if (transactionStatus.isChecked()) {
            boolean initStatus = false;
            // A toggle switched on since loading takes precedence, and the bitmap comparison below
            // is not reached.
            if (initialStatusChecked != transactionStatus.isChecked()) {
                initStatus = true;
            }
            if (initStatus) {
                if (userRuleMatchingBitmap == 0) {
                    sendTransactionPolicyRequest(false);
                } else {
                    showBlockingMessage(confirmDialogListener, getString(R.string.app_appName_value), getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
                }
                return;
            }

            // The same sum as in sendTransactionPolicyRequest is compared with the raw bitmap from
            // the card data, so any difference counts as a change.
            if (initialControlBitmap != userRuleMatchingBitmap) {
                if (userRuleMatchingBitmap == 0) {
                    sendTransactionPolicyRequest(false);
                } else {
                    showBlockingMessage(confirmDialogListener, getString(R.string.app_appName_value), getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
                }
                return;
            }
        } else if (initialStatusChecked != transactionStatus.isChecked()) {
            showBlockingMessage(confirmDialogListener, getString(R.string.app_appName_value), getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
            return;
        }
        navigateForHomeOrBack(isComingFromHome);
    }

    // Dialog on click events for all button click
    DialogClickListener confirmDialogListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            // Sends with from=true, so the empty-selection check is skipped. When the user did not
            // come from home, leaving waits for a status 0 reply, which finishes the screen.
            sendTransactionPolicyRequest(true);

            if (isFromHome) {
                navigateForHomeOrBack(isFromHome);
            }
        }

        @Override
        public void onButton2Click() {
            try {
                // Declining leaves without sending anything.
                navigateForHomeOrBack(isFromHome);
            } catch (ArrayIndexOutOfBoundsException ignore) {
            }
        }
    };

    /**
     * Sets each row's tick from its bit in the bitmap: every row is cleared first, then ticked if
     * isFlagSet reports its bitmap position. Rows whose bits are absent end up unticked. Nothing
     * happens to the rows when the list is empty.
     */
    public void updateList(int userRuleBitmap) {
        if (!(controlModels == null || controlModels.isEmpty())) {
            for (int i = 0; i < controlModels.size(); i++) {
                controlModels.get(i).setChecked(false);
                int bit = controlModels.get(i).getBitmapPosition();
                if (OnDotApiUtils.isFlagSet(userRuleBitmap, bit)) {
                    controlModels.get(i).setChecked(true);
                }
            }
            controlsAdapter.notifyDataSetChanged();
        }
        mIconRight.setVisibility(View.GONE);
        mIconRight.setFocusable(false);
        mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    // The checkbox change events are handled by interface OnCheckedChangeListener
    CompoundButton.OnCheckedChangeListener transactionStatusChangeListener = (checkBoxView, isChecked) -> {
        // Only user toggles reach this listener on the first load, since it is attached after the
        // initial setChecked in updatePreferencesUI.
        updateAccessibilityState(checkBoxView, isChecked);
    };


}
