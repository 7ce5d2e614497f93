package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.EnsentaModernUIHistoryDetailFullImageActivity;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCGetImageDataContainer;
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction;
import com.banking.bankinglibrary.model.request.beans.RDCGetImageInfoObj;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.RDCUtils;
import com.banking.bankinglibrary.utils.AppTheme;

import codec.ByteTransform;

import session.AppSession;

import java.util.Date;

import base.BankingFragment;

/**
 * Detail screen for one remote deposit transaction, read from the intent extra
 * "RDC_SELECTED_TRANSACTION". It binds the transaction fields and shows the check images fetched
 * for it, with buttons to switch between the front and back.
 */
public class RDCHistoryDetailFragment extends BankingFragment implements OnClickListener {
	/**
	 * The class key.
	 */
	public static String TAG = "RDCHistoryDetailFragment";

	/**
	 * Front and back buttons.
	 */
	public Button frontButton, backButton;

	/**
	 * Check image view.
	 */
	public ImageView checkImageView;

	/**
	 * The last kind of image visible.
	 */
	public CURRENT_CHECK_SIDE currentSide;
	
	/**
	 * TextViews for check data.
	 */
	public TextView depositAccountView;
	public TextView amountView;
	public TextView correctedAmountView;
	public TextView dateView;
	public TextView statusView;
	public TextView channelView;
	public TextView referenceView;
	public TextView notesView;

	/**
	 * The key for a bundle reference to the check side shown before an
	 * orientation change.
	 */
	public static String checkSideKey = "CURRENT_CHECK_SIDE_IS_FRONT";

	/**
	 * Enumeration of different check sides to display.
	 */
	public enum CURRENT_CHECK_SIDE {
		/**
		 * CHECK_NONE means no image is shown and the side buttons are hidden. It is saved across
		 * recreation like the other values.
		 */
		CHECK_FRONT, CHECK_BACK, CHECK_NONE;
	};

	/**
	 * Sends an image info request for the current transaction.
	 * 
	 * @param transaction
	 *            The current transaction.
	 */
	private void loadImageInfo(RemoteDepositTransaction transaction) {
		// Dropping the stored image container first means the show methods never display images
		// left over from another transaction. Until the response arrives they return false.
		AppSession.getInstance().removeDataContainer(RDCGetImageDataContainer.class.getName());
		
		RDCGetImageInfoObj infoObject = new RDCGetImageInfoObj();
		infoObject.setmRDCCheckId(transaction.getId());
		infoObject.setStatus(transaction.getStatus());
		
		// The response is handled in onPostRequest, or in onRequestError on failure.
		sendRequest(infoObject);
	}
	
	/**
	 * Binds the transaction data to the layout container
	 * @param transaction
	 */
	public void bindTransaction(RemoteDepositTransaction transaction) {
		// Deposit account with description.
		if (transaction.getAccountDescription() != null)
			depositAccountView.setText(String.format("%s %s", transaction.getAccountDescription(), transaction.getDisplayAccountNumber()));
		else
			depositAccountView.setText(transaction.getDisplayAccountNumber());

		// Amount
		if (transaction.getSubmittedAmount() != null)
			amountView.setText(Utils.formatAmount(transaction.getSubmittedAmount().getAmount()));
		
		// The two amounts are compared as formatted strings, so amounts that format alike count as
		// unchanged. The corrected row is shown only when a current amount exists and differs from
		// the submitted one, including when there is no submitted amount. Otherwise it keeps its
		// layout visibility.
		String originalAmount = null;
		if (transaction.getSubmittedAmount() != null)
			originalAmount = Utils.formatAmount(transaction.getSubmittedAmount().getAmount());
		String correctedAmount = null;
		if (transaction.getCurrentAmount() != null)
			correctedAmount = Utils.formatAmount(transaction.getCurrentAmount().getAmount());

		// Amount to be corrected.
		if (correctedAmount != null && !correctedAmount.equalsIgnoreCase(originalAmount)) {
			correctedAmountView.setText(correctedAmount);
			rootView.findViewById(R.id.chd_corrected_amount).setVisibility(View.VISIBLE);
		}

		// Transaction date
		Date transactionDate = transaction.getTransactionDate();
		// The date is cleared explicitly so the layout's placeholder text never shows.
		if (transactionDate != null)
			dateView.setText(DateFormatUtils.formatDate(transactionDate));
		else
			dateView.setText("");

		// Status
		statusView.setText(RDCUtils.getStatusText(transaction.getStatus()));
		statusView.setTextColor(RDCUtils.getStatusColor(context, transaction.getStatus()));

		// Reference
		referenceView.setText(transaction.getReference());

		// Notes
		notesView.setText(transaction.getNotes());

		// Channel Type
		if (transaction.getChannelType() != null)
			channelView.setText(transaction.getChannelType());
	}

