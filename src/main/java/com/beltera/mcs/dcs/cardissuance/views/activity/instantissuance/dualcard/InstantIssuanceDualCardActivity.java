/*
 * Shows the two cards of one issuance, digital and physical, side by side, then moves the user on
 * to the plastic-card step. buildUserInterface reads the request id from the launching intent and
 * the issued-card data from the DcsManager singleton. It then binds the views of both card
 * containers to fields and calls assignCardDetails. That method sorts the card list by card type
 * and fills in images, holder names, masked numbers and accessibility descriptions, in that order.
 * The continue button hands the request id to GetPlasticCardActivity and closes this screen.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.dualcard;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * Acts as its own click listener for the continue button and as a NextJourneyCallBack, whose only
 * effect here is to hide the loading view.
 */
public class InstantIssuanceDualCardActivity extends DcsBaseActivity implements View.OnClickListener, NextJourneyCallBack {

	private TextView digitalCardNumber;
	private TextView physicalCardNumber;
	private TextView digitalCardHolderName;
	private TextView physicalCardHolderName;
	/**
	 * Request id taken from the launching intent; used as the title bar text and forwarded to the
	 * next screen.
	 */
	private String cardRequestId;
	/**
	 * Issued-card data shared through DcsManager; may be null, and assignCardDetails checks for
	 * that before touching it.
	 */
	private InstantCardInfoResponse.ResponseDataList issuedCardInfo;

	@Override
	public void buildUserInterface() {
		// Inflated without a parent; setMainContent attaches it, so the findViewById calls below
		// work only after that call.
		View activityLayout = ((LayoutInflater) getSystemService(
				StringDecoder.substring(80, "")
		)).inflate(R.layout.activity_issuance_dual_card_product_details, null);

		// Must run before setTitleBarWithCloseMenu, which reads cardRequestId.
		readIntentAndIssuedCards();

		setMainContent(activityLayout);

		setTitleBarWithCloseMenu(cardRequestId, DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
		setEnableDcsScreenExitPopup(true);

		// Both containers hold children with the same ids, so each lookup below is scoped to one
		// container to tell the digital views from the physical ones.
		RelativeLayout digitalCardLayoutV5 = findViewById(R.id.digital_card_container);
		RelativeLayout physicalCardLayoutV5 = findViewById(R.id.physical_card_container);

		FrameLayout digitalRibbonContainer = digitalCardLayoutV5.findViewById(R.id.digital_card_ribbon_container);
		// Only the digital container shows its ribbon; bringToFront keeps it drawn above the card
		// image.
		digitalRibbonContainer.bringToFront();
		digitalRibbonContainer.setVisibility(View.VISIBLE);

		ImageView digitalCardImageV5 = digitalCardLayoutV5.findViewById(R.id.card_image);
		ImageView physicalCardImageV5 = physicalCardLayoutV5.findViewById(R.id.card_image);
		// These fields are declared further down and are later read by loadCardImages.
		digitalCardImage = digitalCardImageV5;
		physicalCardImage = physicalCardImageV5;
		TextView digitalNameViewV5 = digitalCardLayoutV5.findViewById(R.id.card_holder_name);
		TextView physicalNameViewV5 = physicalCardLayoutV5.findViewById(R.id.card_holder_name);
		digitalCardHolderName = digitalNameViewV5;
		physicalCardHolderName = physicalNameViewV5;
		TextView digitalNumberViewV5 = digitalCardLayoutV5.findViewById(R.id.card_number_view);
		TextView physicalNumberViewV5 = physicalCardLayoutV5.findViewById(R.id.card_number_view);
		digitalCardNumber = digitalNumberViewV5;
		physicalCardNumber = physicalNumberViewV5;

		Button continueButton = findViewById(R.id.continue_button);

		ImageView digitalCardIssuerLogo = digitalCardLayoutV5.findViewById(R.id.card_issuer_logo);
		ImageView physicalCardIssuerLogo = physicalCardLayoutV5.findViewById(R.id.card_issuer_logo);
		DcsImageUtils.setCardIssuerLogo(this, digitalCardIssuerLogo);
		DcsImageUtils.setCardIssuerLogo(this, physicalCardIssuerLogo);

		CardIssuanceViewUtils.setCardFontForTextView(this, digitalCardNumber);
		CardIssuanceViewUtils.setCardFontForTextView(this, physicalCardNumber);

		CardIssuanceViewUtils.setCardFontForTextView(this, digitalCardHolderName);
		CardIssuanceViewUtils.setCardFontForTextView(this, physicalCardHolderName);

		continueButton.setOnClickListener(this);

		// Must come last, because it writes to the view fields bound above.
		assignCardDetails();
	}

	private InstantCardDetails digitalCardDetails;
	private InstantCardDetails physicalCardDetails;
	private ImageView digitalCardImage;
	private ImageView physicalCardImage;

	/**
	 * Does nothing; every value shown here comes from the intent and DcsManager.
	 */
	@Override
	public void requestData() {
	}

	@Override
	public void onNextJourneySuccess() {
		dismissDcsLoadingView();
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.continue_button) {
			Intent intent = new Intent(this, GetPlasticCardActivity.class);
			intent.putExtra(StringDecoder.substring(2475, ""), cardRequestId);
			startActivity(intent);
			// Finishing removes this screen from the back stack, so pressing back on the next
			// screen skips it.
			finish();
		}
	}

