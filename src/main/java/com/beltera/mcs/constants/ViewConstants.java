/*
 * Holds state the screens share in static fields for as long as the process lives. The rule
 * strings are plain get and set. The asset list is copied when set. The two vectors are fixed
 * instances handed out directly, so callers change them in place.
 */
package com.beltera.mcs.constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Values the card app's screens share while it runs: the input rules the server sends, the
 * asset files still to fetch and the transaction ids of the current list and search.
 */
public final class ViewConstants {
    /**
     * Each rule stays null until a setter stores one; readers must allow for that.
     */
    private static String usernameRule;
    private static String passRule;
    private static String fullNameRule;
    private static String txnMemoRule;
    private static List tempAssetsListOfRequest;
    private static final Vector<String> tmpTransactionIds = new Vector<>();
    private static final Vector<String> tmpSearchList = new Vector<>();

    private ViewConstants() {
    }

    public static String getUsernameRule() {
        return usernameRule;
    }

    public static void setUsernameRule(String rule) {
        usernameRule = rule;
    }

    public static String getPassRule() {
        return passRule;
    }

    public static void setPassRule(String rule) {
        passRule = rule;
    }

    public static String getFullNameRule() {
        return fullNameRule;
    }

    public static void setFullNameRule(String rule) {
        fullNameRule = rule;
    }

    public static String getTxnMemoRule() {
        return txnMemoRule;
    }

    public static void setTxnMemoRule(String rule) {
        txnMemoRule = rule;
    }

    public static List getTempAssetsListOfRequest() {
        return tempAssetsListOfRequest;
    }

    /**
     * The copy keeps later changes to the caller's list from reaching the stored one, but the
     * getter returns the stored list itself. A null argument clears it.
     */
    public static void setTempAssetsListOfRequest(List assets) {
        tempAssetsListOfRequest = assets == null ? null : new ArrayList(assets);
    }

    /**
     * The same vector is always returned, so clearing or filling it changes what every screen
     * sees. Vector locks single calls, not a check followed by an add.
     */
    public static Vector<String> getTmpTransactionIds() {
        return tmpTransactionIds;
    }

    public static Vector<String> getTmpSearchList() {
        return tmpSearchList;
    }
}
