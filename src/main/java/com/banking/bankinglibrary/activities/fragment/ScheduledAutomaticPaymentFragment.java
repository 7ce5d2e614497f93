/*
 * Shows the automatic payment rules of one payee and lets the user add, edit or turn off a rule.
 * Rules come from BillPayCache when it already holds a non-empty list for the same payee;
 * otherwise a rules request is sent and onRequestSuccess shows the result once request code 1082
 * succeeds. Turning off goes through onRuleSelected, a confirmation dialog and an accept event
 * received over the event bus, which is registered only between onStart and onStop. A successful
 * delete (1087) or an OK result from the rule editor reloads the list, and an empty list finishes
 * the screen with RESULT_OK.
 */
package com.banking.bankinglibrary.activities.fragment;

import theme.ThemeColors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayAutomaticPaymentActivity;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus;
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler;
import com.banking.bankinglibrary.components.errorhandler.ErrorDialog;
import com.banking.bankinglibrary.events.DeletePaymentRuleAcceptEvent;
import com.banking.bankinglibrary.events.DeletePaymentRuleDeclinedEvent;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.billpay.PaymentRulesDataContainer;
import com.banking.bankinglibrary.model.datacontainer.billpay.paymentrules.PaymentRule;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.model.request.beans.BillPayDeletePaymentRuleInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayPaymentRulesInfoObj;
import com.banking.bankinglibrary.tab.components.TextView;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import session.AppSession;

import java.util.List;

import base.BankingFragment;

import com.squareup.otto.Subscribe;

import locator.ServiceLocator;
import app.userselect.DialogFactory;
import app.accountlist.PaymentRulesAdapter;
import tracking.Analytics2;
import x7.RuleSelectionListener;

public class ScheduledAutomaticPaymentFragment extends BankingFragment implements RuleSelectionListener, AdapterView.OnItemClickListener {
	public Payee payee;
	public List<PaymentRule> paymentRules;
	public ListView paymentRulesList;

	/**
	 * Set by onRuleSelected before the dialog opens and read by deleteSelectedRule after
	 * confirmation, so it must still index paymentRules when the accept event arrives.
	 */
	public int selectedRuleIndex;

	/**
	 * Used for both creating and editing a rule; onActivityResult does not check the request code,
	 * so any RESULT_OK reloads the list.
	 */
	private final static int REQUEST_NEW_RULE = 100;

	public final View.OnClickListener newRuleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			Intent intent = new Intent(ScheduledAutomaticPaymentFragment.this.getApplicationContext(), BillPayAutomaticPaymentActivity.class);
			// Same extra key that onActivityCreated and onSaveInstanceState use for the payee.
			intent.putExtra("selected_payee", payee);

