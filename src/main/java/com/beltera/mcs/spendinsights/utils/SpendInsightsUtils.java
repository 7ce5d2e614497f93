/*
 * Declares an empty final class with no declared fields, methods or constructors.
 */
package com.beltera.mcs.spendinsights.utils;

public final class SpendInsightsUtils {
}
