package com.beltera.mcs.utils;

import com.google.gson.Gson;

import java.util.Map;

/** Request parameters and stored values as JSON text. */
public final class ParamsEncoder {
    private static final Gson GSON = new Gson();

    private ParamsEncoder() {
    }

    public static String toJson(Map map) {
        return GSON.toJson(map);
    }

    public static String encode(Object value) {
        return GSON.toJson(value);
    }
}
