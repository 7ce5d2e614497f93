/*
 * Declares an empty final class with no fields or methods.
 */
package com.beltera.mcs.views.additionalalerts;

public final class AdditionalAlertsUtils {
}
