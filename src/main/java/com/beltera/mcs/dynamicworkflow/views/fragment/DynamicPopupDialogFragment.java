/*
 * Shows a workflow state as an alert dialog with the state's page title and description and a
 * single OK button. The state comes from the fragment's arguments. A tap on OK is passed to the
 * listener, if one was set, before the dialog closes.
 */
package com.beltera.mcs.dynamicworkflow.views.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

/**
 * A workflow page shown as a popup: it shows the state's page title and description, and its one
 * button ends the workflow.
 */
public class DynamicPopupDialogFragment extends DialogFragment {

    /**
     * Hears the popup's button.
     */
    public interface PopupActionListener {
        void onPopupAction();
    }

    /**
     * Not kept in the arguments, so the owner must set it again after the fragment is recreated;
     * while it is null, OK only closes the dialog.
     */
    private PopupActionListener popupActionListener;

    public void setPopupActionListener(PopupActionListener popupActionListener) {
        this.popupActionListener = popupActionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the arguments hold no state, the dialog still opens, with no title or message and
        // only the OK button.
        StateModel stateModel = WorkFlowIntent.getStateFromBundle(getArguments());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (stateModel != null) {
            builder.setTitle(stateModel.getPageTitle());
            builder.setMessage(stateModel.getDescription());
        }
        // The handler reads the listener at tap time, so a listener set after the dialog was built
        // is still called.
        builder.setPositiveButton(R.string.app_global_ok_text, (dialog, which) -> {
            if (popupActionListener != null) {
                popupActionListener.onPopupAction();
            }
        });
        return builder.create();
    }
}
