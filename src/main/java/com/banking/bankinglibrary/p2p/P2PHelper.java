package com.banking.bankinglibrary.p2p;

import android.text.TextUtils;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PAccountDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactCategoryEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactTokenTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PUserDataContainer;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Texts and small rules the P2P screens share. */
public final class P2PHelper {

    /** The contacts the user paid, most recent first. */
    public static final List<P2PContactEntry> recentRecipients = new ArrayList<>();

    private P2PHelper() {
    }

    /** A phone token as a phone number is written; other tokens as they are. */
    public static String formatToken(String token, P2PContactTokenTypeEnum type) {
        return type == P2PContactTokenTypeEnum.PHONE_TOKEN ? Utils.formatPhoneNumber(token) : token;
    }

    /** "Checking x1234": the account's nickname and its masked number. */
    public static String formatAccount(P2PAccountDataContainer account) {
        return TextUtils.isEmpty(account.getNickname()) ? account.getDisplayAccountNumber()
                : account.getNickname() + " " + account.getDisplayAccountNumber();
    }

    /** What the user does about the payments that need attention. */
    public static String getToDoDetailText() {
        return Utils.getString(R.string.p2p_todo_detail_2);
    }

    /** Whether the user may clear a payment on hold in the app. */
    public static boolean canResolveOnMobile(P2PUserDataContainer user) {
        return user != null && user.isMobileResolveAllowed();
    }

    /** The contact was paid: it heads the recent recipients (once). */
    public static synchronized void recordRecipient(P2PContactEntry contact) {
        if (contact == null) {
            return;
        }
        for (Iterator<P2PContactEntry> it = recentRecipients.iterator(); it.hasNext(); ) {
            P2PContactEntry entry = it.next();
            if (TextUtils.equals(entry.getContactTokenInfo(), contact.getContactTokenInfo())) {
                it.remove();
            }
        }
        contact.setCategory(P2PContactCategoryEnum.RECENT_CONTACT);
        recentRecipients.add(0, contact);
    }
}
