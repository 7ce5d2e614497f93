package com.beltera.mcs.dynamicworkflow.data.utils;

import java.util.Map;

/**
 * Reads typed values out of the maps the assets and the server answers are parsed into.
 */
public class MapUtils {

    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? value.toString() : null;
    }

    /**
     * A number read as an integer; numbers parsed from JSON come as doubles, text is parsed.
     */
    public static Integer getIntegerFromMap(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static boolean getBooleanFromMap(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
