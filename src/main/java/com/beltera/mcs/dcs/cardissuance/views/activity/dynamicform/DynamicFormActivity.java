/*
 * Collects the card's address on the customer information step and passes it to the journey. The
 * next button checks that the first address line and the zip are filled in. It then stores the
 * three trimmed fields in the DcsManager singleton and asks DcsJourneyFlowManager to advance. The
 * loading view shown before that call is dismissed when onNextJourneySuccess reports back.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.model.RequestCardFormData;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;

/**
 * The customer information step of the card issuance journey: the address for the card, which
 * the location check of a later step reads.
 */
public class DynamicFormActivity extends DcsBaseActivity implements View.OnClickListener, NextJourneyCallBack {

    private EditText address1Input;
    private EditText address2Input;
    private EditText zipInput;
    private TextView errorView;

    @Override
    public void buildUserInterface() {
        setMainContent(getLayoutInflater().inflate(R.layout.dcs_activity_dynamic_form, null));
        setTitleBarWithCloseMenu(getString(R.string.dcs_customer_info_title), DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        // With this set, the back key opens the same save-or-discard popup as the close link
        // instead of leaving the screen.
        setEnableDcsScreenExitPopup(true);
        address1Input = findViewById(R.id.dcs_address1);
        address2Input = findViewById(R.id.dcs_address2);
        zipInput = findViewById(R.id.dcs_zip);
        errorView = findViewById(R.id.dcs_form_error);
        findViewById(R.id.button_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String address1 = address1Input.getText().toString().trim();
        String zip = zipInput.getText().toString().trim();
        // The second address line is optional and may be stored empty. A blank first line or zip
        // keeps the user on this screen with the message shown.
        if (TextUtils.isEmpty(address1) || TextUtils.isEmpty(zip)) {
            errorView.setText(R.string.dcs_customer_info_required_msg);
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        // Hides a message left over from an earlier failed attempt.
        errorView.setVisibility(View.GONE);
        // The form data has to be in the manager before moveToNextJourney runs, because later
        // steps read it from there rather than from this screen.
        DcsManager.getInstance().setFormData(new RequestCardFormData(address1,
                address2Input.getText().toString().trim(), zip));
        showDcsLoadingView(this);
        DcsJourneyFlowManager.get().moveToNextJourney(this, this);
    }

    @Override
    public void onNextJourneySuccess() {
        dismissDcsLoadingView();
    }

    @Override
    public void requestData() {
    }
}