			startActivityForResult(intent, REQUEST_NEW_RULE);
		}
	};


	/**
	 * Sends the request for this payee's rules and clears the cached rules, so the cache check in
	 * onActivityCreated cannot reuse the old list while the new one is pending.
	 */
	private void loadPayeeRules() {
		final BillPayPaymentRulesInfoObj info = new BillPayPaymentRulesInfoObj(payee.getPayeeId());
		sendRequest(info);
		BillPayCache.clear();
	}

	/**
	 * A null container is ignored. An empty rule list ends the screen with RESULT_OK, for example
	 * after the last rule was deleted and the reload returned nothing. The list view is looked up
	 * on first use only.
	 */
	public final void showPaymentRules(final PaymentRulesDataContainer rules) {
		if (rules != null) {
			paymentRules = rules.getPaymentRules();
			if (!paymentRules.isEmpty()) {
				if (paymentRulesList == null) {
					paymentRulesList = (ListView) findViewById(R.id.automatic_payment_list);
				}

				paymentRulesList.setVisibility(View.VISIBLE);
				// Passing this as the RuleSelectionListener is how the adapter calls back into
				// onRuleSelected.
				paymentRulesList.setAdapter(new PaymentRulesAdapter(context, paymentRules, this));
				paymentRulesList.setOnItemClickListener(this);
			} else {
				getActivity().setResult(Activity.RESULT_OK);
				finish();
			}

		}
	}

	public final void deleteSelectedRule() {
		// The delete request needs both the payee id and the rule id taken from the selected rule.
		final PaymentRule rule = paymentRules.get(selectedRuleIndex);
		BillPayDeletePaymentRuleInfoObj info = new BillPayDeletePaymentRuleInfoObj(rule.getPayeeId(), rule.getPaymentRuleId());
		sendRequest(info);
	}

	public final void setupHeader() {
		FloatingActionButton newRuleButton = (FloatingActionButton) findViewById(R.id.new_automatic_payment_btn);
		newRuleButton.setBackgroundTintList(ColorConfig.tintList(ThemeColors.getAccent()));
		newRuleButton.setOnClickListener(newRuleClickListener);
		TextView header = (TextView) findViewById(R.id.bill_pay_payee_header_text);
		header.setText(payee.getPayeeName());
	}
	/**
	 * Asks to turn off the selected automatic payment
	 */
	public final void showTurnOffDialog() {
		final String title = Utils.getString(R.string.automatic_payment_turn_off_dialog_title);
		final String message = Utils.getString(R.string.automatic_payment_turn_off_dialog_message);
		final String btnTxtOK = Utils.getString(R.string.automatic_payment_turn_off_confirm_label);
		final String btnTxtCancel = Utils.getString(R.string.automatic_payment_turn_off_cancel_label);

		// Each button posts its own event; only the accept event has a subscriber here, so
		// cancelling just closes the dialog.
		DialogFactory.create(title, message, btnTxtOK,
				new DeletePaymentRuleAcceptEvent(), btnTxtCancel, new DeletePaymentRuleDeclinedEvent())
				.show(getFragmentManager(), this.getClass().getName());
	}

	@Override
	public void onRequestSuccess() {

		final int request = AppSession
				.getInstance().getRequestCode();
		// 1082: payment rules loaded, 1087: payment rule deleted
		switch (request) {
			case 1082: {
				showPaymentRules(BillPayCache.getPaymentRules());
				break;
			}
			case 1087: {
				Analytics2.trackEvent(IfsAppEvent.TRACK_AUTOMATIC_PAYMENT_DELETE);
				loadPayeeRules();
				break;
			}
			default:
		}

		// The parent handler runs after the list is shown or reloaded.
		super.onRequestSuccess();
	}

	@Override
	public void handleError(final Message msg) {
		hideProgress();

		final ErrorDataContainer ec = AppSession
				.getInstance().getErrorContainer(
						msg.arg2);

		final ErrorHandler handler = ServiceLocator.get(ErrorHandler.class);
		final ErrorStatus status = handler.handleError(
				NetworkEventListener.Status.fromCode(msg.arg1),
				ec);

		// A session timeout ends the screen with result code 2 instead of showing the error
		// dialog.
		if (ErrorStatus.Action.SESSION_TIMEOUT == status.getAction()) {
			this.finishWithCode(2);
		} else {
			ErrorDialog.newInstance(status, null)
					.show(getActivity().getSupportFragmentManager(), ErrorDialog.class.getSimpleName());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The key code is read from the event; the back key is consumed and finishes with
		// RESULT_OK, while other keys go to the parent.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			getActivity().setResult(Activity.RESULT_OK);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.setProgressVisibility(View.VISIBLE);

		Analytics2.trackState(IfsAppState.TRACK_MULTIPLE_PAYMENT_RULES);
		// Saved state wins over the launching intent, so the payee survives recreation under the
		// same key.
		if (savedInstanceState != null) {
			payee = (Payee) savedInstanceState.getParcelable("selected_payee");
		} else {
			payee = (Payee) getIntent().getParcelableExtra("selected_payee");
		}


		setupHeader();

		final PaymentRulesDataContainer rules = BillPayCache.getPaymentRules();

		// The cached list is reused only when it belongs to this payee and is non-empty; an empty
		// cached list triggers a fetch rather than finishing at once.
		if (rules != null && rules.getPayeeId().equals(payee.getPayeeId()) && !rules.getPaymentRules().isEmpty()) {
			showPaymentRules(rules);
		} else {
			loadPayeeRules();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			loadPayeeRules();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.bill_pay_scheduled_automatic_payment_fragment, container, false);
		return view;
	}

	@Subscribe
	public void onDeletePaymentRuleConfirmationClick(DeletePaymentRuleAcceptEvent event) {
		deleteSelectedRule();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or beyond the rule count are ignored.
		if (position < paymentRules.size()) {
			PaymentRule rule = paymentRules.get(position);
			Intent intent = new Intent(ScheduledAutomaticPaymentFragment.this.getApplicationContext(), BillPayAutomaticPaymentActivity.class);
			intent.putExtra("selected_payee", payee);
			// The existing rule is passed along with the payee, so the same activity opens on that
			// rule.
			intent.putExtra("KEY_PAYMENT_RULE", rule);
			startActivityForResult(intent, REQUEST_NEW_RULE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("selected_payee", payee);
	}

	@Override
	public void onStart() {
		// Registering here and unregistering in onStop limits delivery of
		// DeletePaymentRuleAcceptEvent to the visible lifetime of the fragment.
		Utils.getEventBus().register(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		Utils.getEventBus().unregister(this);
		super.onStop();
	}

	@Override
	public void onRuleSelected(int position) {
		// Stores the index first, because the dialog's accept event carries no position.
		selectedRuleIndex = position;
		showTurnOffDialog();
	}
}
