package com.banking.bankinglibrary.model.datacontainer;

import java.util.ArrayList;
import java.util.List;

/** The MFA state that sign-in answers with. */
public class MFADataContainer {

    public String mfaType = "";
    public String mfaStatus = "";
    public List<String> displayNumberList = new ArrayList<>();
    /** The numbers a code can be texted to, and called at, by their display number. */
    public java.util.Map<String, com.banking.bankinglibrary.model.datacontainer.common.ContactInfo> smsMap = new java.util.LinkedHashMap<>();
    public java.util.Map<String, com.banking.bankinglibrary.model.datacontainer.common.ContactInfo> callMap = new java.util.LinkedHashMap<>();
    /** The user's authenticator token, or null when the user has none. */
    public String totpTokenId;
    public boolean firstTimeOOBUser;

    public java.util.Map<String, com.banking.bankinglibrary.model.datacontainer.common.ContactInfo> getSmsMap() {
        return smsMap;
    }

    public java.util.Map<String, com.banking.bankinglibrary.model.datacontainer.common.ContactInfo> getCallMap() {
        return callMap;
    }

    public String getTotpTokenId() {
        return totpTokenId;
    }

    public boolean isFirstTimeOOBUser() {
        return firstTimeOOBUser;
    }

    public String getMFAType() {
        return mfaType;
    }

    public String getMFAStatus() {
        return mfaStatus;
    }

    public List<String> getDisplayNumberList() {
        return displayNumberList;
    }

    /** Keeps a number under its channel (SMS or VOICE); null is ignored. */
    public void addContactInfo(com.banking.bankinglibrary.model.datacontainer.common.ContactInfo info) {
        if (info != null) {
            ("VOICE".equalsIgnoreCase(info.getProtocol()) ? callMap : smsMap).put(info.getContactInfo(), info);
        }
    }

    public void removeContactInfo(String number) {
        smsMap.remove(number);
        callMap.remove(number);
    }
}
