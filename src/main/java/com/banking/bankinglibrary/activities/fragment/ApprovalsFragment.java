package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.ApprovalOOBActivity;
import com.banking.bankinglibrary.model.datacontainer.ApprovalsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.request.beans.ApprovalDecisionInfoObj;
import com.banking.bankinglibrary.model.request.beans.ApprovalsInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.Utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import base.BankingFragment;
import session.AppSession;
import t7.FingerprintStatus;
import u6.BridgeResponse;

/**
 * The transactions waiting for the business user's approval (ApprovalsActivity). Approving or
 * declining one goes through the out-of-band check of the decision (ApprovalOOBActivity,
 * started by the activity with request code 2); the activity hands the check's result back here
 * (handleOobSuccess, handleVipToken, handleOobCredentials, handleResultCancelled), and the
 * decision is then sent to the bank with what the check gave.
 */
public class ApprovalsFragment extends BankingFragment {

    /** The screen that holds the list: it is told of fingerprint checks. */
    public interface Listener {
        void onFingerprintStatus(FingerprintStatus status);
    }

    /** The request code the activity gets the out-of-band check's result under. */
    public static final int OOB_REQUEST_CODE = 2;
    private static final String KEY_PENDING = "approvals_pending";

    private LinearLayout list;
    private TextView status;
    /** The approval whose decision waits for its check; null when none. */
    private BridgeResponse pending;
    private String asOfDate;
    /** What became of the last decision, shown above the list until the next one. */
    private String notice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.approvals_list_layout, container, false);
        list = rootView.findViewById(R.id.approvals_list);
        status = rootView.findViewById(R.id.approvals_status);
        if (savedInstanceState != null) {
            pending = savedInstanceState.getParcelable(KEY_PENDING);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshContent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PENDING, pending);
    }

    @Override
    public void refreshContent() {
        sendRequest(new ApprovalsInfoObj());
    }

    public void refreshAfterFingerprint() {
        refreshContent();
    }

    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        if (!isAdded()) {
            return;
        }
        boolean success = msg.arg1 == NetworkService.SUCCESS;
        if (msg.arg2 == ApprovalsInfoObj.REQUEST_TYPE) {
            if (success) {
                showApprovals();
            } else {
                status.setText(errorMessage(msg.arg2));
            }
        } else if (msg.arg2 == ApprovalDecisionInfoObj.REQUEST_TYPE) {
            BridgeResponse decided = pending;
            pending = null;
            if (success && decided != null) {
                showNotice(getString(decided.isApprove() ? R.string.approval_approved : R.string.approval_declined,
                        decided.getDescription()));
                sendRequest(new ApprovalsInfoObj());
            } else {
                showNotice(errorMessage(msg.arg2));
            }
        } else {
            super.handleMessage(msg);
        }
    }

    private void showNotice(String text) {
        notice = text;
        status.setText(text);
    }

    private String errorMessage(int requestType) {
        ErrorDataContainer error = AppSession.getInstance().getError(requestType);
        return error != null && error.getErrorMessage() != null ? error.getErrorMessage()
                : getString(R.string.AlertMessage_BackendServerError);
    }

    private ApprovalsDataContainer getContainer() {
        return (ApprovalsDataContainer) AppSession.getInstance().getDataContainer(ApprovalsDataContainer.class.getName());
    }

    private void showApprovals() {
        ApprovalsDataContainer container = getContainer();
        list.removeAllViews();
        List<BridgeResponse> approvals = container != null ? container.approvals : null;
        if (approvals == null || approvals.isEmpty()) {
            status.setText(R.string.approvals_none);
            return;
        }
        status.setText(notice != null ? notice : asOfDate != null ? getString(R.string.approvals_as_of, asOfDate) : "");
        NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.US);
        for (BridgeResponse approval : approvals) {
            View row = getLayoutInflater().inflate(R.layout.approvals_row, list, false);
            ((TextView) row.findViewById(R.id.approval_description)).setText(approval.getDescription());
            ((TextView) row.findViewById(R.id.approval_amount)).setText(approval.getAmount() != null
                    ? currency.format(new BigDecimal(approval.getAmount())) : "");
            ((TextView) row.findViewById(R.id.approval_details)).setText(
                    getString(R.string.approval_submitted_by, approval.getSubmittedBy(), approval.getDate()));
            row.findViewById(R.id.approval_approve).setOnClickListener(v -> decide(approval, "APPROVE"));
            row.findViewById(R.id.approval_decline).setOnClickListener(v -> decide(approval, "DECLINE"));
            list.addView(row);
        }
    }

    /** The decision waits for the out-of-band check of the transaction, whose result comes to the activity. */
    private void decide(BridgeResponse approval, String decision) {
        approval.setDecision(decision);
        pending = approval;
        Intent check = new Intent(requireContext(), ApprovalOOBActivity.class)
                .putExtra(Utils.getStringForId(R.string.auth_id), approval.getId())
                .putExtra(Utils.getStringForId(R.string.target), approval);
        requireActivity().startActivityForResult(check, OOB_REQUEST_CODE);
    }

    /** The check was accepted: the decision goes to the bank with the check's state handle. */
    public void handleOobSuccess(String trnxId, String stateHandle) {
        if (pending != null && pending.getId().equals(trnxId)) {
            sendRequest(new ApprovalDecisionInfoObj(trnxId, pending.getDecision()).withStateHandle(stateHandle));
        }
    }

    /** The check ended without an acceptance; a VIP token, when the check gave one, confirms the decision. */
    public void handleVipToken(String vipToken) {
        if (pending == null) {
            return;
        }
        if (vipToken == null) {
            showNotice(getString(R.string.approval_not_confirmed, pending.getDescription()));
            pending = null;
            return;
        }
        sendRequest(new ApprovalDecisionInfoObj(pending.getId(), pending.getDecision()).withVipToken(vipToken));
    }

    public void handleOobCredentials(int bioChannel, String consumerKey, String altCredentials) {
        if (pending != null) {
            sendRequest(new ApprovalDecisionInfoObj(pending.getId(), pending.getDecision())
                    .withCredentials(bioChannel, consumerKey, altCredentials));
        }
    }

    public void handleResultCancelled() {
        if (pending != null) {
            showNotice(getString(R.string.approval_not_confirmed, pending.getDescription()));
            pending = null;
        }
    }

    /** An approval came back changed (request 501): it takes the place of the one with its id. */
    public void applyBridgeResponse(BridgeResponse target) {
        ApprovalsDataContainer container = getContainer();
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.approvals.size(); i++) {
            if (container.approvals.get(i).getId().equals(target.getId())) {
                container.approvals.set(i, target);
            }
        }
        showApprovals();
    }

    /** The date the list is as of (request 501). */
    public void applyDate(String date) {
        asOfDate = date;
        if (getContainer() != null) {
            showApprovals();
        }
    }
}
