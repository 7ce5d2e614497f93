package com.banking.bankinglibrary.model.datacontainer;

/** The bill pay terms the user accepts before paying bills (the answer of BillPayDisclosuresInfoObj). */
public class BillPayDisclosuresDataContainer {

    private String title;
    private String text;
    private boolean accepted;
    private String acceptedDate;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isAccepted() {
        return accepted;
    }

    /** The day the user accepted them (yyyy-MM-dd), or null. */
    public String getAcceptedDate() {
        return acceptedDate;
    }
}
