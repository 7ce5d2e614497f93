package com.beltera.mcs.sdk.utils;

import com.beltera.mcs.sdk.exception.ValidationException;

/** A configuration that can check its own values. */
public interface Validatable {
    boolean validate() throws ValidationException;
}
