package config;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in user's configuration, one object per configuration class, keyed in the JSON by
 * the class's simple name; a class not sent is read as its defaults. s7.UserConfigStore and
 * userconfig.UserConfigStore are this class.
 */
public final class UserConfigLoader {

    private static final Map<Class<?>, Object> CONFIGURATIONS = new ConcurrentHashMap<>();
    private static JsonObject source = new JsonObject();

    private UserConfigLoader() {
    }

    public static synchronized void update(String json) {
        source = JsonParser.parseString(json).getAsJsonObject();
        CONFIGURATIONS.clear();
    }

    /** Adds or replaces the configurations named in [configurations] (by class simple name). */
    public static synchronized void merge(JsonObject configurations) {
        for (String name : configurations.keySet()) {
            source.add(name, configurations.get(name));
        }
        CONFIGURATIONS.clear();
    }

    public static synchronized <T> T get(Class<T> type) {
        Object config = CONFIGURATIONS.get(type);
        if (config == null) {
            JsonElement element = source.get(type.getSimpleName());
            try {
                config = element != null ? new Gson().fromJson(element, type) : type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            CONFIGURATIONS.put(type, config);
        }
        return type.cast(config);
    }

    public static <T> T getConfiguration(Class<T> type) {
        return get(type);
    }

    public static <T> T getConfig(Class<T> type) {
        return get(type);
    }
}
