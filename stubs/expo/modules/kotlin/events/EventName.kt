// Stand-in for the Expo modules core (not served by Maven): an event's name, a map key.
package expo.modules.kotlin.events

data class EventName(val name: String)
