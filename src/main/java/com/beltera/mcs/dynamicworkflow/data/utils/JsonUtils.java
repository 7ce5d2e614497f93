package com.beltera.mcs.dynamicworkflow.data.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON helpers of the workflow engine (Gson).
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * The JSON object in the text as a map, or null when the text is no JSON object.
     */
    public static Map<String, Object> toMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String serialize(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Reads a server answer held in a map into the response class, its data list typed as the
     * data class.
     */
    public static McsApiResponse<?> parseResponse(Map<String, Object> response,
                                                  Class<? extends McsApiResponse> superClass,
                                                  Class<?> dataClass) {
        if (response == null) {
            return null;
        }
        Type type = TypeToken.getParameterized(superClass, dataClass).getType();
        return GSON.fromJson(GSON.toJsonTree(response), type);
    }
}
