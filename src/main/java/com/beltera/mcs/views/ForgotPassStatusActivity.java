/*
 * Shows the completion screen after a forgotten-password request. buildUserInterface inflates the
 * completion layout into the main content, sets the title bar and wires the back-to-sign-in
 * button. Both that button and the system back key call goBack, which finishes the activity and
 * returns to the screen below it in the back stack.
 */
package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class ForgotPassStatusActivity extends com.beltera.mcs.views.StatusActivity
{
	@Override
	public void buildUserInterface() {
		final int seed = StringDecoder.replace();
		final LayoutInflater mInflater = (LayoutInflater) this.getSystemService(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(84, ""), 136));
		final View body = mInflater.inflate(R.layout.activity_forgotpass_completion, null);
		this.setMainContent(body);

        this.setTitleBar(true, false, (Integer.parseInt("") == 0)?this.getString(R.string.app_forgot_forgotPassword_text):null, null, null);

        //[UI]: Back button
		this.setupBackButton();
	}

	/**
	 * Does nothing, because this screen sends no request of its own.
	 */
	@Override
	public void requestData() {

	}

    private void setupBackButton() {
		///////////////////////////////////
		/* Associating Click Listeners   */
		///////////////////////////////////
		final Button revertToLogin = (Button) this.findViewById(R.id.back_to_sign_btn);
		revertToLogin.setOnClickListener(view -> onBackButtonClicked(view));
	}

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void onBackButtonClicked (View view) {
		goBack();
	}

	/**
	 * Single exit point, so changing it changes both the button and the back-key behaviour.
	 */
	private void goBack() {
		finish();
	}

}
