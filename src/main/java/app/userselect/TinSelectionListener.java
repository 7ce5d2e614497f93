package app.userselect;

import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;

/** Told which TIN the user picked in the TIN chooser. */
public interface TinSelectionListener {
    void onTinSelected(TINAccount tinAccount);
}
