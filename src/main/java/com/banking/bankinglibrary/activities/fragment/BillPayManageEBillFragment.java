/*
 * Shows one payee's eBill and lets the user pay, file, view, stop or re-enroll it.
 * onActivityCreated reads the payee from the intent, restores any eBill passed in or saved, and
 * builds an EBillState from the cached payee. It then shows either the no-eBill panel or the bill
 * details, querying the server when no bill is at hand. Server replies come back through
 * onRequestCompleted, keyed by the session's action code, and failures come back through
 * onMessageReceived. BillPayCache is the shared store between requests and this screen, and dialog
 * confirmations reach the fragment over the event bus.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayActivity;
import com.banking.bankinglibrary.activities.BillPayEBillEnrollmentActivity;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.errorhandler.ErrorDialog;
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler;
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus;
import com.banking.bankinglibrary.events.BillPayFileEBillConfirmationEvent;
import com.banking.bankinglibrary.events.BillPayFileEBillRejectEvent;
import com.banking.bankinglibrary.events.BillPayStopEBillConfirmationEvent;
import com.banking.bankinglibrary.events.BillPayStopEBillRejectEvent;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeDataContainer;
import com.banking.bankinglibrary.model.datacontainer.EBillsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.billpay.BillQuery;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.model.request.beans.BillPayBaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayEBillInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayFileEBillInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayPayeeInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayStopEBillInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayViewEBillInfoObj;
import com.banking.bankinglibrary.tab.components.TextView;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.viewmodel.BillPayEBillViewModel;

import app.userselect.DialogFactory;
import session.AppSession;
import locator.ServiceLocator;
import base.BankingFragment;
import ebill.EBillState;
import com.squareup.otto.Subscribe;
import tracking.Analytics2;

import java.util.ArrayList;
import java.util.List;

public class BillPayManageEBillFragment extends BankingFragment {
	public View  eBillContainer, pendingEBillContainer, activeEBillContainer;
	public Button payBillButton, fileEBillButton, viewBillButton;
	public TextView paymentStatusView, pendingStatusView;
	public LinearLayout dueOnRow, minimumRow, totalAmountRow;
	/**
	 * Bill on display; it stays null until it is taken from the intent, the saved state or the
	 * cache's latest eBill, and a payee refresh resets it.
	 */
	public EBill eBill;
	/**
	 * eBillId is set only in showEBillDetails; the view-bill request and the pay result both send
	 * it.
	 */
	public String payeeId, payeeDisplayName, eBillId;
	public EBillState eBillState;
	public Payee payee;

	/**
	 * Returns result code 112 with the payee and bill ids to the host activity, then closes. It is
	 * attached to the pay button only once bill details are shown.
	 */
	public final View.OnClickListener finishResultListener = new View.OnClickListener() {
		@Override
		public void onClick(
				final View view) {
			Intent i = new Intent();
			i.putExtra("payeeId", payeeId);
            i.putExtra("KEY_EBILL_ID", eBillId);

            getActivity().setResult(112, i);

			finish();

		}

	};

	public final View.OnClickListener fileEBillClickListener = new View.OnClickListener() {
		@Override
		public void onClick(
				final View view) {
			showFileConfirmation();
		}

	};

	/**
	 * Asks the server for the bill image; the 1080 branch of onRequestCompleted then opens the
	 * returned URL.
	 */
	public final View.OnClickListener viewBillClickListener = new View.OnClickListener() {
		@Override
		public void onClick(
				final View view) {
			BillPayViewEBillInfoObj viewEBillObj = new BillPayViewEBillInfoObj();
			viewEBillObj.setBillId(eBillId);
			sendRequest(viewEBillObj);
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initViews();

		Analytics2.trackState(IfsAppState.TRACK_MANAGE_EBILL);

		setScreenState(0);
		Intent i = getIntent();
		// Bundle.getString with a default returns "" for a missing or null key, so payeeId is
		// never null and later equals or isEmpty checks on it cannot throw.
		payeeId = i.getExtras().getString("PAYEE_ID", "");
		payeeDisplayName = i.getExtras().getString("PAYEE_DISPLAY_NAME", "");

		// A bill is restored only when the intent carries UNPAID_BILL. On first creation it comes
		// from the intent; after recreation it comes from the bundle written in
		// onSaveInstanceState. Without the extra, eBill stays null and loadEBillView falls back to
		// the cache or the network.
		if (i.hasExtra("UNPAID_BILL") && savedInstanceState == null) {
			eBill = i.getParcelableExtra("UNPAID_BILL");
		} else if (i.hasExtra("UNPAID_BILL") && savedInstanceState != null) {
			eBill = savedInstanceState.getParcelable("KEY_EBILL_ID");
		}

		if(!TextUtils.isEmpty(payeeDisplayName)) {
			((TextView) findViewById(R.id.ebill_payee_name)).setText(payeeDisplayName);
		}

		// The state object is built from the cached payee, and it decides every later choice
		// between the no-eBill panel and the details view.
		payee = BillPayCache.getPayee(payeeId);
		eBillState = new EBillState(payee);

		if (eBillState.isNoEBill()) {
			showNoEBillState();
		} else {
			loadEBillView();
		}
	}

	/**
	 * Fills in the fixed labels of the three summary rows; their value cells are filled later by
	 * showEBillDetails. Every show method relies on these fields, so this must run before any of
	 * them.
	 */
	private void initViews() {
		eBillContainer = findViewById(R.id.ebill_container);

		pendingEBillContainer = findViewById(R.id.pending_ebill_container);
		activeEBillContainer = findViewById(R.id.active_ebill_container);

		minimumRow = (LinearLayout) findViewById(R.id.ebill_minimum_row);
		((TextView) minimumRow.findViewById(R.id.ts_label)).setText(Utils.getString(R.string.bill_pay_ebill_minimum));

		dueOnRow = (LinearLayout) findViewById(R.id.ebill_due_on_row);
		((TextView) dueOnRow.findViewById(R.id.ts_label)).setText(Utils.getString(R.string.bill_pay_ebill_due_on));

		totalAmountRow = (LinearLayout) findViewById(R.id.ebill_total_amount_row);
		((TextView) totalAmountRow.findViewById(R.id.ts_label)).setText(Utils.getString(R.string.bill_pay_ebill_total_amount));

		payBillButton = (Button) findViewById(R.id.ebill_pay_bill_button);
		fileEBillButton = (Button) findViewById(R.id.file_ebill_button);
		viewBillButton = (Button) findViewById(R.id.ebill_view_bill_button);
		paymentStatusView = (TextView) findViewById(R.id.ebill_payment_status);
		pendingStatusView = (TextView) findViewById(R.id.pending_ebill_status);
	}

	/**
	 * Does nothing when no payee was found; otherwise the reply is handled by the 1083 branch of
	 * onRequestCompleted.
	 */
	private void requestPayee() {
		if(payee != null) {
			// 1083: payee details request, info level 2
			sendRequest(new BillPayPayeeInfoObj(1083, 2, payee.getPayeeId()));
		}
	}

	/**
	 * Shows the pending panel with status texts from eBillState, and hides the error icon and the
	 * action buttons. eBillState must already be set.
	 */
	public final void showNoEBillState() {
		eBillContainer.setVisibility(View.VISIBLE);
		findViewById(R.id.errorIcon).setVisibility(View.GONE);
		findViewById(R.id.ebill_active_actions_container).setVisibility(View.GONE);
		pendingEBillContainer.setVisibility(View.VISIBLE);
		activeEBillContainer.setVisibility(View.GONE);
		paymentStatusView.setText(eBillState.getPaymentStatusText());
		pendingStatusView.setText(eBillState.getPendingStatusText());
	}

	/**
	 * Builds a filter with exactly one payee id, so a payeeId of "P1" yields a query whose filter
	 * lists only "P1".
	 */
	public final BillQuery buildBillQuery() {
		BillQuery query = new BillQuery();
		BillQuery.Filter filter = new BillQuery.Filter();
		List<BillQuery.Filter.Id> payees = new ArrayList<>();
		payees.add(new BillQuery.Filter.Id(payeeId));
		filter.setPayeeIds(payees);

		query.setFilter(filter);

		return query;
	}

	/**
	 * True only when the cache holds at least one eBill and its latest eBill belongs to this
	 * payee. A cached bill for a different payee counts as absent.
	 */
	public final boolean hasLatestEBill() {
		EBillsDataContainer ebillCache = BillPayCache.getEBillsContainer();
		return ebillCache != null && !ebillCache.geteBills().isEmpty()
				&& payeeId.equals(ebillCache.getLatestEBill().getPayeeId());
	}

	/**
	 * Tries, in order: the bill already held, the cached latest bill for this payee, then a 1079
	 * query. The query is sent only when payeeId is set and the state allows it. If none applies,
	 * nothing is updated here.
	 */
	public final void loadEBillView() {
		if (eBill != null) {
			showEBillDetails(new BillPayEBillViewModel(eBill));
		} else if (hasLatestEBill()) {
			eBill = BillPayCache.getEBillsContainer().getLatestEBill();
			showEBillDetails(new BillPayEBillViewModel(eBill));
		} else if (!TextUtils.isEmpty(payeeId) && eBillState.canRequestEBillInfo()){
			requestEBillInfo();
		}
	}
	
	/**
	 * Reads the image URL from the cached eBill detail that the view request filled. An invalid
	 * URL does nothing at all, not even the analytics call.
	 */
	public final void openEBillImage() {
		String eBillImageUrl = BillPayCache.getEBillDetail().getImageUrl();

		if (Utils.isValidUrl(eBillImageUrl)) {
			Analytics2.trackState(IfsAppState.TRACK_VIEW_EBILL);

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eBillImageUrl));
			// Checking for a handling app first avoids the ActivityNotFoundException that
			// startActivity would throw; a toast is shown instead.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			} else {
				Toast.makeText(context, Utils
						.getString(R.string.supported_applications_not_found), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * An empty view model falls back to the no-eBill panel. The button listeners are attached only
	 * in this branch, so the three buttons do nothing until a bill has been shown.
	 */
	public final void showEBillDetails(BillPayEBillViewModel billPayEBill) {
		if (!billPayEBill.isEmpty()) {
			eBillContainer.setVisibility(View.VISIBLE);
			TextView paymentStatusView = (TextView) findViewById(R.id.ebill_payment_status);
			// Kept in a field because the view and pay actions send it later.
			eBillId = billPayEBill.getId();
			if (billPayEBill.isError()) {
				findViewById(R.id.errorIcon).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.errorIcon).setVisibility(View.GONE);
			}
			paymentStatusView.setText(billPayEBill.getStatusText());
			pendingEBillContainer.setVisibility(View.GONE);
			activeEBillContainer.setVisibility(View.VISIBLE);
			TextView minimumView = (TextView) minimumRow.findViewById(R.id.ts_account_name);
			TextView dueOnDate = (TextView) dueOnRow.findViewById(R.id.ts_account_name);
			TextView totalAmount = (TextView) totalAmountRow.findViewById(R.id.ts_account_name);

			minimumView.setText(billPayEBill.getMinimumDue());
			dueOnDate.setText(billPayEBill.getDueDate());
			totalAmount.setText(billPayEBill.getTotalAmount());

			findViewById(R.id.ebill_active_actions_container).setVisibility(View.VISIBLE);

			payBillButton.setOnClickListener(finishResultListener);
			fileEBillButton.setOnClickListener(fileEBillClickListener);
			viewBillButton.setOnClickListener(viewBillClickListener);
		} else {
			showNoEBillState();
		}
	}

	/**
	 * The reply is handled by the 1079 branch of onRequestCompleted, which checks the cache again
	 * with hasLatestEBill.
	 */
	public final void requestEBillInfo() {
		// 1079: eBill query request
		BillPayBaseInfoObj infoObj = new BillPayEBillInfoObj(
				1079, buildBillQuery());
		infoObj.setPriority(1);
		sendRequest(infoObj);
	}

	/**
	 * Sends the held eBill with status FILED_MARKED_PAID; it runs only after the user confirms the
	 * file dialog.
	 */
	public final void fileEBill() {
		BillPayFileEBillInfoObj eBillInfoObj = new BillPayFileEBillInfoObj(eBill);
		eBillInfoObj.setPaymentStatus(BillPayEBillViewModel.EBillStatus.FILED_MARKED_PAID.toString());
		sendRequest(eBillInfoObj);
	}

	public final void stopEBill() {
		BillPayStopEBillInfoObj stopObj = new BillPayStopEBillInfoObj();
        // With an empty payeeId no request is sent and the screen stays as it is.
        if(!TextUtils.isEmpty(payeeId)) {
            stopObj.setPayeeId(payeeId);
            sendRequest(stopObj);
        }
	}

	/**
	 * Confirm and cancel each post an event. This class subscribes only to the confirmation event,
	 * so cancelling simply closes the dialog.
	 */
	public final void showStopConfirmation() {
		DialogFactory.newInstance(Utils.getString(R.string.bill_pay_ebill_stop_confirmation_title),
				Utils.getString(R.string.bill_pay_ebill_stop_confirmation_message),
				Utils.getString(R.string.bill_pay_ebill_stop_confirmation_confirm),
				new BillPayStopEBillConfirmationEvent(),
				Utils.getString(R.string.bill_pay_ebill_stop_confirmation_cancel),
				new BillPayStopEBillRejectEvent())
		.show(getFragmentManager(), getClass().getName());
	}
	
	/**
	 * Reuses the stop dialog's confirm and cancel labels, but posts the file events.
	 */
	public final void showFileConfirmation() {
		DialogFactory.newInstance(Utils.getString(R.string.bill_pay_file_ebill_confirmation_title),
				Utils.getString(R.string.bill_pay_file_ebill_confirmation_message),
				Utils.getString(R.string.bill_pay_ebill_stop_confirmation_confirm),
				new BillPayFileEBillConfirmationEvent(),
				Utils.getString(R.string.bill_pay_ebill_stop_confirmation_cancel),
				new BillPayFileEBillRejectEvent())
		.show(getFragmentManager(), getClass().getName());
	}

	public final void openEBillEnrollment() {
		Analytics2.trackState(IfsAppState.TRACK_UPDATE_EBILL_INFO);

		Intent intent = new Intent(getApplicationContext(), BillPayEBillEnrollmentActivity.class);
		intent.putExtra("PAYEE_ID", payeeId);
		intent.putExtra("PAYEE_DISPLAY_NAME", payeeDisplayName);
		// Request code 1 is the only one onActivityResult handles; on RESULT_OK the payee is
		// fetched again.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onRequestCompleted() {
		// The session's action code tells which request just finished.
		switch (AppSession.getCurrent().getActionCode()) {
			case 1083: // payee details
				BillPayPayeeDataContainer payeeDataContainer = BillPayCache.getPayeeContainer();
				// The old payee is kept if the reply holds no container or no payee.
				if(payeeDataContainer != null) {
					Payee payeeInfo = payeeDataContainer.getPayee();
					if (payeeInfo != null) {
						payee = payeeInfo;
					}
				}

				BillPayCache.setPayee(payee);
				BillPayCache.clearEBills(payeeId);
				// Dropping the held bill and this payee's cached eBills makes loadEBillView build
				// the view from new data, not from the pre-update bill.
				eBill = null;
				eBillState = new EBillState(payee);

				if (eBillState.isNoEBill()) {
					showNoEBillState();
				} else {
					BillPayCache.clearCache();
					loadEBillView();
				}
				break;
			case 1079: // eBill query
				if (hasLatestEBill()) {
					eBill = BillPayCache.getEBillsContainer().getLatestEBill();
					showEBillDetails(new BillPayEBillViewModel(eBill));
				} else {
					showNoEBillState();
				}
				break;
			case 1080: // view eBill
				openEBillImage();
				break;
			case 1089: // file eBill
				Analytics2.trackEvent(IfsAppEvent.FILE_EBILL_SUCCESS);
				BillPayCache.clearEBills(payeeId);
				BillPayCache.clearFileEBillResult();
				finish();
				break;
			case 1081: // stop eBill
				// Only a COMPLETE status, in any letter case, clears this payee's cached data and
				// returns result 107; any other status leaves the screen open.
				if ("COMPLETE".equalsIgnoreCase(BillPayCache.getStopEBillResult().getStatus())) {
					Analytics2.trackEvent(IfsAppEvent.TRACK_EBILL_DELETE);
					BillPayCache.clearEBills(payeeId);
					BillPayCache.clearPayeeState(payeeId);
					Intent intent = new Intent(getApplicationContext(), BillPayActivity.class);
					intent.putExtra("payeeId", payeeId);
					getActivity().setResult(107, intent);
					finish();
				}
			default:
				break;
		}
		// Runs after every branch, including the ones that have already called finish.
		super.onRequestCompleted();
	}

	@Override
	public void onMessageReceived(Message msg) {
		// Error path: arg1 gives the network status and arg2 selects the error data. A session
		// timeout goes to the timeout handler; anything else opens an error dialog.
		hideLoadingDialog();
		final ErrorDataContainer errorData = AppSession.getCurrent().getErrorData(msg.arg2);
		final ErrorHandler errorHandler = ServiceLocator.get(ErrorHandler.class);
		ErrorStatus errorStatus = errorHandler.handle(NetworkEventListener.Status.fromValue(msg.arg1), errorData);
		if (ErrorStatus.Action.SESSION_TIMEOUT.equals(errorStatus.getAction())) {
			handleSessionTimeout(2);
		} else {
			ErrorDialog.newInstance(errorStatus, null).show(getActivity().getSupportFragmentManager(), ErrorDialog.class.getSimpleName());
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (event.getKeyCode()) {
			// Back closes the screen without calling setResult, so none of the result codes above
			// is sent.
			case KeyEvent.KEYCODE_BACK:
				finish();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(
			final int requestCode,
			final int resultCode,
			final Intent data) {
		// Only the enrollment screen, request 1, is handled; other codes are ignored.
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					requestPayee();
				}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Without this call, the options-menu callbacks below would not run for this fragment.
		setHasOptionsMenu(true);
		return inflater.inflate(R.layout.bill_pay_manage_ebill_fragment, container, false);
	}

	@Override
	public void onDestroy() {
		// The cache is cleared only when the activity is really going away, so a rotation keeps
		// the cached bills and payee.
		if (!getActivity().isChangingConfigurations()) {
			BillPayCache.clearCache();
		}
		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		Utils.clearMenu(menu);
		inflater.inflate(R.menu.billpay_manage_ebill_menu, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Both items start hidden. When a bill state exists and is not no-eBill, stop is always
		// shown and update is shown only when canUpdateInfo allows it.
		menu.findItem(R.id.ebill_update_info_item).setVisible(false);
		menu.findItem(R.id.ebill_stop_bill_item).setVisible(false);
		if (eBillState != null && !eBillState.isNoEBill()) {
			if (eBillState.canUpdateInfo()) {
				menu.findItem(R.id.ebill_update_info_item).setVisible(true);
			} else {
				menu.findItem(R.id.ebill_update_info_item).setVisible(false);
			}
			menu.findItem(R.id.ebill_stop_bill_item).setVisible(true);
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.ebill_update_info_item) {
			openEBillEnrollment();
			return true;
		}
		if (itemId == R.id.ebill_stop_bill_item) {
			showStopConfirmation();
			return true;
		}
		return false;
	}

	/**
	 * Subscribers only receive events while the fragment is registered, which is from onStart to
	 * onStop.
	 */
	@Subscribe
	public void onBillPayStopConfirmationClick(BillPayStopEBillConfirmationEvent event) {
		stopEBill();
	}
	
	@Subscribe
	public void onBillPayFileConfirmationClick(BillPayFileEBillConfirmationEvent event) {
		fileEBill();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Despite its name, this key holds the whole parcelable eBill, not its id;
		// onActivityCreated reads it back with the same key.
		outState.putParcelable("KEY_EBILL_ID", eBill);
	}

	@Override
	public void onStart() {
		// Registering here and unregistering in onStop means dialog events posted while the
		// fragment is stopped are not delivered to it.
		Utils.getEventBus().register(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		Utils.getEventBus().unregister(this);
		super.onStop();
	}
}
