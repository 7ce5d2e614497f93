/*
 * Turns raw payment workflow state parameters into models ready for review and history screens.
 * modifyStateParams copies the incoming model and looks up its key as a StateParameterName. For
 * each key it sets a localized label, reformats the value (a date, a signed amount, an account
 * nickname, a payoff type or a frequency), and usually hands the result to toDataLabelParam.
 * toDataLabelParam either hides an empty value or wraps the label and value in a JSON string
 * marked as a data label. drawCustomizedView builds the same kind of JSON-valued model directly,
 * and the getDisplayable helpers map raw status, type and frequency codes to string resources,
 * while amount and account lookups read the PaymentProfileModel and FundingAccountModel
 * singletons.
 */
package com.beltera.mcs.views.paymentpayoff.support;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.utils.DateUtils;
import com.beltera.mcs.model.paymentpayoff.FundingAccountModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class PayoffViewSupport {

    /**
     * Finishes a parameter for display. A null value, or one whose toString is empty, makes the
     * model HIDDEN and returns it with its value untouched. Otherwise the type becomes DATA_LABEL
     * and the value is replaced by a JSON object string holding the display label and the original
     * value under two keys produced by StringDecoder. The same instance is mutated and returned,
     * so modifyStateParams passes in its copy rather than the caller's model.
     */
    private static StateParameterModel toDataLabelParam(StateParameterModel stateParameterModel) {
        if (stateParameterModel.getValue() == null
                || TextUtils.isEmpty(stateParameterModel.getValue().toString())) {
            stateParameterModel.setParamType(StateParameterType.HIDDEN.getType());
            return stateParameterModel;
        }

        stateParameterModel.setParamType(StateParameterType.DATA_LABEL.getType());

        // The label is read before setValue below, so the JSON holds whatever label the calling
        // case just set, and the value is put as the original object rather than its string form.
        JSONObject json = new JSONObject();
        try {
            // The label's key comes from StringDecoder.substring, and the seed returned by
            // StringDecoder.substring() picks which second argument it receives; the value's key
            // below is built the same way.
            int decoderSeed = StringDecoder.substring();
            json.put(StringDecoder.substring(1769, decoderSeed * 5 % decoderSeed != 0
                    ? StringDecoder.substring(126, "") : "")
                    , stateParameterModel.getDisplayLabel());
            int decoderSeed1 = StringDecoder.substring();
            json.put(StringDecoder.substring(5, decoderSeed1 * 2 % decoderSeed1 == 0
                    ? "" : StringDecoder.replace("", 110))
                    , stateParameterModel.getValue());
        } catch (JSONException e) {
            // A JSONException is swallowed, and any keys put before it stay in the object. The
            // value is still replaced by json.toString(), so a failure on the first put yields
            // "{}".
            e.getMessage();
        }

        stateParameterModel.setValue(json.toString());
        return stateParameterModel;
    }

    /**
     * Builds a fresh model from the given type, key and label without the empty check of
     * toDataLabelParam. A null value leaves the value unset, while any non-null value, even an
     * empty string, becomes a JSON string of the label and value under StringDecoder keys. The
     * paramType is used exactly as passed and is never switched to HIDDEN.
     */
    public static StateParameterModel drawCustomizedView(String paramType
            , String stateParamKey, String displayLabel, String value) {
        StateParameterModel stateParameterModel = new StateParameterModel();
        stateParameterModel.setParamType(paramType);
        stateParameterModel.setStateParamKey(stateParamKey);
        stateParameterModel.setDisplayLabel(displayLabel);
        if (value != null) {
            JSONObject json = new JSONObject();
            try {
                int decoderSeed = StringDecoder.replace();
                json.put(StringDecoder.replace(decoderSeed * 4 % decoderSeed == 0 ? ""
                        : StringDecoder.substring(64, ""), 4), displayLabel);
                int decoderSeed1 = StringDecoder.replace();
                json.put(StringDecoder.replace(decoderSeed1 * 2 % decoderSeed1 == 0 ? ""
                        : StringDecoder.replace("", 3), 4), value);
            } catch (JSONException e) {
                e.getMessage();
            }
            stateParameterModel.setValue(json.toString());
        }
        return stateParameterModel;
    }

    /**
     * Returns a display-ready copy of the given model. Keys that StateParameterName.get does not
     * recognize come back as the plain copy, unchanged in type and value.
     */
    public static StateParameterModel modifyStateParams(final Context context
            , final StateParameterModel stateParameterModel) {
        // Working on a copy means every setter below changes only the returned model, not the one
        // the caller holds.
        StateParameterModel stateParamModel = copyStateParamModel(stateParameterModel);

        StateParameterName stateParamName = StateParameterName.get(stateParamModel.getStateParamKey());
        if (stateParamName == null) {
            return stateParamModel;
        }
        // Most cases end in toDataLabelParam. FIXED_AMOUNT with a null value, DAYS_FROM_DUE_DATE,
        // DAYS_OF_MONTH, DAYS_OF_WEEK and HYBRID_PAYMENT_DISCLOSURE instead break out and return
        // the copy with only its type changed, keeping the raw value. Keys with no case here also
        // fall through to the final return.
        switch (stateParamName) {
            case AUTO_PAY_START_DATE:
                stateParamModel.setDisplayLabel(context.getString(R.string
                        .app_text_start_autopay_on_review_label));
                // The stored date string is reformatted by DateUtils.format using two format
                // strings from StringDecoder. If that throws ParseException, the raw value is kept
                // and is still shown as a data label.
                if (stateParamModel.getValue() != null) {

                    try {
                        String stateToCountryString = stateParamModel.getValue().toString();
                        int decoderSeed = StringDecoder.substring();
                        String stateToCountryString1 = StringDecoder.substring(14,
                                decoderSeed * 5 % decoderSeed == 0 ? ""
                                : StringDecoder.substring(69, ""));
                        int decoderSeed1 = StringDecoder.substring();
                        stateParamModel.setValue(DateUtils.format(stateToCountryString
                                , stateToCountryString1, StringDecoder.substring(4,
                                decoderSeed1 * 2 % decoderSeed1 != 0
                                ? StringDecoder.substring(2, "") : "")));
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                }
                return toDataLabelParam(stateParamModel);

            case DATE_OF_MAKE_PAYMENT:
                if (stateParamModel.getValue() != null) {
                    try {
                        String stateToCountryString = stateParamModel.getValue().toString();
                        int decoderSeed = StringDecoder.substring();
                        String stateToCountryString1 = StringDecoder.substring(3,
                                decoderSeed * 4 % decoderSeed != 0
                                ? StringDecoder.substring(3, "") : "");
                        int decoderSeed1 = StringDecoder.substring();
                        stateParamModel.setValue(DateUtils.format(stateToCountryString
                                , stateToCountryString1, StringDecoder.substring(5,
                                decoderSeed1 * 2 % decoderSeed1 != 0
                                ? StringDecoder.replace("", 1) : "")));
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                }
                // Here the label is set after the date conversion, unlike AUTO_PAY_START_DATE, but
                // both run before toDataLabelParam reads it, so the order does not change the
                // result.
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_date));
                return toDataLabelParam(stateParamModel);
            // Formats a signed amount with the currency symbol of the PaymentProfileModel
            // singleton. For "-12.5" the negative branch passes 12.5 to OnDotAppUtils.getAmount,
            // with the neg_balance_amount resource filled with the symbol; for "12.5" it passes
            // 12.5 and the bare symbol. A non-numeric value such as "abc" throws
            // NumberFormatException and leaves amount as "abc", which is then shown as is.
            case OTPIONAL_AMOUNT:
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_payoff_type_title));
                // amount stays null when there is no value, so setValue(null) below makes
                // toDataLabelParam hide the row.
                String amount = null;
                PaymentProfileModel payment = null;

                if (stateParamModel.getValue() != null) {
                    amount = stateParamModel.getValue().toString();
                    payment = PaymentProfileModel.getInstance();
                    try {
                    // In the negative branch the first parse decides the branch, so any
                    // NumberFormatException happens there, before getAmount is called.
                    if (Double.parseDouble(amount) < 0 ) {
                        amount = OnDotAppUtils.getAmount(context, Double.parseDouble(amount) * (-1), context.getString(R.string.neg_balance_amount, payment.getCurrencySymbol()));
                    } else {
                        amount = OnDotAppUtils.getAmount(context, Double.valueOf(amount), payment.getCurrencySymbol());
                    }
                    } catch (NumberFormatException e) {
                        e.getMessage();
                    }
                }

                stateParamModel.setValue(amount);
                return toDataLabelParam(stateParamModel);
            case PAYMENT_MEMO:
                stateParamModel.setDisplayLabel(context.getString(R.string.txt_memo));
                return toDataLabelParam(stateParamModel);
            case FUNDING_ACC_TYPE:
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_account_label));
                return toDataLabelParam(stateParamModel);
            case FUNDING_ACC_FI_NAME:
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_account_fi_name_label));
                return toDataLabelParam(stateParamModel);
            case ACCOUNT_NICK_NAME:
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_review_payment_account_label));
                // toDataLabelParam sets the type again, to DATA_LABEL or to HIDDEN when the value
                // is null or empty, so this line does not decide the final type.
                stateParamModel.setParamType(StateParameterType.DATA_LABEL.getType());
                return toDataLabelParam(stateParamModel);
            case CARD_MASKED_ID:
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_review_card_level));
                stateParamModel.setParamType(StateParameterType.DATA_LABEL.getType());
                return toDataLabelParam(stateParamModel);
            // The value is an account id, which resolveAccountNickname swaps for the matching
            // nickname. If no account matches, the id itself is shown.
            case FUNDING_ACCOUNT_ID:
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_account_name));

                if (stateParamModel.getValue() != null) {
                    String accountName = resolveAccountNickname(stateParamModel.getValue().toString());
                    stateParamModel.setValue(accountName);
                }
                return toDataLabelParam(stateParamModel);
            // Uses the same amount formatting as OTPIONAL_AMOUNT, but reads the currency symbol
            // straight from the PaymentProfileModel singleton and handles a null value itself. A
            // null value marks the row HIDDEN, and the break returns the copy without JSON
            // wrapping.
            case FIXED_AMOUNT:
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_payoff_type_title));
                if (stateParamModel.getValue() != null) {
                    amount = stateParamModel.getValue().toString();
                    try {
                        if (Double.parseDouble(amount) < 0 ) {
                            amount = OnDotAppUtils.getAmount(context, Double.parseDouble(amount) * (-1), context.getString(R.string.neg_balance_amount, PaymentProfileModel.getInstance().getCurrencySymbol()));
                        } else {
                            amount = OnDotAppUtils.getAmount(context, Double.valueOf(amount), PaymentProfileModel.getInstance().getCurrencySymbol());
                        }
                    } catch (NumberFormatException e) {
                        e.getMessage();
                    }

                    stateParamModel.setValue(amount);
                    return toDataLabelParam(stateParamModel);
                } else {
                    stateParamModel.setParamType(StateParameterType.HIDDEN.getType());
                }
                break;
            // The raw payoff code becomes a localized name. An unrecognized code gives "", and an
            // ArrayIndexOutOfBoundsException inside getDisplayablePayoffType gives null;
            // toDataLabelParam hides the row in both cases.
            case PAYMENT_AMOUNT_TYPE:
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_payment_payoff_type_title));
                if (stateParamModel.getValue() != null) {
                    String value = stateParamModel.getValue().toString();
                    value = getDisplayablePayoffType(context, value);
                    stateParamModel.setValue(value);
                }
                return toDataLabelParam(stateParamModel);
            // getDisplayableFrequency returns null for any code it does not recognize, which
            // leaves the value null and so hides the row in toDataLabelParam. A recognized code
            // becomes the localized frequency string.
            case PAYMENT_FREQUENCY:
                stateParamModel.setDisplayLabel(context.getString(R.string.app_text_select_frequency));
                if (stateParamModel.getValue() != null) {
                    String value = stateParamModel.getValue().toString();
                    stateParamModel.setValue(getDisplayableFrequency(context, value));
                }
                return toDataLabelParam(stateParamModel);
            // These scheduling values are hidden but keep their raw values, and they are returned
            // without JSON wrapping.
            case DAYS_FROM_DUE_DATE:
            case DAYS_OF_MONTH:
            case DAYS_OF_WEEK:
                stateParamModel.setParamType(StateParameterType.HIDDEN.getType());
                break;
            // The disclosure becomes a plain LABEL with its value and label left as they were.
            case HYBRID_PAYMENT_DISCLOSURE:
                stateParamModel.setParamType(StateParameterType.LABEL.getType());
                break;
        }
        return stateParamModel;
    }

    /**
     * Copies a fixed list of fields into a new model, value included. Any StateParameterModel
     * field not listed here starts at its default in the copy. The value object itself is
     * assigned, not duplicated.
     */
    private static StateParameterModel copyStateParamModel(StateParameterModel source) {
        StateParameterModel copyModel = new StateParameterModel();
        copyModel.setOptionalField(source.isOptionalField());
        copyModel.setValidPossibleValues(source.getValidPossibleValues());
        copyModel.setParamType(source.getParamType());
        copyModel.setStateParamKey(source.getStateParamKey());
        copyModel.setDisplayLabel(source.getDisplayLabel());
        copyModel.setMaxLength(source.getMaxLength());
        copyModel.setHelpText(source.getHelpText());
        copyModel.setAssignValueToTarget(source.isAssignValueToTarget());
        copyModel.setTargetParamId(source.getTargetParamId());
        copyModel.setStateParamId(source.getStateParamId());
        copyModel.setHasDefaultValue(source.isHasDefaultValue());
        copyModel.setValue(source.getValue());
        return copyModel;
    }

    /**
     * Searches the FundingAccountModel singleton's list, comparing ids without regard to case and
     * skipping null entries. The first match's nickname is returned, even if that nickname is
     * null. With no list or no match, the id comes back unchanged: for id "acc01" and an entry
     * with id "ACC01" and nickname "Checking", the result is "Checking".
     */
    private static String resolveAccountNickname(String accountId) {
        FundingAccountModel fundingAccountModel = FundingAccountModel.getInstance();
        if (fundingAccountModel.getFundingAccountList() == null) {
            return accountId;
        }
        for (FundingAccountModel fundingAccount : fundingAccountModel
                .getFundingAccountList()) {
            if (fundingAccount != null
                    && accountId.equalsIgnoreCase(fundingAccount.getFundingAccountId())) {
                return fundingAccount.getAccountNickName();
            }
        }
        return accountId;
    }

    // Each case checks the hash first, then compares against the runtime-decoded constant.
    public static Object getDisplayableFrequency(Context context, String frequency) {
        // The hash switch narrows the input to at most one candidate code, and equals then
        // confirms it. A different string that merely shares a hash therefore returns null, like
        // any unknown code. The return type is Object, but every non-null result is a resource
        // string.
        if (frequency == null) {
            return null;
        }
        switch (frequency.hashCode()) {
            case 1954618349: {
                int decoderSeed = StringDecoder.replace();
                if (frequency.equals(StringDecoder.replace(decoderSeed * 4 % decoderSeed == 0 ? ""
                        : StringDecoder.replace("", 69), 101))) {
                    return context.getString(R.string.payment_option_monthly);
                }
                return null;
            }
            case 313318265: {
                int decoderSeed = StringDecoder.replace();
                if (frequency.equals(StringDecoder.replace(decoderSeed * 2 % decoderSeed == 0 ? ""
                        : StringDecoder.replace("", 120), 4))) {
                    return context.getString(R.string.payment_option_bi_weekly);
                }
                return null;
            }
            case -1738378111: {
                int decoderSeed = StringDecoder.replace();
                if (frequency.equals(StringDecoder.replace(decoderSeed * 4 % decoderSeed == 0 ? ""
                        : StringDecoder.substring(115, ""), 5))) {
                    return context.getString(R.string.payment_option_weekly);
                }
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Maps a payoff type code to one of four localized names. A null code returns "", and so do an
     * unknown code and a hash match that fails equals, because each case breaks to the final
     * return. If an ArrayIndexOutOfBoundsException is thrown during the lookup, null is returned
     * instead, so callers see two different empty results.
     */
    public static String getDisplayablePayoffType(Context context, String payoffType) {
        if (payoffType == null) {
            return "";
        }
        try {
            switch (payoffType.hashCode()) {
                case 965509590: {
                    int decoderSeed = StringDecoder.replace();
                    if (payoffType.equals(StringDecoder.replace(decoderSeed * 5 % decoderSeed != 0
                            ? StringDecoder.replace("", 44) : "", 168))) {
                        return context.getString(R.string.app_text_payoff_type_current_balance);
                    }
                    break;
                }
                case -1949819956: {
                    int decoderSeed = StringDecoder.replace();
                    if (payoffType.equals(StringDecoder.replace(decoderSeed * 2 % decoderSeed != 0
                            ? StringDecoder.replace("", 115) : "", 135))) {
                        return context.getString(R.string.app_text_payoff_type_statement_balance);
                    }
                    break;
                }
                case -1132483069: {
                    int decoderSeed = StringDecoder.replace();
                    if (payoffType.equals(StringDecoder.replace(decoderSeed * 4 % decoderSeed == 0 ? ""
                            : StringDecoder.substring(21, ""), 473))) {
                        return context.getString(R.string.app_text_payoff_type_min_due);
                    }
                    break;
                }
                case 738732963: {
                    int decoderSeed = StringDecoder.replace();
                    if (payoffType.equals(StringDecoder.replace(decoderSeed * 4 % decoderSeed == 0 ? ""
                            : StringDecoder.substring(28, ""), 39))) {
                        return context.getString(R.string.app_text_payoff_type_fixed_amount);
                    }
                    break;
                }
            }
            return "";
        } catch (ArrayIndexOutOfBoundsException ex) {
            return null;
        }
    }

    /**
     * Maps a history status code to one of five localized labels: processed, processing, failed,
     * pending or canceled. Null, unknown codes and hash matches that fail equals all give "".
     * Unlike the payoff and transaction helpers, it has no exception handler.
     */
    public static String getDisplayableStatus(Context context, String status) {
        if (status == null) {
            return "";
        }
        switch (status.hashCode()) {
            case 1691835182: {
                int decoderSeed = StringDecoder.replace();
                if (status.equals(StringDecoder.replace(decoderSeed * 5 % decoderSeed == 0 ? ""
                        : StringDecoder.substring(96, ""), 6))) {
                    return context.getString(R.string.app_text_history_status_processed);
                }
                break;
            }
            case 907287315: {
                int decoderSeed = StringDecoder.replace();
                if (status.equals(StringDecoder.replace(decoderSeed * 3 % decoderSeed == 0 ? ""
                        : StringDecoder.substring(53, ""), -40))) {
                    return context.getString(R.string.app_text_history_status_processing);
                }
                break;
            }
            case 2066319421: {
                int decoderSeed = StringDecoder.replace();
                if (status.equals(StringDecoder.replace(decoderSeed * 3 % decoderSeed == 0 ? ""
                        : StringDecoder.replace("", 90), 6))) {
                    return context.getString(R.string.app_text_history_status_failed);
                }
                break;
            }
            case 35394935: {
                int decoderSeed = StringDecoder.replace();
                if (status.equals(StringDecoder.replace(decoderSeed * 5 % decoderSeed != 0
                        ? StringDecoder.substring(49, "") : "", -62))) {
                    return context.getString(R.string.app_text_history_status_pending);
                }
                break;
            }
            case 659453081: {
                int decoderSeed = StringDecoder.replace();
                if (status.equals(StringDecoder.replace(decoderSeed * 2 % decoderSeed == 0 ? ""
                        : StringDecoder.replace("", 117), 188))) {
                    return context.getString(R.string.app_text_history_status_canceled);
                }
                break;
            }
        }
        return "";
    }

    /**
     * Maps a transaction type to a localized name and defaults to the payment label. Null, "" and
     * any code other than the two checked below all give txn_type_payment. Only an
     * ArrayIndexOutOfBoundsException during the lookup gives null.
     */
    public static String getDisplayableTransactionType(Context context, String transactionType) {
        try {
            if (TextUtils.isEmpty(transactionType)) {
                return context.getString(R.string.txn_type_payment);
            }
            switch (transactionType.hashCode()) {
                case 518125902: {
                    int decoderSeed = StringDecoder.substring();
                    if (transactionType.equals(StringDecoder.substring(246,
                            decoderSeed * 3 % decoderSeed == 0 ? ""
                            : StringDecoder.replace("", 37)))) {
                        return context.getString(R.string.txn_type_reversal);
                    }
                    break;
                }
                case -1832789651: {
                    int decoderSeed = StringDecoder.substring();
                    if (transactionType.equals(StringDecoder.substring(24,
                            decoderSeed * 2 % decoderSeed != 0
                            ? StringDecoder.replace("", 111) : ""))) {
                        return context.getString(R.string.txn_type_adjustment);
                    }
                    break;
                }
            }
            return context.getString(R.string.txn_type_payment);
        } catch (ArrayIndexOutOfBoundsException ex) {
            return null;
        }
    }

    /**
     * Maps a history payment type to the one-time or the autopay label. Null and any other code
     * give "", the same empty result getDisplayableStatus uses for unknown input.
     */
    public static String getDisplayableTypeOfPayment(Context context, String typeOfPayment) {
        if (typeOfPayment == null) {
            return "";
        }
        switch (typeOfPayment.hashCode()) {
            case -1480372954: {
                int decoderSeed = StringDecoder.replace();
                if (typeOfPayment.equals(StringDecoder.replace(decoderSeed * 4 % decoderSeed != 0
                        ? StringDecoder.substring(86, "") : "", 9))) {
                    return context.getString(R.string.app_text_history_type_one_time);
                }
                break;
            }
            case -342622531: {
                int decoderSeed = StringDecoder.replace();
                if (typeOfPayment.equals(StringDecoder.replace(decoderSeed * 4 % decoderSeed != 0
                        ? StringDecoder.substring(58, "") : "", 3))) {
                    return context.getString(R.string.app_text_history_type_autopay);
                }
                break;
            }
        }
        return "";
    }
}
