package com.banking.bankinglibrary.model.JSON.fiConfiguration;

/** Demo users: user ids that match the patterns sign in to the demo data. */
public class DemoConfiguration extends FIConfiguration {

    public boolean isEnabled;
    public String userIdPattern = "";
    public String muiUserIdPattern = "";
}
