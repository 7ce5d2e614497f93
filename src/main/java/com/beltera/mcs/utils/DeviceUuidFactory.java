/*
 * Resolves one device UUID per process, in the first constructor call, and shares it through a
 * static field. A value saved in global preferences wins. Otherwise a name-based UUID of the
 * Android id, or a random one if that id is null, is created and saved, so later launches get the
 * same value.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.beltera.mcs.constants.MCSConstants;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A UUID for the device: from its Android id, else a random one, kept in preferences. */
public class DeviceUuidFactory {
    private static final String KEY_DEVICE_UUID = "deviceUuid";
    /**
     * Volatile so that the double-checked lock below publishes the fully set UUID to other
     * threads.
     */
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences preferences = context.getApplicationContext()
                            .getSharedPreferences(MCSConstants.ONDOT_GLOBAL_PREFERENCES, Context.MODE_PRIVATE);
                    String saved = preferences.getString(KEY_DEVICE_UUID, null);
                    if (saved != null) {
                        // UUID.fromString throws IllegalArgumentException if the saved text is
                        // malformed.
                        uuid = UUID.fromString(saved);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // The same Android id always yields the same name-based UUID, so the value
                        // is stable even if preferences are cleared.
                        uuid = androidId != null
                                ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
                                : UUID.randomUUID();
                        preferences.edit().putString(KEY_DEVICE_UUID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
