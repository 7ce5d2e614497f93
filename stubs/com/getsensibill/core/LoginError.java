/* Stand-in for the Sensibill receipts SDK (no registry serves it): why a start failed. */
package com.getsensibill.core;

public enum LoginError {
    NOT_INITIALIZED, INVALID_TOKEN
}
