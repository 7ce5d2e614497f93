/*
 * Hosts a dynamic form fragment as one step of a workflow and moves the flow on when the form is
 * submitted. A submit passes the step's state model to WorkFlowInteractor and shows a loading
 * dialog. The success, next-state and error callbacks each dismiss that dialog. Card-scan activity
 * results and permission results are routed to scan managers, and scanned card details are written
 * back into the form's matching fields.
 */
package com.beltera.mcs.dynamicworkflow.views.dynamicfieldflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardNumberView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.scancard.ICardDetailsDisplay;
import com.beltera.mcs.views.scancard.ScanCardManager;
import com.beltera.mcs.views.scancard.ScannedCardDetails;

import java.util.Map;
import java.util.Objects;

public class DynamicFieldsFlowActivity extends BaseWorkFlowActivity implements View.OnClickListener, DynamicFieldsFlowFragment.DynamicFieldsFlowEventListener, WorkFlowUpdateListener, ICardDetailsDisplay {
    // Log tag
    private static final String TAG;
    /**
     * Assigned in onCreate and read by permission handling, OTP updates and card filling. Only
     * updateOTP checks it for null.
     */
    DynamicFieldsFlowFragment formFragment;

    static {
        TAG = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built from the inherited stateModel. The replace call swaps out anything already in the
        // container rather than stacking a second form.
        formFragment = DynamicFieldsFlowFragment.createInstance(stateModel);
        getSupportFragmentManager().beginTransaction().replace(R.id.linearLayoutContainer, formFragment, StringDecoder.substring(81, "")).commit();
    }


    @Override
    public void requestData() {
    }

    @Override
    public void buildUserInterface() {
        // If the inflater lookup returns null, no main content is set.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(StringDecoder.substring(-10, ""));
        if (layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.activity_dynamic_fields_flow, null);
            setMainContent(view);
        }
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        logger.debug(StringDecoder.replace("", 69), "");
        // Closes the dialog opened by onSubmitAction before the response data is handed to the
        // base class.
        dismissLoadingDialog();
        onData(response);
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onReceiveActivityResult(requestCode, resultCode, intent);
        // A fresh ScanCardManager handles each result, with this activity as the
        // ICardDetailsDisplay, so parsed details arrive in displayCardDetails.
        new ScanCardManager(this).handleOnActivityResult(requestCode, intent, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each CardNumberView forwards the result to its own ScanCardManager, and other component
        // types are skipped.
        for (BaseDynamicView component : formFragment.getForm().getComponents()) {
            if (component instanceof CardNumberView) {
                ((CardNumberView) component).getScanCardManager().handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCancelAction() {
        onFlowCanceled();
    }


    @Override
    public void onSubmitAction(StateModel stateModel) {
        // Submits made before the workflow has started are ignored and show no dialog.
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            // The reply comes back through progressedToNextState, onResponse or onError, and each
            // of these dismisses the loading dialog shown next.
            WorkFlowInteractor.getInstance(this, this).getNextState(stateModel);
            showLoadingDialog(this);
        }
    }

    @Override
    public void progressedToNextState(String transitionId) {
        dismissLoadingDialog();

    }

    @Override
    public void updateOTP(String otp) {
        // The OTP is passed to the form only once the fragment exists, but the updated flag is set
        // either way.
        if (formFragment != null) {
            formFragment.updateOTP(otp);
        }

        this.isOTPUpdated = true;
    }

    @Override
    public void setTitle(String title) {
        // Any Exception from title-bar setup is swallowed, so a failure leaves the title unchanged
        // instead of propagating.
        try {
            setupTitleBar(title);
        } catch (Exception ignored) {
        }
    }

    private void setupTitleBar(String title) {
        setTitleBar(true, false, true, title);

        // Focusing the title and sending a focused accessibility event lets a screen reader
        // announce the new title when the step opens.
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();

        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);

        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        /*
         * Remove onClick from the parent
         */
        mIconRight.setOnClickListener(null);

    }

    @Override
    public void onError(McsApiResponse<?> response) {
        // Both error callbacks end the same way: close the loading dialog, then defer to the base
        // class's onError.
        logger.debug(StringDecoder.replace("", 5), "");
        dismissLoadingDialog();
        onError();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        try {
            // Only the error code is logged. Exceptions thrown while logging or handling the error
            // are swallowed.
            logger.debug(StringDecoder.substring(173, ""), errorCode + "");
            dismissLoadingDialog();
            onError();
        } catch (Exception ignored) {

        }
    }


    /**
     * Fills the form fields with the scanned card details
     *
     * @param scannedCardDetails - the scanned card details
     */
    @Override
    public void displayCardDetails(ScannedCardDetails scannedCardDetails) {
        /*
         * set data on fields
         */
        try {
            // Every CardNumberView receives the card number. An edit-text field receives the
            // expiry date only when its hint contains the decoded marker text. Any exception stops
            // the loop and is logged with its message.
            for (BaseDynamicView component : formFragment.getForm().getComponents()) {
                if (component instanceof CardNumberView) {
                    ((CardNumberView) component).setValue(scannedCardDetails.getCrdNo());
                } else if (component instanceof DynamicEditTextLayout) {
                    // The explicit null check comes first, so requireNonNull never throws here.
                    if (((DynamicEditTextLayout) component).getHint() != null && Objects.requireNonNull(((DynamicEditTextLayout) component).getHint()).toString().contains(StringDecoder.substring(897, ""))) {
                        ((DynamicEditTextLayout) component).setValue(scannedCardDetails.getExpiryDate());
                    }
                }
            }
        } catch (Exception ex) {
            logger.error(TAG, StringDecoder.substring(1265, "") + ex.getMessage());
        }
    }
}
