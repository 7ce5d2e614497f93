package storage;

import com.banking.bankinglibrary.utils.PreferenceUtils;

import java.util.UUID;

/** This installation's device id, made once and kept in the preferences. */
public final class DeviceStore {

    private static final String KEY = "device_id";

    private DeviceStore() {
    }

    public static synchronized String getDeviceId() {
        String id = PreferenceUtils.getString(KEY);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PreferenceUtils.putString(KEY, id);
        }
        return id;
    }
}
