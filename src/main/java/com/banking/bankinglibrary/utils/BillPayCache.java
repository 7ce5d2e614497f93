package com.banking.bankinglibrary.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the bill pay screens keep between requests: the answers of the bill pay requests (payees,
 * eBills, payment history) as the session holds them, and the fixed tables the forms use (US
 * states).
 */
public final class BillPayCache {

    private BillPayCache() {
    }

    /** The US states and territories a payee or check address may name: code to name. */
    private static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        String[] states = {
            "AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California",
            "CO", "Colorado", "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia",
            "FL", "Florida", "GA", "Georgia", "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois",
            "IN", "Indiana", "IA", "Iowa", "KS", "Kansas", "KY", "Kentucky", "LA", "Louisiana",
            "ME", "Maine", "MD", "Maryland", "MA", "Massachusetts", "MI", "Michigan", "MN", "Minnesota",
            "MS", "Mississippi", "MO", "Missouri", "MT", "Montana", "NE", "Nebraska", "NV", "Nevada",
            "NH", "New Hampshire", "NJ", "New Jersey", "NM", "New Mexico", "NY", "New York",
            "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio", "OK", "Oklahoma", "OR", "Oregon",
            "PA", "Pennsylvania", "PR", "Puerto Rico", "RI", "Rhode Island", "SC", "South Carolina",
            "SD", "South Dakota", "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont",
            "VA", "Virginia", "WA", "Washington", "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming",
        };
        for (int i = 0; i < states.length; i += 2) {
            STATES.put(states[i], states[i + 1]);
        }
    }

    /** The state codes, for the check address's state list. */
    public static List<String> getStateList() {
        return Collections.unmodifiableList(new ArrayList<>(STATES.keySet()));
    }

    /** The state names, for the payee address's state list. */
    public static List<String> getStateNames() {
        return Collections.unmodifiableList(new ArrayList<>(STATES.values()));
    }

    /** The name of a state code (any case), or "Invalid State". */
    public static String getStateName(String code) {
        String name = code != null ? STATES.get(code.trim().toUpperCase(Locale.US)) : null;
        return name != null ? name : "Invalid State";
    }

    /** The code of a state name; a code, or text that names no state, is handed back as it is. */
    public static String getStateCode(String name) {
        if (name != null) {
            for (Map.Entry<String, String> state : STATES.entrySet()) {
                if (state.getValue().equalsIgnoreCase(name.trim())) {
                    return state.getKey();
                }
            }
        }
        return name;
    }
}
