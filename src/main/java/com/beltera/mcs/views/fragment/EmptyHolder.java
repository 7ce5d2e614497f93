/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.beltera.mcs.views.fragment;

public final class EmptyHolder {
}
