package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.content.Context;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Checks what the user typed on the verification screens. Each check answers a map with the
 * result and the message to show (empty when the entry is valid), under the keys the screens
 * read.
 */
public class DcsFieldValidationUtil {

    /**
     * A date of birth in month/day/year form, before today.
     */
    public static Map<String, String> validateDob(Context context, EditText input) {
        String value = input.getText().toString().trim();
        boolean valid;
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            format.setLenient(false);
            Date date = format.parse(value);
            valid = value.length() == 10 && date != null && date.before(new Date());
        } catch (ParseException e) {
            valid = false;
        }
        return result(StringDecoder.replace("", 2205), StringDecoder.replace("", 935),
                StringDecoder.replace("", 74), valid ? "" : context.getString(R.string.dcs_invalid_dob_text));
    }

    /**
     * A social security number: nine digits, dashes and spaces left out.
     */
    public static Map<String, String> validateSSN(Context context, EditText input) {
        String digits = input.getText().toString().replace("-", "").replace(" ", "");
        boolean valid = digits.length() == 9 && digits.matches("[0-9]+");
        return result(StringDecoder.replace("", 42), StringDecoder.replace("", 143),
                StringDecoder.replace("", 55), valid ? "" : context.getString(R.string.dcs_invalid_ssn_text));
    }

    /**
     * A verification code: digits only, at least four.
     */
    public static Map<String, String> validateOtp(Context context, EditText input) {
        String code = input.getText().toString().trim();
        boolean valid = code.length() >= 4 && code.matches("[0-9]+");
        return result(StringDecoder.substring(113, ""), StringDecoder.substring(1353, ""),
                StringDecoder.substring(119, ""), valid ? "" : context.getString(R.string.dcs_invalid_otp_text));
    }

    private static Map<String, String> result(String resultKey, String validValue, String messageKey, String message) {
        Map<String, String> result = new HashMap<>();
        result.put(resultKey, message.isEmpty() ? validValue : message);
        result.put(messageKey, message);
        return result;
    }
}
