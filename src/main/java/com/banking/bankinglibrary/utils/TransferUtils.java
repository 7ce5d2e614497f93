package com.banking.bankinglibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.userConfiguration.TransferConfiguration;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.subscription.Subscriptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.UserConfigLoader;
import listitems.TransferListItem;
import session.AppSession;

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

    private static boolean isMortgageType(String acctType) {
        return "MORTGAGE".equalsIgnoreCase(acctType);
    }

    public static boolean isMortgageAccount(Account account) {
        return account != null && isMortgageType(account.getAccountType());
    }

    /** The options a payment to an account of this type offers: all of them for a loan, else REGULAR. */
    public static List<LoanOverpaymentDisplayOption> getOverpaymentOptions(String toAcctType) {
        if (!isLoanAccount(toAcctType)) {
            return new ArrayList<>(Arrays.asList(LoanOverpaymentDisplayOption.REGULAR));
        }
        List<LoanOverpaymentDisplayOption> options = new ArrayList<>(Arrays.asList(LoanOverpaymentDisplayOption.values()));
        if (!isMortgageType(toAcctType)) {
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

    /**
     * The kinds of transfer a screen submits. The PREVIEW kinds ask the server for the fee (or a
     * loan's payoff) without moving money; LUCKY is a transfer to an intra-FI recipient.
     */
    public enum TransferType {
        STANDARD_TRANSFER, TRANSFER_PREVIEW, LOAN_PAYMENT, PAYOFF_PREVIEW, LUCKY_PREVIEW, LUCKY_TRANSFER
    }

    /** The time of day after which transfers go out on the next business day (service notice). */
    public static String serviceTime = "20:00";

    /** A server error code in an error text, such as "TFR_10071". */
    public static final Pattern errorCodePattern = Pattern.compile("[A-Z]{3}_\\d{5}");

    /**
     * The dialog ids of the transfer screen: 10 submits an account transfer, 11 asks a loan's
     * payoff, 12 previews an account transfer, 14 previews and 15 submits a recipient transfer.
     */
    public static TransferType getTransferType(int dialogId, LoanOverpaymentDisplayOption option) {
        switch (dialogId) {
            case 11:
                return TransferType.PAYOFF_PREVIEW;
            case 12:
                return TransferType.TRANSFER_PREVIEW;
            case 14:
                return TransferType.LUCKY_PREVIEW;
            case 15:
                return TransferType.LUCKY_TRANSFER;
            default:
                return option == null || option == LoanOverpaymentDisplayOption.REGULAR
                        ? TransferType.STANDARD_TRANSFER : TransferType.LOAN_PAYMENT;
        }
    }

    /** The request type a dialog id's request goes under (the screens switch on it). */
    public static int getRequestKey(int dialogId) {
        switch (dialogId) {
            case 11:
                return 1045;
            case 12:
                return 1065;
            case 14:
                return 1066;
            case 15:
                return 1064;
            default:
                return 1005;
        }
    }

    public static int getLoadingMessage(int dialogId) {
        return dialogId == 10 || dialogId == 15 ? R.string.Loading_Transfer_Message : R.string.Please_wait;
    }

    public static boolean isPreviewTransfer(TransferType type) {
        return type == TransferType.TRANSFER_PREVIEW || type == TransferType.PAYOFF_PREVIEW || type == TransferType.LUCKY_PREVIEW;
    }

    /** Plain transfers and their previews; the others carry the client's request id. */
    public static boolean isStandardTransfer(TransferType type) {
        return type == TransferType.STANDARD_TRANSFER || type == TransferType.TRANSFER_PREVIEW;
    }

    public static String getTransactionType(TransferType type) {
        return isPreviewTransfer(type) ? "PREVIEW" : "TRANSFER";
    }

    public static String getTransferCategory(TransferType type) {
        return type == TransferType.LUCKY_PREVIEW || type == TransferType.LUCKY_TRANSFER ? "INTRA_FI" : "INTERNAL";
    }

    public static LoanOverpaymentDisplayOption getPaymentOption(LoanOverpaymentDisplayOption option) {
        return option != null ? option : LoanOverpaymentDisplayOption.REGULAR;
    }

    public static String toPaymentOptionCode(LoanOverpaymentDisplayOption option) {
        return getPaymentOption(option).name();
    }

    /** The payment option sent with a loan payment; a loan whose minimum the client does not know is paid as the bank applies it. */
    public static String getPaymentOptionType(boolean unknownToClient, LoanOverpaymentDisplayOption option) {
        return unknownToClient && option == LoanOverpaymentDisplayOption.REGULAR ? "BANK_APPLIED" : toPaymentOptionCode(option);
    }

    public static boolean hasOverpaymentOptions(Account account) {
        return account != null && getOverpaymentOptions(account.getFiAccountType()).size() > 1;
    }

    public static TransferConfiguration getTransferConfiguration() {
        return UserConfigLoader.get(TransferConfiguration.class);
    }

    /** The server keys of the frequencies a scheduled transfer may take (empty: all of them). */
    public static List<String> getFrequencyKeys() {
        return getTransferConfiguration().getScheduledTransferFrequencies();
    }

    public static TransferConfiguration.TransferMemoConfiguration getTransferMemoConfiguration() {
        return getTransferConfiguration().getTransferMemoConfiguration();
    }

    /** An account as the transfer sheets and confirmation name it. */
    public static String getDisplayName(Account account) {
        return getAccountLabel(account);
    }

    /** Adds a row (type 0) for each account. */
    public static void addAccountItems(List<TransferListItem> items, List<Account> accounts, int requestKey) {
        for (Account account : accounts) {
            TransferListItem item = new TransferListItem(TransferListItem.TYPE_ACCOUNT, account.getAcctIdentifier(),
                    getDisplayName(account), account);
            item.setAccountTypeName(account.getAccountType());
            item.setAccountSubType(account.getFiAccountType());
            items.add(item);
        }
    }

    public static void addMessageItem(List<TransferListItem> items, int type, String message) {
        items.add(new TransferListItem(type, null, message, null));
    }

    public static void addLoadingItem(List<TransferListItem> items) {
        items.add(new TransferListItem(TransferListItem.TYPE_LOADING, null, Utils.getString(R.string.Please_wait), null));
    }

    /** True for null, empty or zero amounts ("0", "0.00"). */
    public static Boolean isEmptyAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return Boolean.TRUE;
        }
        try {
            return new BigDecimal(amount.replace(",", "")).signum() == 0;
        } catch (NumberFormatException e) {
            return Boolean.TRUE;
        }
    }

    public static boolean isZeroAmount(String amount) {
        return isEmptyAmount(amount);
    }

    /** The per-transfer limit of transfers to intra-FI recipients. */
    public static boolean exceedsRecipientLimit(float amount) {
        return amount > Float.parseFloat(Utils.getString(R.string.intra_fi_transfer_limit));
    }

    public static boolean isScheduledTransferEnabled() {
        return Utils.isModuleEnabled("ScheduledTransfers");
    }

    public static boolean isMortgageMultiTransferEnabled() {
        return Utils.isModuleEnabled("MortgageMultiTransfer");
    }

    public static boolean isSweepEnabled() {
        return Utils.isModuleEnabled("Sweep");
    }

    /** A mortgage that takes extra principal and escrow with its payment. */
    public static boolean isMultiTransferMortgage(Account account) {
        return isMortgageMultiTransferEnabled() && isMortgageAccount(account);
    }

    public static boolean isPastDue(Account account) {
        return account != null && !isEmptyAmount(account.getPastDueTotal());
    }

    /** The service notice: shown before transfers while the FI turns it on. */
    public static boolean isServiceNoticeRequired() {
        return Utils.isModuleEnabled("TransferServiceNotice");
    }

    public static String getServiceNotice() {
        return Utils.getString(R.string.transfer_service_notice);
    }

    /** The note shown under a destination account of the type; null for none. */
    public static String getContextMessage(String accountType) {
        return isLoanAccount(accountType) ? Utils.getString(R.string.transfer_loan_context_message) : null;
    }

    public static String getCurrentLoanMessage() {
        return Utils.getString(R.string.transfer_current_loan_message);
    }

    public static String getPastDueMessage() {
        return Utils.getString(R.string.transfer_past_due_message);
    }

    /** The warning of transfers from a home-equity line; null when the FI sets none. */
    public static String getHelocWarning() {
        String warning = Utils.getString(R.string.transfer_heloc_warning);
        return TextUtils.isEmpty(warning) ? null : warning;
    }

    /** The user's scheduled transfers as the session holds them; null before they are fetched. */
    public static Subscriptions getSubscriptions() {
        return (Subscriptions) AppSession.getInstance().getData(Subscriptions.class.getName());
    }

    public static void clearSubscriptions() {
        AppSession.getInstance().removeData(Subscriptions.class.getName());
    }

    /** The first error code the text holds, or null. */
    public static String extractErrorCode(String text, Pattern pattern) {
        if (text == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    public static String getErrorKey(int messageId) {
        return Utils.getAppContext().getResources().getResourceEntryName(messageId);
    }

    public static void logTransferError(String errorKey, String accountNumber, String amount) {
        Log.w("Transfer", errorKey + " " + accountNumber + " " + amount);
    }

    // Scheduled (recurring) transfers.

    /** The kinds of scheduled transfer; the list compares a row's type with their ordinals. */
    public enum ScheduleTransferType {
        ACTIVE,
        EXPIRED
    }

    /** Active transfers first, then by the next transfer date. */
    public static class SubscriptionComparator implements java.util.Comparator<com.banking.bankinglibrary.model.datacontainer.subscription.Subscription> {
        @Override
        public int compare(com.banking.bankinglibrary.model.datacontainer.subscription.Subscription a,
                           com.banking.bankinglibrary.model.datacontainer.subscription.Subscription b) {
            if (a.isExpired() != b.isExpired()) {
                return a.isExpired() ? 1 : -1;
            }
            return String.valueOf(a.getNextTransferDate()).compareTo(String.valueOf(b.getNextTransferDate()));
        }
    }

    public static Subscriptions getCachedSubscriptions() {
        return getSubscriptions();
    }

    /** Drops the scheduled transfer from the session's list. */
    public static void removeCachedSubscription(String subscriptionId) {
        Subscriptions subscriptions = getSubscriptions();
        if (subscriptions != null && subscriptionId != null) {
            subscriptions.getSubscriptions().removeIf(s -> subscriptionId.equals(s.getSubscriptionId()));
        }
    }

    /** Forgets the scheduled transfers fetched before, so the next answer replaces them. */
    public static void clearPending() {
        clearSubscriptions();
    }

    /** Whether a signed-in session is open to ask for scheduled transfers. */
    public static boolean isSessionReady() {
        return AppSession.getInstance().isLoggedIn();
    }

    /** Whether the FI offers transfers (and so scheduled transfers). */
    public static boolean isTransferEnabled() {
        return isScheduledTransferEnabled();
    }

    /** The command path's scheduled transfers as the session keeps them. */
    public static Subscriptions toSubscriptions(java.util.List<com.banking.core.models.response.SubscriptionModel> models) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        java.util.List<com.banking.bankinglibrary.model.datacontainer.subscription.Subscription> list = new java.util.ArrayList<>();
        for (com.banking.core.models.response.SubscriptionModel model : models) {
            list.add(gson.fromJson(gson.toJsonTree(model), com.banking.bankinglibrary.model.datacontainer.subscription.Subscription.class));
        }
        return new Subscriptions(list);
    }

    // The scheduled transfer screen (SRTEditSubscriptionFragment).

    /** Whether a mortgage may take several scheduled payments (edit keeps its destination). */
    public static boolean isMultiScheduledPaymentEnabled() {
        return Utils.isModuleEnabled("MultiScheduledPayment");
    }

    /** Whether a scheduled transfer is checked with the server (fee, payoff) before it is confirmed. */
    public static boolean isPreSubmitCheckEnabled() {
        return Utils.isModuleEnabled("TransferPreSubmitCheck");
    }

    public static String getAccountDisplayName(Account account) {
        return getAccountLabel(account);
    }

    public static String getRepeatFrequencyDescription(
            com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition.RepeatFrequency frequency) {
        return frequency != null ? frequency.toString() : "";
    }

    /** How the scheduled transfer ends, in words; empty when the schedule has no end set. */
    public static String getLifeTypeDescription(com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData config) {
        com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData end = config.getEndConfig();
        if (end == null || end.getEndsConfigKey() == null) {
            return "";
        }
        switch (com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition
                .RepeatFrequencyLifeType.lifeTypeFromValue(end.getEndsConfigKey())) {
            case SUBSCRIPTION_LIFETYPE_TRANSACTIONS:
                int count = Utils.toNumber(end.getEndsConfigValue());
                return Utils.getQuantityString(R.plurals.srt_after_num_of_transfers_text, count, count);
            case SUBSCRIPTION_LIFETYPE_ENDDATE:
                return Utils.getAppContext().getString(R.string.srt_life_type_end_date, end.getEndsConfigValue());
            default:
                return Utils.getString(R.string.srt_life_type_no_end);
        }
    }

    /** A loan the FI takes no scheduled payments to (its status says payments are blocked). */
    public static boolean isLoanPaymentBlocked(Account account) {
        return account != null && "PAYMENT_BLOCKED".equalsIgnoreCase(account.getAccountStatus());
    }

    public static String getLoanPaymentBlockedMessage() {
        return Utils.getString(R.string.srt_loan_payment_blocked_message);
    }

    /** A loan's scheduled payment is its next payment, which the user cannot change. */
    public static String getLoanPaymentInfoMessage() {
        return getCurrentLoanMessage();
    }

    // The business transfer form (BusinessTransferFragment): its checks and the names it calls.

    /** What the form's entries come to; VALID lets the transfer go on. */
    public enum ValidationResult {
        VALID, FROM_NOT_SELECTED, TO_NOT_SELECTED, TO_AND_FROM_ACCTS_SAME, AMOUNT_NOT_ENTERED, AMOUNT_INVALID,
        AMOUNT_UNDER_MINIMUM, AMOUNT_OVER_MAXIMUM, AMOUNT_OVER_AVAILABLE, PERSONAL_ACC_TRANSFER
    }

    /**
     * Checks a transfer in the order the form reports it: both accounts chosen, not the same one, an
     * amount entered that is a number, at least the minimum; then, with source funds verified, at
     * most what the from account has (its available balance, else its current balance; a sweep
     * account may go over), else at most the maximum.
     */
    public static ValidationResult validate(Account from, Account to, String amount, boolean verifySourceFunds) {
        if (from == null) {
            return ValidationResult.FROM_NOT_SELECTED;
        }
        if (to == null) {
            return ValidationResult.TO_NOT_SELECTED;
        }
        if (from.equals(to)) {
            return ValidationResult.TO_AND_FROM_ACCTS_SAME;
        }
        if (isEmptyAmount(amount) || isZeroAmount(amount)) {
            return ValidationResult.AMOUNT_NOT_ENTERED;
        }
        java.math.BigDecimal value;
        try {
            value = new java.math.BigDecimal(amount);
        } catch (NumberFormatException e) {
            return ValidationResult.AMOUNT_INVALID;
        }
        if (value.compareTo(new java.math.BigDecimal(getMinimumAmount())) < 0) {
            return ValidationResult.AMOUNT_UNDER_MINIMUM;
        }
        if (verifySourceFunds) {
            String funds = from.getAvailableBalance() != null && !"0.00".equals(from.getAvailableBalance())
                    ? from.getAvailableBalance() : from.getCurrentBalance();
            java.math.BigDecimal available = funds != null ? new java.math.BigDecimal(funds) : java.math.BigDecimal.ZERO;
            if (value.compareTo(available) > 0 && !(isSweepEnabled() && from.getSweepEnabled())) {
                return ValidationResult.AMOUNT_OVER_AVAILABLE;
            }
        } else if (value.compareTo(new java.math.BigDecimal(getMaximumAmount())) > 0) {
            return ValidationResult.AMOUNT_OVER_MAXIMUM;
        }
        return ValidationResult.VALID;
    }

    public static String getMinimumAmount() {
        return Utils.getString(R.string.transfer_min_amount);
    }

    public static String getMaximumAmount() {
        return Utils.getString(R.string.tranfer_max_amount);
    }

    /** The amount as the control shows it without the currency symbol and group separators. */
    public static String normalizeAmount(String amount) {
        return amount == null ? "" : amount.replace(Utils.getCurrencySymbol(), "").replace(",", "").trim();
    }

    public static boolean isLoanAccount(Account account) {
        return account != null && isLoanAccount(account.getAccountType());
    }

    /** The time after which transfers are refused for the day (HH:mm); none is set. */
    public static String cutoffTime;

    public static boolean isPastCutoff() {
        return cutoffTime != null && java.time.LocalTime.now().isAfter(java.time.LocalTime.parse(cutoffTime));
    }

    public static String getCutoffMessage() {
        return Utils.getString(R.string.transfer_cutoff_message);
    }

    /** The session's request type of a transfer form's request (a dialog id, see getRequestKey). */
    public static int getRequestCode(int dialogId) {
        return getRequestKey(dialogId);
    }

    /** The loading message of a transfer form's request. */
    public static int getReportCode(int dialogId) {
        return getLoadingMessage(dialogId);
    }

    public static String toRequestTransferType(TransferType type) {
        return getTransactionType(type);
    }

    public static String toRequestTransferMode(TransferType type) {
        return getTransferCategory(type);
    }

    /** The server's error codes the transfer forms explain in their own words (string resources of the same names). */
    public static final String[] ERROR_KEYS = {"TFR_10060", "TFR_10061"};

    /** The first of the keys that the message names, or null. */
    public static String findErrorKey(String message, String[] keys) {
        if (message != null) {
            for (String key : keys) {
                if (message.contains(key)) {
                    return key;
                }
            }
        }
        return null;
    }
}
