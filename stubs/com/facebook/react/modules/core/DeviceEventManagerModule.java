/* Stand-in for React Native's device event module (React Native is not served here): its emitter type. */
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
