/*
 * Shows a captured check image for one side, front (1001) or back (1002), and lets the user keep
 * it or retake it. onActivityCreated reads the side and the processed flag from the intent. For a
 * fresh capture it clears the stored image and errors, then handleProcessedImage decodes, may
 * downscale and saves the bytes, and posts a message to ReviewHandler. The handler displays and
 * forwards the bitmap and turns processing errors into a hard-error dialog. For an already
 * processed image the stored image is reloaded and the soft or hard errors kept in static fields
 * are redrawn. Dialogs requested while paused wait in showDialogOrDefer until onResume.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.CameraActivity;
import com.banking.bankinglibrary.activities.DepositCheckActivity;
import com.banking.bankinglibrary.activities.EnsentaModernUIDepositCheckActivity;
import com.banking.bankinglibrary.activities.MiSnapActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.model.JSON.userConfiguration.RDCConfiguration;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCRegistrationDataContainer;
import com.banking.bankinglibrary.properties.PropertyFactory;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.VertifyHardErrors;
import com.banking.bankinglibrary.utils.RDCUtils;
import com.banking.bankinglibrary.utils.MiSnapUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.DepositSessionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import basefragments.BaseRdcFragment;

import config.UserConfigLoader;

import rdc.RdcProperty;

import session.AppSession;

import tracking.Analytics2;

/**This fragment is used to display the image for review and decide whether to keep it or retake it.*/
public class ReviewSnapFragment extends BaseRdcFragment {

	/**
	 * Set in onAttach and used as the base context for the themed hard-error dialog.
	 */
	public Activity activity;
	public ImageView reviewImage;

	/**
	 * Picks the image slot, labels and analytics state; 1001 is handled as the front and 1002 as
	 * the back.
	 */
	public int checkSide;
	public Button retakeButton;
	/**
	 * False means the intent carries a new capture to process; true means the stored image for
	 * this side is shown again.
	 */
	public boolean imageProcessed;
	/**
	 * Static, like the other error fields, so the value outlives this instance until reset on a
	 * fresh capture or set by the handler.
	 */
	public static boolean checkError;
	public Button useButton;
	public Bitmap reviewBitmap;
	/**
	 * Takes precedence over serverErrors in showErrorMessage, and dialog 104 reads its message, so
	 * it must be non-null whenever 104 is shown.
	 */
	public static VertifyHardErrors vertifyErrors;
	/**
	 * Raw error codes from the capture intent; a non-empty array makes the handler build
	 * vertifyErrors and show dialog 104.
	 */
	public String[] processErrors;
	public static String softErrors;
	public static String serverErrors;
	public View checkLayout;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.activity = getActivity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		//If the user's session timed out, leave immediately
		if (getIntent().hasExtra("KEY_RESULT_SESSIONTIMEOUT")){
			// Returns before any extras are read or the layout is inflated.
			finishSession();
			return;
		}

		// A missing side extra is treated as the front.
		this.checkSide = getIntent().getIntExtra("KEY_CHECK_SIDE", 1001);
		this.imageProcessed = getIntent().getBooleanExtra("KEY_IMAGE_PROCESSED", false);

