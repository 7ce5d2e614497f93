package com.banking.bankinglibrary.model.JSON.fiConfiguration;

import java.util.HashMap;
import java.util.Locale;

/** A label in several languages, keyed by language code ("en", "es"). */
public class LabelMap extends HashMap<String, String> {

    public String getStringForLocale(Locale locale) {
        String text = get(locale.getLanguage());
        return text != null ? text : get("en");
    }
}
