package app.userselect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.banking.bankinglibrary.R;

import org.greenrobot.eventbus.EventBus;

import events.TutorialRequestEvent;

/**
 * The check back's tutorial before its capture: remember to endorse the check, with the FI's
 * endorsement message. Once the user has read it (OK), TutorialRequestEvent lets the capture go on.
 */
public class EndorsementDialog extends DialogFragment {

    private static final String KEY_MESSAGE = "KEY_ENDORSEMENT_MESSAGE";

    public static EndorsementDialog newInstance(String message) {
        EndorsementDialog dialog = new EndorsementDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_MESSAGE, message);
        dialog.setArguments(arguments);
        dialog.setCancelable(false);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "EndorsementDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.remember_to_endorse)
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton(android.R.string.ok, (DialogInterface dialog, int which) ->
                        EventBus.getDefault().post(new TutorialRequestEvent()))
                .create();
    }
}
