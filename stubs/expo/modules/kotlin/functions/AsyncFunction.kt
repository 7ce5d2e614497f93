// Stand-in for the Expo modules core (not served by Maven): a function a module exports to
// JavaScript that answers asynchronously.
package expo.modules.kotlin.functions

open class AsyncFunction(val name: String, val body: (Array<out Any?>) -> Any?)
