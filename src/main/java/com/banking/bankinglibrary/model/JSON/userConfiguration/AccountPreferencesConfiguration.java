package com.banking.bankinglibrary.model.JSON.userConfiguration;

/** Account preferences (names and order of the user's accounts): on or off, and the modern UI's page. */
public class AccountPreferencesConfiguration {

    public boolean enabled;
    public String modernAccountPreferencesURL;
}
