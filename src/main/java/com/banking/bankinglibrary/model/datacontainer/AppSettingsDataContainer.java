/*
 * Keeps one process-wide map of setting names to values: every getInstance caller shares the same
 * instance, so a put is seen by every later get.
 */
package com.banking.bankinglibrary.model.datacontainer;

import java.util.HashMap;
import java.util.Map;

/** The FI's app settings (name and value) that the configuration brings. */
public class AppSettingsDataContainer {

    private static final AppSettingsDataContainer INSTANCE = new AppSettingsDataContainer();

    private final Map<String, String> settings = new HashMap<>();

    public static AppSettingsDataContainer getInstance() {
        return INSTANCE;
    }

    /**
     * Null for a name never put.
     */
    public String get(String key) {
        return settings.get(key);
    }

    /**
     * Putting a name again replaces its value.
     */
    public void put(String key, String value) {
        settings.put(key, value);
    }
}
