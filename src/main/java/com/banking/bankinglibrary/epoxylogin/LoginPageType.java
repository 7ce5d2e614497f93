package com.banking.bankinglibrary.epoxylogin;

/** Which users a sign-in page is for. */
public enum LoginPageType {
    RETAIL, BUSINESS
}
