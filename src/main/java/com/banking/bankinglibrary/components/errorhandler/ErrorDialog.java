/*
 * Builds an alert from the ErrorStatus stored in the fragment's arguments and reports how the user
 * left it. The OK button reports DISMISS. Cancelling, for example with the back key, reports BACK.
 */
package com.banking.bankinglibrary.components.errorhandler;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Shows an ErrorStatus; closing it reports DISMISS, going back reports BACK. */
public class ErrorDialog extends DialogFragment {

    /** Told which action the user chose (the bill pay screens' name of ErrorStatus.Listener). */
    public interface ActionListener extends ErrorStatus.Listener {
    }

    /**
     * The listener is kept only in this field. A fragment that the system recreates from its
     * arguments has no listener, so report does nothing.
     */
    private ErrorStatus.Listener listener;

    public static ErrorDialog newInstance(ErrorStatus status, ErrorStatus.Listener listener) {
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        // Stored as Serializable in the arguments so the status survives when the fragment is
        // recreated.
        args.putSerializable("status", status);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ErrorStatus status = (ErrorStatus) requireArguments().getSerializable("status");
        return new AlertDialog.Builder(requireContext())
                .setTitle(status.getTitle())
                .setMessage(status.getMessage())
                .setPositiveButton(android.R.string.ok, (d, which) -> report(ErrorStatus.Action.DISMISS))
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // The OK button dismisses the dialog without cancelling it, so each way out reports
        // exactly one action.
        report(ErrorStatus.Action.BACK);
    }

    private void report(ErrorStatus.Action action) {
        if (listener != null) {
            listener.onAction(action);
        }
    }
}
