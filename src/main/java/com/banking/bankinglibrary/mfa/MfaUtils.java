package com.banking.bankinglibrary.mfa;

import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;

import session.AppSession;

/** MFA helpers. */
public final class MfaUtils {

    private MfaUtils() {
    }

    /** A user with no phone or app for codes must add one first. */
    public static boolean isAddOptionRequired() {
        MFADataContainer mfa = (MFADataContainer) AppSession.getInstance().getDataContainer(MFADataContainer.class.getName());
        return mfa == null || mfa.getDisplayNumberList().isEmpty();
    }
}
