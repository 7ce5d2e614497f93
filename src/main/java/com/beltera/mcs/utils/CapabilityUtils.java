/*
 * Answers whether a named capability is allowed by integer flag values, where the capabilities
 * arrive as a list of maps that each give a name and a numeric index. isCapability finds the first
 * entry whose name matches and requires its index to pass OnDotApiUtils.isFlagSet on two flag
 * values. The readable and writable helpers call it with one flag value in both positions and turn
 * any runtime failure into false. isReadWriteCapability instead collects every name and index into
 * a map and succeeds if any requested name passes the flag check.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CapabilityUtils {
    /**
     * Returns false for a null or empty list, when no name matches, or when the first matching
     * entry's index fails either flag check; later entries with the same name are never consulted
     * because the loop breaks on the first match.
     */
    public static boolean isCapability(List<Object> capabilities, int capabilityFlags, int writeCapabilityFlags, String capability) {
        if (capabilities == null || capabilities.isEmpty()) {
            return false;
        }
        int capabilityIndex = -1;
        Iterator<Object> it = capabilities.iterator();
        while (true) {
            if (it.hasNext()) {
                Map<String, Object> c = (Map<String, Object>) it.next();
                int nameSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Names are compared case-insensitively; an entry lacking the name key throws
                // NullPointerException from toString, which this method does not catch.
                if (c.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(33,
                        nameSeed * 4 % nameSeed == 0 ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(18, ""))).toString().equalsIgnoreCase(capability)) {

                    int formatSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    // Which parser is used depends on a second field of the entry; the double path
                    // truncates, so 3.7 becomes index 3, while Integer.parseInt rejects any
                    // decimal text.
                    if (c.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                            formatSeed * 4 % formatSeed != 0 ? StringDecoder.replace("", 30) : "")).toString().contains("")) {
                        int valueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        capabilityIndex = (int) Double.parseDouble(c.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(76,
                                valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.replace("", 120))).toString());
                    } else {
                        int valueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        capabilityIndex = Integer.parseInt(c.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(32,
                                valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.replace("", 104))).toString());
                    }
                    break;
                }
            } else {
                break;
            }
        }

        return capabilityIndex != -1
                && OnDotApiUtils.isFlagSet(capabilityFlags, capabilityIndex)
                && OnDotApiUtils.isFlagSet(writeCapabilityFlags, capabilityIndex);

    }

    /**
     * Returns true as soon as one requested name has an index that passes the flag check; no
     * names, or none present in the map, gives false.
     */
    public static boolean isReadWriteCapability(List<Object> capabilities, int capabilityFlags, String... capability) {
        Map<String, Object> c;
        Map<String, Integer> values = new HashMap<String, Integer>();
        if (capabilities == null || capabilities.isEmpty()) {
            return false;
        }
        Iterator it = capabilities.iterator();
        while (it.hasNext()) {
            c = (Map<String, Object>) it.next();
            int nameSeed = StringDecoder.replace();
            String name = c.get(StringDecoder.replace(nameSeed * 4 % nameSeed == 0
                    ? "" : StringDecoder.replace("", 103), 203)).toString();
            int valueSeed = StringDecoder.replace();
            // A duplicate name overwrites the earlier index, and a non-integer value throws
            // NumberFormatException out of this method.
            values.put(name, Integer.valueOf(c.get(StringDecoder.replace(valueSeed * 5 % valueSeed != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, "") : "", 85)).toString()));
        }

        Integer result;
        for (String prop : capability) {
            result = values.get(prop);
            if (result != null && OnDotApiUtils.isFlagSet(capabilityFlags, result)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any RuntimeException, such as a non-map element, a missing key or an unparsable index,
     * becomes false.
     */
    public static boolean isReadableCapability(List<Object> capabilities, int readCapabilityFlag, int writeCapabilityFlag, String capability) {
        try {
            return isCapability(capabilities, readCapabilityFlag, readCapabilityFlag, capability);
        } catch (RuntimeException parse) {

            return false;
        }
    }

    public static boolean isWritableCapability(List<Object> capabilities, int readCapabilityFlag, int writeCapabilityFlag, String capability) {
        try {
            return isCapability(capabilities, writeCapabilityFlag, writeCapabilityFlag, capability);
        } catch (RuntimeException parse) {

            return false;
        }
    }
}
