/*
 * Lists TIN accounts by location name in a single-choice dialog, with the current account
 * preselected. A tap hands the chosen account to a Listener. newInstance sets the list, the
 * current account and the listener before the dialog is created.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;

import java.util.ArrayList;
import java.util.List;

/** A business user picks one of the TINs; the one now chosen is checked. */
public class TinChoiceDialog extends DialogFragment {

    /** Told the TIN the user picked. */
    public interface Listener {
        void onTinSelected(TINAccount selected);
    }

    private List<TINAccount> accounts = new ArrayList<>();
    private TINAccount selected;
    private Listener listener;

    public static TinChoiceDialog newInstance(List<TINAccount> accounts, TINAccount selected, Listener listener) {
        TinChoiceDialog dialog = new TinChoiceDialog();
        // The list is copied, so later changes to the caller's list cannot shift the indexes the
        // click handler reads.
        dialog.accounts = new ArrayList<>(accounts);
        dialog.selected = selected;
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // names[i] labels accounts.get(i), so a row index maps straight back to its account.
        String[] names = new String[accounts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = accounts.get(i).getLocationName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.select_a_tin)
                .setSingleChoiceItems(names, accounts.indexOf(selected), (dialog, which) -> {
                    // Dismisses before notifying, so one tap both closes and picks; which is the
                    // row index, e.g. the third row gives accounts.get(2).
                    dismiss();
                    if (listener != null) {
                        listener.onTinSelected(accounts.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
