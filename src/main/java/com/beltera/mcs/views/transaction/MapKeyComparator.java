/*
 * Sorts maps by the whole-number value each holds under one key, ascending or descending as set in
 * the constructor. Values whose text contains a dot are parsed as doubles and truncated. Other
 * values are cast to Integer. When a map has no value at the key, the existing rule below decides
 * its place.
 */
package com.beltera.mcs.views.transaction;

import java.util.Comparator;
import java.util.Map;

class MapKeyComparator implements Comparator {
    private boolean ascending;
    private final String sortKey;

    public MapKeyComparator(String str, boolean z3) {
        this.sortKey = str;
        this.ascending = z3;
    }

    /**
     * A NullPointerException raised while comparing makes the pair count as equal, returning 0.
     */
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        try {
            return compareMaps((Map) obj, (Map) obj2);
        } catch (NullPointerException unused) {
            return 0;
        }
    }

    public int compareMaps(Map map, Map map2) {
        if (map != null && map2 != null) {
            // A map without a value at sortKey sorts after every map that has one.
            if (map.get(this.sortKey) == null || map2.get(this.sortKey) == null) {
                return map.get(this.sortKey) == null ? (map2.get(this.sortKey) == null ? 0 : 1) : -1;
            }
            Integer num;
            if (map.get(this.sortKey).toString().contains(".")) {
                // Example: a stored 12.9 or "12.9" parses to 12.9 and the cast gives 12, while
                // "-3.5" gives -3, because the cast truncates toward zero.
                num = (int) Double.parseDouble(map.get(this.sortKey).toString());
            } else {
                // With no dot in its text the value must already be an Integer, so a Long or a
                // digit String fails the cast, and compare does not catch that exception.
                num = (Integer) map.get(this.sortKey);
            }
            Integer num2;
            if (map2.get(this.sortKey).toString().contains(".")) {
                num2 = (int) Double.parseDouble(map2.get(this.sortKey).toString());
            } else {
                num2 = (Integer) map2.get(this.sortKey);
            }
            if (this.ascending) {
                return num.compareTo(num2);
            }
            // Descending order comes from swapping the operands rather than negating the result.
            return num2.compareTo(num);
        }
        // When either map is null the pair counts as equal.
        return 0;
    }
}
