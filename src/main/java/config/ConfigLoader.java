package config;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FIConfiguration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The FI configuration the server sends before sign-in, one object per configuration class,
 * keyed in the JSON by the class's simple name. A class the server did not send is read as its
 * defaults. ConfigProvider, ConfigurationManager and this class were one store under three names.
 */
public final class ConfigLoader {

    private static final Map<Class<?>, Object> CONFIGURATIONS = new ConcurrentHashMap<>();
    private static JsonObject source = new JsonObject();

    private ConfigLoader() {
    }

    /** Takes the configuration JSON the server sent. */
    public static synchronized void update(String json) {
        source = JsonParser.parseString(json).getAsJsonObject();
        CONFIGURATIONS.clear();
    }

    public static boolean isLoaded() {
        return source.size() > 0;
    }

    public static <T extends FIConfiguration> T getConfig(Class<T> type) {
        return getConfiguration(type);
    }

    public static <T extends FIConfiguration> T load(Class<T> type) {
        return getConfiguration(type);
    }

    public static <T extends FIConfiguration> T get(Class<T> type) {
        return getConfiguration(type);
    }

    public static synchronized <T extends FIConfiguration> T getConfiguration(Class<T> type) {
        Object config = CONFIGURATIONS.get(type);
        if (config == null) {
            JsonElement element = source.get(type.getSimpleName());
            try {
                config = element != null ? new Gson().fromJson(element, type)
                        : type.getDeclaredConstructor().newInstance();
            } catch (InstantiationException | IllegalAccessException | NoSuchMethodException
                     | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
            CONFIGURATIONS.put(type, config);
        }
        return type.cast(config);
    }
}
