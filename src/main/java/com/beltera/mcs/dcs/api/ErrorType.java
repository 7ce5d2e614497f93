package com.beltera.mcs.dcs.api;

/**
 * Why a card issuance request failed: no answer from the server (network) or an answer that
 * reports a failure (http).
 */
public enum ErrorType {
    NETWORK,
    HTTP
}
