package com.beltera.mcs.utils;

import java.util.List;

/** Lists the card app hands to APIs that take arrays. */
public final class ListUtils {

    private ListUtils() {
    }

    public static int[] toArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
