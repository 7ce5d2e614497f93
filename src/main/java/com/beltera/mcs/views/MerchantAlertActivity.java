/*
 * Shows one card's merchant-type preferences as an on/off toggle over a list of checkable merchant
 * types, and sends changes back through a controller. The intent extra read into alertMode picks
 * the texts, the bitmaps and the request keys: 6 uses the control set, and 5, the default, uses
 * the alert set. onCreate starts cursor loader 0. buildUserInterface reads the intent extras and
 * asset lists and builds the sorted model list behind the adapter. Each loaded row goes to
 * updatePreferencesUI, which sets the toggle and the checked rows and records them as the initial
 * state. Saving, back navigation and onData, which handles the server reply, all work against that
 * recorded state.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.adapters.MerchantAndTransactionControlModel;
import com.beltera.mcs.adapters.MerchantAndTransactionControlsAdapter;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.utils.ApiBitmapUtils;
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

/**
 * A BaseActivity screen that is also its own click listener, so the action button set up in
 * buildUserInterface reports to onClick.
 */
public class MerchantAlertActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Column projection passed to the CursorLoader for loader 0. It has twelve entries, each built
     * by the decoder. onLoadFinished looks columns up by name, so every name it asks for must
     * appear here.
     */
    static final String[] queryColumns = {
            StringDecoder.replace("", 2961),
            StringDecoder.replace("", 1225),
            StringDecoder.replace("", 559),
            StringDecoder.replace("", 2145),
            StringDecoder.replace("", 473),
            StringDecoder.replace("", 1813),
            StringDecoder.replace("", 13),
            StringDecoder.replace("", 507),
            StringDecoder.replace("", -12),
            StringDecoder.replace("", 219),
            StringDecoder.replace("", 84),
            StringDecoder.replace("", 5)
    };

    protected TextView txtCardNumber;
    protected TextView txtRestrictedAccessIntro;
    /**
     * cardId comes from the intent and feeds the loader selection and every request map.
     * requestData parses it as a BigInteger, so it must be a decimal number by then. accountId
     * starts from the intent and is later replaced with a column value in onLoadFinished.
     */
    private String cardId, accountId;
    protected ToggleButton merchantStatus;
    private RelativeLayout itemLayout;
    private ListView itemListView;
    private TextView descriptionView;
    private TextView statusTitleView;
    /**
     * Asset list used only as the source for the write-capability check in hasReadWriteCapability.
     */
    private List assetItems;
    /**
     * Selects which strings, bitmaps and request keys are used. buildUserInterface reads it from
     * the intent and falls back to 5 when the extra is absent.
     */
    private int alertMode = 0;
    /**
     * Raw maps from the assets singleton, one per merchant type. buildControlList turns each one
     * into a model, so its size matches controlModels, and setListItemEnable depends on that
     * match.
     */
    private List controlMaps;
    private MerchantAndTransactionControlsAdapter controlsAdapter;
    /**
     * Set by updatePreferencesUI from the capability check. In control mode it decides whether the
     * toggle, the action button and the rows can be used.
     */
    boolean writable = false;
    /**
     * The adapter is given this same list instance, so code changes models in place and then calls
     * notifyDataSetChanged instead of handing over a new list.
     */
    private ArrayList<MerchantAndTransactionControlModel> controlModels = new ArrayList<>();
    /**
     * Toggle state captured by updatePreferencesUI from loaded data. validateControlsChanged
     * compares the current toggle against it.
     */
    boolean initialChecked = false;
    /**
     * Bitmap that drove the checked rows at load time. validateControlsChanged compares it against
     * the sum of the currently checked rows to detect edits.
     */
    int initialBitmap = 0;
    /**
     * Attached only after the toggle has been set from code, so loading never fires it. Only user
     * changes reach updateAccessibilityState.
     */
    CompoundButton.OnCheckedChangeListener statusListener;
    /**
     * Shared by every save-confirmation dialog in validateControlsChanged.
     */
    DialogClickListener confirmDialogListener;

    /**
     * Builds the two listeners once, so updatePreferencesUI can detach and reattach the same
     * statusListener instance.
     */
    public MerchantAlertActivity()
    {
        statusListener =
                (buttonView, isChecked) ->
                        updateAccessibilityState(buttonView, isChecked);

        confirmDialogListener =
                new DialogClickListener()
                {
                    @Override
                    public void onButton1Click()
                    {
                        // Passing true skips the at-least-one-merchant check in
                        // sendMerchantPolicyRequest, so a confirmed save is sent as is.
                        sendMerchantPolicyRequest(true);
                    }


                    @Override
                    public void onButton2Click()
                    {
                        // isFromHome was set by validateControlsChanged before the dialog was
                        // shown, so declining returns the user the way they asked to leave.
                        navigateForHomeOrBack(isFromHome);
                    }
                };
    }

    /***************************************************************************************
     * Creates and initializes the screen.
     * @param savedInstanceState Contains the state data of screen.
     ***************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // cardId must be set before initLoader, because onCreateLoader builds its selection string
        // from it.
        cardId = intent.getStringExtra(StringDecoder.replace("", 83));
        isHomeButtonValidationNeeded = true;
        // Only id 0 is started, and onCreateLoader and onLoadFinished handle only that id.
        initLoader(new int[]{0});
    }


    /***************************************************************************************
     * Builds the user interface.
     ***************************************************************************************/
    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface()
    {
        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(StringDecoder.replace("", 20));


        View view = layoutInflater.inflate(R.layout.layout_merchant_preference, null);
        setMainContent(view);
        itemLayout = findViewById(R.id.item_layout);
        merchantStatus = findViewById(R.id.merchantStatus);


        // The toggle starts off with no listener attached, so clearing it here triggers nothing.
        // updatePreferencesUI attaches statusListener after setting the real state.
        merchantStatus.setChecked(false);

        merchantStatus.setOnCheckedChangeListener(null);

        txtCardNumber = findViewById(R.id.txtCardNumber);

        Intent intent = getIntent();

        // Defaults to 5 when the extra is missing, which selects the alert strings here and the
        // alert branch in updatePreferencesUI.
        alertMode = intent.getIntExtra(StringDecoder.replace("", 45), 5);

        intent = getIntent();

        cardId = intent.getStringExtra(StringDecoder.replace("", 115));


        descriptionView = findViewById(R.id.merchant_alert_desc);

        // 6 is the merchant control mode, anything else shows merchant alerts
        if (alertMode == 6)
        {
            statusTitleView = findViewById(R.id.mechant_status_title);
            statusTitleView.setText(R.string.select_merchant_control);

            descriptionView.setText(R.string.app_preference_merchantControlDesc_text);

            setTitleBar(true, true, false, getString(R.string.merchant_control));
            // In control mode the right title-bar icon is hidden from the screen reader.
            mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            Help.getSharedInstance().setOpId(getString(R.string.helpid_control_merchant_prefernce));
        }
        else
        {
            // statusTitleView is assigned in both branches because setContentDesc and
            // updateAccessibilityState read its text.
            statusTitleView = findViewById(R.id.mechant_status_title);
            descriptionView.setText(R.string.app_preference_merchantAlertDesc_text);

            setTitleBar(true, true, false, getString(R.string.merchant_alert));
            Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_merchant_prefernce));
        }

        txtRestrictedAccessIntro = findViewById(R.id.restricted_access_intro);

        itemListView = findViewById(R.id.merchant_alert_items);
        // The action button is the explicit save trigger, routed through onClick to
        // sendMerchantPolicyRequest(false).
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);

        intent = getIntent();

        accountId = intent.getStringExtra(
                StringDecoder.replace("", 3));

        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();

        Context applicationContext = getApplicationContext();

        // Merchant-type definitions for this account. buildControlList reads position, name and an
        // optional description from each map.
        controlMaps = assetsSingleton.getAssetsListForCategory(applicationContext,

                StringDecoder.replace("", 275),

                StringDecoder.replace("", 3),

                accountId);

        assetsSingleton = AssetsSingleton.getSharedInstance();

        // A second asset list for the same account, kept in assetItems for the write-capability
        // check once card data arrives.
        assetItems = assetsSingleton.getAssetsListForCategory(
                getApplicationContext(),
                StringDecoder.replace("", 413),
                StringDecoder.replace("", 3),

                accountId);

        intent = getIntent();
        String cardNumber = intent.getStringExtra(
                StringDecoder.replace("", 21));

        intent = getIntent();
        String holderName = intent.getStringExtra(
                StringDecoder.replace("", 2025));

        intent = getIntent();
        String groupName = intent.getStringExtra(
                StringDecoder.replace("", 825));

        // The order matters: the models must exist before the adapter is created around the same
        // list. All rows start disabled until the loaded toggle state decides otherwise.
        buildControlList();
        controlsAdapter = new MerchantAndTransactionControlsAdapter(this, false, controlModels);
        itemListView.setAdapter(controlsAdapter);
        setListItemEnable(false);

        TextView titleTextView = findViewById(R.id.titlebar_text);
        // Runs after descriptionView and statusTitleView are set, because it reads their text to
        // build accessibility descriptions.
        setContentDesc();

        // Sets the screen-reader order: the action button, then the title, then the back icon.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        titleTextView.setAccessibilityTraversalAfter(R.id.action_button);

        // groupName fills the card-type argument and holderName the name shown in the flipper.
        // This first pass uses intent data; updatePreferencesUI redraws it from loaded data.
        updateCardDisplay(
                accountId,
                cardNumber,
                groupName,
                holderName);

    }

    /***************************************************************************************
     * Task that Builds The Resource that depends upon the card Information from Cursor.
     * @param loader The loader that contains the cursor information.
     * @param data The Actual cursor Data.
     ***************************************************************************************/
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        super.onLoadFinished(loader, data);

        if (data != null)
        {
            // Results from any loader other than id 0 are ignored.
            int loaderId = loader.getId();
            if (loaderId == 0)
            {
                // Each row calls updatePreferencesUI, which resets the snapshot each time, so with
                // several rows the last one sets the final state.
                while (data.moveToNext())
                {

                    String preferenceName =
                            data.getString(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(185, "")));
                    String preferenceDescription =
                            data.getString(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(88, "")));
                    int authCapability = data.getInt(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")));
                    int alertCapability = data.getInt(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(59, "")));

                    int authMsgBitmap = data.getInt(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(108, "")));
                    int alertBitmap = data.getInt(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(74, "")));
                    int alertMsgTd = data.getInt(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-26, "")));

                    int maxAuthMsgBitmap = data.getInt(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, "")));

                    String cardName =
                            data.getString(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-112, "")));

                    String holderName =
                            data.getString(data.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "")));
                    // accountId is replaced by this column's value, which later asset lookups,
                    // such as the message lookup in onData, then use.
                    accountId = holderName;
                    // The six values are packed in a fixed order. updatePreferencesUI unpacks
                    // indexes 0 to 5 by position under its own local names.
                    int[] controlBitmaps = new int[6];
                    controlBitmaps[0] = authCapability;
                    controlBitmaps[1] = alertCapability;
                    controlBitmaps[2] = authMsgBitmap;
                    controlBitmaps[3] = alertBitmap;
                    controlBitmaps[4] = alertMsgTd;
                    controlBitmaps[5] = maxAuthMsgBitmap;


                    // The arguments are positional: updatePreferencesUI forwards them to
                    // updateCardDisplay as account id, card number, card-type description and card
                    // name, in that order.
                    updatePreferencesUI(preferenceName, preferenceDescription, cardName, controlBitmaps, accountId);
                }
            }
        }
    }

    /***************************************************************************************
     * Loader for accessing the information to be displayed on the screen..
     * @param id The id of the Loader.
     * @param args Argument sent from the request call.
     ***************************************************************************************/
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        if (id == 0)
        {
            // The selection is a decoded prefix followed by cardId, with no selection arguments
            // and no sort order, so cardId is spliced into the clause text directly.
            return new CursorLoader(this, CardsProvider.CONTENT_URI, queryColumns,
                    new StringBuilder()
                            .append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, ""))
                            .append(cardId)
                            .append("")
                            .toString(),
                    null, null);
        }

        // Only id 0 is supported; any other id gets no loader.
        return null;
    }

    /**
     * Nothing to release, because no cursor reference is kept after onLoadFinished returns.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {

    }

    /***************************************************************************************
     * Does the work to be done after the activity has been resumed.
     ***************************************************************************************/
    @Override
    public void onPostResume()
    {
        // Any exception from the superclass or from the focus request is swallowed, so resuming
        // never fails on it.
        try
        {
            super.onPostResume();
            // Moves focus to the title bar after a 700 ms delay.
            super.requestTitleBarFocus(700L, false);
        }
        catch(Exception cfe)
        {

        }
    }

    /***************************************************************************************
     * Called when data has been received from the controller.
     * @param dto The dto that has been returned from the server.
     ***************************************************************************************/
    @Override
    public void onData(Map<String, Object> dto)
    {
        // Starts as an empty string so the equalsIgnoreCase checks below never run on null.
        String status = "";

        if (dto == null)
        {
            return;
        }

        // status is read only when its key is present and a second looked-up value is non-null;
        // otherwise it stays empty and falls into the general branch.
        if (dto.containsKey(StringDecoder.replace("", 5)))
        {
            if (dto.get(StringDecoder.replace("", 1749)) != null)
            {
                status = dto.get(StringDecoder.replace("", 5)).toString();
            }
            else
            {
                status = "";
            }
        }

        // One status value reruns the resume-time API calls. Two other values skip response
        // handling entirely. Any other value, including empty, goes on to parse the response.
        if (status.equalsIgnoreCase(StringDecoder.replace("", 123)))
        {
            callRequiredApisOnAppResumeFromBackground(false);
        }
        else if (!status.equalsIgnoreCase(StringDecoder.replace("", 17)) &&
                !status.equalsIgnoreCase(StringDecoder.replace("", -81)))
        {

            Object response = dto.get(StringDecoder.replace("", 279));
            // A response that is missing or not a Map ends handling silently.
            Map responseDto = response instanceof Map ? (Map) response : null;

            if (responseDto == null)
            {
                //invalid dto return
                return;
            }

            // If parsing throws, statusCode stays -1, and neither the 2 nor the 0 branch below
            // runs.
            int statusCode = -1;
            String serverResponseMessage = "";
            // A missing value (toString on null) or a non-numeric code throws here and is
            // swallowed. A code already parsed keeps its value with an empty message.
            try
            {
                statusCode = Integer.parseInt(responseDto.get(StringDecoder.replace("", 39)).toString());

                // Takes the message text from the response as is when its checks pass. Otherwise
                // it maps the raw text through the assets singleton for accountId and fills
                // dynamic values into it when a further key is present and a marker substring
                // appears.
                if (responseDto.containsKey(StringDecoder.replace("", 153)) &&
                        responseDto.get(StringDecoder.replace("", 5)) != null &&
                        responseDto.get(StringDecoder.replace("", 4)).toString().length() > 0)
                {
                    serverResponseMessage = responseDto.get(StringDecoder.replace("", 1701)).toString();
                }
                else
                if (responseDto.containsKey(StringDecoder.replace("", 4)) &&
                        responseDto.get(StringDecoder.replace("", 1287)) != null)
                {
                    serverResponseMessage = responseDto.get(StringDecoder.replace("", 1305)).toString();

                    serverResponseMessage = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), serverResponseMessage, accountId);

                    if (responseDto.containsKey(StringDecoder.replace("", 145)))
                    {
                        if (serverResponseMessage.contains(StringDecoder.replace("", 1333)))
                        {
                            serverResponseMessage = AssetsSingleton.getDynamicMessageText(serverResponseMessage,
                                    responseDto.get(StringDecoder.replace("", 90)));
                        }
                    }
                }
            }
            catch(Exception e)
            {

            }

            // Code 2 shows the server message as a toast, but only when there is text. An empty
            // message shows nothing.
            if (statusCode == 2)
            {
                if (serverResponseMessage.length() > 0)
                {
                    showToast(serverResponseMessage, false);
                }
            }
            else if (statusCode == 0)
            {

                // Code 0 means success. From home it navigates home; otherwise it returns result
                // 111 to the caller and closes.
                if (isFromHome)
                {
                    navigateForHomeOrBack(isFromHome);
                }
                else
                {
                    setResult(111);
                    finish();
                }
            }

            // Checked on its own after the branches above: a particular status string paired with
            // code 4 shows the partial-success toast.
            if (status.equalsIgnoreCase(StringDecoder.replace("", 1239)) &&
                    statusCode == 4)
            {
                showToast(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
            }
        }
    }

    /***************************************************************************************
     * Method that is called to set the list item to enabled/disabled.
     * @param enabled The flag indicating whether the item needs to be enabled/disabled.
     ***************************************************************************************/
    public void setListItemEnable(boolean enabled)
    {
        // The loop bound is controlMaps.size() while indexing controlModels. buildControlList adds
        // exactly one model per map, so the sizes match. An empty or null map list skips the
        // adapter update.
        if (controlMaps != null && !controlMaps.isEmpty())
        {
            for (int position = 0; position < controlMaps.size(); position++)
            {
                controlModels.get(position).setEnabled(enabled);

                if (!enabled)
                {
                    // Disabling also collapses each row to a single line; enabling leaves that
                    // flag as it was.
                    controlModels.get(position).setSingleLine(true);
                }
            }

            controlsAdapter.setItemEnabled(enabled);
            controlsAdapter.notifyDataSetChanged();
        }
    }

    /***************************************************************************************
     * Updates the screen UI
     ***************************************************************************************/
    private void updateCardDisplay(String accountId, String cardNumber, String cardTypeDescription, String cardName)
    {

        // A null card number skips both text updates but still animates the holder name below.
        if (cardNumber != null)
        {
            // Spaces are removed first, and strings longer than 5 are cut to their last 4
            // characters. For example, "4111 1111 1111 1234" becomes "4111111111111234", 16
            // characters, and then "1234". A value such as "12345" stays whole.
            cardNumber = cardNumber.replace(" ", "");

            if (cardNumber.length() > 5)
            {
                cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            }
            // The screen-reader description spells the digits comma-separated, while the visible
            // text uses the card-number prefix string.
            txtCardNumber.setContentDescription(
                    new StringBuilder().append(AssetsSingleton.getCardType(getApplicationContext(), cardTypeDescription, accountId)).
                            append(getString(R.string.app_global_placeholderEndingIn_text)).
                            append(AtmCardEndingNumber.getCommaSeparatedString(cardNumber)).
                            toString());

            txtCardNumber.setText(new StringBuilder().
                    append(AssetsSingleton.getCardType(getApplicationContext(), cardTypeDescription, accountId)).
                    append(getString(R.string.app_card_number_prefix_text)).
                    append(cardNumber).
                    toString());
        }

        // The holder name is always animated into the flipper, whatever the card number.
        ViewFlipper userNameViewFlipper = (ViewFlipper) findViewById(R.id.vfUserNames);
        OnDotAppUtils.animateCardHolderName(this, cardName, userNameViewFlipper, null, true);
    }

    /***************************************************************************************
     * Updates the screen UI
     ***************************************************************************************/
    @SuppressLint("RestrictedApi")
    public void updatePreferencesUI(String holderName, String cardName, String cardNumber, int[] controlBitmaps, String preferenceName)
    {
        // Callers pass values by position, so the parameter names do not describe their contents.
        // onLoadFinished sends preference name, description, card name, bitmaps and account id,
        // and they reach updateCardDisplay in the same positions.
        boolean isChecked = true;
        float txtAlpha = 1.0F;
        // Local names map to array slots by index only. For example, with the array {a,b,c,d,e,f},
        // minBitmap is a and alertGenericBitmap is f.
        int minBitmap = controlBitmaps[0], maxAuthBitmap = controlBitmaps[1],
                authGenericBitmap = controlBitmaps[2], minAlertBitmap = controlBitmaps[3],
                maxAlertBitmap = controlBitmaps[4], alertGenericBitmap = controlBitmaps[5];
        // The snapshot is cleared first, so a stale value never survives a reload.
        initialChecked = false;
        initialBitmap = 0;

        updateCardDisplay(preferenceName, holderName, cardNumber, cardName);

        CompoundButton.OnCheckedChangeListener statusListener = null;

        merchantStatus.setOnCheckedChangeListener(statusListener);

        int authWriteCapabilityBitmap =
                getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);

        // In mode 5 the write check uses the alert write-capability resource. In other modes it
        // keeps the auth resource and checks index 5 instead of index 4.
        if (alertMode == 5)
        {
            authWriteCapabilityBitmap = getResources().
                    getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
        }
        else
        {
            maxAlertBitmap = alertGenericBitmap;
        }

        // In mode 5 the toggle comes from flag 4 of index 0 and the rows from index 1. In other
        // modes they come from index 2 and index 3. For example, with mode 6 and {a,b,c,d,e,f},
        // the toggle reads c, the rows and initialBitmap use d, and the write check tests f.
        if (alertMode == 5)
        {
            isChecked = OnDotApiUtils.isFlagSet(minBitmap, 4);

            merchantStatus.setChecked(isChecked);

            setContentDesc();

            initialChecked = isChecked;
            initialBitmap = maxAuthBitmap;
            updateList(maxAuthBitmap);
        }
        else
        {
            isChecked = OnDotApiUtils.isFlagSet(authGenericBitmap, 4);

            merchantStatus.setChecked(isChecked);

            setContentDesc();

            initialChecked = isChecked;
            initialBitmap = minAlertBitmap;
            updateList(minAlertBitmap);
        }

        // Rows are editable only while the toggle is on.
        setListItemEnable(merchantStatus.isChecked());

        merchantStatus.setOnCheckedChangeListener(this.statusListener);

        txtRestrictedAccessIntro.setVisibility(View.GONE);
        findViewById(R.id.line_1).setVisibility(View.GONE);
        // The capability result decides writability and alpha: 1.0 when writable, 0.4 when
        // read-only.
        isChecked = hasReadWriteCapability(
                maxAlertBitmap,
                authWriteCapabilityBitmap,
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(190, ""));

        if (isChecked != false)
        {
            writable = true;
            txtAlpha = 1.0F;
        }
        else
        {
            txtAlpha = 0.4F;
            writable = false;
        }

        // Only control mode dims and disables the controls. In alert mode, writable is computed
        // but the controls stay as set above.
        if (alertMode == 6)
        {
            mActionButton.setAlpha(txtAlpha);
            merchantStatus.setAlpha(txtAlpha);
            statusTitleView.setAlpha(txtAlpha);

            merchantStatus.setEnabled(writable);
            mActionButton.setEnabled(writable);

            // In control mode, rows need both write capability and the toggle on to be usable.
            setListItemEnable((writable && merchantStatus.isChecked()));

            if(!writable)
            {
                txtRestrictedAccessIntro.setVisibility(View.VISIBLE);
                findViewById(R.id.line_1).setVisibility(View.VISIBLE);
                // When the card is read-only, the save button is hidden and the restricted-access
                // notice and divider are shown in its place.
                mActionButton.setVisibility(View.GONE);
            }
            else
            {
                txtRestrictedAccessIntro.setVisibility(View.GONE);
            }
        }
    }

    /***************************************************************************************
     * Updates the list according to the bitmap value
     * @param value The bitmap value that reflects which items in the list should be on and off.
     ***************************************************************************************/
    public void updateList(int value)
    {
        // Each model is cleared before its bit is tested, so rows not set in value end up
        // unchecked, not left as before.
        if (controlModels != null &&
                !controlModels.isEmpty())
        {
            for (int index = 0; index < controlModels.size(); index++)
            {
                controlModels.get(index).setChecked(false);

                if (OnDotApiUtils.isFlagSet(value, controlModels.get(index).getBitmapPosition()))
                {
                    controlModels.get(index).setChecked(true);
                }
            }

            controlsAdapter.notifyDataSetChanged();
        }
    }

    /***************************************************************************************
     * The call that sends a request for merchant policy
     * @param saveChanges The boolean that indicates whether the changes should be saved or not.
     ***************************************************************************************/
    public void sendMerchantPolicyRequest(boolean saveChanges)
    {
        // The controller is created lazily and shared with requestData. Responses come back
        // through onData.
        if (controller == null)
        {
            controller = new CardsViewController(this, this);
        }

        int bitmapPosition = 0;
        int RESTRICTED_PROMPT_BITMAP = 6;
        int RESTRICTED_ALERT_CONTROL_DEFAULT_BITMAP = 5;

        int alertingAndControls = 4, totalBlockValue = 0;

        for (MerchantAndTransactionControlModel model : controlModels)
        {
            if (model.isChecked())
            {
                // The block value is the sum of the getBitmapValue results for the positions of
                // all checked rows. validateControlsChanged computes the same sum to compare
                // against initialBitmap.
                totalBlockValue += OnDotApiUtils.getBitmapValue(new int[]{model.getBitmapPosition()});
            }
        }

        // The toggle value stays 0 when the toggle is off; otherwise it is the value for position
        // 4.
        if (merchantStatus.isChecked())
        {
            bitmapPosition = OnDotApiUtils.getBitmapValue(new int[]{alertingAndControls});

            // Runs only when the toggle is on, nothing is checked and saveChanges is false. It
            // shows a mode-specific message and returns without sending anything.
            if (totalBlockValue == 0 && saveChanges == false)
            {
                String validationMessage = getString(R.string.app_alertpreferene_enableAtleastOneMerchantType_text);
                if (alertMode == 6)
                {
                    validationMessage = getString(R.string.app_controlpreferene_enableAtleastOneMerchantType_text);
                }

                showBlockingMessage(
                        null,
                        getString(R.string.app_appName_value),

                        validationMessage,
                        getString(R.string.app_global_ok_text),

                        null,
                        null);

                return;
            }
        }

        // Every request carries the card id. The second entry and the nested capability map use
        // mode-specific keys and a default bitmap: 6 in control mode, 5 otherwise.
        Map<String, Object> txnData = new HashMap();
        txnData.put(StringDecoder.replace("", 5), cardId);

        if (alertMode == 6)
        {
            txnData.put(StringDecoder.replace("", -42), OnDotApiUtils.getBitmapValue(
                    RESTRICTED_PROMPT_BITMAP));

            Map<String, Object> txnCapabilityMap = new HashMap();
            txnCapabilityMap.put(StringDecoder.replace("", 6), OnDotApiUtils.getBitmapValue(
                    alertingAndControls));

            txnCapabilityMap.put(StringDecoder.replace("", 4), bitmapPosition);
            txnCapabilityMap.put(StringDecoder.replace("", 4), totalBlockValue);

            txnData.put(StringDecoder.replace("", 4), txnCapabilityMap);
        }
        else
        {
            txnData.put(StringDecoder.replace("", 116), OnDotApiUtils.getBitmapValue(
                    RESTRICTED_ALERT_CONTROL_DEFAULT_BITMAP));

            Map<String, Object> txnCapabilityMap = new HashMap();
            txnCapabilityMap.put(StringDecoder.replace("", 75), OnDotApiUtils.getBitmapValue(
                    alertingAndControls));

            txnCapabilityMap.put(StringDecoder.replace("", 66), bitmapPosition);
            txnCapabilityMap.put(StringDecoder.replace("", 539), totalBlockValue);

            txnData.put(StringDecoder.replace("", 6), txnCapabilityMap);
        }

        // The request result arrives asynchronously in onData, which handles success, messages and
        // navigation.
        controller.requestData(StringDecoder.replace("", 81), txnData);
    }

    /***************************************************************************************
     * Requests a dto.
     ***************************************************************************************/
    @Override
    public void requestData()
    {
        if (controller == null)
        {
            controller = new CardsViewController(this, this);
        }

        Map<String, Object> dto = new HashMap();
        // Asks for the card-details fields chosen by the bitmap helper, for a single-card list.
        dto.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, ""), ApiBitmapUtils.getGetCardDetailsBitmap(this));
        List<BigInteger> cardIds = new ArrayList<BigInteger>();
        // Throws NumberFormatException for a non-numeric cardId, or NullPointerException when it
        // is null.
        cardIds.add(new BigInteger(cardId));
        dto.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(154, ""), cardIds);
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, ""), dto);
    }

    /***************************************************************************************
     * Validate Controls Changed
     * @param startHomeActivity indicates whether or not to take the user back to the main screen
     *                          after the save or cancel.
     ***************************************************************************************/
    @Override
    public void validateControlsChanged(boolean startHomeActivity)
    {
        // Uses the same sum as sendMerchantPolicyRequest, so it can be compared directly with
        // initialBitmap.
        int blockValue = 0;
        // Recorded before any dialog, so the dialog's No button and the final navigation both go
        // where the caller asked.
        isFromHome = startHomeActivity;

        for (MerchantAndTransactionControlModel model : controlModels)
        {
            if (model.isChecked())
            {
                blockValue += OnDotApiUtils.getBitmapValue(new int[]{model.getBitmapPosition()});
            }
        }

        // Toggle on and changed since load: with nothing checked, it goes to
        // sendMerchantPolicyRequest(false), which shows the select-one message; otherwise it asks
        // for confirmation. Toggle on and unchanged: it confirms only if the checked sum differs
        // from initialBitmap. For example, loading two checked rows and unchecking one changes the
        // sum and shows the dialog.
        if (merchantStatus.isChecked())
        {
            if (initialChecked != merchantStatus.isChecked())
            {
                if (blockValue == 0)
                {
                    sendMerchantPolicyRequest(false);
                }
                else
                {
                    showBlockingMessage(confirmDialogListener, getString(R.string.app_appName_value),
                            getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
                }

                return;
            }

            // The status is unchanged; check whether the selected merchant types changed
            if (initialBitmap != blockValue)
            {
                if (blockValue == 0)
                {
                    sendMerchantPolicyRequest(false);
                }
                else
                {
                    showBlockingMessage(confirmDialogListener, getString(R.string.app_appName_value),
                            getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
                }

                return;
            }
        }
        else
        {
            // With the toggle off, the list and its container are hidden from the screen reader
            // before deciding.
            itemListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            itemLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // With the toggle off, only a changed toggle needs confirmation; row edits are
            // ignored.
            if (initialChecked != merchantStatus.isChecked())
            {
                showBlockingMessage(confirmDialogListener, getString(R.string.app_appName_value),
                        getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);

                return;
            }
        }

        // Reached only when nothing changed, so the user leaves without a request.
        navigateForHomeOrBack(isFromHome);
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through change validation instead of closing directly, and returns to the
        // previous screen rather than home.
        validateControlsChanged(false);
    }

    @Override
    public void onClick(View v)
    {
        // Only the action button is handled. Passing false keeps the empty-selection check active.
        if (v.getId() == R.id.action_button)
        {
            sendMerchantPolicyRequest(false);
        }
    }

    /*setting content description to be read by talkback*/
    private void setContentDesc()
    {
        // The last character of the description is dropped before the toggle state is appended.
        // This needs a non-empty description, which the text set in buildUserInterface supplies.
        String desc = descriptionView.getText().toString();
        if (merchantStatus.isChecked())
        {
            // When the toggle is on, the list follows the toggle in screen-reader order and can
            // take focus.
            itemListView.setAccessibilityTraversalAfter(R.id.merchantStatus);
            itemListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            itemListView.setFocusable(true);
            itemLayout.setContentDescription(new StringBuilder()
                    .append(statusTitleView.getText())
                    .append(" ")
                    .append(desc.substring(0, desc.length() - 1))
                    .append(" ")
                    .append(getResources().getString(R.string.toggle_checked)));
            // The toggle's own description is just the title, whatever its state.
            merchantStatus.setContentDescription(statusTitleView.getText().toString());
        }
        else
        {
            // When the toggle is off, the action button follows the toggle and the list is skipped
            // by the screen reader.
            mActionButton.setAccessibilityTraversalAfter(R.id.merchantStatus);
            itemListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            itemListView.setFocusable(false);

            if (statusTitleView != null)
            {
                itemLayout.setContentDescription(new StringBuilder()
                        .append(statusTitleView.getText())
                        .append(" ")
                        .append(desc.substring(0, desc.length() - 1))
                        .append(" ")
                        .append(getResources().getString(R.string.toggle_unchecked)));
                merchantStatus.setContentDescription(statusTitleView.getText().toString());
            }
        }
    }

    /*updates the list and the talkback state when the merchant status toggle changes*/
    private void updateAccessibilityState(CompoundButton buttonView, boolean isChecked)
    {
        // Runs on every user toggle change. It enables rows to match and always shows the action
        // button again.
        setListItemEnable(isChecked);
        mActionButton.setVisibility(View.VISIBLE);

        if (isChecked)
        {
            itemListView.setAccessibilityTraversalAfter(R.id.merchantStatus);
            itemListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            itemListView.setFocusable(true);

            if (descriptionView != null && statusTitleView != null)
            {
                // This description joins the title and the full description text with no space
                // between them, unlike setContentDesc.
                itemLayout.setContentDescription(new StringBuilder()
                        .append(statusTitleView.getText())
                        .append(descriptionView.getText().toString())
                        .append(" ")
                        .append(getResources().getString(R.string.toggle_checked)));
            }
        }
        else
        {
            mActionButton.setAccessibilityTraversalAfter(R.id.merchantStatus);
            // NO_HIDE_DESCENDANTS also hides the list's rows, which goes further than the NO used
            // in setContentDesc.
            itemListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            itemListView.setFocusable(false);

            if (descriptionView != null && statusTitleView != null)
            {
                itemLayout.setContentDescription(new StringBuilder()
                        .append(statusTitleView.getText())
                        .append(descriptionView.getText())
                        .append(" ")
                        .append(getResources().getString(R.string.toggle_unchecked)));
            }
        }
    }

    /*checks the write capability of the card against the asset items*/
    private boolean hasReadWriteCapability(int capabilityBitmap, int writeCapabilityBitmap, String capabilityKey)
    {
        try
        {
            // Any exception from the inherited check counts as no write capability, which in
            // control mode makes the screen read-only.
            return isReadWritableCapability(assetItems, capabilityBitmap, writeCapabilityBitmap, capabilityKey);
        }
        catch(Exception cfe)
        {
            return false;
        }
    }

    // Orders the models by ascending bit position
    private static int compareByBitPosition(MerchantAndTransactionControlModel model1, MerchantAndTransactionControlModel model2)
    {
        try
        {
            // Subtraction orders the models by ascending position. An exception makes the pair
            // compare as equal.
            return model1.getBitPosition() - model2.getBitPosition();
        }
        catch(Exception cfe)
        {
            return 0;
        }
    }

    /**
     * Rebuilds controlModels from controlMaps, in place, so the adapter keeps the same list
     * instance.
     */
    private void buildControlList()
    {
        if (controlModels == null)
        {
            controlModels = new ArrayList<MerchantAndTransactionControlModel>();
        }

        controlModels.clear();

        if (controlMaps != null && !controlMaps.isEmpty())
        {
            for (HashMap controlMap : (List<HashMap>) controlMaps)
            {
                // Position and name are required. A missing value or a non-numeric position
                // throws, and it is not caught here.
                int bitPosition = Integer.parseInt(controlMap.get(StringDecoder.replace("", 3)).toString());
                String merchantTypeName = controlMap.get(StringDecoder.replace("", 37)).toString();
                String merchantTypeDescription = "";

                // The description is optional and stays empty when its value is null.
                if (controlMap.get(StringDecoder.replace("", -11)) != null)
                {
                    merchantTypeDescription = controlMap.get(StringDecoder.replace("", -9)).toString();
                }

                String maxMessageText = "";
                // Only a non-empty description gets a formatted sentence appended, with the name
                // lowercased in the default locale. Mode 5 uses the alert wording and other modes
                // the control wording. For example, "Gas Stations" goes into the format as "gas
                // stations".
                if (!TextUtils.isEmpty(merchantTypeDescription))
                {
                    maxMessageText = String.format(getString(R.string.app_merchantAlerts_configurableDescription_string), merchantTypeName.toLowerCase(Locale.getDefault()));
                    if (alertMode != 5)
                    {
                        maxMessageText = String.format(getString(R.string.app_merchantControls_configurableDescription_string), merchantTypeName.toLowerCase(Locale.getDefault()));
                    }

                    merchantTypeDescription = new StringBuilder()
                            .append(merchantTypeDescription)
                            .append(" ")
                            .append(maxMessageText).toString();
                }

                MerchantAndTransactionControlModel model = new MerchantAndTransactionControlModel(bitPosition, merchantTypeName, merchantTypeDescription);
                controlModels.add(model);
            }
        }

        // Sorts the rows by ascending bit position. Collections.sort is stable, so models with
        // equal positions keep their asset order.
        Collections.sort(controlModels, (first, second) -> compareByBitPosition(first, second));
    }
}
