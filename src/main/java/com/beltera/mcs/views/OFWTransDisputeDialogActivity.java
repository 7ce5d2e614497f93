/*
 * Dialog-style screen for disputing one transaction: it inflates the dispute layout, reads a
 * transaction position, a source position and a transaction date from the launching intent, and
 * collects a memo. Cancel closes it without setting a result, while submit returns RESULT_OK with
 * the trimmed memo and the three launch values echoed back, so the caller can tie the dispute to
 * the row it came from. Every intent key is a string produced at run time by a StringDecoder call.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class OFWTransDisputeDialogActivity extends BaseActivity implements
View.OnClickListener{

	public static final int DISPUTE_REQUEST = 1001;
	Button cancelButton, submitButton;

	/**
	 * Both positions stay -1 when the launching intent lacks the matching extra, and that -1 is
	 * what submit returns.
	 */
	int transactionPosition = -1;
	int sourcePosition = -1;
	EditText memoEditText;
	/**
	 * Long.MIN_VALUE marks a date that was never supplied; in that case it is echoed back
	 * unchanged.
	 */
	private long transactionDate = Long.MIN_VALUE;

	@Override
	public void requestData() {

	}

	@Override
	public void buildUserInterface() {

		if (Integer.parseInt("") == 0) {
			setLayoutBackground(0);
		}

		int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		String INFLATER_SERVICE = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : 751 / 188, seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(42, "") : "");
		String s = "";

		// The inflater comes from getSystemService using a service name produced by StringDecoder.
		LayoutInflater inflater = Integer.parseInt(s) != 0 ? null : (LayoutInflater) getSystemService(INFLATER_SERVICE);
		View transDisputeView = Integer.parseInt(s) != 0 ? null : inflater
				.inflate(R.layout.layout_transaction_dispute, null);

		// The dispute layout has to become the main content before the findViewById calls below,
		// which look up its memo field and buttons.
		if (Integer.parseInt(s) == 0) {
			setMainContent(transDisputeView);
		}

		Intent intent = Integer.parseInt(s) != 0 ? null : getIntent();

		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		String 	TRANSACTION_KEY = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : 5, seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(18, "") : "");

		if (Integer.parseInt("") == 0) {
			// getIntExtra falls back to -1, keeping the field's initial sentinel when the extra is
			// missing.
			transactionPosition = intent.getIntExtra(TRANSACTION_KEY, -1);
		}
		intent = Integer.parseInt(s) != 0 ? null : getIntent();

		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		String SOURCE_KEY = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : 82, seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(108, "") : "");

		if (Integer.parseInt("") == 0) {
			sourcePosition = intent.getIntExtra(SOURCE_KEY, -1);
		}
		intent = Integer.parseInt(s) != 0 ? null : getIntent();

		seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
		String DATE_KEY = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : 2, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 122));

		if (Integer.parseInt("") == 0) {
			transactionDate = intent.getLongExtra(DATE_KEY, Long.MIN_VALUE);
		}

		memoEditText = (EditText) (Integer.parseInt("") != 0 ? null : findViewById(R.id.text_txn_memo));

		cancelButton = (Button) (Integer.parseInt("") != 0 ? null
				: findViewById(R.id.button_cancel));
		// The activity itself handles both buttons through onClick.
		cancelButton.setOnClickListener(Integer.parseInt(s) != 0 ? null : this);
		submitButton = (Button) (Integer.parseInt(s) != 0 ? null : findViewById(R.id.button_submit));
		submitButton.setOnClickListener(this);
	}

	/**
	 * Cancel leaves the result unset, so the caller sees the platform default of RESULT_CANCELED.
	 * Submit trims the memo before packing it, so "  wrong amount " becomes "wrong amount".
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_cancel) {
			finish();
		} else if (v.getId() == R.id.button_submit) {
			String memo = memoEditText.getText().toString();

			if (memo != null) {
				memo = memo.trim();
			}

			Intent returnIntent = new Intent();

			int seed = StringDecoder.replace();
			returnIntent.putExtra(StringDecoder.replace(seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, "") : "", 5), transactionPosition);
			seed = StringDecoder.replace();
			returnIntent.putExtra(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 113) : "", 2079), memo);
			seed = StringDecoder.replace();
			returnIntent.putExtra(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 7), 3), sourcePosition);
			seed = StringDecoder.replace();
			returnIntent.putExtra(StringDecoder.replace(seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12, "") : "", 1653), transactionDate);
			(Integer.parseInt("") != 0 ? null : this).setResult(Integer.parseInt("") != 0 ? 1 : Activity.RESULT_OK, returnIntent);
			// setResult runs before finish so the returned intent is delivered to the caller.
			finish();
		}
	}
}
