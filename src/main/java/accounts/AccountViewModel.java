/*
 * Turns an Account into an ordered list of display rows, built once in the constructor. The order
 * is available and current balance, a divider, the account number, then next payment, total due
 * and past due total, and finally a past-due warning marker. Amount rows are added only when the
 * account has that value, so an account without loan figures ends at the account number row. The
 * name, number and past-due state are read from the account on each call rather than stored.
 */
package accounts;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.accounts.enums.NativeAccountAttributeKey;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * An account as its details screen shows it: its name and number, and rows of label and value
 * (balances, and for loans the payment figures), dividers between groups.
 */
public class AccountViewModel {

    /** One row: a label, its value and the text read out for it, or a divider. */
    public static class BalanceRow {
        private final NativeAccountAttributeKey attributeKey;
        private final String label;
        private final String value;
        /**
         * True only for the separator row, whose key is null and whose label and value are empty.
         */
        private final boolean divider;

        BalanceRow(NativeAccountAttributeKey attributeKey, String label, String value, boolean divider) {
            this.attributeKey = attributeKey;
            this.label = label;
            this.value = value;
            this.divider = divider;
        }

        public NativeAccountAttributeKey getAttributeKey() {
            return attributeKey;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        /**
         * Joins label and value with one space, e.g. label "Current balance" and value "10.00"
         * give "Current balance 10.00".
         */
        public String getDescription() {
            return label + " " + value;
        }

        public boolean isDivider() {
            return divider;
        }
    }

    private final Account account;
    private final List<BalanceRow> rows = new ArrayList<>();

    public AccountViewModel(Account account) {
        this.account = account;
        addAmount(NativeAccountAttributeKey.AVAILABLE_BALANCE, R.string.account_available_balance, account.getAvailableBalance());
        addAmount(NativeAccountAttributeKey.CURRENT_BALANCE, R.string.account_current_balance, account.getCurrentBalance());
        // Separates the balance group from the account details. Its key is null, so callers cannot
        // tell this row apart by getAttributeKey.
        rows.add(new BalanceRow(null, "", "", true));
        rows.add(new BalanceRow(NativeAccountAttributeKey.ACCOUNT_NUMBER, Utils.getString(R.string.account_number_label),
                account.getDisplayAccNumber() != null ? account.getDisplayAccNumber() : "", false));
        addAmount(NativeAccountAttributeKey.NEXT_PAYMENT, R.string.account_next_payment, account.getNextPayment());
        addAmount(NativeAccountAttributeKey.TOTAL_PAYMENT_DUE, R.string.account_total_payment_due, account.getTotalPaymentDue());
        addAmount(NativeAccountAttributeKey.PAST_DUE_TOTAL, R.string.account_past_due_total, account.getPastDueTotal());
        if (isPastDue()) {
            // A marker row with empty texts; only its key tells the view to show the warning icon.
            rows.add(new BalanceRow(NativeAccountAttributeKey.SHOW_PAST_DUE_WARNING_ICON, "", "", false));
        }
    }

    private void addAmount(NativeAccountAttributeKey key, int labelId, String amount) {
        // Null means the account has no such figure, so no row is added; a non-null amount is
        // passed through Utils.formatAmount.
        if (amount != null) {
            rows.add(new BalanceRow(key, Utils.getString(labelId), Utils.formatAmount(amount), false));
        }
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public String getDisplayAccNumber() {
        return account.getDisplayAccNumber();
    }

    public List<BalanceRow> getRows() {
        // Returns the live list, so changes a caller makes alter this model's rows.
        return rows;
    }

    public boolean isPastDue() {
        return TransferUtils.isPastDue(account);
    }

    /** The bank's promotions for the account; the server sends none. */
    public List<BalanceRow> getHostPromotions() {
        return new ArrayList<>();
    }
}
