/*
 * A final class with no members, so it cannot be subclassed and offers nothing to read.
 */
package com.beltera.mcs.dcs.api;

public final class DcsApiConstants {
}
