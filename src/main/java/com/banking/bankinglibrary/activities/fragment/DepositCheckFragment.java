/*
 * Loads the deposit accounts and limit through refresh when the view is created. onPostRequest
 * draws them from the session's RDCDataContainer into a text list and into the account spinner.
 * The two capture buttons start MiSnap for one side each. The pictures come back through
 * BaseRdcFragment's static storage, which onResume reads to redraw the previews. submitDeposit
 * checks the amount, the limit and both sides against that storage and container, then sends the
 * images as Base64 in one JSON item. onDepositAnswer clears the stored images, opens the
 * confirmation and asks the host to refresh its history.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.EnsentaModernUIDepositConfirmationActivity;
import com.banking.bankinglibrary.activities.MiSnapActivity;
import com.banking.bankinglibrary.activities.RDCCheckDepositActivity;
import com.banking.bankinglibrary.model.JSON.userConfiguration.RDCConfiguration;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCDataContainer;
import com.banking.bankinglibrary.model.request.RDCGetRemoteDepositsInfoObj;
import com.banking.bankinglibrary.model.request.RDCServiceInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.MiSnapUtils;
import com.banking.bankinglibrary.utils.NetworkRequests;
import com.banking.bankinglibrary.utils.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import base.BankingFragment;
import basefragments.BaseRdcFragment;
import config.UserConfigLoader;
import rdc.ConfirmationData;
import session.AppSession;
import util.StringHelper;

/**
 * The Deposit tab of the deposit screen: the accounts a check may go to and the deposit limit
 * (rdc/accounts), an error the get-started step passed on (KEY_RDC_ERROR), and the way to the
 * program's check capture and submission (RDCCheckDepositActivity). Back from it, the host is told
 * to refresh the history, which then holds the new deposit.
 *
 * A check may also be deposited here: its front and back are taken with the MiSnap capture
 * (MiSnapActivity, then the review, which stores the kept picture and comes back here), then the
 * account and amount; an amount over the limit, or a missing side, is refused before anything is
 * sent. The bank's answer opens the confirmation (EnsentaModernUIDepositConfirmationActivity).
 */
public class DepositCheckFragment extends BankingFragment {

    /** The host refreshes its history tab when a deposit may have been made. */
    public interface HistoryRefreshListener {
        /**
         * Implemented by the host activity; it is called on return from RDCCheckDepositActivity
         * and after a successful deposit, and skipped when the host does not implement it.
         */
        void refreshCheckHistory();
    }

    /**
     * Request code for RDCCheckDepositActivity, checked in onActivityResult.
     */
    public static final int REQUEST_DEPOSIT = 10004;

