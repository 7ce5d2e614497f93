/*
 * Shows the outcome of an out-of-band MFA attempt after the user answers or fails the check. Once
 * the activity exists, it reads a status string from the launching intent's "mfaKeySuccess" extra
 * and fills one shared layout for the accepted, denied or exceeded case, logging an analytics
 * state for each. It also shows the configured phone number, which can be tapped to dial when the
 * device can place calls. Dialing first asks for CALL_PHONE under request code 5, and that
 * request's result comes back through onRequestPermissionsResult. Navigation is disabled on this
 * screen.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import tracking.Analytics2;
import config.ConfigLoader;

public class MFAOOBStatusFragment extends BaseMfaFragment {
	public String mfaStatus;

	/**
	 * Used by the denied and exceeded views, so their button leaves the screen through goBack.
	 */
	public final View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override public void onClick(View v) {
			MFAOOBStatusFragment.this.goBack();

		}
	};

	/**
	 * Used only by the success view: it sets the wait message, shows dialog 102 and then calls
	 * proceedToAccounts, in that order.
	 */
	public View.OnClickListener goToAccountClickListener = new View.OnClickListener() {

		@Override public void onClick(View v) {
			MFAOOBStatusFragment.this.setProgressMessage(R.string.Please_wait);
			MFAOOBStatusFragment.this.showDialog(102);
			MFAOOBStatusFragment.this.proceedToAccounts();

		}
	};

	/**
	 * Runs from onActivityCreated, after onCreateView has inflated rootView, so the view lookups
	 * in setupViews can find their views. If the extra is absent, mfaStatus keeps its previous
	 * value.
	 */
	private void loadStatusFromIntent() {
		if (getIntent().hasExtra("mfaKeySuccess")) {
			mfaStatus = getIntent().getStringExtra("mfaKeySuccess");
		}
		setupViews();
		setNavigationEnabled(false);
	}

	private void dialPhoneNumber() {
		Utils.callNumber(ConfigLoader.getConfig(FISpecificConfiguration.class).getPhone().getPhoneNumber());
	}

	/**
	 * Sets up the phone row first and then branches on the status, ignoring case, so "accepted"
	 * also matches "ACCEPTED". A status other than the three listed leaves the layout as inflated
	 * and logs nothing.
	 */
	private void setupViews() {
		setupHeader();
		final Button button = (Button) findViewById(R.id.btn_common);
		final TextView headerTextView = (TextView) findViewById(R.id.txt_header_text);
		final TextView infoTextView = (TextView) findViewById(R.id.txt_info);
		final String phoneNumber = ConfigLoader.getConfig(FISpecificConfiguration.class).getPhone().getPhoneNumber();
		final TextView phoneNum = (TextView) findViewById(R.id.txt_phnum);
		ImageView checkMarkImage = (ImageView) findViewById(R.id.img_header);

		// The header image starts hidden; only showSuccessView makes it visible again.
		if (checkMarkImage != null) {
			checkMarkImage.setVisibility(View.GONE);
		}

		// The number row is optional in the layout, and the whole block is skipped when it is
		// absent.
		if (findViewById(R.id.layout_number) != null) {
			LinearLayout phonenumLayout = (LinearLayout) findViewById(R.id.layout_number);
			// A null or empty configured number hides the whole row instead of showing a blank
			// field.
			if (phoneNumber != null && phoneNumber.length() > 0) {
				phoneNum.setText(Utils.formatPhoneNumber(phoneNumber));

				// When the device cannot place calls, the number is shown as plain black text with
				// no click handler.
				if (ThemeUtils.canMakePhoneCalls()) {
					phoneNum.setOnClickListener(new View.OnClickListener() {

						@Override public void onClick(View v) {
							// Asks for CALL_PHONE only when no other permission request is pending
							// and the permission is missing; in every other case it dials at once.
							// Request code 5 must match the check in onRequestPermissionsResult.
							if (!PermissionUtils.isRequestPending() && PermissionUtils.isPermissionMissing(getContext(), Manifest.permission.CALL_PHONE))
								PermissionUtils.requestPermission(MFAOOBStatusFragment.this, Manifest.permission.CALL_PHONE, 5);
							else
								dialPhoneNumber();
						}
					});
				} else {
					phoneNum.setTextColor(getResources().getColor(R.color.black));
				}
			} else {
				phonenumLayout.setVisibility(View.GONE);
			}
		}

		if (mfaStatus.equalsIgnoreCase("ACCEPTED")) {
			showSuccessView();
			Analytics2.trackState(IfsAppState.MFA_SUCCESS);
		} else if (mfaStatus.equalsIgnoreCase("DENIED")) {
			showDeniedView(button, headerTextView, infoTextView);
			Analytics2.trackState(IfsAppState.MFA_LOGIN_DENIED);

		} else if (mfaStatus.equalsIgnoreCase("EXCEEDED")) {
			showExceededView(button, headerTextView, infoTextView);
			Analytics2.trackState(IfsAppState.MFA_TOO_MANY_INVALID);

		}
	}

	/**
	 * Looks up its own views rather than taking them as arguments. It hides the phone row that
	 * setupViews may have shown, so the success screen never displays the number.
	 */
	public void showSuccessView() {
		final Button button = (Button) findViewById(R.id.btn_common);
		final TextView headerTextView = (TextView) findViewById(R.id.txt_header_text);
		final TextView infoTextView = (TextView) findViewById(R.id.txt_info);
		ImageView checkMarkImage = (ImageView) findViewById(R.id.img_header);
		button.setOnClickListener(goToAccountClickListener);
		button.setText(R.string.mfa_go_to_account);
		headerTextView.setText(R.string.mfa_success);
		infoTextView.setText(Html.fromHtml(Utils.getString(R.string.mfa_important_info_1)));
		checkMarkImage.setVisibility(View.VISIBLE);
		LinearLayout phonenumLayout = (LinearLayout) findViewById(R.id.layout_number);
		phonenumLayout.setVisibility(View.GONE);
	}

	/**
	 * Points the button back through goBack and shows the attention icon instead of the check
	 * mark.
	 */
	public void showDeniedView(Button button, TextView headerTextView, TextView infoTextView) {
		button.setOnClickListener(backClickListener);
		button.setText(R.string.mfa_log_in_again);
		headerTextView.setText(R.string.mfa_login_denied);
		infoTextView.setText(R.string.mfa_denied_access);
		ImageView attentionImage = (ImageView) findViewById(R.id.img_attention);
		attentionImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Does the same as the denied view, except that it keeps whatever text the button had in the
	 * layout.
	 */
	public void showExceededView(Button button, TextView headerTextView, TextView infoTextView) {
		button.setOnClickListener(backClickListener);
		headerTextView.setText(R.string.mfa_to_many_attempt);
		infoTextView.setText(R.string.mfa_login_again_info);
		ImageView attentionImage = (ImageView) findViewById(R.id.img_attention);
		attentionImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The intent is read before the toolbar type is set.
		loadStatusFromIntent();
		setToolbarType(4);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater li = getThemedInflater(inflater);
		// The view is inflated without a parent and kept in the inherited rootView field.
		rootView = li.inflate(R.layout.mfa_response_layout, null);
		return rootView;

	}

	@Override public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
		// Only request code 5 is handled here. The pending flag is cleared first, so a later tap
		// on the number can ask again. A grant dials straight away; a denial shows an explanation
		// dialog.
		if (requestCode == 5) {
			PermissionUtils.setRequestPending(false);

			if (PermissionUtils.isGranted(grantResults)) {
				dialPhoneNumber();
			} else {
				PermissionUtils.showDeniedDialog(this.getActivity(), R.string.phonecall_permission_explanation_title, R.string.error_phonecall_permission_denied);
			}
		}
	}
}
