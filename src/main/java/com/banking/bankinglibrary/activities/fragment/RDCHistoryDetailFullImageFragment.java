/*
 * Shows one side of a deposited check full-screen, with a status line of amount and posting date
 * and buttons to switch sides. The transaction and the side to open arrive as intent extras, while
 * the images come from the session's RDCGetImageDataContainer, the same container the detail
 * fragment decodes from. onTouch pans and zooms by switching the image view to the MATRIX scale
 * type and rebuilding its matrix from a snapshot taken when each gesture starts. Showing a side
 * resets the view to FIT_CENTER, which drops any pan or zoom.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCGetImageDataContainer;
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.RDCUtils;

import codec.ByteTransform;

import session.AppSession;

import java.text.ParseException;
import java.util.Date;

import base.BankingFragment;

public class RDCHistoryDetailFullImageFragment extends BankingFragment implements OnClickListener, OnTouchListener {
	/**
	 * Check image view.
	 */
	public ImageView imageView;

	/**
	 * Front and back buttons.
	 */
	public Button frontButton, backButton;

	public TextView statusView;

	// These matrices will be used to move and zoom image
	public Matrix currentMatrix = new Matrix();
	/**
	 * Snapshot of the image matrix taken at ACTION_DOWN or when a pinch starts; every move
	 * rebuilds from it, so drag and zoom are measured from the gesture start, not from the
	 * previous event.
	 */
	public Matrix savedMatrix = new Matrix();
	/**
	 * Finger spacing when the second finger went down; zoom mode is entered only when it exceeds
	 * 10, so the later ratio never divides by a tiny value.
	 */
	public float pinchStartDistance;
	// Touch state: 0 = none, 1 = drag, 2 = zoom
	public int touchMode = 0;
	/**
	 * Pivot for postScale: the midpoint between the two fingers at pinch start.
	 */
	public PointF midPoint = new PointF();
	public String TAG = "RDCHistoryDetailFullImageFragment";
	public PointF startPoint = new PointF();
	/**
	 * Horizontal scale of the fitted image at the first touch; a zoom is applied only while the
	 * resulting scale stays between this and twice this value.
	 */
	public float initialScale;
	public float[] matrixValues = new float[9];
	public float defaultScale = 1f;
	public float maxScale = 3.0f;
	/**
	 * Lower clamp on the pinch ratio, not on the resulting scale.
	 */
	public float minScale = 0.2f;
	public float currentScale = 1f;
	/**
	 * Cleared after the first touch, so initialScale, maxScale and the drag limits are measured
	 * once and kept even after a side switch resets the view.
	 */
	public boolean firstTouch = true;
	/**
	 * Both limits are replaced on the first touch with a third of the view's width and height,
	 * using integer division (a view 1000 px wide gives 333).
	 */
	public float dragLimitX = 500; 
	public float dragLimitY = 300;

	/**
	 * Shows the back side of the check.
	 * 
	 */
	public final void showBackImage() {
		// Resetting to FIT_CENTER discards any matrix left by an earlier drag or zoom.
		imageView.setScaleType(ScaleType.FIT_CENTER);
		RDCGetImageDataContainer imageData = (RDCGetImageDataContainer) AppSession.getInstance().getDataContainer(RDCGetImageDataContainer.class.getName());
		// With no container or no back image the method returns early, leaving the previous bitmap
		// and button states as they were.
		if (imageData == null || imageData.getmBackImage() == null)
			return;
		
		// The stored image bytes pass through ByteTransform before BitmapFactory decodes them.
		byte[] imageBytes = ByteTransform.transform(imageData.getmBackImage().getBytes());
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

		imageView.setImageBitmap(bitmap);
		frontButton.setEnabled(true);
		backButton.setEnabled(false);
	}

	/**
	 * Shows the front side of the check.
	 */
	public final void showFrontImage() {
		imageView.setScaleType(ScaleType.FIT_CENTER);
		RDCGetImageDataContainer imageData = (RDCGetImageDataContainer) AppSession.getInstance().getDataContainer(RDCGetImageDataContainer.class.getName());
		if (imageData == null || imageData.getmFrontImage() == null)
			return;
		
		byte[] imageBytes = ByteTransform.transform(imageData.getmFrontImage().getBytes());
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

		imageView.setImageBitmap(bitmap);
		backButton.setEnabled(true);
		frontButton.setEnabled(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (BankingFragment.shouldShowBackButton())
			setBackButtonVisibility(0);
		
		Intent intent = getIntent();
		RemoteDepositTransaction transaction = (RemoteDepositTransaction) intent.getExtras().get("RDC_SELECTED_TRANSACTION");
		// A null or CHECK_NONE side is handled like CHECK_BACK by the branch at the end of this
		// method.
		RDCHistoryDetailFragment.CURRENT_CHECK_SIDE side = (RDCHistoryDetailFragment.CURRENT_CHECK_SIDE) intent.getExtras().get("RDC_HISTORY_FULL_IMAGE_CHECK_SIDE");
		
		String text = "";
		
		// Amount
		if (transaction != null)
		{
			// The current amount is preferred over the submitted one; with neither, the text
			// starts empty.
			if (transaction.getCurrentAmount() != null)
				text+=Utils.formatAmount(transaction.getCurrentAmount().getAmount());
			else if (transaction.getSubmittedAmount() != null)
				text+=Utils.formatAmount(transaction.getSubmittedAmount().getAmount());
		}

		// Transaction date
		Date transactionDate = transaction != null ? transaction.getTransactionDate() : null;
		if (transactionDate != null)
		{
			try
			{
				// The result is the amount followed by " | ", the posted label and the short date;
				// if formatting throws ParseException, the date part is dropped and only the
				// amount shows.
				text += String.format(" | %s %s", Utils.getString(R.string.Txt_chk_posted), DateFormatUtils.formatShortDate(transactionDate));
			}
			catch(ParseException pe)
			{
				Utils.logDebug(TAG, "Error formatting transaction date: " + pe.getMessage());
			}
		}
		statusView.setText(text);

		// set button listeners
		frontButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		if (side == RDCHistoryDetailFragment.CURRENT_CHECK_SIDE.CHECK_FRONT) {
			showFrontImage();
		} else {
			showBackImage();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rdc_front_button) {
			showFrontImage();
		} else if (id == R.id.rdc_back_button) {
			showBackImage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View ret = rootView = getThemedInflater(inflater).inflate(R.layout.rdc_check_history_detail_full_image_fragment, null);

		imageView = (ImageView) ret.findViewById(R.id.Img_checkImage_detail);
		frontButton = (Button) ret.findViewById(R.id.rdc_front_button);
		backButton = (Button) ret.findViewById(R.id.rdc_back_button);
		statusView = (TextView) ret.findViewById(R.id.rdc_fullimage_status);
		imageView.setOnTouchListener(this);
		return ret;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		final ImageView view = (ImageView) v;
		// Read on every event, so the first touch sees the matrix that FIT_CENTER produced.
		currentMatrix = view.getImageMatrix();
		if (firstTouch) {
			float[] initialValues = new float[9];
			currentMatrix.getValues(initialValues);
			initialScale = initialValues[Matrix.MSCALE_X];
			firstTouch = false;
			maxScale = initialScale * 3;
			Utils.logDebug(TAG, "initialScale " + initialScale);
			dragLimitX = view.getWidth() / 3;
			dragLimitY = view.getHeight() / 3;
		}
		// handle touch events here
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		// One finger starts drag mode from the current matrix and touch point.
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(currentMatrix);
			startPoint.set(e.getX(), e.getY());
			Utils.logDebug(TAG, "mode=DRAG");
			touchMode = 1;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			pinchStartDistance = RDCUtils.spacing(e);
			Utils.logDebug(TAG, "oldDist=" + pinchStartDistance);
			// Fingers closer than 10 px do not start zoom, and the mode stays as it was.
			if (pinchStartDistance > 10f) {
				savedMatrix.set(currentMatrix);
				midPoint = RDCUtils.midPoint(e);
				touchMode = 2;
				Utils.logDebug(TAG, "mode=ZOOM");
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; a drag with the remaining finger does not
			// resume until a new ACTION_DOWN.
			touchMode = 0;
			Utils.logDebug(TAG, "mode=NONE");
			break;
		
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				currentMatrix = new Matrix();
				currentMatrix.set(savedMatrix);
				float[] dragValues = new float[9];
				currentMatrix.getValues(dragValues);
				float matrixDragLimitX = dragValues[Matrix.MTRANS_X];
				float matrixDragLimitY = dragValues[Matrix.MTRANS_Y];
				// The translation the matrix would have after this move must stay within
				// [dragLimit - size, size - dragLimit] on each axis; with a 900 px wide view,
				// dragLimitX is 300, so the horizontal translation may range from -600 to 600. A
				// move outside that range leaves the view's matrix unchanged.
				if (e.getX() + matrixDragLimitX - startPoint.x >= dragLimitX - view.getWidth()
						&& e.getX() + matrixDragLimitX - startPoint.x + dragLimitX <= view.getWidth() && e.getY() + matrixDragLimitY - startPoint.y >= (dragLimitY - view.getHeight())
						&& e.getY() + matrixDragLimitY - startPoint.y + dragLimitY <= view.getHeight()) {
					currentMatrix.postTranslate(e.getX() - startPoint.x, e.getY() - startPoint.y); // create the transformation in the matrix of points
					// setImageMatrix only takes effect under the MATRIX scale type.
					view.setScaleType(ScaleType.MATRIX);
					view.setImageMatrix(currentMatrix); // display the transformation on screen
				}
			} else if (touchMode == 2) {
				float newDist = RDCUtils.spacing(e);
				Utils.logDebug(TAG, "newDist=" + newDist);
				currentMatrix = new Matrix();
				if (newDist > 10f) {
					currentMatrix.set(savedMatrix);
					currentMatrix.getValues(matrixValues);
					Utils.logDebug(TAG, "scale values[0]==" + matrixValues[0]);
					// The ratio to the start distance is clamped to [minScale, maxScale / initialScale]. It is
					// applied only if the resulting scale stays within [initialScale, 2 *
					// initialScale]. With initialScale 0.5, a ratio of 1.5 gives 0.75 and is
					// applied; a ratio of 2.5 gives 1.25 and the view keeps its previous matrix.
					currentScale = (newDist / pinchStartDistance);
					currentScale = Math.max(minScale, Math.min(currentScale, maxScale / initialScale));
					Utils.logDebug(TAG, "scale= " + currentScale + "     " + currentScale * matrixValues[0]);
					if (currentScale * matrixValues[0] <= 2 * initialScale && currentScale * matrixValues[0] >= initialScale) {
						currentMatrix.postScale(currentScale, currentScale, midPoint.x, midPoint.y); // create the transformation in the matrix of points
						view.setScaleType(ScaleType.MATRIX);
						view.setImageMatrix(currentMatrix); // display the transformation on screen
					}
				}
			}
			break;
		}
		// Consuming every event keeps the later move and pointer events of the gesture coming to
		// this listener.
		return true;
	}
}
