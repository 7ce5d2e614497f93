/*
 * Three outcomes of a permission request, one called per request.
 */
package com.zenrador.digitalpayments.sdk.core;

/** The outcome of RestrictedExecutor.requestPermission. */
public interface PermissionCallback {
    void onGranted();

    void onDenied();

    void onDisclosureShown();
}
