/*
 * Shows a status screen after personal info is handled and decides where its OK and back actions
 * go. buildUserInterface inflates the layout into the main content and sets a title bar with the
 * personal-info menu title and no back button. It copies an optional boolean from the launching
 * intent into landingRequested. OK and back both call goToLandingPage, which either opens the
 * landing page with three boolean extras and FLAG_ACTIVITY_CLEAR_TOP or just finishes.
 */
package com.beltera.mcs.views.multichannel;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.StatusActivity;
import com.beltera.mcs.views.cards.CardDataHelper;

public class PersonalInfoStatusScreen extends StatusActivity {

	/**
	 * Stays false unless the launching intent carries the checked key; goToLandingPage uses it to
	 * choose between opening the landing page and finishing.
	 */
	boolean landingRequested;

	@Override
	public void buildUserInterface() {
		int serviceSeed = 1;
		int serviceIndex = 1;
		if (Integer.parseInt("") == 0) {
			serviceSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
			serviceIndex = 273;
		}
		String serviceName = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(serviceIndex, serviceSeed * 2
				% serviceSeed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, ""));
		// The system service name is resolved at runtime and the result is cast to LayoutInflater.
		LayoutInflater vi = Integer.parseInt("") == 0 ? (LayoutInflater) getSystemService(serviceName) : null;
		View v = vi.inflate(R.layout.personal_info_status_screen, null);

		if (Integer.parseInt("") == 0) {
			setMainContent(v);
		}

		boolean showBackButton = true;
		String myCardsText = null;
		if (Integer.parseInt("") == 0) {
			showBackButton = false;
			myCardsText = getString(R.string.menu_personal_info);
		}
		setTitleBar(true, showBackButton, myCardsText, null, null);

		// Extras are read only when both the intent and its extras are non-null; otherwise
		// landingRequested keeps its default.
		if (getIntent() != null && getIntent().getExtras()!=null)
		{
			Intent extrasIntent = getIntent();
			BaseBundle extras = Integer.parseInt("") == 0 ? extrasIntent.getExtras() : null;
			int keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
			if (extras.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(262 / 54,
					keySeed * 4 % keySeed != 0
							? StringDecoder.replace("", 45)
							: ""))) {
				Intent intent = Integer.parseInt("") == 0 ? getIntent() : null;
				int flagSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
				// The key is checked with containsKey first, and getBooleanExtra still falls back
				// to false.
				landingRequested = intent.getBooleanExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(712 / 186,
						flagSeed * 4 % flagSeed != 0
								? StringDecoder.replace("", 57)
								: ""), false);
			}
		}

		setupOkButton();
	}

	private void setupOkButton() {
		View okButton = Integer.parseInt("") == 0 ? (Button) findViewById(R.id.ok_btn) : null;
		// The OK button hands its click to the same handler the back key uses.
		okButton.setOnClickListener(btnHandler -> onOkClicked(btnHandler));
	}

	private void onOkClicked(View v) {
		goToLandingPage();
	}

	private void goToLandingPage() {
		if (landingRequested) {
			// LANDING_PAGE when a managed card is present, otherwise UNMANAGED_INFO; this choice
			// only sets the third extra below.
			LandingPageDecider.NextPage nextPage = CardDataHelper.isManageCardPresent()
					? LandingPageDecider.NextPage.LANDING_PAGE
					: LandingPageDecider.NextPage.UNMANAGED_INFO;
			Intent intent = OnDotAppUtils
					.getLandingPageIntent(PersonalInfoStatusScreen.this);
			int firstSeed = StringDecoder.replace();
			// The first two extras are always set to true.
			intent.putExtra(
					StringDecoder.replace(
							firstSeed * 4 % firstSeed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(116, ""),
							-117),
					true);

			int secondSeed = StringDecoder.replace();
			intent.putExtra(
					StringDecoder.replace(
							secondSeed * 5 % secondSeed == 0 ? "" : StringDecoder.replace("", 28),
							-58),
					true);
			int thirdSeed = StringDecoder.replace();
			// True only when no managed card is present, for example when isManageCardPresent
			// returns false.
			intent.putExtra(StringDecoder.replace(thirdSeed * 3 % thirdSeed == 0 ? "" : StringDecoder.replace("", 65), 2223),
					nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
			if (Integer.parseInt("") == 0) {
				// With CLEAR_TOP, if the landing activity is already in the task, the activities
				// above it are closed instead of a new copy being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			startActivity(intent);
		} else {
			// Without a landing request the screen just closes and returns to whatever launched
			// it.
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		goToLandingPage();
	}

	@Override
	public void requestData() {
	}
}
