package com.banking.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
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

import session.AppSession;

/** The accounts home after sign-in: each account with its available balance. */
public class HomePageActivity extends IFSActivityController implements NetworkEventListener {

    private LinearLayout accountList;
    private TextView status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.home_accounts_layout, null, false);
        setActionBarTitle(getString(R.string.home_title));
        setLogoutVisibility(View.VISIBLE);
        accountList = findViewById(R.id.home_account_list);
        status = findViewById(R.id.home_status);
        NetworkRequests.send(this, new AccountsInfoObj(), this);
        findViewById(R.id.home_transfer_button).setOnClickListener(v -> startActivity(
                new android.content.Intent(this, com.banking.bankinglibrary.activities.TransferActivity.class)));
    }

    /** Back from a transfer or payment: the balances are fetched again. */
    @Override
    public void onRestart() {
        super.onRestart();
        NetworkRequests.send(this, new AccountsInfoObj(), this);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 != NetworkService.SUCCESS) {
            status.setText(R.string.AlertMessage_BackendServerError);
            return;
        }
        AccountsDataContainer data = (AccountsDataContainer) AppSession.getInstance()
                .getDataContainer(AccountsDataContainer.class.getName());
        showAccounts(data);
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
        android.content.Intent intent = new android.content.Intent(this,
                com.banking.bankinglibrary.activities.AccountDetailActivity.class);
        intent.putExtra("ACCOUNT_KEY", (android.os.Parcelable) new com.banking.bankinglibrary.model.datacontainer.common.Account(account.id,
                account.name, account.type, account.number, String.valueOf(account.availableBalance),
                String.valueOf(account.currentBalance)));
        startActivity(intent);
    }
}
