package com.banking.bankinglibrary.activities;

import androidx.lifecycle.ViewModel;

import com.banking.bankinglibrary.R;

import u6.BridgeResponse;

/** The approval whose decision ApprovalOOBActivity confirms. */
public class ApprovalViewModel extends ViewModel {

    /** The approval and the title of the screens that confirm its decision. */
    public static class ApprovalDetails {
        private final BridgeResponse target;

        ApprovalDetails(BridgeResponse target) {
            this.target = target;
        }

        public BridgeResponse getTarget() {
            return target;
        }

        /** "Approve" or "Decline", after the decision being confirmed. */
        public int getTitleId() {
            return target != null && target.isDecline() ? R.string.Decline : R.string.Approve;
        }
    }

    private ApprovalDetails approvalDetails = new ApprovalDetails(null);

    public void setTarget(BridgeResponse target) {
        approvalDetails = new ApprovalDetails(target);
    }

    public ApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }
}