		// Add the review layout
		checkLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.review_check_layout, null);
		((LinearLayout) rootView).addView(checkLayout);
		// Store an additional image passed in for this side
		byte[] additionalImageData = getIntent().getByteArrayExtra("KEY_ADDITIONAL_IMAGE_DATA");
		// The extra image is stored before setupReviewViews loads this side's image.
		if(additionalImageData != null){
			if (checkSide == 1001) {
				setFrontImage(additionalImageData);
			} else {
				setBackImage(additionalImageData);
			}
		}
		// set the layout including the listeners
		setupReviewViews();

		// Fresh capture: the static error fields are reset so errors left by an earlier review are
		// not shown for the new image.
		if(!imageProcessed){
			reviewImage.setImageBitmap(null);
			//clear all the data
			clearCheckImage(checkSide);
			softErrors = null;
			serverErrors = null;
			checkError = false;

			// reviewBitmap may already hold the image setupReviewViews loaded; it is recycled and
			// its stored copy deleted so the previous capture is not shown again.
			if(reviewBitmap != null && !reviewBitmap.isRecycled()){
				reviewBitmap.recycle();
				reviewBitmap = null;
				//delete the stored image of this side
				deleteCheckImage(checkSide);
			}

			//Obtain information about image
			handleProcessedImage(getIntent());
		}else{
			// When coming from a retake the error state already in the static fields is kept;
			// otherwise it is taken from the intent.
			if(!getIntent().getBooleanExtra("KEY_FROM_REVIEW", false)){
				checkError = getIntent().getBooleanExtra("KEY_CHECK_ERROR", false);
				vertifyErrors = (VertifyHardErrors) getIntent().getSerializableExtra("KEY_VERTIFY_ERRORS");
				serverErrors = getIntent().getStringExtra("KEY_SERVER_ERRORS");
				softErrors = getIntent().getStringExtra("KEY_SOFT_ERRORS");
			}

			// Display the stored image
			Bitmap bitmap = loadCheckImage(checkSide);
			if(bitmap != null){
				reviewBitmap = bitmap;
				reviewImage.setImageBitmap(reviewBitmap);
			}

			if(softErrors != null){
				//display soft errors
				showSoftErrors();
			}

			// Runs after showSoftErrors, so when both kinds exist the hard error text replaces the
			// soft one in the shared warning view.
			if(vertifyErrors != null || serverErrors != null){
				//display hard errors
				showErrorMessage();
			}
		}
		// Runs on both paths, after the fresh image has been handled.
		MiSnapUtils.processIntent(getIntent());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Btn_use_second and Btn_retake_prime are the buttons showErrorMessage swaps in, so both
		// pairs map to the same actions; any other view goes to the base class.
		if (id != R.id.Btn_use && id != R.id.Btn_use_second) {
			if (id != R.id.Btn_retake && id != R.id.Btn_retake_prime) {
				super.onClick(v);
			} else {
				retakeCheck();
			}
		} else {
			returnToDepositCheck();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		((LinearLayout) rootView).removeAllViews();

		    checkLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.review_check_layout, null);
		((LinearLayout) rootView).addView(checkLayout);

		setupReviewViews();

		if(softErrors != null){
			//display soft errors
			showSoftErrors();
		}

		if(vertifyErrors != null || serverErrors != null){
			//display hard errors
			showErrorMessage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// onActivityCreated and onConfigurationChanged cast rootView to LinearLayout, so this
		// layout's root must be one.
		rootView = getLayoutInflater(inflater).inflate(R.layout.review_check_main_layout, null);

		return rootView;
	}

	@Override
	public void onDestroyScreen() {
		// The static error fields are cleared so the next review screen does not inherit them.
		super.onDestroyScreen();

		//make sure all the resources we use are released before
		releaseResources();
		softErrors = null;
		vertifyErrors = null;
		serverErrors = null;
		if(reviewBitmap != null) reviewBitmap.recycle();
	}

	@Override
	public Dialog onCreateDialog(int id) {

		switch(id){
			// Hard-error dialog: "View image" draws the error inline with keep and retake buttons,
			// while "Clear image" discards this side's image via openDepositCheck.
			case 104:
				AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(activity));
				builder.setTitle(Utils.getText(R.string.AlertTitle_Error))
					   .setIcon(R.drawable.icon_dialog_alert_holo_light)
					   .setCancelable(false)
					   .setMessage(vertifyErrors.mStrUserErrorMessage)
					   .setPositiveButton(R.string.View_image, new DialogInterface.OnClickListener(){

						public void onClick(DialogInterface dialog, int id) {
							dismissDialog();

							ReviewSnapFragment.this.showErrorMessage();
						}
					   })
					   .setNegativeButton(R.string.Clear_image, new DialogInterface.OnClickListener(){

						public void onClick(DialogInterface dialog, int id) {
							dismissDialog();

							ReviewSnapFragment.this.openDepositCheck();
						}
					   });
				return builder.create();

			default:
				return super.onCreateDialog(id);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back is consumed and replaced by a keep-going prompt; other keys go to the base class.
		if(msg.getKeyCode() == KeyEvent.KEYCODE_BACK){
			showKeepGoingAlert(R.string.mfa_alert_message_keep_going, R.string.mfa_alert_title_keep_going);
			return true;
		}else{
			return super.onKeyDown(keyCode, msg);
		}
	}

	/**
	 * Chooses the modern or classic deposit screen; CLEAR_TOP brings an existing instance forward.
	 * The image for this side is cleared and deleted before the start, so that screen gets no
	 * image for it.
	 */
	public final void openDepositCheck() {
		Intent intent;
		if (RDCUtils.isModernUi()) {
			intent = new Intent(getActivity(), EnsentaModernUIDepositCheckActivity.class);
		} else {
			intent = new Intent(getActivity(), DepositCheckActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("KEY_CHECK_SIDE", checkSide);

		clearCheckImage(checkSide);
		deleteCheckImage(checkSide);

		startActivity(intent);
	}

	public final void retakeCheck(){
		RDCConfiguration rdcConfig = UserConfigLoader.get(RDCConfiguration.class);

		// Vertify uses CameraActivity, otherwise MiSnapActivity.
		Class<?> cameraClass = isVertify() ? CameraActivity.class : MiSnapActivity.class;
		Intent intent = new Intent (getApplicationContext(),  cameraClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("KEY_CHECK_SIDE", checkSide);
		//Retake from review
		intent.putExtra("KEY_FROM_REVIEW", true);
		// The elapsed session time is passed so the capture screen can continue the timer.
		intent.putExtra("KEY_TIMER_TIME_LAPSED", DepositSessionManager.getInstance().getTimeLapsed());
		intent.putExtra("KEY_IS_VERTIFY", isVertify());
		//Add check endorsement alert message
		intent.putExtra("KEY_ENDORSEMENT_MESSAGE", rdcConfig.getEndorsementInstructions().getString());
		// Add the check rectangle for the back side
		if(checkSide == 1002){
			int[] rectValues = new int[4];
			final RdcProperty rdcProperty = (RdcProperty) PropertyFactory.get(PropertyFactory.PropertyType.RDC);
			Rect rect = rdcProperty.getRect();
			rectValues[0] = rect.left;
			rectValues[1] = rect.top;
			rectValues[2] = rect.right;
			rectValues[3] = rect.bottom;
			intent.putExtra("KEY_RECT_CHECK", rectValues);
		}

		// Non-Vertify captures carry the registration's image settings; a non-numeric max width
		// leaves that extra out and is only logged.
		if(!isVertify()){
			RDCRegistrationDataContainer dataContainer = (RDCRegistrationDataContainer) AppSession.getSession().getData(RDCRegistrationDataContainer.class.getName());
			if(null != dataContainer){
				intent.putExtra("KEY_ENSENTA_COMPRESSION_QUALITY", dataContainer.getCompressionQuality());
				try {
					intent.putExtra("KEY_ENSENTA_IMAGE_PIXEL_WIDTH", Integer.valueOf(dataContainer.getImageMaxPixelWidth()));
				} catch (NumberFormatException exception) {
					Utils.logDebug("ReviewSnapFragment", "Number format exception: " + exception.getMessage());
				}
				intent.putExtra("KEY_ENSENTA_IMAGE_FORMAT", dataContainer.getImageFormat());
			}

			// Convert All the information to use it only with MiSnap
			intent = MiSnapUtils.prepareIntent(getActivity(), intent, checkSide);
		}

		//Send request for a new image of the check
		startActivityForResult(intent, 10003);
		finish();
	}

	/*
	 * Returns to the deposit check screen, keeping the current image.
	 */
	public final void returnToDepositCheck(){
		Intent intent;
		if (RDCUtils.isModernUi()) {
			intent = new Intent(getActivity(), EnsentaModernUIDepositCheckActivity.class);
		} else {
			intent = new Intent(getActivity(), DepositCheckActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("KEY_CHECK_SIDE", checkSide);
		intent.putExtra("KEY_CHECK_ERROR", checkError);
		// Sends the inverse of imageProcessed, so a fresh capture (false) arrives at the deposit
		// screen as processed (true).
		intent.putExtra("KEY_IMAGE_PROCESSED", !imageProcessed);
		intent.putExtra("KEY_VERTIFY_ERRORS", vertifyErrors);

		startActivity(intent);
		finish();
	}

	/** Reads the captured image or the processing errors from the intent and passes the result to the handler.*/
	public void handleProcessedImage(Intent imageIntent) {
		// The error code is posted as the message; a missing value gives 100, which shows dialog
		// 200. Codes other than 100, 1001 and 1002 only reach the handler's error check.
		if(imageIntent.hasExtra("KEY_IMAGE_PROCESS_ERROR")){
			handler.sendEmptyMessage(imageIntent.getIntExtra("KEY_IMAGE_PROCESS_ERROR", 100));
		} else {
			if(imageIntent.getAction() != null){
				String action = imageIntent.getAction();
				// Any other action, or no action, posts no message at all.
				if(action.equalsIgnoreCase("KEY_PROCESS_IMAGE")){
					byte[] bData = imageIntent.getByteArrayExtra("KEY_IMAGE_DATA");
					if(bData != null){
						if (imageIntent.hasExtra("KEY_PROCESS_VERTIFY_ERROR")){
							processErrors = imageIntent.getStringArrayExtra("KEY_PROCESS_VERTIFY_ERROR");
						}

						// Loads the hard-error messages once, before the handler calls
						// VertifyHardErrors.create.
						if(VertifyHardErrors.AboveMaxSize.mStrUserErrorMessage == null) VertifyHardErrors.initialize(getApplicationContext());

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPurgeable = true;
						options.inInputShareable = true;

						reviewBitmap = BitmapFactory.decodeByteArray(bData, 0, bData.length, options);

						Utils.logDebug("byte1", "   " +bData.length);
						// Only non-Vertify images are resized and saved here; Vertify bytes are
						// decoded for display only.
						if(!isVertify()){
							RDCRegistrationDataContainer dataContainer = (RDCRegistrationDataContainer) AppSession.getSession().getData(RDCRegistrationDataContainer.class.getName());
							if (null != dataContainer && dataContainer.getImageMaxPixelWidth() != null) {
								try {
									final int heigthLimit = Integer.valueOf(dataContainer.getImageMaxPixelWidth());
									// The limit applies to the longer side. For 3000x2000 with a
									// limit of 1600: width is longer, so 1600 x (2000*1600/3000) =
									// 1600x1066 after integer division. Multiplying before
									// dividing keeps that precision.
									if(heigthLimit > 0 && (reviewBitmap.getWidth() > heigthLimit || reviewBitmap.getHeight() > heigthLimit)){
										int newWidth;
										int newHeight;
										int width = reviewBitmap.getWidth();
										int height = reviewBitmap.getHeight();

										if(width > height){
											// Bigger side is the width.
											newWidth = heigthLimit;
											newHeight = height * heigthLimit / width;
										} else {
											// Biggest side is the height
											newHeight = heigthLimit;
											newWidth = width * heigthLimit / height;
										}
										reviewBitmap = Bitmap.createScaledBitmap(reviewBitmap, newWidth, newHeight, false);
										ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
										// Re-encoded at quality 100 in the registration's format,
										// PNG or else JPEG, so the saved bytes match the scaled
										// bitmap. A limit of zero or less, an image that already
										// fits, or a parse failure saves the original bytes.
										if(dataContainer.getImageFormat().equalsIgnoreCase("PNG")){
											reviewBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
										} else {
											reviewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
										}
										bData = byteArrayOutputStream.toByteArray();
										byteArrayOutputStream.close();
									}
								} catch (NumberFormatException exception) {
									Utils.logDebug("ReviewSnapFragment", "Number format exception: " + exception.getMessage());
								} catch (IOException e) {
									Utils.logDebug("ReviewSnapFragment", "IO exception: " + e.getMessage());
								}
							}

							saveCheckImage(bData, checkSide);
						}
						// The side extra selects the handler branch, with front as the default.
						handler.sendEmptyMessage(imageIntent.getIntExtra("KEY_CHECK_SIDE", 1001));
					}else{
						// Without image data, the intent's errors or a single "General" code are
						// kept. Message 1003 has no case in the handler, so only its error check
						// runs and shows dialog 104.
						if (imageIntent.hasExtra("KEY_PROCESS_VERTIFY_ERROR")){
							processErrors = imageIntent.getStringArrayExtra("KEY_PROCESS_VERTIFY_ERROR");
						} else {
							processErrors = new String[]{"General"};
						}
						handler.sendEmptyMessage(1003);
					}

				}
			}
		}
	}

	/** Sets up the review image, the buttons with their listeners and the labels */
	private void setupReviewViews(){
		// Loading the bitmap or views can run out of memory; that case shows dialog 200 instead of
		// crashing.
		try{
			reviewImage = (ImageView) findViewById(R.id.Img_reviewImage);
			Bitmap bitmap = loadCheckImage(checkSide);
			if(bitmap != null){
				this.reviewBitmap = bitmap;
				reviewImage.setImageBitmap(reviewBitmap);
			}

			//---retake button---
			retakeButton = (Button) findViewById(R.id.Btn_retake);
			retakeButton.setOnClickListener(this);
			//---use button---
			useButton = (Button) findViewById(R.id.Btn_use);
			// A re-shown image is labelled as keeping the current picture.
			if (imageProcessed){
				useButton.setText(getResources().getString(R.string.Btn_keepThisPicture));
			}
			useButton.setOnClickListener(this);

			//Header and text labels
			TextView headerLabel;
			TextView textLabel;
			headerLabel = (TextView) findViewById(R.id.Txt_reviewHeader);
			textLabel = (TextView) findViewById(R.id.Txt_reviewText);

			// Tablets hide the text label and centre the header instead.
			switch(checkSide){
				case 1001:
					//Add analytics tag
					Analytics2.trackState(IfsAppState.RDC_FRONT_PREVIEW);
					// Add labels
					if(Utils.isTablet()) {
						textLabel.setVisibility(View.GONE);

						headerLabel.setText(Utils.getText(R.string.Txt_ReviewScreenFront));
						headerLabel.setGravity(Gravity.CENTER_HORIZONTAL);
					} else {
						headerLabel.setText(Utils.getText(R.string.capture_title_front_check));
						textLabel.setText(Utils.getText(R.string.Txt_ReviewScreenFront));
					}
					break;
				case 1002:
					//Add analytics tag
					Analytics2.trackState(IfsAppState.RDC_BACK_PREVIEW);
					//set the button's titles
					retakeButton.setText(R.string.btn_noRetake);
					useButton.setText(R.string.btn_signature);
					// Add labels
					if(Utils.isTablet()) {
						textLabel.setVisibility(View.GONE);

						headerLabel.setText(Utils.getText(R.string.RDC_endorsement));
						headerLabel.setGravity(Gravity.CENTER_HORIZONTAL);
					} else {
						headerLabel.setText(Utils.getText(R.string.capture_title_back_check));
						textLabel.setText(Utils.getText(R.string.RDC_endorsement));
					}
					break;
				default:
					break;
			}
		} catch(OutOfMemoryError error) {
			showDialogOrDefer(200);
		}
	}

	/**
	 * Draws the error message when a hard error occurs and allows the user to retake or use the image after he
	 * is made aware about the error.
	 */
	public final void showErrorMessage() {
		View warningLayout = findViewById(R.id.messageLayout);

		//If it holds an error message, display it
		if(vertifyErrors != null || serverErrors != null){
			// vertifyErrors wins when both are set; with vertifyErrors null and serverErrors
			// "Unreadable", the text shown is "Unreadable".
			String errorMessage = vertifyErrors != null ? vertifyErrors.mStrUserErrorMessage : serverErrors;

			TextView reviewHeader = (TextView) findViewById(R.id.Txt_reviewHeader);
			TextView reviewMessage = (TextView) findViewById(R.id.Txt_reviewText);
			if(Utils.isTablet()) {
				reviewHeader.setVisibility(View.GONE);
			} else {
				reviewHeader.setVisibility(View.VISIBLE);
				reviewMessage.setVisibility(View.GONE);
			}

			if(errorMessage != null){
				warningLayout.setVisibility(View.VISIBLE);
				TextView warningText = (TextView) warningLayout.findViewById(R.id.Txt_warning);
				warningText.setText(errorMessage);
				TextView readLayout = (TextView) warningLayout.findViewById(R.id.Txt_canRead);
				readLayout.setVisibility(View.GONE);
			}

			//---retake button---
			retakeButton.setVisibility(View.GONE);
			//---use button---
			useButton.setVisibility(View.GONE);

			retakeButton = (Button) findViewById(R.id.Btn_retake_prime);
			//---use button---
			useButton = (Button) findViewById(R.id.Btn_use_second);

			//---retake button---
			retakeButton.setOnClickListener(this);
			retakeButton.setText(Utils.getText(R.string.Btn_retakePicture));
			//---use button---
			useButton.setOnClickListener(this);
			useButton.setText(Utils.getText(R.string.Btn_keepThisPicture));

			retakeButton.setVisibility(View.VISIBLE);
			useButton.setVisibility(View.VISIBLE);
		} else{
			warningLayout.setVisibility(View.GONE);
		}
	}

	/** Draws the error message when a soft error occurs */
	public final void showSoftErrors(){
		View warningLayout = findViewById(R.id.messageLayout);

		if(softErrors != null){
			TextView reviewHeader = (TextView) findViewById(R.id.Txt_reviewHeader);
			TextView reviewMessage = (TextView) findViewById(R.id.Txt_reviewText);
			if(Utils.isTablet()) {
				reviewHeader.setVisibility(View.GONE);
			} else {
				reviewHeader.setVisibility(View.VISIBLE);
				reviewMessage.setVisibility(View.GONE);
			}

			warningLayout.setVisibility(View.VISIBLE);
			TextView warningText = (TextView) warningLayout.findViewById(R.id.Txt_warning);
			warningText.setText(softErrors);

			// Both buttons are relabelled so the user can knowingly keep or retake.
			useButton.setText(R.string.Btn_keepThisPicture);
			retakeButton.setText(R.string.Btn_retakePicture);
		} else{
			// Without soft errors the warning is hidden, but the keep label is still set.
			useButton.setText(R.string.Btn_keepThisPicture);
			warningLayout.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	public class ReviewHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			showLoadingOverlay(102);

			switch(msg.what){
				case 100:
					showDialogOrDefer(200);
					break;
				case 1001:
					// The recycled check avoids drawing a bitmap freed by onActivityCreated or
					// onDestroyScreen.
					if(reviewBitmap != null && !reviewBitmap.isRecycled()){
						reviewImage.setImageBitmap(reviewBitmap);

						((RdcProperty) PropertyFactory.get(PropertyFactory.PropertyType.RDC)).setRect(new Rect(0,0,reviewBitmap.getWidth(),reviewBitmap.getHeight()));

						forwardBitmap(reviewBitmap, msg.what);
					}
					break;
				case 1002:
					if(reviewBitmap != null && !reviewBitmap.isRecycled()){
						reviewImage.setImageBitmap(reviewBitmap);

						forwardBitmap(reviewBitmap, msg.what);
					}
					break;
				default:
					break;
			}

			//show the hard error dialog if processing errors are present
			if(processErrors != null && processErrors.length > 0){
				vertifyErrors = VertifyHardErrors.create(processErrors, checkSide);
				showDialogOrDefer(104);
				checkError = true;
			}else{
				checkError = false;
				vertifyErrors = null;
			}
		}
	}

	/**
	 * Created without a Looper, so it binds to the Looper of the thread that constructs the
	 * fragment.
	 */
	public final ReviewHandler handler = new ReviewHandler();
	/**
	 * 1001 marks a deferred dialog and -1 marks none; pendingResult holds its id.
	 */
	public int pendingRequest = -1;
	public boolean paused;
	public int pendingResult = -1;

	@Override
	public void onPause() {
		paused = true;

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		paused = false;

		// show a dialog that was requested while paused
		if(pendingRequest == 1001){
			pendingRequest = -1;
			showDialogOrDefer(pendingResult);
		}
	}

	public final void showDialogOrDefer(int id){
		// Overwritten on each call, so only the latest deferred dialog is shown; requests for 200
		// then 104 while paused show only 104 on resume.
		pendingResult = id;

		if(paused){
			pendingRequest = 1001;
		}else{
			showDialog(id);
		}

	}
}
