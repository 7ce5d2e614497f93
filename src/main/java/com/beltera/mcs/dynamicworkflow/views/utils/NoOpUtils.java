/*
 * Declares a final class with no members, state or behaviour.
 */
package com.beltera.mcs.dynamicworkflow.views.utils;

public final class NoOpUtils {
}
