/*
 * Static helpers for map clustering. They size cluster circles on square-root scales, pick a
 * maximum radius from the zoom level, and reorder transaction groups so that the largest come
 * first. The methods hold no state.
 */
package com.beltera.mcs.spendinsights.utils;

import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ClusterUtility {

    /**
     * Orders entries by list size, largest first, and puts null lists after all non-null ones.
     * Sizes 3, 7 and null sort to 7, 3, null.
     */
    private static int compareByListSize(Map.Entry<?, List<OndotTransaction>> entry1, Map.Entry<?, List<OndotTransaction>> entry2) {
        List<OndotTransaction> list1 = entry1.getValue();
        List<OndotTransaction> list2 = entry2.getValue();

        if (list1 == null && list2 == null) {
            return 0;
        } else if (list1 == null) {
            return 1;
        } else if (list2 == null) {
            return -1;
        } else {
            return Integer.compare(list2.size(), list1.size());
        }
    }

    /**
     * Square-root share of maxSize. For example, circle 1 of 4 with a maxSize of 100 gives 100 *
     * sqrt(0.25) = 50.
     */
    private static double computeScaledSize(int currentCircle, int totalCircles, double maxSize) {
        return maxSize * Math.sqrt((double) currentCircle / (double) totalCircles);
    }

    // Maps value within [minValue, maxValue] onto [minRadius, maxRadius] on a square-root scale
    private static double computeScaledRadius(int value, int minValue, int maxValue, double minRadius, double maxRadius) {
        // When the bounds are equal, the range falls back to 1, which avoids dividing by zero.
        int range = maxValue != minValue ? maxValue - minValue : 1;
        return minRadius + (maxRadius - minRadius) * Math.sqrt((double) (value - minValue) / range);
    }

    /**
     * Returns sqrt(a² + b²) of the two integer arguments.
     */
    public static double calculateDiagonal(int bottomLeftLat, int topRightLat) {
        return Math.sqrt(Math.pow(bottomLeftLat, 2) + Math.pow(topRightLat, 2));
    }

    /**
     * Raises the scaled size to at least a quarter of maxShortSize and uses it as the lower
     * radius. The call below passes seconds as the value, totalCount as minValue and currentCount
     * as maxValue. Trace with maxShortSize 100, currentCount 1, totalCount 4 and seconds 1: size
     * is 50, range is 1 - 4 = -3, and (1 - 4) / -3 = 1, so the result is 100.
     */
    public static double getCircleRadius(int seconds, int totalCount, int currentCount, double maxShortSize) {
        double size = computeScaledSize(currentCount, totalCount, maxShortSize);

        double min = maxShortSize / 4;

        if (size < min) {
            size = min;
        }

        double maxRadius = maxShortSize;
        double minRadius = size;

        return computeScaledRadius(seconds, totalCount, currentCount, minRadius, maxRadius);
    }

    /**
     * Zoom levels are grouped in threes, and higher groups use a smaller divisor. Zoom 5 with a
     * maxShortSize of 260 gives 260 / 13.0 = 20. Zero, negative values and anything above 9 use
     * 12.0.
     */
    public static double getMaxRadius(int zoomLevel, double maxShortSize) {
        double proportion;

        switch (zoomLevel) {
            case 1:
            case 2:
            case 3:
                proportion = 13.5;
                break;
            case 4:
            case 5:
            case 6:
                proportion = 13.0;
                break;
            case 7:
            case 8:
            case 9:
                proportion = 12.5;
                break;
            default:
                proportion = 12.0;
                break;
        }

        return maxShortSize / proportion;
    }

    /**
     * Returns null for null input. Collections.sort is stable, so headers with equal counts keep
     * the order in which the input map iterates them.
     */
    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortMySpendTransactionHeaderOnTransactionCount(Map<MySpendTransactionHeader, List<OndotTransaction>> unsortedMap) {
        if (unsortedMap == null)
            return null;
        Map<MySpendTransactionHeader, List<OndotTransaction>> resultMap = null;
        Set<Map.Entry<MySpendTransactionHeader, List<OndotTransaction>>> entrySet = unsortedMap.entrySet();

        Comparator<Map.Entry<MySpendTransactionHeader, List<OndotTransaction>>> comparator = (entry1, entry2) -> {
            return compareByListSize(entry1, entry2);
        };
        List<Map.Entry<MySpendTransactionHeader, List<OndotTransaction>>> entryList = new ArrayList<>(entrySet);
        Collections.sort(entryList, comparator);
        resultMap = new LinkedHashMap<>(entryList.size());
        // LinkedHashMap will keep the keys in the order they are inserted
        // which is currently sorted by transaction count, largest first
        for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> entry : entryList) {
            resultMap.put(entry.getKey(), entry.getValue());
        }
        return resultMap;
    }
}