	private void assignCardDetails() {

		// With no card list, none of the fill-in steps run, not even the holder names that come
		// from user details, so every view keeps its layout default.
		if ((issuedCardInfo != null) && (issuedCardInfo.getCardDetails() != null) && !issuedCardInfo.getCardDetails().isEmpty()) {

			for (InstantCardDetails reaCardDetail : issuedCardInfo.getCardDetails()) {

				// Null entries are skipped, and an entry matching neither type is ignored; if two
				// entries share a type, the later one wins.
				if (reaCardDetail != null) {

					if (reaCardDetail.getCardType().equals(StringDecoder.replace("", 6))) {
						digitalCardDetails = reaCardDetail;
					} else if (reaCardDetail.getCardType().equals(StringDecoder.replace("", -23))) {
						physicalCardDetails = reaCardDetail;
					}
				}
			}
			// updateContentDescriptions reads the texts that the two calls before it set, so it
			// has to stay last.
			loadCardImages();
			setCardHolderNames();
			setCardNumbers();
			updateContentDescriptions();
		}

	}

	private void loadCardImages() {

		// The image arrives as a Base64 string; it is decoded to bytes and then downsampled to the
		// card size from resources (getDimension gives pixels).
		if ((digitalCardDetails != null) && (digitalCardDetails.getImage() != null)) {
			String imageBase64 = digitalCardDetails.getImage();
			if (!TextUtils.isEmpty(imageBase64)) {
				byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
				if (decodedString != null) {
					digitalCardImage.setImageBitmap(BitmapUtil.decodeSampledBitmapFromByteArray(decodedString, getResources().getDimension(R.dimen.card_width), getResources().getDimension(R.dimen.card_height)));
				}
			}
		}

		if ((physicalCardDetails != null) && (physicalCardDetails.getImage() != null)) {
			String imageBase64 = physicalCardDetails.getImage();
			if (!TextUtils.isEmpty(imageBase64)) {
				byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
				if (decodedString != null) {
					physicalCardImage.setImageBitmap(BitmapUtil.decodeSampledBitmapFromByteArray(decodedString, getResources().getDimension(R.dimen.card_width), getResources().getDimension(R.dimen.card_height)));
				}
			}
		}
	}

