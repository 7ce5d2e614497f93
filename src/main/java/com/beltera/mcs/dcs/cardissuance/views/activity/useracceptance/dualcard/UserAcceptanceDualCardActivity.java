/*
 * Shows a dual-card instant issuance offer and sends the user's accept or decline choice to an
 * InstantIssuanceViewController. buildUserInterface inflates the layout, reads the title and the
 * card info held by DcsManager, binds the views to fields and routes clicks to onClick. onCreate
 * then fills in credit limit and APR from that card info. Accept and decline both show a loading
 * view and call acceptCard; the controller reports back through onInstantIssuanceSuccess. That
 * callback either finishes the activity or moves to the next journey, and the loading view is
 * dismissed in onNextJourneySuccess.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.dualcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.InstantIssuanceViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.InstantIssuanceViewListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsImageUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;

/**
 * Hosts the instant issuance user acceptance UI for dual cards.
 */
public class UserAcceptanceDualCardActivity extends DcsBaseActivity implements InstantIssuanceViewListener, View.OnClickListener, NextJourneyCallBack
{
    /**
     * The activity passes itself as both the host and the InstantIssuanceViewListener, so the
     * controller's results arrive in the callbacks below.
     */
    private InstantIssuanceViewController acceptanceController;
    private String title;
    /**
     * These four view fields are assigned in buildUserInterface and read later by
     * populateProductDetails.
     */
    private TextView creditLimitTextView;
    private TextView aprTextView;
    private ScrollView descriptionScrollView;
    private LinearLayout acceptAndDeclineLayout;
    /**
     * The cached card info from DcsManager, read once in loadIntentData; populateProductDetails
     * does nothing while it is null.
     */
    private ProductDetailsResponse.ResponseDataList productDetailsInfo;

    /**
     * Loads the title passed to the activity via its intent and the instant issuance card info.
     */
    private void loadIntentData()
    {
        Intent intent = this.getIntent();
        int key = StringDecoder.substring();
        // The decoded string is used as the extra key whose value becomes the title bar text.
        this.title = intent.getStringExtra(StringDecoder.substring(6, key * 2 % key == 0 ? "" : StringDecoder.substring(55, "")));
        this.productDetailsInfo = DcsManager.getInstance().getInstantIssuanceCardInfo();
    }

