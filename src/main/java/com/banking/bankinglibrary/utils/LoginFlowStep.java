package com.banking.bankinglibrary.utils;

/** The steps of a sign-in. */
public enum LoginFlowStep {
    CREDENTIALS, MFA, COMPLETE
}
