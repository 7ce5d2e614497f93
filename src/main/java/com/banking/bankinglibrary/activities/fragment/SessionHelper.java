package com.banking.bankinglibrary.activities.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.AmountEditText;
import com.banking.bankinglibrary.model.JSON.userConfiguration.BillPayConfiguration;
import com.banking.bankinglibrary.model.datacontainer.AccountsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeListDataContainer;
import com.banking.bankinglibrary.model.datacontainer.BusinessDate.BusinessDate;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.model.request.beans.AccountsInfoObj;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayBaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayBusinessDateInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayPayeeInfoObj;
import com.banking.bankinglibrary.model.request.beans.BillPayPayeesInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.BillPayUtils;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.viewmodel.BillPaymentViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import base.BankingFragment;
import payments.PayeeItems;
import session.AppSession;

/**
 * The bill payment form that BillPayFragment builds on: the payee and the account (each picked
 * from a bottom sheet list), the amount, the memo and the payment date (the payee's earliest
 * business day, or a later one the user picks); the pay button asks to confirm in dialog 1001 and
 * the confirmed payment is sent. Answers come to onResponse, failures to onError, by request type:
 * 1005 the payees, 1040 the accounts, 1031 the payee's earliest date, 1019 the payment.
 */
public abstract class SessionHelper extends BankingFragment {

    /** The bottom sheets of the pickers: their ids are the request codes of their item clicks. */
    public static final int PAYEE_PICKER = 1002;
    /** The bill pay terms' screen, opened for a result on the host. */
    public static final int DISCLOSURES_REQUEST = 1093;
    public static final int ACCOUNT_PICKER = 1006;

    /** The account a payment is made from. */
    public static class PaymentAccount {
        private final AccountsDataContainer.Account account;

        public PaymentAccount(AccountsDataContainer.Account account) {
            this.account = account;
        }

        public String getFromAccountId() {
            return account.id;
        }

        public String getNickName() {
            return account.name;
        }

        public String getProviderAccountNumber() {
            return account.number;
        }
    }

    /** The payee a payment goes to. */
    public static class PayeeAccount {
        private final Payee payee;

        public PayeeAccount(Payee payee) {
            this.payee = payee;
        }

        public String getToAccountId() {
            return payee.getPayeeId();
        }
    }

    public Payee selectedPayee;
    public EBill selectedEBill;
    public boolean isEBillPayment;
    public boolean amountShown;
    /** The day the user picked; -2 (or any negative) is the payee's earliest business day. */
    public long selectedDateMillis = -2L;
    public boolean hasBusinessDate;
    public BusinessDate paymentDate;
    public PaymentAccount selectedAccount;
    public PaymentAccount fromAccount;
    public PayeeAccount toAccount;

    public AmountEditText amountInput;
    public EditText memoInput;
    public TextView payeeText;
    public TextView accountText;
    public TextView deliveryDateText;
    public TextView feeText;

