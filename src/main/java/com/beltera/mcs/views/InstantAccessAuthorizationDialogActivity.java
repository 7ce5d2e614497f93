/*
 * Shows a full-screen, dialog-styled passcode prompt and reports the outcome to the activity that
 * started it. onCreate wires the views and reads the stored passcode once through the passcode
 * content provider, keyed by the current subscriber's credentials. The authorize click compares
 * the typed passcode with that stored value. A retry counter kept through static calls on
 * InstantAccessActivity decides whether a wrong entry may be retried or ends the dialog with
 * result code 201. Success returns RESULT_OK with a boolean extra set to true.
 */
package com.beltera.mcs.views;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.widgets.CustomEditText;

public class InstantAccessAuthorizationDialogActivity extends FragmentActivity
		implements View.OnClickListener {
	private TextView titleView;
	private CustomEditText passcodeEditText;
	private TextView authorizeButton;
	private TextView cancelButton;

	/**
	 * Filled once in onCreate from loadStoredPasscode; stays null if that lookup throws or finds
	 * no row.
	 */
	private String storedPasscode;

	protected MCSLogger logger = new MCSLogger();

	/**
	 * Flips the passcode field between masked and plain text, using the toggle's current label as
	 * the state. The view argument is not used.
	 */
	private void togglePasswordVisibility(final TextView currentTextView,
			View v) {
		int seed = StringDecoder.replace();
		InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.replace(
				seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 74), -31));

		// The soft keyboard is hidden before the field's display changes.
		imm.hideSoftInputFromWindow(passcodeEditText.getWindowToken(), 0);

		// A label reading "show" (in any letter case) means the text is masked now, so it gets
		// unmasked; any other label re-masks it.
		if (currentTextView.getText().toString().equalsIgnoreCase(getString(R.string.show))) {
			currentTextView.setText(R.string.hide);
			currentTextView.setContentDescription(getString(R.string.hide_button));
			passcodeEditText.setTransformationMethod(null);
			// Puts the cursor back at the end of the text after the transformation changes.
			passcodeEditText.setSelection(passcodeEditText.getText().length());
		} else {
			currentTextView.setText(R.string.show);
			currentTextView.setContentDescription(getString(R.string.show_button));
			passcodeEditText.setTransformationMethod(new PasswordTransformationMethod());
			passcodeEditText.setSelection(passcodeEditText.getText().length());
		}
	}
	/**
	 * Same toggle as togglePasswordVisibility, but for whichever field is passed in rather than
	 * the passcode field.
	 */
	private void togglePasswordVisibilityForField(CustomEditText editText, final TextView currentTextView,
												  View v) {
		int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		InputMethodManager imm = (InputMethodManager) getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-87,
				seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(24, "")));

		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

		if (currentTextView.getText().toString().equalsIgnoreCase(getString(R.string.show))) {
			currentTextView.setText(R.string.hide);
			currentTextView.setContentDescription(getString(R.string.hide_button));
			editText.setTransformationMethod(null);
			editText.setSelection(editText.getText().length());
		} else {
			currentTextView.setText(R.string.show);
			currentTextView.setContentDescription(getString(R.string.show_button));
			editText.setTransformationMethod(new PasswordTransformationMethod());
			editText.setSelection(editText.getText().length());
		}
	}

	private void authorizePasscode() {
		// An empty entry only marks the field as in error and returns before the retry counter is
		// touched, so it never uses up an attempt.
		if (passcodeEditText.getText().toString().length() <= 0) {
			OnDotAppUtils.setErrorStyleForInput(this, passcodeEditText, true);
			return;
		}
		int seed = StringDecoder.replace();
		((InputMethodManager) getSystemService(StringDecoder.replace(
				seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 14), 2205))).hideSoftInputFromWindow(
				passcodeEditText.getWindowToken(), 0);

		String passcode = passcodeEditText.getText().toString();
		// The counter goes up before validation, so every non-empty attempt counts, right or
		// wrong.
		InstantAccessActivity.increaseRetryCounter();
		if (OnDotCryptoUtils.validatePasscode(this, storedPasscode, passcode)) {
			InstantAccessActivity.clearRetryCounter();

			Intent data = new Intent();
			int extraSeed = StringDecoder.replace();
			data.putExtra(StringDecoder.replace(
					extraSeed * 3 % extraSeed == 0 ? "" : StringDecoder.replace("", 95), 55), true);
			// The caller receives RESULT_OK plus the boolean extra, and the counter has already
			// been reset.
			setResult(RESULT_OK, data);

			InstantAccessAuthorizationDialogActivity.this.finish();
		} else {
			// With a configured maximum of 3, the third wrong entry reaches this branch. Earlier
			// wrong entries take the retry path below.
			if (InstantAccessActivity.getRetryCount() >= getResources()
					.getInteger(
							R.integer.app_instant_access_maxAuthorizationRetry_value)) {
				InstantAccessActivity.clearRetryCounter();

				Intent data = new Intent();
				// Custom result code 201 tells the caller that the retries ran out. The counter is
				// cleared first, so a later prompt starts from zero.
				setResult(201, data);

				InstantAccessAuthorizationDialogActivity.this.finish();
			} else {
				OnDotAppUtils.setErrorStyleForInput(this, passcodeEditText,
						getString(R.string.app_instant_view_enter_valid_passcode_text),
						true);
				// The field is cleared and the title changed so the user can try again in the same
				// dialog.
				passcodeEditText.setText("");
				titleView
						.setText(getString(R.string.app_instant_view_passcode_authorization_failed_text));
			}
		}
	}

	/**
	 * Returns the passcode column of the last row the cursor yields, or null when the cursor is
	 * null or empty. The cursor is always closed here.
	 */
	private String loadStoredPasscode() {
		String passcode = null;

		Cursor cursor = getPasscodeQueryCursor();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
				passcode = cursor
						.getString(cursor
								.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2419,
										seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(30, ""))));
			}
		}

		if (cursor != null) cursor.close();

		return passcode;
	}

	/**
	 * Queries three columns at a URI made of the provider's CONTENT_URI followed directly by the
	 * subscriber credentials. It may return null, and the caller owns and must close the returned
	 * cursor.
	 */
	public Cursor getPasscodeQueryCursor() {
		String[] projection = new String[3];
		int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		projection[0] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
				seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 80));
		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		projection[1] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(44,
				seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(43, ""));
		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		projection[2] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(161,
				seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, ""));

		MCSUserModel mcsUserLoginData = MCSUserModel
				.getSharedInstance(InstantAccessAuthorizationDialogActivity.this);
		String uniqueSubscriberCredentials = mcsUserLoginData
				.getUniqueSubscriberCredentials();
		ContentResolver cr = getContentResolver();

		final StringBuilder uri = new StringBuilder();
		uri.append(PasscodeProvider.CONTENT_URI);
		uri.append("");
		uri.append(uniqueSubscriberCredentials);

		return cr
				.query(Uri.parse(uri.toString()), projection, null, null,
						null);
	}

	/**
	 * Left empty so the back key cannot dismiss the prompt. Together with
	 * setFinishOnTouchOutside(false), only the two buttons can close it.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View clickedView) {
		if (clickedView == authorizeButton) authorizePasscode();
		else if (clickedView == cancelButton) InstantAccessAuthorizationDialogActivity.this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		boolean accessibilityEnabled = OnDotAppUtils
				.isAccessibilityOn(InstantAccessAuthorizationDialogActivity.this);
		if (accessibilityEnabled)
			setTheme(R.style.AlertDialogCustom_Accessibility);

		// WindowInsetsController exists only from API 30. Older versions hide the status bar with
		// the fullscreen window flag instead.
		if (Build.VERSION.SDK_INT >= 30) {
			final WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
			if (controller != null) {
				controller.hide(WindowInsets.Type.statusBars());
			}
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.layout_instant_access_authorization_dialog);
		InstantAccessAuthorizationDialogActivity.this.setFinishOnTouchOutside(
				false);

		titleView = (TextView) findViewById(R.id.text_instant_access_dialog_title);
		passcodeEditText = (CustomEditText) findViewById(R.id.edittext_instant_access_dialog_passcode);
		TextView showButton = (TextView) findViewById(R.id.show_text);
		// The lambda toggles the passcode field. The second toggle below acts on a separate
		// password field.
		showButton.setOnClickListener(view -> togglePasswordVisibility(showButton, view));
		CustomEditText passwordField = findViewById(R.id.edittext_instant_access_dialog_password);
		TextView showHideView = findViewById(R.id.instant_access_show_text);
		showHideView.setOnClickListener(view -> togglePasswordVisibilityForField(passwordField, showHideView, view));

		passcodeEditText.addTextChangedListener(new OnDotAppUtils.CustomTextWatcher(
				this, passcodeEditText));
		authorizeButton = (TextView) findViewById(R.id.button_instant_access_dialog_authorize);
		authorizeButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.button_instant_access_dialog_cancel);
		cancelButton.setOnClickListener(this);

		// A failed lookup is only logged. The dialog still opens, with storedPasscode left null.
		try {
			storedPasscode = loadStoredPasscode();
		} catch (Exception e) {
			int seed = StringDecoder.replace();
			logger.error(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 81) : "", 190),
					e.getMessage(), e);
		}
	}
}
