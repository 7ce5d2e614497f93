/* Stand-in for the Sensibill receipts SDK (no registry serves it): the SDK's states. */
package com.getsensibill.core;

public enum CoreState {
    STOPPED, INITIALIZED, STARTED
}
