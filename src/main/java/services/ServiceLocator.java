package services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The program's shared services, one instance per type: the one registered, or else one made with
 * the type's no-argument constructor on first use.
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.computeIfAbsent(type, ServiceLocator::create));
    }

    private static Object create(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No service registered for " + type.getName(), e);
        }
    }
}