    /**
     * Populates the UI with the given product details.
     */
    private void populateProductDetails(ProductDetailsResponse.ResponseDataList responseInfo)
    {
        // The null checks leave the text views untouched and the description and buttons not made
        // visible, so a missing response or missing product details shows no offer.
        if (responseInfo != null)
        {
            if (responseInfo.getProductDetails() != null)
            {
                String creditLimit = responseInfo.getProductDetails().getCreditLimit();
                creditLimitTextView.setText(creditLimit);
                String apr = responseInfo.getProductDetails().getApr();
                aprTextView.setText(apr);
                // Only here are the description and the accept/decline row set visible, and only
                // when product details exist.
                descriptionScrollView.setVisibility(View.VISIBLE);
                acceptAndDeclineLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void buildUserInterface()
    {
        UserAcceptanceDualCardActivity usecase = this;
        acceptanceController = new InstantIssuanceViewController(this, usecase);
        int serviceKey = StringDecoder.substring();
        // The decoded string names the system service that is cast to a LayoutInflater.
        LayoutInflater inflator = (LayoutInflater) getSystemService(StringDecoder.substring(6, serviceKey * 5 % serviceKey == 0 ? "" : StringDecoder.substring(6, "")));
        View baseView = inflator.inflate(R.layout.activity_issuance_dual_card, null);
        // Runs before the title bar is set, because setTitleBarWithCloseMenu needs the title read
        // from the intent.
        loadIntentData();
        setMainContent(baseView);
        setTitleBarWithCloseMenu(title, DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        setEnableDcsScreenExitPopup(true);
        Button acceptBtn = (Button) findViewById(R.id.buttonAccept);
        Button declineBtn = (Button) findViewById(R.id.buttonDecline);
        TextView learnMoreLink = (TextView) this.findViewById(R.id.learn_more);
        creditLimitTextView = (TextView) this.findViewById(R.id.credit);
        aprTextView = (TextView) this.findViewById(R.id.apr);
        descriptionScrollView = (ScrollView) this.findViewById(R.id.inssuance_description_view);
        ImageView digitalImageView = (ImageView) findViewById(R.id.card_issuer_logo_digital);
        ImageView physicalImageView = (ImageView) findViewById(R.id.card_issuer_logo_physical);
        acceptAndDeclineLayout = (LinearLayout) findViewById(R.id.layout_accept);
        DcsImageUtils.setCardIssuerLogo(this, digitalImageView);
        DcsImageUtils.setCardIssuerLogo(this, physicalImageView);
        // All three clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        acceptBtn.setOnClickListener(this);
        declineBtn.setOnClickListener(this);
        learnMoreLink.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.buttonAccept)
        {
            // The loading view stays up until the controller calls back into
            // onInstantIssuanceSuccess.
            showDcsLoadingView(this);
            acceptanceController.acceptCard(true);
        }
        else if (v.getId() == R.id.buttonDecline)
        {
            showInstantIssuanceDeclinePopup();
        }
        else if (v.getId() == R.id.learn_more)
        {
            DcsDialogUtils.showDcsInstantIssuanceInfoPopup(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because it needs the text views and productDetailsInfo
        // that buildUserInterface assigns.
        populateProductDetails(productDetailsInfo);
    }

    @Override
    public void onInstantIssuanceSuccess(com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse.ResponseDataList responseDetails)
    {
        // With a null status, nothing is navigated or finished and only the loading view is
        // dismissed.
        if (responseDetails.getStateStatus() != null)
        {
            String status = responseDetails.getStateStatus();
            int key = StringDecoder.replace();
            // A status that differs from the decoded value, ignoring case, continues the journey,
            // and a matching status closes this screen.
            if (!status.equalsIgnoreCase(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(88, "") : "", 6)))
            {
                showDcsLoadingView(this);
                DcsJourneyFlowManager.get().moveToNextJourney(this, this);
                // Returning skips the dismissal below, so the loading view stays up until
                // onNextJourneySuccess dismisses it.
                return;
            }
            else
            {
                // After finish the method falls through and still dismisses the loading view.
                finish();
            }
        }
        dismissDcsLoadingView();
    }

    @Override
    public void onInstantIssuanceFailed(com.beltera.mcs.dcs.api.ErrorType errorType, String errorMsg)
    {

    }

    /**
     * Shows a popup asking the user to confirm declining the card.
     */
    public void showInstantIssuanceDeclinePopup()
    {
        // Only the second button acts: it declines through acceptCard(false), and the other two
        // buttons do nothing here.
        showBlockingMessage(new DialogClickListener()
        {
            @Override
            public void onButton3Click()
            {
            }

            @Override
            public void onButton2Click()
            {
                // Mirrors the accept path: the loading view is shown and the controller result
                // arrives in onInstantIssuanceSuccess.
                showDcsLoadingView(UserAcceptanceDualCardActivity.this);
                UserAcceptanceDualCardActivity.this.acceptanceController.acceptCard(false);
            }

            @Override
            public void onButton1Click()
            {
            }
        }, this.getString(R.string.dcs_instant_issuance_decline_popup_title), getString(R.string.dcs_instant_issuance_decline_dual_card_popup_msg), null, getString(R.string.dcs_decline_text), getString(R.string.app_global_cancel_text));
    }

    @Override
    public void onInstantIssuanceComplete()
    {
    }

    @Override
    public void requestData()
    {
    }

    @Override
    public void onNextJourneySuccess()
    {
        // Closes the loading view that onInstantIssuanceSuccess left open before
        // moveToNextJourney.
        dismissLoadingView();
    }

    @Override
    public void onIssuanceDetailsApiCompleted(boolean isSuccess)
    {

    }
}
