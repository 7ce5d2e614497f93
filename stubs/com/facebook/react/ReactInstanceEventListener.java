/* Stand-in for React Native's listener of a ready React context (React Native is not served here). */
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
