/*
 * Stand-in for React Native's context (React Native is not served here): the application's
 * context, whose device event emitter keeps the names of the events sent to JavaScript (none
 * runs here).
 */
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {

    private final List<String> emittedEvents = new CopyOnWriteArrayList<>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> emittedEvents.add(eventName);

    public ReactContext(Context base) {
        super(base);
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> moduleInterface) {
        if (moduleInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return (T) emitter;
        }
        throw new IllegalArgumentException(moduleInterface.getName() + " is not a module of this context");
    }

    /** The names of the device events emitted so far, oldest first. */
    public List<String> getEmittedEvents() {
        return emittedEvents;
    }
}
