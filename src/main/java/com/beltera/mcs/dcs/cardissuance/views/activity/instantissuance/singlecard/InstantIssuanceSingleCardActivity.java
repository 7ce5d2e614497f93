/*
 * Shows one instantly issued card (its image, holder name and number) and then sends the user on
 * to the plastic-card screen. buildUserInterface inflates the layout, reads the title from the
 * launching intent and the issued card info from the DcsManager singleton, and hooks up the
 * continue button. After super.onCreate, populateSingleCardData fills the views from the first
 * card detail. The title read at start is passed on to GetPlasticCardActivity, and this screen
 * finishes when the user continues.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.singlecard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardDetails;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BitmapUtil;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.GetPlasticCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.utils.CardIssuanceViewUtils;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsImageUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class InstantIssuanceSingleCardActivity extends DcsBaseActivity implements View.OnClickListener, NextJourneyCallBack {
    /**
     * Issued card info taken from DcsManager in readIntentExtras; null until then, and every
     * display method depends on it.
     */
    private InstantCardInfoResponse.ResponseDataList issuedCardInfo;
    /**
     * First entry of issuedCardInfo's card details, set only in populateSingleCardData.
     */
    private InstantCardDetails cardDetails;
    private String title;

    @Override
    public void buildUserInterface() {
        View mainContent;
        mainContent = ((LayoutInflater) getSystemService(StringDecoder.substring(3, "")))
                .inflate(R.layout.activity_issuance_single_card_product_details, null);

        // Runs before the title bar is set, because setTitleBarWithCloseMenu needs the title that
        // this call reads.
        readIntentExtras();
        setMainContent(mainContent);
        setTitleBarWithCloseMenu(title, DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        setEnableDcsScreenExitPopup(true);
        Button continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.continue_button) {
            openPlasticCardScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try{
        super.onCreate(savedInstanceState);
        // Reads issuedCardInfo, which readIntentExtras sets; if it has not been set yet, the null
        // check inside makes this a no-op. A RuntimeException thrown while filling the views, such
        // as a Base64 decode failure, is caught here.
        populateSingleCardData();
        }catch (RuntimeException ioException){
        }
    }

    public void populateSingleCardData() {
        // Nothing is shown unless there is at least one card detail; only the first of several is
        // used.
        if (issuedCardInfo != null && issuedCardInfo.getCardDetails() != null && !issuedCardInfo.getCardDetails().isEmpty()) {
            if (!issuedCardInfo.getCardDetails().isEmpty()) {
                cardDetails = issuedCardInfo.getCardDetails().get(0);
            }
            loadCardImage();
            showCardHolderName();
            showCardNumber();
        }

    }

    @Override
    public void onNextJourneySuccess() {
        dismissDcsLoadingView();
    }

    private void loadCardImage(){
        if(cardDetails != null && cardDetails.getImage() != null){
            String encodedBitMap  = cardDetails.getImage();
            if(! TextUtils.isEmpty(encodedBitMap)) {
                // The issuer logo is set only when there is a non-empty encoded card image.
                DcsImageUtils.setCardIssuerLogo(this, (ImageView) findViewById(R.id.card_issuer_logo));
                // The image string is Base64 text; decoding it into raw bytes comes before
                // building a bitmap from them.
                byte[] bitMapData = Base64.decode(encodedBitMap, Base64.DEFAULT);
                if (bitMapData != null) {
                    ((ImageView)findViewById(R.id.card_image)).setImageBitmap(
                            BitmapUtil.decodeSampledBitmapFromByteArray(bitMapData, getResources().getDimension(R.dimen.card_width), getResources().getDimension(R.dimen.card_height)));
                }
            }
        }
    }



    private void showCardNumber(){
        TextView cardNumber = findViewById(R.id.card_number_view);
        TextView labelView = findViewById(R.id.single_card_issuance_text);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the number is drawn at 19sp, with letter
        // spacing of 0.2em.
        cardNumber.setTextSize(2,19);
        cardNumber.setLetterSpacing(.2f);
        CardIssuanceViewUtils.setCardFontForTextView(this, cardNumber);
        // The info label is set only when a card number exists, so without one both views keep
        // their layout defaults.
        if(cardDetails != null && cardDetails.getCrdNo() != null){
            String cardNumberText = cardDetails.getCrdNo().replace("",getString(R.string.dcs_card_mask_dot));
            cardNumber.setText(cardNumberText);
            labelView.setText(getString(R.string.dcs_instant_issuance_single_card_info));
        }
    }

    /**
     * Assumes issuedCardInfo is non-null, which populateSingleCardData checks before calling this.
     */
    private void showCardHolderName(){
        String fullCardHolderName = null;
        if(issuedCardInfo.getUserDetails() != null) {
            String lastName = null;
            String firstName = null;
            if(issuedCardInfo.getUserDetails().getFirstName() != null){
                firstName = issuedCardInfo.getUserDetails().getFirstName();
                // The name is built from whichever parts exist: first "Ana" and last "Li" give
                // "Ana Li", a last name alone gives "Li", and with neither the view is left
                // unchanged.
                fullCardHolderName = firstName;
            }

            if(issuedCardInfo.getUserDetails().getLastName() != null){
                lastName = issuedCardInfo.getUserDetails().getLastName();
                if(fullCardHolderName != null){
                    fullCardHolderName = new StringBuilder().append(fullCardHolderName).append(" ").append(issuedCardInfo.getUserDetails().getLastName()).toString();
                } else {
                    fullCardHolderName = lastName;
                }
            }

            if(fullCardHolderName != null){
                // Long names are cut to 21 characters and get a suffix
                if(fullCardHolderName.length() > 21){
                    fullCardHolderName = new StringBuilder().append(fullCardHolderName.substring(0, 21)).append(StringDecoder.substring(58, "")).toString();
                }
                TextView cardHolderName = findViewById(R.id.card_holder_name);
                cardHolderName.setTextSize(2,16);
                cardHolderName.setText(fullCardHolderName);
                CardIssuanceViewUtils.setCardFontForTextView(this, cardHolderName);
            }
        }
    }


    private void readIntentExtras(){
        Intent intent = getIntent();
        String titleKey = StringDecoder.replace("", 5);
        this.title = intent.getStringExtra(titleKey);
        this.issuedCardInfo = DcsManager.getInstance().getIssuedCardInfo();
    }


    /**
     * Passes the title on to the next screen and finishes this one, so Back does not return here.
     */
    private void openPlasticCardScreen() {
        Intent newIntent = new Intent(this, GetPlasticCardActivity.class);
        newIntent.putExtra(StringDecoder.replace("", 20), this.title);
        startActivity(newIntent);
        finish();
    }


}
