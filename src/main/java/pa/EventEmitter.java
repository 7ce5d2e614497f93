package pa;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/** Sends a named event, without data, to the React Native side; with no React context, nothing is sent. */
public class EventEmitter {

    public void emit(ReactContext reactContext, String eventName) {
        if (reactContext == null) {
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, null);
    }
}
