package com.beltera.mcs.spendinsights.utils;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders maps (rows read from the card tables) by the value they hold under one key: as
 * numbers when both values are numbers, else as text; a map without the value comes last.
 */
@SuppressWarnings("rawtypes")
public class HashMapComparator implements Comparator<Map> {
    private final String key;
    private final boolean ascending;

    public HashMapComparator(String key, boolean ascending) {
        this.key = key;
        this.ascending = ascending;
    }

    @Override
    public int compare(Map first, Map second) {
        Object value1 = first == null ? null : first.get(key);
        Object value2 = second == null ? null : second.get(key);
        if (value1 == null || value2 == null) {
            return value1 == value2 ? 0 : (value1 == null ? 1 : -1);
        }
        int order;
        Double number1 = toNumber(value1);
        Double number2 = toNumber(value2);
        if (number1 != null && number2 != null) {
            order = Double.compare(number1, number2);
        } else {
            order = value1.toString().compareTo(value2.toString());
        }
        return ascending ? order : -order;
    }

    private static Double toNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