	/**
	 * Shows the given side of a check.
	 * 
	 * @param side
	 *            The side to be shown.
	 */
	public final void showSide(CURRENT_CHECK_SIDE side) {
		// A null side, for example when no side was saved, leaves the image area unchanged.
		if (side == null)
			return;

		// CHECK_NONE and any other value fall to default and hide the buttons again.
		switch (side) {
		case CHECK_FRONT:
			showFrontImage();
			break;
		case CHECK_BACK:
			showBackImage();
			break;
		default:
			hideCheckButtons();
		}
	}
	
	/**
	 * Shows the back side of the check.
	 * 
	 * @return True if the back image was shown.
	 */
	public final boolean showBackImage() {
		// The images come from the session container filled by the request in loadImageInfo. If
		// the container or the back image is absent, this returns false without touching the view
		// or currentSide.
		RDCGetImageDataContainer imageData = (RDCGetImageDataContainer) AppSession.getInstance().getDataContainer(RDCGetImageDataContainer.class.getName());
		if (imageData == null || imageData.getmBackImage() == null)
			return false;
		
		byte[] imageBytes = ByteTransform.transform(imageData.getmBackImage().getBytes());
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

		checkImageView.setImageBitmap(bitmap);
		frontButton.setEnabled(true);
		// Only the button for the other side stays enabled.
		backButton.setEnabled(false);
		currentSide = CURRENT_CHECK_SIDE.CHECK_BACK;
		return true;
	}

	/**
	 * Opens the check in the full image activity.
	 */
	public final void openFullImage() {
		// The same transaction and the visible side are passed on. currentSide may still be null
		// if no image has been shown yet.
		Intent intent = getIntent();
		RemoteDepositTransaction transaction = (RemoteDepositTransaction) intent.getExtras().get("RDC_SELECTED_TRANSACTION");

		Intent fullImageIntent = new Intent(getActivity(), EnsentaModernUIHistoryDetailFullImageActivity.class);
		fullImageIntent.putExtra("RDC_SELECTED_TRANSACTION", transaction);
		fullImageIntent.putExtra("RDC_HISTORY_FULL_IMAGE_CHECK_SIDE", currentSide);
		startActivity(fullImageIntent);
	}

	/**
	 * Shows the front side of the check.
	 * 
	 * @return True if the front image was shown.
	 */
	public final boolean showFrontImage() {
		RDCGetImageDataContainer imageData = (RDCGetImageDataContainer) AppSession.getInstance().getDataContainer(RDCGetImageDataContainer.class.getName());
		if (imageData == null || imageData.getmFrontImage() == null)
			return false;
		
		byte[] imageBytes = ByteTransform.transform(imageData.getmFrontImage().getBytes());
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
		checkImageView.setImageBitmap(bitmap);
		
		backButton.setEnabled(true);
		frontButton.setEnabled(false);
		currentSide = CURRENT_CHECK_SIDE.CHECK_FRONT;
		
		return true;
	}

