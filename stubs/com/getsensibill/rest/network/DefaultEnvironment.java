/* Stand-in for the Sensibill receipts SDK (no registry serves it): the Sensibill servers to use. */
package com.getsensibill.rest.network;

public enum DefaultEnvironment {
    SANDBOX, BETA, PRODUCTION
}
