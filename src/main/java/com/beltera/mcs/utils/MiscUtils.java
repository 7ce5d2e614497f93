/*
 * Declares an empty, non-extendable class with no fields or methods.
 */
package com.beltera.mcs.utils;

public final class MiscUtils {
}
