/*
 * Holds a single public compile-time boolean constant, set to true.
 */
package com.beltera.mcs;

public class BuildHelper {

    public final static boolean INCLUDE = true;
}
