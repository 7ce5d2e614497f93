/*
 * Edits one automatic payment rule for a payee and sends it. onCreate fills the form from the
 * rule, if any, and takes the accounts from the session cache or requests them; showAccounts fills
 * the account list, and Save stays disabled until at least one account is there. save builds a new
 * PaymentRule from the form and sends it; handleMessage tells the two replies apart by request
 * type, refilling the accounts or closing on a saved rule, and shows an error dialog for any
 * failure.
 */
package com.banking.bankinglibrary.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler;
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.AccountsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.billpay.paymentrules.PaymentRule;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.model.request.beans.AccountsInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPaySavePaymentRuleInfoObj;
import com.banking.bankinglibrary.utils.NetworkRequests;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;
import session.AppSession;

/**
 * The automatic payment rule editor, which the payee's automatic payments list opens with the payee
 * ("selected_payee") and, to edit one, the rule ("KEY_PAYMENT_RULE"): the account, the amount (the
 * amount due, the minimum due or a fixed amount) and how many days before the due date. Save sends
 * the rule; once the server took it the screen closes with RESULT_OK (the list then reloads).
 */
public class BillPayAutomaticPaymentActivity extends IFSActivityController implements NetworkEventListener {

    public Payee payee;
    /**
     * Null for a new rule; when set, it prefills the form, preselects its account and lends its id
     * to the saved rule.
     */
    public PaymentRule rule;
    /**
     * Parallel to the spinner's entries: save uses the spinner position as the index into this
     * list.
     */
    public List<AccountsDataContainer.Account> accounts = new ArrayList<>();

    public Spinner accountSpinner;
    public RadioGroup amountGroup;
    public EditText amountText;
    public EditText daysText;
    public Button saveButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payee = getIntent().getParcelableExtra("selected_payee");
        rule = (PaymentRule) getIntent().getSerializableExtra("KEY_PAYMENT_RULE");
        actionBar.setTitle(rule == null ? R.string.automatic_payment_new_title : R.string.automatic_payment_edit_title);
        inflateWithFragmentIds(R.layout.bill_pay_automatic_payment_activity, new int[0]);
        accountSpinner = findViewById(R.id.automatic_payment_account);
        amountGroup = findViewById(R.id.automatic_payment_amount_group);
        amountText = findViewById(R.id.automatic_payment_fixed_amount);
        daysText = findViewById(R.id.automatic_payment_days);
        saveButton = findViewById(R.id.automatic_payment_save_btn);
        // Set before any check below, so the initial check already shows or hides the fixed amount
        // field.
        amountGroup.setOnCheckedChangeListener((group, checkedId) -> amountText.setVisibility(
                checkedId == R.id.automatic_payment_fixed ? View.VISIBLE : View.GONE));
        if (rule != null) {
            // Any amount type other than minimum or fixed falls to the amount-due button.
            amountGroup.check(rule.getAmountType() == PaymentRule.AmountType.MINIMUM_DUE ? R.id.automatic_payment_minimum
                    : rule.getAmountType() == PaymentRule.AmountType.FIXED_AMOUNT ? R.id.automatic_payment_fixed
                    : R.id.automatic_payment_due);
            if (rule.getAmount() != null) {
                // toPlainString never uses exponent notation, so an amount held as 1E+2 shows as
                // 100.
                amountText.setText(rule.getAmount().toPlainString());
            }
            daysText.setText(String.valueOf(rule.getDaysBeforeDue()));
        } else {
            amountGroup.check(R.id.automatic_payment_due);
        }
        saveButton.setOnClickListener(v -> save());

        AccountsDataContainer data = (AccountsDataContainer) AppSession.getInstance()
                .getDataContainer(AccountsDataContainer.class.getName());
        if (data != null) {
            showAccounts(data.accounts);
        } else {
            // Save waits for the accounts; if that request fails, it stays disabled.
            saveButton.setEnabled(false);
            send(new AccountsInfoObj());
        }
    }

    /** The accounts a rule may pay from; an edited rule's account is chosen. */
    public void showAccounts(List<AccountsDataContainer.Account> list) {
        // A null list counts as empty, which leaves Save disabled.
        accounts = list != null ? list : new ArrayList<>();
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < accounts.size(); i++) {
            AccountsDataContainer.Account account = accounts.get(i);
            names.add(account.name + " " + account.number);
            // If no account matches the rule's account, the first stays selected; if several
            // match, the last wins.
            if (rule != null && account.id.equals(rule.getFromAccountId())) {
                selected = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter);
        accountSpinner.setSelection(selected);
        saveButton.setEnabled(!accounts.isEmpty());
    }

    /** Sends the rule as the form shows it; the server checks the amount and the days. */
    public void save() {
        PaymentRule saved = new PaymentRule();
        // Only an edited rule carries its id; a new one is sent without.
        if (rule != null) {
            saved.setPaymentRuleId(rule.getPaymentRuleId());
        }
        saved.setPayeeId(payee.getPayeeId());
        saved.setFromAccountId(accounts.get(accountSpinner.getSelectedItemPosition()).id);
        int checked = amountGroup.getCheckedRadioButtonId();
        saved.setAmountType(checked == R.id.automatic_payment_minimum ? PaymentRule.AmountType.MINIMUM_DUE
                : checked == R.id.automatic_payment_fixed ? PaymentRule.AmountType.FIXED_AMOUNT
                : PaymentRule.AmountType.AMOUNT_DUE);
        // The amount is set only for a fixed payment; an unreadable one is sent as null.
        if (checked == R.id.automatic_payment_fixed) {
            saved.setAmount(number(amountText.getText().toString()));
        }
        BigDecimal days = number(daysText.getText().toString());
        // Empty or unreadable days become 0, and a fraction is cut: "3.7" sends 3.
        saved.setDaysBeforeDue(days != null ? days.intValue() : 0);
        send(new BillPaySavePaymentRuleInfoObj(saved));
    }

    /**
     * Parses the trimmed text, or gives null when it is not a number: " 12.50 " gives 12.50, ""
     * gives null.
     */
    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void send(com.banking.bankinglibrary.model.request.beans.BaseInfoObj request) {
        // handleMessage dismisses the dialog when the reply arrives.
        showLoadingDialog();
        NetworkRequests.send(this, request, this);
    }

    @Override
    public void handleMessage(Message msg) {
        dismissLoadingDialog();
        // arg1 holds the status code and arg2 the request type, which tells an accounts reply from
        // a saved rule.
        if (msg.arg1 == Status.STATUS_SUCCESS.getCode()) {
            if (msg.arg2 == AccountsInfoObj.REQUEST_TYPE) {
                AccountsDataContainer data = (AccountsDataContainer) AppSession.getInstance()
                        .getDataContainer(AccountsDataContainer.class.getName());
                // Reads the accounts back from the session cache; a missing container leaves the
                // list empty.
                showAccounts(data != null ? data.accounts : null);
            } else {
                // Any other successful request here is the rule's save.
                setResult(Activity.RESULT_OK);
                finish();
            }
            return;
        }
        // The error handler turns the status and the request's error container into the dialog's
        // title and message; the form stays open for another try.
        ErrorStatus status = ServiceLocator.get(ErrorHandler.class).handleError(Status.fromCode(msg.arg1),
                AppSession.getInstance().getErrorContainer(msg.arg2));
        new AlertDialog.Builder(this)
                .setTitle(status.getTitle())
                .setMessage(status.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
