/*
 * Each constant pairs a feature with the string id it is known by, including dotted ids such as
 * "BMA.RDC". Every constant answers the same label resource and the STANDARD item type, so only
 * the id sets the constants apart.
 */
package com.banking.bankinglibrary.navigation;

import com.banking.bankinglibrary.model.JSON.navigation.item.Item;

/** The features the program knows by id. */
public enum StaticNavigationItem {
    MORE("More"),
    LOCATIONS("Locations"),
    NPM("NPM"),
    GLIA_CHAT("Glia.Chat"),
    GLIA_VOICE("Glia.Voice"),
    GLIA_VIDEO("Glia.Video"),
    GLIA_NAV("Glia.Nav"),
    ACCOUNTS("Accounts"),
    RDC("RDC"),
    BMA_RDC("BMA.RDC"),
    ONDOT("Ondot"),
    BILLPAY("BillPay"),
    BMA_BILL_PAY("BMA.BillPay"),
    BMA_APPROVAL("BMA.Approval"),
    MOBILE_CASH("MobileCash"),
    RECEIPTS("Receipts"),
    FISERVZELLE("FiservZelle");

    /**
     * The id is fixed per constant when the constant is built, and getId returns it unchanged.
     */
    private final String id;

    StaticNavigationItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getLabelResourceId() {
        return com.banking.bankinglibrary.R.string.app_name;
    }

    public Item.Type getType() {
        return Item.Type.STANDARD;
    }
}
