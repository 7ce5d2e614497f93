package com.banking.bankinglibrary.model.datacontainer;

import java.util.ArrayList;
import java.util.List;

/** The MFA state that sign-in answers with. */
public class MFADataContainer {

    public String mfaType = "";
    public String mfaStatus = "";
    public List<String> displayNumberList = new ArrayList<>();

    public String getMFAType() {
        return mfaType;
    }

    public String getMFAStatus() {
        return mfaStatus;
    }

    public List<String> getDisplayNumberList() {
        return displayNumberList;
    }
}