    private TextView accountsView;
    private TextView limitView;
    private ImageView frontImage;
    private ImageView backImage;
    private Spinner accountSpinner;
    private EditText amountView;
    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rdc_deposit_check_fragment, container, false);
        accountsView = rootView.findViewById(R.id.rdc_deposit_accounts);
        limitView = rootView.findViewById(R.id.rdc_deposit_limit);
        TextView errorView = rootView.findViewById(R.id.rdc_deposit_error);
        // With no arguments or no error, the error line stays hidden.
        String error = getArguments() != null ? getArguments().getString("KEY_RDC_ERROR") : null;
        errorView.setText(error);
        errorView.setVisibility(StringHelper.isNotEmpty(error) ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rdc_deposit_start).setOnClickListener(v ->
                startActivityForResult(new Intent(requireContext(), RDCCheckDepositActivity.class), REQUEST_DEPOSIT));
        frontImage = rootView.findViewById(R.id.rdc_check_front_image);
        backImage = rootView.findViewById(R.id.rdc_check_back_image);
        accountSpinner = rootView.findViewById(R.id.rdc_deposit_account);
        amountView = rootView.findViewById(R.id.rdc_deposit_amount);
        messageView = rootView.findViewById(R.id.rdc_deposit_message);
        rootView.findViewById(R.id.rdc_check_front).setOnClickListener(v -> captureCheck(BaseRdcFragment.FRONT));
        rootView.findViewById(R.id.rdc_check_back).setOnClickListener(v -> captureCheck(BaseRdcFragment.BACK));
        rootView.findViewById(R.id.rdc_deposit_submit).setOnClickListener(v -> submitDeposit());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The accounts and limit are fetched again each time the view is created.
        refresh();
    }

    /** Asks the bank again for the deposit accounts and limit. */
    public void refresh() {
        // Does nothing while the fragment is not attached.
        if (isAdded()) {
            sendRequest(new RDCGetRemoteDepositsInfoObj());
        }
    }

    @Override
    public void onPostRequest() {
        // Read from the session, not from the request; with no container, nothing is redrawn.
        RDCDataContainer data = AppSession.getInstance().getRdcDataContainer();
        if (data == null) {
            return;
        }
        // Each account is shown as its name and number, one per line, with no trailing newline.
        StringBuilder accounts = new StringBuilder();
        for (RDCDataContainer.RDCAccount account : data.getAccounts()) {
            if (accounts.length() > 0) {
                accounts.append('\n');
            }
            accounts.append(account.accountName).append(' ').append(account.accountNumber);
        }
        accountsView.setText(accounts);
        List<String> names = new ArrayList<>();
        for (RDCDataContainer.RDCAccount account : data.getAccounts()) {
            names.add(account.accountName + " " + account.accountNumber);
        }
        // The spinner lists the accounts in the container's order, so a spinner position is also
        // an index into getAccounts(), which submitDeposit relies on.
        accountSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        // With no limit from the bank the line is emptied, and submitDeposit skips the limit check
        // as well.
        limitView.setText(data.depositLimit == null ? ""
                : Utils.getFormattedString(R.string.rdc_deposit_limit_text, Utils.formatAmount(data.depositLimit.toPlainString())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host is told to refresh on any return under this code, whatever the result code is.
        if (requestCode == REQUEST_DEPOSIT && getActivity() instanceof HistoryRefreshListener) {
            ((HistoryRefreshListener) getActivity()).refreshCheckHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on resume because captures finish in other activities and leave their pictures
        // in BaseRdcFragment's storage.
        showCheckImages();
    }

    /** Opens the MiSnap capture of a side of the check (1001 the front, 1002 the back). */
    public void captureCheck(int checkSide) {
        // The endorsement instructions from the user configuration go to the capture screen.
        RDCConfiguration rdcConfig = UserConfigLoader.get(RDCConfiguration.class);
        Intent intent = new Intent(requireContext(), MiSnapActivity.class);
        intent.putExtra("KEY_ENDORSEMENT_MESSAGE", rdcConfig.getEndorsementInstructions().getString());
        // The side is handed to MiSnapUtils.prepareIntent with the intent; the capture is started
        // without a result, so nothing comes back to onActivityResult.
        startActivity(MiSnapUtils.prepareIntent(requireActivity(), intent, checkSide));
    }

    private void showCheckImages() {
        frontImage.setImageBitmap(preview(BaseRdcFragment.FRONT));
        backImage.setImageBitmap(preview(BaseRdcFragment.BACK));
    }

    private static Bitmap preview(int checkSide) {
        // The stored preview comes first; without one, the full image bytes are decoded; when both
        // are null the result is null, which clears the ImageView.
        Bitmap bitmap = BaseRdcFragment.checkPreview(checkSide);
        byte[] image = BaseRdcFragment.checkImage(checkSide);
        if (bitmap == null && image != null) {
            bitmap = android.graphics.BitmapFactory.decodeByteArray(image, 0, image.length);
        }
        return bitmap;
    }

    private void showDepositMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /** Checks the deposit and sends it: the amount (above zero, within the limit), both sides, the account. */
    public void submitDeposit() {
        // Any earlier message is hidden first, so only this attempt's outcome shows.
        messageView.setVisibility(View.GONE);
        RDCDataContainer data = AppSession.getInstance().getRdcDataContainer();
        // With no accounts loaded the tap does nothing, and no message is shown.
        if (data == null || data.getAccounts().isEmpty()) {
            return;
        }
        BigDecimal amount;
        try {
            // Dollar signs, commas and surrounding spaces are dropped, so "$1,250.00" parses as
            // 1250.00; text that still fails to parse counts as zero and gets the enter-amount
            // message.
            amount = new BigDecimal(amountView.getText().toString().replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            showDepositMessage(getString(R.string.rdc_enter_amount));
            return;
        }
        // compareTo ignores scale, so 500.00 against a limit of 500 passes; only amounts strictly
        // above the limit are refused.
        if (data.depositLimit != null && amount.compareTo(data.depositLimit) > 0) {
            showDepositMessage(getString(R.string.rdc_over_limit, Utils.formatAmount(data.depositLimit.toPlainString())));
            return;
        }
        byte[] front = BaseRdcFragment.checkImage(BaseRdcFragment.FRONT);
        byte[] back = BaseRdcFragment.checkImage(BaseRdcFragment.BACK);
        if (front == null || back == null) {
            showDepositMessage(getString(R.string.rdc_take_both_sides));
            return;
        }
        // Position -1, when nothing is selected, falls back to the first account.
        RDCDataContainer.RDCAccount account = data.getAccounts().get(Math.max(0, accountSpinner.getSelectedItemPosition()));
        // Both sides go in one item, as Base64 without line breaks.
        JsonObject item = new JsonObject();
        item.addProperty("frontImage", Base64.encodeToString(front, Base64.NO_WRAP));
        item.addProperty("backImage", Base64.encodeToString(back, Base64.NO_WRAP));
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject body = new JsonObject();
        body.addProperty("accountId", account.accountId);
        body.addProperty("amount", amount.toPlainString());
        body.add("items", items);
        RDCServiceInfoObj request = new RDCServiceInfoObj("rdc/deposits", body);
        showLoading();
        // The answer comes to onDepositAnswer through this callback rather than onNetworkResponse,
        // and the request object carries the reply data.
        NetworkRequests.send(requireContext(), request, msg -> onDepositAnswer(request, msg));
    }

    private void onDepositAnswer(RDCServiceInfoObj request, Message msg) {
        hideLoading();
        // Loading is hidden before the attached check, so it comes down even when the rest is
        // skipped for a detached fragment.
        if (!isAdded()) {
            return;
        }
        // A failure, or a success with no data, shows the bank's error message for the RDC request
        // type when there is one, and otherwise the generic failure text.
        if (msg.arg1 != NetworkService.SUCCESS || request.getData() == null) {
            ErrorDataContainer error = ServiceManager.getInstance().getErrorDataContainer(RDCServiceInfoObj.REQUEST_TYPE);
            showDepositMessage(error != null && StringHelper.isNotEmpty(error.errorMessage)
                    ? error.errorMessage : getString(R.string.rdc_deposit_failed));
            return;
        }
        JsonObject deposit = request.getData();
        // The images and the amount are cleared only after a successful answer, so a failed
        // deposit can be tried again with the same pictures.
        BaseRdcFragment.clearCheckImages();
        amountView.setText("");
        showCheckImages();
        Intent intent = new Intent(requireContext(), EnsentaModernUIDepositConfirmationActivity.class);
        // The fields are read from the reply by name, and the amount is formatted again for
        // display.
        intent.putExtra("KEY_CONFIRMATION_DATA", ConfirmationData.toBundle(
                Utils.formatAmount(deposit.get("amount").getAsString()),
                deposit.get("confirmationNumber").getAsString(),
                deposit.get("accountName").getAsString(),
                deposit.get("accountNumber").getAsString(),
                null,
                deposit.get("status").getAsString()));
        startActivity(intent);
        // The host is asked to refresh here as well, since this deposit was made from this tab and
        // not from RDCCheckDepositActivity.
        if (getActivity() instanceof HistoryRefreshListener) {
            ((HistoryRefreshListener) getActivity()).refreshCheckHistory();
        }
    }
}
