/*
 * Declares an empty final class with no fields, methods or constructor of its own.
 */
package com.beltera.mcs.spendinsights.view;

public final class SpendInsightsPlaceholder {
}
