/*
 * Shown in place of check deposit: it sets a header built from the deposit-unavailable title and
 * offers call and email contacts taken from FISpecificConfiguration. onActivityCreated sets up the
 * header and back button and then calls setupContactButtons, which decides which contact controls
 * appear. onClick sends taps on them to the dialer or to an email chooser.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.utils.ThemeUtils;

import base.BankingFragment;

import config.ConfigLoader;

public class RDCNoCameraFragment extends BankingFragment {
	public void setupContactButtons() {
		Button call = (Button) findViewById(R.id.call);
		FISpecificConfiguration fi = ConfigLoader.getConfiguration(FISpecificConfiguration.class);
		String callLabel = fi.getPhone().getLabel().getString();
		String callValue = fi.getPhone().getPhoneNumber();
		// The call button is offered only when both the number and the label are non-blank;
		// otherwise the button and its shadow are hidden.
		if (callValue != null && callValue.trim().length() > 0 && callLabel != null && callLabel.trim().length() > 0) {
			// Without telephony, the number is shown as plain text in place of the button.
			if (ThemeUtils.isTelephonyAvailable()) {
				call.setText(callLabel);
				call.setOnClickListener(this);
			} else {
				call.setVisibility(View.GONE);
				findViewById(R.id.shadow2_callus).setVisibility(View.GONE);
				TextView callNumbertxt = (TextView) findViewById(R.id.txt_number);
				callNumbertxt.setText(callValue);
			}
		} else {
			call.setVisibility(View.GONE);
			findViewById(R.id.shadow2_callus).setVisibility(View.GONE);
		}
		
		// sets email
		String emailValue = fi.getEmail().getAddress();
		String emailLabel = fi.getEmail().getLabel().getString();
		// Email follows the same rule: a blank address or label hides the button and its shadow.
		if (emailValue != null && emailValue.trim().length() > 0 && emailLabel != null && emailLabel.trim().length() > 0) {
			Button email = (Button) findViewById(R.id.email);
			email.setText(emailLabel);
			email.setOnClickListener(this);
		} else {
			findViewById(R.id.email).setVisibility(View.GONE);
			findViewById(R.id.shadow3_email).setVisibility(View.GONE);
		}
	}

	public void sendEmail() {
		// EXTRA_EMAIL takes a string array, so the single configured address is wrapped in a
		// one-element array.
		String[] CC = new String[1];
		FISpecificConfiguration fi = ConfigLoader.getConfiguration(FISpecificConfiguration.class);
		CC[0] = fi.getEmail().getAddress();
		Utils.logDebug("ContactUs", CC[0]);
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, CC);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.emailsub));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.emailbody));

		// The chooser lets the user pick which mail app handles the message.
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
		@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	
		super.onActivityCreated(savedInstanceState);
		TextView tv1 = (TextView) findViewById(R.id.header_text1);
		tv1.setText(Utils.getFormattedString(R.string.Title_CheckDepositUnavailable,Utils.getString(R.string.check_deposit_header)));
		setBackButtonVisibility(0);
		setupContactButtons();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.email) {
			sendEmail();
		} else if (id == R.id.call) {
			FISpecificConfiguration fi = ConfigLoader.getConfiguration(FISpecificConfiguration.class);
			// ACTION_DIAL opens the dialer with the trimmed number filled in; the user still has
			// to place the call.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fi.getPhone().getPhoneNumber().trim())));
		} else if (id == R.id.Btn_Logout) {
			// Only the logout button is passed on to the superclass handler.
			super.onClick(view);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = getThemedInflater(inflater).inflate(R.layout.rdc_nocamera_layout, null);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume stores the check icon resource under currentSelectedMenuId.
		LoginPreferences.putInt("currentSelectedMenuId", R.drawable.icon_drawer_check);
	}
}
