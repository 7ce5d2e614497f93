/*
 * Reads the mode and card id from the intent, picks the alert or control texts by mode, and ties
 * the amount field's enabled state to the status toggle. The title bar's action button saves.
 * savePolicy checks the entries and builds a policy map holding the card id as a BigInteger, a
 * policy type derived from the mode, and a nested threshold map of enabled and amount. It then
 * sends the map through MCSApiHandler.setCardPolicy together with the controller and its
 * data-received action.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.controlsalerts.ControlsAlertsActivity;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * A card's spend threshold, opened from the controls and alerts screen: as an alert (mode 5) the
 * user is told of each purchase above the amount, as a control (mode 6) such purchases are
 * declined. Save sends the card policy; on success the screen closes with RESULT_PREFERENCE_OK.
 */
public class ThresholdAlertActivity extends BaseActivity implements View.OnClickListener {
    /** The extras ControlsAlertsActivity puts: the mode (5 alert, 6 control), the card and its group. */
    static final String EXTRA_MODE = "";
    static final String EXTRA_CARD_ID = "";
    static final String EXTRA_GROUP_ID = "";
    /** The policy the request sends. */
    static final String KEY_CARD_ID = "cardId";
    static final String KEY_POLICY_TYPE = "policyType";
    static final String KEY_THRESHOLD = "threshold";
    static final String KEY_ENABLED = "enabled";
    static final String KEY_AMOUNT = "amount";

    private int mode;
    private String cardId;
    private ToggleButton thresholdStatus;
    private EditText thresholdAmount;

    @Override
    public void buildUserInterface() {
        View body = LayoutInflater.from(this).inflate(R.layout.layout_threshold_alert, null);
        setMainContent(body);
        Intent intent = getIntent();
        // A missing mode extra defaults to 5, the alert, and every mode other than 6 gets the
        // alert title and description.
        mode = intent.getIntExtra(EXTRA_MODE, 5);
        cardId = intent.getStringExtra(EXTRA_CARD_ID);

        setTitleBar(true, true, false, getString(mode == 6 ? R.string.mz_threshold_control_title : R.string.mz_threshold_alert_title));
        ((TextView) findViewById(R.id.threshold_description)).setText(
                mode == 6 ? R.string.mz_threshold_control_description : R.string.mz_threshold_alert_description);
        thresholdStatus = findViewById(R.id.threshold_status);
        thresholdAmount = findViewById(R.id.threshold_amount);
        // The listener fires only on changes, so the next line applies the toggle's initial state
        // to the field.
        thresholdStatus.setOnCheckedChangeListener((button, checked) -> thresholdAmount.setEnabled(checked));
        thresholdAmount.setEnabled(thresholdStatus.isChecked());
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);
    }

    @Override
    public void requestData() {
        // The controller is created once; savePolicy calls this so the controller exists before
        // its intent action is read.
        if (controller == null) {
            controller = new CardsViewController(this, this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_button) {
            savePolicy();
        }
    }

    /** Sends the threshold; an enabled threshold needs an amount above zero. */
    void savePolicy() {
        boolean enabled = thresholdStatus.isChecked();
        // An empty or unparsable amount counts as 0: for example, "abc" gives 0 and "25.50" gives
        // 25.5.
        double amount = 0;
        String amountText = thresholdAmount.getText().toString().trim();
        if (!TextUtils.isEmpty(amountText)) {
            try {
                amount = Double.parseDouble(amountText);
            } catch (NumberFormatException e) {
                amount = 0;
            }
        }
        // Only an enabled threshold needs a positive amount. Enabled with 0 or -5 sets the field
        // error; a disabled one is sent with whatever amount was parsed, which is 0 when the field
        // is empty.
        if (enabled && amount <= 0) {
            thresholdAmount.setError(getString(R.string.mz_threshold_enter_amount));
            return;
        }
        requestData();
        Map<String, Object> threshold = new HashMap<>();
        threshold.put(KEY_ENABLED, enabled);
        threshold.put(KEY_AMOUNT, amount);
        Map<String, Object> policy = new HashMap<>();
        // When present, cardId must be a whole decimal number for BigInteger; a null id is sent as
        // null.
        policy.put(KEY_CARD_ID, cardId == null ? null : new BigInteger(cardId));
        policy.put(KEY_POLICY_TYPE, OnDotApiUtils.getBitmapValue(mode));
        policy.put(KEY_THRESHOLD, threshold);
        showLoadingDialog(this);
        MCSApiHandler.getSharedInstance().setCardPolicy(controller.getIntentActionDataReceived(), this, controller, policy);
    }

    @Override
    public void onData(Map<String, Object> data) {
        dismissLoadingDialog();
        Map<String, Object> response = getResponseData(data);
        // Status 0 closes the screen with RESULT_PREFERENCE_OK, so ControlsAlertsActivity learns
        // the policy was saved. Any other status leaves the screen open with the dialog dismissed.
        if (response != null && getStatusCode(response) == 0) {
            setResult(ControlsAlertsActivity.RESULT_PREFERENCE_OK);
            finish();
        }
    }

    @Override
    public void onError() {
        // A failed request only dismisses the dialog, and the entries stay for another save.
        dismissLoadingDialog();
    }
}
