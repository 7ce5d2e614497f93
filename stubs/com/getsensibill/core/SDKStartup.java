/* Stand-in for the Sensibill receipts SDK (no registry serves it): told how the start went. */
package com.getsensibill.core;

public interface SDKStartup {
    void onSDKStarted();

    void onSDKFailed(LoginError loginError, String reason);
}