    public List<Payee> payees = new ArrayList<>();
    public List<AccountsDataContainer.Account> accounts = new ArrayList<>();
    public BottomSheetDialog bottomSheet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bill_pay_fragment, container, false);
        return rootView;
    }

    /** Binds the form's views and their listeners. */
    public void initViews(View view) {
        payeeText = view.findViewById(R.id.bill_pay_payee_value);
        accountText = view.findViewById(R.id.bill_pay_account_value);
        deliveryDateText = view.findViewById(R.id.bill_pay_date_value);
        feeText = view.findViewById(R.id.bill_pay_fee_value);
        memoInput = view.findViewById(R.id.bill_pay_memo_input);
        amountInput = view.findViewById(R.id.bill_pay_amount_input);
        amountInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onAmountEntered(amountInput.getText().toString());
            }
            return false;
        });
        view.findViewById(R.id.bill_pay_payee_row).setOnClickListener(v -> showPicker(PAYEE_PICKER));
        view.findViewById(R.id.bill_pay_account_row).setOnClickListener(v -> showPicker(ACCOUNT_PICKER));
        view.findViewById(R.id.bill_pay_date_row).setOnClickListener(getDateClickListener());
        updateViews();
    }

    // Requests and answers

    /** Asks for the payees and the accounts. */
    public void loadInitialData() {
        sendRequest(new BillPayPayeesInfoObj(), true);
        sendRequest(new AccountsInfoObj(), true);
    }

    /** The form is reloaded when it has no payees yet. */
    public boolean shouldReload() {
        return payees.isEmpty();
    }

    /** Empties the form: no payee, no date, no amount. */
    public void resetScreen() {
        clearForm();
        selectedPayee = null;
        toAccount = null;
        payeeText.setText("");
        resetPaymentDetails();
        updateViews();
    }

    public void queueRequest(BaseInfoObj request, boolean showProgress) {
        sendRequest(request, showProgress);
    }

    /** The details of the payee (request 1083). */
    public BillPayBaseInfoObj createPayeeRequest(String payeeId, AppSession session) {
        return new BillPayPayeeInfoObj(1083, 2, payeeId);
    }

    /** The form's own answers (payees, accounts) are taken first; then onResponse has it. */
    @Override
    public void onNetworkResponse(Message msg) {
        if (msg != null && msg.arg1 == NetworkService.SUCCESS) {
            takeFormData(msg);
        }
        onResponse(msg);
    }

    /** A request's answer; a failure goes on to onError. */
    public void onResponse(Message msg) {
        if (msg == null || msg.arg1 != NetworkService.SUCCESS) {
            onError(msg);
            return;
        }
        handleDefaultMessage(msg);
    }

    /** The payees (1005) and the accounts (1040) the pickers offer. */
    public void takeFormData(Message msg) {
        if (msg.arg2 == 1005) {
            BillPayPayeeListDataContainer list = BillPayCache.getPayeeList();
            payees = list != null ? list.getPayees() : new ArrayList<>();
            for (Payee payee : payees) {
                BillPayCache.setPayee(payee);
            }
            if (payees.isEmpty()) {
                payeeText.setText(R.string.bill_pay_no_payees);
            }
        } else if (msg.arg2 == AccountsInfoObj.REQUEST_TYPE) {
            AccountsDataContainer data = (AccountsDataContainer) AppSession.getInstance()
                    .getDataContainer(AccountsDataContainer.class.getName());
            accounts = data != null ? data.accounts : new ArrayList<>();
            if (selectedAccount == null && !accounts.isEmpty()) {
                selectAccount(accounts.get(0));
            }
        }
    }

    /**
     * A failed request: the error is shown. Payees refused until the user accepts the bill pay
     * terms open the terms (BillPayActivity goes on with the form once they are accepted).
     */
    public void onError(Message msg) {
        com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer error = msg == null ? null
                : ServiceManager.getInstance().getErrorDataContainer(msg.arg2);
        if (msg != null && msg.arg2 == 1005 && error != null && "DISCLOSURES_NOT_ACCEPTED".equals(error.getErrorCode())) {
            hideLoading();
            requireActivity().startActivityForResult(new android.content.Intent(requireContext(),
                    com.banking.bankinglibrary.activities.BillPayDisclosuresActivity.class), DISCLOSURES_REQUEST);
            return;
        }
        handleDefaultMessage(msg);
    }

    // The pickers

    public void showPicker(int pickerId) {
        activeDialogId = pickerId;
        showBottomSheet(createBottomSheet(pickerId));
    }

    /** The list of a picker (payees or accounts). */
    public View createBottomSheet(int dialogId) {
        ListView list = new ListView(requireContext());
        list.setId(R.id.bill_pay_picker_list);
        List<Object> items = new ArrayList<>();
        if (dialogId == PAYEE_PICKER) {
            items.addAll(PayeeItems.of(payees));
            items.add(getString(R.string.bill_pay_add_payee_item));
        } else {
            for (AccountsDataContainer.Account account : accounts) {
                items.add(account.name + " " + account.number);
            }
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(getItemClickListener(dialogId));
        return list;
    }

    /** A tap on a picker's item: the payee (1002) or the account (1006) is chosen. */
    public AdapterView.OnItemClickListener getItemClickListener(final int requestCode) {
        return (adapterView, view, position, id) -> {
            dismissBottomSheet();
            if (requestCode == PAYEE_PICKER && position < payees.size()) {
                setPayee(payees.get(position));
            } else if (requestCode == ACCOUNT_PICKER && position < accounts.size()) {
                selectAccount(accounts.get(position));
            } else if (requestCode == PAYEE_PICKER) {
                promptPayeeName();
            }
        };
    }

    /** The payee list's last item: the name of a payee to add, then the add-payee screen for it. */
    public void promptPayeeName() {
        android.widget.EditText name = new android.widget.EditText(requireContext());
        name.setId(R.id.bill_pay_add_payee_name);
        name.setSingleLine(true);
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.bill_pay_add_payee_name_prompt)
                .setView(name)
                .setPositiveButton(R.string.bill_pay_add_payee_next, (dialog, which) -> {
                    String payeeName = name.getText().toString().trim();
                    if (!payeeName.isEmpty()) {
                        startActivity(new android.content.Intent(requireContext(),
                                com.banking.bankinglibrary.activities.BillPayAddPayeeActivity.class)
                                .putExtra("add_payee_add_name", payeeName));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public PayeeItems.PayeeItem getPayeeItem(int position) {
        // The item after the payees adds a payee: it has none.
        return new PayeeItems.PayeeItem(position < payees.size() ? payees.get(position) : null);
    }

    public void showBottomSheet(View content) {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        bottomSheet = new BottomSheetDialog(requireContext());
        bottomSheet.setContentView(content);
        bottomSheet.setOnCancelListener(dialog -> activeDialogId = 0);
        bottomSheet.show();
    }

    public void dismissBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        bottomSheet = null;
        activeDialogId = 0;
    }

    /** Shows again the sheet that was open (after the screen was recreated). */
    public void restoreBottomSheet() {
        if (activeDialogId > 0) {
            showBottomSheet(createBottomSheet(activeDialogId));
        }
    }

    public void selectAccount(AccountsDataContainer.Account account) {
        selectedAccount = new PaymentAccount(account);
        fromAccount = selectedAccount;
        accountText.setText(account.name + " " + account.number);
    }

    /** The payee is chosen: its earliest payment date is asked for (1031). */
    public void setPayee(Payee payee) {
        selectedPayee = payee;
        toAccount = new PayeeAccount(payee);
        payeeText.setText(payee.getDisplayName());
        resetPaymentDetails();
        sendRequest(new BillPayBusinessDateInfoObj(payee.getPayeeId()), true);
    }

    // The date

    /** A tap on the date: a picker from the payee's earliest business day. */
    public View.OnClickListener getDateClickListener() {
        return view -> {
            if (selectedPayee == null) {
                return;
            }
            pickPaymentDate(requireContext(), paymentDate, chosen -> {
                selectedDateMillis = chosen;
                setBusinessDate(BillPayUtils.getBusinessDate(selectedDateMillis));
            });
        };
    }

    /** The form's date picker: from the earliest business day, showing the current date; the day chosen goes to onChosen. */
    static void pickPaymentDate(android.content.Context context, BusinessDate current, java.util.function.LongConsumer onChosen) {
        BusinessDate earliest = BillPayUtils.getBusinessDate(-2L);
        Calendar shown = Calendar.getInstance();
        shown.setTime(current != null ? current.getDate() : earliest.getDate());
        DatePickerDialog picker = new DatePickerDialog(context, (datePicker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year, month, day);
            onChosen.accept(chosen.getTimeInMillis());
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        picker.getDatePicker().setMinDate(earliest.getTimeInMillis());
        picker.show();
    }

    public void setBusinessDate(BusinessDate date) {
        paymentDate = date;
        hasBusinessDate = date != null;
        deliveryDateText.setText(date != null ? date.getDisplayText() : "");
        feeText.setVisibility(View.GONE);
    }

    /** Forgets the payment date and delivery. */
    public void resetPaymentDetails() {
        selectedDateMillis = -2L;
        paymentDate = null;
        hasBusinessDate = false;
        deliveryDateText.setText("");
        feeText.setVisibility(View.GONE);
    }

    /** The standard payment on the date the user picked (or the earliest one). */
    public void selectStandardDelivery() {
        setBusinessDate(BillPayUtils.getBusinessDate(selectedDateMillis));
    }

    public void restoreDeliveryDetails() {
    }

    /** "Deliver by" or "Send on", as the FI's payment model dates payments. */
    public String getDateLabel() {
        return Utils.getString(BillPayUtils.getPaymentModel() == BillPayConfiguration.BillPayPaymentModel.SEND_ON
                ? R.string.bill_pay_send_on_label : R.string.bill_pay_deliver_by_label);
    }

    /** The amount field shows once a payee is chosen. */
    public void updateViews() {
        if (selectedPayee != null) {
            amountInput.setVisibility(View.VISIBLE);
        }
    }

    // The amount

    public void onAmountEntered(String amount) {
        applyAmount(amount);
    }

    public void applyAmount(String amount) {
        amountInput.setAmount(amount);
        hideSoftKeyboard();
    }

    /** Fills the amount with the eBill's amount due. */
    public void showEBillAmount(String amount) {
        amountInput.setVisibility(View.VISIBLE);
        amountInput.setAmount(amount);
        amountShown = true;
    }

    /** Empties the amount and the memo. */
    public void clearForm() {
        amountInput.setText("");
        amountInput.setError(null);
        memoInput.setText("");
        amountShown = false;
    }

    // Paying

    /**
     * Whether the form can be paid: a payee, an account, a date and an amount above zero. The first
     * thing missing is said (the amount on its field, the others in a dialog).
     */
    public boolean validateInput() {
        int missing = 0;
        if (selectedPayee == null) {
            missing = R.string.bill_pay_choose_payee;
        } else if (fromAccount == null) {
            missing = R.string.bill_pay_choose_account;
        } else if (paymentDate == null) {
            missing = R.string.bill_pay_choose_date;
        }
        if (missing != 0) {
            new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                    .setMessage(missing)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return false;
        }
        return checkAmount(amountInput);
    }

    /** The form's amount check: an amount above zero, else the field says so. */
    static boolean checkAmount(AmountEditText amountInput) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountInput.getText().toString().replaceAll("[$,\\s]", ""));
        } catch (NumberFormatException e) {
            amount = null;
        }
        if (amount == null || amount.signum() <= 0) {
            amountInput.setError(Utils.getString(R.string.bill_pay_enter_amount));
            return false;
        }
        amountInput.setError(null);
        return true;
    }

    /** The confirmation (1001): payee, account and amount; BillPayFragment fills in the date and delivery. */
    @Override
    public Dialog createDialog(int id) {
        if (id != 1001) {
            return super.createDialog(id);
        }
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.bill_pay_confirm_dialog, null);
        setDialogText(view, R.id.bill_pay_dialog_payee_value, selectedPayee.getDisplayName());
        setDialogText(view, R.id.bill_pay_dialog_account_value, selectedAccount.getNickName());
        setDialogText(view, R.id.bill_pay_dialog_amount_value,
                BillPaymentViewModel.formatAmount(amountInput.getText().toString().replaceAll("[$,\\s]", "")));
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.bill_pay_confirm_title)
                .setView(view)
                .setPositiveButton(R.string.bill_pay_pay_button, getConfirmClickListener())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Built now, so that its views can be filled before it shows.
        dialog.create();
        return dialog;
    }

    /** In the send-on model, the day the payment is delivered, under the day it is sent. */
    public void showDeliverByDate(View view, String date) {
        view.findViewById(R.id.bill_pay_dialog_deliver_by_row).setVisibility(View.VISIBLE);
        setDialogText(view, R.id.bill_pay_dialog_deliver_by_value, date);
    }

    public void setDialogText(View view, int id, String text) {
        TextView textView = view.findViewById(id);
        textView.setText(text);
        textView.setContentDescription(text);
    }

    public DialogInterface.OnClickListener getConfirmClickListener() {
        return (dialog, which) -> submitStandardPayment();
    }

    @Override
    public void dismissDialog() {
        removeActiveDialog();
        super.dismissDialog();
    }

    /** The standard payment of the form. */
    public void submitStandardPayment() {
        schedulePayment(toAccount.getToAccountId(), fromAccount.getFromAccountId(),
                amountInput.getText().toString().replaceAll("[$,\\s]", ""), paymentDate.getDate(),
                memoInput.getText().toString(), null);
    }

    public abstract void schedulePayment(String toAcctID, String fromAcctID, String amount, Date date,
                                         String comment, String additionalInfo);

    // Saved state

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bill_pay_payee_id", selectedPayee != null ? selectedPayee.getPayeeId() : null);
        outState.putString("bill_pay_account_id", selectedAccount != null ? selectedAccount.getFromAccountId() : null);
        outState.putLong("bill_pay_date", selectedDateMillis);
        outState.putBoolean("bill_pay_has_date", hasBusinessDate);
        outState.putInt("bill_pay_sheet", activeDialogId);
    }

    /** Takes the form back as it was saved. */
    public void restoreState(Bundle savedInstanceState) {
        Payee payee = BillPayCache.getPayee(savedInstanceState.getString("bill_pay_payee_id"));
        if (payee != null) {
            selectedPayee = payee;
            toAccount = new PayeeAccount(payee);
            payeeText.setText(payee.getDisplayName());
        }
        selectedDateMillis = savedInstanceState.getLong("bill_pay_date", -2L);
        hasBusinessDate = savedInstanceState.getBoolean("bill_pay_has_date", false);
        activeDialogId = savedInstanceState.getInt("bill_pay_sheet", 0);
        BillPayPayeeListDataContainer list = BillPayCache.getPayeeList();
        payees = list != null ? list.getPayees() : new ArrayList<>();
        AccountsDataContainer data = (AccountsDataContainer) AppSession.getInstance()
                .getDataContainer(AccountsDataContainer.class.getName());
        accounts = data != null ? data.accounts : new ArrayList<>();
        String accountId = savedInstanceState.getString("bill_pay_account_id");
        for (AccountsDataContainer.Account account : accounts) {
            if (TextUtils.equals(account.id, accountId)) {
                selectAccount(account);
            }
        }
        if (selectedAccount == null && !accounts.isEmpty()) {
            selectAccount(accounts.get(0));
        }
        restoreBottomSheet();
    }
}
