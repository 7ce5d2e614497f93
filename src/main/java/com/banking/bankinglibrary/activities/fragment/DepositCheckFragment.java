package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.RDCCheckDepositActivity;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCDataContainer;
import com.banking.bankinglibrary.model.request.RDCGetRemoteDepositsInfoObj;
import com.banking.bankinglibrary.utils.Utils;

import base.BankingFragment;
import session.AppSession;
import util.StringHelper;

/**
 * The Deposit tab of the deposit screen: the accounts a check may go to and the deposit limit
 * (rdc/accounts), an error the get-started step passed on (KEY_RDC_ERROR), and the way to the
 * program's check capture and submission (RDCCheckDepositActivity). Back from it, the host is told
 * to refresh the history, which then holds the new deposit.
 */
public class DepositCheckFragment extends BankingFragment {

    /** The host refreshes its history tab when a deposit may have been made. */
    public interface HistoryRefreshListener {
        void refreshCheckHistory();
    }

    public static final int REQUEST_DEPOSIT = 10004;

    private TextView accountsView;
    private TextView limitView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rdc_deposit_check_fragment, container, false);
        accountsView = rootView.findViewById(R.id.rdc_deposit_accounts);
        limitView = rootView.findViewById(R.id.rdc_deposit_limit);
        TextView errorView = rootView.findViewById(R.id.rdc_deposit_error);
        String error = getArguments() != null ? getArguments().getString("KEY_RDC_ERROR") : null;
        errorView.setText(error);
        errorView.setVisibility(StringHelper.isNotEmpty(error) ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rdc_deposit_start).setOnClickListener(v ->
                startActivityForResult(new Intent(requireContext(), RDCCheckDepositActivity.class), REQUEST_DEPOSIT));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Asks the bank again for the deposit accounts and limit. */
    public void refresh() {
        if (isAdded()) {
            sendRequest(new RDCGetRemoteDepositsInfoObj());
        }
    }

    @Override
    public void onPostRequest() {
        RDCDataContainer data = AppSession.getInstance().getRdcDataContainer();
        if (data == null) {
            return;
        }
        StringBuilder accounts = new StringBuilder();
        for (RDCDataContainer.RDCAccount account : data.getAccounts()) {
            if (accounts.length() > 0) {
                accounts.append('\n');
            }
            accounts.append(account.accountName).append(' ').append(account.accountNumber);
        }
        accountsView.setText(accounts);
        limitView.setText(data.depositLimit == null ? ""
                : Utils.getFormattedString(R.string.rdc_deposit_limit_text, Utils.formatAmount(data.depositLimit.toPlainString())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEPOSIT && getActivity() instanceof HistoryRefreshListener) {
            ((HistoryRefreshListener) getActivity()).refreshCheckHistory();
        }
    }
}
