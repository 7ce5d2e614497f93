package com.banking.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.AccountsDataContainer;
import com.banking.bankinglibrary.model.request.beans.AccountsInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.NetworkRequests;

import java.text.NumberFormat;
import java.util.Locale;

import base.BankingFragment;
import session.AppSession;

/** The signed-in user's accounts with their available balances; logging out ends the session. */
public class AccountsHomeFragment extends BankingFragment implements NetworkEventListener {

    private LinearLayout accountList;
    private TextView status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_accounts_layout, container, false);
        accountList = view.findViewById(R.id.home_account_list);
        status = view.findViewById(R.id.home_status);
        view.findViewById(R.id.home_transfer_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.bankinglibrary.activities.TransferActivity.class)));
        view.findViewById(R.id.home_scheduled_transfers_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.bankinglibrary.activities.ScheduledTransfersActivity.class)));
        view.findViewById(R.id.home_bill_pay_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.bankinglibrary.activities.BillPayActivity.class)));
        view.findViewById(R.id.home_deposit_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.bankinglibrary.activities.RDCCheckDepositActivity.class)));
        view.findViewById(R.id.home_crypto_trade_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.nydig.flow.trade.controller.CryptoTradeController.class)));
        view.findViewById(R.id.home_receipts_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.bankinglibrary.activities.ReceiptsActivity.class)));
        view.findViewById(R.id.home_zelle_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.bankinglibrary.activities.FiservZelleActivity.class)));
        view.findViewById(R.id.home_crypto_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.nydig.flow.buy.controller.CryptoBuyController.class)));
        view.findViewById(R.id.home_crypto_sell_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.nydig.flow.sell.controller.CryptoSellController.class)));
        view.findViewById(R.id.home_card_hub_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.cardhub.controllers.CardHubController.class)));
        view.findViewById(R.id.home_mobile_cash_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.bankinglibrary.activities.MobileCashActivity.class)));
        view.findViewById(R.id.home_p2p_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.bankinglibrary.activities.P2PActivity.class)));
        view.findViewById(R.id.home_user_access_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(requireContext(), com.banking.bankinglibrary.activities.UserAccessActivity.class)));
        return view;
    }

    private boolean stopped;

    /** Back from a transfer or a payment: the balances are fetched again. */
    @Override
    public void onStart() {
        super.onStart();
        if (stopped) {
            stopped = false;
            refreshContent();
        }
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshContent();
    }

    @Override
    public void refreshContent() {
        NetworkRequests.send(requireContext(), new AccountsInfoObj(), this);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!isAdded()) {
            return;
        }
        if (msg.arg1 != NetworkService.SUCCESS) {
            status.setText(R.string.AlertMessage_BackendServerError);
            return;
        }
        showAccounts((AccountsDataContainer) AppSession.getInstance()
                .getDataContainer(AccountsDataContainer.class.getName()));
    }

    private void showAccounts(AccountsDataContainer data) {
        accountList.removeAllViews();
        NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.US);
        for (AccountsDataContainer.Account account : data.accounts) {
            View row = getLayoutInflater().inflate(R.layout.home_account_row, accountList, false);
            ((TextView) row.findViewById(R.id.home_account_name)).setText(account.name);
            ((TextView) row.findViewById(R.id.home_account_balance)).setText(currency.format(account.availableBalance));
            row.setOnClickListener(v -> openAccount(account));
            accountList.addView(row);
        }
        status.setText(data.accounts.isEmpty() ? getString(R.string.home_no_accounts) : "");
    }

    /** Opens the account's history. */
    private void openAccount(AccountsDataContainer.Account account) {
        android.content.Intent intent = new android.content.Intent(requireContext(),
                com.banking.bankinglibrary.activities.AccountDetailActivity.class);
        intent.putExtra("ACCOUNT_KEY", (android.os.Parcelable) new com.banking.bankinglibrary.model.datacontainer.common.Account(account.id,
                account.name, account.type, account.number, String.valueOf(account.availableBalance),
                String.valueOf(account.currentBalance)));
        startActivity(intent);
    }

    /** The user chose to log out: the server is told, and the program goes back to sign-in. */
    @Override
    public boolean onLogout() {
        IFSActivityController controller = (IFSActivityController) requireActivity();
        controller.enqueueLogoutWorker("ifs-activity-logout-worker");
        controller.performLogout();
        return true;
    }
}
