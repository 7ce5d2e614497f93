/*
 * Holds a merchant's hours for each weekday, each day as an array of string arrays, with getters
 * only.
 */
package com.beltera.mcs.model.transactionenrichment;

/** Merchant Hour of the card app (fields as the card server and the screens use them). */
public class MerchantHour implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A day missing from the data stays null; each getter returns the array itself, so a caller's
     * change to it changes this object.
     */
    private String[][] friday;
    private String[][] monday;
    private String[][] saturday;
    private String[][] sunday;
    private String[][] thursday;
    private String[][] tuesday;
    private String[][] wednesday;

    public String[][] getFriday() {
        return friday;
    }

    public String[][] getMonday() {
        return monday;
    }

    public String[][] getSaturday() {
        return saturday;
    }

    public String[][] getSunday() {
        return sunday;
    }

    public String[][] getThursday() {
        return thursday;
    }

    public String[][] getTuesday() {
        return tuesday;
    }

    public String[][] getWednesday() {
        return wednesday;
    }

}
