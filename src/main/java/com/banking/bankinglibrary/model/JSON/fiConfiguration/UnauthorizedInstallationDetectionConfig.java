package com.banking.bankinglibrary.model.JSON.fiConfiguration;

import java.util.List;

/** Which installers the program expects to have come from. */
public class UnauthorizedInstallationDetectionConfig extends FIConfiguration {

    public boolean enabled;
    public List<String> allowedInstallers;
}
