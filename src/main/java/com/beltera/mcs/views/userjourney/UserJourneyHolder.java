/*
 * Declares an empty final class that has no members and holds no state.
 */
package com.beltera.mcs.views.userjourney;

public final class UserJourneyHolder
{
}
