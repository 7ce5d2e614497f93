package com.banking.bankinglibrary.fingerprint;

/** Where a fingerprint check stands, as the fingerprint reader reports it. */
public enum FingerPrintState {
    VERIFICATION_SUCCESS,
    VERIFICATION_ERROR,
    AUTHENTICATION_PARTIAL_SUCCESS,
    AUTHENTICATION_FAILED,
    AUTHENTICATION_HELP,
    AUTHENTICATION_ERROR,
    AUTHENTICATION_KEY_INVALIDATED,
    SYSTEM_ERROR,
    ENROLLMENT_SUCCESS,
    ENROLLMENT_ERROR,
    DEMO_USER_FINGERPRINT_ENROLLMENT_ERROR,
    TIMEOUT_ERROR
}
