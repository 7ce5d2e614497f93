/*
 * Shows a digital card's full details (number, CVV, expiry and holder name) built from a workflow
 * state carried in the launching intent. buildUserInterface inflates the layout and calls
 * getCardInfoFromState, which merges the completed state's parameters with the card parcel in the
 * intent extras into a new DigitalCardInfo. When that succeeds, bindCardInfo picks the card front
 * artwork and info text, and populateCardDetails fills the text views and starts the countdown on
 * the timerProgress field, which must be looked up first. onDestroy blanks the shown card fields
 * and onResume redraws the front image border.
 */
package com.beltera.mcs.views.viewdigitalcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.model.DigitalCardInfo;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.widgets.RoundedCardImage;

import java.util.Date;
import java.util.Iterator;

public class ViewDigitalCardActivity extends BaseActivity {
    /**
     * Assigned only in bindCardInfo, so it stays null when no card info was found; onResume checks
     * for that before drawing the border.
     */
    private RoundedCardImage cardFrontImage;
    private InfoLabelField infoLabel;
	/**
	 * Looked up in buildUserInterface before populateCardDetails runs; populateCardDetails calls
	 * methods on it without a null check.
	 */
	private ProgressBar timerProgress;

    /**
     * Does nothing here: the card data is read from the launching intent inside buildUserInterface
     * instead.
     */
    @Override
    public void requestData() {

    }

