package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.common.Account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of the transfer screens: payment options of loans, labels and messages. */
public final class TransferUtils {

    private TransferUtils() {
    }

    /**
     * How a payment to a loan is applied. REGULAR is an ordinary transfer; the others apply the
     * amount to one part of the loan; PAYOFF pays the loan off. Shown by its label.
     */
    public enum LoanOverpaymentDisplayOption {
        REGULAR(R.string.overpayment_regular),
        PRINCIPAL_ONLY(R.string.overpayment_principal_only),
        INTEREST_ONLY(R.string.overpayment_interest_only),
        FEES_ONLY(R.string.overpayment_fees_only),
        EXCESS_TO_PRINCIPAL(R.string.overpayment_excess_to_principal),
        EXCESS_TO_INTEREST(R.string.overpayment_excess_to_interest),
        ESCROW_ONLY(R.string.overpayment_escrow_only),
        PAYOFF(R.string.overpayment_payoff);

        private final int labelId;

        LoanOverpaymentDisplayOption(int labelId) {
            this.labelId = labelId;
        }

        @Override
        public String toString() {
            return Utils.getString(labelId);
        }
    }

    public static boolean isLoanAccount(String acctType) {
        return acctType != null && (acctType.toUpperCase().contains("LOAN")
                || acctType.equalsIgnoreCase("MORTGAGE") || acctType.equalsIgnoreCase("HELOC"));
    }

    public static boolean isMortgageAccount(String acctType) {
        return "MORTGAGE".equalsIgnoreCase(acctType);
    }

    /** The options a payment to an account of this type offers: all of them for a loan, else REGULAR. */
    public static List<LoanOverpaymentDisplayOption> getOverpaymentOptions(String toAcctType) {
        if (!isLoanAccount(toAcctType)) {
            return new ArrayList<>(Arrays.asList(LoanOverpaymentDisplayOption.REGULAR));
        }
        List<LoanOverpaymentDisplayOption> options = new ArrayList<>(Arrays.asList(LoanOverpaymentDisplayOption.values()));
        if (!isMortgageAccount(toAcctType)) {
            options.remove(LoanOverpaymentDisplayOption.ESCROW_ONLY);
        }
        return options;
    }

    public static boolean isPayoffOption(LoanOverpaymentDisplayOption option) {
        return option == LoanOverpaymentDisplayOption.PAYOFF;
    }

    /** The message the confirmation dialog shows under the transfer; empty for none. */
    public static String getConfirmationMessage() {
        return Utils.getString(R.string.transfer_confirmation_message);
    }

    /** An account as the transfer screens name it: its display name. */
    public static String getAccountLabel(Account account) {
        return account != null ? account.getDisplayName() : "";
    }
}
