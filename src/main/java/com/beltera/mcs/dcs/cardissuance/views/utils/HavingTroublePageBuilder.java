package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The items of the "having trouble" page of the verification code step: each a title, a
 * description whose first word is the link, and what the link does.
 */
public class HavingTroublePageBuilder {

    /**
     * What an item's link does.
     */
    public enum ACTION_TYPE {
        NOTHING,
        CONTACT,
        RESENT_OTP
    }

    /**
     * The items for a code sent by text message to the phone.
     */
    public static List<Map<String, String>> getPageMapForDcsOtpByPhonePage(Context context, String contactNumber) {
        List<Map<String, String>> items = new ArrayList<>();
        items.add(item(context.getString(R.string.dcs_trouble_no_code_title),
                context.getString(R.string.dcs_trouble_resend_code_desc), ACTION_TYPE.RESENT_OTP));
        items.add(item(context.getString(R.string.dcs_trouble_phone_changed_title),
                context.getString(R.string.dcs_trouble_contact_desc, contactNumber), ACTION_TYPE.CONTACT));
        return items;
    }

    /**
     * The items for a code sent by e-mail.
     */
    public static List<Map<String, String>> getPageMapForDcsOtpByEmailPage(Context context, String contactNumber) {
        List<Map<String, String>> items = new ArrayList<>();
        items.add(item(context.getString(R.string.dcs_trouble_no_code_title),
                context.getString(R.string.dcs_trouble_check_spam_desc), ACTION_TYPE.NOTHING));
        items.add(item(context.getString(R.string.dcs_trouble_no_code_title),
                context.getString(R.string.dcs_trouble_resend_code_desc), ACTION_TYPE.RESENT_OTP));
        items.add(item(context.getString(R.string.dcs_trouble_email_changed_title),
                context.getString(R.string.dcs_trouble_contact_desc, contactNumber), ACTION_TYPE.CONTACT));
        return items;
    }

    private static Map<String, String> item(String title, String description, ACTION_TYPE actionType) {
        Map<String, String> item = new HashMap<>();
        item.put(StringDecoder.replace("", 1581), title);
        item.put(StringDecoder.replace("", 80), description);
        item.put(StringDecoder.replace("", 16), String.valueOf(actionType));
        return item;
    }
}
