package tinchoice;

import com.banking.bankinglibrary.model.datacontainer.common.Account;

/** Told which account the user picked under a TIN, and for which role (100 from, 101 to). */
public interface AccountListener {
    void onAccountSelected(Account account, int acctRole);
}
