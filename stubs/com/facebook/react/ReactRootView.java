/*
 * Stand-in for React Native's root view (React Native is not served here): an empty frame that
 * the React Native screens would draw into. Starting an application keeps which one was started
 * and with what properties (no JavaScript runs here), as the real view hands them to it.
 */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    private ReactInstanceManager instanceManager;
    private String jsModuleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        instanceManager = manager;
        jsModuleName = moduleName;
        appProperties = initialProperties;
    }

    public void unmountReactApplication() {
        instanceManager = null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return instanceManager;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }
}