	/**
	 * Called only from assignCardDetails after its null check, so issuedCardInfo is non-null here.
	 */
	private void setCardHolderNames() {

		if (issuedCardInfo.getUserDetails() != null) {

			// Joins whichever parts exist: "Ana" and "Lopez" give "Ana Lopez"; a lone last name
			// "Lopez" gives "Lopez"; with neither part, nothing is set.
			String finalName = null;
			if (issuedCardInfo.getUserDetails().getFirstName() != null) {
				finalName = issuedCardInfo.getUserDetails().getFirstName();
			}

			if (issuedCardInfo.getUserDetails().getLastName() != null) {

				if (finalName != null) {
					finalName += " " + issuedCardInfo.getUserDetails().getLastName();
				} else {
					finalName = issuedCardInfo.getUserDetails().getLastName();
				}
			}

			if (finalName != null) {

				// Shorten long names so they fit on the card
				if (finalName.length() > 21) {
					// A 25-character name keeps its first 21 characters, followed by the decoded
					// suffix.
					finalName = finalName.substring(0, 21) + StringDecoder.substring(1175, "");
				}
				// Size is set before the card font is applied again, and the same text and styling
				// go to both cards.
				digitalCardHolderName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				digitalCardHolderName.setText(finalName);
				CardIssuanceViewUtils.setCardFontForTextView(this, digitalCardHolderName);
				physicalCardHolderName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				physicalCardHolderName.setText(finalName);

				CardIssuanceViewUtils.setCardFontForTextView(this, physicalCardHolderName);
			}
		}
	}

	private void setCardNumbers() {

		// One local is reused for both cards; each branch overwrites it before use.
		String cardNumberString = null;
		if ((digitalCardDetails != null) && (digitalCardDetails.getCrdNo() != null)) {
			cardNumberString = digitalCardDetails.getCrdNo().replace("", getString(R.string.dcs_card_mask_dot));
			// 18sp with 0.2em letter spacing, then the card font is applied again before the text
			// is set.
			digitalCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			digitalCardNumber.setLetterSpacing(0.2F);
			CardIssuanceViewUtils.setCardFontForTextView(this, digitalCardNumber);
			digitalCardNumber.setText(cardNumberString);
		}

		if ((physicalCardDetails != null) && (physicalCardDetails.getCrdNo() != null)) {
			cardNumberString = physicalCardDetails.getCrdNo().replace("", getString(R.string.dcs_card_mask_dot));
			physicalCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			physicalCardNumber.setLetterSpacing(0.2F);
			CardIssuanceViewUtils.setCardFontForTextView(this, physicalCardNumber);
			physicalCardNumber.setText(cardNumberString);
		}
	}

	private void updateContentDescriptions() {
		// The containers are looked up again by id, because buildUserInterface kept them only as
		// locals.
		RelativeLayout digitalCardLayout = findViewById(R.id.digital_card_container);
		RelativeLayout physicalCardLayout = findViewById(R.id.physical_card_container);

		// A description is set only when both name and number have text; otherwise the container
		// keeps whatever description it already had.
		if (!TextUtils.isEmpty(digitalCardHolderName.getText()) && !TextUtils.isEmpty(digitalCardNumber.getText())) {
			digitalCardLayout.setContentDescription(digitalCardHolderName.getText() + StringDecoder.substring(39, "") + digitalCardNumber.getText());
		}

		if (!TextUtils.isEmpty(physicalCardHolderName.getText()) && !TextUtils.isEmpty(physicalCardNumber.getText())) {
			physicalCardLayout.setContentDescription(physicalCardHolderName.getText() + " " + physicalCardNumber.getText());
		}
	}

	private void readIntentAndIssuedCards() {
		Intent intent = getIntent();
		// Returns null when the intent lacks this extra, and that null then reaches the title bar
		// and the next screen.
		cardRequestId = intent.getStringExtra(StringDecoder.substring(-76, ""));
		issuedCardInfo = DcsManager.getInstance().getIssuedCardInfo();
	}

	public static final String DIGITAL = "";
	public static final String PHYSICAL = "";
}
