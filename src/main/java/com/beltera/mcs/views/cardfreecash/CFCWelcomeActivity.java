/*
 * Shows a welcome screen for card-free cash for one card, with a button that opens enrollment and
 * one that closes the screen. Callers build the start intent with getLaunchIntent, which puts the
 * card id, card type, status and currency code into extras. buildUserInterface inflates the
 * layout, reads the intent extras into fields, falls back to the default currency when the code is
 * empty, wires both buttons and sets the title bar. The how-it-works button passes the same four
 * values to CFCEnrollActivity through a launcher registered in the constructor, and a result code
 * of -1 from that screen closes this one as well.
 */
package com.beltera.mcs.views.cardfreecash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;

import com.beltera.mcs.R;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public class CFCWelcomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Launcher for the enrollment screen; its callback routes every returned result to
     * onEnrollResult.
     */
    ActivityResultLauncher enrollLauncher;
    private            Button                                           howItWorksButton;
    private            Button                                           laterButton;

    /**
     * Filled from the intent extras by readSavedArguments and passed unchanged to the enrollment
     * screen; each stays null when its extra is absent.
     */
    private            String                                           cardId;
    private            String cardType;
    /**
     * Replaced by the default_currency string in buildUserInterface when it is null or zero length
     * after the extras are read.
     */
    private            String                                           currencyCode;
    private CardFreeCashStatus cardFreeCashStatus;

    public CFCWelcomeActivity()
    {
        // Registered in the constructor because the Activity Result API requires launchers to be
        // registered before the activity is started; launching it later from a click is then
        // allowed.
        enrollLauncher = registerForActivityResult(
                new StartActivityForResult(),
                activityResult -> onEnrollResult(activityResult));
    }

    /**
     * Looks up both buttons in the inflated layout and makes this activity their click listener,
     * so onClick can tell them apart by reference; it is called after setMainContent in
     * buildUserInterface, since the buttons come from that layout.
     */
    private void setUpButtons() {
        Button button = Integer.parseInt("") != 0 ? null : (Button) findViewById(R.id.button_how_it_works);
        howItWorksButton = button;
        CFCWelcomeActivity presenting;
        if (Integer.parseInt("") != 0) {
            presenting = null;
        } else {
            button.setOnClickListener(this);
            presenting = this;
        }
        View laterView = findViewById(R.id.button_later);
        if (Integer.parseInt("") == 0) {
            presenting.laterButton = (Button) laterView;
        }
        presenting.laterButton.setOnClickListener(this);
    }

    /**
     * Starts CFCEnrollActivity through enrollLauncher with the card id, type, status and currency
     * currently held in fields and false as the last argument; the outcome arrives in
     * onEnrollResult.
     */
    private void launchEnrollment() {
        ActivityResultLauncher launcher = enrollLauncher;
        CFCWelcomeActivity presenting;
        String enrollCardId;
        if (Integer.parseInt("") != 0) {
            presenting = null;
            enrollCardId = null;
        } else {
            presenting = this;
            enrollCardId = cardId;
        }
        String enrollCardType = cardType;
        CardFreeCashStatus status;
        String enrollCurrency;
        if (Integer.parseInt("") != 0) {
            status = null;
            enrollCurrency = null;
        } else {
            status = cardFreeCashStatus;
            enrollCurrency = currencyCode;
        }
        launcher.launch(CFCEnrollActivity.getLaunchIntent(presenting,
                enrollCardId, enrollCardType,
                status,
                enrollCurrency,
                false));
    }

    // Copies the launch extras into the activity state.
    private void readSavedArguments(Bundle bundle) {
        // A null bundle leaves every field unchanged, and each field is assigned only when its key
        // is present, so a missing extra keeps the field's earlier value.
        if (bundle != null) {
            int seed = StringDecoder.substring();
            // Each key passed to containsKey and to the matching getter is produced by
            // StringDecoder.
            if (bundle.containsKey(StringDecoder.substring(3, seed * 4 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 27)))) {
                int valueSeed = StringDecoder.substring();
                cardId = bundle.getString(StringDecoder.substring(1085, valueSeed * 5 % valueSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 80) : ""));
            }
            int currencySeed = StringDecoder.substring();
            if (bundle.containsKey(StringDecoder.substring(6, currencySeed * 3 % currencySeed == 0 ? "" : StringDecoder.substring(76, "")))) {
                int valueSeed = StringDecoder.substring();
                currencyCode = bundle.getString(StringDecoder.substring(8, valueSeed * 5 % valueSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 2) : ""));
            }
            int typeSeed = StringDecoder.substring();
            if (bundle.containsKey(StringDecoder.substring(91, typeSeed * 4 % typeSeed != 0 ? StringDecoder.substring(56, "") : ""))) {
                int valueSeed = StringDecoder.substring();
                cardType = bundle.getString(StringDecoder.substring(3, valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.substring(55, "")));
            }
            int statusSeed = StringDecoder.substring();
            if (bundle.containsKey(StringDecoder.substring(945, statusSeed * 5 % statusSeed == 0 ? "" : StringDecoder.substring(53, "")))) {
                int valueSeed = StringDecoder.substring();
                // The value is cast after getSerializable, so anything stored under this key that
                // is not a CardFreeCashStatus throws ClassCastException.
                cardFreeCashStatus = (CardFreeCashStatus) bundle.getSerializable(StringDecoder.substring(3, valueSeed * 3 % valueSeed != 0 ? StringDecoder.substring(117, "") : ""));
            }
        }
    }

    /**
     * Closes the welcome screen only when enrollment returns -1, the value of Activity.RESULT_OK;
     * a cancelled or any other result leaves it open so the user can choose again.
     */
    private void onEnrollResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == 0xFFFFFFFF) {
            finish();
        }
    }

    /**
     * Builds an explicit intent for this activity with each argument put as an extra under a key
     * from the labels StringDecoder; null arguments are still put, so their keys exist and read
     * back as null.
     */
    public static Intent getLaunchIntent(Context context,
                                         String cardId,
                                         String cardType,
                                         CardFreeCashStatus cardFreeCashStatus,
                                         String currencyCode) {
        Intent android;
        android = new Intent(context, CFCWelcomeActivity.class);
        int cardIdSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
        android.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(cardIdSeed * 2 % cardIdSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 75) : "", 112), cardId);
        int cardTypeSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
        android.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(cardTypeSeed * 5 % cardTypeSeed != 0 ? StringDecoder.substring(42, "") : "", 106), cardType);
        int statusSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
        android.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(statusSeed * 3 % statusSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 4) : "", 665), cardFreeCashStatus);
        int currencySeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
        android.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(currencySeed * 2 % currencySeed == 0 ? "" : StringDecoder.substring(21, ""), -7), currencyCode);
        return android;
    }

    /**
     * Inflates activity_cfc_welcome with a LayoutInflater obtained from getSystemService, makes it
     * the main content, then reads the extras, defaults the currency, wires the buttons and
     * finally calls setTitleBar with false first and an empty title.
     */
    @Override
    public void buildUserInterface() {
        BaseActivity activity = this;
        boolean titleBarFlag = true;
        int seed;
        int keyIndex;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            keyIndex = 1;
        } else {
            seed = StringDecoder.substring();
            keyIndex = 4;
        }
        String serviceName = StringDecoder.substring(keyIndex, seed * 5 % seed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("",
                20) : "");
        LayoutInflater layoutInflater;
        if (Integer.parseInt("") != 0) {
            layoutInflater = null;
        } else {
            layoutInflater = (LayoutInflater) getSystemService(serviceName);
        }
        View contentView = layoutInflater.inflate(R.layout.activity_cfc_welcome, null);
        if (Integer.parseInt("") == 0) {
            setMainContent(contentView);
        }
        readSavedArguments(getIntent().getExtras());
        // TextUtils.isEmpty is true for both null and zero length, so an absent or blank currency
        // extra gets the default.
        if ((TextUtils.isEmpty(currencyCode))) {
            currencyCode = getString(R.string.default_currency);
        }
        setUpButtons();
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            titleBarFlag = false;
        }
        activity.setTitleBar(titleBarFlag, false, false, "");
    }

    /**
     * Empty: the screen needs no data beyond its intent extras.
     */
    @Override
    public void requestData() {

    }

    /**
     * The clicked view is compared by reference with the stored buttons; any other view is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == howItWorksButton) {
            launchEnrollment();
        } else if (v == laterButton) {
            finish();
        }
    }
}