    /**
     * Returns the DigitalCardInfo parcel from the intent extras, or null when the intent, its
     * extras or the checked key is absent.
     */
    private DigitalCardInfo getCardInfoFromIntent(Intent intent) {
        if(intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // extra keys are decoded at runtime
                int cardInfoKey = StringDecoder.substring();
                String STR_CARD_INFO = StringDecoder.substring(5, cardInfoKey * 5 % cardInfoKey == 0 ? "" : StringDecoder.replace("", 5));
                if (extras.containsKey(STR_CARD_INFO)) {
                    int parcelKey = StringDecoder.substring();
                    // The parcel is read under a key from a second decoder call, separate from the
                    // one used for the presence check above.
                    return extras.getParcelable(StringDecoder.substring(825, parcelKey * 2 % parcelKey == 0 ? "" : StringDecoder.replace("", 104)));
                }
            }
        }
        return null;
    }

    /**
     * Sets the info text, then resolves the front image URL through a chain of fallbacks where
     * each step runs only while strCardFrontImage is still empty, so the first non-empty result
     * wins: the card's own spa-level image path, then BIN branding, then card-type branding. For
     * example, with no spa-level image and BIN id "123456", the BIN resource string is formatted
     * with "123456" and looked up, and a non-empty URL ends the search.
     */
    private void bindCardInfo(DigitalCardInfo info) {
        String strCardFrontImage = "";
        cardFrontImage = findViewById(R.id.img_card_front);

        infoLabel = (InfoLabelField) findViewById(R.id.view_digital_card_info);
        String strGroupId = info.getGroupId();
        int isdKey = StringDecoder.replace();
        String strKeySpaLevelImage = StringDecoder.replace(isdKey * 2 % isdKey != 0 ? StringDecoder.replace("", 12) : "", 435);
        // A null state common code makes equalsIgnoreCase return false, so such cards get the
        // non-ISD info text.
        if(strKeySpaLevelImage.equalsIgnoreCase(info.getCardStateCommonCode())) {
            infoLabel.setValue(getString(R.string.view_digital_card_isd_info));
        }
        else {
            infoLabel.setValue(getString(R.string.view_digital_card_non_isd_info));
        }
        // The spa-level path is appended directly to the base URL, with no separator added between
        // them.
        if(TextUtils.isEmpty(strCardFrontImage) && !TextUtils.isEmpty(info.getCardSpaLevelImage())) {
            StringBuilder builder = new StringBuilder();
            builder.append(OnDotAppUtils.getBaseUrl(this));
            builder.append(info.getCardSpaLevelImage());
            String spaLevelImgUrl = builder.toString();
            if(!TextUtils.isEmpty(spaLevelImgUrl))
                strCardFrontImage = spaLevelImgUrl;
        }
        if(TextUtils.isEmpty(strCardFrontImage) && !TextUtils.isEmpty(info.getCardBinId())) {
            /*
            BIN level images are checked before the card type level images
             */
            String strFrontBinImage = String.format(getString(R.string.app_cards_cardImageFrontBin_value), info.getCardBinId());
            String strFrontBinImageUrl = AssetsSingleton.getSharedInstance().getBrandingUrl(this, strFrontBinImage, strGroupId);
            if(!strFrontBinImageUrl.equalsIgnoreCase(""))
                strCardFrontImage = AssetsSingleton.getSharedInstance().getBrandingUrl(this, strFrontBinImage, strGroupId);
        }
        // Reached only when the card type is non-null and non-empty. If the type-specific URL is
        // empty, the generic front image branding is used instead. With an empty card type and no
        // earlier match, the URL stays "".
        if(TextUtils.isEmpty(strCardFrontImage) && (info.getCardType() != null && !info.getCardType().equalsIgnoreCase(""))) {
	    	/*
            Card-type level images can override the default card images
	    	 */
            String strFrontTypeImage = String.format(getString(R.string.app_cards_cardImageFrontType_value), info.getCardType());
            String strFrontTypeImageUrl = AssetsSingleton.getSharedInstance().getBrandingUrl(this, strFrontTypeImage, strGroupId);
            if(!strFrontTypeImageUrl.equalsIgnoreCase(""))
                strCardFrontImage = AssetsSingleton.getSharedInstance().getBrandingUrl(this, strFrontTypeImage, strGroupId);
            else
                strCardFrontImage = AssetsSingleton.getSharedInstance().getBrandingUrl(this, getString(R.string.app_cards_cardImageFront_value), strGroupId);
        }
        // frontBitmap also decides below whether the issuer logo is set. A null bitmap leaves
        // whatever image the layout already shows.
        Bitmap frontBitmap = getBrandingImages(strCardFrontImage);
        if(cardFrontImage != null && frontBitmap != null)
            cardFrontImage.setImageBitmap(frontBitmap);
        /*
        issuer logo is only shown together with the card front image
         */
        ImageView cardLogoImg = (ImageView) findViewById(R.id.issuer_logo);
        Bitmap logoBitmap = getBrandingImages(AssetsSingleton.getSharedInstance().getBrandingUrl(this,
                getString(R.string.app_cards_cardBankLogo_value), strGroupId));
        if(frontBitmap != null && logoBitmap != null)
            cardLogoImg.setImageBitmap(logoBitmap);
    }

    /**
     * Builds the card info only when the intent holds a state whose operation is completed. Each
     * parameter with a non-null value is matched case-insensitively against four decoded key
     * names, and continue skips the remaining comparisons once a key matches. A key that appears
     * twice keeps the later value.
     */
    private DigitalCardInfo getCardInfoFromState() {
        StateModel parameter = WorkFlowIntent.getStateFromIntent(getIntent());
        if (parameter != null && parameter.isOperationCompleted()) {
            DigitalCardInfo oldViewInfo = getCardInfoFromIntent(getIntent());
            String cvv = null;
            String crdNo = null;
            String strExpiry = null;
            String strDisplyDuration = null;
            try {
                Iterator<StateParameterModel> iterator = parameter.getStateParameterList().iterator();
                while (iterator.hasNext()) {
                    StateParameterModel result = iterator.next();
                    if (result.getValue() != null) {
                        int cvvKey = StringDecoder.replace();
                        if (result.getStateParamKey().equalsIgnoreCase(StringDecoder.replace(cvvKey * 4 % cvvKey != 0 ? StringDecoder.replace("", 71) : "", 148))) {
                            cvv = result.getValue().toString();
                            continue;
                        }
                        int crdNoKey = StringDecoder.replace();
                        if (result.getStateParamKey().equalsIgnoreCase(StringDecoder.replace(crdNoKey * 5 % crdNoKey != 0 ? StringDecoder.substring(71, "") : "", 81))) {
                            crdNo = result.getValue().toString();
                            continue;
                        }
                        int expiryKey = StringDecoder.replace();
                        if (result.getStateParamKey().equalsIgnoreCase(StringDecoder.replace(expiryKey * 5 % expiryKey != 0 ? StringDecoder.replace("", 63) : "", 105))) {
                            strExpiry = result.getValue().toString();
                            continue;
                        }
                        int durationKey = StringDecoder.replace();
                        if (result.getStateParamKey().equalsIgnoreCase(StringDecoder.replace(durationKey * 5 % durationKey == 0 ? "" : StringDecoder.replace("", 89), 4)))
                            strDisplyDuration = result.getValue().toString();
                    }
                }
            } catch (Exception e) {
                int tagKey = StringDecoder.replace();
                String tag = StringDecoder.replace(tagKey * 2 % tagKey == 0 ? "" : StringDecoder.replace("", 62), 1581);
                int messageKey = StringDecoder.replace();
                logger.error(tag, StringDecoder.replace(messageKey * 3 % messageKey != 0 ? StringDecoder.substring(45, "") : "", 32) + e.getMessage());
            }
            // Expiry and display duration are normalised to "" so the constructor never gets null
            // for them. CVV and card number are passed unchanged and may still be null.
            strExpiry = (strExpiry == null) ? "" : strExpiry;
            strDisplyDuration = TextUtils.isEmpty(strDisplyDuration) ? "" : strDisplyDuration;
            // Only the reference id and the presentation fields are copied from the intent parcel.
            // The secret fields come solely from the state parameters.
            if (oldViewInfo != null) {
                DigitalCardInfo viewInfo = new DigitalCardInfo(this, oldViewInfo.getStrCardReferenceId(), cvv, crdNo, strExpiry, strDisplyDuration);
                viewInfo.setShowDigitalCardInfo(true);
                // Records when the details became visible, as milliseconds since the epoch.
                viewInfo.setVisibleTimeStamp(new Date().getTime());
                viewInfo.setCardType(oldViewInfo.getCardType());
                viewInfo.setGroupId(oldViewInfo.getGroupId());
                viewInfo.setUserName(oldViewInfo.getUserName());
                viewInfo.setCardBinId(oldViewInfo.getCardBinId());
                viewInfo.setCardSpaLevelImage(oldViewInfo.getCardSpaLevelImage());
                viewInfo.setCardStateCommonCode(oldViewInfo.getCardStateCommonCode());
                return viewInfo;
            }
        }
        /*
        no completed state: drop the card extras from the intent
         */
        int cardInfoKey = StringDecoder.replace();
        String CARD_INFO_KEY = StringDecoder.replace(cardInfoKey * 4 % cardInfoKey != 0 ? StringDecoder.substring(121, "") : "", 5);
        getIntent().removeExtra(CARD_INFO_KEY);
        int secondKey = StringDecoder.replace();
        getIntent().removeExtra(StringDecoder.replace(secondKey * 4 % secondKey == 0 ? "" : StringDecoder.substring(62, ""), 139));
        return null;
    }

    /**
     * SDK mode swaps in a separate title string resource.
     */
    private String getTitleText() {
        String titleText = getString(R.string.app_cards_titleCardDetails_text);
        if(OnDotAppUtils.isSDKMode())
            titleText = getString(R.string.app_cards_titleCardDetails_text_sdk);
        return titleText;
    }

    /**
     * Fills every card text view from cardInfo. It reveals the number, CVV and countdown only when
     * the show flag is set, which getCardInfoFromState always sets.
     */
    private void populateCardDetails(DigitalCardInfo cardInfo) {
        TextView cardNoTV = findViewById(R.id.card_no);
        Typeface roboto = ResourcesCompat.getFont(this, R.font.roboto);
        cardNoTV.setTypeface(roboto);
        // Shadow with radius 1, offset 3px left and 3px down, opaque black (ARGB 0xFF000000). The
        // same shadow is used on each card label below.
        cardNoTV.setShadowLayer(1, -3, 3, 0xFF000000);
        cardNoTV.setText(cardInfo.getCrdNo());
        String isdUserName = cardInfo.getCrdNo();
        String lastFourCardDigits = null;
        if(isdUserName != null) {
            // For "1234 5678 9012 3456" the stripped length is 16, so the last four characters of
            // the unstripped number, "3456", are kept. A stripped value shorter than four stays
            // whole, and a null number leaves it null.
            lastFourCardDigits = cardInfo.getCrdNo().replace(" ", "");
            if(lastFourCardDigits != null && lastFourCardDigits.length() >= 4)
                lastFourCardDigits = cardInfo.getCrdNo().substring(cardInfo.getCrdNo().length() - 4);
        }
        ViewFlipper viewFlipper = findViewById(R.id.vfUserNames);
        OnDotAppUtils.animateCardHolderName(this, cardInfo.getUserName(), viewFlipper, roboto, false);

        TextView cardValidityLabelTV = findViewById(R.id.card_validity);
        cardValidityLabelTV.setTypeface(roboto);
        cardValidityLabelTV.setShadowLayer(1, -3, 3, 0xFF000000);
        TextView cardValidityTV = findViewById(R.id.card_valid_thru_text);
        cardValidityTV.setText(cardValidityTV.getText().toString());
        Typeface validThruTypeface = ResourcesCompat.getFont(this, R.font.roboto);
        cardValidityTV.setTypeface(validThruTypeface, Typeface.NORMAL);
        cardValidityTV.setShadowLayer(1, -3, 3, 0xFF000000);

        RelativeLayout frontLayout = findViewById(R.id.card_layout_2);
        TextView cvvLabelTV = (TextView) findViewById(R.id.card_cvv_label);
        cvvLabelTV.setTypeface(roboto);
        cvvLabelTV.setShadowLayer(1, -3, 3, 0xFF000000);
        TextView cvvTV = findViewById(R.id.card_cvv);
        cvvTV.setTypeface(roboto);
        cvvTV.setShadowLayer(1, -3, 3, 0xFF000000);

        // Expiry is always non-null for info built by getCardInfoFromState, because it is
        // normalised to "" there.
        if(cardInfo.getExpirationDate() != null) {
            cardValidityTV.setVisibility(View.VISIBLE);
            cardValidityLabelTV.setText(cardInfo.getExpirationDate());
        }

        // Builds one space-separated spoken summary: holder name, card type label, masked-number
        // phrase, last four digits comma-separated, valid-through phrase and the expiry just set
        // above. It is set as the content description of the card front layout, so accessibility
        // services read it as a whole.
        String cardIssueType = AssetsSingleton.getCardType(getApplicationContext(), cardInfo.getCardType(), cardInfo.getGroupId());
        StringBuilder cardDetails = new StringBuilder();
        cardDetails.append(cardInfo.getUserName());
        cardDetails.append(" ");
        cardDetails.append(cardIssueType);
        cardDetails.append(" ");
        cardDetails.append(getString(R.string.card_number_masked_accessibility));
        cardDetails.append(" ");
        cardDetails.append(AtmCardEndingNumber.getCommaSeparatedString(lastFourCardDigits));
        cardDetails.append(" ");
        cardDetails.append(getResources().getString(R.string.valid_through));
        cardDetails.append(" ");
        cardDetails.append(cardValidityLabelTV.getText());
        cardDetails.append(" ");
        frontLayout.setContentDescription(cardDetails.toString());
        TextView mTimerTV = (TextView)findViewById(R.id.timer_text);
        if (cardInfo.showhowDigitalCardInfo()) {
            cardNoTV.setVisibility(View.VISIBLE);

            cardNoTV.setTag(cardInfo.getCrdNo());
            cardNoTV.setText(cardInfo.getCrdNo());

            cvvLabelTV.setVisibility(View.VISIBLE);
            cvvTV.setText(cardInfo.getStrCvv2());
            cardValidityLabelTV.setText(cardInfo.getExpirationDate());
            // usedDuration is the part of the display window already spent. For example, a
            // duration of 60 with 45 remaining passes 15 to updateTimer.
            int remainingTime = cardInfo.getRemainingTimeToShowInfo();
            int displayDuration = cardInfo.getDisplayDuration();
            final int usedDuration = displayDuration - remainingTime;
            cardInfo.updateTimer(this, timerProgress, mTimerTV, usedDuration);
            Drawable progressDrawable = timerProgress.getProgressDrawable();
            // The progress drawable is tinted only when the bar actually has one.
            if (progressDrawable != null) { // Check if the Drawable is not null
                progressDrawable.setTint(ContextCompat.getColor(this, R.color.color_app_icon_image)); // Set the new color
                timerProgress.setProgressDrawable(progressDrawable);
            }

        }
    }

    /**
     * Applies only on foldable devices. The view's layout params are cast to
     * ConstraintLayout.LayoutParams, so the view must sit inside a ConstraintLayout. The ratio
     * comes from a string resource, and the inner card layout gets the 480dp dimension width and
     * full parent height.
     */
    private void adjustForFoldable(View view){
        if(OnDotAppUtils.isFoldable(this)){
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;

            constraintLayoutParams.dimensionRatio = getApplicationContext().getString(R.string.foldable_cards_ui_constraint_ratio);
            view.setLayoutParams(constraintLayoutParams);

            View mPassportImage = view.findViewById(R.id.card_layout_2);
            ViewGroup.LayoutParams cardParams = mPassportImage.getLayoutParams();
            cardParams.width = getResources().getDimensionPixelSize(R.dimen.dim_480dp);
            cardParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mPassportImage.setLayoutParams(cardParams);
        }
    }

    /**
     * Closes the screen without any further cleanup; onDestroy blanks the fields.
     */
    private void onCancelClick(View view) {
        finish();
    }

    /**
     * The layout must be set as the main content before any findViewById call. timerProgress must
     * be assigned before populateCardDetails. The card views are bound only when
     * getCardInfoFromState returned info.
     */
    @Override
    public void buildUserInterface() {
        int inflaterKey = StringDecoder.substring();
        // The system service name is decoded at runtime and passed to getSystemService to obtain
        // the LayoutInflater.
        String INFLATOR_SERVICE = StringDecoder.substring(138, inflaterKey * 5 % inflaterKey != 0 ? StringDecoder.substring(105, "") : "");
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(INFLATOR_SERVICE.toString());
                View rootViewContainer = inflater.inflate(R.layout.layout_view_digital_card_full_details, null);
        setMainContent(rootViewContainer);
        DigitalCardInfo info = getCardInfoFromState();
        Button exitDigitalCardViewBTN = (Button) findViewById(R.id.button_option_1);
        setTitleBar(true, true, true, getTitleText());
        /*
         * move focus to the title bar for accessibility services
         */
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Assigned before populateCardDetails below, which dereferences it.
        timerProgress = findViewById(R.id.timer_progress);

        exitDigitalCardViewBTN.setOnClickListener((view) ->  onCancelClick(view));
        if(info != null) {
            bindCardInfo(info);
            populateCardDetails(info);
        }

        View cardView = findViewById(R.id.card_view);
        // Runs whether or not card info was found, so the foldable sizing applies to an empty card
        // as well.
        adjustForFoldable(cardView);
    }

    /**
     * Blanks the card number, CVV label, both validity views and the timer text before the views
     * go away.
     */
    @Override
    public void onDestroy() {
        /*
        clear the displayed card details
         */
        try {
            TextView timerTV = (TextView)findViewById(R.id.timer_text);
            TextView cardNoTV = findViewById(R.id.card_no);
	        TextView cardValidLabelTV = findViewById(R.id.card_validity);
	        TextView cardCVVLabelTV = findViewById(R.id.card_cvv_label);
	        TextView cardValidTV = findViewById(R.id.card_valid_thru_text);
	        if(cardNoTV != null) cardNoTV.setText("");
            if(cardCVVLabelTV != null) cardCVVLabelTV.setText("");
            if(cardValidLabelTV != null) cardValidLabelTV.setText("");
            if(cardValidTV != null) cardValidTV.setText("");
            // Any exception while blanking is swallowed, so super.onDestroy is always reached.
            if(timerTV != null)	timerTV.setText("");
    	    } catch (Exception ex) {
        }
        super.onDestroy();
    }

	/**
	 * super.onResume runs inside the try, so an ArrayIndexOutOfBoundsException from it or from
	 * setBorderForImage is swallowed. No border is drawn when no card image was bound.
	 */
	@Override
    public void onResume() {
	    try {
            super.onResume();
            if(cardFrontImage != null)
                cardFrontImage.setBorderForImage(this);
	    } catch (ArrayIndexOutOfBoundsException ae) {
	    }
    }
}
