package locator;

import java.util.HashMap;
import java.util.Map;

/**
 * The program's shared helpers by type (the error handler, say): each is made on first use with
 * its no-argument constructor and then handed out again.
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized <T> T get(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No " + type.getName() + " to hand out", e);
            }
            SERVICES.put(type, service);
        }
        return type.cast(service);
    }

    /** Hands out the given helper for the type from now on. */
    public static synchronized <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /** Hands out the helper registered for the type once: it is forgotten (null when none is). */
    public <T> T take(Class<T> type) {
        synchronized (ServiceLocator.class) {
            return type.cast(SERVICES.remove(type));
        }
    }
}
