/*
 * Shows the one card the server offered for instant issuance and sends the user's answer. The
 * card's details come from the DcsManager singleton, where an earlier step put them. Accept, and
 * decline once confirmed, both go through InstantIssuanceViewController.acceptCard, whose result
 * arrives in onInstantIssuanceSuccess. There the card's state status decides whether
 * DcsJourneyFlowManager moves on to the next step or the screen closes.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.singlecard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.InstantIssuanceViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.InstantIssuanceViewListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsImageUtils;
import com.beltera.mcs.interfaces.DialogClickListener;

/**
 * The user acceptance step of an instant issuance of one card: the card's credit limit and APR,
 * accepted or declined.
 */
public class UserAcceptanceSingleCardActivity extends DcsBaseActivity implements InstantIssuanceViewListener,
        View.OnClickListener, NextJourneyCallBack {

    private InstantIssuanceViewController acceptanceController;

    @Override
    public void buildUserInterface() {
        // The controller is built first and reports back through this screen's
        // InstantIssuanceViewListener methods.
        acceptanceController = new InstantIssuanceViewController(this, this);
        setMainContent(getLayoutInflater().inflate(R.layout.activity_issuance_single_card, null));
        // The title is read from an intent extra; when there is no intent it stays null.
        String title = getIntent() != null ? getIntent().getStringExtra(
                com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 4)) : null;
        setTitleBarWithCloseMenu(title, DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        setEnableDcsScreenExitPopup(true);
        findViewById(R.id.buttonAccept).setOnClickListener(this);
        findViewById(R.id.buttonDecline).setOnClickListener(this);
        findViewById(R.id.learn_more).setOnClickListener(this);
        DcsImageUtils.setCardIssuerLogo(this, (ImageView) findViewById(R.id.card_issuer_logo));
        // Uses the offered card already kept in the manager, so nothing is fetched here.
        showProductDetails(DcsManager.getInstance().getInstantIssuanceCardInfo());
    }

    private void showProductDetails(ProductDetailsResponse.ResponseDataList info) {
        // Without product details, the credit limit, APR, description and accept buttons are left
        // as the layout declares them.
        if (info != null && info.getProductDetails() != null) {
            ((TextView) findViewById(R.id.credit)).setText(info.getProductDetails().getCreditLimit());
            ((TextView) findViewById(R.id.apr)).setText(info.getProductDetails().getApr());
            ((ScrollView) findViewById(R.id.inssuance_description_view)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.layout_accept)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonAccept) {
            showDcsLoadingView(this);
            acceptanceController.acceptCard(true);
        } else if (v.getId() == R.id.buttonDecline) {
            // Decline first asks for confirmation. Only the second button's callback sends the
            // decline; the other two leave the offer open.
            showBlockingMessage(new DialogClickListener() {
                @Override
                public void onButton1Click() {
                }

                @Override
                public void onButton2Click() {
                    showDcsLoadingView(UserAcceptanceSingleCardActivity.this);
                    acceptanceController.acceptCard(false);
                }

                @Override
                public void onButton3Click() {
                }
            }, getString(R.string.dcs_instant_issuance_decline_popup_title),
                    getString(R.string.dcs_instant_issuance_decline_single_card_popup_msg), null,
                    getString(R.string.dcs_decline_text), getString(R.string.app_global_cancel_text));
        } else if (v.getId() == R.id.learn_more) {
            DcsDialogUtils.showDcsInstantIssuanceInfoPopup(this);
        }
    }

    /**
     * The card was accepted (the journey goes on) or declined (the screen closes).
     */
    @Override
    public void onInstantIssuanceSuccess(InstantCardInfoResponse.ResponseDataList details) {
        if (details != null && details.getStateStatus() != null) {
            int key = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            // A state status that differs, ignoring case, from the value StringDecoder gives here
            // moves the journey on. An equal status closes the screen.
            if (!details.getStateStatus().equalsIgnoreCase(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                    key * 2 % key != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.substring(88, "") : "", 6))) {
                // The return skips the dismiss below, so the loading view stays up until
                // onNextJourneySuccess.
                DcsJourneyFlowManager.get().moveToNextJourney(this, this);
                return;
            }
            finish();
        }
        // Reached after finish() and also when the details or their status are null, so the
        // loading view is taken down on those paths too.
        dismissDcsLoadingView();
    }

    @Override
    public void onInstantIssuanceFailed(ErrorType errorType, String errorMessage) {
    }

    @Override
    public void onInstantIssuanceComplete() {
    }

    @Override
    public void onIssuanceDetailsApiCompleted(boolean isSuccess) {
    }

    @Override
    public void onNextJourneySuccess() {
        dismissLoadingView();
    }

    @Override
    public void requestData() {
    }
}
