/*
 * Shows a single-choice list of TIN accounts by location name, with the given account checked. A
 * tap sets the tapped account as the selected one in the session's TIN container, when that
 * container exists. It then passes the account to the listener and closes the dialog. The list,
 * selection and listener are kept in fields set by newInstance.
 */
package app.userselect;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;

import java.util.List;

/**
 * The TIN chooser of the accounts page: the TINs by location, the chosen one checked; a tap makes
 * the tapped TIN the session's chosen one and tells the listener.
 */
public class UserSelectDialog extends DialogFragment {

    private List<TINAccount> accounts;
    private TINAccount selected;
    private TinSelectionListener listener;

    public static UserSelectDialog newInstance(List<TINAccount> accounts, TINAccount selected, TinSelectionListener listener) {
        UserSelectDialog dialog = new UserSelectDialog();
        dialog.accounts = accounts;
        dialog.selected = selected;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // names[i] is the location name of accounts.get(i), so the tap index which picks the
        // matching account by position.
        String[] names = new String[accounts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = accounts.get(i).getLocationName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.account_choose_tin)
                .setSingleChoiceItems(names, accounts.indexOf(selected), (d, which) -> {
                    com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer tins =
                            session.AppSession.getInstance().getTinAccountsDataContainer();
                    // When the session has no TIN container, this step is skipped, but the
                    // listener is still told and the dialog still closes.
                    if (tins != null) {
                        tins.setSelectedTINAccount(accounts.get(which));
                    }
                    listener.onTinSelected(accounts.get(which));
                    dismiss();
                })
                .create();
    }
}
