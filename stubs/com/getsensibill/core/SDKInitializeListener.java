/* Stand-in for the Sensibill receipts SDK (no registry serves it): told how initializing went. */
package com.getsensibill.core;

public interface SDKInitializeListener {
    void onInitialized();

    void onInitializationFailed();
}
