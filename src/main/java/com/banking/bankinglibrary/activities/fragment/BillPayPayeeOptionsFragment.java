/*
 * Shows one payee and opens four screens for it: history is started plainly, while edit, automatic
 * payments and eBill are started for a result under the three request codes. onActivityResult acts
 * on those results. An edited payee replaces the field and is redrawn. eBill code 107 sends a
 * payee request whose answer (1083) is read back from BillPayCache and redrawn. eBill code 112
 * passes the intent on to this screen's caller and finishes. showPayee also stores the payee in
 * BillPayCache, so each redraw updates the cache, and the current payee is saved in the instance
 * state under the launch extra's key.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayEditPayeeDetailsActivity;
import com.banking.bankinglibrary.activities.BillPayManageEBillActivity;
import com.banking.bankinglibrary.activities.BillPayPayeeHistoryActivity;
import com.banking.bankinglibrary.activities.ScheduledAutomaticPaymentActivity;
import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeDataContainer;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.model.request.beans.BillPayPayeeInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.Utils;

import base.BankingFragment;

/**
 * One payee ("selected_payee") and what can be done with it: its payment history, its edit
 * screen, its automatic payments and its eBill screen. An edited payee shows anew; the eBill
 * screen's answers are taken as they mean (107 its eBills stopped: the payee is asked for again;
 * 112 pay the bill: back to the bill pay form). The automatic payments always answer RESULT_OK.
 */
public class BillPayPayeeOptionsFragment extends BankingFragment {
    /**
     * Request codes matched in onActivityResult; AUTOMATIC_PAYMENTS_REQUEST has no branch there,
     * so its result changes nothing on this screen.
     */
    public static final int EDIT_PAYEE_REQUEST = 1;
    public static final int AUTOMATIC_PAYMENTS_REQUEST = 2;
    public static final int EBILL_REQUEST = 3;

    /**
     * Null when neither the saved state nor the launch extra holds one, in which case showPayee is
     * not called.
     */
    public Payee payee;
    /**
     * Only decides whether the payee-added notice is shown.
     */
    public boolean fromAddPayee;

    public TextView nameView, accountNumberView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.bill_pay_payee_options_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The payee as last shown takes precedence over the launch extra, since an edit may have
        // changed it.
        if (savedInstanceState != null) {
            payee = savedInstanceState.getParcelable("selected_payee");
        } else {
            payee = getIntent().getParcelableExtra("selected_payee");
        }
        fromAddPayee = getIntent().getBooleanExtra("from_add_payee", false);

        nameView = (TextView) findViewById(R.id.payee_options_name);
        accountNumberView = (TextView) findViewById(R.id.payee_options_account_number);
        // The notice is only ever turned on here, so when this flag is false its visibility is
        // whatever the layout sets.
        if (fromAddPayee) {
            TextView addedView = (TextView) findViewById(R.id.payee_options_added_text);
            addedView.setText(Utils.getString(R.string.bill_pay_payee_added));
            addedView.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.payee_options_history).setOnClickListener(historyClickListener);
        findViewById(R.id.payee_options_edit).setOnClickListener(editClickListener);
        findViewById(R.id.payee_options_automatic_payments).setOnClickListener(automaticPaymentsClickListener);
        findViewById(R.id.payee_options_ebill).setOnClickListener(eBillClickListener);

        if (payee != null) {
            showPayee();
        }
    }

    public final void showPayee() {
        // The eBill and edit screens find the payee in the cache.
        BillPayCache.setPayee(payee);
        nameView.setText(payee.getDisplayName());
        String accountNumber = payee.getAccountNumber();
        if (!TextUtils.isEmpty(accountNumber)) {
            // Shows the last four characters, for example "123456789" gives "6789"; a number of
            // four or fewer characters is shown whole.
            String last4 = accountNumber.length() > 4 ? accountNumber.substring(accountNumber.length() - 4) : accountNumber;
            accountNumberView.setText(Utils.getFormattedString(R.string.bill_pay_payee_account_ending, last4));
            accountNumberView.setVisibility(View.VISIBLE);
        } else {
            // An empty or null account number hides the line instead of showing a blank ending.
            accountNumberView.setVisibility(View.GONE);
        }
    }

    public View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), BillPayPayeeHistoryActivity.class);
            // History gets only the id and the name, not the payee object, and is not started for
            // a result.
            intent.putExtra("PAYEE_ID", payee.getPayeeId());
            intent.putExtra("PAYEE_DISPLAY_NAME", payee.getDisplayName());
            startActivity(intent);
        }
    };

    public View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), BillPayEditPayeeDetailsActivity.class);
            // The payee goes out under editing_payee and must come back under the same key for
            // onActivityResult to pick it up.
            intent.putExtra("editing_payee", payee);
            startActivityForResult(intent, EDIT_PAYEE_REQUEST);
        }
    };

    public View.OnClickListener automaticPaymentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), ScheduledAutomaticPaymentActivity.class);
            intent.putExtra("selected_payee", payee);
            startActivityForResult(intent, AUTOMATIC_PAYMENTS_REQUEST);
        }
    };

    public View.OnClickListener eBillClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), BillPayManageEBillActivity.class);
            intent.putExtra("PAYEE_ID", payee.getPayeeId());
            intent.putExtra("PAYEE_DISPLAY_NAME", payee.getDisplayName());
            // A bill of the payee the bill pay screen already knows is shown without asking again.
            EBill unpaidBill = BillPayCache.getEBill(payee.getPayeeId());
            if (unpaidBill != null) {
                intent.putExtra("UNPAID_BILL", unpaidBill);
            }
            startActivityForResult(intent, EBILL_REQUEST);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An edit that is cancelled, or that returns no data or no payee, leaves the shown payee
        // as it was.
        if (requestCode == EDIT_PAYEE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            Payee edited = data.getParcelableExtra("editing_payee");
            if (edited != null) {
                payee = edited;
                showPayee();
            }
        } else if (requestCode == EBILL_REQUEST && resultCode == 107) {
            // eBills stopped: the payee as the bank now has it (1083).
            sendRequest(new BillPayPayeeInfoObj(1083, 2, payee.getPayeeId()), true);
        } else if (requestCode == EBILL_REQUEST && resultCode == 112) {
            // Pay the bill: back to the bill pay form, the eBill screen's answer as this one's.
            getActivity().setResult(112, data);
            finish();
        }
    }

    @Override
    public void onNetworkResponse(Message msg) {
        if (msg != null && msg.arg1 == NetworkService.SUCCESS && msg.arg2 == 1083) {
            hideLoading();
            // The payee is read from BillPayCache.getPayeeData, not from the message; when that
            // holds no payee, the old one stays on screen.
            BillPayPayeeDataContainer payeeData = BillPayCache.getPayeeData();
            if (payeeData != null && payeeData.getPayee() != null) {
                payee = payeeData.getPayee();
                showPayee();
            }
        } else {
            handleDefaultMessage(msg);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null; onActivityCreated then restores null rather than falling back to
        // the launch extra.
        outState.putParcelable("selected_payee", payee);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
