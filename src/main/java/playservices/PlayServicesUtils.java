package playservices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * What the device offers the map screens: Google Play services (read from the installed
 * package, as a ConnectionResult status code) and location.
 */
public final class PlayServicesUtils {

    private PlayServicesUtils() {
    }

    /** The Play services status code (ConnectionResult). */
    public static int getStatusCode(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return ConnectionResult.SERVICE_DISABLED;
        }
        if (info.getLongVersionCode() < GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) {
            return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        }
        return ConnectionResult.SUCCESS;
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return getStatusCode(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Whether the maps' attribution notice is no longer asked of the program. It still is for
     * every Play services version the program supports.
     */
    public static boolean isDeprecated(Context context) {
        return false;
    }

    /** Whether a location provider (GPS or network) is on. */
    public static boolean isLocationServicesEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
