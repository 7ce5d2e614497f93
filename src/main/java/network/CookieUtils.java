package network;

import android.webkit.CookieManager;

/** The web views' cookies. */
public final class CookieUtils {

    private CookieUtils() {
    }

    /** Removes the cookies; session cookies only when asked. */
    public static void clearCookies(boolean sessionOnly) {
        CookieManager manager = CookieManager.getInstance();
        if (sessionOnly) {
            manager.removeSessionCookies(null);
        } else {
            manager.removeAllCookies(null);
        }
    }
}
