/*
 * Shows the subscriber's name, email and phone number in masked input fields, and saves any edits.
 * Loader id 0 queries the subscriber provider. onLoadFinished decrypts the stored email and phone,
 * formats the phone, and passes the values to fillFields. Feature flags read from SystemConfig in
 * buildUserInterface decide whether the phone and email rows are shown, and both fillFields and
 * saveContactInfo check those flags. On save, only changed fields are sent to a
 * ContactInfoViewController, which is created lazily and shared with requestData.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.ContactInfoViewController;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.SystemConfig;

import java.util.HashMap;
import java.util.Map;

public class ContactInfo extends BaseActivity implements View.OnClickListener {

	int mode = 0;
	private EditText phoneField, emailField, nameField;

	/**
	 * Last values loaded from the provider, after decryption and phone formatting; saveContactInfo
	 * compares against them to decide which fields changed. They start as empty strings so those
	 * comparisons work before any load finishes.
	 */
	private String savedEmail = "";
	private String savedPhone = "";
	private String savedName = "";

	/**
	 * Set once in buildUserInterface from SystemConfig feature flags; false hides the row and
	 * excludes it from filling and saving.
	 */
	boolean emailEnabled = false, phoneEnabled = false;
	private TextView showNameView, showEmailView, showNumberView;
	private View emailLayout, numberLayout;

	private TextInputLayout emailInputLayout;
	private TextInputLayout nameLayout;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts loader id 0, the only id onCreateLoader answers, which triggers the provider
		// query and later onLoadFinished.
		initLoader(new int[]{0});
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void buildUserInterface() {
		int key = StringDecoder.substring();
		LayoutInflater mInflater = (LayoutInflater) this.getSystemService(StringDecoder.substring(-24, key * 4 % key == 0 ? "" : StringDecoder.substring(28, "")));
		View mView = (View) mInflater.inflate(R.layout.layout_personal_info, null);
		setMainContent(mView);
		setTitleBar(true, true, false, this.getString(R.string.menu_personal_info));

		emailLayout = findViewById(R.id.email_layout);
		numberLayout = findViewById(R.id.number_layout);
		phoneField = (EditText) findViewById(R.id.contact_phone);
		emailField = (EditText) findViewById(R.id.app_contactus_contactEmail_value);
		emailField.addTextChangedListener(new OnDotAppUtils.CustomTextWatcher(ContactInfo.this, emailField));
		nameField = (EditText) findViewById(R.id.text_user_name);
		nameField.addTextChangedListener(new OnDotAppUtils.CustomTextWatcher(ContactInfo.this, nameField));
		nameLayout= findViewById(R.id.input_text_username);

		// All three fields start masked; each show/hide label unmasks its own field through
		// togglePasswordVisibility.
		nameField.setTransformationMethod(new PasswordTransformationMethod());
		emailField.setTransformationMethod(new PasswordTransformationMethod());
		phoneField.setTransformationMethod(new PasswordTransformationMethod());


		showNameView = findViewById(R.id.show_name);
		showNameView.setOnClickListener(this);
		showEmailView = findViewById(R.id.show_email);
		showEmailView.setOnClickListener(this);
		showNumberView = findViewById(R.id.show_number);
		showNumberView.setOnClickListener(this);

		emailInputLayout = (TextInputLayout) findViewById(R.id.input_text_email);
		TextInputLayout phoneInputLayout = findViewById(R.id.input_text_phone);
		// The action button and the three show/hide labels all route through onClick.
		mActionButton.setVisibility(View.VISIBLE);
		mActionButton.setOnClickListener(this);

		SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
		key = StringDecoder.substring();
		phoneEnabled = config.isFeatureEnable(StringDecoder.substring(-52, key * 3 % key == 0 ? "" : StringDecoder.replace("", 115)));
		if (phoneEnabled) {
			phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
			phoneField.setVisibility(View.VISIBLE);
			phoneInputLayout.setVisibility(View.VISIBLE);

			numberLayout.setVisibility(View.VISIBLE);
		} else {
			// Without the phone row, the email field gets the Done action instead of moving on to
			// the phone field.
			emailField.setImeOptions(EditorInfo.IME_ACTION_DONE);
			phoneField.setVisibility(View.GONE);
			phoneInputLayout.setVisibility(View.GONE);

			numberLayout.setVisibility(View.GONE);
		}

		config = SystemConfig.getSharedInstance(getApplicationContext());

		key = StringDecoder.substring();
		emailEnabled = config.isFeatureEnable(StringDecoder.substring(73, key * 3 % key == 0 ? "" : StringDecoder.replace("", 105)));
		if (emailEnabled) {
			emailField.setVisibility(View.VISIBLE);
			emailInputLayout.setVisibility(View.VISIBLE);
			emailLayout.setVisibility(View.VISIBLE);

		} else {
			emailField.setVisibility(View.GONE);
			emailInputLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
		}

		// When neither optional row is enabled, the name field is the only input, so it gets the
		// Done action.
		if (!phoneEnabled && !emailEnabled) {
			nameField.setImeOptions(EditorInfo.IME_ACTION_DONE);

		}

		mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
		// All three focus listeners delegate to fillIfEmpty with their own field.
		nameField.setOnFocusChangeListener((v, hasFocus) ->onNameFocusChange(v, hasFocus));
		phoneField.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChange(v,hasFocus));
		emailField.setOnFocusChangeListener((v, hasFocus) -> onEmailFocusChange(v,hasFocus));
	}



	private void onPhoneFocusChange(View v, boolean hasFocus) {
		fillIfEmpty(hasFocus, phoneField);
	}


	private void onNameFocusChange(View v, boolean hasFocus) {
		fillIfEmpty(hasFocus, nameField);
	}


	private void onEmailFocusChange(View v, boolean hasFocus) {
		fillIfEmpty(hasFocus, emailField);
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
		super.requestTitleBarFocus(500);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
		// Only id 0 is handled; any other id returns null.
		if (id == 0) {
			return new CursorLoader(this, SubscriberProvider.CONTENT_URI, projection, null, null, null);
		}
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		super.onLoadFinished(loader, cursor);
		if (cursor != null) {
			if (loader.getId() == 0) {
				// Every row is read in turn, so with several rows the last one wins; with no rows,
				// the saved values keep whatever they held before.
				while (cursor.moveToNext()) {
					int key = StringDecoder.substring();
					savedEmail = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-51, key * 2 % key != 0 ? StringDecoder.replace("", 41) : "")));

					key = StringDecoder.substring();
					savedPhone = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(76, key * 5 % key != 0 ? StringDecoder.substring(111, "") : "")));
					key = StringDecoder.substring();
					savedName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(162, key * 2 % key == 0 ? "" : StringDecoder.substring(68, ""))));

				}
				// Null columns become empty strings so the length checks below and
				// equalsIgnoreCase in saveContactInfo cannot hit null.
				if (savedEmail == null)
					savedEmail = "";
				if (savedName == null)
					savedName = "";
				if (savedPhone == null)
					savedPhone = "";
				// Only non-empty values are decrypted; the name is used as stored, without
				// decryption.
				if (savedEmail.length() > 0) {
					savedEmail = OnDotCryptoUtils.decryptData(null, savedEmail, this);
				}
				if (savedPhone.length() > 0) {
					// The phone is decrypted and then formatted, so savedPhone holds the display
					// form that the field shows.
					savedPhone = OnDotAppUtils.formatPhoneNumber(OnDotCryptoUtils.decryptData(null, savedPhone, this), true);
				}
				fillFields(savedName, savedPhone, savedEmail);
			}
		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
	}

	/**
	 * Column names for the loader-0 query, built once when the class loads.
	 */
	private static final String[] projection;

	static {
		int key = StringDecoder.substring();
		String column0 = StringDecoder.substring(5, key * 5 % key != 0 ? StringDecoder.substring(126, "") : "");
		int key1 = StringDecoder.substring();
		String column1 = StringDecoder.substring(151, key1 * 4 % key1 == 0 ? "" : StringDecoder.replace("", 32));
		int key2 = StringDecoder.substring();
		projection = new String[]{column0, column1,
				StringDecoder.substring(-52, key2 * 5 % key2 == 0 ? "" : StringDecoder.substring(68, ""))};
	}

	/**
	 * Null values leave their field untouched, and a disabled row is never filled, even if the
	 * provider holds a value for it.
	 */
	private void fillFields(String name, String phone, String email) {

		if (phone != null && phoneEnabled)
			phoneField.setText(phone);
		if (email != null && emailEnabled)
			emailField.setText(email);
		if (name != null)
			nameField.setText(name);

		mIconRight.setVisibility(View.GONE);
	}

	@Override
	public void requestData() {
		// The controller is created on first use and reused by saveContactInfo.
		if (controller == null) {
			controller = new ContactInfoViewController(this, this);
		}
		Map<String, Object> bundle = new HashMap<String, Object>();
		int key = StringDecoder.substring();
		bundle.put(StringDecoder.substring(5, key * 3 % key == 0 ? "" : StringDecoder.substring(27, "")), OnDotApiUtils.getBitmapValue(new int[]{0}));
		key = StringDecoder.substring();
		controller.requestData(StringDecoder.substring(113, key * 4 % key != 0 ? StringDecoder.substring(22, "") : ""), bundle);
	}

	/**
	 * Validates the inputs, then sends only the fields that differ from the loaded values. Phone
	 * is checked first, only if non-empty; then the name is required; then the email, only when
	 * enabled, must be non-empty and match a pattern. Each failure marks its field and returns
	 * without sending anything.
	 */
	private void saveContactInfo() {
		String phone = phoneField.getEditableText().toString().trim();
		if (!phone.isEmpty()) {
			if (!OnDotAppUtils.isValidPhone(phone)) {
				OnDotAppUtils.setErrorStyleForInput(this, phoneField, true);
				return;
			}
			int key = StringDecoder.replace();
			// Characters matching this pattern are removed from the phone before it is sent, but
			// only after the phone passes isValidPhone.
			phone = phone.replaceAll(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(53, "") : "", 62), "");
		}
		String email = emailField.getEditableText().toString().trim();
		String name = nameField.getEditableText().toString().trim();

		// Name is required whatever the feature flags say; an empty name sets the error on
		// nameLayout and moves focus back to it.
		if (name.isEmpty()) {
			nameLayout.setError(getString(R.string.app_contactInfo_enterFullname_text));
			nameField.requestFocus();
			return;
		}
		if (emailEnabled) {
			int key = StringDecoder.replace();
			if (email.isEmpty()) {
				emailInputLayout.setError(getString(R.string.app_contactInfo_enterEmail_text));
				emailField.requestFocus();
				return;
			} else if (!email.matches(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(121, "") : "", 3))) {
				emailInputLayout.setError(getString(R.string.app_global_enterValidEmail_text));
				emailField.requestFocus();
				return;
			}
		}

		int key = StringDecoder.replace();
		InputMethodManager iMManager = (InputMethodManager) getSystemService(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(12, "") : "", 35));
		iMManager.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
		Map<String, Object> bundle = new HashMap<String, Object>();
		Map<String, Object> data = new HashMap<String, Object>();
		Map<String, Object> items = new HashMap<String, Object>();
		// i accumulates one getBitmapValue result per changed field. For example, if only name and
		// email changed, i = getBitmapValue({5}) + getBitmapValue({4}). If nothing changed, i
		// stays 0.
		int i = 0;
		// Comparison ignores case, so an edit that only changes letter case is not sent.
		if (emailEnabled && !savedEmail.equalsIgnoreCase(email)) {
			key = StringDecoder.replace();
			items.put(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 3), 1333), email);
			i = i + OnDotApiUtils.getBitmapValue(new int[]{5});
		}
		if (!savedName.equalsIgnoreCase(name)) {
			key = StringDecoder.replace();
			items.put(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(34, ""), -65), name);
			i = i + OnDotApiUtils.getBitmapValue(new int[]{4});
		}
		// The trimmed field text, still formatted, is compared with the formatted savedPhone,
		// while the stripped phone is what gets sent. If the phone is left empty while savedPhone
		// is not, an empty string is sent.
		if (phoneEnabled && !savedPhone.equalsIgnoreCase((phoneField.getEditableText()).toString().trim())) {
			key = StringDecoder.replace();
			items.put(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("ppppppppp", 97) : "", 425), phone);
			i = i + OnDotApiUtils.getBitmapValue(new int[]{6});
		}
		// No request is made when no field changed.
		if (i > 0) {
			key = StringDecoder.replace();
			data.put(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 35), 2867), items);
			key = StringDecoder.replace();
			bundle.put(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(36, ""), 37), i);
			key = StringDecoder.replace();
			bundle.put(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 82) : "", 55), data);


			// Created here as well, in case requestData has not run yet.
			if ( controller == null )
			{
				controller = new ContactInfoViewController(this, this);
			}
			key = StringDecoder.replace();
			controller.requestData(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(21, "") : "", 4), bundle );
				
		}
	}

	@Override
	public void onClick(View arg0) {
		// The action button is matched by id, and the show/hide labels by instance.
		if (arg0.getId() == R.id.action_button) {
			saveContactInfo();
		} else if (arg0 == showNameView) {
			togglePasswordVisibility(showNameView, nameField);

		} else if (arg0 == showEmailView) {
			togglePasswordVisibility(showEmailView, emailField);

		} else if (arg0 == showNumberView) {
			togglePasswordVisibility(showNumberView, phoneField);

		}
	}

	/**
	 * The current label text decides the state. If the label reads the "show" string, ignoring
	 * case, the field is unmasked and the label switches to "hide"; otherwise the field is masked
	 * again. Both branches put the caret at the end of the text.
	 */
	private void togglePasswordVisibility(TextView showNameView, EditText nameField) {
		int key = StringDecoder.replace();
		InputMethodManager iMManager = (InputMethodManager) getSystemService(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 12), 176));
		// The keyboard is hidden before the field's transformation is changed.
		iMManager.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
		String text = showNameView.getText().toString();
		boolean isShow = text.equalsIgnoreCase(getString(R.string.show));
		if (isShow) {
			showNameView.setText(R.string.hide);
			showNameView.setContentDescription(getString(R.string.hide_button));
			nameField.setTransformationMethod(null);
			nameField.setSelection(nameField.getText().length());
		} else {
			showNameView.setText(R.string.show);
			showNameView.setContentDescription(getString(R.string.show_button));
			nameField.setTransformationMethod(new PasswordTransformationMethod());
			nameField.setSelection(nameField.getText().length());
		}
	}

	/**
	 * A field that is empty after trimming gets a single space when it loses focus and is cleared
	 * when it regains focus. For example, an empty name field loses focus and holds " "; on
	 * refocus it trims to "" and is reset to "". Because saveContactInfo trims, a field holding "
	 * " still counts as empty there.
	 */
	private void fillIfEmpty(boolean hasFocus, EditText field) {
		String strText = field.getText().toString().trim();
		if (TextUtils.isEmpty(strText)) {
			if (hasFocus) {
				field.setText("");
			} else {
				field.setText(" ");
			}
		}
	}
}
