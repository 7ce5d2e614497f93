/* Stand-in for App Center's custom properties (see AppCenter). */
package com.microsoft.appcenter;

import java.util.HashMap;
import java.util.Map;

public class CustomProperties {

    private final Map<String, String> values = new HashMap<>();

    public CustomProperties set(String key, String value) {
        values.put(key, value);
        return this;
    }
}
