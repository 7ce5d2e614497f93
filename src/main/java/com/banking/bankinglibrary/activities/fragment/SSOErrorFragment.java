/*
 * Shows an SSO error screen whose logout button stays hidden unless the launching intent sets
 * KEY_SSO_LOGOUT_VISIBILITY to true. The back key finishes the activity only when
 * KEY_SSO_FINISH_ACTIVITY is true; otherwise it falls through to the base class.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.banking.bankinglibrary.R;

import base.BankingFragment;

public class SSOErrorFragment extends BankingFragment {
	
	public Button logoutButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated with no parent, so the layout's root gets no parent layout params at inflation.
		rootView = getThemedInflater(inflater).inflate(R.layout.sso_error_layout, null);
		
		return rootView;		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		setToolbarMode(0);
		
		// Logout button
		this.logoutButton = (Button) findViewById(R.id.sso_logout_button);
		this.logoutButton.setOnClickListener(new LogoutClickListener());
		// The button starts hidden; an absent extra and a false value both leave it hidden.
		this.logoutButton.setVisibility(View.GONE);

		final Intent creationIntent = getIntent();
		if (creationIntent != null) {
			if (creationIntent.hasExtra("KEY_SSO_LOGOUT_VISIBILITY")) {
				final boolean logoutVisibility = creationIntent.getBooleanExtra("KEY_SSO_LOGOUT_VISIBILITY", false);
				if (logoutVisibility) {
					this.logoutButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Function to manually intercept back events
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// Read on each key press; a missing extra counts as false, so back goes to the base class.
		final boolean finishActivity = getIntent().getBooleanExtra("KEY_SSO_FINISH_ACTIVITY", false);

		if(keyCode == KeyEvent.KEYCODE_BACK && finishActivity) {
			finish();
			return true;
		} 

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Tapping the visible logout button calls the base class's performLogout.
	 */
	public class LogoutClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(final View v) {
			performLogout();
		}		
	}
}
