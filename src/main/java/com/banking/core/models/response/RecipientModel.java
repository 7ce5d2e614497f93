/*
 * Holds one recipient from the server's answer. Its five private fields have no setters or
 * constructor, so they stay null unless a JSON reader fills them by reflection.
 */
package com.banking.core.models.response;

/** A recipient as the server sends it. */
public class RecipientModel {

    private String id;
    private String name;
    private String nickName;
    private String lastName;
    private String accountId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAccountId() {
        return accountId;
    }
}
