// Stand-in for the Expo modules core (not served by Maven): a module's lifecycle listener.
package expo.modules.kotlin.events

fun interface EventListener {
    fun call()
}
