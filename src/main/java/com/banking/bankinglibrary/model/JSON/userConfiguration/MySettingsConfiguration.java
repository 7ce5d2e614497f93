package com.banking.bankinglibrary.model.JSON.userConfiguration;

/** The FI's own settings web page: whether the settings screen offers it, its address and label. */
public class MySettingsConfiguration {

    public boolean enabled;
    public String mySettingsURL;
    public String label;
}