	/**
	 * Hides the buttons to select the check side.
	 */
	public void hideCheckButtons() {
		// Setting CHECK_NONE means onSaveInstanceState stores it, so the buttons stay hidden after
		// recreation.
		rootView.findViewById(R.id.rdc_button_check_layout).setVisibility(View.GONE);
		currentSide = CURRENT_CHECK_SIDE.CHECK_NONE;
	}

	/**
	 * Hides the check buttons when the request fails.
	 */
	@Override
	public boolean onRequestError() {
		hideCheckButtons();
		return true;
	}

	/**
	 * Shows the front side of the check, or the back side if there is no
	 * front image; hides the check buttons if neither is available.
	 */
	@Override
	public void onPostRequest() {
		Utils.logDebug(TAG, "onPostRequest");
		// The front is preferred; the back is tried only when the front is missing, and the
		// buttons are hidden when neither exists.
		if (!showFrontImage())
			if (!showBackImage())
				hideCheckButtons();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen directly; all other keys go to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets up the buttons, the check image and the transaction data.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 0 is the value of View.VISIBLE.
		if (BankingFragment.shouldShowBackButton())
			setBackButtonVisibility(0);

		Intent intent = getIntent();
		// The transaction extra must be present; it is dereferenced below without a null check.
		RemoteDepositTransaction transaction = (RemoteDepositTransaction) intent.getExtras().get("RDC_SELECTED_TRANSACTION");

		// Without an image no request is sent. On first creation the images are requested. On
		// recreation the saved side is redrawn from the session container without a new request.
		if (!transaction.isHasImage()) {
			hideCheckButtons();
		} else if (savedInstanceState == null) {
			loadImageInfo(transaction);
		} else {
			CURRENT_CHECK_SIDE side = (CURRENT_CHECK_SIDE) savedInstanceState.getSerializable(checkSideKey);
			showSide(side);
		}
		
		frontButton.setOnClickListener(this);
		frontButton.setBackground(ColorConfig.getButtonBackground());
		frontButton.setTextColor(AppTheme.INSTANCE.getButtonTextColor());
		backButton.setOnClickListener(this);
		backButton.setBackground(ColorConfig.getButtonBackground());
		backButton.setTextColor(AppTheme.INSTANCE.getButtonTextColor());
		checkImageView.setOnClickListener(this);
		
		bindTransaction(transaction);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rdc_front_button) {
			showFrontImage();
		} else if (id == R.id.rdc_back_button) {
			showBackImage();
		} else if (id == R.id.Img_checkImage) {
			openFullImage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept because hideCheckButtons and bindTransaction look up views through it.
		View ret = rootView = getThemedInflater(inflater).inflate(R.layout.rdc_check_history_detail_fragment, container, false);

		checkImageView = (ImageView) ret.findViewById(R.id.Img_checkImage);
		frontButton = (Button) ret.findViewById(R.id.rdc_front_button);
		backButton = (Button) ret.findViewById(R.id.rdc_back_button);
		depositAccountView = (TextView) ret.findViewById(R.id.rdc_deposit_account_value);
		amountView = (TextView) ret.findViewById(R.id.rdc_deposit_amount_value);
		correctedAmountView = (TextView) ret.findViewById(R.id.rdc_corrected_amount_value);
		dateView = (TextView) ret.findViewById(R.id.rdc_deposit_date_value);
		statusView = (TextView) ret.findViewById(R.id.rdc_deposit_status_value);
		channelView = (TextView) ret.findViewById(R.id.rdc_deposit_channel_type);
		referenceView = (TextView) ret.findViewById(R.id.rdc_transactionid_value);
		notesView = (TextView) ret.findViewById(R.id.rdc_notes_value);
		
		return ret;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This stores the side last shown so that onActivityCreated can restore it through
		// showSide.
		outState.putSerializable(checkSideKey, currentSide);
	}
}
